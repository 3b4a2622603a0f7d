/*
 * Gathers provisioning items from several sources into one ordered key-to-value map and applies
 * each item either to the ADK config-item manager or to the PIC provisioning layer (Prov). It also
 * runs a provisioning session through a state machine: take the service offline, wait for an
 * OFFLINE registration event, start Prov, wait for an update-start event, accept PIC parameters,
 * then end the session. Two 10-second timers turn a missing event into a failure report. A reset
 * session clears stored account data and reloads defaults. Outcomes go to an internal listener or,
 * through a main-looper Handler, as intents to the calling package.
 */
package com.qualcomm.yagatta.core.adkprov;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.prov.QCIProvResponseCodeType;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMode;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.accountmanagement.postsetup.AccountPostSetupState;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFAppRegistryCache;
import com.qualcomm.yagatta.core.datamanager.YFSharedPreferences;
import com.qualcomm.yagatta.core.icp.YFGroupInfo;
import com.qualcomm.yagatta.core.icp.YFICPGroupManager;
import com.qualcomm.yagatta.core.mediashare.receiver.YFMimePreferences;
import com.qualcomm.yagatta.core.ptt.callrestriction.YFCallRestrictionManager;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfig;
import com.qualcomm.yagatta.core.servicemanager.prov.Prov;
import com.qualcomm.yagatta.core.servicemanager.prov.ProvEvent;
import com.qualcomm.yagatta.core.servicemanager.prov.ProvEventListener;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEvent;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEventListener;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.notifier.OSALCommon;
import com.qualcomm.yagatta.osal.services.YFDataManager;
import com.qualcomm.yagatta.osal.services.YFProvPrefsDataManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class contains application APIs provided for configuring ADK.
 */

public class ADKProv implements ProvEventListener ,RegManagerEventListener
{
   /**
    * Log tag used by every log call in the class.
    */
   private static final String TAG = "YFADKProv";

    /**
     * Key under which processProvisioningParams stores the ECNS config file name taken from the
     * vocoder processor.
     */
    private static final String QUARTET_FILE_LOCATION_PIC_PROV_ITEM = "4008";
    /**
     * Delay in milliseconds for both fallback timers, the wait for OFFLINE and the wait for
     * update-start.
     */
    private static final int TIMEOUT = 10000;
    /**
     * Accumulates items from every source in read order; putAll from a later source replaces the
     * value of an existing key but keeps its first position. It is cleared at the start of each
     * loadConfig, and getProvItemsReadMap hands out this same instance.
     */
    protected LinkedHashMap<String, String> provItemsReadMap = new LinkedHashMap<String, String>();
    /**
     * VocoderConfigProcessor object
     */
    private VocoderConfigProcessor vocoderConfigProcessor = null;
    /**
     * Built anew on every loadConfig call from the asset "adkconfig.dat".
     */
    private ADKProvSource mainProvConfig = null;

    /**
     * External filesystem source that is read only when canOverrideProv allows it.
     */
    private ADKProvSource overrideProvConfig = null;

    private YFProvDataReader provDataReader = null;

    /**
     * Static, yet assigned only in the public constructor, so the static getProv* getters need an
     * ADKProv to have been built first.
     */
    protected static ConfigItemManager ciManager = null;

    /**
     * The three persistent stores: values set through setParameters by apps, ICP user items and
     * ICP system items; getProvPrefStorage picks one by storage type.
     */
    protected YFProvPrefsDataManager appProvPrefsStorage = null;
    protected YFProvPrefsDataManager icpUserProvPrefsStorage = null;
    protected YFProvPrefsDataManager icpSystemProvPrefsStorage = null;
    /**
     * Singleton slot filled lazily by getInstance.
     */
    private static ADKProv mInstance = null;
    private  Prov prov = null;
    private RegManager regManager = null;
    boolean bStartProvWaitingForOfflineEvent = false; 
    private String packageName = "";
    /**
     * Current step of the provisioning state machine; readyToStartProvisioning and
     * readyForPICProvisioning both test it.
     */
    private YFProvisioningInternalState startProvisioningState = YFProvisioningInternalState.YF_PROVISIONING_NOT_IN_PROGRESS;
    private YFICPGroupManager grpManager = null;
    
    /**
     * Protected accessor that the readiness checks and event handlers read the state through.
     */
    protected YFProvisioningInternalState getStartProvisioningState()
    {
        return startProvisioningState;
    }
    
    /**
     * Written by the OFFLINE handler and read by the offline fallback task, which may already be
     * running when the timer is cancelled; the flag stops that task from reporting failure.
     */
    private boolean bOfflineEventReceivedInTime = false;

    /**
     * Chosen by startProvisioning; decides whether update-start triggers a reset and whether
     * events go to the internal listener or to the app.
     */
    private ProvisioningType provisioningType = ProvisioningType.ADKPROV_PROVISIONING_UNKNOWN;
    /**
     * Created eagerly so the first cancel() in each fallback method has an object to act on.
     */
    private Timer mClientOfflineFallBackTimer = new Timer();
    private Timer mEventUpdateStartFallBackTimer = new Timer();

    /**
     * Returns 0 and keeps the listener only when no session is running; during a session it
     * returns 1041 and keeps the previous listener.
     */
    public int registerInternalListener(ProvEventListener provEventListener)
    {
      int    result;

      if(readyToStartProvisioning())
      {
        this.internalListener = provEventListener;
        result = 0;
      }
      else
      {
        result = 1041;
      }
      YFLog.determineLogLevelAndLog(TAG,result,"registerInternalListener");

      return result;
    }

    /**
     * Clears the listener only when the argument is the very object registered, so a stale
     * listener cannot remove a newer one.
     */
    public void deregisterInternalListener(ProvEventListener provEventListener)
    {
        if (internalListener == provEventListener) {
            internalListener = null;
        }
    }

    public ProvisioningType getProvisioningType()
    {
        return provisioningType;
    }
    public void setProvisioningType(ProvisioningType provType)
    {
        this.provisioningType = provType;
    }

    /**
     * The first call's context is used for construction; later calls ignore their argument.
     */
    public static ADKProv getInstance(Context context)
    {
        if (mInstance == null)
        {
            mInstance = new ADKProv(context);
        }

        return mInstance;
    }

    /**
     * Reads legacy files (upgrade case without ICP values), then the main asset, then the optional
     * override file, then stored app, ICP user, ICP system and ICP group items. Later sources win
     * on duplicate keys, and the merged map is then applied under the given criteria. Returns
     * false only when nothing was read; per-item failures do not change the result.
     */
    public boolean loadConfig(Context context, ProcessProvCriteria processProvCriteria)
    {
        boolean bRet = true;

        mainProvConfig = getMainProvConfig();
        overrideProvConfig = getOverrideProvConfig();

        // Both the read map and the config manager's validated items are emptied so a reload
        // starts from nothing.
        provItemsReadMap.clear();
        ciManager.clearValidatedProvItems();

        boolean bUpgradedBuild = false;

        // Legacy files are read first, so any later source with the same key replaces their
        // values.
        bUpgradedBuild = checkIfUpgradedBuild(context);
        if (bUpgradedBuild)
        {
            // Once any ICP version is stored, the legacy files are skipped because the ICP values
            // loaded later already stand in for them.
            boolean bICPParamsPresent = checkIfICPParamsArePresent(context);
            if (!bICPParamsPresent) {
                readLegacyConfigs();
            }
            else {
                YFLog.i(TAG, "ICP Params are present. DO NOT read the legacy config files.");
            }
        }

        YFLog.i(TAG, "Reading main config file now");
        // canOverrideProv below looks up its flag in the map filled here, so the main file must be
        // read before that check.
        provDataReader.readConfig(mainProvConfig, provItemsReadMap);

        if (canOverrideProv())
        {
            YFLog.i(TAG, "Reading over ride config file now");
            provDataReader.readConfig(overrideProvConfig, provItemsReadMap);
        }
        else
        {
            YFLog.w(TAG, "Over-riding by external file not permitted!!");
        }
        // Stored items are merged after the files, so values set by apps or ICP override file
        // values for the same key.
        loadAppProvisionedItemsInReadMap();
        loadICPProvisionedUserItemsInReadMap();
        loadICPProvisionedSystemItemsInReadMap();
        loadICPProvisionedGroupItemsInReadMap();

        if (provItemsReadMap.size() > 0)
        {
            // provisioning params read from the data reader. Introduced to handle values read from shared preferences
            Bundle failedProvItems = new Bundle();
            // The failure bundle is local, so per-item errors here are only logged.
            processProvisioningParams(provItemsReadMap, failedProvItems, processProvCriteria, true);
        }
        else
        {
            // Interesting case. shouldnt come here. We always read from some resource/file
            YFLog.e(TAG, "No provisioning parameters found.");
            bRet = false;
        }

        return bRet;
    }

    /**
     * Looks up item "164" in the ICP system store first, then the cached mNetworkInterfaceMask,
     * then PIC, caching the PIC value; returns null when none has it.
     */
    protected String getNetworkInterfaceMaskString()
    {
        String networkIntfMask = null;

        LinkedHashMap<String, String> icpSysItems = getICPProvisionedSystemItems();
        networkIntfMask = icpSysItems.get("164");
        // An ICP value is never cached, so a later change to the ICP system store is seen on the
        // next call.
        if (null == networkIntfMask)
        {
            if (null != mNetworkInterfaceMask)
            {
                networkIntfMask = mNetworkInterfaceMask;
            }
            else
            {
                YPParcelableString intfMaskString = new YPParcelableString();

                int retCode = getPicProvItem("164", intfMaskString);
                if (0 == retCode)
                {
                    // Only a successful PIC read is cached; later calls then skip PIC even if its
                    // value changes.
                    networkIntfMask = mNetworkInterfaceMask = intfMaskString.value;
                }
            }
        }
        YFLog.i(TAG, "Network interface mask string is: "+networkIntfMask);

        return networkIntfMask;
    }

