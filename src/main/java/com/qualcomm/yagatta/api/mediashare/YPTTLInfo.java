/*
 * Holds an item's TTL as a policy byte plus an int value, defaulting to the minutes policy and
 * 0x00FFFFFF. It round-trips through text as "policy:value" via toString and the String
 * constructor, and through a Parcel via writeToParcel, readFromParcel and CREATOR, which must
 * write and read the byte then the int in the same order. equals and hashCode both use only those
 * two fields.
 */
package com.qualcomm.yagatta.api.mediashare;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class to represent the TTL policy of the item being shared.
 */
public class YPTTLInfo implements Parcelable
{
	
	/**
	 * TTL Info will be treated as minutes
	 */
	public static final byte TTL_IN_MINUTES = 0x01;
	
	protected static final byte DEFAULT_POLICY =  YPTTLInfo.TTL_IN_MINUTES;
	protected static final int DEFAULT_VALUE = 0x00FFFFFF;
	
	public byte policy = DEFAULT_POLICY;
	public int value = DEFAULT_VALUE;
	
	public YPTTLInfo() 
	{
		
	}
	
	public YPTTLInfo(int value)
	{
		this.value = value;
	}
	
	public YPTTLInfo(byte policy, int value)
	{
		this.policy = policy;
		this.value = value;
	}
	
	/**
	 * 
	 * @param ttlString value string should be created using toString method of YPTTLInfo
	 * 
	 * The policy and value are not validated
	 */
	public YPTTLInfo(String ttlString) 
	{
        if(ttlString == null)
        {
            throw new IllegalArgumentException();
        }
        // Splits at the first colon: "1:60" gives policy 1 and value 60, while "1:2:3" leaves
        // "2:3" as the value, which fails to parse.
        int index = ttlString.indexOf(':');
        if(index == -1)
        {
            throw new IllegalArgumentException();
        }
        String policyStr = ttlString.substring(0,index);
        String valueStr = ttlString.substring(index+1);
        // Byte.parseByte accepts only -128 to 127, so a policy of 200 also fails; each parse
        // failure is rethrown as IllegalArgumentException.
        try
        {
        	policy = Byte.parseByte(policyStr);
        	value = Integer.parseInt(valueStr);
        }
        catch(NumberFormatException nfe)
        {
        	throw new IllegalArgumentException();
        }
    }

	public YPTTLInfo(Parcel in)
	{
		readFromParcel(in);
	}
	
	public static final Parcelable.Creator<YPTTLInfo> CREATOR = new Parcelable.Creator<YPTTLInfo>() 
	{
	   public YPTTLInfo createFromParcel(Parcel in)
	   {
		   return new YPTTLInfo(in);
	   }

	   public YPTTLInfo[] newArray(int size)
	   {
	      return new YPTTLInfo[size];
	   }
	};

	
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeByte(policy);
		dest.writeInt(value);
	}
	
	public void readFromParcel(Parcel in)
	{
		policy = in.readByte();
		value = in.readInt();
	}
	
	public String toString()
	{
		return policy + ":" + value;
	}

	@Override
	public int hashCode()
	{
		// For policy 1 and value 60: 31*1+1 = 32, then 31*32+60 = 1052.
		final int prime = 31;
		int result = 1;
		result = prime * result + policy;
		result = prime * result + value;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison means a subclass instance never equals a YPTTLInfo with the same
		// fields.
		if (getClass() != obj.getClass())
			return false;
		YPTTLInfo other = (YPTTLInfo) obj;
		if (policy != other.policy)
			return false;
		if (value != other.value)
			return false;
		return true;
	}
	
	
	
}
