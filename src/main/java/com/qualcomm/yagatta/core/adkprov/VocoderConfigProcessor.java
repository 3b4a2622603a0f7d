package com.qualcomm.yagatta.core.adkprov;

import android.content.Context;

import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.File;

/**
 * Locates the vocoder's echo cancellation and noise suppression (ECNS) configuration file, whose
 * path ADKProv hands to the engine as prov item 4008.
 */
public class VocoderConfigProcessor {

    private static final String TAG = "YFVocoderConfigProcessor";

    private static final String ECNS_CONFIG_FILE_NAME = "ecns_config.dat";

    private final Context mContext;

    private String mECNSConfigFilename = null;

    public VocoderConfigProcessor(Context context) {
        mContext = context;
    }

    /**
     * Resolves the ECNS configuration file: the file of that name in the service's files folder.
     * The engine keeps its built-in ECNS settings while the file is absent.
     */
    public void loadConfiguration() {
        File ecnsConfig = new File(mContext.getFilesDir(), ECNS_CONFIG_FILE_NAME);
        mECNSConfigFilename = ecnsConfig.getAbsolutePath();
        YFLog.i(TAG, "ECNS config file " + mECNSConfigFilename
                + (ecnsConfig.exists() ? " present" : " absent"));
    }

    /**
     * @return the path resolved by the last loadConfiguration, or null before it
     */
    public String getECNSConfigFilename() {
        return mECNSConfigFilename;
    }
}
