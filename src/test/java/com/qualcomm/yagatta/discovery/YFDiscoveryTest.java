package com.qualcomm.yagatta.discovery;

import static org.junit.Assert.assertEquals;

import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.common.YPFriend;
import com.qualcomm.yagatta.api.discovery.IYPDiscovery;
import com.qualcomm.yagatta.api.discovery.IYPDiscoveryListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Friend discovery through the servers: of two numbers asked about, the listener hears of the
 * one that is an account with the app, and a query without contacts gives it too.
 */
@RunWith(RobolectricTestRunner.class)
public class YFDiscoveryTest {

    private static final int APP_ID = 17;

    @Test
    public void discoverFriendsFindsTheKnownAccount() throws Exception {
        YFServiceHarness.start();
        YFServiceHarness.setUpAccount(APP_ID, "5550100", "1");
        StandInServer server = YFServiceHarness.server();
        server.registerApp(server.activate("+12015550111", null), APP_ID);
        IYPDiscovery discovery = IYPDiscovery.Stub.asInterface(YFServiceHarness.bind(IYPDiscovery.class));

        List<YPFriend> found = new ArrayList<YPFriend>();
        int[] failure = { 0 };
        IYPDiscoveryListener listener = new IYPDiscoveryListener.Stub() {
            @Override
            public void onSuccess(List<YPFriend> friends, int sessionId) {
                synchronized (found) {
                    found.addAll(friends);
                    failure[0] = -1;
                }
            }

            @Override
            public void onFailure(int reason, int sessionId) {
                failure[0] = reason;
            }
        };
        assertEquals(0, discovery.discoverFriends(new ArrayList<String>(Arrays.asList("+12015550111", "+12015550122")), listener, 7));
        YFServiceHarness.waitFor(() -> 0 != failure[0], 20000);

        assertEquals(-1, failure[0]);
        assertEquals(1, found.size());
        assertEquals("+12015550111", found.get(0).getNativeAddress());
        assertEquals("12015550111@localhost", found.get(0).getYagattaAddress().getFullAddress());
        assertEquals(Arrays.asList(APP_ID), found.get(0).getAppId());

        // An app that gives no contacts queries all that are known; its proxy reads back no list.
        List<YPFriend> known = new ArrayList<YPFriend>();
        assertEquals(0, discovery.queryFriends(null, known));
        assertEquals("+12015550111", known.get(0).getNativeAddress());
    }
}
