/*
 * Holds one shared YFUserPropertiesRequestScheduler, built lazily on first request from the core
 * application context, or replaced through the setter.
 */
package com.qualcomm.yagatta.core.userproperties;

import android.content.Context;

import com.qualcomm.yagatta.core.adkservice.YFCore;

public class YFUserPropertiesRequestSchedulerFactory {
    private static YFUserPropertiesRequestScheduler requestScheduler;

    public static YFUserPropertiesRequestScheduler
    getUserPropertiesRequestScheduler() {
        // The unsynchronized check is repeated inside the synchronized creator, so two racing
        // callers still build one instance.
        if (requestScheduler == null) {
            createUserPropertiesRequestScheduler();
        }
        return requestScheduler;
    }

    public static void setUserPropertiesRequestScheduler(
            YFUserPropertiesRequestScheduler sch) {
        // A null argument is ignored, so the existing instance stays.
        if(sch != null) {
            requestScheduler = sch;
        }
    }

    private static synchronized void createUserPropertiesRequestScheduler() {        
        if (requestScheduler == null) {
            Context context = YFCore.getInstance().getApplicationContext();
            requestScheduler = new YFUserPropertiesRequestScheduler(context);
        }
    }

}
