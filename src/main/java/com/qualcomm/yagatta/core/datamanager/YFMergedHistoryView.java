package com.qualcomm.yagatta.core.datamanager;

/**
 * This class is used to store the database view information 
 *
 */
public class YFMergedHistoryView implements Comparable<YFMergedHistoryView>{
	
	//Store Column values for the view
	private Object[] columnValues = null;
	/**
	 * Must stay non-null, since compareTo dereferences it.
	 */
	private Long mTimestamp = 0l;
	
	public void setColumnValues(Object[] objArray){
		columnValues = objArray;
	}
	
	public Object[] getColumnValues(){
		return columnValues;
	}
	
	public Long getmTimestamp() {
		return mTimestamp;
	}

	public void setmTimestamp(Long mTimestamp) {
		this.mTimestamp = mTimestamp;
	}
		
	/**
	 * Ascending by timestamp, so sorting puts the oldest row first. A null argument counts as
	 * equal.
	 */
	@Override
	public int compareTo(YFMergedHistoryView another) {
		if (another != null) {
			return mTimestamp.compareTo(another.mTimestamp);
		} else {
			return 0;
		}
	}
}
