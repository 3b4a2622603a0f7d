package com.qualcomm.yagatta.rna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPDirection;
import com.qualcomm.yagatta.api.rna.IYPRecordingAndAnalytics;
import com.qualcomm.yagatta.api.rna.YPTransportType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/**
 * Analytics through the servers: with the event count policy (3028=2) at three events (3030), the
 * account download event of the set-up and a first recorded event stay on the device, and the
 * second recorded event flushes all three to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class YFRecordingAndAnalyticsTest {

    @Test
    public void recordedEventsReachTheServerWhenThePolicyFlushes() throws Exception {
        YFServiceHarness.start("3028=2\n3030=3\n");
        // The account set-up makes the ADE event, the first of the three counted; without it two
        // recordings would not reach the count.
        YFServiceHarness.setUpAccount(17, "5550100", "1");
        StandInServer server = YFServiceHarness.server();
        IYPRecordingAndAnalytics rna = IYPRecordingAndAnalytics.Stub.asInterface(
                YFServiceHarness.bind(IYPRecordingAndAnalytics.class));
        YPAddress me = new YPAddress("15550100@localhost", YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
        YPAddress peer = new YPAddress("+12015550111", YPAddressType.YP_ADDR_TYPE_MDN);

        assertEquals(0, rna.recordOutOfBandMediaShareEvent(me, peer, "image/jpeg",
                YPDirection.YP_DIRECTION_OUTGOING.getDirection(), YPTransportType.YP_MMS_TYPE.getTransportType()));
        // A fixed pause, because waitFor can only wait for something to happen, not prove that
        // nothing was sent.
        Thread.sleep(500);
        assertTrue(server.events().isEmpty());

        assertEquals(0, rna.recordOutOfBandMediaShareEvent(peer, me, "text/plain",
                YPDirection.YP_DIRECTION_INCOMING.getDirection(), YPTransportType.YP_SMS_TYPE.getTransportType()));
        // The third queued event meets the count of 3, so all three go up together.
        YFServiceHarness.waitFor(() -> server.events().size() == 3, 10000);
        assertEquals("ADE", server.events().get(0).getString("code"));
        assertEquals("DSE", server.events().get(1).getString("code"));
        JSONObject first = server.events().get(1).getJSONObject("data");
        assertEquals("image/jpeg", first.getString("mimeType"));
        // The app id 17 passed to setUpAccount comes back as a string.
        assertEquals("17", first.getString("applicationID"));
    }
}
