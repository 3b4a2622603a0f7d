package com.qualcomm.yagatta.core.http;

import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;

import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;

/**
 * The request builder for HTTP put requests.
 *
 */
public class YFHttpPutBuilder  extends YFHttpRequestBuilder {
	private HttpPut request;
	
	/**
	 * The constructor.
	 * 
	 * @param webServerUrl The web server URL.
	 * @param urlSuffix The URL suffix.
	 * @param mHeadersMap The HTTP headers.
	 * @param authOption The HTTP auth option.
	 * @param messageIntegrityOption The HTTP message integrity option.
	 * @param jsonBody The JSON-formatted body.
	 */
	public YFHttpPutBuilder(String webServerUrl, String urlSuffix,
			HashMap<String,String> mHeadersMap, IYFHttp.HttpQChatAuthOption authOption,
			IYFHttp.HttpMessageIntegrityOption messageIntegrityOption,
			String jsonBody) {
		
		super(webServerUrl, urlSuffix, mHeadersMap, authOption,
				messageIntegrityOption, jsonBody,
				new HttpPut());
	}

	/* (non-Javadoc)
	 * @see com.qualcomm.yagatta.core.http.YFHttpRequestBuilder#buildAuthHeader()
	 */
	@Override
	public boolean buildAuthHeader() {
		boolean result = buildAuthHeaderWithReqType("PUT");
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.qualcomm.yagatta.core.http.YFHttpRequestBuilder#buildRequest()
	 */
	@Override
	public HttpRequestBase buildRequest() {
		 setupBuildRequest();
		 setHeaders(null);
		 request = (HttpPut)reqBase;
		 setBody();
		 return request;
	}
	
	/* (non-Javadoc)
	 * @see com.qualcomm.yagatta.core.http.YFHttpRequestBuilder#getRequest()
	 */
	@Override
	public HttpRequestBase getRequest() {
		return request;
	}
		
	private boolean setBody() {
		if(jsonBody != null) {
			try {
				StringEntity postEntity = new StringEntity(jsonBody, "UTF-8");
				request.setEntity(postEntity);
			}
			catch (UnsupportedCharsetException e) {
				e.printStackTrace();
			}
			return true;
		}

		return false;
	}
}
