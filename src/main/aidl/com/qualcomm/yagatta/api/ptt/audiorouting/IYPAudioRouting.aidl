package com.qualcomm.yagatta.api.ptt.audiorouting;

import com.qualcomm.yagatta.api.ptt.audiorouting.YFToneAction;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingDevice;
import android.os.Bundle;
import com.qualcomm.yagatta.api.common.YPParcelableBoolean;

/** Generated from YFAudioRoutingImpl: the methods that it offers to the apps. */
interface IYPAudioRouting {
    YPAudioRoutingDevice getAudioDeviceForCurrentCall();
    YPAudioRoutingDevice getCurrentAudioRoutingDeviceForMedia();
    YPAudioRoutingDevice getCurrentAudioRoutingDeviceForTone();
    int setMediaVolume(int mediaVolume);
    int setPreferredDevicesForTone(in List<YPAudioRoutingDevice> preferredDevice);
    int setPreferredDevicesForMedia(in List<YPAudioRoutingDevice> preferredDevice);
    List<YPAudioRoutingDevice> getPreferredDevicesForTone();
    List<YPAudioRoutingDevice> getPreferredDevicesForMedia();
    int setVibrateModeOn(boolean vibrateMode);
    int setPreferences(inout Bundle prefsBundle);
    int getPreferences(inout Bundle prefsBundle);
    int setToneVolume(int toneVolume);
    int getMaximumMediaVolume();
    int getMaximumToneVolume();
    int getMediaVolume();
    int getToneVolume();
    boolean getVibrateMode();
    int isDeviceConnected(in YPAudioRoutingDevice audioRoutingDevice, out YPParcelableBoolean connectionState);
    int setTones(in List<YFToneAction> tones, inout Bundle bundle);
    void setMicrophoneMute(boolean bMuteState);
    boolean isMicrophoneMute();
}
