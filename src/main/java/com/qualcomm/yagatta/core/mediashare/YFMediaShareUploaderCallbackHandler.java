/*
 * Turns the REST success and failure callbacks of an upload into calls on an uploader callback and
 * a progress handler, mapping the HTTP status to a service status code first.
 */
package com.qualcomm.yagatta.core.mediashare;

import com.qualcomm.yagatta.core.http.IYFHttpProgressHandler;
import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFServerErrorCodeUtility;

import java.util.HashMap;

public class YFMediaShareUploaderCallbackHandler extends YFRestCallbackHandler<Object> {
	
	private static final String TAG = "YFMediaShareUploaderCallbackHandler";
	IYFUploaderCallback callback;
	private IYFHttpProgressHandler progress = null;
	
	
	public YFMediaShareUploaderCallbackHandler(
			IYFUploaderCallback callback, IYFHttpProgressHandler progress) {
		super();
		this.callback = callback;
		this.progress = progress;
		
	}

	@Override
	public void successResponse(int statusCode,Object t, HashMap<String, String> headers) {
		
		// The body is expected to be the Location header bytes or null. It is turned back into a
		// string with the platform default charset.
		String url=(null == t) ? null : new String((byte[]) t);
		
		YFLog.i(TAG, "Location is "+url);
		
		int code = YFServerErrorCodeUtility.getYPStatusCode(statusCode);
		callback.uploaderCallback(code, url);
		
		progress.onSuccess(null);
		
	}

	@Override
	public void failureResponse(int statusCode, Object t) {
		
		int code = YFServerErrorCodeUtility.getYPStatusCode(statusCode);
		callback.uploaderCallback(code, null);
		
		progress.onFailure(code);
		
	}
	
	

}
