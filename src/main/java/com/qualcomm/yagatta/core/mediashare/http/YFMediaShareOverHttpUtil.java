package com.qualcomm.yagatta.core.mediashare.http;

import android.content.Context;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.datamanager.YFSharedPreferences;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.http.IYFHttp;
import com.qualcomm.yagatta.core.http.YFHttpGetBuilder;
import com.qualcomm.yagatta.core.http.factory.YFHttpFactory;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareEvent;
import com.qualcomm.yagatta.core.mediashare.http.parser.YFHelpDeskJSONParser;
import com.qualcomm.yagatta.core.mediashare.http.parser.YFMediaShareOverHttpJSONParser;
import com.qualcomm.yagatta.core.mediashare.http.parser.YFNetworkHistoryJSONParser;
import com.qualcomm.yagatta.core.utility.YFHttpRequestUtility;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * Stores sync URL
 */
public class YFMediaShareOverHttpUtil {
	
    private static final int YF_NETWORKHISTORY_UTIL_SYNC_WINDOW_DAYS = 7; 
    private static final int YF_NETWORKHISTORY_UTIL_INVALID_INDEX = -1;
    private static final int YF_NETWORKHISTORY_UTIL_MS_NS_CONVERSION_FACTOR = 1000 * 1000;
    
	private static final String TAG = "YFMediaShareOverHttpUtil";
	public static final long YF_NETWORKHISTORY_UTIL_NUM_MS_IN_ONE_DAY = 86400000L;
	/**
	 * The "NETWORK_HISTORY_SYNC_URL" preference is a FIFO of items separated by ",". Each item is
	 * majorUrl;minorUrl;syncBeginTs;until, so URLs written into it must contain neither character.
	 */
	private static final String YF_NETWORKHISTORY_UTIL_ITEM_SEPARATOR = ",";
	private static final String YF_NETWORKHISTORY_UTIL_ITEM_SUB_SEPARATOR = ";";
	public static final int YF_MILLISECONDS_TO_NANOSECONDS_CONVERSION_FACTOR = 1000 * 1000;
	/**
	 * Field positions inside one item. The begin and end fields are optional when parsing.
	 */
	private static final int YF_NETWORKHISTORY_MAJOR_URL_ITEM_POSITION = 0;
	private static final int YF_NETWORKHISTORY_MINOR_URL_ITEM_POSITION =  1;
	private static final int YF_NETWORKHISTORY_SYNC_BEGIN_ITEM_POSITION = 2;
	private static final int YF_NETWORKHISTORY_SYNC_END_ITEM_POSITION = 3;
	
	/**
	 * Static state shared by all callers. initializeSharedPreferences must run before any method
	 * that reads mSharedPrefs.
	 */
	private static YFSharedPreferences mSharedPrefs = null;
    private static IYFHttp mHttpImpl = null;
    private static List<YFMediaShareOverHttpSyncListener> mSyncListenerList = new ArrayList<YFMediaShareOverHttpSyncListener>();
	    
	public static void initializeSharedPreferences(Context context) {
		mSharedPrefs = new YFSharedPreferences(context);
	}
	
	/**
	 * method decrements by number of days
	 * @param timeInNs Time to subtract days from (time is in NS)
	 * @param numDays integer number of days to decrement
	 * @return Long timestamp of adjusted timeInNs
	 */
	public static Long decrementTimeByNumDays(Long timeInNs, int numDays) {	    
		// The arithmetic is done in milliseconds and converted back, so sub-millisecond digits are
		// lost. For example, 1,500,000,123 ns minus 0 days gives 1,500,000,000. One day is
		// 86,400,000 ms; the product is computed as long.
		timeInNs /= YF_NETWORKHISTORY_UTIL_MS_NS_CONVERSION_FACTOR;
	    Long newTime = timeInNs - (numDays * YF_NETWORKHISTORY_UTIL_NUM_MS_IN_ONE_DAY);
	    newTime *= YF_NETWORKHISTORY_UTIL_MS_NS_CONVERSION_FACTOR;
	    return newTime;
	}
	
