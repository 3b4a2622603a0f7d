package com.qualcomm.yagatta.core.mediashare;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.mediashare.IYPDownloadProgressListener;
import com.qualcomm.yagatta.api.mediashare.IYPUploadProgressListener;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.http.IYFHttpProgressHandler;
import com.qualcomm.yagatta.core.mediashare.receiver.YFMediaShareReceiver;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.utility.YFFileDescription;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.notifier.OSALMediaShareEventNotifier;
import com.qualcomm.yagatta.osal.qchat.OSALMediaShare;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/***
 * The Media Share Manager class
 */
public class YFMediaShareManager {

	private final static String TAG = "YFMediaShareManager";
	private final static String KEY_LAST_REQUEST_ID = "lastTransId";
	private static final int MAX_URL_SIZE = 256;

	private static YFMediaShareManager sMyInstance = null;
	private static int mLastRequestId = 0;

	private YFMediaShareReceiver receiver = null;
	private YFMediaShareRescheduler rescheduler = null;

	private OSALMediaShare mOSALMediaShare = null;
	private OSALMediaShareEventNotifier mOSALClientNotifier = null;

	protected boolean mServiceReady = false;

	private YFMediaShareRequestQueue mRequestQueue;
	private YFMediaShareRequestHandler mRequestHandler;

	private YFFileUploadRequestQueue mUploadRequestQueue;
	private YFFileUploadRequestHandler mUploadRequestHandler;

	private YFMediaShareDispatcher dispatcher;
	private YFFileUploaderThread uploader;
	IYPDownloadProgressListener appListener = null;
	IYPUploadProgressListener appUploadListener = null;

	/**
	 * Constructor
	 */
	protected YFMediaShareManager() {
		// Only collaborators are built here. Queues and threads are created later by init().
		mOSALMediaShare = OSALMediaShare.getInstance();
		mOSALClientNotifier = new OSALMediaShareEventNotifier();

		receiver = new YFMediaShareReceiver(mOSALMediaShare, mOSALClientNotifier);
		mRequestHandler = new YFMediaShareRequestHandler();
		mUploadRequestHandler = new YFFileUploadRequestHandler();
		rescheduler = new YFMediaShareRescheduler();

	}

	/***
	 * Returns the singleton instance of the Media Share manager
	 */
	public static synchronized YFMediaShareManager getInstance() {
		// Lazily created under the class lock, so concurrent first calls get the same instance.
		if (sMyInstance == null) {
			YFLog.v(TAG, "creating media share manager");
			sMyInstance = new YFMediaShareManager();
		}
		return sMyInstance;
	}

	/***
	 * Initializes the MediaShare Manager and the OSAL Manager
	 */
	public void init() {
		// A second call is ignored, so the queues and threads are created only once.
		if (mServiceReady) {
			YFLog.w(TAG, "Already initialized. returning");
			return;
		}

		YFLog.v(TAG, "Initializing");
		// Init OSALMediaShare
		mOSALMediaShare.init();
		// The OSAL media share is initialized first, because the receiver was built on top of it
		// in the constructor.
		receiver.init();
		startMediaShareDispatcherThread();
		startFileUploaderThread();
		rescheduler.start();
		RegManager.getInstance().regEventListener(rescheduler);
		// The ready flag is set last. sendData and sendFile reject calls with 1047 until the OSAL
		// layer, the receiver, both queues and the threads are all set up.
		setServiceReady();
	}

	/**
	 * Sets mServiceReady to true.
	 */
	protected void setServiceReady() {
		mServiceReady = true;
	}

	/**
	 * @return mServiceReady
	 */
	public boolean isServiceReady() {
		return mServiceReady;
	}

	/***
	 * Checks initialization of media share manager
	 * @return true if media share manager is initialized
	 */
	public boolean isServiceInitialized() {
		// Reflects the global service state only, whereas isServiceReady reflects whether this
		// manager's init() has completed.
		if (YFServiceManager.getInstance().getSystemState() == YFServiceManager.YFSystemState.SERVICE_NOT_INITIALIZED) {
			return false;
		}
		return true;
	}

	/***
	 * Shuts down Media share manager
	 */
	public void destroy() {
		// Assumes init() created the dispatcher and uploader. The uploader is both shut down and
		// interrupted so that a blocked wait also ends.
		stopMediaShareDispatcherThread();
		stopFileUploaderThread();
		uploader.interrupt();
		rescheduler.interrupt();
	}

