package com.qualcomm.yagatta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.android.qualcomm.qchat.alert.QCIAlert;
import com.android.qualcomm.qchat.call.QCICall;
import com.android.qualcomm.qchat.callrestriction.QCICallRestriction;
import com.android.qualcomm.qchat.datashare.QCIDataShare;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSession;
import com.android.qualcomm.qchat.membership.QCIMembership;
import com.android.qualcomm.qchat.prefmgr.QCIPrefMgr;
import com.android.qualcomm.qchat.statusquery.QCIStatusQuery;
import com.qualcomm.qchat.diag.IYPDiag;
import com.qualcomm.yagatta.api.conversation.IYPConversation;
import com.qualcomm.yagatta.api.discovery.IYPDiscovery;
import com.qualcomm.yagatta.api.icp.IYPInternalClientProvisioning;
import com.qualcomm.yagatta.api.instantcall.IYPInstantCall;
import com.qualcomm.yagatta.api.mediashare.IYPMediaShare;
import com.qualcomm.yagatta.api.ptt.alert.IYPPttAlert;
import com.qualcomm.yagatta.api.ptt.audiorouting.IYPAudioRouting;
import com.qualcomm.yagatta.api.ptt.availability.IYPPttAvailability;
import com.qualcomm.yagatta.api.ptt.call.IYPPttCall;
import com.qualcomm.yagatta.api.ptt.callrestriction.IYPCallRestriction;
import com.qualcomm.yagatta.api.rna.IYPRecordingAndAnalytics;
import com.qualcomm.yagatta.api.service.IYPService;
import com.qualcomm.yagatta.api.system.IYPProvision;
import com.qualcomm.yagatta.api.system.IYPSystem;
import com.qualcomm.yagatta.api.upgrade.IYPUpgrade;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.accountmanagement.postsetup.AccountPostSetupState;
import com.qualcomm.yagatta.core.accountmanagement.sms.YFSMSState;
import com.qualcomm.yagatta.core.adkservice.IYPInternal;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.adkservice.YFClientService;
import com.qualcomm.yagatta.core.adkservice.memtracker.IYPInternalMemTracker;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEvent;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEventListener;

import com.qualcomm.yagatta.core.adkprov.ADKProvConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.server.StandInServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part for the tests and the start example: creates and starts YFClientService
 * as Android does, runs the main looper while the engine stand-in answers, and binds by action.
 */
public final class YFServiceHarness {

    /** Every interface that the service hands out by action name. */
    public static final Class<?>[] INTERFACES = {
            IYPService.class, IYPSystem.class, IYPProvision.class, IYPDiscovery.class,
            IYPMediaShare.class, IYPConversation.class, IYPUpgrade.class, IYPPttCall.class,
            IYPPttAlert.class, IYPCallRestriction.class, IYPPttAvailability.class,
            IYPInstantCall.class, IYPAudioRouting.class, IYPRecordingAndAnalytics.class,
            IYPDiag.class, IYPInternal.class, IYPInternalMemTracker.class,
            IYPInternalClientProvisioning.class,
            QCICall.class, QCIStatusQuery.class, QCIAlert.class, QCIMembership.class,
            QCIPrefMgr.class, QCICallRestriction.class, QCIFFDSession.class, QCIDataShare.class };

    private static ServiceController<YFClientService> sController;
    private static StandInServer sServer;

    private YFServiceHarness() {
    }

    /**
     * Starts the servers' stand-in on a free port and points the service's settings at it
     * through the override config file, then creates and starts the service and waits until it
     * is online.
     */
    public static YFClientService start() {
        return start("");
    }

