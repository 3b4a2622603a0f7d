package com.qualcomm.yagatta.core.datamanager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.database.YFTimestampHelperFactory;
import com.qualcomm.yagatta.core.exception.YFQueryUnsupportedException;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Common Utility routines for use by various other classes
 */
public class YFDataUtility {
    private static final String TAG = "YFDataUtility";
    /**
     * Every caller in this class passes this flag, so all lookups go through the caches below.
     */
    private static final boolean USE_CACHES = true;

    /**
     * This will convert the List<String> into one single string
     * @param strs string list
     * @param separator String separator
     * @return string containning the whole list as one string
     */
    public static String getDataStringForStrings(List<String> strs, String separator){
        String dataStr = new String("");
        if(strs != null) {
	        for(int i = 0; i < strs.size(); i++) {
	            // An empty piece at the front leaves the result empty, so the next piece is added
	            // without a separator: ["", "a"] with "," gives "a", not ",a".
	            if(dataStr.length() == 0) {
	                dataStr += strs.get(i);
	            } else {
	                dataStr += separator + strs.get(i);
	            }
	        }
        }
        return dataStr;
    }

    /**
     *  This will convert the List<Integer> into one single string
     *
     * @param ints int list
     * @param separator String separator
     * @return string containning the whole list as one string
     */
    public static String getDataStringForInteger(List<Integer> ints, String separator){
        String dataStr = new String("");
        if(ints != null) {
	        for(int i = 0; i < ints.size(); i++) {
	            if(dataStr.length() == 0) {
	                // A null element is appended as the text "null".
	                dataStr += ints.get(i);
	            } else {
	                dataStr += separator + ints.get(i);
	            }
	        }
        }
        return dataStr;
    }

    /**
     * This will convert list of string into individual strings by using the sepertor
     * @param dataStr single string containning the list
     * @param separator separator
     * @return List of strings
     */
    public static List<String> makeListfromDataString(String dataStr, String separator){
        List<String> retStr = new ArrayList<String>();

        if ( (dataStr != null) && (!dataStr.equals("")) && (separator !=null) ) {
	        // split treats the separator as a regular expression, so "." or "|" carry regex
	        // meaning. Trailing empty pieces are dropped: "a,,b,," split on "," gives ["a", "",
	        // "b"].
	        String[] eachStr = dataStr.split(separator + "");
	        for(int i = 0; i < eachStr.length; i++){
	            retStr.add(eachStr[i]);
	        }
        }
        return retStr;
    }

    /**
     * This will convert the integers stored in string into List<Integer>
     * @param dataStr the int list as string
     * @param separator teh separator
     * @return list of integers
     */
    public static List<Integer> makeListfromDataInteger(String dataStr, String separator){
        List<Integer> retInt = new ArrayList<Integer>();
        if ((dataStr != null) && (!dataStr.equals("")) && (separator != null)) {
	        String[] eachInt = dataStr.split( separator + "");
	        for(int i = 0; i < eachInt.length; i++){
	            try{
	                // Pieces that are not integers are dropped and logged: "1,x,3" with "," gives
	                // [1, 3].
	                retInt.add(Integer.parseInt(eachInt[i]));
	            } catch(NumberFormatException ex) {
	                YFLog.i(TAG, "Skipping this as its not a number");
	            }
	        }
        }
        return retInt;
    }

