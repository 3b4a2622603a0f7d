package com.qualcomm.qchat.diag;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**{@link YPLogMask} implements {@link Parcelable} */
public class YPLogMask implements Parcelable {    
  /**
   * Array of log code, mask offset and log mask type.
   */
  public YPLogMaskRange[] maskRange;
  
  /** 
   * Function to get diag Log mask range Size<br>
   * @return number of mask ranges
   */
  public int getMaskRangeSize(){
    int maskSize = 0;
    // A null array reports size 0, the same as an empty array.
    if( null != maskRange ){
      maskSize = maskRange.length;
    }
    return maskSize;
  }
      
  /**{@link YPLogMask} {@link Parcelable.Creator} implementation.*/
  public static final Parcelable.Creator<YPLogMask> CREATOR =
      new Parcelable.Creator<YPLogMask>() {
        public YPLogMask createFromParcel(Parcel in) {
          return new YPLogMask(in);
        }

        public YPLogMask[] newArray(int size) {
          return new YPLogMask[size];
        }
      };  
      
      public YPLogMask() {
      }
      
      /**
       * Stores the caller's array reference, so later changes to that array show up here.
       */
      void assign(YPLogMaskRange[] maskRange){
        this.maskRange = maskRange;
      }
      
      public YPLogMask(YPLogMaskRange[] maskRange){
        assign(maskRange);
      }

      public YPLogMask(Parcel in) {
        readFromParcel(in);
      }
      
      /**
       * Function to read YPLogMask Parcel object
       * 
       * @param in Parcel object
       */
      public void readFromParcel(Parcel in) {
        
        int maskRangeSize = 0;
        maskRangeSize = in.readInt();
        // Rejects a negative count before allocating. Each range takes more than one byte, so a
        // count above dataAvail() can never be read and would only force a large array.
        if (maskRangeSize < 0 || maskRangeSize > in.dataAvail()) {
          throw new BadParcelableException("Invalid mask range size: " + maskRangeSize);
        }
        // A count of 0 gives an empty array, not null, so a null mask written as 0 reads back as
        // empty.
        maskRange = new YPLogMaskRange[maskRangeSize];
        for (int index = 0; index < maskRangeSize; index++) {
          maskRange[index] = new YPLogMaskRange(in);
        }
      }

      /**
       * Function to return the description of YPLogMask parcel object
       * 
       * @return the description of YPLogMask parcel object
       */
      public int describeContents() {
        return 0;
      }

      /**
       * Function to write YPLogMask object data to Parcel object.
       * 
       * @param dest Parcel
       * @param flags int
       */
      public void writeToParcel(Parcel dest, int flags) {
        
        // Layout is an int count followed by each range in order, the sequence readFromParcel
        // consumes.
        if(null != maskRange){
          int maskRangeSize = maskRange.length;
          dest.writeInt(maskRangeSize);
          for(int index = 0; index < maskRange.length; index++ ){
            maskRange[index].writeToParcel(dest, flags);
          }
        } else {
          // keep the size field so readFromParcel stays aligned
          dest.writeInt(0);
        }
      }
}
