/*
 * Bridges the QChat alert service and the core PTT alert manager. One shared instance comes from
 * getInstance, and init must run before any other call: it creates the QCIAlertInternal object,
 * stores the manager and registers a listener that feeds every callback into handleQAALEvents.
 * That dispatcher picks a handler by event id. Each handler turns the QCI payload into a core
 * event, looking up alert text from the manager's cached strings, and passes it to the manager.
 * Outgoing alerts take the reverse path through sendAlert, which converts the address, checks that
 * the alert count can be read and returns a core status code.
 */
package com.qualcomm.yagatta.osal.qchat;

import com.android.qualcomm.qchat.alert.QCIAlertCount;
import com.android.qualcomm.qchat.alert.QCIAlertEvent;
import com.android.qualcomm.qchat.alert.QCIAlertEventId;
import com.android.qualcomm.qchat.alert.QCIAlertEventListener;
import com.android.qualcomm.qchat.alert.QCIAlertInProgressEventType;
import com.android.qualcomm.qchat.alert.QCIAlertInitiatedEventType;
import com.android.qualcomm.qchat.alert.QCIAlertReceivedEventType;
import com.android.qualcomm.qchat.alert.QCIAlertSentStatusEventType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.internal.QCIAlertInternal;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFCoreError;
import com.qualcomm.yagatta.core.ptt.alert.YFPttAlertManager;
import com.qualcomm.yagatta.core.ptt.alert.events.YFPttAlertInitiated;
import com.qualcomm.yagatta.core.ptt.alert.events.YFPttAlertRecieved;
import com.qualcomm.yagatta.core.ptt.alert.events.YFPttAlertSent;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFPttUtility;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides basic functionality to be
 * used in ptt alerts OSAL implementation. 
 * Responsible for receiving packets and sending it to core ptt layer classes
 * based on the type of packet.
 *
 */
public class OSALPttAlert {
	private static final String TAG = "YFOSALPttAlert";
	/**
	 * Created lazily on the first getInstance call and shared after that.
	 */
	private static OSALPttAlert myInstance;
	/**
	 * Stays null until init runs, so sendAlert, getAlertCount and every handler that needs the
	 * count throw NullPointerException if called first.
	 */
	public QCIAlertInternal  mQCIAlert = null;
	/**
	 * Set by init; every handler forwards its converted event here.
	 */
	private YFPttAlertManager pttmanager = null;
		
	private OSALPttAlert(){};
	/**
	 * Synchronized so that two threads making the first call at the same moment cannot each create
	 * an instance.
	 */
	public synchronized static OSALPttAlert getInstance(){
		if(myInstance == null){
			myInstance= new OSALPttAlert();
		}
		return myInstance;
	}
	
	/**
	 * To initialize the QCIAlert  
	 *
	 */
	public void init(YFPttAlertManager pttManager){
		// Each init call builds a new QCI object and registers the listener on it again.
		mQCIAlert = new QCIAlertInternal();
		pttmanager = pttManager;
		 // A failed QCI init is only logged; init still returns normally and keeps the new object.
		 QCIErrorType qciError = mQCIAlert.init(this.mAlertEventListener);
			if(qciError != QCIErrorType.QCI_SUCCESS)
			 {			
				YFLog.e(TAG ,"QCIAlert init failed. QCIErrorType is " + qciError.getErrCode());
			 }
		 YFLog.i(TAG, "OSALPttAlert initialization complete.");

	   }
	
	/**
	 * Handed to QCI in init; events arrive here and are passed on unchanged.
	 */
	QCIAlertEventListener mAlertEventListener = new QCIAlertEventListener.Stub()
	{

		@Override
		public void handleEvent(QCIAlertEventId eventId,
				QCIAlertEvent eventPayload) {
			handleQAALEvents(eventId, eventPayload);
			
		}
		
	};	
	/**
	 * sends the ptt Alert.
	 *
	 */
	
