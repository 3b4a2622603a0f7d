package com.qualcomm.yagatta.core.diag;

import android.os.Bundle;
import com.qualcomm.yagatta.api.ptt.audiorouting.YFToneAction;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingDevice;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Writes one diagnostic message for each audio routing, system or provisioning API call, result or
 * event. Every method does two things in order. First it prints a text block through YFLog. Then
 * it packs the same fields into a byte buffer and hands it to mDiagMgr.writeLogItem, but only when
 * provisioning flag "3061" is true, mDiagMgr is set and the diag status code is not 2. The text
 * block is printed even when the packed form is skipped.
 */
public class YFLogItem {
    /**
     * While this is null, every method still prints its text block but never packs or writes
     * anything.
     */
    private YFDiagManager mDiagMgr = null;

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
}
