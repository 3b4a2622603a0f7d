/*
 * Relays push-to-talk alerts between client apps and the platform alert layer, and records them in
 * the conversation history. An outgoing alert goes out through sendAlert. The platform layer then
 * calls back onPttAlertInitiated, which creates the history row and saves a per-session record.
 * Later, onPttAlertInProgress and onPttAlertSent look that record up by session id, and
 * onPttAlertSent removes it. Incoming alerts arrive through onPttAlertRecieved. The settings
 * methods read and write alert preferences and notify the registered tone-playout listeners.
 */
package com.qualcomm.yagatta.core.ptt.alert;

import android.os.Bundle;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.listener.YFCorePttAlertEventListener;
import com.qualcomm.yagatta.core.ptt.alert.events.YFPttAlertInitiated;
import com.qualcomm.yagatta.core.ptt.alert.events.YFPttAlertRecieved;
import com.qualcomm.yagatta.core.ptt.alert.events.YFPttAlertSent;
import com.qualcomm.yagatta.core.ptt.call.YFPTTPrefs;
import com.qualcomm.yagatta.core.system.powermanagement.YFPowerManagerFactory;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.notifier.OSALPttAlertEventNotifier;
import com.qualcomm.yagatta.osal.qchat.OSALPttAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide singleton that the platform alert layer calls back into once init has registered it
 * as the event listener.
 */
public class YFPttAlertManager implements YFCorePttAlertEventListener
{
   /**
    * Created lazily by getInstance and never reset.
    */
   private static YFPttAlertManager sMyInstance;
   
   private static final String TAG = "YFPttAlertManager";
   private boolean mInitialized = false;
   private OSALPttAlert mOSALPttAlert;
   private String mPackageName = null;
   /**
    * Holds one map per outgoing alert, from its initiated callback until its sent callback. Each
    * map is keyed by the string constants below, and its session id is boxed as a Long.
    */
   private List<HashMap<String, Object>> alertsMapList = new ArrayList <HashMap<String,Object>> ();
   /**
    * Alert texts in provisioning-table order, filled by cacheAlertStrings.
    */
   public List<String> cachedAlertStrings = new ArrayList <String>();
   private YFLogItem mYFLogItems = null;
   protected YFPTTPrefs mYFPTTPrefs = null;
   /**
    * Copy-on-write list, so listeners can be added or removed while a notification is iterating.
    */
   private CopyOnWriteArrayList<YFAlertTonePlayoutNotifChangeListener> mListenerList;
   private static final String SESSION_ID = "sessionId";
   private static final String PACKAGE_NAME = "packageName";
   private static final String ALERT_INDEX = "alertIndex";
   private static final String ITEM_ID = "itemId";
   private static final String TARGET_ADDRESS = "targetAddress";

   
   /**
    * Protected rather than private so subclasses can override the protected hooks; normal callers
    * use getInstance.
    */
   protected YFPttAlertManager ()
   {
	  mYFLogItems = YFLogItem.getInstance();
      mListenerList = new CopyOnWriteArrayList<YFAlertTonePlayoutNotifChangeListener>();
   }   
   
   /**
    * Synchronized so that concurrent first calls cannot create two instances.
    */
   public static synchronized YFPttAlertManager getInstance()
   {
      if (sMyInstance == null)
      {
         YFLog.v(TAG, "Creating ptt alert manager");
         sMyInstance = new YFPttAlertManager();
      }
      
      return sMyInstance;
   }
   
   /**
    * Initialize OSAL 
    */
   public void init()
   {
      // A second call returns here, so the platform layer is registered only once.
      if (mInitialized)
      {
         YFLog.w(TAG, "Already initialized. returning");
         return;
      }
      
      YFLog.v(TAG, "Initializing");
      
      mOSALPttAlert = OSALPttAlert.getInstance();
      
      // From here on, the platform layer delivers alert events to this object's listener methods.
      mOSALPttAlert.init(this);
      
      // Set before caching so that isClientReadyForAlert reports true even if the string caching
      // fails.
      setInitialized();
      
      //Cache Alert Strings
      cacheAlertStrings();
      
      // The settings methods read this field, so they depend on init having run first.
      mYFPTTPrefs = YFCore.getInstance().getPTTPrefs();
   }
   
   protected void setInitialized()
   {
      mInitialized = true;
   }
   
