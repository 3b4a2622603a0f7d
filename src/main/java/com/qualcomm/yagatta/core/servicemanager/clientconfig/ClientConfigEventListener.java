package com.qualcomm.yagatta.core.servicemanager.clientconfig;

/**
 * Implemented by whoever registers with ClientConfig.regEventListener to hear its events.
 */
public interface ClientConfigEventListener {
    void handleEvent(ClientConfigEvent event);
}
