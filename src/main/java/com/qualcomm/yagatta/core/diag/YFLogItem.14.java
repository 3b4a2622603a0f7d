package com.qualcomm.yagatta.core.diag;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.mediashare.IYPUploadProgressListener;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;

/**
 * Each public method turns one mediashare API call or event into a text block in the log and, when
 * diagnostics are enabled, a packed binary record. Every method follows the same pattern: header
 * line, one line per field, footer, then the binary record. Both paths keep the fields in the same
 * order.
 */
public class YFLogItem 
{
	/**
	 * While this is null, every method still writes the text lines but skips the binary record,
	 * because of the null test in each guard.
	 */
	private YFDiagManager mDiagMgr = null;
		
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
}