   public int getAlertList (List <String> alertList)
   {
      return mOSALPttAlert.getAlerStrings(alertList);
   }
   
   /**
    * Returns the platform layer's result code unchanged. The package name stored here is the one
    * reported in every later sent and initiated notification.
    */
   public int sendAlert (String packageName, 
                          YPAddress address, 
                          int alertIndex)
   {
      // Brings the device to its preferred power mode before network activity starts.
      notifyPowerManagerOfAlertActivity();
      boolean bWaitForPttKey = false;
        
      // During an active call the alert goes out at once; otherwise the user's PTT-key preference
      // decides whether the send waits for a key press.
      if (true == isAPttCallInProgress())
      {
         bWaitForPttKey = false;
      }
      else
      {  
         bWaitForPttKey = getWaitForPttKeyPreference ();
      }
      
      YFLog.i(TAG ,"bWaitForPttKey " + bWaitForPttKey);     
      mPackageName = packageName;  
      return osalSendAlert (address, alertIndex, bWaitForPttKey);
   }
   
   protected boolean isAPttCallInProgress ()
   {
      return YFUtility.isPttCallInProgress();
   }
   
   protected boolean getWaitForPttKeyPreference ()
   {
       YFPTTPrefs mYFPTTPrefs = YFCore.getInstance().getPTTPrefs();
       return  mYFPTTPrefs.isPTTKeyEnabled();
   }
   
   protected int osalSendAlert (YPAddress address, int alertIndex, boolean bWaitForPttKey)
   {
      return mOSALPttAlert.sendAlert(address, alertIndex, bWaitForPttKey);
   }
   
   public String  getmPackageName() {
      return mPackageName;
   }
   
   /**
    * Writes the outgoing history row with event id 0 and status YP_UNKNOWN. onPttAlertSent later
    * replaces the status using the returned item id.
    */
   public long addHistoryEntryForSendAlert(YPAddress address, String alertText)
   {
      long timestamp = System.currentTimeMillis();
      YFPttAlertEntry entry = new YFPttAlertEntry();
      long eventId = (long) 0;
      YPTarget target = new YPTarget(address);
      long itemId = entry.addOutgoingAlertConversationEntry(target, alertText, 
    		          						eventId, timestamp, YPHistoryData.YPStatus.YP_UNKNOWN);
    
      YFLog.i(TAG,"Adding outgoing for item ID " + itemId);
      return itemId;
   }
   
   /**
    * Looks up the item id, alert index and target saved at initiation, using the session id. A
    * session with no saved record gives item id 0, alert index 0 and an empty address.
    */
   @Override
   public void onPttAlertSent(YFPttAlertSent payload)
   {
      OSALPttAlertEventNotifier notifier = new OSALPttAlertEventNotifier();
      YFPttAlertEntry entry = new YFPttAlertEntry();
      long sessionID = payload.getmSessionId();      
      long itemId = getItemIdFromMap(sessionID);
      int alertIndex = getAlertIndexFromMap(sessionID);
      int status = payload.getmStatus();       
      int rejectReason = payload.getRejectReason();
      // Skipped for the accessibility alert, because onPttAlertInitiated made no history row for
      // it.
      if (!isAccessibilityAlertIndex(alertIndex))
      {
         YFLog.i(TAG, "Update history entry for itemID " + itemId);
         entry.updateHistoryEntryStatus(itemId, status);
      }
      else
      {
         //Accessibility alerts are not sent to Conversation manager. So we cannot update those status in conversation manager
          YFLog.i(TAG, "Accessibility alert! Cannot update history entry");
      }
      YPAddress targetAddress = getAddressFromMap(sessionID);
      // Removed before notifying, so the record cannot be found again for this session.
      removeEntryFromMap(sessionID);
      
         // A reject reason of 0 means success; any other value is passed to the failure
         // notification.
         if (rejectReason == 0)
         {
        	YFLog.d (TAG, "onPttAlertSent SUCCESS");
        	String alertString = null;
        	// The alert text is looked up only when the status is also 0; otherwise the log item
        	// gets null.
        	if (status  == 0) {
        		alertString = getAlertStringFromIndex (alertIndex);
        	}
            mYFLogItems.YPPttAlert_EVENT_ALERT_SENT_v0(alertIndex, targetAddress, itemId, alertString);
            notifier.notifyPttAlertSent(mPackageName, payload.getmSessionId(), itemId, alertIndex, targetAddress);
         }
         else
         {
        	YFLog.e (TAG, "onPttAlertSent Failed");
            mYFLogItems.YPPttAlert_EVENT_SEND_ALERT_FAILED_v0(targetAddress, rejectReason, itemId, alertIndex);
      	 	notifier.notifyPttAlertSentFailed(mPackageName, payload.getmSessionId(), rejectReason, itemId, alertIndex, targetAddress);
         }
   }