	public int sendAlert( YPAddress address, int alertIndex, boolean bWaitForPttKey ){
		// Zero means success for every status in this class.
		int status = 0;
        	 QCIErrorType qciError = QCIErrorType.QCI_FAILED;
        	 QCISessionId sessionID = new QCISessionId();			
			
			QCIAddressData qciAddress = YFUtility.toQCIAddressData(address);
				
				// An address that cannot be converted returns 1008 before any QCI call.
				if(qciAddress == null)
				{
					return 1008;
				}
			// validateIndex does not compare alertIndex with the count. It fails only when the
			// count query itself fails, and then its mapped status is returned and nothing is
			// sent.
			status = validateIndex(alertIndex)	;
			if( status != 0 ){
				return status;
			}
			// The alert is sent from the user's preferred own address.
			int preferredAddressIndex = YFPttUtility.getMyPreferredAddressIndex(); 
			YFLog.i(TAG, "my preferred address index: " + preferredAddressIndex );
			qciError = mQCIAlert.send(qciAddress, alertIndex, preferredAddressIndex,  bWaitForPttKey, sessionID);
			if(qciError != QCIErrorType.QCI_SUCCESS){
						YFLog.e(TAG, "error in sending Alert" + qciError.toString());
			}
			// Success or failure, the QCI result is mapped to an int by YFCoreError and returned,
			// so callers see core codes rather than QCI enums.
			status = YFCoreError.QCIErrorTypeToInt(qciError);
			YFLog.d( TAG, "Status of sendAlert api with preferred address index " +  preferredAddressIndex 
																								+ " is " + status );
		
			
			
			return status;
		
	}
/**
 * Checks that the alert count can be queried.
 * @param alertIndex The alert index to be sent.
 * @return Status of the alert count query
 */
	private int validateIndex( int alertIndex ) {
		int status = 0 ;
			QCIAlertCount count = new QCIAlertCount();
			// The filled count is discarded, and only the query's error result decides the status.
			QCIErrorType qciError = getAlertCount(count);
			status = YFCoreError.QCIErrorTypeToInt(qciError)  ;
		return status;
	}
	/**
	 * @category API
	 * @param mylistOfAlertStrings List to be populated with the cached alert strings
	 * @return Status of the operation
	 * @throws IllegalArgumentException will be thrown if parameters are invalid
	 * */
	
	public int getAlerStrings( List<String> mylistOfAlertStrings ) throws IllegalArgumentException{
		int status = 0 ;
	// A null list is rejected before clear so the caller gets an exception rather than a
	// NullPointerException.
	if (mylistOfAlertStrings == null) {
		throw new IllegalArgumentException();
	}
	// Clearing first makes the list hold exactly the cached strings, whatever it contained before.
	// The method always returns 0 once the list is non-null.
	mylistOfAlertStrings.clear();
	// Reads through YFCore's manager, not through the pttmanager field set in init.
	mylistOfAlertStrings.addAll( YFCore.getInstance().getPttAlertManager().cachedAlertStrings );
	YFLog.i( TAG, "Returning alert strings list" +  mylistOfAlertStrings );
	return status;
	}
	
	/**
	 * To get the total number of alerts available
	 * @param count Will be populated with the total number of alert strings
	 * @return Error type of the query
	 */
	protected QCIErrorType getAlertCount( QCIAlertCount count){		
			return mQCIAlert.getAlertCount(count);
	}
	protected String getAlertStringAtIndex( int i ) {
		// Negative indexes give null without reading the list.
		if(i < 0){
			return null;
		}
		List<String> alertStrings = new ArrayList<String>();
		 int status = getAlerStrings( alertStrings );
		 if( status != 0 ){
			 return null;
		 }
		YFLog.i( TAG, "member variable alertStrings " + alertStrings );
		YFLog.i( TAG, "Size of saved alert string is " + alertStrings.size() );
		// With three cached strings, index 2 returns the third string, while index 3 logs this
		// error and returns null.
		if( i >= alertStrings.size() ) {
			YFLog.e( TAG, "Invalid index number : " + i +" is equal or greater than the provisioned alertStrings List Size : " + alertStrings.size() );
			return null;
		}
		return alertStrings.get(i); 
	}
	
