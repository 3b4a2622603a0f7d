package com.qualcomm.yagatta.core.servicemanager.deviceconfig;

/**
 * Implemented by whoever registers with DeviceConfig.regEventListener to hear its events.
 */
public interface DeviceConfigEventListener {
    void handleEvent(DeviceConfigEvent event);
}
