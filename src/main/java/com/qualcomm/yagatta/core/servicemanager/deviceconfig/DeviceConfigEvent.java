package com.qualcomm.yagatta.core.servicemanager.deviceconfig;

/**
 * Events that DeviceConfig sends once it has tried to load the engine.
 */
public enum DeviceConfigEvent {
    DEVICE_READY,
    DEVICE_NOT_READY
}
