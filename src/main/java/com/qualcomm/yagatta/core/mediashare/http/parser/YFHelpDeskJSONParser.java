package com.qualcomm.yagatta.core.mediashare.http.parser;

import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the messages of a help desk response. They come from the help desk to this user only and
 * reach the device through this sync alone, so their target is the user's primary address and no
 * delivery receipt is sent for them.
 */
public class YFHelpDeskJSONParser extends YFMediaShareOverHttpJSONParser {

    @Override
    protected YFMediaShareEvent parseEvent(JSONObject message) throws JSONException {
        YPTarget self = new YPTarget(toAddress(YFUserAccountUtility.getPrimaryAddress()));
        return createEvent(message, self);
    }
}
