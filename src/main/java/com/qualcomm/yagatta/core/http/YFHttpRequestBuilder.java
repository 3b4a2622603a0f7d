package com.qualcomm.yagatta.core.http;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.auth.YFAuth;
import com.qualcomm.yagatta.core.http.exception.YFHttpException;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * An HTTP request builder base class.
 *
 */
public abstract class YFHttpRequestBuilder implements IYFHttpRequestBuilder {

	protected HttpRequestBase reqBase;
	protected String mUrl;
	protected String jsonBody = null;
	protected IYFHttp.HttpQChatAuthOption authOption;
	protected IYFHttp.HttpMessageIntegrityOption messageIntegrityOption;
	protected HashMap<String,String> mHeadersMap;
	private static final String TAG = "YfHttpRequestBuilder";
	
	/**
	 * The arg-based constructor.
	 * 
	 * @param url The absolute URL.
	 * @param urlSuffix The URL suffix.
	 * @param mHeadersMap The HTTP headers.
	 * @param authOption The HTTP auth option.
	 * @param messageIntegrityOption The HTTP message integrity option.
	 * @param jsonBody The JSON-formatted body.
	 * @param reqObj The underlying HTTP request object.
	 */
	protected YFHttpRequestBuilder(String url, String urlSuffix,
			HashMap<String,String> mHeadersMap, IYFHttp.HttpQChatAuthOption authOption,
			IYFHttp.HttpMessageIntegrityOption messageIntegrityOption,
			String jsonBody, HttpRequestBase reqObj)
	{
		this.mHeadersMap = mHeadersMap;
		this.authOption = authOption;
		this.messageIntegrityOption = messageIntegrityOption;
		this.jsonBody = jsonBody;
		this.reqBase = reqObj;
		
		//If no url is provided use the default web server url 
		String mergedUrl = YFUtility.getWebServerUrlAndPort();
		
		//If an url is provided use that url 
		//else if url suffix is provided join url suffix with the default web server url
		if(url != null && !url.equals("")) {
			mergedUrl = url;
		}
		else if (urlSuffix != null && !urlSuffix.equals("")) {
			mergedUrl += ("/" + urlSuffix);
		}
		
		YFLog.i(TAG, "Creating URI from url:[" + mergedUrl + "]");
		
		//Create and set URI
		try {
			URI uri = URI.create(mergedUrl);			
			reqBase.setURI(uri);
		}
		catch (Exception ex) {
			YFLog.e(TAG, "Exception while creating or setting URI:" + ex.getStackTrace());
		}		
	}
	
	/**
	 * Build the HTTP AUTH header.
	 * 
	 * @return true if the header was built, false otherwise.
	 */
	protected abstract boolean buildAuthHeader();

	/**
	 * @return The HTTP request.
	 */
	@Override
	public abstract HttpRequestBase getRequest();
		
	/*
	 * TODO: This need to be implemented
	 */
	/**
	 * Build the content MD5 hash.
	 * 
	 * @return true if content-md5 was successfully calculated, false otherwise.
	 */
	protected boolean buildContentMD5() {
		return true;
	}
	
	/**
	 * Build the HTTP request.
	 * 
	 * @return The HTTP request.
	 */
	@Override
	public abstract HttpRequestBase buildRequest();
		
	/**
	 * Build the HTTP auth headers for the specified HTTP request type.
	 * 
	 * @param httpAuthReqType The HTTP request type.
	 * @return true if the headers were built, false otherwise.
	 */
	protected boolean buildAuthHeaderWithReqType(String httpAuthReqType) {
		String authSuffix = null;
		String dateStr = null;
		String from = null;
		
		if(authOption == IYFHttp.HttpQChatAuthOption.DEFAULT) {
			// http date format
			final SimpleDateFormat df = new SimpleDateFormat("E', 'dd MMM yyyy HH:mm:ss ZZZZ", Locale.US);
			// get current date
			final Date date = new Date();
			// format the RFC 2616 date
			dateStr = df.format(date);
			// get user's primary address
			from = YFUserAccountUtility.getPrimaryAddress();
			// "REQUEST-TYPE\n From-Address\n Date\n"
			// TODO add md5 here
			String authInput = httpAuthReqType + "\n" + from + "\n" + dateStr + "\n";
			
			YFLog.d(TAG, "Algo Input: " + authInput);
			
			YFAuth auth = new YFAuth();
            authSuffix = auth.buildAuthSuffix(authInput, YFAuth.authAlgoType.SHA_256);
		}
		else if(authOption == IYFHttp.HttpQChatAuthOption.CUSTOM) {
			authSuffix = mHeadersMap.get("Authorization");
			dateStr = mHeadersMap.get("Date");
		}
		
		if(authOption != IYFHttp.HttpQChatAuthOption.DISABLED && authSuffix == null) {
			YFLog.e(TAG, "authSuffix is NULL for authOption:" + authOption);
			return false;
		}
		
		if(authOption == IYFHttp.HttpQChatAuthOption.DEFAULT || authOption == IYFHttp.HttpQChatAuthOption.CUSTOM) {
			reqBase.addHeader("Authorization", "YPS " + authSuffix);
			reqBase.addHeader("Date", dateStr);
			reqBase.addHeader("From", from);
		}
		return true;
	}
	
	/**
	 * Set the HTTP headers.
	 * 
	 * @param boundary HTTP message boundary
	 */
	protected void setHeaders(String boundary) {

		if(authOption == IYFHttp.HttpQChatAuthOption.DEFAULT || authOption == IYFHttp.HttpQChatAuthOption.CUSTOM){
			mHeadersMap.remove("Date");
			mHeadersMap.remove("From");
			mHeadersMap.remove("Authorization");
		}
		if(boundary != null) {
			mHeadersMap.remove("Content-Type");
			mHeadersMap.put("Content-Type", "multipart/mixed; boundary=" + boundary);				
		}
		
		for (Map.Entry<String,String> me : mHeadersMap.entrySet()) {
			String key = me.getKey();
			String value = me.getValue();
			reqBase.addHeader(key, value);	
		}	
	}
	
	/**
	 * The common setup code for building a request.
	 */
	protected void setupBuildRequest() {
		if(!buildContentMD5()) {
			YFLog.e(TAG, "failed to compute Content-MD5");
			throw new YFHttpException(15003);
		}
		
		if(!buildAuthHeader()) {
			YFLog.e(TAG, "failed to build authentication header");
			throw new YFHttpException(15004);
		}
	}
}
