/*
 * Writes a group member and its address into a parcel and reads it back through the member's
 * CREATOR. It then checks that the participant flag, the address's user and domain names, and the
 * address type all come back as they were written.
 */
package com.qualcomm.yagatta.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallGroupMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The api's parcelables cross the binder through their real CREATORs. */
@RunWith(RobolectricTestRunner.class)
public class YPParcelTest {

    @Test
    public void groupMemberWithItsAddressSurvivesAParcel() {
        YPAddress address = new YPAddress("alice@ptt.example",
                YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS);
        Parcel parcel = Parcel.obtain();
        new YPPttCallGroupMember(true, address).writeToParcel(parcel, 0);
        // Rewinding to the start is needed before reading, or the CREATOR would begin reading
        // after the written data.
        parcel.setDataPosition(0);

        YPPttCallGroupMember copy = YPPttCallGroupMember.CREATOR.createFromParcel(parcel);

        assertTrue(copy.isParticipant());
        assertEquals("alice", copy.getAddress().userName);
        assertEquals("ptt.example", copy.getAddress().domainName);
        assertEquals(YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS, copy.getAddress().addressType);
        parcel.recycle();
    }
}
