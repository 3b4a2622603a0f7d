/*
 * Forwards an existing file history item by sending it again through YFMediaShareImpl.sendFile.
 * YFForwardSendFileInput is built from the item id and supplies the stored file path, mime type
 * and metadata. The caller's target, TTL info and output id list are handed straight to the send
 * call.
 */
package com.qualcomm.yagatta.core.conversation;

import android.os.RemoteException;

import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.mediashare.YFMediaShareImpl;

import java.util.List;

public class YFFileMimeType implements IYFMimeTypeForwarder {

	/**
	 * Created once in the constructor and reused by every forward call on this instance.
	 */
	YFMediaShareImpl mediaShare = null;
	
	public YFFileMimeType()
	{
		mediaShare = new YFMediaShareImpl();
	}
	
	@Override
	public int forward(long mediaShareItemIdToForward,
			YPTarget yptarget, YPTTLInfo yptttlInfo,
			List<YPParcelableLong> outItemIds) {

		int iRet = 1001;
		YFForwardSendFileInput fileInput = new YFForwardSendFileInput(mediaShareItemIdToForward);

		try {
			iRet = mediaShare.sendFile(yptarget,
					fileInput.getSDCardFilePath(),
					fileInput.getMimeType(),
					fileInput.getMetadata(),
					null,
					yptttlInfo,
					outItemIds);
		} catch (RemoteException e) {
			// On RemoteException the trace is printed and the initial 1001 is returned.
			e.printStackTrace();
		}
		
		return iRet;
	}

}
