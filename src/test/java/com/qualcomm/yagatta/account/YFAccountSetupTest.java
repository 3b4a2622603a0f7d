package com.qualcomm.yagatta.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.icp.IYPInternalClientProvisioning;
import com.qualcomm.yagatta.api.service.IYPService;
import com.qualcomm.yagatta.api.service.YPServiceError;
import com.qualcomm.yagatta.api.service.YPServiceEvent;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.accountmanagement.sms.YFSMSState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

import java.util.List;

/**
 * Account set-up with SMS validation (item 2016) through the servers: a wrong PIN fails the
 * set-up with 2005, the PIN that the server issued completes it, and the next time the service
 * comes online the account is activated on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class YFAccountSetupTest {

    private static final int APP_ID = 17;
    private static final String NUMBER = "5550100";

    @Test
    public void setupValidatesThePinThenActivates() throws Exception {
        YFServiceHarness.start("2016=1\n");
        IYPService service = IYPService.Stub.asInterface(YFServiceHarness.bind(IYPService.class));
        StandInServer server = YFServiceHarness.server();
        IYPInternalClientProvisioning icp = IYPInternalClientProvisioning.Stub.asInterface(
                YFServiceHarness.bind(IYPInternalClientProvisioning.class));
        assertEquals(0, icp.setPreference("InternalClientProvisioning_FeatureState", "true"));

        String pin = requestPin(service, server);
        assertEquals(0, service.validateUserPIN(pin.equals("0000") ? "1111" : "0000"));
        assertEquals(YPServiceError.INVALID_PIN, waitForEvent(YPServiceEvent.EVENT_ACCOUNT_SETUP_FAILURE).getIntExtra("reason", 0));

        String secondPin = requestPin(service, server);
        assertEquals(0, service.validateUserPIN(secondPin));
        waitForEvent(YPServiceEvent.EVENT_ACCOUNT_SETUP_SUCCESS);
        assertTrue(service.isAppRegistered());
        // The set-up registered the app without mime types.
        assertNull(service.getRegisteredMimeTypes());

        // Activation runs once the set-up account comes online again.
        assertEquals(0, service.logOut());
        assertEquals(0, service.logIn());
        YFServiceHarness.waitFor(() -> YFUserAccount.getInstance().isAccountActive(), 20000);
        assertEquals(server.activate("1" + NUMBER, null), YFUserAccount.getInstance().getUuid());
    }

    /** Starts the set-up and waits until the server issued a PIN and the client waits for it. */
    private static String requestPin(IYPService service, StandInServer server) throws Exception {
        String before = server.pinFor("1" + NUMBER);
        assertEquals(0, service.setupAccount(APP_ID, NUMBER, "1"));
        YFServiceHarness.waitFor(() -> YFSMSState.isClientInWaitState()
                && null != server.pinFor("1" + NUMBER) && !server.pinFor("1" + NUMBER).equals(before), 10000);
        return server.pinFor("1" + NUMBER);
    }

    /** Waits for the service status intent with the event, and returns it. */
    private static Intent waitForEvent(int event) {
        Intent[] found = new Intent[1];
        YFServiceHarness.waitFor(() -> {
            List<Intent> intents = YFServiceHarness.broadcasts();
            for (Intent intent : intents) {
                if (event == intent.getIntExtra("event", 0)) {
                    found[0] = intent;
                }
            }
            return null != found[0];
        }, 20000);
        assertNotNull(found[0]);
        return found[0];
    }
}