    /**
     * This will parse the resultset from YPHistoryData query and returns only those field
     * that are asked in the parameted.
     * @param _cursor resultset of the query
     * @param _projection columns asked in YPHistoryData columns
     * @param bIncludeInternalColumns true to include lpurl,event id,ttl and read receipts
     * @return object[] containing all the required fields extracted from YPHistoryData
     */
    synchronized public static Object[] parseResultsFromYPHistoryQuery(Cursor _cursor, String[] _projection,boolean bIncludeInternalColumns){

        // Slots follow the projection order, and names not matched below stay null. The cursor
        // must already sit on a row. getColumnIndex gives -1 for a column the cursor lacks.
        Object[] results = new Object[_projection.length];
        for (int i = 0 ; i < _projection.length; i++) {

            if (_projection[i].equals("_id")) {
                results[i] = (Long)(_cursor.getLong(_cursor.getColumnIndex("_id")));
            }

            // Column: timestamp
            else if(_projection[i].equals("timestamp")){
                results[i] = (Long)(_cursor.getLong(_cursor.getColumnIndex("timestamp")));
            }

            // Column: app_conv_id
            else if(_projection[i].equals("app_conv_id")){
                results[i] = (Long)(_cursor.getLong(_cursor.getColumnIndex("app_conv_id")));
            }

            // Column: mime_type
            else if(_projection[i].equals("mime_type")){
                results[i] = _cursor.getString(_cursor.getColumnIndex("mime_type"));
            }

            // Column: group_conf_id
            else if(_projection[i].equals("group_conf_id")){
                results[i] = _cursor.getString(_cursor.getColumnIndex("group_conf_id"));
            }

            // Column: group_info
            else if(_projection[i].equals("group_info")){
                results[i] = _cursor.getString(_cursor.getColumnIndex("group_info"));
            }

            // Column: _data
            else if(_projection[i].equals("_data")){
                results[i] = _cursor.getString(_cursor.getColumnIndex("_data"));
            }

            // Column: app_metadata
            else if(_projection[i].equals("app_metadata")){
                results[i] = _cursor.getString(_cursor.getColumnIndex("app_metadata"));
            }

            // Column: application_id
            else if(_projection[i].equals("application_id")){
                results[i] = (Long)(_cursor.getLong(_cursor.getColumnIndex("application_id")));
            }

            // Column: originator_address
            else if(_projection[i].equals("originator_address")){
                results[i] = _cursor.getString(_cursor.getColumnIndex("originator_address"));
            }

            // Column: originator_contact_id
            else if(_projection[i].equals("originator_contact_id")){
                results[i] = (Long)(_cursor.getLong(_cursor.getColumnIndex("originator_contact_id")));
            }

            // Column: data_size
            else if(_projection[i].equals("data_size")){
                results[i] = _cursor.getInt(_cursor.getColumnIndex("data_size"));
            }

            // Column: direction
            else if(_projection[i].equals("direction")){
                results[i] = _cursor.getInt(_cursor.getColumnIndex("direction"));
            }

            // Column: status
            else if(_projection[i].equals("status")){
                results[i] = _cursor.getInt(_cursor.getColumnIndex("status"));
            }

            // Column: type
            else if(_projection[i].equals("type")){
                results[i] = _cursor.getInt(_cursor.getColumnIndex("type"));
            }

            // Column: sub_type
            else if(_projection[i].equals("sub_type")){
                results[i] = _cursor.getInt(_cursor.getColumnIndex("sub_type"));
            }

            // Column: peer_list
            else if(_projection[i].equals("peer_list")){
                results[i] = _cursor.getString(_cursor.getColumnIndex("peer_list"));
            }

            // Column: peer_contact_id_list
            else if(_projection[i].equals("peer_contact_id_list")){
                results[i] = _cursor.getString(_cursor.getColumnIndex("peer_contact_id_list"));
            }

            // Column: participation_or_deliverystatus
            else if(_projection[i].equals("participation_or_deliverystatus")){
                results[i] = _cursor.getString(_cursor.getColumnIndex("participation_or_deliverystatus"));
            }

            // Column: direction
            else if(_projection[i].equals("direction")){
                results[i] = _cursor.getInt(_cursor.getColumnIndex("direction"));
            }

            // Column: duration
            else if(_projection[i].equals("duration")){
                results[i] = _cursor.getInt(_cursor.getColumnIndex("duration"));
            }

            // Column: unseen
            else if(_projection[i].equals("unseen")){
                results[i] = _cursor.getInt(_cursor.getColumnIndex("unseen"));
            }

            // Column: large_payload_url
            else if(_projection[i].equals("large_payload_url")){
                // Internal columns are returned as null unless the caller asks for them.
                if (!bIncludeInternalColumns) {
                    results[i]=null;
                } else {
                    results[i] = _cursor.getString(_cursor.getColumnIndex("large_payload_url"));
                }
            }

            // Column: ttl
            else if(_projection[i].equals("ttl")){
                if (!bIncludeInternalColumns) {
                    results[i]=null;
                } else {
                    results[i] = _cursor.getString(_cursor.getColumnIndex("ttl"));
                }
            }

            // Column: read_receipt_status
            else if(_projection[i].equals("read_receipt_status")){
                if (!bIncludeInternalColumns) {
                    results[i]=null;
                } else {
                    results[i] = _cursor.getInt(_cursor.getColumnIndex("read_receipt_status"));
                }
            }

            // Column: event_id
            else if(_projection[i].equals("event_id")){
            		if (!bIncludeInternalColumns) {
            			results[i]=null;
            		} else {
            			results[i] = _cursor.getLong(_cursor.getColumnIndex("event_id"));
            		}
            }
        }
        return results;
    }

