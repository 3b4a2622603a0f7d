package com.qualcomm.yagatta.core.mediashare.http.parser;

import android.util.Base64;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.mediashare.YFMediaSharePayload;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareEvent;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the media shares of a sync response. The body holds them oldest first:
 * {"messages":[{"event_id":1356000000000000000,"from":"alice@example.com","to":["bob@example.com"],
 * "conf_id":"...","conversation_id":"<base64>","app_id":3,"mime_type":"text/plain",
 * "data":"hello","ttl":"1:16777215","app_data":"...","missed":true}, ...]}
 * "data" and "mime_type" are the media share as the engine sent it (its network form), so
 * metadata and large payload descriptors come back as they went.
 */
public abstract class YFMediaShareOverHttpJSONParser {

    private static final String TAG = "YFMediaShareOverHttpJSONParser";

    protected static final String MESSAGES = "messages";
    protected static final String EVENT_ID = "event_id";
    protected static final String FROM = "from";
    protected static final String TO = "to";
    protected static final String CONF_ID = "conf_id";
    protected static final String CONVERSATION_ID = "conversation_id";
    protected static final String APP_ID = "app_id";
    protected static final String MIME_TYPE = "mime_type";
    protected static final String DATA = "data";
    protected static final String TTL = "ttl";
    protected static final String APP_DATA = "app_data";
    protected static final String MISSED = "missed";

    /**
     * @param body the response body
     * @return the media shares in the order of the body, or null when it holds none or cannot be
     *         read
     */
    public List<YFMediaShareEvent> parseEvents(String body) {
        List<YFMediaShareEvent> events = null;
        try {
            JSONArray messages = new JSONObject(body).optJSONArray(MESSAGES);
            if (messages != null && messages.length() > 0) {
                events = new ArrayList<YFMediaShareEvent>(messages.length());
                for (int i = 0; i < messages.length(); i++) {
                    events.add(parseEvent(messages.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            YFLog.e(TAG, "could not read sync response: " + e.getMessage());
            events = null;
        }
        return events;
    }

    /**
     * Makes the event of one media share of the response.
     */
    protected abstract YFMediaShareEvent parseEvent(JSONObject message) throws JSONException;

    /**
     * Makes the event with the given target and the rest read from the message.
     */
    protected YFMediaShareEvent createEvent(JSONObject message, YPTarget target)
            throws JSONException {
        byte[] convId = null;
        String convIdStr = message.optString(CONVERSATION_ID, null);
        if (convIdStr != null) {
            convId = Base64.decode(convIdStr, Base64.NO_WRAP);
        }

        YPTTLInfo ttl;
        try {
            ttl = new YPTTLInfo(message.optString(TTL, null));
        } catch (IllegalArgumentException e) {
            ttl = new YPTTLInfo();
        }

        YFMediaSharePayload payload = new YFMediaSharePayload(convId, message.getString(DATA),
                message.getString(MIME_TYPE), message.getInt(APP_ID), ttl,
                message.optString(APP_DATA, null));

        return new YFMediaShareEvent(message.getLong(EVENT_ID), toAddress(message.getString(FROM)),
                target, payload, convId, message.optString(CONF_ID, null));
    }

    protected YPAddress toAddress(String address) {
        return new YPAddress(address, YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
    }
}
