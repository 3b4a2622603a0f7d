package com.qualcomm.yagatta.instantcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.qualcomm.qchat.internal.QCIFFDSessionInternal;
import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.instantcall.IYPInstantCall;
import com.qualcomm.yagatta.api.instantcall.YPInstantCallEvent;
import com.qualcomm.yagatta.api.instantcall.YPInstantCallIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Instant calls through IYPInstantCall: the callee answers and the app ends the call; a call from
 * the peer is answered. The app hears each step, and ringing only as the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class InstantCallTest {

    @Test
    public void callsAreAnsweredAndEnd() throws Exception {
        YFServiceHarness.start();
        YFServiceHarness.registerApp();
        IYPInstantCall call = IYPInstantCall.Stub.asInterface(YFServiceHarness.bind(IYPInstantCall.class));

        YPParcelableLong callId = new YPParcelableLong();
        YPTarget bob = new YPTarget(new YPAddress("bob@ptt.example", YPAddressType.YP_ADDR_TYPE_USER_ADDRESS));
        assertEquals(0, call.startCall(bob, callId));
        // The engine connecting the call reaches the app as INSTANT_CALL_RINGING.
        YFServiceHarness.waitFor(() -> hasEvent(YPInstantCallEvent.INSTANT_CALL_RINGING, callId.value), 5000);
        YFServiceHarness.waitFor(() -> hasEvent(YPInstantCallEvent.INSTANT_CALL_ANSWERED, callId.value), 5000);
        // Only a received call is answered or declined.
        assertEquals(1005, call.answerCall(callId.value));
        assertEquals(1005, call.declineCall(callId.value));

        assertEquals(0, call.endCall(callId.value));
        YFServiceHarness.waitFor(() -> hasEvent(YPInstantCallEvent.INSTANT_CALL_ENDED, callId.value), 5000);

        long received = QCIFFDSessionInternal.receiveSession("carol@ptt.example", 7);
        YFServiceHarness.waitFor(() -> hasEvent(YPInstantCallEvent.INSTANT_CALL_RECEIVED, received), 5000);
        assertEquals(0, call.answerCall(received));
        YFServiceHarness.waitFor(() -> hasEvent(YPInstantCallEvent.INSTANT_CALL_ANSWERED, received), 5000);
        assertEquals(0, call.endCall(received));
        YFServiceHarness.waitFor(() -> hasEvent(YPInstantCallEvent.INSTANT_CALL_ENDED, received), 5000);
        // Ringing is the caller's: the callee hears none for its own answered call.
        assertFalse(hasEvent(YPInstantCallEvent.INSTANT_CALL_RINGING, received));
    }

    private static boolean hasEvent(int eventId, long callId) {
        return YFServiceHarness.broadcasts().stream()
                .anyMatch(intent -> YPInstantCallIntent.INSTANT_CALL_INTENT.equals(intent.getAction())
                        && intent.getIntExtra("event", 0) == eventId
                        && intent.getLongExtra(YPInstantCallEvent.KEY_CALLID, -1) == callId);
    }
}
