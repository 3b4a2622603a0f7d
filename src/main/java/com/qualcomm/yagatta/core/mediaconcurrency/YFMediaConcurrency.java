/*
 * Coordinates QChat audio with circuit-switched voice calls. The constructor picks one of three
 * modes once, and activateQChatStream and deactivateQChatStream dispatch on that mode. In Enhanced
 * mode, call state arrives as the ACTION_AUDIO_STATE_CHANGED broadcast handled by onReceive, and
 * focus goes through AudioManager. In the QCAudioManager and regular modes, a PhoneStateListener
 * tracks telephony call state, and focus goes through QCAudioManager or AudioManager. Activation
 * and deactivation hand their routing work to a main-looper handler, which keeps refCount and
 * saves, sets and restores the routing device. When a voice call becomes active, the vocoder is
 * marked unavailable through OEMMediaConc, any current QChat call is ended and focus is given up.
 */
package com.qualcomm.yagatta.core.mediaconcurrency;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.internal.oemcust.OEMMediaConc;
import com.android.qualcomm.qchat.internal.oemcust.mediaconcurrency.AudioResourceType;
import com.android.qualcomm.qchat.internal.oemcust.mediaconcurrency.QCIMediaConcurrency;
import com.android.qualcomm.qchat.sysmgr.QCINetworkInformationType;
import com.zallalio.customization.YPAudioResourceType;
import com.qcom.qcaudiomanager.QCAudioManager;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingDevice;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.audiorouting.YFAudioRoutingManager;
import com.qualcomm.yagatta.core.audiorouting.routing.YFAudioRoutingState;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.instantcall.YFCallManager;
import com.qualcomm.yagatta.core.ptt.call.YFCurrentCallInfo;
import com.qualcomm.yagatta.core.ptt.call.YFPttCallManager;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfig;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles concurrency between QChat audio streams and voice calls. Activation and deactivation requests
 * for a QCIAudioResourceType go through the Enhanced Audio Manager, the QCAudioManager or the regular
 * Audio Manager (with telephony call state tracking), depending on what is available.
 */
public class YFMediaConcurrency extends BroadcastReceiver implements QCIMediaConcurrency {

    private final String TAG = "YFMediaConcurrency";
    /**
     * Handler bound to the main looper; the constructor creates it before choosing a mode, because
     * the send helpers in every mode post to it.
     */
    private Handler             mHandler      = null;
    /**
     * Activations processed minus deactivations processed on the handler; a device is selected
     * only when it leaves 0 and restored only when it returns to 0 outside a call.
     */
    private int                 refCount      = 0;
    private YFAudioRoutingManager mAudioRoutingManager = null;
    private AudioManager        mAudioMgr     = null;
    private QCAudioManager      mQCAudioManager = null;
    private static final String QCHAT_STREAM = "QCHAT";
    private static final String AUDIOPERFORMANCE_TAG = "AudioPerformance";
    public QCAudioFocusListener mQCAudioFocusListener = null;
    /**
     * Set when focus is granted in the QCAudioManager or Enhanced path; the abandon code in those
     * paths gives up focus only while it is set.
     */
    private boolean bQChatHasQCAudioFocus = false;
    /**
     * True while Enhanced-mode call state reports an active voice call; it is seeded from
     * getParameters and updated by each broadcast, and it is read only by the Enhanced activation
     * path.
     */
    private boolean bAnyVoiceCallActive = false;
    private Context mContext = null;
    /**
     * Last telephony call state seen; onCallStateChanged compares each new state with it to tell
     * transitions apart, and the QC focus listener checks it for OFFHOOK.
     */
    public int mTelephonyManagerCallState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * True from a processed activation until the next processed deactivation or teardown; it
     * decides whether a starting voice call must end the QChat call.
     */
    private boolean mStreamQChatActive = false;
    private boolean mSetDeviceForVoiceCall = false;
    private OEMMediaConc concurency;

    private final byte VocoderState_UNAVAILABLE = (byte) 0;
    private final byte VocoderState_AVAILABLE = (byte) 1;
    /**
     * Broadcast action and the keys of the platform's key=value strings parsed further down.
     */
    private final String ACTION_AUDIO_STATE_CHANGED = "qualcomm.intent.action.ACTION_AUDIO_STATE_CHANGED";
    private final String ALL_CALL_STATES_KEY = "all_call_states";
    private final String CALL_STATE_KEY = "call_state";
    private final String AUDIO_STATE_CHANGED_DATA = "audio_state_changed_data";

    private boolean bEnhancedAudioRILIntentRegistered = false;
    /**
     * Last value passed to setVocoderAvailability; starts true.
     */
    public boolean m_bVocAvailable=true;

    /**
     * API level compared for equality by isBuildVersionJBMR2.
     */
    private final int BUILD_VERSION_CODES_JELLY_BEAN_MR2 = 18;

    /**
     * Concurrency mode, fixed in the constructor and read by every dispatch through
     * getAvailableAudioManager.
     */
    private YFAudioManager availableAudioManager = YFAudioManager.REGULAR_AUDIO_MANAGER;
    private YFLogItem mYFLogItems                =  null;

    /**
     * Enhanced mode needs the provisioning flag and a well-formed all_call_states parameter.
     * Failing that, QCAudioManager mode needs the library to load, API level 18 and an optimized
     * client. Anything else falls back to the regular AudioManager with telephony tracking.
     */
    public YFMediaConcurrency() {
        mContext = YFCore.getContext();
        mAudioRoutingManager = YFAudioRoutingManager.getInstance(mContext);
        mAudioMgr = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mHandler = new YFMediaConcHandler(mContext.getMainLooper());
        mYFLogItems = YFLogItem.getInstance();
        concurency = OEMMediaConc.getInstance();

        //To decide which Concurrency to use, first we will check if Enhanced Audio Manager is available or not.
        //If it is available, we will get call state changed information from RIL.
        //RIL only give call state changed Information to Enhanced Audio Manager if it is available.
        String allCallStatesStrFromGetParam = mAudioMgr.getParameters(ALL_CALL_STATES_KEY);
        YFLog.i(TAG, "ALL_CALL_STATES_KEY getParameter value is: " +allCallStatesStrFromGetParam);
        boolean bEnhancedAudioManagerEnabled = isEnhancedAudioManagerApplicable();
        YFLog.i(TAG, "is Enhanced Audio Manager enabled ? : "+bEnhancedAudioManagerEnabled);
        // The && short-circuits, so the platform string is only checked when provisioning enables
        // Enhanced mode.
        if((true == bEnhancedAudioManagerEnabled) &&  (true == isEnhancedAudioManagerSupportedOnPlatform(allCallStatesStrFromGetParam))) {
            YFLog.i(TAG,"We are Using Enhanced Audio Manager !!!");
            setAvaialbleAudioManager(YFAudioManager.ENHANCED_AUDIO_MANAGER);
            //Register with AudioManager for RIL Intent
            registerEnhancedAudioManager_RIL_Intent(mContext);
            // Index [1] exists because the platform check above accepts only strings that split
            // into exactly two parts; for example, "all_call_states=1:2" gives "1:2".
            String[] allCallStatesStrArrayAfterSplit = allCallStatesStrFromGetParam.split("=");
            bAnyVoiceCallActive = isAnyVoiceCallActiveBasedOnGetParamString(allCallStatesStrArrayAfterSplit[1]);
            // Seeds the vocoder state from the calls the platform already reports at construction
            // time.
            if(true == bAnyVoiceCallActive){
                setVocoderAvailability(false);
            }
            else {
                setVocoderAvailability(true);
            }

        }
        else if((true == isQCAudioManagerForConcurrencyAvailable(mContext)) && (true == isClientOptimized()))
        {
            YFLog.i(TAG, "YFMediaConcurrency: QCAudioManager Created Successfully. use QCAudioManager for Concurrency! " );
            setAvaialbleAudioManager(YFAudioManager.QC_AUDIO_MANAGER);
            useTelephonyBasedConcurrency();
            // bAnyVoiceCallActive is read only by the Enhanced activation path, so false here does
            // not affect dispatch.
            bAnyVoiceCallActive = false; //QC Audio Manager Based Concurrency is made for only Data Call Handling.
            // All call related handling is taken care by Telephony Manager Based Concurrency which is already done by calling useTelephonyBasedConcurrency() above
        }else{
            YFLog.d(TAG, "Enhanced Audio Manager And QCAudioManager not available! Use Telephony Based Concurrency.");
            // Unlike the Enhanced branch, neither this branch nor the QC branch writes a vocoder
            // state during construction.
            setAvaialbleAudioManager(YFAudioManager.REGULAR_AUDIO_MANAGER);
            useTelephonyBasedConcurrency();
            bAnyVoiceCallActive = false;
        }
    }

