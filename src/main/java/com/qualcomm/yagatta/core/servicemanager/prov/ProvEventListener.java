package com.qualcomm.yagatta.core.servicemanager.prov;

/**
 * Implemented by whoever registers with Prov.regEventListener to hear its events.
 */
public interface ProvEventListener {
    void handleEvent(ProvEvent event);
}
