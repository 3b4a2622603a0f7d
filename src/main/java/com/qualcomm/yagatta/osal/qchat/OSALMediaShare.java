/*
 * Bridges media share between the core layer and the QCI data share service through a single
 * lazily created instance. Outbound, sendMediaShare converts core targets and payload to QCI
 * types, sends them, and reports the session id back through its out-parameter. Inbound, the
 * listener that init registers hands every QCI event to handleQAALEvent, which picks a handler by
 * event id. Each handler builds a core event object and passes it to every registered listener
 * while holding the lock on mListeners. init must run before sendMediaShare, because the QCI
 * object is only created there.
 */
package com.qualcomm.yagatta.osal.qchat;

import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.datashare.QCIDataShareEvent;
import com.android.qualcomm.qchat.datashare.QCIDataShareEventId;
import com.android.qualcomm.qchat.datashare.QCIDataShareEventListener;
import com.android.qualcomm.qchat.datashare.QCIDataSharePayload;
import com.android.qualcomm.qchat.datashare.QCIDataShareReceivedEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareSendFailedEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareSentEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareSentStatusFinalEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareSentStatusInitialEventType;
import com.android.qualcomm.qchat.internal.QCIDataShareInternal;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFCoreError;
import com.qualcomm.yagatta.core.common.YFSessionId;
import com.qualcomm.yagatta.core.icp.YFICPGroupManager;
import com.qualcomm.yagatta.core.listener.YFCoreMediaShareEventListener;
import com.qualcomm.yagatta.core.mediashare.YFGroupRcvdStatus;
import com.qualcomm.yagatta.core.mediashare.YFMediaSharePayload;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSendFailedEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSentEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSentStatusFinalEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSentStatusInitialEvent;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFPttUtility;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Entity class for media share
 */
public class OSALMediaShare  {

    private static final String   TAG 					    = "YFOSALMediaShare";
    /**
     * myInstance
     */
    private static OSALMediaShare myInstance = null;

    /**
     * List of handlers that implement YFCoreMediaShareEventListener
     */
    private List<YFCoreMediaShareEventListener> mListeners;

    /**
     * QCIDataShareInternal object used to make calls into QCI
     */
    private QCIDataShareInternal    mQCIFMediaShare;

    /**
     * media share event listener
     */
    private QCIDataShareEventListener mMediaShareEventListener;

    private OSALMediaShare ()
    {
        mListeners = new ArrayList<YFCoreMediaShareEventListener>();
        // The anonymous Stub only forwards to handleQAALEvent, so every incoming event takes the
        // same dispatch path whatever its type.
        mMediaShareEventListener = new QCIDataShareEventListener.Stub() {
            public void handleEvent(QCIDataShareEventId eventId, QCIDataShareEvent data ) throws RemoteException
            {
                handleQAALEvent(eventId, data);
            }
        };
    }
    /**
     * Gets an instance of an OSALMediaShare object
     */
    public static synchronized OSALMediaShare getInstance()
    {
        // The method is synchronized, so two threads racing on the first call still create only
        // one instance.
        if (myInstance == null)
            {
                myInstance = new OSALMediaShare();
            }

        return myInstance;
    }

    /**
     * Get mQCIFMediaShare
     */
    public QCIDataShareInternal getmQCIFMediaShare()
    {
        // Returns null if called before init.
        return mQCIFMediaShare;
    }

    /**
     * Initialize function for media share
     */
    public void init()
    {
        // Calling init again replaces the QCI object with a fresh one registered with the same
        // listener.
        mQCIFMediaShare = new QCIDataShareInternal();
        mQCIFMediaShare.init(mMediaShareEventListener);
    }

    /**
     * Add new listeners to the list of listeners
     */
    public void addListener(YFCoreMediaShareEventListener pListener)
    {
        synchronized (mListeners) {
            // Duplicates are not filtered, so a listener added twice is called twice per event,
            // and one removeListener call drops only its first copy.
            mListeners.add(pListener);
        }
    }

    /**
     * Remove a listener from the list of listeners
     */
    public void removeListener(YFCoreMediaShareEventListener pListener)
    {
        synchronized (mListeners) {
            mListeners.remove(pListener);
        }
    }

    /**
     * Remove all listeners
     */
    public void removeListeners()
    {
        synchronized (mListeners) {
            mListeners.clear();
        }
    }