    /**
     * This will do the actual mapping
     * @param _cursor resultset of querying inbox
     * @param _projection columns asked in YPHistoryData columns
     * @param _inboxProjection the actaul columns of inbox that needs to be fetched for resolving the fields in history columns
     * @param _appId the application id to used
     * @return object[] where each entry in this is mapped from inboxtohistory
     */
    public static Object[] parseResultsFromSmsQuery(Cursor _cursor, String[] _projection, String[] _inboxProjection, int _appId, Context ctx) {

        Object[] results = new Object[_projection.length];

        // Use the inbox table data to prepare a history table view
        ////////////////////////////////////////////////////////////

        // SMS Inbox table entry - these variables will take values as we parse the inbox entry
        Long _id = 0L;
        String body = null;
        String address = null;
        boolean _bIncoming = false;
        Long date = 0L;
        String contentType = "text/plain";
        // This stays null for inbox and unlisted types, so the status column later falls back to
        // success.
        YPHistoryData.YPStatus status = null;

        // Look for these columns within SMS inbox table
        for(int j = 0; j < _inboxProjection.length; j++) {
            if (_inboxProjection[j].equals("_id")) {
                _id = (Long)(_cursor.getLong(_cursor.getColumnIndex("_id")));
            }
            else if (_inboxProjection[j].equals("body")) {
                body = _cursor.getString(_cursor.getColumnIndex("body"));
            }
            else if (_inboxProjection[j].equals("address")) {
                address = _cursor.getString(_cursor.getColumnIndex("address"));
                // The lookup goes through the cache, so a given raw address is resolved only once
                // until clearCaches runs.
                address = fetchDialableNumber(address, USE_CACHES);
            }
            else if (_inboxProjection[j].equals("type")) {
                int type = _cursor.getInt(_cursor.getColumnIndex("type"));
                if (type == 1) /* inbox */
                    _bIncoming = true;
                else if (type == 5) { /* failed */
                    status=YPHistoryData.YPStatus.YP_FAILED;
                }
                else if (type == 4 /* outbox */
                        || type == 6 /* queued */ ) {
                    status=YPHistoryData.YPStatus.YP_QUEUED;
                }

            }
            else if (_inboxProjection[j].equals("date")) {
                // The timestamp helper picks the actual column from the whole projection, and it
                // may differ from "date". The cursor must hold the column it names.
                String columnNametToUse = YFTimestampHelperFactory.getHelper(ctx).
                		getFieldToUseFromProjection(_inboxProjection);
                date = (Long)(_cursor.getLong(_cursor.getColumnIndex(columnNametToUse)));
            }
        }

        // At this point, we have all the fields from inbox table and store as history table,
        // so we can now fill history view for all the fields, based on what was asked
        // NOTE: projection will have all the field in history view

        if (body == null) {
        	body = "";
        }

        formatNonHistoryDataToHistoryView(_projection, _appId, results, _id, address,
        		_bIncoming, date, 0L, contentType, false, body, body.length(),
        		YPHistoryData.YPType.YP_NATIVE_SMS, status);

        return results;
    }

    /**
     * This will do the mapping of mms
     * @param _cursor resultset of the mms
     * @param _projection required column projection
     * @param _mmsinboxProjection mms columns
     * @param _appId current appid
     * @param requiredAddress if querying based on address, address to use or else null
     * @param bSearchAddressBased true if querying based on address
     * @return Object array containning the mapped values
     */
    public static Object[] parseResultsFromMmsQuery(Cursor _cursor, String[] _projection, String[] _mmsinboxProjection, int _appId, Context ctx, String requiredAddress, boolean bSearchAddressBased) {

        Object[] results = new Object[_projection.length];

        // MMS table entry - these variables will take values as we parse the entry
        Long _id = 0L;
        String msgData = null;
        boolean _bIncoming = false;
        Long date = 0L;
        boolean _bRetrievePayloadUrl=false;

        // First find the required values from the MMS entry
        for(int j = 0; j < _mmsinboxProjection.length; j++) {

            // ID column
            if (_mmsinboxProjection[j].equals("_id")) {
                _id = (Long)(_cursor.getLong(_cursor.getColumnIndex("_id")));
            }
            // _data column
            else if (_mmsinboxProjection[j].equals("_data")) {
                _bRetrievePayloadUrl =true;
            }

            // type column
            else if (_mmsinboxProjection[j].equals("msg_box")) {
                int type = _cursor.getInt(_cursor.getColumnIndex("msg_box"));
                if (type == 1) /* inbox */
                    _bIncoming = true;
            }
            // date column
            else if (_mmsinboxProjection[j].equals("date")) {
                String columnNametToUse = YFTimestampHelperFactory.getHelper(ctx).
                		getFieldToUseFromProjection(_mmsinboxProjection);
                date = (Long)(_cursor.getLong(_cursor.getColumnIndex(columnNametToUse)));
                // second to msec for MMS
                date = date * 1000;
            }
        }

        // The URI is built after the loop so that _id has already been read, whatever order the
        // columns have in the projection.
        if (_bRetrievePayloadUrl==true) {
                msgData = "content://mms/" + _id;
        }

        // The address comes from requiredAddress, not from the MMS row, so it is null when the
        // query is not address based. The data size is always 0.
        formatNonHistoryDataToHistoryView(_projection, _appId, results, _id, requiredAddress,
                _bIncoming, date, 0L, null, false, msgData, 0, YPHistoryData.YPType.YP_NATIVE_MMS, null);

        return results;
    }

