/*
 * Holds one history record in memory and turns it into ContentValues for inserting or updating
 * History table rows. Both full constructors forward to create(), which copies arguments over
 * field defaults, flattens the originator contact into an address and a numeric id, and keeps a
 * null-free copy of the peer list sorted by contact. Three private helpers walk that one peer list
 * to build parallel comma-separated columns. The lighter constructors fill only the peer list or
 * only the status, which suits the narrower update methods that read just those fields. Enum
 * fields are written by ordinal, and the nested YFPeerInfo pairs a contact with its participation
 * or delivery status.
 */
package com.qualcomm.yagatta.core.datamanager;

import android.content.ContentValues;
import android.text.format.Time;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPContact;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPDirection;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPParticipationOrDeliveryStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPSubType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * * Class that holds the History entry data 
 * 
 */
public class YFHistoryDataEntry 
{
	// Private members:
	private long mItemId = -1;						// Item Id
	private long mAppConvId = 0;					// Application Conversation Id
	private YPType mType;							// Type of Item
	private YPSubType mSubType;						// Sub Type of Item
	private long mTimeStamp = 0;					// Time Stamp
	private String  mConversationId = "";					// Conversation Id
	private YPStatus mStatus;						// Status
	private long mApplicationId = 0;				// Application Id
	private String mMimeType = "";						// Mime Type for multimedia message
	private int mDataSize = 0;						// Size of Data for multimedia message
	private String mData = "";							// Extended data
	private String mOriginatorAddress = "";				// Originator Address
	/**
	 * Set in create() by parsing the contact's id string; stays 0 when no originator contact is
	 * supplied.
	 */
	private int mOriginatorContactId;				// Originator Contact Id
	/**
	 * The constructors add only non-null elements; create() also sorts it by contact, and
	 * setPeerInfoList replaces it wholesale.
	 */
	private List<YFPeerInfo> mPeerInfoList = new ArrayList<YFPeerInfo>();	// Peer Info List of participants in Conversation
	private String mGroupInfo = "";						// Group Info
	/**
	 * Defaults to null rather than empty, so insert writes a null column while toString prints an
	 * empty value.
	 */
	private String mConferenceIdStr = null;			//group conf id
	private int mDuration = 0;					    // Duration
	private YPDirection mDirection;					// Direction
	private String mAppMetaData = "";						// Application metadata
	
	/**
	 * The originator's fields are read before create() runs, so a null originator throws
	 * NullPointerException here rather than being skipped.
	 */
	public YFHistoryDataEntry( YPType type, 
								YPSubType  subType, 
								long timeStamp, 
								String conversationId, 
								YPStatus status, 
								long applicationID, 
								String mimetype,
								int dataSize, 
								String data,
								String appMetaData,
								YPAddress  originator,
								List<YFPeerInfo> peerInfoList,
								String groupInfo,
								int duration,
								YPDirection direction)
	{
		// Wrap the address in a contact; create() guards against invalid parameters.
		YPContact originatorContact = new YPContact(null, originator.userName, 
						                            originator.domainName, false);
		create( type, subType, timeStamp, conversationId, 
				status, applicationID, mimetype, 
				dataSize, data, appMetaData, originatorContact,
				peerInfoList, groupInfo, 
				duration, direction);
	}
	
	/**
	 * A null contact is accepted and leaves the originator address as "" and the contact id as 0.
	 */
	public YFHistoryDataEntry( YPType type, 
			YPSubType  subType, 
			long timeStamp, 
			String conversationId, 
			YPStatus status, 
			long applicationID, 
			String mimetype,
			int dataSize, 
			String data,
			String appMetaData,
			YPContact  originatorContact,
			List<YFPeerInfo> peerInfoList,
			String groupInfo,
			int duration,
			YPDirection direction)
	{
		create( type, subType, timeStamp, conversationId, 
				status, applicationID, mimetype, 
				dataSize, data, appMetaData, originatorContact,
				peerInfoList, groupInfo, 
				duration, direction);
	}
	
