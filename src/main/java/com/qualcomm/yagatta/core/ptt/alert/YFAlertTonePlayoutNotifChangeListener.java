package com.qualcomm.yagatta.core.ptt.alert;

/**
 * Listener that YFPttAlertManager tells when the alert tone playout settings change
 */
public interface YFAlertTonePlayoutNotifChangeListener {

    /**
     * Called when the alert notification setting (play the alert tone repeatedly) changes
     *
     * @param bValue the new setting
     */
    public void handleEvent(boolean bValue);

    /**
     * Called to stop a repeated alert tone playout
     *
     * @param bStop true to stop the playout
     */
    public void handleStopEvent(boolean bStop);
}
