package com.qualcomm.yagatta.api.service;

import com.qualcomm.yagatta.api.service.YPAccountStates;
import com.qualcomm.yagatta.api.service.YPLoginStates;
import android.app.Notification;
import android.os.Bundle;
import android.os.IBinder;

/** Generated from YFAccountManagerImpl: the methods that it offers to the apps. */
interface IYPService {
    int registerApp(String apiKey, String secret, int appID, in String[] mimeTypes);
    int registerMasterApp(String packageName);
    boolean isAppRegistered();
    String getMyAddress();
    int logIn();
    int logOut();
    void startServiceInForground(int NotificationId, in Notification notification);
    void stopForeGroundService(boolean removeNotification);
    boolean isServiceOnline();
    String[] getRegisteredMimeTypes();
    int registerMimeTypes(in String[] mimeTypes);
    int enableFeature(int flags);
    IBinder getInterface(String ifaceName);
    int setPreferences(inout Bundle bundle);
    int getPreferences(out Bundle bundle);
    int getServiceStatus(inout Bundle serviceStatus, out Bundle errParams);
    String getVersionString();
    YPLoginStates getLoginState();
    int setupAccount(int appId, String phoneNumber, String countryCode);
    YPAccountStates getAccountState();
    int resetAccount();
    int enableWifiService(boolean bEnable);
    int setPreferredNetwork(String sNetwork);
    int validateUserPIN(String userPin);
}
