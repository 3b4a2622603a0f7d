package com.qualcomm.yagatta.core.audiorouting.routing;

/**
 * Audio routing state kept by YFAudioRoutingManager: idle (tones only) or in a call.
 */
public enum YFAudioRoutingState {
    YF_IDLE,
    YF_INCALL
}
