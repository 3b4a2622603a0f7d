/*
 * Implements the remote PTT call API as a Binder stub (IYPPttCall.Stub). Each public method is an
 * entry point a client app reaches over IPC, and most of them return an int status code instead of
 * throwing. Most entry points follow the same steps: record the request in the YFLogItem
 * diagnostics singleton, run checkPTTCallInterfaceStatus (service ready, app registered, service
 * connected), check arguments, then pass the work to the YFPttCallManager given to the
 * constructor. Failures along the way are thrown as YFException and turned into the exception's
 * error code in one catch, so check codes and manager results come back through the same return
 * value. Methods that start or join a call also refuse with 1050 while the manager reports an
 * active voice call.
 */
package com.qualcomm.yagatta.core.ptt.call;

import android.os.Bundle;
import android.os.RemoteException;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.ptt.call.IYPPttCall;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.datamanager.YFConversationDataEntry;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.List;

/**
 * Holds no call state of its own; the only state is the manager reference and the diagnostics
 * logger, and every operation is forwarded to the manager.
 */
public class YFPttCallImpl extends IYPPttCall.Stub {
	private static final String TAG = "YFPttCallImpl";
	/**
	 * Set once by the constructor and never reassigned; it must be non-null, because the first
	 * readiness check already calls into it.
	 */
	private YFPttCallManager mCallManager = null;
	/**
	 * Diagnostics recorder from YFLogItem.getInstance(); most API methods write a request entry on
	 * entry and a result entry once the status is known.
	 */
	private YFLogItem mYFLogItems = null;

    public YFPttCallImpl(YFPttCallManager callManager) {
        mCallManager = callManager;
        mYFLogItems = YFLogItem.getInstance();
    }

    /**
     * Marks the current call for immediate termination (true) and then calls endPttCall; leaveCall
     * runs the same sequence with false. The status from setImmediateTerminationInCurrentCall is
     * only logged and then overwritten by endPttCall's result, so a failure there does not stop
     * the end request.
     */
    @Override
    public int endCall(long itemId) throws RemoteException {
        this.mYFLogItems.YPPttCall_API_endCall_v0(itemId);
        // Placeholder only: every path that returns normally assigns status before returning,
        // either from a check, the manager or a caught YFException.
        int status = 1001;
        try {
        // The calling app's package name is resolved only to label the log line with who asked to
        // end the call.
        String pkgName = YFUtility.getCallingAppPackageName(YFCore.getInstance().getApplicationContext());
        YFLog.i(TAG, "[" + YFClientProperties.version + "] endCall: from " +pkgName);
        status = checkPTTCallInterfaceStatus();
        // A non-zero check code is rethrown as a YFException so that the single catch below turns
        // it into the return value; each checked entry point uses this same pattern.
        if(status != 0){
            throw new YFException(status, "Exception in checking interface status");
        }

        status = this.mCallManager.setImmediateTerminationInCurrentCall(true);
        YFLog.determineLogLevelAndLog(TAG, status, "endCall: setImmediateTermination");

        status = this.mCallManager.endPttCall(itemId);
        }
        catch(YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "endCall: returning ");

        this.mYFLogItems.YPPttCall_API_endCall_Result_v0(status);


        return status;
    }

    /**
     * Asks the manager for the floor on call itemId once the three interface checks pass; the
     * result is either the manager's status or the first failing check code, for example 1003 when
     * no installed package name is found.
     */
    @Override
    public int requestFloor(long itemId) throws RemoteException {
        this.mYFLogItems.YPPttCall_API_requestFloor_v0(itemId);
        YFLog.i(TAG, "[" + YFClientProperties.version + "] requestFloor");

        int status = 1001;
        try {
        status = checkPTTCallInterfaceStatus();
        if(status != 0){
            throw new YFException(status, "Exception in checking interface status");
        }

        status = this.mCallManager.requestFloor(itemId);
        }
        catch(YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "requestFloor: returning ");

        this.mYFLogItems.YPPttCall_API_requestFloor_Result_v0(status);

        return status;
    }