    /** As {@link #start()}, with more "key=value" lines at the end of the override config file. */
    public static YFClientService start(String moreOverrides) {
        try {
            sServer = new StandInServer(0).start();
            File override = new File(ADKProvConstants.ADKCONFIG_FS_PATH);
            override.getParentFile().mkdirs();
            // Robolectric's SoundPool can't load the tone files (it loads only paths and resources,
            // not the asset descriptors that YFTone hands it), so the tones play through the host's
            // MediaPlayer: item 3065 (SoundPool for tones) off.
            Files.write(override.toPath(), (sServer.provisioningOverride() + "3065=false\n" + moreOverrides)
                    .getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The host's media player reads the tones' length from the files: each tone lasts 50 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        // Android always holds the battery's sticky broadcast: here on battery, 80 % full.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        sController = Robolectric.buildService(YFClientService.class).create().startCommand(0, 1);
        waitFor(() -> sController.get().isServiceInitialized()
                && YFServiceManager.getInstance().isServiceConnected(), 20000);
        return sController.get();
    }

    /** The servers' stand-in that the service talks to. */
    public static StandInServer server() {
        return sServer;
    }

    /**
     * Binds as an app in another process does: an Intent whose action is the interface's class
     * name, and a binder that marshals every call through Parcels (it answers no local
     * interface, so Stub.asInterface builds the proxy).
     */
    public static IBinder bind(Class<?> iface) {
        final IBinder service = sController.get().onBind(new Intent(iface.getName()));
        if (service == null) {
            return null;
        }
        return new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
    }

    /**
     * Registers the tests' app as an app does through IYPService, for the device's number that
     * the servers know, and waits until the app ownership holds it.
     */
    public static void registerApp() throws RemoteException {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(TelephonyManager.class)).setLine1Number("8585550123");
        sServer.activate("18585550123", null);
        IYPService service = IYPService.Stub.asInterface(bind(IYPService.class));
        int status = service.registerApp("local-client-api-key", "local-client-secret", 7,
                new String[] {"text/plain"});
        if (status != 0) {
            throw new AssertionError("registerApp returned " + status);
        }
        waitFor(() -> YFAppOwnershipUtility.getAppID(context.getPackageName()) != -1, 20000);
    }

    /**
     * Sets up the account as a user does when the servers validate the number by SMS (item
     * 2016=1 in the overrides): the app passes on the PIN that the server sent, and the app is
     * then registered.
     */
    public static IYPService setUpAccountWithPin(int appId, String number, String countryCode) throws RemoteException {
        IYPService service = IYPService.Stub.asInterface(bind(IYPService.class));
        assertEquals(0, service.setupAccount(appId, number, countryCode));
        waitFor(() -> YFSMSState.isClientInWaitState() && null != sServer.pinFor(countryCode + number), 10000);
        assertEquals(0, service.validateUserPIN(sServer.pinFor(countryCode + number)));
        waitFor(() -> {
            try {
                return service.isAppRegistered();
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
        }, 20000);
        return service;
    }

    /**
     * Sets up this device's account for the app as a D2C client does with internal client
     * provisioning: the number is known to the server, the set-up fetches the account's key and
     * address, and the next time the service comes online the account is activated and the app
     * recorded on the server (it then has its uuid and key for signed requests).
     */
    public static void setUpAccount(int appId, String number, String countryCode) throws RemoteException {
        sServer.activate(countryCode + number, null);
        IYPInternalClientProvisioning icp = IYPInternalClientProvisioning.Stub.asInterface(
                bind(IYPInternalClientProvisioning.class));
        assertEquals(0, icp.setPreference("InternalClientProvisioning_FeatureState", "true"));
        IYPService service = IYPService.Stub.asInterface(bind(IYPService.class));
        assertEquals(0, service.setupAccount(appId, number, countryCode));
        waitFor(() -> YFAppOwnershipUtility.isAccountSetup(RuntimeEnvironment.getApplication().getPackageName()), 20000);
        // The post set-up may have ended at an earlier ONLINE: wait for the one that answers the log in too.
        List<RegManagerEvent> events = new CopyOnWriteArrayList<RegManagerEvent>();
        RegManagerEventListener listener = events::add;
        RegManager.getInstance().regEventListener(listener);
        assertEquals(0, service.logOut());
        assertEquals(0, service.logIn());
        waitFor(() -> events.contains(RegManagerEvent.ONLINE)
                && YFCore.getInstance().getDataManager().readInt("ACCOUNT_POST_SETUP_STATE", 0)
                == AccountPostSetupState.ALL_REQUESTS_COMPLETE.ordinal(), 20000);
        RegManager.getInstance().deregEventListener(listener);
    }

    /**
     * A copy of the intents that the service has broadcast to the apps so far; the engine's and
     * the HTTP threads may broadcast more while a test reads it.
     */
    public static List<Intent> broadcasts() {
        return new ArrayList<Intent>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents());
    }

    /** Runs the main looper until the condition holds; fails after the time given. */
    public static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in " + millis + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
