package com.qualcomm.yagatta.core.icp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.core.accountmanagement.setup.YFAccountSetupFactory;
import com.qualcomm.yagatta.core.accountmanagement.setup.YFAccountSetupState;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFAppRegistryCache;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.services.YFDataManager;
import com.qualcomm.yagatta.osal.services.YFProvPrefsDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Maps a fixed set of named ICP preferences onto provisioning item ids held by ADKProv and
 * validates writes against per-key rules. It also keeps the prov version tags in the local data
 * store. Results are integer codes: 0 for success, 1005 for a bad argument, otherwise the code
 * carried by YFRuntimeException.
 */
public class YFInternalClientProvisioningPreferences
{
    private static final String TAG = "YFInternalClientProvisioningImpl";

    public static final String   INITIAL_PROV_VERSION   = "0";

    private static YFInternalClientProvisioningPreferences instance = null;

    private ADKProv                      adkProv;
    private YFAppRegistryCache           appRegistryCache;
    private YFAccountSetupState          accountSetupState;
    private HashMap<String, String>      preferenceToProvItemMap;
    private YFDataManager                dataManager;
    private Context                      context;

    protected YFInternalClientProvisioningPreferences(
        ADKProv adkProv,
        YFAppRegistryCache appRegistryCache,
        YFAccountSetupState accountSetupState,
        YFDataManager dataManager,
        Context context)
    {
        this.adkProv = adkProv;
        this.appRegistryCache = appRegistryCache;
        this.accountSetupState = accountSetupState;
        this.dataManager = dataManager;
        this.context = context;
        // The map is built last. validateKey and every get or set depend on it, so it must exist
        // before the instance is used.
        createPreferenceToProvIteMap();
    }

    /**
     * Creates one shared instance from YFCore.getContext() on the first call. Later calls return
     * that same instance.
     */
    public static YFInternalClientProvisioningPreferences getInstance()
    {
        if (null == instance)
        {
            Context context = YFCore.getContext();
            ADKProv adkProv = ADKProv.getInstance(context);
            YFAppRegistryCache appRegistryCache = YFAppRegistryCache.create();
            YFAccountSetupState accountSetupState = YFAccountSetupFactory.getInstance().getState();
            YFDataManager dataManager = YFDataManager.getInstance(context);
            instance = new YFInternalClientProvisioningPreferences(
                adkProv,
                appRegistryCache,
                accountSetupState,
                dataManager,
                context);
        }
        return instance;
    }

    /**
     * Gets value of the input preference
     * 
     * @param key preference being queried
     * @param value output value String
     * @return 0 on success
     *      1005 if key or value is null
     *      1010 if the key is not valid
     *      other error codes from the provisioning store on failure
     */
    public int getPreference(String key, YPParcelableString value)
    {
        int returnCode = 0;
        YFLog.v(TAG, "getPreference called for key: " + key);
        try 
        {
            validateKey(key);
            Validator.notNull(value, "value");
            
            // The map lookup cannot yield null here, because validateKey has already rejected keys
            // not in the map.
            value.value = adkProv.getString(preferenceToProvItemMap.get(key));
        } 
        catch (IllegalArgumentException e) 
        {
            // IllegalArgumentException becomes 1005. A YFRuntimeException keeps its own code, for
            // example 1010 from validateKey.
            returnCode = 1005;
        } 
        catch (YFRuntimeException re) 
        {
        	returnCode = re.getErrorCode();
        }
        
        return returnCode;
    }

    /**
     * Gets value of input preference
     * 
     * @param key
     * @return null if null is passed as key or error occurs for the
     *         input key
     */
    public String getPreference(String key)
    {
    	// Every nonzero code collapses to null, so callers cannot tell an unknown key from a store
    	// failure.
    	YPParcelableString parcelableValue = new YPParcelableString();
        String value = null;
    	int error = getPreference(key, parcelableValue);
    	if (0 == error)
    	{
    		value = parcelableValue.value;
    	}
        return value;
    }

