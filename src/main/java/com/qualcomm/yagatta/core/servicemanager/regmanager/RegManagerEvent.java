package com.qualcomm.yagatta.core.servicemanager.regmanager;

/**
 * Events that RegManager sends to its listeners. ONLINE_REFRESH is an online status while already
 * online.
 */
public enum RegManagerEvent {
    ONLINE,
    OFFLINE,
    ONLINE_REFRESH,
    GROUP_UPDATE
}
