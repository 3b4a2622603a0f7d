package com.qualcomm.yagatta.core.common;

/**
 * How an app wants received media downloaded. Stored by ordinal in the app registry, so the order
 * stays.
 */
public enum YFEnumAppDownloadMode {
    /** Download every media share as it arrives. */
    YF_AUTO_DOWNLOAD,
    /** Download only when the app asks. */
    YF_MANUAL_DOWNLOAD,
    /** Download automatically when the payload is below the threshold. */
    YF_DOWNLOAD_BELOW_THRESHOLD
}
