/*
 * Applies the software vocoder bitmask from a user properties response to the PIC. A success
 * parses a hex mask from the JSON body, and a failure reuses the stored mask or the all-enabled
 * default. Both wrap the mask in a YFPendingUserPropertiesRequestResult, which is applied at once
 * or, during a PTT call, rechecked every ten seconds on a one-thread executor until the call ends.
 * If parsing throws, the fallback mask is applied directly. After either response, an initial
 * request clears its flag and goes online.
 */
package com.qualcomm.yagatta.core.userproperties;

import com.qualcomm.yagatta.core.accountmanagement.pic.IYFAccountPIC;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.qchat.OSALPrefMgr;

import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class YFUserPropertiesCallbackHandler extends YFRestCallbackHandler<Object> {
	private static final String TAG = "YFUserPropertiesCallbackHandler";
	private IYFAccountPIC picInterface;
	private YFUserPropertiesRequestScheduler requestScheduler;
	private YFAbstractStartGoOnlineProcess startGoOnlineProcess;
    /**
     * Counts how many times a deferred result found a call still running; it is read only by the
     * log line in run.
     */
    private int nRetries = 1;
	/**
	 * One thread per handler; run shuts it down after a deferred result is applied, and after that
	 * no further task can be scheduled on it.
	 */
	private ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
	// Shared by the handlers of all requests, so a newer response cancels the older deferred mask.
	private static ScheduledFuture<YFPendingUserPropertiesRequestResult> scheduledTask = null;

	private OSALPrefMgr osalPrefMgr;

	public YFUserPropertiesCallbackHandler(IYFAccountPIC picInterface, YFUserPropertiesRequestScheduler requestScheduler,
										   YFAbstractStartGoOnlineProcess startGoOnlineProcess, OSALPrefMgr osalPrefMgr) {
		this.picInterface = picInterface;
		this.requestScheduler = requestScheduler;
		this.startGoOnlineProcess = startGoOnlineProcess;
		this.osalPrefMgr = osalPrefMgr;
		// Cancels a deferred result left by an earlier handler, so an older mask cannot be applied
		// after this request's response.
		stopPendingUserPropertiesScheduledTask();
		nRetries = 1;
    }

	@Override
	public void successResponse(int statusCode, Object t, HashMap<String, String> headers) {
		try {
			YFLog.i(TAG, "in successResponse." );

			// Throws if the body is not the expected JSON or the vocoder array is empty; the catch
			// below then falls back to the stored mask.
			int mask = parseSoftwareVocoderBitmask(t);
			YFPendingUserPropertiesRequestResult pendingObj = new YFPendingUserPropertiesRequestResult(
					this.requestScheduler, mask, true, false, headers, statusCode);

			// Cancels any older deferred result before this one is applied or deferred, so the
			// newest response wins.
			stopPendingUserPropertiesScheduledTask();
			
			if (YFUtility.isPttCallInProgress()) {
				YFLog.i(TAG, "QChat Call is in progress.");
				YFLogItem.getInstance().User_Properties_Set_Vocoder_Call_In_Progress_v0();
				// The mask is not applied during a call; the task reruns after
				// POLLING_TIMEOUT_SECONDS and keeps postponing itself while the call lasts.
				scheduledTask = startPendingUserPropertiesScheduledTask(pendingObj);
			} else {
				YFLog.i(TAG, "QChat Call is NOT in progress. Apply vocoder kill switch NOW.");
				pendingObj.handlePendingSuccessResponse();							
			}
		} catch (Exception e) {
			YFLog.logException(TAG, "exception caught in successResponse", e);
			e.printStackTrace();
						
			//The bit mask could not be parsed from the response. Apply the stored (or default) mask anyway
			//so that the PIC gets a value set.
			setVocoderBitMaskToPIC(getMaskInFailedResponse());
		}

		// Runs after both branches and after the fallback, so a failed parse still lets the
		// initial startup continue.
		continueInitialFlowIfWarranted();
	}

	private void stopPendingUserPropertiesScheduledTask() {
		if(scheduledTask != null) {
			YFLog.i(TAG, "Cancelling schedule task for pending response");
		 	// cancel(true) also interrupts the task if it is running; the field is not cleared, so
		 	// a later call may cancel an already finished future, which has no effect.
		 	scheduledTask.cancel(true);	
		}
	}

	/**
	 * Reached only from handlePendingSuccessResponse, so an ETag is stored only alongside a
	 * successfully parsed mask.
	 */
	private void handleHeaders(YFUserPropertiesRequestScheduler mRequestScheduler, HashMap<String, String> headers) {
		//If an ETag was received, persist it so the next query can use it
		//Otherwise, unset the ETag in persistent memory
		if (null != headers && headers.containsKey("ETag")) {
			String eTag = headers.get("ETag");
			YFLog.v(TAG, "Storing ETag since the bitmask was retrieved successfully - ETag: " + eTag);
			mRequestScheduler.writeEtag(eTag);
		} else {
			mRequestScheduler.resetEtag();
		}
	}

	/**
	 * Pushes the mask to the PIC through the preference manager and logs both the mask and the
	 * returned code; callers in this class ignore the returned code.
	 */
	private int setVocoderBitMaskToPIC(int mask) {
		YFLogItem.getInstance().User_Properties_Set_Vocoder_v0(mask);
		int iRet = osalPrefMgr.setVocoderBitmaskToPIC(mask);
		YFLog.determineLogLevelAndLog(TAG, iRet, "setVocoderBitmaskToPIC ret: ");
		YFLogItem.getInstance().User_Properties_Set_Vocoder_Result_v0(iRet);
		return iRet;
	}

	private boolean retryWarranted(int statusCode) {
		//only non-initial queries that failed with status 15000 are retried
		return !requestScheduler.isInitialUserPropertiesRequest() && 
				statusCode == 15000;
	}
	
	/**
	 * Acts once per initial request: clearing the flag first means a later response takes no
	 * startup action. Going online is left to this callback because the querying variant skips
	 * goOnline after a successful send.
	 */
	private void continueInitialFlowIfWarranted(){
		if(requestScheduler.isInitialUserPropertiesRequest()){
			requestScheduler.setIsInitialUserPropertiesRequest(false);
		
			if(null != startGoOnlineProcess && null != picInterface){
				startGoOnlineProcess.goOnline(picInterface);
			}
		}
	}
	
	@Override
	public void failureResponse(int statusCode, Object t) {
        // 304 is the expected HTTP reply when the If-None-Match ETag still matches, so it is
        // logged as information rather than as an error.
        if (statusCode == 304) {
            YFLog.i(TAG, "Vocoder mask unchanged. statusCode: "
                    + statusCode);
        } else {
            YFLog.e(TAG, "failureResponse statusCode: " + statusCode);
        }
		
		// The failure path never changes the stored mask or ETag; it only reapplies what is
		// stored.
		int mask = getMaskInFailedResponse();
		// Carried in the pending result; true only for a non-initial request that failed with
		// status 15000.
		boolean bRetryNeeded = retryWarranted(statusCode);
		YFPendingUserPropertiesRequestResult pendingObj = new YFPendingUserPropertiesRequestResult(
				this.requestScheduler, mask, false, bRetryNeeded, null, statusCode);

		stopPendingUserPropertiesScheduledTask();
		if (YFUtility.isPttCallInProgress()) {
			YFLog.i(TAG, "QChat Call is in progress.");
			YFLogItem.getInstance().User_Properties_Set_Vocoder_Call_In_Progress_v0();
			scheduledTask = startPendingUserPropertiesScheduledTask(pendingObj);
		} else {
			YFLog.i(TAG, "QChat Call is NOT in progress. Apply vocoder kill switch NOW.");
			pendingObj.handlePendingFailedResponse();
		}

		continueInitialFlowIfWarranted();				
	}

	private ScheduledFuture<YFPendingUserPropertiesRequestResult> startPendingUserPropertiesScheduledTask(
			YFPendingUserPropertiesRequestResult pendingObj) {
		YFLog.i(TAG, "Wait for " + YFPendingUserPropertiesRequestResult.POLLING_TIMEOUT_SECONDS + " seconds.");
		return (ScheduledFuture<YFPendingUserPropertiesRequestResult>) executor
				.schedule(pendingObj, YFPendingUserPropertiesRequestResult.POLLING_TIMEOUT_SECONDS, TimeUnit.SECONDS);
	}
	
	private int getMaskInFailedResponse() {
		//Keep the mask from the last successful query until the next query.

		YFLog.i(TAG, "Unable to get sw vocodor settings from server, so reuse last valid response (or assume all SW vocoders enabled if no valid response) until the next query");
		// The log prints the low 20 bits as five hex digits, so 0x0000FFFF shows as 0FFFF.
		int defaultMask = 0x0000FFFF; //default: all SW vocoders enabled
		int mask = requestScheduler.readMask(defaultMask);
		YFLog.i(TAG, "handleFailure mask to be applied: " + String.format("%05X", mask & 0x00000FFFFF));
		return mask;
	}

	/**
	 * Decodes the body bytes with the platform default charset and reads the first entry of
	 * result.properties.enabledSoftwareVocoders as a hex string, so "1F" yields 31. A
	 * non-byte-array body, a missing key, an empty array or non-hex text throws.
	 */
	protected int parseSoftwareVocoderBitmask(Object t) throws Exception {
		String softwareVocoderBitmaskString = null;
		String jsonResult = new String((byte[]) t);

		if (jsonResult != null) {
	        JSONObject jsonObj = new JSONObject(jsonResult);
	        JSONObject propertiesObj = jsonObj.getJSONObject("result");
	        JSONObject enabledSoftwareVocodersObj =
	            propertiesObj.getJSONObject("properties");
	        JSONArray enabledSoftwareVocodersArray =
	        			enabledSoftwareVocodersObj.getJSONArray("enabledSoftwareVocoders");
	        if(enabledSoftwareVocodersArray.length()>0){
	        	softwareVocoderBitmaskString = enabledSoftwareVocodersArray.getString(0);
	        }
		}
		
		return Integer.parseInt(softwareVocoderBitmaskString,16);
	}

	/**
	 * Holds one response outcome so that it can be applied now or later on the executor; as an
	 * inner class it uses the outer handler's executor, nRetries and shared future.
	 */
	class YFPendingUserPropertiesRequestResult implements Runnable {
		public int mSoftwareVocoderBitMask = 0;
		public static final long POLLING_TIMEOUT_SECONDS = 10;
		public boolean bSucceed = false;
		public boolean bIsRetryNeededInFailure = false;
		public HashMap<String, String> mHeaders = null;
		private YFUserPropertiesRequestScheduler mRequestScheduler = null;
		private int mStatusErrorCode = 0;

		public YFPendingUserPropertiesRequestResult(
				YFUserPropertiesRequestScheduler requestScheduler,
				int mask, boolean succeed, boolean isRetryNeededInFailure, 
				HashMap<String, String> headers, int statusErrorCode) {
			this.mRequestScheduler = requestScheduler;
			this.mSoftwareVocoderBitMask = mask;
			this.bSucceed = succeed;
			this.bIsRetryNeededInFailure = isRetryNeededInFailure;
			this.mHeaders = headers;
			this.mStatusErrorCode = statusErrorCode;

			YFLog.i(TAG, "UserProperties response is: " + toString());
		}

		@Override
		public String toString() {
			return "YFPendingUserPropertiesRequestResult [mSoftwareVocoderBitMask=" 
				+ mSoftwareVocoderBitMask + ", bSucceed="
				+ bSucceed + ", mHeaders=" + mHeaders
				+ ", mRequestScheduler=" + ((mRequestScheduler == null) ? "null" : "not null")
				+ "]";
		}

		@Override
		public void run() {
			YFLog.v(TAG, "Running YFPendingUserPropertiesRequestResult: nRetries " + nRetries);
			// Still in a call: this same object is put back on the shared future with a fresh
			// delay, and run returns without applying anything.
			if(YFUtility.isPttCallInProgress()){
				YFLogItem.getInstance().User_Properties_Set_Vocoder_Call_In_Progress_v0();
				YFLog.i(TAG, "Call is still running...wait for the next thread cycle");
				stopPendingUserPropertiesScheduledTask();
				scheduledTask = startPendingUserPropertiesScheduledTask(this);
				nRetries++;
				return;				
			}
			
			stopPendingUserPropertiesScheduledTask();
			// The call has ended, so the outcome is applied once, and the executor is then shut
			// down, ending this handler's thread.
			if (bSucceed) {
				handlePendingSuccessResponse();
			} else {
				handlePendingFailedResponse();
			}
			executor.shutdown();
		}

		/**
		 * Reapplies the fallback mask chosen in failureResponse without persisting anything; a
		 * null scheduler is only logged.
		 */
		public void handlePendingFailedResponse() {
			if (mStatusErrorCode == 304) {
				YFLog.i(TAG, "Server code 304. Mask not modified. parsed mask: "
						+ String.format("%05X", mSoftwareVocoderBitMask
								& 0x00000FFFFF));
			} else {
				YFLog.e(TAG, "failedResponse parsed mask: "
						+ String.format("%05X", mSoftwareVocoderBitMask
								& 0x00000FFFFF));
			}

			setVocoderBitMaskToPIC(mSoftwareVocoderBitMask);
			
			if(this.mRequestScheduler == null){
				YFLog.e(TAG, "mRequestScheduler is null");
			}
		}

		/**
		 * Applies the parsed mask, then stores it and the ETag so that later failures and the
		 * If-None-Match header reuse them; storing is skipped when the scheduler is null.
		 */
		public void handlePendingSuccessResponse() {
			YFLog.i(TAG, "successResponse parsed mask: " + String.format("%05X", mSoftwareVocoderBitMask & 0x00000FFFFF));
			setVocoderBitMaskToPIC(mSoftwareVocoderBitMask);
			if(this.mRequestScheduler == null) {
				YFLog.e(TAG, "mRequestScheduler is null");
			} else  {
				mRequestScheduler.writeMask(mSoftwareVocoderBitMask);
				handleHeaders(mRequestScheduler, mHeaders);
			}
		}
		
	}
}