    /**
     * This API is used for address matching.
     * @param requiredAddress expected address
     * @param address search address
     * @param bSearchAddressBased true if search is based on address
     * @return true if bSearchAddressBased is true and addresses match or
     *         bSearchAddressBased is false.
     *         false if bSearchAddressBased is true and addresses doesn't match
     */
    private static boolean isAddressMatch(String requiredAddress, String address, boolean bSearchAddressBased) {
    	boolean bIncludeEntry = false;
    	// A row without an address is never included, even when the search is not address based.
    	if (address != null) {
	    	if (requiredAddress != null) {
	    		// If requiredAddress is contained in address or
	    		// address is contained in requiredAddress, make this
	    		// a match
	    		if (address.contains(requiredAddress) ||
	    				requiredAddress.contains(address)) {
	    			bIncludeEntry = true;
	    		}
	    	}else if (!bSearchAddressBased) {
	    		bIncludeEntry = true;
	    	}
    	}
		return bIncludeEntry;
    }

    /**
     * This will do the mapping of call log.
     * @param _cursor resultset of the callLog
     * @param _projection expected projection
     * @param _inboxProjection callLog columns
     * @param _appId current appid
     * @param requiredAddress if querying based on address, address to use or else null
     * @param bSearchAddressBased true if querying based on address
     * @return object array containning the mapped values
     */
    public static Object[] parseResultsFromCallLogQuery(Cursor _cursor, String[] _projection, String[] _inboxProjection, int _appId, Context ctx, String requiredAddress, boolean bSearchAddressBased) {

        Object[] results = new Object[_projection.length];

        // Call log entry - these variables will take values as we parse the entry
        Long _id = 0L;
        String address = null;
        boolean _bIncoming = false;
        Long date = 0L;
        Long duration = 0L;
        boolean _bMissed = false;
        boolean _bRetrieveAddress = false;

        // First find the required values from the call log entry
        for(int j = 0; j < _inboxProjection.length; j++) {

            // ID column
            if (_inboxProjection[j].equals("_id")) {
                _id = (Long)(_cursor.getLong(_cursor.getColumnIndex("_id")));
            }
            // address column
            else if (_inboxProjection[j].equals("number")) {
            	_bRetrieveAddress = true;
            }

            // type column
            else if (_inboxProjection[j].equals("type")) {
                int type = _cursor.getInt(_cursor.getColumnIndex("type"));
                // incoming (1) or voicemail (4)
                if (type == 1 || type == 4) {
                    _bIncoming = true;
                }
                // missed (3) or voicemail (4)
                if (type == 3 || type == 4) {
                	_bMissed = true;
                }
            }
            // date column
            else if (_inboxProjection[j].equals("date")) {
                date = (Long)(_cursor.getLong(_cursor.getColumnIndex("date")));
            }
            // duration column
            else if (_inboxProjection[j].equals("duration")) {
                // Call log durations are in seconds: 42 becomes 42000 ms.
                duration = (Long)(_cursor.getLong(_cursor.getColumnIndex("duration")));
                // seconds to msec
                duration = duration * 1000;
            }
        }
        // The number column is read whenever the search is address based, even if it was not
        // projected, so the cursor must carry "number" in that case.
        if (_bRetrieveAddress || bSearchAddressBased) {
        	address = _cursor.getString(_cursor.getColumnIndex("number"));
        	address = YFUtility.removeNonDialingChars(address);
        }
        boolean bIncludeEntry = isAddressMatch(requiredAddress, address, bSearchAddressBased);
        // If the address matches or if the matching is not based on address,
        // populate results with the fetched data
        if (bIncludeEntry) {
	        formatNonHistoryDataToHistoryView(_projection, _appId, results, _id, address,
	                _bIncoming, date, duration, null, _bMissed, null, 0, YPHistoryData.YPType.YP_NATIVE_VOICE_CALL, null);
        } else {
        	// A null return marks a call log row that does not match the required address. Callers
        	// must skip it rather than add it as a row.
        	results = null;
        }
        return results;
    }

