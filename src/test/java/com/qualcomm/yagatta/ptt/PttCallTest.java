package com.qualcomm.yagatta.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;

import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.ptt.audiorouting.IYPAudioRouting;
import com.qualcomm.yagatta.api.ptt.call.IYPPttCall;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallEvent;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A PTT call through IYPPttCall: its events reach the app and its history row is kept; the call
 * holds the audio focus and its tones play.
 */
@RunWith(RobolectricTestRunner.class)
public class PttCallTest {

    @Test
    public void callReachesTheAppAndTheHistoryThenEnds() throws Exception {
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

        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(
                ContentUris.withAppendedId(YPHistoryData.CONTENT_URI, callId), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(YPHistoryData.YPType.YP_HALF_DUPLEX_VOICE.getType(), row.getInt(row.getColumnIndexOrThrow("type")));
            assertTrue(row.getString(row.getColumnIndexOrThrow("peer_list")).contains("bob@ptt.example"));
        }

        // Connected: the call holds the audio focus and the connected chirp plays; the floor
        // granted plays it again.
        YFServiceHarness.waitFor(() -> tones.size() == 1 && audio.getLastAudioFocusRequest() != null, 5000);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, audio.getLastAudioFocusRequest().durationHint);
        assertEquals(0, call.requestFloor(callId));
        YFServiceHarness.waitFor(() -> tones.size() == 2, 5000);
        assertEquals(0, call.releaseFloor(callId));

        assertEquals(0, call.endCall(callId));
        YFServiceHarness.waitFor(() -> event(YPPttCallEvent.EVENT_CALL_ENDED) != null, 5000);
        assertEquals(callId, event(YPPttCallEvent.EVENT_CALL_ENDED).getLongExtra(YPPttCallEvent.KEY_CALLID, -1));
        // The focus is given back at the end.
        YFServiceHarness.waitFor(() -> audio.getLastAbandonedAudioFocusListener() != null, 5000);
        assertEquals(2, tones.size());

        // Harmless mistakes: the ended call's id is no call any more, and an empty address list.
        assertEquals(1025, call.endCall(callId));
        assertEquals(1008, call.startCall(new YPTarget(new ArrayList<YPAddress>()), null));
    }

    private static Intent event(int eventId) {
        for (Intent intent : YFServiceHarness.broadcasts()) {
            if (YPPttCallIntent.PTT_CALL_INTENT.equals(intent.getAction()) && intent.getIntExtra("event", 0) == eventId) {
                return intent;
            }
        }
        return null;
    }
}
