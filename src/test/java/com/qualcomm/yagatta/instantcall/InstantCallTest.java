package com.qualcomm.yagatta.instantcall;

import static org.junit.Assert.assertEquals;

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

/** An instant call through IYPInstantCall: the engine connects and ends it, and the app hears both. */
@RunWith(RobolectricTestRunner.class)
public class InstantCallTest {

    @Test
    public void callConnectsAndEnds() throws Exception {
        YFServiceHarness.start();
        IYPInstantCall call = IYPInstantCall.Stub.asInterface(YFServiceHarness.bind(IYPInstantCall.class));

        YPParcelableLong callId = new YPParcelableLong();
        YPTarget bob = new YPTarget(new YPAddress("bob@ptt.example", YPAddressType.YP_ADDR_TYPE_USER_ADDRESS));
        assertEquals(0, call.startCall(bob, callId));
        // The engine connecting the call reaches the app as INSTANT_CALL_RINGING.
        YFServiceHarness.waitFor(() -> hasEvent(YPInstantCallEvent.INSTANT_CALL_RINGING, callId.value), 5000);

        assertEquals(0, call.endCall(callId.value));
        YFServiceHarness.waitFor(() -> hasEvent(YPInstantCallEvent.INSTANT_CALL_ENDED, callId.value), 5000);
    }

    private static boolean hasEvent(int eventId, long callId) {
        return YFServiceHarness.broadcasts().stream()
                .anyMatch(intent -> YPInstantCallIntent.INSTANT_CALL_INTENT.equals(intent.getAction())
                        && intent.getIntExtra("event", 0) == eventId
                        && intent.getLongExtra(YPInstantCallEvent.KEY_CALLID, -1) == callId);
    }
}
