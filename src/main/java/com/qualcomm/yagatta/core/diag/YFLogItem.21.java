package com.qualcomm.yagatta.core.diag;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;

/**
 * Diagnostic logger. Each method prints a framed block of text: a header carrying
 * YFClientProperties.version, a "Type:" line, one line per argument, and an end marker. Methods
 * without the _NoDiag suffix may also pack the same arguments into a binary record and pass it to
 * mDiagMgr. No method throws, because each body catches Exception.
 */
public class YFLogItem {
    /**
     * Starts null. Every binary write path tests it first, so while it stays null only the text
     * lines are produced.
     */
    private YFDiagManager mDiagMgr = null;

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


}
