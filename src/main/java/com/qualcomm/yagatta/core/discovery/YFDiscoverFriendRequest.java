/*
 * Builds and sends the HTTP POST requests for three kinds of discovery: friends, friends' apps for
 * one app id, and peers. The constructor takes the normalized numbers and the full, MDN-only and
 * UFMI-only mappings from the contacts handler. buildURL, buildSpecificHttpHeaders and
 * buildJSONAttributes pick the server, the credentials and the body from the request type and the
 * configuration. sendRequest chooses a callback handler and a logging response handler for each
 * type, logs the request and sends it. For friends with both MDN and UFMI contacts, it sends two
 * requests in turn with one shared response combiner, so the listener is called once.
 */
package com.qualcomm.yagatta.core.discovery;

import com.qualcomm.yagatta.api.discovery.IYPDiscoveryListener;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.http.IYFHttp;
import com.qualcomm.yagatta.core.ptnrouting.YFWFEConfig;
import com.qualcomm.yagatta.core.rest.YFHttpHeader;
import com.qualcomm.yagatta.core.rest.YFHttpRequest;
import com.qualcomm.yagatta.core.rest.YFHttpSender;
import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFHttpRequestUtility;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Discovery request creator. Completes the implementation
 * for the abstract class YFHttpRequest.
 *
 *
 */
public class YFDiscoverFriendRequest extends YFHttpRequest {

	/**
	 * The ordinal of each constant is written to the request logs (FRIENDS 0, APPS 1, PEERS 2), so
	 * reordering the constants changes the logged numbers.
	 */
	enum YFDiscoverRequest {DISCOVER_FRIENDS, DISCOVER_APPS,DISCOVER_PEERS};


	private static final String TAG = YFDiscoverFriendRequest.class.getSimpleName();

	/**
	 * Holds the normalized numbers from the contacts handler; this array is the userids list in
	 * the apps and peers bodies.
	 */
	private JSONArray friends = new JSONArray();

	private HashMap<String, String> mContactsMapping = new HashMap<String, String>();
    /**
     * These are the MDN and UFMI subsets of the input mapping; whether they are empty decides if
     * friend discovery in sendRequest sends one request, two, or none.
     */
    private HashMap<String, String> mMDNContactsMapping;
    private HashMap<String, String> mUFMIContactsMapping;

	private int mAppId;
    private IYPDiscoveryListener mCallback;
	private int mSessionId;
    private YFWFEConfig mConfig;
    private YFDiscoverRequest mRequestType;

	/**
	 *  Constructor used for connecting to a local or
	 *  global instance of quick chat
	 * @param contacts the contact list to which <code>YFDiscoverFriendRequest</code> was perfomed
	 * @param appID app Id
	 * @param callback callback to return the result to application
	 * @param sessionId unique session id for this discovery request
     * @param requestType discovery request type
     * @param  config <code>YFWFEConfig</code> type
     * @param  contactsHandler  contacts handler initialized with contacts
	 * @throws IllegalArgumentException 
	 */

	public YFDiscoverFriendRequest(List<String> contacts, int appID, IYPDiscoveryListener callback, int sessionId, YFDiscoverRequest requestType, YFWFEConfig config, YFDiscoveryContactsHandler contactsHandler) throws IllegalArgumentException {

		// Both are checked first, because the contacts handler is read in the next lines and the
		// listener is handed to every callback handler.
		Validator.notNull(callback, "callback");
		Validator.notNull(contactsHandler, "contactsHandler");
        friends =  new JSONArray(contactsHandler.getNormalizedList());    
        mContactsMapping = contactsHandler.getMappingOfInputContactsAndNormalizedNumber();
        mMDNContactsMapping = contactsHandler.getMappingOfMDNInputContactsAndNormalizedNumber();
        mUFMIContactsMapping = contactsHandler.getMappingOfUFMIInputContactsAndNormalizedNumber();
        
		
		mAppId = appID;
		mSessionId = sessionId;
		mCallback = callback;
		
		mConfig = config;
		mRequestType = requestType;
	}

