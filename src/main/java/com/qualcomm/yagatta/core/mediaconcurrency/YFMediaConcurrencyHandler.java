package com.qualcomm.yagatta.core.mediaconcurrency;

import com.android.qualcomm.qchat.internal.oemcust.OEMMediaConc;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Created by YFClientService: joins the engine's media concurrency and tone interfaces to
 * YFMediaConcurrency and YFTone.
 */
public class YFMediaConcurrencyHandler {
    private static final String TAG = "YFMediaConcurrencyHandler";
    private YFMediaConcurrency mMediaConcurrency = null;
    private YFTone mTone = null;

    /**
     * Creates YFMediaConcurrency and YFTone and registers them with the engine, which then asks
     * them to activate and deactivate the QChat audio stream and to play and cancel tones.
     */
    public void initialize() {
        YFLog.i(TAG, "initialize: registering media concurrency and tone handlers");
        OEMMediaConc oemMediaConc = OEMMediaConc.getInstance();

        mMediaConcurrency = new YFMediaConcurrency();
        oemMediaConc.registerMediaConcurrency(mMediaConcurrency);

        mTone = new YFTone();
        mTone.init(oemMediaConc.registerTone(mTone));
    }
}
