/*
 * Records provisioning outcomes as JSON strings in the data manager and reads them back as one
 * batch. Each outcome is stored under the key YFICP_PROV_RESULT_<n>, where n is the first index
 * with no stored value, so the records form a run from 0 up to the first gap. A result code of 0
 * counts as success. Each record holds device identifiers, version strings from the ICP
 * preferences, per-item results from the config item manager and a timestamp.
 * readProvisioningResults wraps every record in that run in one array, and
 * clearProvisioningResults writes null over the same range of keys.
 */
package com.qualcomm.yagatta.core.icp;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.adkprov.ConfigItemManager;
import com.qualcomm.yagatta.core.adkprov.ConfigItemResult;
import com.qualcomm.yagatta.core.datamanager.YFAppRegistryCache;
import com.qualcomm.yagatta.core.utility.YFHttpRequestUtility;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class is responsible for managing internal provisioning results. This includes reading,
 * writing and clearing ICP provisioning results.
 */
public class YFProvisioningResults {
	/* String representing YES value */
	private static final String YES_VALUE = "yes";

	/* String representing NO value */
	private static final String NO_VALUE = "no";

	private static final String TIMESTAMP = "timestamp";
	private static final String PROV_ITEM_RESULTS = "provItemResults";
	private static final String SYSTEM_PROV_CURRENT_VERSION = "systemProvCurrentVersion";
	private static final String USER_PROV_CURRENT_VERSION = "userProvCurrentVersion";
	private static final String SYSTEM_PROV_PREVIOUS_VERSION = "systemProvPreviousVersion";
	private static final String USER_PROV_PREVIOUS_VERSION = "userProvPreviousVersion";
	private static final String IS_SUCCESS = "isSuccess";
	private static final String ERROR_REASON = "errorReason";
	private static final String INIT_PROV = "initProv";
	private static final String IMEI = "imei";
	private static final String MDN = "mdn";
	private static final String PRIMARY_USER_ADDRESS = "primaryUserAddress";
	private static final String IMSI = "imsi";
	/**
	 * Name of the array that readProvisioningResults returns, holding one object per stored
	 * record.
	 */
	private static final String PROVISIONING_RESULTS = "provisioningResults";
	/**
	 * First storage index; every scan of stored records starts here.
	 */
	private static final int STARTING_INDEX = 0;
	private static final String TAG = "YFProvisioningResults";

	private ConfigItemManager configItemManager;
	private YFHttpRequestUtility requestUtility;
	private YFInternalClientProvisioningPreferences icpPrefs;
	private YFUserAccount userAccount;
	private YFUtility utility;
	private YFAppRegistryCache appRegistryCache;
	private YFDataManager dataManager;

	/**
	 * Constructor
	 * 
	 * @param configItemManager
	 * @param requestUtility
	 * @param icpPrefs
	 * @param userAccount
	 * @param utility
	 * @param appRegistryCache
	 * @param dataManager
	 */
	protected YFProvisioningResults(ConfigItemManager configItemManager,
			YFHttpRequestUtility requestUtility,
			YFInternalClientProvisioningPreferences icpPrefs,
			YFUserAccount userAccount, YFUtility utility,
			YFAppRegistryCache appRegistryCache, YFDataManager dataManager) {
		this.configItemManager = configItemManager;
		this.requestUtility = requestUtility;
		this.icpPrefs = icpPrefs;
		this.userAccount = userAccount;
		this.utility = utility;
		this.appRegistryCache = appRegistryCache;
		this.dataManager = dataManager;
	}

	/**
	 * Writes the provisioning result
	 * 
	 * @param resultCode
	 */
	public void writeProvisioningResult(int resultCode) {
		// Builds a full record that includes the per-item results, then stores it after the last
		// stored record.
		String provisioningResult = createProvisioningResult(resultCode);
		writeProvisioningResult(provisioningResult);
	}

	/**
	 * Writes the request failure provisioning result
	 * 
	 * @param errorCode
	 */
	public void writeRequestFailureProvisioningResult(int errorCode) {
		// Same record shape as a normal result, but its provItemResults array is always empty, so
		// only the failure code is reported.
		String provisioningResult = createRequestFailureProvisioningResult(errorCode);
		writeProvisioningResult(provisioningResult);
	}

	/**
	 * Reads the provisioning results from dataManager
	 * 
	 * @return - JSONObject representing provisioning results
	 */
	public JSONObject readProvisioningResults() {
		JSONObject provisioningResults = new JSONObject();

		JSONArray provisioningResultsArray = new JSONArray();
		try {
			// Number of consecutive stored records, e.g. 3 when keys _0, _1 and _2 hold values and
			// _3 does not.
			int nextProvisioningResultIndex = readNextProvisioningResultIndex();

			for (int i = STARTING_INDEX; i < nextProvisioningResultIndex; i++) {
				String nextProvisioningResultString = dataManager.readString(
						getProvisioningResultKey(i), null);
				JSONObject nextProvisioningResult = new JSONObject(
						nextProvisioningResultString);

				if (null != nextProvisioningResult) {
					provisioningResultsArray.put(nextProvisioningResult);
				}
			}

			// This put comes after the loop, so an exception while reading or parsing leaves the
			// returned object without the provisioningResults key.
			provisioningResults.put(PROVISIONING_RESULTS, provisioningResultsArray);
		} catch (Exception e) {
			YFLog.e(TAG, "Error trying to read provisioning results!");
			e.printStackTrace();
		}

		return provisioningResults;
	}