    /**
     * Sends the payload to the given targets and writes the resulting session id into yfSessionId,
     * which must be non-null. The return value is QCI's error mapped to an int. A null payload
     * converts to null and is passed to QCI as is.
     */
    public int sendMediaShare(List<YPAddress> yfTargetList, YFMediaSharePayload yfPayload, YFSessionId yfSessionId)
    {

        YFLog.i(TAG, "[" + YFClientProperties.version + "] sendMediaShare");
        QCITargetListType qciTargetList = YFUtility.toQCITargetListType(yfTargetList);
        QCIDataSharePayload qciPayload = toQCIDataSharePayload(yfPayload);
        QCISessionId qciSessionId = new QCISessionId();
        // Passed to send alongside the targets and logged, so the index used for each send can be
        // traced.
        int myPrefferedAddrIndex = YFPttUtility.getMyPreferredAddressIndex();
        YFLog.i(TAG, "my preferred address index: " + myPrefferedAddrIndex);
        // send fills qciSessionId, and the id is read back from it only on success.
        QCIErrorType err = mQCIFMediaShare.send(qciTargetList, qciPayload, false, myPrefferedAddrIndex, qciSessionId);

        if(err == QCIErrorType.QCI_SUCCESS)
            {
                YFLog.v(TAG, "success with sessionId " + qciSessionId.getmSessionId());
                yfSessionId.sessionId = qciSessionId.getmSessionId();
            }
        else
            {
                YFLog.e(TAG, "failure with err " + err.getErrCode());
                // On any error the caller's session id is set to 0, so an id left over from an
                // earlier send never survives a failed one.
                yfSessionId.sessionId = 0L;
            }

        return YFCoreError.QCIErrorTypeToInt(err);
    }

    /**
     * Each case reads only the member of event that matches eventId, so the id and the populated
     * member must agree.
     */
    public void handleQAALEvent(QCIDataShareEventId eventId, QCIDataShareEvent event)
    {
        YFLog.i(TAG, "[" + YFClientProperties.version + "] " + "handleQAALEvent: event code " + eventId.getEventCode());

        // When provisioning reports a 4.x-only server, every media share event is dropped before
        // dispatch and no listener is told.
        boolean b4xServer = YFCore.getInstance().getADKProvManager().isServerVersion_4_x_ONLY_Supported();
        if (b4xServer) {
        	YFLog.w(TAG, "This should NOT happenn. 4x server configuration client getting mediashare events..");
        	return;
        }
        
        switch(eventId) {
        case QCI_EVT_DSH_SENT:
            YFLog.v(TAG, "Rcvd datashare sent event");
            handleMediaShareSentEvent(event.sentEvent);
            break;
        case QCI_EVT_DSH_RECEIVED:
            YFLog.v(TAG, "Rcvd datashare received event");
            handleMediaShareReceivedEvent(event.receivedEvent);
            break;
        case QCI_EVT_DSH_SENT_STATUS_INITIAL:
            YFLog.v(TAG, "Rcvd datashare sent initial");
            handleMediaShareSentStatusInitialEvent(event.sentStatusInitialEvent);
            break;
        case QCI_EVT_DSH_SENT_STATUS_FINAL:
            YFLog.v(TAG, "Rcvd datashare sent final");
            handleMediaShareSentStatusFinalEvent(event.sentStatusFinalEvent);
            break;
        case QCI_EVT_DSH_SEND_FAILED:
            YFLog.v(TAG, "Rcvd datashare send failed");
            handleMediaShareSendFailedEvent(event.sendFailedEvent);
            break;
        // Unrecognized ids are logged and otherwise ignored.
        default:
            YFLog.v(TAG, "Rcvd unknown datashare sent");
            break;
        }
    }

    public void handleMediaShareSentEvent(QCIDataShareSentEventType event)
    {
        // The history id bytes become the long event id that listeners receive together with the
        // session id.
        long eventId = YFUtility.byteArrayToLong(event.historyID.mHistId);
        YFLog.d(TAG, "handleMediaShareSentEvent - " +
                              "sessionid: " + event.nSessionId +
                              " eventId: " + eventId);

        YFMediaShareSentEvent sentPayload = new YFMediaShareSentEvent(event.nSessionId, eventId);

        synchronized (mListeners) {
            // Listeners run while the lock is held. A listener that adds or removes listeners from
            // inside its callback therefore changes the ArrayList mid-iteration, and the iterator
            // throws ConcurrentModificationException. Calls from other threads wait until dispatch
            // ends.
            Iterator<YFCoreMediaShareEventListener> iterator = mListeners.iterator();
            while(iterator.hasNext()) {
                YFCoreMediaShareEventListener listener = iterator.next();
                listener.onMediaShareSent(sentPayload);
            }
        }
    }