    /**
     * Turns the mask string into an int; for example "0x1A" becomes 26 in base 16 and "12" becomes
     * 12. A missing or unparsable string, or one outside the int range, gives -1.
     */
    public int getNetworkInterfaceMask()
    {
        int maskValue = -1;
        String networkIntfMask = getNetworkInterfaceMaskString();

        if (null != networkIntfMask)
        {
            String networkIntfMaskItem = new String(networkIntfMask);
            try
            {
                networkIntfMaskItem = networkIntfMaskItem.trim();

                // Only the prefix is stripped; text such as "1A" without "0x" goes to the decimal
                // parse and fails, giving -1.
                if ( networkIntfMaskItem.startsWith("0x") ||
                     networkIntfMaskItem.startsWith("0X")
                   )
                {
                    networkIntfMaskItem = networkIntfMaskItem.substring(2) ;
                    maskValue = Integer.parseInt(networkIntfMaskItem, 16);
                }
                else
                {
                    maskValue = Integer.parseInt(networkIntfMaskItem);
                }
            }
            catch (Exception e)
            {
                YFLog.e(TAG, "Exception in parsing string to number: "+e.getMessage());
            }
        }

        YFLog.i(TAG, "Network interface mask value is: "+maskValue);
        return maskValue;
    }

    /**
     * Converts stored user choices into PIC items; each choice is used only when its key is
     * present. The collected map is handed to prov.addProvItemsToParse and is not applied here.
     */
    public void addUserPreferenceProvItems()
    {
        YFDataManager accountPrefs = YFDataManager.getInstance(YFCore.getContext());

        LinkedHashMap<String, String> userPrefsItems = new LinkedHashMap<String, String>();

        // Check if user has enabled celular data for ADK use.
        if (accountPrefs.contains("YF_USER_PREFERENCE_CELLULAR"))
        {
            boolean bEnableCellularService = accountPrefs.readBool("YF_USER_PREFERENCE_CELLULAR");
            String networkIntfMask = null ;

            // When cellular use is on, the existing mask string is passed on unchanged, in
            // whatever hex or decimal form it was stored.
            if (bEnableCellularService)
            {
                // Get any externally set value of the network interface mask
                networkIntfMask = getNetworkInterfaceMaskString();
            }
            else
            {
                // Get any externally set value of the network interface mask, then clear the cellular bits.
                int mask = getNetworkInterfaceMask();
                // Skipped when no mask could be read or parsed, so item "164" is then left out of
                // the map.
                if (-1 != mask)
                {
                    // The three ANDs clear bits 0, 1 and 4 and, since each mask is 8 bits wide,
                    // every bit above bit 7. For example 0x1f becomes 0x1e, then 0x1c, then 0xc,
                    // stored as "0xc".
                    mask  =  mask & 0x000000fe;
                    mask  =  mask & 0x000000fd;
                    mask =  mask & 0x000000ef;
                    networkIntfMask= "0x" + Integer.toString(mask, 16);
                }
            }

            if (null != networkIntfMask )
            {
                YFLog.i(TAG, "Network interface mask to prov items: "+networkIntfMask);
                userPrefsItems.put("164", networkIntfMask);
            }
        }

        // Check if user has selected any explicit preferred network.
        if (accountPrefs.contains("YF_USER_PREFERRED_NETWORK"))
        {
            String  userPreferredNetwork = null;
            // The default is null, so a key stored without a string value leaves the
            // preferred-network step skipped.
            userPreferredNetwork = accountPrefs.readString("YF_USER_PREFERRED_NETWORK",
                                                                      userPreferredNetwork);

            if (null != userPreferredNetwork)
            {
                int retCode = 1001 ;
                YPParcelableString netMaskString = new YPParcelableString();

                // The base value for "427" comes from the ICP system store if set there, otherwise
                // from PIC; without a base the user choice is dropped.
                LinkedHashMap<String, String> icpSysItems = getICPProvisionedSystemItems();
                // Read pre-existing value of the preferred network item
                String networkPref = icpSysItems.get("427");
                if (null == networkPref )
                {
                    retCode = getPicProvItem("427", netMaskString);
                    if (0 == retCode)
                    {
                        networkPref = netMaskString.value;
                    }
                }


                if (null != networkPref)
                {
                    // ClientConfig merges the base preference with the user's choice into
                    // netMaskString; "427" is added only when that merge returns 0.
                    retCode = ClientConfig.getInstance().getCombinedNetworkPreference(networkPref, userPreferredNetwork,   netMaskString);
                    if (0 == retCode)
                    {
                        userPrefsItems.put("427", netMaskString.value);
                    }
                }

            }
        }

        if (accountPrefs.contains("YF_USER_ENABLE_WIFI_NETWORK"))
        {
            // Put value for the Wi-Fi network item based on user preference.
            userPrefsItems.put("4003",
                               Boolean.toString(accountPrefs.readBool("YF_USER_ENABLE_WIFI_NETWORK")));
        }

        // Each of these preferences maps a boolean to one item id as a "true" or "false" string.
        if (accountPrefs.contains("USER_PREFERENCE_HPT"))
        {
            userPrefsItems.put("1010",
                               Boolean.toString(accountPrefs.readBool("USER_PREFERENCE_HPT")));
        }
        
        if (accountPrefs.contains("USER_PREFERENCE_DDTM"))
        {
            userPrefsItems.put("5",
                               Boolean.toString(accountPrefs.readBool("USER_PREFERENCE_DDTM")));
        }
        
        if(accountPrefs.contains("BLOCK_TUNEAWAY"))
        {
            userPrefsItems.put("4113",
                               Boolean.toString(accountPrefs.readBool("BLOCK_TUNEAWAY")));
        }

        // The same QoS choice drives two items, "9" and "436".
        if(accountPrefs.contains("ENABLE_QOS_RESERVATION"))
        {  
            userPrefsItems.put("9", Boolean.toString(accountPrefs.readBool("ENABLE_QOS_RESERVATION")));
            userPrefsItems.put("436", Boolean.toString(accountPrefs.readBool("ENABLE_QOS_RESERVATION")));
        }
        
        prov.addProvItemsToParse(userPrefsItems);

    }
    /**
     * Both versions default to "0" when unset, so ICP values count as present as soon as either
     * version has been stored.
     */
    private boolean checkIfICPParamsArePresent(Context context)
    {
        YFDataManager dataManager = YFDataManager.getInstance(context);

        String userProvVersion = readUserProvVersion(dataManager);
        String systemProvVersion = readSystemProvVersion(dataManager);

        if ((userProvVersion.equals("0")) && (systemProvVersion.equals("0"))) {
            YFLog.v(TAG, "ICP Params are NOT in so far.");
            return false;
        }
        else {
            YFLog.v(TAG, "ICP Params are in already.");
            return true;
        }
    }

    public String readUserProvVersion(YFDataManager dataManager)
    {
        String userProvVersion = dataManager.readString("YFICP_USER_PROV_VERSION" , "0");
        YFLog.v(TAG, "readUserProvVersion returning: "+userProvVersion);
        return userProvVersion;
    }

    public String readSystemProvVersion(YFDataManager dataManager)
    {
        String systemProvVersion = dataManager.readString("YFICP_SYSTEM_PROV_VERSION" , "0");
        YFLog.v(TAG, "readSystemProvVersion returning: "+systemProvVersion);

        return systemProvVersion;
    }

    protected void readLegacyConfigs()
    {
        YFLog.w(TAG, "This is upgraded build. Read legacy configs.");
        ADKProvSource mainProvConfig_legacy = getMainProvConfig_Legacy();
        ADKProvSource overrideProvConfig_legacy = getOverrideProvConfig_Legacy();

        YFLog.i(TAG, "Reading main legacy config file now");
        provDataReader.readConfig(mainProvConfig_legacy, provItemsReadMap);

        if (canOverrideProv())
        {
            YFLog.i(TAG, "Reading legacy over ride config file now");
            provDataReader.readConfig(overrideProvConfig_legacy, provItemsReadMap);
        }
        else
        {
            YFLog.w(TAG, "Legacy Over-riding by external file not permitted!!");
        }

    }

    /**
     * Decides whether legacy config files should be read. A stored upgrade flag returns true at
     * once; otherwise a set-up account whose post-setup state is ALL_REQUESTS_COMPLETE but which
     * is not marked active is treated as upgraded. Also refreshes packageName as a side effect.
     */
    protected boolean checkIfUpgradedBuild(Context context)
    {
        boolean bUpgradedBuild = false;
        packageName = YFUtility.getCallingAppPackageName(context);


        boolean bAccountSetup = YFAppOwnershipUtility.isAccountSetup(packageName);

        YFDataManager dataManager = YFDataManager.getInstance(context);

        // Once the flag has been written true, every later call takes this early return.
        bUpgradedBuild = dataManager.readBool("YF_UPGRADE_FROM_LEGACY", false);
        if (bUpgradedBuild)
        {
            YFLog.i(TAG, "This is upgrade scenario already.");
            return bUpgradedBuild;
        }

        // The stored int is used as an index into AccountPostSetupState.values(); IDLE's ordinal
        // is the default when nothing is stored.
        int postSetupStateInt = dataManager.readInt("ACCOUNT_POST_SETUP_STATE", AccountPostSetupState.IDLE.ordinal());

        AccountPostSetupState postSetupStateStr =
                            AccountPostSetupState.values()[postSetupStateInt];
        boolean bIsAccActive = dataManager.readBool(
                                                             "ACCOUNT_ACTIVE",
                                                             false);

        YFLog.i(TAG,"isAccountSetup : "+bAccountSetup);
        YFLog.i(TAG,"postSetupState : "+postSetupStateStr);
        YFLog.i(TAG,"bIsAccActive : "+bIsAccActive);

        if (bAccountSetup && postSetupStateInt == AccountPostSetupState.ALL_REQUESTS_COMPLETE.ordinal())
        {
            if (!bIsAccActive)
            {
                YFLog.i(TAG, "This is upgrade scenario. Lets have the shared prefs for that");
                // The value returned by the write becomes the method's result, not a fixed true.
                bUpgradedBuild = dataManager.writeBool("YF_UPGRADE_FROM_LEGACY", true);
            }
            else
            {
                YFLog.i(TAG, "Account already activated. This is NOT upgrade scenario.");
            }
        }

        return bUpgradedBuild;
    }