	/**
	 * Clears provisioning results from dataManager
	 */
	public void clearProvisioningResults() {
		// Covers the same contiguous range that readProvisioningResults returns, writing null to
		// each key in it.
		int nextProvisioningResultIndex = readNextProvisioningResultIndex();

		for (int i = STARTING_INDEX; i < nextProvisioningResultIndex; i++) {
			dataManager.writeString(getProvisioningResultKey(i), null);
		}
	}

	private String createProvisioningResult(int resultCode) {
		JSONArray provItemResults = createProvItemResults();
		String requestFailureProvisioningResult = createProvisioningResult(
				resultCode, provItemResults);
		return requestFailureProvisioningResult;
	}

	private String createRequestFailureProvisioningResult(int errorCode) {
		JSONArray provItemResults = createRequestFailureProvItemResults();
		String requestFailureProvisioningResult = createProvisioningResult(
				errorCode, provItemResults);

		return requestFailureProvisioningResult;
	}

	/**
	 * Collects each item's PIC-formatted result from four maps of the config item manager, in the
	 * order PIC failed, ADK failed, PIC validated, ADK succeeded. The maps are cloned first, so
	 * the loops walk shallow copies rather than the manager's live maps.
	 */
	private JSONArray createProvItemResults() {
		JSONArray provItemResults = new JSONArray();

		// get copies of provisioning results from config item manager
		LinkedHashMap<String, ConfigItemResult> picFailedItems = (LinkedHashMap<String, ConfigItemResult>) configItemManager
				.getPicFailedProvItemsHashMap().clone();
		LinkedHashMap<String, ConfigItemResult> adkFailedItems = (LinkedHashMap<String, ConfigItemResult>) configItemManager
				.getAdkProvItemsHashMapOverriddingFailed().clone();
		LinkedHashMap<String, ConfigItemResult> picSuccessItems = (LinkedHashMap<String, ConfigItemResult>) configItemManager
				.getPicValidatedOverriddenProvItemsHashMap().clone();
		LinkedHashMap<String, ConfigItemResult> adkSuccessItems = (LinkedHashMap<String, ConfigItemResult>) configItemManager
				.getAdkProvItemsHashMapOverriddenSuccessfully().clone();

		// add all prov items, from all collections, to the JSONArray
		addMapToProvItemResults(picFailedItems, provItemResults);
		addMapToProvItemResults(adkFailedItems, provItemResults);
		addMapToProvItemResults(picSuccessItems, provItemResults);
		addMapToProvItemResults(adkSuccessItems, provItemResults);

		// return the JSONArray
		return provItemResults;
	}

	/**
	 * Request failures carry no per-item results.
	 */
	private JSONArray createRequestFailureProvItemResults() {
		return new JSONArray();
	}

	/**
	 * Appends values in the map's insertion order. A null or empty map adds nothing, and keys
	 * mapped to null are skipped.
	 */
	private void addMapToProvItemResults(
			LinkedHashMap<String, ConfigItemResult> map,
			JSONArray provItemResults) {
		// ensure the map is not null and is not empty
		if ((null != map) && (map.size() > 0)) {
			Set<String> keys = map.keySet();

			for (String key : keys) {
				// get the provItem
				ConfigItemResult result = map.get(key);

				if (null != result) {
					// add the provItem's JSONObject representation to the
					// JSONArray
					provItemResults.put(result.getPicFormattedResult());
				}
			}
		}
	}

