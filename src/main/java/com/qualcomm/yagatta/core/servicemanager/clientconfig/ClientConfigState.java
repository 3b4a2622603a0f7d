package com.qualcomm.yagatta.core.servicemanager.clientconfig;

/**
 * States of ClientConfig: INITIALIZED until the engine reports its start, PIC_INITIALIZED while
 * provisioning runs, PROV_COMPLETED once it has completed.
 */
public enum ClientConfigState {
    INITIALIZED,
    PIC_INITIALIZED,
    PROV_COMPLETED
}
