package com.qualcomm.yagatta.core.utility;

import android.util.Log;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.qualcomm.yagatta.core.common.YFCoreError;

import java.util.HashMap;
import java.util.Set;

/**
 * Utility class for logging tasks.
 * 
 */
public class YFLog {
    /**
     * Public and mutable. A message is written only when this is less than or equal to the
     * message's android.util.Log level. At the default WARN, i, d and v output is dropped, and a
     * value above Log.ERROR silences every method.
     */
    public static int LOG_LEVEL = Log.WARN;
    
    private static int getLogLevel(){
        return LOG_LEVEL;
    }

    /**
     * 
     * Logs the message, at the highest level, to the debug stream.
     * 
     * @param tag identifies the sources of a log message.
     * @param msg message to be logged.
     */
    public static void e(String tag, String msg) {
        if (getLogLevel() <= Log.ERROR){
            // Every message gets the "YF: " prefix.
            Log.e(tag, "YF: " + msg);
        }
        
    }

    /**
     * 
     * Logs the message, at lower level when compared with 'e', to the debug stream.
     * 
     * @param tag identifies the sources of a log message.
     * @param msg message to be logged.
     */
    public static void w(String tag, String msg) {
        if (getLogLevel() <= Log.WARN){
            Log.w(tag, "YF: " + msg);
        }
    }

    /**
     * 
     * Logs the message, at lower level when compared with 'w', to the debug stream.
     * 
     * @param tag identifies the sources of a log message.
     * @param msg message to be logged.
     */
    public static void i(String tag, String msg) {
        if (getLogLevel() <= Log.INFO)
        {
            Log.i(tag, "YF: " + msg);
        }
    }

    /**
     * 
     * Logs the message, at lower level when compared with 'i', to the debug stream.
     * 
     * @param tag identifies the sources of a log message.
     * @param msg message to be logged.
     */
    public static void d(String tag, String msg) {
        if (getLogLevel() <= Log.DEBUG){
            Log.d(tag, "YF: " + msg);
        }
    }

    /**
     * 
     * Logs the message, at lowest level, to the debug stream.
     * 
     * @param tag identifies the sources of a log message.
     * @param msg message to be logged.
     */
    public static void v(String tag, String msg) {
        if (getLogLevel() <= Log.VERBOSE){
            Log.v(tag, "YF: " + msg);
        }
    }

    public static void setLogLevel(int logLevel){
    	// Not range checked; any int is stored.
    	LOG_LEVEL = logLevel;
    }
    
    public static void determineLogLevelAndLog(String logTag, QCIErrorType qErr, String message) {
        int err = YFCoreError.QCIErrorTypeToInt(qErr);
        // QCI errors are converted to an int and the message gets a "QCI: " prefix.
        determineLogLevelAndLog(logTag,err,"QCI: "+message);
    }
    
    public static void determineLogLevelAndLog(String logTag, int yfErr, String message) {
        String errMessage = null;
        if (logTag == null) {
            logTag = ""; //$NON-NLS-1$
        }
        // Message "send" with error 5 becomes "send: 5" and is logged as an error. Zero counts as
        // success and goes to debug, which the default level drops.
        errMessage = message + ": " + yfErr; //$NON-NLS-1$
        // 0 means success
        if (yfErr != 0) {
            YFLog.e(logTag, errMessage);
        } else {
            YFLog.d(logTag, errMessage);
        }
    }
    
    /**
     * 
     * Records the exception and its information in error stream.
     * 
     * @param tag identifies the sources of a log message.
     * @param message describes the exception that is logged
     * @param e is the exception that has to be logged
     */
    public static void logException(String tag, String message, Exception e) {
        // e must not be null. The stack trace is printed whatever LOG_LEVEL is.
        e(tag, message+": "+e.getMessage());
        e.printStackTrace();
    }
    
    public static void logHashMap(String tag, String name, HashMap<String, String> map) {
        // A null or empty map logs nothing, not even the name. Entries are logged at info level in
        // HashMap iteration order, which is unspecified.
        if ((null) != map) {
            if (map.size() > 0) {
                i(tag, name+": ");
                Set<String> keySet = map.keySet();
                for (String key:keySet) {
                    i(tag, "   key: "+key+ " value: "+map.get(key));
                }
                
            }
        }
        
    }
}
