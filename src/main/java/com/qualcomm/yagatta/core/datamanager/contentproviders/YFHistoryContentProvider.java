package com.qualcomm.yagatta.core.datamanager.contentproviders;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.dao.YFAddressToThreadIdsCacheFactory;
import com.qualcomm.yagatta.core.datamanager.YFDataUtility;
import com.qualcomm.yagatta.core.datamanager.YFMergedHistoryView;
import com.qualcomm.yagatta.core.datamanager.database.YFDatabaseAdapter;
import com.qualcomm.yagatta.core.datamanager.database.YFTimestampHelperFactory;
import com.qualcomm.yagatta.core.exception.YFQueryUnsupportedException;
import com.qualcomm.yagatta.core.smsmms.YFSmsMmsUtil;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

public class YFHistoryContentProvider extends ContentProvider 
{
	public static String authority = null;
	public static final String TAG = "YFHistoryContentProvider";
	
	public static final String TABLE_NAME = "events_history";
	/*
	 * UriMatcher to identify and work on requested content provider URI
	 */
	private static UriMatcher sUriMatcher;

    /**
     * Returned when there is a request for all events in the events history table
     */
    private static final int HISTORY_ENTRIES = 1;

    /**
     * Returned when there is an events history item matching the id
     */
    private static final int HISTORY_ENTRY_ID = 2;
    
    /**
     * Database adapter
     */
	private YFDatabaseAdapter mDB = null;

	public static final String YFHistoryCreateTable = 
		"CREATE TABLE events_history (_id INTEGER PRIMARY KEY AUTOINCREMENT,app_conv_id INTEGER DEFAULT 0,type INTEGER DEFAULT 0,sub_type INTEGER DEFAULT 0,event_id INTEGER DEFAULT 0,timestamp INTEGER DEFAULT 0,status INTEGER DEFAULT 0,application_id INTEGER DEFAULT 0,mime_type TEXT DEFAULT NULL,data_size INTEGER DEFAULT 0,_data TEXT DEFAULT NULL,app_metadata TEXT DEFAULT NULL,originator_address TEXT DEFAULT NULL,originator_contact_id INTEGER DEFAULT 0,peer_list TEXT DEFAULT NULL,peer_contact_id_list TEXT DEFAULT NULL,participation_or_deliverystatus TEXT DEFAULT NULL,group_conf_id TEXT DEFAULT NULL,group_info TEXT DEFAULT NULL,duration INTEGER DEFAULT 0,direction INTEGER DEFAULT 0,unseen BOOL DEFAULT FALSE,large_payload_url TEXT DEFAULT NULL,ttl TEXT DEFAULT NULL,read_receipt_status INTEGER DEFAULT 0);";
	
	/*
	 * Add new columns to Events_History published in subsequent versions 
	 */
	public static final String YFHistoryAlterAlterTableSQL =
		"ALTER TABLE events_history  ADD COLUMN unseen BOOL DEFAULT FALSE";