	/**
	 * Handles the received packet and calls the respective methods
	 * @param eventId 
	 * @param eventPayload This Payload contains the packet received
	 *
	 */
	
	protected void handleQAALEvents(QCIAlertEventId eventId, QCIAlertEvent eventPayload){
		
		YFLog.i(TAG, "[" + YFClientProperties.version +"] handleAlertEvents: " + "event code " + eventId.getEventCode() );
		// Any event id not listed below is logged above and otherwise ignored.
		switch(eventId){
			case QCI_EVT_ALERT_RECEIVED:					
				handleAlertRecvdEvent( eventId, eventPayload.receivedEvent );
			break;
			case QCI_EVT_ALERT_SENT_STATUS:
				handleSendAlertEvent( eventId, eventPayload.sentStatusEvent );
				YFLog.i( TAG, "QCI_EVT_ALERT_SENT_STATUS :" + eventPayload.sentStatusEvent.rejectReason.toString());
			break;
			case QCI_EVT_ALERT_INITIATED:
				YFLog.i( TAG, "QCI_EVT_ALERT_INITIATED sessionId:" + eventPayload.initiatedEvent.nSessionId);
				handleAlertInitiatedEvent( eventId, eventPayload.initiatedEvent );
			break;
			case QCI_EVT_ALERT_SEND_IN_PROGRESS:
				// Only this payload is null-checked; the other cases read their payload fields
				// directly.
				if( null != eventPayload.inProgressEvent ){
					YFLog.i( TAG, "QCI_EVT_ALERT_SEND_IN_PROGRESS sessionId:" + eventPayload.inProgressEvent.mSessionId );
					handleAlertInProgressEvent( eventId, eventPayload.inProgressEvent );
				}
			break;
			// Missed alerts are logged and nothing is forwarded.
			case QCI_EVT_ALERT_MISSED:
				YFLog.w(TAG, "Received DEPRECATED QCI_EVT_ALERT_MISSED Status RecvTime:"+ eventPayload.missedEvent.nAlertRecvdTime);
			//Do Nothing for the time being.. here..
			break;
		}
		}
	
	private void handleAlertInitiatedEvent(QCIAlertEventId eventId, QCIAlertInitiatedEventType payload){
	
		QCIAddressData qciAddress = payload.targetAddress;
		YPAddress address = YFUtility.toYPAddress( qciAddress );
		// The text is null when the index is negative or past the cached list, and the event is
		// still forwarded with it.
		String alertText = getAlertStringAtIndex( payload.nAlertIndex );
		YFPttAlertInitiated intiatedPayload = new YFPttAlertInitiated( alertText, payload.nAlertIndex, payload.nSessionId, address);
		YFLog.d(TAG,"handleAlertInitiatedEvent - " + "sessionid: " + payload.nSessionId + " eventId: " + eventId);
		pttmanager.onPttAlertInitiated( intiatedPayload );
	}
	
	private void handleAlertInProgressEvent(QCIAlertEventId eventId,QCIAlertInProgressEventType inProgressEvent ){
		/**
		 * This is from the QCIAlertInProgressEventType struct payload.
		 */
		long expectedDelay = inProgressEvent.mTmsAlertSetupInProgress;
		long sessionId = inProgressEvent.mSessionId;
		// Delay and session id go to the manager as plain values, with no event object.
		pttmanager.onPttAlertInProgress( expectedDelay, sessionId );
		
	}
	
