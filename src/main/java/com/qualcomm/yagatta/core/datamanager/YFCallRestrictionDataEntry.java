/*
 * Holds one call-restriction exception: an address, its address type, an exception type and
 * inbound/outbound masks. getInsertContentValues turns it into ContentValues for a database
 * insert, storing both enums as their name() text and the masks as the two values from their
 * getters.
 */
package com.qualcomm.yagatta.core.datamanager;

import android.content.ContentValues;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMasks;
import com.qualcomm.yagatta.core.ptt.callrestriction.YFCallrestrictionExceptionType;

public class YFCallRestrictionDataEntry {

	private String address = null;
	private YPAddress.YPAddressType addressType = YPAddress.YPAddressType.YP_ADDR_TYPE_UNKNOWN;
	private YFCallrestrictionExceptionType exceptionType = YFCallrestrictionExceptionType.UNKNOWN;
	private YPCallRestrictionMasks masks = new YPCallRestrictionMasks();

	/**
	 * The four values given replace all field defaults; nothing is checked, so a null argument is
	 * stored as is.
	 */
	public YFCallRestrictionDataEntry(String username,YFCallrestrictionExceptionType exception,YPAddress.YPAddressType addrType, YPCallRestrictionMasks masks ){
		this.address = username;
		this.exceptionType = exception;
		this.addressType = addrType;
		this.masks = masks;
	}

	/**
	 * Keys must match the table's column names; the enums are written as name() strings, so
	 * reading them back means parsing those names into enum values.
	 */
	public ContentValues getInsertContentValues(){
		ContentValues contentValues = new ContentValues();

		contentValues.put("user_name", address);
		contentValues.put("address_type", addressType.name());
		contentValues.put("exception_type", exceptionType.name());
		contentValues.put("inbound_mask", masks.getInBoundCallRestrictionMasks());
		contentValues.put("outbound_mask", masks.getOutBoundCallRestrictionMasks());

		return contentValues;
	}

	/**
	 * Gives "address:EXCEPTION_NAME", e.g. "alice:UNKNOWN" for the default exception type.
	 */
	public String toString(){
		return address+":"+exceptionType.name();
	}

	public String getAddress() {
		return address;
	}

	public YPAddress.YPAddressType getAddressType() {
		return addressType;
	}

	/**
	 * Returns the enum's name rather than the enum itself, the same text stored in exception_type.
	 */
	public String getException() {
		return exceptionType.name();
	}

	public YPCallRestrictionMasks getMasks(){
		return masks;
	}

	public void setMasks(YPCallRestrictionMasks masks){
		this.masks = masks;
	}
}
