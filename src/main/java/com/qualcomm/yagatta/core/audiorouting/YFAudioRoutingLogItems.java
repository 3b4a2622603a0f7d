/*
 * Writes framed log messages for the preferences calls: each public method logs an opening banner,
 * a type line, then either the bundle contents or a return status, and a closing banner, all under
 * one tag. Both request loggers share printBundle, which copes with a null bundle and with values
 * that fail to read.
 */
package com.qualcomm.yagatta.core.audiorouting;

import android.os.Bundle;

import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.Set;

public class YFAudioRoutingLogItems {
    
    
    private static final String TAG = "YFAudioRoutingLogItems";
    
    
    public void logSetPreferences(Bundle prefsBundle) {
        YFLog.i(TAG,
        "---------------------------- YF Message ----------------------------");
        
        YFLog.i(TAG, "Type: API_YFAudioRouting_setPreferences");
        printBundle(TAG, prefsBundle);
        
        YFLog.i(TAG,
        "-------------------------- End of Message --------------------------");
        
    }
    
    public void logSetPreferences_Result(int returnStatus) {
        YFLog.i(TAG,
                "---------------------------- YF Message ----------------------------");
        
                YFLog.i(TAG, "Type:API_YFAudioRouting_setPreferences_Result");
                YFLog.i(TAG, "ReturnStatus: " + returnStatus);
        
                YFLog.i(TAG,
                "-------------------------- End of Message --------------------------");
        
    }
    
   
    public void logGetPreferences(Bundle prefBundle) {
        YFLog.i(TAG,
        "---------------------------- YF Message ----------------------------");
        
        YFLog.i(TAG, "Type: API_YFAudioRouting_getPreferences");
        printBundle(TAG, prefBundle);
        
        YFLog.i(TAG,
        "-------------------------- End of Message --------------------------");
        
    }
    
    /**
     * Logs a key line and then a value line for each key; a null bundle gives a single NULL line
     * and returns early.
     */
    private void printBundle(String tag, Bundle prefBundle) {
        if (null == prefBundle) {
            YFLog.i(tag, "Bundle : NULL ");
            return;
        }
        Set<String> keys = prefBundle.keySet();

        if (null != keys) {
            for (String key : keys) {
                YFLog.i(tag, "Bundle : key=" + key);
                // Any exception while reading one value is caught, so that entry logs a notice and
                // the loop still reaches the remaining keys.
                try {
                    Object value = prefBundle.get(key);
                    YFLog.i(tag, key + " : " + value);
                } catch(Exception e) {
                    YFLog.i(tag, "Bundle :  value is incorrect" +  key);
                }
            }
        }   
    }
    
    /**
     * Only the status integer is logged here; the bundle that getPreferences fills in is not
     * printed by this method.
     */
    public void logGetPreferences_Result(int returnStatus) {
        YFLog.i(TAG,
                "---------------------------- YF Message ----------------------------");
        
                YFLog.i(TAG, "Type: API_YFAudioRouting_getPreferences_Result");
                YFLog.i(TAG, "ReturnStatus: " + returnStatus);
        
                YFLog.i(TAG,
                "-------------------------- End of Message --------------------------");
        
    }

}