	/**
	 * Builds the necessary JSON parameters.
	 */
	@Override
	public JSONObject buildJSONAttributes() {
        // Friend discovery gets null here because sendRequest sets that body itself with
        // setJsonParams, separately for each identifier type.
        JSONObject jsonBody = null;
        
        if ( mRequestType == YFDiscoverRequest.DISCOVER_FRIENDS)
        {
        	//return null for mRequestType == YFDiscoverRequest.DISCOVER_FRIENDS
        	return jsonBody;
        }
        
        jsonBody = new JSONObject();
        JSONObject jsonRequest = new JSONObject();
        
        // Peer bodies carry only userids, while apps bodies also name the MDN type; for example,
        // apps with numbers a and b gives {"params":{"useridType":"MDN","userids":[a,b]}}.
        try {
            //set useridType
            if (mRequestType != YFDiscoverRequest.DISCOVER_PEERS)
            {
                jsonRequest.put("useridType", "MDN");
            }
            //set userids
            jsonRequest.put("userids", friends);
            
            //set params
            jsonBody.put("params", jsonRequest);
        } catch (JSONException e) {
            // On a JSONException, the partly filled body is still returned.
            e.printStackTrace();
        }
        return jsonBody;
    }
	
	/**
	 * Builds a friend-discovery body from the keys of one mapping, tagged with type, which the
	 * call sites pass as "MDN" or "UFMI".
	 */
	private JSONObject buildJSONAttributes(Set<String> contacts, String type){
	    
        Validator.notNull(contacts, "contacts");
        Validator.notNull(type, "type");
	    
	    JSONObject jsonBody = new JSONObject();
        JSONObject jsonRequest = new JSONObject();
        
        try {
            //set useridType
            jsonRequest.put("useridType", type);
            jsonRequest.put("userids", new JSONArray(contacts));
            
            //set params
            jsonBody.put("params", jsonRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return jsonBody;
        
	}

	/**
	 * @throws YFHttpParameterSetupException 
	 * @see YFHttpRequest#buildURL()
	 */
	@Override
	public String buildURL() throws YFHttpParameterSetupException {

		String url = null;
		// Peers always use the static URL whatever the configuration. Other types use the global
		// URL when HOSTED and the static URL when REGIONAL. Any other configuration leaves url
		// null when it reaches the mandatory-setup check.
		if (mRequestType ==  YFDiscoverRequest.DISCOVER_PEERS)
		{
			url = YFHttpRequestUtility.getHTTPRequestURLStatic();
		}
		else
		{
			switch(mConfig) {
			case HOSTED:
				url = YFHttpRequestUtility.getGlobalHTTPRequestURL();
				break;

			case REGIONAL:
				url = YFHttpRequestUtility.getHTTPRequestURLStatic();
				break;

			default:
				break;
			}
		}


		// Validate if the rest URL exists
		Validator.validateMandatoryHttpSetup(url , "Request URL");

		// Example: DISCOVER_APPS with app id 42 appends "/discover/friends/apps/42" to the base
		// URL chosen above.
		switch (mRequestType) {
		case DISCOVER_FRIENDS:
			url = url + "/discover/friends";
			break;

		case DISCOVER_APPS:
			url = url + "/discover/friends/apps/" + mAppId;
			break;
			
		case DISCOVER_PEERS:
			url = url + "/discover/peers";
			break;

		default:
			break;
		}
		return url;
	}



	@Override
	public void buildSpecificHttpHeaders(YFHttpHeader httpHeader) {

		String apiKey = null;
		String apiSecret = null;

		//Add the needed headers 
		httpHeader.addHeader("Content-Type",  
				"application/json");



		// Credentials follow the same choice as the URL: peers and REGIONAL use the user account's
		// key and secret, while HOSTED reads two provisioned values.
		if (mRequestType ==  YFDiscoverRequest.DISCOVER_PEERS)
		{
			//Get the api key and secret from YFUserAccount. No need to compare the I/G as we will be using the regional server
			apiKey = YFUserAccount.getInstance().getApiKey();
			apiSecret = YFUserAccount.getInstance().getAppSecret();
		}
		else
		{
			switch(mConfig) {

			//Get the api key and secret according to the WFE configuration
			case HOSTED:
				apiKey  = ADKProv.getProvString("3027");
				apiSecret = ADKProv.getProvString("3026");
				break;

			case REGIONAL:
				apiKey = YFUserAccount.getInstance().getApiKey();
				apiSecret = YFUserAccount.getInstance().getAppSecret();
				break;	

			// An unmatched configuration leaves both key and secret null when they are added
			// below.
			default:
				break;		
			}
		}


		//Add the obtained key and secret to the header.
		httpHeader.addHeader("AppApiKey", apiKey);
		httpHeader.addHeader("AppSecret", apiSecret);
	}


	/**
	 * Returns null.
	 * @see YFHttpRequest#buildFileHeaders()
	 */
	@Override
	public HashMap<String, String> buildFileHeaders() {
		return null;
	}

   

	/**
	 * Returns null, no files are sent as part of the discovery request
	 */
	@Override
	public File buildBinaryFile() {
		return null;
	}

	/**
	 * Method is invoked once all required functions are overridden in this 
	 * class. This will send the https message to the server.
	 * 
	 * @return status of the requests 
	 * @throws YFHttpParameterSetupException 
	 */
	@Override
	public int sendRequest() throws YFHttpParameterSetupException {

        int status = 0;
		// Create instance of http communication module
		YFHttpSender httpSender = new YFHttpSender(YFHttpSender.REQ_TYPE.POST, this, IYFHttp.HttpQChatAuthOption.DEFAULT, IYFHttp.HttpMessageIntegrityOption.DISABLED);
		
        YFDiscoveryHttpResponseHandler respHandler = null;
        YFRestCallbackHandler<Object> callbackHandler = null;

        // These are set only for dual friend discovery; the followup handler receives the UFMI
        // reply and shares the combiner with the first handler.
        YFDiscoverFriendResponseCombiner discFriendsRspCombiner = null;
        YFRestCallbackHandler<Object> followupCallbackHandler = null;
		
		switch (mRequestType) {
		case DISCOVER_FRIENDS:
		    // Example: 2 MDN contacts and 1 UFMI contact take this branch, which creates a
		    // combiner expecting 2 responses and sends the MDN request now. Only MDN or only UFMI
		    // contacts send one request with no combiner. Neither returns 1001 and sends nothing.
		    if ((mMDNContactsMapping != null && mMDNContactsMapping.size() > 0 ) && 
		            ( mUFMIContactsMapping != null && mUFMIContactsMapping.size() > 0))
	          {
		        discFriendsRspCombiner = new YFDiscoverFriendResponseCombiner(2); 
		        
		        // The MDN body is set before the first send, and the UFMI body replaces it only
		        // after that send returns.
		        setJsonParams(this.buildJSONAttributes(mMDNContactsMapping.keySet(), "MDN"));
		        callbackHandler = new YFDiscoverFriendCallbackHandler(discFriendsRspCombiner, mMDNContactsMapping, mCallback, mSessionId);
		        followupCallbackHandler = new YFDiscoverFriendCallbackHandler(discFriendsRspCombiner, mUFMIContactsMapping, mCallback, mSessionId);
	          }
	        else if (mMDNContactsMapping != null && mMDNContactsMapping.size() > 0 )
            {
	            setJsonParams(this.buildJSONAttributes(mMDNContactsMapping.keySet(), "MDN"));
                callbackHandler = new YFDiscoverFriendCallbackHandler(mMDNContactsMapping, mCallback, mSessionId);
            }
            else if ( mUFMIContactsMapping != null && mUFMIContactsMapping.size() > 0 )
            {
                setJsonParams(this.buildJSONAttributes(mUFMIContactsMapping.keySet(), "UFMI"));
                callbackHandler = new YFDiscoverFriendCallbackHandler(mUFMIContactsMapping, mCallback, mSessionId);
            }
            else
            {
                return 1001; 
            }
			// Each anonymous subclass supplies logResponse, writing the response code and the
			// formatted body to the log item for its request type.
			respHandler = new YFDiscoveryHttpResponseHandler(callbackHandler) {
				public void logResponse(int rspCode,
						HashMap<String, String> headers, String rspBody) {
					YFLogItem.getInstance().
					HTTP_DISCOVER_FRIENDS_RESPONSE_v0_NoDiag
					(rspCode,
							YFUtility.formatStringIfJson(rspBody));
				}
			};
			
			// The request is logged after its body is set, so the log shows the body that is sent.
			logDiscoveryFriendsRequest();

			break;

		case DISCOVER_APPS:
            // Apps and peers send a single request and pass the full mapping to their handler.
            callbackHandler = new YFDiscoverFriendAppsCallbackHandler(mContactsMapping, mCallback, mSessionId);

			respHandler = new YFDiscoveryHttpResponseHandler(callbackHandler) {
				public void logResponse(int rspCode,
						HashMap<String, String> headers, String rspBody) {
					YFLogItem.getInstance().
					HTTP_DISCOVER_FRIENDS_APPS_RESPONSE_v0_NoDiag
					(rspCode,
							YFUtility.formatStringIfJson(rspBody));
				}
			};
			
			logDiscoveryFriendsAppsRequest();
			
			break;
			
		case DISCOVER_PEERS:
			callbackHandler = new YFDiscoverPeerCallbackHandler(mContactsMapping, mCallback, mSessionId);
			
			respHandler = new YFDiscoveryHttpResponseHandler(callbackHandler){
				public void logResponse(int rspCode,
						HashMap<String, String> headers, String rspBody) {
					YFLogItem.getInstance().
					HTTP_DISCOVER_PEERS_RESPONSE_v0_NoDiag
					(rspCode,
							YFUtility.formatStringIfJson(rspBody));
				}
				
			};
			
			logDiscoveryPeersRequest();
			break;
			
		default:
			break;
			
		}
		
		// Set the response call back handler
		status = httpSender.sendHttpRequest(respHandler,
				null);

		// The same sender is reused below for the followup request.
		YFLogItem.getInstance().HTTP_DISCOVER_FRIENDS_REQUEST_RESULT_v0(status);
		
        // The followup UFMI request is sent after the first send returns, on the same sender. Its
        // status replaces the first one, so the method returns only the status of the last send.
        if (mRequestType ==  YFDiscoverRequest.DISCOVER_FRIENDS && followupCallbackHandler != null)
        {
            // mUFMIContactsMapping is non-null here, because followupCallbackHandler is set only
            // when that mapping was non-empty.
            setJsonParams(this.buildJSONAttributes(mUFMIContactsMapping.keySet(), "UFMI"));
            respHandler = new YFDiscoveryHttpResponseHandler(followupCallbackHandler) {
                public void logResponse(int rspCode,
                        HashMap<String, String> headers, String rspBody) {
                    YFLogItem.getInstance().
                    HTTP_DISCOVER_FRIENDS_RESPONSE_v0_NoDiag
                    (rspCode,
                            YFUtility.formatStringIfJson(rspBody));
                }
            };
            YFLog.i(TAG,"Sending the followup request for UFMIs");
            logDiscoveryFriendsRequest();
            status = httpSender.sendHttpRequest(respHandler,
                    null);
            YFLogItem.getInstance().HTTP_DISCOVER_FRIENDS_REQUEST_RESULT_v0(status);
        }
		return status;
	}
	
	  /**
     * YFLogItem v0 call
     */
    public void logDiscoveryFriendsRequest() {

        // Logs the headers, URL and formatted body that the request currently holds; a null header
        // map is logged with size 0.
        HashMap<String, String> reqHeaders = getHeaders();

        int headerSize = 0;
        if (reqHeaders != null) {
            headerSize = reqHeaders.size();
        }

        // YFLogItem v0
        YFLogItem.getInstance().HTTP_DISCOVER_FRIENDS_REQUEST_v0((mRequestType.ordinal()), getUrl(), headerSize,
                reqHeaders,
                YFUtility.formatJson(getJsonParams()));

    }

    /**
     * YFLogItem v0 call
     */
    public void logDiscoveryFriendsAppsRequest() {

        // Follows the friends log method but writes to the apps request log item.
        HashMap<String, String> reqHeaders = getHeaders();

        int headerSize = 0;
        if (reqHeaders != null) {
            headerSize = reqHeaders.size();
        }

        YFLogItem.getInstance().HTTP_DISCOVER_FRIENDS_APPS_REQUEST_v0((mRequestType.ordinal()), getUrl(), headerSize,
                reqHeaders,
                YFUtility.formatJson(getJsonParams()));

    }
    
	  /**
     * YFLogItem v0 call
     */
    public void logDiscoveryPeersRequest() {

        // Follows the same pattern, writing to the peers request log item; when called from
        // sendRequest, the logged ordinal is 2.
        HashMap<String, String> reqHeaders = getHeaders();

        int headerSize = 0;
        if (reqHeaders != null) {
            headerSize = reqHeaders.size();
        }

        // YFLogItem v0
        YFLogItem.getInstance().HTTP_DISCOVER_PEERS_REQUEST_v0((mRequestType.ordinal()), getUrl(), headerSize,
                reqHeaders,
               YFUtility.formatJson(getJsonParams()));

    }
	  
	
}
