package com.qualcomm.yagatta.core.ptnrouting;

/**
 * Which web front end serves a request: the global one hosted for all partners, or the
 * regional one of the user's partner.
 */
public enum YFWFEConfig {
    HOSTED,
    REGIONAL
}