    /**
     * Same gate and logging as requestFloor, delegating to the manager's releaseFloor for itemId.
     */
    @Override
    public int releaseFloor(long itemId) throws RemoteException {
        this.mYFLogItems.YPPttCall_API_releaseFloor_v0(itemId);
        YFLog.i(TAG, "[" + YFClientProperties.version + "] releaseFloor");

        int status = 1001;
        try {
        status = checkPTTCallInterfaceStatus();
        if(status != 0){
            throw new YFException(status, "Exception in checking interface status");
        }

        status = this.mCallManager.releaseFloor(itemId);
        }
        catch(YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "releaseFloor: returning ");

        this.mYFLogItems.YPPttCall_API_releaseFloor_Result_v0(status);

        return status;
    }

    /**
     * Joins the existing call itemId; besides the interface checks it refuses with 1050 while
     * isAnyActiveVoiceCallPresent reports a voice call, and that test runs before the manager is
     * asked to join.
     */
    @Override
    public int joinCall(long itemId) throws RemoteException {

        YFLog.i(TAG, "[" + YFClientProperties.version + "] joinCall");

        this.mYFLogItems.YPPttCall_API_joinCall_v0(itemId);

        int status = 1001;
        try {
        status = checkPTTCallInterfaceStatus();
        if(status != 0){
            throw new YFException(status, "Exception in checking interface status");
        }
        if(this.mCallManager.isAnyActiveVoiceCallPresent()){
            status = 1050;
            throw new YFException(status, "Unable to start call. Active voice call detected");
        }
        status = this.mCallManager.joinCall(itemId);
        }
        catch(YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "joinCall: returning ");
        this.mYFLogItems.YPPttCall_API_joinCall_Result_v0(status);

        return status;
    }

    /*
     *This function is used to request the updated member list from server
     */
    @Override
    public int getMembersList(long callID) throws RemoteException {
        // The returned status only reports how the request was handled; the member list itself
        // does not come back through this method.
        this.mYFLogItems.YPPttCall_API_getMembersList_v0(callID);

        YFLog.i(TAG, "[" + YFClientProperties.version + "] getMembersList");
        int status = 1001;
        try {
        status = checkPTTCallInterfaceStatus();
        if(status != 0){
            throw new YFException(status, "Exception in checking interface status");
        }

        status = this.mCallManager.getMemberList(callID);
        }
		catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        } 

        YFLog.determineLogLevelAndLog(TAG, status, "getMembersList: returning ");
        this.mYFLogItems.YPPttCall_API_getMembersList_Result_v0(status);

