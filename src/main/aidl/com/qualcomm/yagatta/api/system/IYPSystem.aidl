package com.qualcomm.yagatta.api.system;

import android.os.Bundle;

/** Generated from YFSystemImpl: the methods that it offers to the apps. */
interface IYPSystem {
    int logOutQuickly();
    int setPreferences(inout Bundle _bundleContainingParameters);
    int getPreferences(out Bundle _outBundleContainingPreferences);
}