	/**
	 * Shared body of both full constructors: a null string or a non-positive timestamp keeps the
	 * field's initial default instead of overwriting it, while enums, ids, size and duration are
	 * copied as given, null included.
	 */
	private void create ( YPType type, 
							YPSubType  subType, 
							long timeStamp, 
							String conversationId, 
							YPStatus status, 
							long applicationID, 
							String mimetype,
							int dataSize, 
							String data,
							String appMetaData,
							YPContact 	originatorContact,
							List<YFPeerInfo> peerInfoList,
							String groupInfo,
							int duration,
							YPDirection direction)
	{
		// Reset appConvId.
		mAppConvId = 0;

		mType = type;
		mSubType = subType;
		// For example timeStamp = -5 or 0 leaves mTimeStamp at 0.
		if ( timeStamp > 0) mTimeStamp = timeStamp;
		if ( conversationId != null) mConversationId = conversationId;
		mStatus = status;
		mApplicationId = applicationID;
		if ( mimetype != null) mMimeType = mimetype;
		mDataSize = dataSize;
		if ( data != null) setData(data);
		if ( appMetaData != null) setAppMetaData(appMetaData);

		if (originatorContact != null) {
			mOriginatorAddress = originatorContact.getFullAddress();
			// Integer.parseInt throws NumberFormatException when the contact id is null or not a
			// decimal integer, which aborts construction.
			mOriginatorContactId = Integer.parseInt(originatorContact.getContactId());
		}

		if ( peerInfoList != null) {
			// Copies into this object's own list and drops null elements, so [A, null, B] becomes
			// [A, B].
			for (int idx = 0; idx < peerInfoList.size(); idx++ )
			{
				YFPeerInfo peerInfo = peerInfoList.get(idx);
				if (peerInfo != null) {
					mPeerInfoList.add(peerInfo);
				}
			}
			// Sorted through YFPeerInfo.compareTo, which defers to YPContact; this sorted order is
			// also the order of every peer column written later.
			Collections.sort(mPeerInfoList);
		}

		if ( groupInfo != null) mGroupInfo = groupInfo;
		mDuration = duration;
		mDirection = direction;
	}
	
	/**
	 * Builds an entry holding only peers; the type, subtype, status and direction enums stay null,
	 * and insert and toString call methods on them, so this form fits the peer-only update
	 * methods.
	 */
	public YFHistoryDataEntry( List<YFPeerInfo> peerInfoList,
			boolean bParticipationStatusInfoOnly)
	{
	    if ( peerInfoList != null) {
	    	for (int idx = 0; idx < peerInfoList.size(); idx++ )
	    	{ 
	    		YFPeerInfo peerInfo = peerInfoList.get(idx);
	    		if (peerInfo != null) {
	    			this.mPeerInfoList.add(peerInfo);
	    		}
	    	}
	    	// When true, the caller's order is kept unsorted; otherwise peers are sorted by
	    	// contact as in create().
	    	if (!bParticipationStatusInfoOnly) {
	    		Collections.sort(this.mPeerInfoList);
	    	}
	    }
	}
	
	/**
	 * Only the status is set, which is all that getUpdateStatusContentValues reads.
	 */
	public YFHistoryDataEntry(YPStatus status)
	{
		mStatus = status;
	}
	
	// Filter out the PeerInfoList to the format for data insert.
	private List<String> getPeerAddressList()
	{
		List<String> result = new ArrayList<String>();
		for (int idx = 0; idx < mPeerInfoList.size(); idx++ )
		{
			YFPeerInfo peerInfo = mPeerInfoList.get(idx);
			// Each peer must carry a non-null contact, since its address is read without a check.
			YPContact peerContact = peerInfo.getContact();
	        result.add(peerContact.getFullAddress());
		}
		return result;
	}
	
	// Filter out the PeerIDList to the string list of IDs.
	private List<String> getPeerIDList()
	{
		List<String> result = new ArrayList<String>();
		for (int idx = 0; idx < mPeerInfoList.size(); idx++ )
		{
			YFPeerInfo peerInfo = mPeerInfoList.get(idx);
			YPContact peerContact = peerInfo.getContact();
			result.add(peerContact.getContactId());
		}
		return result;
	}

	// Filter out the PeerStatusList to the list of status ordinals.
	private List<Integer> getPeerStatusList()
	{
		List<Integer> result = new ArrayList<Integer>();
		for (int idx = 0; idx < mPeerInfoList.size(); idx++ )
		{
			YFPeerInfo peerInfo = mPeerInfoList.get(idx);
		    YPParticipationOrDeliveryStatus peerStatus = 
		    	peerInfo.getparticipationOrDeliveryStatus();
		    // Stores the enum position, so the third constant is written as 2; reordering the enum
		    // changes what stored values mean.
		    result.add(peerStatus.ordinal());
		}
		return result;
	}
	
