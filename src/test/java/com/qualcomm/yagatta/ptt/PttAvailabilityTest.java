package com.qualcomm.yagatta.ptt;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.ptt.availability.IYPPttAvailability;
import com.qualcomm.yagatta.api.ptt.availability.YPPttAvailabilityEvent;
import com.qualcomm.yagatta.api.ptt.availability.YPPttAvailabilityIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Availability through the started service: my status is kept (a state outside the engine's status
 * table is refused), a peer's status reaches the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PttAvailabilityTest {

    @Test
    public void setMyStatusThenQueryAPeer() throws Exception {
        YFServiceHarness.start();
        YFServiceHarness.registerApp();
        IYPPttAvailability availability = IYPPttAvailability.Stub.asInterface(
                YFServiceHarness.bind(IYPPttAvailability.class));

        assertEquals(0, availability.setMyStatus(1));
        // A state outside the engine's status table is refused, and the one set before stays.
        assertEquals(1005, availability.setMyStatus(9));
        YPParcelableInt myStatus = new YPParcelableInt();
        assertEquals(0, availability.getMyStatus(myStatus));
        assertEquals(1, myStatus.value);

        YPAddress peer = new YPAddress("bob@ptt.example", YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
        assertEquals(0, availability.queryPeerStatus(new YPTarget(peer), false));
        YFServiceHarness.waitFor(() -> received(YFServiceHarness.broadcasts()) != null, 5000);
        Intent result = received(YFServiceHarness.broadcasts());
        assertEquals(0, result.getIntExtra(YPPttAvailabilityEvent.KEY_RESULT, -1));
        assertEquals("bob@ptt.example",
                result.<YPAddress>getParcelableExtra(YPPttAvailabilityEvent.KEY_USER).getFullAddress());
        // The stand-in engine answers with the presence that this user set.
        assertEquals(1L, result.getLongExtra(YPPttAvailabilityEvent.KEY_AVAILABILITY_STATUS, -1));

        // A harmless mistake: a status query (not silent) is for one peer only.
        assertEquals(1008, availability.queryPeerStatus(new YPTarget(Arrays.asList(peer, peer)), false));
        // A target without an address, or a conversation id that is not a number, is invalid.
        assertEquals(1005, availability.queryPeerStatus(new YPTarget(new ArrayList<YPAddress>()), false));
        assertEquals(1005, availability.queryGroupStatus(Arrays.asList("abc")));
    }

    private static Intent received(List<Intent> sent) {
        for (Intent intent : sent) {
            if (YPPttAvailabilityIntent.PTT_AVAILABILITY_INTENT.equals(intent.getAction())
                    && intent.getIntExtra("event", 0) == YPPttAvailabilityEvent.EVENT_AVAILABILITY_STATUS_RECEIVED) {
                return intent;
            }
        }
        return null;
    }
}
