/*
 * Picks the flush policy from a provisioned integer: 1 builds a timer policy with a provisioned
 * interval, and 2 builds an event-count policy with a provisioned maximum.
 */
package com.qualcomm.yagatta.core.rna.policy;

import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.utility.YFLog;

public class YFRnAFlushPolicyFactory {

	private static final String TAG = "YFRnAFlushPolicyFactory";

	public static YFRnAPolicy getRnAPolicy() {
			
			// This default stays when the provisioned selector is neither 1 nor 2, so four stored
			// events trigger a flush.
			YFRnAPolicy rnaPolicy = new YFRnAPolicyEventCount(4);
			int initialPolicy;
			// 1 = time based policy, 2 = event count based policy
			initialPolicy = ADKProv.getProvInt("3028");
			if(initialPolicy == 1)
			{
				YFLog.d(TAG,"TIME BASED POLICY is set");
				long timeInterval=ADKProv.getProvLong("3029");
				rnaPolicy = new YFRnAPolicyTimer(timeInterval);
			}
			else if(initialPolicy == 2)
			{
				YFLog.d(TAG,"EVENT COUNT BASED POLICY is set");
				int maxEventCount=ADKProv.getProvInt("3030");
				rnaPolicy = new YFRnAPolicyEventCount(maxEventCount);
			}
			
		return rnaPolicy;
	}
}
