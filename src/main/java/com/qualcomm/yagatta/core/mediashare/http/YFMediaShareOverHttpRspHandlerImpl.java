/*
 * Handles HTTP responses for network history and helpdesk message sync, and schedules the next
 * request. A 200 response is parsed with a parser chosen by the request URL. It is processed only
 * for a helpdesk URL or a URL equal to the major or minor URL of the head entry in the FIFO stored
 * under NETWORK_HISTORY_SYNC_URL. Events are checked against the history database, handed to
 * registered sync listeners, and the next page is requested. An empty page instead steps the
 * window back in time or pops the head entry, and once the FIFO is empty the handler starts
 * watching for last-mediashare changes.
 */
package com.qualcomm.yagatta.core.mediashare.http;

import android.content.Context;

import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.http.YFHttpRspHandler;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareEvent;
import com.qualcomm.yagatta.core.mediashare.http.parser.YFMediaShareOverHttpJSONParser;
import com.qualcomm.yagatta.core.mediashare.receipt.YFReceiptUtility;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YFMediaShareOverHttpRspHandlerImpl extends YFHttpRspHandler { 

	private static final String TAG = "YFMediaShareOverHttpRspHandlerImpl"; 
	protected static final String NEW_HELPDESK_QCHAT_CONVERSATIONID = "0";
	 	
	public void handleRsp(int rspCode, byte[] rspBody, HashMap<String, String> headers, Object cbData) {
		if(rspCode == 200)  { 
			// cbData must be the request URL as a String, or this cast fails.
			String url = (String) cbData;
			YFMediaShareOverHttpJSONParser parser = YFMediaShareOverHttpUtil.createParser(url);
		    String compVal = readSharedPreferencesValue(null);
		    // Each FIFO entry has the form major;minor;syncBegin;syncEnd, and entries are joined
		    // by commas, so the head's first two fields are its major and minor URLs.
		    String urlAtHead = YFMediaShareOverHttpUtil.getItemAtHead(compVal);
		    String majorUrl = YFMediaShareOverHttpUtil.extractMajorUrl(urlAtHead);
		    String minorUrl = YFMediaShareOverHttpUtil.extractMinorUrl(urlAtHead);
		    
			// A network history response for a URL that is no longer at the head is dropped, so it
			// cannot move the sync state.
			if((YFMediaShareOverHttpUtil.isHelpDeskUrl(url)) || (url.equals(majorUrl)) || (url.equals(minorUrl))) {
				String rspBodyStr = new String(rspBody); 
			    YFLog.d(TAG, "NH sync rsp:" + rspBodyStr);
				
				List<YFMediaShareEvent> results = parser.parseEvents(rspBodyStr);
				if(null != results) {
					processEvents(results, url);
				} else { //No events to parse
					// A null result means nothing to parse, which ends the current paginated
					// window.
					paginatedSyncComplete(url);
				}
			}
		}
	}

	public void logResponse(int responseCode, HashMap<String, String> headers, String body) {
		YFLogItem.getInstance().HTTP_NETWORK_HISTORY_RESPONSE_v0_NoDiag(responseCode, YFUtility.formatStringIfJson(body));		
	}

	private void processEvents(List<YFMediaShareEvent> events, String url) {
		// The last event's id is read before filtering, so the next page starts after it even if
		// every event turns out to be a duplicate.
		Long lastRcvdEventId = events.get(events.size() -1).getEventId();
		List<YFMediaShareEvent> filteredEvents = excludeItemsAlreadyInDb(events);
		YFMediaShareOverHttpUtil.invokeSyncListenerCallback(filteredEvents);
		minorSyncComplete(url, lastRcvdEventId);
	}
	
	/**
	 * Runs one history query per event on event_id. A null result means the event is not stored,
	 * so it is kept, and the input order is preserved.
	 */
	protected List<YFMediaShareEvent> excludeItemsAlreadyInDb(List<YFMediaShareEvent> resultsList) {
		List<YFMediaShareEvent> filteredResultList = new ArrayList<YFMediaShareEvent>();
		YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
		String where = null;
		String[] projection = {"_id"};
		Object[] match = null;
		
		for(YFMediaShareEvent event : resultsList) {
			where = "event_id = " + event.getEventId();
			match = hm.query(where, projection, null, null);
		
			if(null == match) {
				filteredResultList.add(event);
			} else {
				YFLog.i(TAG, "Filtering out duplicate event with id=" + event.getEventId());
			}
			
		}
		return filteredResultList;
	}
	
	
	  /**
	   * For network history, the minor URL is rebuilt to start after the last event and keep the
	   * same until value. For example, last id 500 with until=900 gives since=501&until=900. The
	   * major URL, begin and end stay the same and the head entry is overwritten.
	   */
	  protected void minorSyncComplete(String url, long lastRcvdEventId) {
		  
		  boolean isHelpDeskSync = isHelpdDeskUrl(url);
		  
		  if (false == isHelpDeskSync) {
			  
			  // This returns the last FIFO entry containing url, or null if there is none, in
			  // which case nothing further happens.
			  String compVal = readSharedPreferencesValue(url);			    
				  
				if(null !=  compVal) {	
					long syncBeginTs = YFMediaShareOverHttpUtil.extractSyncBeginTs(compVal);
		    	    long syncEndTs = YFMediaShareOverHttpUtil.extractSyncEndTs(compVal);
					String majorUrl = YFMediaShareOverHttpUtil.extractMajorUrl(compVal);
					long until = YFMediaShareOverHttpUtil.extractUntilFromUrl(url);
					String minorUrl = YFMediaShareOverHttpUtil.createUrl((lastRcvdEventId + 1), until);
					YFMediaShareOverHttpUtil.updateSharedPreferencesNwHistory(syncBeginTs, majorUrl, minorUrl, syncEndTs, true);
					
					//trigger next chunk HTTP hist sync if needed
					YFCore.getInstance().getNetworkHistoryManager().sync(false);					
				}
		  } else {
			  //update helpdesk last syncd timestamp to last rsvd eventId + 1
			  updateSharedPreferencesHelpDesk(lastRcvdEventId);
			  //trigger next helpdesk HTTP sync
			  sendHelpDeskReq();
		  }
		}
	  
	  /**
	   * For network history, the window moves back up to seven days from the major URL's since
	   * value, clamped at syncBegin. For example, with since=S and begin=S-10d the new URL is
	   * S-7d..S, then S-10d..S-7d, and then retrogressSyncUrl returns null. A helpdesk URL does
	   * nothing here, so helpdesk polling stops on an empty page.
	   */
	  private void paginatedSyncComplete(String url) {
		  boolean isHelpDeskSync = isHelpdDeskUrl(url);
		  
		  if (false == isHelpDeskSync) {
	      	    
	      	    String compVal = readSharedPreferencesValue(url);			    
	    		  
	    		if(null !=  compVal) {
	    			Long syncBeginTs = YFMediaShareOverHttpUtil.extractSyncBeginTs(compVal);
					String majorUrl = YFMediaShareOverHttpUtil.extractMajorUrl(compVal);
					
					String retroUrl = YFMediaShareOverHttpUtil.retrogressSyncUrl(majorUrl, syncBeginTs);
					if(null != retroUrl) {
						Long syncEndTs = YFMediaShareOverHttpUtil.extractSyncEndTs(compVal);
						// The window URL is stored as both major and minor, so later pages are
						// matched against it.
						YFMediaShareOverHttpUtil.updateSharedPreferencesNwHistory(syncBeginTs, retroUrl, retroUrl, syncEndTs, true);
						//trigger next chunk HTTP hist sync if needed
						YFCore.getInstance().getNetworkHistoryManager().sync(false);
					} else {
						syncComplete(url);
					}
	    		}	
		  }
	  }
	
	/**
	 * Pops the head entry and writes the shortened FIFO back before reading the new head, so the
	 * next sync call sees it.
	 */
	protected void syncComplete(String url) {	   
	    String compositeValue = readSharedPreferencesValue(null);
	    if(null != compositeValue) { 
	    	compositeValue = YFMediaShareOverHttpUtil.removeItemAtHead(compositeValue);
		    YFMediaShareOverHttpUtil.getSharedPrefs().writeString("NETWORK_HISTORY_SYNC_URL", compositeValue); 
		    String newUrl = YFMediaShareOverHttpUtil.getItemAtHead(compositeValue);
		    if(null != newUrl) {
		    	//trigger HTTP hist sync
		    	YFCore.getInstance().getNetworkHistoryManager().sync(false);
		    } else { //start listening for persistence status updates
		    	// With no entry left, an open-ended entry (until 0, so no until parameter) is
		    	// created starting one nanosecond after the last mediashare timestamp.
		    	YFMediaShareOverHttpUtil.updateSyncUrlBasedOnLastMediashare();
		    	RegManager regManager = YFCore.getInstance().getRegManager();
		    	Context ctx = YFCore.getInstance().getApplicationContext();
		    	//get instance of the registered persistence
				YFMediaShareOverHttpImpl persistImpl = YFMediaShareOverHttpImpl.getInstance(regManager, ctx);			
				persistImpl.registerLastMediaChgSharedPrefsListener();//triggers sync
		    }
		    
	    	
	    }
	    
	    // The delivery receipt feature is turned on only when a network history sync finishes, not
	    // a helpdesk one.
	    if(false == isHelpdDeskUrl(url)) {
	    	enableDeliveryReceiptFeature();
	    }
	}

	protected void enableDeliveryReceiptFeature() {
		YFReceiptUtility.writeDeliveryReceiptFeatureEnabledPreference(true);
	}

	protected void sendHelpDeskReq() {
			YFMediaShareOverHttpUtil.sendHelpDeskReq();
	}
	
	protected void updateSharedPreferencesHelpDesk(long lastRcvdEventId) {
		// The +1 makes the next helpdesk request start after the last received event.
		YFMediaShareOverHttpUtil.updateSharedPreferencesHelpDesk(lastRcvdEventId + 1);
	}
	
	protected boolean isHelpdDeskUrl(String url) {
		return YFMediaShareOverHttpUtil.isHelpDeskUrl(url);
	}
	
	protected String readSharedPreferencesValue(String url) {
		return YFMediaShareOverHttpUtil.readSharedPreferencesValue(url);
	}	
}
