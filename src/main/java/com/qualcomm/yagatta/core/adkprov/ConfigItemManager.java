/*
 * Keeps one process-wide catalogue of ADK provisioning items, each a ConfigItem keyed by its id
 * string and seeded with defaults, next to five result maps that record which ADK and PIC values
 * were accepted, accepted without being applied, or rejected. ADK values enter through
 * setADKProvEntry, which checks them against the catalogue and moves the key between the ADK
 * success and failure maps. The PIC update methods only shift ConfigItemResult entries among the
 * three PIC maps. Reads funnel through readProvValue, whose string output the typed getters parse,
 * falling back to null, -1 or false. The server-version checks and table sizing look only at the
 * map of PIC-validated overridden items, and clearValidatedProvItems empties that map and reseeds
 * the catalogue.
 */
package com.qualcomm.yagatta.core.adkprov;

import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.core.accountmanagement.YFAccountCreationMode;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.icp.YFInternalClientProvisioningPreferences;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Instances are normally obtained through getInstance. The constructor is protected so that
 * subclasses can supply their own mandatory key lists, catalogue or table key format by overriding
 * the protected methods.
 */
public class ConfigItemManager
{
    /**
     * The catalogue of every known ADK item, keyed by ConfigItem id such as "2015". Its insertion
     * order follows the array in resetADKConfigItems, so printing lists items in that order. Only
     * reset adds keys; setADKProvEntry only changes existing entries.
     */
    private LinkedHashMap<String, ConfigItem> adkProvItemsHashMap = new LinkedHashMap<String, ConfigItem>();
    /**
     * ADK keys whose last accepted set call had result 0, each with the submitted value. A later
     * put for the same key replaces the earlier result.
     */
    private LinkedHashMap<String, ConfigItemResult> adkProvItemsHashMapOverriddenSuccessfully = new LinkedHashMap<String, ConfigItemResult>();
    /**
     * PIC results that were validated and applied. The server-version checks and
     * getTableSizeFromPICMap read only this map, and clearValidatedProvItems is the only method
     * here that empties it.
     */
    private LinkedHashMap<String, ConfigItemResult> picValidatedOverriddenProvItemsHashMap = new LinkedHashMap<String, ConfigItemResult>();
    /**
     * PIC results that were validated but not applied. updatePICValidatedProvMap removes a key
     * from here when that key becomes an applied result.
     */
    private LinkedHashMap<String, ConfigItemResult> picValidated_NON_OverriddenProvItemsHashMap = new LinkedHashMap<String, ConfigItemResult>();
    /**
     * ADK keys whose last set attempt returned a non-zero code, each with the rejected value and
     * the code. A later successful set of the same key removes the entry.
     */
    private LinkedHashMap<String, ConfigItemResult> adkProvItemsHashMapOverriddingFailed = new LinkedHashMap<String, ConfigItemResult>();
    /**
     * PIC results that failed validation. Both PIC validated-update methods remove the key from
     * here, so it moves out once it later passes.
     */
    private LinkedHashMap<String, ConfigItemResult> picFailedProvItemsHashMap = new LinkedHashMap<String, ConfigItemResult>();

    private static final String TAG = "YFConfigItemManager";
    /**
     * Created lazily by getInstance. readProvValue checks this static field rather than the
     * receiver, so reads fail on any instance until getInstance has run once.
     */
    private static ConfigItemManager mInstance = null;

    // backward compatibility prov item
    private static final String BACKWARD_COMP_PROV_ITEM = "435";
    // this constant is interpreted as only 4.x service is supported
    public static final String BACKWARD_COMP_PROV_ITEM_4_x_VALUE = "4";

    // QSP and Web API version provisioning item
    public static final String SWITCH_FOR_CHANGING_QSP_AND_WEB_API_VERSION = "445";
    /**
     * Public default for the switch item keyed "445". No method in this class reads it.
     */
    public static final boolean SWITCH_FOR_CHANGING_QSP_AND_WEB_API_VERSION_DEFAULT = false;
    private static final String QCHAT_SERVER_QSP_VERSION = "444";
    /**
     * The three version strings are compared with equals against the PIC value stored under key
     * "444", so only an exact text match counts. For example "3" does not match "3.0".
     */
    static final String QCHAT_SERVER_QSP_VERSION_5_1_VALUE = "3.0";
    static final String QCHAT_SERVER_QSP_VERSION_4_x_VALUE = "1.0";
    static final String QCHAT_SERVER_QSP_VERSION_5_0_VALUE = "2.0";

    /**
     * Exposed only through getLinkQualityFeedbackEnabledItemKey, which callers use to look the
     * item up in the PIC maps.
     */
    private static final String LINK_QUALITY_FEEDBACK_ENABLED_PROV_ITEM = "611";

    // mandatory non icp prov items
    protected final String[] mandatory5xADKConfigParams_NonICP =
            new String[]
            {
                "2000",
                "2001",
                "3006",
                "3007"
            };

    // mandatory icp prov items
    protected final String[] mandatory5xADKConfigParams_ICP =
            new String[]
            {
                "3069",
                "3070",
                "3006",
                "3007"
            };

    // =========================================================================================================

    protected ConfigItemManager()
    {
        // Seeds the catalogue before any caller can read it. Without this call every read would
        // fail the containsKey check in readProvValue and return 1038.
        resetADKConfigItems();
    }

