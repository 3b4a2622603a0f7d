/*
 * Handles media whose content arrives inside the event itself. After the base class reads the
 * event, the payload string becomes the history entry's data, its length becomes the size, and the
 * entry is marked successful. The entry is stored only when
 * YFMediaShareUtility.canMakeEntryInDatabase accepts the mime type, and post-processing just logs.
 */
package com.qualcomm.yagatta.core.mediashare.receiver;

import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.mediashare.YFMediaShareUtility;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareEvent;
import com.qualcomm.yagatta.core.utility.YFLog;

public class YFEmbeddedMediaHandler extends YFMediaHandler {

	public YFEmbeddedMediaHandler(YFMediaShareEvent msRcvdEvent) {
		super(msRcvdEvent);
	}

	@Override
	public long saveMediaShareInHistory() {

		YFLog.v(TAG, "embedded media received");

		// This call fills the raw data, receivers and history entry used below; when it fails they
		// cannot be relied on, so -1 is returned before any of them is touched.
		boolean bRet = readIncomingMediaShareEvent();

		if (bRet == false) {
			YFLog.w(TAG,
					"Failed to read media share payload. returning INVALID_ITEM_ID (-1).");
			return -1;
		}

		String rawData = getRawData();

		YFMediaShareEvent event = getEvent();

		YFTransactionHistoryEntry historyEntry = getHistoryEntry();

		String mimeType = event.getPayload().getMimeType();
		
		// Size is the string's character count, so a payload string of 12 characters gives a size
		// of 12.
		int mediaSize = rawData.length();
		
		YFLog.v(TAG, " embedded media mime type:" + mimeType + " & size: "+mediaSize);

		historyEntry.setData(rawData);
		historyEntry.setDataSize(mediaSize);
		historyEntry.setMimeType(mimeType);
		historyEntry.setStatus(YPHistoryData.YPStatus.YP_SUCCESS);

		// Stays 0 when the mime type is refused, so a skipped entry returns 0 rather than -1.
		long itemId = 0;

			if(YFMediaShareUtility.canMakeEntryInDatabase(mimeType)){
				YFLog.d(TAG, "Storing media into conversation history...");
				itemId = YFMediaShareUtility.addIncomingMediaShare(event.getSender(),
						getReceivers(), historyEntry, false);
				
			}
			else{
				YFLog.w(TAG, "Received mime type: "+mimeType+" , Not saving in history");
			}

		return itemId;
	}

	@Override
	protected void postProcessMediaShare() {
		if(getHistoryEntry() != null)
		{
			YFLog.d(TAG,"No need to post process media of mime type ["+ getHistoryEntry().getMimeType()+ "]");
		}
		else
		{
			YFLog.e(TAG, "History entry is null.");
		}
		//Do nothing for embedded media
	}
}