    /**
     * Sets value for the input preference.
     * 
     * @param key Preference being changed
     * @param value new value for the preference
     * @return 0 on success <br/>
     *      1005 for invalid arguments <br/>
     *      2004 for feature enable toggle not allowed <br/>
     *      <br/>
     *      1042 if account setup is in progress <br/>
     *      1001 for general failure
     */
    public int setPreference(String key, String value)
    {
        int returnCode = 0;
        YFLog.v(
            TAG, 
            "setPreference called for key: " + key + 
            " and value: " + value);
        // Order is key check, value null check, account setup guard (1042), per-key value rules,
        // then the write. Nothing is written if any step before setProvItem throws.
        try
        {
            validateKey(key);
            Validator.notNull(value, "value");
            validateAccountSetupNotInProgress();
            validateValueForKey(key, value);
            setProvItem(preferenceToProvItemMap.get(key), value);
        } 
        catch (IllegalArgumentException e) 
        {
            returnCode = 1005;
        } 
        catch (YFRuntimeException re) 
        {
        	returnCode = re.getErrorCode();
        }
        return returnCode;
    }

	/**
	 * Validates the Internal Client Provisioning feature is 
	 * enabled before performing the requested operation. 
	 * Throws YFRuntimeException if feature is not enabled
	 */
	protected void validatefeatureEnable() 
	{		
		// Because isEnabled treats anything but "false" as on, an unreadable feature state (null)
		// passes this check.
		if (!isFeatureEnabled())
		{
			YFLog.e(TAG, "ICP feature is not enable");
			throw new YFRuntimeException(1037);
		}	
	}

    /**
	 * This API verifies that precondition for ICP feature enable is met.
	 * If not met, throw exception.
	 * 
	 */
    protected void validateICPPrecondition(String value) 
    {   
        // The 5.1 check runs for every value. A null value then throws NullPointerException. The
        // web service checks run only when enabling with the exact string "true".
        validate51OnlyEnv();
       
        if (value.equals("true"))
        {
          // Fails with 1013 unless item 2026 is exactly "v2" and item 2017 is true.
          boolean bWebApiVerV2 = (ADKProv.getProvString("2026").equals("v2"));
          boolean bWebServPresent = ADKProv.getProvBoolean("2017"); 
                 
          if ((!bWebServPresent) || (!bWebApiVerV2)) 
          {
            YFLog.e(TAG, "bWebApiVerV2: " + bWebApiVerV2 + " and bWebServPresent: " + bWebServPresent + " Precondition for ICP not satisfied");
            throw new YFRuntimeException(1013);
          }    
        }        
    }
    
	/**
	 * This API verifies that current env is 5.1 only env.
	 * If not met, throw exception.
	 * 
	 */
    protected void validate51OnlyEnv() 
    {
        boolean bIs51 = adkProv.isServerVersion_5_1_ONLY_Supported();
        if (!bIs51) 
        {
            YFLog.e(TAG, "This is not 5.1 env. Precondition for ICP not satisfied");
            throw new YFRuntimeException(1013);
        }             
    }
    /**
	 * Convenience API to check if ICP feature is 
	 * enabled or disabled. 
	 * 
	 * @return true    if feature is enabled
	 *         false   otherwise
	 */
    public boolean isFeatureEnabled()
    {
        // A null read, which is what any getPreference error yields, counts as enabled here.
        String featureState = getPreference("InternalClientProvisioning_FeatureState");
        return isEnabled(featureState);
    }

    /**
     * Convenience API to check if Group Membership retrieval through Internal Client Provisioning
     * is enabled or disabled.
     * 
     * @return true    if group membership retrieval is enabled
     *         false   otherwise
     */
    public boolean isGroupMembershipRetrivalByICPFeatureEnabled()
    {
        String featureState = getPreference("InternalClientProvisioning_GroupMembershipFeatureState");
        return isEnabled(featureState);
    }

    /**
     * @return The maximum number of outer loop retries, or 0 if the stored
     *         value is not a non-negative integer.
     */
    public int getOuterLoopMaximumRetries()
    {
        return getIntegerValueOfPreference(
            "InternalClientProvisioning_OuterLoopMaximumRetriesKey",
            0);
    }