    /**
     * Fills the ADK config item map with the default items.
     */
    protected void resetADKConfigItems()
    {
        // Each entry becomes a fresh ConfigItem. Six-argument entries pass two numbers between the
        // type and the default, and five-argument entries pass a boolean in their place.
        // ConfigItem.isValid decides what those values permit, so changing them changes which
        // overrides setADKProvEntry accepts. The last argument is the value readers get until an
        // override is applied.
        ConfigItem cItems[] =
                {
                        new ConfigItem("2000",
                                "2000_HTTP_HOME_BASE_IP_ADDR",
                                ConfigItemTypes.CONFIGITEM_STRING,
                                0,
                                0,
                                ADKProvConstants.HTTP_HOME_BASE_IP_ADDR_DEFAULT),

                        new ConfigItem("2001",
                                "2001_HTTP_HOME_BASE_PORT",
                                ConfigItemTypes.CONFIGITEM_PORT,
                                0,
                                65535,
                                ADKProvConstants.HTTP_HOME_BASE_PORT_DEFAULT),

                        new ConfigItem("2003",
                                "2003_MEDIASHARE_IN_NETWORK_MTU",
                                ConfigItemTypes.CONFIGITEM_INT,
                                576,
                                1500,
                                "1500"),

                        new ConfigItem("2004",
                                "2004_MEDIASHARE_OUT_NETWORK_MTU",
                                ConfigItemTypes.CONFIGITEM_INT,
                                576,
                                1500,
                                "1500"),

                        new ConfigItem("2005",
                                "2005_MEDIASHARE_AUTOMATIC_UPLOAD_THRESHOLD",
                                ConfigItemTypes.CONFIGITEM_LONG,
                                1501,
                                26214400,
                                "2097152"),

                        new ConfigItem("2006",
                                "2006_MAX_TARGETS_IN_MEDIASHARE",
                                ConfigItemTypes.CONFIGITEM_INT,
                                20,
                                30,
                                "2006"),

                        new ConfigItem("2007",
                                "2007_HELPDESK_SYNC_FREQUENCY",
                                ConfigItemTypes.CONFIGITEM_INT,
                                1,
                                Integer.MAX_VALUE,
                                "1800"),

                        new ConfigItem("2008",
                                "2008_NETWORK_HISTORY_MAX_NUM_MESSAGES_PER_SYNC_REQ",
                                ConfigItemTypes.CONFIGITEM_INT,
                                10,
                                20,
                                "10"),

                        new ConfigItem("2009",
                                "2009_HTTP_RETRY_COUNT",
                                ConfigItemTypes.CONFIGITEM_INT,
                                4,
                                6,
                                "4"),

                        new ConfigItem("2010",
                                "2010_HTTP_RETRY_INTERVAL_SECONDS",
                                ConfigItemTypes.CONFIGITEM_INT,
                                3,
                                6,
                                "5"),

                        new ConfigItem("2011",
                                "2011_SMS_VALIDATION_MAX_RETRIES",
                                ConfigItemTypes.CONFIGITEM_INT,
                                1,
                                10,
                                "1"),

                        new ConfigItem("2015",
                                "2015_DEPLOYMENT_MODE",
                                ConfigItemTypes.CONFIGITEM_INT,
                                0,
                                5,
                                ADKProvConstants.ACCOUNT_CREATION_MODE_DEFAULT + ""),
    
                        new ConfigItem("2016",
                                "2016_SMS_VALIDATION",
                                ConfigItemTypes.CONFIGITEM_INT,
                                0,
                                2,
                                "0"),

                        new ConfigItem("2017",
                                "2017_WEB_SERVICES_PRESENT",
                                ConfigItemTypes.CONFIGITEM_BOOL,
                                0,
                                1,
                                "false"),

                        new ConfigItem("2025",
                                "2025_LOG_LEVEL",
                                ConfigItemTypes.CONFIGITEM_INT,
                                1,
                                8,
                                ADKProvConstants.LOG_LEVEL_DEFAULT + ""),

                        new ConfigItem("2026",
                                "2026_QCHAT_SERVER_WEB_API_VERSION",
                                ConfigItemTypes.CONFIGITEM_STRING,
                                false,
                                "v2"),

                        new ConfigItem("3000",
                                "3000_HTTP_CONNECTION_DELAY_TIMEOUT_MS",
                                ConfigItemTypes.CONFIGITEM_INT,
                                false,
                                "10000"),

                        new ConfigItem("3001",
                                "3001_DUMMY_SSL_IN_USE",
                                ConfigItemTypes.CONFIGITEM_BOOL,
                                0,
                                0,
                                "true"),

                        new ConfigItem("3002",
                                "3002_HTTP_QUEUE_SIZE",
                                ConfigItemTypes.CONFIGITEM_INT,
                                false,
                                "50"),

                        new ConfigItem("3003",
                                "3003_HTTP_CONCURRENT_THREAD_POOL_SIZE",
                                ConfigItemTypes.CONFIGITEM_INT,
                                1,
                                100,
                                "10"),

                        new ConfigItem("3004",
                                "3004_HTTP_MAX_CONNECTIONS_PER_ROUTE",
                                ConfigItemTypes.CONFIGITEM_INT,
                                10,
                                10,
                                "10"),

                        new ConfigItem("3005",
                                "3005_HTTP_MAX_TOTAL_CONNECTIONS",
                                ConfigItemTypes.CONFIGITEM_INT,
                                100,
                                100,
                                "100"),

                        new ConfigItem("3006",
                                "3006_CLIENTSECRET",
                                ConfigItemTypes.CONFIGITEM_STRING,
                                0,
                                0,
                                "YOUR_CLIENT_SECRET"),

                        new ConfigItem("3007",
                                "3007_CLIENTAPIKEY",
                                ConfigItemTypes.CONFIGITEM_STRING,
                                0,
                                0,
                                "YOUR_CLIENT_API_KEY"),

                        new ConfigItem("3008",
                                "3008_NETWORK_HISTORY_SYNC_UPTO_IN_DAYS",
                                ConfigItemTypes.CONFIGITEM_INT,
                                30,
                                90,
                                "30"),

                       new ConfigItem("3011",
                            "3011_MEDIASHARE_AUTOMATIC_DOWNLOAD_PREFERENCE",
                            ConfigItemTypes.CONFIGITEM_BOOL,
                            1,
                            1,
                            "true"),

                      new ConfigItem("3012",
                            "3012_MEDIASHARE_AUTOMATIC_DOWNLOAD_THRESHOLD_DEFAULT",
                            ConfigItemTypes.CONFIGITEM_INT,
                            1501,
                            2097152,
                            ADKProvConstants.AUTO_DOWNLOAD_THRESHOLD + ""),

                      new ConfigItem("3013",
                            "3013_MEDIASHARE_MAX_SUPPORTED_PAYLOAD_SIZE",
                            ConfigItemTypes.CONFIGITEM_INT,
                            1501,
                            26214400,
                            "26214400"),

                       new ConfigItem("3014",
                             "3014_MAX_TARGETS_IN_MEDIASHARE",
                             ConfigItemTypes.CONFIGITEM_INT,
                             1,
                             20,
                             "20"),

                      new ConfigItem("3015",
                             "3015_ACCOUNTCREATION_DUMMY_USER",
                             ConfigItemTypes.CONFIGITEM_STRING,
                             0,
                             0,
                             ADKProvConstants.ACCOUNTCREATION_DUMMY_USER_DEFAULT),
                             
                        new ConfigItem("3016",
                               "3016_MAX_TEXT_SIZE",
                               ConfigItemTypes.CONFIGITEM_INT,
                               1,
                               1500,
                               "960"),

                        new ConfigItem("3017",
                               "3017_MEDIASHARE_OFFLINE_REQEUSTS_BUFFER_SIZE",
                               ConfigItemTypes.CONFIGITEM_INT,
                               0,
                               500,
                               "200"), 

                        new ConfigItem("3018",
                               "3018_MEDIASHARE_DOWNLOAD_LOCATION_ROOT_DEFAULT",
                               ConfigItemTypes.CONFIGITEM_STRING,
                               0,
                               0,
                               ADKProvConstants.DOWNLOAD_LOCATION_ROOT + ""),

                        new ConfigItem("READ_ADK_PROV_DATA_FROM_FS",
                               "READ_ADK_PROV_DATA_FROM_FS",
                               ConfigItemTypes.CONFIGITEM_BOOL,
                               0,
                               0,
                               "false"), 

                        new ConfigItem("3019",
                               "3019_HTTP_REQUEST_TIMEOUT_IN_SECONDS",
                               ConfigItemTypes.CONFIGITEM_INT,
                               1,
                               3600,
                               "300"),

                        new ConfigItem("3023",
                               "3023_MEDIASHARE_BULK_NOTIFICATIONS_THRESHOLD",
                               ConfigItemTypes.CONFIGITEM_INT,
                               false,
                               "25"),

                        new ConfigItem("3024",
                                "3024_ACCOUNT_CLIENT_ORIGIN",
                                ConfigItemTypes.CONFIGITEM_STRING,
                                0,
                                0,
                                "download"),

                        new ConfigItem("3026",
                               "3026_GLOBALAPISECRET",
                               ConfigItemTypes.CONFIGITEM_STRING,
                               0,
                               0,
                               "YOUR_GLOBAL_API_SECRET"),

                        new ConfigItem("3027",
                                "3027_GLOBALAPIKEY",
                                ConfigItemTypes.CONFIGITEM_STRING,
                                0,
                                0,
                                "YOUR_GLOBAL_API_KEY"),

                        new ConfigItem("3028",
                                "3028_RNA_EVENT_FLUSH_POLICY",
                                ConfigItemTypes.CONFIGITEM_INT,
                                1,
                                2,
                                "2"),
                                
                        new ConfigItem("3029",
                               "3029_MAXRNATIMER",
                               ConfigItemTypes.CONFIGITEM_INT,
                               false,
                               "100"),

                        new ConfigItem("3030",
                               "3030_MAXRNAEVENTCOUNT_BEFORE_FLUSHING",
                               ConfigItemTypes.CONFIGITEM_INT,
                               false,
                               "4"),

                        new ConfigItem("3031",
                               "3031_GLOBAL_APPREFRESHTIMER",
                               ConfigItemTypes.CONFIGITEM_LONG,
                               false,
                               "604800"),

                        new ConfigItem("3032",
                               "3032_MEDIASHARE_ORPHAN_QUEUE_BUFFER_SIZE",
                               ConfigItemTypes.CONFIGITEM_INT,
                               0,
                               2000,
                               "1000"),

                        new ConfigItem("3033",
                               "3033_MEDIASHARE_ROUTER_QUEUE_BUFFER_SIZE",
                               ConfigItemTypes.CONFIGITEM_INT,
                               0,
                               2000,
                               "1000"),

                        new ConfigItem("3035",
                               "3035_SMS_TIMER",
                               ConfigItemTypes.CONFIGITEM_INT,
                               false,
                               "60"),

                        new ConfigItem("3036",
                               "3036_SMSMMS_IMPORT_BATCH_SIZE" ,
                               ConfigItemTypes.CONFIGITEM_INT,
                               1,
                               10000,
                               "2000"),

                        new ConfigItem("3037",
                               "3037_SMSMMS_IMPORT_BATCH_DELAY" ,
                               ConfigItemTypes.CONFIGITEM_INT,
                               0,
                               10000,
                               "0"),
                               
                        new ConfigItem("3042",
                               "3042_PROV_USER_PROPERTIES_FETCH_TIMER",
                               ConfigItemTypes.CONFIGITEM_INT,
                               1800,//30 mins
                               86400, //24 Hours
                               "86400"),
                               
                        new ConfigItem("3043",
                               "3043_PROV_USER_PROPERTIES_MAX_RETRIES",
                               ConfigItemTypes.CONFIGITEM_INT,
                               0,
                               10,
                               "3"),

                        new ConfigItem("3044",
                               "3044_DISABLE_USER_PROPERTIES_CHECK",
                               ConfigItemTypes.CONFIGITEM_BOOL,
                               0,
                               1,
                               "true"),

                        new ConfigItem("3051",
                               "3051_ICP_FEATURE_STATE",
                               ConfigItemTypes.CONFIGITEM_STRING,
                               0,
                               0,
                               "false"),

                        new ConfigItem("3052",
                               "3052_ICP_ALLOWED_NETWORK_INTERFACES",
                               ConfigItemTypes.CONFIGITEM_STRING,
                               0,
                               0,
                               "wifiAndCellular"),

                        new ConfigItem("3053" ,
                               "3053_LOG_INTO_FILE" ,
                               ConfigItemTypes.CONFIGITEM_INT,
                               0,
                               200,
                               "0"),

                        new ConfigItem("3054",
                               "3054_NORMALIZE_DISCOVERY_ADDRESSES",
                               ConfigItemTypes.CONFIGITEM_BOOL,
                               0,
                               1,
                               "true"),

                        new ConfigItem("3055",
                               "3055_ICP_ACCOUNT_SETUP_MAXIMUM_RETRIES",
                               ConfigItemTypes.CONFIGITEM_STRING,
                               0,
                               0,
                               "0"),

                        new ConfigItem("3056",
                               "3056_ICP_ACCOUNT_SETUP_MAXIMUM_RETRIES",
                               ConfigItemTypes.CONFIGITEM_STRING,
                               0,
                               0,
                               "0"),

                        new ConfigItem("3057",
                                "3057_GLOBAL_HTTP_HOME_BASE_IP_ADDR",
                                ConfigItemTypes.CONFIGITEM_STRING,
                                0,
                                0,
                                ADKProvConstants.GLOBAL_HTTP_HOME_BASE_IP_ADDR_DEFAULT),

                        new ConfigItem("3058",
                                "3058_GLOBAL_HTTP_HOME_BASE_PORT",
                                ConfigItemTypes.CONFIGITEM_PORT,
                                0,
                                65535,
                                ADKProvConstants.GLOBAL_HTTP_HOME_BASE_PORT_DEFAULT),

                         new ConfigItem("3062",
                                "3062_PRINT_PASSWORD_IN_LOGS",
                                ConfigItemTypes.CONFIGITEM_BOOL,
                                0,
                                1,
                                "false"),

                        new ConfigItem("3059",
                                "3059_ENABLE_APN_CONFIGURATION",
                                ConfigItemTypes.CONFIGITEM_BOOL,
                                0,
                                1,
                                "false"),


                        new ConfigItem("3060",
                                "3060_ICP_GROUP_MEMBERSHIP_FEATURE_STATE",
                                ConfigItemTypes.CONFIGITEM_BOOL,
                                0,
                                1,
                                "false"),

                        new ConfigItem("3061",
                                "3061_ENABLE_YF_DIAG_LOGGING",
                                ConfigItemTypes.CONFIGITEM_BOOL,
                                0,
                                1,
                                "true"),

                         new ConfigItem("3063",
                                "3063_ENABLE_NETWORK_HISTORY_SYNCUP",
                                ConfigItemTypes.CONFIGITEM_BOOL,
                                0,
                                1,
                                "true"),

                        new ConfigItem("3064",
                                "3064_ENABLE_HELPDESK_MESSAGES_SYNCUP",
                                ConfigItemTypes.CONFIGITEM_BOOL,
                                0,
                                1,
                                "false"),

                        new ConfigItem("3065",
                                "3065_ENABLE_SOUNDPOOL_FOR_TONE_PLAYOUT",
                                ConfigItemTypes.CONFIGITEM_BOOL,
                                0,
                                1,
                                "true"),

                       new ConfigItem("3066",
                               "3066_ENABLE_ENHANCED_AUDIO_MANAGER",
                               ConfigItemTypes.CONFIGITEM_BOOL,
                               0,
                               1,
                               "false"),

                        new ConfigItem("3068",
                                "3068_USE_FAKE_IMSI",
                                ConfigItemTypes.CONFIGITEM_BOOL,
                                0,
                                1,
                                "false"),
                        new ConfigItem("3069",
                               "3069_ICP_WFE_IP_ADDR",
                               ConfigItemTypes.CONFIGITEM_STRING,
                               0,
                               0,
                               ADKProvConstants.ICP_WFE_IP_ADDR_DEFAULT),

                        new ConfigItem("3070",
                               "3070_ICP_WFE_IP_PORT",
                               ConfigItemTypes.CONFIGITEM_PORT,
                               0,
                               65535,
                               ADKProvConstants.ICP_WFE_PORT_DEFAULT),

                        new ConfigItem("3071",
                               "3071_HTTP_SCHEME",
                               ConfigItemTypes.CONFIGITEM_STRING,
                               false,
                               "https")
                };

        // Runs on construction and on every clearValidatedProvItems call. put replaces an existing
        // entry that has the same id, so each item is rebuilt from its default and any processed
        // value set earlier is dropped. If two entries ever shared an id, the later one in the
        // array would win.
        for(int i=0; i< cItems.length; i++)
        {
            // The key is the id, not the internal name, so lookups must use strings like "3019"
            // rather than "3019_HTTP_REQUEST_TIMEOUT_IN_SECONDS". Note that
            // "READ_ADK_PROV_DATA_FROM_FS" uses the same text for both.
            adkProvItemsHashMap.put(cItems[i].getConfigItemId(), cItems[i]);
        }
    }

