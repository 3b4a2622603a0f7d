/*
 * Forwards a stored text item. The message text and metadata are read from history by id and sent
 * to the caller's target through sendText, along with the TTL info and queued id list.
 */
package com.qualcomm.yagatta.core.conversation;

import android.os.RemoteException;

import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.mediashare.YFMediaShareImpl;

import java.util.List;

public class YFTextMimeType implements IYFMimeTypeForwarder
{
	YFMediaShareImpl mediaShare = null;
	public YFTextMimeType()
	{
		mediaShare = new YFMediaShareImpl();
	}

	@Override
	public int forward(long i_ItemId,YPTarget i_Target,YPTTLInfo i_TTLInfo, List<YPParcelableLong> queued_IDs)
	{
		// Kept as 1001 if sendText throws RemoteException.
		int iRet = 1001;
		YFForwardSendTextInput sendTextInput = new YFForwardSendTextInput(i_ItemId);
		try
		{
			iRet = mediaShare.sendText(i_Target, sendTextInput.getMsgText(), sendTextInput.getMetadata(),null,i_TTLInfo,queued_IDs);
		} catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return iRet;
	}

}
