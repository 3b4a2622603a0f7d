package com.qualcomm.yagatta.core.diag;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/*
 * Diagnostic logging methods that print a message's fields and, when diagnostics
 * are enabled, pack them into a buffer and write them as a log item.
 */
public class YFLogItem {
   
   /**
    * While this is null, every method below still prints its message but skips packing and writing
    * the log item.
    */
   private YFDiagManager            mDiagMgr             = null;
   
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
   
}
