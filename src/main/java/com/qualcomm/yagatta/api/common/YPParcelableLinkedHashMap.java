package com.qualcomm.yagatta.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

/**
 * Named string values, kept in the order in which they were put, that cross the binder (for
 * example the provisioning parameters that an app sets).
 */
public class YPParcelableLinkedHashMap implements Parcelable {

    private LinkedHashMap<String, String> mMap = new LinkedHashMap<String, String>();

    public YPParcelableLinkedHashMap() {
    }

    public YPParcelableLinkedHashMap(LinkedHashMap<String, String> map) {
        mMap = map;
    }

    public YPParcelableLinkedHashMap(Parcel in) {
        readFromParcel(in);
    }

    public LinkedHashMap<String, String> getMap() {
        return mMap;
    }

    public static final Parcelable.Creator<YPParcelableLinkedHashMap> CREATOR = new Parcelable.Creator<YPParcelableLinkedHashMap>() {

        @Override
        public YPParcelableLinkedHashMap createFromParcel(Parcel in) {
            return new YPParcelableLinkedHashMap(in);
        }

        @Override
        public YPParcelableLinkedHashMap[] newArray(int size) {
            return new YPParcelableLinkedHashMap[size];
        }
    };

    public void readFromParcel(Parcel in) {
        mMap = new LinkedHashMap<String, String>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            mMap.put(key, in.readString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count, then each key and its value, in the map's order.
        dest.writeInt(mMap.size());
        for (java.util.Map.Entry<String, String> entry : mMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }
}
