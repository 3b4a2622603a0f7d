/*
 * Process-wide holder of the current audio routing call type, created lazily on the first
 * getInstance call and starting as PTT.
 */
package com.qualcomm.yagatta.core.audiorouting;

import com.qualcomm.yagatta.core.utility.YFLog;

public class YFAudioRoutingCallType {
	private static final String TAG = "YFAudioRoutingCallType";
	public static enum CallType
	{
		PTT,
		INSTANTCALL,
		DEFAULT
	}

	private static YFAudioRoutingCallType mInstance = null;

	private CallType callType = CallType.PTT;

	private YFAudioRoutingCallType()
	{

	}

	public static YFAudioRoutingCallType getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new YFAudioRoutingCallType();
		}

		return mInstance;
	}

	public void setCallType(CallType type)
	{
		callType = type;
	}

	public boolean isPTTCall()
	{
		boolean ret = false;
		// DEFAULT counts as PTT, so for any non-null type exactly one of isPTTCall and
		// isInstantCall is true, while a null type makes both false.
		if ( callType == CallType.PTT || callType == CallType.DEFAULT)
		{
			YFLog.i(TAG,"PTT Call Type set");
			ret = true;
		}

		return ret;
	}
	
	
	public boolean isInstantCall()
	{
		boolean ret = false;
		if ( callType == CallType.INSTANTCALL )
		{
			YFLog.i(TAG,"Instant Call Type set");
			ret = true;
		}

		return ret;
	}


}
