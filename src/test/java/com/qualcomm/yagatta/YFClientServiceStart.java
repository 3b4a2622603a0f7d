package com.qualcomm.yagatta;

import com.qualcomm.yagatta.core.adkservice.YFClientService;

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
            System.out.println(item.tag + ": " + item.msg);
        }
        System.out.println("service initialized: " + service.isServiceInitialized());
    }
}