	/**
	 * method extracts since timestamp and returns it
	 * @param url
	 * @return the since timestamp in long
	 */
	public static Long extractSinceFromUrl(String url) {
		// Expects "since=<n>" to be followed by "&". URLs built here always satisfy this, because
		// max_messages comes after since.
		int startIndex = url.indexOf("since");
		int endIndex = url.indexOf('&', startIndex);
		String sinceStr = url.substring(startIndex, endIndex);
		Long sinceTs = Long.parseLong(sinceStr.split("=")[1]);
		return sinceTs;
	}
	
	/**
	 * method extracts startTs and returns it
	 * @param compVal
	 * @return the start timestamp in long
	 */
	public static Long extractSyncBeginTs(String compVal) {
		// Returns null when the item has fewer than three fields.
		String[] buffer = compVal.split(";");
		Long syncBeginTs = null;
	    if(buffer.length > YF_NETWORKHISTORY_SYNC_BEGIN_ITEM_POSITION) {
	    	syncBeginTs = Long.parseLong(buffer[YF_NETWORKHISTORY_SYNC_BEGIN_ITEM_POSITION]);
	    }
		return syncBeginTs;
	}
	
	/**
	 * method extracts syncEndTs and returns it (null if not present)
	 */
	public static Long extractSyncEndTs(String compVal) {
		String[] buffer = compVal.split(";");
	    Long syncEndTs = null;
	    if(buffer.length > YF_NETWORKHISTORY_SYNC_END_ITEM_POSITION) {
	    	syncEndTs = Long.parseLong(buffer[YF_NETWORKHISTORY_SYNC_END_ITEM_POSITION]);
	    }
	    return syncEndTs;
	}
	
	/**
	 * method extracts major url and returns it
	 * @return the majorUrl as String
	 */
	public static synchronized String extractMajorUrl(String compVal) {
		String[] buffer = compVal.split(YF_NETWORKHISTORY_UTIL_ITEM_SUB_SEPARATOR);
		return buffer[YF_NETWORKHISTORY_MAJOR_URL_ITEM_POSITION];
	}
	
	/**
	 * method extracts minor url and returns it
	 * @return the minorUrl as String
	 */
	public static synchronized String extractMinorUrl(String compVal) {
		String[] buffer = compVal.split(YF_NETWORKHISTORY_UTIL_ITEM_SUB_SEPARATOR);
		if(buffer.length > YF_NETWORKHISTORY_MINOR_URL_ITEM_POSITION) {
			return buffer[YF_NETWORKHISTORY_MINOR_URL_ITEM_POSITION];
		} else {
			return null;
		}
	}
	
	/**
	 * 
	 * Method initializes provisioned Qchat msg history sync url
	 */
	public static void initializeNhSyncUrl() {
		// Sets up the first item. since is 7 days before now and until is now. syncBeginTs is the
		// provisioned number of days back, and later windows step back toward it. The head item is
		// overwritten.
		int syncUptoInDaysCfgVal = ADKProv
				.getProvInt("3008");
		// Current time in nanoseconds: milliseconds times 1,000,000.
		long currTimeNs = System.currentTimeMillis() * 1000000;
		long syncBeginTsNs = YFMediaShareOverHttpUtil.decrementTimeByNumDays(currTimeNs, syncUptoInDaysCfgVal);
		long since = YFMediaShareOverHttpUtil.decrementTimeByNumDays(currTimeNs, YF_NETWORKHISTORY_UTIL_SYNC_WINDOW_DAYS);
		String nhSyncMajorUrl = YFMediaShareOverHttpUtil.createUrl(since, currTimeNs);
		String nhSyncMinorUrl = nhSyncMajorUrl;		
		YFMediaShareOverHttpUtil.updateSharedPreferencesNwHistory(syncBeginTsNs, nhSyncMajorUrl, nhSyncMinorUrl, currTimeNs, true);
	}
	
