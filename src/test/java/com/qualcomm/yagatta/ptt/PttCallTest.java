package com.qualcomm.yagatta.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;

import com.android.qualcomm.qchat.internal.QCICallInternal;
import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.ptt.audiorouting.IYPAudioRouting;
import com.qualcomm.yagatta.api.ptt.call.IYPPttCall;
import com.qualcomm.yagatta.api.ptt.call.YPCallConversionStatus;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallGroupMember;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallEvent;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * PTT calls through IYPPttCall: their events reach the app and their history rows are kept; the
 * call holds the audio focus and its tones play; an invitee joins the call's members; a call from
 * the peer is received; a call becomes an instant call.
 */
@RunWith(RobolectricTestRunner.class)
public class PttCallTest {

    @Test
    public void callsReachTheAppAndTheHistory() throws Exception {
        YFServiceHarness.start();
        // The app turns the tones up: the host starts with them at 0, where YFTone stays silent.
        YFServiceHarness.registerApp();
        IYPAudioRouting routing = IYPAudioRouting.Stub.asInterface(YFServiceHarness.bind(IYPAudioRouting.class));
        assertEquals(0, routing.setToneVolume(5));
        IYPPttCall call = IYPPttCall.Stub.asInterface(YFServiceHarness.bind(IYPPttCall.class));
        // Each tone file that the host's media player opens.
        List<Object> tones = new CopyOnWriteArrayList<Object>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            tones.add(source);
            return new ShadowMediaPlayer.MediaInfo(50, 0);
        });
        ShadowAudioManager audio = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class));

        YPTarget bob = new YPTarget(new YPAddress("bob@ptt.example", YPAddressType.YP_ADDR_TYPE_USER_ADDRESS));
        assertEquals(0, call.startCall(bob, null));
        YFServiceHarness.waitFor(() -> event(YPPttCallEvent.EVENT_CALL_CONNECTED) != null, 5000);
        long callId = event(YPPttCallEvent.EVENT_CALL_INITIATED).getLongExtra(YPPttCallEvent.KEY_CALLID, -1);

        assertTrue(peers(callId).contains("bob@ptt.example"));

        // Inviting carol makes the call an ad hoc one of bob and carol, which the members and,
        // after the end, the history row of the call hold.
        YPTarget carol = new YPTarget(new YPAddress("carol@ptt.example", YPAddressType.YP_ADDR_TYPE_USER_ADDRESS));
        assertEquals(0, call.inviteToCall(callId, carol));
        YFServiceHarness.waitFor(() -> event(YPPttCallEvent.EVENT_GROUP_STATUS_INFO) != null, 5000);
        assertEquals(0, call.getMembersList(callId));
        YFServiceHarness.waitFor(() -> event(YPPttCallEvent.EVENT_GET_MEMBERS_LIST) != null, 5000);
        ArrayList<String> members = new ArrayList<String>();
        for (YPPttCallGroupMember member : event(YPPttCallEvent.EVENT_GET_MEMBERS_LIST)
                .<YPPttCallGroupMember>getParcelableArrayListExtra(YPPttCallEvent.KEY_MEMBERS_LIST)) {
            members.add(member.getAddress().getFullAddress());
        }
        assertEquals(Arrays.asList("bob@ptt.example", "carol@ptt.example"), members);

        // Connected: the call holds the audio focus and the connected chirp plays; the floor
        // granted plays it again.
        YFServiceHarness.waitFor(() -> tones.size() == 1 && audio.getLastAudioFocusRequest() != null, 5000);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, audio.getLastAudioFocusRequest().durationHint);
        assertEquals(0, call.requestFloor(callId));
        YFServiceHarness.waitFor(() -> tones.size() == 2, 5000);
        assertEquals(0, call.releaseFloor(callId));

        assertEquals(0, call.endCall(callId));
        YFServiceHarness.waitFor(() -> event(YPPttCallEvent.EVENT_CALL_ENDED) != null, 5000);
        Intent ended = event(YPPttCallEvent.EVENT_CALL_ENDED);
        assertEquals(callId, ended.getLongExtra(YPPttCallEvent.KEY_CALLID, -1));
        // The focus is given back at the end.
        YFServiceHarness.waitFor(() -> audio.getLastAbandonedAudioFocusListener() != null, 5000);
        assertEquals(2, tones.size());
        long adHocItemId = ended.getLongExtra(YPPttCallEvent.KEY_ITEMID, -1);
        YFServiceHarness.waitFor(() -> peers(adHocItemId).contains("bob@ptt.example")
                && peers(adHocItemId).contains("carol@ptt.example"), 5000);

        // Harmless mistakes: the ended call's id is no call any more, and an empty address list.
        assertEquals(1025, call.endCall(callId));
        assertEquals(1008, call.startCall(new YPTarget(new ArrayList<YPAddress>()), null));

        // dave calls: the app hears of the call, which the history keeps as dave's; the app
        // declines dave's request to make it an instant call.
        long sessionId = QCICallInternal.receiveCall("dave@ptt.example");
        YFServiceHarness.waitFor(() -> event(YPPttCallEvent.EVENT_CALL_CONNECTED, 2) != null, 5000);
        long incomingId = event(YPPttCallEvent.EVENT_CALL_RECEIVED).getLongExtra(YPPttCallEvent.KEY_CALLID, -1);
        assertEquals("dave@ptt.example", event(YPPttCallEvent.EVENT_CALL_RECEIVED)
                .<YPAddress>getParcelableExtra(YPPttCallEvent.KEY_ORIGINATOR).getFullAddress());
        long incomingItemId = event(YPPttCallEvent.EVENT_CALL_CONNECTED, 2).getLongExtra(YPPttCallEvent.KEY_ITEMID, -1);
        assertTrue(peers(incomingItemId).contains("dave@ptt.example"));
        QCICallInternal.requestConversion(sessionId);
        YFServiceHarness.waitFor(() -> event(YPPttCallEvent.EVENT_CONVERSION_TO_INSTANT_CALL_REQUEST) != null, 5000);
        assertEquals(0, call.respondPttToInstantCallConverstion(incomingId, false));
        YFServiceHarness.waitFor(() -> event(YPPttCallEvent.EVENT_CONVERSION_TO_INSTANT_CALL_STATUS) != null, 5000);
        assertEquals(YPCallConversionStatus.INSTANT_CALL_CONVERSION_REJECTED, event(
                YPPttCallEvent.EVENT_CONVERSION_TO_INSTANT_CALL_STATUS).getIntExtra(YPPttCallEvent.KEY_CONVERSION_STATUS, -1));
        assertEquals(0, call.endCall(incomingId));
        YFServiceHarness.waitFor(() -> event(YPPttCallEvent.EVENT_CALL_ENDED, 2) != null, 5000);

        // A call to bob becomes an instant call once bob accepts.
        assertEquals(0, call.startCall(bob, null));
        YFServiceHarness.waitFor(() -> event(YPPttCallEvent.EVENT_CALL_CONNECTED, 3) != null, 5000);
        long convertedId = event(YPPttCallEvent.EVENT_CALL_CONNECTED, 3).getLongExtra(YPPttCallEvent.KEY_CALLID, -1);
        assertEquals(0, call.convertToInstantCall(convertedId));
        YFServiceHarness.waitFor(() -> event(YPPttCallEvent.EVENT_CONVERSION_TO_INSTANT_CALL_STATUS, 2) != null, 5000);
        assertEquals(YPCallConversionStatus.INSTANT_CALL_CONVERSION_ACCEPTED, event(
                YPPttCallEvent.EVENT_CONVERSION_TO_INSTANT_CALL_STATUS, 2).getIntExtra(YPPttCallEvent.KEY_CONVERSION_STATUS, -1));
        // The converted call is ended as it was started.
        assertEquals(0, call.endCall(convertedId));
        YFServiceHarness.waitFor(() -> event(YPPttCallEvent.EVENT_CALL_ENDED, 3) != null, 5000);
    }

    /** The peers that the history row of the item holds. */
    private static String peers(long itemId) {
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(
                ContentUris.withAppendedId(YPHistoryData.CONTENT_URI, itemId), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(YPHistoryData.YPType.YP_HALF_DUPLEX_VOICE.getType(), row.getInt(row.getColumnIndexOrThrow("type")));
            return row.getString(row.getColumnIndexOrThrow("peer_list"));
        }
    }

    private static Intent event(int eventId) {
        return event(eventId, 1);
    }

    /** The nth broadcast of the event, or null. */
    private static Intent event(int eventId, int nth) {
        for (Intent intent : YFServiceHarness.broadcasts()) {
            if (YPPttCallIntent.PTT_CALL_INTENT.equals(intent.getAction()) && intent.getIntExtra("event", 0) == eventId
                    && --nth == 0) {
                return intent;
            }
        }
        return null;
    }
}
