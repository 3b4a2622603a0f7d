/*
 * Callback pair for a REST result, with headers supplied only on success.
 */
package com.qualcomm.yagatta.core.rest;

import java.util.HashMap;

public interface IYFRestCallback<T> {
	void success(int httpReturnCode, T body, HashMap<String, String> headers);
	void failure(int httpReturnCode, T body);
}