	/***
	 * Retrieves the instance of YFMediaShareReceiver
	 * @return The instance of YFMediaShareReceiver
	 */
	public YFMediaShareReceiver getMediaShareReceiver() {
		return receiver;
	}

	/***
	 * Generates a unique request id
	 */
	public synchronized int generateRequestId() {

		YFDataManager dataManager = YFCore.getInstance().getDataManager();

		// The last id is re-read from the data manager on every call and written back before
		// returning, so numbering continues across restarts. The method is synchronized so two
		// callers on this instance cannot read the same stored value.
		mLastRequestId = dataManager.readInt(KEY_LAST_REQUEST_ID);
		YFLog.v(TAG, "generateRequestId - previous value: " + mLastRequestId);

		// Wraps to 1 rather than overflowing, so ids stay positive after wrap-around. For example,
		// a stored 41 gives 42, and a stored Integer.MAX_VALUE gives 1.
		if (mLastRequestId == Integer.MAX_VALUE) {
			mLastRequestId = 1;
		} else {
			mLastRequestId++;
		}

		YFLog.i(TAG, "generateRequestId - new value: " + mLastRequestId);
		dataManager.writeInt(KEY_LAST_REQUEST_ID, mLastRequestId);

		return mLastRequestId;
	}

	/***
	 * Sends the upload request
	 * @param request The request to be sent
	 * @return error yf error code
	 */
	protected int sendUploadRequest(final YFLargePayloadRequest request) {
		try
		{
			mUploadRequestQueue.handle(request);
		}
		catch (YFRuntimeException e)
		{
			// A queue that refuses the request is reported with the same code that sendData and
			// sendFile use when the buffer limit is reached.
			return 3002;
		}
		return 0;
	}

	/***
	 * Sends a simple request to the request queue
	 * @param request The request to be sent
	 * @return error yf error code
	 */
	protected int sendRequest(YFMediaShareRequest request) {
		return mRequestQueue.sendRequest(request);
	}

	/***
	 * Whether a request of the item waits in the dispatcher's or the uploader's queue, or is
	 * being handled
	 * @param itemId history id of the item
	 */
	protected boolean isItemQueued(long itemId) {
		List<YFMediaShareRequest> requests = new ArrayList<YFMediaShareRequest>(mRequestQueue.getElementList());
		requests.addAll(mUploadRequestQueue.getElementList());
		requests.add(dispatcher.getCurrentElement());
		requests.add(uploader.getCurrentElement());
		for (YFMediaShareRequest request : requests) {
			for (int i = 0; null != request && i < request.getItemIds().size(); i++) {
				if (request.getItemIds().get(i).value == itemId) {
					return true;
				}
			}
		}
		return false;
	}

	/***
	 * List of requests to be sent
	 * @param requests to be sent.
	 */
	protected void sendRequests(List <YFMediaShareRequest> requests) {
		mRequestQueue.addRequests(requests);
	}


