/*
 * Wraps a single instant call conversion status code as a Parcelable, with the status constants
 * taken from the ordinals of the underlying enum. The parcel form is one int. writeToParcel writes
 * it and readFromParcel reads it, and CREATOR goes through the Parcel constructor, which calls
 * readFromParcel.
 */
package com.qualcomm.yagatta.api.ptt.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.call.QCICallConversionStatusEnumType;

public class YPCallConversionStatus implements Parcelable {
	/**
	 * Each constant is an enum ordinal, so its value depends on the declaration order of that enum
	 * type, and reordering the enum changes these numbers.
	 */
	public static final int INSTANT_CALL_CONVERSION_ACCEPTED = QCICallConversionStatusEnumType.QCI_FFD_ACCEPTED
			.ordinal();

	public static final int INSTANT_CALL_CONVERSION_REJECTED = QCICallConversionStatusEnumType.QCI_FFD_REJECTED
			.ordinal();
	
	public static final int INSTANT_CALL_CONVERSION_TIMEOUT = QCICallConversionStatusEnumType.QCI_FFD_TIMEOUT
			.ordinal();
	
	public static final int INSTANT_CALL_CONVERSION_STATUS_UNKNOWN = QCICallConversionStatusEnumType.QCI_FFD_UNKNOWN
			.ordinal();

	public static final int INSTANT_CALL_CONVERSION_STATUS_FAILURE = QCICallConversionStatusEnumType.QCI_FFD_FAILURE
			.ordinal();

	/**
	 * Starts as the unknown status, and each constructor then overwrites it.
	 */
	private int mCallConversionStatus = INSTANT_CALL_CONVERSION_STATUS_UNKNOWN;

	public int getCallConversionStatus() {
		return mCallConversionStatus;
	}
	
    public static final Parcelable.Creator<YPCallConversionStatus> CREATOR = new Parcelable.Creator<YPCallConversionStatus>() {

        @Override
        public YPCallConversionStatus createFromParcel(Parcel in) {
            return new YPCallConversionStatus(in);
        }

        @Override
        public YPCallConversionStatus[] newArray(int size) {
            return new YPCallConversionStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public YPCallConversionStatus(Parcel in) {
        readFromParcel(in);
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mCallConversionStatus);
    }

    /**
     * Reads the single int that writeToParcel writes, and can also refill an existing instance in
     * place.
     */
    public void readFromParcel(Parcel in) {
        mCallConversionStatus = in.readInt();
    }
    
    public YPCallConversionStatus (int conversionStatus) {
		mCallConversionStatus = conversionStatus;
	}
}
