package com.qualcomm.yagatta.core.diag;

import android.os.Bundle;
import com.qualcomm.yagatta.api.common.YPParcelableLinkedHashMap;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.api.discovery.IYPDiscoveryListener;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Writes one diagnostic entry for each provisioning or discovery API call, API result or event.
 * Each method first prints its fields as readable text through YFLog. It then packs the same
 * fields into a byte record for writeLogItem, but only when provisioning flag "3061" is true, a
 * diag manager is set and its status code is not 2. Every method catches its own exceptions, so
 * logging never throws back into the caller.
 */
public class YFLogItem
{	
    /**
     * Diag Manager object to be used for logging diag messages based on the ADK Configuration
     */
    private YFDiagManager mDiagMgr = null;

    /**
     * Logs the end-of-provisioning result under item 6447. The record holds the leading 0 followed
     * by returnStatus, packed whatever its value.
     */
    public void YPProvision_API_endProvisioning_Result_v0 (int returnStatus)
    {   
        // The same tag is used for the header, the footer, every YFDiagUtil call and the error
        // line, so one entry's lines can be filtered together.
        final String LOG_TAG = "YFLogItem";

        try {                
            // The text block runs before any of the checks below. It appears in the log even when
            // the binary record is skipped or its packing fails.
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_API_endProvisioning_Result_v0");

            YFDiagUtil.print_YPError_ENUM(LOG_TAG,"returnStatus",returnStatus);

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");

            // All three nested conditions must hold for a binary record to be written. If any
            // fails, the method ends after the text block and nothing reaches the diag manager.
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    // getYPDiagStatus() is used without a null check. A null status throws and
                    // ends in the catch below, after the text block has already been printed.
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        // A fresh buffer is made per call, so a record never carries bytes from an
                        // earlier call.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        // Every record in this class starts with a packed 0, followed by that
                        // method's fields in the order packed. Reordering, inserting or dropping a
                        // pack call changes the byte layout a reader expects for that item id.
                        YFDiagUtil.pack_int(LOG_TAG,baos,0);
                        YFDiagUtil.pack_int(LOG_TAG,baos,returnStatus);

                        // Each method passes its own item id, with the same second argument 4
                        // everywhere. The id tells the reader which field layout follows, so two
                        // methods must not share one.
                        mDiagMgr.writeLogItem(6447,
                                4, baos);
                    }
                }
            }
        }
        catch(Exception e) {
            // This catches every exception, including those from the provisioning lookup, the
            // status query and the packing helpers. A failure in the diag path only produces this
            // error line and a stack trace, and the caller carries on.
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a getParameter call under item 6448: key as a plain string, then value as a parcelable
     * string, packed in that order.
     */
    public void YPProvision_API_getParameter_v0 (String key,
            YPParcelableString value)
    {   
        final String LOG_TAG = "YFLogItem";

        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_API_getParameter_v0");

            YFDiagUtil.print_String(LOG_TAG,"key",key);
            YFDiagUtil.print_YPParcelableString(LOG_TAG,"value",value);

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);
                        YFDiagUtil.pack_String(LOG_TAG,baos,key);
                        YFDiagUtil.pack_YPParcelableString(LOG_TAG,baos,value);

                        mDiagMgr.writeLogItem(6448,
                                4, baos);
                    }
                }
            }
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the getParameter result. value is printed and packed only when returnStatus is 0. The
     * record is therefore either 0 and returnStatus, or 0, returnStatus and value.
     */
    public void YPProvision_API_getParameter_Result_v0 (int returnStatus, YPParcelableString value)
    {   
        final String LOG_TAG = "YFLogItem";
        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_API_getParameter_Result_v0");

            YFDiagUtil.print_YPError_ENUM(LOG_TAG,"returnStatus",returnStatus);

            // On a nonzero status, value is left out of the text log entirely.
            if (returnStatus == 0)
            {
                YFDiagUtil.print_YPParcelableString(LOG_TAG,"value",value);
            }

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);
                        YFDiagUtil.pack_int(LOG_TAG,baos,returnStatus);
                        // This must test the same condition as the print above. A reader of item
                        // 6449 can only tell whether value follows by checking the packed
                        // returnStatus first.
                        if (returnStatus == 0)
                        {
                            YFDiagUtil.pack_YPParcelableString(LOG_TAG,baos,value);
                        }

                        mDiagMgr.writeLogItem(6449,
                                4, baos);
                    }
                }
            }
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a getTableSize call: tableString, then value, under item 6450. Unlike in the result
     * method, value is printed and packed here whatever it holds.
     */
    public void YPProvision_API_getTableSize_v0 (String tableString,YPParcelableString value)
    {   
        final String LOG_TAG = "YFLogItem";
        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_API_getTableSize_v0");

            YFDiagUtil.print_String(LOG_TAG,"tableString",tableString);
            YFDiagUtil.print_YPParcelableString(LOG_TAG,"value",value);

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);
                        YFDiagUtil.pack_String(LOG_TAG,baos,tableString);
                        YFDiagUtil.pack_YPParcelableString(LOG_TAG,baos,value);

                        mDiagMgr.writeLogItem(6450,
                                4, baos);
                    }
                }
            }
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same shape as the getParameter result, under item 6451. value follows returnStatus only when
     * the status is 0.
     */
    public void YPProvision_API_getTableSize_Result_v0 (int returnStatus, YPParcelableString value)
    {   
        final String LOG_TAG = "YFLogItem";
        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_API_getTableSize_Result_v0");

            YFDiagUtil.print_YPError_ENUM(LOG_TAG,"returnStatus",returnStatus);

            if (returnStatus == 0)
            {
                YFDiagUtil.print_YPParcelableString(LOG_TAG,"value",value);
            }

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);
                        YFDiagUtil.pack_int(LOG_TAG,baos,returnStatus);
                        if (returnStatus == 0)
                        {
                            YFDiagUtil.pack_YPParcelableString(LOG_TAG,baos,value);
                        }
                        mDiagMgr.writeLogItem(6451,
                                4, baos);
                    }
                }
            }
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Methods with no arguments pack only the leading 0, so their records differ only by item id.
     * This holds for reset to defaults, reset credentials, start provisioning, and the ready and
     * completed events. This one uses item 6452.
     */
    public void YPProvision_API_resetAllParametersToDefault_v0 ()
    {   
        final String LOG_TAG = "YFLogItem";
        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_API_resetAllParametersToDefault_v0");

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);

                        mDiagMgr.writeLogItem(6452,
                                4, baos);
                    }
                }
            }	 
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Result of resetting to defaults, under item 6453. returnStatus is always packed, since no
     * field here depends on it.
     */
    public void YPProvision_API_resetAllParametersToDefault_Result_v0 (int returnStatus)
    {   
        final String LOG_TAG = "YFLogItem";
        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_API_resetAllParametersToDefault_Result_v0");

            YFDiagUtil.print_YPError_ENUM(LOG_TAG,"returnStatus",returnStatus);

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);
                        YFDiagUtil.pack_int(LOG_TAG,baos,returnStatus);

                        mDiagMgr.writeLogItem(6453,
                                4, baos);
                    }
                }
            }	 
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPProvision_API_resetUserCredentials_v0 ()
    {   
        final String LOG_TAG = "YFLogItem";
        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_API_resetUserCredentials_v0");

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);

                        mDiagMgr.writeLogItem(6454,
                                4, baos);
                    }
                }
            }	 
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Result of resetting user credentials, under item 6455. The record is 0 then returnStatus.
     */
    public void YPProvision_API_resetUserCredentials_Result_v0 (int returnStatus)
    {   
        final String LOG_TAG = "YFLogItem";
        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_API_resetUserCredentials_Result_v0");

            YFDiagUtil.print_YPError_ENUM(LOG_TAG,"returnStatus",returnStatus);

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);
                        YFDiagUtil.pack_int(LOG_TAG,baos,returnStatus);

                        mDiagMgr.writeLogItem(6455,
                                4, baos);
                    }
                }
            }	 
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a setParameters call under item 6456. The parameters map and then the errParameters
     * bundle are printed and packed unconditionally.
     */
    public void YPProvision_API_setParameters_v0 (YPParcelableLinkedHashMap parameters,Bundle errParameters)
    {   
        final String LOG_TAG = "YFLogItem";

        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_API_setParameters_v0");

            YFDiagUtil.print_YPParcelableLinkedHashMap(LOG_TAG,"parameters",parameters);
            YFDiagUtil.print_Bundle(LOG_TAG,"errParameters",errParameters);

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);
                        YFDiagUtil.pack_YPParcelableLinkedHashMap(LOG_TAG,baos,parameters);
                        YFDiagUtil.pack_Bundle(LOG_TAG,baos,errParameters);

                        mDiagMgr.writeLogItem(6456,
                                4, baos);
                    }
                }
            }
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * errParameters is printed and packed only when returnStatus is 0. On any other status the
     * record ends right after returnStatus, under item 6457.
     */
    public void YPProvision_API_setParameters_Result_v0 (int returnStatus,Bundle errParameters)
    {   
        final String LOG_TAG = "YFLogItem";
        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_API_setParameters_Result_v0");

            YFDiagUtil.print_YPError_ENUM(LOG_TAG,"returnStatus",returnStatus);

            if (returnStatus == 0)
            {
                YFDiagUtil.print_Bundle(LOG_TAG,"errParameters",errParameters);
            }

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);
                        YFDiagUtil.pack_int(LOG_TAG,baos,returnStatus);
                        // This is kept in step with the print condition above, so the text and
                        // binary logs carry the same fields for one call.
                        if (returnStatus == 0)
                        {
                            YFDiagUtil.pack_Bundle(LOG_TAG,baos,errParameters);
                        }

                        mDiagMgr.writeLogItem(6457,
                                4, baos);
                    }
                }
            }
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPProvision_API_startProvisioning_v0 ()
    {   
        final String LOG_TAG = "YFLogItem";
        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_API_startProvisioning_v0");

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);

                        mDiagMgr.writeLogItem(6458,
                                4, baos);
                    }
                }
            }
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Result of starting provisioning, under item 6459. The record is 0 then returnStatus.
     */
    public void YPProvision_API_startProvisioning_Result_v0 (int returnStatus)
    {   
        final String LOG_TAG = "YFLogItem";
        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_API_startProvisioning_Result_v0");

            YFDiagUtil.print_YPError_ENUM(LOG_TAG,"returnStatus",returnStatus);

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);
                        YFDiagUtil.pack_int(LOG_TAG,baos,returnStatus);

                        mDiagMgr.writeLogItem(6459,
                                4, baos);
                    }
                }
            }
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPProvision_EVENT_PROVISIONING_COMPLETED_v0 ()
    {   
        final String LOG_TAG = "YFLogItem";

        try {		 
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_EVENT_PROVISIONING_COMPLETED_v0");

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);

                        mDiagMgr.writeLogItem(6460,
                                4, baos);
                    }
                }
            }
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * reason is printed through the provisioning error enum printer, not the general YPError
     * printer used for returnStatus. It is still packed as a plain int after the leading 0, under
     * item 6461.
     */
    public void YPProvision_EVENT_PROVISIONING_FAILED_v0 (int reason)
    {   
        final String LOG_TAG = "YFLogItem";
        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_EVENT_PROVISIONING_FAILED_v0");

            YFDiagUtil.print_YPProvError_ENUM(LOG_TAG,"reason",reason);

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);
                        YFDiagUtil.pack_int(LOG_TAG,baos,reason);

                        mDiagMgr.writeLogItem(6461,
                                4, baos);
                    }
                }
            }
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPProvision_EVENT_READY_FOR_PROVISIONING_v0 ()
    {   
        final String LOG_TAG = "YFLogItem";
        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPProvision_EVENT_READY_FOR_PROVISIONING_v0");

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);

                        mDiagMgr.writeLogItem(6462,
                                4, baos);
                    }
                }
            }
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a discoverFriends request under item 6465. arraySize is printed and packed as its own
     * int ahead of contacts, with no check against the list. The listener and sessionID follow in
     * that order.
     */
    public void YPDiscovery_API_discoverFriends_v0 (int arraySize,
            List<String> contacts, IYPDiscoveryListener callBack,
            int sessionID)
    {   
        final String LOG_TAG = "YFLogItem";

        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPDiscovery_API_discoverFriends_v0");

            YFDiagUtil.print_int(LOG_TAG,"arraySize",arraySize);
            YFDiagUtil.print_List_String(LOG_TAG,"contacts",contacts);
            YFDiagUtil.print_IYPDiscoveryListener(LOG_TAG,"callBack",callBack);
            YFDiagUtil.print_int(LOG_TAG,"sessionID",sessionID);

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);
                        YFDiagUtil.pack_int(LOG_TAG,baos,arraySize);
                        YFDiagUtil.pack_List_String(LOG_TAG,baos,contacts);
                        YFDiagUtil.pack_IYPDiscoveryListener(LOG_TAG,baos,callBack);
                        YFDiagUtil.pack_int(LOG_TAG,baos,sessionID);

                        mDiagMgr.writeLogItem(6465,
                                4, baos);
                    }
                }
            }
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the discoverFriends result under item 6466. Only returnStatus follows the leading 0.
     */
    public void YPDiscovery_API_discoverFriends_Result_v0 (int returnStatus)
    {   
        final String LOG_TAG = "YFLogItem";
        try {                
            YFLog.i(LOG_TAG,"----------------------------" +
                    YFClientProperties.version +
                    " Message ----------------------------");
            YFLog.i(LOG_TAG,"Type: YPDiscovery_API_discoverFriends_Result_v0");

            YFDiagUtil.print_YPError_ENUM(LOG_TAG,"returnStatus",returnStatus);

            YFLog.i(LOG_TAG,"---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061") == true)
            {
                if (mDiagMgr != null) {
                    if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int(LOG_TAG,baos,0);
                        YFDiagUtil.pack_int(LOG_TAG,baos,returnStatus);

                        mDiagMgr.writeLogItem(6466,
                                4, baos);
                    }
                }
            }
        }
        catch(Exception e) {
            YFLog.e(LOG_TAG,"Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
