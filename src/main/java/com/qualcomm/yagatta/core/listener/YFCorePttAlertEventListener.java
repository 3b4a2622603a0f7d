package com.qualcomm.yagatta.core.listener;

import com.qualcomm.yagatta.core.ptt.alert.events.YFPttAlertInitiated;
import com.qualcomm.yagatta.core.ptt.alert.events.YFPttAlertRecieved;
import com.qualcomm.yagatta.core.ptt.alert.events.YFPttAlertSent;

/**
 * Core listener of the engine's PTT alert events, called by OSALPttAlert.
 */
public interface YFCorePttAlertEventListener {

    /** An alert send has been initiated. */
    public void onPttAlertInitiated(YFPttAlertInitiated payload);

    /** An alert send is in progress; the result is expected after expectedDelay. */
    public void onPttAlertInProgress(long expectedDelay, long sessionId);

    /** An alert was sent, or failed to be. */
    public void onPttAlertSent(YFPttAlertSent payload);

    /** An alert was received. */
    public void onPttAlertRecieved(YFPttAlertRecieved payload);
}
