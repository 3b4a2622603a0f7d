package com.qualcomm.yagatta.core.diag;

import android.os.Bundle;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Writes one diagnostic record for each PTT call API request and result. Text lines are always
 * written. A binary log item is added only when enabled, using IDs 6001 to 6019: odd IDs for
 * requests and the next even ID for their result. The binary payload keeps the same field order as
 * the text.
 */
public class YFLogItem {

    private static final String TAG = "YFLogItem";
    private static YFLogItem mInstance = null;
    private YFDiagManager mDiagMgr = null;

    private YFLogItem() {

    }

    /**
     * If nothing has created the instance yet, this makes one with a null manager. Every method
     * then writes text only and never a binary item, until createInstance is called with a
     * manager.
     */
    public static final YFLogItem getInstance() {
        if(null == mInstance) {
            createInstance(null);
        }
        return mInstance;
    }

    /**
     * This always replaces the current instance. References taken earlier still point to the old
     * object and the manager it was given.
     */
    public static final YFLogItem createInstance(YFDiagManager mgr) {
        mInstance = new YFLogItem();
        mInstance.init(mgr);
        return mInstance;
    }

    /**
     * mgr may be null. The null check in each method turns binary logging off for this instance.
     */
    private void init(YFDiagManager mgr) {
        mDiagMgr = mgr;
        return;
    }

