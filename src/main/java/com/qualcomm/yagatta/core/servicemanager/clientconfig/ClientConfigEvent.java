package com.qualcomm.yagatta.core.servicemanager.clientconfig;

/**
 * Events that ClientConfig sends to its listeners.
 */
public enum ClientConfigEvent {
    PIC_INITIALIZED,
    CLIENT_SERVICE_INITIALIZED_SUCCESSFULLY,
    CLIENT_SERVICE_INITIALIZATION_FAILED,
    CLIENT_PROVISIONING_COMPLETED,
    CLIENT_NOT_READY
}