    /**
     * True only when a source already read holds READ_ADK_PROV_DATA_FROM_FS as "true" in any
     * letter case; it gates the filesystem override reads.
     */
    private boolean canOverrideProv()
    {
        // if external file on file system is allowed to override the contents, then read the external
        // file also. if external over-riding file is not present then it is OK. canOverrideProv is to
        // make sure that for un-authorized app/process taking advantage of over-write is avoided.
        // it is also assumed that the external over-riding file has same file id.

        String readFromFS = provItemsReadMap.get("READ_ADK_PROV_DATA_FROM_FS");
        if ((null != readFromFS) && (readFromFS.equalsIgnoreCase("true")))
        {
            return true;
        }
        return false;
    }

    /**
     * The four getters build the sources for the two file pairs; being protected, a subclass can
     * substitute them.
     */
    protected ADKProvSource getOverrideProvConfig()
    {
        return new ADKProvSource(ADKProvConstants.ADKCONFIG_FS_PATH,PROV_FILE_LOCATION.FILESYSTEM);
    }

    protected ADKProvSource getMainProvConfig()
    {
        return new ADKProvSource("adkconfig.dat",PROV_FILE_LOCATION.ASSET);
    }

    protected ADKProvSource getOverrideProvConfig_Legacy()
    {
        return new ADKProvSource(ADKProvConstants.ADKCONFIG_LEGACY_FS_PATH,PROV_FILE_LOCATION.FILESYSTEM);
    }

    protected ADKProvSource getMainProvConfig_Legacy()
    {
        return new ADKProvSource("adkconfig_legacy.dat",PROV_FILE_LOCATION.ASSET);
    }

    /**
     * Applies every key, trimmed, that passes the criteria filter. ADK items go to the config
     * manager and the rest to PIC, and each failure is recorded in failedProvItems as key to error
     * code. Returns 0 only when nothing was skipped or failed, else 1001.
     */
    public int processProvisioningParams(Map<String, String> provItemsToParse,
                                         Bundle failedProvItems, ProcessProvCriteria processProvCriteria,
                                         boolean bInternalProvisioning)
    {

        // The vocoder configuration is reloaded on every call, and its ECNS file name is placed in
        // the shared read map, not in the map being processed.
        vocoderConfigProcessor.loadConfiguration();
        provItemsReadMap.put(QUARTET_FILE_LOCATION_PIC_PROV_ITEM, vocoderConfigProcessor.getECNSConfigFilename());

        int finalRet = 0;
        int provItemsSkippedDueToCriteria = 0;
        if (provItemsToParse != null && provItemsToParse.size() > 0)
        {
            Set<String> keys = provItemsToParse.keySet();

            int err;

            if (keys != null)
            {
                Iterator<String> it = keys.iterator();
                while (it.hasNext())
                {
                    String provKey = it.next();
                    // Only the trimmed key is used afterwards, for the filter, the value lookup
                    // and the failure bundle.
                    provKey = provKey.trim();

                    // A skipped item is recorded with code 1020, so callers can tell criteria
                    // skips from real failures.
                    if (!isProvItemProcessesable(provKey, processProvCriteria))
                    {
                        finalRet = 1001;
                        ++provItemsSkippedDueToCriteria;
                        failedProvItems.putInt(provKey, 1020);
                        continue;
                    }

                    String provValue = provItemsToParse.get(provKey);

                    // bInternalProvisioning is passed on to PIC and is true for loads from files
                    // and stores, false for setParameters.
                    err = processSingleProvParam(provKey, provValue, bInternalProvisioning);
                    if (err != 0)
                    {
                        finalRet = 1001;

                        if (failedProvItems != null)
                        {
                            failedProvItems.putInt(provKey, err);
                            YFLog.e(TAG, "Failed to set " + provKey + " = " + YFUtility.getPasswordValueIfPresentInProvForLogging(provKey, provValue));
                        }
                    }
                }
            }
        }
        else
        {
            YFLog.w(TAG, "No prov items to parse.");
        }

        // The second figure subtracts the skip count from the bundle size, since skips and
        // failures share the same bundle.
        YFLog.i(TAG, "Prov Items: Number of items passed in: " +provItemsToParse.size());
        YFLog.i(TAG, "            Number of items skipped because they did not meet critera: "+provItemsSkippedDueToCriteria);
        YFLog.i(TAG, "            Number of other failures: "+(failedProvItems.size()-provItemsSkippedDueToCriteria));

        if (finalRet == 0)
        {
            YFLog.i(TAG, "Provisioning parameters did not fail.");
        }
        else // provisioning did have failure.
        {
            if (failedProvItems != null)
            {
                YFLog.e(TAG, "Out Of "+provItemsToParse.size()+", failed items (key=YPError) are "+failedProvItems.size());
                YFUtility.printFailedProv(TAG, failedProvItems, 1001);
            }
        }

        return finalRet;
    }

    /**
     * Reads PIC logging level item "233" through getParameter and applies it to QAAL logging; a
     * non-integer value is logged and ignored.
     */
    public void processQAALLoggingLevel() {
        YPParcelableString outParcelableString = new YPParcelableString();
        YFLog.i(TAG, "Getting pic logging level");
        int iRet = getParameter("233", outParcelableString);
        if (iRet == 0) {
            try {
            int picLoggingLevel = Integer.parseInt(outParcelableString.value);
            YFLog.i(TAG, "Setting QAAL logging level to " + picLoggingLevel);
            // set the PIC logging level
            QAALLog.setLogLevel(TAG, picLoggingLevel);
            } catch (NumberFormatException e) {
                YFLog.e(TAG, "PIC logging level value is not integer " + outParcelableString.value);
            }
        } else {
            YFLog.e(TAG, "Filed to get PIC logging level");
        }
    }

    /**
     * Routes one item by key: items known to the config manager are set there, all others go to
     * PIC; returns the chosen setter's code.
     */
    private int processSingleProvParam(String key, String value, boolean bInternalProvisioning)
    {
        int ret = 0;

        if (ciManager.isADKConfigItem(key))
        {
            ret = ciManager.setADKProvEntry(key, value);
        }
        else
        {
            ret = prov.setPicProvEntry(key, value, bInternalProvisioning);
        }

        if (ret !=  0)
        {
            YFLog.e(TAG,"prov key "+key+" failed to set value as "+value);
        }

        return ret;
    }

    private void loadAppProvisionedItemsInReadMap()
    {
        LinkedHashMap<String, String> prefsProvDataMap = getAppProvisionedItems();
        addParametersToReadMap(prefsProvDataMap, "\"setParameters\" API");
    }

    private void loadICPProvisionedUserItemsInReadMap()
    {
        LinkedHashMap<String, String> prefsProvDataMap = getICPProvisionedUserItems() ;
        addParametersToReadMap(prefsProvDataMap, "icp user parameters");
    }

    private void loadICPProvisionedSystemItemsInReadMap()
    {
        LinkedHashMap<String, String> prefsProvDataMap = getICPProvisionedSystemItems() ;
        addParametersToReadMap(prefsProvDataMap, "icp system parameters");
    }

    /**
     * ICP group memberships are turned into provisionable key/value items before merging, so group
     * items take part in the same filter and apply steps as plain items.
     */
    private void loadICPProvisionedGroupItemsInReadMap()
    {
        YFLog.i(TAG, "Loading ICP Groups into read map");
        LinkedHashMap<String, String> icpGroups;
		LinkedHashMap<String, YFGroupInfo> groups;
		groups = YFICPGroupManager.getCurrentGroupMembershipProvItems_Static();
		icpGroups = YFUtility.createProvisionableICPGroupsMap(TAG, groups);
        YFLog.i(TAG, "ICP Groups count: "+icpGroups.size());
        addParametersToReadMap(icpGroups, "icp Groups parameters");
    }

    /**
     * Logs the source and count, then merges into provItemsReadMap so later sources win on shared
     * keys.
     */
    private void addParametersToReadMap(LinkedHashMap<String, String> prefsProvDataMap, String parameterType)
    {
        YFLog.i(TAG, "Here are " +parameterType +" parameters. Count is: "+prefsProvDataMap.size());
        YFUtility.printMap(TAG, prefsProvDataMap, 0);
        provItemsReadMap.putAll(prefsProvDataMap);
    }

    /**
     * The three getters return whatever readItems yields, freshly read from the store each call.
     */
    public LinkedHashMap<String, String> getAppProvisionedItems()
    {
        return appProvPrefsStorage.readItems();
    }

    public LinkedHashMap<String, String> getICPProvisionedUserItems()
    {
        return icpUserProvPrefsStorage.readItems();
    }

    public LinkedHashMap<String, String> getICPProvisionedSystemItems()
    {
        return icpSystemProvPrefsStorage.readItems();
    }

    /**
     * Empties all three stores and removes every ICP group; the group manager is fetched lazily on
     * first use.
     */
    public void clearProvPrefs()
    {
        YFLog.i(TAG, "All app provisioned prov items are removed.");
        appProvPrefsStorage.clear();
        icpSystemProvPrefsStorage.clear();
        icpUserProvPrefsStorage.clear();
        if(grpManager == null)
        {
            
            grpManager = YFICPGroupManager.getInstance();
        }
        if (grpManager != null)
        {
            grpManager.clearAllGroups();
        }

    }

