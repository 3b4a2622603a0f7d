/*
 * Turns an error response into a status code and message. It reads error.code and error.msg from a
 * JSON body, falls back to the HTTP code and the raw text, and then maps the code through
 * YFServerErrorCodeUtility.
 */
package com.qualcomm.yagatta.core.rest;

import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFServerErrorCodeUtility;

import org.json.JSONObject;

public class YFJSONError implements IYFJSONParser {

	private final static String TAG = "YFJSONError";

	public int code;
	public String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public void parse(int returnCodeHint, byte[] body) {
		int reason = returnCodeHint;
		String message = null;
		
		if (null!=body) {
			try {
				JSONObject jsonObj = new JSONObject(new String(body));

				JSONObject error = jsonObj.getJSONObject("error");
				// For example, a body of {"error":{"code":"404","msg":"x"}} gives reason 404
				// before mapping. A missing error object, a missing field or a non-numeric code
				// throws and lands in the catch.
				reason = Integer.parseInt(error.getString("code"));
				message = error.getString("msg");
			} catch (Exception e) {
				YFLog.e(TAG,
						"Error trying to parse response body as json error");
				reason = returnCodeHint;
				message = new String(body);
			}
		} else {
			// With a null body the hint is kept as the reason and the message stays null.
			YFLog.e(TAG,
					"GOT SERVER ERROR WITH NO BODY");
		}

		
		reason = YFServerErrorCodeUtility.getYPStatusCode(reason);
		
		setCode(reason);
		setMessage(message);
		
		YFLog.e(TAG, "final code is "+reason + " & message is "+message);

	}
}
