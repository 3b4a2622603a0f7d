package com.qualcomm.yagatta.core.diag;

import android.os.Bundle;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Writes one diagnostic record for each PTT call event and for each service API call and result.
 * Every method does two things in the same order. First it prints a framed text block through
 * YFLog. Then, if the diag gate is open, it packs a binary payload and hands it to mDiagMgr under
 * a fixed item type. Each payload is read by its item type, so keep the pack calls in each method
 * in their current order.
 */
public class YFLogItem  {

    /**
     * This field gates all binary output. While it is null, every method only prints its text
     * block and returns.
     */
    private YFDiagManager mDiagMgr = null;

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
}