    /**
     * Criteria filter: GROUP_ONLY passes keys starting with "g.", ADK_ONLY passes config-manager
     * items, PIC_ONLY passes every non-ADK key (group keys included), and PROCESS_EVERYTHING
     * passes all.
     */
    private boolean isProvItemProcessesable(String provKey,
                                            ProcessProvCriteria processProvCriteria)
    {
      boolean bRet = true;

       boolean bIsADKItem = ciManager.isADKConfigItem(provKey);
       boolean bIsGroupItem = isGroupConfigItem(provKey);

       if(processProvCriteria == ProcessProvCriteria.PROCESS_GROUP_CONFIG_ITEMS_ONLY)
       {
           if(!bIsGroupItem)
           {
             bRet = false;
           }
       }
       else if(processProvCriteria == ProcessProvCriteria.PROCESS_ADK_CONFIG_ITEMS_ONLY)
       {
         if(!bIsADKItem)
         {
           bRet =  false;
         }
       }
       else if(processProvCriteria == ProcessProvCriteria.PROCESS_PIC_CONFIG_ITEMS_ONLY)
       {
         if(bIsADKItem)
         {
           bRet =  false;
         }
       }
       return bRet;
    }

    /**
     * Case-insensitive prefix test, so "G.5" and "g.5" are both group items; a null key is not.
     */
    public boolean isGroupConfigItem(String provKey)
    {
      boolean  isGroupConfigItem;

       if( provKey != null &&
                    provKey.toLowerCase().startsWith("g.")
           )
         {
           isGroupConfigItem = true;
         }

         else
         {
           isGroupConfigItem = false;
         }
      return isGroupConfigItem;
    }
    public LinkedHashMap<String, String> getProvItemsReadMap()
    {
        return this.provItemsReadMap;
    }

    /**
     * Only ADK items are applied at startup; PIC items are skipped with 1020, yet loadConfig still
     * returns true when anything was read.
     */
    public boolean init(Context context)
    {
        return loadConfig(context, ProcessProvCriteria.PROCESS_ADK_CONFIG_ITEMS_ONLY);
    }

    /**
     * The static getters and their instance twins all read straight from the shared config
     * manager.
     */
    public static String getProvString(String provIDStr)
    {
        return ciManager.getProvString(provIDStr);
    }


    public String getString(String id) {
        return getProvString(id) ;
    }


    public static int getProvInt(String provIDStr)
    {
        return  ciManager.getProvInt(provIDStr);
    }

     public int getInt(String id) {

        return  getProvInt(id);
    }

    public static Long getProvLong(String provIDStr)
    {
        return ciManager.getProvLong(provIDStr);
    }

    public Long getLong(String id) {
        return getProvLong(id);
    }

    public static boolean getProvBoolean(String provIDStr)
    {
        return ciManager.getProvBoolean(provIDStr);
    }

    public boolean getBoolean(String id) {
        return getProvBoolean(id);
    }

    /**
     * Order matters: stores, reader and Prov must exist before init runs loadConfig, and the
     * registration with RegManager makes this object receive OFFLINE events.
     */
    protected ADKProv(Context context)
    {
        ciManager = ConfigItemManager.getInstance();

        appProvPrefsStorage = YFProvPrefsDataManager.getProvPrefsDataManager(YFProvPrefsDataManager.ProvisioningStorageType.APPLICATION_SET_PARAMETERS);
        icpUserProvPrefsStorage = YFProvPrefsDataManager.getProvPrefsDataManager(YFProvPrefsDataManager.ProvisioningStorageType.INTERNAL_CLIENT_PROVISIONING_USER_PARAMETERS);
        icpSystemProvPrefsStorage = YFProvPrefsDataManager.getProvPrefsDataManager(YFProvPrefsDataManager.ProvisioningStorageType.INTERNAL_CLIENT_PROVISIONING_SYSTEM_PARAMETERS);

        provDataReader = new YFProvDataReader(context);

        vocoderConfigProcessor = new VocoderConfigProcessor(context);

        setProv(Prov.getInstance());
        regManager = RegManager.getInstance();
        regManager.regEventListener(this);
        init(context);
    }

    /**
     * Leaves every field without an initializer unset, including stores, reader, Prov and the
     * static config manager.
     */
    protected ADKProv() {};

    protected void setProv(Prov prov)
    {
        this.prov = prov;
    }

    /**
     * Builds the handler on the main looper once, so messages sent from timer threads run on the
     * main thread.
     */
    private void createProvIntentHandler () {
        if (mProvIntentHandler == null) {
            Context context = YFCore.getContext();
            mProvIntentHandler = new ProvIntentHandler(context.getMainLooper());
        }
    }

    public void updatePICValidatedNonOverddenProvMap(String key, ConfigItemResult configItemResult)
    {
        ciManager.updatePICValidatedNonOverddenProvMap(key, configItemResult);
    }


    /**
     * Every state change goes through here; the length check keeps the index-3 stack lookup used
     * for the log line in bounds.
     */
    protected void setInternalProvState(YFProvisioningInternalState state)
    {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

        if (stackTraceElements != null && stackTraceElements.length >= 4)
        {
            YFLog.i(TAG, "setInternalProvState:" + stackTraceElements[3].getMethodName() + ":setting internal prov state to: "
                            + state);
        }

        startProvisioningState = state;
    }

    /**
     * Begins a session if none is running (else 1001). It records the type and sync type and
     * registers for Prov events. If the service is connected it disconnects and returns 0 at once,
     * and the rest runs when OFFLINE arrives. Otherwise it continues straight away and returns
     * that result.
     */
    public int startProvisioning(ProvisioningType provType, QCIProvResponseCodeType syncType)
    {
        YFLog.i(TAG, "startProvisioning: called with provType " + provType
                + " and syncType " + syncType);

        if(!readyToStartProvisioning())
        {
          YFLog.determineLogLevelAndLog (TAG, 1001, "startProvisioning: Already in provisioning state. Returning Failure");
          return 1001;
         }

        // The type is stored before any event can arrive, since the event handlers read it to
        // choose reset and listener paths.
        setProvisioningType(provType);
        setInternalProvState(YFProvisioningInternalState.YF_PROVISIONING_STARTED);

        Prov.getInstance().setProvSyncType(syncType);

        // The stored package name is the target of later status intents from notifyProvStatus.
        packageName = getApplicationPackageName();
        prov.regEventListener(this);

        //Storing package name for future reference
        YFCore.getInstance().getDataManager().
                        writeString("APP_PACKAGE_NAME", packageName);

        if(YFServiceManager.getInstance().isServiceConnected())
        {
          // A failed disconnect restores NOT_IN_PROGRESS so another startProvisioning can be
          // tried.
          if(YFServiceManager.getInstance().disconnectService() != 0)
          {
            setInternalProvState(YFProvisioningInternalState.YF_PROVISIONING_NOT_IN_PROGRESS);
            YFLog.determineLogLevelAndLog (TAG, 1001, "startProvisioning: Attemp tp bring device offline returned FAILURE");
            return 1001;
          }

           //Dont wait indefinitely for Offline Event, hence spawn a timmer
          fallBackIfOfflineEventNotReceived();

         // The state is set after the fallback timer is armed; the OFFLINE handler acts only in
         // this state.
         setInternalProvState(YFProvisioningInternalState.YF_PROVISIONING_IN_PROGRESS_WAITING_FOR_OFFLINE);

         YFLog.i(TAG, "startProvisioning: returning success and waiting for offline.");
         YFLog.determineLogLevelAndLog (TAG, 0, "startProvisioning: returned");

          return 0;
        }

        YFLog.i(TAG, "startProvisioning: No need to wait for offline event.");

        int iRet= startProvisioningContinued();
        YFLog.determineLogLevelAndLog (TAG, iRet, "startProvisioning: returned");

        return iRet;
    }

    /**
     * Sessions cannot overlap: start and listener registration need this state.
     */
    private boolean readyToStartProvisioning()
    {
        return getStartProvisioningState() == YFProvisioningInternalState.YF_PROVISIONING_NOT_IN_PROGRESS;
    }

    /**
     * Arms a one-shot 10-second check; if OFFLINE has not set the flag by then, the caller gets
     * PROV_FAILURE with reason 10001 and the state returns to NOT_IN_PROGRESS.
     */
    private void fallBackIfOfflineEventNotReceived()
    {
        YFLog.i(TAG, "fallBackIfOfflineEventNotReceived: Starting timer for Offline Event failure check");

        // A cancelled java.util.Timer cannot schedule again, so the old one is cancelled and a new
        // one created each time.
        mClientOfflineFallBackTimer.cancel();
        bOfflineEventReceivedInTime = false;
        mClientOfflineFallBackTimer = new Timer();
        mClientOfflineFallBackTimer.schedule(new TimerTask()
        {

            @Override
            public void run()
            {
                if (!bOfflineEventReceivedInTime)
                {

                    YFLog.e(TAG, "fallBackIfOfflineEventNotReceived: prov failure..");
                    notifyCaller(ProvEvent.PROV_FAILURE, 10001);
                    // enable access to start+prov api now
                    setInternalProvState(YFProvisioningInternalState.YF_PROVISIONING_NOT_IN_PROGRESS);
                }

                // The flag is cleared after each check so it does not carry into the next session.
                bOfflineEventReceivedInTime = false;

            }

        }, TIMEOUT);
    }

    /**
     * Initialised to PROV_FAILURE, so before any notification the last event reads as a failure.
     */
    private ProvEvent mLastProvEvent = ProvEvent.PROV_FAILURE;
    protected ProvEvent getLastProvEvent()
    {
        return mLastProvEvent;
    }
    public void setLastProvEvent(ProvEvent event)
    {
        mLastProvEvent = event;
    }


