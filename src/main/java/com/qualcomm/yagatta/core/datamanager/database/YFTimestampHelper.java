package com.qualcomm.yagatta.core.datamanager.database;

import android.content.Context;

import com.qualcomm.yagatta.core.datamanager.YFDataUtility;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class returns the timestamp field name and updated projection
 * for operations like query, change view etc. Some providers use
 * sort_index as the timestamp field name instead of date, so the
 * following methods are used for path or projection calculation.
 */
public class YFTimestampHelper {
	/** Default field name */
	private static final String 
	defaultField = "date";
	/** alternate field name */
	private static final String
	alternameField = "sort_index";
	
	/** Map to keep checking for fields for uri */
	private Map<String,String> uriMap = new HashMap<String, String>();
	/** context */
	private Context context;
	
	/**
	 * Constructor
	 * @param context
	 */
	public YFTimestampHelper(Context context){
		this.context = context;
	}
	/**
	 * Returns the timestamp field name of the Uri. 
	 * Uses sort_index if the Uri has that column, otherwise date.
	 * The result is cached per Uri.
	 * @param uri
	 * @return
	 */
	public String getFieldNameToUse( String uri){
		// The field name is cached per uri string for the life of this object. The column check
		// runs only on the first lookup of each string.
		if(!this.uriMap.containsKey(uri)){//not yet set
			
			if(YFDataUtility.checkIfColumnExists(
					uri, alternameField)){
				this.uriMap.put(uri, alternameField);
			}else
				this.uriMap.put(uri, defaultField);			
		}
		return this.uriMap.get(uri);
	}
	
	/**
	 * Appends timestamp fieldname to the projection
	 * if the field name is alternateField
	 * @param uri
	 * @param projection
	 * @return
	 */
	public String [] appendToProjectionIfNeeded(
			String uri, String [] projection){
		// Only non-empty projections are extended. A null projection already requests every
		// column, including sort_index.
		if(projection!=null && projection.length>0 && 
				this.getFieldNameToUse(uri).equals(alternameField)){		
			return YFDataUtility.appendToProjection(
					projection,alternameField);
		}
		return projection;
	}
	
	/**
	 * Updates the projection with time field name.
	 * Projection is a array list.
	 * @param uri
	 * @param projection
	 */
	public void appendToProjectionIfNeeded(
			String uri, List<String> projection){
		// Changes the caller's list in place, under the same rule as the array version.
		if(projection!=null && projection.size()>0 &&
			this.getFieldNameToUse(uri).equals(alternameField))
				projection.add(alternameField);
	}
	
	/**
	 * Gets the fieldname that will be used for sorting
	 * information.
	 * Returns sort_index if the projection contains it,
	 * otherwise date.
	 * @param projection
	 * @return
	 */
	public String getFieldToUseFromProjection(String [] projection){
		// The projection must not be null, because Arrays.asList throws NullPointerException for a
		// null array.
		if(Arrays.asList(projection).contains(alternameField))
			return alternameField;
		return defaultField;
	}
	
	/**
	 * Called to verify if the field is alternate or
	 * default.
	 * @param fieldname
	 * @return
	 */
	public boolean isAlternate(String fieldname){
		return alternameField.equals(fieldname);
	}
	
}
