/*
 * Forwards a stored location item. It loads the item's location data and metadata by id, wraps the
 * data in a YPLocation, and passes it with the caller's target, TTL info and queued id list to the
 * media share sendLocation call, returning that call's result.
 */
package com.qualcomm.yagatta.core.conversation;

import android.os.RemoteException;

import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.mediashare.YPLocation;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.mediashare.YFMediaShareImpl;

import java.util.List;

public class YFLocationMimeType implements IYFMimeTypeForwarder
{
	YFMediaShareImpl mediaShare = null;
	public YFLocationMimeType()
	{
		mediaShare = new YFMediaShareImpl();
	}
	@Override
	public int forward(long i_ItemId,YPTarget i_Target,YPTTLInfo i_TTLInfo,List<YPParcelableLong> queued_IDs)
	{
		// Stays 1001 when sendLocation throws RemoteException.
		int iRet = 1001;
		YFForwardSendLocationInput sendLocationInput = new YFForwardSendLocationInput(i_ItemId);
		try
		{
			iRet = mediaShare.sendLocation(i_Target,new YPLocation(sendLocationInput.getLocation()),sendLocationInput.getMetadata(),null,i_TTLInfo, queued_IDs);
		} catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return iRet;
	}

}
