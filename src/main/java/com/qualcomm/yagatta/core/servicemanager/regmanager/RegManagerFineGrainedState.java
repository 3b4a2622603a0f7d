package com.qualcomm.yagatta.core.servicemanager.regmanager;

/**
 * RegManagerState with the pending requests: REGISTERING from a connect request until the
 * engine's answer, DEREGISTERING from a disconnect request until its answer.
 */
public enum RegManagerFineGrainedState {
    OFFLINE,
    REGISTERING,
    ONLINE,
    DEREGISTERING
}
