package com.qualcomm.yagatta.core.servicemanager.clientconfig;

import com.qualcomm.yagatta.core.servicemanager.prov.ProvEvent;

/**
 * Events that drive ClientConfig's state machine: its own START, the engine's start status and
 * the Prov events.
 */
public enum ClientConfigInternalEvent {
    START,
    SYSMGR_START_STATUS,
    PROV_STATRED,
    PROV_COMPLETED,
    PROV_FAILURE,
    UNKNOWN;

    /**
     * Translates a Prov event. A completed update counts as a completed provisioning, so that a
     * ClientConfig moved back by resetState completes again; an update start has no meaning here.
     */
    public static ClientConfigInternalEvent convertFrom(ProvEvent event) {
        ClientConfigInternalEvent e = UNKNOWN;
        switch (event) {
            case PROV_STATRED:
                e = PROV_STATRED;
                break;
            case PROV_COMPLETED:
            case PROV_UPDATE_COMPLETED:
                e = PROV_COMPLETED;
                break;
            case PROV_FAILURE:
                e = PROV_FAILURE;
                break;
            default:
                break;
        }
        return e;
    }
}
