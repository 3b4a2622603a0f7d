package com.qualcomm.yagatta.api.ptt.callrestriction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes the call restrictions masks for an associated {@link YPCallRestrictionEntity}.<br>
 * It defines two fields of in-bound and out-bound call restrictions respectively. <br>
 * The following values are allowed (bitfield is used to allow a combination of values):<br><br>
 * {@link YPCallRestrictionsConstants#MASK_NONE}<br>
 * {@link YPCallRestrictionsConstants#MASK_ALERTS}<br>
 * {@link YPCallRestrictionsConstants#MASK_DIRECT_CALLS}<br>
 * {@link YPCallRestrictionsConstants#MASK_GROUP_CALLS}<br>
 * {@link YPCallRestrictionsConstants#MASK_AD_HOC_CALLS}<br>
 * {@link YPCallRestrictionsConstants#MASK_CHATROOM_CALLS}<br>
 * {@link YPCallRestrictionsConstants#MASK_PRESENCEONDEMAND}<br>
 * {@link YPCallRestrictionsConstants#MASK_AVAILABILITY_INFO}<br>
 * {@link YPCallRestrictionsConstants#MASK_INSTANT_CALLS}<br>
 * <br>
 * 
 * The above values are mapped to corresponding values on sip server as per following table:
 * <br>
 * 
 * 		--------------------------------------------------------
 * 		SDK					  	  	  |    Sip Server
 * 		--------------------------------------------------------
 *		MASK_NONE				---> 	0x0000
 *		MASK_ALERTS				---> 	0x0001
 *		MASK_DIRECT_CALLS		---> 	0x0002
 *		MASK_GROUP_CALLS		--->	0x0004
 *		MASK_AD_HOC_CALLS		--->	0x0008
 *		MASK_CHATROOM_CALLS		---> 	0x0010
 *		MASK_PRESENCEONDEMAND	--->	0x0020
 *		MASK_AVAILABILITY_INFO	---> 	0x0040
 *		MASK_INSTANT_CALLS		---> 	0x0080
 *
 */
public class YPCallRestrictionMasks implements Parcelable{
	
	/**
	 * Each field is a bitfield of YPCallRestrictionsConstants masks ORed together. For example,
	 * MASK_DIRECT_CALLS | MASK_GROUP_CALLS = 0x0002 | 0x0004 = 0x0006. The value is stored exactly
	 * as given and no bits are checked.
	 */
	private int mInBoundCallRestrictionMasks = 0;
	private int mOutBoundCallRestrictionMasks = 0;

	/**
	 * Both directions start at 0, which is MASK_NONE with no restriction bits set.
	 */
	public YPCallRestrictionMasks() {
		super();
		this.mInBoundCallRestrictionMasks = 0;
		this.mOutBoundCallRestrictionMasks = 0;
	}
	public int getInBoundCallRestrictionMasks(){
		return mInBoundCallRestrictionMasks;
	}
	
	public int getOutBoundCallRestrictionMasks(){
		return mOutBoundCallRestrictionMasks;
	}
	

	 public static final Parcelable.Creator<YPCallRestrictionMasks> CREATOR = new Parcelable.Creator<YPCallRestrictionMasks>() {
	    	 public YPCallRestrictionMasks createFromParcel(Parcel in) {
	             return new YPCallRestrictionMasks(in);
	         }

	         public YPCallRestrictionMasks[] newArray(int size) {
	             return new YPCallRestrictionMasks[size];
	         }
	     };


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Fields are filled in the order writeToParcel wrote them: inbound first, then outbound.
	 */
	public YPCallRestrictionMasks(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Inbound goes before outbound. Swapping either this pair or the reads in readFromParcel
		// would silently exchange the two masks.
		out.writeInt(mInBoundCallRestrictionMasks);
		out.writeInt(mOutBoundCallRestrictionMasks);

	}
	
	public void readFromParcel(Parcel in)
	{
		mInBoundCallRestrictionMasks = in.readInt();
		mOutBoundCallRestrictionMasks = in.readInt();
				 
	}

	/**
	 * SDK internal method to create an instance of YPCallRestrictionMasks
	 * <br>
	 * @param inMasks {@link #setInBoundCallRestrictionMasks(int)}
	 * @param outMasks {@link #setOutBoundCallRestrictionMasks(int)}
	 * <br>
	 * @hide
	 */
	public YPCallRestrictionMasks(int inMasks, int outMasks) {
		super();
		// Both values are kept as passed, including bits that match no defined mask.
		mInBoundCallRestrictionMasks = inMasks;
		mOutBoundCallRestrictionMasks = outMasks;
	}
	/**
	 * User specified value of the outbound call restriction masks for this particular {@link YPCallRestrictionEntity}.<br>
	 * Sets the value of outbound call restriction masks for a caller restriction entity.<br>
	 * <br>
	 * The following values are allowed for this param (bitfield is used to allow a
	 * combination of values):<br><br>
	 * {@link YPCallRestrictionsConstants#MASK_NONE}<br>
	 * {@link YPCallRestrictionsConstants#MASK_ALERTS}<br>
	 * {@link YPCallRestrictionsConstants#MASK_DIRECT_CALLS}<br>
	 * {@link YPCallRestrictionsConstants#MASK_GROUP_CALLS}<br>
	 * {@link YPCallRestrictionsConstants#MASK_AD_HOC_CALLS}<br>
	 * {@link YPCallRestrictionsConstants#MASK_CHATROOM_CALLS}<br>
	 * {@link YPCallRestrictionsConstants#MASK_PRESENCEONDEMAND}<br>
	 * {@link YPCallRestrictionsConstants#MASK_AVAILABILITY_INFO}<br>
	 * {@link YPCallRestrictionsConstants#MASK_INSTANT_CALLS}<br>
	 * <br>	 
	 * @param mOutBoundCallRestrictionMasks 	outbound call restriction masks to be set.
	 */
	public void setOutBoundCallRestrictionMasks(int mOutBoundCallRestrictionMasks) {
		this.mOutBoundCallRestrictionMasks = mOutBoundCallRestrictionMasks;
	}

	/**
	 * User specified value of the inbound call restriction masks for this particular {@link YPCallRestrictionEntity}.<br>
	 * Sets the value of inbound call restriction masks for a caller restriction entity.<br>
	 * <br>
	 * The following values are allowed for this param (bitfield is used to allow a
	 * combination of values):<br><br>
	 * {@link YPCallRestrictionsConstants#MASK_NONE}<br>
	 * {@link YPCallRestrictionsConstants#MASK_ALERTS}<br>
	 * {@link YPCallRestrictionsConstants#MASK_DIRECT_CALLS}<br>
	 * {@link YPCallRestrictionsConstants#MASK_GROUP_CALLS}<br>
	 * {@link YPCallRestrictionsConstants#MASK_AD_HOC_CALLS}<br>
	 * {@link YPCallRestrictionsConstants#MASK_CHATROOM_CALLS}<br>
	 * {@link YPCallRestrictionsConstants#MASK_PRESENCEONDEMAND}<br>
	 * {@link YPCallRestrictionsConstants#MASK_AVAILABILITY_INFO}<br>
	 * {@link YPCallRestrictionsConstants#MASK_INSTANT_CALLS}<br>
	 * <br>
	 * @param mInBoundCallRestrictionMasks value to be set.
	 */
	public void setInBoundCallRestrictionMasks(int mInBoundCallRestrictionMasks) {
		this.mInBoundCallRestrictionMasks = mInBoundCallRestrictionMasks;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Both masks feed the hash. With inbound 2 and outbound 4, the result is 31 * (31 * 1 + 2)
		// + 4 = 1027.
		result = prime * result + mInBoundCallRestrictionMasks;
		result = prime * result + mOutBoundCallRestrictionMasks;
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
		YPCallRestrictionMasks other = (YPCallRestrictionMasks) obj;
		// Unlike YPCallRestrictionEntity, equality here needs both the inbound and the outbound
		// masks to match.
		if (mInBoundCallRestrictionMasks != other.mInBoundCallRestrictionMasks)
			return false;
		if (mOutBoundCallRestrictionMasks != other.mOutBoundCallRestrictionMasks)
			return false;
		return true;
	}
 
	@Override
	public String toString() {
		// The masks are printed in decimal, so 0x0006 shows as 6.
		return "YPCallRestrictionMasks [mInBoundCallRestrictionMasks="
				+ mInBoundCallRestrictionMasks
				+ ", mOutBoundCallRestrictionMasks="
				+ mOutBoundCallRestrictionMasks + "]";
	}
}