    /**
     * Builds QCAudioManager and its focus listener. NoClassDefFoundError is caught, so a device
     * without the library falls through to regular mode. The instances stay assigned even when the
     * API level check fails.
     */
    private boolean isQCAudioManagerForConcurrencyAvailable(Context context) {
        boolean bRet = false;
        try {
            //This creates the instance of QCAudioManager.
            mQCAudioManager = new QCAudioManager(context);
            mQCAudioFocusListener = new QCAudioFocusListener(mQCAudioManager);
        } catch (NoClassDefFoundError e) {
            YFLog.e(TAG,"Failed to create the instances of QCAudioManager and/or QCAudioFocusListener  : "+e.getMessage());
        }
        if(mQCAudioManager != null && mQCAudioFocusListener != null && isBuildVersionJBMR2()) {
            bRet = true;
        }
        return bRet;
    }

    /**
     * True only on API level 18 exactly, so later releases do not qualify for QC mode.
     */
    protected boolean isBuildVersionJBMR2() {
        return Build.VERSION.SDK_INT == BUILD_VERSION_CODES_JELLY_BEAN_MR2;
    }

    /**
     * Records availability in m_bVocAvailable and pushes the matching byte (1 for available, 0 for
     * unavailable) to OEMMediaConc.
     */
    protected void setVocoderAvailability(boolean bAvailable){
        m_bVocAvailable = bAvailable;
        if(m_bVocAvailable) {
            YFLog.i(TAG, "Voice Call is NOT active. setting Vocoder available...");
            concurency.setVocoderState( VocoderState_AVAILABLE);
        } else {
            YFLog.i(TAG, "Voice Call is active. setting Vocoder Unavailable...");
            concurency.setVocoderState( VocoderState_UNAVAILABLE);
        }
    }

    private void refreshCheckForAnyVoiceCallActiveIfNeeded() {
    }

    /**
     * Accepts only a non-null all_call_states=<value> string on KitKat or later, with the key
     * compared case-insensitively and exactly two parts after splitting on '='. "all_call_states="
     * splits to one part because String.split drops trailing empty strings, so it is rejected;
     * "a=b=c" gives three parts and is rejected too.
     */
    private boolean isEnhancedAudioManagerSupportedOnPlatform(String allCallStatesStrFromGetParam) {
        boolean bRet = false;
        if(allCallStatesStrFromGetParam != null) {
            String parsedStringArrayAfterSplit[] = allCallStatesStrFromGetParam.split("=");
            YFLog.i(TAG,"ALL_CALL_STATES_KEY getParameter value has "+ parsedStringArrayAfterSplit.length + " splits");
            if(parsedStringArrayAfterSplit.length == 2) {
                if (parsedStringArrayAfterSplit[0].equalsIgnoreCase(ALL_CALL_STATES_KEY)
                        && parsedStringArrayAfterSplit[1] != null && isBuildVersionKKOrGreater()) {
                    bRet = true;
                }
            }
        }
        return bRet;
    }

    protected boolean isBuildVersionKKOrGreater() {
        return YFUtility.isBuildVersionKKOrGreater();
    }

    /**
     *This function is to be used for only for test purposes.
     * @return true if Enhanced Audio Manager is available on the platform
     *
     */
    public boolean isEnhancedAudioManagerAvailableForTest(String allCallStatesStrFromGetParam) {
        return isEnhancedAudioManagerSupportedOnPlatform(allCallStatesStrFromGetParam);
    }

    /**
     * Reads the current call state before registering the listener, so the first
     * onCallStateChanged has a correct previous state to compare with.
     */
    protected void useTelephonyBasedConcurrency() {
        //get telephony manager
        TelephonyManager mTelephonyMgr = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);

        //get current state
        mTelephonyManagerCallState = mTelephonyMgr.getCallState();

        //Need to install Telephony listener
        mTelephonyMgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Splits the list on commas into vsid:state pairs and returns true at the first pair whose
     * state maps to CALL_STATE_ACTIVE. "1:1,2:2" gives INACTIVE then ACTIVE, so true; "1:5,2:3"
     * gives UNKNOWN (skipped) and HOLD, so false. An empty string gives one part without a colon,
     * which is logged, and the result is false.
     */
    protected boolean isAnyVoiceCallActiveBasedOnGetParamString(String allCallStatesStrArrayAfterSplit){
        //rightSideString is : vsid:call_status,vsid:call_status ..
        String rightSideStringArray[] = allCallStatesStrArrayAfterSplit.split(",");
        boolean bRet = false;

        for(String str : rightSideStringArray)
        {
            YFLog.i(TAG, "string after rightSideString split : "+str);
            String[] splitStr = str.split(":");
            if(splitStr.length == 2) {
                YFLog.i(TAG, "splitStr[0] is : " + splitStr[0]);
                YFLog.i(TAG, "splitStr[1] is : " + splitStr[1]);
                YFEnhancedAM_VoiceCallState callStateValue = getVoiceCallStateFromIndexString(splitStr[1]);
                YFLog.i(TAG, "call state value inside checkIfAnyVoiceCallActive is : " + callStateValue);
                if (callStateValue == YFEnhancedAM_VoiceCallState.CALL_STATE_UNKNOWN) {
                    YFLog.i(TAG, "call state value is unknown. try next value..");
                } else if (isAnyVoiceCallActiveBasedOnVoiceCallState(callStateValue)) {
                    YFLog.i(TAG, "call state value is active for VSID: " + splitStr[0] + ". break..");
                    bRet = true;
                    break;
                }
            }
            else {
                YFLog.e(TAG, "We are getting unexpected length : "+ splitStr.length +"of the string from getParameter for vsid : " + splitStr[0]);
            }
        }
        YFLog.i(TAG, "call state active? : " + bRet);
        return bRet;
    }

