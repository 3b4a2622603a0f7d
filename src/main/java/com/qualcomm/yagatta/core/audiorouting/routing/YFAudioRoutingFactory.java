package com.qualcomm.yagatta.core.audiorouting.routing;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingDevice;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingEvent;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingIntent;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.audiorouting.YFAudioRoutingManager;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.notifier.OSALCommon;

/**
 * Makes the routing action for a routing number of YFAudioRoutingConstants: tone or call routing
 * to the first available device of the preference list, or the restore of the saved system audio
 * state. All of them work through android.media.AudioManager.
 */
public class YFAudioRoutingFactory {
    private static final String TAG = "YFAudioRoutingFactory";

    /**
     * Returns the routing action for the given number (ROUTING_FOR_TONE, ROUTING_FOR_CALL or
     * ROUTING_RESTORE).
     */
    public static IYFAudioRouting getAudioRoutingHandler(int routingType) {
        switch (routingType) {
            case YFAudioRoutingConstants.ROUTING_FOR_TONE:
                return new YFDeviceRouting(false);
            case YFAudioRoutingConstants.ROUTING_FOR_CALL:
                return new YFDeviceRouting(true);
            case YFAudioRoutingConstants.ROUTING_RESTORE:
                return new YFRestoreRouting();
            default:
                throw new IllegalArgumentException("Unknown audio routing type " + routingType);
        }
    }

    private static YFAudioRoutingManager getManager() {
        return YFAudioRoutingManager.getInstance(YFCore.getContext());
    }

    private static AudioManager getAudioManager() {
        return (AudioManager) YFCore.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private static void stopBluetoothSco(AudioManager audioMgr) {
        if (audioMgr.isBluetoothScoOn()) {
            audioMgr.setBluetoothScoOn(false);
            audioMgr.stopBluetoothSco();
        }
    }

    /**
     * Routes to the first device of the tone (or, for a call, the media) preference list that is
     * available, following the manager's fallback order; speaker and earpiece are always
     * available.
     */
    private static class YFDeviceRouting implements IYFAudioRouting {
        private final boolean mForCall;

        YFDeviceRouting(boolean forCall) {
            mForCall = forCall;
        }

        @Override
        public void executeRoutingAction() {
            YFAudioRoutingManager routingMgr = getManager();
            AudioManager audioMgr = getAudioManager();
            YPAudioRoutingDevice device;

            if (mForCall) {
                routingMgr.createPreferredDeviceListHash();
                device = routingMgr.getNextDeviceToRouteForMedia();
                audioMgr.setMode(routingMgr.getModeBasedOnClientProperties());
            } else {
                routingMgr.createPreferredDeviceListHashForTone();
                device = routingMgr.getNextDeviceToRouteForTone();
            }

            while (!isAvailable(routingMgr, device)) {
                device = routingMgr.getNextDeviceToRoute(device);
            }
            YFLog.i(TAG, "Routing " + (mForCall ? "call" : "tone") + " audio to " + device);

            switch (device) {
                case SPEAKER:
                    stopBluetoothSco(audioMgr);
                    audioMgr.setSpeakerphoneOn(true);
                    break;
                case BLUETOOTH:
                    audioMgr.setSpeakerphoneOn(false);
                    audioMgr.startBluetoothSco();
                    audioMgr.setBluetoothScoOn(true);
                    break;
                default:
                    // Earpiece and wired headset: the system plays through the headset when one
                    // is plugged in, else through the earpiece.
                    stopBluetoothSco(audioMgr);
                    audioMgr.setSpeakerphoneOn(false);
                    break;
            }
            routingMgr.setCurrRoutingDeviceInMemory(device);

            if (routingMgr.isShouldSendIntent()) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(YPAudioRoutingEvent.KEY_DEVICE, device);
                OSALCommon.broadcastIntent(YPAudioRoutingIntent.AUDIO_ROUTING_INTENT,
                        YPAudioRoutingEvent.EVENT_AUDIO_DEVICE_CHANGED, bundle);
                YFLogItem.getInstance().YPAudioRouting_EVENT_AUDIO_DEVICE_CHANGED_v0(device);
                routingMgr.setShouldSendIntent(false);
            }
        }

        private boolean isAvailable(YFAudioRoutingManager routingMgr, YPAudioRoutingDevice device) {
            if (device == YPAudioRoutingDevice.SPEAKER || device == YPAudioRoutingDevice.EARPIECE) {
                return true;
            }
            return routingMgr.isDeviceConnected(device);
        }
    }

    /**
     * Puts back the speaker, microphone and Bluetooth SCO states saved by
     * YFAudioRoutingManager.saveAudioDevice() and returns to the idle state.
     */
    private static class YFRestoreRouting implements IYFAudioRouting {

        @Override
        public void executeRoutingAction() {
            YFAudioRoutingManager routingMgr = getManager();
            AudioManager audioMgr = getAudioManager();

            YFLog.i(TAG, "Restoring the saved audio state");
            if (!routingMgr.getSavedBluetoothSCOStatus()) {
                stopBluetoothSco(audioMgr);
            }
            audioMgr.setSpeakerphoneOn(routingMgr.getSavedSpeakerStatus());
            audioMgr.setMicrophoneMute(routingMgr.getSavedMicrophoneStatus());
            audioMgr.setMode(AudioManager.MODE_NORMAL);
            routingMgr.setState(YFAudioRoutingState.YF_IDLE);
        }
    }
}