    /**
     *
     * formatNonHistoryDataToHistoryView will accept the required projection and the read values from SMS and MMS inbox tables
     * and update the sshared results array.
     *
     * @param _projection Required columns in YPHistoryData
     * @param _appId the application id to used
     * @param results array containing object values
     * @param _id ID
     * @param address address
     * @param _bIncoming true for incoming
     * @param date date
     * @param duration duration
     * @param contentType content type
     * @param missed true for missed
     * @param data data
     * @param dataSize datasize
     * @param type primary type of message i.e. SMS, MMS or NATIVE_VOICE_CALL
     * @param status status to report, or null to derive it
     */
    protected static void formatNonHistoryDataToHistoryView(String[] _projection, int _appId, Object[] results,
    		Long _id, String address, boolean _bIncoming, Long date, Long duration, String contentType,
    		boolean missed, String data, int dataSize, YPHistoryData.YPType type, YPHistoryData.YPStatus status) {
        // Prepare all other column values now, using the required projection as a filter
        for(int i = 0; i < _projection.length; i++) {
            // Column: _id
            if (_projection[i].equals("_id")) {
                // Each slot i matches _projection[i]. Names not handled in this loop, such as
                // unseen, event_id and read_receipt_status, stay null.
                results[i]=_id;
            }

            // Column: timestamp
            else if (_projection[i].equals("timestamp")) {
                results[i]=date;
            }

            // Find: app_conv_id
            else if (_projection[i].equals("app_conv_id")) {
                List<Long> appConvIds = fetchConversationIds(address, _appId,
                		USE_CACHES);
                // ROM stores Conversationid per address, for now just pick
                // the first one in the list
                results[i] = appConvIds.get(0);
            }

            // Find: mime_type
            else if (_projection[i].equals("mime_type")) {
                results[i]=contentType;
            }

            // Column: _data
            else if (_projection[i].equals("_data")) {
                results[i]=data;
            }

            // Column: app_metadata
            else if (_projection[i].equals("app_metadata")) {
                results[i]= null;
            }

            // Column: application_id
            else if (_projection[i].equals("application_id")) {
                results[i]=_appId;
            }

            // Column: originator_address
            else if (_projection[i].equals("originator_address")) {
                // Incoming and missed entries name the address as originator. Outgoing ones list
                // it in peer_list instead, so it never appears in both.
                if (_bIncoming || missed) {
                    results[i] = address;
                }
                else {
                    results[i] = null;
                }
            }

            // Column: originator_contact_id
            else if (_projection[i].equals("originator_contact_id")) {
                if (_bIncoming || missed) {
                	// Fetch native contact id
                    results[i] = getNativeContactIDFromOriginalNumber(address,
                    		USE_CACHES);
                }
                else {
                    // 0 stands for no originator contact on an outgoing entry.
                    results[i] = 0;
                }
            }

            // Column: peer_list
            else if (_projection[i].equals("peer_list")) {
                if (_bIncoming || missed) {
                    results[i] = null;
                }
                else {
                    results[i] = address;
                }
            }

            // Column: data_size
            else if (_projection[i].equals("data_size")) {
                results[i] = dataSize;
            }

            // Column: direction
            else if (_projection[i].equals("direction")) {
                if (_bIncoming || missed) {
                    results[i] = YPHistoryData.YPDirection.YP_DIRECTION_INCOMING.ordinal();
                }
                else {
                    results[i] = YPHistoryData.YPDirection.YP_DIRECTION_OUTGOING.ordinal();
                }
            }

            // Column: status
            else if (_projection[i].equals("status")) {
                // An explicit status wins, then missed, then success. Stored values are enum
                // ordinals, so reordering those enums changes what consumers read.
                int status_int=YPHistoryData.YPStatus.YP_SUCCESS.ordinal();
                if (status!=null) {
                    status_int = status.ordinal();
                }
                else if (missed) {
                    status_int=YPHistoryData.YPStatus.YP_MISSED.ordinal();
                }
                results[i] = status_int;
            }

            // Column: duration
            else if (_projection[i].equals("duration")) {
                results[i] = duration;
            }

            // Column: group_info
            else if (_projection[i].equals("group_info")) {
                results[i] = null;
            }

            // Column: group_conf_id
            else if (_projection[i].equals("group_conf_id")) {
                results[i] = null;
            }

            // Column: participation_or_deliverystatus
            else if (_projection[i].equals("participation_or_deliverystatus")) {
                results[i] = YPHistoryData.YPParticipationOrDeliveryStatus.YP_IGNORE.ordinal();
            }

            // Column: type
            else if (_projection[i].equals("type")) {
                results[i] = (type).ordinal();
            }

            // Column: sub_type
            else if (_projection[i].equals("sub_type")) {
                results[i] = YPHistoryData.YPSubType.YP_TYPE_UNDEFINED.ordinal();
            }

            // Column: peer_contact_id_list
            else if (_projection[i].equals("peer_contact_id_list")) {
                if (_bIncoming || missed) {
                    results[i] = 0;
                }
                else {
                    results[i] = getNativeContactIDFromOriginalNumber(address,
                    		USE_CACHES);
                }
            }

            // Column: large_payload_url
            else if (_projection[i].equals("large_payload_url")) {
                results[i] = null;
            }

            // Column: ttl
            else if (_projection[i].equals("ttl")) {
                results[i] = null;
            }

        }
    }

