package com.qualcomm.yagatta.core.icp;

import android.content.Context;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.adkprov.ConfigItemManager;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFAppRegistryCache;
import com.qualcomm.yagatta.core.rest.YFHttpSenderFactory;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFHttpRequestUtility;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.services.YFDataManager;

/**
 * Factory class for YFProvisioningResults
 */
public class YFProvisioningResultsFactory {
	/* Single instance for factory */
	private static YFProvisioningResultsFactory instance;

	/* Single instances for provisioning results */
	private YFProvisioningResults provisioningResults;

	/* Single instances for provisioning results reporter */
	private YFProvisioningResultsReporter provisioningResultsReporter;

	private YFProvisioningResultsFactory() {
	}

	/**
	 * Returns instance of YFProvisioningResultsFactory, creates a new one if
	 * it doesn't exist
	 * 
	 * @return YFProvisioningResultsFactory instance
	 */
	public static YFProvisioningResultsFactory getInstance() {
		// Lazily created on first use.
		if (null == instance) {
			instance = new YFProvisioningResultsFactory();
		}

		return instance;
	}

	/**
	 * Returns instance of YFProvisioningResultsReporter, creates a new one if
	 * it doesn't exist
	 * 
	 * @return instance of YFProvisioningResultsReporter
	 */
	public YFProvisioningResultsReporter getProvisioningResultsReporter() {
		if (null == provisioningResultsReporter) {
			// The reporter and every request share the single YFProvisioningResults from
			// getProvisioningResults. This means requests read the same stored slots the reporter
			// writes and clears.
			provisioningResultsReporter = new YFProvisioningResultsReporter(
					getProvisioningResults(), this,
					YFInternalClientProvisioningPreferences.getInstance());
		}

		return provisioningResultsReporter;
	}
	
	/**
	 * Method to create a new YFProvisioningResultsRequest instance
	 * 
	 * @param listener
	 * @return instance of new YFProvisioningResultsRequest
	 */
	protected YFProvisioningResultsRequest createProvisioningResultsRequest(
			IYFAsyncronousOperationListener listener) {
		// A new request is built on each call because each request holds its own listener. Only
		// the results store is shared.
		YFHttpSenderFactory senderFactory = new YFHttpSenderFactory();
		YFProvisioningResults provisioningResults = getProvisioningResults();
		YFHttpRequestUtility requestUtility = new YFHttpRequestUtility();
		YFUserAccount userAccount = YFUserAccount.getInstance();

		return new YFProvisioningResultsRequest(senderFactory, listener,
				provisioningResults, requestUtility, userAccount);
	}
	
	/*--------------------------------------------*/
	/* Internal Helpers
	/*--------------------------------------------*/
	private YFProvisioningResults getProvisioningResults() {
		// Built once on first use. It needs YFCore's context to be available by then to get the
		// data manager.
		if (null == provisioningResults) {
			ConfigItemManager configItemManager = ConfigItemManager.getInstance();
			YFHttpRequestUtility requestUtility = new YFHttpRequestUtility();
			YFInternalClientProvisioningPreferences icpPrefs = YFInternalClientProvisioningPreferences.getInstance();
			YFUserAccount userAccount = YFUserAccount.getInstance();
			YFUtility utility = new YFUtility();
			YFAppRegistryCache appRegistryCache = YFAppRegistryCache.create();
			Context context = YFCore.getContext();
			YFDataManager dataManager = YFDataManager.getInstance(context);

			provisioningResults = new YFProvisioningResults(configItemManager,
					requestUtility, icpPrefs, userAccount, utility,
					appRegistryCache, dataManager);
		}

		return provisioningResults;
	}
}