    /**
     * @return The number of seconds to wait between outer loop retries, or 0
     *         if the stored value is not a non-negative integer.
     */
    public int getOuterLoopDelayBetweenRetriesSeconds()
    {
        return getIntegerValueOfPreference(
            "InternalClientProvisioning_OuterLoopDelayBetweenRetriesKey",
            0);
    }

    /**
     * Falls back to defaultValue when the preference is missing, unreadable or invalid. A null
     * read reaches Integer.parseInt, which throws NumberFormatException; that becomes 1038 and
     * then the default. Example: "-3" gives 0, "12" gives 12.
     */
    private int getIntegerValueOfPreference(String key, int defaultValue)
    {
        String preference = getPreference(key);
        int integerValue = defaultValue;
        try
        {
            integerValue = validatePostiveIntegerValue(preference);
        }
        catch (YFRuntimeException e)
        {
            integerValue = defaultValue;
        }

        return integerValue;
    }

    /**
     * The key set of this map is the whitelist for validateKey. A preference must be added here
     * before it can be read or set.
     */
    private void createPreferenceToProvIteMap()
    {
        preferenceToProvItemMap = new HashMap<String, String>();
        preferenceToProvItemMap.put(
            "InternalClientProvisioning_FeatureState", 
            "3051");        
        preferenceToProvItemMap.put(
            "InternalClientProvisioning_GroupMembershipFeatureState",
            "3060");
        preferenceToProvItemMap.put(
            "InternalClientProvisioning_IPAddress", 
            "3069");
        preferenceToProvItemMap.put(
            "InternalClientProvisioning_PortKey", 
            "3070");
        preferenceToProvItemMap.put(
            "InternalClientProvisioning_AllowedInterfaces",
            "3052");
        preferenceToProvItemMap.put(
            "InternalClientProvisioning_ApiKey", 
            "3007");
        preferenceToProvItemMap.put(
            "InternalClientProvisioning_SecretKey", 
            "3006");
        preferenceToProvItemMap.put(
            "InternalClientProvisioning_LoggingLevelKey",
            "2025");
        preferenceToProvItemMap.put(
            "InternalClientProvisioning_OuterLoopMaximumRetriesKey",
            "3055");
        preferenceToProvItemMap.put(
            "InternalClientProvisioning_OuterLoopDelayBetweenRetriesKey",
            "3056");        

    }

    /**
     * Keys without a branch here (address, port, API key, secret key) accept any non-null value.
     */
    private void validateValueForKey(String key, String value)
    {
		if ("InternalClientProvisioning_FeatureState".equals(key))
        {
			 validatefeatureStateValue(value);
			 // The toggle check reads the stored state before the new value is written, so it
			 // compares the old value against the new one.
			 validateFeatureStateToggleAllowed(value);
			 if (!isEnabled(value))
			 {
			     // Turning the feature off writes group membership "false" before the feature
			     // state itself is written. If that later write fails, group membership stays off.
			     disableGroupProvisioningOnFeatureStateDisabled();
			 }
        }
		else if ("InternalClientProvisioning_AllowedInterfaces".equals(key)) 
		{
			validateAllowedInterfacesValue(value);
		}	
		else if ("InternalClientProvisioning_LoggingLevelKey".equals(key))
		{
			validateLoggingLevelValue(value);
		}
		else if ("InternalClientProvisioning_OuterLoopMaximumRetriesKey".equals(key))
		{
			validatePostiveIntegerValue(value);
		}
		else if ("InternalClientProvisioning_OuterLoopDelayBetweenRetriesKey".equals(key))
		{
			validatePostiveIntegerValue(value);
		}
	    else if ("InternalClientProvisioning_GroupMembershipFeatureState".equals(key)) 
		{
			// Any value for the group membership state, including "false", is refused with 1037
			// unless the ICP feature is currently enabled.
			validatefeatureEnable();			
		}
    }