    /**
     * @param where YPH where clause
     * @param fieldToParse i.e. toSearch
     * @return extracted value from where clause
     * @throws YFQueryUnsupportedException
     */
    synchronized public static String extractValueFromWhereClause(String where, String fieldToParse) throws YFQueryUnsupportedException {

        String valueAfterEqual = null;
        String whereClausePart;
        String conversationIdLetter=null;            // value found for the field
        String[] values;

        // Split the where clause to find "field = XX" clause
        int iConvIdPos = where.indexOf(fieldToParse);
        if (iConvIdPos == -1) {
            return null;
        }
        whereClausePart = where.substring(iConvIdPos);

        // remove others
        whereClausePart = whereClausePart.toUpperCase();
        int iANDPos = whereClausePart.indexOf(" AND ");
        int iORPos = whereClausePart.indexOf(" OR ");
        // Whichever of AND or OR comes first ends this field's own condition. With neither
        // present, the rest of the clause is kept.
        if(iANDPos != -1 && iORPos != -1) {
            if(iANDPos <= iORPos) {
                iConvIdPos = iANDPos;
            } else {
                iConvIdPos = iORPos;
            }
        } else if (iANDPos != -1) {
            iConvIdPos = iANDPos;
        } else {
            iConvIdPos = iORPos;
        }
        if (iConvIdPos != -1) {
            whereClausePart = whereClausePart.substring(0, iConvIdPos);
        }

        // Split based on '=' to read only the value part
        if (whereClausePart.contains("=")) {
        	values=whereClausePart.split("=");
        	if (values.length>1) {
        		valueAfterEqual = values[1];
        		// Only the text between the first and second '=' is kept as the value.
        		valueAfterEqual=valueAfterEqual.trim();
        	}
        }

        // A clause with no '=' after the field, or with nothing after it, is rejected instead of
        // returning null.
        if (valueAfterEqual==null || valueAfterEqual.length()==0) {
            throw new YFQueryUnsupportedException("invalid WHERE clause");
        }

        // Now we have value - extract it by parsing valueAfterEqual
        // The value may be given plain (field= value) or quoted (field = '4')
        // Here we cover both cases
        if (valueAfterEqual.contains("'")) {
            values = valueAfterEqual.split("'");
            // For "''" every piece of the split is empty and dropped, so an empty quoted value
            // yields null.
            if (values.length > 1) conversationIdLetter = values[1];
            else return null;
        } else
            conversationIdLetter = valueAfterEqual;
        conversationIdLetter=conversationIdLetter.trim();
        // A plain or quoted "null" value means no filter, and callers treat the null return as
        // "select all".
        if (conversationIdLetter.equalsIgnoreCase("null"))
            return null;
        return conversationIdLetter;
    }

