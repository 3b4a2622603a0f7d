/*
 * Lists audio resource types, each tied to a fixed integer code, and parcels them by that code
 * rather than by ordinal. writeToParcel writes the code, and CREATOR reads it back and scans
 * values() for the matching constant, so codes must stay unique.
 */
package com.zallalio.customization;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Enum to define the Audio ResourceTypes
 */
public enum YPAudioResourceType implements Parcelable{
   AR_TYPE_ALERT(0),
   AR_TYPE_EVRC_HALFRATE(1),
   AR_TYPE_GV_NB(2),
   AR_TYPE_AMR(3),
   AR_TYPE_EVRC_FULLRATE(4),
   AR_TYPE_EVRCB_FULLRATE(5),
   AR_TYPE_EVRCWB_FULLRATE(6),
   AR_TYPE_AMR_WB(7),
   AR_TYPE_IS96(8),
   AR_TYPE_IS96A(9),
   AR_TYPE_IS733(10),
   AR_TYPE_PCM(11),
   AR_TYPE_G711(12),
   /**
    * Codes 13 to 19 are unused, so code and ordinal differ from here on: this constant has ordinal
    * 13 but code 20.
    */
   AR_TYPE_LINEAR_PCM(20),
   AR_TYPE_EVRC_WB_MINBUNDLE(21);

   private int resourcetype;

   private  YPAudioResourceType(int resourcetype) {
      this.resourcetype = resourcetype;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(resourcetype);
   }

   public int describeContents() {
      return 0;
   }

   public static final Parcelable.Creator<YPAudioResourceType> CREATOR = new Parcelable.Creator<YPAudioResourceType>() {

      @Override
      public YPAudioResourceType createFromParcel(Parcel source) {
         int resTypeVal = source.readInt();
         YFLog.i("YPAudioResourceType",
                 "YPAudioResourceType createFromParcel" + resTypeVal);
         YPAudioResourceType ypResType[]= YPAudioResourceType.values();
         for(YPAudioResourceType restype : ypResType)
         {
            if( restype.getYPResourceType() == resTypeVal) {
               return restype;
            }
         }
         // An unmatched code, such as 15, yields null rather than an exception, so callers must
         // check the result.
         return null;
      }

      @Override
      public YPAudioResourceType[] newArray(int size) {
         return new YPAudioResourceType[size];
      }
   };

   public int getYPResourceType() {
      return resourcetype;
   }

}