    // =========================================================================================================

    /**
     * This method is to set adk configItem internal map.
     *
     * This method expects fully expanded KEY value.
     */
    public int setADKProvEntry(String key, String value)
    {
        // Stays 1001 only when the key is null. Otherwise it is replaced by the code from
        // validateAdkProvItem.
        int ret = 1001;

        if(key != null)
        {
            // Returns 0 when the key exists and ConfigItem.isValid accepts the value. It returns
            // 1010 for an unknown key, 1038 for a rejected value, and 1001 if the lookup or check
            // throws. For example, key "9999" yields 1010.
            ret = validateAdkProvItem(key, value);

            // Built before the branch so that the success map and the failure map both keep the
            // submitted value together with the exact code.
            ConfigItemResult configItemResult = new ConfigItemResult(key, value, ret);

            if(0 == ret)
            {
                // Cannot be null here, because a result of 0 is only produced after
                // validateAdkProvItem found this key in the same map.
                ConfigItem cItem = adkProvItemsHashMap.get(key);
                cItem.setProcessedValue(value);

                // Records the accepted override so printValidatedADKOverridingParameters and
                // getAdkProvItemsHashMapOverriddenSuccessfully can report it.
                adkProvItemsHashMapOverriddenSuccessfully.put(key, configItemResult);

                // Clears an older failure for this key, so that after a success the key is not
                // left in the failure map as well.
                YFUtility.removeKeyFromHashMap(key, adkProvItemsHashMapOverriddingFailed);
            }
            else
            {
                YFLog.e(TAG, "Invalid ADK Item " + key + " = " + value);
                // The failure branch does not touch the success map. A key that succeeded earlier
                // and then fails keeps its old success entry, and the ConfigItem keeps the earlier
                // processed value.
                adkProvItemsHashMapOverriddingFailed.put(key, configItemResult);
            }
        }
        else
        {
            YFLog.e(TAG, "Invalid ADK Item. Key is NULL. value passed is " + value);
            // ret keeps the invalid arguments error
        }

        return ret;
    }

