package com.qualcomm.yagatta.core.diag;

import android.os.Bundle;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Mirrors each Mediashare API request and its result twice: as readable text through YFLog, and as
 * a packed binary diag record. Requests and results use consecutive log item IDs, requests even
 * and results odd (getPreferences 6276/6277, sendData 6278/6279, up to sendAudio 6286/6287).
 */
public class YFLogItem
{
    /**
     * Binary records are skipped while this is null; text logging does not depend on it.
     */
    private YFDiagManager mDiagMgr = null;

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
}