	/* #####################################################################
	 * Returns a ContentValues object with content that can be used to insert
	 * a row into the History table
	 * #####################################################################
	 */
	public ContentValues getInsertContentValues()
	{
		// mItemId is not written, so the row id comes from the database insert.
		ContentValues values = new ContentValues();
		values.put( "app_conv_id", mAppConvId );
		// mType, mSubType, mStatus and mDirection must be non-null here because ordinal() is
		// called on each.
		values.put( "type", mType.ordinal() );
		values.put( "sub_type", mSubType.ordinal() );
		values.put( "timestamp",  mTimeStamp );
		values.put( "status", mStatus.ordinal() );
		values.put( "application_id",  getApplicationId() );
		values.put( "mime_type", mMimeType );
		values.put( "data_size",  mDataSize );
		values.put( "_data", getData() );
		values.put( "app_metadata", getAppMetaData() );
		values.put( "originator_address", mOriginatorAddress );
		values.put( "originator_contact_id",  mOriginatorContactId );
		// Add peer info
		values.put( "peer_list", 
				    YFDataUtility.getDataStringForStrings(
				    	getPeerAddressList(), ",") );
		// All three peer columns are built from the same list in the same order, so the i-th entry
		// of each column belongs to the same peer.
		values.put( "peer_contact_id_list", 
				    YFDataUtility.getDataStringForStrings(
				    	getPeerIDList(), ",") );
		values.put( "participation_or_deliverystatus", 
				    YFDataUtility.getDataStringForInteger(
				    	getPeerStatusList(), ",") );

		values.put( "group_info", mGroupInfo );
		// When no conference id was set, the null value is stored as SQL NULL.
		values.put( "group_conf_id", mConferenceIdStr ); 
		values.put( "duration", mDuration );
		values.put( "direction", mDirection.ordinal() );
		return values;
	}
	
	/* #####################################################################
	 * Returns a ContentValues object with content that can be used to 
	 * update the peer list information.
	 * #####################################################################
	 */
	public ContentValues getUpdateContentValues()
	{
		// Writes only the three peer columns, leaving every other column of the row untouched.
		ContentValues values = new ContentValues();
		// Add peer info
		values.put( "peer_list", 
				    YFDataUtility.getDataStringForStrings(
				    	getPeerAddressList(), ",") );
		values.put( "peer_contact_id_list", 
				    YFDataUtility.getDataStringForStrings(
				    	getPeerIDList(), ",") );
		values.put( "participation_or_deliverystatus", 
				    YFDataUtility.getDataStringForInteger(
				    	getPeerStatusList(), ",") );
		return values;
	}
	
	/* #####################################################################
	 * Returns a ContentValues object with content that can be used to 
	 * update the mStatus of an existing Row in the History table
	 * #####################################################################
	 */
	public ContentValues getUpdateStatusContentValues()
	{
		ContentValues values = new ContentValues();
		values.put( "status", mStatus.ordinal());
		return values;
	}
	
	/* #####################################################################
	 * Returns a ContentValues object with content that can be used to 
	 * update the participation/delivery status of a row in the History table
	 * #####################################################################
	 */
	public ContentValues getUpdateParticipationDeliveryStatusContentValues()
	{
		// Writes only the status column of the peer columns, keeping each peer's status in the
		// sorted peer order.
		ContentValues values = new ContentValues();
		values.put( "participation_or_deliverystatus", 
				    YFDataUtility.getDataStringForInteger(
				    	getPeerStatusList(), ",") );
		return values;
	}
	
	
	public String toString()
	{
		Time t = new Time();
		// Time.set(long) reads the value as milliseconds since the epoch.
		t.set(mTimeStamp);
		String resultString = "";
		resultString += "_id" + "=" + mItemId+ "\n";
		resultString += "app_conv_id" + "=" + mAppConvId + "\n";
		resultString += "type" + "=" + mType.toString() + "\n";
		resultString += "sub_type" + "=" + mSubType + "\n";
		resultString += "timestamp" + "=" + t.format(" %b /%d /%y /%T") + "\n";   
		resultString += "status" + "=" + mStatus.toString() + "\n";
		resultString += "application_id" + "=" + mApplicationId + "\n";
		resultString += "mime_type" + "=" + mMimeType + "\n";
		resultString += "data_size" + "=" + mDataSize + "\n";
		resultString += "_data" + "=" + mData + "\n";
		resultString += "app_metadata" + "=" + mAppMetaData + "\n";
		resultString += "originator_address" + "=" + mOriginatorAddress + "\n";
		resultString += "originator_contact_id" + "=" + mOriginatorContactId + "\n"; 								
		// Details PeerInfoList
		for (int idx = 0; idx < mPeerInfoList.size(); idx++ )
		{
			resultString += "Peer Info" + mPeerInfoList.get(idx).toString() + "\n";
		}
		
		resultString += "group_info" + "=" + mGroupInfo + "\n";
		// A null conference id prints as empty rather than the text "null".
		String tempConfId = ((mConferenceIdStr == null) ? "":mConferenceIdStr);
		resultString += "group_conf_id" + "=" + tempConfId + "\n";
		resultString += "duration" + "=" + mDuration + "\n";
		resultString += "direction" + "=" + mDirection.toString() + "\n";

		return resultString;
	}
	
	public long getItemId()
	{
		return this.mItemId;
	}
	
