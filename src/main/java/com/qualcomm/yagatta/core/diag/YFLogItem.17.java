package com.qualcomm.yagatta.core.diag;

import android.os.Bundle;
import com.qualcomm.yagatta.api.common.YPParcelableBoolean;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingDevice;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Holds one method per diag record ID, 6402 to 6420, in request and _Result pairs. Each method
 * writes a text dump through YFLog and, when the gate allows, a binary record through mDiagMgr.
 * All exceptions are caught inside each method, so none of these methods throws to its caller.
 */
public class YFLogItem {

	/**
	 * This field starts null. While it stays null, every method still writes its text log but
	 * skips the binary record, because each gate tests it before use.
	 */
	private YFDiagManager mDiagMgr = null;
	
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
    
}
