/*
 * Starts the service through the harness, which waits until it is provisioned and online, then
 * checks that each listed interface binds by its class name and that an unlisted action gets no
 * binder.
 */
package com.qualcomm.yagatta;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.qualcomm.yagatta.core.adkservice.YFClientService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start and bind: the host starts the service, then every interface binds by its name. */
@RunWith(RobolectricTestRunner.class)
public class YFClientServiceTest {

    @Test
    public void everyInterfaceBindsOnceProvisioned_andAnUnknownActionDoesNot() {
        YFClientService service = YFServiceHarness.start();

        for (Class<?> iface : YFServiceHarness.INTERFACES) {
            // The interface name is the assertion message, so a failure names the interface that
            // did not bind.
            assertNotNull(iface.getName(), YFServiceHarness.bind(iface));
        }
        assertNull(service.onBind(new Intent("com.example.IUnknown")));
    }
}
