package com.qualcomm.yagatta.core.servicemanager.regmanager;

/**
 * Implemented by whoever registers with RegManager.regEventListener to hear its events.
 */
public interface RegManagerEventListener {
    void handleEvent(RegManagerEvent event);
}
