package com.qualcomm.yagatta.core.mediashare.http.parser;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the media shares of a network history response: the ones this user sent and received
 * in the window asked for. Each names its targets in "to", and "missed" tells whether the device
 * never got it through the engine, so that a delivery receipt is still owed.
 */
public class YFNetworkHistoryJSONParser extends YFMediaShareOverHttpJSONParser {

    @Override
    protected YFMediaShareEvent parseEvent(JSONObject message) throws JSONException {
        JSONArray to = message.getJSONArray(TO);
        List<YPAddress> targets = new ArrayList<YPAddress>(to.length());
        for (int i = 0; i < to.length(); i++) {
            targets.add(toAddress(to.getString(i)));
        }

        YFMediaShareEvent event = createEvent(message, new YPTarget(targets));
        event.setPreviouslyMissedMessage(message.optBoolean(MISSED, false));
        return event;
    }
}