	/**
	 * Method constructs Qchat msg history sync url
	 */
	public static String createUrl(Long since, Long until) { 
		
		String baseUrl = YFUtility.getWebServerUrlAndPort();
		String uuid = YFUserAccountUtility.getUuid();
		String apiVersion = new YFHttpRequestUtility().getWebAPIVersion();
		String nhSyncMajorUrl = YFHttpRequestUtility.getHttpScheme() + "://" + baseUrl + "/wfe/client/rs/" + 
				apiVersion + "/users/" + uuid +
				"/messages?since=" + Long.toString(since);
		
			// An until of 0 or less leaves the parameter out, giving an open-ended window.
			// updateSyncUrlBasedOnLastMediashare passes 0 to get this.
			if(until > 0) {
				nhSyncMajorUrl += "&until=" + Long.toString(until);
			}
			
			int maxMessagesPerHttpRsp = ADKProv
					.getProvInt("2008");
			
			// max_messages always comes last, so since and until are always followed by '&', which
			// the extract methods rely on.
			nhSyncMajorUrl += "&max_messages=" + maxMessagesPerHttpRsp;
			return nhSyncMajorUrl;
	}
	
/**
 * Helpdesk URLs carry only since and max_messages. The "helpdesk" path segment is what
 * isHelpDeskUrl detects.
 */
public static String createHelpDeskUrl(Long since) { 
		
		String baseUrl = YFUtility.getWebServerUrlAndPort();
		String uuid = YFUserAccountUtility.getUuid();
		String apiVersion = new YFHttpRequestUtility().getWebAPIVersion();
		
		int maxMessagesPerHttpRsp = ADKProv
						.getProvInt("2008");
				
				
		String nhSyncMajorUrl = YFHttpRequestUtility.getHttpScheme() + "://" + baseUrl + "/wfe/client/rs/" + 
				apiVersion + "/users/" + uuid +
				"/messages/helpdesk?since=" + Long.toString(since) +
				"&max_messages=" + maxMessagesPerHttpRsp;
		
			return nhSyncMajorUrl;
	}
	

	/**
	 * Method constructs network history sync URL and stores it in shared prefs
	 * @param syncBeginTs The start of sync window in NS
	 * @param nhSyncMajorUrl the major URl
	 * @param nhSyncMinorUrl the minor URl
	 * @param until the end of the sync window
	 * @param bOverwriteHead If TRUE overwrites the sync URL at the head of the fifo in prefs
	 */
	public static void updateSharedPreferencesNwHistory(Long syncBeginTs, String nhSyncMajorUrl, String nhSyncMinorUrl, Long until,
			boolean bOverwriteHead) {
		
		
		// For example, major M, minor N, begin 1000 and until 2000 give "M;N;1000;2000".
		String nhSyncShPrefValue = nhSyncMajorUrl + YF_NETWORKHISTORY_UTIL_ITEM_SUB_SEPARATOR  + nhSyncMinorUrl + 
		YF_NETWORKHISTORY_UTIL_ITEM_SUB_SEPARATOR + syncBeginTs + YF_NETWORKHISTORY_UTIL_ITEM_SUB_SEPARATOR + until;
		String compositeVal = mSharedPrefs.readString("NETWORK_HISTORY_SYNC_URL");
		// "ITEM_NOT_FOUND" marks a missing value. The new item then becomes the whole FIFO,
		// whatever bOverwriteHead is.
		if((null == compositeVal) || (compositeVal.equals("ITEM_NOT_FOUND"))) {
			compositeVal = nhSyncShPrefValue;
		} else {
			if((true == bOverwriteHead)) {
				// If only one item is stored, removeItemAtHead returns null, so the new item
				// replaces it alone. A new item always goes at the head.
				compositeVal = removeItemAtHead(compositeVal);
			}
			
			if(null != compositeVal) {
				compositeVal = nhSyncShPrefValue + YF_NETWORKHISTORY_UTIL_ITEM_SEPARATOR + compositeVal;
			} else {
				compositeVal = nhSyncShPrefValue;
			}
		}
		mSharedPrefs.writeString("NETWORK_HISTORY_SYNC_URL", compositeVal);
	}
	
