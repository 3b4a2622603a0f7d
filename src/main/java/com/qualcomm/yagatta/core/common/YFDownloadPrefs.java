/*
 * A mutable holder of five download preferences with plain getters and setters. The no-argument
 * constructor and the copy constructor both delegate to the five-argument constructor, which is
 * the only place the fields are first set. Nothing here checks the values, so a null path or mode
 * passes through as given.
 */
package com.qualcomm.yagatta.core.common;

import com.qualcomm.yagatta.core.mediashare.YFMediaShareUtility;

/**
 * An app's preferences for downloading received media: where to, in which mode, up to which
 * size, and when to ask instead.
 */
public class YFDownloadPrefs {
    private String mDownloadPath;
    private YFEnumAppDownloadMode mDownloadMode;
    /**
     * The size limit that applies when the mode is YF_DOWNLOAD_BELOW_THRESHOLD. Under the other
     * two modes nothing in this class reads it.
     */
    private int mThreshold;
    private boolean mManualDownloadForNonMediaFile;
    private boolean mManualDownloadWhenNotOnWifi;

    /**
     * Default preferences: the default storage folder, mode and threshold of the provisioning,
     * never asking first.
     */
    public YFDownloadPrefs() {
        // Takes the storage root, mode and threshold from YFMediaShareUtility each time it runs,
        // so the defaults follow whatever that utility returns at construction. Both ask-first
        // flags start false.
        this(YFMediaShareUtility.getDefaultExternalStoreageRoot(),
                YFMediaShareUtility.getDefaultDownloadMode(),
                YFMediaShareUtility.getDefaultAutoDownloadThreshold(), false, false);
    }

    public YFDownloadPrefs(String downloadPath, YFEnumAppDownloadMode downloadMode, int threshold,
            boolean manualDownloadForNonMediaFile, boolean manualDownloadWhenNotOnWifi) {
        mDownloadPath = downloadPath;
        mDownloadMode = downloadMode;
        mThreshold = threshold;
        mManualDownloadForNonMediaFile = manualDownloadForNonMediaFile;
        mManualDownloadWhenNotOnWifi = manualDownloadWhenNotOnWifi;
    }

    /**
     * Copy of other.
     */
    public YFDownloadPrefs(YFDownloadPrefs other) {
        // Copies all five fields. The path is a String and the mode is an enum, both immutable, so
        // calling setters on the copy later leaves other unchanged. A null other throws
        // NullPointerException at the first field read.
        this(other.mDownloadPath, other.mDownloadMode, other.mThreshold,
                other.mManualDownloadForNonMediaFile, other.mManualDownloadWhenNotOnWifi);
    }

    public String getDownloadPath() {
        return mDownloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        mDownloadPath = downloadPath;
    }

    public YFEnumAppDownloadMode getDownloadMode() {
        return mDownloadMode;
    }

    public void setDownloadMode(YFEnumAppDownloadMode downloadMode) {
        mDownloadMode = downloadMode;
    }

    public int getThreshold() {
        return mThreshold;
    }

    public void setThreshold(int threshold) {
        mThreshold = threshold;
    }

    public boolean getManualDownloadForNonMediaFile() {
        return mManualDownloadForNonMediaFile;
    }

    public void setManualDownloadForNonMediaFile(boolean manual) {
        mManualDownloadForNonMediaFile = manual;
    }

    public boolean getManualDownloadWhenNotOfWifi() {
        return mManualDownloadWhenNotOnWifi;
    }

    public void setManualDownloadWhenNotOfWiFi(boolean manual) {
        mManualDownloadWhenNotOnWifi = manual;
    }

    @Override
    public String toString() {
        // The labels askIfNonMedia and askIfNotOnWifi stand for the two manual-download flags.
        return "path=" + mDownloadPath + ", mode=" + mDownloadMode + ", threshold=" + mThreshold
                + ", askIfNonMedia=" + mManualDownloadForNonMediaFile + ", askIfNotOnWifi="
                + mManualDownloadWhenNotOnWifi;
    }
}