   /**
    * Removes only the first record with the given session id. The loop must stop right after
    * removing, because advancing the iterator after the list has changed would throw
    * ConcurrentModificationException.
    */
   private void removeEntryFromMap(long sessionID)
   {
	   ListIterator<HashMap<String, Object>> listIterator = alertsMapList.listIterator();
	   HashMap<String, Object> hMap = new HashMap<String, Object>();
	   while (listIterator.hasNext())
	   {
		   hMap = listIterator.next();
		   if (((Long) hMap.get(SESSION_ID)) == sessionID)
		   {
			   alertsMapList.remove(hMap);
			   break;
		   }
	   }
   }

	/**
	 * Returns 0 when no record matches, so an unknown session reads as alert index 0.
	 */
	private int getAlertIndexFromMap(long sessionId) {
		ListIterator<HashMap<String, Object>> listIterator = alertsMapList
				.listIterator();
		HashMap<String, Object> hMap = new HashMap<String, Object>();
		while (listIterator.hasNext()) {
			hMap = listIterator.next();
			long sessionIdFromMap = ((Long) hMap.get(SESSION_ID)).longValue();
			if (sessionIdFromMap == sessionId) {
				return ((Integer) hMap.get(ALERT_INDEX)).intValue();
			}
		}
		return 0;
	}

	/**
	 * Returns a new empty address, not null, when no record matches.
	 */
	private YPAddress getAddressFromMap(long sessionId) {
		ListIterator<HashMap<String, Object>> listIterator = alertsMapList
				.listIterator();
		HashMap<String, Object> hMap = new HashMap<String, Object>();
		while (listIterator.hasNext()) {
			hMap = listIterator.next();
			long sessionIdFromMap = ((Long) hMap.get(SESSION_ID)).longValue();
			if (sessionIdFromMap == sessionId) {
				return (YPAddress) hMap.get(TARGET_ADDRESS);
			}
		}
		return new YPAddress();
	}
   
   /**
    * Returns 0 when no record matches. That is the same item id an accessibility alert gets at
    * initiation.
    */
   private long getItemIdFromMap(long sessionId)
   {
	   long itemId = (long) 0;
	   ListIterator<HashMap<String, Object>> listIterator = alertsMapList.listIterator();
	   HashMap<String, Object> hMap = new HashMap<String, Object>();
	   while (listIterator.hasNext())
	   {
		 hMap = listIterator.next();
		 if (((Long) hMap.get(SESSION_ID)) == sessionId)
		 {
		   itemId = (Long) hMap.get(ITEM_ID);
		   break;
		 }
	   }
	   YFLog.i(TAG, "getItemIdFromMap for sessionId " + sessionId + " returning itemid " + itemId);
	   return itemId;
   }
   
