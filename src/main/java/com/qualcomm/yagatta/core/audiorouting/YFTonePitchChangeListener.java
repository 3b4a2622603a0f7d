package com.qualcomm.yagatta.core.audiorouting;

import com.qualcomm.yagatta.api.ptt.audiorouting.YPTonePitch;

/**
 * Listener registered with YFAudioRoutingManager.regEventListener(); told when the user's tone
 * pitch preference changes.
 */
public interface YFTonePitchChangeListener {

    /**
     * Called with the new tone pitch.
     */
    public void handleEvent(YPTonePitch tonePitch);
}