    /**
     * Resets the service state, moves to WAITING_FOR_UPDATE_START, arms the update-start fallback,
     * then starts Prov. Any non-zero result cancels that timer and frees the state machine.
     */
    private int startProvisioningContinued()
    {
        YFLog.i(TAG, "startProvisioningContinued: continuing provisioning...");

        int iRet = 0;

        /* Reset service state */
        iRet = YFServiceManager.getInstance().resetState();

        if(iRet != 0)
        {
            YFLog.e(TAG, "startProvisioningContinued: cannot start provisioning. Something wrong..");
        }
        else
        {
          // State and timer are set before prov.start() so an update-start event raised during
          // start() is already expected.
          setInternalProvState(YFProvisioningInternalState.YF_PROVISIONING_IN_PROGRESS_WAITING_FOR_UPDATE_START);
          fallBackIfUpdateStartNotReceived();
          iRet = prov.start();
        }

        if(iRet != 0)
        {
            YFLog.e(TAG, "prov failure..");
            mEventUpdateStartFallBackTimer.cancel();
            setInternalProvState(YFProvisioningInternalState.YF_PROVISIONING_NOT_IN_PROGRESS);
        }
        else
        {
            YFLog.i(TAG, "prov started successfully..");
        }

        return iRet;
    }

    /**
     * Allowed only after update-start has been received; otherwise returns 1001 and leaves the
     * state unchanged.
     */
    public int endProvisioning()
    {
        YFLog.i(TAG, "endProvisioning: endProvisioning called");
        if(!readyForPICProvisioning())
        {
            YFLog.e(TAG, "endProvisioning: cannot call end provisioning until UPDATE_START is received");
            return 1001;
        }

        packageName = getApplicationPackageName();
        int iRet = prov.endProvisioning();

        YFLog.determineLogLevelAndLog (TAG, iRet,"endProvisioning: ");

        // The session ends whatever Prov returned, so a failing endProvisioning still frees the
        // state machine.
        setInternalProvState(YFProvisioningInternalState.YF_PROVISIONING_NOT_IN_PROGRESS);

        return iRet;

    }
    /**
     * Like the offline fallback but tests the state instead of a flag: if update-start has not
     * moved the state to RECEIVED_UPDATE_START within 10 seconds, failure 10001 is reported and
     * the state reset.
     */
    private void fallBackIfUpdateStartNotReceived()
    {

        YFLog.i(TAG, "fallBackIfUpdateStartNotReceived: Starting timer for UPDATE_START failure check");

        mEventUpdateStartFallBackTimer.cancel();
        mEventUpdateStartFallBackTimer = new Timer();
        mEventUpdateStartFallBackTimer.schedule(new TimerTask()
        {

            @Override
            public void run()
            {
                if (!readyForPICProvisioning())
                {

                    YFLog.e(TAG, "fallBackIfUpdateStartNotReceived: update_start EVENT NOT RECEIVED IN TIME..");
                    notifyCaller(ProvEvent.PROV_FAILURE, 10001);
                    // enable access to start+prov api now
                    setInternalProvState(YFProvisioningInternalState.YF_PROVISIONING_NOT_IN_PROGRESS);
                }

            }

        }, TIMEOUT);
    }

    /**
     * Removes the stored primary address and the stored encrypted data and keys; the log text
     * names the reset step that calls it.
     */
    private void clearAccountSettings(Context context)
    {
        YFLog.i(TAG , "provisionPICDefaultValues:Clearing account settings ..." );

        YFDataManager.getInstance(context).remove("PRIMARY_ADDRESS");
        YFDataManager.getInstance(context).remove("BAK_ENCRYPTED");
        YFDataManager.getInstance(context).remove("BAK_ENCRYPTION_KEY");
        YFDataManager.getInstance(context).remove("BAK_SEED_ENCRYPTION_KEY");
        YFDataManager.getInstance(context).remove("BAK_SEED_ENCRYPTED");
    }

    private void clearCallrestrictionTable(Context context)
    {
      YFLog.i(TAG , "clearCallrestrictionTable: Clearing call restriction table ...");

      YFCallRestrictionManager callRestrictionManager = YFCore.getInstance().getCallRestrictionManager();
      // The current mode is read before its stored key is removed, so exceptions are removed for
      // the mode in force.
      YPCallRestrictionMode mode = callRestrictionManager.getCurrentRestrictionMode();
      callRestrictionManager.removeAllExceptionsFromDB(mode);

      YFDataManager.getInstance(context).remove("CALL_RESTRICTION_MODE");
    }

    private void deRegisterApp(Context context, int appId, String packagename)
    {
        YFLog.i(TAG , "deRegisterApp: DeRegistering App ...");

        YFAppRegistryCache rm = YFAppRegistryCache.create();

        // With a null package name neither the registry entry nor the MIME preferences are
        // removed.
        if(packagename != null )
        {
            rm.purgeAppEntryByAppID(appId);
            YFMimePreferences mp = new YFMimePreferences(context);
            mp.clearMimePreferences(packagename);
        }
    }

    /**
     * Full reset: clears account data, shared preferences, call restrictions, all three prov
     * stores and groups, deregisters the app, reloads defaults and ends the session. Runs only
     * from the reset timer after update-start.
     */
    private int resetAllParametersToDefault()
    {
        YFLog.i(TAG, "resetAllParametersToDefault called...");

        // The field keeps the package for status intents; the local of the same name feeds the
        // app-id lookup and deregistration.
        this.packageName = getApplicationPackageName();
        String packageName = getApplicationPackageName();
        int appId = getApplicationId(packageName);
        Context context = YFCore.getContext();

        // clear account settings
        clearAccountSettings(context);

        // clear shared preference
        clearSharedPreference(context);

        // clear Call restriction table
        clearCallrestrictionTable(context);

        //clearProv Prefs
        clearProvPrefs();

        // DeRegister Application
        deRegisterApp(context, appId, packageName);

        //set all Prov items to default prov values
        provisionPICDefaultValues(context);

        // This succeeds because handleEvent set RECEIVED_UPDATE_START before scheduling the reset.
        return endProvisioning();
    }

    /**
     * Same steps as the full reset except that only user-related prov data is removed, so app-set
     * non-user items and ICP system items survive.
     */
    private int resetUserCredentials()
    {
        YFLog.i(TAG, "resetUserCredentials called...");
        this.packageName = getApplicationPackageName();
        String packageName = getApplicationPackageName();
        int appId = getApplicationId(packageName);
        Context context = YFCore.getContext();

        // clear account settings
        clearAccountSettings(context);

        // clear shared preference
        clearSharedPreference(context);

        // clear Call restriction table
        clearCallrestrictionTable(context);

        // clear user related prov prefs
        clearUserInfoFromProvPref();

        // DeRegister Application
        deRegisterApp(context, appId, packageName);

        //set all Prov items to default prov values
        provisionPICDefaultValues(context);

        return endProvisioning();
    }

    /**
     * Removes the listed user keys from the app store and from the config manager, but empties the
     * whole ICP user store and all groups.
     */
    public void clearUserInfoFromProvPref()
    {
        YFLog.i(TAG , "clearUserInfoFromProvPref: Clearing User Related data for Prov Pref ...");

        ArrayList<String> userInfoToRemove = YFUtility.getTableKeysToRemoveForResetUser();
        YFLog.i(TAG , "clearUserInfoFromProvPref: Entries to remove from Prov_pref " + userInfoToRemove);

        appProvPrefsStorage.removeProvEntries(userInfoToRemove);
        ciManager.removeProvEntries(userInfoToRemove);
        icpUserProvPrefsStorage.clear();
        if(grpManager == null)
        {
            
            grpManager = YFICPGroupManager.getInstance();
        }
        if(grpManager != null)
        {
            grpManager.clearAllGroups();
        }

    }



    /**
     * Runs after the stores were cleared, so the reloaded map holds mainly file values; everything
     * passes the filter, and the map is also handed to Prov.
     */
    private void provisionPICDefaultValues(Context context)
    {
        YFLog.i(TAG, "provisionPICDefaultValues: Setting PIC default values ...");
        if(loadConfig(context, ProcessProvCriteria.PROCESS_EVERYTHING))
        {
            // update the read values to Pic

            prov.setProvItemsToParse(getProvItemsReadMap());
        }
    }


    /**
     * Clears the whole YFSharedPreferences store for the context.
     */
    private void clearSharedPreference(Context context)
    {
        YFLog.i(TAG , "clearSharedPreference: Clearing Shared Preference ..." );

        YFSharedPreferences sharedPrefs = new YFSharedPreferences(context);
        sharedPrefs.clear();
    }

    protected int getApplicationId(String pkgName)
    {

        return YFAppOwnershipUtility.getAppID(pkgName);

    }

    protected String getApplicationPackageName()
    {

           return YFUtility.getCallingAppPackageName(YFCore.getContext());

    }


    /**
     * Applies app or ICP parameters and persists them in the chosen store. ADK-only updates are
     * allowed at any time; any criteria that can touch PIC items needs update-start to have been
     * received. Returns 0 only if every item applied and the write succeeded, else 1001, or 1005
     * for an unsupported storage type.
     */
    public int setParameters(LinkedHashMap<String, String> parameters,
            Bundle errParameters, ProcessProvCriteria criteria,
            YFProvPrefsDataManager.ProvisioningStorageType storageType)
    {
       YFLog.i(TAG, "setParameters: setParameters called for following parameters");
       YFUtility.printMap(TAG, parameters, 0);

       if(!setParametersIsAllowed(criteria))
       {
         YFLog.e(TAG, "setParameters: Cannot set parameters, UPDATE_START not received");
         return 1001;
       }

       YFProvPrefsDataManager provPrefsStorage = getProvPrefStorage(storageType);
       if(null == provPrefsStorage)
       {
         YFLog.e(TAG, "setParameters:  Cannot set parameters, storage type "+storageType + " is not supported!");
         return 1005;
       }

      int iProcessProvRetVal = 0;
      int finalRet = 1001;
      packageName = getApplicationPackageName();

        // A null bundle is replaced locally, so the caller sees no per-item errors in that case.
        if (errParameters == null)
        {
            errParameters = new Bundle();
        }

        // Remove leading zeros from item ID before passing to PIC.

        LinkedHashMap<String, String> leadingZeroesRemovedParameters = YFUtility.removeLeadingZeroes(parameters);
        // Passing false marks these as non-internal for PIC, unlike loads from files.
        iProcessProvRetVal = processProvisioningParams(leadingZeroesRemovedParameters, errParameters, criteria, false);

        LinkedHashMap<String, String> saveToProvPrefsItems = null;

        // On partial failure only items missing from errParameters are saved; keys the caller
        // already had in its bundle are also left out.
        if (iProcessProvRetVal == 0)
        {
            saveToProvPrefsItems = leadingZeroesRemovedParameters;
        }
        else
        {
            // store valid Items in allProv pref file.
            saveToProvPrefsItems = getValidProvItems(leadingZeroesRemovedParameters, errParameters);
        }

        // persist provisioning parameters.
        int iSaveItemsRet = provPrefsStorage.writeItems(saveToProvPrefsItems);

        // Dump all the Alert Strings from Apps to Cache when App changes prov
        YFCore.getInstance().getPttAlertManager().cacheAlertStrings();
        // Runs even when some items failed, using only the saved items.
        applyProvChangeImmediately(saveToProvPrefsItems);

        // Valid items are already stored and applied even when 1001 is returned.
        if(iProcessProvRetVal == 0 && iSaveItemsRet == 0)
        {
            finalRet =  0;
        }

        printProvItemsStats();

        return finalRet;

    }