    private void validatefeatureStateValue(String value)
    {
        if (!"true".equals(value) && !"false".equals(value))
        {
            YFLog.e(TAG, "bad value: " + value);
            throw new YFRuntimeException(1038);
        }
    }

    private void validateAccountSetupNotInProgress()
    {
        if (accountSetupState.isInProgress())
        {
            throw new YFRuntimeException(1042);
        }
    }

    private void validateFeatureStateToggleAllowed(String value)
    {
        // Only the enabled-to-disabled transition is blocked (2004), and only when the calling app
        // already has an account set up. Enabling, or disabling an already disabled feature, is
        // allowed.
        boolean featureIsEnabled = isFeatureEnabled();
        boolean featureIsBeingDisabled = !isEnabled(value);
        boolean isAppRegistered = appRegistryCache
            .isAccountSetupForCallingApp();
        if (featureIsEnabled && featureIsBeingDisabled && isAppRegistered)
        {
            throw new YFRuntimeException(2004);
        }
    }

    private void disableGroupProvisioningOnFeatureStateDisabled()
    {
        setProvItem(
    		preferenceToProvItemMap.get("InternalClientProvisioning_GroupMembershipFeatureState"),
    		"false");
    }
    
    private boolean isEnabled(String featureState)
    {
    	// Case-insensitive: "FALSE" counts as off, while null, an empty string or any other text
    	// counts as on.
    	return !("false".equalsIgnoreCase(featureState));
    }
		
    private void validateAllowedInterfacesValue(String value)
    {
		// Matching is case-sensitive, so "WiFi" is rejected with 1038.
		if (!"cellular".equals(value) &&
			 !"wifi".equals(value) &&
			 !"wifiAndCellular".equals(value))
    	{
            throw new YFRuntimeException(1038);
        }
    }

    private void validateLoggingLevelValue(String value)
    {
        boolean invalid = false;
        try
        {
            int loggingLevel = Integer.parseInt(value);
            // Inclusive range 1 to 8. "0", "9", null or non-numeric text give 1038.
            if (loggingLevel < 1 ||
                loggingLevel > 8)
            {
                invalid = true;
            }
        }
        catch (NumberFormatException nfe)
        {
            invalid = true;
        }
        if (invalid)
        {
            throw new YFRuntimeException(1038);
        }
    }

    /**
     * Accepts zero as well as positive values and returns the parsed number. Negative numbers,
     * null, non-numeric text or values beyond int range give 1038.
     */
    private int validatePostiveIntegerValue(String value)
    {
        boolean throwRuntimeException = false;
        int parsedValue = 0;
        try
        {
            parsedValue = Integer.parseInt(value);
            if (parsedValue < 0)
            {
                throwRuntimeException = true;
            }
        }
        catch (NumberFormatException nfe)
        {
            throwRuntimeException = true;
        }

        if (throwRuntimeException)
        {
            throw new YFRuntimeException(1038);
        }
        return parsedValue;
    }

    /**
     * Writes a single item as an application-set parameter, processing ADK config items only. Any
     * nonzero store result is logged and reported as 1001, so the store's own code does not reach
     * the caller.
     */
    private void setProvItem(String provKey, String value)
    {
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put(provKey, value);
        int setParametersResult = adkProv
            .setParameters(
                parameters,
                null,
                ADKProv.ProcessProvCriteria.PROCESS_ADK_CONFIG_ITEMS_ONLY,
                YFProvPrefsDataManager.ProvisioningStorageType.APPLICATION_SET_PARAMETERS);

        if (0 != setParametersResult)
        {
            YFLog
                .e(
                    TAG,
                    "failure trying to set prov item:"
                        + provKey
                        + " with value:"
                        + value
                        + " error: "
                        + setParametersResult);
            throw new YFRuntimeException(1001);
        }
    }
    
    private void validateKey(String key)
    {
    	Validator.notNull(key, "key");
    	if (!preferenceToProvItemMap.containsKey(key))
    	{
    		String message = "key " + key + " not valid!";
    		YFLog.e(TAG, message);
    		throw new YFRuntimeException(1010, message);
    	}
    }