	public void setItemId(long _id)
	{
		this.mItemId = _id;
	}
	
	public YPType getType()
	{
		return mType;
	}
	
	public void setType(YPType mType)
	{
		this.mType = mType;
	}

	public YPSubType getSubType()
	{
		return mSubType;
	}

	public void setSubType(YPSubType subType)
	{
		this.mSubType = subType;
	}

	public long getTimeStamp()
	{
		return mTimeStamp;
	}

	public void setTimeStamp(long mTimeStamp)
	{
		this.mTimeStamp = mTimeStamp;
	}

	public String getConversationId()
	{
		return mConversationId;
	}

	public void setConversationId(String mConversationId)
	{
		this.mConversationId = mConversationId;
	}

	public YPStatus getStatus()
	{
		return mStatus;
	}

	public void setStatus(YPStatus mStatus)
	{
		this.mStatus = mStatus;
	}

	public long getApplicationId()
	{
		return mApplicationId;
	}

	/**
	 * The Integer is unboxed and widened to long, so a null argument throws NullPointerException.
	 */
	public void setApplicationId(Integer mApplicationId)
	{
		this.mApplicationId = mApplicationId;
	}

	public String getMimeType()
	{
		return mMimeType;
	}

	public void setMimeType(String mMimeType)
	{
		this.mMimeType = mMimeType;
	}

	/**
	 * Returns the int boxed as an Integer.
	 */
	public Integer getDataSize()
	{
		return mDataSize;
	}

	public void setDataSize(Integer mDataSize)
	{
		this.mDataSize = mDataSize;
	}

	public String getData()
	{
		return mData;
	}

	public String getAppMetaData()
	{
		return mAppMetaData;
	}

	public void setData(String mData)
	{
		this.mData = mData;
	}

	public void setAppMetaData(String mData)
	{
		this.mAppMetaData = mData;
	}
	
	public void setOriginator(YPContact aContact)
	{

	}

	public YPContact getOriginator() 
	{
		YPContact aContact = null;
		return aContact;
	}
	
	public Integer getDuration()
	{
		return mDuration;
	}

	public void setDuration(Integer mDuration)
	{
		this.mDuration = mDuration;
	}

	public YPDirection getDirection()
	{
		return mDirection;
	}

	public void setDirection(YPDirection mDirection)
	{
		this.mDirection = mDirection;
	}

	public List<YFPeerInfo> getPeerInfoList()
	{
		// Returns the live internal list, so changes by the caller alter what later ContentValues
		// contain.
		return mPeerInfoList;
	}

	public void setPeerInfoList(List<YFPeerInfo> mPeerInfoList)
	{
		// Stores the given reference as is, without copying, sorting or removing nulls.
		this.mPeerInfoList = mPeerInfoList;
	}
	
	public long getAppConvId() 
	{
		return mAppConvId;
	}

	public void setAppConvId(long mAppConvId) 
	{
		this.mAppConvId = mAppConvId;
	}
	
	public String getGroupInfo() 
	{
		return this.mGroupInfo;
	}

	public void setGroupInfo(String mGroupInfo) 
	{
		this.mGroupInfo = mGroupInfo;
	}
	
	// Insider class to save Peer Info.
	public static class YFPeerInfo implements Comparable<YFPeerInfo>{
		// Private members:
		private YPContact mContact;
		/**
		 * Participation or delivery status for this one peer, written by ordinal into the status
		 * column.
		 */
		private YPParticipationOrDeliveryStatus mParticipationOrDeliverStatus;
		
		public YFPeerInfo(YPContact contact, 
						  YPParticipationOrDeliveryStatus participationOrDeliveryStatus)
		{
			this.mContact = contact;
			this.mParticipationOrDeliverStatus = participationOrDeliveryStatus;			
		}
		
		public YPContact getContact()
		{
			return this.mContact;
		}
		
		public YPParticipationOrDeliveryStatus getparticipationOrDeliveryStatus()
		{
			return this.mParticipationOrDeliverStatus;
		}
		
		public String toString()
		{
			// Returns an empty string unless both contact and status are present.
			if (mContact!=null && mParticipationOrDeliverStatus!=null)
				return mContact.toString() + " " + mParticipationOrDeliverStatus.toString();
			else
				return "";
		}


		@Override
		public int compareTo(YFPeerInfo another) {
			if (another != null) {
				// Ordering is whatever YPContact.compareTo defines; a null argument compares as
				// equal.
				return this.mContact.compareTo(another.mContact);
			} else {
				return 0;
			}
		}
	}
	
    public String getGroupConferenceId()
    {
        return this.mConferenceIdStr;
    }
    
    public void setGroupConferenceId(String confIdStr)
    {
        // Stored as given; read by insert and toString.
        mConferenceIdStr = confIdStr ;
    }
}
