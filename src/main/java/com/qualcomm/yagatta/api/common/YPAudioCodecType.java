package com.qualcomm.yagatta.api.common;

/**
 * The audio quality of a call. Events carry it as its ordinal, so the order of the constants is
 * part of the interface.
 */
public enum YPAudioCodecType {
    YP_AUDIO_CODEC_TYPE_UNKNOWN,
    YP_AUDIO_CODEC_TYPE_SD,
    YP_AUDIO_CODEC_TYPE_HD
}
