/*
 * Handles media whose event carries only a link: the payload data is kept as the download URL, and
 * YFLargePayloadMimeType decodes the payload's mime field into the real mime type, size and file
 * name. saveMediaShareInHistory stores the entry as download pending, and postProcessMediaShare
 * passes it to processDownload. processDownload asks YFMediaShareDownloadDecision whether to fetch
 * now and writes the resulting status to the database. When fetching, it checks free space before
 * handing the URL to a new YFMediaShareLargePayloadDownloader.
 */
package com.qualcomm.yagatta.core.mediashare.receiver;

import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.mediashare.IYPDownloadProgressListener;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFDownloadPrefs;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.icp.YFInternalClientProvisioningPreferences;
import com.qualcomm.yagatta.core.mediashare.YFLargePayloadMimeType;
import com.qualcomm.yagatta.core.mediashare.YFLargePayloadProgressHandler;
import com.qualcomm.yagatta.core.mediashare.YFMediaShareManager;
import com.qualcomm.yagatta.core.mediashare.YFMediaSharePayload;
import com.qualcomm.yagatta.core.mediashare.YFMediaShareUtility;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareEvent;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

public class YFExternalMediaHandler extends YFMediaHandler {
	
	public YFExternalMediaHandler(YFMediaShareEvent msRcvdEvent) {
		super(msRcvdEvent);
	}

	@Override
	public long saveMediaShareInHistory() {
		YFLog.v(TAG, "external media received");
		
		boolean bRet = readIncomingMediaShareEvent();
		
		if(bRet == false)
		{
			YFLog.v(TAG,"Failed to read media share payload. returning INVALID_ITEM_ID.");
			return -1;
		}
		
		// For this handler the raw data is the content URL, not the content.
		String url = getRawData();
		
		YFMediaShareEvent event = getEvent();

		YFTransactionHistoryEntry historyEntry = getHistoryEntry();

		YFMediaSharePayload payload = event.getPayload();

		// The same encoded mime field feeds three decoders, one each for the mime type, the size
		// and the file name.
		String mimeType = YFLargePayloadMimeType.getMimetype(payload
				.getMimeType());
		
		int mediaSize = YFLargePayloadMimeType.getSize(payload.getMimeType());
		
		String fileName = YFLargePayloadMimeType.getFilename(payload.getMimeType());

		YFLog.v(TAG, "    external media mime type: " + mimeType + " & size: "+mediaSize);

		// The data column holds the file name, while the URL goes in its own field for the later
		// download.
		historyEntry.setData(fileName);
		historyEntry.setLargePayloadUrl(url);
		historyEntry.setDataSize(mediaSize);
		historyEntry.setMimeType(mimeType);
		historyEntry.setStatus(YPHistoryData.YPStatus.YP_DOWNLOAD_PENDING);

		long itemId;

			// Unlike the embedded handler there is no mime type filter here, so every successfully
			// read event is stored.
			itemId = YFMediaShareUtility.addIncomingMediaShare(event.getSender(),
					getReceivers(), historyEntry, false);

		return itemId;
	}

	@Override
	protected void postProcessMediaShare() {
		processDownload(getHistoryEntry());
	}

	/**
	 * Public and static so a stored entry can be processed without a handler instance; a null
	 * entry does nothing.
	 */
	public static void processDownload(YFTransactionHistoryEntry historyEntry) {

		if(null != historyEntry){

			YFLog.d(TAG, "Post processing media...");
			
			int appId = historyEntry.getApplicationId();

			YPTTLInfo ttl = null;

			// If the stored TTL string is rejected, ttl stays null and the decision is still made
			// with it.
			try {                        
				ttl = new YPTTLInfo(historyEntry.getTtl());
			} catch (IllegalArgumentException iae) {
				YFLog.e(TAG, "Failed to read TTL");
			}

			// Obtaining download preference

			YFDownloadPrefs preference = YFAppOwnershipUtility
					.getDownloadPrefs(appId);
            // Without app-specific preferences, a default YFDownloadPrefs is used.
            if (null == preference) {
                preference = new YFDownloadPrefs();
            }

			String downloadPath = preference.getDownloadPath();

			boolean bOnWifi = YFInternalClientProvisioningPreferences
					.getInstance().isCurrentNetworkWifi();

			YFLog.i(TAG, "Mime " + historyEntry.getMimeType());

			// Auto-download needs all three checks to pass: download mode, Wi-Fi setting and mime
			// type.
			YFMediaShareDownloadDecision downloadDecision = new YFMediaShareDownloadDecision(
					historyEntry.getDataSize(), historyEntry.getEventId(), ttl, historyEntry.getMimeType(), bOnWifi,
					preference);


			// The status is set on the entry first and then persisted; a non-zero result from the
			// update is only logged and does not stop the download.
			boolean bDownload = false;
			if (downloadDecision.shouldStartAutoDownload()) {
				YFLog.d(TAG, "downloading large payload...");
				historyEntry.setStatus(YPHistoryData.YPStatus.YP_DOWNLOADING);
				bDownload = true;
			} else {
				YFLog.d(TAG, "deferred download of large payload based on application's preference");
				historyEntry.setStatus(YPHistoryData.YPStatus.YP_DOWNLOAD_PENDING);
			}

			// update the status
			YPHistoryData.YPStatus status = historyEntry.getStatus();
			int iRet = YFMediaShareUtility.updateMediaShareStatus(
					historyEntry.getHistoryId(), status, 0, 0);

			if (iRet != 0) {
				YFLog.e(TAG, "update item status as "
						+ (status == null ? "null" : YFUtility
								.getStatusString(status))
								+ " resulted in error : "
								+ iRet);
			}

			if (bDownload) {
				YFMediaShareManager mediaShareManager = YFCore.getInstance()
						.getMediaShareManager();

				IYPDownloadProgressListener listener = mediaShareManager
						.getDownloadProgressListener();

				YFLargePayloadProgressHandler downloadHandler = new YFLargePayloadProgressHandler(
						appId, historyEntry.getHistoryId(), listener,
						historyEntry.getDataSize());

                // Free space is checked at the preference's download path; if the data size
                // exceeds it, the progress handler is told of the failure and no download starts.
                long spaceAvailable = YFUtility.getBytesAvailable(preference.getDownloadPath());
				
				// Do a final check on if space is available
				// If space isn't available, report the failure instead of downloading
				if (historyEntry.getDataSize() > spaceAvailable) {
					YFLog.e(TAG, "No memory. Content is " + historyEntry.getDataSize() + " and available space is " + spaceAvailable);
					downloadHandler.onFailure(1049);
				}
				else
				{
					download(historyEntry.getLargePayloadUrl(), downloadPath, appId, downloadHandler);
				}

			}
		}
	}

	/**
	 * Each call creates its own downloader, which reports through the given progress handler.
	 */
	private static void download(String url, String downloadPath,
			int appId, YFLargePayloadProgressHandler downloadHandler) {

		// Do the actual file downloading
		YFMediaShareLargePayloadDownloader mediaShareLargePayloadDownloader = new YFMediaShareLargePayloadDownloader();

		mediaShareLargePayloadDownloader.download(url, downloadPath, appId,
				downloadHandler);
	}
}
