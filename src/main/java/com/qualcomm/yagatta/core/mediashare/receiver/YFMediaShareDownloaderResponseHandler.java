/*
 * Turns the HTTP result of a media download into calls on a REST callback handler. A 200 response
 * passes its entity and headers to success, and any other status goes to failure with a null
 * payload.
 */
package com.qualcomm.yagatta.core.mediashare.receiver;

import com.qualcomm.yagatta.core.http.YFHttpRspHandler;
import com.qualcomm.yagatta.core.http.request.YFHttpResponseBuilder;
import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.HttpEntity;

public class YFMediaShareDownloaderResponseHandler extends
		YFHttpRspHandler {
	YFRestCallbackHandler<Object> callbackHandler = null;

	public YFMediaShareDownloaderResponseHandler(
			YFRestCallbackHandler<Object> callbackHandler) {
		this.callbackHandler = callbackHandler;
	}

	/**
	 * Reports failure with the given status code in every case, even 200, and ignores the body,
	 * headers and cbData.
	 */
	@Override
	public void handleRsp(int rspCode, byte[] rspBody,
			HashMap<String, String> headers, Object cbData) {
		this.callbackHandler.failure(rspCode, null);

	}

	@Override
	public void handleRsp(YFHttpResponseBuilder responseBuilder,
			Object cbData) throws IOException,
			InterruptedException {
		
		int responseCode = responseBuilder.getHttpRspStatusCode();
		// Headers are built for every status, but the entity is fetched only for a 200.
		HashMap<String, String> responseHeaders = responseBuilder.buildHeaders();
		HttpEntity httpEntity = null;
		if (200 == responseCode) {
			httpEntity = responseBuilder.getHttpEntity();
		}
		handleRsp(responseCode, httpEntity, responseHeaders);

	}

	private void handleRsp(int responseCode,
			HttpEntity httpEntity, HashMap<String, String> responseHeaders) {
		if (200 == responseCode) {
			this.callbackHandler.success(responseCode,
					httpEntity, responseHeaders);
		} else {
			this.callbackHandler.failure(responseCode, null);
		}

	}

	

}
