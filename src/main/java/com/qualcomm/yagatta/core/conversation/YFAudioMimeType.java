/*
 * Forwards an existing audio history item by sending it again through YFMediaShareImpl.sendAudio.
 * YFForwardSendAudioInput is built from the item id and supplies the stored file path, mime type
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

public class YFAudioMimeType implements IYFMimeTypeForwarder {

	/**
	 * Created once in the constructor and reused by every forward call on this instance.
	 */
	YFMediaShareImpl mediaShare = null;
	
	public YFAudioMimeType()
	{
		mediaShare = new YFMediaShareImpl();
	}
	
	@Override
	public int forward(long mediaShareItemIdToForward,
			YPTarget yptarget, YPTTLInfo yptttlInfo,
			List<YPParcelableLong> outItemIds) {

		YFForwardSendAudioInput audioInput = new YFForwardSendAudioInput(mediaShareItemIdToForward);
		
		int iRet = 1001;
		try {
			iRet = mediaShare.sendAudio(yptarget,
					audioInput.getSDCardFilePath(),
					audioInput.getMimeType(),
					audioInput.getMetadata(),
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
