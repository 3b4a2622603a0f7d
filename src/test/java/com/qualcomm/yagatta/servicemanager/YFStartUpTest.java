package com.qualcomm.yagatta.servicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfig;
import com.qualcomm.yagatta.core.servicemanager.deviceconfig.DeviceConfig;
import com.qualcomm.yagatta.core.servicemanager.prov.Prov;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The service's start-up, heard through its own listeners: the engine is loaded, the client is
 * configured and provisioned, then the service goes online; and the provisioning items that it
 * then holds, from the main config and the override file; once the account is set up, a change of
 * its items on the server takes one provisioning round and the service stays online.
 */
@RunWith(RobolectricTestRunner.class)
public class YFStartUpTest {

    @Test
    public void startsInOrderWithTheMainConfigAndTheOverridesThatItemsAllow() throws Exception {
        List<String> events = new CopyOnWriteArrayList<String>();
        DeviceConfig.getInstance().regEventListener(e -> events.add(e.name()));
        ClientConfig.getInstance().regEventListener(e -> events.add(e.name()));
        Prov.getInstance().regEventListener(e -> events.add(e.name()));
        RegManager.getInstance().regEventListener(e -> events.add(e.name()));

        // The override file also sets the media share MTUs (576..1500): 2003 within range, 2004 not.
        YFServiceHarness.start("2003=1000\n2004=100\n");
        YFServiceHarness.waitFor(() -> events.contains("ONLINE"), 20000);

        assertEquals(Arrays.asList("DEVICE_READY", "PIC_INITIALIZED", "PROV_STATRED", "PROV_COMPLETED",
                "CLIENT_SERVICE_INITIALIZED_SUCCESSFULLY", "CLIENT_PROVISIONING_COMPLETED", "ONLINE"), events.subList(0, 7));

        // Main config only.
        assertEquals("local-client-api-key", ADKProv.getProvString("3007"));
        // The override wins over the main config (2001) and the defaults (2003) where the item
        // takes its value; a value out of the item's range leaves the default.
        assertEquals(Integer.toString(YFServiceHarness.server().getPort()), ADKProv.getProvString("2001"));
        assertEquals(1000, ADKProv.getProvInt("2003"));
        assertEquals(1500, ADKProv.getProvInt("2004"));

        // The engine reports the versions that the servers hold: an item changed on the server is
        // fetched in one round (offline, provisioned, online), then the versions agree.
        YFServiceHarness.setUpAccount(17, "5550100", "1");
        int before = events.size();
        YFServiceHarness.server().setProvItem("15550100", "3028", "1");
        YFServiceHarness.waitFor(() -> events.subList(before, events.size()).contains("ONLINE"), 20000);
        long settled = System.currentTimeMillis() + 3000;
        YFServiceHarness.waitFor(() -> System.currentTimeMillis() > settled, 5000);
        assertEquals(1, Collections.frequency(events.subList(before, events.size()), "OFFLINE"));
        assertTrue(RegManager.getInstance().isServiceConnected());
        assertEquals(1, ADKProv.getProvInt("3028"));
    }
}
