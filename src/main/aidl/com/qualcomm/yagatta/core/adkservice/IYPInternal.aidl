package com.qualcomm.yagatta.core.adkservice;


/** Generated from YFInternalImpl: the methods that it offers to the apps. */
interface IYPInternal {
    String whoAmI();
    void mockK3K4();
    void mockPICOnline();
    void mockClientReady();
    void mockMediaShareEvents(int typeOfEvent);
    void setLogLevel(int level);
    int getLogLevel();
    void copyDatabaseToSDCard();
    int getClientGroupVersion();
    void setClientGroupVersion(int mClientGroupVersion);
    int getServerGroupVersion();
    void setServerGroupVersion(int mServerGroupVersion);
    String getClientGroupsJSON();
    void setClientGroupsJSON(String mClientGroupsJSON);
    String getServerGroupsJSON();
    void setServerGroupsJSON(String mServerGroupsJSON);
    void clearClientGroups();
    void triggerGroupNotify();
    void sendDownloadReceipt(long itemId, int percentage);
    long queryItemsIDsForAppConversationId(long appConversationId);
    long queryUnreadPTXItemsIDsForAppConversationId(long appConversationId);
    long queryUnreadPTTItemsIDsForAppConversationId(long appConversationId);
}