    /**
     * Builds the received event from the originator, targets, payload, conversation id and conf
     * id, then notifies listeners. Everything sits in one try, including the listener calls. Any
     * exception, from a conversion or from a listener, therefore ends the delivery, is only
     * logged, and skips the listeners still in the loop.
     */
    public void handleMediaShareReceivedEvent(QCIDataShareReceivedEventType event)
    {
    	
    	
        // Stays null unless a target has to be derived from the conf id; when set, it takes
        // precedence over the converted target list.
        YPTarget yfTarget = null;
        
        try {
        	
        	// Checked first so the field reads that follow never run on a null event.
        	Validator.notNull(event, "QCIDataShareReceivedEventType");
        	
        	long eventId = YFUtility.byteArrayToLong(event.historyID.mHistId);
        	
        	YFLog.d(TAG, "handleMediaShareReceivedEvent - " +
                    "sessionid: " + event.sessionID +
                    " eventId: " + eventId);
			
        	YFLog.d(TAG, "Getting ypaddress for originator");
        	YPAddress originatorAddress = YFUtility.toYPAddress(event.originatorsAddress);
        	
        	// A missing originator aborts the whole event: the bare Exception lands in the generic
        	// catch and no listener is called.
        	if (originatorAddress == null) {
        		YFLog.e(TAG, "Originator addrerss is null");
        		throw new Exception();
        	}
        	
        	
        	// The raw QCI target list is logged before conversion, so a null conversion result can
        	// be traced back to its input.
        	YFPttUtility.printQCITargetListType(TAG, event.targetList);
        	YPTarget targetList = YFUtility.toYPTarget(event.targetList);

    		// Fallback when QCI gives no usable target list: without a conf id the event is
    		// dropped, otherwise the subtype of the conf id decides what happens.
    		if (targetList == null) {
    			YFLog.e(TAG, "Target addrerss list is null");
    			
    			/* Without a target address list, derive the group address
    			 * from the conf ID for predefined and chatroom groups. */
    			if (event.confID == null) {
    	            throw new Exception();
    	        }
    			
    			String confIdStr = event.confID.confIdtoString();
    			YPHistoryData.YPSubType subType = YFPttUtility.getSubTypeFromConfID(confIdStr);
    			// Only predefined and chat room groups get a derived target. For example, a
    			// predefined group whose conf id the group manager resolves to an address gets
    			// that group as its target. If the lookup returns null, the originator becomes the
    			// target. For any other subtype yfTarget stays null and the event is delivered
    			// with a null target.
    			if (subType == YPHistoryData.YPSubType.YP_PREDEFINED_TYPE 
    					|| subType == YPHistoryData.YPSubType.YP_CHATROOM_TYPE) {
    				
    					
    				YFICPGroupManager icpGrpupsMgr = YFICPGroupManager.getInstance();
    				YPAddress grpAddr = YFUtility.
    									getClosedGroupAddressFromConfID(TAG, icpGrpupsMgr, confIdStr);
    				
    				if (null != grpAddr) {
    					/* Use the obtained group address as the target list */
    					yfTarget = new YPTarget(grpAddr);
    				} else {
    					YFLog.e(TAG, "ERROR ERROR!! Conf ID didnt get us group address. Using originator address!!!");
    					yfTarget = new YPTarget(originatorAddress);
    				}
    				
    			
    			}
    			
    		}
		        	
        	// confId stays null when the event carries none, and listeners receive that null as
        	// is.
        	String confId = null;
        	if (event.confID != null)
        		confId = event.confID.confIdtoString();
        	
        	
            // rcvdData is dereferenced here for the conversation id, so a null payload throws even
            // though toYFMediaSharePayload itself accepts null. The generic catch then drops the
            // event.
            YFMediaShareEvent yfRcvdPayload = new YFMediaShareEvent(
                                                                          YFUtility.byteArrayToLong(event.historyID.mHistId),
                                                                          originatorAddress,
                                                                          yfTarget != null ? yfTarget :  targetList,/* either the original target or the derived one */
                                                                          toYFMediaSharePayload(event.rcvdData),
                                                                          event.rcvdData.mConversationId,
                                                                          confId);
            synchronized (mListeners) {
                Iterator<YFCoreMediaShareEventListener> iterator = mListeners.iterator();
                while(iterator.hasNext()) {
                    YFCoreMediaShareEventListener listener = iterator.next();
                    listener.onMediaShareReceived(yfRcvdPayload);
                }
            }
		
        } catch (IllegalArgumentException ie) {
        	// Handles an IllegalArgumentException raised anywhere in the try; the event is dropped
        	// without notifying the listeners that remain.
        	YFLog.e(TAG, "handleMediaShareReceivedEvent , " +
					 "QCIDataShareReceivedEventType = null. " + "Message: "	+ ie.getMessage());
			ie.printStackTrace();
        	
        } catch (Exception e) {
        	// Reached by the deliberate throws above and by any other exception, including one
        	// thrown by a listener.
        	YFLog.e(TAG, "handleMediaShareReceivedEvent , " +
					 "targetList = null OR originatorAddress = null. " + "Message: "	+ e.getMessage());
			e.printStackTrace();
		}

    }

