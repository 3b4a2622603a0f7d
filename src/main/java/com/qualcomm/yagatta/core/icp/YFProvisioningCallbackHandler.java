package com.qualcomm.yagatta.core.icp;

import android.text.TextUtils;

import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.rest.YFJSONRestCallbackHandlerWithListener;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.services.YFProvPrefsDataManager;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * YFProvisioningCallbackHandler is a callbackHandler based on
 * {@link YFJSONRestCallbackHandlerWithListener}.
 * YFProvisioningCallbackHandler takes the JSONObject result received
 * within the response and updates the local Internal Client Provisioning
 * storage files. It also updates the current stored prov versions for
 * both system and user configurations.
 * 
 */
public class YFProvisioningCallbackHandler extends
        YFJSONRestCallbackHandlerWithListener {


    /**
     * Handles one provisioning response: reads the stored versions, parses the JSON, then writes
     * parameters and versions. The fields hold per-response state and are overwritten on each
     * call.
     */
    private static final String TAG = "YFProvisioningCallbackHandler";

    // Fields relating to state before processing for this transaction.
    private String currentSystemProvVersion;
    private String currentUserProvVersion;

    // Fields relating to state after processing for this transaction.
    private String newSystemProvVersion;
    private String newUserProvVersion;
    private LinkedHashMap<String, String> systemParameters;
    private LinkedHashMap<String, String> userParameters;

    private YFInternalClientProvisioningPreferences icpPrefs;

    /**
     * Instantiates a new yF provisioning callback handler.
     * 
     * @param asyncListener
     *            the async listener
     * @param icpPrefs
     *            the internal client provisioning preferences
     */
    public YFProvisioningCallbackHandler(
            IYFAsyncronousOperationListener asyncListener,
            YFInternalClientProvisioningPreferences icpPrefs) {
        super(TAG, asyncListener);
        this.icpPrefs = icpPrefs;
    }

    /**
     * handleSuccessJSONResult.
     * 
     * @param jobj
     *            the jobj
     * @throws JSONException
     *             the jSON exception
     */
    @Override
    protected void handleSuccessJSONResult(JSONObject jobj)
            throws JSONException {
        YFLog.v(TAG, "handleSuccessJSONResult");

        // Read before parsing, so these hold the pre-response versions compared against the new
        // ones.
        this.readCurrentProvVersions();

        parseProvInfo(jobj);

        writeProvInfo();

    }

    private void readCurrentProvVersions() {
        this.currentUserProvVersion = this.icpPrefs.readUserProvVersion();
        this.currentSystemProvVersion = this.icpPrefs.readSystemProvVersion();
    }

    private void parseProvInfo(JSONObject jobj) throws JSONException {
        // get version strings
        this.newUserProvVersion = jobj.optString(
                "userProvVersion", null);
        // optString returns null when the key is absent, and that null later leaves the stored
        // version unchanged.
        this.newSystemProvVersion = jobj.optString(
                "systemProvVersion", null);

        YFLog.v(TAG, "user version: " + newUserProvVersion);
        YFLog.v(TAG, "system version: " + newSystemProvVersion);

        // get configs - associated with system and user parameters
        JSONArray userConfigs = jobj.optJSONArray(
                "userConfigs");

        // optJSONArray gives null when the key is absent or not an array.
        JSONArray systemConfigs = jobj.optJSONArray(
                "systemConfigs");

        // Note, these might be null
        this.userParameters = extractParametersFromConfigArray(userConfigs);
        this.systemParameters = extractParametersFromConfigArray(systemConfigs);

    }

    /**
     * extractParametersFromConfigArray Extracts the parameters from the
     * JSONArray configArray if one is present. Note it returns a
     * LinkedHashMap<String, String: param-name, param-value>, or null if the
     * array is missing or empty. It does not particularly know about
     * system / user parameter associations.
     * 
     * @param configArray
     *            JSONArray of current config parameters
     * @returns LinkedHashMap<String, String>
     */
    private LinkedHashMap<String, String> extractParametersFromConfigArray(
            JSONArray configArray) throws JSONException {

        LinkedHashMap<String, String> parameters = null;
        YFLog.i(TAG, "Rceived provisioning parameters..");

        // A null or empty array yields null, not an empty map, and isProvUpdateWarranted then
        // skips the write.
        if (null != configArray && configArray.length() > 0) {
            // create the map for the incoming data
            parameters = new LinkedHashMap<String, String>();

            for (int i = 0; i < configArray.length(); i++) {
                // Get the current JSONObject representing a single config
                // parameter.
                JSONObject currentConfig = configArray.getJSONObject(i);

                // Extract the config (parameter) name, and value
                String name = currentConfig.getString(
                        "n");

                String value = currentConfig.getString(
                        "v");

                // Store parameter in map
                parameters.put(name, value);

            }
        }

        return parameters;
    }

    // ///////////////////////////////////////////////////////////////
    // ////////// helpers that actually persist information for the client ////////
    // ///////////////////////////////////////////////////////////////

    private void writeProvInfo() {
        YFLog.v(TAG, "writeProvInfo");

        // Items are written before their version. A failed item write throws YFRuntimeException,
        // so that version is not recorded, and a user failure also stops the system writes.
        writeUserProvItems();
        writeUserProvVersion();

        writeSystemProvItems();
        writeSystemProvVersion();
    }

    // ///////////////////////////////////////////////////////////////
    // ////////////////// write user parameters ////////////////
    // ///////////////////////////////////////////////////////////////

    private void writeUserProvItems() {
        YFLog.v(TAG, "writeUserProvItems");

        writeProvItems(this.currentUserProvVersion, this.newUserProvVersion,
                this.userParameters,
                YFProvPrefsDataManager.ProvisioningStorageType.INTERNAL_CLIENT_PROVISIONING_USER_PARAMETERS);
    }

    // ///////////////////////////////////////////////////////////////
    // ////////////////// write system parameters ////////////////
    // ///////////////////////////////////////////////////////////////
    private void writeSystemProvItems() {
        YFLog.v(TAG, "writeSystemProvItems");

        writeProvItems(
                this.currentSystemProvVersion,
                this.newSystemProvVersion,
                this.systemParameters,
                YFProvPrefsDataManager.ProvisioningStorageType.INTERNAL_CLIENT_PROVISIONING_SYSTEM_PARAMETERS);
    }

    // ///////////////////////////////////////////////////////////////
    // ////////////////// write system/user parameter set ////////////////
    // ///////////////////////////////////////////////////////////////
    private void writeProvItems(String oldProvVersion, String newProvVersion,
            LinkedHashMap<String, String> newParameters,
            YFProvPrefsDataManager.ProvisioningStorageType storageType) {
        YFLog.v(TAG, "writeProvItems");

        // determine if the storage needs the update
        if (isProvUpdateWarranted(oldProvVersion, newProvVersion, newParameters)) {

            // write them to storage
            YFProvPrefsDataManager userConfigPrefs = YFProvPrefsDataManager
                    .getProvPrefsDataManager(storageType);

            // There may be some config parameters with leading zeroes. Remove
            // them before we write params to pref file.
            LinkedHashMap<String, String> leadingZeroesRemovedParameters = YFUtility
                    .removeLeadingZeroes(newParameters);

            int result = userConfigPrefs
                    .writeItems(leadingZeroesRemovedParameters);

            // Apply this provisioning change immediately
            YFCore.getInstance().getADKProvManager()
                    .applyProvChangeImmediately(leadingZeroesRemovedParameters);

            if (0 != result) {
                YFLog.e(TAG, "writing prov items failed!");
                throw new YFRuntimeException(result);
            }
        } else {
            YFLog.v(TAG, "no update!");
        }
    }

    /**
     * isProvUpdateWarranted.
     * 
     * @param oldProvVersion
     *            the old prov version
     * @param newProvVersion
     *            the new prov version
     * @param newParameters
     *            the new parameters
     * @return true, if update needed
     */
    private boolean isProvUpdateWarranted(String oldProvVersion,
            String newProvVersion, LinkedHashMap<String, String> newParameters) {

        // note this could be expanded to compare individual parameters between
        // the old and new lists
        boolean result = null != newParameters
                && !TextUtils.equals(oldProvVersion, newProvVersion);

        return result;
    }

    // ///////////////////////////////////////////////////////////////
    // ////////////////// write the system prov version ///////////////
    // ///////////////////////////////////////////////////////////////
    private void writeSystemProvVersion() {

        // The version is written even when its parameters were skipped as unchanged or absent.
        if (null != this.newSystemProvVersion) {
            // write to the shared prefs
            this.icpPrefs
                    .writeSystemProvVersion(this.newSystemProvVersion);
        } else {
            YFLog.v(TAG, "no sytem version to write!");
        }
    }

    // ///////////////////////////////////////////////////////////////
    // ////////////////// write the user prov version ///////////////
    // ///////////////////////////////////////////////////////////////
    private void writeUserProvVersion() {

        if (null != this.newUserProvVersion) {
            // write to the shared prefs
            this.icpPrefs
                    .writeUserProvVersion(this.newUserProvVersion);
        } else {
            YFLog.v(TAG, "no user prov version to write!");
        }
    }
}
