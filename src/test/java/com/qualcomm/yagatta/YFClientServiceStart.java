package com.qualcomm.yagatta;

import com.qualcomm.yagatta.core.adkservice.YFClientService;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example (README): starts YFClientService in its host, binds every interface by name
 * and prints what it got and the state that the service logged.
 */
@RunWith(RobolectricTestRunner.class)
public class YFClientServiceStart {

    @Test
    public void start() {
        YFClientService service = YFServiceHarness.start();
        for (Class<?> iface : YFServiceHarness.INTERFACES) {
            System.out.println("bound " + iface.getName() + " -> " + YFServiceHarness.bind(iface));
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.matches("YFClientService|YFClientConfig|YFServiceManager|YFRegManager|QCISysMgrInternal|OSALImpl")
                    && !item.msg.contains("Hashmap contains key")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        System.out.println("provisioning completed: " + service.isServiceInitialized()
                + ", online: " + YFServiceManager.getInstance().isServiceConnected());
    }
}