    /**
     * Maps the reject reason to an int status, wraps the retention policy in a YPTTLInfo, and
     * notifies each listener. confID must be non-null, since its mConfId is read directly.
     */
    public void handleMediaShareSentStatusInitialEvent(QCIDataShareSentStatusInitialEventType event)
    {
        long eventId = YFUtility.byteArrayToLong(event.historyID.mHistId);
        int status = YFCoreError.QCIRejectReasonTypeToInt(event.rejectReason);
        YFLog.d(TAG, "handleMediaShareSentInitialEvent - " +
                              "sessionid: " + event.sessionID +
                              " eventId: " + eventId +
                              " status: " + status);

        // The cast narrows the retention value to int, so a wider value would lose its high bits.
        YPTTLInfo ttlInfo = new YPTTLInfo(event.mRetentionPolicyType, (int)event.mRetentionPolicyValue);

        YFMediaShareSentStatusInitialEvent yfInitialPayload = new YFMediaShareSentStatusInitialEvent(
                                                                                                                  event.sessionID,
                                                                                                                  event.confID.mConfId,
                                                                                                                  YFUtility.byteArrayToLong(event.historyID.mHistId),
                                                                                                                  ttlInfo,
                                                                                                                  status);
        synchronized (mListeners) {

            Iterator<YFCoreMediaShareEventListener> iterator = mListeners.iterator();
            while(iterator.hasNext()) {
                YFCoreMediaShareEventListener listener = iterator.next();
                listener.onMediaShareSentInitial(yfInitialPayload);
            }
        }
    }

    /**
     * Works like the initial status handler but adds per-user and per-group receipt details.
     * confID must be non-null here too.
     */
    public void handleMediaShareSentStatusFinalEvent(QCIDataShareSentStatusFinalEventType event)
    {
        long eventId = YFUtility.byteArrayToLong(event.historyID.mHistId);
        int status = YFCoreError.QCIRejectReasonTypeToInt(event.rejectReason);
        YFLog.d(TAG, "handleMediaShareSentFinalEvent - " +
                              "sessionid: " + event.sessionID +
                              " eventId: " + eventId +
                              " status: " + status);

        YPTTLInfo ttlInfo = new YPTTLInfo(event.mRetentionPolicyType, (int)event.mRetentionPolicyValue);


        // Both lists stay null when QCI omits them, so listeners receive null rather than empty
        // collections.
        List<YFGroupRcvdStatus>grpRcvdStatusList = null;
        byte[] usrRcvdStatusList = null;

        if (null != event.userStatusList && null != event.userStatusList.pList) {

            // Holds one byte per user status, index-aligned with pList. For example, a three-entry
            // pList gives a three-byte array whose byte i is entry i's usrStatusType.
            usrRcvdStatusList = new byte[event.userStatusList.pList.length];


            for (int i = 0 ; i < event.userStatusList.pList.length; i++) {
                usrRcvdStatusList[i] = event.userStatusList.pList[i].usrStatusType;
            }
        }

        if (null != event.grpStatusList && null != event.grpStatusList.grpRcvdStatusList) {

            // Each QCI group status becomes a YFGroupRcvdStatus with its status type, members
            // received, total members and percentage, kept in the same order.
            grpRcvdStatusList = new ArrayList<YFGroupRcvdStatus>();
            for (int i = 0; i < event.grpStatusList.grpRcvdStatusList.length; i++) {
                YFGroupRcvdStatus tempRcvdStatus = new YFGroupRcvdStatus(event.grpStatusList.grpRcvdStatusList[i].grpStatusType,
                                                                                   event.grpStatusList.grpRcvdStatusList[i].numMemRcvd,
                                                                                   event.grpStatusList.grpRcvdStatusList[i].numTotlaMemInGrp,
                                                                                   event.grpStatusList.grpRcvdStatusList[i].percentage
                                                                                   );

                grpRcvdStatusList.add(tempRcvdStatus);

            }
        }

        YFMediaShareSentStatusFinalEvent yfFinalPayload = new YFMediaShareSentStatusFinalEvent(
                                                                                                             event.sessionID,
                                                                                                             event.confID.mConfId,
                                                                                                             YFUtility.byteArrayToLong(event.historyID.mHistId),
                                                                                                             ttlInfo,
                                                                                                             usrRcvdStatusList,
                                                                                                             grpRcvdStatusList,
                                                                                                             status);
        synchronized (mListeners) {

            Iterator<YFCoreMediaShareEventListener> iterator = mListeners.iterator();
            while(iterator.hasNext()) {
                YFCoreMediaShareEventListener listener = iterator.next();
                listener.onMediaShareSentFinal(yfFinalPayload);
            }
        }
    }

