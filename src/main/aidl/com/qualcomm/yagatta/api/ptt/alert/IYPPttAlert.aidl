package com.qualcomm.yagatta.api.ptt.alert;

import android.os.Bundle;
import com.qualcomm.yagatta.api.common.YPTarget;

/**
 * PTT alert interface: send an alert, read the alert list and the alert preferences.
 */
interface IYPPttAlert {
    int sendAlert(in YPTarget target, int alertIndex);

    int getAlertList(out List<String> alertList);

    int setPreferences(in Bundle prefsBundle);

    int getPreferences(inout Bundle prefsBundle);
}
