package com.qualcomm.yagatta.api.system;

import android.os.Bundle;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.common.YPParcelableLinkedHashMap;
import com.qualcomm.yagatta.api.common.YPParcelableString;

/** Generated from YFProvisionImpl: the methods that it offers to the apps. */
interface IYPProvision {
    int startProvisioning();
    int endProvisioning();
    int resetAllParametersToDefault();
    int resetUserCredentials();
    int setParameters(inout YPParcelableLinkedHashMap parameters, inout Bundle error_parameters);
    int getParameter(String key, inout YPParcelableString value);
    int getTableSize(String table, inout YPParcelableInt value);
}