	protected static YFSharedPreferences getSharedPrefs() {
		return mSharedPrefs;
	}
	
	/**
	 * method reads and returns network history sync URL matching the supplied
	 * url string. If parameter is null returns the whole FIFO value
	 * 
	 * @param url String. this value URL is used to match shared preferences value. 
	 * Consider the whole shared preferences FIFO value when this is null
	 * @return the SYNC URL as String
	 */
	public static synchronized String readSharedPreferencesValue(String url){
		String prefValue = null;
		String compositeVal = mSharedPrefs.readString("NETWORK_HISTORY_SYNC_URL");
       // When url is given, returns the last item that contains url as a substring, or null if
       // none does.
       if(!compositeVal.equals("ITEM_NOT_FOUND")) {
	       if(null != url) {
		       String[] syncPoints = compositeVal.split(YF_NETWORKHISTORY_UTIL_ITEM_SEPARATOR);
		       for(String syncUrl : syncPoints) {
			       if(syncUrl.contains(url)) {
				       prefValue = syncUrl;
			       }
		       }
	       } else {
	    	   prefValue = compositeVal;
	       }
       }
       return prefValue;
	}
	
	/**
	 * method reads and returns the last helpdesk sync time stored in shared preferences
	 * 
	 * @return the last helpdesk sync time in NS
	 */
	public static Long readHelpDeskSharedPreferencesValue(){
		Long prefValue = mSharedPrefs.readLong("HELP_DESK_LAST_SYNC_TIME_NS");
       return prefValue;
	}
	
	/**
	 * Method removes first item in history compositeValue
	 * @param compositeValue the composite val representing URL items
	 * @return modified string or NULL on error
	 */
	public static String removeItemAtHead(String compositeValue) { 
		// For example, "a,b,c" becomes "b,c", while "a" becomes null rather than an empty string.
		int startIndex = compositeValue.indexOf(YF_NETWORKHISTORY_UTIL_ITEM_SEPARATOR);
		String newVal = null;
		if(startIndex > -1) {
			newVal = compositeValue.substring(startIndex + 1); 
		}
		return newVal;
	}
	
	/**
	 * Method returns the item at HEAD from FIFO string (based on YF_NETWORKHISTORY_UTIL_ITEM_SEPARATOR)
	 * containing network history sync URLs 
	 * @param compositeValue cat val representing URL items
	 * @return Item at HEAD as string
	 */
	public static synchronized String getItemAtHead(String compositeValue) {
		String headItem = null;
		// Null or empty input gives null; otherwise returns the text before the first ",".
		if((compositeValue != null) && (!compositeValue.equals(""))) { 
			headItem  = compositeValue.split(YF_NETWORKHISTORY_UTIL_ITEM_SEPARATOR)[0];
		}
		return headItem;
	}
	
	/**
	 * Method checks if URL is a helpdesk msg URL (and not a network history URL)
	 * @param url
	 * @return true if is helpdesk URL false otherwise
	 */
	public static synchronized boolean isHelpDeskUrl(String url) {
		// This is a substring match anywhere in the URL.
		return ((null != url) && (url.contains("helpdesk")));
	}
	
	
	public static YFMediaShareOverHttpJSONParser createParser(String url) {
		YFMediaShareOverHttpJSONParser parser = null;
   	 	   	 	
		if(isHelpDeskUrl(url)) {
   	 		parser = new YFHelpDeskJSONParser();
   	 	} else {
   	 		parser = new YFNetworkHistoryJSONParser();
   	 	}
		return parser;
	}
	