    /**
     * Possible Enhanced Audio Manager call state index values:
     * 0: CALL_STATE_INVALID
     * 1: CALL_STATE_INACTIVE
     * 2: CALL_STATE_ACTIVE
     * 3: CALL_STATE_HOLD
     * 4: CALL_STATE_LOCAL_HOLD
     * 5: CALL_STATE_UNKNOWN
     * Invalid or out of range indexes give CALL_STATE_UNKNOWN.
     */
    protected YFEnhancedAM_VoiceCallState getVoiceCallStateFromIndexString(String indexString) {
        mYFLogItems.YFMediaConcurrency_getVoiceCallStateFromIndexString_v0_NoDiag(indexString);
        YFEnhancedAM_VoiceCallState voiceCallStateValue = YFEnhancedAM_VoiceCallState.CALL_STATE_UNKNOWN;
        YFEnhancedAM_VoiceCallState values[] = null;
        int maxIndexValues = 0;
        // Maps the number by enum ordinal, so the order of YFEnhancedAM_VoiceCallState defines the
        // protocol; "2" gives CALL_STATE_ACTIVE, while "9", "-1" or "x" throw and leave
        // CALL_STATE_UNKNOWN.
        try {
            int index = Integer.parseInt(indexString);
            values = YFEnhancedAM_VoiceCallState.values();
            maxIndexValues = values.length;
            voiceCallStateValue = values[index];
        } catch(NumberFormatException nfe) {
            YFLog.e(TAG, "Call state value got number format exception : "+ nfe.getMessage());
        } catch(ArrayIndexOutOfBoundsException aiobe) {
            YFLog.e(TAG, "call State Value index:" +indexString+ " is not in range (0 - " +maxIndexValues+ ")"+": "+aiobe.getMessage());
        } catch (java.lang.NullPointerException npe) {
            YFLog.e(TAG, "null pointer exception for YFEnhancedAudioManagerState values: "+npe.getMessage());
        }

        // The logged ordinal for UNKNOWN is 5 both for index 5 and for a parse failure.
        mYFLogItems.YFMediaConcurrency_getVoiceCallStateFromIndexString_Result_v0_NoDiag(voiceCallStateValue.ordinal());
        return voiceCallStateValue;
    }


    /**
     * Returns a QCIErrorType ordinal. Alert resources succeed without posting a message, so they
     * never touch refCount; deactivation skips them the same way, which keeps the count balanced.
     */
    public int activateQChatStream(AudioResourceType arType)
    {
        YFLog.i(TAG, "activateQChatStream invoked.  thread="+Thread.currentThread().getName());
        mYFLogItems.YFMediaConcurrency_activateQChatStream_v0_NoDiag(arType.ordinal());
        // Null when no YPAudioResourceType matches; a null value fails both checks below and takes
        // the normal dispatch.
        YPAudioResourceType ypResource = getYPAudioResourceType(arType);
        if(ypResource!=null)
        {
            YFLog.i(TAG, "YPAudioResourceType is " + ypResource.toString());
        }
        if(ypResource == YPAudioResourceType.AR_TYPE_ALERT){
            // Always send success for SMV and not send any message to activate
            YFLog.i(TAG, "returning success for SMV...Always send success for this case ");
            return QCIErrorType.QCI_SUCCESS.ordinal();
        }

        // For non optimized clients, audio resource type AR_TYPE_AMR is rejected.
        if(ypResource == YPAudioResourceType.AR_TYPE_AMR) {
            if(!isClientOptimized()) {
                YFLog.i(TAG, "For Non Optimized client and Audio Resource type AMR returning failure !");
                return QCIErrorType.QCI_FAILED.ordinal();
            }
        }
        // Failure is the default; each branch below overwrites it.
        int nActivateQchatStreamRet = QCIErrorType.QCI_FAILED.ordinal();
        if(getAvailableAudioManager() == YFAudioManager.ENHANCED_AUDIO_MANAGER) {
            long beforeCallingActivateQchatStreamAdvanced = System.currentTimeMillis();
            nActivateQchatStreamRet = processActivateQChatStreamBasedOnEnhancedAudioManager(arType);
            YFLog.d(AUDIOPERFORMANCE_TAG, "ms to complete entire  processActivateQChatStreamBasedOnEnhancedAudioManager  " + (System.currentTimeMillis() - beforeCallingActivateQchatStreamAdvanced));
        } else if(getAvailableAudioManager() == YFAudioManager.QC_AUDIO_MANAGER) {
            long beforeCallingActivateQchatStreamAdvanced = System.currentTimeMillis();
            nActivateQchatStreamRet = processActivateQChatStreamBasedOnQCAudioManager(arType);
            YFLog.d(AUDIOPERFORMANCE_TAG, "ms to complete entire  processActivateQChatStreamBasedOnQCAudioManager  " + (System.currentTimeMillis() - beforeCallingActivateQchatStreamAdvanced));
        } else{
            nActivateQchatStreamRet = requestAudioFocusBasedOnDefaultAudioManager(arType);
        }

        YFLog.determineLogLevelAndLog(TAG, nActivateQchatStreamRet , " activateQChatStream " + ",  returning   ");
        mYFLogItems.YFMediaConcurrency_activateQChatStream_Result_v0_NoDiag(nActivateQchatStreamRet);
        return nActivateQchatStreamRet;
    }

