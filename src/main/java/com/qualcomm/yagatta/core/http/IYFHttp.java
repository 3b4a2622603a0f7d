/*
 * Declares one entry point, sendReq, which takes a request builder, a response handler, a progress
 * handler and a caller object and returns an int. Alongside it sit the header names and the retry,
 * queue and timeout constants shared by implementations and callers.
 */
package com.qualcomm.yagatta.core.http;

public interface IYFHttp {
	public enum HttpQChatAuthOption {
		DEFAULT,
		CUSTOM,
		DISABLED
	}

	public enum HttpMessageIntegrityOption {
		MD5,
		CUSTOM,
		DISABLED
	}

	/** HTTP header accept */
	public static final String YFHTTP_HEADER_ACCEPT = "Accept";

	public static final String YFHTTP_HEADER_AUTH = "Authorization";
	public static final String YFHTTP_HEADER_CNONCE = "Cnonce";
	public static final String YFHTTP_HEADER_CONTENT_LENGTH = "Content-Length";
	public static final String YFHTTP_HEADER_CONTENT_TYPE = "Content-Type";
	public static final String YFHTTP_HEADER_CONTENTMD5 = "Content-MD5";
	public static final String YFHTTP_HEADER_CONTENTMD5_TEMP = "md5";
	public static final String YFHTTP_HEADER_DATE = "Date";
	public static final String YFHTTP_HEADER_EXPECT = "Expect";
	public static final String YFHTTP_HEADER_FROM = "From";
	public static final String YFHTTP_HEADER_HOST = "Host";
	/** HTTP header timestamp */
	public static final String YFHTTP_HEADER_TIMESTAMP = "Timestamp";
	public static final String YFHTTP_HEADER_USERAGENT = "User-Agent";

	/** HTTP header location */
	public static final String YFHTTP_HEADER_LOCATION = "Location";
	public static final String YFHTTP_CLIENTVERSION = "ClientVersion";

	public static final String YFHTTP_HEADER_IF_NONE_MATCH = "If-None-Match";
	public static final String YFHTTP_HEADER_ETAG = "ETag";

	public static final String YFHTTP_HEADER_IMEI = "IMEI";
	public static final String YFHTTP_HEADER_APPAPIKEY = "AppApiKey";
	public static final String YFHTTP_HEADER_APPSECRET = "AppSecret";

	public static final String YFHTTP_HEADER_IMSI = "IMSI";
	public static final String YFHTTP_HEADER_MDN = "MDN";
	public static final String YFHTTP_HEADER_APP_ID = "X-appID";
	public static final String YFHTTP_HEADER_DEVICE_ID = "X-deviceID";


	/**
	 * Being an interface field, this log tag is inherited by every implementing class.
	 */
	public static final String TAG = "YFHttp";

	/** Max number of retries for failed request */
	public static final int HTTP_RETRY_COUNT = 4;

	/** Time interval (in seconds) between each retry */
	public static final int HTTP_RETRY_INTERVAL_SECONDS = 5;

	/** Size of the HTTP queue to hold requests pending for dequeue */
	public static final int HTTP_QUEUE_SIZE = 50;


	/**
	 * The request timeout is in seconds while the poll timeout is in milliseconds: 300 s is five
	 * minutes, 1000 ms is one second.
	 */
	public static final int DEFAULT_REQUEST_TIMEOUT_IN_SECONDS=300;
	public static final int DEFAULT_HTTP_REQUEST_POLL_TIMEOUT_IN_MS=1000;


	/**
	 * The meaning of the returned int is left to each implementation; the userRequest object is
	 * opaque to this interface.
	 */
	public int sendReq(IYFHttpRequestBuilder requestBuilder, YFHttpRspHandler rspHandler, IYFHttpProgressHandler progressHandler, Object userRequest);
}
