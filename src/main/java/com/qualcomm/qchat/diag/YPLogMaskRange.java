package com.qualcomm.qchat.diag;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**{@link YPLogMaskRange} implements {@link Parcelable} */
public class YPLogMaskRange implements Parcelable {    
  /** Byte array of message IDs which are configured. */
  public byte[] mask;
  
  /** Offset of the mask range. */
  public int offset;
  
  /** 
   * Function to get diag Mask range size<br>
   * @return Mask size 
   */
  public int getMaskSize(){
    int maskSize = 0;
    // A null mask reports size 0, the same as an empty one.
    if( null != mask ){
      maskSize = mask.length; 
    }
    return maskSize;
  }
      
  
  /**{@link YPLogMaskRange} {@link Parcelable.Creator} implementation.*/
  public static final Parcelable.Creator<YPLogMaskRange> CREATOR =
      new Parcelable.Creator<YPLogMaskRange>() {
        public YPLogMaskRange createFromParcel(Parcel in) {
          return new YPLogMaskRange(in);
        }

        public YPLogMaskRange[] newArray(int size) {
          return new YPLogMaskRange[size];
        }
      };  
      
      public YPLogMaskRange() {
      }
      
      /**
       * Keeps the caller's byte array reference, so later changes to it show up here.
       */
      void assign(int offset, byte[] mask){
        this.mask = mask;
        this.offset = offset;
      }
      
      public YPLogMaskRange(int offset,byte[] mask){
        assign(offset ,mask);
      }

      public YPLogMaskRange(Parcel in) {
        readFromParcel(in);
      }
      
      /**
       * Function to read YPLogMaskRange Parcel object
       * 
       * @param in Parcel object
       */
      public void readFromParcel(Parcel in) {
        
        // Read order must match writeToParcel: offset, then the declared size, then the byte
        // array.
        this.offset = in.readInt();
        int maskSize = in.readInt();
        // Rejects negative sizes, and sizes larger than the remaining bytes, before allocating.
        // This keeps a corrupt size from forcing a large allocation.
        if (maskSize < 0 || maskSize > in.dataAvail()) {
          throw new BadParcelableException("Invalid mask size: " + maskSize);
        }
        mask = new byte[maskSize];
        // writeByteArray puts its own length before the bytes, so the size appears twice on the
        // wire. readByteArray expects that length to equal mask.length.
        in.readByteArray(mask);
      }

      /**
       * Function to return the description of YPLogMaskRange parcel object
       * 
       * @return the description of YPLogMaskRange parcel object
       */
      public int describeContents() {
        return 0;
      }

      /**
       * Function to write YPLogMaskRange object data to Parcel object.
       * 
       * @param dest Parcel
       * @param flags int
       */
      public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.offset);
        if(null != mask){
          int maskSize = mask.length;
          dest.writeInt(maskSize);
          dest.writeByteArray(mask);
        } else {
          // write an empty mask so readFromParcel stays aligned
          dest.writeInt(0);
          // An empty array, not null, so a zero length field still follows. The reader sees size 0
          // twice and builds an empty mask.
          dest.writeByteArray(new byte[0]);
        }
      }
}