    public void YPPttCall_API_convertToInstantCall_v0(long callId ) {

        // Any exception is caught here, whether from the provisioning lookup, the status query or
        // packing. A diagnostic failure therefore never reaches the API caller. Text lines already
        // printed stay in the log, and only the binary item is lost.
        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_convertToInstantCall_v0");
            YFDiagUtil.print_long(TAG, "callId", callId);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            // Binary log only when the provisioning flag is on and diag is not status 2
            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                // Every payload in this class starts with int 0, then the call's own fields in
                // text order. A reader must consume that leading int before the fields.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             YFDiagUtil.pack_long(TAG, bos, callId);
                // The item ID selects the payload layout: 6001 is int 0 followed by long callId.
                // The second argument is 4 in every method here.
                mDiagMgr.writeLogItem(6001, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_convertToInstantCall_Result_v0(int returnStatus ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_convertToInstantCall_Result_v0");
            YFDiagUtil.print_YPError_ENUM(TAG, "returnStatus", returnStatus);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            // The conditions short-circuit from left to right. The null check on mDiagMgr must
            // stay before getYPDiagStatus(), or a missing manager would throw on every call. The
            // provisioning flag is read again on each call, not cached in this class.
            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             // The text log prints the status through the error enum printer, but the binary item
             // carries the raw int.
             YFDiagUtil.pack_int(TAG, bos, returnStatus);
                mDiagMgr.writeLogItem(6002, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_endCall_v0(long callId ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_endCall_v0");
            YFDiagUtil.print_long(TAG, "callId", callId);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             YFDiagUtil.pack_long(TAG, bos, callId);
                mDiagMgr.writeLogItem(6003, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_endCall_Result_v0(int returnStatus ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_endCall_Result_v0");
            YFDiagUtil.print_YPError_ENUM(TAG, "returnStatus", returnStatus);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             YFDiagUtil.pack_int(TAG, bos, returnStatus);
                mDiagMgr.writeLogItem(6004, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_getMembersList_v0(long callId ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_getMembersList_v0");
            YFDiagUtil.print_long(TAG, "callId", callId);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             YFDiagUtil.pack_long(TAG, bos, callId);
                mDiagMgr.writeLogItem(6005, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_getMembersList_Result_v0(int returnStatus ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_getMembersList_Result_v0");
            YFDiagUtil.print_YPError_ENUM(TAG, "returnStatus", returnStatus);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             YFDiagUtil.pack_int(TAG, bos, returnStatus);
                mDiagMgr.writeLogItem(6006, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_getMembersListFromAddress_v0(YPTarget target ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_getMembersListFromAddress_v0");
            YFDiagUtil.print_YPTarget(TAG, "target", target);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             // Layout for 6007 is int 0 then the packed target. Its length depends on
             // pack_YPTarget, so nothing may follow it without updating the reader.
             YFDiagUtil.pack_YPTarget(TAG, bos, target);
                mDiagMgr.writeLogItem(6007, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_getMembersListFromAddress_Result_v0(int returnStatus ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_getMembersListFromAddress_Result_v0");
            YFDiagUtil.print_YPError_ENUM(TAG, "returnStatus", returnStatus);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             YFDiagUtil.pack_int(TAG, bos, returnStatus);
                mDiagMgr.writeLogItem(6008, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_getMyAddresses_v0() {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_getMyAddresses_v0");
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
                // Methods without arguments still write a payload, containing only the leading int
                // 0.
                mDiagMgr.writeLogItem(6009, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_getMyAddresses_Result_v0(int returnStatus ,int arraySize ,List<String> addressList ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_getMyAddresses_Result_v0");
            YFDiagUtil.print_YPError_ENUM(TAG, "returnStatus", returnStatus);
            // On a nonzero status the text omits arraySize and addressList. The binary payload
            // below follows the same rule.
            if( returnStatus == 0 )
                YFDiagUtil.print_int(TAG, "arraySize", arraySize);
            if( returnStatus == 0 )
                YFDiagUtil.print_List_String(TAG, "addressList", addressList);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             YFDiagUtil.pack_int(TAG, bos, returnStatus);
            // The 6010 payload length depends on the status. For status 0 it is 0, status,
            // arraySize, list. For any other status it is only 0, status. A reader must branch on
            // the status before reading further. arraySize is logged as passed and is not checked
            // against addressList.size().
            if( returnStatus == 0 ) {
                YFDiagUtil.pack_int(TAG, bos, arraySize);
            }
            if( returnStatus == 0 ) {
                YFDiagUtil.pack_List_String(TAG, bos, addressList);
            }
                mDiagMgr.writeLogItem(6010, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_getPreferences_v0() {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_getPreferences_v0");
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
                mDiagMgr.writeLogItem(6011, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_getPreferences_Result_v0(int returnStatus ,Bundle Values ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_getPreferences_Result_v0");
            YFDiagUtil.print_YPError_ENUM(TAG, "returnStatus", returnStatus);
            if( returnStatus == 0 )
                YFDiagUtil.print_Bundle(TAG, "Values", Values);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             YFDiagUtil.pack_int(TAG, bos, returnStatus);
            // The Bundle is packed only for status 0, so a 6012 payload for a failed call ends
            // after the status.
            if( returnStatus == 0 ) {
                YFDiagUtil.pack_Bundle(TAG, bos, Values);
            }
                mDiagMgr.writeLogItem(6012, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_getPreferredPttAddress_v0() {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_getPreferredPttAddress_v0");
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
                mDiagMgr.writeLogItem(6013, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    /**
     * This result carries no status. The address is printed and packed whatever the outcome of the
     * call.
     */
    public void YPPttCall_API_getPreferredPttAddress_Result_v0(String preferredAddress ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_getPreferredPttAddress_Result_v0");
            YFDiagUtil.print_String(TAG, "preferredAddress", preferredAddress);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             YFDiagUtil.pack_String(TAG, bos, preferredAddress);
                mDiagMgr.writeLogItem(6014, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_inviteToCall_v0(long callId ,YPTarget target ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_inviteToCall_v0");
            YFDiagUtil.print_long(TAG, "callId", callId);
            YFDiagUtil.print_YPTarget(TAG, "target", target);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             YFDiagUtil.pack_long(TAG, bos, callId);
             // The 6015 order is int 0, long callId, then the target. Swapping the two packs would
             // change the layout readers expect.
             YFDiagUtil.pack_YPTarget(TAG, bos, target);
                mDiagMgr.writeLogItem(6015, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_inviteToCall_Result_v0(int returnStatus ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_inviteToCall_Result_v0");
            YFDiagUtil.print_YPError_ENUM(TAG, "returnStatus", returnStatus);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             YFDiagUtil.pack_int(TAG, bos, returnStatus);
                mDiagMgr.writeLogItem(6016, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    /**
     * This request logs an itemId, not a callId. It is still packed as a long in the same slot
     * other requests use for callId.
     */
    public void YPPttCall_API_joinCall_v0(long itemId ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_joinCall_v0");
            YFDiagUtil.print_long(TAG, "itemId", itemId);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             YFDiagUtil.pack_long(TAG, bos, itemId);
                mDiagMgr.writeLogItem(6017, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_joinCall_Result_v0(int returnStatus ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_joinCall_Result_v0");
            YFDiagUtil.print_YPError_ENUM(TAG, "returnStatus", returnStatus);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             YFDiagUtil.pack_int(TAG, bos, returnStatus);
                mDiagMgr.writeLogItem(6018, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    /**
     * The 6019 order is int 0, long callId, then bStart packed as a boolean.
     */
    public void YPPttCall_API_keepCallAlive_v0(long callId ,boolean bStart ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_keepCallAlive_v0");
            YFDiagUtil.print_long(TAG, "callId", callId);
            YFDiagUtil.print_boolean(TAG, "bStart", bStart);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int(TAG, bos, 0);
             YFDiagUtil.pack_long(TAG, bos, callId);
             YFDiagUtil.pack_boolean(TAG, bos, bStart);
                mDiagMgr.writeLogItem(6019, 4, bos);
        }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
}
