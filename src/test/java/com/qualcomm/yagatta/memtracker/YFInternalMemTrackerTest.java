/*
 * Checks the engine's memory tracker through the started service, with a test account set up. The
 * tracker is cleared and enabled, a text is sent through media share, and the test polls until the
 * send has left exactly one record. That record is fetched, checked for its file name and heap
 * type, and then erased. Erasing brings the count back to zero.
 */
package com.qualcomm.yagatta.memtracker;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.mediashare.IYPMediaShare;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.adkservice.memtracker.IYPInternalMemTracker;
import com.qualcomm.yagatta.core.adkservice.memtracker.MemoryAllocationEntry;
import com.qualcomm.yagatta.core.adkservice.memtracker.MemoryAllocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Memory tracker (IYPInternalMemTracker) through the started service: while enabled, the engine's
 * native library records the payload of a text sent through the engine; the app counts, fetches
 * and erases what it recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class YFInternalMemTrackerTest {

    @Test
    public void enableCountRetrieveErase() throws Exception {
        YFServiceHarness.start("2016=1");
        YFServiceHarness.setUpAccountWithPin(7, "8585550123", "1");

        IYPInternalMemTracker tracker =
                IYPInternalMemTracker.Stub.asInterface(YFServiceHarness.bind(IYPInternalMemTracker.class));
        // Clearing before enabling drops anything recorded earlier, so the wait below can expect a
        // count of exactly 1.
        tracker.eraseMemTracker();
        // The same 5 is passed to retrieveFromMemTracker below.
        tracker.enableMemTracker(true, 5);
        IYPMediaShare mediaShare = IYPMediaShare.Stub.asInterface(YFServiceHarness.bind(IYPMediaShare.class));
        YPTarget bob = new YPTarget(new YPAddress("bob@localhost", YPAddressType.YP_ADDR_TYPE_USER_ADDRESS));
        assertEquals(0, mediaShare.sendText(bob, "hello", null, new Bundle(), new YPTTLInfo(), new ArrayList<>()));
        // The record appears asynchronously after sendText returns, so the count is polled rather
        // than read once.
        YFServiceHarness.waitFor(() -> count(tracker) == 1, 10000);

        MemoryAllocationInfo info = new MemoryAllocationInfo();
        // The result is the number of entries filled into info, which must match the single
        // tracked record.
        assertEquals(1, tracker.retrieveFromMemTracker(5, info));
        MemoryAllocationEntry entry = info.mMemoryLeak.get(0);
        assertEquals("QCIDataShareInternal.java", entry.getFileName());
        assertEquals(65, entry.getHeapType());

        tracker.eraseMemTracker();
        assertEquals(0, tracker.getMemTrackerCount());
    }

    /**
     * Rethrows the checked remote exception as an AssertionError, so the call can sit inside a
     * waitFor predicate.
     */
    private static int count(IYPInternalMemTracker tracker) {
        try {
            return tracker.getMemTrackerCount();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
