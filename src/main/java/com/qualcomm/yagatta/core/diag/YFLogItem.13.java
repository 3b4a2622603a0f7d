package com.qualcomm.yagatta.core.diag;

import android.os.Bundle;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.mediashare.IYPDownloadProgressListener;
import com.qualcomm.yagatta.api.mediashare.YPLocation;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Diagnostic log items: each method prints a message and, when diag is enabled,
 * writes it to the diag manager.
 */
public class YFLogItem {

    /**
     * Stays null unless assigned elsewhere in the class. While it is null, every method below
     * still writes its text log but skips the binary diag item.
     */
    private YFDiagManager mDiagMgr = null;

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
}
