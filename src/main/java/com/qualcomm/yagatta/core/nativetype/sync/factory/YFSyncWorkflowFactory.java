package com.qualcomm.yagatta.core.nativetype.sync.factory;

import android.content.Context;

import com.qualcomm.yagatta.core.dao.IYFNativeConversationsDao;
import com.qualcomm.yagatta.core.dao.YFAddressToNativeThreadIdCacheUpdaterProxy;
import com.qualcomm.yagatta.core.dao.YFAddressToThreadIdsCacheFactory;
import com.qualcomm.yagatta.core.dao.YFCallConversationsDao;
import com.qualcomm.yagatta.core.dao.YFIgnorePreviousMmsSmsConversationsDaoProxy;
import com.qualcomm.yagatta.core.dao.YFMmsSmsConversationsDao;
import com.qualcomm.yagatta.core.dao.YFMultiRecipientMessageNativeConversationDaoProxy;
import com.qualcomm.yagatta.core.datamanager.YFConversationManager;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.nativetype.sync.IYFNewMessageObserver;
import com.qualcomm.yagatta.core.nativetype.sync.IYFNewNativeCallEventObserver;
import com.qualcomm.yagatta.core.nativetype.sync.IYFSyncWorkflow;
import com.qualcomm.yagatta.core.nativetype.sync.IYFUpdatedCountObserver;
import com.qualcomm.yagatta.core.nativetype.sync.YFCallContextSetupNativeSyncWorkflowProxy;
import com.qualcomm.yagatta.core.nativetype.sync.YFCallSyncWorkflow;
import com.qualcomm.yagatta.core.nativetype.sync.YFContextSetupNativeSyncWorkflowProxy;
import com.qualcomm.yagatta.core.nativetype.sync.YFIntentNewMessageObserver;
import com.qualcomm.yagatta.core.nativetype.sync.YFMediaShareIntentSender;
import com.qualcomm.yagatta.core.nativetype.sync.YFNewNativeCallEventObserver;
import com.qualcomm.yagatta.core.nativetype.sync.YFRegisteringSyncWorkflowProxy;
import com.qualcomm.yagatta.core.nativetype.sync.YFSmsMmsFeatureEnableSyncWorkflow;
import com.qualcomm.yagatta.core.nativetype.sync.YFSmsMmsObserverSyncWorkflow;
import com.qualcomm.yagatta.core.nativetype.sync.YFStateAwareSyncWorkflowProxy;
import com.qualcomm.yagatta.core.nativetype.sync.YFUpdateLastSyncTimeWorkflowProxy;
import com.qualcomm.yagatta.core.nativetype.sync.YFUpdatedCountObserver;
import com.qualcomm.yagatta.core.smsmms.YFObserverState;
import com.qualcomm.yagatta.osal.notifier.OSALMediaShareEventNotifier;

public class YFSyncWorkflowFactory {
	private static volatile IYFSyncWorkflow featureEnableSmsMmsWorkflow = null;
	private static volatile IYFSyncWorkflow observerSmsMmsWorkflow = null;
	private static volatile IYFSyncWorkflow observerCallWorkflow = null;
	
	public static IYFSyncWorkflow getFeatureEnableSmsMmsWorkflow(Context context) {
		if (featureEnableSmsMmsWorkflow == null) {
			createFeatureEnableSmsMmsWorkflow(context);
		}
		
		return featureEnableSmsMmsWorkflow;
	}	
	
	private static synchronized void createFeatureEnableSmsMmsWorkflow(Context context) {
		if (featureEnableSmsMmsWorkflow == null) {
			IYFNativeConversationsDao dao  = new YFMmsSmsConversationsDao(context);
			dao = new YFIgnorePreviousMmsSmsConversationsDaoProxy(dao);
			dao = new YFMultiRecipientMessageNativeConversationDaoProxy(dao);
			
			// build up the workflow - starting at the inside and working our way out
			IYFSyncWorkflow workflow = new YFSmsMmsFeatureEnableSyncWorkflow(dao, 
																			   YFConversationManager.getInstance(context),
																			   YFTransactionHistoryManager.getInstance(context),
																			   YFAddressToThreadIdsCacheFactory.getInstance());
			
			// checks the observer state to see if already started
			workflow = new YFStateAwareSyncWorkflowProxy(workflow, YFObserverState.ObserverKey.SMS_MMS_KEY);			
			workflow = new YFRegisteringSyncWorkflowProxy(workflow);			
			workflow = new YFUpdateLastSyncTimeWorkflowProxy(workflow, dao);
			
			featureEnableSmsMmsWorkflow = workflow;
		}
	}