	/**
	 * Each request gets a new response handler. The URL is passed as callback data, and handleRsp
	 * casts it back to choose the parser and match the FIFO. The HTTP implementation is created
	 * once on first use.
	 */
	protected static int sendReq(String url, boolean bNWHistoryReq) throws YFHttpParameterSetupException  {
		
	    YFLog.d(TAG, "Network History sync url: " + url);
	    HashMap<String, String> headersMap = new HashMap<String, String>();
	    headersMap.put("AppApiKey",  "YOUR_APP_API_KEY");
	    headersMap.put("AppSecret",  "YOUR_APP_SECRET");
	    headersMap.put("ClientVersion",  YFHttpRequestUtility.getApplicationVersion());
	    headersMap.put("Accept", "application/json");
	    headersMap.put("X-appID", YFHttpRequestUtility.getApplicationId());
	    headersMap.put("X-deviceID", YFHttpRequestUtility.getXDeviceIdHeader());

		YFHttpGetBuilder getReq = new YFHttpGetBuilder(url, null, headersMap, IYFHttp.HttpQChatAuthOption.DEFAULT, IYFHttp.HttpMessageIntegrityOption.DISABLED);
	     
	    YFMediaShareOverHttpRspHandlerImpl rspHandler = new YFMediaShareOverHttpRspHandlerImpl();
	    
	    if(bNWHistoryReq) {
	    	YFLogItem.getInstance().HTTP_NETWORK_HISTORY_REQUEST_v0(url, headersMap.size(), headersMap );
	    } else {
	    	YFLogItem.getInstance().HTTP_HELPDESK_REQUEST_v0(url, headersMap.size(), headersMap );
	    }

		if (mHttpImpl == null) {
			mHttpImpl = YFHttpFactory.getIYFHttp();
		}
	    		
	    int iRet = mHttpImpl.sendReq(getReq, rspHandler, null, url);
		
		return iRet; 
	}
	
	/**
	 * Steps one 7-day window back. The new until is the old since, and the new since is 7 days
	 * earlier but not before syncUptoTs. Returns null once since is at or before syncUptoTs. For
	 * example, since 20 days ago with a limit of 23 days ago gives the window from 23 to 20 days
	 * ago.
	 */
	protected static String retrogressSyncUrl(String url, Long syncUptoTs) {
		String retroUrl = null;		
		
		Long since = YFMediaShareOverHttpUtil.extractSinceFromUrl(url);
		if(since > syncUptoTs) {
			Long until = since;
			since = YFMediaShareOverHttpUtil.decrementTimeByNumDays(since, YF_NETWORKHISTORY_UTIL_SYNC_WINDOW_DAYS) ;
			if(since < syncUptoTs) { 
				since = syncUptoTs; 
			}
			retroUrl = YFMediaShareOverHttpUtil.createUrl(since, until);
		}		
		
		return retroUrl;
	}
	
/**
 * Builds a helpdesk URL that starts at lastRcvdEventId + 1.
 */
protected static String advanceSyncUrl(String url, Long lastRcvdEventId) {
		String nextUrl = null;		
		
		Long since = YFMediaShareOverHttpUtil.extractSinceFromUrl(url);
		
		since = lastRcvdEventId + 1;
		
			nextUrl = YFMediaShareOverHttpUtil.createHelpDeskUrl(since);
		return nextUrl;
	}
	
	/**
	 * Stores the value as given; callers pass the next event ID to request.
	 */
	protected static void updateSharedPreferencesHelpDesk(Long lastRcvdEventId) {
		mSharedPrefs.writeLong("HELP_DESK_LAST_SYNC_TIME_NS", lastRcvdEventId);
	}
	
	/**
	 * Every registered listener receives the same list, which may be empty after duplicate
	 * filtering.
	 */
	public static void invokeSyncListenerCallback(List<YFMediaShareEvent> events) {
		ListIterator<YFMediaShareOverHttpSyncListener> lit = mSyncListenerList.listIterator();
		YFMediaShareOverHttpSyncListener listItem = null;
		while(lit.hasNext()) {
			listItem = lit.next();
			listItem.getSyncListener().onSyncUpdate(events, listItem.getSyncCbData());
			YFLog.v(TAG, "synced history IDs:" + events.toString());
		}
	}
	
