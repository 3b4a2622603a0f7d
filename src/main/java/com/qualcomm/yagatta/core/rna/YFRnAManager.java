package com.qualcomm.yagatta.core.rna;

import com.qualcomm.yagatta.core.rna.policy.YFRnAFlushPolicyFactory;
import com.qualcomm.yagatta.core.rna.policy.YFRnAPolicy;
import com.qualcomm.yagatta.core.utility.YFLog;

public class YFRnAManager {
	private static final String TAG = "YFRnAManager";

	private static YFRnAManager sMyInstance = null;


	/*
	 * Private constructor
	 */
	private YFRnAManager() {
		// private constructor

	}

	/**
	 * Method to return the RnA instance.
	 *
	 */
	public synchronized static YFRnAManager getInstance() {
		// when the instance is null, create the instance
		if (sMyInstance == null) {
			// getInstance is synchronized, so concurrent first calls still create only one
			// instance.
			YFLog.v("YFRnAManager", "creating rna manager");
			sMyInstance = new YFRnAManager();
		}

		return sMyInstance;
	}

	public void init () {
		// At startup, whichever policy the factory returns decides how pending events are flushed.
		YFRnAPolicy policy = YFRnAFlushPolicyFactory.getRnAPolicy();
		policy.flush();
    }
}