	// returns an observer workflow for sms/mms	
	public static IYFSyncWorkflow getObserverSmsMmsWorkflow(Context context) {
		if (observerSmsMmsWorkflow == null) {
			createObserverSmsMmsWorkflow(context);
		}
		
		return observerSmsMmsWorkflow;
	}
	
	private static synchronized void createObserverSmsMmsWorkflow(Context context) {
		if (observerSmsMmsWorkflow != null) { return; }
		IYFNativeConversationsDao dao  = new YFMmsSmsConversationsDao(context);
		dao = new YFMultiRecipientMessageNativeConversationDaoProxy(dao);
		dao = new YFAddressToNativeThreadIdCacheUpdaterProxy(dao);
		
		// build up the workflow - starting at the inside and working our way out
		IYFSyncWorkflow workflow = new YFSmsMmsObserverSyncWorkflow(dao, 
																    YFConversationManager.getInstance(context),
																    context,
																    YFTransactionHistoryManager.getInstance(context));
		/* Create notifier for new NativeMsg. */
		OSALMediaShareEventNotifier mOSALClientNotifier = new OSALMediaShareEventNotifier();
		YFMediaShareIntentSender mediaShareIntentSender = new YFMediaShareIntentSender(mOSALClientNotifier);

		/* Defining YFIntentNewMessageObserver */
		IYFNewMessageObserver newMessageObserver = new YFIntentNewMessageObserver(mediaShareIntentSender);
		((YFSmsMmsObserverSyncWorkflow)workflow).setNewMessageObserver(newMessageObserver);

		/* Defining UpdatedCountObserver */
		IYFUpdatedCountObserver updatedCountObserver = new YFUpdatedCountObserver();
		((YFSmsMmsObserverSyncWorkflow)workflow).setUpdatedCountObserver(updatedCountObserver);	
		
		// sets up the context
		workflow = new YFContextSetupNativeSyncWorkflowProxy(workflow, dao);
		// checks the observer state to see if already started
		workflow = new YFStateAwareSyncWorkflowProxy(workflow, YFObserverState.ObserverKey.SMS_MMS_KEY);	
		
		observerSmsMmsWorkflow = workflow;
	}

	// returns an observer workflow for call
	public static IYFSyncWorkflow getObserverCallWorkflow(Context context) {
		if (observerCallWorkflow == null) {
			createObserverCallWorkflow(context);
		}
		
		return observerCallWorkflow;
	}
	
	private static synchronized void createObserverCallWorkflow(Context context) {
		if (observerCallWorkflow != null) { return; }
		YFCallConversationsDao dao  = new YFCallConversationsDao(context);
		
		// build up the workflow - starting at the inside and working our way out
		IYFSyncWorkflow workflow = new YFCallSyncWorkflow(dao, 
														  YFConversationManager.getInstance(context),
														  YFTransactionHistoryManager.getInstance(context));
		
		OSALMediaShareEventNotifier mOSALClientNotifier = new OSALMediaShareEventNotifier();
		YFMediaShareIntentSender mediaShareIntentSender = new YFMediaShareIntentSender(mOSALClientNotifier);
		
		/* Defining YFNewNativeCallEventObserver */
		IYFNewNativeCallEventObserver newNativeCallEventObserver = new YFNewNativeCallEventObserver(mediaShareIntentSender);
		((YFCallSyncWorkflow)workflow).setNewNativeCallEventObserver(newNativeCallEventObserver);
		
		// sets up the context
		workflow = new YFCallContextSetupNativeSyncWorkflowProxy(workflow, dao);
	
		// checks the observer state to see if already started
		workflow = new YFStateAwareSyncWorkflowProxy(workflow, YFObserverState.ObserverKey.NATIVE_CALL_KEY);
		
		observerCallWorkflow = workflow;		
	}
}