   @Override
   public void onPttAlertRecieved(YFPttAlertRecieved yfAlertPayload)
   {
      YFLog.d(TAG, "onPttAlertRecieved");
      // If no package name is found, the event is dropped: no history row, no log item and no
      // notification.
      String pkgName = getRegisteredAppPackageName();
      if (pkgName == null)
      {
      	YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
         return;
      }
      notifyPowerManagerOfAlertActivity();
      
      OSALPttAlertEventNotifier notifier = new OSALPttAlertEventNotifier();
      YFPttAlertEntry entry = new YFPttAlertEntry();
      
      long timestamp = System.currentTimeMillis();
      // Scales the millisecond clock by 10^6 through a double. For example, a timestamp of 1,500
      // ms gives an event id of 1,500,000,000.
      long eventId = (long)(timestamp * Math.pow(10, 6));
      int rejectReason = yfAlertPayload.getmRejectReason();
      // A nonzero reject reason still creates a history row, but with status YP_FAILED.
      YPHistoryData.YPStatus status = (rejectReason == 0)? YPHistoryData.YPStatus.YP_SUCCESS: YPHistoryData.YPStatus.YP_FAILED;
      int alertIndex = yfAlertPayload.getAlertIndex();
      long itemId = (long) 0;
      
      YPAddress sender = yfAlertPayload.getSender();
      YPAddress target = yfAlertPayload.getTarget();
            
      String text = yfAlertPayload.getmAlertText();
      // The accessibility alert gets no history row and keeps item id 0 in the log and the
      // notification.
      if (!isAccessibilityAlertIndex(alertIndex))
      {
         itemId = entry.addIncomingAlertConversationEntry(sender, text, 
                           eventId, timestamp , status);
      }
      else
      {
         YFLog.i(TAG, "Accessibility alert! Cannot create history entry");
      }
      
      YFLog.d(TAG, "RejectReason " + rejectReason);
      mYFLogItems.YPPttAlert_EVENT_ALERT_RECEIVED_v0(sender, timestamp, text, itemId, alertIndex, target, rejectReason);
      notifier.notifyPttAlertRecieved(pkgName, sender, target, timestamp, alertIndex, text, itemId, rejectReason);
      
   }
   
   /**
    * Runs after sendAlert. It uses the package name stored by the most recent sendAlert call, so
    * overlapping sends from different packages share that value.
    */
   @Override
   public void onPttAlertInitiated(YFPttAlertInitiated payload)
   {
      YFLog.d(TAG, "onPttAlertInitiated");
           
      OSALPttAlertEventNotifier notifier = new OSALPttAlertEventNotifier();
      long itemId = (long) 0;
      if (!isAccessibilityAlertIndex(payload.getmAlertIndex()))
      {
      	itemId = addHistoryEntryForSendAlert(payload.getmAddress(), payload.getmAlertText());
      }
      else
      {
         YFLog.i(TAG, "Accessibility alert! Cannot create history entry");
      }
   
      YPAddress targetAddress = payload.getmAddress ();
      notifier.notifyPttAlertIntiated(mPackageName, payload.getmSessionId(), 
                                      payload.getmAlertIndex(), itemId, targetAddress);
      // Saved after the notification, so onPttAlertInProgress and onPttAlertSent can find this
      // session's item id, alert index and target.
      saveMapTillSentConfirmation (mPackageName, payload.getmSessionId(), payload.getmAlertIndex(), 
                     itemId, targetAddress);
      mYFLogItems.YPPttAlert_EVENT_ALERT_INITIATED_v0(payload.getmAlertIndex(), targetAddress, itemId, payload.getmAlertText());
   }   
         
   /**
    * Reads the preference on every call instead of caching it, so a changed ask-alert index takes
    * effect at once.
    */
   protected boolean isAccessibilityAlertIndex(int alertIndex)
   {
      return (alertIndex == getAccessibilityAlertIndex());
   }
   
   private int getAccessibilityAlertIndex()
   {
      // The key must be present in the bundle, because getPttAlertPreferences fills in only keys
      // it finds. The stored ask-alert index then replaces the seeded 10.
      Bundle bundle = new Bundle ();
      bundle.putInt("ask_alert_index", 10);
      getPttAlertPreferences(bundle);
      return bundle.getInt("ask_alert_index");
   }
   
   /**
    * Keeps the record until the matching sent callback removes it; a session that never gets that
    * callback keeps its record.
    */
   private void saveMapTillSentConfirmation(String packageName, long sessionId, int alertIndex,
      long itemId, YPAddress targetAddress) {
    YFLog.i (TAG, "saveMapTillSentConfirmation: " + packageName + "," + sessionId
        + "," + alertIndex + "," + itemId + "," + targetAddress);
    HashMap<String, Object> alertsMap = new HashMap<String, Object>();
    alertsMap.put(PACKAGE_NAME, packageName);
    alertsMap.put(SESSION_ID, sessionId);
    alertsMap.put(ALERT_INDEX, alertIndex);
    alertsMap.put(ITEM_ID, itemId);
    alertsMap.put(TARGET_ADDRESS, targetAddress);
    alertsMapList.add(alertsMap);
   }
   
   /**
    * Called for both sent and received alerts.
    */
   protected void notifyPowerManagerOfAlertActivity()
   {
      YFLog.d(TAG, "notifyPowerManagerOfAlertActivity");
      YFPowerManagerFactory.getPowerManager().requestPreferredPowerModeAndTimerReset();
   }
   
