package com.qualcomm.yagatta.core.rna.policy;

import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.rna.YFRecordingAndAnalytics;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public 	class YFRnAPolicyTimer extends YFRnAPolicy  {

	protected static final String TAG = "YFRnAScheduleFlush";
	private long mDelay;
	
    private ScheduledExecutorService scheduleTaskExecutor;
	private YFRecordingAndAnalytics mRecordAnalysis = null;
	
	public YFRnAPolicyTimer(long maxtime)
	{
		mDelay = maxtime;
		/*
		* mRecordAnalysis will be used to flush events
		* in repetitive scheduled triggers
		*/
		mRecordAnalysis = new YFRecordingAndAnalytics();
	}
	
	  
	@Override
	public void flush() {
	
		  scheduleTaskExecutor= Executors.newScheduledThreadPool(5);
		  // The first run comes after mDelay seconds, then one every mDelay seconds. With mDelay
		  // 60, runs come at 60s, 120s and so on. A delay of zero or less makes
		  // scheduleAtFixedRate throw IllegalArgumentException.
		  scheduleTaskExecutor.scheduleAtFixedRate(new Runnable() {
		  	@Override
		    public void run() {
		    	YFLog.d(TAG,"["+ YFClientProperties.version + "] Scheduler Triggered ...");
		    	// Skips the flush when nothing is recorded or the cursor was null.
		    	if (getEventsCount() > 0) {
		    		YFLog.d(TAG,"Flushing RNA events ...");
		    		int ret = mRecordAnalysis.flushEvents();
		            if(ret != 0) {
		            	// RnA flush failed.
		                YFLog.e(TAG,"Error Occured while flushing RNA events");
		            }  
		    	}
		    } 
		    // Scheduler triggers after 'mDelay' seconds.
		    // After initial trigger, it remain running continuously based on 
		    // period specified here.
		  }, mDelay, mDelay, TimeUnit.SECONDS);
	}
}
