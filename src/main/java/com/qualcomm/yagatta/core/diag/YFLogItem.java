package com.qualcomm.yagatta.core.diag;

import android.os.Bundle;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallGroupMember;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallGroupMemberStatus;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.api.mediashare.IYPDownloadProgressListener;
import com.qualcomm.yagatta.api.mediashare.YPLocation;
import com.qualcomm.yagatta.api.mediashare.IYPUploadProgressListener;
import com.qualcomm.yagatta.api.common.YPParcelableBoolean;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMode;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingDevice;
import com.qualcomm.yagatta.api.ptt.audiorouting.YFToneAction;
import com.qualcomm.yagatta.api.common.YPParcelableLinkedHashMap;
import com.qualcomm.yagatta.api.discovery.IYPDiscoveryListener;
import com.qualcomm.yagatta.api.common.YPFriend;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionEntity;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMasks;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.HashMap;

/**
 * Writes one diagnostic record for each PTT call API request and result. Text lines are always
 * written. A binary log item is added only when enabled, using IDs 6001 to 6034: odd IDs for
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
    public void YPPttCall_API_keepCallAlive_Result_v0(int returnStatus ) {
        resultItem("YPPttCall_API_keepCallAlive_Result_v0", 6020, returnStatus);
    }
    public void YPPttCall_API_leaveCall_v0(long callId ) {
        callIdItem("YPPttCall_API_leaveCall_v0", 6021, "callId", callId);
    }
    public void YPPttCall_API_leaveCall_Result_v0(int returnStatus ) {
        resultItem("YPPttCall_API_leaveCall_Result_v0", 6022, returnStatus);
    }
    public void YPPttCall_API_releaseFloor_v0(long itemId ) {
        callIdItem("YPPttCall_API_releaseFloor_v0", 6023, "itemId", itemId);
    }
    public void YPPttCall_API_releaseFloor_Result_v0(int returnStatus ) {
        resultItem("YPPttCall_API_releaseFloor_Result_v0", 6024, returnStatus);
    }
    public void YPPttCall_API_requestFloor_v0(long itemId ) {
        callIdItem("YPPttCall_API_requestFloor_v0", 6025, "itemId", itemId);
    }
    public void YPPttCall_API_requestFloor_Result_v0(int returnStatus ) {
        resultItem("YPPttCall_API_requestFloor_Result_v0", 6026, returnStatus);
    }
    public void YPPttCall_API_respondPttToInstantCallConverstion_v0(long callId ,boolean accept ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_respondPttToInstantCallConverstion_v0");
            YFDiagUtil.print_long(TAG, "callId", callId);
            YFDiagUtil.print_boolean(TAG, "accept", accept);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int(TAG, bos, 0);
                YFDiagUtil.pack_long(TAG, bos, callId);
                YFDiagUtil.pack_boolean(TAG, bos, accept);
                mDiagMgr.writeLogItem(6027, 4, bos);
            }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_respondPttToInstantCallConverstion_Result_v0(int returnStatus ) {
        resultItem("YPPttCall_API_respondPttToInstantCallConverstion_Result_v0", 6028, returnStatus);
    }
    public void YPPttCall_API_setPreferences_v0(Bundle Values ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_setPreferences_v0");
            YFDiagUtil.print_Bundle(TAG, "Values", Values);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int(TAG, bos, 0);
                YFDiagUtil.pack_Bundle(TAG, bos, Values);
                mDiagMgr.writeLogItem(6029, 4, bos);
            }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_setPreferences_Result_v0(int returnStatus ) {
        resultItem("YPPttCall_API_setPreferences_Result_v0", 6030, returnStatus);
    }
    public void YPPttCall_API_setPreferredPttAddress_v0(int addressIndex ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_setPreferredPttAddress_v0");
            YFDiagUtil.print_int(TAG, "addressIndex", addressIndex);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int(TAG, bos, 0);
                YFDiagUtil.pack_int(TAG, bos, addressIndex);
                mDiagMgr.writeLogItem(6031, 4, bos);
            }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_setPreferredPttAddress_Result_v0(int returnStatus ) {
        resultItem("YPPttCall_API_setPreferredPttAddress_Result_v0", 6032, returnStatus);
    }
    public void YPPttCall_API_startCall_v0(YPTarget target ,Bundle options ) {

        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: YPPttCall_API_startCall_v0");
            YFDiagUtil.print_YPTarget(TAG, "target", target);
            YFDiagUtil.print_Bundle(TAG, "options", options);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int(TAG, bos, 0);
                YFDiagUtil.pack_YPTarget(TAG, bos, target);
                YFDiagUtil.pack_Bundle(TAG, bos, options);
                mDiagMgr.writeLogItem(6033, 4, bos);
            }

        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }
    public void YPPttCall_API_startCall_Result_v0(int returnStatus ) {
        resultItem("YPPttCall_API_startCall_Result_v0", 6034, returnStatus);
    }

    /**
     * The shared body of an API result item: returnStatus printed through the error enum
     * printer and packed as its raw int after the leading 0, under the given item ID.
     */
    private void resultItem(String type, int itemId, int returnStatus) {
        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: " + type);
            YFDiagUtil.print_YPError_ENUM(TAG, "returnStatus", returnStatus);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int(TAG, bos, 0);
                YFDiagUtil.pack_int(TAG, bos, returnStatus);
                mDiagMgr.writeLogItem(itemId, 4, bos);
            }
        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The shared body of an API request item that takes one long id: the id printed under its
     * name and packed as a long after the leading 0, under the given item ID.
     */
    private void callIdItem(String type, int itemId, String name, long id) {
        try {
            YFLog.i(TAG, "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i(TAG, "Type: " + type);
            YFDiagUtil.print_long(TAG, name, id);
            YFLog.i(TAG, "---------------------------- End Of Message ----------------------------");

            if( (true == ADKProv.getProvBoolean("3061")) && (null != mDiagMgr) &&
                    (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int(TAG, bos, 0);
                YFDiagUtil.pack_long(TAG, bos, id);
                mDiagMgr.writeLogItem(itemId, 4, bos);
            }
        } catch (Exception e) {
            YFLog.e(TAG, "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

/**
 * Formats PTT call events two ways: as a text block through YFLog, and as a packed binary log item
 * handed to YFDiagManager. Each public method covers one event type and writes its fields in the
 * same order to both outputs.
 */
	/**
	 * Logs a connected call as item 6050: int 0, CallType, callId, then bAllowAddMember.
	 */
	public void YPPTTCall_EVENT_CALL_CONNECTED_v0(int CallType,long callId,boolean bAllowAddMember)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CALL_CONNECTED_v0");
			YFDiagUtil.print_YPPttCallType_ENUM("YFLogItem", "CallType",CallType);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFDiagUtil.print_boolean("YFLogItem", "bAllowAddMember",bAllowAddMember);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,CallType);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					YFDiagUtil.pack_boolean("YFLogItem", baos,bAllowAddMember);
					mDiagMgr.writeLogItem(6050,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs an ended call as item 6051: int 0, CallType, then callId.
	 */
	public void YPPTTCall_EVENT_CALL_ENDED_v0(int CallType,long callId)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CALL_ENDED_v0");
			YFDiagUtil.print_YPPttCallType_ENUM("YFLogItem", "CallType",CallType);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,CallType);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					mDiagMgr.writeLogItem(6051,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs a failed call as item 6052: int 0, eFailedReason, CallType, callId, then
	 * bVoiceMailAvailable.
	 */
	public void YPPTTCall_EVENT_CALL_FAILED_v0(int eFailedReason,int CallType,long callId,boolean bVoiceMailAvailable)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CALL_FAILED_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "eFailedReason",eFailedReason);
			YFDiagUtil.print_YPPttCallType_ENUM("YFLogItem", "CallType",CallType);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFDiagUtil.print_boolean("YFLogItem", "bVoiceMailAvailable",bVoiceMailAvailable);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,eFailedReason);
					YFDiagUtil.pack_int("YFLogItem", baos,CallType);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					YFDiagUtil.pack_boolean("YFLogItem", baos,bVoiceMailAvailable);
					mDiagMgr.writeLogItem(6052,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs an initiated call as item 6053: int 0, CallType, then callId.
	 */
	public void YPPTTCall_EVENT_CALL_INITIATED_v0(int CallType,long callId)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CALL_INITIATED_v0");
			YFDiagUtil.print_YPPttCallType_ENUM("YFLogItem", "CallType",CallType);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,CallType);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					mDiagMgr.writeLogItem(6053,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs a missed call as item 6054: int 0, eMissedReason, CallType, originatorAddress, then
	 * callId. The byte layout is fixed only by the order of the pack calls, so reordering or
	 * inserting a field changes what item 6054 contains.
	 */
	public void YPPTTCall_EVENT_CALL_MISSED_v0(int eMissedReason,int CallType,YPAddress originatorAddress,long callId)
	{
		try
		{
			// The text block is written on every call, whatever the provisioning flag or manager
			// state below.
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CALL_MISSED_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "eMissedReason",eMissedReason);
			YFDiagUtil.print_YPPttCallType_ENUM("YFLogItem", "CallType",CallType);
			YFDiagUtil.print_YPAddress("YFLogItem", "originatorAddress",originatorAddress);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			// Binary logging needs provisioning flag "3061" set. The flag is read again on each
			// event, so a change takes effect on the next one.
			if (ADKProv.getProvBoolean("3061"))
			{
				// The null check comes first so getYPDiagStatus is never called on a missing
				// manager. A status code of 2 suppresses the binary item.
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Every item in this class starts with this int 0 before its own fields. Keep
					// it when adding an event so all layouts share the same prefix.
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,eMissedReason);
					YFDiagUtil.pack_int("YFLogItem", baos,CallType);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,originatorAddress);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					// The item number is passed with the constant 4. Each method here uses its own
					// number, 6050 through 6066 in declaration order.
					mDiagMgr.writeLogItem(6054,4, baos);
				}
			}
		} catch (Exception e)
		{
			// Any failure while printing or packing is logged and swallowed, so it never reaches
			// the caller. If packing throws, the partly filled stream is never written. getMessage
			// may return null, which prints as "null".
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs an incoming call as item 6055: int 0, CallType, originator, target, callId, then
	 * bAllowAddMember.
	 */
	public void YPPTTCall_EVENT_CALL_RECEIVED_v0(int CallType,YPAddress originatorAddress,YPAddress targetAddress,long callId,boolean bAllowAddMember)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CALL_RECEIVED_v0");
			YFDiagUtil.print_YPPttCallType_ENUM("YFLogItem", "CallType",CallType);
			YFDiagUtil.print_YPAddress("YFLogItem", "originatorAddress",originatorAddress);
			YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress",targetAddress);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFDiagUtil.print_boolean("YFLogItem", "bAllowAddMember",bAllowAddMember);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,CallType);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,originatorAddress);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,targetAddress);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					YFDiagUtil.pack_boolean("YFLogItem", baos,bAllowAddMember);
					mDiagMgr.writeLogItem(6055,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs call setup progress as item 6056: two longs after the leading 0. expectedDelay is
	 * passed through unchanged, in whatever unit the caller uses.
	 */
	public void YPPTTCall_EVENT_CALL_SETUP_IN_PROGRESS_v0(long callId,long expectedDelay)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CALL_SETUP_IN_PROGRESS_v0");
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFDiagUtil.print_long("YFLogItem", "expectedDelay",expectedDelay);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					YFDiagUtil.pack_long("YFLogItem", baos,expectedDelay);
					mDiagMgr.writeLogItem(6056,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6057: the reason int, then callId.
	 */
	public void YPPTTCall_EVENT_CONVERSION_TO_INSTANT_CALL_MISSED_v0(int eMissedReason,long callId)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CONVERSION_TO_INSTANT_CALL_MISSED_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "eMissedReason",eMissedReason);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,eMissedReason);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					mDiagMgr.writeLogItem(6057,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6058: only callId follows the leading 0.
	 */
	public void YPPTTCall_EVENT_CONVERSION_TO_INSTANT_CALL_REQUEST_RECEIVED_v0(long callId)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CONVERSION_TO_INSTANT_CALL_REQUEST_RECEIVED_v0");
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					mDiagMgr.writeLogItem(6058,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6059. callId is packed before the status here, unlike the missed-call items where
	 * the enum comes first.
	 */
	public void YPPTTCall_EVENT_CONVERSION_TO_INSTANT_CALL_STATUS_v0(long callId,int callConversionStatus)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CONVERSION_TO_INSTANT_CALL_STATUS_v0");
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFDiagUtil.print_YPCallConversionStatus_ENUM("YFLogItem", "callConversionStatus",callConversionStatus);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					YFDiagUtil.pack_int("YFLogItem", baos,callConversionStatus);
					mDiagMgr.writeLogItem(6059,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6060. All three floor ints are packed every time, so the layout does not vary with
	 * FloorStatus.
	 */
	public void YPPTTCall_EVENT_FLOOR_STATUS_INFO_v0(int FloorStatus,int FloorDeniedReason,int FloorRevokedReason,YPAddress SpeakerAddress,long callId)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_FLOOR_STATUS_INFO_v0");
			YFDiagUtil.print_YPPttFloorStatus_ENUM("YFLogItem", "FloorStatus",FloorStatus);
			YFDiagUtil.print_YPPttFloorDeniedReason_ENUM("YFLogItem", "FloorDeniedReason",FloorDeniedReason);
			YFDiagUtil.print_YPPttFloorRevokedReason_ENUM("YFLogItem", "FloorRevokedReason",FloorRevokedReason);
			YFDiagUtil.print_YPAddress("YFLogItem", "SpeakerAddress",SpeakerAddress);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,FloorStatus);
					YFDiagUtil.pack_int("YFLogItem", baos,FloorDeniedReason);
					YFDiagUtil.pack_int("YFLogItem", baos,FloorRevokedReason);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,SpeakerAddress);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					mDiagMgr.writeLogItem(6060,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6061. memberCount is taken as given and packed ahead of the list. Nothing here
	 * checks it against the size of memberList.
	 */
	public void YPPTTCall_EVENT_GET_MEMBERS_LIST_v0(YPAddress groupAddress,long callId,boolean bMemberListTruncated,int memberCount,List<YPPttCallGroupMember> memberList)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_GET_MEMBERS_LIST_v0");
			YFDiagUtil.print_YPAddress("YFLogItem", "groupAddress",groupAddress);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFDiagUtil.print_boolean("YFLogItem", "bMemberListTruncated",bMemberListTruncated);
			YFDiagUtil.print_int("YFLogItem", "memberCount",memberCount);
			YFDiagUtil.print_List_YPPttCallGroupMember("YFLogItem", "memberList",memberList);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,groupAddress);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					YFDiagUtil.pack_boolean("YFLogItem", baos,bMemberListTruncated);
					YFDiagUtil.pack_int("YFLogItem", baos,memberCount);
					YFDiagUtil.pack_List_YPPttCallGroupMember("YFLogItem", baos,memberList);
					mDiagMgr.writeLogItem(6061,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6062: the reason int, groupAddress, then callId.
	 */
	public void YPPTTCall_EVENT_GET_MEMBERS_LIST_FAILURE_v0(int FailureReason,YPAddress groupAddress,long callId)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_GET_MEMBERS_LIST_FAILURE_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "FailureReason",FailureReason);
			YFDiagUtil.print_YPAddress("YFLogItem", "groupAddress",groupAddress);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,FailureReason);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,groupAddress);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					mDiagMgr.writeLogItem(6062,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6063. The layout varies: the status list follows only when bMemberListPresent is
	 * true, and the boolean packed just before it is what shows whether the list is there.
	 */
	public void YPPTTCall_EVENT_GROUP_STATUS_INFO_v0(YPAddress originatorAddress,String groupName,long callId,int memberCount,int participantCount,boolean bMemberListPresent,List<YPPttCallGroupMemberStatus> memberStatusList)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_GROUP_STATUS_INFO_v0");
			YFDiagUtil.print_YPAddress("YFLogItem", "originatorAddress",originatorAddress);
			YFDiagUtil.print_String("YFLogItem", "groupName",groupName);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFDiagUtil.print_int("YFLogItem", "memberCount",memberCount);
			YFDiagUtil.print_int("YFLogItem", "participantCount",participantCount);
			YFDiagUtil.print_boolean("YFLogItem", "bMemberListPresent",bMemberListPresent);
			// memberStatusList is not read when the flag is false, so it may be null in that case.
			if (bMemberListPresent)
			{
				YFDiagUtil.print_List_YPPttCallGroupMemberStatus("YFLogItem", "memberStatusList",memberStatusList);
			}
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,originatorAddress);
					YFDiagUtil.pack_String("YFLogItem", baos,groupName);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					YFDiagUtil.pack_int("YFLogItem", baos,memberCount);
					YFDiagUtil.pack_int("YFLogItem", baos,participantCount);
					YFDiagUtil.pack_boolean("YFLogItem", baos,bMemberListPresent);
					// This must use the same condition as the print above, so the text and binary
					// outputs describe the same fields.
					if (bMemberListPresent)
					{
						YFDiagUtil.pack_List_YPPttCallGroupMemberStatus("YFLogItem", baos,memberStatusList);
					}
					mDiagMgr.writeLogItem(6063,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6064, with the same layout as item 6056.
	 */
	public void YPPTTCall_EVENT_INVITE_IN_PROGRESS_v0(long callId,long expectedDelay)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_INVITE_IN_PROGRESS_v0");
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFDiagUtil.print_long("YFLogItem", "expectedDelay",expectedDelay);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					YFDiagUtil.pack_long("YFLogItem", baos,expectedDelay);
					mDiagMgr.writeLogItem(6064,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6065. itemID sits where other items carry callId.
	 */
	public void YPPTTCall_EVENT_INVITE_RECEIVED_v0(int InviteStatus,int CallType,YPAddress originatorAddress,YPAddress targetAddress,long itemID)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_INVITE_RECEIVED_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "InviteStatus",InviteStatus);
			YFDiagUtil.print_YPPttCallType_ENUM("YFLogItem", "CallType",CallType);
			YFDiagUtil.print_YPAddress("YFLogItem", "originatorAddress",originatorAddress);
			YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress",targetAddress);
			YFDiagUtil.print_long("YFLogItem", "itemID",itemID);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,InviteStatus);
					YFDiagUtil.pack_int("YFLogItem", baos,CallType);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,originatorAddress);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,targetAddress);
					YFDiagUtil.pack_long("YFLogItem", baos,itemID);
					mDiagMgr.writeLogItem(6065,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6066: InviteStatus, CallType, then callId.
	 */
	public void YPPTTCall_EVENT_INVITE_STATUS_v0(int InviteStatus,int CallType,long callId)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_INVITE_STATUS_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "InviteStatus",InviteStatus);
			YFDiagUtil.print_YPPttCallType_ENUM("YFLogItem", "CallType",CallType);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,InviteStatus);
					YFDiagUtil.pack_int("YFLogItem", baos,CallType);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					mDiagMgr.writeLogItem(6066,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

/**
 * Writes one diagnostic record for each PTT call event and for each service API call and result.
 * Every method does two things in the same order. First it prints a framed text block through
 * YFLog. Then, if the diag gate is open, it packs a binary payload and hands it to mDiagMgr under
 * a fixed item type. Each payload is read by its item type, so keep the pack calls in each method
 * in their current order.
 */
    /**
     * Result is printed through the YPError enum helper, but it is packed as its raw int value.
     */
    public void YPPTTCall_EVENT_KEEP_CALL_ALIVE_RESULT_v0(int Result) {
        try {
            // The text block is printed before the gate is checked. It therefore appears even when
            // binary diag logging is off, and even if the later pack or write throws.
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_KEEP_CALL_ALIVE_RESULT_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "Result", Result);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // The conditions are checked left to right with short-circuiting, and provisioning
            // flag "3061" is read first. The null check must stay before getYPDiagStatus() so that
            // a null manager skips the write instead of throwing. Any status code other than 2
            // lets the write through. Every method below repeats this same gate.
            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                // Each method in this class uses its own item type, so no two payload layouts
                // share a number.
                int itemType = 6067;
                // Every payload starts with this 0 int ahead of the event fields. Events with no
                // fields get it too, so the first packed value is always 0.
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);
                // Result is packed after the reserved int. The payload is therefore reserved 0
                // followed by the result code.
                YFDiagUtil.pack_int("YFLogItem",baos, Result);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            // Every exception stops here, so a failing print, pack or write never reaches the
            // caller. Lines already logged stay logged. If packing throws, writeLogItem is not
            // called and nothing reaches mDiagMgr.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * This event has no arguments, so its payload is only the reserved int. The same holds for
     * every request method below that takes no parameters.
     */
    public void YPPTTCall_EVENT_NEED_TARGET_INFO_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_NEED_TARGET_INFO_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6068;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * callId is packed as a long after the reserved int. It is not narrowed to an int.
     */
    public void YPPTTCall_EVENT_CALL_SETUP_COMPLETE_v0(long callId) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CALL_SETUP_COMPLETE_v0");
            YFDiagUtil.print_long("YFLogItem", "callId", callId);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6069;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);
                YFDiagUtil.pack_long("YFLogItem",baos, callId);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Service API requests and their results use paired item types. The request takes an even
     * number and its result takes the next odd one: 6080 here and 6081 for enableFeature_Result.
     * The pairing holds for every service API method in this class, up to 6096 and 6097 for
     * isServiceOnline.
     */
    public void YPService_API_enableFeature_v0(int Flags) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_enableFeature_v0");
            YFDiagUtil.print_int("YFLogItem", "Flags", Flags);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6080;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);
                YFDiagUtil.pack_int("YFLogItem",baos, Flags);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * returnStatus is printed through the YPError enum helper, but it is packed as its raw int
     * value.
     */
    public void YPService_API_enableFeature_Result_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_enableFeature_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6081;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);
                YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The interface name is packed as a string after the reserved int. The result item, 6083, uses
     * the same layout for the returned name.
     */
    public void YPService_API_getInterface_v0(String interfaceName) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_getInterface_v0");
            YFDiagUtil.print_String("YFLogItem", "interfaceName", interfaceName);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6082;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);
                YFDiagUtil.pack_String("YFLogItem",baos, interfaceName);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_getInterface_Result_v0(String returnIFace) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_getInterface_Result_v0");
            YFDiagUtil.print_String("YFLogItem", "returnIFace", returnIFace);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6083;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);
                YFDiagUtil.pack_String("YFLogItem",baos, returnIFace);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_getLoginState_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_getLoginState_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6084;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * loginState is printed through the YPLoginStates enum helper, but it is packed as its raw int
     * value.
     */
    public void YPService_API_getLoginState_Result_v0(int loginState) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_getLoginState_Result_v0");
            YFDiagUtil.print_YPLoginStates_ENUM("YFLogItem", "loginState", loginState);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6085;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);
                YFDiagUtil.pack_int("YFLogItem",baos, loginState);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_getMyAddress_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_getMyAddress_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6086;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_getMyAddress_Result_v0(String myAddress) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_getMyAddress_Result_v0");
            YFDiagUtil.print_String("YFLogItem", "myAddress", myAddress);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6087;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);
                YFDiagUtil.pack_String("YFLogItem",baos,myAddress);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_getPreferences_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_getPreferences_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6088;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Values is printed and packed only when returnStatus is 0. On any other status the payload
     * ends after returnStatus and Values is never touched, so it may be null then.
     */
    public void YPService_API_getPreferences_Result_v0(int returnStatus, Bundle Values) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_getPreferences_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            // This test must match the one around pack_Bundle so that the text block and the
            // binary payload agree on whether Values is present.
            if (returnStatus == 0) {
                YFDiagUtil.print_Bundle("YFLogItem", "Values", Values);
            }
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6089;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);
                YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);
                // A reader can tell from the packed returnStatus whether a bundle follows. A
                // status of 0 means one does, and anything else means the payload ends here.
                if (returnStatus == 0) {
                    YFDiagUtil.pack_Bundle("YFLogItem",baos, Values);
                }

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_getRegisteredMimeTypes_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_getRegisteredMimeTypes_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6090;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * arraySize is logged and packed exactly as given. It is not compared with mimeTypes.size().
     * When it is 0 the list is neither printed nor packed, so mimeTypes may be null then.
     */
    public void YPService_API_getRegisteredMimeTypes_Result_v0(int arraySize, List<String> mimeTypes) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_getRegisteredMimeTypes_Result_v0");
            YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
            // This test must match the one around pack_List_String so that the text block and the
            // binary payload agree on whether the list is present.
            if (arraySize != 0) {
                YFDiagUtil.print_List_String("YFLogItem", "mimeTypes", mimeTypes);
            }
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6091;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);
                // The count goes ahead of the list so a reader knows whether a list follows. For
                // example, arraySize 2 gives reserved 0, then 2, then the two types, while
                // arraySize 0 gives just reserved 0 and then 0.
                YFDiagUtil.pack_int("YFLogItem",baos, arraySize);
                if (arraySize != 0) {
                    YFDiagUtil.pack_List_String("YFLogItem",baos,mimeTypes);
                }

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_getVersionString_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_getVersionString_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6092;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_getVersionString_Result_v0(String versionString) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_getVersionString_Result_v0");
            YFDiagUtil.print_String("YFLogItem", "versionString", versionString);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6093;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);
                YFDiagUtil.pack_String("YFLogItem",baos,versionString);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_isAppRegistered_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_isAppRegistered_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6094;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The flag is packed with pack_boolean after the reserved int. It is not converted to an int
     * first.
     */
    public void YPService_API_isAppRegistered_Result_v0(boolean bIsAppRegistered) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_isAppRegistered_Result_v0");
            YFDiagUtil.print_boolean("YFLogItem", "bIsAppRegistered", bIsAppRegistered);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6095;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);
                YFDiagUtil.pack_boolean("YFLogItem",baos, bIsAppRegistered);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void YPService_API_isServiceOnline_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_isServiceOnline_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6096;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The payload has the same shape as isAppRegistered_Result: reserved 0 followed by a single
     * boolean, here under item type 6097.
     */
    public void YPService_API_isServiceOnline_Result_v0(boolean isServiceOnline) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPService_API_isServiceOnline_Result_v0");
            YFDiagUtil.print_boolean("YFLogItem", "isServiceOnline", isServiceOnline);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(null != mDiagMgr)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode()!= 2)){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int itemType = 6097;
                int reserved = 0;

                YFDiagUtil.pack_int("YFLogItem",baos,reserved);
                YFDiagUtil.pack_boolean("YFLogItem",baos, isServiceOnline);

                // Write the message out via diagnostic service/manager
                mDiagMgr.writeLogItem(itemType, 4,baos);
            }
        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

/**
 * Writes diagnostic records for service API calls. Each method writes a readable block through
 * YFLog first. It then packs the same arguments into a binary payload and hands it to the diag
 * manager. Requests and their results share this pattern and use consecutive log item ids, from
 * 6098 for logIn up to 6115 for the resetAccount result.
 */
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
            // the secret itself is kept out of the readable log and the diag record
            String maskedSecret = (apiSecret == null) ? null : "****";
            YFDiagUtil.print_String("YFLogItem", "apiSecret", maskedSecret);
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
                    YFDiagUtil.pack_String("YFLogItem", baos, maskedSecret);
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