	private void handleSendAlertEvent( QCIAlertEventId eventId, QCIAlertSentStatusEventType payload ){
		// A mapped reason of 0 means the alert was not rejected.
		int rejectReason = YFCoreError.QCIRejectReasonTypeToInt( payload.rejectReason );
		YFLog.d( TAG, "alert send qci reject reason code is " + payload.rejectReason );
		YFLog.d( TAG, "alert send YF reject reason error code is " + rejectReason );
		// Status is success only for reason 0. The reason itself is also passed on, so the manager
		// gets both the outcome and the code.
		int status  = 
			rejectReason == 0 ? YPHistoryData.YPStatus.YP_SUCCESS.getStatus() : YPHistoryData.YPStatus.YP_FAILED.getStatus();
		YFPttAlertSent sentPayload = new YFPttAlertSent( status, payload.nSessionId, rejectReason );
		YFLog.d(TAG,"handleSendAlertEvent - " + "sessionid: " + payload.nSessionId + " eventId: " + eventId + " status: " + status + " reason " + rejectReason);
		pttmanager.onPttAlertSent(  sentPayload );
	}
	
	private void handleAlertRecvdEvent( QCIAlertEventId eventId, QCIAlertReceivedEventType payload ){
		
		
		QCIAddressData qciAddress= payload.originatorsAddress;
		YPAddress originator = YFUtility.toYPAddress( qciAddress );
		YFLog.d( TAG, "alert received from " + originator.getFullAddress() );
		// The short index is narrowed to a byte in getAliasAddress.
		YPAddress originatorAliasAddress = getAliasAddress( payload.nAliasIndex );
		YFLog.d( TAG, "alert received for alias " + payload.nAliasIndex 
				+ " and address " + originatorAliasAddress.getFullAddress());
		long time = payload.nAlertRecvdTime;
		int alertIndex = payload.nAlertIndex;
		int yfErrorCode = YFCoreError.QCIRejectReasonTypeToInt( payload.mRejectReason );
		YFLog.d( TAG, "alert received reject reason qci error code is " + payload.mRejectReason );
		YFLog.d( TAG, "alert received reject reson YF error code is " + yfErrorCode );
				
		
		QCIAlertCount count = new QCIAlertCount();
		QCIErrorType QCIAlertCountErr = getAlertCount( count );
		// If the count cannot be read, the received alert is dropped after logging, and the
		// manager never hears of it.
		if( QCIAlertCountErr != QCIErrorType.QCI_SUCCESS ){
			YFLog.e( TAG, "alert range could not be calculated!! Error!!." );
			return;
		}
		// With a count of 5, the valid indexes are 0 to 4. Index 5 overrides the mapped reject
		// code with 8013, but the event is still built and delivered. Negative indexes pass this
		// check and get null text from getAlertStringAtIndex.
		if( alertIndex >= count.mAlertCount ){
			YFLog.w( TAG, "alert index "+ alertIndex + " is out of range (a.0 - a." + (count.mAlertCount - 1) + "). Error will be reported." );
			yfErrorCode = 8013;
		}
		// This may be null when the index is outside the cached strings; that null goes into the
		// event.
		String alertText = getAlertStringAtIndex( alertIndex );
		
		YFPttAlertRecieved recievedPayload = new YFPttAlertRecieved( originator,
				originatorAliasAddress, time, alertIndex,alertText, yfErrorCode );
		YFLog.d(TAG,"handleAlertRecvdEvent - " + "sessionid: " + payload.nSessionId + " eventId: " + eventId + " alertIndex: " + alertIndex + " alertText: "+ alertText + " RejectReason: " + yfErrorCode);
		pttmanager.onPttAlertRecieved(recievedPayload);
	}
	
	/**
	 * Delegates directly to YFPttUtility with the same index.
	 */
	protected String getMyAddressAtIndex(int i) {
		return YFPttUtility.getMyAddressAtIndex(i) ;
	}
	/**
	 * Returns the alias address at the given index
	 * */
	

	private YPAddress getAliasAddress(short index){
		// The byte cast keeps the low 8 bits, so an index of 200 arrives as -56.
		return YFPttUtility.getAliasYPAddressAtIndex( (byte)index );
		
	}
	
}
