package com.qualcomm.yagatta.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;

import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.service.IYPService;
import com.qualcomm.yagatta.api.service.YPLoginStates;
import com.qualcomm.yagatta.api.service.YPServiceEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Account and login (IYPService) through the started service: an app registers for the device's
 * number, logs in and out, and the login state and service status follow; resetting the account
 * tells the app, even when a log out overlaps it.
 */
@RunWith(RobolectricTestRunner.class)
public class YFAccountManagerTest {

    @Test
    public void registeredAppLogsInAndOut() throws Exception {
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setLine1Number("8585550123");
        shadowOf(telephony).setSimCountryIso("us");
        YFServiceHarness.start();
        // The servers already know the device's number (country code 1 in front).
        YFServiceHarness.server().activate("18585550123", null);
        IYPService service = IYPService.Stub.asInterface(YFServiceHarness.bind(IYPService.class));

        // Nothing is registered yet: login is refused.
        assertEquals(1003, service.logIn());

        assertEquals(0, service.registerApp("local-client-api-key", "local-client-secret", 7,
                new String[] {"text/plain"}));
        YFServiceHarness.waitFor(() -> lastServiceEvent() == YPServiceEvent.EVENT_ACCOUNT_SETUP_SUCCESS
                || lastServiceEvent() == YPServiceEvent.EVENT_ACCOUNT_SETUP_FAILURE, 20000);
        assertEquals(YPServiceEvent.EVENT_ACCOUNT_SETUP_SUCCESS, lastServiceEvent());
        assertTrue(service.isAppRegistered());

        assertEquals(0, service.logIn());
        assertEquals(YPLoginStates.LOGGED_IN, service.getLoginState());
        assertTrue(service.isServiceOnline());

        assertEquals(0, service.logOut());
        assertEquals(YPLoginStates.LOGGED_OUT, service.getLoginState());
        YFServiceHarness.waitFor(() -> lastServiceEvent() == YPServiceEvent.EVENT_SERVICE_OFFLINE, 20000);
        assertFalse(service.isServiceOnline());

        // Logging in again brings the service back online.
        assertEquals(0, service.logIn());
        YFServiceHarness.waitFor(() -> lastServiceEvent() == YPServiceEvent.EVENT_SERVICE_ONLINE, 20000);
        assertTrue(service.isServiceOnline());
        assertEquals(YPLoginStates.LOGGED_IN, service.getLoginState());

        // Resetting the account just after logging out tells the app once it is done (212), and
        // the app is no longer registered; a set-up for another number then completes.
        assertEquals(0, service.logOut());
        assertEquals(0, service.resetAccount());
        YFServiceHarness.waitFor(() -> lastServiceEvent() == 212, 20000);
        assertFalse(service.isAppRegistered());
        YFServiceHarness.server().activate("15550177", null);
        assertEquals(0, service.setupAccount(21, "5550177", "1"));
        YFServiceHarness.waitFor(() -> lastServiceEvent() == YPServiceEvent.EVENT_ACCOUNT_SETUP_SUCCESS
                || lastServiceEvent() == YPServiceEvent.EVENT_ACCOUNT_SETUP_FAILURE, 20000);
        assertEquals(YPServiceEvent.EVENT_ACCOUNT_SETUP_SUCCESS, lastServiceEvent());
    }

    /** The event id of the last service status intent that the apps received, or -1. */
    private static int lastServiceEvent() {
        int event = -1;
        for (Intent intent : YFServiceHarness.broadcasts()) {
            if (intent.getAction() != null && intent.getAction().endsWith("SERVICE_STATUS_INTENT")) {
                event = intent.getIntExtra("event", -1);
            }
        }
        return event;
    }
}
