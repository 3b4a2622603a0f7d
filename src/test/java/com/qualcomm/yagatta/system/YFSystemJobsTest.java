package com.qualcomm.yagatta.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.qualcomm.qchat.diag.IYPDiag;
import com.qualcomm.qchat.diag.YPDiagStatus;
import com.qualcomm.qchat.diag.YPLogMask;
import com.qualcomm.qchat.diag.YPLogMaskRange;
import com.qualcomm.qchat.diag.YPVersion;
import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.mediashare.IYPMediaShare;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.api.ptt.audiorouting.IYPAudioRouting;
import com.qualcomm.yagatta.api.service.IYPService;
import com.qualcomm.yagatta.api.system.IYPSystem;
import com.qualcomm.yagatta.api.upgrade.IYPUpgrade;
import com.qualcomm.yagatta.core.adkservice.IYPInternal;
import com.qualcomm.yagatta.core.adkservice.YFClientService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Audio routing, diagnostics, the internal hooks and the upgrade check, each bound from the
 * started service as an app binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class YFSystemJobsTest {

    private static final int APP_ID = 7;
    private static final int DIAG_APP_ID = 7;
    private static final String MEDIASHARE_INTENT = "com.qualcomm.yagatta.intent.mediashare.MEDIASHARE_INTENT";
    private static final String UPGRADE_INTENT = "com.qualcomm.yagatta.intent.upgrade.UPGRADE_STATUS_INTENT";

    private static YFClientService sService;

    /**
     * Robolectric clears the app's data between test methods, so one method starts the service,
     * registers this package as app 7 and runs each job through it.
     */
    @Test
    public void systemJobsRunThroughTheStartedService() throws Exception {
        sService = YFServiceHarness.start();
        YFServiceHarness.registerApp();

        upgradeCheckAnswersRegisteredAppsOnly();
        audioRoutingSetsAndReadsVolumesVibrateAndMute();
        diagStreamsTheServiceLogItemsToTheRegisteredApp();
        internalSetsTheLogLevelAndPassesAMockEngineEventToTheApp();
    }

    private static List<Intent> broadcasts(String action) {
        List<Intent> found = new ArrayList<Intent>();
        for (Intent intent : YFServiceHarness.broadcasts()) {
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    /** Audio routing: media and tone volume, vibrate mode and microphone mute round-trip. */
    private void audioRoutingSetsAndReadsVolumesVibrateAndMute() throws Exception {
        IYPAudioRouting routing = IYPAudioRouting.Stub.asInterface(YFServiceHarness.bind(IYPAudioRouting.class));

        assertEquals(0, routing.setMediaVolume(3));
        assertEquals(3, routing.getMediaVolume());
        assertEquals(0, routing.setToneVolume(2));
        assertEquals(2, routing.getToneVolume());
        assertEquals(0, routing.setVibrateModeOn(true));
        assertTrue(routing.getVibrateMode());
        routing.setMicrophoneMute(true);
        assertTrue(routing.isMicrophoneMute());
        routing.setMicrophoneMute(false);
        assertFalse(routing.isMicrophoneMute());

        // A volume of 0 is refused and leaves the volume as it was.
        assertEquals(1005, routing.setMediaVolume(0));
        assertEquals(3, routing.getMediaVolume());
        // No tones is refused by the service, not by the app's own proxy.
        assertEquals(1005, routing.setTones(null, new Bundle()));
    }

    /** Diagnostics: a registered app streams the service's log items of its mask to its socket. */
    private void diagStreamsTheServiceLogItemsToTheRegisteredApp() throws Exception {
        IYPDiag diag = IYPDiag.Stub.asInterface(YFServiceHarness.bind(IYPDiag.class));
        YPVersion version = new YPVersion();
        assertEquals(0, diag.getVersion(version));
        assertEquals("5.1", version.getQChatVersion());
        try (ServerSocket listener = new ServerSocket(0)) {
            // Diag takes apps once the engine's client is initialized.
            YPDiagStatus status = new YPDiagStatus();
            YFServiceHarness.waitFor(() -> statusOf(diag, status) != YPDiagStatus.YP_DIAG_NOT_INITIALIZED, 5000);
            assertEquals(0, diag.registerApp(DIAG_APP_ID, listener.getLocalPort(), 1024, 4));
            Socket app = listener.accept();
            diag.getStatus(DIAG_APP_ID, status);
            assertEquals(YPDiagStatus.YP_DIAG_STREAMING_STOPPED, status.getDiagStatusCode());

            // Log codes 6416..6423: the audio routing API's items.
            YPLogMask mask = new YPLogMask(new YPLogMaskRange[] {new YPLogMaskRange(6416, new byte[] {(byte) 0xff})});
            assertEquals(0, diag.startDataStreaming(DIAG_APP_ID, mask));
            YPLogMask readMask = new YPLogMask();
            assertEquals(0, diag.getMask(DIAG_APP_ID, readMask));
            assertEquals(6416, readMask.maskRange[0].offset);
            assertEquals((byte) 0xff, readMask.maskRange[0].mask[0]);
            diag.getStatus(DIAG_APP_ID, status);
            assertEquals(YPDiagStatus.YP_DIAG_STREAMING_IN_PROGRESS, status.getDiagStatusCode());
            diag.getStatus(DIAG_APP_ID + 1, status);
            assertEquals(YPDiagStatus.YP_APPID_NOT_REGISTERED, status.getDiagStatusCode());

            // An API call's log item reaches the app's socket (written on the engine's thread).
            IYPAudioRouting.Stub.asInterface(YFServiceHarness.bind(IYPAudioRouting.class)).setMediaVolume(4);
            app.setSoTimeout(5000);
            assertTrue(app.getInputStream().read() >= 0);

            // An app's registration reaches the stream (log code 6102) with its secret masked.
            YPLogMask registerMask = new YPLogMask(new YPLogMaskRange[] {new YPLogMaskRange(6102, new byte[] {1})});
            assertEquals(0, diag.restartDataStreaming(DIAG_APP_ID, registerMask));
            IYPService.Stub.asInterface(YFServiceHarness.bind(IYPService.class))
                    .registerApp("local-client-api-key", "local-client-secret", APP_ID, null);
            String stream = "";
            byte[] buffer = new byte[1024];
            while (!stream.contains("****") && !stream.contains("local-client-secret")) {
                int read = app.getInputStream().read(buffer);
                assertTrue(read >= 0);
                stream += new String(buffer, 0, read, StandardCharsets.ISO_8859_1);
            }
            assertFalse(stream.contains("local-client-secret"));

            assertEquals(0, diag.stopDataStreaming(DIAG_APP_ID));
            assertEquals(0, diag.deregisterApp(DIAG_APP_ID));
            app.close();
        }
    }

    private static int statusOf(IYPDiag diag, YPDiagStatus status) {
        try {
            diag.getStatus(DIAG_APP_ID, status);
        } catch (RemoteException e) {
            throw new AssertionError(e);
        }
        return status.getDiagStatusCode();
    }

    /**
     * Internal hooks: the log level filters the log; media shares handed to the mock PIC are sent
     * one after the other, and what the mock receives reaches the app.
     */
    private void internalSetsTheLogLevelAndPassesAMockEngineEventToTheApp() throws Exception {
        IYPInternal internal = IYPInternal.Stub.asInterface(YFServiceHarness.bind(IYPInternal.class));
        internal.setLogLevel(Log.ERROR);
        assertEquals(Log.ERROR, internal.getLogLevel());
        internal.whoAmI();
        assertFalse(logged("whoAmI invoked"));
        internal.setLogLevel(Log.INFO);
        internal.whoAmI();
        assertTrue(logged("whoAmI invoked"));

        // With the mock PIC in place the engine reports each text sent (301) once it handed it to
        // the mock, so the send queue goes on to the next; the mock then receives them back (305).
        internal.mockMediaShareEvents(0);
        IYPMediaShare mediaShare = IYPMediaShare.Stub.asInterface(YFServiceHarness.bind(IYPMediaShare.class));
        YPTarget peer = new YPTarget(new YPAddress("6505550000@localhost", YPAddressType.YP_ADDR_TYPE_USER_ADDRESS));
        for (String text : new String[] {"hello", "again"}) {
            assertEquals(0, mediaShare.sendText(peer, text, null, new Bundle(), new YPTTLInfo(),
                    new ArrayList<YPParcelableLong>()));
        }
        YFServiceHarness.waitFor(() -> mediaShareEvents(301).size() == 2, 5000);
        YFServiceHarness.waitFor(() -> {
            try {
                internal.mockMediaShareEvents(1);
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
            return mediaShareEvents(305).size() == 2;
        }, 5000);
        Intent received = mediaShareEvents(305).get(0);
        assertEquals("hello", received.getStringExtra("message"));
        assertEquals(APP_ID, received.getIntExtra("app_id", -1));
        assertEquals("again", mediaShareEvents(305).get(1).getStringExtra("message"));
        internal.setLogLevel(Log.WARN);
    }

    private static List<Intent> mediaShareEvents(int event) {
        List<Intent> found = new ArrayList<Intent>();
        for (Intent intent : broadcasts(MEDIASHARE_INTENT)) {
            if (event == intent.getIntExtra("event", -1)) {
                found.add(intent);
            }
        }
        return found;
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Upgrade: a registered app's check is answered by the status intent; another app gets 1003. */
    private void upgradeCheckAnswersRegisteredAppsOnly() throws Exception {
        IYPUpgrade upgrade = IYPUpgrade.Stub.asInterface(YFServiceHarness.bind(IYPUpgrade.class));

        assertEquals(0, upgrade.checkForUpgrade());
        YFServiceHarness.waitFor(() -> !broadcasts(UPGRADE_INTENT).isEmpty(), 5000);
        assertEquals(902, broadcasts(UPGRADE_INTENT).get(0).getIntExtra("event", -1));
        assertEquals("1.0", upgrade.getCurrentVersion());

        IYPSystem system = IYPSystem.Stub.asInterface(YFServiceHarness.bind(IYPSystem.class));
        int otherUid = 10999;
        shadowOf(sService.getApplication().getPackageManager()).setPackagesForUid(otherUid, "com.example.other");
        ShadowBinder.setCallingUid(otherUid);
        try {
            assertEquals(1003, upgrade.checkForUpgrade());
            // Nor may it log the service out.
            assertEquals(1003, system.logOutQuickly());
        } finally {
            ShadowBinder.reset();
        }
    }
}
