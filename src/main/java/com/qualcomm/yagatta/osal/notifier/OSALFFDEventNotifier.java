/*
 * Turns instant-call lifecycle events into Bundles and hands them to OSALCommon.sendIntent under
 * one shared instant-call action, with an integer code telling the events apart: 401 connected,
 * 402 accepted, 403 received, 404 ended, 405 missed and 406 failed. Outgoing-side events address
 * the app by package name, while received and missed calls address it by numeric appId.
 * callInitiated only logs and sends nothing. No state is kept between calls.
 */
package com.qualcomm.yagatta.osal.notifier;

import android.os.Bundle;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAudioCodecType;
import com.qualcomm.yagatta.core.common.YFCoreAddress;
import com.qualcomm.yagatta.core.utility.YFLog;

public class OSALFFDEventNotifier 
{	
	private static final String TAG = "YFInstantCallEventListener";
	
	public void callInitiated(String pkgName, long callId)
	{
		YFLog.d(TAG,"callInitiated");
	}

	public void callConnected(String pkgName, long callId, YPAudioCodecType codecType)
	{
		YFLog.d(TAG,"sending callConnected Intent");
		Bundle eventPayload = new Bundle();
		eventPayload.putLong("call_id", callId);
		// The codec is sent as its enum ordinal, so receivers must map the int back with the same
		// constant order; reordering YPAudioCodecType changes the value apps see.
		eventPayload.putInt("audio codec type",codecType.ordinal());
		OSALCommon.sendIntent(pkgName, "com.qualcomm.yagatta.intent.instantcall.INSTANT_CALL_INTENT", 
				401, eventPayload);
	}

	public void callReceived(int appId, long callId, YFCoreAddress caller, 
			long time, YPAudioCodecType codecType)
	{
		YFLog.d(TAG,"sending callReceived Intent");
		// The core address is rebuilt as an API YPAddress so it can be put in the Bundle as a
		// Parcelable; a null caller throws NullPointerException here before anything is sent.
		YPAddress yAddress = new YPAddress();
		yAddress.userName = caller.userName;
		yAddress.domainName =  caller.domainName;
		// The address type crosses between the two enums by ordinal, so the core and API
		// address-type enums must list their constants in the same order.
		yAddress.addressType = YPAddress.YPAddressType.toYPAddressType(caller.addressType.ordinal());
		Bundle eventPayload = new Bundle();
		eventPayload.putLong("time",time);
		eventPayload.putLong("call_id",callId);
		eventPayload.putParcelable("caller", yAddress);
		eventPayload.putInt("audio codec type",codecType.ordinal());
		// Unlike callConnected, the receiving app is addressed by its appId, since an incoming
		// call has no package name supplied.
		OSALCommon.sendIntent(appId, "com.qualcomm.yagatta.intent.instantcall.INSTANT_CALL_INTENT", 
			    403, eventPayload);
	}

	public void callAccepted(String pkgName, long callId)
	{
		YFLog.d(TAG,"sending callAccepted Intent");
		Bundle eventPayload = new Bundle();
		eventPayload.putLong("call_id",callId);
		OSALCommon.sendIntent(pkgName, "com.qualcomm.yagatta.intent.instantcall.INSTANT_CALL_INTENT", 
				    402, eventPayload);
	}

	public void callFailed(String pkgName, long callId,int reason)
	{
		YFLog.d(TAG,"sending callFailed Intent");
		Bundle eventPayload = new Bundle();
		eventPayload.putLong("call_id",callId);
		eventPayload.putInt("reason",reason);
		OSALCommon.sendIntent(pkgName, "com.qualcomm.yagatta.intent.instantcall.INSTANT_CALL_INTENT", 
				    406, eventPayload);
	}

	public void callEnded(String pkgName, long callId)
	{
		YFLog.d(TAG,"sending callEnded Intent");
		Bundle eventPayload = new Bundle();
		eventPayload.putLong("call_id",callId);
		OSALCommon.sendIntent(pkgName, "com.qualcomm.yagatta.intent.instantcall.INSTANT_CALL_INTENT", 
			    404, eventPayload);
	}

	public void callMissed(int appId, YFCoreAddress caller, long callId, long time, int reason)
	{
		YFLog.d(TAG,"sending callMissed Intent");
		// Built the same way as in callReceived, but the missed-call payload carries no codec
		// type.
		YPAddress yAddress = new YPAddress();
		yAddress.userName = caller.userName;
		yAddress.domainName =  caller.domainName;
		yAddress.addressType = YPAddress.YPAddressType.toYPAddressType(caller.addressType.ordinal());
		Bundle eventPayload = new Bundle();
		eventPayload.putLong("time",time);
		eventPayload.putLong("call_id",callId);
		eventPayload.putParcelable("caller", yAddress);
		OSALCommon.sendIntent(appId, "com.qualcomm.yagatta.intent.instantcall.INSTANT_CALL_INTENT", 
				    405, eventPayload);
	}
}
