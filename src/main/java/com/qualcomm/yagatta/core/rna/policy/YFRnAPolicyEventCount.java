/*
 * Flushes recorded events only once the stored count reaches the threshold, checking a single time
 * on each call.
 */
package com.qualcomm.yagatta.core.rna.policy;

import com.qualcomm.yagatta.core.rna.YFRecordingAndAnalytics;
import com.qualcomm.yagatta.core.utility.YFLog;

public 	class YFRnAPolicyEventCount extends YFRnAPolicy{

	private static final String TAG = "YFRnAEventCountPolicy";
	private int maxeventsCount=0;

	public YFRnAPolicyEventCount(int maxCount)
	{
		YFLog.d(TAG,"Max event count set to "+maxCount);
		maxeventsCount=maxCount;
	}
	@Override
	public void flush() {

		// With a threshold of 4, three events skip the flush and four trigger it. Zero or less
		// flushes on every call.
		if(getEventsCount()>=maxeventsCount)
		{
			YFLog.d(TAG,"YFRnAPolicyEventCount: Ready to flush");			
			YFRecordingAndAnalytics mRecordAnalysis = new YFRecordingAndAnalytics();
	    	mRecordAnalysis.flushEvents();
		}

	}
}