    /**
     * This method is to know if requested key is a known ADK config item.
     */
    public boolean isADKConfigItem(String configItemKey)
    {
        // Any exception from the lookup is turned into false, so callers always get a plain yes or
        // no.
        try
        {
            // Returns early for null. Because LinkedHashMap accepts null keys, the lookup below
            // would also give null and lead to false.
            if(configItemKey == null)
            {
                return false;
            }

            // Membership depends only on the catalogue. Values written into the PIC maps do not
            // make a key count as an ADK item.
            ConfigItem cItem = adkProvItemsHashMap.get(configItemKey);

            if(cItem == null)
            {
                return false;
            }

            return true;
        }
        catch(Exception e)
        {
            YFLog.e(TAG, "isADKConfigItem got exception for key " + configItemKey);
            return false;
        }
    }

    /**
     * singleton
     */
    public static ConfigItemManager getInstance()
    {
        // Creates the instance on the first call. Every later call returns the same object, so
        // catalogue changes and result maps are shared by all callers until the process ends.
        if(null == mInstance)
        {
            mInstance = new ConfigItemManager();
        }
        return mInstance;
    }

    /**
     * This can be helpful in case of validation of
     * desired adk settings.
     *
     * @param configItemKey
     * @param configItemValue
     * @return
     */
    boolean isValid(String configItemKey, String configItemValue)
    {
        // Stays false if the lookup or ConfigItem.isValid throws, so an exception is reported the
        // same way as an invalid value.
        boolean bValid = false;

        try
        {
            // Unlike validateAdkProvItem, this method gives no code and records no result. It only
            // answers whether the value would pass.
            ConfigItem cItem = adkProvItemsHashMap.get(configItemKey);

            if(cItem == null)
            {
                YFLog.e(TAG, "Key " + configItemKey + " Value " + configItemValue + " NOT FOUND ");
                return false;
            }

            // The decision is delegated entirely to the ConfigItem that was built for this key in
            // resetADKConfigItems.
            return cItem.isValid(configItemValue);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return bValid;
    }

    /**
     * This can be helpful in case of validation of
     * desired adk settings.
     *
     * @param key
     * @param value
     * @return
     */
    int validateAdkProvItem(String key, String value)
    {
        // A result of 0 means the key exists and the value passed ConfigItem.isValid.
        // setADKProvEntry treats any other value as a failure.
        int validated = 0;
        try
        {
            // Depending on the map, a null key can reach this lookup, but setADKProvEntry filters
            // null out before calling.
            ConfigItem cItem = adkProvItemsHashMap.get(key);

            if(cItem == null)
            {
                YFLog.e(TAG, "Key " + key + " Value " + value + " NOT FOUND ");
                // this item is not in adk list.
                // consider this validation error...
                validated = 1010;
            }
            else if(!cItem.isValid(value))
            {
                // The value is checked only against this item's ConfigItem. Other items are not
                // compared, so there are no checks across items.
                validated = 1038;
            }
        }
        catch(Exception e)
        {
            // Overrides any earlier assignment, so an exception always returns 1001 whether or not
            // the item was found.
            validated = 1001;
            e.printStackTrace();
        }
        return validated;
    }

    // ========================================================================================================

    String getConfigItemInternalName(String configItemKey)
    {
        // Returns "" both for unknown keys and after an exception, so callers cannot tell the two
        // cases apart.
        try
        {
            ConfigItem cItem = adkProvItemsHashMap.get(configItemKey);

            if(cItem == null)
            {
                return "";
            }

            // Gives the second constructor argument from resetADKConfigItems. For example, "2015"
            // yields "2015_DEPLOYMENT_MODE".
            return cItem.getConfigItemName();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * All validated and invalid configitems
     * will be printed..
     */
    public void printProvItemsStats()
    {
        // Logs failures first (ADK, then PIC), then accepted ADK overrides, then applied PIC
        // items, and finally the whole catalogue. Validated but unapplied PIC items are not
        // printed.
        YFLog.i(TAG, "Final set of prov items : ");

        YFLog.i(TAG, "-------------!!-------------!!-------------!!-------------");
        printFailedItems();

        YFLog.i(TAG, "-------------!!-------------!!-------------!!-------------");
        YFLog.i(TAG, "-------------!!-------------!!-------------!!-------------");
        YFLog.i(TAG, "Final set of successful prov items : ");

        YFLog.i(TAG, "-------------!!-------------!!-------------!!-------------");
        printValidatedADKOverridingParameters();

        YFLog.i(TAG, "-------------!!-------------!!-------------!!-------------");
        YFLog.i(TAG, "-------------!!-------------!!-------------!!-------------");
        printValidatedPICProvItems();
        YFLog.i(TAG, "-------------!!-------------!!-------------!!-------------");
        printAllValidatedADKProvItems();
        YFLog.i(TAG, "-------------!!-------------!!-------------!!-------------");
    }

    /**
     * All current adk itmes will be printed..
     */
    protected void printAllValidatedADKProvItems()
    {
        // The catalogue is filled at construction and no method here removes entries, so this
        // branch is reached only if a subclass's reset leaves it empty.
        if(adkProvItemsHashMap.size() == 0)
        {
            YFLog.e(TAG, "No ADK provisinging parameters found!");
        }
        else
        {
            YFLog.i(TAG, "ADK provisinging parameters (total " + adkProvItemsHashMap.size() + ") are:");
            // Prints the ConfigItem catalogue with printConfigMap. The result maps use
            // printConfigItemResultMap instead, because they hold ConfigItemResult values.
            YFUtility.printConfigMap(TAG, adkProvItemsHashMap, 0);
        }
    }

    /**
     * All currently pic validated prov items itmes will be printed..
     */
    protected void printValidatedPICProvItems()
    {
        // An empty map is logged at error level here, while the failure printers below log an
        // empty map at info level.
        if(picValidatedOverriddenProvItemsHashMap.size() == 0)
        {
            YFLog.e(TAG, "No Validated PIC provisinging parameters found!");
        }
        else
        {
            YFLog.i(TAG, "Validated PIC provisinging parameters (total " + picValidatedOverriddenProvItemsHashMap.size() + ") are:");
            YFUtility.printConfigItemResultMap(TAG, picValidatedOverriddenProvItemsHashMap);
        }
    }

    /**
     * All successfully validated and ADK overridded items
     * will be printed.
     */
    protected void printValidatedADKOverridingParameters()
    {
        // Lists only the ADK overrides whose most recent successful set call is kept in the
        // success map, not the catalogue's defaults.
        if(adkProvItemsHashMapOverriddenSuccessfully.size() == 0)
        {
            YFLog.e(TAG, "No Validated Overridding ADK provisinging parameters found!");
        }
        else
        {
            YFLog.i(TAG, "Validated Overridding ADK provisinging parameters (total " + adkProvItemsHashMapOverriddenSuccessfully.size() + ") are:");
            YFUtility.printConfigItemResultMap(TAG, adkProvItemsHashMapOverriddenSuccessfully);
        }
    }

    /**
     * Validated (but invalid) and failed to set
     * items will be printed.
     */
    protected void printFailedItems()
    {
        // ADK failures are printed before PIC failures, with a separator line between the two
        // groups.
        printADKOverridingFailedProvItems();
        YFLog.i(TAG, "-------------!!-------------!!-------------!!-------------");
        printPICOverridingFailedProvItems();
    }

    /**
     * Non Validated PIC provisioning items
     * will be printed here.
     */
    protected void printPICOverridingFailedProvItems()
    {
        // Reads the map that updatePICNonValidatedProvMap fills and that both PIC validated-update
        // methods and removeProvEntries prune.
        if(picFailedProvItemsHashMap.size() == 0)
        {
            YFLog.i(TAG, "No Overridding PIC provisinging parameters failed!");
        }
        else
        {
            YFLog.e(TAG, "Overridding PIC provisinging failed parameters (total " + picFailedProvItemsHashMap.size() + ") are:");
            YFUtility.printConfigItemResultMap(TAG, picFailedProvItemsHashMap);
        }
    }

    /**
     * Validated (but invalid) and failed to set
     * ADK items will be printed.
     */
    protected void printADKOverridingFailedProvItems()
    {
        // Reads the map that the failure branch of setADKProvEntry fills and its success branch
        // prunes.
        if(adkProvItemsHashMapOverriddingFailed.size() == 0)
        {
            YFLog.i(TAG, "No Overridding ADK provisinging parameters failed!");
        }
        else
        {
            YFLog.e(TAG, "Overridding ADK provisinging failed parameters (total " + adkProvItemsHashMapOverriddingFailed.size() + ") are:");
            YFUtility.printConfigItemResultMap(TAG, adkProvItemsHashMapOverriddingFailed);
        }
    }

    /**
     * @param provIDStr
     * @return
     */
    public String getProvString(String provIDStr)
    {
        // Returns null whenever readProvValue fails. The null can also come from a catalogue item
        // whose current value is null, so callers must handle null in both cases.
        String returnValue = null;

        YPParcelableString outString = new YPParcelableString();
        int iRet = readProvValue(provIDStr, outString);

        if(iRet == 0)
        {
            returnValue = outString.value;
        }
        else
        {
            // returnValue is still null here, so the log always reports a default of null.
            YFLog.w(TAG, "Error reading " + provIDStr +
                    " Using default of " + returnValue);
            // Use default value.
        }
        
        return returnValue;
    }

    /**
     * @param provIDStr
     * @return
     */
    public int getProvInt(String provIDStr)
    {
        // -1 marks failure, so a stored value of "-1" cannot be told apart from a failed read or a
        // failed parse.
        int retVal = -1;
        YPParcelableString outString = new YPParcelableString();
        int provValReadRet = readProvValue(provIDStr, outString);

        if (provValReadRet == 0)
        {
            try
            {
            	// parseInt rejects null, blank or non-numeric text with NumberFormatException,
            	// which the catch turns into -1. For example, "2009" with its default "4" gives 4.
            	retVal = Integer.parseInt(outString.value);
            }
            catch(Exception ex)
            {
                YFLog.e(TAG, "Exception reading " + provIDStr + ". " +
                        outString.value + " not Integer. Returning " + retVal);
                // Use default return value.
            }
        }
        else
        {
            YFLog.w(TAG, "Error reading " + provIDStr + ". Returning " + retVal);
            // Use default return value.
        }

        return retVal;
    }

    /**
     * @param provIDStr
     * @return
     */
    public Long getProvLong(String provIDStr)
    {
        // Parsed as a primitive and boxed on return, so the result is never null. For example,
        // "3031" with its default "604800" gives 604800L, and a missing key gives -1L.
        long retVal = -1L;
        YPParcelableString outString = new YPParcelableString();
        int provValReadRet = readProvValue(provIDStr, outString);

        if (provValReadRet == 0)
        {
            try
            {
                retVal = Long.parseLong(outString.value);
            }
            catch(Exception e)
            {
                YFLog.e(TAG, "Exception reading "+ provIDStr + ". " +
                        outString.value + " not Long. Returning " + retVal);
                // Use default return value.
            }
        }
        else
        {
            YFLog.w(TAG, "Error reading " + provIDStr + " Returning " + retVal);
            // Use default return value.
        }

        return retVal;
    }

    /**
     * @param provIDStr
     * @return
     */
    public boolean getProvBoolean(String provIDStr)
    {
        // false is used both as the fallback and as a real value, so a failed read looks the same
        // as a stored "false".
        boolean bRet = false;

        YPParcelableString outString = new YPParcelableString();
        int provReadRet = readProvValue(provIDStr, outString);

        if (provReadRet == 0)
        {
            try
            {
                // Boolean.parseBoolean does not throw. Only "true", in any letter case, gives
                // true; "1", "yes" and null all give false.
                bRet = Boolean.parseBoolean(outString.value);
            }
            catch(Exception ex)
            {
                YFLog.e(TAG, "Exception reading " + provIDStr + ". " +
                        outString.value + " not Boolean. Returning " + bRet);
                // Use default return value.
            }
        }
        else
        {
            YFLog.e(TAG, "Error Error reading " + provIDStr + " Returning default value " + bRet);
            // Use default return value.
        }

        return bRet;
    }

    /**
     * @param itemname
     * @param outString
     * @return
     */
    protected int readProvValue(String itemname, YPParcelableString outString)
    {
        // The checks run in a fixed order: instance, output holder, then key. Each one returns
        // early, so the first problem found decides the code.
        int iRet = 1001;

        // Tests the static singleton, not this object. A subclass instance built without
        // getInstance gets 1001 here until getInstance has been called.
        if(mInstance == null)
        {
            YFLog.e(TAG, "ConfigItemManager instance is NULL.");
            return 1001;
        }

        if(outString == null)
        {
            // Returned before the key lookup, so a null holder gives 1005 even when the key is
            // unknown.
            return 1005;
        }

        // A null item name is looked up like any other key and is not found, so it yields 1038.
        if(!adkProvItemsHashMap.containsKey(itemname))
        {
            YFLog.w(TAG, "Config item " + itemname + " not found");
            iRet = 1038;
            return iRet;
        }

        ConfigItem configItem = adkProvItemsHashMap.get(itemname);
        // The result 0 only means the key exists. The value copied into the holder may still be
        // null, which is why verifyAllProvItemsPresent checks outString.value as well.
        outString.value = configItem.getCurrentValue();
        iRet = 0;

        return iRet;
    }

    /**
     * Clears validated PIC items and resets the ADK items to their defaults.
     */
    public void clearValidatedProvItems()
    {
        // Only the applied PIC map is cleared, and the catalogue is rebuilt from its defaults. The
        // ADK success and failure maps, the PIC failure map and the unapplied PIC map keep their
        // entries.
        YFLog.i(TAG, "All Validated prov items are removed.");
        picValidatedOverriddenProvItemsHashMap.clear();
        resetADKConfigItems();
    }

    /**
     * Key of the Backward Compatibility prov item in PIC -validated items
     *
     * @return
     */
    public String getBackwardCompProvItemKey()
    {
        // Callers use this key to look up the backward-compatibility item in the PIC maps, and
        // isServerVersion5Supported reads the same key internally.
        return BACKWARD_COMP_PROV_ITEM;
    }

    /**
     * Key of the Server QSP Version prov item in PIC -validated items
     *
     * @return
     */
    public String getServerQSPVersionItemKey()
    {
        // The same key that the three QSP version checks look up in the applied PIC map.
        return QCHAT_SERVER_QSP_VERSION;
    }

    /**
     * Key of the Link Quality Feedback Enabled prov item in PIC -validated items
     *
     * @return
     */
    public String getLinkQualityFeedbackEnabledItemKey()
    {
        // Gives callers the key without exposing the private constant.
        return LINK_QUALITY_FEEDBACK_ENABLED_PROV_ITEM;
    }

    /**
     * @return returns true if any server 5.x version (5.0 or 5.1) supported
     */
    public boolean isServerVersion5Supported()
    {
        // Starts as true, so with no PIC entry under key "435" this reports 5.x support. Only the
        // exact value "4" makes it false; for example "4" gives false, while "5" or no entry gives
        // true.
        boolean bRet = true;

        // This check reads key "435", while the other version checks read key "444". With neither
        // key set, this method returns true and the "444"-based checks all return false.
        ConfigItemResult result = picValidatedOverriddenProvItemsHashMap.get(BACKWARD_COMP_PROV_ITEM);

        if(result != null)
        {
            // it only supports 4.x server.
            String serverVersion = result.getValue();
            if(BACKWARD_COMP_PROV_ITEM_4_x_VALUE.equals(serverVersion))
            {
                YFLog.i(TAG, "This is 4x version environment!!");
                bRet = false;
            }
        }

        return bRet;
    }

    /**
     * 
     * @return true if 5.1 server version supported
     */
    public boolean isServerVersion5_1Supported()
    {
        // Starts as false, so a missing entry under "444" reports no 5.1 support. Only the exact
        // text "3.0" gives true.
        boolean bRet = false;
        ConfigItemResult result = picValidatedOverriddenProvItemsHashMap.get(QCHAT_SERVER_QSP_VERSION);
        if(result != null)
        {
            // it only supports 5.1 server.
            String serverVersion = result.getValue();
            if(QCHAT_SERVER_QSP_VERSION_5_1_VALUE.equals(serverVersion))
            {
                YFLog.i(TAG, "This is 5.1 version environment!!");
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * Checks for any 5.x server.
     *
     * @return true if 5.0 or 5.1 server version supported
     */
    public boolean isServerVersion_5_x_Supported_New()
    {
        // Also reads "444", but accepts either "2.0" or "3.0". For example "2.0" gives true here
        // and false in isServerVersion5_1Supported.
        boolean bRet = false;

        ConfigItemResult result = picValidatedOverriddenProvItemsHashMap.get(QCHAT_SERVER_QSP_VERSION);
        // The null check is evaluated first, so getValue is never called on a missing result.
        if(result != null && (QCHAT_SERVER_QSP_VERSION_5_0_VALUE.equals(result.getValue()) || QCHAT_SERVER_QSP_VERSION_5_1_VALUE.equals(result.getValue())))
        {
            YFLog.w(TAG, "This is 5.x version environment!!");
            bRet = true;
        }

        return bRet;
    }

    /**
     * @return if server is 4.x
     */
    public boolean isServerVersion4_XSupported()
    {
        // True only for the exact text "1.0" under "444". A missing entry gives false here even
        // though isServerVersion5Supported would give true.
        boolean bRet = false;
        ConfigItemResult result = picValidatedOverriddenProvItemsHashMap.get(QCHAT_SERVER_QSP_VERSION);
        if(result != null)
        {
            // it only supports 4.x server.
            String serverVersion = result.getValue();
            if(QCHAT_SERVER_QSP_VERSION_4_x_VALUE.equals(serverVersion))
            {
                YFLog.i(TAG, "This is 4.x version environment!!");
                bRet = true;
            }
        }
        return bRet;
    }

    // ====================================================================================================
    //                                   ADK INTERNAL OPERATIONS
    // ====================================================================================================

    /**
     * utility method to check if basic access parameters are
     * not missing from ADK File (assuming a default file).
     * @return
     */
    public int validateADKProvItems()
    {
        // Gathers three flags and then applies the mandatory-item rules in
        // validateMandatoryADKProvItems. The result is 0 on success and 1001 when a required item
        // is missing.
        int iRet = 0;

        // do basic validation checks for client
        int dplyMode = getProvInt("2015");
        // Depends on YFCore being initialized with an ADK prov manager, so this method must not
        // run before core startup.
        boolean bWFESupported = YFCore.getInstance().getADKProvManager().isWfeSupportedIn5x();
        // Compares the mode from item "2015" with the enum's ordinal, so reordering
        // AccountCreationMode changes which stored number counts as D2C. A failed read gives -1,
        // which matches no ordinal.
        boolean bAccountCreationOnMode = (dplyMode == YFAccountCreationMode.AccountCreationMode.D2C.ordinal());
        boolean bICPEnabled = YFInternalClientProvisioningPreferences.getInstance().isFeatureEnabled();
        iRet = validateMandatoryADKProvItems(bWFESupported, bAccountCreationOnMode, bICPEnabled);

        return iRet;
    }

    /**
     * ICP takes priority over the other flags. The else-if condition reduces to "account creation
     * on or WFE supported". When ICP is off and both flags are false, nothing is checked and 0 is
     * returned. For example (false, false, false) gives 0, while (true, false, false) checks the
     * non-ICP list.
     */
    public int validateMandatoryADKProvItems(boolean bWFESupported, boolean bAccountCreationOnMode, boolean bICPEnabled)
    {
        int iRet = 0;

        // do basic validation checks for client
        if (bICPEnabled)
        {
            // Checks the ICP list through an overridable getter, so a subclass can change which
            // keys are required.
            iRet = verifyAllProvItemsPresent(getMandatoryADKConfigParams_ICP());
        }
        else if(bAccountCreationOnMode || (!bAccountCreationOnMode && bWFESupported))
        {
            // Reached when ICP is off and at least one of the other two flags is true.
            iRet = verifyAllProvItemsPresent(getMandatoryADKConfigParams_NonICP());
        }

        return iRet;
    }

    /**
     * Returns the field's array itself rather than a copy. The field is final, but changes to the
     * array's elements are seen by later validations.
     */
    protected String[] getMandatoryADKConfigParams_NonICP()
    {
        return mandatory5xADKConfigParams_NonICP;
    }

    /**
     * Same as the non-ICP getter. Both default lists require "3006" and "3007" but differ in their
     * first two keys.
     */
    protected String[] getMandatoryADKConfigParams_ICP()
    {
        return mandatory5xADKConfigParams_ICP;
    }

    /**
     * Just to make sure that all mandatory items from passed
     * array are in adk list.
     *
     * @param mandatoryADKConfigParams
     * @return
     */
    protected int verifyAllProvItemsPresent(String[] mandatoryADKConfigParams)
    {
        // Starts at 1001, so an empty key array returns 1001 without checking anything. Each key
        // that is found overwrites the value with 0 from readProvValue.
        int iRet = 1001;
        for (int i = 0; i < mandatoryADKConfigParams.length; i++)
        {
            String provKey = mandatoryADKConfigParams[i];
            YPParcelableString outString = new YPParcelableString();
            // Uses the same read path as the getters, so a key absent from the catalogue, or a
            // missing singleton, also counts as missing.
            iRet = readProvValue(provKey, outString);
            // A read that returns 0 but gives a null value still fails. Empty text passes, because
            // only null is rejected.
            if (iRet != 0 || outString.value == null)
            {
                YFLog.e(TAG, "mandatory ADK Prov Item " + provKey + " missing" );
                iRet = 1001;
                // Stops at the first missing key, so only that key is logged even if later ones
                // are missing too.
                break;
            }
        }
        return iRet;
    }

    // =========================================================================================
    //                                     PIC VALIDATIONS
    // =========================================================================================


    /**
     * @param key
     * @param result
     */
    public void updatePICValidatedProvMap(String key, ConfigItemResult result)
    {
        // Moves the key out of the failure map and the unapplied map before storing it as applied,
        // so it sits in only one of the three PIC maps. The ADK maps are not touched.
        YFUtility.removeKeyFromHashMap(key, picFailedProvItemsHashMap);
        YFUtility.removeKeyFromHashMap(key, picValidated_NON_OverriddenProvItemsHashMap);
        picValidatedOverriddenProvItemsHashMap.put(key, result);
    }

    /**
     * If something like <3.NAI> comes in.. all key values like <3.NAI.X> need to be removed (if set)
     *
     * Also these are to be removed only if user is trying to set item without index
     */
    public void updateTableEntriesIfExist(String key)
    {
        // remove entries only if user has modifed via setprofileparameter
        if(YFUtility.isZeroIndexGroupTableProv(key))
        {
            // The same removal is applied to all three PIC maps. Which keys count as entries of
            // this table is decided inside YFUtility.
            YFUtility.removeTableEntriesIfModifiedviaSetParamater(key, picFailedProvItemsHashMap, TAG);
            YFUtility.removeTableEntriesIfModifiedviaSetParamater(key, picValidated_NON_OverriddenProvItemsHashMap, TAG);
            YFUtility.removeTableEntriesIfModifiedviaSetParamater(key, picValidatedOverriddenProvItemsHashMap, TAG);
        }
    }

    /**
     * @param key
     * @param configItemResult
     */
    public void updatePICNonValidatedProvMap(String key, ConfigItemResult configItemResult)
    {
        // Only adds the failure. A key already in either validated PIC map stays there too, so it
        // can appear both as validated and as failed.
        picFailedProvItemsHashMap.put(key, configItemResult);
    }

    /**
     * @param key
     * @param configItemResult
     */
    public void updatePICValidatedNonOverddenProvMap(String key, ConfigItemResult configItemResult)
    {
        // Clears a previous failure but leaves any applied entry for this key in place, so the key
        // can be in both validated maps.
        YFUtility.removeKeyFromHashMap(key, picFailedProvItemsHashMap);
        picValidated_NON_OverriddenProvItemsHashMap.put(key, configItemResult);
    }

    /**
     * This method gives the size of table it finds..
     *
     * @param tableChar
     * @return
     */
    public int getTableSizeFromPICMap(String tableChar, YPParcelableInt value)
    {
        // Returns 1001 and leaves value unchanged when the holder is null or the table character
        // is rejected. Otherwise it returns 0, even when the size found is 0.
        int err = 1001;
        if(value != null && YFUtility.isValidTableChar(tableChar, TAG))
        {
            int highestNumber = 0;
            err = 0;
            // set values
            int tableSize = picValidatedOverriddenProvItemsHashMap.size();
            // The map size bounds the scan, because n contiguous rows need at least n entries. An
            // empty map gives a size of 0.
            for (int i = 0; i < tableSize; i++)
            {
                String keyToCheck = null;
                keyToCheck = getTableProvItemKey(tableChar, i);
                // Checks both the upper-case and lower-case spellings of the key, so "x.0" matches
                // a stored "X.0". A stored key in mixed case matches neither form.
                boolean bContainsUpper = picValidatedOverriddenProvItemsHashMap.containsKey(keyToCheck.toUpperCase());
                boolean bContainsLower = picValidatedOverriddenProvItemsHashMap.containsKey(keyToCheck.toLowerCase());
                // For example, with tableChar "3" and stored keys "3.0", "3.1" and "3.3", rows 0
                // and 1 are found and row 2 stops the scan, so the size is 2.
                if (bContainsUpper || bContainsLower)
                {
                    // increment size
                    highestNumber = i + 1;
                }
                else
                {
                    // indexes are continuous, so the first missing one ends the table.
                    break;
                }
            }
            // Written only on the path that returns 0, so callers should read value only after
            // checking for 0.
            value.value = highestNumber;
        }
        return err;
    }

    /**
     * constructs table key (including segments)
     *
     * @param tableChar
     * @param i
     * @return
     */
    protected String getTableProvItemKey(String tableChar, int i)
    {
        // Row keys have the form tableChar, a dot, then the index; for example "A" and 2 give
        // "A.2". The method is protected so a subclass can change this format.
        String keyToCheck = tableChar + "." + i;
        return keyToCheck;
    }

    /**
     * It removes prov entries from matininance lists.
     *
     */
    public void removeProvEntries(ArrayList<String> userInfoToRemove)
    {
       // Removing through keySet views deletes the entries from the backing maps. Only the three
       // PIC maps are pruned; the ADK maps and the catalogue keep their keys.
       picFailedProvItemsHashMap.keySet().removeAll(userInfoToRemove);
       picValidatedOverriddenProvItemsHashMap.keySet().removeAll(userInfoToRemove);
       picValidated_NON_OverriddenProvItemsHashMap.keySet().removeAll(userInfoToRemove);
    }
    /**
     * Returns the ADK items that were overridden successfully.
     *
     * @return
     */
    public LinkedHashMap<String, ConfigItemResult> getAdkProvItemsHashMapOverriddenSuccessfully()
    {
        // Returns the live map rather than a copy, so changes made by the caller alter what this
        // manager prints and keeps.
        return adkProvItemsHashMapOverriddenSuccessfully;
    }

    // =========================================================================================


    public LinkedHashMap<String, ConfigItemResult> getPicValidatedOverriddenProvItemsHashMap()
    {
        // Returns the live map. Entries added here by a caller directly affect the server-version
        // checks and table sizing.
        return picValidatedOverriddenProvItemsHashMap;
    }

    public LinkedHashMap<String, ConfigItemResult> getPicValidated_NON_OverriddenProvItemsHashMap()
    {
        // Returns the live map, so a caller's changes show up in later calls to
        // updatePICValidatedProvMap and removeProvEntries.
        return picValidated_NON_OverriddenProvItemsHashMap;
    }

    public LinkedHashMap<String, ConfigItemResult> getAdkProvItemsHashMapOverriddingFailed()
    {
        // Returns the live map, which setADKProvEntry keeps updating after the caller receives it.
        return adkProvItemsHashMapOverriddingFailed;
    }

    public LinkedHashMap<String, ConfigItemResult> getPicFailedProvItemsHashMap()
    {
        // Returns the live map, which the PIC update methods keep filling and pruning after it is
        // handed out.
        return picFailedProvItemsHashMap;
    }
}