    /**
     * Regular-mode activation. It requests transient focus on the routing manager's stream and
     * posts the activation only when focus is granted. If the post fails, focus is abandoned again
     * so it is not held without a counted activation. Any result other than granted returns
     * failure.
     */
    protected int requestAudioFocusBasedOnDefaultAudioManager(AudioResourceType arType) {
        int audioFocusRet = QCIErrorType.QCI_FAILED.ordinal();
        int iRet = mAudioMgr.requestAudioFocus(mAudioFocusListener, mAudioRoutingManager.getStreamBasedOnClientProperties(),
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        if(iRet ==  AudioManager.AUDIOFOCUS_REQUEST_FAILED){
            YFLog.e(TAG,"requestAudioFocus:  request failed");
            audioFocusRet = QCIErrorType.QCI_FAILED.ordinal();
        }
        else if(iRet == AudioManager.AUDIOFOCUS_REQUEST_GRANTED )
        {
            YFLog.i(TAG,"requestAudioFocus:  request granted");
            boolean bRet = sendMsgForActivateQChatStream(arType);
            if(bRet) {
                YFLog.i(TAG, "Sending Message to activate QChat Stream is Success! ");
                audioFocusRet = QCIErrorType.QCI_SUCCESS.ordinal();
            }else {
                YFLog.e(TAG, "Sending Message to activate QChat Stream is Failed! ");
                audioFocusRet = QCIErrorType.QCI_FAILED.ordinal();
                abandonAudioFocusBasedOnDefaultAudioMgr();
            }
        }
        return audioFocusRet;
    }

    /**
     * Carries the resource type as its ordinal in arg1, which handleMessage turns back with
     * values()[arg1]; returns whether the message was queued.
     */
    protected boolean sendMsgForActivateQChatStream(AudioResourceType arType) {
        Message msg = mHandler.obtainMessage();
        msg.what = YFMediaConcHandler.YF_MEDIA_CONC_ACTIVATE_QCHAT_STREAM;
        msg.arg1 = arType.ordinal();
        return  mHandler.sendMessage(msg);
    }

    /**
     * The result is only logged; callers continue either way.
     */
    protected void abandonAudioFocusBasedOnDefaultAudioMgr(){
        int iRet = mAudioMgr.abandonAudioFocus(mAudioFocusListener);
        if(iRet ==  AudioManager.AUDIOFOCUS_REQUEST_FAILED){
            YFLog.e(TAG,"abandonAudioFocus:  request failed");
        }
        else if(iRet == AudioManager.AUDIOFOCUS_REQUEST_GRANTED )
        {
            YFLog.i(TAG,"abandonAudioFocus:  request granted");
        }
    }

    /**
     * QC-mode activation on STREAM_VOICE_CALL. On grant it sets bQChatHasQCAudioFocus, posts the
     * activation and returns success even if the post is not queued. A failed request clears the
     * flag; any other result only logs and returns failure.
     */
    private int processActivateQChatStreamBasedOnQCAudioManager(AudioResourceType arType)
    {
        int iRet = mQCAudioManager.requestAudioFocus(mQCAudioFocusListener, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if(iRet ==  AudioManager.AUDIOFOCUS_REQUEST_FAILED){
            bQChatHasQCAudioFocus = false;
            YFLog.e(TAG, "QCAudioManager requestAudioFocus:  request failed,  returning FAILED = "+QCIErrorType.QCI_FAILED.ordinal());
            return QCIErrorType.QCI_FAILED.ordinal();
        }
        else if(iRet == AudioManager.AUDIOFOCUS_REQUEST_GRANTED )
        {
            bQChatHasQCAudioFocus = true;
            YFLog.i(TAG, "QCAudioManager requestAudioFocus:  request granted , free to cache,set");
            sendMsgForActivateQChatStream(arType);
            YFLog.i(TAG, "QCAudioManager requestAudioFocus:  request granted,  returning SUCCESS = "+QCIErrorType.QCI_SUCCESS.ordinal());
            return QCIErrorType.QCI_SUCCESS.ordinal();
        }else {
            YFLog.e(TAG,"QCAudioManager requestAudioFocus:  got other than AUDIOFOCUS_REQUEST_FAILED"+
                    " or AUDIOFOCUS_REQUEST_GRANTED"+"....value of iRet : "+iRet);
            return QCIErrorType.QCI_FAILED.ordinal();
        }
    }

    /**
     * Returns a QCIErrorType ordinal. Alert resources return success with no message, mirroring
     * activation.
     */
    public int deactivateQChatStream(AudioResourceType arType)
    {
        YFLog.i(TAG, "deactivateQChatStream invoked.  thread="+Thread.currentThread().getName());
        mYFLogItems.YFMediaConcurrency_deactivateQChatStream_v0_NoDiag(arType.ordinal());
        YPAudioResourceType ypResource = getYPAudioResourceType(arType);
        if(ypResource!=null)
            YFLog.i(TAG, "YPAudioResourceType is " + ypResource.toString());
        if(ypResource == YPAudioResourceType.AR_TYPE_ALERT){
            // Always send success for SMV and not send any message to deactivate
            YFLog.i(TAG, "returning success for SMV...Always send success for this case ");
            return QCIErrorType.QCI_SUCCESS.ordinal();
        }
        int deActivateQChatStreamRet = QCIErrorType.QCI_FAILED.ordinal();
        if(getAvailableAudioManager() == YFAudioManager.ENHANCED_AUDIO_MANAGER) {
            long beforeCallingProcessDeactivateQChatStreamAdvanced = System.currentTimeMillis();
            deActivateQChatStreamRet = processDeactivateQChatStreamBasedOnEnhancedAudioManager(arType);
            YFLog.d(AUDIOPERFORMANCE_TAG, "ms to complete entire  processDeactivateQChatStreamBasedOnEnhancedAudioManager  " + (System.currentTimeMillis() - beforeCallingProcessDeactivateQChatStreamAdvanced));
        }else if(getAvailableAudioManager() == YFAudioManager.QC_AUDIO_MANAGER){
            long beforeCallingProcessDeactivateQChatStreamAdvanced = System.currentTimeMillis();
            deActivateQChatStreamRet = processDeactivateQChatStreamBasedOnQCAudioManager(arType);
            YFLog.d(AUDIOPERFORMANCE_TAG, "ms to complete entire  processDeactivateQChatStreamBasedOnQCAudioManager  " + (System.currentTimeMillis() - beforeCallingProcessDeactivateQChatStreamAdvanced));
        } else{
            // Regular mode posts directly; focus is abandoned later in
            // processDeactivateQChatStream, once refCount reaches 0 outside a call.
            boolean bRet = sendMsgForDeactivateQChatStream(arType);
            if(bRet) {
                YFLog.i(TAG, "Sending Message to deactivate QChat Stream is Success! ");
                deActivateQChatStreamRet = QCIErrorType.QCI_SUCCESS.ordinal();
            } else {
                YFLog.e(TAG, "Sending Message to deactivate QChat Stream is Failed! ");
                deActivateQChatStreamRet = QCIErrorType.QCI_FAILED.ordinal();
            }
        }
        YFLog.determineLogLevelAndLog(TAG, deActivateQChatStreamRet , " deactivateQChatStream " + ",  returning  ");

        mYFLogItems.YFMediaConcurrency_deactivateQChatStream_Result_v0_NoDiag(deActivateQChatStreamRet);
        return deActivateQChatStreamRet;
    }

    /**
     * Same message layout as the activation message, with the deactivate code in what.
     */
    protected boolean sendMsgForDeactivateQChatStream(AudioResourceType arType) {
        Message msg = mHandler.obtainMessage();
        msg.what = YFMediaConcHandler.YF_MEDIA_CONC_DEACTIVATE_QCHAT_STREAM;
        msg.arg1 = arType.ordinal();
        return mHandler.sendMessage(msg);
    }

    /**
     * Abandons QC focus only if it was granted, then always clears the flag, posts the
     * deactivation and reports success whatever the abandon or post returned.
     */
    private int processDeactivateQChatStreamBasedOnQCAudioManager(AudioResourceType arType){
        if(bQChatHasQCAudioFocus){
            int iRet = mQCAudioManager.abandonAudioFocus(mQCAudioFocusListener);
            if(iRet ==  AudioManager.AUDIOFOCUS_REQUEST_FAILED){
                YFLog.e(TAG,"QCAudioManager abandonAudioFocus:  request failed ");
            }
            else if(iRet == AudioManager.AUDIOFOCUS_REQUEST_GRANTED )
            {
                YFLog.i(TAG,"QCAudioManager abandonAudioFocus:  request granted ");
            }
        }
        bQChatHasQCAudioFocus = false;
        sendMsgForDeactivateQChatStream(arType);
        return QCIErrorType.QCI_SUCCESS.ordinal();
    }
    /**
     * Enhanced-mode activation is refused while a voice call is active. Otherwise it requests
     * transient AudioManager focus on the routing manager's stream; on grant it sets the focus
     * flag and posts the activation.
     */
    private int processActivateQChatStreamBasedOnEnhancedAudioManager(AudioResourceType arType)
    {
        if(!bAnyVoiceCallActive) {
            int iRet = mAudioMgr.requestAudioFocus(mAudioFocusListener, mAudioRoutingManager.getStreamBasedOnClientProperties(),
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if(iRet ==  AudioManager.AUDIOFOCUS_REQUEST_FAILED){
                bQChatHasQCAudioFocus = false;
                YFLog.e(TAG, "EnhancedAudioManager requestAudioFocus:  request failed,  returning FAILED = "+QCIErrorType.QCI_FAILED.ordinal());
                return QCIErrorType.QCI_FAILED.ordinal();
            }
            else if(iRet == AudioManager.AUDIOFOCUS_REQUEST_GRANTED )
            {
                bQChatHasQCAudioFocus = true;
                YFLog.i(TAG, "EnhancedAudioManager requestAudioFocus:  request granted , free to cache,set");
                sendMsgForActivateQChatStream(arType);
                YFLog.i(TAG, "EnhancedAudioManager requestAudioFocus:  request granted,  returning SUCCESS = "+QCIErrorType.QCI_SUCCESS.ordinal());
                return QCIErrorType.QCI_SUCCESS.ordinal();
            }else {
                YFLog.e(TAG,"EnhancedAudioManager requestAudioFocus:  got other than AUDIOFOCUS_REQUEST_FAILED"+
                        " or AUDIOFOCUS_REQUEST_GRANTED"+"....value of iRet : "+iRet);
                return QCIErrorType.QCI_FAILED.ordinal();
            }
        } else {
            YFLog.e(TAG, "No Voice call is active ...value of bAnyVoiceCallActive  = "+bAnyVoiceCallActive);
            return QCIErrorType.QCI_FAILED.ordinal();
        }
    }
    /**
     * Runs on the main looper. The device is saved and the tone device set only for the first
     * outstanding activation outside a call. For example, two activations with no deactivation
     * between them select the device once and leave refCount at 2.
     */
    private void processActivateQChatStream(AudioResourceType arType)
    {
        mStreamQChatActive = true;

        YFAudioRoutingState state = mAudioRoutingManager.getState();
        YFLog.i(TAG, "processActivateQChatStream: refcount is: " + refCount);
        if(refCount != 0)
        {
            YFLog.i(TAG, "processActivateQChatStream: refcount(" + refCount + ") != 0. device selection already done.");
        } else if(state == YFAudioRoutingState.YF_INCALL) {
            YFLog.i(TAG, "processActivateQChatStream: already in call.  device selection already done.");
        } else {
            YFLog.i(TAG, "processActivateQChatStream: request audio focus.  do device selection (for tone)");
            mAudioRoutingManager.saveAudioDevice();
            mAudioRoutingManager.setAudioDeviceForTone();
        }

        // Incremented in every branch, including when selection was skipped, so each processed
        // deactivation has a count to decrement.
        refCount++;
    }

    /**
     * Serializes activation and deactivation processing on the main looper; the two codes below
     * are the message types it acts on, and any other is logged.
     */
    public class YFMediaConcHandler extends Handler
    {

        public static final int YF_MEDIA_CONC_ACTIVATE_QCHAT_STREAM   = 1;
        public static final int YF_MEDIA_CONC_DEACTIVATE_QCHAT_STREAM = 2;

        YFMediaConcHandler(Looper looper)
        {
            super(looper);
        }

        public void handleMessage(Message msg)
        {
            YFLog.i(TAG, "inside handleMessage ...");
            switch (msg.what)
            {
                case YF_MEDIA_CONC_ACTIVATE_QCHAT_STREAM:
                    // arg1 came from AudioResourceType.ordinal() in the send helpers, so the index
                    // is in range for those messages.
                    processActivateQChatStream(AudioResourceType.values()[msg.arg1]);
                    break;
                case YF_MEDIA_CONC_DEACTIVATE_QCHAT_STREAM:
                    processDeactivateQChatStream(AudioResourceType.values()[msg.arg1]);
                    break;
                default:
                    YFLog.e(TAG, "YFMediaConcHandler: Unknown msg");
            }
        }
    }

    /**
     * Decrements refCount. At 0 outside a call, it abandons focus (regular mode only, since the QC
     * and Enhanced paths abandon before posting) and restores the saved device. For example, 2 to
     * 1 keeps resources, and 1 to 0 during YF_INCALL keeps them too. mStreamQChatActive is cleared
     * on every call, even when refCount stays above 0.
     */
    public void processDeactivateQChatStream(AudioResourceType arType)
    {
        mStreamQChatActive = false;
        refCount--;

        YFAudioRoutingState state = mAudioRoutingManager.getState();
        if(refCount != 0)
        {
            YFLog.i(TAG, "processDeactivateQChatStream: resources still in use.  refCount="+refCount);
        }
        else if (state == YFAudioRoutingState.YF_INCALL)
        {
            YFLog.i(TAG, "processDeactivateQChatStream: refCount=0 while in call (this could happen if PIC wants to change vococder)  do not release resources yet");
        }
        else
        {
            YFLog.i(TAG, "processDeactivateQChatStream: qchat done with audio resources.  abandon audio focus.  release audio resources");
            if(getAvailableAudioManager() != YFAudioManager.ENHANCED_AUDIO_MANAGER &&
                    getAvailableAudioManager() != YFAudioManager.QC_AUDIO_MANAGER){
                abandonAudioFocusBasedOnDefaultAudioMgr();
            }
            mAudioRoutingManager.restoreAudioDevice();
        }
    }

    /**
     * Enhanced-mode deactivation, the AudioManager counterpart of the QC version. It abandons
     * focus only when the flag is set, then clears the flag, posts the deactivation and reports
     * success.
     */
    public int processDeactivateQChatStreamBasedOnEnhancedAudioManager(AudioResourceType arType){
        if(bQChatHasQCAudioFocus){
            int iRet = mAudioMgr.abandonAudioFocus(mAudioFocusListener);
            if(iRet ==  AudioManager.AUDIOFOCUS_REQUEST_FAILED){
                YFLog.e(TAG,"EnhancedAudioManager abandonAudioFocus:  request failed ");
            }
            else if(iRet == AudioManager.AUDIOFOCUS_REQUEST_GRANTED )
            {
                YFLog.i(TAG,"EnhancedAudioManager abandonAudioFocus:  request granted");
            }
        }
        bQChatHasQCAudioFocus = false;
        sendMsgForDeactivateQChatStream(arType);
        return QCIErrorType.QCI_SUCCESS.ordinal();
    }

    /**
     * Focus listener for QCAudioManager mode; a transient loss while telephony is OFFHOOK, or any
     * full loss, is handled as a voice call taking over.
     */
    public class QCAudioFocusListener extends QCAudioManager.QCOnAudioFocusChangeListener{

        public QCAudioFocusListener(QCAudioManager audioManager)
        {
            // The superclass is an inner class of QCAudioManager, so constructing it needs this
            // qualified super call on the enclosing instance.
            audioManager.super();
        }

        public void onAudioFocusChange(int focusChange)
        {
            YFLog.d(TAG, "QCOnAudioFocusChangeListener Received AudioFocus Event: " + focusChange);

            switch (focusChange)
            {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    YFLog.i(TAG, "QChat:QCOnAudioFocusChangeListener Received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    YFLog.d(TAG, "QChat:QCOnAudioFocusChangeListener Received AUDIOFOCUS_LOSS_TRANSIENT");
                    YPAudioRoutingDevice preDevice = mAudioRoutingManager.getCurrRoutingDeviceInMemory();
                    YFLog.d(TAG, "Previous Routing Device before AUDIOFOCUS_LOSS_TRANSIENT is...test :" + preDevice);

                    // Transient losses without an off-hook call are only logged, which leaves the
                    // focus flag and the vocoder state unchanged.
                    if(mTelephonyManagerCallState == TelephonyManager.CALL_STATE_OFFHOOK) {
                        handleActiveCSCallState();    
                        // Cleared only after handleActiveCSCallState, because abandonQCAudioFocus
                        // inside it abandons only while the flag is set.
                        bQChatHasQCAudioFocus = false;
                    } else{
                        YFLog.e(TAG, "Telephony manager call state is : "+mTelephonyManagerCallState);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    YFLog.d(TAG, "QChat:QCOnAudioFocusChangeListener Received AUDIOFOCUS_LOSS");
                    handleActiveCSCallState();
                    bQChatHasQCAudioFocus = false;
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    YFLog.i(TAG, "QChat:QCOnAudioFocusChangeListener received AUDIOFOCUS_GAIN "+focusChange);
                    YPAudioRoutingDevice currDevice;
                    currDevice = mAudioRoutingManager.getCurrRoutingDeviceInMemory();
                    YFLog.i(TAG, "Current Routing Device After AUDIOFOCUS_GAIN is :" +currDevice);
                    // A full gain is the only event in this listener that marks the vocoder
                    // available again; transient gains only log the device.
                    setVocoderAvailability(true);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    YFLog.i(TAG, "QChat:QCOnAudioFocusChangeListener received AUDIOFOCUS_GAIN_TRANSIENT "+focusChange);
                    YPAudioRoutingDevice currDeviceGTR = mAudioRoutingManager.getCurrRoutingDeviceInMemory();
                    YFLog.i(TAG, "Current Routing Device After AUDIOFOCUS_GAIN_TRANSIENT is :" +currDeviceGTR);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    YFLog.i(TAG, "QChat:QCOnAudioFocusChangeListener received AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK "+focusChange);
                    YPAudioRoutingDevice currDeviceGTMD = mAudioRoutingManager.getCurrRoutingDeviceInMemory();
                    YFLog.i(TAG, "Current Routing Device After AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK is :" + currDeviceGTMD);
                    break;
                default:
                    YFLog.e(TAG, "QChat:QCOnAudioFocusChangeListener Unknown audio focus change code");
            }
        }// end onAudioFocusChange

        /**
         * The vocoder is made unavailable first, then the QChat call is ended and routing
         * restored, then QC focus is abandoned.
         */
        protected void handleActiveCSCallState() {
            setVocoderAvailability(false);
            tearDownQchatCall();
            abandonQCAudioFocus();
        }

        /**
         * The abandon result is only logged.
         */
        protected void abandonQCAudioFocus() {
            if(bQChatHasQCAudioFocus){
                int iRet = mQCAudioManager.abandonAudioFocus(mQCAudioFocusListener);
                if(iRet ==  AudioManager.AUDIOFOCUS_REQUEST_FAILED){
                    YFLog.d(TAG,"QCAudioManager abandonAudioFocus:  request failed ");
                }
                else if(iRet == AudioManager.AUDIOFOCUS_REQUEST_GRANTED )
                {
                    YFLog.d(TAG,"QCAudioManager abandonAudioFocus:  request granted ");
                }
            }else {
                YFLog.e(TAG,"QChat:QCOnAudioFocusChangeListener : We should never be here !  , value of bQChatHasQCAudioFocus is : "+bQChatHasQCAudioFocus);
            }
        }

        /**
         * The same name that the AudioManager listener's toString returns in Enhanced mode.
         */
        public String getClientName() {
            return QCHAT_STREAM ;
        }
    }

    /**
     * AudioManager focus listener for the regular and Enhanced modes. Losses are only logged here,
     * because call handling comes from the telephony listener or the broadcast. Every kind of gain
     * re-applies the speakerphone when the remembered device is the speaker.
     */
    AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        public void onAudioFocusChange(int focusChange)
        {
            mYFLogItems.YFMediaConcurrency_onAudioFocusChange_v0_NoDiag(focusChange);
            YFLog.d(TAG, "AudioFocusChangeListener Received AudioFocus Event: " + focusChange);

            switch (focusChange)
            {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    YFLog.i(TAG, "QChat: Received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    YFLog.i(TAG, "QChat: Received AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    YFLog.i(TAG, "QChat: Received AUDIOFOCUS_LOSS");
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    YFLog.i(TAG, "QChat: received AUDIOFOCUS_GAIN ");
                    YFMediaConcurrency.this.ensuringCorrectAudioRoutingDevice();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    YFLog.i(TAG, "QChat:QCOnAudioFocusChangeListener received AUDIOFOCUS_GAIN_TRANSIENT "+focusChange);
                    YFMediaConcurrency.this.ensuringCorrectAudioRoutingDevice();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    YFLog.i(TAG, "QChat:QCOnAudioFocusChangeListener received AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK "+focusChange);
                    YFMediaConcurrency.this.ensuringCorrectAudioRoutingDevice();
                    break;
                default:
                    YFLog.e(TAG, "QChat: Unknown audio focus change code");
            }
        }
        // Returns QCHAT in Enhanced mode and the default object string otherwise.
        @Override
        public String toString() {
            if(YFMediaConcurrency.this.getAvailableAudioManager() == YFAudioManager.ENHANCED_AUDIO_MANAGER){
                YFLog.d(TAG, "inside toString ...returning QCHAT");
                return QCHAT_STREAM ;
            }else {
                YFLog.d(TAG, "inside toString...returning default : " + super.toString());
                return super.toString();
            }
        }
    };


    /* Audio focus gain can change the routing device. If the routing device kept in memory
     * is the speaker, make sure the speaker phone is switched on again.
     */
    public void ensuringCorrectAudioRoutingDevice() {

        YPAudioRoutingDevice currDevice = mAudioRoutingManager.getCurrRoutingDeviceInMemory();
        YFLog.i(TAG, "Current Device in the Memory is :"+currDevice);
        // Only turns the speaker on; with any other remembered device, the speakerphone setting is
        // left as it is, even if it is on.
        if(currDevice == YPAudioRoutingDevice.SPEAKER) {
            if(!mAudioMgr.isSpeakerphoneOn()){
                YFLog.i(TAG, "Setting the Speaker Phone On...");
                mAudioMgr.setSpeakerphoneOn(true);
            } else {
                YFLog.i(TAG, "Speaker Phone is already On... ");
            }
        } else {
            YFLog.i(TAG,"No need to setSpeakerPhone On...");
        }
    }


    /**
     * Registered by useTelephonyBasedConcurrency. It switches on the previous state and then
     * checks the new one, so each case is a transition. The stored state is updated at the end in
     * every mode, including Enhanced, where nothing else happens.
     */
    public PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        public void onCallStateChanged(int state, String incomingNumber) {

            YFLog.i(TAG, "onCallStateChanged- state: "+ state + " incomingNumber: "+ incomingNumber);
            if(getAvailableAudioManager()!=YFAudioManager.ENHANCED_AUDIO_MANAGER){
                mYFLogItems.YFMediaConcurrency_onCallStateChanged_v0_NoDiag(state,mTelephonyManagerCallState,incomingNumber);

                switch(mTelephonyManagerCallState)
                {
                    case TelephonyManager.CALL_STATE_IDLE:
                        if( state == TelephonyManager.CALL_STATE_RINGING )
                        {
                            //incoming CS call
                            //we do nothing here, because we will get TelephonyManager.CALL_STATE_OFFHOOK after we
                            //receive a CS call, and before that we should set voc state to available.

                            YFLog.i(TAG, "Incoming CS Call. Still Ringing - Do nothing");
                        }
                        else if( state == TelephonyManager.CALL_STATE_OFFHOOK )
                        {
                            //outgoing CS call
                            YFLog.i(TAG, "Outgoing CS Call.  Set voc UNAVAIL for QChat.");
                            setVocoderAvailability(false);

                            // Outgoing call: the saved device is restored before the QChat call is
                            // ended.
                            if(mStreamQChatActive == true)
                            {
                                YFLog.i(TAG, "Route to the pref device(since outgoing CS call started)");
                                mAudioRoutingManager.restoreAudioDevice();
                                mSetDeviceForVoiceCall = true;
                                endCurrentQChatCall();
                            }
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        if( state == TelephonyManager.CALL_STATE_IDLE )
                        {
                            // Incoming call rejected or missed. After 500 ms on a Timer thread,
                            // not the main thread, the vocoder byte is written straight to
                            // OEMMediaConc, so m_bVocAvailable is not updated. The speakerphone is
                            // then re-applied, and cancel ends the timer's thread after this
                            // single run.
                            final Timer t = new Timer();
                            int delay = 500; // TODO - what should be this timer value ??
                            YFLog.i(TAG, "Reject incoming CS call.  Start timer (" + delay + "ms) before Setting voc = AVAIL for QChat");
                            t.schedule(new TimerTask()
                            {
                                public void run()
                                {
                                    YFLog.i(TAG, "Timer expired.  Set mode to IN_CALL.  Set vocoder = AVAILABLE for QChat.");
                                    concurency.setVocoderState( VocoderState_AVAILABLE);
                                    YFMediaConcurrency.this.ensuringCorrectAudioRoutingDevice();
                                    t.cancel();
                                }
                            }, delay);
                        }
                        else if( state == TelephonyManager.CALL_STATE_OFFHOOK )
                        {
                            YFLog.i(TAG, "Accept incoming CS call.");
                            setVocoderAvailability(false);

                            // Unlike the outgoing case, the QChat call is ended here before the
                            // device is restored.
                            if(mStreamQChatActive == true)
                            {
                                endCurrentQChatCall();
                                mAudioRoutingManager.restoreAudioDevice();
                            }
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        if( state == TelephonyManager.CALL_STATE_IDLE)
                        {
                            YFLog.i(TAG, "End CS call.  Set voc AVAIL for Qchat.");
                            // Call ended: the vocoder byte is written directly, again without
                            // updating m_bVocAvailable, and a history sync may follow.
                            concurency.setVocoderState( VocoderState_AVAILABLE);
                            startMediaShareNetworkHistorySync();
                        }
                        break;
                    default:
                        YFLog.e(TAG, "onCallStateChanged:  Unknown current call state = " + mTelephonyManagerCallState);
                }
            }
            else
                YFLog.i(TAG, "EnhancedAudiomanager  is in use for Concurrency, ignore call state cb.");

            // Stored last, so the switch above always sees the state from before this callback.
            mTelephonyManagerCallState = state;
        }
    };

    /**
     * Start media share network history sync.
     * Only done when the service is connected on a CDMA2000 or HDR network.
     */
    protected void startMediaShareNetworkHistorySync()
    {
        // stateComplete is given null; a disconnected service or any other network mode does
        // nothing.
        if (RegManager.getInstance().isServiceConnected()) {
            QCINetworkInformationType networkInfo = RegManager.getInstance().getNetworkInformation();
            if (QCINetworkInformationType.QCI_NET_MODE_CDMA2000 == networkInfo ||
                    QCINetworkInformationType.QCI_NET_MODE_HDR == networkInfo) {
                YFLog.i(TAG, "Network history sync after CS call end");
                YFCore.getInstance().getNetworkHistoryManager().stateComplete(null);
            }
        }
    }

    /**
     * Ends whatever call YFCurrentCallInfo reports. Full-duplex voice entries go through the
     * instant call manager with the calling app's package name; all others go through the PTT call
     * manager. Both are keyed by firstItemIdHandle, and errors are logged, not returned.
     */
    private void endCurrentQChatCall()
    {
        YFLog.i(TAG, "endCurrentQChatCall");
        YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
        if (null == transCall) {
            YFLog.e(TAG, "No active call found ");
            return ;
        }
        else
        {
            YFLog.i(TAG, "Ending the QChat Call");
            YFPttCallManager manager = YFCore.getInstance().getPttCallManager();
            YPHistoryData.YPType type = transCall.historyEntry.getType();
            if (type == YPHistoryData.YPType.YP_FULL_DUPLEX_VOICE)
            {
                YFCallManager callmanager = YFCore.getInstance().getCallManager();
                String pkgName = YFUtility.getCallingAppPackageName( YFCore.getInstance().getApplicationContext());
                int err = callmanager.endVoipCall(pkgName,transCall.firstItemIdHandle);
                YFLog.determineLogLevelAndLog(TAG, err, "Calling End Instant Call returned - ");
            }
            else
            {
                int err = manager.endPttCall(transCall.firstItemIdHandle);
                YFLog.determineLogLevelAndLog(TAG, err, "Calling End PTT Call returned - ");
            }
        }
    }

    /**
     * Registers this object for the audio-state broadcast handled by onReceive; the constructor
     * calls it only in Enhanced mode.
     */
    public void registerEnhancedAudioManager_RIL_Intent(Context context) {
        IntentFilter intent = new IntentFilter();
        intent.addAction(ACTION_AUDIO_STATE_CHANGED);
        context.registerReceiver(this, intent);
    }

    /**
     * Concurrency modes, listed in the order the constructor tries them.
     */
    public static enum YFAudioManager {
        ENHANCED_AUDIO_MANAGER,
        QC_AUDIO_MANAGER,
        REGULAR_AUDIO_MANAGER;
    }
    /**
     * Order matters, because getVoiceCallStateFromIndexString maps numbers by ordinal; reordering
     * or inserting values changes how platform strings are read.
     */
    public static enum YFEnhancedAM_VoiceCallState
    {
        CALL_STATE_INVALID,
        CALL_STATE_INACTIVE,
        CALL_STATE_ACTIVE,
        CALL_STATE_HOLD,
        CALL_STATE_LOCAL_HOLD,
        CALL_STATE_UNKNOWN
    }

    private void setAvaialbleAudioManager(YFAudioManager value) {
        availableAudioManager = value;
    }
    /**
     * Logs the mode ordinal on each read, so every dispatch adds a log item.
     */
    private YFAudioManager getAvailableAudioManager() {
        mYFLogItems.YFMediaConcurrency_getAvailableAudioManager_v0_NoDiag(availableAudioManager.ordinal());
        return availableAudioManager;
    }

    /**
     * Handles Enhanced-mode call state. UNKNOWN, including malformed data, leaves all state
     * unchanged. An active call makes the vocoder unavailable, ends any QChat call after restoring
     * routing, and abandons focus before clearing the flag. Any other known state, such as
     * inactive, hold or invalid, makes the vocoder available.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        YFLog.i(TAG, "inside enhanced audio manager's RIL's onReceive...of YFMediaConcurrency for action: "+action);
        if (action.equals(ACTION_AUDIO_STATE_CHANGED)) {
            byte buffer[] = intent.getByteArrayExtra(AUDIO_STATE_CHANGED_DATA);
            if (buffer != null) {
                // Decoded with the platform default charset.
                String stringFromAudioStateChangedData = new String(buffer);
                YFEnhancedAM_VoiceCallState voiceCallStateValue = voiceCallStateValueFromAudioStateChangedIntent(stringFromAudioStateChangedData);
                if(voiceCallStateValue != YFEnhancedAM_VoiceCallState.CALL_STATE_UNKNOWN) {
                    bAnyVoiceCallActive = isAnyVoiceCallActiveBasedOnVoiceCallState(voiceCallStateValue);
                    if (bAnyVoiceCallActive) {
                        setVocoderAvailability(false);

                        tearDownQchatCall();

                        // Must run before the flag is cleared, because it abandons only while
                        // bQChatHasQCAudioFocus is set.
                        abandonfocusIfRequired();
                        bQChatHasQCAudioFocus = false;
                    } else {
                        YFLog.d(TAG, " No Voice Call is Active !  ");
                        setVocoderAvailability(true);
                    }
                } else {
                    YFLog.e(TAG, "voice call state value returned from intent is  : "+ voiceCallStateValue.name());
                }
            } else {
                YFLog.e(TAG, "Extra from Audio State Changed is garbage !....buffer  is: "+buffer);
            }

        }else{
            YFLog.e(TAG, "Unexpected intent action: "+action);
        }
    }

    /**
     * Example: "a=b;call_state=2" splits on ';' into two parts, and the second splits into
     * "call_state" and "2", giving CALL_STATE_ACTIVE. Any other number of ';' parts, or a key
     * other than call_state, gives UNKNOWN.
     */
    protected YFEnhancedAM_VoiceCallState voiceCallStateValueFromAudioStateChangedIntent(String stringFromAudioStateChangedData) {
        YFEnhancedAM_VoiceCallState voiceCallStateValue = YFEnhancedAM_VoiceCallState.CALL_STATE_UNKNOWN;
        //the stringFromAudioStateChangedData is expected to be of the form
        //"<key>=<value>;call_state=<index>"
        YFLog.i(TAG, "stringFromAudioStateChangedData is : "+stringFromAudioStateChangedData);
        String[] audioStateChangedDataSplitedStringArray = stringFromAudioStateChangedData.split(";");
        if(audioStateChangedDataSplitedStringArray.length == 2 && audioStateChangedDataSplitedStringArray[1] != null) {
            String callStateKeyValue = audioStateChangedDataSplitedStringArray[1];
            //callStateKeyValue is expected to be "call_state=<index>"
            String[] callStateStringArrayAfterSplit = callStateKeyValue.split("=");
            if(callStateStringArrayAfterSplit.length == 2 && callStateStringArrayAfterSplit[0].equalsIgnoreCase(CALL_STATE_KEY)) {
                voiceCallStateValue = getVoiceCallStateFromIndexString(callStateStringArrayAfterSplit[1]);
            }
        }
        YFLog.i(TAG, "Call state Value: "+voiceCallStateValue);
        return voiceCallStateValue;
    }
    /**
     * Only CALL_STATE_ACTIVE counts as active; HOLD and LOCAL_HOLD count as not active.
     */
    protected boolean isAnyVoiceCallActiveBasedOnVoiceCallState(YFEnhancedAM_VoiceCallState value) {
        boolean bRet = false;
        YFLog.i(TAG,"value  of callstate is : "+value);
        if(value == YFEnhancedAM_VoiceCallState.CALL_STATE_ACTIVE) {
            YFLog.i(TAG,"Voice Call is Active !");
            bRet = true;
        } else {
            YFLog.i(TAG,"Voice Call is not Active ! ");
            bRet = false;
        }
        return bRet;
    }

    /**
     * Abandons AudioManager focus only while the flag is set and only logs the result.
     */
    protected void abandonfocusIfRequired(){
        if(bQChatHasQCAudioFocus){
            int iRet = mAudioMgr.abandonAudioFocus(mAudioFocusListener);
            if(iRet ==  AudioManager.AUDIOFOCUS_REQUEST_FAILED){
                YFLog.e(TAG,"EnhancedAudioManager abandonAudioFocus:  request failed ");
            } else if(iRet == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                YFLog.i(TAG,"EnhancedAudioManager abandonAudioFocus:  request granted ");           
            }
        }else {
            YFLog.d(TAG,"bQChatHasQCAudioFocus inside onReceive is : "+bQChatHasQCAudioFocus);
        }
    }

    /**
     * Does nothing unless a QChat stream is active; routing is restored before the call is ended,
     * then the active flag is cleared, while refCount is left unchanged.
     */
    protected void tearDownQchatCall() {

        if(mStreamQChatActive) {
            YFLog.d(TAG,"Restore the Audio Device settings...");
            mAudioRoutingManager.restoreAudioDevice();
            endCurrentQChatCall();
            mStreamQChatActive = false;
        }
    }

    /**
     * Reads the provisioning boolean with the key shown; false keeps Enhanced mode off whatever
     * the platform supports.
     */
    protected boolean isEnhancedAudioManagerApplicable() {
        boolean bRet = ADKProv.getProvBoolean("3066");
        return (bRet);
    }

    /**
     * Linear search matching each YPAudioResourceType's getYPResourceType() against the ordinal;
     * returns null when none matches.
     */
    YPAudioResourceType getYPAudioResourceType(AudioResourceType resource){
        for(YPAudioResourceType restype: YPAudioResourceType.values()){
            if(restype.getYPResourceType() == resource.ordinal()){
              return restype;
            }
        }
         return null;
    }

    /**
     * Reads ClientConfig twice, once for the log and once for the result.
     */
    public boolean isClientOptimized() {
        YFLog.d(TAG, "Client Optimized : " +ClientConfig.getInstance().isClientOptimized());
        return ClientConfig.getInstance().isClientOptimized();
    }
}
