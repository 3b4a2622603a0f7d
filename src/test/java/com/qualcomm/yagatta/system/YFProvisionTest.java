package com.qualcomm.yagatta.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.common.YPParcelableLinkedHashMap;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.api.icp.IYPInternalClientProvisioning;
import com.qualcomm.yagatta.api.icp.YPGroupInfo;
import com.qualcomm.yagatta.api.system.IYPProvision;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Provisioning parameters (IYPProvision) through the started service: an app starts a
 * provisioning, sets parameters and reads them back, and ends it; the groups that internal client
 * provisioning fetches from the server are listed as newly added and removed.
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

        // With group membership provisioning on, the account's groups on the server are newly
        // added after the first fetch. Every change raises the server's group list version: a
        // group dropped alone makes a newer list, in which it is newly removed.
        YFServiceHarness.setUpAccount(17, "5550100", "1");
        IYPInternalClientProvisioning icp = IYPInternalClientProvisioning.Stub.asInterface(
                YFServiceHarness.bind(IYPInternalClientProvisioning.class));
        assertEquals(0, icp.setPreference("InternalClientProvisioning_GroupMembershipFeatureState", "true"));
        StandInServer server = YFServiceHarness.server();
        server.addGroup("15550100", "team@localhost", "1001", 0, "Team", "bob@localhost");
        server.addGroup("15550100", "crew@localhost", "1002", 0, "Crew", "carol@localhost");
        YFServiceHarness.waitFor(() -> "[Team, Crew]".equals(groupNames(icp, true))
                && "[]".equals(groupNames(icp, false)), 20000);

        server.removeGroup("15550100", "team@localhost");
        YFServiceHarness.waitFor(() -> "[Team]".equals(groupNames(icp, false))
                && "[]".equals(groupNames(icp, true)), 20000);
    }

    /**
     * The display names of the newly added (or removed) groups; the error while a provisioning
     * round has the items reloading.
     */
    private static String groupNames(IYPInternalClientProvisioning icp, boolean added) {
        List<YPGroupInfo> groups = new ArrayList<YPGroupInfo>();
        try {
            int ret = added ? icp.getNewlyAddedGroups(groups) : icp.getNewlyRemovedGroups(groups);
            if (0 != ret) {
                return "error " + ret;
            }
        } catch (RemoteException e) {
            throw new AssertionError(e);
        }
        List<String> names = new ArrayList<String>();
        for (YPGroupInfo group : groups) {
            names.add(group.getGroupDisplayName());
        }
        return names.toString();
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
