/*
 * Serves the media share binder API for client apps: sending text, raw data, locations, files,
 * instant data and requests, resending failed items, downloading and cancelling large payloads,
 * and reading or storing per-app download preferences. Most entry points follow one pattern: log
 * the call, reject early when a configuration or link check fails, resolve the calling package to
 * an app id, validate inputs and targets, then hand off to the shared media share manager and map
 * any failure to an integer status code. Downloads go through a shared queue that downloadMedia
 * fills and one worker thread per call drains, and results reach the client through the registered
 * download listener. Cancelling moves the item back to download pending in the history store
 * before the HTTP cancel runs on its own thread.
 */
package com.qualcomm.yagatta.core.mediashare;

import android.os.Bundle;
import android.os.RemoteException;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.mediashare.IYPDownloadProgressListener;
import com.qualcomm.yagatta.api.mediashare.IYPMediaShare;
import com.qualcomm.yagatta.api.mediashare.IYPUploadProgressListener;
import com.qualcomm.yagatta.api.mediashare.YPLocation;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.common.YFDownloadPrefs;
import com.qualcomm.yagatta.core.common.YFEnumAppDownloadMode;
import com.qualcomm.yagatta.core.datamanager.YFConversationManager;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.mediashare.receipt.YFReceiptUtility;
import com.qualcomm.yagatta.core.mediashare.receiver.YFMediaShareLargePayloadDownloader;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Binder implementation of the media share API.
 **/
public class YFMediaShareImpl extends IYPMediaShare.Stub
{
	/**
	 * Log tag passed to every YFLog call and also to the self-address filter in
	 * validateAddressList.
	 */
	public static final String TAG = "YFMediaShareImpl";

	/**
	 * Upper bound on metadata length, applied by both sendDataInternal and validateAndSendFile;
	 * null metadata is allowed. Because sendRequest passes the request type as metadata, this
	 * limit also caps request types.
	 */
	private static final int META_DATA_MAX_LENGTH = 256;
	/**
	 * Provisioning manager fetched once in the constructor; its 4.x-only and HTTP link checks gate
	 * most entry points. validateAndSendFile fetches its own reference from the core instead of
	 * using this field.
	 */
	private ADKProv adkProv = null;
	/**
	 * Snapshot of one accepted download, built by downloadMedia on the calling thread and consumed
	 * by handleDownload on a worker thread, so the worker uses the package name, app id, URL and
	 * MIME type captured at request time.
	 */
	protected class YFDownloadRequest
	{
		protected String pkgName = null;
		protected int appId = 0;
		protected long itemId = 0;
		protected String url = null;
		protected String mime = null;

		public YFDownloadRequest(String pkgName, int appId, long itemId, String url, String mime)
		{
			this.pkgName = pkgName;
			this.appId = appId;
			this.itemId = itemId;
			this.url = url;
			this.mime = mime;
		}

		/**
		 * Used only for the verbose log line written when a worker takes a request off the queue.
		 */
		public String toString()
		{
			return "[itemid: " + this.itemId + " appid: " + this.appId + " application: " + this.pkgName + " URL: " + this.url + " mime: " + this.mime + "]";
		}
	};


	// media share manager
	private YFMediaShareManager mMediaShareManager = null;
	/**
	 * Diagnostic logger; each API method records its arguments on entry and its status on exit
	 * through it.
	 */
	private YFLogItem mYFLogItems = null;

	// queue of all pending download requests
	private Vector<YFDownloadRequest> mPendingDownloadVector = new Vector<YFMediaShareImpl.YFDownloadRequest>();

	/**
	 * Performs the HTTP-level cancel for cancelDownload and is used only from the cancel thread.
	 */
	private YFMediaShareDelegate delegate=new YFMediaShareDelegate();

	/**
	 * Pulls the manager, provisioning manager and log singleton from the core, so the core must be
	 * set up before this binder is created; the methods below use these fields directly.
	 */
	public YFMediaShareImpl()
	{
		super();
		this.mMediaShareManager = YFCore.getInstance().getMediaShareManager();
		adkProv = YFCore.getInstance().getADKProvManager();
		this.mYFLogItems = YFLogItem.getInstance();
	}

	@Override
	public int getLargePayloadThreshold() throws RemoteException
	{
		this.mYFLogItems.YPMediashare_API_getLargePayloadThreshold_v0();
		// In a 4.x-only configuration 1013 is returned in place of a threshold; otherwise the
		// threshold is the manager's current MTU.
		if(adkProv.isServerVersion_4_x_ONLY_Supported())
		{
			YFLog.e(TAG, "This is 4x configuration");
			return 1013;
		}
		int thresholdValue = this.mMediaShareManager.getMTU();
		this.mYFLogItems.YPMediashare_API_getLargePayloadThreshold_Result_v0(thresholdValue);
		return thresholdValue;
	}

	@Override
	public int getMaxPayloadSize() throws RemoteException {

		this.mYFLogItems.YPMediashare_API_getMaxPayloadSize_v0();
		if(adkProv.isServerVersion_4_x_ONLY_Supported())
		{
			YFLog.e(TAG, "This is 4x configuration");
			return 1013;
		}
		// Unlike the threshold, the maximum comes from a static utility rather than from the
		// manager instance.
		int thresholdValue = YFMediaShareUtility.getMaxPayloadSize();
		this.mYFLogItems.YPMediashare_API_getMaxPayloadSize_Result_v0(thresholdValue);
		return thresholdValue;
	}


	/**
	 * sets the download preferences for this application.<br>
	 * Preferences explained in a Bundle.<br>
	 *
	 * @param bundle
	 *            a bundle that stores the keys of the preferences and the associated values
	 *
	 * @return 0 on success<br>
	 *         > 1000 on error
	 */
	@Override
	public int setPreferences(Bundle bundle) throws RemoteException
	{
		this.mYFLogItems.YPMediashare_API_setPreferences_v0(bundle);
		int status = 0;
		try
		{

			// The configuration check comes before any argument check, so a 4.x-only setup returns
			// 1013 even for a null bundle.
			if(adkProv.isServerVersion_4_x_ONLY_Supported())
			{
				throw new YFException(1013, "This is a 4x configuration!");
			}

			// A null bundle and an empty bundle both end as IllegalArgumentException, which the
			// first catch turns into 1005.
			Validator.notNull(bundle, "Bundle");	/*throws IllegalArgumentException*/
			if (bundle.isEmpty())
			{
				throw new IllegalArgumentException("Bundle is Empty");
			}

			String packageName = getApplicationPackageName();
			int appId = getApplicationId(packageName);
			// Every caller of getApplicationId treats -1 as an unregistered package; here that
			// gives 1003.
			if (appId == -1)
			{
				throw new YFException(1003, packageName + " is not registered with YF");
			}

			YFLog.v(TAG, "calling application's id: " + appId);

			// Download preferences are written before the read receipt flag, so if the first step
			// throws, the read receipt key in the same bundle is never applied.
			setDownloadPreferences(bundle, appId);
			setReadReceiptFeatureEnabledPreference(appId,bundle);

		} catch (IllegalArgumentException e)
		{
			// Argument failures from the validator or the empty-bundle check map to 1005.
			status = 1005;
		}
		catch (YFException e)
		{
			status = e.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, "" + e.getMessage());
		}
		catch (YFRuntimeException e)
		{
			// Runtime exceptions from setDownloadPreferences carry their own code: 1001 when no
			// preferences are stored, 1005 for a missing threshold, or the nonzero status of the
			// write.
			status = e.getErrorCode();
		}
		catch (Exception e)
		{
			// Any other exception becomes the generic 1001.
			status = 1001;
		}