    /*
     * extractRequiredAddress()
     * Check whether the where clause is based on conversation Id or Address
     *
     */
    synchronized public static String extractRequiredAddress(String where)
    		throws YFQueryUnsupportedException {
    	// keep track of the conversationId of interest. The default assumption
    	// is that there is no filtering based on conversationId.
    	Long conversationId = 0L;
    	String address = null;
        // app_conv_id is tested first, so a clause that also names peer_list or an originator
        // column is still served by conversation id. where must not be null.
        if (where.contains("app_conv_id")) {
        	// Extract the value
            String conversationIdLetter = extractValueFromWhereClause(where,
            		"app_conv_id");
            if (conversationIdLetter == null) {
                // SELECT ALL given, so no need to filter
                return null;
            }
            // The value must parse as a long. A non-numeric conversation id throws
            // NumberFormatException out of this method.
            conversationId = Long.parseLong(conversationIdLetter);
            // Fetch the address from conversationId
            YFConversationDataEntry[] resultSet = YFUtility.
                fetchAppIdAddrForConversationId(conversationId);
            if(resultSet != null && resultSet.length > 0) {
                // Each conversation id belongs to only one peer
                address = resultSet[0].getOriginalNumber();
            }
            // normalize address
            address = YFUtility.getNormalizedAddressForMatching(address);
        } else if (where.contains("peer_list")) {
            throw new YFQueryUnsupportedException(
                " peerlist based query() not supported");
        } else if (where.contains("originator_address") ||
        	where.contains("originator_contact_id") ||
        	where.contains("peer_contact_id_list")) {
        	throw new YFQueryUnsupportedException(
        	  " originator address, id and peer id based query() not supported");
        }
        return address;
    }

    /**
     * This API checks if where clause used for query is based on
     * address or conversation or peer list
     * @param where query where clause
     * @return true if query is based on address, conversation or
     * peer list else false
     */
    public static boolean isSearchAddressBased(String where) {
    	// This is a plain substring test, so any column name containing these texts also counts. A
    	// null where gives false.
    	if (where != null &&
    			(where.contains("app_conv_id") ||
    	  				where.contains("peer_list") ||
    	  				where.contains("originator_address") ||
    	  				where.contains("originator_contact_id") ||
    	  				where.contains("peer_contact_id_list"))
    	  				) {
    			return true;
    	  }
    	  return false;
    }

    /**
     * Apart from this method, only an app id change empties the conversation cache, and nothing
     * else empties the other two. Call this when native data may have changed. It holds the class
     * lock, so it cannot run in the middle of a cached lookup.
     */
    synchronized public static void clearCaches() {
    	YFLog.d(TAG, "invoked YFDataUtility.clearCaches()");
    	if(mConversationIdsCache != null) {
    		mConversationIdsCache.clear();
    	}
    	if(mAddressToDialableNumberCache != null) {
    		mAddressToDialableNumberCache.clear();
    	}
    	if(mAddressToNativeContactIdCache != null) {
    		mAddressToNativeContactIdCache.clear();
    	}
    }

    private static ConversationIdsCache mConversationIdsCache;
    /**
     * Holds address to conversation id lists for a single app id at a time.
     */
    private final static class ConversationIdsCache {
    	private int mAppId;
    	private void setAppId(int appId) {
    		this.mAppId = appId;
    	}

    	private int getAppId() {
    		return this.mAppId;
    	}

    	private Map<String, List<Long>> mAddressToConversationIdsMap
    		= new HashMap<String, List<Long>>();

    	private void clear() {
    		mAddressToConversationIdsMap.clear();
    	}

    	private boolean containsKey(String address) {
    		return mAddressToConversationIdsMap.containsKey(address);
    	}

    	private List<Long> get(String address) {
    		return mAddressToConversationIdsMap.get(address);
    	}

    	private List<Long> put(String address, List<Long> conversationIds) {
    		return mAddressToConversationIdsMap.put(address, conversationIds);
    	}
    }
    /**
     * Synchronized on the class like the other cache accessors, because the HashMaps are shared
     * across callers.
     */
    synchronized private static List<Long> fetchConversationIds(String address,
    		int appId, boolean useCache) {
    	if(useCache) {
    		if (mConversationIdsCache == null) {
    			mConversationIdsCache = new ConversationIdsCache();
    		}

    		// Cached ids belong to one app id. A lookup for another app id flushes them first.
    		if(mConversationIdsCache.getAppId() != appId) {
    			mConversationIdsCache.clear();
    			mConversationIdsCache.setAppId(appId);
    		}

    		// containsKey is used instead of a null check, so a null result is cached too and not
    		// fetched again.
    		if(mConversationIdsCache.containsKey(address)) {
    			return mConversationIdsCache.get(address);
    		} else {
    			List<Long> conversationIds = YFUtility.fetchAppConversationIds(address,
    	        		appId, true);
    			mConversationIdsCache.put(address, conversationIds);
    			return conversationIds;
    		}
    	} else {
    		return YFUtility.fetchAppConversationIds(address,
	        		appId, true);
    	}
    }