	public static void saveSyncListenerData(IYFMediaShareOverHttpListener rcvr, Object cbData) {
		YFMediaShareOverHttpSyncListener listItem = new YFMediaShareOverHttpSyncListener();
		listItem.setSyncListener(rcvr);
		listItem.setSyncCbData(cbData);
		mSyncListenerList.add(listItem);
	}
	
	/**
	 * Removes only the first entry whose listener is the same instance (compared by identity);
	 * nothing happens if none matches.
	 */
	public static void removeSyncListenerData(IYFMediaShareOverHttpListener rcvr) {
		ListIterator<YFMediaShareOverHttpSyncListener> lit = mSyncListenerList.listIterator();
		YFMediaShareOverHttpSyncListener listItem = null;
		int index = YF_NETWORKHISTORY_UTIL_INVALID_INDEX;
		boolean found = false;
		while(lit.hasNext()) {
			// index is taken before next(), so it points at the entry being checked.
			index = lit.nextIndex();
			listItem = lit.next(); 
			if(rcvr == listItem.getSyncListener()) {		
				listItem.setSyncCbData(null);
				listItem.setSyncListener(null);
				found = true;
				break;				
			}
			
		}
		if(found) {
			mSyncListenerList.remove(index);
		}
	}
	
	/**
	 * Starts a new open-ended item 1 ns after the last media share, or after now when none is
	 * recorded (0). The head item is overwritten.
	 */
	public static void updateSyncUrlBasedOnLastMediashare() {
		//create last mediashare timestamp
		long lastDshTsNs = getSharedPrefs().readLong("LAST_MEDIASHARE_TIMESTAMP_NS");
		if(0 == lastDshTsNs) {
			lastDshTsNs = System.currentTimeMillis() * 1000000;	
		}
		YFMediaShareOverHttpUtil.createAndUpdateSyncUrl((lastDshTsNs + 1), 0,true);
	}
	
	public synchronized static void createAndUpdateSyncUrl(long syncBeginTsNs, long until, boolean bOverwrite) {
		String nhSyncMajorUrl = YFMediaShareOverHttpUtil.createUrl(syncBeginTsNs, until);
		String nhSyncMinorUrl = nhSyncMajorUrl; 
		YFMediaShareOverHttpUtil.updateSharedPreferencesNwHistory(syncBeginTsNs, nhSyncMajorUrl, nhSyncMinorUrl, until, bOverwrite);
	}
	
	/**
	 * Same rule as extractSinceFromUrl: "until=" must be followed by another parameter.
	 */
	public static long extractUntilFromUrl(String url) {
		int startIndex = url.indexOf("until");
		int endIndex = url.indexOf('&', startIndex);
		String untilStr = url.substring(startIndex, endIndex);
		Long untilTs = Long.parseLong(untilStr.split("=")[1]);
		return untilTs; 
	}
	
	/**
	 * Resumes helpdesk sync from the stored next event ID.
	 */
	public static void sendHelpDeskReq() {
		Long lastSyncTimeNs = readHelpDeskSharedPreferencesValue(); 
	    
		String url = YFMediaShareOverHttpUtil.createHelpDeskUrl(lastSyncTimeNs);
	    //start helpdesk sync
	    try { 

	        int iRet = sendReq(url, false);
	    	YFLogItem.getInstance().HTTP_HELPDESK_REQUEST_RESULT_v0(iRet); 
	    } catch (YFHttpParameterSetupException e) {
	    	YFLogItem.getInstance().HTTP_NETWORK_HISTORY_REQUEST_RESULT_v0(1001); 
	    	e.printStackTrace();
	    }
	}
}
