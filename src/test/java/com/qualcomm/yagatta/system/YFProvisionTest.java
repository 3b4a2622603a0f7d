package com.qualcomm.yagatta.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;

import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.common.YPParcelableLinkedHashMap;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.api.system.IYPProvision;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

/**
 * Provisioning parameters (IYPProvision) through the started service: an app starts a
 * provisioning, sets parameters and reads them back, and ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class YFProvisionTest {

    @Test
    public void parameterSetInAProvisioningIsReadBackAndAnOutOfRangeOneIsRefused() throws Exception {
        YFServiceHarness.start();
        IYPProvision provision = IYPProvision.Stub.asInterface(YFServiceHarness.bind(IYPProvision.class));

        // The service goes offline, then the engine's update start reaches the app (1301).
        assertEquals(0, provision.startProvisioning());
        YFServiceHarness.waitFor(() -> lastProvisionEvent() == 1301, 20000);

        // The media share MTUs (2003, 2004) take 576..1500: the valid item is kept, the other refused.
        LinkedHashMap<String, String> items = new LinkedHashMap<String, String>();
        items.put("2003", "1000");
        items.put("2004", "100");
        Bundle errors = new Bundle();
        assertEquals(1001, provision.setParameters(new YPParcelableLinkedHashMap(items), errors));
        assertEquals(1038, errors.getInt("2004"));
        assertFalse(errors.containsKey("2003"));

        YPParcelableString value = new YPParcelableString();
        assertEquals(0, provision.getParameter("2003", value));
        assertEquals("1000", value.value);
        assertEquals(0, provision.getParameter("2004", value));
        assertEquals("1500", value.value);

        // Ending it completes the update (1302) and the service comes back online.
        assertEquals(0, provision.endProvisioning());
        YFServiceHarness.waitFor(() -> lastProvisionEvent() == 1302
                && YFServiceManager.getInstance().isServiceConnected(), 20000);
    }

    /** The event id of the last provisioning intent that the apps received, or -1. */
    private static int lastProvisionEvent() {
        int event = -1;
        for (Intent intent : YFServiceHarness.broadcasts()) {
            if ("com.qualcomm.yagatta.intent.provision.PROVISION_INTENT".equals(intent.getAction())) {
                event = intent.getIntExtra("event", -1);
            }
        }
        return event;
    }
}
