package com.qualcomm.yagatta.core.listener;

import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSendFailedEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSentEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSentStatusFinalEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSentStatusInitialEvent;

/**
 * Core listener of the engine's data share events, added to OSALMediaShare.
 */
public interface YFCoreMediaShareEventListener {

    /** A media share was handed to the network. */
    public void onMediaShareSent(YFMediaShareSentEvent event);

    /** A media share was received. */
    public void onMediaShareReceived(YFMediaShareEvent event);

    /** First delivery status of a sent media share. */
    public void onMediaShareSentInitial(YFMediaShareSentStatusInitialEvent event);

    /** Final delivery status of a sent media share. */
    public void onMediaShareSentFinal(YFMediaShareSentStatusFinalEvent event);

    /** Sending a media share failed. */
    public void onMediaShareSendFailed(YFMediaShareSendFailedEvent event);
}
