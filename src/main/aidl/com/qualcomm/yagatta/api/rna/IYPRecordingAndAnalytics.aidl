package com.qualcomm.yagatta.api.rna;

import com.qualcomm.yagatta.api.common.YPAddress;

/** Generated from YFRecordingAndAnalyticsImpl: the methods that it offers to the apps. */
interface IYPRecordingAndAnalytics {
    int recordOutOfBandMediaShareEvent(in YPAddress originator, in YPAddress target, String mimeType, int direction, int transportType);
}
