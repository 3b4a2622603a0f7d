package com.qualcomm.yagatta.core.audiorouting;

import android.content.Context;
import android.media.AudioManager;

import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingDevice;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPTonePitch;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.audiorouting.routing.YFAudioRoutingConstants;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.util.List;

/**
 * Static helpers of the audio routing: the persisted device lists, tone pitch and vibrate
 * preference, and the system audio state and volumes read from AudioManager.
 */
public class YFAudioRoutingUtility {

    private static YFDataManager getDataManager() {
        return YFDataManager.getInstance(YFCore.getContext());
    }

    private static AudioManager getAudioManager() {
        return (AudioManager) YFCore.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private static YFAudioRoutingManager getRoutingManager() {
        return YFAudioRoutingManager.getInstance(YFCore.getContext());
    }

    /**
     * Persists the device list under the key as comma-separated device names, e.g.
     * "WIRED_HEADSET,SPEAKER". A null list is stored empty, which reads back as the default list.
     */
    public static boolean persistAudioDeviceSetting(List<YPAudioRoutingDevice> devices, String key) {
        StringBuilder setting = new StringBuilder();
        if (devices != null) {
            for (YPAudioRoutingDevice device : devices) {
                if (setting.length() > 0) {
                    setting.append(",");
                }
                setting.append(device.toString());
            }
        }
        return getDataManager().writeString(key, setting.toString());
    }

    /**
     * Returns the comma-separated device list persisted under the key, or null if none is.
     */
    public static String getpersistedAudioDeviceSetting(String key) {
        return getDataManager().readString(key, null);
    }

    /**
     * Returns the first device of the persisted media preference list.
     */
    public static YPAudioRoutingDevice getPreferredAudioRoutingDevicePref() {
        return getRoutingManager().getPreferredDevicesForMedia().get(0);
    }

    public static boolean persistTonePitchSetting(YPTonePitch tonePitch) {
        return getDataManager().writeString(YFAudioRoutingConstants.TONE_PITCH_KEY, tonePitch.name());
    }

    /**
     * Returns the persisted tone pitch, DEFAULT if none was set.
     */
    public static YPTonePitch getPersistedTonePitch() {
        return YPTonePitch.valueOf(getDataManager().readString(YFAudioRoutingConstants.TONE_PITCH_KEY,
                YPTonePitch.DEFAULT.name()));
    }

    public static boolean persistVibratePref(boolean vibrate, String key) {
        return getDataManager().writeBool(key, vibrate);
    }

    /**
     * Returns the persisted vibrate preference, false if none was set.
     */
    public static boolean getpersistedVibratePref(String key) {
        return getDataManager().readBool(key, false);
    }

    public static boolean getDefaultSystemSpeakerPhoneStatus() {
        return getAudioManager().isSpeakerphoneOn();
    }

    public static boolean getDefaultSystemMicrophonePhoneStatus() {
        return getAudioManager().isMicrophoneMute();
    }

    public static boolean getDefaultSystemBluetoothSCOStatus() {
        return getAudioManager().isBluetoothScoOn();
    }

    /**
     * Tones play on the notification stream (YFAudioRoutingManager.setToneVolume).
     */
    public static int getMaxToneVolume() {
        return getAudioManager().getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
    }

    /**
     * Media plays on the stream chosen in the client config.
     */
    public static int getMaxMediaVolume() {
        return getAudioManager().getStreamMaxVolume(getRoutingManager().getStreamBasedOnClientProperties());
    }

    /**
     * Current volume of the notification stream, on which the tones play.
     */
    public static int getDefaultRingSystemVolume() {
        return getAudioManager().getStreamVolume(AudioManager.STREAM_NOTIFICATION);
    }

    /**
     * Current volume of the ring stream, on which the incoming call and call failed tones play.
     */
    public static int getDefaultRingToneSystemVolume() {
        return getAudioManager().getStreamVolume(AudioManager.STREAM_RING);
    }

    /**
     * Current volume of the media stream chosen in the client config.
     */
    public static int getDefaultMediaSystemVolume() {
        return getAudioManager().getStreamVolume(getRoutingManager().getStreamBasedOnClientProperties());
    }
}