        return status;
    }

    // Starts or stops keeping the call alive, depending on bStart

    @Override
    public int keepCallAlive(long callId, boolean bStart) throws RemoteException {
        // Passes bStart unchanged to the manager's initiateUserAction for callId after the usual
        // interface checks.
        YFLog.i(TAG, "[" + YFClientProperties.version + "] keepCallAlive");

        this.mYFLogItems.YPPttCall_API_keepCallAlive_v0(callId, bStart);

        int status = 1001;
        try {
            status = checkPTTCallInterfaceStatus();
            if (status != 0) {
                throw new YFException(status, "Exception in checking interface status");
            }
            status = this.mCallManager.initiateUserAction(callId, bStart);
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "keepCallAlive: returning ");
        this.mYFLogItems.YPPttCall_API_keepCallAlive_Result_v0(status);

        return status;
    }

    /**
     * Uses a lighter gate than the call methods: only isClientReadyForCall is checked (1021), not
     * app registration or service connection, and then a null bundle is rejected with 1005.
     * Example: a call made before the service is ready returns 1021 even when prefsBundle is null,
     * because readiness is tested first.
     */
    @Override
    public int setPreferences(Bundle prefsBundle) throws RemoteException {
        YFLog.i(TAG, "setPreferences called");
        this.mYFLogItems.YPPttCall_API_setPreferences_v0(prefsBundle);

        int status = 1001;
        try {
        if (!isClientReadyForCall()){
            throw new YFException(1021, "Service is not initialized yet");
        }
        if(prefsBundle == null){
            throw new YFException(1005, "setPreferences bundle is NULL");
        }
        status = this.mCallManager.setPttCallPreferences(prefsBundle);
        }
        catch(YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "setPreferences returned ");

        this.mYFLogItems.YPPttCall_API_setPreferences_Result_v0(status);


        return status;
    }

    /**
     * Treats prefsBundle as an out-parameter: the manager writes the current preferences into the
     * caller's bundle. The gate matches setPreferences: readiness (1021) first, then the
     * null-bundle check (1005).
     */
    @Override
    public int getPreferences(Bundle prefsBundle) throws RemoteException {
        YFLog.i(TAG, "getPreferences called");
        this.mYFLogItems.YPPttCall_API_getPreferences_v0();

        int status = 1001;
        boolean bEnablePTTKey = false;
        boolean bEnableGroupUpdates = false;
        boolean bAllowAddingMember = false;

        try {
        if (!isClientReadyForCall()){
            throw new YFException(1021, "Service is not initialized yet");
        }
        if(prefsBundle == null){
            throw new YFException(1005, "setPreferences bundle is NULL");
        }
        status = this.mCallManager.getPttCallPreferences(prefsBundle);
        YFLog.determineLogLevelAndLog(TAG, status, "getPreferences returned ");
        bEnablePTTKey = prefsBundle.getBoolean("enable_ptt_key");
        bEnableGroupUpdates = prefsBundle.getBoolean("enable_receive_member_updates");
        bAllowAddingMember = prefsBundle.getBoolean("enable_add_members");
        }
        catch(YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }

		// Runs whether or not the try succeeded, so the result entry records the failure code
		// together with whatever the bundle holds at that point.
		this.mYFLogItems.YPPttCall_API_getPreferences_Result_v0(status, prefsBundle);

        return status;
    }

    /**
     * Same sequence as endCall, except that immediate termination is set to false before
     * endPttCall; the status from the flag is logged and then replaced by endPttCall's result.
     */
    @Override
    public int leaveCall(long callId) throws RemoteException {
        this.mYFLogItems.YPPttCall_API_leaveCall_v0(callId);
        // The package name is looked up before the try and through YFCore.getContext(), unlike
        // endCall, and is used only to label the log line.
        String pkgName = YFUtility.getCallingAppPackageName(YFCore.getContext());
        int status = 1001;

        YFLog.i(TAG, "[" + YFClientProperties.version + "] leaveCall : from " + pkgName);
        try {
            status = checkPTTCallInterfaceStatus();
            if (status != 0) {
                throw new YFException(status, "Exception in checking interface status");
            }
            status = this.mCallManager.setImmediateTerminationInCurrentCall(false);
            YFLog.determineLogLevelAndLog(TAG, status, "leaveCall: setImmediateTermination");

            status = this.mCallManager.endPttCall(callId);
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "leaveCall: returning ");
        this.mYFLogItems.YPPttCall_API_leaveCall_Result_v0(status);
        return status;
    }

    /**
     * Runs three checks in a fixed order and returns the code of the first that fails: 1021 if the
     * client is not ready, 1003 if no installed package name is found, 1012 if the service manager
     * reports no connection, and 0 when all pass. Because readiness is tested first, a service
     * that is both uninitialised and disconnected reports 1021, not 1012.
     */
    protected int checkPTTCallInterfaceStatus() throws RemoteException {
        int returnStatus = 0;

        // Service has been initialised
        if(!isClientReadyForCall()){
            return 1021;
        }
        // App is registered
        if(!isAppRegistered()){
            return 1003;
        }
        // Check if Service is connected to App
        if(!isServiceConnected()){
            return 1012;
        }
        return returnStatus;
    }

    /**
     * Each check sits in its own protected method, so a subclass can override a single check
     * without changing checkPTTCallInterfaceStatus.
     */
    protected boolean isServiceConnected(){
	    return YFServiceManager.getInstance().isServiceConnected();
    }

    protected boolean isAppRegistered(){
        String pkgName = YFUtility.getInstalledPackageName();
        // Registration is judged only by getInstalledPackageName returning non-null; the name
        // itself is not compared with anything.
        return (pkgName != null ? true : false );
    }

    protected boolean isClientReadyForCall(){
        // Readiness comes from the call manager, and this is the only check that setPreferences
        // and getPreferences apply.
        return mCallManager.isClientReadyForCall();
    }

    /**
     * Adds target to call callId after the interface checks and a Validator check on callId. An
     * IllegalArgumentException from Validator is converted to 1005, so the caller gets it as a
     * status instead of an exception.
     */
    @Override
    public int inviteToCall(long callId, YPTarget target) throws RemoteException {
        YFLog.i(TAG, "[" + YFClientProperties.version + "] inviteToCall");

        this.mYFLogItems.YPPttCall_API_inviteToCall_v0(callId, target);

        int status = 1001;
        try {
        status = checkPTTCallInterfaceStatus();
        if(status != 0){
            throw new YFException(status, "Exception in checking interface status");
        }
        try{
            Validator.invalidLong(callId, "itemId");
        }
        catch(IllegalArgumentException ex){
            throw new YFException(1005, ex.getMessage());
        }

        status = this.mCallManager.inviteToCall(callId, target);
        }
        catch(YFException yfe){
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "inviteToCall: returned: ");

        this.mYFLogItems.YPPttCall_API_inviteToCall_Result_v0(status);

        return status;
    }

    // This will start group call or Individual call
    @Override
    public int startCall(YPTarget target, Bundle options) throws RemoteException {

        // Runs its checks in this order: interface status, active voice call (1050), the PTT-key
        // preference, null target (1005), then address conversion (1008). The options bundle is
        // optional; without it the call is not an invite and has no ad hoc group name.
        YFLog.i(TAG, "[" + YFClientProperties.version + "] startCall");

        this.mYFLogItems.YPPttCall_API_startCall_v0(target, options);

        int status = 1001;

        try {
        status = checkPTTCallInterfaceStatus();
        if(status != 0){
            throw new YFException(status, "Exception in checking interface status");
        }

        // Check if any Active Voice Call Present
        if (this.mCallManager.isAnyActiveVoiceCallPresent()) {
            status = 1050;
            throw new YFException(status, "Unable to start call. Active voice call detected");
        }

        // PTT preferences are read from YFCore on every call, so a change to isPTTKeyEnabled takes
        // effect on the next startCall.
        YFPTTPrefs mYFPTTPrefs = YFCore.getInstance().getPTTPrefs();
        boolean bWaitForPttKey = mYFPTTPrefs.isPTTKeyEnabled();
        // With the PTT key enabled, a null target is not treated as an error: the pending
        // optimized target is cleared, and the result of the clear is thrown so that it becomes
        // the returned status and the start is skipped.
        if(bWaitForPttKey && target == null){
            YFLog.i(TAG, "bWaitForPttKey :" + bWaitForPttKey +
                    " and target is :" + target);
            status = this.mCallManager.clearOptimizedCallTarget();
            throw new YFException(status, "Clear Target ret: ");
        }

        try {
            Validator.notNull(target, "target");
        }
        catch(IllegalArgumentException ex) {
            throw new YFException(1005, ex.getMessage());
        }

        YFAddressList addList = null;
        try {
            // An IllegalArgumentException from the conversion is reported as 1008, not 1005, which
            // keeps a malformed target apart from a missing one; joinGroupCall passes true where
            // this passes false.
            addList = YFUtility.getYFAddressList(target, false);
        }
        catch (IllegalArgumentException e) {
            throw new YFException(1008, "invalid target");
        }

        boolean bInvite = false;
        String adHocGroupName = null;

        // Missing keys fall back to defaults: Bundle.getBoolean gives false for "invite" and
        // getString gives null for "adhoc_group_name".
        if(options != null){
            bInvite = options.getBoolean("invite", false);
            adHocGroupName = options.getString("adhoc_group_name");
        }
        YFLog.i(TAG, "bWaitForPttKey: " + bWaitForPttKey + " invite " + bInvite
                + " group name " + adHocGroupName);

        // This entry point always passes true as the last argument, mStartGroupIfNotRunning.
        status = this.startCallInternal(addList, bInvite,
                adHocGroupName, bWaitForPttKey, true);
        }
        catch(YFException yfe) {
            status = yfe.getErrorCode();
            // Logs through determineLogLevelAndLog rather than YFLog.e, so the level follows the
            // status, which on the clear-target path is whatever clearOptimizedCallTarget
            // returned.
            YFLog.determineLogLevelAndLog(TAG, status, yfe.getMessage());
        }

        YFLog.determineLogLevelAndLog(TAG, status, "startCall returned ");

        this.mYFLogItems.YPPttCall_API_startCall_Result_v0(status);

        return status;
    }

    /**
     * Protected pass-through to the manager, so a subclass can replace how a call is started; all
     * five arguments are forwarded unchanged.
     */
    protected int startCallInternal(YFAddressList addList, boolean bInvite, String grpName,
            boolean bWaitForPttKey, boolean mStartGroupIfNotRunning ){
        return this.mCallManager.startCallInternal(addList, bInvite, grpName, bWaitForPttKey,
                mStartGroupIfNotRunning);
    }

    /**
     * Exposes the list's PTT conference id through an overridable method; isAddrListAConversation
     * does the same for isConversation.
     */
    protected String getAddressListConfId(YFAddressList addList){
        return addList.getPttConfId();
    }

    protected boolean isAddrListAConversation(YFAddressList addList){
        return addList.isConversation();
    }

    /**
     * Asks the manager to convert call itemId to an instant call after the interface checks; the
     * catch picks the log level from the status instead of always logging an error.
     */
    @Override
    public int convertToInstantCall(long itemId) throws RemoteException {
        this.mYFLogItems.YPPttCall_API_convertToInstantCall_v0(itemId);
        YFLog.i(TAG, "[" + YFClientProperties.version + "] convertToInstantCall");

        int status = 1001;
        try {
        status = checkPTTCallInterfaceStatus();
        if(status != 0){
            throw new YFException(status, "Exception in checking interface status");
        }

        status = this.mCallManager.convertToInstantCall(itemId);
        }
        catch(YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, yfe.getMessage());
        }
        YFLog.determineLogLevelAndLog(TAG, status, "convertToInstantCall: returning ");

        this.mYFLogItems.YPPttCall_API_convertToInstantCall_Result_v0(status);

        return status;

    }

    /**
     * Passes the user's accept or reject for call callId to the manager; apart from the interface
     * gate it makes no argument checks of its own.
     */
    @Override
    public int respondPttToInstantCallConverstion(long callId, boolean accept) throws RemoteException {
        this.mYFLogItems.YPPttCall_API_respondPttToInstantCallConverstion_v0(callId, accept);
        YFLog.i(TAG, "[" + YFClientProperties.version + "] respondPttToInstantCallConversion");

        int status = 1001;
        try {
        status = checkPTTCallInterfaceStatus();
        if(status != 0){
            throw new YFException(status, "Exception in checking interface status");
        }
        status = this.mCallManager.respondPttToInstantCallConverstion(callId, accept);
        }
        catch(YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, yfe.getMessage());
        }
        YFLog.determineLogLevelAndLog(TAG, status, "respondPttToInstantCallConverstion: returning ");

        this.mYFLogItems.YPPttCall_API_respondPttToInstantCallConverstion_Result_v0(status);

        return status;
    }


    protected void assertAppIsRegistered(){
        YFUtility.assertAppIsRegistered();
    }

    /**
     * Fills the caller-supplied addressList with the local addresses through the manager, after
     * the interface checks and a null check (1005). addrListLen is read only after the manager
     * returns, so it stays 0 on any earlier failure and the result entry then records length 0.
     */
    @Override
    public int getMyAddresses(List<String> addressList) throws RemoteException {
        YFLog.i(TAG, "[" + YFClientProperties.version + "] getMyAddresses");
        this.mYFLogItems.YPPttCall_API_getMyAddresses_v0();
        int status = 1001;
        int addrListLen = 0;

        try {
        status = checkPTTCallInterfaceStatus();
        if(status != 0){
            throw new YFException(status, "Exception in checking interface status");
        }

        try {
        Validator.notNull(addressList, "addressList");
        }
        catch(IllegalArgumentException ex) {
            throw new YFException(1005, ex.getMessage());
        }

        status = this.mCallManager.getMyAddresses(addressList);
        addrListLen = addressList.size();
        }
        catch(YFException yfe){
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, yfe.getMessage());
        }
        YFLog.determineLogLevelAndLog(TAG, status, "getMyAddresses: returning ");
        this.mYFLogItems.YPPttCall_API_getMyAddresses_Result_v0(status,
                addrListLen, addressList);
        return status;
    }

    /**
     * Forwards addressIndex to the manager unchanged; no range check against the list from
     * getMyAddresses is made here.
     */
    @Override
    public int setPreferredPttAddress(int addressIndex) throws RemoteException {
        this.mYFLogItems.YPPttCall_API_setPreferredPttAddress_v0(addressIndex);
        YFLog.i(TAG, "[" + YFClientProperties.version + "] setPreferredPttAddress "
                + addressIndex);

        int status = 1001;
        try {
        status = checkPTTCallInterfaceStatus();
        if(status != 0){
            throw new YFException(status, "Exception in checking interface status");
        }

        status = this.mCallManager.setPreferredPttAddress(addressIndex);
        }
        catch(YFException yfe){
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, yfe.getMessage());
        }
        YFLog.determineLogLevelAndLog(TAG, status, "setPreferredPttAddress: returning ");

        this.mYFLogItems.YPPttCall_API_setPreferredPttAddress_Result_v0(status);

        return status;
    }

    /**
     * Unlike the other entry points, this has no interface check and no YFException handling; it
     * returns whatever address string the manager gives, and the result entry records it
     * unchanged.
     */
    @Override
    public String getPreferredPttAddress() throws RemoteException {
        this.mYFLogItems.YPPttCall_API_getPreferredPttAddress_v0();
        YFLog.i(TAG, "[" + YFClientProperties.version + "] getPreferredPttAddress");
        String address = this.mCallManager.getPreferredPttAddress();
        this.mYFLogItems.YPPttCall_API_getPreferredPttAddress_Result_v0(address);
        return address;
    }

    /**
     * Requests a member list from a target rather than a call id, chosen by target type: ADDRESSES
     * goes to the group-address handler and CONVERSATIONID to the conversation handler. Any other
     * type is rejected with 1008, and a null target with 1005.
     */
    @Override
    public int getMembersListFromAddress(YPTarget target) throws RemoteException {

        YFLog.i(TAG, "[" + YFClientProperties.version + "] getMembersList from ypTarget");
        this.mYFLogItems.YPPttCall_API_getMembersListFromAddress_v0(target);
        int status = 1001;

        try {
            status = checkPTTCallInterfaceStatus();
            if (status != 0) {
                throw new YFException(status, "Exception in checking interface status");
            }

            if (target == null) {
                throw new YFException(1005, "target is null.");
            }

            YPTarget.YPTargetType targetType = target.getTargetType();

            YFLog.i(TAG, "targetType " + targetType);
            // Both comparisons use == on enum constants, so a null target type also falls through
            // to the 1008 branch.
            if (targetType == YPTarget.YPTargetType.ADDRESSES) {
                status = handleGetMemberListFromAddressForGroupAddress(target);
            }
            else if (targetType == YPTarget.YPTargetType.CONVERSATIONID) {
                status = handleGetMemberListFromAddressForConvId(target);
            }
            else { // invalid destination address type
                throw new YFException(1008,
                        "invalid target. Target type is " + targetType);
            }

        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, yfe.getMessage());
        }

        YFLog.determineLogLevelAndLog(TAG, status, "getMembersListFromAddress: returning ");

        this.mYFLogItems.YPPttCall_API_getMembersListFromAddress_Result_v0(status);

        return status;
    }

    // this function will handle the member list for non-adhoc group
    protected int handleGetMemberListFromAddressForGroupAddress(YPTarget target) {
        // Accepts exactly one address of predefined-group or chat-room type and asks the manager
        // for its members; every other shape yields 1008. Example: a target with two addresses
        // logs "target have 2 addresses" and returns 1008 without contacting the manager.
        int status = 1008;
        List<YPAddress> yfAddresses = target.getAddresses();
        if((yfAddresses == null) || (yfAddresses.size() != 1)){
            if(yfAddresses == null) {
                YFLog.e(TAG, "target has null addresses");
            } else {
                YFLog.e(TAG, "target have " + yfAddresses.size() + " addresses");
            }
            status = 1008;
        } else {
            YPAddress.YPAddressType addrType = yfAddresses.get(0).getAddressType();
            if((addrType == YPAddress.YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS) ||
                    (addrType == YPAddress.YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS)) {
                status =  this.mCallManager.getMembersListFromAddress(yfAddresses.get(0));
            } else {
                YFLog.e(TAG, "target is NOT predef / chat room address type.");
                status = 1008;
            }
        }
        return status;
    }

    // This function will return the member list for AdHoc call
    protected int handleGetMemberListFromAddressForConvId(YPTarget target){
        // Looks up the conversation by the target's conversation id and uses only the first
        // matching entry. That entry must supply a group conference id and a last PTT history URI,
        // from which the numeric history id is extracted. If no entry is found, the result is
        // 1008.
        int status = 1001;
        YFConversationDataEntry[] convDataArr =
                YFCore.getInstance().getConversationManager().query(
                        target.getConversationId(), null);
        if(null == convDataArr || 0 == convDataArr.length){
            YFLog.e(TAG, "No target data found for conversation ID " + target.getConversationId());
            status = 1008;
        } else{
            // we can consider only 0th index. An API can map only to 1 group.
            String pttConfId = convDataArr[0].getGroupConferenceId();
            convDataArr[0].getAppConversationId();

            String lastUri = convDataArr[0].getLastPTTTransactionHistoryIdUri();
            long lastHistoryId = 0;
            // Without a history URI there is no value for lastHistoryId, so the method returns
            // 1008 directly instead of calling the manager with the default of 0.
            if(null != lastUri) {
                lastHistoryId = YFUtility.extractIdFromContentUri(lastUri);
            } else {
                YFLog.e(TAG, "History ID entry not present. Bail out.");
                return 1008;
            }

            status = this.mCallManager.getMemberListFromConfId(pttConfId, lastHistoryId,
                    YFPttCallManager.INTENT_AND_OR_DB_UPDATE.UI_INITIATED_CALL_INTENT_AND_DB_UPDATE);
        }
        return status;
    }

    /**
     * Joins a group call identified by target and, like joinCall and startCall, refuses with 1050
     * during an active voice call. The target must either be a conversation that carries a PTT
     * conference id or resolve to exactly one predefined-group or chat-room address; anything else
     * throws 1008. It writes only YFLog output, no YFLogItem entries.
     */
    @Override
    public int joinGroupCall(YPTarget target) throws RemoteException {
        YFLog.i(TAG, "[" + YFClientProperties.version + "] joinGroupCall from ypTarget");
        int status = 1001;
        try {
        status = this.checkPTTCallInterfaceStatus();
        if (status != 0) {
            throw new YFException(status, "Exception in checking interface status");
        }
        if(this.mCallManager.isAnyActiveVoiceCallPresent()){
            status = 1050;
            throw new YFException(status, "Unable to start call. Active voice call detected");
        }

        YFAddressList addressList = null;
        try {
            addressList = YFUtility.getYFAddressList(target, true);
        }
        catch (IllegalArgumentException e) {
            throw new YFException(1008, "joinGroupCall from YPTarget err INVALID_TARGET");
        }

        // The type is computed up front but is only consulted on the branch without a conference
        // id.
        YPAddress.YPAddressType addrType = addressList.determineType();
        //1. Invalid target is not allowed
        if(addressList.isConversation() && addressList.getPttConfId() != null) {
            //Valid Conf. ID.
            YFLog.i(TAG, "Target have valid Conf. ID: " + addressList.getPttConfId());
        } else {
            YFLog.i(TAG, "Target does not valid Conf. ID. Check for address inside");
            // Example: a conversation without a conference id that holds two addresses fails here
            // with 1008, before its type is considered.
            if(addressList.size() != 1) {
                throw new YFException(1008,
                        "Target without conf id and not a single user target");
            }
            if((addrType == YPAddress.YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS) ||
                    (addrType == YPAddress.YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS)) {
            } else {
                throw new YFException(1008,
                        "Target without conf id and invalid target type " + addrType);
            }
        }
        status = this.mCallManager.joinGroupCall(addressList);
        } catch(YFException yfe){
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, yfe.getMessage());
        }

        YFLog.determineLogLevelAndLog(TAG, status, "joinGroupCall: returning ");
        return status;
    }
}
