package com.qualcomm.yagatta.core.audiorouting.routing;

/**
 * One audio routing action (route tones, route a call, restore the saved system audio state),
 * made by YFAudioRoutingFactory and run by YFAudioRoutingManager and YFBluetooth.
 */
public interface IYFAudioRouting {

    /**
     * Applies this routing action through the system AudioManager.
     */
    public void executeRoutingAction();
}
