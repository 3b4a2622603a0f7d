package com.qualcomm.yagatta.core.accountmanagement.create;

import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.exception.YFJSONParsingException;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.text.DateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's account: the client API key and secret, and the uuid, primary address and
 * activation state that the account activation stores in the account preferences.
 */
public class YFUserAccount {

    private static final String TAG = "YFUserAccount";

    private static YFUserAccount instance = null;

    protected YFUserAccount() {
    }

    public static synchronized YFUserAccount getInstance() {
        if (null == instance) {
            instance = new YFUserAccount();
        }
        return instance;
    }

    /**
     * @return the client API key (item 3007)
     */
    public String getApiKey() {
        return ADKProv.getProvString("3007");
    }

    /**
     * @return the client secret (item 3006)
     */
    public String getAppSecret() {
        return ADKProv.getProvString("3006");
    }

    /**
     * @return the uuid that the activation returned, or null before activation
     */
    public String getUuid() {
        return getDataManager().readString("UUID", null);
    }

    /**
     * @return the stored primary address, else the one provisioned in the engine (u.00)
     */
    public String getPrimaryAddress() {
        String address = getDataManager().readString("PRIMARY_ADDRESS", null);
        if ((null == address || address.isEmpty()) && null != YFCore.getInstance().getADKProvManager()) {
            address = YFCore.getInstance().getADKProvManager().getValidatedPICProvItemValue("u.00");
        }
        return address;
    }

    public boolean isAccountActive() {
        return getDataManager().readBool("ACCOUNT_ACTIVE", false);
    }

    /**
     * @return true if the last reset of the account was caused by a SIM card change
     */
    public boolean getAccountResetDueToSimSwap() {
        return getDataManager().readBool("ACCOUNT_RESET_DUE_TO_SIM_SWAP", false);
    }

    /**
     * Parses the activation response {"uuid": ..., "primaryUserAddress": ...} and stores the
     * account as active.
     *
     * @param statusCode HTTP status of the response
     * @param body JSON response body
     * @throws YFJSONParsingException if the body is not JSON or holds no uuid
     */
    public void parseAccountActivation(int statusCode, byte[] body) throws YFJSONParsingException {
        YFLog.d(TAG, "parseAccountActivation status: " + statusCode);
        String uuid;
        String primaryAddress;
        try {
            JSONObject jobj = new JSONObject(new String(body, "UTF-8"));
            uuid = jobj.getString("uuid");
            primaryAddress = jobj.optString("primaryUserAddress", null);
        } catch (JSONException e) {
            throw new YFJSONParsingException("account activation: " + e.getMessage());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new YFJSONParsingException("account activation: " + e.getMessage());
        }

        YFDataManager dataManager = getDataManager();
        long now = System.currentTimeMillis();
        dataManager.writeString("UUID", uuid);
        if (null != primaryAddress && !primaryAddress.isEmpty()) {
            dataManager.writeString("PRIMARY_ADDRESS", primaryAddress);
        }
        dataManager.writeString("CLIENT_ORIGIN", ADKProv.getProvString("3024"));
        dataManager.writeLong("ACCOUNT_ACTIVATION_TS", now);
        dataManager.writeString("ACCOUNT_ACTIVATION_READABLE_DATE", DateFormat.getDateTimeInstance().format(new Date(now)));
        dataManager.writeBool("ACCOUNT_ACTIVE", true);
    }

    private YFDataManager getDataManager() {
        return YFDataManager.getInstance(YFCore.getContext());
    }
}
