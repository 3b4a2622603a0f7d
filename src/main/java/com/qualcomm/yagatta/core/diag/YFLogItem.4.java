package com.qualcomm.yagatta.core.diag;

import android.os.Bundle;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Writes diagnostic records for service API calls. Each method writes a readable block through
 * YFLog first. It then packs the same arguments into a binary payload and hands it to the diag
 * manager. Requests and their results share this pattern and use consecutive log item ids, from
 * 6098 for logIn up to 6115 for the resetAccount result.
 */
public  class YFLogItem 
{
    // Diag Mgr init
    private YFDiagManager mDiagMgr = null;

    /**
     * Request record with no arguments. The payload holds only the leading packed 0.
     */
    public void YPService_API_logIn_v0()
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_logIn_v0");

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            // The readable block above is written whatever this flag says. Only the binary diag
            // record depends on provisioning item "3061".
            if (ADKProv.getProvBoolean("3061"))
            {
                // The null test must stay first: && short-circuits, so getYPDiagStatus is never
                // called on a missing manager. A status code of 2 skips the binary write, while
                // the readable log has already gone out.
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Every payload starts with a packed int 0 before any argument. A reader that
                    // skips this leading field would misread every field after it.
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    // The id identifies this record type, and the second argument is 4 in every
                    // method here. The buffer is local to this call, so two calls never share
                    // payload bytes.
                    mDiagMgr.writeLogItem(6098, 4,baos);
                }
            }
        }
        catch(Exception e){
            // Any exception from logging, packing or writing is caught here and printed. A diag
            // failure therefore never reaches the API caller. If the exception has no message,
            // Java string concatenation prints "null".
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The two flags are logged and packed only when returnStatus is nonzero. With returnStatus 0
     * the payload is [0, 0]. With returnStatus 5 it is [0, 5, bICP_On, bAccountCreationMode]. The
     * reader must apply the same test to know whether the booleans follow.
     */
    public void YPService_API_logIn_Result_v0(int returnStatus, boolean bICP_On, boolean bAccountCreationMode)
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_logIn_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);

            // This mirrors the pack condition below, so the readable log and the binary record
            // carry the same fields.
            if (returnStatus != 0){
                YFDiagUtil.print_boolean("YFLogItem", "bICP_On", bICP_On);
            }

            if (returnStatus != 0){
                YFDiagUtil.print_boolean("YFLogItem", "bAccountCreationMode", bAccountCreationMode);
            }

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    // returnStatus is packed before the conditional fields. A reader can then
                    // decide from it whether more fields follow.
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);

                    // Keep this condition identical to the one in the readable block above. The
                    // two blocks must not disagree about which fields were recorded.
                    if (returnStatus != 0){
                        YFDiagUtil.pack_boolean("YFLogItem", baos, bICP_On);
                    }

                    if (returnStatus != 0){
                        YFDiagUtil.pack_boolean("YFLogItem", baos, bAccountCreationMode);
                    }

                    // Written even when returnStatus is 0, in which case the payload holds only
                    // the two ints.
                    mDiagMgr.writeLogItem(6099, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_logOut_v0()
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_logOut_v0");

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    mDiagMgr.writeLogItem(6100, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_logOut_Result_v0(int returnStatus)
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_logOut_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(6101, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Payload order is 0, apiKey, apiSecret, appId, arraySize, then the list only when arraySize
     * is nonzero. The caller's arraySize, not mimeTypes.size(), decides whether the list is
     * written. With arraySize 0 a non-empty list is dropped from both outputs.
     */
    public void YPService_API_registerApp_v0(String apiKey, String apiSecret, int appId, int arraySize, List<String> mimeTypes)
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_registerApp_v0");
            YFDiagUtil.print_String("YFLogItem", "apiKey", apiKey);
            // the secret itself is kept out of the readable log
            YFDiagUtil.print_String("YFLogItem", "apiSecret", apiSecret == null ? null : "****");
            YFDiagUtil.print_int("YFLogItem", "appId", appId);
            YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);

            // This tests the passed count, not the list, so it must match the pack condition
            // further down.
            if(arraySize != 0){
                YFDiagUtil.print_List_String("YFLogItem", "mimeTypes", mimeTypes);
            }

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_String("YFLogItem", baos, apiKey);
                    YFDiagUtil.pack_String("YFLogItem", baos, apiSecret);
                    YFDiagUtil.pack_int("YFLogItem", baos, appId);
                    // arraySize is written ahead of the list so a reader can tell whether list
                    // data follows.
                    YFDiagUtil.pack_int("YFLogItem", baos, arraySize);

                    // Same gate as the readable block. Changing one without the other makes the
                    // two records describe different inputs.
                    if(arraySize != 0){
                        YFDiagUtil.pack_List_String("YFLogItem", baos, mimeTypes);
                    }

                    mDiagMgr.writeLogItem(6102, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_registerApp_Result_v0(int returnStatus)
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_registerApp_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(6103, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Payload is 0, arraySize, then mimeTypes only when arraySize is nonzero. For arraySize 0 the
     * record ends after the count.
     */
    public void YPService_API_registerMimeTypes_v0(int arraySize, List<String> mimeTypes)
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_registerMimeTypes_v0");
            YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);

            if (arraySize != 0){
                YFDiagUtil.print_List_String("YFLogItem", "mimeTypes", mimeTypes);
            }

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    // The count precedes the list so the record can be parsed without knowing its
                    // length in advance.
                    YFDiagUtil.pack_int("YFLogItem", baos, arraySize);

                    if (arraySize != 0){
                        YFDiagUtil.pack_List_String("YFLogItem", baos, mimeTypes);
                    }

                    mDiagMgr.writeLogItem(6104, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_registerMimeTypes_Result_v0(int returnStatus)
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_registerMimeTypes_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(6105, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The whole Bundle is printed and packed as one field after the leading 0.
     */
    public void YPService_API_setPreferences_v0(Bundle Values)
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_setPreferences_v0");
            YFDiagUtil.print_Bundle("YFLogItem", "Values", Values);

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    // Bundle packing is left to YFDiagUtil. This record holds just the leading 0
                    // and that one field.
                    YFDiagUtil.pack_Bundle("YFLogItem", baos, Values);
                    mDiagMgr.writeLogItem(6106, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_setPreferences_Result_v0(int returnStatus)
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_setPreferences_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(6107, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Both bundles are always recorded, serviceStatus first and then errParams. A reader must take
     * them in that order.
     */
    public void YPService_API_getServiceStatus_v0(Bundle serviceStatus, Bundle errParams)
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_getServiceStatus_v0");
            YFDiagUtil.print_Bundle("YFLogItem", "serviceStatus", serviceStatus);
            YFDiagUtil.print_Bundle("YFLogItem", "errParams", errParams);

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_Bundle("YFLogItem", baos, serviceStatus);
                    YFDiagUtil.pack_Bundle("YFLogItem", baos, errParams);

                    mDiagMgr.writeLogItem(6108, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * serviceStatus is always recorded. errParams is recorded only when returnStatus is nonzero,
     * so a success record ends after serviceStatus.
     */
    public void YPService_API_getServiceStatus_Result_v0(int returnStatus, Bundle serviceStatus, Bundle errParams)
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_getServiceStatus_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFDiagUtil.print_Bundle("YFLogItem", "serviceStatus",serviceStatus);

            // Same condition as the pack step below, so both outputs agree on whether errParams
            // appears.
            if (returnStatus != 0){
                YFDiagUtil.print_Bundle("YFLogItem", "errParams", errParams);
            }

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    YFDiagUtil.pack_Bundle("YFLogItem", baos, serviceStatus);

                    // errParams is the last field, so a record that omits it is simply shorter. No
                    // later field shifts position.
                    if (returnStatus != 0){
                        YFDiagUtil.pack_Bundle("YFLogItem", baos, errParams);
                    }

                    mDiagMgr.writeLogItem(6109, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_setupAccount_v0(int appId, String phoneNumber, String countryCode)
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_setupAccount_v0");
            YFDiagUtil.print_int("YFLogItem", "appId", appId);
            YFDiagUtil.print_String("YFLogItem", "phoneNumber", phoneNumber);
            YFDiagUtil.print_String("YFLogItem", "countryCode", countryCode);

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, appId);
                    YFDiagUtil.pack_String("YFLogItem", baos, phoneNumber);
                    YFDiagUtil.pack_String("YFLogItem", baos, countryCode);
                    mDiagMgr.writeLogItem(6110, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Unlike the logIn result, the flag here is recorded regardless of returnStatus. The payload
     * is always [0, returnStatus, is_ICP_On].
     */
    public void YPService_API_setupAccount_Result_v0(int returnStatus, boolean is_ICP_On)
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_setupAccount_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFDiagUtil.print_boolean("YFLogItem", "is_ICP_On", is_ICP_On);

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    // Written unconditionally, so every record of this type has the same three
                    // fields.
                    YFDiagUtil.pack_boolean("YFLogItem", baos, is_ICP_On);
                    mDiagMgr.writeLogItem(6111, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_getAccountState_v0()
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_getAccountState_v0");

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    mDiagMgr.writeLogItem(6112, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * accountState is printed through the account-state enum formatter rather than the error
     * formatter used by the other results. It is packed as a plain int after the leading 0.
     */
    public void YPService_API_getAccountState_Result_v0(int accountState)
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_getAccountState_Result_v0");
            YFDiagUtil.print_YPAccountStates_ENUM("YFLogItem", "accountState", accountState);

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    // Only the raw int is packed. Turning it into a name is left to whoever reads
                    // the record.
                    YFDiagUtil.pack_int("YFLogItem", baos, accountState);
                    mDiagMgr.writeLogItem(6113, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_resetAccount_v0()
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_resetAccount_v0");

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    mDiagMgr.writeLogItem(6114, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_resetAccount_Result_v0(int returnStatus)
    {
        try
        {
            YFLog.i("YFLogItem","----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem","Type: YPService_API_resetAccount_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);

            YFLog.i("YFLogItem","---------------------------- End Of Message ----------------------------");
            if (ADKProv.getProvBoolean("3061"))
            {
                if (mDiagMgr != null && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(6115, 4,baos);
                }
            }
        }
        catch(Exception e){
            YFLog.e("YFLogItem","Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