// Event and API logging methods that print their arguments as diagnostic output and write a
// packed log item through the diagnostic manager when diagnostics are enabled.
	/**
	 * Every method below follows one pattern. It prints a framed message, then packs the same
	 * fields in the same order and writes them under a fixed item code. The write happens only if
	 * the provisioning flag and the diag status allow it; printing is never gated.
	 */
	public void YPService_EVENT_ACCOUNT_SETUP_FAILURE_v0(int failureReason) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_ACCOUNT_SETUP_FAILURE_v0");
			// Reason values here are printed through the service error enum. The alert methods
			// further down use the plain error enum for their status and failure values.
			YFDiagUtil.print_YPServiceError_ENUM("YFLogItem", "failureReason", failureReason);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			// The provisioning boolean keyed "3061" is tested first. When it is false, the diag
			// manager is not queried at all.
			if(ADKProv.getProvBoolean("3061") == true) {
				// status code 2 means diagnostics are disabled
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					// A fresh stream per call means no bytes carry over from one item into the
					// next.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Every payload opens with an int 0 ahead of the event's own fields. Keep it
					// first when adding fields, since every item in this class starts with it.
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, failureReason);
					// Codes 6120 to 6129 go to the service events in this block, one per method.
					// The second argument is 4 for every item in this class. Reusing a code would
					// leave two layouts indistinguishable under one code.
					mDiagMgr.writeLogItem(6120, 4, baos);
				}
			}
		} catch(Exception e) {
			// Any exception from printing, packing or writing ends here and is not rethrown, so a
			// diagnostic failure never reaches the caller. writeLogItem is the last step, so a
			// throw while packing means no item is written for that call.
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_ACCOUNT_SETUP_SUCCESS_v0() {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_ACCOUNT_SETUP_SUCCESS_v0");
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				// The null test must stay on the left of the &&, so that getYPDiagStatus() is
				// never called on a null manager.
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					mDiagMgr.writeLogItem(6121, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_ACCOUNT_RESET_v0(int resetReason) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_ACCOUNT_RESET_v0");
			YFDiagUtil.print_YPServiceError_ENUM("YFLogItem", "resetReason", resetReason);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, resetReason);
					mDiagMgr.writeLogItem(6122, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_ENABLE_FEATURE_COMPLETE_v0(int featureMask) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_ENABLE_FEATURE_COMPLETE_v0");
			YFDiagUtil.print_int("YFLogItem", "featureMask", featureMask);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, featureMask);
					mDiagMgr.writeLogItem(6123, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	/**
	 * After the leading 0, two ints are packed: featureMask, then numSmsMmsConvImported, in the
	 * order they are printed.
	 */
	public void YPService_EVENT_ENABLE_FEATURE_CONTINUE_v0(int featureMask, int numSmsMmsConvImported) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_ENABLE_FEATURE_CONTINUE_v0");
			YFDiagUtil.print_int("YFLogItem", "featureMask", featureMask);
			YFDiagUtil.print_int("YFLogItem", "numSmsMmsConvImported", numSmsMmsConvImported);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, featureMask);
					YFDiagUtil.pack_int("YFLogItem", baos, numSmsMmsConvImported);
					mDiagMgr.writeLogItem(6124, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_ENABLE_FEATURE_FAILURE_v0(int featureMask, int failureReason) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_ENABLE_FEATURE_FAILURE_v0");
			YFDiagUtil.print_int("YFLogItem", "featureMask", featureMask);
			YFDiagUtil.print_YPServiceError_ENUM("YFLogItem", "failureReason", failureReason);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, featureMask);
					YFDiagUtil.pack_int("YFLogItem", baos, failureReason);
					mDiagMgr.writeLogItem(6125, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_SERVICE_INITIALIZATION_FAILED_v0(int failureReason) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_SERVICE_INITIALIZATION_FAILED_v0");
			YFDiagUtil.print_YPServiceError_ENUM("YFLogItem", "failureReason", failureReason);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, failureReason);
					mDiagMgr.writeLogItem(6126, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_SERVICE_INITIALIZED_v0() {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_SERVICE_INITIALIZED_v0");
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					mDiagMgr.writeLogItem(6127, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_SERVICE_OFFLINE_v0(int offlineReason) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_SERVICE_OFFLINE_v0");
			YFDiagUtil.print_YPServiceError_ENUM("YFLogItem", "offlineReason", offlineReason);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, offlineReason);
					mDiagMgr.writeLogItem(6128, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_SERVICE_ONLINE_v0() {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_SERVICE_ONLINE_v0");
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					mDiagMgr.writeLogItem(6129, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////// YPPttAlert API Logging methods //////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void YPPttAlert_API_sendAlert_v0(YPTarget target, int alertIndex) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_API_sendAlert_v0");
			YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
			YFDiagUtil.print_int("YFLogItem", "alertIndex", alertIndex);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
					YFDiagUtil.pack_int("YFLogItem", baos, alertIndex);
					// API items use codes 6140 to 6143. Each call gets an even code and its result
					// the next odd one.
					mDiagMgr.writeLogItem(6140, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void YPPttAlert_API_sendAlert_Result_v0(int returnStatus, String alertString) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_API_sendAlert_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
			// The alert string is printed only for returnStatus 0, matching the packing rule
			// below.
			if(returnStatus == 0) {
				YFDiagUtil.print_String("YFLogItem", "alertString", alertString);
			}
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					// Fields after returnStatus are packed only when returnStatus is 0, so the
					// payload length depends on it. With 0 the payload is int 0, returnStatus,
					// then alertString. With any other status it is just the two ints, so a reader
					// must test returnStatus before reading further.
					if(returnStatus == 0) {
						YFDiagUtil.pack_String("YFLogItem", baos, alertString);
					}
					mDiagMgr.writeLogItem(6141, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void YPPttAlert_API_getAlertList_v0() {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_API_getAlertList_v0");
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					mDiagMgr.writeLogItem(6142, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void YPPttAlert_API_getAlertList_Result_v0(int returnStatus, int arraySize, List<String> AlertList) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_API_getAlertList_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
			// These two checks test the same condition and mirror the two packing checks below.
			// Keep them in step so the printed fields match the packed ones.
			if(returnStatus == 0) {
				YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
			}
			if(returnStatus == 0) {
				YFDiagUtil.print_List_String("YFLogItem", "AlertList", AlertList);
			}
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					// On success the payload is int 0, returnStatus, arraySize, then the list.
					// arraySize is written as the caller passed it, ahead of and separate from
					// whatever pack_List_String writes for the list itself. With a nonzero status,
					// only the two ints are written.
					if(returnStatus == 0) {
						YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
					}
					if(returnStatus == 0) {
						YFDiagUtil.pack_List_String("YFLogItem", baos, AlertList);
					}
					mDiagMgr.writeLogItem(6143, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	public void YPPttAlert_EVENT_ALERT_INITIATED_v0(int alertIndex, YPAddress targetAddress, long itemID, String alertString) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_EVENT_ALERT_INITIATED_v0");
			YFDiagUtil.print_int("YFLogItem", "alertIndex", alertIndex);
			YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress", targetAddress);
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_String("YFLogItem", "alertString", alertString);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, alertIndex);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos, targetAddress);
					YFDiagUtil.pack_long("YFLogItem", baos, itemID);
					YFDiagUtil.pack_String("YFLogItem", baos, alertString);
					// Alert events use codes 6150 to 6152.
					mDiagMgr.writeLogItem(6150, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * The parameters and packed layout are the same as EVENT_ALERT_INITIATED. Only the type line
	 * and item code 6151 tell the two apart.
	 */
	public void YPPttAlert_EVENT_ALERT_SENT_v0(int alertIndex, YPAddress targetAddress, long itemID, String alertString) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_EVENT_ALERT_SENT_v0");
			YFDiagUtil.print_int("YFLogItem", "alertIndex", alertIndex);
			YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress", targetAddress);
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_String("YFLogItem", "alertString", alertString);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, alertIndex);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos, targetAddress);
					YFDiagUtil.pack_long("YFLogItem", baos, itemID);
					YFDiagUtil.pack_String("YFLogItem", baos, alertString);
					mDiagMgr.writeLogItem(6151, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	public void YPPttAlert_EVENT_SEND_ALERT_FAILED_v0(YPAddress targetAddress, int FailureReason, long itemID, int alertIndex) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_EVENT_SEND_ALERT_FAILED_v0");
			YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress", targetAddress);
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "FailureReason", FailureReason);
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_int("YFLogItem", "alertIndex", alertIndex);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					// This payload puts the address directly after the leading 0 and alertIndex
					// last, following the parameter order. That differs from the INITIATED and
					// SENT layouts, so a reader must not reuse theirs.
					YFDiagUtil.pack_YPAddress("YFLogItem", baos, targetAddress);
					YFDiagUtil.pack_int("YFLogItem", baos, FailureReason);
					YFDiagUtil.pack_long("YFLogItem", baos, itemID);
					YFDiagUtil.pack_int("YFLogItem", baos, alertIndex);
					mDiagMgr.writeLogItem(6152, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

/*
 * Writes diagnostic log items. Each method prints the message fields and,
 * when diagnostics are enabled, packs them into a buffer and writes it to the
 * diagnostic manager.
 */
	/**
	 * Logs a received alert. The buffer holds the fields in the order they are packed, so moving,
	 * adding or dropping a pack call changes the layout that readers of item 6153 expect.
	 */
	public void YPPttAlert_EVENT_ALERT_RECEIVED_v0(YPAddress senderAddress,
			long recievedTime, String alertText, long itemID, int alertIndex,
			YPAddress targetAddress, int FailureReason) {
		// Failures in printing or packing are caught below and only logged, so a logging call
		// never throws into the caller.
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_EVENT_ALERT_RECEIVED_v0");
			YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress",
					senderAddress);
			YFDiagUtil.print_long("YFLogItem", "recievedTime", recievedTime);
			YFDiagUtil.print_String("YFLogItem", "alertText", alertText);
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_int("YFLogItem", "alertIndex", alertIndex);
			YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress",
					targetAddress);
			// FailureReason is printed as an error enum name but packed below as a plain int.
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "FailureReason",
					FailureReason);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			// The provisioning flag is queried on every call, so a change to it applies from the
			// next item on. The null check is needed because mDiagMgr starts out null.
			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				// While the status code is 2 nothing is packed or written. The fields are still
				// printed above.
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Every payload here starts with an int 0 ahead of its own fields, including
					// the method that has no fields at all.
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
					YFDiagUtil.pack_long("YFLogItem", baos, recievedTime);
					YFDiagUtil.pack_String("YFLogItem", baos, alertText);
					YFDiagUtil.pack_long("YFLogItem", baos, itemID);
					YFDiagUtil.pack_int("YFLogItem", baos, alertIndex);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos, targetAddress);
					YFDiagUtil.pack_int("YFLogItem", baos, FailureReason);
					// Each method writes its own item id (6153, 6154, 6160 to 6173), and all pass
					// 4 as the second argument. Reusing an id would mix two payload layouts under
					// one item.
					mDiagMgr.writeLogItem(6153, 4, baos);
				}
			}

		} catch (Exception e) {
			// If a pack call throws, writeLogItem is never reached, so a half-filled buffer is
			// dropped and never written.
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs alert setup progress as item 6154, with three fields after the leading 0.
	 */
	public void YPPttAlert_EVENT_ALERT_SETUP_IN_PROGRESS_v0(long itemID,
			int alertIndex, long expectedDelay) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAlert_EVENT_ALERT_SETUP_IN_PROGRESS_v0");
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_int("YFLogItem", "alertIndex", alertIndex);
			YFDiagUtil.print_long("YFLogItem", "expectedDelay", expectedDelay);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_long("YFLogItem", baos, itemID);
					YFDiagUtil.pack_int("YFLogItem", baos, alertIndex);
					YFDiagUtil.pack_long("YFLogItem", baos, expectedDelay);
					mDiagMgr.writeLogItem(6154, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs the call itself, with no arguments. The payload is only the leading int 0, written as
	 * item 6160.
	 */
	public void YPPttAvailability_API_getStatusList_v0() {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_getStatusList_v0");
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					mDiagMgr.writeLogItem(6160, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Fields after returnStatus are printed and packed only when returnStatus is 0, so the payload
	 * length depends on it. For example, with returnStatus 0 the buffer holds 0, 0, arraySize and
	 * the list. With any other status it holds only 0 and the status.
	 */
	public void YPPttAvailability_API_getStatusList_Result_v0(int returnStatus,
			int arraySize, List<String> addressList) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_getStatusList_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",
					returnStatus);
			// arraySize is logged as passed. It is not checked against the size of addressList.
			if (returnStatus == 0) {
				YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
			}
			if (returnStatus == 0) {
				YFDiagUtil.print_List_String("YFLogItem", "addressList",
						addressList);
			}
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					// A reader of item 6161 has to test returnStatus before reading further. On
					// failure the buffer ends right after it.
					if (returnStatus == 0) {
						YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
					}
					if (returnStatus == 0) {
						YFDiagUtil.pack_List_String("YFLogItem", baos,
								addressList);
					}
					mDiagMgr.writeLogItem(6161, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs a peer status query as item 6162. The target is followed by the silent flag.
	 */
	public void YPPttAvailability_API_queryPeerStatus_v0(YPTarget target,
			boolean silent) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_queryPeerStatus_v0");
			YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
			YFDiagUtil.print_boolean("YFLogItem", "silent", silent);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
					YFDiagUtil.pack_boolean("YFLogItem", baos, silent);
					mDiagMgr.writeLogItem(6162, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs only the result code, as item 6163. This payload never varies in length.
	 */
	public void YPPttAvailability_API_queryPeerStatus_Result_v0(int returnStatus) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_queryPeerStatus_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",
					returnStatus);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					mDiagMgr.writeLogItem(6163, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs the target of a status reply as item 6164.
	 */
	public void YPPttAvailability_API_replyMyStatus_v0(YPTarget target) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_replyMyStatus_v0");
			YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
					mDiagMgr.writeLogItem(6164, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * myStatusText is packed only when returnStatus is 0. On failure the buffer holds just the
	 * leading 0 and the status.
	 */
	public void YPPttAvailability_API_replyMyStatus_Result_v0(int returnStatus,
			String myStatusText) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_replyMyStatus_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",
					returnStatus);
			if (returnStatus == 0) {
				YFDiagUtil.print_String("YFLogItem", "myStatusText",
						myStatusText);
			}
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					if (returnStatus == 0) {
						YFDiagUtil.pack_String("YFLogItem", baos, myStatusText);
					}
					mDiagMgr.writeLogItem(6165, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * statusIndex is logged as a plain int here. In the getMyStatus calls it is a YPParcelableInt
	 * and uses its own print and pack helpers.
	 */
	public void YPPttAvailability_API_setMyStatus_v0(int statusIndex) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_setMyStatus_v0");
			YFDiagUtil.print_int("YFLogItem", "statusIndex", statusIndex);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, statusIndex);
					mDiagMgr.writeLogItem(6166, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Same layout as the replyMyStatus result, but written as item 6167.
	 */
	public void YPPttAvailability_API_setMyStatus_Result_v0(int returnStatus,
			String myStatusText) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_setMyStatus_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",
					returnStatus);
			if (returnStatus == 0) {
				YFDiagUtil.print_String("YFLogItem", "myStatusText",
						myStatusText);
			}
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					if (returnStatus == 0) {
						YFDiagUtil.pack_String("YFLogItem", baos, myStatusText);
					}
					mDiagMgr.writeLogItem(6167, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs the holder passed in for the status index, as item 6168.
	 */
	public void YPPttAvailability_API_getMyStatus_v0(YPParcelableInt statusIndex) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_getMyStatus_v0");
			YFDiagUtil.print_YPParcelableInt("YFLogItem", "statusIndex",
					statusIndex);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_YPParcelableInt("YFLogItem", baos,
							statusIndex);
					mDiagMgr.writeLogItem(6168, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Both optional fields depend on returnStatus being 0. With status 0 the order is 0, status,
	 * statusIndex, text. With any other status only 0 and the status are packed.
	 */
	public void YPPttAvailability_API_getMyStatus_Result_v0(int returnStatus,
			YPParcelableInt statusIndex, String myStatusText) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_getMyStatus_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",
					returnStatus);
			if (returnStatus == 0) {
				YFDiagUtil.print_YPParcelableInt("YFLogItem", "statusIndex",
						statusIndex);
			}
			if (returnStatus == 0) {
				YFDiagUtil.print_String("YFLogItem", "myStatusText",
						myStatusText);
			}
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					// statusIndex must stay ahead of myStatusText. Readers of item 6169 take the
					// fields in this order.
					if (returnStatus == 0) {
						YFDiagUtil.pack_YPParcelableInt("YFLogItem", baos,
								statusIndex);
					}
					if (returnStatus == 0) {
						YFDiagUtil.pack_String("YFLogItem", baos, myStatusText);
					}
					mDiagMgr.writeLogItem(6169, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs the Bundle passed to getPreferences as item 6170. Its layout within the buffer is
	 * whatever pack_Bundle writes.
	 */
	public void YPPttAvailability_API_getPreferences_v0(Bundle bundle) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_getPreferences_v0");
			YFDiagUtil.print_Bundle("YFLogItem", "bundle", bundle);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_Bundle("YFLogItem", baos, bundle);
					mDiagMgr.writeLogItem(6170, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * The Values bundle is printed and packed only on success (returnStatus 0).
	 */
	public void YPPttAvailability_API_getPreferences_Result_v0(
			int returnStatus, Bundle Values) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_getPreferences_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",
					returnStatus);
			if (returnStatus == 0) {
				YFDiagUtil.print_Bundle("YFLogItem", "Values", Values);
			}
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					// With a nonzero returnStatus, item 6171 ends after the status int.
					if (returnStatus == 0) {
						YFDiagUtil.pack_Bundle("YFLogItem", baos, Values);
					}
					mDiagMgr.writeLogItem(6171, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs the preferences being set as item 6172, with the bundle following the leading 0.
	 */
	public void YPPttAvailability_API_setPreferences_v0(Bundle Values) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_setPreferences_v0");
			YFDiagUtil.print_Bundle("YFLogItem", "Values", Values);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_Bundle("YFLogItem", baos, Values);
					mDiagMgr.writeLogItem(6172, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs only the result code of setPreferences, as item 6173.
	 */
	public void YPPttAvailability_API_setPreferences_Result_v0(int returnStatus) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_setPreferences_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",
					returnStatus);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					mDiagMgr.writeLogItem(6173, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

/**
 * Each method writes one message type to the plain log and, when diag is enabled, packs the same
 * fields into a diag record.
 */
	public void YPPttAvailability_API_queryGroupStatus_v0(	List<String> convIdList) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAvailability_API_queryGroupStatus_v0");
		
		
		if (convIdList == null) {
			YFLog.e("YFLogItem", "convIdList: null");
		} else {
			
			int count = 0;
			// Entries are numbered from 0, so a two-entry list prints "conversation Id[0]" and
			// "conversation Id[1]". An empty list prints no entries.
			for (String str : convIdList) {
				YFDiagUtil.print_String("YFLogItem", "conversation Id[" + count + "]", str);
				count++;
			}
		}
		
				YFDiagUtil.print_boolean("YFLogItem", "silent", true);
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			// The plain log above is written whatever these checks decide. They gate only the diag
			// record.
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					// The status is read only after mDiagMgr is known to be non-null, and the
					// nesting of these checks keeps that order.
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						// Every packed record in this class starts with an int 0, ahead of the
						// method's own fields.
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						// flag telling whether the list is null, followed by its entries
						if (convIdList == null) {
							// A null list packs the flag true and then the text "NULL". An empty
							// list packs false and nothing more, so the two cases stay distinct.
							YFDiagUtil.pack_boolean("YFLogItem", baos, true);
							YFDiagUtil.pack_String("YFLogItem", baos, "NULL");
							
						} else {
							YFDiagUtil.pack_boolean("YFLogItem", baos, false);
							// No count precedes the entries. They run back to back to the end of
							// the record.
							for (String str : convIdList) {
								YFDiagUtil.pack_String("YFLogItem", baos, str);
							}
						}
						
						// Each method passes its own id here. The packed fields follow in the
						// order the pack calls run, so reordering those calls changes the record.
						mDiagMgr.writeLogItem(6174, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			// Any exception from printing or packing ends here, so it never reaches the caller. If
			// it happens before writeLogItem, no diag record is written, and the plain log may
			// stop before its end line.
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	/**
	 * returnStatus is printed as a YPError enum but packed as a plain int.
	 */
	public void YPPttAvailability_API_queryGroupStatus_Result_v0(	int returnStatus) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAvailability_API_queryGroupStatus_Result_v0");
		
		
		
				YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
						
						mDiagMgr.writeLogItem(6175, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	public void YPAvailability_EVENT_AVAILABILITY_STATUS_QUERY_RECEIVED_v0(	YPAddress senderAddress,
																			YPAddress targetAddress,
																			long recievedTime) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPAvailability_EVENT_AVAILABILITY_STATUS_QUERY_RECEIVED_v0");
		
		
		
				YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress", senderAddress);
			
				
				YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress", targetAddress);
			
				
				YFDiagUtil.print_long("YFLogItem", "recievedTime", recievedTime);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						// The two addresses are packed in parameter order, sender first, so they
						// must not be swapped.
						YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
							
						YFDiagUtil.pack_YPAddress("YFLogItem", baos, targetAddress);
							
						YFDiagUtil.pack_long("YFLogItem", baos, recievedTime);
						
						mDiagMgr.writeLogItem(6180, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	public void YPAvailability_EVENT_AVAILABILITY_STATUS_RECEIVED_v0(	YPAddress senderAddress,
																		YPAddress targetAddress,
																		int result,
																		long recievedTime,
																		long availabilityStatus,
																		String statusText) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPAvailability_EVENT_AVAILABILITY_STATUS_RECEIVED_v0");
		
		
		
				YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress", senderAddress);
			
				
				YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress", targetAddress);
			
				
				YFDiagUtil.print_YPError_ENUM("YFLogItem", "result", result);
			
				
				// The plain log shows these three fields under the same result-of-0 condition, so
				// it matches the packed record.
				if (result == 0) {
					YFDiagUtil.print_long("YFLogItem", "recievedTime", recievedTime);
				}
			
				
				if (result == 0) {
					YFDiagUtil.print_long("YFLogItem", "availabilityStatus", availabilityStatus);
				}
			
				
				if (result == 0) {
					YFDiagUtil.print_String("YFLogItem", "statusText", statusText);
				}
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
							
						YFDiagUtil.pack_YPAddress("YFLogItem", baos, targetAddress);
							
						YFDiagUtil.pack_int("YFLogItem", baos, result);
							
						// The three fields after result are packed only when result is 0, so the
						// record's length and layout depend on result. A reader must check result
						// before reading any further.
						if (result == 0) {
							YFDiagUtil.pack_long("YFLogItem", baos, recievedTime);
						}
							
						if (result == 0) {
							YFDiagUtil.pack_long("YFLogItem", baos, availabilityStatus);
						}
							
						if (result == 0) {
							YFDiagUtil.pack_String("YFLogItem", baos, statusText);
						}
						
						mDiagMgr.writeLogItem(6181, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	public void YPAvailability_EVENT_AVAILABILITY_STATUS_QUERY_IN_PROGRESS_v0(	YPAddress keyUser,
																				long expectedDelay) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPAvailability_EVENT_AVAILABILITY_STATUS_QUERY_IN_PROGRESS_v0");
		
		
		
				YFDiagUtil.print_YPAddress("YFLogItem", "keyUser", keyUser);
			
				
				YFDiagUtil.print_long("YFLogItem", "expectedDelay", expectedDelay);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_YPAddress("YFLogItem", baos, keyUser);
							
						YFDiagUtil.pack_long("YFLogItem", baos, expectedDelay);
						
						mDiagMgr.writeLogItem(6182, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * keyResult is printed as a plain int, not through the YPError enum printer.
	 */
	public void YPAvailability_EVENT_AVAILABILITY_STATUS_SENT_STATUS_v0(	int keyResult) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPAvailability_EVENT_AVAILABILITY_STATUS_SENT_STATUS_v0");
		
		
		
				YFDiagUtil.print_int("YFLogItem", "keyResult", keyResult);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_int("YFLogItem", baos, keyResult);
						
						mDiagMgr.writeLogItem(6183, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	public void HTTP_ICP_SERVER_CONFIG_DISCOVERY_REQUEST_v0(	String requestURL,
																int headerCount,
																HashMap<String, String> headers) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_SERVER_CONFIG_DISCOVERY_REQUEST_v0");
		
		
		
				YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
			
				
				YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
			
				
				YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_String("YFLogItem", baos, requestURL);
							
						// headerCount is packed as the caller passed it and is not derived from
						// headers here. Both go into the record, count first.
						YFDiagUtil.pack_int("YFLogItem", baos, headerCount);
							
						YFDiagUtil.pack_HashMap("YFLogItem", baos, headers);
						
						mDiagMgr.writeLogItem(6190, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	public void HTTP_ICP_SERVER_CONFIG_DISCOVERY_RESPONSE_v0(	int responseCode,
																String responseBody) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_SERVER_CONFIG_DISCOVERY_RESPONSE_v0");
		
		
		
				YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
			
				
				YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_int("YFLogItem", baos, responseCode);
							
						YFDiagUtil.pack_String("YFLogItem", baos, responseBody);
						
						mDiagMgr.writeLogItem(6191, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	public void HTTP_ICP_USERINFO_VALIDATION_REQUEST_v0(	String requestURL,
															int headerCount,
															HashMap<String, String> headers,
															String requestBody) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_USERINFO_VALIDATION_REQUEST_v0");
		
		
		
				YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
			
				
				YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
			
				
				YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
			
				
				YFDiagUtil.print_String("YFLogItem", "requestBody", requestBody);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_String("YFLogItem", baos, requestURL);
							
						YFDiagUtil.pack_int("YFLogItem", baos, headerCount);
							
						YFDiagUtil.pack_HashMap("YFLogItem", baos, headers);
							
						YFDiagUtil.pack_String("YFLogItem", baos, requestBody);
						
						mDiagMgr.writeLogItem(6192, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	public void HTTP_ICP_USERINFO_VALIDATION_RESPONSE_v0(	int responseCode,
															String responseBody) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_USERINFO_VALIDATION_RESPONSE_v0");
		
		
		
				YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
			
				
				YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_int("YFLogItem", baos, responseCode);
							
						YFDiagUtil.pack_String("YFLogItem", baos, responseBody);
						
						mDiagMgr.writeLogItem(6193, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * The plain log shows the PIN as null only when it is null. Any other value, including an
	 * empty string, prints as four asterisks.
	 */
	public void HTTP_ICP_USERINFO_VALIDATION_PIN_v0(	String validationPIN) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_USERINFO_VALIDATION_PIN_v0");
		
		
		
				// the PIN is masked in the plain log and the diag record
				String maskedPin = (validationPIN == null) ? null : "****";
				YFDiagUtil.print_String("YFLogItem", "validationPIN", maskedPin);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_String("YFLogItem", baos, maskedPin);
						
						mDiagMgr.writeLogItem(6194, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Same fields and packing order as the config discovery request, under a different id.
	 */
	public void HTTP_ICP_INITIAL_PROVISIONING_REQUEST_v0(	String requestURL,
															int headerCount,
															HashMap<String, String> headers) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_INITIAL_PROVISIONING_REQUEST_v0");
		
		
		
				YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
			
				
				YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
			
				
				YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_String("YFLogItem", baos, requestURL);
							
						YFDiagUtil.pack_int("YFLogItem", baos, headerCount);
							
						YFDiagUtil.pack_HashMap("YFLogItem", baos, headers);
						
						mDiagMgr.writeLogItem(6195, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Writes only the plain log and never a diag record, whatever the provisioning flag. The
	 * printed type omits the _NoDiag suffix.
	 */
	public void HTTP_ICP_INITIAL_PROVISIONING_RESPONSE_v0_NoDiag(	int responseCode,
																	String responseBody) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_INITIAL_PROVISIONING_RESPONSE_v0");
		
		
		
				YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
			
				
				YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Same fields and packing order as the config discovery request, under a different id.
	 */
	public void HTTP_ICP_SUBSEQUENT_PROVISIONING_REQUEST_v0(	String requestURL,
																int headerCount,
																HashMap<String, String> headers) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_SUBSEQUENT_PROVISIONING_REQUEST_v0");
		
		
		
				YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
			
				
				YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
			
				
				YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_String("YFLogItem", baos, requestURL);
							
						YFDiagUtil.pack_int("YFLogItem", baos, headerCount);
							
						YFDiagUtil.pack_HashMap("YFLogItem", baos, headers);
						
						mDiagMgr.writeLogItem(6197, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Plain log only, with no diag record. The printed type omits the _NoDiag suffix.
	 */
	public void HTTP_ICP_SUBSEQUENT_PROVISIONING_RESPONSE_v0_NoDiag(	int responseCode,
																		String responseBody) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_SUBSEQUENT_PROVISIONING_RESPONSE_v0");
		
		
		
				YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
			
				
				YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Plain log only, with no diag record. The printed type omits the _NoDiag suffix.
	 */
	public void HTTP_ICP_PROVISIONING_RESULTS_REQUEST_v0_NoDiag(	String requestURL,
																	int headerCount,
																	HashMap<String, String> headers,
																	String requestBody) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_PROVISIONING_RESULTS_REQUEST_v0");
		
		
		
				YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
			
				
				YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
			
				
				YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
			
				
				YFDiagUtil.print_String("YFLogItem", "requestBody", requestBody);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

/*
 * Diagnostic logging methods that print a message's fields and, when diagnostics
 * are enabled, pack them into a buffer and write them as a log item.
 */
   /**
    * This is a print-only variant. It logs the response code and body but never packs or writes a
    * log item, whatever the provisioning flag or diagnostics state.
    */
   public void HTTP_ICP_PROVISIONING_RESULTS_RESPONSE_v0_NoDiag(int responseCode, String responseBody) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: HTTP_ICP_PROVISIONING_RESULTS_RESPONSE_v0");
         YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
         YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   /**
    * Logs a getPreference call, printing and packing the key followed by the value holder under
    * item ID 6201.
    */
   public void ICP_API_getPreference_v0(String key, YPParcelableString value) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: ICP_API_getPreference_v0");
         YFDiagUtil.print_String("YFLogItem", "key", key);
         YFDiagUtil.print_YPParcelableString("YFLogItem", "value", value);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         // The null check on mDiagMgr must stay ahead of the getYPDiagStatus() call. Because &&
         // short-circuits, a missing manager skips the write instead of throwing. All three
         // conditions must hold before a log item is written, but the lines printed above are
         // emitted either way.
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            // Each call packs into a new stream, so nothing from an earlier item can carry into
            // this payload.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Every log item in this class starts with a packed int 0 ahead of the message fields.
            // The payload is that leading value followed by the fields in pack order, so
            // reordering, adding or dropping a pack call changes the bytes written under this item
            // ID.
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_String("YFLogItem", baos, key);
            YFDiagUtil.pack_YPParcelableString("YFLogItem", baos, value);
            // Each method writes under its own item ID, 6201 through 6221, and all of them pass
            // the same second argument 4. Reusing an ID for a different pack order would put two
            // payload layouts under one ID.
            mDiagMgr.writeLogItem(6201, 4, baos);
         }
      } catch (Exception e) {
         // This catch logs and swallows any exception from printing, the provisioning lookup,
         // packing or writing, so a diagnostics failure never reaches the caller. If something
         // throws before writeLogItem, no item is written for that call.
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   
   /**
    * Logs the getPreference result, with the status followed by the returned value, under item ID
    * 6202.
    */
   public void ICP_API_getPreference_Result_v0(int returnStatus, YPParcelableString value) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: ICP_API_getPreference_Result_v0");
         // returnStatus is printed through the YPError enum printer, but it is packed below as a
         // plain int.
         YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
         YFDiagUtil.print_YPParcelableString("YFLogItem", "value", value);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            // The status goes between the leading 0 and the value, matching the print order above.
            YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
            YFDiagUtil.pack_YPParcelableString("YFLogItem", baos, value);
            mDiagMgr.writeLogItem(6202, 4, baos);
         }
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   
   /**
    * Logs a setPreference call, packing key then value as strings under item ID 6203.
    */
   public void ICP_API_setPreference_v0(String key, String value) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: ICP_API_setPreference_v0");
         YFDiagUtil.print_String("YFLogItem", "key", key);
         YFDiagUtil.print_String("YFLogItem", "value", value);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_String("YFLogItem", baos, key);
            YFDiagUtil.pack_String("YFLogItem", baos, value);
            mDiagMgr.writeLogItem(6203, 4, baos);
         }
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   
   /**
    * Logs the setPreference result status as a single int after the leading 0, under item ID 6204.
    */
   public void ICP_API_setPreference_Result_v0(int returnStatus) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: ICP_API_setPreference_Result_v0");
         YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
            mDiagMgr.writeLogItem(6204, 4, baos);
         }
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   
   /**
    * Logs an outgoing user-properties HTTP request. The URL, header count, header map and body are
    * packed in that order under item ID 6210.
    */
   public void HTTP_USER_PROPERTIES_REQUEST_v0(String requestURL, int headerCount, HashMap<String,String> headers, String requestBody) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: HTTP_USER_PROPERTIES_REQUEST_v0");
         YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
         YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
         YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
         YFDiagUtil.print_String("YFLogItem", "requestBody", requestBody);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_String("YFLogItem", baos, requestURL);
            // headerCount is packed as given and is not taken from the map. It is written as its
            // own field just before the map, so the two can disagree in the payload if the caller
            // passes a count that differs from the map size.
            YFDiagUtil.pack_int("YFLogItem", baos, headerCount);
            YFDiagUtil.pack_HashMap("YFLogItem", baos, headers);
            YFDiagUtil.pack_String("YFLogItem", baos, requestBody);
            mDiagMgr.writeLogItem(6210, 4, baos);
         }
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   
   /**
    * Logs the user-properties HTTP response, packing the code as an int and then the body, under
    * item ID 6211.
    */
   public void HTTP_USER_PROPERTIES_RESPONSE_v0(int responseCode, String responseBody) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: HTTP_USER_PROPERTIES_RESPONSE_v0");
         YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
         YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_int("YFLogItem", baos, responseCode);
            YFDiagUtil.pack_String("YFLogItem", baos, responseBody);
            mDiagMgr.writeLogItem(6211, 4, baos);
         }
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   
   /**
    * Logs the vocoder mask being set, packed as a plain int under item ID 6212.
    */
   public void User_Properties_Set_Vocoder_v0(int vocoderMask) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: User_Properties_Set_Vocoder_v0");
         YFDiagUtil.print_int("YFLogItem", "vocoderMask", vocoderMask);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_int("YFLogItem", baos, vocoderMask);
            mDiagMgr.writeLogItem(6212, 4, baos);
         }
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   
   /**
    * Logs the result status of setting the vocoder under item ID 6213.
    */
   public void User_Properties_Set_Vocoder_Result_v0(int returnStatus) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: User_Properties_Set_Vocoder_Result_v0");
         YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
            mDiagMgr.writeLogItem(6213, 4, baos);
         }
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   
   /**
    * Logs a User_Properties_Set_Vocoder_Call_In_Progress event, which carries no fields, under
    * item ID 6214.
    */
   public void User_Properties_Set_Vocoder_Call_In_Progress_v0() {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: User_Properties_Set_Vocoder_Call_In_Progress_v0");
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // This message has no fields, so the payload is only the leading int 0.
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            mDiagMgr.writeLogItem(6214, 4, baos);
         }
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   
   /**
    * Logs the three user-properties check flags under item ID 6215.
    */
   public void User_Properties_Check_Params_v0(boolean bSoftVocoderInUse, boolean bGlobalWFENotPresent, boolean bProvItemDisablesUserPropertiesCheck) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: User_Properties_Check_Params_v0");
         YFDiagUtil.print_boolean("YFLogItem", "bSoftVocoderInUse", bSoftVocoderInUse);
         YFDiagUtil.print_boolean("YFLogItem", "bGlobalWFENotPresent", bGlobalWFENotPresent);
         YFDiagUtil.print_boolean("YFLogItem", "bProvItemDisablesUserPropertiesCheck", bProvItemDisablesUserPropertiesCheck);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            // The three flags are packed in parameter order. Swapping arguments at a call site
            // changes which flag lands in which slot without any error.
            YFDiagUtil.pack_boolean("YFLogItem", baos, bSoftVocoderInUse);
            YFDiagUtil.pack_boolean("YFLogItem", baos, bGlobalWFENotPresent);
            YFDiagUtil.pack_boolean("YFLogItem", baos, bProvItemDisablesUserPropertiesCheck);
            mDiagMgr.writeLogItem(6215, 4, baos);
         }
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   
   /**
    * Account activation request. It uses the same field order as the user-properties request,
    * written under item ID 6216.
    */
   public void HTTP_ACCOUNT_ACTIVATION_REQUEST_v0(String requestURL, int headerCount, HashMap<String,String> headers, String requestBody) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: HTTP_ACCOUNT_ACTIVATION_REQUEST_v0");
         YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
         YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
         YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
         YFDiagUtil.print_String("YFLogItem", "requestBody", requestBody);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_String("YFLogItem", baos, requestURL);
            YFDiagUtil.pack_int("YFLogItem", baos, headerCount);
            YFDiagUtil.pack_HashMap("YFLogItem", baos, headers);
            YFDiagUtil.pack_String("YFLogItem", baos, requestBody);
            mDiagMgr.writeLogItem(6216, 4, baos);
         }
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   
   /**
    * Account activation response. It uses the same code-then-body layout as the other responses,
    * under item ID 6217.
    */
   public void HTTP_ACCOUNT_ACTIVATION_RESPONSE_v0(int responseCode, String responseBody) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: HTTP_ACCOUNT_ACTIVATION_RESPONSE_v0");
         YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
         YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_int("YFLogItem", baos, responseCode);
            YFDiagUtil.pack_String("YFLogItem", baos, responseBody);
            mDiagMgr.writeLogItem(6217, 4, baos);
         }
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   
   /**
    * Global app-ownership request. It uses the request layout of URL, count, map and body, under
    * item ID 6218.
    */
   public void HTTP_APP_OWNERSHIP_GLOBAL_REQUEST_v0(String requestURL, int headerCount, HashMap<String,String> headers, String requestBody) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: HTTP_APP_OWNERSHIP_GLOBAL_REQUEST_v0");
         YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
         YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
         YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
         YFDiagUtil.print_String("YFLogItem", "requestBody", requestBody);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_String("YFLogItem", baos, requestURL);
            YFDiagUtil.pack_int("YFLogItem", baos, headerCount);
            YFDiagUtil.pack_HashMap("YFLogItem", baos, headers);
            YFDiagUtil.pack_String("YFLogItem", baos, requestBody);
            mDiagMgr.writeLogItem(6218, 4, baos);
         }
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   
   /**
    * Global app-ownership response, with code then body, under item ID 6219.
    */
   public void HTTP_APP_OWNERSHIP_GLOBAL_RESPONSE_v0(int responseCode, String responseBody) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: HTTP_APP_OWNERSHIP_GLOBAL_RESPONSE_v0");
         YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
         YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_int("YFLogItem", baos, responseCode);
            YFDiagUtil.pack_String("YFLogItem", baos, responseBody);
            mDiagMgr.writeLogItem(6219, 4, baos);
         }
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   
   /**
    * Regional app-ownership request. It uses the request layout of URL, count, map and body, under
    * item ID 6220.
    */
   public void HTTP_APP_OWNERSHIP_REGIONAL_REQUEST_v0(String requestURL, int headerCount, HashMap<String,String> headers, String requestBody) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: HTTP_APP_OWNERSHIP_REGIONAL_REQUEST_v0");
         YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
         YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
         YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
         YFDiagUtil.print_String("YFLogItem", "requestBody", requestBody);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_String("YFLogItem", baos, requestURL);
            YFDiagUtil.pack_int("YFLogItem", baos, headerCount);
            YFDiagUtil.pack_HashMap("YFLogItem", baos, headers);
            YFDiagUtil.pack_String("YFLogItem", baos, requestBody);
            mDiagMgr.writeLogItem(6220, 4, baos);
         }
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }
   
   /**
    * Regional app-ownership response, with code then body, under item ID 6221.
    */
   public void HTTP_APP_OWNERSHIP_REGIONAL_RESPONSE_v0(int responseCode, String responseBody) {
      try {
         YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
         YFLog.i("YFLogItem", "Type: HTTP_APP_OWNERSHIP_REGIONAL_RESPONSE_v0");
         YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
         YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
         YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
         if (ADKProv.getProvBoolean("3061") == true && 
             mDiagMgr != null && 
             mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_int("YFLogItem", baos, responseCode);
            YFDiagUtil.pack_String("YFLogItem", baos, responseBody);
            mDiagMgr.writeLogItem(6221, 4, baos);
         }
      } catch (Exception e) {
         YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
         e.printStackTrace();
      }
   }

/**
 * Writes one diagnostic entry per HTTP exchange. Each method always prints the fields as text
 * through YFLog. It then packs the same fields into a binary record for the diag manager, but only
 * when provisioning flag "3061" is on, a manager is present and its status code is not 2. Item ids
 * climb by one per method from 6222, skipping the discover-friends response, so no method here
 * writes 6225.
 */
	// *********************** HTTP diagnostic logs ***************************//



	/**
	 * Request record, item 6222: int 0, URL, headerCount, headers, body, in that order.
	 * headerCount is taken as passed and never checked against the size of headers.
	 */
	public void HTTP_ACCOUNT_CREATION_REQUEST_v0( String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		// One try covers both printing and packing. An exception while printing therefore also
		// skips the record write, and no exception from this method reaches the caller.
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ACCOUNT_CREATION_REQUEST_v0");
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			// Printing above does not depend on this flag; only the binary record below does.
			if( ADKProv.getProvBoolean( "3061" )) {
				// Only status code 2 suppresses the record; every other code, known or not, lets
				// it through.
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					// A fresh buffer per call, so each record holds only this message's bytes.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Every record in this class starts with this int 0 ahead of the message
					// fields.
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					// Bytes land in call order, so the order of these pack calls is the record
					// layout; reordering them changes what item 6222 contains.
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					// The item id picks the message type; the second argument is 4 in every method
					// of this class.
					mDiagMgr.writeLogItem( 6222, 4, baos );
				}
			}
		} catch (Exception e) {
			// getMessage() can be null, which concatenates as "null"; the stack trace goes to
			// standard error.
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Response record, item 6223: int 0, responseCode, responseBody.
	 */
	public void HTTP_ACCOUNT_CREATION_RESPONSE_v0( int responseCode, String responseBody ) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ACCOUNT_CREATION_RESPONSE_v0");
			YFDiagUtil.print_int("YFLogItem", "responseCode" , responseCode );
			YFDiagUtil.print_String("YFLogItem", "responseBody" , responseBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				// Same gating as the requests: no manager or status code 2 means text only.
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_int("YFLogItem", baos , responseCode );
					YFDiagUtil.pack_String("YFLogItem", baos , responseBody );
					mDiagMgr.writeLogItem( 6223, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the other requests, requestType is printed and packed first, right after the leading
	 * 0 and before the URL; written as item 6224.
	 */
	public void HTTP_DISCOVER_FRIENDS_REQUEST_v0( int requestType, String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_DISCOVER_FRIENDS_REQUEST_v0");
			YFDiagUtil.print_int("YFLogItem", "requestType" , requestType );
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					// requestType sits between the leading 0 and the URL, so this layout is one
					// int longer than the other request records.
					YFDiagUtil.pack_int("YFLogItem", baos , requestType );
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					mDiagMgr.writeLogItem( 6224, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	// Prints the message only; nothing is written to the diag manager.
	public void HTTP_DISCOVER_FRIENDS_RESPONSE_v0_NoDiag(  int responseCode, String responseBody ) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			// The printed type drops the _NoDiag suffix, so in the text log this entry reads like
			// any other response message.
			YFLog.i("YFLogItem", "Type: HTTP_DISCOVER_FRIENDS_RESPONSE_v0");
			YFDiagUtil.print_int("YFLogItem", "responseCode" , responseCode );
			YFDiagUtil.print_String("YFLogItem", "responseBody" , responseBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Same request layout as account creation, written as item 6226.
	 */
	public void HTTP_MEDIASHARE_DOWNLOAD_REQUEST_v0( String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_MEDIASHARE_DOWNLOAD_REQUEST_v0");
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					mDiagMgr.writeLogItem( 6226, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Response layout of int 0, code, body, written as item 6227.
	 */
	public void HTTP_MEDIASHARE_DOWNLOAD_RESPONSE_v0( int responseCode, String responseBody ) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_MEDIASHARE_DOWNLOAD_RESPONSE_v0");
			YFDiagUtil.print_int("YFLogItem", "responseCode" , responseCode );
			YFDiagUtil.print_String("YFLogItem", "responseBody" , responseBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_int("YFLogItem", baos , responseCode );
					YFDiagUtil.pack_String("YFLogItem", baos , responseBody );
					mDiagMgr.writeLogItem( 6227, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Same request layout as account creation, written as item 6228.
	 */
	public void HTTP_MEDIASHARE_UPLOAD_REQUEST_v0( String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_MEDIASHARE_UPLOAD_REQUEST_v0");
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					mDiagMgr.writeLogItem( 6228, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Response layout of int 0, code, body, written as item 6229.
	 */
	public void HTTP_MEDIASHARE_UPLOAD_RESPONSE_v0( int responseCode, String responseBody ) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_MEDIASHARE_UPLOAD_RESPONSE_v0");
			YFDiagUtil.print_int("YFLogItem", "responseCode" , responseCode );
			YFDiagUtil.print_String("YFLogItem", "responseBody" , responseBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_int("YFLogItem", baos , responseCode );
					YFDiagUtil.pack_String("YFLogItem", baos , responseBody );
					mDiagMgr.writeLogItem( 6229, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Same request layout as account creation, written as item 6230.
	 */
	public void HTTP_PTNROUTING_APP_REQUEST_v0( String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_APP_REQUEST_v0");
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					mDiagMgr.writeLogItem( 6230, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Response layout of int 0, code, body, written as item 6231.
	 */
	public void HTTP_PTNROUTING_APP_RESPONSE_v0( int responseCode, String responseBody ) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_APP_RESPONSE_v0");
			YFDiagUtil.print_int("YFLogItem", "responseCode" , responseCode );
			YFDiagUtil.print_String("YFLogItem", "responseBody" , responseBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_int("YFLogItem", baos , responseCode );
					YFDiagUtil.pack_String("YFLogItem", baos , responseBody );
					mDiagMgr.writeLogItem( 6231, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Same request layout as account creation, written as item 6232.
	 */
	public void HTTP_PTNROUTING_USER_REQUEST_v0( String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_USER_REQUEST_v0");
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					mDiagMgr.writeLogItem( 6232, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Response layout of int 0, code, body, written as item 6233.
	 */
	public void HTTP_PTNROUTING_USER_RESPONSE_v0( int responseCode, String responseBody ) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_USER_RESPONSE_v0");
			YFDiagUtil.print_int("YFLogItem", "responseCode" , responseCode );
			YFDiagUtil.print_String("YFLogItem", "responseBody" , responseBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_int("YFLogItem", baos , responseCode );
					YFDiagUtil.pack_String("YFLogItem", baos , responseBody );
					mDiagMgr.writeLogItem( 6233, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Same request layout as account creation, written as item 6234.
	 */
	public void HTTP_GLOBAL_CONFIGURATION_REQUEST_v0( String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_GLOBAL_CONFIGURATION_REQUEST_v0");
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					mDiagMgr.writeLogItem( 6234, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Response layout of int 0, code, body, written as item 6235.
	 */
	public void HTTP_GLOBAL_CONFIGURATION_RESPONSE_v0( int responseCode, String responseBody ) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_GLOBAL_CONFIGURATION_RESPONSE_v0");
			YFDiagUtil.print_int("YFLogItem", "responseCode" , responseCode );
			YFDiagUtil.print_String("YFLogItem", "responseBody" , responseBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_int("YFLogItem", baos , responseCode );
					YFDiagUtil.pack_String("YFLogItem", baos , responseBody );
					mDiagMgr.writeLogItem( 6235, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Same request layout as account creation, written as item 6236, the highest id in this class.
	 */
	public void HTTP_RNA_REQUEST_v0( String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_RNA_REQUEST_v0");
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					mDiagMgr.writeLogItem( 6236, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

/**
 * Diagnostic logging methods. Each one writes a message header and its fields
 * to the log and, when diagnostics are enabled, packs the same data into a log
 * item for the diagnostic manager.
 */
    /**
     * Logs an RNA response. When enabled, it sends item 0x185D with the layout int 0,
     * responseCode, responseBody.
     */
    public void HTTP_RNA_RESPONSE_v0(int responseCode, String responseBody) {
        try {
            // The text block is written before the enabled check, so it reaches the log even when
            // no item is sent.
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_RNA_RESPONSE_v0");
            YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
            YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // An item needs both the provisioning flag "3061" and a non-null manager. The flag is
            // read on every call, before the manager is checked.
            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                // Status code 2 suppresses the item. Any other code lets it through.
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    // Each call gets a fresh buffer, so one item's bytes never mix with an earlier
                    // call's.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The leading 0 is the layout version. The fields follow in the order they
                    // were printed, and reordering them changes the item's byte layout.
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, responseCode);
                    YFDiagUtil.pack_String("YFLogItem", baos, responseBody);
                    // Each method in this class uses its own id, running from 0x185D to 0x186F.
                    // The second argument is 4 for every item here.
                    mDiagMgr.writeLogItem(0x185D, 4, baos);
                }
            }
        } catch (Exception e) {
            // Any exception from printing, packing or writing ends here and never reaches the
            // caller. If it is thrown after the text block, the text is logged but no item goes
            // out.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs an app-info routing request. When enabled, it sends item 0x185E with the layout int 0,
     * requestURL, headerCount, headers, requestBody.
     */
    public void HTTP_PTNROUTING_APPINFO_REQUEST_v0(String requestURL, int headerCount, HashMap<String, String> headers, String requestBody) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_APPINFO_REQUEST_v0");
            YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
            YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
            // The headers map is printed as one field after the count.
            YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
            YFDiagUtil.print_String("YFLogItem", "requestBody", requestBody);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_String("YFLogItem", baos, requestURL);
                    // headerCount is packed as passed in, not taken from headers, so the item
                    // records both values independently.
                    YFDiagUtil.pack_int("YFLogItem", baos, headerCount);
                    YFDiagUtil.pack_HashMap("YFLogItem", baos, headers);
                    YFDiagUtil.pack_String("YFLogItem", baos, requestBody);
                    mDiagMgr.writeLogItem(0x185E, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs an app-info routing response. When enabled, it sends item 0x185F with the layout int 0,
     * responseCode, responseBody.
     */
    public void HTTP_PTNROUTING_APPINFO_RESPONSE_v0(int responseCode, String responseBody) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_APPINFO_RESPONSE_v0");
            YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
            YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, responseCode);
                    YFDiagUtil.pack_String("YFLogItem", baos, responseBody);
                    mDiagMgr.writeLogItem(0x185F, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs whether the user properties query is skipped. When enabled, it sends item 0x1860 with
     * int 0 followed by the boolean.
     */
    public void User_Properties_Query_Be_Skipped_v0(boolean bShouldSkipUserPropertiesQuery) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: User_Properties_Query_Be_Skipped_v0");
            YFDiagUtil.print_boolean("YFLogItem", "bShouldSkipUserPropertiesQuery", bShouldSkipUserPropertiesQuery);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_boolean("YFLogItem", baos, bShouldSkipUserPropertiesQuery);
                    mDiagMgr.writeLogItem(0x1860, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs whether the PIC loaded during bootup. When enabled, it sends item 0x1861 with int 0
     * followed by bPICLoaded.
     */
    public void YF_Bootup_State_PIC_Load_v0(boolean bPICLoaded) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YF_Bootup_State_PIC_Load_v0");
            YFDiagUtil.print_boolean("YFLogItem", "bPICLoaded", bPICLoaded);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_boolean("YFLogItem", baos, bPICLoaded);
                    mDiagMgr.writeLogItem(0x1861, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the bootup client ready state. When enabled, it sends item 0x1862 with int 0 followed
     * by bClientReady.
     */
    public void YF_Bootup_State_Client_Ready_Status_v0(boolean bClientReady) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YF_Bootup_State_Client_Ready_Status_v0");
            YFDiagUtil.print_boolean("YFLogItem", "bClientReady", bClientReady);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_boolean("YFLogItem", baos, bClientReady);
                    mDiagMgr.writeLogItem(0x1862, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a PIC provisioning status. When enabled, it sends item 0x1863 with int 0 followed by
     * provStatus.
     */
    public void PIC_Provisioning_Status_v0(int provStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: PIC_Provisioning_Status_v0");
            // The log text goes through the ProvEvent enum printer, while the item below carries
            // provStatus as a raw int.
            YFDiagUtil.print_ProvEvent_ENUM("YFLogItem", "provStatus", provStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, provStatus);
                    mDiagMgr.writeLogItem(0x1863, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a login call with no fields. The item 0x1864 holds only the version int 0.
     */
    public void YF_Login_Called_QAAL_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YF_Login_Called_QAAL_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    mDiagMgr.writeLogItem(0x1864, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a login result. When enabled, it sends item 0x1865 with int 0 followed by returnStatus.
     */
    public void YF_Login_Called_QAAL_Result_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YF_Login_Called_QAAL_Result_v0");
            // The log text goes through the YPError enum printer, while the item carries
            // returnStatus as a raw int. The result methods below follow the same split.
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x1865, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a logout call with no fields. The item 0x1866 holds only the version int 0.
     */
    public void YF_Logout_Called_QAAL_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YF_Logout_Called_QAAL_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    mDiagMgr.writeLogItem(0x1866, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a logout result. When enabled, it sends item 0x1867 with int 0 followed by
     * returnStatus.
     */
    public void YF_Logout_Called_QAAL_Result_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YF_Logout_Called_QAAL_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x1867, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs whether this is the initial user properties query. When enabled, it sends item 0x1868
     * with int 0 followed by bInitialQuery.
     */
    public void User_Properties_Initial_Query_v0(boolean bInitialQuery) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: User_Properties_Initial_Query_v0");
            YFDiagUtil.print_boolean("YFLogItem", "bInitialQuery", bInitialQuery);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_boolean("YFLogItem", baos, bInitialQuery);
                    mDiagMgr.writeLogItem(0x1868, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a server config discovery result. When enabled, it sends item 0x1869 with int 0
     * followed by returnStatus.
     */
    public void HTTP_ICP_SERVER_CONFIG_DISCOVERY_REQUEST_RESULT_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_ICP_SERVER_CONFIG_DISCOVERY_REQUEST_RESULT_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x1869, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a user info validation result. When enabled, it sends item 0x186A with int 0 followed
     * by returnStatus.
     */
    public void HTTP_ICP_USERINFO_VALIDATION_REQUEST_RESULT_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_ICP_USERINFO_VALIDATION_REQUEST_RESULT_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x186A, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs an initial provisioning result. When enabled, it sends item 0x186B with int 0 followed
     * by returnStatus.
     */
    public void HTTP_ICP_INITIAL_PROVISIONING_REQUEST_RESULT_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_ICP_INITIAL_PROVISIONING_REQUEST_RESULT_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x186B, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a subsequent provisioning result. When enabled, it sends item 0x186C with int 0
     * followed by returnStatus.
     */
    public void HTTP_ICP_SUBSEQUENT_PROVISIONING_REQUEST_RESULT_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_ICP_SUBSEQUENT_PROVISIONING_REQUEST_RESULT_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x186C, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a provisioning results request result. When enabled, it sends item 0x186D with int 0
     * followed by returnStatus.
     */
    public void HTTP_ICP_PROVISIONING_RESULTS_REQUEST_RESULT_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_ICP_PROVISIONING_RESULTS_REQUEST_RESULT_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x186D, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a user properties request result. When enabled, it sends item 0x186E with int 0
     * followed by returnStatus.
     */
    public void HTTP_USER_PROPERTIES_REQUEST_RESULT_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_USER_PROPERTIES_REQUEST_RESULT_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x186E, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs an account activation result. When enabled, it sends item 0x186F, the highest id in
     * this class, with int 0 followed by returnStatus.
     */
    public void HTTP_ACCOUNT_ACTIVATION_REQUEST_RESULT_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_ACCOUNT_ACTIVATION_REQUEST_RESULT_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x186F, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

// Diagnostic log methods: each prints a formatted entry and, when diagnostics are
// enabled, packs the values and writes them to the diagnostic manager.
	/**
	 * Logs a request result carried as one int status. This method and the other single-status
	 * result methods below differ only in their Type text and item id.
	 */
	public void HTTP_APP_OWNERSHIP_GLOBAL_REQUEST_RESULT_v0(int returnStatus){

		try {
			// Every entry is framed by this header line, which carries the client version, and a
			// matching End Of Message line. All lines use the tag YFLogItem.
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_APP_OWNERSHIP_GLOBAL_REQUEST_RESULT_v0");

			// The status is printed as the error enum here but packed below as the raw int, so an
			// unknown value still reaches the binary item unchanged.
			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			// The mDiagMgr null check comes before getYPDiagStatus(), so the && short-circuit
			// skips that call when no manager is set. The provisioning flag "3061" is still read
			// first on every call. The same three-part gate guards every binary write in this
			// class.
			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				// A new stream is created on each call, so bytes from an earlier item never end up
				// in this one.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				// Every payload in this class starts with a packed 0, followed by the fields in
				// parameter order. Keep the 0 first when adding fields so the layout stays the
				// same shape as the other items.
				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				// Each method writes under its own item id: 6256 to 6268, then 6270 to 6275.
				// Giving one id to two methods with different fields would put two payload shapes
				// under that id.
				mDiagMgr.writeLogItem(6256, 4, baos);
			}

		} catch (Exception e) {
			// Any exception from printing, the provisioning lookup or packing is logged and
			// swallowed, so a diagnostics failure never reaches the caller. If it is thrown after
			// the text lines were printed, the text entry stays without a binary item.
			// getMessage() can be null, which concatenates as "null".
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_APP_OWNERSHIP_REGIONAL_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_APP_OWNERSHIP_REGIONAL_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6257, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_ACCOUNT_CREATION_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ACCOUNT_CREATION_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6258, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_DISCOVER_FRIENDS_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_DISCOVER_FRIENDS_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6259, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_MEDIASHARE_DOWNLOAD_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_MEDIASHARE_DOWNLOAD_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6260, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_MEDIASHARE_UPLOAD_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_MEDIASHARE_UPLOAD_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6261, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_PTNROUTING_APP_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_APP_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6262, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_PTNROUTING_USER_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_USER_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6263, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_GLOBAL_CONFIGURATION_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_GLOBAL_CONFIGURATION_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6264, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_RNA_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_RNA_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6265, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_PTNROUTING_APPINFO_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_APPINFO_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6266, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs an outgoing network-history request: the URL, a header count and the header map. The
	 * count is printed and packed exactly as passed, as a separate field from the map.
	 */
	public void HTTP_NETWORK_HISTORY_REQUEST_v0(String requestURL, int headerCount,HashMap<String,String> headers){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_NETWORK_HISTORY_REQUEST_v0");

			YFDiagUtil.print_String("YFLogItem","requestURL",requestURL);
			YFDiagUtil.print_int("YFLogItem","headerCount",headerCount);
			YFDiagUtil.print_HashMap("YFLogItem","headers",headers);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				// The packing order (URL, count, headers) fixes the payload layout for item 6267
				// and follows the same order as the print lines above.
				YFDiagUtil.pack_String("YFLogItem",baos, requestURL);
				YFDiagUtil.pack_int("YFLogItem",baos, headerCount);
				// The map is packed last, after the count, whatever the map's size.
				YFDiagUtil.pack_HashMap("YFLogItem",baos, headers);

				mDiagMgr.writeLogItem(6267, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_NETWORK_HISTORY_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_NETWORK_HISTORY_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6268, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs an outgoing help-desk request as its network-history twin does. Text only: the help
	 * desk has no binary log item id.
	 */
	public void HTTP_HELPDESK_REQUEST_v0(String requestURL, int headerCount,HashMap<String,String> headers){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_HELPDESK_REQUEST_v0");

			YFDiagUtil.print_String("YFLogItem","requestURL",requestURL);
			YFDiagUtil.print_int("YFLogItem","headerCount",headerCount);
			YFDiagUtil.print_HashMap("YFLogItem","headers",headers);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/** Logs the result of a help-desk request. Text only, as HTTP_HELPDESK_REQUEST_v0. */
	public void HTTP_HELPDESK_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_HELPDESK_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * This method is text only. Unlike the others it never checks the diagnostics gate or writes
	 * an item, so the response code and body appear only in the text log. Its Type line reads
	 * HTTP_NETWORK_HISTORY_RESPONSE_v0, without the _NoDiag suffix.
	 */
	public void HTTP_NETWORK_HISTORY_RESPONSE_v0_NoDiag(int responseCode, String responseBody){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_NETWORK_HISTORY_RESPONSE_v0");

			YFDiagUtil.print_int("YFLogItem","responseCode",responseCode);
			YFDiagUtil.print_String("YFLogItem","responseBody",responseBody);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * This call takes no arguments, so item 6270 carries only the leading 0.
	 */
	public void YPMediashare_API_getLargePayloadThreshold_v0(){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_API_getLargePayloadThreshold_v0");

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				mDiagMgr.writeLogItem(6270, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPMediashare_API_getLargePayloadThreshold_Result_v0(int thresholdValue){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_API_getLargePayloadThreshold_Result_v0");

			YFDiagUtil.print_int("YFLogItem","thresholdValue",thresholdValue);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, thresholdValue);

				mDiagMgr.writeLogItem(6271, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * As with the threshold call, item 6272 carries only the leading 0.
	 */
	public void YPMediashare_API_getMaxPayloadSize_v0(){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_API_getMaxPayloadSize_v0");

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				mDiagMgr.writeLogItem(6272, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * The value is printed and packed under the label thresholdValue, the same label the threshold
	 * result uses, but it is written as item 6273.
	 */
	public void YPMediashare_API_getMaxPayloadSize_Result_v0(int thresholdValue){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_API_getMaxPayloadSize_Result_v0");

			YFDiagUtil.print_int("YFLogItem","thresholdValue",thresholdValue);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, thresholdValue);

				mDiagMgr.writeLogItem(6273, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * The Bundle is printed and packed as a whole. If walking it throws, the catch below logs the
	 * error after the header line has already been printed, and nothing is written.
	 */
	public void YPMediashare_API_setPreferences_v0(Bundle Values){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_API_setPreferences_v0");

			YFDiagUtil.print_Bundle("YFLogItem","Values",Values);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				// The Bundle follows the leading 0 directly, with no count or length added in this
				// method.
				YFDiagUtil.pack_Bundle("YFLogItem",baos, Values);

				mDiagMgr.writeLogItem(6274, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPMediashare_API_setPreferences_Result_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_API_setPreferences_Result_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6275, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

/**
 * Mirrors each Mediashare API request and its result twice: as readable text through YFLog, and as
 * a packed binary diag record. Requests and results use consecutive log item IDs, requests even
 * and results odd (getPreferences 6276/6277, sendData 6278/6279, up to sendAudio 6286/6287).
 */
    /**
     * Logs a getPreferences request. It has no arguments, so its binary payload is only the
     * leading zero int.
     */
    public void YPMediashare_API_getPreferences_v0()
    {
      try
      {
        // The text log always runs before the binary record, so a failure while printing also
        // skips the diag write for that call.
        YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
        YFLog.i("YFLogItem", "Type: YPMediashare_API_getPreferences_v0");
        YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        if(ADKProv.getProvBoolean("3061")) //diag logging enabled
        {
          // The null test comes first so the short-circuit keeps getYPDiagStatus from being called
          // on a null manager. A status code of 2 suppresses the binary record but not the text
          // log.
          if((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
          {
            // A fresh buffer for each call keeps one record's fields from mixing with another's.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // Every record, request or result, starts with this zero int before its own fields.
            YFDiagUtil.pack_int("YFLogItem", baos, 0);

            // The item ID tells the reader which layout follows; 6276 pairs with the zero-only
            // payload built above.
            mDiagMgr.writeLogItem(6276, 4, baos);
          }
        }
      }
      catch(Exception ex)
      {
        // Any exception from provisioning, printing or packing ends here. Diag logging never
        // throws into the API path, but the record for this call is lost.
        YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
        ex.printStackTrace();
      }
    }

    /**
     * Logs a getPreferences result. Values is printed and packed only when returnStatus is 0, so a
     * failed call yields a shorter record holding just the zero and the status.
     */
    public void YPMediashare_API_getPreferences_Result_v0(int returnStatus, Bundle Values)
    {
      try
      {
        YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
        YFLog.i("YFLogItem", "Type: YPMediashare_API_getPreferences_Result_v0");
        YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
        // The same returnStatus test guards both the text and the packed form, keeping the two
        // views alike.
        if(returnStatus == 0)
          YFDiagUtil.print_Bundle("YFLogItem", "Values", Values);
        YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        if(ADKProv.getProvBoolean("3061")) //diag logging enabled
        {
          if((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
          {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);

            // This must stay in step with the print condition above. A reader of item 6277 can
            // expect a Bundle only after a status of 0.
            if(returnStatus == 0)
              YFDiagUtil.pack_Bundle("YFLogItem", baos, Values);

            mDiagMgr.writeLogItem(6277, 4, baos);
          }
        }
      }
      catch(Exception ex)
      {
        YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
        ex.printStackTrace();
      }
    }

    /**
     * Logs a sendData request. The field order below is the payload layout for item 6278: the
     * zero, then target, data, mimeType, options, ttl, arraySize and itemIDs.
     */
    public void YPMediashare_API_sendData_v0(YPTarget target, String data, String mimeType, Bundle options, YPTTLInfo ttl, int arraySize, List<YPParcelableLong> itemIDs)
    {
      try
      {
        YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
        YFLog.i("YFLogItem", "Type: YPMediashare_API_sendData_v0");
        YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
        YFDiagUtil.print_String("YFLogItem", "data", data);
        YFDiagUtil.print_String("YFLogItem", "mimeType", mimeType);
        YFDiagUtil.print_Bundle("YFLogItem", "options", options);
        YFDiagUtil.print_YPTTLInfo("YFLogItem", "ttl", ttl);
        YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
        YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs", itemIDs);
        YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        if(ADKProv.getProvBoolean("3061")) //diag logging enabled
        {
          if((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
          {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // Pack calls follow the print calls one for one. Inserting, dropping or reordering a
            // field changes what every reader of this item ID decodes.
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
            YFDiagUtil.pack_String("YFLogItem", baos, data);
            YFDiagUtil.pack_String("YFLogItem", baos, mimeType);
            YFDiagUtil.pack_Bundle("YFLogItem", baos, options);
            YFDiagUtil.pack_YPTTLInfo("YFLogItem", baos, ttl);
            // arraySize is packed as its own int and is not derived from itemIDs here, so the two
            // are recorded as passed even if they disagree.
            YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
            YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, itemIDs);

            mDiagMgr.writeLogItem(6278, 4, baos);
          }
        }
      }
      catch(Exception ex)
      {
        YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
        ex.printStackTrace();
      }
    }

    /**
     * Logs a sendData result. On status 0 the record is the zero, the status, arraySize and
     * itemIDs; on any other status it ends after the status int.
     */
    public void YPMediashare_API_sendData_Result_v0(int returnStatus, int arraySize, List<YPParcelableLong> itemIDs)
    {
      try
      {
        YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
        YFLog.i("YFLogItem", "Type: YPMediashare_API_sendData_Result_v0");
        YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
        if(returnStatus == 0)
          YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
        if(returnStatus == 0)
          YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs", itemIDs);
        YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        if(ADKProv.getProvBoolean("3061")) //diag logging enabled
        {
          if((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
          {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);

            // The two separate returnStatus tests act as one: arraySize and itemIDs are either
            // both present or both absent.
            if(returnStatus == 0)
              YFDiagUtil.pack_int("YFLogItem", baos, arraySize);

            if(returnStatus == 0)
              YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, itemIDs);

            // 6279 is the result partner of the 6278 request record.
            mDiagMgr.writeLogItem(6279, 4, baos);
          }
        }
      }
      catch(Exception ex)
      {
        YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
        ex.printStackTrace();
      }
    }

    /**
     * Logs a sendFile request. Its layout matches sendData with filePath in place of data, under
     * item 6280.
     */
    public void YPMediashare_API_sendFile_v0(YPTarget target, String filePath, String mimeType, Bundle options, YPTTLInfo ttl, int arraySize, List<YPParcelableLong> itemIDs)
    {
      try
      {
        YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
        YFLog.i("YFLogItem", "Type: YPMediashare_API_sendFile_v0");
        YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
        YFDiagUtil.print_String("YFLogItem", "filePath", filePath);
        YFDiagUtil.print_String("YFLogItem", "mimeType", mimeType);
        YFDiagUtil.print_Bundle("YFLogItem", "options", options);
        YFDiagUtil.print_YPTTLInfo("YFLogItem", "ttl", ttl);
        YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
        YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs", itemIDs);
        YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        if(ADKProv.getProvBoolean("3061")) //diag logging enabled
        {
          if((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
          {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
            YFDiagUtil.pack_String("YFLogItem", baos, filePath);
            YFDiagUtil.pack_String("YFLogItem", baos, mimeType);
            YFDiagUtil.pack_Bundle("YFLogItem", baos, options);
            YFDiagUtil.pack_YPTTLInfo("YFLogItem", baos, ttl);
            YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
            YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, itemIDs);

            mDiagMgr.writeLogItem(6280, 4, baos);
          }
        }
      }
      catch(Exception ex)
      {
        YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
        ex.printStackTrace();
      }
    }

    /**
     * Logs a sendFile result, using the same conditional layout as the sendData result under item
     * 6281.
     */
    public void YPMediashare_API_sendFile_Result_v0(int returnStatus, int arraySize, List<YPParcelableLong> itemIDs)
    {
      try
      {
        YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
        YFLog.i("YFLogItem", "Type: YPMediashare_API_sendFile_Result_v0");
        YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
        if(returnStatus == 0)
          YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
        if(returnStatus == 0)
          YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs", itemIDs);
        YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        if(ADKProv.getProvBoolean("3061")) //diag logging enabled
        {
          if((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
          {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);

            if(returnStatus == 0)
              YFDiagUtil.pack_int("YFLogItem", baos, arraySize);

            if(returnStatus == 0)
              YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, itemIDs);

            mDiagMgr.writeLogItem(6281, 4, baos);
          }
        }
      }
      catch(Exception ex)
      {
        YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
        ex.printStackTrace();
      }
    }

    /**
     * Logs a sendText request. metaData takes the slot that mimeType holds in sendData, so the
     * string count is unchanged; the item is 6282.
     */
    public void YPMediashare_API_sendText_v0(YPTarget target, String msgText, String metaData, Bundle options, YPTTLInfo ttl, int arraySize, List<YPParcelableLong> itemIDs)
    {
      try
      {
        YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
        YFLog.i("YFLogItem", "Type: YPMediashare_API_sendText_v0");
        YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
        YFDiagUtil.print_String("YFLogItem", "msgText", msgText);
        YFDiagUtil.print_String("YFLogItem", "metaData", metaData);
        YFDiagUtil.print_Bundle("YFLogItem", "options", options);
        YFDiagUtil.print_YPTTLInfo("YFLogItem", "ttl", ttl);
        YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
        YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs", itemIDs);
        YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        if(ADKProv.getProvBoolean("3061")) //diag logging enabled
        {
          if((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
          {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
            YFDiagUtil.pack_String("YFLogItem", baos, msgText);
            YFDiagUtil.pack_String("YFLogItem", baos, metaData);
            YFDiagUtil.pack_Bundle("YFLogItem", baos, options);
            YFDiagUtil.pack_YPTTLInfo("YFLogItem", baos, ttl);
            YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
            YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, itemIDs);

            mDiagMgr.writeLogItem(6282, 4, baos);
          }
        }
      }
      catch(Exception ex)
      {
        YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
        ex.printStackTrace();
      }
    }

    /**
     * Logs a sendText result with the shared result layout, under item 6283.
     */
    public void YPMediashare_API_sendText_Result_v0(int returnStatus, int arraySize, List<YPParcelableLong> itemIDs)
    {
      try
      {
        YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
        YFLog.i("YFLogItem", "Type: YPMediashare_API_sendText_Result_v0");
        YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
        if(returnStatus == 0)
          YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
        if(returnStatus == 0)
          YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs", itemIDs);
        YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        if(ADKProv.getProvBoolean("3061")) //diag logging enabled
        {
          if((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
          {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);

            if(returnStatus == 0)
              YFDiagUtil.pack_int("YFLogItem", baos, arraySize);

            if(returnStatus == 0)
              YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, itemIDs);

            mDiagMgr.writeLogItem(6283, 4, baos);
          }
        }
      }
      catch(Exception ex)
      {
        YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
        ex.printStackTrace();
      }
    }

    /**
     * Logs a sendPicture request. This layout has one more string than sendData (filePath,
     * mimeType, metaData), so it differs in length from items 6278 to 6282; the item is 6284.
     */
    public void YPMediashare_API_sendPicture_v0(YPTarget target, String filePath, String mimeType, String metaData, Bundle options, YPTTLInfo ttl, int arraySize, List<YPParcelableLong> itemIDs)
    {
      try
      {
        YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
        YFLog.i("YFLogItem", "Type: YPMediashare_API_sendPicture_v0");
        YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
        YFDiagUtil.print_String("YFLogItem", "filePath", filePath);
        YFDiagUtil.print_String("YFLogItem", "mimeType", mimeType);
        YFDiagUtil.print_String("YFLogItem", "metaData", metaData);
        YFDiagUtil.print_Bundle("YFLogItem", "options", options);
        YFDiagUtil.print_YPTTLInfo("YFLogItem", "ttl", ttl);
        YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
        YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs", itemIDs);
        YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        if(ADKProv.getProvBoolean("3061")) //diag logging enabled
        {
          if((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
          {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
            YFDiagUtil.pack_String("YFLogItem", baos, filePath);
            YFDiagUtil.pack_String("YFLogItem", baos, mimeType);
            YFDiagUtil.pack_String("YFLogItem", baos, metaData);
            YFDiagUtil.pack_Bundle("YFLogItem", baos, options);
            YFDiagUtil.pack_YPTTLInfo("YFLogItem", baos, ttl);
            YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
            YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, itemIDs);

            mDiagMgr.writeLogItem(6284, 4, baos);
          }
        }
      }
      catch(Exception ex)
      {
        YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
        ex.printStackTrace();
      }
    }

    /**
     * Logs a sendPicture result with the shared result layout, under item 6285.
     */
    public void YPMediashare_API_sendPicture_Result_v0(int returnStatus, int arraySize, List<YPParcelableLong> itemIDs)
    {
      try
      {
        YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
        YFLog.i("YFLogItem", "Type: YPMediashare_API_sendPicture_Result_v0");
        YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
        if(returnStatus == 0)
          YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
        if(returnStatus == 0)
          YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs", itemIDs);
        YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        if(ADKProv.getProvBoolean("3061")) //diag logging enabled
        {
          if((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
          {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
            if(returnStatus == 0)
              YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
            if(returnStatus == 0)
              YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, itemIDs);

            mDiagMgr.writeLogItem(6285, 4, baos);
          }
        }
      }
      catch(Exception ex)
      {
        YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
        ex.printStackTrace();
      }
    }

    /**
     * Logs a sendAudio request with the same field order as sendPicture, under item 6286.
     */
    public void YPMediashare_API_sendAudio_v0(YPTarget target, String filePath, String mimeType, String metaData, Bundle options, YPTTLInfo ttl, int arraySize, List<YPParcelableLong> itemIDs)
    {
      try
      {
        YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
        YFLog.i("YFLogItem", "Type: YPMediashare_API_sendAudio_v0");
        YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
        YFDiagUtil.print_String("YFLogItem", "filePath", filePath);
        YFDiagUtil.print_String("YFLogItem", "mimeType", mimeType);
        YFDiagUtil.print_String("YFLogItem", "metaData", metaData);
        YFDiagUtil.print_Bundle("YFLogItem", "options", options);
        YFDiagUtil.print_YPTTLInfo("YFLogItem", "ttl", ttl);
        YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
        YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs", itemIDs);
        YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        if(ADKProv.getProvBoolean("3061")) //diag logging enabled
        {
          if((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
          {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
            YFDiagUtil.pack_String("YFLogItem", baos, filePath);
            YFDiagUtil.pack_String("YFLogItem", baos, mimeType);
            YFDiagUtil.pack_String("YFLogItem", baos, metaData);
            YFDiagUtil.pack_Bundle("YFLogItem", baos, options);
            YFDiagUtil.pack_YPTTLInfo("YFLogItem", baos, ttl);
            YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
            YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, itemIDs);

            mDiagMgr.writeLogItem(6286, 4, baos);
          }
        }
      }
      catch(Exception ex)
      {
        YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
        ex.printStackTrace();
      }
    }

    /**
     * Logs a sendAudio result with the shared result layout, under item 6287.
     */
    public void YPMediashare_API_sendAudio_Result_v0(int returnStatus, int arraySize, List<YPParcelableLong> itemIDs)
    {
      try
      {
        YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
        YFLog.i("YFLogItem", "Type: YPMediashare_API_sendAudio_Result_v0");
        YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
        if(returnStatus == 0)
          YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
        if(returnStatus == 0)
          YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs", itemIDs);
        YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        if(ADKProv.getProvBoolean("3061")) //diag logging enabled
        {
          if((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
          {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YFDiagUtil.pack_int("YFLogItem", baos, 0);
            YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);

            if(returnStatus == 0)
              YFDiagUtil.pack_int("YFLogItem", baos, arraySize);

            if(returnStatus == 0)
              YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, itemIDs);

            mDiagMgr.writeLogItem(6287, 4, baos);
          }
        }
      }
      catch(Exception ex)
      {
        YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
        ex.printStackTrace();
      }
    }

/**
 * Diagnostic log items: each method prints a message and, when diag is enabled,
 * writes it to the diag manager.
 */
    /**
     * Logs a sendVideo request under code 6288. Text and binary output list the fields in the same
     * order: target, filePath, mimeType, metaData, options, ttl, arraySize, itemIDs.
     */
    public void YPMediashare_API_sendVideo_v0(YPTarget target, String filePath, String mimeType,
            String metaData, Bundle options, YPTTLInfo ttl, int arraySize, List<YPParcelableLong> itemIDs)
    {
        // The text lines sit inside the try as well. An exception while printing one field skips
        // the remaining lines and the diag write, and it never reaches the caller.
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: "+"YPMediashare_API_sendVideo_v0");
            YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
            YFDiagUtil.print_String("YFLogItem", "filePath", filePath);
            YFDiagUtil.print_String("YFLogItem", "mimeType", mimeType);
            YFDiagUtil.print_String("YFLogItem", "metaData", metaData);
            YFDiagUtil.print_Bundle("YFLogItem", "options", options);
            YFDiagUtil.print_YPTTLInfo("YFLogItem", "ttl", ttl);
            YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
            YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs", itemIDs);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                // Reached only when provisioning flag "3061" is true, mDiagMgr is set and the diag
                // status code is not 2. The null check comes before getYPDiagStatus(), so a
                // missing manager never throws here. Each call gets a fresh buffer, so bytes from
                // two items never share one buffer.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Every item in this class starts with a packed int 0 ahead of its own fields, and
                // a reader expects that int first.
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                // The pack order is the byte layout for code 6288. Reordering, adding or dropping
                // a field changes what a reader decodes, so keep it matching the print order
                // above.
                YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
                YFDiagUtil.pack_String("YFLogItem", baos, filePath);
                YFDiagUtil.pack_String("YFLogItem", baos, mimeType);
                YFDiagUtil.pack_String("YFLogItem", baos, metaData);
                YFDiagUtil.pack_Bundle("YFLogItem", baos, options);
                YFDiagUtil.pack_YPTTLInfo("YFLogItem", baos, ttl);
                // arraySize is recorded exactly as the caller passed it. It is not checked against
                // the size of itemIDs, so the two can disagree in the log.
                YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
                YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, itemIDs);

                // Each item type has its own code. This class uses 6288 through 6303, with request
                // and result items alternating. The second argument is 4 for every item.
                mDiagMgr.writeLogItem(6288,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            // getMessage() can be null, in which case the line reads "Exception in Diag: null".
            // The stack trace below still shows the cause.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the outcome of sendVideo under code 6289. arraySize and itemIDs appear only when
     * returnStatus is 0.
     */
    public void YPMediashare_API_sendVideo_Result_v0(int returnStatus, int arraySize, List<YPParcelableLong> itemIDs)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: YPMediashare_API_sendVideo_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            // A non-zero status carries no item list, so only the status is printed for it.
            if (returnStatus == 0)
            {
                YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
            }
            if (returnStatus == 0)
            {
                YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs", itemIDs);
            }
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                // The status is packed ahead of the conditional fields, so a reader can tell from
                // it whether arraySize and itemIDs follow. For example, status 0 gives 0, 0,
                // arraySize, itemIDs, while status 5 gives just 0, 5.
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                // The two checks share one condition so that arraySize always comes before
                // itemIDs. If either condition changes on its own, a reader can no longer tell
                // which fields are present.
                if (returnStatus == 0)
                {
                    YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
                }
                if (returnStatus == 0)
                {
                    YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, itemIDs);
                }

                mDiagMgr.writeLogItem(6289,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a sendLocation request under code 6290. The layout is target, location, metadata,
     * options, ttl, arraySize, itemIDs; location takes the place of sendVideo's filePath and
     * mimeType.
     */
    public void YPMediashare_API_sendLocation_v0(YPTarget target, YPLocation location, String metadata,
            Bundle options, YPTTLInfo ttl, int arraySize, List<YPParcelableLong> itemIDs)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: YPMediashare_API_sendLocation_v0");
            YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
            YFDiagUtil.print_YPLocation("YFLogItem", "location", location);
            YFDiagUtil.print_String("YFLogItem", "metadata", metadata);
            YFDiagUtil.print_Bundle("YFLogItem", "options", options);
            YFDiagUtil.print_YPTTLInfo("YFLogItem", "ttl", ttl);
            YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
            YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs", itemIDs);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
                YFDiagUtil.pack_YPLocation("YFLogItem", baos, location);
                YFDiagUtil.pack_String("YFLogItem", baos, metadata);
                YFDiagUtil.pack_Bundle("YFLogItem", baos, options);
                YFDiagUtil.pack_YPTTLInfo("YFLogItem", baos, ttl);
                YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
                YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, itemIDs);

                mDiagMgr.writeLogItem(6290,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the outcome of sendLocation under code 6291. It uses the same status-dependent layout
     * as the sendVideo result.
     */
    public void YPMediashare_API_sendLocation_Result_v0(int returnStatus, int arraySize, List<YPParcelableLong> itemIDs)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: YPMediashare_API_sendLocation_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            if (returnStatus == 0)
            {
                YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
            }
            if (returnStatus == 0)
            {
                YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs", itemIDs);
            }
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                // As with the sendVideo result, arraySize and itemIDs are packed only for status
                // 0, and always in that order.
                if (returnStatus == 0)
                {
                    YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
                }
                if (returnStatus == 0)
                {
                    YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, itemIDs);
                }

                mDiagMgr.writeLogItem(6291,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a sendInstantData request under code 6292. Here mimeType is packed last, after options,
     * unlike in sendVideo.
     */
    public void YPMediashare_API_sendInstantData_v0(YPTarget target, String data, Bundle options, String mimeType)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: YPMediashare_API_sendInstantData_v0");
            YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
            YFDiagUtil.print_String("YFLogItem", "data", data);
            YFDiagUtil.print_Bundle("YFLogItem", "options", options);
            YFDiagUtil.print_String("YFLogItem", "mimeType", mimeType);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
                YFDiagUtil.pack_String("YFLogItem", baos, data);
                YFDiagUtil.pack_Bundle("YFLogItem", baos, options);
                YFDiagUtil.pack_String("YFLogItem", baos, mimeType);

                mDiagMgr.writeLogItem(6292,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the outcome of sendInstantData under code 6293. The payload is always 0 followed by
     * returnStatus, whatever the status.
     */
    public void YPMediashare_API_sendInstantData_Result_v0(int returnStatus)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: YPMediashare_API_sendInstantData_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);

                mDiagMgr.writeLogItem(6293,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a sendActivityFeedback request under code 6294. activity is packed as a plain int
     * between target and options.
     */
    public void YPMediashare_API_sendActivityFeedback_v0(YPTarget target, int activity, Bundle options)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: YPMediashare_API_sendActivityFeedback_v0");
            YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
            YFDiagUtil.print_int("YFLogItem", "activity", activity);
            YFDiagUtil.print_Bundle("YFLogItem", "options", options);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
                YFDiagUtil.pack_int("YFLogItem", baos, activity);
                YFDiagUtil.pack_Bundle("YFLogItem", baos, options);

                mDiagMgr.writeLogItem(6294,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the outcome of sendActivityFeedback under code 6295. The payload is 0 followed by
     * returnStatus.
     */
    public void YPMediashare_API_sendActivityFeedback_Result_v0(int returnStatus)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: YPMediashare_API_sendActivityFeedback_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);

                mDiagMgr.writeLogItem(6295,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a downloadMedia request under code 6296. The payload is 0 followed by itemID packed as
     * a long.
     */
    public void YPMediashare_API_downloadMedia_v0(long itemID)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: YPMediashare_API_downloadMedia_v0");
            YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_long("YFLogItem", baos, itemID);

                mDiagMgr.writeLogItem(6296,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the outcome of downloadMedia under code 6297. The payload is 0 followed by
     * returnStatus.
     */
    public void YPMediashare_API_downloadMedia_Result_v0(int returnStatus)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: YPMediashare_API_downloadMedia_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);

                mDiagMgr.writeLogItem(6297,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a cancelDownload request under code 6298. It has the same layout as downloadMedia: 0
     * followed by itemID as a long.
     */
    public void YPMediashare_API_cancelDownload_v0(long itemID)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: YPMediashare_API_cancelDownload_v0");
            YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_long("YFLogItem", baos, itemID);

                mDiagMgr.writeLogItem(6298,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the outcome of cancelDownload under code 6299. The payload is 0 followed by
     * returnStatus.
     */
    public void YPMediashare_API_cancelDownload_Result_v0(int returnStatus)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: YPMediashare_API_cancelDownload_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);

                mDiagMgr.writeLogItem(6299,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a setDownloadListener request under code 6300. What bytes the listener contributes is
     * decided by pack_IYPDownloadProgressListener, and the same holds for the printed form.
     */
    public void YPMediashare_API_setDownloadListener_v0(IYPDownloadProgressListener listener)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: YPMediashare_API_setDownloadListener_v0");
            YFDiagUtil.print_IYPDownloadProgressListener("YFLogItem", "listener", listener);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_IYPDownloadProgressListener("YFLogItem", baos, listener);

                mDiagMgr.writeLogItem(6300,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the outcome of setDownloadListener under code 6301. The payload is 0 followed by
     * returnStatus.
     */
    public void YPMediashare_API_setDownloadListener_Result_v0(int returnStatus)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: YPMediashare_API_setDownloadListener_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);

                mDiagMgr.writeLogItem(6301,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a sendRetry request under code 6302. The payload is 0 followed by itemID as a long.
     */
    public void YPMediashare_API_sendRetry_v0(long itemID)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: YPMediashare_API_sendRetry_v0");
            YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_long("YFLogItem", baos, itemID);

                mDiagMgr.writeLogItem(6302,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the outcome of sendRetry under code 6303. The payload is 0 followed by returnStatus.
     */
    public void YPMediashare_API_sendRetry_Result_v0(int returnStatus)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message" +
                       " ----------------------------");
            YFLog.i("YFLogItem", "Type: YPMediashare_API_sendRetry_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // If diag is enabled, write the log code created above to the diag manager
            if ((ADKProv.getProvBoolean("3061")) &&
                    (mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);

                mDiagMgr.writeLogItem(6303,
                                        4,
                                        baos);
            }
        }
        catch (Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

/**
 * Each public method turns one mediashare API call or event into a text block in the log and, when
 * diagnostics are enabled, a packed binary record. Every method follows the same pattern: header
 * line, one line per field, footer, then the binary record. Both paths keep the fields in the same
 * order.
 */
	/**
	 * The text lines are written before the guard is checked, so they come out whether or not
	 * binary logging is on. This is the only method that packs a listener object instead of plain
	 * values.
	 */
	public void YPMediashare_API_setUploadListener_v0(IYPUploadProgressListener listener)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_API_setUploadListener_v0");

			YFDiagUtil.print_IYPUploadProgressListener("YFLogItem", "listener", listener);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			// The null test on mDiagMgr must stay before the getYPDiagStatus() call. Short-circuit
			// evaluation is what keeps a null manager from throwing here. A record is written only
			// when the provisioning flag is true and the status code is anything but 2.
			if ((ADKProv.getProvBoolean("3061")) && (mDiagMgr != null) && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
			{
				// A fresh buffer is made on every call, so no bytes carry over between records.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Every record starts with an int 0 ahead of its fields. Keep it first, since all
				// methods share this leading slot.
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_IYPUploadProgressListener("YFLogItem", baos, listener);
				// The record id passed here identifies the layout of the bytes packed above. If
				// you add, drop or reorder a pack call, the reader for this id must change to
				// match.
				mDiagMgr.writeLogItem(6304, 4, baos);
			}
		}
		catch(Exception e)
		{
			// All exceptions are swallowed so that diagnostics never reach the API caller. If
			// getMessage() returns null, string concatenation logs it as "null".
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * The result comes in as a plain int and is printed through the YPError enum printer. The
	 * binary record still packs it as a raw int.
	 */
	public void YPMediashare_API_setUploadListener_Result_v0(int returnStatus)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_API_setUploadListener_Result_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if ((ADKProv.getProvBoolean("3061")) && (mDiagMgr != null) && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
				mDiagMgr.writeLogItem(6305, 4, baos);
			}
		}
		catch(Exception e)
		{
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Record layout: 0, senderAddress, appConvID, time, activityFeedback. Time is printed and
	 * packed with the YFTime helpers, not as a plain long.
	 */
	public void YPMediashare_MEDIASHARE_ACTIVITY_FEEDBACK_RECEIVED_v0(YPAddress senderAddress, long appConvID, long time, int activityFeedback)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_MEDIASHARE_ACTIVITY_FEEDBACK_RECEIVED_v0");

			YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress", senderAddress);
			YFDiagUtil.print_long("YFLogItem", "appConvID", appConvID);
			YFDiagUtil.print_YFTime("YFLogItem", "time", time);
			YFDiagUtil.print_int("YFLogItem", "activityFeedback", activityFeedback);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if ((ADKProv.getProvBoolean("3061")) && (mDiagMgr != null) && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
				YFDiagUtil.pack_long("YFLogItem", baos, appConvID);
				YFDiagUtil.pack_YFTime("YFLogItem", baos, time);
				YFDiagUtil.pack_int("YFLogItem", baos, activityFeedback);
				mDiagMgr.writeLogItem(6310, 4, baos);
			}
		}
		catch(Exception e)
		{
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike the other received events, this one has no itemID or appConvID. Its layout is 0,
	 * senderAddress, time, mimeType, data.
	 */
	public void YPMediashare_MEDIASHARE_INSTANT_DATA_RECEIVED_v0(YPAddress senderAddress, long time, String mimeType, String data)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_MEDIASHARE_INSTANT_DATA_RECEIVED_v0");

			YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress", senderAddress);
			YFDiagUtil.print_YFTime("YFLogItem", "time", time);
			YFDiagUtil.print_String("YFLogItem", "mimeType", mimeType);
			// The full data string is written to the text log as well as the binary record.
			YFDiagUtil.print_String("YFLogItem", "data", data);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if ((ADKProv.getProvBoolean("3061")) && (mDiagMgr != null) && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
				YFDiagUtil.pack_YFTime("YFLogItem", baos, time);
				YFDiagUtil.pack_String("YFLogItem", baos, mimeType);
				YFDiagUtil.pack_String("YFLogItem", baos, data);
				mDiagMgr.writeLogItem(6311, 4, baos);
			}
		}
		catch(Exception e)
		{
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * SMS layout: 0, itemID, senderAddress, contactID, appConvID, time, message. The order must
	 * match what the reader expects for this record id.
	 */
	public void YPMediashare_MEDIASHARE_SMS_RECEIVED_v0(long itemID, YPAddress senderAddress, long contactID, long appConvID, long time, String message)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_MEDIASHARE_SMS_RECEIVED_v0");

			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress", senderAddress);
			YFDiagUtil.print_long("YFLogItem", "contactID", contactID);
			YFDiagUtil.print_long("YFLogItem", "appConvID", appConvID);
			YFDiagUtil.print_YFTime("YFLogItem", "time", time);
			YFDiagUtil.print_String("YFLogItem", "message", message);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if ((ADKProv.getProvBoolean("3061")) && (mDiagMgr != null) && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
			{				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_long("YFLogItem", baos, itemID);
				YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
				YFDiagUtil.pack_long("YFLogItem", baos, contactID);
				YFDiagUtil.pack_long("YFLogItem", baos, appConvID);
				YFDiagUtil.pack_YFTime("YFLogItem", baos, time);
				YFDiagUtil.pack_String("YFLogItem", baos, message);
				mDiagMgr.writeLogItem(6312, 4, baos);
			}
		}
		catch(Exception e)
		{
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * The field list matches SMS, except that the last String is mimeType where SMS has the
	 * message text.
	 */
	public void YPMediashare_MEDIASHARE_MMS_RECEIVED_v0(long itemID, YPAddress senderAddress, long contactID, long appConvID, long time, String mimeType)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_MEDIASHARE_MMS_RECEIVED_v0");
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress", senderAddress);
			YFDiagUtil.print_long("YFLogItem", "contactID", contactID);
			YFDiagUtil.print_long("YFLogItem", "appConvID", appConvID);
			YFDiagUtil.print_YFTime("YFLogItem", "time", time);
			YFDiagUtil.print_String("YFLogItem", "mimeType", mimeType);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if ((ADKProv.getProvBoolean("3061")) && (mDiagMgr != null) && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
			{				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_long("YFLogItem", baos, itemID);
				YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
				YFDiagUtil.pack_long("YFLogItem", baos, contactID);
				YFDiagUtil.pack_long("YFLogItem", baos, appConvID);
				YFDiagUtil.pack_YFTime("YFLogItem", baos, time);
				// This is the last field. No message body is packed for this event.
				YFDiagUtil.pack_String("YFLogItem", baos, mimeType);
			
				mDiagMgr.writeLogItem(6313, 4, baos);
			}
		}
		catch(Exception e)
		{
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * This layout has no contactID, unlike SMS and MMS: 0, itemID, senderAddress, appConvID, time,
	 * mimeType.
	 */
	public void YPMediashare_MEDIASHARE_DATA_RECEIVED_v0(long itemID, YPAddress senderAddress, long appConvID, long time, String mimeType)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_MEDIASHARE_DATA_RECEIVED_v0");
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress", senderAddress);
			YFDiagUtil.print_long("YFLogItem", "appConvID", appConvID);
			YFDiagUtil.print_YFTime("YFLogItem", "time", time);
			YFDiagUtil.print_String("YFLogItem", "mimeType", mimeType);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if ((ADKProv.getProvBoolean("3061")) && (mDiagMgr != null) && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
			{				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_long("YFLogItem", baos, itemID);
				YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
				YFDiagUtil.pack_long("YFLogItem", baos, appConvID);
				YFDiagUtil.pack_YFTime("YFLogItem", baos, time);
				YFDiagUtil.pack_String("YFLogItem", baos, mimeType);
				mDiagMgr.writeLogItem(6314, 4, baos);
			}
		}
		catch(Exception e)
		{
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * This record holds only the count and a YFTime, after the leading 0.
	 */
	public void YPMediashare_UPDATED_UNREAD_COUNT_v0(int unreadCount, long time)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_UPDATED_UNREAD_COUNT_v0");
			YFDiagUtil.print_int("YFLogItem", "unreadCount", unreadCount);
			YFDiagUtil.print_YFTime("YFLogItem", "time", time);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if ((ADKProv.getProvBoolean("3061")) && (mDiagMgr != null) && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
			{				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_int("YFLogItem", baos, unreadCount);
				YFDiagUtil.pack_YFTime("YFLogItem", baos, time);
				mDiagMgr.writeLogItem(6315, 4, baos);
			}
		}
		catch(Exception e)
		{
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * nativeCallType is printed as an enum name but packed as a raw int. nativeCallDuration is
	 * printed and packed as a plain int.
	 */
	public void YPMediashare_MEDIASHARE_NATIVE_CALL_EVENT_v0(long itemID, YPAddress senderAddress, long contactID, long appConvID, long time, int nativeCallType, int nativeCallDuration)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_MEDIASHARE_NATIVE_CALL_EVENT_v0");
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress", senderAddress);
			YFDiagUtil.print_long("YFLogItem", "contactID", contactID);
			YFDiagUtil.print_long("YFLogItem", "appConvID", appConvID);
			YFDiagUtil.print_YFTime("YFLogItem", "time", time);
			YFDiagUtil.print_YFNativeCallType_ENUM("YFLogItem", "nativeCallType", nativeCallType);
			YFDiagUtil.print_int("YFLogItem", "nativeCallDuration", nativeCallDuration);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if ((ADKProv.getProvBoolean("3061")) && (mDiagMgr != null) && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
			{				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_long("YFLogItem", baos, itemID);
				YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
				YFDiagUtil.pack_long("YFLogItem", baos, contactID);
				YFDiagUtil.pack_long("YFLogItem", baos, appConvID);
				YFDiagUtil.pack_YFTime("YFLogItem", baos, time);
				YFDiagUtil.pack_int("YFLogItem", baos, nativeCallType);
				YFDiagUtil.pack_int("YFLogItem", baos, nativeCallDuration);
				mDiagMgr.writeLogItem(6316, 4, baos);
			}
		}
		catch(Exception e)
		{
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the size is logged. No array elements are printed or packed here.
	 */
	public void YPMediashare_MEDIASHARE_BULK_SUMMARY_v0(int arraySize)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_MEDIASHARE_BULK_SUMMARY_v0");
			YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if ((ADKProv.getProvBoolean("3061")) && (mDiagMgr != null) && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
			{				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
				mDiagMgr.writeLogItem(6317, 4, baos);
			}
		}
		catch(Exception e)
		{
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Video, audio and picture records share one layout: 0, itemID, senderAddress, appConvID,
	 * time, fileSize, mimeType. They differ only in the record id, so the ids must stay distinct.
	 */
	public void YPMediashare_MEDIASHARE_VIDEO_RECEIVED_v0(long itemID, YPAddress senderAddress, long appConvID, long time,int fileSize,String mimeType)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_MEDIASHARE_VIDEO_RECEIVED_v0");
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress", senderAddress);
			YFDiagUtil.print_long("YFLogItem", "appConvID", appConvID);
			YFDiagUtil.print_YFTime("YFLogItem", "time", time);
			YFDiagUtil.print_int("YFLogItem", "fileSize", fileSize);
			YFDiagUtil.print_String("YFLogItem", "mimeType", mimeType);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if ((ADKProv.getProvBoolean("3061")) && (mDiagMgr != null) && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
			{				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_long("YFLogItem", baos, itemID);
				YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
				YFDiagUtil.pack_long("YFLogItem", baos, appConvID);
				YFDiagUtil.pack_YFTime("YFLogItem", baos, time);
				// fileSize is an int here, unlike the long ids around it. The packed width follows
				// pack_int, not pack_long.
				YFDiagUtil.pack_int("YFLogItem", baos, fileSize);
				YFDiagUtil.pack_String("YFLogItem", baos, mimeType);
				mDiagMgr.writeLogItem(6318, 4, baos);
			}
		}
		catch(Exception e)
		{
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * The layout is the same as the video record. Only the record id differs.
	 */
	public void YPMediashare_MEDIASHARE_AUDIO_RECEIVED_v0(long itemID, YPAddress senderAddress, long appConvID, long time,int fileSize,String mimeType)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_MEDIASHARE_AUDIO_RECEIVED_v0");
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress", senderAddress);
			YFDiagUtil.print_long("YFLogItem", "appConvID", appConvID);
			YFDiagUtil.print_YFTime("YFLogItem", "time", time);
			YFDiagUtil.print_int("YFLogItem", "fileSize", fileSize);
			YFDiagUtil.print_String("YFLogItem", "mimeType", mimeType);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if ((ADKProv.getProvBoolean("3061")) && (mDiagMgr != null) && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
			{				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_long("YFLogItem", baos, itemID);
				YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
				YFDiagUtil.pack_long("YFLogItem", baos, appConvID);
				YFDiagUtil.pack_YFTime("YFLogItem", baos, time);
				YFDiagUtil.pack_int("YFLogItem", baos, fileSize);
				YFDiagUtil.pack_String("YFLogItem", baos, mimeType);
				
				mDiagMgr.writeLogItem(6319, 4, baos);
			}
		}
		catch(Exception e)
		{
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * The layout is the same as the video record. Only the record id differs.
	 */
	public void YPMediashare_MEDIASHARE_PICTURE_RECEIVED_v0(long itemID, YPAddress senderAddress, long appConvID, long time,int fileSize,String mimeType)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_MEDIASHARE_PICTURE_RECEIVED_v0");
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress", senderAddress);
			YFDiagUtil.print_long("YFLogItem", "appConvID", appConvID);
			YFDiagUtil.print_YFTime("YFLogItem", "time", time);
			YFDiagUtil.print_int("YFLogItem", "fileSize", fileSize);
			YFDiagUtil.print_String("YFLogItem", "mimeType", mimeType);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if ((ADKProv.getProvBoolean("3061")) && (mDiagMgr != null) && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
			{				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_long("YFLogItem", baos, itemID);
				YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
				YFDiagUtil.pack_long("YFLogItem", baos, appConvID);
				YFDiagUtil.pack_YFTime("YFLogItem", baos, time);
				YFDiagUtil.pack_int("YFLogItem", baos, fileSize);
				YFDiagUtil.pack_String("YFLogItem", baos, mimeType);
				mDiagMgr.writeLogItem(6320, 4, baos);
			}
		}
		catch(Exception e)
		{
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

/**
 * Diagnostic logging of messages: each method writes its fields to the log
 * and, when diagnostics are enabled, packs them into a log item for the
 * diagnostic manager.
 */
	/**
	 * Logs one received mediashare text, then packs itemID, senderAddress, appConvID, time and
	 * message, in that order.
	 */
	public void YPMediashare_MEDIASHARE_TEXT_RECEIVED_v0(long itemID,
			YPAddress senderAddress, long appConvID, long time, String message) {
		try {
			// Printing comes before the diagnostics check, so these log lines are written whether
			// or not a log item follows. If any print call throws, control jumps to the catch and
			// no log item is written for this call, even when diagnostics are enabled.
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPMediashare_MEDIASHARE_TEXT_RECEIVED_v0");
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress",
					senderAddress);
			YFDiagUtil.print_long("YFLogItem", "appConvID", appConvID);
			YFDiagUtil.print_YFTime("YFLogItem", "time", time);
			YFDiagUtil.print_String("YFLogItem", "message", message);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				// This return is reached when provisioning flag "3061" is false, when mDiagMgr is
				// null, or when the diag status code is 2. The condition short-circuits from left
				// to right, so the null test must stay ahead of the getYPDiagStatus() call.
				return;
			} else {
				// This branch only runs with a non-null mDiagMgr. The stream is local, so each
				// call packs a fresh item and never shares bytes with an earlier one.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Every item in this class starts with a packed int 0, and the fields follow in
				// the same order as the parameters. The item's layout comes only from this call
				// order, so reordering, adding or dropping a pack call changes what is written
				// under this method's first writeLogItem argument.
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_long("YFLogItem", baos, itemID);
				YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
				YFDiagUtil.pack_long("YFLogItem", baos, appConvID);
				YFDiagUtil.pack_YFTime("YFLogItem", baos, time);
				YFDiagUtil.pack_String("YFLogItem", baos, message);
				// Each method passes its own first argument to writeLogItem, always with 4 as the
				// second. The mediashare methods use 6321 to 6324 and the call restriction methods
				// use 6340 to 6352. Reusing one of these values in a new method would put a
				// different field layout under the same argument.
				mDiagMgr.writeLogItem(6321, 4, baos);
			}
		} catch (Exception e) {
			// Any Exception from printing, packing or the manager is logged here and swallowed, so
			// callers never receive one from these methods. If packing fails midway, writeLogItem
			// is not called and the partly filled stream is dropped. e.getMessage() can be null,
			// and then the text "null" is logged.
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs and packs a status update for a list of item ids, preceded by the caller's arraySize.
	 */
	public void YPMediashare_MEDIASHARE_STATUS_UPDATED_v0(int arraySize,
			java.util.List<YPParcelableLong> itemIDs) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPMediashare_MEDIASHARE_STATUS_UPDATED_v0");
			YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
			YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs",
					itemIDs);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				// arraySize is printed and packed exactly as passed. It is not read from
				// itemIDs.size(), so the two values can disagree in the log and in the item.
				YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
				YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos,
						itemIDs);
				mDiagMgr.writeLogItem(6322, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPMediashare_MEDIASHARE_SENT_v0(long itemID) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_MEDIASHARE_SENT_v0");
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_long("YFLogItem", baos, itemID);
				mDiagMgr.writeLogItem(6323, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * reason is printed and packed as a plain int.
	 */
	public void YPMediashare_MEDIASHARE_SEND_FAILED_v0(long itemID, int reason) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_MEDIASHARE_SEND_FAILED_v0");
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_int("YFLogItem", "reason", reason);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_long("YFLogItem", baos, itemID);
				YFDiagUtil.pack_int("YFLogItem", baos, reason);
				mDiagMgr.writeLogItem(6324, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	// For YP call Restriction
	public void YPCallRestriction_API_addException_v0(
			YPCallRestrictionMode mode, YPTarget target) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPCallRestriction_API_addException_v0");
			YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode", mode);
			YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", baos, mode);
				YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
				mDiagMgr.writeLogItem(6340, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_addException_Result_v0(int returnStatus) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPCallRestriction_API_addException_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				// The status is printed through print_YPError_ENUM above but packed here as a
				// plain int.
				YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
				mDiagMgr.writeLogItem(6341, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_getAllExceptions_v0(
			YPCallRestrictionMode mode, int arraySize,
			java.util.List<YPAddress> addressList) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPCallRestriction_API_getAllExceptions_v0");
			YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode", mode);
			YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
			YFDiagUtil.print_List_YPAddress("YFLogItem", "addressList",
					addressList);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", baos, mode);
				// As with the mediashare status item, arraySize comes from the caller and is not
				// taken from addressList.
				YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
				YFDiagUtil.pack_List_YPAddress("YFLogItem", baos, addressList);
				mDiagMgr.writeLogItem(6342, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_getAllExceptions_Result_v0(
			int returnStatus, int arraySize, java.util.List<YPAddress> target) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_getAllExceptions_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
			// When returnStatus is non-zero, only the status is printed, and arraySize and target
			// are left out of the log text.
			if (returnStatus == 0) {
				YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
			}
			if (returnStatus == 0) {
				YFDiagUtil.print_List_YPAddress("YFLogItem", "target", target);
			}
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
				// Packing uses the same returnStatus test as printing. A non-zero status yields an
				// item holding only the leading 0 and returnStatus, while a status of 0 adds
				// arraySize and the address list. If one condition is changed, change the other to
				// match, or the log text and the packed item will differ.
				if (returnStatus == 0) {
					YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
				}
				if (returnStatus == 0) {
					YFDiagUtil.pack_List_YPAddress("YFLogItem", baos, target);
				}
				mDiagMgr.writeLogItem(6343, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs only the header and type line, since there are no fields.
	 */
	public void YPCallRestriction_API_getRestrictionMode_v0() {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_getRestrictionMode_v0");
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// There are no parameters, so the item holds only the leading 0.
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				mDiagMgr.writeLogItem(6344, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Packs the mode after the leading 0. Unlike the other Result methods, there is no
	 * returnStatus to gate it.
	 */
	public void YPCallRestriction_API_getRestrictionMode_Result_v0(
			YPCallRestrictionMode mode) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_getRestrictionMode_Result_v0");
			YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode", mode);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", baos, mode);
				mDiagMgr.writeLogItem(6345, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_isUserExempted_v0(
			YPCallRestrictionMode mode, YPTarget target, YPParcelableBoolean exists) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPCallRestriction_API_isUserExempted_v0");
			YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode", mode);
			YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
			YFDiagUtil.print_YPParcelableBoolean("YFLogItem", "exists", exists);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// On this request item, mode, target and exists are all packed with no status
				// condition. The matching Result method packs its boolean only for a status of 0.
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", baos, mode);
				YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
				YFDiagUtil.pack_YPParcelableBoolean("YFLogItem", baos, exists);
				mDiagMgr.writeLogItem(6346, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_isUserExempted_Result_v0(
			int returnStatus, YPParcelableBoolean statusIndex) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_isUserExempted_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
			// statusIndex is printed only when returnStatus is 0. For any other status it is left
			// out.
			if (returnStatus == 0) {
				YFDiagUtil.print_YPParcelableBoolean("YFLogItem", "statusIndex",
						statusIndex);
			}
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
				// With a non-zero returnStatus the item ends after the status int. Readers of this
				// item must check the status before expecting the boolean.
				if (returnStatus == 0) {
					YFDiagUtil.pack_YPParcelableBoolean("YFLogItem", baos,
							statusIndex);
				}
				mDiagMgr.writeLogItem(6347, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_removeAllExceptions_v0(
			YPCallRestrictionMode mode) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_removeAllExceptions_v0");
			YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode", mode);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", baos, mode);
				mDiagMgr.writeLogItem(6348, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Packs the leading 0 and returnStatus with no further fields, whatever the status value is.
	 */
	public void YPCallRestriction_API_removeAllExceptions_Result_v0(
			int returnStatus) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_removeAllExceptions_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
				mDiagMgr.writeLogItem(6349, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_removeException_v0(
			YPCallRestrictionMode mode, YPTarget target) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPCallRestriction_API_removeException_v0");
			YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode", mode);
			YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", baos, mode);
				YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
				mDiagMgr.writeLogItem(6350, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_removeException_Result_v0(int returnStatus) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_removeException_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
				mDiagMgr.writeLogItem(6351, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_setRestrictionMode_v0(
			YPCallRestrictionMode mode) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_setRestrictionMode_v0");
			YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode", mode);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", baos, mode);
				mDiagMgr.writeLogItem(6352, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

/**
 * Diagnostic logging methods for call restriction and conversation operations.
 * Each one prints its message and, when diag logging is enabled, writes a log
 * item through the diagnostic manager.
 */
    /**
     * Records the returnStatus of a setRestrictionMode call: it prints the status and packs it
     * after the leading 0.
     */
    public void YPCallRestriction_API_setRestrictionMode_Result_v0(int returnStatus)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPCallRestriction_API_setRestrictionMode_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // The text lines above do not depend on this flag; only the binary item does. The flag
            // is looked up again on every call, so a change takes effect on the next logged event.
            if (ADKProv.getProvBoolean("3061")) {
                // Both checks are needed. The null check covers an unset mDiagMgr. A status code
                // of 2 suppresses the binary item even though the provisioning flag is on. The
                // text lines above are printed either way.
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    // A fresh buffer is used for every call, so no bytes from an earlier item end
                    // up in this one, and separate calls never share a buffer.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Every item in this class starts with an int 0, followed by the fields in
                    // parameter order. That order is the byte layout of the item. Reordering,
                    // inserting or dropping a pack call changes what a reader of this item number
                    // decodes.
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    // Each method in this class passes its own first argument (6353 here, 6355 for
                    // the add-exception failure, and so on), and all of them pass 4 as the second.
                    // A copied method that kept the same first number would produce items that
                    // cannot be told apart from this one.
                    mDiagMgr.writeLogItem(6353, 4, baos);
                }
            }
        }catch(Exception ex){
            // Any exception from printing, the provisioning lookup, packing or writing stops here,
            // so a diagnostic failure never reaches the caller of the API being logged.
            // writeLogItem is the last step, so an exception during packing means no partial item
            // is written.
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Takes a failure reason instead of a return status. The layout is the same as the other
     * single-status items: the leading 0, then reason.
     */
    public void YPCallRestriction_EVENT_ADD_EXCEPTION_FAILURE_v0(int reason)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPCallRestriction_EVENT_ADD_EXCEPTION_FAILURE_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "reason", reason);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, reason);
                    mDiagMgr.writeLogItem(6355, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Success events carry no fields, so the packed item holds only the leading int 0.
     */
    public void YPCallRestriction_EVENT_ADD_EXCEPTION_SUCCESS_v0()
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPCallRestriction_EVENT_ADD_EXCEPTION_SUCCESS_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    mDiagMgr.writeLogItem(6356, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void YPCallRestriction_EVENT_REMOVE_EXCEPTION_FAILURE_v0(int reason)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPCallRestriction_EVENT_REMOVE_EXCEPTION_FAILURE_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "reason", reason);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, reason);
                    mDiagMgr.writeLogItem(6357, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * The layout is identical to the add-exception success item. Only the item number 6358 tells
     * them apart.
     */
    public void YPCallRestriction_EVENT_REMOVE_EXCEPTION_SUCCESS_v0()
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPCallRestriction_EVENT_REMOVE_EXCEPTION_SUCCESS_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    mDiagMgr.writeLogItem(6358, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void YPCallRestriction_EVENT_SET_RESTRICTION_MODE_FAILURE_v0(int reason)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPCallRestriction_EVENT_SET_RESTRICTION_MODE_FAILURE_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "reason", reason);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, reason);
                    mDiagMgr.writeLogItem(6359, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * The item holds only the leading 0. The matching failure item, 6359, adds the reason after
     * it.
     */
    public void YPCallRestriction_EVENT_SET_RESTRICTION_MODE_SUCCESS_v0()
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPCallRestriction_EVENT_SET_RESTRICTION_MODE_SUCCESS_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    mDiagMgr.writeLogItem(6360, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * All six arguments are printed and packed in parameter order. direction is packed as a plain
     * int even though it is printed through the enum formatter, so the item carries the raw value.
     */
    public void YPConversation_API_addItem_v0(YPTarget target, String data, String metadata,
                                              String mimeType, int direction, boolean bDraft)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_addItem_v0");
            YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
            YFDiagUtil.print_String("YFLogItem", "data", data);
            YFDiagUtil.print_String("YFLogItem", "metadata", metadata);
            YFDiagUtil.print_String("YFLogItem", "mimeType", mimeType);
            YFDiagUtil.print_YPDirection_ENUM("YFLogItem", "direction", direction);
            YFDiagUtil.print_boolean("YFLogItem", "bDraft", bDraft);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
                    YFDiagUtil.pack_String("YFLogItem", baos, data);
                    YFDiagUtil.pack_String("YFLogItem", baos, metadata);
                    YFDiagUtil.pack_String("YFLogItem", baos, mimeType);
                    YFDiagUtil.pack_int("YFLogItem", baos, direction);
                    // bDraft is the last field. New fields belong after it so that readers of the
                    // existing layout still find the earlier fields at the same positions.
                    YFDiagUtil.pack_boolean("YFLogItem", baos, bDraft);
                    mDiagMgr.writeLogItem(6365, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void YPConversation_API_addItem_Result_v0(int returnStatus)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_addItem_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(6366, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Both arguments are printed and packed exactly as received, including outConvID.
     */
    public void YPConversation_API_createConversation_v0(YPAddress address, YPParcelableLong outConvID)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_createConversation_v0");
            YFDiagUtil.print_YPAddress("YFLogItem", "address", address);
            YFDiagUtil.print_YPParcelableLong("YFLogItem", "outConvID", outConvID);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_YPAddress("YFLogItem", baos, address);
                    YFDiagUtil.pack_YPParcelableLong("YFLogItem", baos, outConvID);
                    mDiagMgr.writeLogItem(6367, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void YPConversation_API_createConversation_Result_v0(int returnStatus, YPParcelableLong outConvID)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_createConversation_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            // Same condition as the packing step below. If one of the two changes, change the
            // other, or the text log and the binary item will disagree about what a failed result
            // contains.
            if (returnStatus == 0)
                YFDiagUtil.print_YPParcelableLong("YFLogItem", "outConvID", outConvID);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    // The output ID is packed only when returnStatus is 0, so a failed result
                    // yields a shorter item that ends right after returnStatus. Anything reading
                    // item 6368 has to check returnStatus before expecting the ID. The text log
                    // above follows the same rule, and the two should be kept in step.
                    if (returnStatus == 0)
                        YFDiagUtil.pack_YPParcelableLong("YFLogItem", baos, outConvID);
                    mDiagMgr.writeLogItem(6368, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * conversationId goes through the long packer. Every other field of this item is the leading
     * 0.
     */
    public void YPConversation_API_deleteConversation_v0(long conversationId)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_deleteConversation_v0");
            YFDiagUtil.print_long("YFLogItem", "conversationId", conversationId);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_long("YFLogItem", baos, conversationId);
                    mDiagMgr.writeLogItem(6369, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void YPConversation_API_deleteConversation_Result_v0(int returnStatus)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_deleteConversation_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(6370, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * itemId is packed as a long and itemType as an int in that order. itemType is printed through
     * the type enum formatter but packed as its raw int value.
     */
    public void YPConversation_API_deleteItem_v0(long itemId, int itemType)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_deleteItem_v0");
            YFDiagUtil.print_long("YFLogItem", "itemId", itemId);
            YFDiagUtil.print_YPType_ENUM("YFLogItem", "itemType", itemType);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_long("YFLogItem", baos, itemId);
                    YFDiagUtil.pack_int("YFLogItem", baos, itemType);
                    mDiagMgr.writeLogItem(6371, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void YPConversation_API_deleteItem_Result_v0(int returnStatus)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_deleteItem_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(6372, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * arraySize and outItemIds are logged exactly as given. Nothing here checks that arraySize
     * matches the size of the list, so both values are recorded independently.
     */
    public void YPConversation_API_forwardItem_v0(long itemId, YPTarget target, YPTTLInfo ttl,
                                                  int arraySize, List<YPParcelableLong> outItemIds)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_forwardItem_v0");
            YFDiagUtil.print_long("YFLogItem", "itemId", itemId);
            YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
            YFDiagUtil.print_YPTTLInfo("YFLogItem", "ttl", ttl);
            YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
            YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "outItemIds", outItemIds);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_long("YFLogItem", baos, itemId);
                    YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
                    YFDiagUtil.pack_YPTTLInfo("YFLogItem", baos, ttl);
                    YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
                    // The list comes after arraySize. Any reader must follow this order even if
                    // the two values disagree.
                    YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, outItemIds);
                    mDiagMgr.writeLogItem(6373, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * On success the item carries returnStatus, arraySize and the ID list; on failure it carries
     * returnStatus only.
     */
    public void YPConversation_API_forwardItem_Result_v0(int returnStatus, int arraySize,
                                                         List<YPParcelableLong> outConvIDs)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_forwardItem_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            // Mirrors the conditional packing below, so the printed fields match what goes into
            // the binary item.
            if (returnStatus == 0)
                YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
            if (returnStatus == 0)
                YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "outConvIDs", outConvIDs);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    // arraySize and outConvIDs depend on the same returnStatus check. If only one
                    // of them were made conditional, the fields after returnStatus would be laid
                    // out differently on success and on failure. On failure the item ends right
                    // after returnStatus.
                    if (returnStatus == 0)
                        YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
                    if (returnStatus == 0)
                        YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, outConvIDs);
                    mDiagMgr.writeLogItem(6374, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * This call takes no arguments, so the item carries only the leading 0 under number 6375.
     */
    public void YPConversation_API_markAllConversationsRead_v0()
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_markAllConversationsRead_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    mDiagMgr.writeLogItem(6375, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void YPConversation_API_markAllConversationsRead_Result_v0(int returnStatus)
    {
        resultItem("YPConversation_API_markAllConversationsRead_Result_v0", 6376, returnStatus);
    }

    public void YPConversation_API_markConversationAsRead_v0(long conversationId)
    {
        callIdItem("YPConversation_API_markConversationAsRead_v0", 6377, "conversationId", conversationId);
    }

    public void YPConversation_API_markConversationAsRead_Result_v0(int returnStatus)
    {
        resultItem("YPConversation_API_markConversationAsRead_Result_v0", 6378, returnStatus);
    }

    /**
     * itemId is packed as a long and unseen as a boolean, in that order.
     */
    public void YPConversation_API_setUnseen_v0(long itemId, boolean unseen)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_setUnseen_v0");
            YFDiagUtil.print_long("YFLogItem", "itemId", itemId);
            YFDiagUtil.print_boolean("YFLogItem", "unseen", unseen);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_long("YFLogItem", baos, itemId);
                    YFDiagUtil.pack_boolean("YFLogItem", baos, unseen);
                    mDiagMgr.writeLogItem(6379, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void YPConversation_API_setUnseen_Result_v0(int returnStatus)
    {
        resultItem("YPConversation_API_setUnseen_Result_v0", 6380, returnStatus);
    }

/**
 * Holds one method per diag record ID, 6402 to 6420, in request and _Result pairs. Each method
 * writes a text dump through YFLog and, when the gate allows, a binary record through mDiagMgr.
 * All exceptions are caught inside each method, so none of these methods throws to its caller.
 */
    // logging methods for: 6402 YPAudioRouting_API_getPreferences_v0
    public void YPAudioRouting_API_getPreferences_v0(Bundle Values) {
        // Request 6402 writes a text dump of Values, then a record of int 0 followed by the packed
        // Bundle.
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_getPreferences_v0");

            YFDiagUtil.print_Bundle("YFLogItem","Values",Values);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // status code 2: diag logging disabled
            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                // Each call builds its own local buffer, so no packed bytes are shared between
                // calls.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Every record here begins with an int 0 before its own fields. Readers expect
                // this leading int, so it has to stay the first thing packed.
                YFDiagUtil.pack_int("YFLogItem", baos,0);
                YFDiagUtil.pack_Bundle("YFLogItem", baos,Values);

                // The first argument is the record ID named in the comment above the method. The
                // value 4 is passed unchanged by every method in this class.
                mDiagMgr.writeLogItem(6402, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6403 YPAudioRouting_API_getPreferences_v0_Result
    public void YPAudioRouting_API_getPreferences_Result_v0(int returnStatus, Bundle Values) {
        // Result 6403 writes the status, plus Values only when the status is 0.
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_getPreferences_Result_v0");

            YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);
            // Values is printed only on success (status 0). On any other status it is left out of
            // the text log, matching the binary record below.
            if(returnStatus == 0) {

                YFDiagUtil.print_Bundle("YFLogItem","Values",Values);

            }
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos,0);
                // The status is always packed, on failure as well, so it is the one field a reader
                // can count on after the leading int.
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                // The binary record carries Values only when returnStatus is 0, so its length
                // depends on the status. A reader must decode returnStatus first to know whether a
                // Bundle follows. For example, status 0 gives int 0, int 0, Bundle, while status 5
                // gives only int 0, int 5.
                if(returnStatus == 0) {

                    YFDiagUtil.pack_Bundle("YFLogItem", baos,Values);

                }

                mDiagMgr.writeLogItem(6403, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6404 YPAudioRouting_API_getPreferredDevicesForMedia_v0
    public void YPAudioRouting_API_getPreferredDevicesForMedia_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_getPreferredDevicesForMedia_v0");


            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // This request has no arguments, so its record is only the leading int 0.
                YFDiagUtil.pack_int("YFLogItem", baos,0);


                mDiagMgr.writeLogItem(6404, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6405 YPAudioRouting_API_getPreferredDevicesForMedia_v0_Result
    public void YPAudioRouting_API_getPreferredDevicesForMedia_Result_v0(int listCount,List<YPAudioRoutingDevice> deviceArray) {
        // Result 6405 writes the caller's count followed by the device list, with no status field.
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_getPreferredDevicesForMedia_Result_v0");

            YFDiagUtil.print_int("YFLogItem","listCount",listCount);
            // The count and the list are printed separately, so both appear in the text log even
            // if they differ.
            YFDiagUtil.print_List_YPAudioRoutingDevice("YFLogItem","deviceArray",deviceArray);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos,0);
                // listCount is packed separately from the list. Nothing here checks it against
                // deviceArray's size, so a reader gets whatever count the caller passed.
                YFDiagUtil.pack_int("YFLogItem", baos, listCount);
                YFDiagUtil.pack_List_YPAudioRoutingDevice("YFLogItem", baos,deviceArray);

                mDiagMgr.writeLogItem(6405, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6406 YPAudioRouting_API_getPreferredDevicesForTone_v0
    public void YPAudioRouting_API_getPreferredDevicesForTone_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_getPreferredDevicesForTone_v0");


            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // This request has no arguments, so its record is only the leading int 0.
                YFDiagUtil.pack_int("YFLogItem", baos,0);


                mDiagMgr.writeLogItem(6406, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6407 YPAudioRouting_API_getPreferredDevicesForTone_v0_Result
    public void YPAudioRouting_API_getPreferredDevicesForTone_Result_v0(int listCount,List<YPAudioRoutingDevice> deviceArray) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_getPreferredDevicesForTone_Result_v0");

            YFDiagUtil.print_int("YFLogItem","listCount",listCount);
            YFDiagUtil.print_List_YPAudioRoutingDevice("YFLogItem","deviceArray",deviceArray);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos,0);
                // As with the media variant, the count is packed as given and not checked against
                // the list that follows.
                YFDiagUtil.pack_int("YFLogItem", baos, listCount);
                YFDiagUtil.pack_List_YPAudioRoutingDevice("YFLogItem", baos,deviceArray);

                mDiagMgr.writeLogItem(6407, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    /*
     * The audio routing getters below have no binary log item id, so they write the text record
     * only.
     */
    public void YPAudioRouting_API_getAudioDeviceForCurrentCall_v0() {
        textOnlyItem("YPAudioRouting_API_getAudioDeviceForCurrentCall_v0", null, null);
    }

    public void YPAudioRouting_API_getAudioDeviceForCurrentCall_Result_v0(YPAudioRoutingDevice device) {
        textOnlyItem("YPAudioRouting_API_getAudioDeviceForCurrentCall_Result_v0", "device", device);
    }

    public void YPAudioRouting_API_getCurrentAudioRoutingDeviceForMedia_v0() {
        textOnlyItem("YPAudioRouting_API_getCurrentAudioRoutingDeviceForMedia_v0", null, null);
    }

    public void YPAudioRouting_API_getCurrentAudioRoutingDeviceForMedia_Result_v0(YPAudioRoutingDevice device) {
        textOnlyItem("YPAudioRouting_API_getCurrentAudioRoutingDeviceForMedia_Result_v0", "device", device);
    }

    public void YPAudioRouting_API_getCurrentAudioRoutingDeviceForTone_v0() {
        textOnlyItem("YPAudioRouting_API_getCurrentAudioRoutingDeviceForTone_v0", null, null);
    }

    public void YPAudioRouting_API_getCurrentAudioRoutingDeviceForTone_Result_v0(YPAudioRoutingDevice device) {
        textOnlyItem("YPAudioRouting_API_getCurrentAudioRoutingDeviceForTone_Result_v0", "device", device);
    }

    public void YPAudioRouting_API_getMaximumMediaVolume_v0() {
        textOnlyItem("YPAudioRouting_API_getMaximumMediaVolume_v0", null, null);
    }

    public void YPAudioRouting_API_getMaximumMediaVolume_Result_v0(int maxMediaVol) {
        textOnlyItem("YPAudioRouting_API_getMaximumMediaVolume_Result_v0", "maxMediaVol", maxMediaVol);
    }

    public void YPAudioRouting_API_getMaximumToneVolume_v0() {
        textOnlyItem("YPAudioRouting_API_getMaximumToneVolume_v0", null, null);
    }

    public void YPAudioRouting_API_getMaximumToneVolume_Result_v0(int maxToneVol) {
        textOnlyItem("YPAudioRouting_API_getMaximumToneVolume_Result_v0", "maxToneVol", maxToneVol);
    }

    public void YPAudioRouting_API_getMediaVolume_v0() {
        textOnlyItem("YPAudioRouting_API_getMediaVolume_v0", null, null);
    }

    public void YPAudioRouting_API_getMediaVolume_Result_v0(int mediaVol) {
        textOnlyItem("YPAudioRouting_API_getMediaVolume_Result_v0", "mediaVol", mediaVol);
    }

    /** Writes a text record with at most one named field. */
    private void textOnlyItem(String type, String name, Object value) {
        YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
        YFLog.i("YFLogItem", "Type: " + type);
        if (name != null) {
            YFLog.i("YFLogItem", name + ": " + value);
        }
        YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
    }

    // logging methods for: 6408 YPAudioRouting_API_getToneVolume_v0
    public void YPAudioRouting_API_getToneVolume_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_getToneVolume_v0");


            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // This request has no arguments, so its record is only the leading int 0.
                YFDiagUtil.pack_int("YFLogItem", baos,0);


                mDiagMgr.writeLogItem(6408, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6409 YPAudioRouting_API_getToneVolume_v0_Result
    public void YPAudioRouting_API_getToneVolume_Result_v0(int toneVol) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_getToneVolume_Result_v0");

            YFDiagUtil.print_int("YFLogItem","toneVol",toneVol);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos,0);
                // toneVol is packed exactly as received; no range is enforced here.
                YFDiagUtil.pack_int("YFLogItem", baos, toneVol);

                mDiagMgr.writeLogItem(6409, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6410 YPAudioRouting_API_getVibrateMode_v0
    public void YPAudioRouting_API_getVibrateMode_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_getVibrateMode_v0");


            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // This request has no arguments, so its record is only the leading int 0.
                YFDiagUtil.pack_int("YFLogItem", baos,0);


                mDiagMgr.writeLogItem(6410, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6411 YPAudioRouting_API_getVibrateMode_v0_Result
    public void YPAudioRouting_API_getVibrateMode_Result_v0(boolean vibrateMode) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_getVibrateMode_Result_v0");

            YFDiagUtil.print_boolean("YFLogItem","vibrateMode",vibrateMode);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos,0);
                // A single boolean follows the leading int. Its width in the record is set by
                // pack_boolean.
                YFDiagUtil.pack_boolean("YFLogItem", baos, vibrateMode);

                mDiagMgr.writeLogItem(6411, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6412 YPAudioRouting_API_isDeviceConnected_v0
    public void YPAudioRouting_API_isDeviceConnected_v0(YPAudioRoutingDevice device,YPParcelableBoolean boolVal) {
        // Request 6412 packs both the device and the boolean holder exactly as passed in, before
        // any result is known.
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_isDeviceConnected_v0");

            YFDiagUtil.print_YPAudioRoutingDevice("YFLogItem","device",device);
            YFDiagUtil.print_YPParcelableBoolean("YFLogItem","boolVal",boolVal);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos,0);
                // The device is packed before boolVal, and readers rely on this order.
                YFDiagUtil.pack_YPAudioRoutingDevice("YFLogItem", baos,device);
                YFDiagUtil.pack_YPParcelableBoolean("YFLogItem", baos,boolVal);

                mDiagMgr.writeLogItem(6412, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6413 YPAudioRouting_API_isDeviceConnected_v0_Result
    public void YPAudioRouting_API_isDeviceConnected_Result_v0(int returnStatus, YPParcelableBoolean boolVal) {
        // Result 6413 writes the status, plus the boolean holder only when the status is 0.
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_isDeviceConnected_Result_v0");

            YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);
            if(returnStatus == 0) {

                YFDiagUtil.print_YPParcelableBoolean("YFLogItem","boolVal",boolVal);

            }
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos,0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                // As in the text log above, boolVal is packed only when returnStatus is 0. A
                // reader therefore decides from the status whether a further field follows.
                if(returnStatus == 0) {

                    YFDiagUtil.pack_YPParcelableBoolean("YFLogItem", baos,boolVal);

                }

                mDiagMgr.writeLogItem(6413, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6414 YPAudioRouting_API_isMicrophoneMute_v0
    public void YPAudioRouting_API_isMicrophoneMute_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_isMicrophoneMute_v0");


            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // This request has no arguments, so its record is only the leading int 0.
                YFDiagUtil.pack_int("YFLogItem", baos,0);


                mDiagMgr.writeLogItem(6414, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6415 YPAudioRouting_API_isMicrophoneMute_v0_Result
    public void YPAudioRouting_API_isMicrophoneMute_Result_v0(boolean isMicMute) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_isMicrophoneMute_Result_v0");

            YFDiagUtil.print_boolean("YFLogItem","isMicMute",isMicMute);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos,0);
                YFDiagUtil.pack_boolean("YFLogItem", baos, isMicMute);

                mDiagMgr.writeLogItem(6415, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6416 YPAudioRouting_API_setMediaVolume_v0
    public void YPAudioRouting_API_setMediaVolume_v0(int mediaVol) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_setMediaVolume_v0");

            YFDiagUtil.print_int("YFLogItem","mediaVol",mediaVol);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos,0);
                // mediaVol is packed exactly as received; no range is enforced here.
                YFDiagUtil.pack_int("YFLogItem", baos, mediaVol);

                mDiagMgr.writeLogItem(6416, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6417 YPAudioRouting_API_setMediaVolume_v0_Result
    public void YPAudioRouting_API_setMediaVolume_Result_v0(int retError) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_setMediaVolume_Result_v0");

            YFDiagUtil.print_YPError_ENUM("YFLogItem","retError",retError);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos,0);
                // Only the error code is packed. This result record has no success-only payload,
                // unlike the getPreferences and isDeviceConnected results.
                YFDiagUtil.pack_int("YFLogItem", baos, retError);

                mDiagMgr.writeLogItem(6417, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6418 YPAudioRouting_API_setMicrophoneMute_v0
    public void YPAudioRouting_API_setMicrophoneMute_v0(boolean micMute) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_setMicrophoneMute_v0");

            YFDiagUtil.print_boolean("YFLogItem","micMute",micMute);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos,0);
                YFDiagUtil.pack_boolean("YFLogItem", baos, micMute);

                mDiagMgr.writeLogItem(6418, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6419 YPAudioRouting_API_setPreferences_v0
    public void YPAudioRouting_API_setPreferences_v0(Bundle Values) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_setPreferences_v0");

            YFDiagUtil.print_Bundle("YFLogItem","Values",Values);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos,0);
                YFDiagUtil.pack_Bundle("YFLogItem", baos,Values);

                mDiagMgr.writeLogItem(6419, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
    
    // logging methods for: 6420 YPAudioRouting_API_setPreferences_v0_Result
    public void YPAudioRouting_API_setPreferences_Result_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPAudioRouting_API_setPreferences_Result_v0");

            YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if ((ADKProv.getProvBoolean("3061"))&&(mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos,0);
                // Only the status is packed. Unlike the getPreferences result, nothing else
                // follows on success.
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);

                mDiagMgr.writeLogItem(6420, 4, baos);

            }

        }catch (Exception ex) {
            YFLog.e("YFLogItem", "Exception in Diag: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

/**
 * Writes one diagnostic message for each audio routing, system or provisioning API call, result or
 * event. Every method does two things in order. First it prints a text block through YFLog. Then
 * it packs the same fields into a byte buffer and hands it to mDiagMgr.writeLogItem, but only when
 * provisioning flag "3061" is true, mDiagMgr is set and the diag status code is not 2. The text
 * block is printed even when the packed form is skipped.
 */
    /**
     * Logs the call that sets the preferred media devices. Packs messageIndex, listCount and then
     * the device list, and writes them under 6421.
     */
    public void YPAudioRouting_API_setPreferredDevicesForMedia_v0( int listCount, List<YPAudioRoutingDevice> deviceList ){
         try{
             // The header carries YFClientProperties.version. The header and footer lines bracket
             // the field lines so that one message can be told apart from the next in the shared
             // log.
             YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
             YFLog.i("YFLogItem" , "Type: YPAudioRouting_API_setPreferredDevicesForMedia_v0");

             // listCount is printed and packed as the caller passed it, ahead of and separate from
             // the list itself.
             YFDiagUtil.print_int( "YFLogItem", "listCount", listCount );
             YFDiagUtil.print_List_YPAudioRoutingDevice( "YFLogItem", "deviceList", deviceList );

             YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

             // The three conditions are checked from the outside in. mDiagMgr is not touched
             // unless the flag is true, and getYPDiagStatus is never called while mDiagMgr is
             // null.
             if( ADKProv.getProvBoolean( "3061" )  ){
                 if( mDiagMgr != null ){
                     // Status code 2 is the only value that suppresses the write. Any other code
                     // lets it go ahead.
                     if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                         // A new buffer is made on every call, so no bytes from an earlier message
                         // can end up in this one.
                         ByteArrayOutputStream baos = new ByteArrayOutputStream();

                         // Every packed message starts with messageIndex 0, and the fields follow
                         // in parameter order. That order is the byte layout, so reordering or
                         // adding a pack call changes the bytes written under 6421.
                         YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                         YFDiagUtil.pack_int( "YFLogItem", baos, listCount );
                         YFDiagUtil.pack_List_YPAudioRoutingDevice( "YFLogItem", baos, deviceList );

                         // The buffer is handed over only after every field is packed. If any pack
                         // call throws, control jumps to the catch and nothing partial is written.
                         mDiagMgr.writeLogItem( 6421 ,
                                 4, baos ) ;
                     }
                 }
             }

         } catch(Exception e) {
             // Any exception ends here, whether it comes from printing, the flag lookup, the
             // status lookup or packing. It is logged and swallowed, so a diagnostics failure
             // never reaches the caller.
             YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
             e.printStackTrace();
         }
    }

    /**
     * Logs the result of setPreferredDevicesForMedia. Packs messageIndex and returnStatus under
     * 6422.
     */
    public void YPAudioRouting_API_setPreferredDevicesForMedia_Result_v0( int returnStatus ){
        try{
            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPAudioRouting_API_setPreferredDevicesForMedia_Result_v0");

            // Printed through print_YPError_ENUM but packed below with pack_int as the raw value.
            YFDiagUtil.print_YPError_ENUM( "YFLogItem", "returnStatus", returnStatus );

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        YFDiagUtil.pack_int( "YFLogItem", baos, returnStatus );

                        mDiagMgr.writeLogItem( 6422 ,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Tone counterpart of the media method above. It has the same layout of messageIndex,
     * listCount and device list, and is written under 6423.
     */
    public void YPAudioRouting_API_setPreferredDevicesForTone_v0( int listCount, List<YPAudioRoutingDevice> deviceList ){
        try{
            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPAudioRouting_API_setPreferredDevicesForTone_v0");

            YFDiagUtil.print_int( "YFLogItem", "listCount", listCount );
            YFDiagUtil.print_List_YPAudioRoutingDevice( "YFLogItem", "deviceList", deviceList );

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        YFDiagUtil.pack_int( "YFLogItem", baos, listCount );
                        YFDiagUtil.pack_List_YPAudioRoutingDevice( "YFLogItem", baos, deviceList );

                        mDiagMgr.writeLogItem( 6423 ,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the result of setPreferredDevicesForTone. Packs messageIndex and returnStatus under
     * 6424.
     */
    public void YPAudioRouting_API_setPreferredDevicesForTone_Result_v0( int returnStatus ){
        try{
            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPAudioRouting_API_setPreferredDevicesForTone_Result_v0");

            YFDiagUtil.print_YPError_ENUM( "YFLogItem", "returnStatus", returnStatus );

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        YFDiagUtil.pack_int( "YFLogItem", baos, returnStatus );

                        mDiagMgr.writeLogItem( 6424 ,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs setTones. Packs messageIndex, listCount, the tone list and then the errTones bundle
     * under 6425. The bundle is packed last, so its bytes come after the end of the list.
     */
    public void YPAudioRouting_API_setTones_v0( int listCount, List<YFToneAction> tones, Bundle errTones ){
        try{
            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPAudioRouting_API_setTones_v0");

            YFDiagUtil.print_int( "YFLogItem", "listCount", listCount );
            YFDiagUtil.print_List_YFToneAction( "YFLogItem", "tones", tones );
            YFDiagUtil.print_Bundle( "YFLogItem", "errTones", errTones );

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        YFDiagUtil.pack_int( "YFLogItem", baos, listCount );
                        YFDiagUtil.pack_List_YFToneAction( "YFLogItem", baos, tones );
                        YFDiagUtil.pack_Bundle( "YFLogItem", baos, errTones );

                        mDiagMgr.writeLogItem( 6425 ,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the result of setTones. Packs messageIndex, retError and errTones under 6426. Unlike
     * the getPreferences result, the bundle is packed whatever retError holds.
     */
    public void YPAudioRouting_API_setTones_Result_v0( int retError, Bundle errTones ){
        try{
            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPAudioRouting_API_setTones_Result_v0");

            YFDiagUtil.print_YPError_ENUM( "YFLogItem", "retError", retError );
            YFDiagUtil.print_Bundle( "YFLogItem", "errTones", errTones );

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        YFDiagUtil.pack_int( "YFLogItem", baos, retError );
                        YFDiagUtil.pack_Bundle( "YFLogItem", baos, errTones );

                        mDiagMgr.writeLogItem( 6426 ,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Packs messageIndex and toneVol under 6427. The volume is packed as given.
     */
    public void YPAudioRouting_API_setToneVolume_v0( int toneVol ){
        try{
            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPAudioRouting_API_setToneVolume_v0");

            YFDiagUtil.print_int( "YFLogItem", "toneVol", toneVol );

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        YFDiagUtil.pack_int( "YFLogItem", baos, toneVol );

                        mDiagMgr.writeLogItem( 6427,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the result of setToneVolume. Packs messageIndex and retError under 6428.
     */
    public void YPAudioRouting_API_setToneVolume_Result_v0( int retError ){
        try{
            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPAudioRouting_API_setToneVolume_Result_v0");

            YFDiagUtil.print_YPError_ENUM( "YFLogItem", "retError", retError );

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        YFDiagUtil.pack_int( "YFLogItem", baos, retError );

                        mDiagMgr.writeLogItem( 6428,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Packs messageIndex and then vibrateModeOn under 6429. This field goes through pack_boolean
     * rather than pack_int, so its encoding follows YFDiagUtil's boolean form.
     */
    public void YPAudioRouting_API_setVibrateModeOn_v0( boolean vibrateModeOn ){
        try{
            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPAudioRouting_API_setVibrateModeOn_v0");

            YFDiagUtil.print_boolean( "YFLogItem", "vibrateModeOn", vibrateModeOn );

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        YFDiagUtil.pack_boolean( "YFLogItem", baos, vibrateModeOn );

                        mDiagMgr.writeLogItem( 6429,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the result of setVibrateModeOn. Packs messageIndex and retError under 6430.
     */
    public void YPAudioRouting_API_setVibrateModeOn_Result_v0( int retError ){
        try{
            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPAudioRouting_API_setVibrateModeOn_Result_v0");

            YFDiagUtil.print_YPError_ENUM( "YFLogItem", "retError", retError );

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        YFDiagUtil.pack_int( "YFLogItem", baos, retError );

                        mDiagMgr.writeLogItem( 6430,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs an event rather than a call and result pair. Packs messageIndex and the device under
     * 6431.
     */
    public void YPAudioRouting_EVENT_AUDIO_DEVICE_CHANGED_v0( YPAudioRoutingDevice device ){
        try{
            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPAudioRouting_EVENT_AUDIO_DEVICE_CHANGED_v0");

            YFDiagUtil.print_YPAudioRoutingDevice( "YFLogItem", "device", device );

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");


            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        YFDiagUtil.pack_YPAudioRoutingDevice( "YFLogItem", baos, device );

                        mDiagMgr.writeLogItem( 6431 ,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Packs messageIndex, the device and then connectionState under 6432. The numbers jump from
     * 6432 to 6440 at the next method.
     */
    public void YPAudioRouting_EVENT_AUDIO_HEADSET_STATE_CHANGED_v0( YPAudioRoutingDevice device, boolean connectionState ){
        try{
            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPAudioRouting_EVENT_AUDIO_HEADSET_STATE_CHANGED_v0");

            YFDiagUtil.print_YPAudioRoutingDevice( "YFLogItem", "device", device );
            YFDiagUtil.print_boolean( "YFLogItem", "connectionState", connectionState );

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        YFDiagUtil.pack_YPAudioRoutingDevice( "YFLogItem", baos, device );
                        YFDiagUtil.pack_boolean( "YFLogItem", baos, connectionState );

                        mDiagMgr.writeLogItem( 6432 ,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Packs messageIndex and the Values bundle under 6440.
     */
    public void YPSystem_API_getPreferences_v0( Bundle Values )
    {
        try{

            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPSystem_API_getPreferences_v0");

            YFDiagUtil.print_Bundle( "YFLogItem", "Values", Values );

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        YFDiagUtil.pack_Bundle( "YFLogItem", baos, Values );

                        mDiagMgr.writeLogItem( 6440 ,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Logs the result of getPreferences under 6441. The payload length depends on returnStatus.
     * For 0 it is messageIndex, returnStatus and the bundle. For any other value it stops after
     * returnStatus.
     */
    public void YPSystem_API_getPreferences_Result_v0( int returnStatus, Bundle Values )
    {
        try{

            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPSystem_API_getPreferences_Result_v0");

            YFDiagUtil.print_YPError_ENUM( "YFLogItem", "returnStatus", returnStatus );
            /*print the Bundle only when returnStatus is 0 (success)*/
            if(returnStatus == 0) {
                YFDiagUtil.print_Bundle( "YFLogItem", "Values", Values );

            }

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        // The status has to be packed before the optional bundle, because it is
                        // what tells a reader whether a bundle follows. Moving it after the bundle
                        // would leave failed results indistinguishable.
                        YFDiagUtil.pack_int( "YFLogItem", baos, returnStatus );
                        /*pack the Bundle only when returnStatus is 0 (success)*/
                        if(returnStatus == 0) {
                            YFDiagUtil.pack_Bundle( "YFLogItem", baos, Values );
                        }

                        mDiagMgr.writeLogItem( 6441 ,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    } 

    /**
     * Packs messageIndex and Values under 6442. The bundle is packed unconditionally here, unlike
     * in the getPreferences result.
     */
    public void YPSystem_API_setPreferences_v0( Bundle Values )
    {
        try{

            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPSystem_API_setPreferences_v0");

            YFDiagUtil.print_Bundle( "YFLogItem", "Values", Values );

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        YFDiagUtil.pack_Bundle( "YFLogItem", baos, Values );

                        mDiagMgr.writeLogItem( 6442 ,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Logs the result of setPreferences. Packs messageIndex and returnStatus under 6443.
     */
    public void YPSystem_API_setPreferences_Result_v0( int returnStatus )
    {
        try{

            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPSystem_API_setPreferences_Result_v0");

            YFDiagUtil.print_YPError_ENUM( "YFLogItem", "returnStatus", returnStatus );

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        YFDiagUtil.pack_int( "YFLogItem", baos, returnStatus );

                        mDiagMgr.writeLogItem( 6443 ,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * This call takes no arguments, so the packed payload is messageIndex alone, written under
     * 6444. The text block is only the header, type and footer lines.
     */
    public void YPSystem_API_logOutQuickly_v0( )
    {
        try{

            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPSystem_API_logOutQuickly_v0");

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/


                        mDiagMgr.writeLogItem( 6444 ,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Logs the result of logOutQuickly. Packs messageIndex and returnStatus under 6445.
     */
    public void YPSystem_API_logOutQuickly_Result_v0( int returnStatus )
    {
        try{

            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPSystem_API_logOutQuickly_Result_v0");

            YFDiagUtil.print_YPError_ENUM( "YFLogItem", "returnStatus", returnStatus );

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/

                        YFDiagUtil.pack_int( "YFLogItem", baos, returnStatus );

                        mDiagMgr.writeLogItem( 6445 ,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    } 

    /**
     * As with logOutQuickly, only messageIndex is packed, here under 6446.
     */
    public void YPProvision_API_endProvisioning_v0( )
    {
        try{

            YFLog.i("YFLogItem" , "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem" , "Type: YPProvision_API_endProvisioning_v0");

            YFLog.i("YFLogItem" , "---------------------------- End Of Message ----------------------------");

            if( ADKProv.getProvBoolean( "3061" )  ){
                if( mDiagMgr != null ){
                    if( mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        YFDiagUtil.pack_int( "YFLogItem", baos, 0 ); /*messageIndex*/


                        mDiagMgr.writeLogItem( 6446 ,
                                4, baos ) ;
                    }
                }
            }

        } catch(Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }

    }

/**
 * Writes one diagnostic entry for each provisioning or discovery API call, API result or event.
 * Each method first prints its fields as readable text through YFLog. It then packs the same
 * fields into a byte record for writeLogItem, but only when provisioning flag "3061" is true, a
 * diag manager is set and its status code is not 2. Every method catches its own exceptions, so
 * logging never throws back into the caller.
 */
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

/**
 * Diagnostic logger for discovery API calls and their results. Each method prints its arguments to
 * the log. When enabled, it also packs the same arguments into a byte buffer and passes that
 * buffer to the diag manager. Every method catches all exceptions itself, so a failure here never
 * reaches the API caller.
 */
    // Discovery calls with diag

    public void YPDiscovery_API_discoverFriendsApps_v0(int arraySize,
                                                       List<String> contacts,
                                                       IYPDiscoveryListener callBack,
                                                       int sessionID) {
        // Logs a discoverFriendsApps request. The payload order is fixed: 0, arraySize, contacts,
        // callBack, sessionID. Anything reading the buffer must read the fields in this order, so
        // adding or reordering a field changes the item's layout.
        try {
            // Printing comes before packing, so the log shows the call even if packing later
            // throws.
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_discoverFriendsApps_v0");
            YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
            YFDiagUtil.print_List_String("YFLogItem", "contacts", contacts);
            YFDiagUtil.print_IYPDiscoveryListener("YFLogItem", "callBack", callBack);
            YFDiagUtil.print_int("YFLogItem", "sessionID", sessionID);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // The order of the tests matters: the null test on mDiagMgr short-circuits before
            // getYPDiagStatus() is called. No item is written while flag "3061" is false or the
            // status code is 2.
            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Every payload starts with an int 0 ahead of the method's own fields. A new
                // method should keep it first so that all items share the same leading field.
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                // arraySize is packed as passed, ahead of the list. Nothing here compares it with
                // contacts.size().
                YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
                YFDiagUtil.pack_List_String("YFLogItem", baos, contacts);
                YFDiagUtil.pack_IYPDiscoveryListener("YFLogItem", baos, callBack);
                YFDiagUtil.pack_int("YFLogItem", baos, sessionID);
                // Each method passes its own first argument, running from 6467 to 6480 in
                // declaration order. The second argument is 4 in every method.
                mDiagMgr.writeLogItem(6467, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the discoverFriendsApps result. The payload is 0 followed by returnStatus, written with
     * 6468.
     */
    public void YPDiscovery_API_discoverFriendsApps_Result_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_discoverFriendsApps_Result_v0");
            // returnStatus is printed through the YPError enum formatter but packed as a raw int.
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                mDiagMgr.writeLogItem(6468, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same payload layout as the discoverFriendsApps request, written with 6469.
     */
    public void YPDiscovery_API_discoverPeers_v0(int arraySize, List<String> contacts,
                                                 IYPDiscoveryListener callBack, int sessionID) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_discoverPeers_v0");
            YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
            YFDiagUtil.print_List_String("YFLogItem", "contacts", contacts);
            YFDiagUtil.print_IYPDiscoveryListener("YFLogItem", "callBack", callBack);
            YFDiagUtil.print_int("YFLogItem", "sessionID", sessionID);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
                YFDiagUtil.pack_List_String("YFLogItem", baos, contacts);
                YFDiagUtil.pack_IYPDiscoveryListener("YFLogItem", baos, callBack);
                YFDiagUtil.pack_int("YFLogItem", baos, sessionID);
                mDiagMgr.writeLogItem(6469, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Result counterpart of discoverPeers: 0 followed by returnStatus, written with 6470.
     */
    public void YPDiscovery_API_discoverPeers_Result_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_discoverPeers_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                mDiagMgr.writeLogItem(6470, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The payload is 0 followed by the bundle, with no status field, written with 6471.
     */
    public void YPDiscovery_API_getPreferences_v0(Bundle bundle) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_getPreferences_v0");
            YFDiagUtil.print_Bundle("YFLogItem", "bundle", bundle);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_Bundle("YFLogItem", baos, bundle);
                mDiagMgr.writeLogItem(6471, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Values is printed and packed only when returnStatus is 0, so the payload takes two forms. On
     * failure it is 0 and the status. On success it is 0, the status and the bundle. A reader has
     * to check the status before expecting a bundle. On a nonzero status Values is never touched,
     * so it may be null.
     */
    public void YPDiscovery_API_getPreferences_Result_v0(int returnStatus, Bundle Values) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_getPreferences_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            if (returnStatus == 0)
                YFDiagUtil.print_Bundle("YFLogItem", "Values", Values);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                // This must test the same condition as the print step above; the status just
                // packed is what tells a reader whether a bundle follows.
                if (returnStatus == 0)
                    YFDiagUtil.pack_Bundle("YFLogItem", baos, Values);
                mDiagMgr.writeLogItem(6472, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a queryFriends request as 0, contactsArraySize, contacts, friendsArraySize, friends,
     * written with 6473. Each count is packed ahead of its list and is not checked against that
     * list's size.
     */
    public void YPDiscovery_API_queryFriends_v0(int contactsArraySize, List<String> contacts,
                                                int friendsArraySize, List<YPFriend> friends) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_queryFriends_v0");
            YFDiagUtil.print_int("YFLogItem", "contactsArraySize", contactsArraySize);
            YFDiagUtil.print_List_String("YFLogItem", "contacts", contacts);
            YFDiagUtil.print_int("YFLogItem", "friendsArraySize", friendsArraySize);
            YFDiagUtil.print_List_YPFriend("YFLogItem", "friends", friends);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, contactsArraySize);
                YFDiagUtil.pack_List_String("YFLogItem", baos, contacts);
                YFDiagUtil.pack_int("YFLogItem", baos, friendsArraySize);
                YFDiagUtil.pack_List_YPFriend("YFLogItem", baos, friends);
                mDiagMgr.writeLogItem(6473, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * friendsArraySize and friends are included only when returnStatus is 0. A failure packs two
     * ints. A success packs two ints, then the count, then the list. With a nonzero status friends
     * is never read and may be null.
     */
    public void YPDiscovery_API_queryFriends_Result_v0(int returnStatus, int friendsArraySize,
                                                       List<YPFriend> friends) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_queryFriends_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            if (returnStatus == 0)
                YFDiagUtil.print_int("YFLogItem", "friendsArraySize", friendsArraySize);
            if (returnStatus == 0)
                YFDiagUtil.print_List_YPFriend("YFLogItem", "friends", friends);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                // These are two separate tests of one condition and they must stay identical;
                // otherwise the count could be packed without its list.
                if (returnStatus == 0)
                    YFDiagUtil.pack_int("YFLogItem", baos, friendsArraySize);
                if (returnStatus == 0)
                    YFDiagUtil.pack_List_YPFriend("YFLogItem", baos, friends);
                mDiagMgr.writeLogItem(6474, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same layout as the queryFriends request, written with 6475.
     */
    public void YPDiscovery_API_queryFriendsApps_v0(int contactsArraySize,
                                                    List<String> contacts, int friendsArraySize, List<YPFriend> friends) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_queryFriendsApps_v0");
            YFDiagUtil.print_int("YFLogItem", "contactsArraySize", contactsArraySize);
            YFDiagUtil.print_List_String("YFLogItem", "contacts", contacts);
            YFDiagUtil.print_int("YFLogItem", "friendsArraySize", friendsArraySize);
            YFDiagUtil.print_List_YPFriend("YFLogItem", "friends", friends);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, contactsArraySize);
                YFDiagUtil.pack_List_String("YFLogItem", baos, contacts);
                YFDiagUtil.pack_int("YFLogItem", baos, friendsArraySize);
                YFDiagUtil.pack_List_YPFriend("YFLogItem", baos, friends);
                mDiagMgr.writeLogItem(6475, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same conditional layout as the queryFriends result: the count and list are present only when
     * returnStatus is 0. Written with 6476.
     */
    public void YPDiscovery_API_queryFriendsApps_Result_v0(int returnStatus,
                                                           int friendsArraySize, List<YPFriend> friends) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_queryFriendsApps_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            if (returnStatus == 0)
                YFDiagUtil.print_int("YFLogItem", "friendsArraySize", friendsArraySize);
            if (returnStatus == 0)
                YFDiagUtil.print_List_YPFriend("YFLogItem", "friends", friends);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                if (returnStatus == 0)
                    YFDiagUtil.pack_int("YFLogItem", baos, friendsArraySize);
                if (returnStatus == 0)
                    YFDiagUtil.pack_List_YPFriend("YFLogItem", baos, friends);
                mDiagMgr.writeLogItem(6476, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same layout as the queryFriends request, written with 6477.
     */
    public void YPDiscovery_API_queryPeers_v0(int contactsArraySize, List<String> contacts,
                                              int friendsArraySize, List<YPFriend> friends) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_queryPeers_v0");
            YFDiagUtil.print_int("YFLogItem", "contactsArraySize", contactsArraySize);
            YFDiagUtil.print_List_String("YFLogItem", "contacts", contacts);
            YFDiagUtil.print_int("YFLogItem", "friendsArraySize", friendsArraySize);
            YFDiagUtil.print_List_YPFriend("YFLogItem", "friends", friends);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, contactsArraySize);
                YFDiagUtil.pack_List_String("YFLogItem", baos, contacts);
                YFDiagUtil.pack_int("YFLogItem", baos, friendsArraySize);
                YFDiagUtil.pack_List_YPFriend("YFLogItem", baos, friends);
                mDiagMgr.writeLogItem(6477, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same conditional layout as the queryFriends result, written with 6478.
     */
    public void YPDiscovery_API_queryPeers_Result_v0(int returnStatus, int friendsArraySize,
                                                     List<YPFriend> friends) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_queryPeers_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            if (returnStatus == 0)
                YFDiagUtil.print_int("YFLogItem", "friendsArraySize", friendsArraySize);
            if (returnStatus == 0)
                YFDiagUtil.print_List_YPFriend("YFLogItem", "friends", friends);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                if (returnStatus == 0)
                    YFDiagUtil.pack_int("YFLogItem", baos, friendsArraySize);
                if (returnStatus == 0)
                    YFDiagUtil.pack_List_YPFriend("YFLogItem", baos, friends);
                mDiagMgr.writeLogItem(6478, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The payload is 0 followed by the bundle, with no status field, written with 6479.
     */
    public void YPDiscovery_API_setPreferences_v0(Bundle bunble) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_setPreferences_v0");
            YFDiagUtil.print_Bundle("YFLogItem", "bunble", bunble);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_Bundle("YFLogItem", baos, bunble);
                mDiagMgr.writeLogItem(6479, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The payload is 0 followed by returnStatus, written with 6480.
     */
    public void YPDiscovery_API_setPreferences_Result_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_setPreferences_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                mDiagMgr.writeLogItem(6480, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Implemented without diagnostics: these only print to the log
     * and write no diag log item.
     */

    public void YFTone_loadTones_v0_NoDiag(int currentStream, String currentTonePitch) {
        // currentStream is printed through the YPAudioStream enum formatter. The printed Type
        // label leaves off the _NoDiag suffix of the method name.
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YFTone_loadTones_v0");
            YFDiagUtil.print_YPAudioStream_ENUM("YFLogItem", "currentStream", currentStream);
            YFDiagUtil.print_String("YFLogItem", "currentTonePitch", currentTonePitch);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Prints only the action string. There is no enabling condition, so this runs on every call.
     */
    public void YFTone_currentAction_v0_NoDiag(String currentAction) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YFTone_currentAction_v0");
            YFDiagUtil.print_String("YFLogItem", "currentAction", currentAction);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

/**
 * Diagnostic logger. Each method prints a framed block of text: a header carrying
 * YFClientProperties.version, a "Type:" line, one line per argument, and an end marker. Methods
 * without the _NoDiag suffix may also pack the same arguments into a binary record and pass it to
 * mDiagMgr. No method throws, because each body catches Exception.
 */
    /**
     * Log YFTone_currentPlayout_summary_v0 diag message.
     *
     * @param currentAction mediaplayer action reported
     * @param currentTone   current tone
     * @param fileName      file name
     * @param audioMode     audio mode
     * @param audioStream   audio stream
     * @param volume        volume
     */

    public void YFTone_currentPlayout_summary_v0_NoDiag(String currentAction,
                                                        String currentTone, String fileName, String audioMode,
                                                        String audioStream, int volume) {

        // TYPE is the name printed on the "Type:" line. It is the method name without the _NoDiag
        // suffix.
        String TYPE = "YFTone_currentPlayout_summary_v0";
        // Any exception from the print helpers is logged and swallowed here, so it never reaches
        // the caller.
        try {

            // Every message is bracketed by this header and the End Of Message line. A field
            // printed outside that pair would not sit inside any message block.
            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);

            YFDiagUtil.print_String("YFLogItem", "currentAction", currentAction);
            YFDiagUtil.print_String("YFLogItem", "currentTone", currentTone);
            YFDiagUtil.print_String("YFLogItem", "fileName", fileName);
            YFDiagUtil.print_String("YFLogItem", "audioMode", audioMode);
            YFDiagUtil.print_String("YFLogItem", "audioStream", audioStream);
            YFDiagUtil.print_int("YFLogItem", "volume", volume);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
        } catch (Exception e) {
            // getMessage() can be null, in which case the line ends in "null". The stack trace
            // goes to standard error, not through YFLog.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Log YFTone_doVibrate_v0 diag msg
     *
     * @param doVibrate do vibrate flag
     */
    public void YFTone_doVibrate_v0_NoDiag(boolean doVibrate) {
        // The _NoDiag variants only print text; no binary record is built.
        String TYPE = "YFTone_doVibrate_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);

            YFDiagUtil.print_boolean("YFLogItem", "doVibrate", doVibrate);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Logs YFBluetooth_bluetoothHeadsetState_v0. It prints action and both state ints, and when
     * provisioning item "3061" is true and mDiagMgr allows it, it also writes them as binary
     * record 6485. The parameters are action (the broadcast action), currentState and
     * previousState.
     */
    public void YFBluetooth_bluetoothHeadsetState_v0(String action,
                                                     int currentState, int previousState) {

        String TYPE = "YFBluetooth_bluetoothHeadsetState_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);
            YFDiagUtil.print_String("YFLogItem", "action", action);
            YFDiagUtil.print_int("YFLogItem", "currentState", currentState);
            YFDiagUtil.print_int("YFLogItem", "previousState", previousState);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // The text block above is printed whatever this provisioning item says; only the
            // binary record depends on it. The item is read again on every call.
            if(ADKProv.getProvBoolean("3061") == true)
            {
                // The null test comes first, so short-circuit evaluation keeps getYPDiagStatus()
                // from being called on null. A status code of exactly 2 suppresses the record; any
                // other code lets it through.
                if ((mDiagMgr !=null)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    // A new stream on every call, so no record carries bytes from an earlier one.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Every record starts with an int 0, followed by the arguments in signature
                    // order. The sequence of pack calls is the record layout: reordering, dropping
                    // or inserting one changes the bytes written under 6485.
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_String("YFLogItem", baos, action);
                    YFDiagUtil.pack_int("YFLogItem", baos, currentState);
                    YFDiagUtil.pack_int("YFLogItem", baos, previousState);
                    // 6485 identifies this record. Each method here uses its own number (6485,
                    // 6486, 6501 to 6510) and passes 4 as the second argument, so a new method
                    // needs a number not already taken.
                    mDiagMgr.writeLogItem(6485,
                            4,
                            baos);
                }
            }
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Log YFBluetooth_WiredHeadsetState_v0 diag msg
     *
     * @param action       broadcast action
     * @param curentState  currentstate of device
     */
    public void YFBluetooth_WiredHeadsetState_v0(String action,int curentState) {
        String TYPE = "YFBluetooth_WiredHeadsetState_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);
            YFDiagUtil.print_String("YFLogItem", "action", action);
            YFDiagUtil.print_int("YFLogItem", "curentState", curentState);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
            // Same gating as the headset-state method: the text is always printed, and record 6486
            // is written only when "3061" is true, mDiagMgr is non-null and its status code is not
            // 2.
            if(ADKProv.getProvBoolean("3061") == true)
            {
                if ((mDiagMgr !=null)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Layout: leading 0, then action, then curentState.
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_String("YFLogItem", baos, action);
                    YFDiagUtil.pack_int("YFLogItem", baos, curentState);
                    mDiagMgr.writeLogItem(6486,
                            4,
                            baos);
                }
            }
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs YFMediaConcurrency_activateQChatStream
     * notification.
     * @param arType    AR type requested
     */
    public void YFMediaConcurrency_activateQChatStream_v0_NoDiag(int arType) {
        String TYPE = "YFMediaConcurrency_activateQChatStream_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);
            // arType goes through the AudioResourceType enum printer rather than print_int, so the
            // line names the value.
            YFDiagUtil.print_AudioResourceType_ENUM("YFLogItem", "arType", arType);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs YFMediaConcurrency_activateQChatStream_Result
     * notification.
     * @param returnStatus    return status
     */
    public void YFMediaConcurrency_activateQChatStream_Result_v0_NoDiag(int returnStatus) {
        String TYPE = "YFMediaConcurrency_activateQChatStream_Result_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);
            YFDiagUtil.print_int("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs YFMediaConcurrency_deactivateQChatStream
     * notification.
     * @param arType    AR type requested
     */
    public void YFMediaConcurrency_deactivateQChatStream_v0_NoDiag(int arType) {
        String TYPE = "YFMediaConcurrency_deactivateQChatStream_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);
            YFDiagUtil.print_AudioResourceType_ENUM("YFLogItem", "arType", arType);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs YFMediaConcurrency_deactivateQChatStream_Result
     * notification.
     * @param returnStatus    return status
     */
    public void YFMediaConcurrency_deactivateQChatStream_Result_v0_NoDiag(int returnStatus) {
        String TYPE = "YFMediaConcurrency_deactivateQChatStream_Result_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);
            YFDiagUtil.print_int("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs YFMediaConcurrency_getAvailableAudioManager_v0
     * notification.
     * @param YFAudioManager    audio manager type
     */
    public void YFMediaConcurrency_getAvailableAudioManager_v0_NoDiag(int YFAudioManager) {
        String TYPE = "YFMediaConcurrency_getAvailableAudioManager_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);
            // Printed through the YFAudioManager enum printer rather than as a plain int.
            YFDiagUtil.print_YFAudioManager_ENUM("YFLogItem", "YFAudioManager", YFAudioManager);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs YFMediaConcurrency_onCallStateChanged_v0
     * notification.
     * @param newState    New state of the phone
     * @param prevState   Previous state of the phone
     * @param incomingNumber   Incoming number for phone call
     */
    public void YFMediaConcurrency_onCallStateChanged_v0_NoDiag(int newState, int prevState, String incomingNumber) {
        String TYPE = "YFMediaConcurrency_onCallStateChanged_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);
            // Both states go through the TelephonyManager enum printer; incomingNumber is printed
            // as a plain string.
            YFDiagUtil.print_TelephonyManager_ENUM("YFLogItem", "newState", newState);
            YFDiagUtil.print_TelephonyManager_ENUM("YFLogItem", "prevState", prevState);
            YFDiagUtil.print_String("YFLogItem", "incomingNumber", incomingNumber);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Logs YFMediaConcurrency_onAudioFocusChange_v0
     * notification.
     * @param focusChange    focus change type
     */
    public void YFMediaConcurrency_onAudioFocusChange_v0_NoDiag(int focusChange) {

        String TYPE = "YFMediaConcurrency_onAudioFocusChange_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);
            // focusChange goes through its own enum printer rather than print_int.
            YFDiagUtil.print_onAudioFocusChange_ENUM("YFLogItem", "focusChange", focusChange);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }



    /**
     * Logs YFMediaConcurrency_getVoiceCallStateFromIndexString_v0
     * request.
     * @param indexString    index string in string
     */
    public void YFMediaConcurrency_getVoiceCallStateFromIndexString_v0_NoDiag(String indexString) {
        String TYPE = "YFMediaConcurrency_getVoiceCallStateFromIndexString_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);
            YFDiagUtil.print_String("YFLogItem", "indexString", indexString);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Logs YFMediaConcurrency_getVoiceCallStateFromIndexString_Result_v0
     * result.
     * @param YFEnhancedAM_VoiceCallState voicecall state returned
     */
    public void YFMediaConcurrency_getVoiceCallStateFromIndexString_Result_v0_NoDiag(int YFEnhancedAM_VoiceCallState) {
        String TYPE = "YFMediaConcurrency_getVoiceCallStateFromIndexString_Result_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);
            // Printed through the YFEnhancedAM_VoiceCallState enum printer rather than as a plain
            // int.
            YFDiagUtil.print_YFEnhancedAM_VoiceCallState_ENUM("YFLogItem", "YFEnhancedAM_VoiceCallState", YFEnhancedAM_VoiceCallState);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Logs the enableWifiService api call
     *
     * @param bEnableWiFi : enableWifi boolean
     */
    public void YPService_API_enableWifiService_v0(boolean bEnableWiFi) {
        String TYPE = "YPService_API_enableWifiService_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);

            YFDiagUtil.print_boolean("YFLogItem", "bEnableWiFi", bEnableWiFi);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
            // When enabled, writes record 6501 with the leading 0 followed by bEnableWiFi packed
            // as a boolean.
            if(ADKProv.getProvBoolean("3061") == true)
            {
                if ((mDiagMgr !=null)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_boolean("YFLogItem", baos, bEnableWiFi);
                    mDiagMgr.writeLogItem(6501,
                            4,
                            baos);
                }
            }
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Logs the enableWifiService api result
     *
     * @param retError : YPError
     */
    public void YPService_API_enableWifiService_Result_v0(int retError) {
        String TYPE = "YPService_API_enableWifiService_Result_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);

            // The text line shows retError through the YPError enum printer.
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "retError", retError);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
            if(ADKProv.getProvBoolean("3061") == true)
            {
                if ((mDiagMgr !=null)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    // The record carries the raw int, not the name printed above. Decoding it back
                    // to a name depends on the int value, not on the printed text.
                    YFDiagUtil.pack_int("YFLogItem", baos, retError);
                    mDiagMgr.writeLogItem(6502,
                            4,
                            baos);
                }
            }
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Logs the setPreferredNetwork request
     *
     * @param sNetwork : sNetwork
     */
    public void YPService_API_setPreferredNetwork_v0(String sNetwork) {
        String TYPE = "YPService_API_setPreferredNetwork_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);

            YFDiagUtil.print_String("YFLogItem", "sNetwork", sNetwork);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
            if(ADKProv.getProvBoolean("3061") == true)
            {
                if ((mDiagMgr !=null)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    // Record 6503: leading 0, then sNetwork as a packed string.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_String("YFLogItem", baos, sNetwork);
                    mDiagMgr.writeLogItem(6503,
                            4,
                            baos);
                }
            }
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the setPreferredNetwork result
     *
     * @param returnStatus : YPError
     */
    public void YPService_API_setPreferredNetwork_Result_v0(int returnStatus) {
        String TYPE = "YPService_API_setPreferredNetwork_Result_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);

            // Printed through the YPError enum printer but packed below as a raw int, the same as
            // the enableWifiService result.
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
            if(ADKProv.getProvBoolean("3061") == true)
            {
                if ((mDiagMgr !=null)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(6504,
                            4,
                            baos);
                }
            }
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the validatePin request
     *
     * @param userPin : userPin, masked before logging
     */
    public void YPService_API_validateUserPIN_v0(String userPin) {
        String TYPE = "YPService_API_validateUserPIN_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);

            // never write the PIN itself to the logs
            String maskedPin = (userPin == null) ? null : "****";
            // "****" has a fixed length, so neither the digits nor the PIN length reach the log. A
            // null PIN is passed on as null rather than masked.
            YFDiagUtil.print_String("YFLogItem", "userPin", maskedPin);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
            if(ADKProv.getProvBoolean("3061") == true)
            {
                if ((mDiagMgr !=null)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    // The binary record also takes maskedPin, so userPin itself is never written
                    // into baos.
                    YFDiagUtil.pack_String("YFLogItem", baos, maskedPin);
                    mDiagMgr.writeLogItem(6505,
                            4,
                            baos);
                }
            }
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the userpin validation result
     *
     * @param returnStatus : YPError
     */
    public void YPService_API_validateUserPIN_Result_v0(int returnStatus) {
        String TYPE = "YPService_API_validateUserPIN_Result_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);

            // Same pattern as the other result methods: the enum name goes to text, the raw int to
            // record 6506.
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
            if(ADKProv.getProvBoolean("3061") == true)
            {
                if ((mDiagMgr !=null)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(6506,
                            4,
                            baos);
                }
            }
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Logs the registerMasterApp request
     *
     * @param packageName : packageName
     */
    public void YPService_API_registerMasterApp_v0(String packageName) {
        String TYPE = "YPService_API_registerMasterApp_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);

            YFDiagUtil.print_String("YFLogItem", "packageName", packageName);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
            if(ADKProv.getProvBoolean("3061") == true)
            {
                if ((mDiagMgr !=null)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    // Record 6507: leading 0, then packageName as a packed string.
                    YFDiagUtil.pack_String("YFLogItem", baos, packageName);
                    mDiagMgr.writeLogItem(6507,
                            4,
                            baos);
                }
            }
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the registerMasterApp api return code
     *
     * @param returnStatus : YPError
     */
    public void YPService_API_registerMasterApp_Result_v0(int returnStatus) {
        String TYPE = "YPService_API_registerMasterApp_Result_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);

            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
            if(ADKProv.getProvBoolean("3061") == true)
            {
                if ((mDiagMgr !=null)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(6508,
                            4,
                            baos);
                }
            }
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Logs the startServiceInForground api trace
     *
     * @param NotificationId : Id
     * @param NotificationStr : notification text
     */
    public void YPService_API_startServiceInForground_v0( int NotificationId, String NotificationStr )
    {

        String TYPE = "YPService_API_startServiceInForground_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);

            YFDiagUtil.print_int("YFLogItem", "NotificationId", NotificationId);
            YFDiagUtil.print_String("YFLogItem", "NotificationStr", NotificationStr);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
            if(ADKProv.getProvBoolean("3061") == true)
            {
                if ((mDiagMgr !=null)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    // NotificationId is packed before NotificationStr, in parameter order. Record
                    // 6509 is read in that order.
                    YFDiagUtil.pack_int("YFLogItem", baos, NotificationId);
                    YFDiagUtil.pack_String("YFLogItem", baos, NotificationStr);
                    mDiagMgr.writeLogItem(6509,
                            4,
                            baos);
                }
            }
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the stopForeGroundService api trace
     *
     * @param  removeNotification: remove notification
     */
    public void YPService_API_stopForeGroundService_v0( boolean removeNotification )
    {

        String TYPE = "YPService_API_stopForeGroundService_v0";
        try {

            YFLog.i("YFLogItem",
                    "----------------------------" +   YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: " + TYPE);

            YFDiagUtil.print_boolean("YFLogItem", "removeNotification",
                    removeNotification);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
            if(ADKProv.getProvBoolean("3061") == true)
            {
                if ((mDiagMgr !=null)&&(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2))
                {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    // Record 6510: leading 0, then removeNotification as a packed boolean.
                    YFDiagUtil.pack_boolean("YFLogItem", baos, removeNotification);
                    mDiagMgr.writeLogItem(6510,
                            4,
                            baos);
                }
            }
        }
        catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

/**
 * Diagnostic log items: each method prints its fields and, when diagnostics
 * are enabled, packs them into a log item.
 */
	/* Enumeration ID = 6511 */
    public void YPCallRestriction_API_getAllExceptionEntities_v0
	(YPCallRestrictionMode mode
	,boolean				 isExceptionEntityListNull
	,int				     listSize
	,List<YPCallRestrictionEntity>  exceptionEntityList )
    {
        // The catch below takes any exception, so a diagnostic failure never reaches the caller. A
        // throw partway through leaves a partial printout and writes no log item.
        try
        {
            // The banner carries YFClientProperties.version, so each printout shows which client
            // version produced it.
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 
	    
	        YFLog.i("YFLogItem", "Type: YPCallRestriction_API_getAllExceptionEntities_v0");

	        YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode",mode);
	        YFDiagUtil.print_boolean("YFLogItem", "isExceptionEntityListNull",isExceptionEntityListNull);
	        // Both conditions test the same flag. When the list is null, neither listSize nor the
	        // list is printed, even if a non-zero listSize was passed.
	        if ( isExceptionEntityListNull==false )
	            YFDiagUtil.print_int("YFLogItem", "listSize",listSize);
	        if ( isExceptionEntityListNull==false )
	            YFDiagUtil.print_List_YPCallRestrictionEntity("YFLogItem", "exceptionEntityList",exceptionEntityList);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
	        
            // Pack only when the diagnostics provisioning flag is set and the diag status allows it
            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
	        {
	            // Every item starts with this version int, 0 here, ahead of the fields. The fields
	            // then follow in parameter order, which the reader of this enumeration ID relies
	            // on.
	            int msgVersion = 0;
	            // A fresh buffer per call, so no bytes carry over from one item into the next.
	            ByteArrayOutputStream out= new ByteArrayOutputStream();
	            YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", out,mode);
                YFDiagUtil.pack_boolean("YFLogItem", out,isExceptionEntityListNull);
                // Fields skipped here are left out of the buffer entirely, not written as
                // placeholders, so a reader of item 6511 must test the packed boolean before
                // expecting listSize and the list. Keep this condition identical to the print
                // condition above.
                if ( isExceptionEntityListNull==false )
                    YFDiagUtil.pack_int("YFLogItem", out,listSize);
                if ( isExceptionEntityListNull==false )
                    YFDiagUtil.pack_List_YPCallRestrictionEntity("YFLogItem", out,exceptionEntityList);

	            // The first argument is the same number as the Enumeration ID above the method;
	            // keep both in step when copying a method.
	            mDiagMgr.writeLogItem(6511, 4, out);
	        }
        }
        catch(Exception e)
        {
            // getMessage() may return null, which string concatenation renders as "null"; the
            // stack trace follows either way.
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Enumeration ID = 6512 */
    public void YPCallRestriction_API_getAllExceptionEntities_Result_v0
	(int				  returnStatus
	,boolean				 isExceptionEntityListNull
	,int				     listSize
	,List<YPCallRestrictionEntity>  exceptionEntityList 
	)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 

            YFLog.i("YFLogItem", "Type: YPCallRestriction_API_getAllExceptionEntities_Result_v0");

            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",returnStatus);
            YFDiagUtil.print_boolean("YFLogItem", "isExceptionEntityListNull",isExceptionEntityListNull);
            // listSize and the list print only for a zero returnStatus with a non-null list; other
            // statuses show just the status and the boolean.
            if ((( returnStatus==0 )) && ( isExceptionEntityListNull==false )) 
                YFDiagUtil.print_int("YFLogItem", "listSize",listSize);
            if ((( returnStatus==0 )) && ( isExceptionEntityListNull==false )) 
                YFDiagUtil.print_List_YPCallRestrictionEntity("YFLogItem", "exceptionEntityList",exceptionEntityList);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // The null test on mDiagMgr comes before getYPDiagStatus(), so short-circuit
            // evaluation avoids a NullPointerException. While mDiagMgr is null, nothing is packed
            // and only the printout is produced.
            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
            {
                int msgVersion = 0;
                ByteArrayOutputStream out= new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                YFDiagUtil.pack_int("YFLogItem", out,returnStatus);
                YFDiagUtil.pack_boolean("YFLogItem", out,isExceptionEntityListNull);
                // listSize and the list are packed only when returnStatus is 0 and the list is
                // non-null. On any other status the item ends after the boolean, so the decoder
                // has to check both values it has already read.
                if ((( returnStatus==0 )) && ( isExceptionEntityListNull==false )) 
                    YFDiagUtil.pack_int("YFLogItem", out,listSize);
                if ((( returnStatus==0 )) && ( isExceptionEntityListNull==false )) 
                    YFDiagUtil.pack_List_YPCallRestrictionEntity("YFLogItem", out,exceptionEntityList);

                mDiagMgr.writeLogItem(6512, 4, out);
            }
        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Enumeration ID = 6513 */
    public void YPCallRestriction_API_addExceptionEntities_v0
	(YPCallRestrictionMode mode
	,boolean				 isExceptionEntityListNull
	,int				     listSize
	,List<YPCallRestrictionEntity>  exceptionEntityList )
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 
	    
	        YFLog.i("YFLogItem", "Type: YPCallRestriction_API_addExceptionEntities_v0");

	        YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode",mode);
	        YFDiagUtil.print_boolean("YFLogItem", "isExceptionEntityListNull",isExceptionEntityListNull);
	        if ( isExceptionEntityListNull==false )
	            YFDiagUtil.print_int("YFLogItem", "listSize",listSize);
	        if ( isExceptionEntityListNull==false )
	            YFDiagUtil.print_List_YPCallRestrictionEntity("YFLogItem", "exceptionEntityList",exceptionEntityList);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
	        
            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
	        {
	            int msgVersion = 0;
	            ByteArrayOutputStream out= new ByteArrayOutputStream();
	            YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", out,mode);
                YFDiagUtil.pack_boolean("YFLogItem", out,isExceptionEntityListNull);
                if ( isExceptionEntityListNull==false )
                    YFDiagUtil.pack_int("YFLogItem", out,listSize);
                if ( isExceptionEntityListNull==false )
                    YFDiagUtil.pack_List_YPCallRestrictionEntity("YFLogItem", out,exceptionEntityList);

	            mDiagMgr.writeLogItem(6513, 4, out);
	        }
        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Enumeration ID = 6514 */
    public void YPCallRestriction_API_addExceptionEntities_Result_v0
	(int				  returnStatus
	)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 

            YFLog.i("YFLogItem", "Type: YPCallRestriction_API_addExceptionEntities_Result_v0");

            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",returnStatus);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
            {
                int msgVersion = 0;
                ByteArrayOutputStream out= new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                // Only the status is packed for this result; no other field follows the version.
                YFDiagUtil.pack_int("YFLogItem", out,returnStatus);

                mDiagMgr.writeLogItem(6514, 4, out);
            }
        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Enumeration ID = 6515 */
    public void YPCallRestriction_API_getUserExceptions_v0
	(YPCallRestrictionMode mode
	,YPAddress address
	,YPCallRestrictionMasks masks )
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 
	    
	        YFLog.i("YFLogItem", "Type: YPCallRestriction_API_getUserExceptions_v0");

	        YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode",mode);
	        YFDiagUtil.print_YPAddress("YFLogItem", "address",address);
	        YFDiagUtil.print_YPCallRestrictionMasks("YFLogItem", "masks",masks);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
	        
            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
	        {
	            int msgVersion = 0;
	            ByteArrayOutputStream out= new ByteArrayOutputStream();
	            YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", out,mode);
                YFDiagUtil.pack_YPAddress("YFLogItem", out,address);
                YFDiagUtil.pack_YPCallRestrictionMasks("YFLogItem", out,masks);

	            mDiagMgr.writeLogItem(6515, 4, out);
	        }
        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Enumeration ID = 6516 */
    public void YPCallRestriction_API_getUserExceptions_Result_v0
	(int				  returnStatus
	,YPCallRestrictionMasks masks  
	)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 

            YFLog.i("YFLogItem", "Type: YPCallRestriction_API_getUserExceptions_Result_v0");

            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",returnStatus);
            // When returnStatus is non-zero the masks argument is never passed to
            // print_YPCallRestrictionMasks, so its value then does not matter.
            if (( returnStatus==0 )) 
                YFDiagUtil.print_YPCallRestrictionMasks("YFLogItem", "masks",masks);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
            {
                int msgVersion = 0;
                ByteArrayOutputStream out= new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                YFDiagUtil.pack_int("YFLogItem", out,returnStatus);
                // On a non-zero returnStatus the masks are left out, and the item holds only the
                // version and the status.
                if (( returnStatus==0 )) 
                    YFDiagUtil.pack_YPCallRestrictionMasks("YFLogItem", out,masks);

                mDiagMgr.writeLogItem(6516, 4, out);
            }
        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Enumeration ID = 6517 */
    public void HTTP_DISCOVER_FRIENDS_APPS_REQUEST_v0
	(int				  requestType
	,String				  requestURL
	,int				  headerCount
	,HashMap<String,String>				  headers
	,String				  requestBody 
	)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 
	    
	        YFLog.i("YFLogItem", "Type: HTTP_DISCOVER_FRIENDS_APPS_REQUEST_v0");

	        YFDiagUtil.print_int("YFLogItem", "requestType",requestType);
	        YFDiagUtil.print_String("YFLogItem", "requestURL",requestURL);
	        YFDiagUtil.print_int("YFLogItem", "headerCount",headerCount);
	        YFDiagUtil.print_HashMap("YFLogItem", "headers",headers);
	        YFDiagUtil.print_String("YFLogItem", "requestBody",requestBody);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
	        
            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
	        {
	            int msgVersion = 0;
	            ByteArrayOutputStream out= new ByteArrayOutputStream();
	            YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                YFDiagUtil.pack_int("YFLogItem", out,requestType);
                YFDiagUtil.pack_String("YFLogItem", out,requestURL);
                // headerCount is packed as passed, not computed from headers.size(), so the two
                // can disagree if the caller passes a different count.
                YFDiagUtil.pack_int("YFLogItem", out,headerCount);
                YFDiagUtil.pack_HashMap("YFLogItem", out,headers);
                YFDiagUtil.pack_String("YFLogItem", out,requestBody);

	            mDiagMgr.writeLogItem(6517, 4, out);
	        }
        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Printed only; no log item is packed */
    public void HTTP_DISCOVER_FRIENDS_APPS_RESPONSE_v0_NoDiag
	(int				  responseCode
	,String				  responseBody 
	)
    {
        // Only the print half exists here, with no ADKProv check and no writeLogItem, so the
        // response body never reaches the diag stream whatever the provisioning flag says.
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 

            YFLog.i("YFLogItem", "Type: HTTP_DISCOVER_FRIENDS_APPS_RESPONSE_v0");

            YFDiagUtil.print_int("YFLogItem", "responseCode",responseCode);
            YFDiagUtil.print_String("YFLogItem", "responseBody",responseBody);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Enumeration ID = 6519 */
    public void HTTP_DISCOVER_PEERS_REQUEST_v0
	(int				  requestType
	,String				  requestURL
	,int				  headerCount
	,HashMap<String,String>				  headers
	,String				  requestBody 
	)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 
	    
	        YFLog.i("YFLogItem", "Type: HTTP_DISCOVER_PEERS_REQUEST_v0");

	        YFDiagUtil.print_int("YFLogItem", "requestType",requestType);
	        YFDiagUtil.print_String("YFLogItem", "requestURL",requestURL);
	        YFDiagUtil.print_int("YFLogItem", "headerCount",headerCount);
	        YFDiagUtil.print_HashMap("YFLogItem", "headers",headers);
	        YFDiagUtil.print_String("YFLogItem", "requestBody",requestBody);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
	        
            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
	        {
	            int msgVersion = 0;
	            ByteArrayOutputStream out= new ByteArrayOutputStream();
	            YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                YFDiagUtil.pack_int("YFLogItem", out,requestType);
                YFDiagUtil.pack_String("YFLogItem", out,requestURL);
                // As in the friends-apps request, headerCount is taken from the caller, not from
                // the map.
                YFDiagUtil.pack_int("YFLogItem", out,headerCount);
                YFDiagUtil.pack_HashMap("YFLogItem", out,headers);
                YFDiagUtil.pack_String("YFLogItem", out,requestBody);

	            mDiagMgr.writeLogItem(6519, 4, out);
	        }
        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Printed only; no log item is packed */
    public void HTTP_DISCOVER_PEERS_RESPONSE_v0_NoDiag
	(int				  responseCode
	,String				  responseBody 
	)
    {
        // Same print-only shape as the friends-apps response; nothing is packed.
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 

            YFLog.i("YFLogItem", "Type: HTTP_DISCOVER_PEERS_RESPONSE_v0");

            YFDiagUtil.print_int("YFLogItem", "responseCode",responseCode);
            YFDiagUtil.print_String("YFLogItem", "responseBody",responseBody);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
}
