package com.qualcomm.yagatta.core.icp;

import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * This class is responsible for the initiation of writing provisioning
 * results, handling the ProvisioningResults REST call, and the handling of the
 * call's response.
 */
public class YFProvisioningResultsReporter
		implements
			IYFAsyncronousOperationListener {
	private static final String TAG = "YFProvisioningResultsReporter";

	private YFProvisioningResults results;
	private YFProvisioningResultsFactory factory;
	private YFInternalClientProvisioningPreferences icpPrefs;

	/**
	 * Constructor
	 * 
	 * @param results
	 * @param factory
	 * @param icpPrefs
	 */
	protected YFProvisioningResultsReporter(YFProvisioningResults results,
			YFProvisioningResultsFactory factory,
			YFInternalClientProvisioningPreferences icpPrefs) {
		this.results = results;
		this.factory = factory;
		this.icpPrefs = icpPrefs;
	}

	/**
	 * Handles a request failure
	 * 
	 * @param errorCode
	 */
	public void handleRequestFailure(int errorCode) {
		// Failures are only stored, not sent. They go out with the next call to
		// handleProvisioningResult.
		YFLog.v(TAG, "handleRequestFailure called with errorCode: "
				+ errorCode);

		if (icpPrefs.isFeatureEnabled()) {
			results.writeRequestFailureProvisioningResult(errorCode);
		} else {
			YFLog.v(TAG, "ignoring handleRequestFailure - icp is disabled");
		}
	}

	/**
	 * Handles provisioning a result
	 * 
	 * @param resultCode
	 */
	public void handleProvisioningResult(int resultCode) {
		if (icpPrefs.isFeatureEnabled()) {
			// The write must come first so the request body, read at build time, includes this
			// result along with any stored earlier ones.
			results.writeProvisioningResult(resultCode);
			sendProvisioningResults();
		} else {
			YFLog.v(TAG, "ignoring handleProvisioningResult - icp is disabled");
		}
	}
	
	/*-----------------------------------------------*/
	/* IYFAsyncronousOperationListener Method Overrides
	/*-----------------------------------------------*/
	/**
	 * Operation Success
	 */
	@Override
	public void asyncOperationSucceeded() {
		YFLog.v(TAG, "asyncOperationSucceeded");

		// Every stored result is removed only after the server accepts the batch.
		results.clearProvisioningResults();
	}

	/**
	 * Operation Failed
	 * 
	 * @param errorCode
	 */
	@Override
	public void asyncOperationFailed(int errorCode) {
		// Nothing is cleared here, so the stored results are resent with the next provisioning
		// result.
		YFLog.e(TAG, "asyncOperationFailed - errorCode: " + errorCode);
	}
	
	/*--------------------------------------------*/
	/* Internal Helpers
	/*--------------------------------------------*/
	private void sendProvisioningResults() {
		YFProvisioningResultsRequest request = factory
				.createProvisioningResultsRequest(this);

		try {
			// init must run before sendRequest. If either throws, the stored results stay in
			// place.
			request.init();
			request.sendRequest();
		} catch (Exception e) {
			YFLog.e(
					TAG,
					"sendProvisioningResults - exception caught trying to send request!");
			e.printStackTrace();
		}
	}
}