   /* (non-Javadoc)
    * @see com.qualcomm.yagatta.core.listener.YFCorePttAlertEventListener#onPttAlertInProgress(long, long)
    */
   @Override
   public void onPttAlertInProgress(long expectedDelay, long sessionId)
   {
      // Reads the saved record without removing it; the sent callback removes it later.
      YFLog.d(TAG, "onPttAlertInProgress");
      OSALPttAlertEventNotifier notifier = new OSALPttAlertEventNotifier();
      long itemId = getItemIdFromMap(sessionId);
      int alertIndex = getAlertIndexFromMap(sessionId);
      mYFLogItems.YPPttAlert_EVENT_ALERT_SETUP_IN_PROGRESS_v0(itemId, alertIndex, expectedDelay);
      notifier.notifyPttAlertInProgress(itemId, expectedDelay, alertIndex);
   }
  /**
   * Reads table "a" from the provisioning manager and stores entry "a.N" for each index N below
   * the table size. For a size of 3 it reads "a.0", "a.1" and "a.2". A failed read is skipped, so
   * the strings after it move down one position in the list.
   */
  public void cacheAlertStrings()
  {
    // Clearing first stops repeated calls from appending duplicates.
    cachedAlertStrings.clear();
    YPParcelableInt alertTableSize = new YPParcelableInt();
    YFCore.getInstance()
        .getADKProvManager()
        .getTableSize("a",
            alertTableSize);
    // An empty table leaves the cache empty.
    if (alertTableSize.value == 0)
    {
      YFLog.e(TAG, "Alert Table is empty");
      return;
    }
    else
    {
      YFLog.i(TAG, "Alert Table is size is " + alertTableSize.value);
      for (int alertIndex = 0; alertIndex < alertTableSize.value; alertIndex++)
      {
        YPParcelableString alertString = new YPParcelableString();
        String alertKeyString = "a." + Integer.toString(alertIndex);
        if (YFCore.getInstance().getADKProvManager()
            .getParameter(alertKeyString, alertString) == 0)
        {
          cachedAlertStrings.add(alertString.value);
        }
        else
        {
          YFLog
              .e(
                  TAG,
                  "This Should never happen: Unable to retrive alter string for alertIndex "
                      + alertKeyString);
        }
      }
      YFLog.i(TAG, "Alert Cashed String List is " + cachedAlertStrings);
    }
  }
   /**
    * Hook kept protected so the package lookup can be replaced in a subclass.
    */
   protected String getRegisteredAppPackageName()
   {
      String pkgName = YFUtility.getInstalledPackageName();
      return pkgName;
   }
   
   /**
    * Fetches a fresh list from the platform layer rather than using cachedAlertStrings. It returns
    * null when that call fails or the index is outside the list.
    */
   public String getAlertStringFromIndex (int alertIndex)
   {
   	String alertString  = null;
   	List <String> alertList = new ArrayList<String>();
   	int getAlertListStatus = getAlertList (alertList); 
   	if (getAlertListStatus == 0)
   	{
   	    try
   	    {
   	      alertString  = alertList.get(alertIndex);
   	    }
   	    catch (IndexOutOfBoundsException iobe)
   	    {
   	      YFLog.w(TAG, "Alert is out of bound");
   	    }
   	}
    return alertString;
   }
   
   /**
    * True only after init has run.
    */
   protected boolean isClientReadyForAlert ()
   {
      return mInitialized;
   }

  /**
   * Handles two keys. Any other key is ignored and leaves the result at 0.
   */
  public int setPttAlertPreferences(Bundle prefsBundle) throws YFException {
    Set<String> keys;
    int iRet = 0;
    
    keys = prefsBundle.keySet();
    if (keys != null)
    {
      Iterator<String> it =  keys.iterator();
      
      while (it.hasNext())
      {   
        String key = it.next();

        prefsBundle.getInt(key);
        if (key.equals("ask_alert_index"))
        {
          // The ask-alert index cannot be changed through this method; setAskAlertIndex writes it
          // directly.
          throw new YFException(1013, "Set ask alert index is not supported");
        }
        else if (key.equals("alert_notification_settings"))
        {
          // The value must be stored as a boolean under this key. The result decides whether the
          // loop continues.
          iRet = setAlertTonePlayoutNotifSettings(prefsBundle.getBoolean(key));
        }
        // The first failing key ends the loop, so keys after it are not applied and 1001 is
        // returned.
        if (iRet != 0)
        {
          // break out of while loop on failure
          break;
        }
      }
    }

    return iRet;
  }

