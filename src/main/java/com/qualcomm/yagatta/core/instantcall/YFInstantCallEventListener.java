package com.qualcomm.yagatta.core.instantcall;

/**
 * Listener registered with YFCallManager to hear the instant call events
 */
public interface YFInstantCallEventListener {

    /**
     * Called on the thread that delivered the engine event
     *
     * @param instantCallEvent the event
     */
    public void handleEvent(YFInstantCallEvent instantCallEvent);
}
