/*
 * Keeps one process-wide instance that ties SMS/MMS and call-log change tracking to the app
 * lifecycle. getInstance must run first, because it stores the Context and a Handler in the static
 * fields that registerObservers and the read methods use. Observers are registered at creation if
 * some app id is already stored as enabled. enableFeature records an app id and starts a
 * background message read and a call-log read that share one notifier. postCreate pokes whichever
 * observers exist.
 */
package com.qualcomm.yagatta.core.smsmms;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.lifecycle.LifecyclePostCreateObserver;
import com.qualcomm.yagatta.core.lifecycle.YFLifecycleManager;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.services.YFDbContentObserver;

import java.util.List;

public class YFSmsMmsIntegration implements LifecyclePostCreateObserver
{
    private static final String TAG = "YFSmsMmsIntegration";
    
    private static YFSmsMmsIntegration mInstance = null;
    
    private static Context mContext = null;
    
    private static YFDbContentObserver mObserver = null;
    private static YFDbContentObserver ncObserver = null;

    private static Handler mHandler = null;
    
    private static final String CONTENT_URI = "content://mms-sms/conversations";
    
    public static YFSmsMmsIntegration getInstance(Context context) 
    {    
        // The unsynchronized first check keeps the common path lock-free; createInstances checks
        // again under the class lock so two racing callers create only one instance.
        if (null == mInstance) {
            createInstances(context);
        }
        return mInstance;
    }
    
    private static synchronized void createInstances(Context context) 
    {
        if (null == mInstance) {
            YFLog.v(TAG, "[" + YFClientProperties.version + "] creating initial instance of " + TAG);
            mInstance = new YFSmsMmsIntegration(context);
            // The no-argument Handler binds to the calling thread's Looper, so the first
            // getInstance call must come from a thread that has one.
            mHandler = new Handler();

            // mContext is only set by the constructor on the line above, so this order must stay.
            YFNativeCallIntegration.getInstance(mContext);
            List<Integer> featureEnabledAppIds = YFSmsMmsUtil.getAppIdsWithFeatureEnabled();
            if(null != featureEnabledAppIds && featureEnabledAppIds.size() > 0) {
            	YFLog.v(TAG, "atleast one app has already enabled SMS/MMS/Calls integration feature");
            	//Also register DB observers (to handle calls and SM/MMS insertion before adkservice launch)
        		registerObservers();
            }
        }
    }
    
    private YFSmsMmsIntegration(Context context)
    {
        YFLog.v(TAG, "[" + YFClientProperties.version + "] ctor()");
        
        mContext = context;
        
        //initialize shared prefs member variable
        YFSmsMmsUtil.initializeSharedPreferences(context);
        
        /* register for lifeCycle notification */
        YFLifecycleManager.getInstance().registerObserver(this);
    }

	/**
	 * The reader runs on a new thread so the caller is not blocked; the notifier is attached
	 * before the thread starts.
	 */
	private static synchronized void readSmsMmsContent(YFEnableFeatureEventNotifier yfEnableFeatureCompletedNotifier) {
		YFLog.v(TAG, "[" + YFClientProperties.version + "] readSmsMmsContent()");
		YFProcessDbChangeThread t = new YFProcessDbChangeThread(false, mContext, true, true);
		t.setEnableFeatureCompletedNotifier(yfEnableFeatureCompletedNotifier);
		new Thread ( t ).start() ;
	}
	
	public static synchronized void registerObservers() {
		// The null checks make repeated calls harmless, so each observer is registered at most
		// once until unregisterSmsMmsObservers clears mObserver.
		if(null == mObserver) {
			ContentResolver cr = mContext.getContentResolver();
			
			mObserver = new YFDbContentObserver(mHandler, mContext, true);
			Uri uri = Uri.parse(CONTENT_URI);
			
			// With notifyForDescendants false, changes notified on URIs below the conversations
			// URI do not reach this observer.
			cr.registerContentObserver(uri, false, mObserver);
            YFLog.v(TAG, "[" + YFClientProperties.version + "] Registered SMS MMS observers");
		}
		
		if(null == ncObserver) {
			ncObserver = YFNativeCallIntegration.registerNativeCallObservers();
		}
	}
	
	protected static synchronized void unregisterSmsMmsObservers() {
		ContentResolver cr = mContext.getContentResolver();
		cr.unregisterContentObserver(mObserver);
		mObserver = null;
		YFLog.v(TAG, "Unregistered SMS MMS observers");
	}

	public static synchronized int enableFeature(int appId) 
	{
			YFLog.v(TAG, "enableFeature() called by appId:" + appId);
			YFSmsMmsUtil.updateSharedPrefWithEnableFeature(appId);
			YFEnableFeatureEventNotifier yfEnableFeatureCompletedNotifier = new YFEnableFeatureEventNotifier(appId, 2);
			YFSmsMmsIntegration.readSmsMmsContent(yfEnableFeatureCompletedNotifier);
			YFNativeCallIntegration.readCallLogsContent(yfEnableFeatureCompletedNotifier);

			// Returns 0 whatever status updateSharedPrefWithEnableFeature gave, since that status
			// is not kept.
			return 0;
	}

	@Override
	public void postCreate()
	{
		/* trigger the registered DB observers to pick up pending changes */
		if(null != mObserver)
			mObserver.onChange(false);
		if(null != ncObserver)
			ncObserver.onChange(false);
	}
}