    /**
     * Converts the reject reason to an int and notifies each listener with the session id, the
     * conf id and that reason. confID must be non-null, and no history id is read for this event.
     */
    public void handleMediaShareSendFailedEvent(QCIDataShareSendFailedEventType event)
    {
        int status = YFCoreError.QCIRejectReasonTypeToInt(event.rejectReason);
        YFLog.e(TAG, "handleMediaShareSendFailedEvent - " +
                               "sessionid: " + event.sessionID +
                               " status: " + status);

        int reason = YFCoreError.QCIRejectReasonTypeToInt(event.rejectReason);
        YFMediaShareSendFailedEvent yfFailedPayload = new YFMediaShareSendFailedEvent(
                                                                                                        event.sessionID,
                                                                                                        event.confID.mConfId,
                                                                                                        reason);
        synchronized (mListeners) {

            Iterator<YFCoreMediaShareEventListener> iterator = mListeners.iterator();
            while(iterator.hasNext()) {
                YFCoreMediaShareEventListener listener = iterator.next();
                listener.onMediaShareSendFailed(yfFailedPayload);
            }
        }
    }

    /**
     * A null input gives null. Application and alert bytes become Strings in the platform default
     * charset, and each stays null when its bytes are absent.
     */
    private YFMediaSharePayload toYFMediaSharePayload(QCIDataSharePayload qciPayload)
    {
        YFLog.v(TAG, "toYFMediaSharePayload");
        String appdata = null;
        String alertdata= null;

        if(null == qciPayload) {
            return null;
        }

        YPTTLInfo ttlInfo = new YPTTLInfo(qciPayload.mRetentionPolicyType, (int)qciPayload.mRetentionPolicyValue);

        if (qciPayload.mApplicationData != null)
            appdata = new String(qciPayload.mApplicationData);

        if (qciPayload.mAlertData != null)
            alertdata = new String(qciPayload.mAlertData);

        YFMediaSharePayload yfMediaSharePayload =
            new YFMediaSharePayload(qciPayload.mConversationId,
                                               alertdata,
                                               qciPayload.mMimeInfo,
                                               qciPayload.mDSAppId,
                                               ttlInfo,
                                               appdata);
        return yfMediaSharePayload;
    }

    /**
     * Builds the QCI payload for sending. Instead of the raw alert data and mime fields, it uses
     * the payload's createNetworkData and createNetworkMimeType results, encoding the network data
     * with getBytes in the platform default charset. App data stays null when absent, and a null
     * payload gives null.
     */
    private QCIDataSharePayload toQCIDataSharePayload(YFMediaSharePayload yfPayload)
    {
        YFLog.v(TAG, "toQCIDataSharePayload");

        if (null == yfPayload) {
            return null;
        }
        byte[] appData = null;

        if (yfPayload.getAppData() != null)
            appData = yfPayload.getAppData().getBytes();

        // createNetworkData must not return null, because getBytes is called on its result
        // directly.
        QCIDataSharePayload qciPayload =
            new QCIDataSharePayload(yfPayload.getConversationId(),
                                               yfPayload.createNetworkData().getBytes(),
                                               yfPayload.createNetworkMimeType(),
                                               yfPayload.getAppId(),
                                               yfPayload.getTTLPolicy(),
                                               yfPayload.getTTLValue(),
                                               appData);

        return qciPayload;
    }
}
