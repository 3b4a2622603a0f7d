/*
 * Builds the objects of subsequent provisioning and wires each to the singletons it needs, so
 * callers pass only a listener and, for fetches, versions. The factory and the state machine it
 * hands out are each created lazily, once, under a lock. The state machine receives this factory
 * among its dependencies. Each request and each state handler is new per call, and HTTP fetches
 * get a fresh sender factory and request utility every time.
 */
package com.qualcomm.yagatta.core.icp;

import com.qualcomm.yagatta.core.accountmanagement.YFAccountManagerImpl;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.accountmanagement.setup.YFAccountSetupFactory;
import com.qualcomm.yagatta.core.accountmanagement.setup.YFProvisioningStateHandler;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.rest.YFHttpSenderFactory;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfig;
import com.qualcomm.yagatta.core.userproperties.YFUserPropertiesRequestSchedulerFactory;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFHttpRequestUtility;

import java.util.Timer;

/**
 * Makes the subsequent provisioning state machine and the requests and handlers of its steps.
 */
public class YFSubsequentProvisioningFactory {

    private static YFSubsequentProvisioningFactory instance = null;

    private YFSubsequentProvisioningStateMachine handler = null;

    /**
     * Protected, so only this package and subclasses can construct it directly; everyone else goes
     * through getInstance.
     */
    protected YFSubsequentProvisioningFactory() {
    }

    public static synchronized YFSubsequentProvisioningFactory getInstance() {
        if (null == instance) {
            instance = new YFSubsequentProvisioningFactory();
        }
        return instance;
    }

    /**
     * @return the one subsequent provisioning state machine
     */
    public synchronized YFSubsequentProvisioningStateMachine getHandler() {
        // The synchronized instance method locks the factory, so concurrent callers get the same
        // state machine.
        if (null == handler) {
            handler = new YFSubsequentProvisioningStateMachine(YFInternalClientProvisioningPreferences.getInstance(),
                    ClientConfig.getInstance(), this, YFServiceManager.getInstance(), YFUserAccount.getInstance(),
                    YFICPGroupManager.getInstance());
        }
        return handler;
    }

    /**
     * A new Timer on each call; each java.util.Timer runs its own background thread.
     */
    public Timer createTimer() {
        return new Timer();
    }

    /**
     * @param systemProvVersion the client's system version to send, null if current or first fetch
     * @param userProvVersion the client's user version to send, null if current or first fetch
     */
    public YFSubsequentProvisioningRequest createProvFetchRequest(IYFAsyncronousOperationListener listener,
            String systemProvVersion, String userProvVersion) {
        // The results reporter, preferences and user account come from singletons; only the
        // listener and versions vary per request.
        return new YFSubsequentProvisioningRequest(listener, systemProvVersion, userProvVersion,
                YFProvisioningResultsFactory.getInstance().getProvisioningResultsReporter(),
                YFInternalClientProvisioningPreferences.getInstance(), new YFHttpSenderFactory(),
                new YFHttpRequestUtility(), YFUserAccount.getInstance());
    }

    public YFICPGroupRequest createGroupProvFetchRequest(IYFAsyncronousOperationListener listener) {
        // The group fetch takes no versions; it gets the group manager in addition to the HTTP
        // helpers and account.
        return new YFICPGroupRequest(new YFHttpSenderFactory(), new YFHttpRequestUtility(),
                YFUserAccount.getInstance(), listener, YFICPGroupManager.getInstance());
    }

    public YFLogoutStateHandler createLogoutStateHandler(IYFAsyncronousOperationListener listener) {
        // Pulls the registration, PTT call and call managers from the core at creation time and
        // passes this factory along.
        return new YFLogoutStateHandler(listener, YFAccountManagerImpl.getInstance(null),
                YFCore.getInstance().getRegManager(), this, YFCore.getInstance().getPttCallManager(),
                YFCore.getInstance().getCallManager());
    }

    public YFProvisioningStateHandler createProvisioningStateHandler(IYFAsyncronousOperationListener listener) {
        // Not built here; creation is handed to the account setup factory.
        return YFAccountSetupFactory.getInstance().createProvisioningStateHandler(listener);
    }

    public YFLoginStateHandler createLoginStateHandler(IYFAsyncronousOperationListener listener) {
        // The login handler also gets the user properties request scheduler, the registration
        // manager and this factory.
        return new YFLoginStateHandler(listener, YFAccountManagerImpl.getInstance(null),
                YFUserPropertiesRequestSchedulerFactory.getUserPropertiesRequestScheduler(),
                YFCore.getInstance().getRegManager(), this);
    }
}