    /**
     * Only log level "2025" takes effect here, re-read through getProvInt after processing stored
     * it; the QAAL level is re-read on every call.
     */
    public void applyProvChangeImmediately(LinkedHashMap<String, String> saveToProvPrefsItems)
    {
        // instead of creating a full fledged API we are using the approach of only setting the
        // the parameters that require immediate application - having this method here.
        if(saveToProvPrefsItems.containsKey("2025"))
        {
            int newLogLevel = getProvInt("2025");
            YFLog.setLogLevel(newLogLevel);
        }

        //apply change in QAAL logging immediately
        processQAALLoggingLevel();
    }

    /**
     * Maps the storage type to its store; an unknown type gives null, which setParameters turns
     * into 1005.
     */
    private YFProvPrefsDataManager getProvPrefStorage(YFProvPrefsDataManager.ProvisioningStorageType storageType)
    {
     YFProvPrefsDataManager provPrefStorage = null;
      switch(storageType)
      {
        case APPLICATION_SET_PARAMETERS :  provPrefStorage = appProvPrefsStorage; break;
        case INTERNAL_CLIENT_PROVISIONING_USER_PARAMETERS : provPrefStorage = icpUserProvPrefsStorage; break;
        case INTERNAL_CLIENT_PROVISIONING_SYSTEM_PARAMETERS : provPrefStorage = icpSystemProvPrefsStorage; break;
        default: break;
      }

      return provPrefStorage;
    }

    /**
     * False only when the criteria can include PIC items and update-start has not been received.
     */
    private boolean setParametersIsAllowed(ProcessProvCriteria criteria)
    {
    boolean  setParametersIsAllowed = true;

       if(processingPICItems(criteria)
          && !readyForPICProvisioning()
         )
       {
         setParametersIsAllowed = false;
       }
       else
       {
         setParametersIsAllowed = true;
       }

      return setParametersIsAllowed;
    }

    /**
     * Every criteria except ADK_ONLY may include PIC items, including GROUP_ONLY.
     */
    private boolean processingPICItems(ProcessProvCriteria criteria)
    {
        return criteria != ProcessProvCriteria.PROCESS_ADK_CONFIG_ITEMS_ONLY;
    }

    /**
     * True only between update-start and endProvisioning or a reset of the state.
     */
    public boolean readyForPICProvisioning()
    {
      return (getStartProvisioningState()
                    ==  YFProvisioningInternalState.YF_PROVISIONING_IN_PROGRESS_RECEIVED_UPDATE_START);
    }

    /**
     * Keeps items whose key has no entry in the failure bundle, in input order; for example
     * {a,b,c} with failed {b} gives {a,c}.
     */
    LinkedHashMap<String, String> getValidProvItems(Map<String, String> allProvItemsProcessed, Bundle failedProvItems)
    {
        LinkedHashMap<String, String> validProvItems = new LinkedHashMap<String, String>();

        Set<String> keys = allProvItemsProcessed.keySet();
        String provKey;

        if (keys != null)
        {
            Iterator<String> it = keys.iterator();
            while (it.hasNext())
            {
                provKey = it.next();

                String provValue = allProvItemsProcessed.get(provKey);
                if (failedProvItems.get(provKey) == null)
                {
                    validProvItems.put(provKey, provValue);
                }

            }
        }

        return validProvItems;
    }

    /**
     * ADK items are read from the config manager and always return 0, even when the value is null;
     * other keys go through getPicProvItem.
     */
    public int getParameter(String key, YPParcelableString outParcelableString)
    {
        YFLog.i (TAG,  "getParameter called for "+ key);

        int iRet = 0;
        // Leading zeros are stripped first so the key matches the form used when items were set.
        String provKey = YFUtility.getProvKeyLeadingZeroesRemoved(key);
        YFLog.i (TAG,  "getParameter (leading 0's removed) called for "+ provKey);

        if (ciManager.isADKConfigItem(provKey))
        {
            String value = getProvString(provKey);
            outParcelableString.value = value;
        }
        else
        {
            iRet = getPicProvItem(provKey, outParcelableString);
        }

        return iRet;

    }

    /**
     * Answers from the validated caches first and asks PIC only on a miss, caching a successful
     * PIC answer. Returns 1005 for a null or blank key or a null out parameter, 0 for a cache hit,
     * otherwise PIC's code.
     */
    public int getPicProvItem(String key, YPParcelableString outParcelableString)
    {
        int iRet = 1001;
        String value = null;

        if (( key == null)  || (key.trim().length() == 0) || (outParcelableString == null))
        {
            YFLog.i (TAG,  "key or out param is null");
            return 1005;
        }

        YFLog.i (TAG,  "PIC item. Checking local database first. "+key);

        // An empty string from the non-overridden cache counts as a hit and is returned as is.
        value = getValidatedPICProvItemValue(key);

        if (value == null)
        {
            // did not get the value so far. Now check *with PIC*
            YFLog.i(TAG, "Didnt get prov value. Checking with PIC.");
            iRet = prov.getPicProvParam(key, outParcelableString);

            YFLog.i(TAG, "PIC returned iRet "+iRet+
                   " ret value: "+ ((outParcelableString != null) ? outParcelableString.value:"null"));

            // The letter-key check only logs; the value is still cached.
            if (iRet == 0)
            {
                // Store it in internal hash map for future use.
                if (Character.isLetter( (key.charAt(0))))
                {
                    // if this is an Alphabet, then it should have been in the validated hash map. something wrong!!!
                    YFLog.e(TAG, "Table entry was not in validated hash map. Something wrong!!!");
                }
                ConfigItemResult result = new ConfigItemResult(key,
                        outParcelableString.value, 0);
                updatePICValidatedNonOverddenProvMap(key, result);
                YFLog.i(TAG, "Saved in internal hash map");
            }
        }
        else
        {
            YFLog.i(TAG, "Successfully retrived value for "+ key + " as "+value);
            outParcelableString.value = value;
            iRet = 0;
        }

        return iRet;

    }

    /**
     * Built lazily by createProvIntentHandler.
     */
    private ProvIntentHandler mProvIntentHandler = null;
    /**
     * Receives events only for internal provisioning types; set by registerInternalListener.
     */
    private ProvEventListener internalListener;
    /**
     * Caches the PIC value of "164" for getNetworkInterfaceMaskString.
     */
    protected String mNetworkInterfaceMask = null;

    /**
     * Prov event callback. Update-start is accepted only while waiting for it; failure is passed
     * on with reason 10002 and completion with 0; the state is not changed for those two.
     */
    @Override
    public void handleEvent(ProvEvent event)
    {
        switch (event)
        {
            case PROV_UPDATE_STATRED:
            {
                 if (getStartProvisioningState() == YFProvisioningInternalState.YF_PROVISIONING_IN_PROGRESS_WAITING_FOR_UPDATE_START)
                 {
                     YFLog.i(TAG, "handleEvent: Received Update Start Event");
                     
                     YFLog.i(TAG, "handleEvent: Cancelling eventUpdateStartFallBackTimer timer");
                     // Cancelling first keeps the fallback from reporting failure once
                     // update-start has been handled.
                     mEventUpdateStartFallBackTimer.cancel();
                     setInternalProvState(YFProvisioningInternalState.YF_PROVISIONING_IN_PROGRESS_RECEIVED_UPDATE_START);

                     // A reset continues on its own timer instead of notifying the caller here.
                     if (provisioningIsForAReset())
                     {
                         handleUpdateStartForReset();
                     }
                     else
                     {
                       // this is success scenario !!!
                       YFLog.i(TAG, "handleEvent: Ready to provision paramaters..");
                       notifyCaller(event, 0);
                    }
                }
                 else
                 {
                     YFLog.w(TAG, "Received UPDATE_START event BUT WE ARE NOT WAITING FOR IT!!!");
                 }
                break;
            }

            case PROV_FAILURE:
                notifyCaller(event, 10002);
                break;

            case PROV_UPDATE_COMPLETED:
                notifyCaller(event, 0);
                break;

            default:
            {
            }
        }
    }

    /**
     * Waits 1000 ms on a new timer thread, then runs the full or user reset by type; a non-zero
     * result frees the state and reports PROV_FAILURE 10001.
     */
    private void handleUpdateStartForReset()
    {
          YFLog.i(TAG, "handleEvent: Waiting 1 second before continuing reset of prov params.");

          final Timer resetTimer = new Timer();
          resetTimer.schedule(new TimerTask()
          {

              @Override
              public void run()
              {
                   // Cancelling inside the task ends this one-shot timer's thread after it runs.
                   resetTimer.cancel();
                   int iRet = 0;
                   if(provisioningIsCompleteReset())
                   {
                     iRet = resetAllParametersToDefault();
                   }
                   else if(provisioningIsUserReset())
                   {
                     iRet = resetUserCredentials();
                   }

                  if (iRet != 0)
                  {
                      YFLog.e(TAG, "handleEvent: prov failure..");
                      setInternalProvState(YFProvisioningInternalState.YF_PROVISIONING_NOT_IN_PROGRESS);
                      notifyCaller(ProvEvent.PROV_FAILURE, 10001);
                  }
              }
          }, 1000);
    }

