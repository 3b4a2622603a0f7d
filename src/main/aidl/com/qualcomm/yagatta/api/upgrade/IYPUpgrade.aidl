package com.qualcomm.yagatta.api.upgrade;


/** Generated from YFUpgradeImpl: the methods that it offers to the apps. */
interface IYPUpgrade {
    int checkForUpgrade();
    String getCurrentVersion();
}
