package com.qualcomm.yagatta.ptt;

import static org.junit.Assert.assertEquals;

import com.android.qualcomm.qchat.internal.QCIAlertInternal;
import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.ptt.alert.IYPPttAlert;
import com.qualcomm.yagatta.api.ptt.alert.YPPttAlertEvent;
import com.qualcomm.yagatta.api.ptt.alert.YPPttAlertIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A peer's alert reaches the app as the received event, even before the app has sent one; a PTT
 * alert through IYPPttAlert reaches it as the sent event; the engine refuses an index past its
 * provisioned alert table, which the alert list holds.
 */
@RunWith(RobolectricTestRunner.class)
public class PttAlertTest {

    @Test
    public void alertToAnAddressIsSentAndOneFromThePeerReceived() throws Exception {
        // The engine is provisioned with three alerts, a.0 to a.2.
        YFServiceHarness.start("a.0=Call me\na.1=On my way\na.2=Running late\n");
        // A peer's alert reaches the app before the app has sent one.
        QCIAlertInternal.receiveAlert("carol@ptt.example", 0);
        YFServiceHarness.waitFor(() -> YFServiceHarness.broadcasts().stream()
                .anyMatch(intent -> YPPttAlertIntent.PTT_ALERT_INTENT.equals(intent.getAction())
                        && intent.getIntExtra("event", 0) == YPPttAlertEvent.EVENT_ALERT_RECEIVED
                        && "carol@ptt.example".equals(intent.<YPAddress>getParcelableExtra("sender").getFullAddress())), 5000);
        IYPPttAlert alert = IYPPttAlert.Stub.asInterface(YFServiceHarness.bind(IYPPttAlert.class));

        YPTarget bob = new YPTarget(new YPAddress("bob@ptt.example", YPAddressType.YP_ADDR_TYPE_USER_ADDRESS));
        assertEquals(0, alert.sendAlert(bob, 2));
        YFServiceHarness.waitFor(() -> YFServiceHarness.broadcasts().stream()
                .anyMatch(intent -> YPPttAlertIntent.PTT_ALERT_INTENT.equals(intent.getAction())
                        && intent.getIntExtra("event", 0) == YPPttAlertEvent.EVENT_ALERT_SENT), 5000);

        // An index past the provisioned table is refused as an invalid parameter.
        assertEquals(1005, alert.sendAlert(bob, 3));
        List<String> alerts = new ArrayList<String>();
        assertEquals(0, alert.getAlertList(alerts));
        assertEquals(Arrays.asList("Call me", "On my way", "Running late"), alerts);
    }
}
