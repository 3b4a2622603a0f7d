package com.qualcomm.yagatta.core.ptt.call;

import android.content.Context;

import com.qualcomm.yagatta.osal.services.YFDataManager;

/**
 * The PTT preferences of the user, kept in the account preferences (YFDataManager): the PTT key,
 * group member updates, adding members, the preferred address, the ask alert index and the alert
 * notification setting. Each write returns false when the value could not be stored.
 */
public class YFPTTPrefs {

    /** Alert index of the ask alert when none is stored */
    private static final int DEFAULT_ASK_ALERT_INDEX = 10;

    private static YFPTTPrefs sInstance = null;

    private YFDataManager mDataManager;

    protected YFPTTPrefs(Context context) {
        mDataManager = YFDataManager.getInstance(context);
    }

    /**
     * Gets the single instance; the context of the first call is kept
     *
     * @param context the context
     * @return the instance
     */
    public static synchronized YFPTTPrefs getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new YFPTTPrefs(context);
        }
        return sInstance;
    }

    /**
     * @return true when calls and alerts wait for the PTT key to be pressed
     */
    public boolean isPTTKeyEnabled() {
        return mDataManager.readBool(YFDataManager.YFPTT_ENABLED_PTT_KEY, false);
    }

    public boolean enablePTTKey(boolean value) {
        return mDataManager.writeBool(YFDataManager.YFPTT_ENABLED_PTT_KEY, value);
    }

    /**
     * @return true when the group member details are received during group calls
     */
    public boolean isReceiveMemberUpdatesEnabled() {
        return mDataManager.readBool(YFDataManager.YFPTT_ENABLE_RECEIVE_MEMBER_UPDATES, true);
    }

    public boolean enableReceiveMemberUpdatesInADKPrefs(boolean value) {
        return mDataManager.writeBool(YFDataManager.YFPTT_ENABLE_RECEIVE_MEMBER_UPDATES, value);
    }

    /**
     * @return true when others may add members to the calls of this user
     */
    public boolean isAddMemberEnabled() {
        return mDataManager.readBool(YFDataManager.YFPTT_ADD_MEMBER_ENABLED, true);
    }

    public boolean enableAddMembers(boolean value) {
        return mDataManager.writeBool(YFDataManager.YFPTT_ADD_MEMBER_ENABLED, value);
    }

    /**
     * @return index of the address of this user that calls and alerts are made from
     */
    public int readPreferredAddressIndex() {
        return mDataManager.readInt(YFDataManager.YFPTT_PREFERRED_ADDRESS_INDEX, 0);
    }

    public boolean writePreferredAddressIndex(int index) {
        return mDataManager.writeInt(YFDataManager.YFPTT_PREFERRED_ADDRESS_INDEX, index);
    }

    /**
     * @return alert index of the ask alert (the accessibility alert)
     */
    public int getAskALertIndex() {
        return mDataManager.readInt(YFDataManager.YFPTT_ASK_ALERT_INDEX, DEFAULT_ASK_ALERT_INDEX);
    }

    public boolean writeAsKAlertIndex(int index) {
        return mDataManager.writeInt(YFDataManager.YFPTT_ASK_ALERT_INDEX, index);
    }

    /**
     * @return true when a received alert tone is played repeatedly until stopped
     */
    public boolean isAlertToneNotifSettingsEnabled() {
        return mDataManager.readBool(YFDataManager.YFPTT_ALERT_NOTIFICATION_SETTINGS, true);
    }

    public boolean writeAlertTonePlayoutNotifSetting(boolean value) {
        return mDataManager.writeBool(YFDataManager.YFPTT_ALERT_NOTIFICATION_SETTINGS, value);
    }
}