    /**
     * Read the user prov version tag from the local data store.
     * @return The local user prov version tag if it exists in the
     *         local data store. Otherwise returns the initial user version 
     *         tag.
     */
    public String readUserProvVersion()
    {
        // Returns INITIAL_PROV_VERSION ("0") when nothing has been stored yet.
        String userProvVersion = dataManager.readString(
            "YFICP_USER_PROV_VERSION",
            INITIAL_PROV_VERSION);

        YFLog.v(
            TAG, 
            "readUserProvVersion returning: " + userProvVersion);
    	return userProvVersion;
    }

    /**
     * Read the system prov version tag from the local data store.
     * @return The local system prov version tag if it exists in the
     *         local data store. Otherwise returns the initial version 
     *         tag.
     */
    public String readSystemProvVersion()
    {
        String systemProvVersion = dataManager.readString(
            "YFICP_SYSTEM_PROV_VERSION",
            INITIAL_PROV_VERSION);

        YFLog.v(
            TAG, 
            "readSystemProvVersion returning: " + systemProvVersion);
        return systemProvVersion;
    }

    /**
     * Read the group prov version tag from the local data store.
     * @return The local group prov version tag if it exists in the
     *         local data store. Otherwise returns the initial version 
     *         tag.
     */
    public String readGroupProvVersion()
    {
        String groupProvVersion = dataManager.readString(
            "YFICP_GROUP_PROV_VERSION",
            INITIAL_PROV_VERSION);

        YFLog.v(
            TAG, 
            "readGroupProvVersion returning: " + groupProvVersion);
        return groupProvVersion;
    }

    /**
     * Write the user prov version to the local data store,
     * keeping the current one as the previous version.
     * @param userProvVersion String representing the user prov version
     *                        to be stored.
     */
    public void writeUserProvVersion(String userProvVersion)
    {
        YFLog.v(
            TAG, 
            "writeUserProvVersion called for: " + userProvVersion);
        // The current value must be read before it is overwritten. Example: with "4" stored,
        // writing "5" leaves previous "4" and current "5". If this first write fails nothing
        // changes. If the second fails, previous already holds the old current value.
        writeString("YFICP_PREVIOUS_USER_PROV_VERSION", readUserProvVersion());
        writeString("YFICP_USER_PROV_VERSION", userProvVersion);
    }

    /**
     * Write the system prov version to the local data store,
     * keeping the current one as the previous version.
     * @param systemProvVersion String representing the system prov version
     *                        to be stored.
     */
    public void writeSystemProvVersion(String systemProvVersion)
    {
        YFLog.v(
            TAG, 
            "writeSystemProvVersion called for: " + systemProvVersion);
        // Same read-before-overwrite order as writeUserProvVersion.
        writeString(
            "YFICP_PREVIOUS_SYSTEM_PROV_VERSION", 
            readSystemProvVersion());
        writeString("YFICP_SYSTEM_PROV_VERSION", systemProvVersion);
    }

    /**
     * Write the group prov version to the local data store.
     * @param groupProvVersion String representing the group prov version
     *                         to be stored.
     */
    public void writeGroupProvVersion(String groupProvVersion)
    {
        YFLog.v(
            TAG, 
            "writeGroupProvVersion called for: " + groupProvVersion);
        // Group versions keep no previous value, unlike user and system versions.
        writeString("YFICP_GROUP_PROV_VERSION", groupProvVersion);
    }

    /**
     * Get the previous prov version.
     * @return The previous prov version.
     */
    public String readPreviousUserProvVersion()
    {
    	// Returns "0" if no user version has ever been replaced.
    	String previousUserProvVersion = dataManager.readString(
            "YFICP_PREVIOUS_USER_PROV_VERSION",
            INITIAL_PROV_VERSION);

        YFLog.v(
            TAG, 
            "readPreviousUserProvVersion returning: " + previousUserProvVersion);
        return previousUserProvVersion;
    }