	/***
	 * Sends a media share of data to a target with a provided TTL.
	 *
	 * @param pkgName The connecting package name
	 * @param targetList The target to which the share is to be sent
	 * @param data The message payload
	 * @param metadata The metadata to be sent
	 * @param ttl The messages time to live
	 * @param mimeType The mime type of the payload
	 * @param itemIds The item ids of the files to be of the media share
	 * @param mediaShareReqType The media share request type to be sent
	 * @param bMakeDBEntry Boolean to update the database
	 * @return yf error code
	 */
	public int sendData(final String pkgName, YFAddressList targetList, String data,
			String metadata, YPTTLInfo ttl, String mimeType, final List<YPParcelableLong> itemIds,
			final YFMediaShareRequest.MediaShareRequestType mediaShareReqType, boolean bMakeDBEntry) {
		YFLog.i(TAG, "sendData: " + data + " [" + metadata + "]");
		int err = 1001;

		try {
			// verify service is initialized
			if (YFServiceManager.getInstance().getSystemState() == YFServiceManager.YFSystemState.SERVICE_NOT_INITIALIZED) {
				err = 1021;
				throw new YFException(err, pkgName + " MediaShare Manager is not initialized");
			}

			if (!mServiceReady) {
				err = 1047;
				throw new YFException(err, pkgName + " MediaShare Manager is not ready!");
			}
			if (hasBufferLimitReached()) {
				err = 3002;
				throw new YFException(err, pkgName + " Mediashare buffer limit has reached!");
			}
			err = sendSmallMediaShare(targetList, data, metadata, mimeType, ttl, pkgName, itemIds, mediaShareReqType, bMakeDBEntry);
		} catch (final YFException yfex) {
			err = yfex.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, err, "" + yfex.getMessage());
		}
		YFLog.determineLogLevelAndLog(TAG, err, "sendText returning: ");
		return err;
	}

	/***
	 * This function could update the group information 
	 * based on the subtype provided as parameter
	 * 
	 * @param subType IncomingMessage subtype
	 * @param addresses Address list
	 * @param historyEntry History entry to update
	 */
	private void setClosedGroupInformation(YPHistoryData.YPSubType subType,
			YFAddressList addresses,
			YFTransactionHistoryEntry historyEntry) {
		// Group details are recorded only for predefined and chatroom subtypes. A null group
		// address or a null or empty conference id leaves that field unset.
		if (subType == YPHistoryData.YPSubType.YP_PREDEFINED_TYPE
				|| subType == YPHistoryData.YPSubType.YP_CHATROOM_TYPE)
		{
			if (addresses.getGroupAddress() != null) {
				historyEntry.setGroupInfo(addresses.getGroupAddress()
						.getFullAddress());
			}
			String confId = addresses.getPttConfId();
			if (null != confId && !confId.equals("")) {
				historyEntry.setGroupConferenceId(confId);
			}
		}
	}

	/***
	 * Creates a large payload request of a file to be sent
	 * @param pkgName The connecting package name
	 * @param addressList The list of addresses to whom to send the data share
	 * @param filePath The file path to send data share
	 * @param metadata The metadata to be sent
	 * @param ttl The messages time to live
	 * @param mimeType The mime type of the payload
	 * @param itemIds The item ids of the files associated to the data share
	 * @param bMakeDBEntry Boolean to update the database
	 * @return yf error code
	 */
	protected int sendFile(final String pkgName, final YFAddressList addressList,
			String filePath, String metadata, YPTTLInfo ttl, String mimeType, final List<YPParcelableLong> itemIds,
			boolean bMakeDBEntry) {
		YFLog.i(TAG, "sendFile: " + filePath + " [" + metadata + "]");
		int err = 0;
		try {
			if (YFServiceManager.getInstance().getSystemState() == YFServiceManager.YFSystemState.SERVICE_NOT_INITIALIZED) {
				err = 1021;
				throw new YFException(err, pkgName + " MediaShare Manager is not initialized");
			}
			if (!mServiceReady) {
				err = 1047;
				throw new YFException(err, pkgName + " MediaShare Manager is not ready");
			}
			if (hasBufferLimitReached()) {
				err = 3002;
				throw new YFException(err, pkgName + " Mediashare buffer limit has reached");
			}

			final File file = new File(filePath);
			final YFFileDescription fi = new YFFileDescription(file.getName(), filePath, (int) file.length(), mimeType);

			if (file.length() > YFMediaShareUtility.getMaxPayloadSize()) {
				err = 3001;
				throw new YFException(err, pkgName + " Payload length exceeded datashare's limit (" + file.length() + ")");
			}
			int appId = getApplicationId(pkgName);
			byte[] convId;

			convId = YFUtility.getOrCreateQChatConversationId(addressList);

			final YFLargePayloadMimeType mime = new YFLargePayloadMimeType(file.getName(), mimeType, (int)file.length());
			String ciMimetype = mime.toString();
			YFLog.d(TAG, "content indirection mime type: " + ciMimetype);
			// The file bytes are not part of this payload. The descriptor only carries the content
			// indirection mime type, and the file itself travels with the upload request through
			// fi.
			final String payload = null;

			final YFMediaSharePayload yfPayload = new YFMediaSharePayload(convId, "", metadata, ciMimetype, appId, ttl, payload);

			String networkData = yfPayload.createNetworkData();
			// The descriptor is checked with MAX_URL_SIZE (256) characters added. A 900-character
			// descriptor therefore counts as 1156 against the MTU.
			long payloadLen = networkData.length() + MAX_URL_SIZE;
			YFLog.v(TAG, "payload length: " + payloadLen);
			if (payloadLen > getMTU()) {
				err = 3001;
				throw new YFException(err, pkgName + " Payload length exceeded datashare's limit (" + payloadLen + ")");
			}
			List <YPAddress> addresses = null;
			final long timeStamp = new Date().getTime();
			if (bMakeDBEntry)
			{
				YPHistoryData.YPSubType subType = YFUtility.getSubTypeFromConversationType(addressList.getConvType());
				final YFTransactionHistoryEntry historyEntry = new YFTransactionHistoryEntry(YPHistoryData.YPType.YP_DATA_SHARE,
						subType, 0, timeStamp, convId, YPHistoryData.YPStatus.YP_UPLOADING, appId, mimeType, (int) file.length(),
						filePath, metadata, null, null, 0, YPHistoryData.YPDirection.YP_DIRECTION_OUTGOING, 0, ttl.toString());

				setClosedGroupInformation(subType, addressList, historyEntry);
				addresses = YFMediaShareUtility.addOutgoingMediaShares(addressList, historyEntry, itemIds);

				// An empty result from adding the history rows is reported as 1103 and nothing is
				// queued.
				if (addresses.isEmpty())
				{
					err = 1103;
					throw new YFException(err,  pkgName + " db operation failed");
				}
			}
			else
			{
				// Without a new database entry, the recipients are copied from the list and the
				// existing items are moved to the uploading state instead.
				addresses = addressList.cloneAddresses();

				YFMediaShareUtility.updateMediaShareStatus(itemIds, YPHistoryData.YPStatus.YP_UPLOADING, 0, 0);
			}

			final IYPUploadProgressListener listener = getUploadProgressListener();
			// itemIds must hold at least one element. An empty list throws
			// IndexOutOfBoundsException here, which the YFException handler below does not catch.
			// The listener is read once, so a later setUploadProgressListener does not affect this
			// request.
			IYFHttpProgressHandler progress = new YFLargePayloadUploadProgressHandler(appId, itemIds.get(0).value,listener);
			// The request id is taken only after every check has passed, so rejected sends never
			// consume an id.
			final YFLargePayloadRequest request = new YFLargePayloadRequest(this,
					generateRequestId(), appId, addresses,
					yfPayload, pkgName,
					fi, metadata, progress);

			YFLog.v(TAG, "setting item id(s) for the request");
			request.setItemIds(itemIds);

			err = sendUploadRequest(request);
		}
		catch (final YFException yfex) {
			err = yfex.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, err, "" + yfex.getMessage());
		}

		YFLog.determineLogLevelAndLog(TAG, err,  " sendFile returned ");
		return err;
	}

	/***
	 * Checks if buffer limit is reached
	 * 
	 * @return true if buffer limit has reached
	 */
	protected boolean hasBufferLimitReached() {
		// Counts the requests waiting in both queues plus one for each handler that is busy. For
		// example, 3 small requests queued, 1 upload queued and both handlers busy gives 6, which
		// counts as full when the provisioned maximum is 6. Both queues must already exist, which
		// init() ensures before mServiceReady is set.
		int currentSize = mRequestQueue.currentSize() + mUploadRequestQueue.currentSize();
		if (mRequestHandler.isHandlingRequest()) {
			currentSize++;
		}
		if (mUploadRequestHandler.isHandlingRequest()) {
			currentSize++;
		}

		// The same provisioned value also sets the capacity of both blocking queues, so this check
		// reports full before a queue would refuse an element.
		int maxSize = ADKProv.getProvInt("3017");

		return(currentSize >= maxSize);
	}

	/***
	 * Gets the maximum transmission unit for a mobile network
	 * @return maximum transmission unit
	 */
	public int getInNetworkMTU () {
		return ADKProv.getProvInt("2003");
	}

	/***
	 * Gets the maximum transmission unit for an out of mobile network
	 * @return maximum transmission unit
	 */
	public int getOutNetworkMTU () {
		return ADKProv.getProvInt("2004");
	}

	/***
	 * Gets the maximum transmission unit for any type of network
	 * @return maximum transmission unit
	 */
	protected int getMTU () {
		ConnectivityManager cm = (ConnectivityManager) YFCore.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		int inNetworkMTU = getInNetworkMTU();
		int outNetworkMTU = getOutNetworkMTU();

		// A connected mobile network takes precedence even when WiFi is also connected.
		if (mobile != null && mobile.isConnected()) {
			YFLog.v(TAG, "device is on mobile network");
			return inNetworkMTU;
		}

		if (wifi != null && wifi.isConnected()) {
			YFLog.v(TAG, "device is on WiFi");
			return outNetworkMTU;
		}

		YFLog.v(TAG, "device is neither on mobile nor on WiFi connection");
		// With neither network connected, the smaller limit is used. For example, in-network 1000
		// and out-network 1500 gives 1000.
		if (inNetworkMTU < outNetworkMTU) {
			return inNetworkMTU;
		} else {
			return outNetworkMTU;
		}
	}

	/***
	 * Sends a small data share of data to a target addressing with a specific
	 * ttl
	 *
	 * @param addressList The list of addresses to whom to send the data share
	 * @param data The data to be sent
	 * @param metadata The metadata to be sent
	 * @param mimeType The mime type of the payload
	 * @param ttl The messages time to live
	 * @param itemIds The item ids of the files associated to the data share
	 * @param mediaShareReqType The data share type to be sent
	 * @param bMakeDBEntry Boolean to update the database
	 * @return yf error code
	 */
	protected int sendSmallMediaShare (final YFAddressList addressList, String data,
			String metadata, String mimeType, YPTTLInfo ttl, final String pkgName,
			final List<YPParcelableLong> itemIds, final YFMediaShareRequest.MediaShareRequestType mediaShareReqType,
			boolean bMakeDBEntry)
	{
		YFLog.v(TAG, "sendSmallMediaShare");
		int appId = getApplicationId(pkgName);
		byte[] convId;

		convId = YFUtility.getOrCreateQChatConversationId(addressList);
		List<YPAddress> addresses = null;
		final YFMediaSharePayload yfPayload = new YFMediaSharePayload(convId, data, metadata, mimeType, appId, ttl, null /*data path*/);

		String networkData = yfPayload.createNetworkData();
		long payloadLen = networkData.length();
		YFLog.v(TAG, "payload length: " + payloadLen);

		// Both limits return 3001. The payload must fit the maximum payload size and also the MTU
		// of the current network.
		if (payloadLen > YFMediaShareUtility.getMaxPayloadSize()) {
			YFLog.e(TAG, "Payload length exceeded small datashare's limit. ("
					+ payloadLen + ")");
			return 3001;
		}

		if (payloadLen > getMTU()) {
			YFLog.e(TAG, "Payload length exceeded small datashare's limit ("
					+ payloadLen + ")");
			return 3001;
		}

		if (bMakeDBEntry)
		{
			YPHistoryData.YPSubType subType = YFUtility.getSubTypeFromConversationType(addressList.getConvType());
			final YFTransactionHistoryEntry historyEntry = new YFTransactionHistoryEntry(YPHistoryData.YPType.YP_DATA_SHARE,
					subType, 0, 0, convId, YPHistoryData.YPStatus.YP_QUEUED, appId, mimeType, data.length(),
					data, metadata, null, null, 0, YPHistoryData.YPDirection.YP_DIRECTION_OUTGOING, 0, ttl.toString());
			setClosedGroupInformation(subType, addressList, historyEntry);

			addresses = YFMediaShareUtility.addOutgoingMediaShares(addressList, historyEntry, itemIds);

			// No request is queued when the history rows could not be added.
			if (addresses.isEmpty())
			{
				return 1103;
			}
		}
		else
		{
			addresses = addressList.cloneAddresses();

			YFMediaShareUtility.updateMediaShareStatus(itemIds, YPHistoryData.YPStatus.YP_QUEUED, 0, 0);
		}
		YFMediaShareRequest request = new YFSmallMediaShareRequest(generateRequestId(), appId,
				addresses, yfPayload, pkgName);

		request.setRequestType(mediaShareReqType);

		request.setItemIds(itemIds);
		int err = sendRequest(request);

		if (err == 0) {
			YFLog.v(TAG, "sendSmallMediaShare returning: " + err);
		} else {
			YFLog.e(TAG, "sendSmallMediaShare returning: " + err);
		}
		return err;
	}

	/***
	 * Starts dispatcher thread for sending data share requests
	 */
	protected void startMediaShareDispatcherThread() {
		// If there is already a request handler running, exit.
		getDispatchersQueue();
		if (!mRequestHandler.isDispatcherRunning()) {
			// Create a new request handler.
			dispatcher = new YFMediaShareDispatcher(mRequestQueue,
					mRequestHandler, mRequestHandler);
		}
	}

	/***
	 * Initializes the request queue for dispatching the data share requests in 
	 * the queue
	 * @return queue yf media share request queue
	 */
	private synchronized YFMediaShareRequestQueue getDispatchersQueue() {

		// The queue is created only once. Its capacity is read from provisioning at that moment,
		// so later changes to the provisioned value do not resize it.
		if (mRequestQueue == null) {

			// get the max queue size from the prov.
			int maxBufferSize = ADKProv
					.getProvInt("3017");
			// Uses LinkedBlockingQueue implementation.  This
			// takes the maximum buffer size as parameter.
			BlockingQueue<YFMediaShareRequest> queue = new LinkedBlockingQueue<YFMediaShareRequest>(
					maxBufferSize);

			// create the request queue.
			mRequestQueue = new YFMediaShareRequestQueue(queue);
		}

		return mRequestQueue;
	}

	/***
	 * Starts the dispatcher thread for sending large payload requests (files)
	 */
	protected void startFileUploaderThread() {
		// If there is already a request handler running, exit.
		getUploadersQueue();
		if (!mUploadRequestHandler.isDispatcherRunning()) {
			// Create a new request handler.
			uploader = new YFFileUploaderThread(mUploadRequestQueue,
					mUploadRequestHandler, mUploadRequestHandler);
		}
	}

	/***
	 * Initializes the queue to send file upload requests
	 * @return queue yfmedia share request queue
	 */
	private synchronized YFFileUploadRequestQueue getUploadersQueue() {

		// The queue is created once. The same maximum is passed both as the queue capacity and to
		// YFFileUploadRequestQueue.
		if (mUploadRequestQueue == null) {

			// get the max queue size from the prov.
			final int maxBufferSize = ADKProv
					.getProvInt("3017");
			// Uses LinkedBlockingQueue implementation.  This
			// takes the maximum buffer size as parameter.
			final BlockingQueue<YFLargePayloadRequest> queue = new LinkedBlockingQueue<YFLargePayloadRequest>(
					maxBufferSize);

			// create the request queue.
			mUploadRequestQueue = new YFFileUploadRequestQueue(queue,
					maxBufferSize);
		}

		return mUploadRequestQueue;
	}

	/***
	 * Gets the application id of the request
	 * @param pkgName The connecting package name
	 * @return the application id
	 */
	protected int getApplicationId(String pkgName) {
		return YFAppOwnershipUtility.getAppID(pkgName);
	}

	/***
	 * Stops the Dispatcher thread
	 */
	private void stopMediaShareDispatcherThread()
	{
		dispatcher.shutdown();
	}

	/***
	 * Stops the File uploader thread
	 */
	private void stopFileUploaderThread()
	{
		uploader.shutdown();
	}

	/***
	 * Sets the client download progress listener
	 * @param listener The listener of the client application
	 */
	public void setDownloadProgressListener(
			IYPDownloadProgressListener listener) {
		appListener = listener;
	}

	/***
	 * Gets the client download progress listener
	 * @return listener
	 */
	public IYPDownloadProgressListener getDownloadProgressListener() {
		return appListener;
	}

	/***
	 * Sets the client upload progress listener
	 * @param listener The listener of the client application
	 */
	public void setUploadProgressListener(
			IYPUploadProgressListener listener) {
		appUploadListener = listener;
	}

	/***
	 * Gets the client upload progress listener
	 * @return listener The listener of the client application
	 */
	public IYPUploadProgressListener getUploadProgressListener() {
		return appUploadListener;
	}
	/***
	 * Sets the instance of MediaShare Manager as singleton
	 */
	public static void setInstance(YFMediaShareManager newInstance)
	{
		// Replaces the instance that getInstance returns. Passing null makes the next getInstance
		// build a new manager.
		sMyInstance = newInstance;
	}
}
