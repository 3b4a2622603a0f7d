package com.qualcomm.yagatta.core.servicemanager.prov;

/**
 * Events that Prov sends to its listeners. PROV_STATRED and PROV_COMPLETED frame the first
 * provisioning after start-up, PROV_UPDATE_STATRED and PROV_UPDATE_COMPLETED every later one. The
 * ordinals are what the PIC provisioning status diag item carries (YFDiagUtil.ProvEvent_toString).
 */
public enum ProvEvent {
    PROV_UPDATE_STATRED,
    PROV_UPDATE_COMPLETED,
    PROV_FAILURE,
    PROV_STATRED,
    PROV_COMPLETED
}
