/*
 * Bundles one YPAddress with the YPCallRestrictionMasks that apply to it and carries both across
 * an Android Parcel. writeToParcel and readFromParcel must handle the fields in the same order,
 * address first and then masks. Equality and hashing use only the address, so entities whose
 * addresses are equal count as one in a set even if their masks differ.
 */
package com.qualcomm.yagatta.api.ptt.callrestriction;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualcomm.yagatta.api.common.YPAddress;

/**
 * Contains a single YPCallRestrictionEntity with its associated set of {@link YPCallRestrictionMasks}
 */
public class YPCallRestrictionEntity implements Parcelable{
	private  YPAddress yAddress = null;
	private  YPCallRestrictionMasks masks = null;
	
	public YPCallRestrictionEntity(YPAddress address, YPCallRestrictionMasks masks) {
		super();
		this.yAddress = address;
		this.masks = masks;
	}
	
	public YPAddress getCallRestrictionAddress(){
		return yAddress;
	}
	
	public YPCallRestrictionMasks getCallRestrictionMasks(){
		return masks;
	}

	 /**
	  * Rebuilds an entity through the Parcel constructor, which reads the fields back in the order
	  * they were written.
	  */
	 public static final Parcelable.Creator<YPCallRestrictionEntity> CREATOR = new Parcelable.Creator<YPCallRestrictionEntity>() {
	    	 public YPCallRestrictionEntity createFromParcel(Parcel in) {
	             return new YPCallRestrictionEntity(in);
	         }

	         public YPCallRestrictionEntity[] newArray(int size) {
	             return new YPCallRestrictionEntity[size];
	         }
	     };


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Both fields start as null and are then filled from the parcel by readFromParcel.
	 */
	public YPCallRestrictionEntity(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The address is written before the masks, and readFromParcel depends on that order.
		out.writeParcelable(yAddress, flags);
		out.writeParcelable(masks, flags);

	}
	
	public void readFromParcel(Parcel in)
	{
		// readParcelable uses this class's loader to find the creators for the address and mask
		// types.
		yAddress = in.readParcelable(this.getClass().getClassLoader());	
		masks = in.readParcelable(this.getClass().getClassLoader());
				 
	}

	/**
	 * Only the address feeds the hash, so the hash agrees with equals. For example, a null address
	 * gives 31 * 1 + 0 = 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((yAddress == null) ? 0 : yAddress.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		YPCallRestrictionEntity other = (YPCallRestrictionEntity) obj;
		// The masks are not compared, so entities with equal addresses but different masks are
		// equal.
		if (yAddress == null) {
			if (other.yAddress != null)
				return false;
		} else if (!yAddress.equals(other.yAddress))
			return false;
		
		return true;
	}
}
