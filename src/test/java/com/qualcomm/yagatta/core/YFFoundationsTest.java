/*
 * Checks two building blocks. The first is the generic delay queue, which holds a fixed number of
 * delayed futures and hands them out in the order of their delays. The second converts an address
 * between the api type and the engine type in both directions.
 */
package com.qualcomm.yagatta.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIAddressType;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.http.request.YFDelayedFuture;
import com.qualcomm.yagatta.core.queue.YFGenericDelayQueue;
import com.qualcomm.yagatta.core.utility.YFUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The delayed-request queue and the engine address conversion that the jobs build on. */
@RunWith(RobolectricTestRunner.class)
public class YFFoundationsTest {

    @Test
    public void delayQueueHandsOutElementsByTheirDelayAndRefusesWhenFull() {
        YFGenericDelayQueue<YFDelayedFuture<String>> queue =
                new YFGenericDelayQueue<YFDelayedFuture<String>>(3, "test");
        long start = System.currentTimeMillis();
        // Added out of delay order (300, 0, then 150 ms), so the order read back shows that the
        // queue sorts by delay, not by arrival.
        queue.handle(new YFDelayedFuture<String>(null, 300, "late"));
        queue.handle(new YFDelayedFuture<String>(null, 0, "now"));
        queue.handle(new YFDelayedFuture<String>(null, 150, "soon"));

        try {
            // The capacity of 3 given to the constructor is already reached, so a fourth element
            // is refused with error code 1019 rather than queued.
            queue.handle(new YFDelayedFuture<String>(null, 0, "one too many"));
            fail("a full queue took an element");
        } catch (YFRuntimeException e) {
            assertEquals(1019, e.getErrorCode());
        }

        assertEquals("now", queue.getNextElement().getOriginalElement());
        assertEquals("soon", queue.getNextElement().getOriginalElement());
        assertEquals("late", queue.getNextElement().getOriginalElement());
        // Reading "late" waits out its 300 ms delay, so at least that much time has passed since
        // start.
        assertTrue(System.currentTimeMillis() - start >= 300);
    }

    @Test
    public void addressGoesToTheEngineTypeAndBackAndANullOneIsNotConverted() {
        YPAddress group = new YPAddress("team@ptt.example", YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS);

        QCIAddressData engine = YFUtility.toQCIAddressData(group);
        assertEquals(QCIAddressType.QCI_ADDRTYPE_PREDEFINED_GROUP_ADDRESS, engine.mAddressType);
        assertEquals("team", engine.mName);
        assertEquals("ptt.example", engine.mDomain);

        YPAddress back = YFUtility.toYPAddress(engine);
        assertEquals("team@ptt.example", back.getFullAddress());
        assertEquals(YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS, back.addressType);

        assertNull(YFUtility.toQCIAddressData(null));
    }
}