  /**
   * Returns 1001 when the preference write fails, and 0 otherwise.
   */
  private int setAlertTonePlayoutNotifSettings(boolean value) {
    // Read before the write so the old value can be compared with the new one.
    boolean bPrevious = isAlertToneNotifSettingsEnabled();

    boolean bUpdateRet = mYFPTTPrefs.writeAlertTonePlayoutNotifSetting(value);
    if (false == bUpdateRet)
    {
      return 1001;
    }

    // Listeners are notified only when the value actually changes; writing the same value sends no
    // event.
    if (bPrevious != value)
    {
      // trigger event
      notifyAlertTonePlayoutNotifChange(value);
    }

    return 0;
  }

  /**
   * Returns 1001 when the preference write fails, and 0 otherwise; no listener is notified.
   */
  public int setAskAlertIndex(int value)
  {
    boolean bUpdateRet;
    bUpdateRet = mYFPTTPrefs.writeAsKAlertIndex(value);
    if (false == bUpdateRet)
    {
      return 1001;
    }

    return 0;
  }

  /**
   * Fills in, in place, only the recognised keys the caller has already put in the bundle. iRet is
   * never changed, so the result is always 0.
   */
  public int getPttAlertPreferences(Bundle prefsBundle) {
    YFLog.i(TAG, "in getPttAlertPreferences");
    Set<String> keys;
    int iRet = 0;

    keys = prefsBundle.keySet();
    if (keys != null)
    {
      Iterator<String> it =  keys.iterator();

      while (it.hasNext())
      {   
        String key = it.next();

        if (key.equals("ask_alert_index"))
        {
          prefsBundle.putInt(
              "ask_alert_index",
              mYFPTTPrefs.getAskALertIndex());
        }
        else if (key.equals("alert_notification_settings"))
        {
          prefsBundle.putBoolean(
              "alert_notification_settings",
              mYFPTTPrefs.isAlertToneNotifSettingsEnabled());
        }
        else
        {
          // Unrecognised keys are left as they are.
          continue;
        }
        if ((iRet != 0))
        {
          // break out of while loop on failure
          break;
        }
      }
    }
    return iRet;
  }

  public boolean isAlertToneNotifSettingsEnabled()
  {
    return mYFPTTPrefs.isAlertToneNotifSettingsEnabled();
  }

  /**
   * A listener that is already registered is not added twice. The result is always 0.
   */
  public int regEventListener(YFAlertTonePlayoutNotifChangeListener listener)
  {
    if (!mListenerList.contains(listener))
    {
      mListenerList.add(listener);
    }

    return 0;
  }

  public void deregEventListener(YFAlertTonePlayoutNotifChangeListener listener)
  {
    if (mListenerList.contains(listener))
    {
      mListenerList.remove(listener);
    }
  }

  /**
   * Iterates over a snapshot of the copy-on-write list, so a listener may register or deregister
   * during the callback without breaking the loop.
   */
  private void notifyAlertTonePlayoutNotifChange(boolean bValue)
  {
    ListIterator<YFAlertTonePlayoutNotifChangeListener> listIterator = mListenerList.listIterator();
    while (listIterator.hasNext())
    {
      YFAlertTonePlayoutNotifChangeListener l = listIterator.next();
      l.handleEvent(bValue);
    }
  }

  /**
   * Sends the stop flag to every registered listener, in registration order.
   */
  private void notifyAlertTonePlayoutStop(boolean bStop) {
    ListIterator<YFAlertTonePlayoutNotifChangeListener> listIterator = mListenerList
        .listIterator();
    while (listIterator.hasNext())
    {
      YFAlertTonePlayoutNotifChangeListener l = listIterator.next();
      l.handleStopEvent(bStop);
    }   
  }

  /**
   * Public entry point that passes the stop flag to the tone-playout listeners.
   */
  public void stopMultipleAlertTonePlayoutSettings(boolean bStop)
  {
      notifyAlertTonePlayoutStop(bStop);
  }
  
}