    /**
     * Calls the listener directly on the current thread, which can be a timer thread.
     */
    private void notifyInternalListener(ProvEvent event)
    {
      if(internalListener != null)
      {
        YFLog.i(TAG, "notifyInternalListener: notifying of event: " + event);
        internalListener.handleEvent(event);
      }
    }

    /**
     * Registration callback; acts only on OFFLINE while in WAITING_FOR_OFFLINE and logs other
     * cases.
     */
    @Override
    public void handleEvent(RegManagerEvent event)
    {

        if (getStartProvisioningState() == YFProvisioningInternalState.YF_PROVISIONING_IN_PROGRESS_WAITING_FOR_OFFLINE)
        {
            switch (event)
            {
                case OFFLINE:
                {
                    // we went offline. time for reset.
                    YFLog.i(TAG, "Received offline event..");
                    YFLog.i(TAG, "handleEvent: Cancelling clientOfflineFallBackTimer timer");
                    mClientOfflineFallBackTimer.cancel();
                    // Set before cancelling could matter: if the fallback task is already running
                    // it sees the flag and reports no failure.
                    bOfflineEventReceivedInTime = true;
                    // The OFFLINE waited for has come: a second one (another disconnect) is not waited for.
                    setInternalProvState(YFProvisioningInternalState.YF_PROVISIONING_STARTED);
                    YFLog.i(TAG, "Would continue start prov in 1 seconds..");

                    // Continuation runs after 1000 ms on its own timer thread; any failure is
                    // reported as 10001.
                    final Timer continueTimer = new Timer();
                    continueTimer.schedule(new TimerTask()
                    {

                        @Override
                        public void run()
                        {
                            continueTimer.cancel();
                            int iRet = startProvisioningContinued();
                            if (iRet != 0)
                            {
                                notifyCaller(ProvEvent.PROV_FAILURE, 10001);
                            }
                        }

                    }, 1000);
                    break;
                }

                default:
                {
                }
            }
        }
        else
        {
            YFLog.w(TAG, "Received RegManagerEvent event BUT WE ARE NOT WAITING FOR IT!!!");
        }
    }

    // this method can get called on non-UI thread
    private void notifyCaller(ProvEvent event, int reason)
    {
        // Internal listener for internal session types with a listener set; otherwise the app is
        // notified through the main-thread handler.
        if (provisioningIsInternalAndListenerRegistered())
        {
            notifyInternalListener(event);
        }
        else
        {
            notifyCallingApp(event, reason);
        }
    }

    private boolean provisioningIsInternalAndListenerRegistered()
    {
    boolean provisioningIsInternalAndListenerRegistered;

        if(provisioningIsInternal() && internalListener != null)
        {
          provisioningIsInternalAndListenerRegistered = true;
        }
        else
        {
          provisioningIsInternalAndListenerRegistered = false;
        }

        return provisioningIsInternalAndListenerRegistered;
    }


    /**
     * True for the three internal types only; the two reset checks below each match one public and
     * one internal type.
     */
    private boolean provisioningIsInternal()
    {
        ProvisioningType type = getProvisioningType();

       boolean provisioningIsInternal;
       if(type == ProvisioningType.ADKPROV_INTERNAL_PROVISIONING_PARAMETERS
          || type == ProvisioningType.ADKPROV_INTERNAL_RESET_ALL_PARAMETERS
          || type == ProvisioningType.ADKPROV_INTERNAL_RESET_USER_PARAMETERS

         )
       {
         provisioningIsInternal = true;
       }
       else
       {
        provisioningIsInternal = false;
       }
       return provisioningIsInternal;
    }


    private boolean provisioningIsForAReset()
    {
     return (provisioningIsUserReset()
             || provisioningIsCompleteReset()
            );
    }

    private boolean provisioningIsUserReset()
    {
        ProvisioningType type = getProvisioningType();

       boolean provisioningIsUserReset;
       if(type == ProvisioningType.ADKPROV_RESET_USER_CREDENTIALS
          || type == ProvisioningType.ADKPROV_INTERNAL_RESET_USER_PARAMETERS

         )
       {
         provisioningIsUserReset = true;
       }
       else
       {
        provisioningIsUserReset = false;
       }
       return provisioningIsUserReset;
    }


    private boolean provisioningIsCompleteReset()
    {
        ProvisioningType type = getProvisioningType();

       boolean provisioningIsUserReset;
       if(type == ProvisioningType.ADKPROV_INTERNAL_RESET_ALL_PARAMETERS
          || type == ProvisioningType.ADKPROV_RESET_ALL_PARAMETERS

         )
       {
         provisioningIsUserReset = true;
       }
       else
       {
        provisioningIsUserReset = false;
       }
       return provisioningIsUserReset;
    }

    /**
     * Packs event and reason into a message so the intent is sent from the main looper.
     */
    private void notifyCallingApp(ProvEvent event, int reason)
    {
        YFLog.i ( TAG,
                "DeviceConfig: notifyUsers. event=" + event
                    + ". Thread=" + Thread.currentThread().getName()
                    + ".  Switch to main");

        createProvIntentHandler();

        Message msg = mProvIntentHandler.obtainMessage();
        msg.what = ProvIntentHandler.NOTIFY_USERS;
        msg.obj = event;
        msg.arg1 = reason;
        mProvIntentHandler.sendMessage(msg);
     }

    /**
     * Sends the status intent to the stored package; only failure event 1303 carries a "reason"
     * extra, others send a null bundle.
     */
    public void notifyProvStatus(int eventId, int key_reason)
    {
        Bundle bundle = null;
        YFLog.i(TAG, "Sending event " + eventId);
        if (eventId == 1303)
        {
            bundle = new Bundle();
            YFLog.i(TAG,"Sending reason as "+key_reason);
            bundle.putInt("reason", key_reason);
        }

        OSALCommon.sendIntent(packageName, "com.qualcomm.yagatta.intent.provision.PROVISION_INTENT", eventId, bundle);
    }

    /**
     * Main-looper handler that turns NOTIFY_USERS messages into processNotifyUsers calls; other
     * codes are logged.
     */
    public class ProvIntentHandler extends Handler {
        public static final int NOTIFY_USERS = 1;

        public ProvIntentHandler(Looper looper) {
             super(looper);
        }

        @Override
        public void handleMessage (Message msg)
        {
            switch (msg.what)
            {
                case NOTIFY_USERS:
                    ProvEvent event = (ProvEvent) msg.obj;
                    int reason = msg.arg1;

                    processNotifyUsers(event, reason);

                    break;

                default:
                    YFLog.e ( TAG, "ProvIntentHandler - unknown message type " + msg.what);
            }
        };
    }

    /**
     * Records the event first so getLastProvEvent matches the latest notification, then maps
     * update-start to 1301, failure to 1303 and completion to 1302.
     */
    private void processNotifyUsers(ProvEvent event,int reason)
    {
        // save the last notified event
        setLastProvEvent(event);

        switch (event)
        {
            case PROV_UPDATE_STATRED:
                notifyProvStatus(1301, reason);
                YFLog.i(TAG, "prov update started..");
                break;

            case PROV_FAILURE:
                YFLog.i(TAG, "prov update failed. Failed with YPProv Error: " +reason);
                notifyProvStatus(1303, reason);
                break;

            case PROV_UPDATE_COMPLETED:
                // ClientConfig is told about completion before the app gets its intent.
                ClientConfig.getInstance().processEventFromFresh(event);
                YFLog.i(TAG, "prov Completed..");
                notifyProvStatus(1302, reason);
                break;

            default:
        }
    }

    /**
     * Normal path: NOT_IN_PROGRESS, STARTED, optional WAITING_FOR_OFFLINE,
     * WAITING_FOR_UPDATE_START, RECEIVED_UPDATE_START, then back to NOT_IN_PROGRESS via
     * endProvisioning or any failure.
     */
    enum YFProvisioningInternalState
    {
        YF_PROVISIONING_STARTED, //Will be set when startProvisioning() is called 
        YF_PROVISIONING_NOT_IN_PROGRESS, //This state will be set when startProvisioning() is not in progress. WAITING the state when in middle of startProvisioning call
        /**
         * Entered when the service had to be disconnected; left on OFFLINE or the offline timeout.
         */
        YF_PROVISIONING_IN_PROGRESS_WAITING_FOR_OFFLINE,
        YF_PROVISIONING_IN_PROGRESS_WAITING_FOR_UPDATE_START,
        /**
         * The only state in which PIC parameters may be set and endProvisioning succeeds.
         */
        YF_PROVISIONING_IN_PROGRESS_RECEIVED_UPDATE_START;
    }

    /**
     * Filter passed to processProvisioningParams by loadConfig and setParameters; see
     * isProvItemProcessesable for what each value lets through.
     */
    public enum ProcessProvCriteria
    {
         PROCESS_ADK_CONFIG_ITEMS_ONLY,
         PROCESS_PIC_CONFIG_ITEMS_ONLY,
         PROCESS_EVERYTHING,
         PROCESS_GROUP_CONFIG_ITEMS_ONLY;
    }
    /**
     * UNKNOWN is the initial value; the plain PROVISIONING_PARAMETERS type is neither a reset nor
     * internal, so its events always go to the calling app.
     */
    public enum ProvisioningType
    {
      ADKPROV_PROVISIONING_UNKNOWN,
      ADKPROV_PROVISIONING_PARAMETERS,
      ADKPROV_RESET_ALL_PARAMETERS,
      ADKPROV_RESET_USER_CREDENTIALS,
      ADKPROV_INTERNAL_PROVISIONING_PARAMETERS,
      ADKPROV_INTERNAL_RESET_ALL_PARAMETERS,
      ADKPROV_INTERNAL_RESET_USER_PARAMETERS;
    }

