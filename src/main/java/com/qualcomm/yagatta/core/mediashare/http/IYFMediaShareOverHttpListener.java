package com.qualcomm.yagatta.core.mediashare.http;

import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareEvent;

import java.util.List;

/**
 * Told of the media shares that a network history or help desk sync brought in.
 */
public interface IYFMediaShareOverHttpListener {

    /**
     * @param events the synced media shares that are not in history yet; may be empty
     * @param cbData the data given when the listener was registered
     */
    void onSyncUpdate(List<YFMediaShareEvent> events, Object cbData);
}