		this.mYFLogItems.YPMediashare_API_setPreferences_Result_v0(status);
		return status;
	}

	/**
	 * gets the download preferences for this application.<br>
	 * filled preferences values are put in the passed bundle. <br>
	 *
	 * @param prefsBundle
	 *            bundle will be filled with download preferences values based on specific keys if key exists.<br>
	 *            if key is not present, it means its not set.
	 *
	 * @return 0 on success<br>
	 *         > 1000 on error
	 */
	@Override
	public int getPreferences(Bundle prefsBundle) throws RemoteException
	{
		this.mYFLogItems.YPMediashare_API_getPreferences_v0();
		int status = 0;
		try {

			if(adkProv.isServerVersion_4_x_ONLY_Supported())
			{
				throw new YFException(1013, "This is 4x configuration");
			}

			// Only null is rejected here; an empty bundle is expected because this method fills
			// it.
			Validator.notNull(prefsBundle, "Bundle");	/*throws IllegalArgumentException*/

			String packageName = getApplicationPackageName();
			int appId = getApplicationId(packageName);
			if (appId == -1)
			{
				throw new YFException(1003, packageName + " is not registered with YF");
			}
			YFLog.v(TAG, "calling application's id: " + appId);

			// If no download preferences are stored for the app, this step adds nothing and the
			// status stays 0; the read receipt flag is still added.
			addDownloadPreferencesToBundle(appId, prefsBundle);
			addReadReceiptFeatureEnabledPreferenceToBundle(appId, prefsBundle);


		} catch (IllegalArgumentException e)
		{
			status = 1005;
		}
		catch (YFException e)
		{
			status = e.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, "" + e.getMessage());
		}
		catch (YFRuntimeException e)
		{
			status = e.getErrorCode();
		}
		catch (Exception e)
		{
			status = 1001;
		}

		// The result log receives the filled bundle along with the status.
		this.mYFLogItems.YPMediashare_API_getPreferences_Result_v0(status, prefsBundle);
		return status;
	}

	@Override
	public int sendData(YPTarget target, String msgData, String mimeType, Bundle options, YPTTLInfo ttl, List<YPParcelableLong> itemIds) throws RemoteException
	{
		// The item id count is read before and after the send because the list is passed down to
		// the manager and may change size during the call; the second count goes into the result
		// log.
		int count = 0;
		if (itemIds != null)
			count = itemIds.size();
		this.mYFLogItems.YPMediashare_API_sendData_v0(target, msgData, mimeType, options, ttl, count, itemIds);
		// Raw data carries no metadata, and true requests a new history entry, which requires the
		// caller's item list to be empty.
		int iRet = sendDataInternal(target, msgData, null, mimeType, options, ttl, itemIds, true);
		if (itemIds != null)
			count = itemIds.size();
		this.mYFLogItems.YPMediashare_API_sendData_Result_v0(iRet, count, itemIds);
		return iRet;
	}

	/**
	 * Shared validation for embedded sends. bMakeDBEntry is true for new sends, which must pass an
	 * empty item list, and false for retries, which arrive with the list already holding the
	 * original id. Returns 1013, 1003, 1008, a code from validateAddressList, 1005 for any
	 * validator failure, or the manager's status.
	 */
	private int sendDataInternal(YPTarget users, String data, String metaData, String mimeType, Bundle options, YPTTLInfo ttl, List<YPParcelableLong> itemIds, boolean bMakeDBEntry)
	{
		// This check runs before any validation, so a 4.x-only setup returns 1013 whatever the
		// arguments.
		if(adkProv.isServerVersion_4_x_ONLY_Supported())
		{
			YFLog.e(TAG, "["+YFClientProperties.version+"] This is a 4x configuration!");
			return 1013;
		}
		// check to see if package name is not already registered with YF

		String pkgName = getApplicationPackageName();
		YFLog.i(TAG, "["+YFClientProperties.version+"] sendData: called from " + pkgName);

		try
		{
			Validator.notNull(users, "target");	
			Validator.notNullAndEmpty(data, "msgData");			
			Validator.notNull(itemIds, "itemIds");			
			// Validate meta data
			Validator.eitherNullOrNotTooLong(metaData, "metadata", META_DATA_MAX_LENGTH);
			// if the List exists, it should be empty
			if(bMakeDBEntry)
				Validator.equals(itemIds.isEmpty(), true, "itemIDs List not empty");

			// A missing TTL is replaced by a default one, which still has to pass the policy check
			// below; only policy 1 is accepted, any other policy fails the validator and the
			// method returns 1005.
			if (ttl == null)
				ttl = new YPTTLInfo();
			Validator.equals(ttl.policy, (byte) 1, "YPTTLInfo.policy");

			// Registration is checked only after the arguments, so an unregistered app passing bad
			// arguments sees 1005 rather than 1003.
			int appId = getApplicationId(pkgName);
			if (appId == -1)
			{
				YFLog.e(TAG, pkgName + " is not registered with YF");
				return 1003;
			}

			YFLog.v(TAG, "calling application's id: " + appId);

			// check to see if targets are valid
			YFAddressList addressList = null;
			// The inner catch turns a target rejected by the address list into 1008 before the
			// outer catch could map it to 1005.
			try
			{
				addressList = new YFAddressList(users);
			}
			catch (IllegalArgumentException e)
			{
				return 1008;
			}
			// Returns 0 or the first failing code from validateAddressList, which is passed
			// straight back to the caller.
			int validateValue = validateAddressList(addressList, appId);
			if(0 != validateValue)
				return validateValue;

			int ret = sendEmbeddedData(pkgName, addressList, data, metaData, ttl, mimeType, itemIds, YFMediaShareRequest.MediaShareRequestType.NORMAL,bMakeDBEntry);
			YFLog.i(TAG, "sendData: returned " + ret);
			return ret;
		}
		catch (IllegalArgumentException e)
		{
			YFLog.e(TAG, e.getMessage());
			return 1005;
		}
	}

	/**
	 * Sends a text message as embedded data.
	 *
	 * @return 0 on success<br>
	 *         > 1000 on error
	 * @throws RemoteException
	 */
	@Override
	public int sendText(YPTarget target, String msgText, String metadata, Bundle options, YPTTLInfo ttl, List<YPParcelableLong> itemIds) throws RemoteException
	{

		int ret = 1001;
		final String MIME_TYPE = "text/plain";

		int count = 0;
		if (itemIds != null)
			count = itemIds.size();
		this.mYFLogItems.YPMediashare_API_sendText_v0(target, msgText, metadata, options, ttl, count, itemIds);

		try
		{
			// The null check comes before the configuration check, so a null text returns 1005
			// even in a 4.x-only setup.
			try
			{
				Validator.notNull(msgText, "msgText");
			}
			catch (IllegalArgumentException e)
			{
				throw new YFException(1005, e.getMessage());
			}

			if(adkProv.isServerVersion_4_x_ONLY_Supported())
			{
				throw new YFException(1013, "This is a 4x configuration!");
			}

			// check to see if package name is not already registered with YF
			String pkgName = getApplicationPackageName();
			YFLog.i(TAG, "["+YFClientProperties.version+"] sendText: called from " + pkgName);


			byte[] utf8EncodedText = null;

			try
			{
				// The size limit counts UTF-8 bytes, not characters: "héllo" has 5 characters but
				// 6 bytes, because é takes two bytes.
				utf8EncodedText = msgText.getBytes("UTF-8");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
				throw new YFException(1001, "UTF-8 is not supported");
			}
			YFLog.v(TAG, "message's UTF-8 bytes len: " + utf8EncodedText.length);
			// The byte limit is a provisioned integer read on each call rather than a constant.
			int maxTextSizeSupported = ADKProv.getProvInt("3016");
			// Only a length above the limit fails, with 3001: with a limit of 160, a 160-byte text
			// passes and a 161-byte text is refused.
			if (utf8EncodedText.length > maxTextSizeSupported)
			{
				throw new YFException(3001, "Text msg length " + msgText.length() + " exceeds maximum allowed length " + maxTextSizeSupported);
			}

			//send data as embedded data
			ret = sendDataInternal(target, msgText, metadata, MIME_TYPE, options, ttl, itemIds,true);

		}
		catch (YFException e)
		{
			ret = e.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, ret, "" + e.getMessage());
		}

		// Recounted after the send for the result log, as in sendData.
		count = 0;
		if (itemIds != null)
			count = itemIds.size();
		this.mYFLogItems.YPMediashare_API_sendText_Result_v0(ret, count, itemIds);
		return ret;
	}

	/**
	 * Thin protected hook over the manager's sendData; a subclass can override it to replace the
	 * actual embedded send.
	 */
	protected int sendEmbeddedData(String pkgName, YFAddressList addressList, String data, String metaData, YPTTLInfo ttl, String mimeType, List<YPParcelableLong> itemIds,YFMediaShareRequest.MediaShareRequestType mediaShareReqType,boolean bMakeDBEntry)
	{

		return this.mMediaShareManager.sendData(pkgName, addressList, data,metaData, ttl, mimeType, itemIds,YFMediaShareRequest.MediaShareRequestType.NORMAL,bMakeDBEntry);
	}

	/**
	 * Protected hook over the manager's sendFile, used by validateAndSendFile for uploads from a
	 * file path.
	 */
	protected int sendExternalData(String pkgName, YFAddressList addressList, String data, String metaData, YPTTLInfo ttl, String mimeType, List<YPParcelableLong> itemIds,boolean bMakeDBEntry)
	{
		return this.mMediaShareManager.sendFile(pkgName, addressList, data,metaData, ttl, mimeType, itemIds,bMakeDBEntry);
	}

	/**
	 * Checks a target list for one app: the caller's own address is filtered out, then at least
	 * one and at most getMaxUsersAllowed addresses must remain, and a conversation target must
	 * belong to the app.
	 */
	private int validateAddressList(YFAddressList addressList , int appId)
	{
		ArrayList<YPAddress> addresses = addressList.cloneAddresses();
		List<YPAddress> filteredAddressesForPIC = YFUtility.removeSelfAddress(addresses, TAG);
		int numAddresses = filteredAddressesForPIC.size();

		// Example: a target of the caller plus three others with a limit of 3 leaves 3 addresses
		// and passes; a target naming only the caller leaves 0 and gives 1008; four others with a
		// limit of 3 gives 1016.
		if (numAddresses == 0)
		{
			YFLog.e(TAG, "Invalid target specified");
			return 1008;
		}
		else if (numAddresses > getMaxUsersAllowed())
		{
			YFLog.e(TAG, "Maximum target users exceeded");
			return 1016;
		}
		else if ( addressList.isConversation() )
		{
			// A conversation target passes only if the conversation manager reports its id as
			// owned by this app id; otherwise the result is 1020.
			YFConversationManager conversationManager = YFCore.getInstance().getConversationManager();
			long conversationId = addressList.getAppConversationId();
			if (!conversationManager.doesConversationIdBelongToCallingApp( conversationId , appId))
			{
				YFLog.e(TAG, "Conversation id does not belong to this app");
				return 1020;
			}
		}
		return 0;
	}

	@Override
	public int sendPicture(YPTarget target, String filePath, String mimeType, String metadata, Bundle options, YPTTLInfo ttl, List<YPParcelableLong> itemIds) throws RemoteException
	{
		int count = 0;
		if (itemIds != null)
			count = itemIds.size();
		this.mYFLogItems.YPMediashare_API_sendPicture_v0(target, filePath, mimeType, metadata, options, ttl, count, itemIds);
		// Pictures, audio, video and plain files all go through validateAndSendFile with a new
		// history entry; which API was used does not change the checks applied to the MIME type.
		int iRet = validateAndSendFile(target, filePath, mimeType, metadata, ttl, itemIds,true);
		if (itemIds != null)
			count = itemIds.size();
		this.mYFLogItems.YPMediashare_API_sendPicture_Result_v0(iRet, count, itemIds);
		return iRet;
	}
	@Override
	public int sendAudio(YPTarget users, String filePath, String mimeType, String metadata, Bundle options, YPTTLInfo ttl, List<YPParcelableLong> itemIds) throws RemoteException
	{
		int count = 0;
		if (itemIds != null)
			count = itemIds.size();
		this.mYFLogItems.YPMediashare_API_sendAudio_v0(users, filePath, mimeType, metadata, options, ttl, count, itemIds);
		int iRet = validateAndSendFile(users, filePath, mimeType, metadata, ttl, itemIds,true);
		if (itemIds != null)
			count = itemIds.size();
		this.mYFLogItems.YPMediashare_API_sendAudio_Result_v0(iRet, count, itemIds);
		return iRet;
	}

	/*
	 * Resends a failed outgoing media share using the data, ttl and peer stored in its history entry.
	 */
	@Override
	public int sendRetry(long itemId)
	{
		YFLog.i(TAG, "enter sendRetry API , itemId=" + itemId);
		int retCode = 1001;

		this.mYFLogItems.YPMediashare_API_sendRetry_v0(itemId);
		YFTransactionHistoryEntry entry = null;
		YPTTLInfo ttlinfo = null;

		try
		{
			// Retry is gated on the HTTP link; the 4.x-only check is applied only later, inside
			// sendDataInternal, on the embedded branches.
			if( !adkProv.isHttpLinkWithWfeAvailable() )
			{
				throw new YFException( 1013 , "Feature is not supported" );
			}

			// check to see if package name is not already registered with YF
			String pkgName = getApplicationPackageName();
			YFLog.i(TAG, "sendRetry: called from " + pkgName);
			int appId = getApplicationId(pkgName);
			if (appId == -1)
			{
				throw new YFException(1003, pkgName + " is not registered with YF");
			}
			// Initialization is checked before readiness, so a service that is not initialized
			// reports 1021 rather than 1047.
			if( !this.isServiceInitialized() )
			{
				throw new YFException( 1021, "Service is not initialized yet." );
			}
			if(!this.isServiceReady())
			{
				throw new YFException( 1047, "Service is not ready yet." );
			}
			// proceed only if the entry is a failed outgoing data share of this app
			entry = getHistoryEntryDetails(itemId);
			// The entry must belong to the caller and be a failed outgoing data share; a wrong
			// owner gives 1020, and each later mismatch gives 1006.
			if( entry.getApplicationId() != appId )
			{
				throw new YFException( 1020 , "itemid " + itemId + " does not belong to " + pkgName );
			}
			if( entry.getType() != YPHistoryData.YPType.YP_DATA_SHARE )
			{
				throw new YFException( 1006 , "itemid " + itemId + " doesnt belong to media share" );
			}

			if( entry.getStatus() != YPHistoryData.YPStatus.YP_FAILED )
			{
				throw new YFException( 1006 , "itemid " + itemId + " doesnt have status as YP_FAILED" );
			}
			if( entry.getDirection() != YPHistoryData.YPDirection.YP_DIRECTION_OUTGOING )
			{
				throw new YFException( 1006 , "itemid " + itemId + " doesnt belong to outgoing direction" );
			}
			// if all fine, then send the data, ttl, peerlist mentioned in the entry.
			boolean bLargeMediaShare = false;
			// The stored data field decides how to resend: if it names an existing file the item
			// is treated as a large payload, otherwise it is the original embedded data.
			String filePath = entry.getData();
			if( filePath == null || filePath.equals("") )
			{
				throw new YFException( 1005 , "itemid " + itemId + " data filed is null" );
			}
			else
			{
				try
				{	
					// A missing file makes fileExists throw; that is only logged, because a value
					// that is not a file path means the item is resent as embedded data.
					Validator.fileExists(filePath, filePath+" does not exist");
					bLargeMediaShare = true;
				}
				catch (IllegalArgumentException e)
				{
					YFLog.e(TAG, e.getMessage());
				}
			}

			// Only the first stored peer address is used as the retry target, rebuilt as a user
			// address.
			YPAddress targetAddr = new YPAddress(entry.getPeerAddressList().get(0), YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
			YPTarget target = new YPTarget(targetAddr);
			// A stored TTL string is parsed back into a YPTTLInfo; a missing or empty one falls
			// back to the default.
			if( entry.getTtl() != null && !entry.getTtl().equals("") )
			{
				ttlinfo = new YPTTLInfo(entry.getTtl());
			}
			else
			{
				ttlinfo = new YPTTLInfo();
			}
			// The list is prefilled with the original item id and passed with bMakeDBEntry false,
			// which skips the empty-list check in both send helpers, so the existing id travels
			// with the send instead of an empty list.
			List<YPParcelableLong > itemIds= new ArrayList<YPParcelableLong>();
			YPParcelableLong parcelableItemId = new YPParcelableLong(itemId);			
			boolean bMakeDBEntry = false;

			itemIds.add(parcelableItemId);//filling in the item id here
			// Three cases: embedded data resends the stored text; a large payload that already has
			// an upload URL resends only that URL as embedded data; a large payload with no URL is
			// uploaded again from its file.
			if (!bLargeMediaShare)
			{
				retCode = sendDataInternal( target, entry.getData(), entry.getAppMetaData(), entry.getMimeType(), null, ttlinfo,itemIds,bMakeDBEntry);
			}
			else if (entry.getLargePayloadUrl() != null && !entry.getLargePayloadUrl().equals(""))
			{
				retCode = sendDataInternal( target, entry.getLargePayloadUrl(), entry.getAppMetaData(), entry.getMimeType(), null, ttlinfo,itemIds,bMakeDBEntry);
			}
			else
			{
				//send data will require a validate file in this case
				retCode = validateAndSendFile( target, entry.getData(), entry.getMimeType(), entry.getAppMetaData(), ttlinfo,itemIds,bMakeDBEntry);
			}

		}
		catch ( YFException e )
		{
			retCode = e.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, retCode, "" + e.getMessage());
		}

		this.mYFLogItems.YPMediashare_API_sendRetry_Result_v0(retCode);
		return retCode;
	}

	/**
	 * Shared path for file sends and file retries. It needs both the HTTP link flag and a web
	 * server URL before any argument is checked, and either failure gives 1013. Unlike
	 * sendDataInternal it also requires an active account.
	 */
	private int validateAndSendFile(YPTarget users, String filePath, String mimeType, String metaData, YPTTLInfo ttl, List<YPParcelableLong> itemIds,boolean bMakeDBEntry)
	{

		ADKProv prov = YFCore.getInstance().getADKProvManager();
		if( !prov.isHttpLinkWithWfeAvailable() )
		{
			return  1013;
		}

		String baseUrl = YFUtility.getWebServerUrlAndPort();
		if(baseUrl == null)
		{
			YFLog.i(TAG, "PTX WFE is not present. Large mediashare is disabled.");
			return 1013;
		}
		try
		{
			Validator.notNull(users, "users");
			Validator.notNullAndEmpty(filePath, "filePath");
			// The file must exist at call time, and this is checked before registration or account
			// state.
			Validator.fileExists(filePath, filePath+" does not exist");
			Validator.notNullAndEmpty(mimeType, "mimeType");
			// If the List exists, it should be empty
			Validator.notNull(itemIds,"itemIds");
			if(bMakeDBEntry)
				Validator.equals(itemIds.isEmpty(), true, "itemIDs List not empty");
			// Validate Metadata
			Validator.eitherNullOrNotTooLong(metaData, "metadata", META_DATA_MAX_LENGTH);
			if (ttl == null)
				ttl = new YPTTLInfo();
			Validator.equals(ttl.policy, (byte) 1, "YPTTLInfo.policy");

			String pkgName = getApplicationPackageName();
			YFLog.i(TAG, "send: called from " + pkgName);

			int appId = getApplicationId(pkgName);
			if (appId == -1)
			{
				YFLog.e(TAG, pkgName + " is not registered with YF");
				return 1003;
			}
			// The account check follows the registration check, so an unregistered app gets 1003
			// even when the account is inactive; an inactive account gives 1043.
			if (!YFUserAccountUtility.isAccountActive())
			{
				YFLog.e(TAG, "account is not yet activated with YF - try again later");
				return 1043;
			}

			YFLog.v(TAG, "calling application's id: " + appId);

			// check to see if targets are valid
			YFAddressList addressList = null;
			try
			{
				addressList = new YFAddressList(users);
			}
			catch (IllegalArgumentException e)
			{
				return 1008;
			}
			int validateValue = validateAddressList(addressList, appId);
			if(0 != validateValue)
				return validateValue;

			// Returns the manager's sendFile status unchanged.
			int ret = sendExternalData(pkgName, addressList, filePath, metaData, ttl, mimeType, itemIds, bMakeDBEntry);
			YFLog.i(TAG, "sendFile: returned " + ret);
			return ret;
		}
		catch (IllegalArgumentException e)
		{
			YFLog.e(TAG, e.getMessage());
			return 1005;
		}
	}



	@Override
	public int sendVideo(YPTarget users, String filePath, String mimeType, String metadata, Bundle options, YPTTLInfo ttl, List<YPParcelableLong> itemIds) throws RemoteException
	{
		int count = 0;
		if (itemIds != null)
			count = itemIds.size();
		this.mYFLogItems.YPMediashare_API_sendVideo_v0(users, filePath, mimeType, metadata, options, ttl, count, itemIds);
		int returnStatus = validateAndSendFile(users, filePath, mimeType, metadata, ttl, itemIds,true);
		if (itemIds != null)
			count = itemIds.size();
		this.mYFLogItems.YPMediashare_API_sendVideo_Result_v0(returnStatus, count, itemIds);
		return returnStatus;
	}

	@Override
	public int sendLocation(YPTarget users, YPLocation location, String metadata, Bundle options, YPTTLInfo ttl, List<YPParcelableLong> itemIds) throws RemoteException
	{
		final String MIME_TYPE = "application/yagatta-location/";
		int count = 0;
		if (itemIds != null)
			count = itemIds.size();
		this.mYFLogItems.YPMediashare_API_sendLocation_v0(users, location, metadata, options, ttl, count, itemIds);

		int retCode = 1001;

		try
		{
			if(adkProv.isServerVersion_4_x_ONLY_Supported())
			{
				throw new YFException(1013,"This is a 4x configuration!");
			}

			// A null location is refused here because the payload below is built from
			// location.toString().
			if (null == location)
			{
				throw new YFException(1005, "location is null");
			}

			//send data as embedded data
			retCode = sendDataInternal(users, location.toString(), metadata, MIME_TYPE, options, ttl, itemIds,true);

		}
		catch (YFException e)
		{
			retCode = e.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, retCode, "" + e.getMessage());
		}

		count = 0;
		if (itemIds != null)
			count = itemIds.size();
		this.mYFLogItems.YPMediashare_API_sendLocation_Result_v0(retCode, count, itemIds);
		return retCode;
	}

	@Override
	public int sendInstantData(YPTarget target, String data, Bundle options, String mimeType) throws RemoteException
	{
		this.mYFLogItems.YPMediashare_API_sendInstantData_v0(target, data, options, mimeType);
		int returnStatus = 1001;

		try
		{
			if(adkProv.isServerVersion_4_x_ONLY_Supported())
			{
				throw new YFException(1013,"This is a 4x configuration!");
			}

			// check to see if package name is not already registered with YF
			String pkgName = getApplicationPackageName();
			YFLog.i(TAG, "["+YFClientProperties.version+"] sendInstantData: called from " + pkgName);

			// Argument failures are rethrown as YFException with code 1005 so that the single
			// catch below reports them.
			try
			{
				Validator.notNull(target, "target");	/*throws IllegalArgumentException*/
				Validator.notNullAndEmpty(data, "data");				/*throws IllegalArgumentException*/
				Validator.notNullAndEmpty(mimeType, "mimeType");		/*throws IllegalArgumentException*/
			} catch (IllegalArgumentException e)
			{
				throw new YFException(1005, e.getMessage());
			}

			YFLog.i(TAG, "sendInstantData: called with data = " + data);
			// The caller's MIME type becomes a parameter of a fixed instant-data type, so
			// "text/plain" is sent as that type followed by ";mimeType=text/plain".
			mimeType = "application/yagatta-instant-data;mimeType=" + mimeType;

			returnStatus = validateAndSendInstantData(target, data, options, mimeType, YFMediaShareRequest.MediaShareRequestType.INSTANT);
		}
		catch (YFException e)
		{
			returnStatus = e.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, returnStatus, "" + e.getMessage());
		}

		this.mYFLogItems.YPMediashare_API_sendInstantData_Result_v0(returnStatus);
		return returnStatus;
	}

	/**
	 * Final checks and send for instant data and activity feedback. Unlike the regular sends it
	 * requires a connected service, returning 1012 otherwise, and sends empty metadata with a TTL
	 * built from 0, a fresh item list and bMakeDBEntry false.
	 */
	private int validateAndSendInstantData(  YPTarget target, String data, Bundle options, String mimeType, YFMediaShareRequest.MediaShareRequestType reqType )
	{
		YFLog.i(TAG, "validateAndSendInstantData: called");
		// check to see if targets are valid
		YFAddressList addressList = null;
		try
		{
			addressList = new YFAddressList(target);
		}
		catch (IllegalArgumentException e)
		{
			return 1008;
		}

		// check to see if package name is not already registered with YF
		String pkgName = getApplicationPackageName();
		int appId = getApplicationId(pkgName);

		// The address check uses the app id as looked up, before the -1 check below, so a target
		// failure is reported ahead of a missing registration.
		int validateValue = validateAddressList(addressList, appId);
		if(0 != validateValue)
			return validateValue;

		if (appId == -1)
		{
			YFLog.e(TAG, pkgName + " is not registered with YF");
			return 1003;
		}

		if( !YFServiceManager.getInstance().isServiceConnected() )
		{
			YFLog.e(TAG, "Cannot send instant data as service is not online");
			return 1012;
		}

		YFLog.v(TAG, "calling application's id: " + appId);

		// The list is created locally and never returned, so any ids the manager adds are not
		// visible to the client.
		ArrayList<YPParcelableLong> itemIds = new ArrayList<YPParcelableLong>();

		int ret = this.mMediaShareManager.sendData(pkgName, addressList, data, "" , new YPTTLInfo(0), mimeType, itemIds, reqType,false);
		YFLog.i(TAG, "validateAndSendInstantData: returned " + ret);
		return ret;
	}

	@Override
	public int sendActivityFeedback(YPTarget target, byte activity, Bundle options) throws RemoteException
	{
		int returnStatus = 1001;

		this.mYFLogItems.YPMediashare_API_sendActivityFeedback_v0(target, activity, options);

		try
		{
			if(adkProv.isServerVersion_4_x_ONLY_Supported())
			{
				throw new YFException(1013,"This is a 4x configuration!");
			}

			// check to see if package name is not already registered with YF
			String pkgName = getApplicationPackageName();
			YFLog.i(TAG, "["+YFClientProperties.version+"]sendActivityFeedback: called from = " + pkgName);

			try {
				Validator.notNull(target, "target");	/*throws IllegalArgumentException*/
				Validator.notNull(activity, "activity");	/*throws IllegalArgumentException*/
			} catch (IllegalArgumentException e)
			{
				throw new YFException(1005, e.getMessage());
			}
			// The activity code is sent as a one-byte payload, turned into a String with the
			// platform default charset.
			byte data[] = new byte[	1];
			data[0] = activity;

			YFLog.i(TAG, "sendActivityFeedback: called with data = " + data);

			// Feedback reuses the instant-data path but with the NORMAL request type and a fixed
			// feedback MIME type.
			returnStatus = validateAndSendInstantData(target, new String(data), options, "application/yagatta-activityfeedback", YFMediaShareRequest.MediaShareRequestType.NORMAL);
		}
		catch (YFException e)
		{
			returnStatus = e.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, returnStatus, "" + e.getMessage());
		}

		this.mYFLogItems.YPMediashare_API_sendActivityFeedback_Result_v0(returnStatus);

		return returnStatus;
	}

	/**
	 * downloads the media share item with the mentioned id
	 *
	 * @param itemId
	 *            long based id of the history item
	 * @throws RemoteException
	 * @return 0 on success<br>
	 *         > 1000 on error
	 */
	@Override
	public int downloadMedia(long itemId) throws RemoteException
	{
		this.mYFLogItems.YPMediashare_API_downloadMedia_v0(itemId);
		int retErr = 1001;

		try
		{
			if( !adkProv.isHttpLinkWithWfeAvailable() )
			{
				throw new YFException( 1013 , "Feature is not supported" );
			}

			// check to see if package name is not already registered with YF
			String pkgName = getApplicationPackageName();
			YFLog.i(TAG, "downloadMedia: called from " + pkgName);

			int appId = getApplicationId(pkgName);
			if (appId == -1)
			{
				throw new YFException(1003, pkgName + " is not registered with YF");
			}
			if( !this.isServiceInitialized() )
			{
				throw new YFException( 1021, "Service is not initialized yet." );
			}
			if(!this.isServiceReady())
			{
				throw new YFException( 1047, "Service is not ready yet." );
			}
			// validate the item
			YFTransactionHistoryEntry entry = getHistoryEntryDetails(itemId);
			if( entry.getApplicationId() != appId )
			{
				throw new YFException( 1020, "itemid " + itemId + " does not belong to " + pkgName );
			}
			// Items already downloaded give 3016 and items being downloaded give 3017; other
			// statuses, including download pending after a cancel, proceed.
			if (entry.getStatus() == YPHistoryData.YPStatus.YP_SUCCESS)
			{
				throw new YFException(3016, "itemid " + itemId + " is already downloaded");
			}
			if (entry.getStatus() == YPHistoryData.YPStatus.YP_DOWNLOADING)
			{
				throw new YFException(3017, "itemid " + itemId + " is already being downloaded");
			}
			// Only items with a stored large payload URL can be downloaded; otherwise the result
			// is 1006.
			String url = entry.getLargePayloadUrl();
			if (url == null || url.equals(""))
			{
				throw new YFException(1006, "no download URL found for itemid " + itemId);
			}

			if (appId == -1)
			{
				throw new YFException(1003, pkgName + " is not registered with YF");
			}
			String mime = entry.getMimeType();
			/*
			* check that enough space is available for the data
			*/
			YFDownloadPrefs downloadPrefs = YFAppOwnershipUtility.getDownloadPrefs(appId);
			if (downloadPrefs == null)
			{
				throw new YFException(1001, "Download prefs is null!!!!");
			}
			// Free space is measured at the app's configured download path and compared with the
			// size recorded in the history entry: a 5,000,000-byte item with 4,000,000 bytes free
			// gives 1049, while equal sizes are allowed.
			long spaceAvailable = YFUtility.getBytesAvailable(downloadPrefs.getDownloadPath());
			if(entry.getDataSize() > spaceAvailable)
			{
				throw new YFException(1049, "No memory. Content is "+ entry.getDataSize()+ " and available space is " + spaceAvailable );
			}

			// enqueue this download request and process it on a worker thread
			addRequestToDownloadQueue(new YFDownloadRequest(pkgName, appId, itemId, url, mime));

			// Each accepted call queues one request and starts one worker thread, and that thread
			// takes the oldest queued request, not necessarily the one just added.
			new Thread(new Runnable()
			{
				public void run() { handleDownload(); }
			}, "mediashare_downloader").start();

			// 0 means the download was queued, not finished; the outcome reaches the client
			// through the download listener.
			retErr = 0;

		}
		catch (YFException e)
		{
			retErr = e.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, retErr, "" + e.getMessage());
		}

		this.mYFLogItems.YPMediashare_API_downloadMedia_Result_v0(retErr);
		return retErr;
	}

	/**
	 * Protected wrapper over the utility lookup; it is declared to throw YFException, which the
	 * API methods turn into their status codes.
	 */
	protected YFTransactionHistoryEntry getHistoryEntryDetails(long itemId) throws YFException
	{
		return YFMediaShareUtility.getHistoryEntryDetails(itemId);
	}

	/**
	 * Worker body: takes the oldest request, downloads its URL into the app's download directory
	 * with a progress handler, and on success marks the item as downloading. Any failure,
	 * including missing preferences or a nonzero download status, ends in onDownloadComplete with
	 * the status, which stays 1001 if the download never ran.
	 */
	protected void handleDownload()
	{
		// Guards against a worker finding no request left in the queue.
		if (isDownloadQueueEmpty())
		{
			YFLog.v(TAG, "download queue is empty");
			return;
		}
		YFDownloadRequest request = removeRequestFromDownloadQueue();

		YFLog.v(TAG, "download request " + request.toString());
		IYPDownloadProgressListener listener = this.mMediaShareManager.getDownloadProgressListener();
		int status = 1001;
		try
		{
			String url = request.url;

			YFDownloadPrefs downloadPrefs = YFAppOwnershipUtility.getDownloadPrefs(request.appId);
			if (downloadPrefs == null)
				throw new Exception("Download prefs is null!!!!");

			String filePath = downloadPrefs.getDownloadPath();

			YFTransactionHistoryEntry historyEntry = getHistoryEntryDetails(request.itemId);
			// The total size comes from the history entry and stays 0 when the lookup returns
			// null; the progress handler gets it along with the app id, item id and the client's
			// listener.
			int totalSize = 0;
			if( historyEntry != null )
			{
				totalSize = historyEntry.getDataSize();
			}
			YFLargePayloadProgressHandler downloadListener = new YFLargePayloadProgressHandler(request.appId,request.itemId, listener,totalSize);
			// The status is the downloader's return value, and 0 is the only value treated as
			// success.
			status = download(url, filePath, request.appId, downloadListener);

			if (status != 0)
			{
				throw new Exception("failed to download media. itemid " + request.itemId + "err; " + status);
			}
			else
			{
				// update the userdata db status as downloading
				int iRet = YFMediaShareUtility.updateMediaShareStatus(request.itemId, YPHistoryData.YPStatus.YP_DOWNLOADING,
						0, 0);
				// A failed status update is only logged; it does not report the download as
				// failed.
				if (iRet != 0)
					YFLog.e(TAG, "update item status as downloading resulted in error : " + iRet);
			}
		}
		catch (Exception e)
		{
			YFLog.e(TAG, "Exception " + e.getMessage());

			e.printStackTrace();
			try
			{
				if (listener != null)
				{
					// The listener is read once before the try, so the failure goes to whichever
					// listener was registered when the worker started.
					listener.onDownloadComplete(request.itemId, status);
				}
			} catch (RemoteException re)
			{
				// A RemoteException here means the client's binder is gone, so the failure cannot
				// be delivered and is only logged.
				YFLog.e(TAG, request.pkgName + " process has died");
			}
		}
	}

	/**
	 * cancels the download of the media share item with the mentioned id<br>
	 * once cancelled, download can be retried using downloadMedia API
	 *
	 * @param itemId
	 *            long based id of the history item
	 * @return 0 on success<br>
	 *         > 1000 on error
	 */
	@Override
	public int cancelDownload(long itemId)
	{
		this.mYFLogItems.YPMediashare_API_cancelDownload_v0(itemId);
		int status = 1001;

		try
		{
			if( !adkProv.isHttpLinkWithWfeAvailable() )
			{
				throw new YFException( 1013 , "Feature is not supported" );
			}

			// check to see if package name is not already registered with YF
			String pkgName = getApplicationPackageName();
			YFLog.i(TAG, "cancelDownload: called from " + pkgName);

			int appId = getApplicationId(pkgName);
			if (appId == -1)
			{
				throw new YFException(1003, pkgName + " is not registered with YF");
			}
			if( !this.isServiceInitialized() )
			{
				throw new YFException( 1021, "Service is not initialized yet." );
			}
			if(!this.isServiceReady())
			{
				throw new YFException( 1047, "Service is not ready yet." );
			}
			YFTransactionHistoryEntry entry = getHistoryEntryDetails(itemId);
			if( entry.getApplicationId() != appId )
			{
				throw new YFException( 1020, "itemid " + itemId + " does not belong to " + pkgName );
			}
			if( entry.getType() != YPHistoryData.YPType.YP_DATA_SHARE )
			{
				throw new YFException( 1020, "itemid " + itemId + " is not a data share. Its actually a " + entry.getType() );
			}

			//pick the URL and run it against the isLargeMediashare() function
			String url = entry.getLargePayloadUrl();
			// A blank or missing URL means the item has no large payload to cancel at the HTTP
			// layer.
			if(!isLargeMediashare(url))
			{
				throw new YFException( 1020 , "itemid " + itemId + " is not a large payload." );
			}

			// Only queued or downloading items can be cancelled; every refusal about the item
			// itself in this method uses 1020.
			if( entry.getStatus() != YPHistoryData.YPStatus.YP_DOWNLOADING && entry.getStatus() != YPHistoryData.YPStatus.YP_QUEUED)
			{
				throw new YFException( 1020 , "itemid " + itemId + " is not in a downloading stage. cannot cancel" );
			}
			YFLog.i(TAG, "itemId was downloading state. make it download_pending first: " + itemId  );
			// The status goes to download pending before the HTTP cancel starts, so downloadMedia,
			// which refuses only success and downloading items, accepts the item again; a failed
			// update returns 1103 and no cancel is attempted.
			int iRet = updateDBStatusToDownloadPending( itemId );
			if( iRet != 0 )
			{
				throw new YFException( 1103 , "update item status as download_pending resulted in error : " + iRet );
			}

			// now cancellation at the http layer.
			new Thread(new Runnable()
			{
				public void run()
				{
					cancleDownloadImpl(url);
				}

				// Runs the delegate's cancel for the captured URL; its result and any exception
				// are only logged, never reported to the client.
				private int cancleDownloadImpl(final String url2)
				{
					YFLog.i(TAG, "http cancel download url is : " + url2);
					int iRet = 1001;
					try
					{
						iRet = delegate.cancelDownload(url2);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					YFLog.determineLogLevelAndLog(TAG, iRet , "http cancel download result is: ");
					return iRet;
				}
			}, "cancel_download").start();
			// 0 is returned as soon as the cancel thread starts, whether or not the HTTP cancel
			// later succeeds.
			status = 0;

		}
		catch (YFException e)
		{
			status = e.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, "" + e.getMessage());
		}
		catch (Exception e)
		{
			// Unexpected exceptions are logged and leave the status at 1001.
			YFLog.e(TAG, e.getMessage());
		}
		this.mYFLogItems.YPMediashare_API_cancelDownload_Result_v0(status);
		return status;
	}

	/**
	 * Wrappers over the manager's state checks; sendRetry, downloadMedia, cancelDownload and
	 * sendResponse check initialization first, then readiness.
	 */
	protected boolean isServiceReady()
	{
		return this.mMediaShareManager.isServiceReady();
	}

	protected boolean isServiceInitialized()
	{
		return this.mMediaShareManager.isServiceInitialized();
	}

	/**
	 * Resets the history status to download pending with zero for the two trailing values; used by
	 * cancelDownload.
	 */
	protected int updateDBStatusToDownloadPending( long itemId )
	{
		return YFMediaShareUtility.updateMediaShareStatus(itemId, YPHistoryData.YPStatus.YP_DOWNLOAD_PENDING, 0, 0);
	}

	/**
	 * Any non-blank URL counts as a large payload; because of trim(), a URL of only spaces counts
	 * as blank.
	 */
	private boolean isLargeMediashare(String url)
	{
		if(url == null || url.trim().isEmpty())
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	@Override
	public int setDownloadListener(IYPDownloadProgressListener listener) throws RemoteException
	{
		this.mYFLogItems.YPMediashare_API_setDownloadListener_v0(listener);
		int status = 1001;
		try
		{
			if(adkProv.isServerVersion_4_x_ONLY_Supported())
			{
				throw new YFException(1013,"This is a 4x configuration!");
			}

			String pkgName = getApplicationPackageName();

			YFLog.i(TAG, "[" +YFClientProperties.version + "] registerDownloadListener called from " + pkgName);

			// The listener is stored on the shared manager with no app id, and handleDownload
			// reads it from there when a worker starts; the package name above is used only for
			// logging.
			this.mMediaShareManager.setDownloadProgressListener(listener);
			status = 0;

		}
		catch (YFException e)
		{
			status = e.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, "" + e.getMessage());
		}

		this.mYFLogItems.YPMediashare_API_setDownloadListener_Result_v0(status);
		return status;
	}

	@Override
	public int setUploadListener(IYPUploadProgressListener listener) throws RemoteException
	{
		this.mYFLogItems.YPMediashare_API_setUploadListener_v0(listener);
		int status = 1001;

		try
		{
			if(adkProv.isServerVersion_4_x_ONLY_Supported())
			{
				throw new YFException(1013,"This is a 4x configuration!");
			}

			String pkgName = getApplicationPackageName();

			YFLog.i(TAG, "["+YFClientProperties.version+"] registerUploadListener called from " + pkgName);

			// As with downloads, the upload listener is set on the shared manager without any app
			// id.
			this.mMediaShareManager.setUploadProgressListener(listener);
			status = 0;

		}
		catch (YFException e)
		{
			status = e.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, "" + e.getMessage());
		}

		this.mYFLogItems.YPMediashare_API_setUploadListener_Result_v0(status);
		return status;
	}

	protected boolean isAccountSetup(String pkgName)
	{
		return YFAppOwnershipUtility.isAccountSetup(pkgName);
	}

	/**
	 * Every caller compares the result with -1 to detect an unregistered package.
	 */
	protected int getApplicationId(String pkgName)
	{
		return YFAppOwnershipUtility.getAppID(pkgName);
	}

	/**
	 * Resolves the calling app's package from the core's application context; the worker threads
	 * never call it and use the name captured in YFDownloadRequest instead.
	 */
	protected String getApplicationPackageName()
	{
		return YFUtility.getCallingAppPackageName( YFCore.getInstance().getApplicationContext() );
	}

	protected int getMaxUsersAllowed()
	{
		return YFUtility.getMaxUsersAllowed();
	}

	/**
	 * A new downloader is created for each request, so concurrent workers do not share one
	 * instance.
	 */
	protected int download(String url, String downloadPath, int appId, YFLargePayloadProgressHandler downloadHandler)
	{
		YFMediaShareLargePayloadDownloader downloader = new YFMediaShareLargePayloadDownloader();
		return downloader.download(url, downloadPath, appId, downloadHandler);
	}

	/**
	 * The queue is a Vector, so each add, remove and isEmpty call is synchronized on its own;
	 * requests are taken from index 0, giving first-in first-out order.
	 */
	protected void addRequestToDownloadQueue(YFDownloadRequest request)
	{
		this.mPendingDownloadVector.add(request);
	}

	protected YFDownloadRequest removeRequestFromDownloadQueue()
	{
		return this.mPendingDownloadVector.remove(0);
	}

	protected boolean isDownloadQueueEmpty()
	{
		return this.mPendingDownloadVector.isEmpty();
	}

	/**
	 * Merges the bundle into the app's stored preferences and writes them back; keys absent from
	 * the bundle keep their stored values.
	 */
	protected void setDownloadPreferences(Bundle bundle, int appId)
	{
		YFDownloadPrefs currentDownloadPrefs = YFAppOwnershipUtility.getDownloadPrefs(appId);
        // With no stored preferences there is nothing to merge into, reported as 1001 through
        // setPreferences.
        if (currentDownloadPrefs == null)
        {
            throw new YFRuntimeException(1001);
        }

		String downloadLocation = bundle.getString("download_location");
		if (downloadLocation != null)
		{
			currentDownloadPrefs.setDownloadPath(downloadLocation);
		}

		setPreference(bundle, currentDownloadPrefs);
		// Write the new preferences
		int status = YFAppOwnershipUtility.setDownloadPrefs(appId, currentDownloadPrefs);
        // A nonzero write status is thrown as the runtime exception's code, and setPreferences
        // returns it.
        if (0 != status)
        {
            throw new YFRuntimeException(status);
        }
	}

	private void setPreference(Bundle bundle, YFDownloadPrefs currentDownloadPrefs)
	{
		// Set the remaining preferences, if they exist
		String downloadMode = bundle.getString("download_mode");
		int downloadThreshold = 0;

		if ((downloadMode != null) &&
			(downloadMode.equalsIgnoreCase("download_below_threshold")))
		{
			// Bundle.getInt returns 0 for a missing key, so an absent threshold and an explicit 0
			// both fail with 1005; this throws before setDownloadPrefs runs, so nothing is
			// written.
			downloadThreshold = bundle.getInt("auto_download_threshold");
			if (downloadThreshold == 0)
            {
                throw new YFRuntimeException(1005);
            }
		}

		// Both ask-if flags change only when their key is present, so omitting a key keeps the
		// stored value.
		boolean bNonMediaFiles_KeyPresent = bundle.containsKey("ask_if_non_media_file");
		if (bNonMediaFiles_KeyPresent)
		{
			boolean bAskIfNonMediaFile = bundle.getBoolean("ask_if_non_media_file");
			currentDownloadPrefs.setManualDownloadForNonMediaFile(bAskIfNonMediaFile);
		}

		boolean bNotOnWiFi_KeyPresent = bundle.containsKey("ask_if_not_on_wifi");
		
		if (bNotOnWiFi_KeyPresent)
		{
			boolean bAskIfNotOfWiFi = bundle.getBoolean("ask_if_not_on_wifi");
			currentDownloadPrefs.setManualDownloadWhenNotOfWiFi(bAskIfNotOfWiFi);
			
		}

		// Mode names match case-insensitively, and an unknown mode string leaves the stored mode
		// unchanged. The threshold is stored only with the below-threshold mode, so switching to
		// auto or manual keeps the old threshold.
		if (downloadMode != null)
		{
			if (downloadMode.equalsIgnoreCase("auto_download"))
			{
				currentDownloadPrefs.setDownloadMode(YFEnumAppDownloadMode.YF_AUTO_DOWNLOAD);
			}
			if (downloadMode.equalsIgnoreCase("manual_download"))
			{
				currentDownloadPrefs.setDownloadMode(YFEnumAppDownloadMode.YF_MANUAL_DOWNLOAD);
			}
			if (downloadMode.equalsIgnoreCase("download_below_threshold"))
			{
				currentDownloadPrefs.setDownloadMode(YFEnumAppDownloadMode.YF_DOWNLOAD_BELOW_THRESHOLD);
				currentDownloadPrefs.setThreshold(downloadThreshold);
			}
		}
	}

	/**
	 * Fills the bundle with the stored mode, path, threshold and both flags; with no stored
	 * preferences nothing is added. The threshold is added even when the mode is not
	 * below-threshold.
	 */
	private void addDownloadPreferencesToBundle(int appId, Bundle bundle)
	{
		YFDownloadPrefs downloadPrefs = YFAppOwnershipUtility.getDownloadPrefs(appId);
		YFLog.d(TAG, appId + ": " + downloadPrefs);
		if (downloadPrefs != null)
		{
			if (downloadPrefs.getDownloadMode() == YFEnumAppDownloadMode.YF_AUTO_DOWNLOAD)
			{
				bundle.putString("download_mode", "auto_download");
			}
			if (downloadPrefs.getDownloadMode() == YFEnumAppDownloadMode.YF_MANUAL_DOWNLOAD)
			{
				bundle.putString("download_mode", "manual_download");
			}
			if (downloadPrefs.getDownloadMode() == YFEnumAppDownloadMode.YF_DOWNLOAD_BELOW_THRESHOLD)
			{
				bundle.putString("download_mode", "download_below_threshold");
			}
			bundle.putString("download_location", downloadPrefs.getDownloadPath());
			bundle.putInt("auto_download_threshold", downloadPrefs.getThreshold());
			bundle.putBoolean("ask_if_non_media_file", downloadPrefs.getManualDownloadForNonMediaFile());
			bundle.putBoolean("ask_if_not_on_wifi", downloadPrefs.getManualDownloadWhenNotOfWifi());
		}
	}

	/**
	 * The read receipt flag changes only when its key is in the bundle.
	 */
	private void setReadReceiptFeatureEnabledPreference(int appId, Bundle bundle)
	{
		// Set the new preferences if they exist
		if (bundle.containsKey("read_receipt_feature_enabled"))
		{
			boolean readReceiptFeatureEnabledPreference = bundle.getBoolean("read_receipt_feature_enabled");
			YFReceiptUtility.writeReadReceiptFeatureEnabledPreference(appId,readReceiptFeatureEnabledPreference);
		}
	}

	/**
	 * The flag is always added, using whatever the receipt utility returns for the app.
	 */
	private void addReadReceiptFeatureEnabledPreferenceToBundle(int appId, Bundle bundle)
	{
		// Get the read receipt feature enabled preference and add it to the bundle
		boolean readReceiptFeatureEnabledPreference = YFReceiptUtility.readReadReceiptFeatureEnabledPreference(appId);
		bundle.putBoolean("read_receipt_feature_enabled", readReceiptFeatureEnabledPreference);
	}

	@Override
	public int sendFile(YPTarget users, String filePath, String mimeType, String metadata, Bundle options, YPTTLInfo ttl, List<YPParcelableLong> itemIds) throws RemoteException
	{
		int count = 0;
		if (itemIds != null)
			count = itemIds.size();
		this.mYFLogItems.YPMediashare_API_sendFile_v0(users, filePath, mimeType, options, ttl, count, itemIds);
		// Same file path as pictures, audio and video; only the diagnostic log entries differ.
		int iRet = validateAndSendFile(users, filePath, mimeType, metadata, ttl, itemIds,true);
		if (itemIds != null)
			count = itemIds.size();
		this.mYFLogItems.YPMediashare_API_sendFile_Result_v0(iRet, count, itemIds);
		return iRet;
	}

	@Override
	public int sendRequest(YPTarget target, String requestType, Bundle options, YPTTLInfo ttl, List<YPParcelableLong> itemIds) throws RemoteException
	{
		// Sends a fixed text payload with the request type carried as metadata, so the type is
		// limited to 256 characters and a null type gives 1005; unlike the other sends this method
		// writes no diagnostic log entries.
		final String MIME_TYPE = "application/yagatta-request";
		final String MSG_TEXT = "Yagatta Request";
		try
		{
			Validator.notNull(requestType, "requestType");
			return sendDataInternal(target, MSG_TEXT, requestType,MIME_TYPE, options, ttl, itemIds,true);
		}
		catch (IllegalArgumentException e)
		{
			YFLog.e(TAG, e.getMessage());
			return 1005;
		}
	}

	@Override
	public int sendResponse(long itemId, String newDataValue, Bundle options, YPTTLInfo ttl, List<YPParcelableLong> itemIds) throws RemoteException {


		YFLog.i(TAG, "["+YFClientProperties.version+"] sendResponse: called");
		final String MIME_TYPE = "application/yagatta-hidden-response";
		int retErr = 1001;

		try
		{
			// check to see if package name is not already registered with YF
			String pkgName = getApplicationPackageName();
			YFLog.i(TAG, "sendResponse: called from " + pkgName);

			// This method has no 4.x-only check of its own; sendDataInternal applies it later.
			if (null == newDataValue || newDataValue.equals(""))
			{
				throw new YFException(1005, pkgName + " invalid parameter for newDataValue");
			}

			int appId = getApplicationId(pkgName);
			if (appId == -1)
			{
				throw new YFException(1003, pkgName + " is not registered with YF");
			}
			if( !this.isServiceInitialized() )
			{
				throw new YFException( 1021, "Service is not initialized yet." );
			}
			if(!this.isServiceReady())
			{
				throw new YFException( 1047, "Service is not ready yet." );
			}
			// Validate the itemId of UserData here
			YFTransactionHistoryEntry entry = getHistoryEntryDetails(itemId);
			if( entry.getApplicationId() != appId )
			{
				throw new YFException( 1020, "itemid " + itemId + " does not belong to " + pkgName );
			}
			if( entry.getType() != YPHistoryData.YPType.YP_DATA_SHARE )
			{
				throw new YFException( 1006 , "itemid " + itemId + " doesnt belong to media share" );
			}

			// The original item must be a data share with the request MIME type, compared
			// case-insensitively, and must carry a nonzero event id and nonempty metadata; each
			// gap gives 1006.
			if (null == entry.getMimeType() || !entry.getMimeType().equalsIgnoreCase("application/yagatta-request"))
			{
				throw new YFException( 1006 , "itemid " + itemId + " no yagatta request found" );
			}

			long eventId = entry.getEventId();
			if (0 == eventId)
			{
				throw new YFException( 1006 , "itemid " + itemId + " invalid event id" );
			}

			String metaData = entry.getAppMetaData();
			if (null == metaData || metaData.equals(""))
			{
				throw new YFException( 1006 , "itemid " + itemId + " meta data not found" );
			}

			// The response goes to the first peer address of the original request.
			YPAddress targetAddr = new YPAddress(entry.getPeerAddressList().get(0), YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
			YPTarget target = new YPTarget(targetAddr);

			if (null == ttl)
			{
				ttl = new YPTTLInfo();
			}

			// The caller's itemIds list is not used; a fresh empty list is passed so the
			// empty-list check succeeds and a new history entry is requested.
			List<YPParcelableLong > itemIdsInternal= new ArrayList<YPParcelableLong>();
			// Payload is the event id joined to the new value: event id 42 and value "yes" give
			// "42&new_data_value=yes"; the original request's metadata is sent back unchanged.
			String data = new String(eventId + "&new_data_value=" + newDataValue);
			retErr = sendDataInternal(target, data, metaData,MIME_TYPE, options, ttl, itemIdsInternal,true);
		}
		catch (YFException e)
		{
			retErr = e.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, retErr, "" + e.getMessage());
		}
		// The result is logged at a level chosen from its code, and this API writes no diagnostic
		// log entry.
		YFLog.determineLogLevelAndLog(TAG, retErr, "sendResponse: returned " + retErr);
		return retErr;
	}
}
