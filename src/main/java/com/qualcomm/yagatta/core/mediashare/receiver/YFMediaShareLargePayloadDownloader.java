/*
 * Starts a large media download by validating its arguments, building and initialising a request,
 * and returning the status from sending it. A status of 0 is treated as success, and any other
 * value is logged as a failure.
 */
package com.qualcomm.yagatta.core.mediashare.receiver;

import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.http.IYFHttpProgressHandler;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFLog;

public class YFMediaShareLargePayloadDownloader  {
	public static final String TAG = "YFFileDownloader";
	
	
	public int download(String url, String path,int appID, IYFHttpProgressHandler progress) {
		int status = 0;
		
		try {
			Validator.notNull(url, "url");
			Validator.notNull(path, "path");
			Validator.invalidLong(appID, "appID is invalid");
			YMediaShareDownloaderRequest downloaderRequest = new YMediaShareDownloaderRequest(url, path,appID, progress);
			downloaderRequest.init();
			status = downloaderRequest.sendRequest();
		} catch (YFHttpParameterSetupException e) {
			status = 1001;
		} catch (IllegalArgumentException ex) {
			status = 1001;
		}
		
		if (status!=0) {
			YFLog.e(TAG, "download for " + url + " failed as " + status + " !!");
		}
		return status;
	}
}
