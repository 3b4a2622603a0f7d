/*
 * Carries one location fix (longitude, latitude, altitude, speed, accuracy, bearing, timestamp)
 * and moves it between processes either as a Parcel or as text. toString writes seven name:value
 * items joined by semicolons, and the String constructor parses that same form back through
 * setLocationItem, so the two must agree on names and separators. The Parcel path writes and reads
 * the fields in one fixed order, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.qualcomm.yagatta.api.mediashare;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualcomm.yagatta.core.utility.YFLog;

public class YPLocation implements Parcelable
{
	
	//Location items
	private static final String LONGITUDE = "longitude";
	private double longitude = 0.0;
	private static final String LATITUDE = "latitude";
	private double latitude = 0.0;
	private static final String ALTITUDE = "altitude";
	private double altitude = 0.0;
	private static final String SPEED = "speed";
	private float speed = 0.0f;
	private static final String ACCURACY = "accuracy";
	private float accuracy = 0.0f;
	private static final String BEARING = "bearing";
	private float bearing = 0.0f;
	private static final String TIMESTAMP = "timestamp";
	private long timestamp= 0l;
	
	private static final String VALUE_SEPERATOR=":";
	private static final String ITEM_SEPERATOR=";";
	/**
	 * The String constructor rejects input unless splitting on ITEM_SEPERATOR yields exactly this
	 * many items, matching the seven fields toString emits.
	 */
	private static final int TOTAL_ITEMS = 7;
	
	public YPLocation(double longitude, double latitude, double altitude, float speed, float accuracy, float bearing, long timestamp)
	{
		this.longitude = longitude;
		this.latitude = latitude;
		this.altitude = altitude;
		this.speed = speed;
		this.accuracy = accuracy;
		this.bearing = bearing;
		this.timestamp = timestamp;
	}
	
	public YPLocation(String locationString)
	{
		if(locationString == null)
		{
			throw new IllegalArgumentException();
		}
		// split treats the separator as a regex, where a semicolon is literal, and drops trailing
		// empty items, so a string ending in ";" still yields seven items.
		String[] locationItems = locationString.split(ITEM_SEPERATOR);
		
		if(locationItems.length != TOTAL_ITEMS)
		{
			throw new IllegalArgumentException();
		}
		
		// Items are applied in turn; a name that appears twice keeps its last value, and a field
		// whose name never appears keeps its 0 default.
		for(int i=0;i<TOTAL_ITEMS;i++)
		{
			String locationItemStr = locationItems[i];
			setLocationItem(locationItemStr);
		}
		
	}
	
	private void setLocationItem(String locationItemStr)
	{
		// Splits at the first colon, so the name is everything before it and the value everything
		// after; "speed:3.5" gives name "speed" and value "3.5".
		int index = locationItemStr.indexOf(VALUE_SEPERATOR);
		if(index == -1)
		{
			throw new IllegalArgumentException();
		}
		String locationItem = locationItemStr.substring(0,index);
		String locationItemValue = locationItemStr.substring(index+1);
		
		YFLog.e("TEST", "locationItem " + locationItem + " value " + locationItemValue);
		
		// Names match ignoring case, and an unrecognised name is skipped without error. A value
		// that does not parse as the field's number type throws NumberFormatException, which is an
		// IllegalArgumentException.
		if(locationItem.equalsIgnoreCase(LONGITUDE))
		{
			longitude = new Double(locationItemValue);
		}
		else if(locationItem.equalsIgnoreCase(LATITUDE))
		{
			latitude = new Double(locationItemValue);
		}
		else if(locationItem.equalsIgnoreCase(ALTITUDE))
		{
			altitude = new Double(locationItemValue);
		}
		else if(locationItem.equalsIgnoreCase(SPEED))
		{
			speed = new Float(locationItemValue);
		}
		else if(locationItem.equalsIgnoreCase(ACCURACY))
		{
			accuracy = new Float(locationItemValue);
		}
		else if(locationItem.equalsIgnoreCase(BEARING))
		{
			bearing =  new Float(locationItemValue);
		}
		else if(locationItem.equalsIgnoreCase(TIMESTAMP))
		{
			timestamp = new Long(locationItemValue);
		}
		
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// This order must match readFromParcel exactly, since Parcel values carry no names.
		dest.writeDouble(longitude);
		dest.writeDouble(latitude);
		dest.writeDouble(altitude);
		dest.writeFloat(speed);
		dest.writeFloat(accuracy);
		dest.writeFloat(bearing);
		dest.writeLong(timestamp);
	}

	public YPLocation(Parcel in)
	{
		readFromParcel(in);
	}
	
	private void readFromParcel(Parcel in)
	{
		longitude = in.readDouble();
		latitude = in.readDouble();
		altitude = in.readDouble();
		speed = in.readFloat();
		accuracy = in.readFloat();
		bearing = in.readFloat();
		timestamp = in.readLong();
	}
	
	public static final Parcelable.Creator<YPLocation> CREATOR = new Parcelable.Creator<YPLocation>() 
	{
	   public YPLocation createFromParcel(Parcel in)
	   {
		   return new YPLocation(in);
	   }

	   public YPLocation[] newArray(int size)
	   {
	      return new YPLocation[size];
	   }
	};
	/**
	 * @return the longitude
	 */
	public double getLongitude()
	{
		return longitude;
	}
	
	/**
	 * @return the latitude
	 */
	public double getLatitude()
	{
		return latitude;
	}
	
	/**
	 * @return the altitude
	 */
	public double getAltitude()
	{
		return altitude;
	}
	
	/**
	 * @return the speed
	 */
	public float getSpeed()
	{
		return speed;
	}

	/**
	 * @return the accuracy
	 */
	public float getAccuracy()
	{
		return accuracy;
	}

	/**
	 * @return the bearing
	 */
	public float getBearing()
	{
		return bearing;
	}

	/**
	 * @return the time
	 */
	public long getTime()
	{
		return timestamp;
	}
	
	@Override
	public String toString()
	{
		
		// Produces the form the String constructor accepts, such as
		// longitude:1.5;latitude:2.0;altitude:0.0;speed:0.0;accuracy:0.0;bearing:0.0;timestamp:0,
		// with no trailing separator.
		return new StringBuilder().append(LONGITUDE).append(VALUE_SEPERATOR).append(longitude).append(ITEM_SEPERATOR).
		       append(LATITUDE).append(VALUE_SEPERATOR).append(latitude).append(ITEM_SEPERATOR).append(ALTITUDE).
		       append(VALUE_SEPERATOR).append(altitude).append(ITEM_SEPERATOR).append(SPEED).append(VALUE_SEPERATOR).
		 	   append(speed).append(ITEM_SEPERATOR).append(ACCURACY).append(VALUE_SEPERATOR).append(accuracy).append(ITEM_SEPERATOR).
		       append(BEARING).append(VALUE_SEPERATOR).append(bearing).append(ITEM_SEPERATOR).append(TIMESTAMP).append(VALUE_SEPERATOR).
		       append(timestamp).toString();

	}
}
