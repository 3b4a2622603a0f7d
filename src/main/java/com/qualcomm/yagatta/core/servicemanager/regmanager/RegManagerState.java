package com.qualcomm.yagatta.core.servicemanager.regmanager;

/**
 * Whether the service is connected.
 */
public enum RegManagerState {
    OFFLINE,
    ONLINE
}