    private static Map<String, String> mAddressToDialableNumberCache;
    synchronized private static String fetchDialableNumber(String address,
    		boolean useCache) {
    	if(useCache) {
    		if(mAddressToDialableNumberCache == null) {
    			mAddressToDialableNumberCache = new HashMap<String, String>();
    		}
    		// As with conversation ids, a null dialable number is cached and returned without a
    		// new lookup.
    		if(mAddressToDialableNumberCache.containsKey(address)) {
    			return mAddressToDialableNumberCache.get(address);
    		} else {
    			String dialableNumber = YFUtility.fetchDialableNumber(
    					address);
    			mAddressToDialableNumberCache.put(address, dialableNumber);
    			return dialableNumber;
    		}
    	} else {
        	address = YFUtility.fetchDialableNumber(address);
    		return address;
    	}
    }

    private static Map<String, Long> mAddressToNativeContactIdCache;
    synchronized private static Long getNativeContactIDFromOriginalNumber(String address,
    		boolean useNativeContactIdCache) {
         // strip leading '+' characters
         while ((address != null) && (address.startsWith("+"))) {
                address = address.substring(1);
         }
     	if(useNativeContactIdCache) {
     		if(mAddressToNativeContactIdCache == null) {
     			mAddressToNativeContactIdCache
     				= new HashMap<String, Long>();
     		}
     		if(mAddressToNativeContactIdCache.containsKey(address)) {
     			return mAddressToNativeContactIdCache.get(address);
     		} else {
     			Long nativeContactId =
     				YFUtility.getNativeContactIDFromOriginalNumber(address);
     			mAddressToNativeContactIdCache.put(address, nativeContactId);
     			return nativeContactId;
     		}
     	} else {
     		return YFUtility.getNativeContactIDFromOriginalNumber(address);
     	}
    }

    /**
     * This API checks whether colum name exists or not
     *
     * @param uri uri to use for querying
     * @param columnName column name to verify
     * @return true if the colum exists else false
     */
    public static boolean checkIfColumnExists(String uri, String columnName) {

    	boolean columnExists = false;

    	if(null != uri && null != columnName) {

        	Context context = YFCore.getInstance().getApplicationContext();

        	String [] projection = new String []{columnName};
        	String orderBy = null;
        	// Appending " limit 1" to the sort order makes an SQLite-backed provider return at
        	// most one row, because the sort order is placed after ORDER BY. The column being
        	// tested is also the sort key.
        	orderBy = columnName + " limit 1";

        	Cursor cursor = null;
        	try {
        		cursor = context.getContentResolver().query(Uri.parse(uri), projection,
            			null, null, orderBy);

        		if(null != cursor){
        			if(cursor.moveToFirst()) {
        				for(int i=0; i<cursor.getColumnCount(); i++){
        					if(cursor.getColumnName(i).equalsIgnoreCase(columnName)) {
        						// The column counts as existing only when the first row holds a
        						// non-null value in it, so an empty table or a null first value
        						// gives false.
        						if(!cursor.isNull(i)) {
        							columnExists = true;
        							break;
        						}
        					}
        				}
        			}
        		}
        	} catch(Exception e) {
        		// Any failure, such as the provider rejecting an unknown column, is reported as a
        		// missing column rather than thrown.
        		columnExists = false;
        	} finally {
        		if(null != cursor) {
        			cursor.close();
        		}
        	}
    	}
		return columnExists;
    }

    /**
     * This API appends to projection
     *
     * @param projection original projection
     * @param newValue new value to add to projection
     * @return original + new value appended
     */
    public static String[] appendToProjection(String[] projection, String newValue) {
    	// With a null newValue the same array is returned, not a copy. A null projection gives a
    	// one-element array.
    	String[] newProjection = null;
    	if(null != newValue) {
    		int length = 0;
    		if(null != projection) {
    			length = projection.length;
    		}
    		newProjection = new String [length+1];
    		for(int i=0; i<length; i++) {
    			newProjection[i] = projection[i];
    		}
    		newProjection[length] = newValue;
    	} else {
    		newProjection = projection;
    	}
    	return newProjection;
    }

    /**
     * This API adds a clause to an existing where clause
     *
     * @param where original where clause
     * @param clause clause to add
     * @return clause appended to where
     */
    public static String addClause(String where, String clause) {
    	String returnValue = where;
    	// A null clause returns where unchanged, and where may itself be null.
    	if(null != clause) {
    		if(null != returnValue) {
    			// Original where
    			returnValue += " AND " + clause;
    		} else {
    			returnValue = clause;
    		}
    	}
    	return returnValue;
    }
}
