/*
 * Holds one media share payload (conversation id, data, optional metadata, mime type, app id, TTL
 * and app data) and converts it to and from its network form. When metadata is non-empty,
 * createNetworkData wraps data and metadata in a JSON object under "alert_data", and
 * createNetworkMimeType appends ";pkg=json" to mark the wrapping. The network-data constructor
 * reverses this: it parses JSON only when the mime type carries that marker, and falls back to
 * treating the text as raw data if parsing fails. Both create methods decide from the same
 * hasMetaData check, so the body and mime type they return agree as long as the payload is not
 * changed between the two calls.
 */
package com.qualcomm.yagatta.core.mediashare;

import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class YFMediaSharePayload
{	
	 private byte[] conversationId; 
	 private String data; 
	 private String metaData; 
	 private String mimeType = null; 
	 private int appId = 0;                 /**< App ID */ 
	 private YPTTLInfo ttlInfo = null;           /**< TimeToLive */ 
	 private String appData = null;             /**< App Specific Data */
	/**
	 * Mixes every field using the multiplier 31, hashing conversationId by content with
	 * Arrays.hashCode so that payloads which are equal under equals get equal hashes.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((appData == null) ? 0 : appData.hashCode());
		result = prime * result + appId;
		result = prime * result + Arrays.hashCode(conversationId);
		result = prime * result + ((data == null) ? 0 : data.hashCode());
		result = prime * result
				+ ((metaData == null) ? 0 : metaData.hashCode());
		result = prime * result + ((mimeType == null) ? 0 : mimeType.hashCode());
		result = prime * result + ((ttlInfo == null) ? 0 : ttlInfo.hashCode());
		return result;
	}
	/**
	 * Compares all fields null-safely and the byte array by content; the exact-class check means
	 * an instance of a subclass never equals a base instance.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		YFMediaSharePayload other = (YFMediaSharePayload) obj;
		if (appData == null) {
			if (other.appData != null)
				return false;
		} else if (!appData.equals(other.appData))
			return false;
		if (appId != other.appId)
			return false;
		if (!Arrays.equals(conversationId, other.conversationId))
			return false;
		if (data == null) {
			if (other.data != null)
				return false;
		} else if (!data.equals(other.data))
			return false;
		if (metaData == null) {
			if (other.metaData != null)
				return false;
		} else if (!metaData.equals(other.metaData))
			return false;
		if (mimeType == null) {
			if (other.mimeType != null)
				return false;
		} else if (!mimeType.equals(other.mimeType))
			return false;
		if (ttlInfo == null) {
			if (other.ttlInfo != null)
				return false;
		} else if (!ttlInfo.equals(other.ttlInfo))
			return false;
		return true;
	}
	public static final String ALERT_DATA = "alert_data"; 

	public static final String REAL_DATA = "real_data"; 

	public static final String META_DATA = "meta_data"; 

	private static final String TAG = "YFMediaSharePayload"; 

	 private static final String JSON_MIME_APPENDAGE = ";pkg=json"; 

	/**
	 * The conversation array is stored as given, not copied; populateFromNetworkData fills data,
	 * metaData and mimeType from the wire text and mime type.
	 */
	public YFMediaSharePayload(byte[] conversationId, String networkData,String networkMimeType, int appId, YPTTLInfo ttl, String appData)
	{		 
		this.conversationId = conversationId; 
		
		populateFromNetworkData(networkData, networkMimeType); 
		this.appId = appId; 
		this.ttlInfo = ttl; 
		this.appData = appData;
	}
	
	public YFMediaSharePayload(byte[] conversationId, String data, String metaData, String mimeType, int appId, YPTTLInfo ttl, String appData)
	{		 
		this.conversationId = conversationId; 
		this.data = data;
		this.metaData = metaData;
		this.mimeType = mimeType;
		this.appId = appId; 
		this.ttlInfo = ttl; 
		this.appData = appData;
	}
	
	public byte[] getConversationId()
	{
		return conversationId;
	}
	/**
	 * Returns JSON text shaped like {"alert_data":{"real_data":data,"meta_data":metaData}} when
	 * metadata is present, otherwise data unchanged; returns null if building the JSON failed.
	 */
	public String createNetworkData()
	{
		 String networkData = null;
		 
		 if ( hasMetaData() )
		 {
		 	networkData = createJSONWrappedNetworkData();
		 }
		 else
		 {
			 networkData = data; 
		 }
		 
		 return networkData;
	 
	}
	
	public String getMimeType()
	{
		return mimeType;
	}
	
	public int getAppId()
	{
		return appId;
	}
	
	/**
	 * With a null TTL passed to the constructor, this dereference throws NullPointerException.
	 */
	public byte getTTLPolicy()
	{
		//Should we assert here that ttlInfo is non-null?
		return ttlInfo.policy; 
	}
	
	public int getTTLValue()
	{
		//Should we assert here that ttlInfo is non-null?
		return ttlInfo.value; 
	}
	
	public YPTTLInfo getTTL()
	{
		return ttlInfo; 
	}
	
	public String getAppData()
	{
		return appData;
	}
	
	public String getData()
	{
		return data; 
	}
	
	public void setData( String data )
	{
		this.data = data; 
	}
	
	public String getMetaData()
	{
		return metaData;
	}
	
	public void setMetaData( String metaData )
	{
		this.metaData = metaData; 
	}
	
	/**
	 * For example "image/png" becomes "image/png;pkg=json" when metadata is present, and stays
	 * "image/png" otherwise.
	 */
	public String createNetworkMimeType()
	{
		String networkMimeType = null;
		 
		 if ( hasMetaData() )
		 {
			 networkMimeType = addJsonPackageMimeTypeAppendage(mimeType);
		 }
		 else
		 {
			 networkMimeType = mimeType; 
		 }
		
		 return networkMimeType;
	}
	
	private void populateFromNetworkData( String networkData, String networkMimeType )
	{
		// Starts true so that mime types without the JSON marker go straight to direct population.
		boolean populateFromNetworkDataDirect = true;
		
		
        if ( mimeIndicatesJSONWrappedNetworkData(networkMimeType) )
        {
        	// Try and populate the meta data and real data fields from the JSON data
        	// If successful, the direct population below is skipped
        	// If we fail to do this, we will fallback to only populating the "real data"
			try
			{
				populateFromJSONWrappedNetworkData(networkData, networkMimeType);
				populateFromNetworkDataDirect = false;
			}
			catch ( JSONException jsonex)
			{
	            YFLog.e(TAG, "populateFromJSONWrappedNetworkData failed - treating as direct data");
			}
				
        }

        if ( populateFromNetworkDataDirect )
        {
        	// Try and populate only the 'real data' from the given network data
        	populateFromNetworkDataDirect(networkData, networkMimeType);        	
        }
		
	}
	
	/**
	 * The marker may appear anywhere in the string, and a null mime type counts as unmarked.
	 */
	private boolean mimeIndicatesJSONWrappedNetworkData( String networkMimeType )
	{
		boolean mimeIndicatesJSONWrappedNetworkData = false; 
		
		if ( null != networkMimeType )
		{
			if ( networkMimeType.contains(JSON_MIME_APPENDAGE) )
			{
				mimeIndicatesJSONWrappedNetworkData = true; 
			}
		}
	
		return mimeIndicatesJSONWrappedNetworkData;
	}
	
	/**
	 * Throws JSONException if the text is not a JSON object, or if "alert_data", "real_data" or
	 * "meta_data" is missing. Because data is assigned before metaData, a failure on meta_data can
	 * leave data half-set, which the direct fallback then overwrites.
	 */
	private void populateFromJSONWrappedNetworkData( String networkData, String networkMimeType ) throws JSONException
	{
        JSONObject jObj = new JSONObject(networkData);
        JSONObject jContents = jObj.getJSONObject( ALERT_DATA ); 
        
		data = jContents.getString( REAL_DATA );
		metaData = jContents.getString( META_DATA );
        
        // strip the JSON package marker to recover the original mime type
        mimeType = removeJsonPackageMimeTypeAppendage(networkMimeType);
        
	}
	
	/**
	 * Removes every occurrence of the marker, so "text/plain;pkg=json" yields "text/plain".
	 */
	private String removeJsonPackageMimeTypeAppendage( String networkMimeType )
	{
		if ( null != networkMimeType )
		{
			return networkMimeType.replace(JSON_MIME_APPENDAGE, ""); 
		}
        return null;
	}
	
	private String addJsonPackageMimeTypeAppendage( String mimeType )
	{
			return mimeType + JSON_MIME_APPENDAGE; 		
	}
	
	private void populateFromNetworkDataDirect( String networkData, String networkMimeType )
	{
		
		data = networkData;
		// Clears any metaData left by a partly successful JSON parse.
		metaData = null;
		mimeType = networkMimeType;       
	}
	
	/**
	 * An empty string counts as no metadata, so both create methods then pass data and mime type
	 * through unwrapped.
	 */
	private boolean hasMetaData()
	{
		boolean hasMetaData = false;
		
		if ( ( null != metaData ) && !metaData.equals("") )
		{
			hasMetaData = true;
		}
	
		return hasMetaData;
	}
	
	private String createJSONWrappedNetworkData()
	{
		String jsonWrappedNetworkData = null; 
		
		try
		{
			JSONObject jAlert = new JSONObject(); 
	        
	        JSONObject jContents = new JSONObject();
	        jContents.put( REAL_DATA, data ); 
	        jContents.put( META_DATA, metaData); 
	        jAlert.put ( ALERT_DATA, jContents );
	        
	        jsonWrappedNetworkData = jAlert.toString(); 
		}
		catch ( JSONException e )
		{
             e.printStackTrace();
             YFLog.e(TAG, e.getMessage());
             jsonWrappedNetworkData = null; 
		}

        return jsonWrappedNetworkData; 
	}
}
