package com.qualcomm.yagatta.core.ptt.call;

/**
 * Listener registered with YFPttCallManager to hear the PTT call events
 */
public interface YFPTTCallEventListener {

    /**
     * Called on the thread that delivered the engine event
     *
     * @param pttCallEvent the event
     */
    public void handleEvent(YFPTTCallEvent pttCallEvent);
}