    /**
     * Get the previous system prov version.
     * @return The previous system prov version.
     */
    public String readPreviousSystemProvVersion()
    {
        String previousSystemProvVersion = dataManager.readString(
            "YFICP_PREVIOUS_SYSTEM_PROV_VERSION",
            INITIAL_PROV_VERSION);

        YFLog.v(
            TAG, 
            "readPreviousSystemProvVersion returning: " + previousSystemProvVersion);
        return previousSystemProvVersion;
    }

    private void writeString(String key, String value)
    {

        // A false result from the store becomes YFRuntimeException 1001, which the write methods
        // pass on to their callers.
        if (!dataManager.writeString(key, value))
        { 
            YFLog.e(TAG,
                "failed to write key, value of: " +
                key +
                ", " +
                value);
            throw new YFRuntimeException(1001);
        }
    }
    
    /**
     * Determine if an allowed network interface is available.
     * @return true  if an allowed network is available
     *         false if there is no allowed network available
     */
    public boolean allowedNetworkInterfaceIsAvailable()
    {
        boolean allowedNetworkInterfaceIsAvailable = false;
        String allowedInterfaces = getPreference("InternalClientProvisioning_AllowedInterfaces");

        // A null or unrecognized preference leaves the result false, so no network is treated as
        // allowed.
        if ("cellular"
            .equals(allowedInterfaces))
        {
            allowedNetworkInterfaceIsAvailable = isCurrentNetworkMobile();
        }
        else if ("wifi"
                .equals(allowedInterfaces))
        {
            allowedNetworkInterfaceIsAvailable = isCurrentNetworkWifi();
        }
        else if ("wifiAndCellular"
                .equals(allowedInterfaces))
        {
            allowedNetworkInterfaceIsAvailable = isCurrentNetworkMobile() ||
                                                 isCurrentNetworkWifi();
        }

        YFLog.v(TAG, "allowedNetworkInterfaceIsAvailable returing " + allowedNetworkInterfaceIsAvailable);
        return allowedNetworkInterfaceIsAvailable;
    }
    
    private boolean isCurrentNetworkMobile()
    {
    	// An active network of any of these types counts as cellular.
    	Integer [] mobileNetworkTypes =
    	{
    		ConnectivityManager.TYPE_MOBILE,
    		ConnectivityManager.TYPE_MOBILE_DUN,
    		ConnectivityManager.TYPE_MOBILE_HIPRI,
    		ConnectivityManager.TYPE_MOBILE_MMS,
    		ConnectivityManager.TYPE_MOBILE_SUPL
    	};
    	
    	boolean isCurrentNetworkMobile = isCurrentNetworkOneOfThese(mobileNetworkTypes);
    	YFLog.v(TAG, "isCurrentNetworkMobile returning " + isCurrentNetworkMobile);
    	return isCurrentNetworkMobile;
    }
    
    public boolean isCurrentNetworkWifi()
    {
        Integer [] wifiNetworkTypes =
        {
            ConnectivityManager.TYPE_WIFI
        };
                
        boolean isCurrentNetworkWifi = isCurrentNetworkOneOfThese(wifiNetworkTypes);
        YFLog.v(TAG, "isCurrentNetworkWifi returning " + isCurrentNetworkWifi);
        return isCurrentNetworkWifi;
    }
    
    /**
     * Only the currently active network is checked. With no active network the result is false.
     * Each int type is autoboxed, so contains compares by value.
     */
    private boolean isCurrentNetworkOneOfThese(Integer [] networks)
    {
        boolean isCurrentNetworkMobile = false;
        ConnectivityManager conMgr = 
            (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (null != activeNetwork)
        {
        	int activeNetworkType = activeNetwork.getType();
        	ArrayList<Integer> networksList = new ArrayList<Integer>(Arrays.asList(networks));
        	YFLog.v(TAG, "activeNetworkType: " + activeNetworkType);
        	isCurrentNetworkMobile = networksList.contains(activeNetworkType);
        }
        return isCurrentNetworkMobile;
    }
}
