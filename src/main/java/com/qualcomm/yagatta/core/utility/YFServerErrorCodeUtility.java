package com.qualcomm.yagatta.core.utility;

/**
 * Maps HTTP statuses and server-specific codes to YP codes in a single switch.
 */
public class YFServerErrorCodeUtility {

	/**
	 * Converts an SSC status code to an appropriate YP status code.
	 * 
	 * @param serverStatusCode is the SSC status code.
	 * @return converted status code, 0 for success.
	 */
	public static int getYPStatusCode(int serverStatusCode) {
		
		// Any unlisted code maps to 1001. 2xx statuses other than 200, 201 and 204 are therefore
		// errors.
		int ypErrorCode = 1001;

		switch (serverStatusCode) {

		case 200:
		case 201:
		case 204:
			ypErrorCode = 0;
			break;

		// HTTP 403 and server codes 2000 and 2001 all map to 2001.
		case 403:
			YFLog.e("YFUserAccount", "app authentication failed. server returned: " + serverStatusCode);
			ypErrorCode = 2001;
			break;

		case 400:
		case 500:
		case 15000:
			ypErrorCode = 2012;
			break;

		case 404:
		case 15002:
			ypErrorCode = 2013;
			break;

		case 3000: // Bad request
		case 3001: // Bad request URI
		case 3002: // Missing header parameter
		case 3003: // Invalid header parameter
		case 3004: // Invalid request body
			YFLog.e("YFUserAccount", "account creation failed. server returned: " + serverStatusCode);
			ypErrorCode = 2002;
			break;

		// Unauthorized error
		case 2000: // Missing auth parameter
		case 2001: // Incorrect auth parameter
			YFLog.e("YFUserAccount", "app authentication failed. server returned: " + serverStatusCode);
			ypErrorCode = 2001;
			break;

		case 2002: // Unauthorized
		case 7000: // Invalid auth token
			YFLog.e("YFUserAccount", "app authentication failed. invaild PIN");
			ypErrorCode = 2005;
			break;

		case 2003: // Auth token has expired
		case 7001: // Auth code has expired
			YFLog.e("YFUserAccount", "app authentication failed. expired PIN");
			ypErrorCode = 2006;
			break;

		// 6000 and 6001 pass through unchanged, but 6002 maps to 1039.
		case 6000: // Arguments mismatch pseudo-nym
			ypErrorCode = 6000;
			break;	
			
		case 6001: // Updating existing pseudo-nym for contact
			ypErrorCode = 6001;
			break;	
		case 6002: // Network error, required to re-sync with server
			ypErrorCode = 1039;
			break;			
			
		case 1000: // Not found
		case 1001: // Not found URI
		case 1002: // Not found method
		case 1003: // Not found query parameters
			ypErrorCode = 1001;
			break;

		case 4000: // Syntax error
		case 4001: // Missing header
		case 4002: // Invalid header data
		case 4003: // Missing query parameter
		case 4004: // Invalid query parameter data
		case 4005: // Missing JSON object
		case 4006: // Invalid JSON object data
		case 4007: // Missing JSON Object member
		case 4008: // Invalid JSON Object member data
			ypErrorCode = 1001;
			break;

		// 5000, 5003 and 5005 share 3000, while 5004 maps to 3001.
		case 5000: // Error from internal call
			ypErrorCode = 3000;
			break;

		case 5001: // Invalid MIME type
			ypErrorCode = 3011;
			break;
		case 5002: // Unable to create message
			ypErrorCode = 3014;
			break;

		case 5003: // No message deleted
			ypErrorCode = 3000;
			break;

		case 5004: // Unable to delete message for anyone
			ypErrorCode = 3001;
			break;
			
		case 5005: // Unable to delete messages for anyone
			ypErrorCode = 3000;
			break;
			
		// The only case in the 10000 range here that does not map to 2012 or 2013.
		case 10002:
			ypErrorCode = 2009;
			break;
			
		default:
			break;
		}
		return ypErrorCode;
	}
}
