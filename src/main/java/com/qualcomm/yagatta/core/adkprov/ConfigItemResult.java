package com.qualcomm.yagatta.core.adkprov;

import com.qualcomm.yagatta.core.utility.YFLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of setting one provisioning item: its key, the value that was given and the
 * result code (0 on success).
 */
public class ConfigItemResult {

    private static final String TAG = "YFConfigItemResult";

    private static final String ITEM_ID = "itemId";
    private static final String ITEM_VALUE = "itemValue";
    private static final String RESULT_CODE = "resultCode";

    private final String mKey;
    private final String mValue;
    private final int mResult;

    public ConfigItemResult(String key, String value, int result) {
        mKey = key;
        mValue = value;
        mResult = result;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    public int getResult() {
        return mResult;
    }

    /**
     * @return the result as the provisioning results report it: {"itemId", "itemValue",
     *         "resultCode"}
     */
    public JSONObject getPicFormattedResult() {
        JSONObject result = new JSONObject();
        try {
            result.put(ITEM_ID, mKey);
            result.put(ITEM_VALUE, mValue);
            result.put(RESULT_CODE, mResult);
        } catch (JSONException e) {
            YFLog.e(TAG, "Cannot format result of " + mKey + ": " + e.getMessage());
        }
        return result;
    }

    @Override
    public String toString() {
        return mKey + "=" + mValue + " (" + mResult + ")";
    }
}