    /**
     * Delegates to the config manager's PIC map and logs the returned code.
     */
    public int getTableSize(String tableString, YPParcelableInt value)
    {
        int err = 1001;
        err = ciManager.getTableSizeFromPICMap(tableString, value);

        YFLog.determineLogLevelAndLog(TAG, err, "getTableSize returned ");
        return err;
    }

    public int validateADKProvItems()
    {
        return ciManager.validateADKProvItems();
    }

    /**
     * True only when both items "3057" and "3058" have non-null values.
     */
    public boolean isGlobalWFEUrlAvailable()
    {
        boolean isGlobalWFEUrlAvailable = false;

        if (null != getString("3057") && null != getString("3058"))
        {
            isGlobalWFEUrlAvailable = true;
        }

        YFLog.v(TAG, "Global WFE URL and port available:" + isGlobalWFEUrlAvailable) ;
        return isGlobalWFEUrlAvailable;
    }

    /**
     * False when the server is 4.x only, or when the account is backward compatible; otherwise
     * true.
     */
    public boolean isHttpLinkWithWfeAvailable()
    {
        boolean mIsHttpLinksAvailable = true;

        if (isServerVersion_4_x_ONLY_Supported())
        {
            YFLog.v(TAG, "5.x server not available");
            mIsHttpLinksAvailable = false;
        }
        else
        {
            if (!isWfeSupportedIn5x())
            {
                mIsHttpLinksAvailable = false;
            }
        }

        return mIsHttpLinksAvailable;
    }

    /**
     * Defaults to true; only a value of "4" in the backward-compatibility item gives false, error
     * 1021 defers to the config manager, and other errors keep true.
     */
    public boolean isServerVersion5Supported_BasedOn435()
    {
        boolean bRet = true;

        YPParcelableString outParcelableString = new YPParcelableString();
        int iRet = getPicProvItem(ciManager.getBackwardCompProvItemKey(), outParcelableString);
        if (iRet == 0)
        {
            if ((outParcelableString.value != null) && outParcelableString.value.equals("4"))
            {
                YFLog.w(TAG, "This is 4x version environment!!");
                bRet = false;
            }
        }
        else if (iRet == 1021)
        {
            YFLog.w(TAG, "Why we are here??. QAAL Prov is not Initialized yet..!!");
            bRet = ciManager.isServerVersion5Supported();
        }

        return bRet;
    }

    /**
     * With switch "445" on, true for QSP version "2.0" or "3.0", the config manager's answer on
     * error 1021, false on other errors. With the switch off it falls back to the item-435 check.
     */
    public boolean isServerVersion_5_x_Supported_new()
    {
        boolean bRet = false;
        if(isQSPVersionAndWebAPIVersionApplicable())
        {

         YPParcelableString outParcelableString = new YPParcelableString();
         int iRet = getPicProvItem(ciManager.getServerQSPVersionItemKey(), outParcelableString);
         if (iRet == 0)
         {

          String str = outParcelableString.value;
         if((str != null ) && (str.equals("2.0") || str.equals("3.0")))
          {
            bRet = true;
          }
       }
         else if (iRet == 1021)
         {
            YFLog.w(TAG, "Why we are here??. QAAL Prov is not Initialized yet..!!");
            bRet = ciManager.isServerVersion_5_x_Supported_New();
         }
       }
     else
     {
        YFLog.i(TAG, "Switch value couldnt be determined. Checking server version 435 param now");
        bRet = isServerVersion5Supported_BasedOn435();
     }

       if(bRet)
     {
      YFLog.i(TAG, "This is 5.x version environment!!");
     }
     else
     {
      YFLog.i(TAG, "This is NOT 5.x version environment!!");
     }

       return bRet;
    }

    /**
     * True only when item "445" reads successfully as "true" in any case; a read error or null
     * gives false.
     */
    protected boolean isQSPVersionAndWebAPIVersionApplicable()
    {
        boolean bRet = false;

        YPParcelableString outParcelableString = new YPParcelableString();
        int iRet = getPicProvItem("445", outParcelableString);
         if (iRet == 0)
         {
          if(outParcelableString.value != null)
          {
           if(outParcelableString.value.equalsIgnoreCase("true"))
            {
             bRet = true;
            }
            else
            {
             bRet = false;
            }
          }
        }

        return bRet;
    }

    /**
     * With the switch on, only QSP version "3.0" gives true, so "2.0" counts as 5.x but not 5.1.
     */
    public boolean isServerVersion_5_1_ONLY_Supported()
    {
        /* this api is misleading!
         * 5.1 was determined by AND of switch and qsp version param.
         * However if switch was false, since we could not perform check, we assume 5.1 is returned
         */
        boolean bRet = false;

        boolean boolVal =  isQSPVersionAndWebAPIVersionApplicable();
        if(boolVal)
        {
        YFLog.i(TAG, "switch is good. we can do check on qsp version now");
        YPParcelableString outParcelableString = new YPParcelableString();
        int iRet = getPicProvItem(ciManager.getServerQSPVersionItemKey(), outParcelableString);
           if (iRet == 0)
            {
               if ((outParcelableString.value != null) && outParcelableString.value.equals("3.0"))
               {
                  bRet = true;
               }
            }
          else if (iRet == 1021)
          {
            YFLog.w(TAG, "Why we are here??. QAAL Prov is not Initialized yet..!!");
            bRet = ciManager.isServerVersion5_1Supported();
          }
        }
      else
      {
        YFLog.i(TAG, "switch is false or not present. Dont check 435 here. Assume its 5.1!!");
        bRet = true;
      }

        if(bRet)
      {
        YFLog.i(TAG, "This is 5.1 version environment!!");
      }
      else
      {
        YFLog.i(TAG, "This is NOT 5.1 version environment!!");
      }

        return bRet;
    }

    /**
     * With the switch on, true only for QSP version "1.0", or the config manager's answer on 1021.
     * Otherwise it is the negation of the item-435 check, so a failed 435 read counts as not 4.x.
     */
    public boolean isServerVersion_4_x_ONLY_Supported()
    {
        boolean bRet = false;
        if(isQSPVersionAndWebAPIVersionApplicable())
        {
              YPParcelableString outParcelableString = new YPParcelableString();
              int iRet = getPicProvItem(ciManager.getServerQSPVersionItemKey(), outParcelableString);
              if (iRet == 0)
              {
                 if ((outParcelableString.value != null) && outParcelableString.value.equals("1.0"))
                 {
                     bRet = true;
                 }
              }
              else if (iRet == 1021)
              {
                 YFLog.w(TAG, "Why we are here??. QAAL Prov is not Initialized yet..!!");
                 bRet = ciManager.isServerVersion4_XSupported();
              }
        }

       else
      {
        YFLog.i(TAG, "Switch value couldnt be determined. Checking server version 435 param now");

        bRet = (!isServerVersion5Supported_BasedOn435());
      }

       if(bRet)
     {
      YFLog.i(TAG, "This is 4.x version environment!!");
     }
     else
     {
      YFLog.i(TAG, "This is NOT 4.x version environment!!");
     }

        return bRet;
    }



    /**
     * "v2" unless the switch is on, in which case item "2026" is returned, which may be null.
     */
    public String getWebAPIVersion()
    {
        String webApiVersion = "v2";
        if(isQSPVersionAndWebAPIVersionApplicable())
        {
             YFLog.i(TAG, "testing for new Prov items....");
             webApiVersion = getProvString("2026");
        }

        else
      {
        YFLog.i(TAG, "switch is false. returning default web api version.");
      }
        return webApiVersion;
    }

    /**
     * Disabled only for backward-compatible accounts.
     */
    public boolean isWfeSupportedIn5x()
    {
        boolean wfeEnabled = true;

        if (  YFUserAccountUtility.isAccountBackwardCompatible())
        {
            wfeEnabled = false;
        }

        YFLog.v(TAG, "is WFE enabled: "+wfeEnabled) ;

        return wfeEnabled;
    }

    public void printProvItemsStats()
    {
        ciManager.printProvItemsStats();
    }

    /**
     * Looks in the overridden validated map first; a missing, null or empty value there falls back
     * to the non-overridden map. Null means neither map has the key.
     */
    public String getValidatedPICProvItemValue(String key)
    {
        String value = null;
        ConfigItemResult result = ciManager.getPicValidatedOverriddenProvItemsHashMap().get(key);

        if ((result == null) || (result.getValue() == null) || (result.getValue().length() == 0))
        {
            YFLog.i (TAG, "Overridden PIC item didnt have value. Checking with nonOverridden database.");
            result = ciManager.getPicValidated_NON_OverriddenProvItemsHashMap().get(key);
        }

        if (result != null)
        {
            value = result.getValue();
        }

        return value;

    }

    /**
     * This api is available to internal use only. Get the flag to determine if
     * the link quality feedback is supported, from PIC.
     *
     * @return true if link quality feedback is enabled
     */
    public boolean getLinkQualityFeedbackEnabledProv()
    {
        boolean bRet = false;
        YPParcelableString outParcelableString = new YPParcelableString();

        int iRet = getPicProvItem(ciManager.getLinkQualityFeedbackEnabledItemKey(), outParcelableString);

        // Both "TRUE" in any case and "1" count as enabled; a failed read gives false.
        if ( iRet == 0 &&
           ( outParcelableString.value != null)
             && ( (outParcelableString.value).equalsIgnoreCase("TRUE")
                 || (outParcelableString.value).equals("1") ) )
        {
            bRet  =  true;

        }

        YFLog.i(TAG, "LinkQualityFeedback = " + bRet);
        return bRet;
    }


       public boolean getUseFakeIMSIFlag()
    {
        boolean bRet = false;
        // Read as an ADK item through the config manager, not from PIC.
        bRet = getProvBoolean("3068");
        YFLog.i(TAG, "UseFakeIMSI = " + bRet);
        return bRet;
    }

}
