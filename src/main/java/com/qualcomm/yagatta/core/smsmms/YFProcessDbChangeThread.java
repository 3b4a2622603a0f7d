/*
 * Runnable that performs one sync pass on a background thread. It builds a YFSyncContext holding a
 * fresh conversation mapper and passes it to a workflow chosen by two flags. SMS/MMS runs use
 * either the feature-enable workflow or the observer workflow, and non-SMS runs always use the
 * observer call workflow. If a notifier was set with setEnableFeatureCompletedNotifier before the
 * thread starts, run counts it down once after the workflow returns.
 */
package com.qualcomm.yagatta.core.smsmms;

import android.content.Context;

import com.qualcomm.yagatta.core.nativetype.sync.YFSyncContext;
import com.qualcomm.yagatta.core.nativetype.sync.factory.YFSyncWorkflowFactory;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.List;

public class YFProcessDbChangeThread implements Runnable {

    private final static String TAG = "YFProcessDbChangeThread";
    private boolean mbSelfChange = false;
    private Context mContext = null;
    private boolean mbIsSmsMms = true; 
    private boolean mbFeatureEnabledRun = false; 

    // Notifier used to report completion of the feature enable read
    private YFEnableFeatureEventNotifier mYFEnableFeatureCompletedNotifier = null;

    public YFProcessDbChangeThread(boolean bSelfChange, Context cxt,
            		               boolean bIsSmsMms, boolean bFeatureEnabledRun) {

        YFLog.v(TAG, "ctor()" + bIsSmsMms); 

        mbSelfChange = bSelfChange;
        mContext = cxt;
        mbIsSmsMms = bIsSmsMms; 
        mbFeatureEnabledRun = bFeatureEnabledRun; 
        mYFEnableFeatureCompletedNotifier = null;
    }

    @Override
    public void run() {
        if(mbIsSmsMms) {
            YFSyncContext workflowParams = new YFSyncContext();

            workflowParams.setContext(mContext);
            workflowParams.setFeatureEnable(mbFeatureEnabledRun);
            workflowParams.setMapper(new YFPhoneNumberToAppIdToConversationDataEntryMapper(mContext));
                        
            // In feature-enable mode this reads the notifier's app id, so SMS/MMS feature-enable
            // runs must have the notifier set before run.
            setAppIdOnContextIfFeatureEnable(workflowParams);
           		
            if(mbFeatureEnabledRun) {
            	// Feature-enable runs fill the mapper from every conversation before syncing and
            	// set the context's fetch-if-not-found flag to false.
            	workflowParams.getMapper().populatePhoneNumberToAppIdToConversationDataEntryMap();
            	workflowParams.setMapperShouldFetchIfNotFound(false);
            	YFSyncWorkflowFactory.getFeatureEnableSmsMmsWorkflow(mContext).sync(workflowParams);
            } else {
                YFSyncWorkflowFactory.getObserverSmsMmsWorkflow(mContext).sync(workflowParams);
            }
        } else {
            YFSyncContext workflowParams = new YFSyncContext();
            workflowParams.setContext(mContext);
            workflowParams.setMapper(new YFPhoneNumberToAppIdToConversationDataEntryMapper(mContext));
            
            YFSyncWorkflowFactory.getObserverCallWorkflow(mContext).sync(workflowParams);
        }
        // The field is cleared after countDown, so running the same Runnable again skips the
        // count, and each notifier is counted once per instance.
        if (mYFEnableFeatureCompletedNotifier != null) {
        	mYFEnableFeatureCompletedNotifier.countDown();
            mYFEnableFeatureCompletedNotifier = null;               
        }
    }

    private void setAppIdOnContextIfFeatureEnable(YFSyncContext workflowParams) {
        if (mbFeatureEnabledRun) {
        	List<Integer> appIds = new ArrayList<Integer>();
        	appIds.add(mYFEnableFeatureCompletedNotifier.getAppId());
        	workflowParams.setAppIds(appIds);
        }
	}

	public void setEnableFeatureCompletedNotifier(
    		YFEnableFeatureEventNotifier yfEnableFeatureCompletedNotifier) {
        mYFEnableFeatureCompletedNotifier = yfEnableFeatureCompletedNotifier;
    }
}
