package com.qualcomm.yagatta.core.ptnrouting;

import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.util.EnumMap;

/**
 * The partner routing configuration of this client: for each item, the value kept in the
 * account preferences under the item's name, else the item's default.
 */
public class YFGlobalConfiguration {

    private static final String TAG = "YFGlobalConfiguration";

    /**
     * The configuration items and their defaults.
     */
    public enum YFGlobalConfigurationEnum {
        /** "true" when user information is published through the hosted (global) front end. */
        PUBLISH_USER_INFO("false");

        private final String mDefaultValue;

        YFGlobalConfigurationEnum(String defaultValue) {
            mDefaultValue = defaultValue;
        }

        public String getDefaultValue() {
            return mDefaultValue;
        }
    }

    private static YFGlobalConfiguration mInstance = null;

    private final EnumMap<YFGlobalConfigurationEnum, String> mLocalConfig =
            new EnumMap<YFGlobalConfigurationEnum, String>(YFGlobalConfigurationEnum.class);

    private YFGlobalConfiguration() {
    }

    public static synchronized YFGlobalConfiguration getInstance() {
        if (mInstance == null) {
            mInstance = new YFGlobalConfiguration();
        }
        return mInstance;
    }

    /**
     * Loads each item from the account preferences, or its default.
     */
    public synchronized void init() {
        YFDataManager dataManager = YFDataManager.getInstance(YFCore.getContext());
        for (YFGlobalConfigurationEnum item : YFGlobalConfigurationEnum.values()) {
            mLocalConfig.put(item, dataManager.readString(item.name(), item.getDefaultValue()));
        }
        YFLog.i(TAG, "Local configuration: " + mLocalConfig);
    }

    /**
     * @return the item's value; its default before init()
     */
    public synchronized String getLocalConfig(YFGlobalConfigurationEnum item) {
        String value = mLocalConfig.get(item);
        return (value != null) ? value : item.getDefaultValue();
    }
}
