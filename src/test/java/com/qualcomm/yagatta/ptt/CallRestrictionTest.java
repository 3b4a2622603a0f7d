/*
 * Drives call restriction through the started service in DENY mode. It sets the mode, adds and
 * removes exceptions, checks whether a user is exempted, and reads back the masks of a user added
 * as an entity. Each change returns 0 at once and reports success later as a broadcast. awaitEvent
 * waits for the nth such broadcast and then polls a read until it stops returning 1015, so the
 * next request starts only after the previous operation has finished. exceptions() sorts the full
 * addresses, so comparisons don't depend on the order the service returns them in.
 */
package com.qualcomm.yagatta.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.RemoteException;

import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.api.common.YPParcelableBoolean;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.ptt.callrestriction.IYPCallRestriction;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionEntity;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionEvent;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionIntent;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMasks;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Call restriction through the started service: the mode and its exceptions, kept in the engine and the database. */
@RunWith(RobolectricTestRunner.class)
public class CallRestrictionTest {

    private static final YPAddress ALICE = new YPAddress("alice@ptt.example", YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
    private static final YPAddress BOB = new YPAddress("bob@ptt.example", YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
    private static final YPAddress CAROL = new YPAddress("carol@ptt.example", YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);

    @Test
    public void modeAndExceptions() throws Exception {
        YFServiceHarness.start();
        YFServiceHarness.registerApp();
        IYPCallRestriction restriction = IYPCallRestriction.Stub.asInterface(
                YFServiceHarness.bind(IYPCallRestriction.class));

        assertEquals(0, restriction.setRestrictionMode(YPCallRestrictionMode.DENY));
        awaitEvent(restriction, YPCallRestrictionEvent.EVENT_SET_RESTRICTION_MODE_SUCCESS, 1);
        assertEquals(YPCallRestrictionMode.DENY, restriction.getRestrictionMode());

        assertEquals(0, restriction.addException(YPCallRestrictionMode.DENY, new YPTarget(Arrays.asList(ALICE, BOB))));
        awaitEvent(restriction, YPCallRestrictionEvent.EVENT_ADD_EXCEPTION_SUCCESS, 1);
        assertEquals(Arrays.asList("alice@ptt.example", "bob@ptt.example"), exceptions(restriction));

        YPParcelableBoolean exempted = new YPParcelableBoolean();
        // Both ALICE and BOB are exceptions at this point, so BOB counts as exempted.
        assertEquals(0, restriction.isUserExempted(YPCallRestrictionMode.DENY, new YPTarget(BOB), exempted));
        assertTrue(exempted.value);

        assertEquals(0, restriction.removeException(YPCallRestrictionMode.DENY, new YPTarget(ALICE)));
        awaitEvent(restriction, YPCallRestrictionEvent.EVENT_REMOVE_EXCEPTION_SUCCESS, 1);
        // After ALICE is removed, only BOB is left.
        assertEquals(Arrays.asList("bob@ptt.example"), exceptions(restriction));

        // A user added with masks: the service fills the app's masks.
        assertEquals(0, restriction.addExceptionEntities(YPCallRestrictionMode.DENY,
                Arrays.asList(new YPCallRestrictionEntity(CAROL, new YPCallRestrictionMasks(128, 1)))));
        // The nth argument is 2 because the add above already produced one ADD_EXCEPTION_SUCCESS.
        // Broadcasts accumulate, so a count of 1 would be met at once.
        awaitEvent(restriction, YPCallRestrictionEvent.EVENT_ADD_EXCEPTION_SUCCESS, 2);
        // An empty holder that the service fills. The values expected below are the 128 inbound
        // and 1 outbound masks given when CAROL was added.
        YPCallRestrictionMasks masks = new YPCallRestrictionMasks();
        assertEquals(0, restriction.getUserExceptions(YPCallRestrictionMode.DENY, CAROL, masks));
        assertEquals(128, masks.getInBoundCallRestrictionMasks());
        assertEquals(1, masks.getOutBoundCallRestrictionMasks());

        // A call without a list to fill fails in the app's own proxy, which can't read the list
        // back; the service is left free for the next request.
        assertThrows(NullPointerException.class, () -> restriction.getAllExceptions(YPCallRestrictionMode.DENY, null));
        assertThrows(NullPointerException.class, () -> restriction.getAllExceptionEntities(YPCallRestrictionMode.DENY, null));
        // A normal read after the two failures still returns 0, which shows that the failed calls
        // did not block the service.
        assertEquals(0, restriction.getAllExceptions(YPCallRestrictionMode.DENY, new ArrayList<YPAddress>()));
    }

    private static List<String> exceptions(IYPCallRestriction restriction) throws Exception {
        List<YPAddress> addresses = new ArrayList<YPAddress>();
        assertEquals(0, restriction.getAllExceptions(YPCallRestrictionMode.DENY, addresses));
        List<String> names = new ArrayList<String>();
        for (YPAddress address : addresses) {
            names.add(address.getFullAddress());
        }
        // sort(null) uses the strings' natural order, giving a stable list to compare with the
        // expected one.
        names.sort(null);
        return names;
    }

    /** Waits for the event's nth broadcast, then for the operation's lock, released just after it. */
    private static void awaitEvent(IYPCallRestriction restriction, int event, int nth) {
        // Matching broadcasts are counted, because earlier events of the same type stay in the
        // harness's list.
        YFServiceHarness.waitFor(() -> {
            int count = 0;
            for (Intent intent : YFServiceHarness.broadcasts()) {
                if (YPCallRestrictionIntent.PTT_CALL_RESTRICTION_INTENT.equals(intent.getAction())
                        && intent.getIntExtra("event", 0) == event) {
                    count++;
                }
            }
            return count >= nth;
        }, 5000);
        // The second wait polls a read until its result is anything other than 1015.
        YFServiceHarness.waitFor(() -> {
            try {
                return 1015 != restriction.getAllExceptions(YPCallRestrictionMode.DENY, new ArrayList<YPAddress>());
            } catch (RemoteException e) {
                // The RemoteException is rethrown unchecked, because the waitFor lambda cannot
                // throw checked exceptions.
                throw new AssertionError(e);
            }
        }, 5000);
    }
}