	/**
	 * Builds the record's JSON text. Any exception while reading a value or filling the object is
	 * logged, and the method then returns null.
	 */
	private String createProvisioningResult(int resultCode,
			JSONArray provItemResults) {
		String provisioningResult = null;

		try {
			JSONObject jsonProvisioningResult = new JSONObject();

			boolean isSuccess = isSuccess(resultCode);
			String imsiValue = requestUtility.getIMSI();
			String primaryUserAddressValue = userAccount.getPrimaryAddress();
			String mdnValue = requestUtility.getPhoneNumberWithCountryCodeFromHandset();
			String imeiValue = requestUtility.getDeviceId();
			String initProvValue = getInitProvValue();
			String isSuccessValue = getSuccessValue(isSuccess);
			String userProvPreviousVersionValue = icpPrefs.readPreviousUserProvVersion();
			String systemProvPreviousVersionValue = icpPrefs.readPreviousSystemProvVersion();
			String userProvCurrentVersionValue = icpPrefs.readUserProvVersion();
			String systemProvCurrentVersionValue = icpPrefs.readSystemProvVersion();
			String timestampValue = Long.toString(utility.getCurrentTimeInMilliseconds());
			YFHttpRequestUtility.HTTP_REQUEST_ID_TYPE idType = requestUtility.getHttpRequestIDType();

			// The IMSI is added only when requests are identified by IMSI.
			if (idType == YFHttpRequestUtility.HTTP_REQUEST_ID_TYPE.HTTP_REQUEST_ID_TYPE_IMSI) {
				jsonProvisioningResult.put(IMSI, imsiValue);
			}

			// Example: a failure with initProv "no" keeps the address, a failure with initProv
			// "yes" omits it, and any success keeps it.
			if (shouldIncludeAddress(isSuccess, initProvValue)) {
				jsonProvisioningResult.put(PRIMARY_USER_ADDRESS, primaryUserAddressValue);
			}

			jsonProvisioningResult.put(MDN, mdnValue);
			jsonProvisioningResult.put(IMEI, imeiValue);
			jsonProvisioningResult.put(INIT_PROV, initProvValue);
			jsonProvisioningResult.put(IS_SUCCESS, isSuccessValue);

			if (!isSuccess) {
				// Only failed records carry errorReason, e.g. code 2009 gives "User not found".
				String errorReasonValue = getErrorReason(resultCode);

				jsonProvisioningResult.put(ERROR_REASON, errorReasonValue);
			}

			jsonProvisioningResult.put(USER_PROV_PREVIOUS_VERSION, userProvPreviousVersionValue);
			jsonProvisioningResult.put(SYSTEM_PROV_PREVIOUS_VERSION, systemProvPreviousVersionValue);
			jsonProvisioningResult.put(USER_PROV_CURRENT_VERSION, userProvCurrentVersionValue);
			jsonProvisioningResult.put(SYSTEM_PROV_CURRENT_VERSION, systemProvCurrentVersionValue);
			jsonProvisioningResult.put(PROV_ITEM_RESULTS, provItemResults);
			jsonProvisioningResult.put(TIMESTAMP, timestampValue);

			provisioningResult = jsonProvisioningResult.toString();
		} catch (Exception e) {
			YFLog.e(TAG, "Error trying to create provisioning result!");
			e.printStackTrace();
		}

		return provisioningResult;
	}

	/**
	 * Only a code of 0 is success; any other value, negative included, is failure.
	 */
	private boolean isSuccess(int resultCode) {
		boolean isSuccess;

		if (0 == resultCode) {
			isSuccess = true;
		} else {
			isSuccess = false;
		}

		return isSuccess;
	}

	private boolean shouldIncludeAddress(boolean isSuccess, String initProvValue) {
		return (isSuccess || (NO_VALUE.equals(initProvValue)));
	}

	private String getSuccessValue(boolean isSuccess) {
		String isSuccessValue;

		if (isSuccess) {
			isSuccessValue = YES_VALUE;
		} else {
			isSuccessValue = NO_VALUE;
		}

		return isSuccessValue;
	}

	private String getInitProvValue() {
		String initProvValue;

		// initProv is "no" once the calling app has an account set up, and "yes" otherwise.
		if (appRegistryCache.isAccountSetupForCallingApp()) {
			initProvValue = NO_VALUE;
		} else {
			initProvValue = YES_VALUE;
		}

		return initProvValue;
	}

	/**
	 * Stores at the first empty index; e.g. with _0 and _1 stored, the new record goes to
	 * YFICP_PROV_RESULT_2.
	 */
	private void writeProvisioningResult(String provisioningResult) {
		int nextProvisioningResultIndex = readNextProvisioningResultIndex();
		String key = getProvisioningResultKey(nextProvisioningResultIndex);

		dataManager.writeString(key, provisioningResult);
	}

	private int readNextProvisioningResultIndex() {
		int nextProvisioningResultIndex = STARTING_INDEX;

		// Reads one key per stored record and stops at the first key whose read returns null, so
		// the cost grows with the number of records.
		while (null != dataManager.readString(getProvisioningResultKey(nextProvisioningResultIndex), null)) {
			nextProvisioningResultIndex++;
		}

		return nextProvisioningResultIndex;
	}

	private String getProvisioningResultKey(int index) {
		return "YFICP_PROV_RESULT_" + index;
	}

	private String getErrorReason(int errorCode) {
		String errorReason;

		switch (errorCode) {
			case 2008:
				errorReason = "An allowed Network Interface was not available";
				break;
			case 2009:
				errorReason = "User not found";
				break;
			case 2012:
				errorReason = "Transient https failure";
				break;
			case 2013:
				errorReason = "Fatal https failure";
				break;
			case 2007:
				errorReason = "Mandatory config item(s) missing";
				break;
			// Unlisted codes keep their number in the text, e.g. 1001 gives "General failure
			// (client error code: 1001)".
			default:
				errorReason = "General failure (client error code: " + errorCode
						+ ")";
				break;
		}

		return errorReason;
	}
}