	/**
	 * Get Yagatta (history) records for specified criteria
	 *  
	 * @param  uri				- Content URI
	 * @param  projection		- projection to use
	 * @param  selection		- query criteria
	 * @param  selectionArgs 	- Yagatta CP specific args
	 * @param  sortOrder		- sort order to append
	 * @return Yagatta records for input criteria  
	 * @see    YFMergedHistoryView
	 */
	@Override
	public Cursor query(Uri uri, String[] projection,
			String selection, String[] selectionArgs, String sortOrder)
	{
		long start = System.currentTimeMillis();
		
		YFLog.i(TAG, "query uri = " + uri + ";" + selection);
		
		/*
		 * Prepare for DB Query!!!
		 */
		String where = null;
		String tableName = null;

		switch (sUriMatcher.match(uri))
		{
		case HISTORY_ENTRY_ID:
			where = "_id=" + uri.getPathSegments().get(1) + (!TextUtils.isEmpty(selection) ? " AND ("+ selection + ')' : "");
			tableName = TABLE_NAME;
			break;

		case HISTORY_ENTRIES:
			where = selection;
			tableName = TABLE_NAME;
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		
		String packageName = getApplicationPackageName();
		int appId = getApplicationId(packageName);
		
		
		Cursor cur = fetchAndFormatResults(uri,
				projection,
				sortOrder,
				where,
				selectionArgs,
                tableName,
                appId);
		
		if(cur != null) 
		{
			// Tell the cursor what Uri to watch, so it knows when its source data changes
			cur.setNotificationUri(getContext().getContentResolver(), uri);
			YFLog.v(TAG, "set notification uri:" + uri);
		}
		long end = System.currentTimeMillis();
		long diff = end-start;
		YFLog.d(TAG, "*** TOTAL DIFF in ms for query: "+diff);
		return cur;
	}
	
	
	/**
	 * This method handles executing all data manager requests.  
	 * It gets requested items from the provider and reformats them
	 * into the specified format
	 * @param uri Criteria for getting data
	 * @param projection Requested columns to be returned
	 * @param sortOrder  Order in which the data should be returned
	 * @param where Refined criteria for getting data 
	 * @param whereArgs arguments bound to the ? placeholders of where
	 * @param tableName Yagatta's table name		
	 * @param appId     application Id of the caller app
	 * @return MatrixCursor with the merged results
	 */
	private MatrixCursor fetchAndFormatResults(
			Uri uri,
			String[] projection, 
			String sortOrder,
			String where,
			String[] whereArgs,
			String tableName,
			int appId
			) 
	{
		/*
		 * Extract request Paramers: LIMIT, LOWER_TIMESTAMP,
		 * UPPER_TIMESTAMP
		 */
		String limit = uri.getQueryParameter("limit");
		String lowerTimestampLimit = uri.getQueryParameter("lower_timestamp");
		String upperTimestampLimit = uri.getQueryParameter("upper_timestamp");

		String sortDirection = getSortDirection(sortOrder);
		
		// Get where clause from given params and current request
		String historyWhereClause = createHistoryWhereClause(includeInternalMessages(uri),
				lowerTimestampLimit,
				upperTimestampLimit,
				where);

		String historySortOrder = getHistorySortOrder(sortDirection);
		
		/*
		 * Determine if we should return all the columns or just the external ones
		 */
		boolean includeInternalColumns = includeInternalColumns(uri);
					 
		/*
		 * The app id may be overridden by a query parameter of the URI
		 */
		appId = getAppId(appId, uri);
		
		/*
		 * Since we use timestamp for merging results, we should append the timestamp column
		 * to the projection in case the applications did not request it
		 */
		projection = addTimestampToProjection(projection);
		
		Cursor cur = null;
		synchronized(mDB)
		{
			/*
			 * DataBase Read
			 */
			YFLog.i(TAG, "DB: Query from table =  " + tableName); 
			
			cur = mDB.query(tableName, projection, 
					        historyWhereClause, whereArgs,
					        historySortOrder,
							limit);
		
			YFLog.i(TAG, "DB: Query Complete for table =  " + tableName); 
		}	
		YFDataUtility.clearCaches();
		
		//if no projection was given, use this sublist of the Yagatta History Columns to work off
		String[] actualPrj = getActualPrj(projection, includeInternalColumns); 
		
		//add Yagatta History records to List  
		List<YFMergedHistoryView> mvList = addToMergedHistoryViewList(cur, 
				YPHistoryData.YPType.YP_DATA_SHARE, 
				actualPrj, 
				null, 
				null, 
				appId,
				true,
				includeInternalColumns);
		
		/*
		 * check and fetch native sms mms events if enabled for the appId..
		 */
		if(allowExternalQuery(uri, where, appId))
		{	
			//process native sms & mms items..
			
			YFLog.v(TAG, "enableFeature on for appId " + appId + "..looking up native dbs");
			boolean bSearchAddressBased = YFDataUtility.isSearchAddressBased(where);
			String searchAddress = null;
			if (bSearchAddressBased) 
			{	
				try 
				{
					searchAddress = YFDataUtility.extractRequiredAddress(where);
				} 
				catch (YFQueryUnsupportedException e) 
				{
					YFLog.w(TAG, "Error in extracting address"+e.getMessage());
				}
			}

			//get sms and mms items..
			fetchAndAddSmsAndMmsItems(appId, 
					limit, 
					lowerTimestampLimit,
					upperTimestampLimit, 
					sortDirection, 
					actualPrj, 
					mvList, 
					bSearchAddressBased,
					searchAddress,
					includeInternalColumns);
	
			//get call items..
			String callWhereClause = createCallWhereClause(lowerTimestampLimit,
					upperTimestampLimit,
					null);

			String callSortOrder = getCallSortOrder(sortDirection,limit);
			long start = System.currentTimeMillis();
			fetchAndAddCallItems(appId, 
					actualPrj, 
					mvList, 
					searchAddress, 
					callWhereClause,
					bSearchAddressBased,
					callSortOrder,
					includeInternalColumns);
			long end = System.currentTimeMillis();
			long diff = end-start;
			YFLog.d(TAG, " - diff for fetchAndAddCallItems: "+diff);
		}
		
		/*
		 * create request specific matrix cursor
		 */
		MatrixCursor mxCur = new MatrixCursor(actualPrj);

		/* Process the collection of all history items */
		mxCur = generateMatrixCursor(mvList, mxCur,limit,sortDirection);
		
		return mxCur;		
	}


	/**
	 * Helper method to construct where clause for given address
	 * @param searchAddress
	 * @return where clause on the thread ids of the address, or null if there are none
	 */
	public String getMmsSmsThreadIdWhereClause (String searchAddress)
	{
		List<Long> threadIdsList = YFAddressToThreadIdsCacheFactory.getInstance().get (searchAddress);
		String mmssmsThreadIdWhereClause = null;
		if( threadIdsList != null)
		{
			for(Long threadId : threadIdsList)
			{			
				if (mmssmsThreadIdWhereClause == null) {
					mmssmsThreadIdWhereClause = "thread_id ='" + threadId + "'";
				} else {
					mmssmsThreadIdWhereClause += " OR thread_id ='" + threadId + "'";
				}
			} // end for

			if (threadIdsList.size() > 1)
			{
				mmssmsThreadIdWhereClause = "(" + mmssmsThreadIdWhereClause + ")";
			} // end if
		} 

		return mmssmsThreadIdWhereClause;
	}// end getMmsSmsThreadIdWhereClause

	
	private void fetchAndAddSmsAndMmsItems(
			int appId, String limit, String lowerTimestampLimit,
			String upperTimestampLimit, String sortDirection, String[] actualPrj,
			List<YFMergedHistoryView> mvList, boolean bSearchAddressBased,
			String searchAddress, boolean includeInternalColumns) {

		long start = System.currentTimeMillis();
		long end = 0;
		long diff = 0;
		
		String threadIdWhereClause = null;
		if (bSearchAddressBased) {
			threadIdWhereClause = getMmsSmsThreadIdWhereClause(searchAddress);
			
			end = System.currentTimeMillis();
			diff = end-start;
			YFLog.d(TAG, " - diff for getMmsSmsThreadIdWhereClause: "+diff);
			start = end;
			
			if (threadIdWhereClause == null) {
				return; // there are no sms/mms events to return
			}
		}
		
		// Get where clause for searching smses with given address
		String smsWhereClause = createSmsWhereClause(searchAddress, 
				lowerTimestampLimit, 
				upperTimestampLimit,
				threadIdWhereClause);

		String smsSortOrder = getSmsSortOrder(sortDirection,limit);
		
		/*
		 * get and add sms items to the returning list..
		 */
		fetchAndAddSmsItems(appId, 
				actualPrj, 
				mvList, 
				smsWhereClause,
				bSearchAddressBased,
				smsSortOrder,
				includeInternalColumns);
		end = System.currentTimeMillis();
		diff = end-start;
		YFLog.d(TAG, " - diff for fetchAndAddSmsItems: "+diff);
		start = end;

		// Get where clause for searching mmss with given address
		String mmsWhereClause = createMmsWhereClause(lowerTimestampLimit,
				upperTimestampLimit,
				threadIdWhereClause);

		String mmsSortOrder = getMmsSortOrder(sortDirection,limit); 

		/*
		 * get and add mms items to the returning list..
		 */
		fetchAndAddMmsItems(appId, 
				actualPrj, 
				mvList, 
				searchAddress,
				mmsWhereClause,
				bSearchAddressBased,
				mmsSortOrder,
				includeInternalColumns);
		end = System.currentTimeMillis();
		diff = end-start;
		YFLog.d(TAG, " - diff for fetchAndAddMmsItems: "+diff);
	}

	protected static int getAppId(int incommingAppId, Uri uri)
	{
		int outgoingAppId = incommingAppId;
		if (null != uri) {
            String appIdStr = uri.getQueryParameter("app_id_filter");
            if (null != appIdStr) {
                try {
                    outgoingAppId = Integer.parseInt(appIdStr);
                } catch (NumberFormatException e) {
                    YFLog.e(TAG, "APP_ID_FILTER_KEY value of " + appIdStr + " is not parseable");
                }
            }
        }
		
		return outgoingAppId;
	}
	
	
	protected static String[] addTimestampToProjection (String[] oldProjection)
	{
		String[] newProjection = null;
		
		if(null != oldProjection)
		{
			List<String> oldProjectionList = Arrays.asList(oldProjection);
			
			if(!oldProjectionList.contains("timestamp"))
			{
				List<String> newProjectionList = new ArrayList<String>(oldProjectionList);
				newProjectionList.add("timestamp");
				newProjection = newProjectionList.toArray(new String[newProjectionList.size()]);
			}
			else
			{
				// timestamp is already in the old projection array
				newProjection = oldProjection;
			}
		}
		
		return newProjection;
	}
	
	
	protected static boolean allowExternalQuery(Uri uri, String where, int appId)
	{
		boolean returnValue = true;
		
		if(!isSmsMmsFeatureEnabled(appId))
		{
			returnValue = false;
		}
		else
		{
			if(null != uri)
			{
				String value = uri.getQueryParameter("include_native_dbs");
				boolean include = !("no".equals(value));

				if(!include
				   || 
				   HISTORY_ENTRY_ID == sUriMatcher.match(uri)
				  )
				{
					returnValue = false;
				}
			
				if (null != where)
				{
					if ( // if the where contains the _id but does not contain app_conv_id, then we don't have to query the native DBs
						(where.contains("_id") 
						  && 
						 !where.contains("app_conv_id")
						)
						||
						// if the where contains type, but does not match only known native type queries,
						// then return
						(where.contains("type") 
							&&
						 !isNativeType(where)
						)
					)
					{
						returnValue = false;
					}
				}
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Method is a heuristic to check if the where clause is recogizable enough for the purposes of
	 * knowing if there are native DB types outside of the Yagatta history table that should be added.  
	 * The where clause could be more sophisticated than just an '=' relationship and could potentially
	 * include ors, etc, but we don't have a SQL parser at the moment...
	 * @param where 
	 * @return true if the where clause is known to return only native types of this type
	 */
	protected static boolean isNativeType(String where)
	{
		String type = "type";
		
		int sms = YPHistoryData.YPType.YP_NATIVE_SMS.ordinal();
		int mms = YPHistoryData.YPType.YP_NATIVE_MMS.ordinal();
		int call = YPHistoryData.YPType.YP_NATIVE_VOICE_CALL.ordinal();
		String valueArray = "[" + sms + "," + mms + "," + call + "]";
		
		String regEx = ".*" +
				type +
				"\\s*=\\s*'?" +
				valueArray +
				"'?" +
				".*";

      boolean isNativeType = Pattern.matches(regEx, where);
	  	YFLog.d(TAG, "is where clause based on type=native? " + isNativeType);
		return isNativeType;
	}
	
	
	protected static boolean includeInternalMessages(Uri uri)
	{
		boolean includeInternalMessages = false;
		
		if(null != uri)
		{
			String includeInternalMessagesValue = uri.getQueryParameter("include_internal_messages");
			
			if("yes".equals(includeInternalMessagesValue))
			{
				includeInternalMessages = true;
			}
		}
		
		return includeInternalMessages;
	}
	
	
	protected static boolean includeInternalColumns(Uri uri)
	{
		boolean includeInternalColumns = false;
		
		if(null != uri)
		{
			String includeInternalColumnsValue = uri.getQueryParameter("include_internal_columns");
			
			if("yes".equals(includeInternalColumnsValue))
			{
				includeInternalColumns = true;
			}
		}
		
		return includeInternalColumns;
	}	
	

	/**
	 * Add formatted CallLog items to returning list for specified
	 * parameters.
	 *  
	 * @param appId
	 * @param actualPrj
	 * @param mvList
	 * @param address
	 * @param where
	 * @param bSearchAddressBased
	 * @param sortOrder
	 * @param includeInternalColumns
	 */
	private void fetchAndAddCallItems(int appId, 
									  String[] actualPrj,
									  List<YFMergedHistoryView> mvList,
									  String address,
									  String where,
									  boolean bSearchAddressBased,
									  String sortOrder,
									  boolean includeInternalColumns)
	{
		// Get select columns for CallLog query
		String[] callLogPrj = buildCallLogProjection(actualPrj);

		// Search in call logs with column and where clause
		Cursor callLogCur = YFSmsMmsUtil.getRelativelyLaterCallInfo(getContext(), where, sortOrder);

		// Now add call logs to matrix cursor
		List<YFMergedHistoryView> callLogList = addToMergedHistoryViewList(
				callLogCur,
				YPHistoryData.YPType.YP_NATIVE_VOICE_CALL, 
				actualPrj,
				callLogPrj,
				address,
				appId,
				bSearchAddressBased,
				includeInternalColumns);

		mvList.addAll(callLogList);
	}

	/**
	 * Add formatted MMS items to returning list for specified
	 * parameters.
	 * 
	 * @param appId
	 * @param actualPrj
	 * @param mvList
	 * @param address
	 * @param where
	 * @param bSearchAddressBased
	 * @param sortOrder
	 * @param includeInternalColumns
	 */
	private void fetchAndAddMmsItems(int appId, 
			String[] actualPrj,
			List<YFMergedHistoryView> mvList,
			String address,
			String where, 
			boolean bSearchAddressBased, 
			String sortOrder,
			boolean includeInternalColumns)
	{
		// Get select columns for Mms query
		String[] mmsPrj = buildSmsMmsProjection(actualPrj, false);

		// Search mms with column and where clause
		Cursor mmsCur = getMmsQueryCursor(where, sortOrder);

		// Now add mmss to matrix cursor
		List<YFMergedHistoryView> mmsList = addToMergedHistoryViewList(mmsCur, 
				YPHistoryData.YPType.YP_NATIVE_MMS, 
				actualPrj, 
				mmsPrj,
				address,
				appId,
				bSearchAddressBased,
				includeInternalColumns);

		mvList.addAll(mmsList);
	}

	/**
	 * Add formatted SMS items to returning list for specified
	 * parameters.
	 * 
	 * @param appId
	 * @param actualPrj
	 * @param mvList
	 * @param where
	 * @param bSearchAddressBased
	 * @param sortOrder
	 * @param includeInternalColumns
	 */
	private void fetchAndAddSmsItems(int appId, 
			String[] actualPrj,
			List<YFMergedHistoryView> mvList, 
			String where, 
			boolean bSearchAddressBased,
			String sortOrder,
			boolean includeInternalColumns)
	{
		//skip an address based search that has no where clause
		if (!bSearchAddressBased || (where != null))
		{
			// Get select columns query for sms
			String[] smsPrj = buildSmsMmsProjection(actualPrj,true);
			addToMergedViewList(smsPrj, 
					appId, 
					actualPrj, 
					mvList, 
					where, 
					bSearchAddressBased, 
					"content://sms", 
					sortOrder,
					includeInternalColumns);
		}
	}
		

	private void addToMergedViewList(String[] smsPrj, 
			int appId,
			String[] actualPrj, 
			List<YFMergedHistoryView> mvList, 
			String where,
			boolean bSearchAddressBased,
			String uriString,
			String sortOrder,
			boolean includeInternalColumns)
	{
		// Search messages with column and where clause
		List<String> smsPrjList = new ArrayList<String>(Arrays.asList(smsPrj));
		Cursor cursor = getSmsCursor(smsPrjList, where, uriString, sortOrder);

		// Now add sms's to mergedHistoryView MVlist
		List<YFMergedHistoryView> result = addToMergedHistoryViewList(cursor, 
				YPHistoryData.YPType.YP_NATIVE_SMS, 
				actualPrj, 
				smsPrjList.toArray(new String[0]),
				null,
				appId,
				bSearchAddressBased,
				includeInternalColumns);

		mvList.addAll(result);
	}

	
	/**
	 * 
	 * @param prj
	 * @param includeInternalColumns
	 * @return the given projection, or the default history columns if it is empty
	 */

	private String[] getActualPrj(String[] prj, boolean includeInternalColumns)
	{
		String[] actualPrj = prj;
		List<String> actualPrjList = null; //only intialize if projection empty
		if(actualPrj == null || actualPrj.length == 0)
		{		
			//no projection given, so build up this sublist of the Yagatta History Columns to work off.
			actualPrjList = new ArrayList<String>();
			
			actualPrjList.add("_id");
			actualPrjList.add("app_metadata");
			actualPrjList.add("application_id");
			actualPrjList.add("_data");
			actualPrjList.add("data_size");
			actualPrjList.add("direction");
			actualPrjList.add("duration");
			actualPrjList.add("group_info");
			actualPrjList.add("group_conf_id");
			actualPrjList.add("mime_type");
			actualPrjList.add("originator_address");
			actualPrjList.add("originator_contact_id");
			actualPrjList.add("participation_or_deliverystatus");
			actualPrjList.add("peer_contact_id_list");
			actualPrjList.add("peer_list");
			actualPrjList.add("status");
			actualPrjList.add("sub_type");
			actualPrjList.add("app_conv_id");
			actualPrjList.add("timestamp");
			actualPrjList.add("type");
			actualPrjList.add("unseen");

			if (includeInternalColumns)
			{
				actualPrjList.add("event_id");
				actualPrjList.add("large_payload_url");
				actualPrjList.add("ttl");
				actualPrjList.add("read_receipt_status");
			}
			
			
			actualPrj = new String[actualPrjList.size()];
			actualPrjList.toArray(actualPrj);
		}

		return actualPrj;
	}


	/**
	 * This method retrieves the cursor for a where clause and projection
	 * and adds those results to the previously existing list of MergedHistoryViews
	 * @param cur                 Cursor from the DB to parse (must be contain the values specified in readableColumns
	 * @param type					the type of Yagatta history (native row)
	 * @param requiredPrj 			Yagatta projection
	 * @param typeSpecificPrj 		type specific projection to be used for query	 		   
	 * @param address         	   (NULL) or the address that is searched  
	 * @param appId 				application Id
	 * @param bSearchAddressBased	called by a URI with an address included
	 * @param bIncludeInternalColumns whether internal columns are included
	 * @return a List containing YFMergedHistoryView objects
	 */
	private List<YFMergedHistoryView> addToMergedHistoryViewList(Cursor cur,
			YPHistoryData.YPType type,
			String[] requiredPrj, 
			String[] typeSpecificPrj,
			String address,
			int appId,
			boolean bSearchAddressBased,
			boolean bIncludeInternalColumns)
	{
		YFMergedHistoryView mhv;
		List<YFMergedHistoryView> mvList = new ArrayList<YFMergedHistoryView>();
		if (cur != null)
		{
			int i;

			long start;
			long end;
			long diff = 0;
			while (cur.moveToNext())
			{
				mhv = new YFMergedHistoryView();
				Object[] cv = null;
				switch (type)
				{
				case YP_NATIVE_SMS:
					start = System.currentTimeMillis();
					cv = YFDataUtility.parseResultsFromSmsQuery(cur, requiredPrj, typeSpecificPrj, appId, getContext());
					end = System.currentTimeMillis();
					diff = end - start;
					YFLog.v(TAG, "parseResultsFromSmsQuery - diff(ms): "+diff);
					break;
				case YP_NATIVE_MMS:
					start = System.currentTimeMillis();
					cv = YFDataUtility.parseResultsFromMmsQuery(cur, requiredPrj, typeSpecificPrj, appId, getContext(), address, bSearchAddressBased);
					end = System.currentTimeMillis();
					diff = end - start;
					YFLog.v(TAG, "parseResultsFromMmsQuery - diff(ms): "+diff);
					break;
				case YP_NATIVE_VOICE_CALL:
					start = System.currentTimeMillis();
					cv = YFDataUtility.parseResultsFromCallLogQuery(cur, requiredPrj, typeSpecificPrj, appId, getContext(), address, bSearchAddressBased);
					end = System.currentTimeMillis();
					diff = end - start;
					YFLog.v(TAG, "parseResultsFromCallLogQuery - diff(ms): "+diff);
					break;
				default:
					start = System.currentTimeMillis();
					cv = YFDataUtility.parseResultsFromYPHistoryQuery(cur, requiredPrj, bIncludeInternalColumns);
					end = System.currentTimeMillis();
					diff = end - start;
					YFLog.v(TAG, "parseResultsFromYPHistoryQuery - diff(ms): "+diff);
					break;
				}

				if (cv != null)
				{
					mhv.setColumnValues(cv);
					i = 0;
					for (String s : requiredPrj)
					{
						if (s.equals("timestamp"))
						{
							mhv.setmTimestamp((Long) cv[i]);
							break;
						}
						i++;
					}

					mvList.add(mhv);
				}
			}
			cur.close();
		}

		return mvList;
	}

	/**
	 * This method takes a list of MergedHistoryViews and then merges the data, filling
	 * up a matrix cursor that should contain columns matching those from the initally
	 * requested projection
	 * @param mvList List of content providers query for all the items
	 * @param mc the matrix cursor to which the results of the query will be added
	 * @param limit maximum number of results to return
	 * @param sortDirection sort direction for results; should be ASC (default) or DESC
	 * @return built matrix cursor containing all of the items from the list and with columns described by the requestedColumns parameter
	 */
	private MatrixCursor generateMatrixCursor(List<YFMergedHistoryView> mvList, 
			                                  MatrixCursor mc,
			                                  String limit,
			                                  String sortDirection)
	{
		if (!mvList.isEmpty())
		{
			// first get an iterator so that we can iterate over very large sets of data 
			int limitValue = Integer.MAX_VALUE;
			if (null != limit) {
                try {
                    limitValue = Integer.parseInt(limit);
                } catch (NumberFormatException e) {
                    YFLog.e(TAG, "YPHistoryData.LIMIT_PARAM_KEY value not an integer.  Ignoring");
                }
            }
			
			/*
			 * Sort the list first before adding a cursor
			 */
			Collections.sort(mvList);
			if("DESC".equalsIgnoreCase(sortDirection))
			{
				Collections.reverse(mvList);
			}
			
			ListIterator<YFMergedHistoryView> lit = mvList.listIterator();
			YFUtility.printMemUsage(TAG);
			for(int i = 0; lit.hasNext() && i < limitValue; i++)
			{
				
				YFMergedHistoryView mhve = lit.next();
				Object[] columnValues = mhve.getColumnValues();
				
				mc.addRow(columnValues);
			}
			YFUtility.printMemUsage(TAG);	
		}
		
		return mc;
	}
	

	private Cursor getSmsCursor(List<String> smsMmsPrj,
			String where,
			String uriString,
			String sortOrder) 
	{
		//build cursor..
		//add relevant columns to the projection, if they aren't already there...
		Uri smsInboxUri = Uri.parse(uriString);
		YFTimestampHelperFactory.getHelper(getContext()).appendToProjectionIfNeeded(uriString, smsMmsPrj);
		ContentResolver cr = getContext().getContentResolver();
		Cursor c = cr.query(smsInboxUri, smsMmsPrj.toArray(new String[0]), where, null, sortOrder);
		return c;
	}

	private Cursor getMmsQueryCursor(String where,
			String sortOrder)
	{
		String[] mmsPrj = {
				"_id",
				"date",
				"msg_box"
		};

		ContentResolver cr = getContext().getContentResolver();

		String mmsUriStr = "content://mms";
		Uri mmsUri = Uri.parse(mmsUriStr);
		
		mmsPrj = YFTimestampHelperFactory.getHelper(getContext()).appendToProjectionIfNeeded(mmsUriStr, mmsPrj);
		
		Cursor c = cr.query(mmsUri,
				mmsPrj,
				where,
				null,
				sortOrder);

		return c;		
	}	

	/**
	 * This method takes a projection and then parses that projection to look for native Sms columns
	 * which should then be added in order to be processed and merged later
	 * @param requestedCols the projection requested by the client
	 * @return array of sms columns corresponding to passed in YP columns
	 */

	private String[] buildSmsMmsProjection(String[] requestedCols, boolean bSms) 
	{

		List<String> smsMmsPrj = new ArrayList<String>();

		HashMap<String,String> yToSmsMap = new HashMap<String, String>(YFSmsMmsUtil.getYagattaHistoryToSmsColumnsMap());
		HashMap<String,String> yToMmsMap = new HashMap<String, String>(YFSmsMmsUtil.getYagattaHistoryToMmsColumnsMap());

		// add explicitly columns as per our map
		for (String s : requestedCols)
		{
			String value;
			if (bSms)
			{
				value = yToSmsMap.get(s);
				if(value != null && !smsMmsPrj.contains(value))
				{
					smsMmsPrj.add(value);
				}

			}else
			{
				value = yToMmsMap.get(s);
				if(value != null && !smsMmsPrj.contains(value))
				{
					smsMmsPrj.add(value);
				}
			}
		}

		if (!bSms && !smsMmsPrj.contains("msg_box")) 
		{
			smsMmsPrj.add("msg_box");
		}

		String[] resultsArr = new String[smsMmsPrj.size()];
		smsMmsPrj.toArray(resultsArr);
		return resultsArr;
	}
	
	
	/**
	 * This method takes a projection and then parses that projection to look for native CallLog columns
	 * which should then be added in order to be processed and merged later
	 * @param requestedCols the projection requested by the client
	 * @return array of call columns corresponding to passed in yagatta columns
	 */

	private String[] buildCallLogProjection(String[] requestedCols) 
	{

		List<String> callLogPrj = new ArrayList<String>();

		HashMap<String,String> yToCallMap = new HashMap<String, String>(YFSmsMmsUtil.getYagattaHistoryToCallColumnsMap());
	
		// add explicitly columns as per our map
		for (String s : requestedCols)
		{
			String value;			
			value = yToCallMap.get(s);
			if(value != null && !callLogPrj.contains(value))
			{
				callLogPrj.add(value);
			}	
		}

		String[] resultsArr = new String[callLogPrj.size()];
		callLogPrj.toArray(resultsArr);
		return resultsArr;
	}

	/**
	 * Delete Yagatta (history) records 
	 *  
	 * @param  uri				- Content URI
	 * @param  where			- query criteria
	 * @param  whereArgs 		- Yagatta CP specific args
	 * @return number of Yagatta records deleted   
	 */
	@Override
	public int delete(Uri uri, String where, String[] whereArgs)
	{
		YFLog.i(TAG,"delete uri = " + uri + " where = " + where);

		String tableName = null;

		/*
		 * Prepare for DB Query!!!
		 */
		switch (sUriMatcher.match(uri))
		{
		case HISTORY_ENTRIES:
			tableName = TABLE_NAME;
			break;

		case HISTORY_ENTRY_ID:
			where = "_id=" + uri.getPathSegments().get(1) + (!TextUtils.isEmpty(where) ? " AND ("+ where + ')' : "");
			tableName = TABLE_NAME;
			break;

		default:
			throw new IllegalArgumentException("Unsupported URI " + uri);
		}

		int count ; 

		synchronized(mDB)
		{
			/*
			 * DataBase Delete!!!
			 */
			YFLog.i(TAG, "DB: Remove entry from table =  " + tableName); 

			count = mDB.removeEntry(tableName, where, whereArgs);

			YFLog.i(TAG, "DB: " + count + "entries removed from table =  " + tableName); 

		}

		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}



	/**
	 * Update Yagatta (history) records for specified criteria
	 *  
	 * @param  uri				- Content URI
	 * @param  values			- record values
	 * @param  selection		- query criteria
	 * @param  selectionArgs 	- Yagatta CP specific args
	 * @return number of Yagatta records updated   
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) 
	{
		int count = 0;

		String where = "";
		String tableName = null;

		YFLog.v(TAG, "update uri = " + uri + " selection = " + selection);

		switch (sUriMatcher.match(uri))
		{
		case HISTORY_ENTRIES:
			where = selection;
			tableName = TABLE_NAME;
			break;

		case HISTORY_ENTRY_ID:
			where = "_id=" + uri.getPathSegments().get(1) + (!TextUtils.isEmpty(selection) ? " AND ("+ selection + ')' : "");
			tableName = TABLE_NAME;
			break;

		default:
			throw new IllegalArgumentException("Unsupported URI " + uri);
		}

		synchronized(mDB)
		{
			/*
			 * DataBase Update!!!
			 */
			YFLog.i(TAG, "DB: Update Entry in table =  " + tableName); 

			count = mDB.updateEntry(tableName, values, where, selectionArgs);

			YFLog.i(TAG, "DB: Updated Entry in table =  " + tableName); 

		}

		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * Insert new Yagatta (history) records 
	 *  
	 * @param  uri				- Content URI
	 * @param  initialValues	- record values
	 * @return URI of the inserted Yagatta record   
	 */
	@Override
	public Uri insert(Uri uri, ContentValues initialValues)
	{
		ContentValues values;
		long rowID=0;

		String tableName = null;

		switch (sUriMatcher.match(uri))
		{
		case HISTORY_ENTRIES:
			/*
			 * Prepare for DB Insert!!!
			 */
			tableName = TABLE_NAME;
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		if (initialValues != null)
		{
			values = new ContentValues(initialValues);
		} 
		else
		{
			values = new ContentValues();
		}

		synchronized(mDB)
		{
			/*
			 * Yagatta Table Insert!!!!
			 */
			YFLog.i(TAG, "DB: Insert Entry in table =  " + tableName); 

			rowID = mDB.insertEntry(tableName, values);

			YFLog.i(TAG, "DB: Inserted Entry in table =  " + tableName); 

		}

		if (rowID > 0)
		{
			Uri uriOt = null ; 


			switch (sUriMatcher.match(uri))
			{
			case HISTORY_ENTRIES:
				uriOt = ContentUris.withAppendedId(YPHistoryData.CONTENT_URI, rowID);
				getContext().getContentResolver().notifyChange(uri, null);
				YFLog.v(TAG, "inserted uri:" + uri);
				return uriOt;

			default:
				throw new IllegalArgumentException("Unsupported URI " + uri);
			}
		}

		throw new SQLException("Failed to insert row into " + uri);
	}


	/**
	 * Creates the core if needed, sets the authority and URI matcher and opens the DB.
	 *  
	 * @return true  
	 */
	@Override
	public boolean onCreate()
	{

		YFLog.v(TAG, "on create in HP..");
		YFUtility.printMemUsage(TAG);
		Context adkApplicationContext = getContext();
		if(YFCore.getInstance()==null){
			YFCore.create(adkApplicationContext);
			YFUtility.startYFClientService(adkApplicationContext, null);
		}
		setAuthorityForCallingAppForHistoryCP(adkApplicationContext);
		
		YFLog.v(TAG, "test after setauth...");

		YFLog.v(TAG, "Adding UriMatcher... ");
		sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		
		sUriMatcher.addURI(authority, TABLE_NAME, HISTORY_ENTRIES);
		sUriMatcher.addURI(authority, TABLE_NAME + "/#", HISTORY_ENTRY_ID);
		
		mDB = YFDatabaseAdapter.getInstance(adkApplicationContext) ; 

		return true;
	}

	/**
	 * sets the event history content provider's authority based on the calling package name.
	 * @param context application context 
	 */
	private void setAuthorityForCallingAppForHistoryCP(Context context)
	{
		YFLog.v(TAG, "inside setAuthorityForCallingAppForHistoryCP...");
		
		String packageName = YFUtility.getCallingAppPackageName(context);

		
		if(packageName != null)
		{
			authority = packageName + ".events.provider";
		}
		else
		{
			YFLog.v(TAG, "packageName is :" + packageName);
		}
		YFLog.v(TAG, "authority is :" + authority);
		
	}

	/**
	 * Return mime type for given URI
	 *  
	 * @param  uri				- Content URI
	 * @return mime type of requested URI
	 */
	@Override
	public String getType(Uri uri) {
		switch (sUriMatcher.match(uri)) {
		case HISTORY_ENTRIES:
		case HISTORY_ENTRY_ID:
			return "vnd.android.cursor.dir/com.qualcomm.yagatta.history";			
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	/**
	 * Return file descriptor to the object in Yagatta table
	 *  
	 * @param  uri				- Content URI
	 * @param  mode				- mode in which file has to opened.
	 * @return file descriptor of requested URI
	 */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		
		YFLog.i(TAG, "Calling openFileHelper: " + uri.toString()+ " mode: " + mode);
		
		switch (sUriMatcher.match(uri))
		{
		case HISTORY_ENTRY_ID:			
			return openFileHelper(uri, mode);
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}
	
	   /**
     * helper method to create a where clause based on the given inputs.
     * This method will return null if all inputs are null and internal messages
     * are included.  Otherwise, it will return a string in the following format:
     *   (timestamp > lower) AND (timestamp < upper) AND (user query)
     * Note that missing values of lower and/or upper timestamp but a
     * user query string being present will yield, in the case of a lower only as
     * in the example:
     *   (timestamp > lower) AND (user query)
     *    
     * @param includeInternalMessages
     * @param lowerLimit
     * @param upperLimit
     * @param where
     * @return formatted string as described in the general comment
     */
    protected static String createHistoryWhereClause(boolean includeInternalMessages, String lowerLimit,
                                                     String upperLimit, String where) {
        String historyWhereClause = createBaseWhereClause(null, null, "timestamp", lowerLimit, upperLimit, where);
        if (!includeInternalMessages)
        {
            String excludeInternalMessageWhereClause = null;
            excludeInternalMessageWhereClause = YFDataUtility.addClause(excludeInternalMessageWhereClause, "mime_type != 'application/yagatta-deliveryreceipt'");
            excludeInternalMessageWhereClause = YFDataUtility.addClause(excludeInternalMessageWhereClause, "mime_type != 'application/yagatta-readreceipt'");
            excludeInternalMessageWhereClause = YFDataUtility.addClause(excludeInternalMessageWhereClause, "mime_type != 'application/yagatta-hidden-response'");
            historyWhereClause = YFDataUtility.addClause(excludeInternalMessageWhereClause, historyWhereClause);
        }
        
        return historyWhereClause;
    }

    protected static String createSmsWhereClause(String address, String lowerLimit,
                                          String upperLimit, String where) {
        Context context = YFCore.getInstance().getApplicationContext();
        String timestampColumnName = YFTimestampHelperFactory.getHelper(context).getFieldNameToUse("content://sms");
        String addressColumnName = YFSmsMmsUtil.getYagattaHistoryToSmsColumnsMap().get("peer_list");
        return createBaseWhereClause(addressColumnName, address, timestampColumnName, lowerLimit, upperLimit, where);
    }

    protected static String createMmsWhereClause(String lowerLimit,
                                          String upperLimit, String where) {
        Context context = YFCore.getInstance().getApplicationContext();
        String timestampColumnName = YFTimestampHelperFactory.getHelper(context).getFieldNameToUse("content://mms");
        //before we do a where clause on the timestamp values, convert them to what timestampColumnName expects
        lowerLimit = YFUtility.convertMsToSecs(lowerLimit);
        upperLimit = YFUtility.convertMsToSecs(upperLimit);
        return createBaseWhereClause(null, null, timestampColumnName, lowerLimit, upperLimit, where);
    }
    
    protected static String createCallWhereClause(String lowerLimit,
                                           String upperLimit, String where) {
        String timestampColumnName = "date";
       
        //don't allow any call logs created before the account creation time to be added in 
        Context context = YFCore.getInstance().getApplicationContext();
        Long accountCreationTS = YFDataManager.getInstance(context).readLong("ACCOUNT_CREATED_TS", 0);
        
        Long lowerLimitLong = 0L;

        try {
            lowerLimitLong = Long.parseLong(lowerLimit);
        } catch (NumberFormatException e){
            //do nothing
        }
       
        if (lowerLimitLong < accountCreationTS) 
        {
            lowerLimit = Long.toString(accountCreationTS);
        }
       
        return createBaseWhereClause(null, null, timestampColumnName, lowerLimit, upperLimit, where);
    }
    
    private static String createBaseWhereClause(String addressColumnName, String address, String timestampColumnName, 
                                          String lowerLimit, String upperLimit, String where) {
        String returnValue = null;
        
        // timestamp limits come from URI parameters and are only accepted as plain numbers
        if (null != lowerLimit && null != timestampColumnName && isNumericValue(lowerLimit))
        {
            returnValue = YFDataUtility.addClause(returnValue, timestampColumnName + " > " + lowerLimit);
        }
        
        if (null != upperLimit && null != timestampColumnName && isNumericValue(upperLimit))
        {
            returnValue = YFDataUtility.addClause(returnValue, timestampColumnName + " < " + upperLimit);
        }

        // restrict the results to the given address
        if (address != null && null != addressColumnName) {

            returnValue = YFDataUtility.addClause(returnValue, addressColumnName + " LIKE '" + YFUtility.createWildcardMatchingAddressQueryClauseForAddress(address) + "'");
        }
        
        if (null != where)
        {
            returnValue = YFDataUtility.addClause(returnValue, where);
        }
        
        return returnValue;
    }

    private static boolean isNumericValue(String value)
    {
        return Pattern.matches("-?\\d+(\\.\\d+)?", value);
    }
    
    protected static String getHistorySortOrder(String sortDirection)
    {
        if(!isValidSortDirection(sortDirection))
        {
            // fall back to the default sort direction
            sortDirection = getDefaultSortDirection();
        }
        return "timestamp " + sortDirection;
    }
    
    protected static String getSmsSortOrder(String sortDirection,String limit)
    {
        Context context = YFCore.getInstance().getApplicationContext();
        String timestampColumnName = YFTimestampHelperFactory.getHelper(context).getFieldNameToUse("content://sms");
        return getNativeSortOrder(timestampColumnName,sortDirection,limit);
    }
    
    protected static String getMmsSortOrder(String sortDirection,String limit)
    {
        Context context = YFCore.getInstance().getApplicationContext();
        String timestampColumnName = YFTimestampHelperFactory.getHelper(context).getFieldNameToUse("content://mms");
        return getNativeSortOrder(timestampColumnName,sortDirection,limit);
    }
    
    protected static String getCallSortOrder(String sortDirection,String limit)
    {
        String timestampColumnName = "date";
        return getNativeSortOrder(timestampColumnName,sortDirection,limit);
    }
    
    private static String getNativeSortOrder(String timestampColumnName,String sortDirection,String limit)
    {
        if(!isValidSortDirection(sortDirection))
        {
            // fall back to the default sort direction
            sortDirection = getDefaultSortDirection();
        }
        
        String returnValue = timestampColumnName + " " + sortDirection;
        // the limit comes from a URI parameter and is only accepted as an integer
        if (null != limit && Pattern.matches("-?\\d+", limit))
        {
            returnValue = returnValue + " LIMIT " + limit;
        }

        return returnValue;
    }
    
    protected static boolean isValidSortDirection(String sortDirection)
    {
        boolean isValidSortDirection = false;
        
        if ("ASC".equalsIgnoreCase(sortDirection) || "DESC".equalsIgnoreCase(sortDirection))
        {
            isValidSortDirection = true;
        }
        
        return isValidSortDirection;
    }
    
    private static String getDefaultSortDirection()
    {
        return "ASC";
    }

    /**
     * Get the sorting direction from the sort order and validate it.
     * @param sortOrder
     * @return DESC or ASC
     */
    protected static String getSortDirection(String sortOrder)
    {
        String sortDirection = getDefaultSortDirection();
        if (sortOrder != null) 
        {
            sortOrder = sortOrder.toUpperCase();
            if (sortOrder.contains("DESC"))
            {
                sortDirection = "DESC";
            }
            else if (sortOrder.contains("ASC"))
            {
                sortDirection = "ASC";
            }
        }
        return sortDirection;
    }
	
	protected static boolean isSmsMmsFeatureEnabled(int appId)
	{
	    return YFSmsMmsUtil.isFeatureEnabled(appId);
	}
	
	protected int getApplicationId(String pkgName)
	{
		int appId = YFAppOwnershipUtility.getAppID(pkgName);
		return appId;
	}
	
	protected String getApplicationPackageName()
    {
        Context yagattaApplicationContext = YFCore.getInstance().getApplicationContext();
        String packageName = YFUtility.getCallingAppPackageName(yagattaApplicationContext);
        return packageName;
    }
}
