package com.qualcomm.qchat.diag;

import android.os.Parcel;
import android.os.Parcelable;

/**{@link YPVersion} implements {@link Parcelable} */
public class YPVersion implements Parcelable {
   /**
    * Returned by getDIVersion.
    */
   private int diag;

   public int getDIVersion(){
     return this.diag;
   }
   
   private String qchat;
   
   public String getQChatVersion(){
     return this.qchat;
   }
      
  /**{@link YPVersion} {@link Parcelable.Creator} implementation.*/
  public static final Parcelable.Creator<YPVersion> CREATOR =
      new Parcelable.Creator<YPVersion>() {
        public YPVersion createFromParcel(Parcel in) {
          return new YPVersion(in);
        }

        public YPVersion[] newArray(int size) {
          return new YPVersion[size];
        }
      };    
      
      /**
       * Leaves diag at 0 and qchat null until assign or a parcel read sets them.
       */
      public YPVersion() {
      }

      public void assign(int diag, String qchat){
        this.diag =diag;
        this.qchat = qchat;
      }

      public YPVersion(int diag, String qchat){
        assign(diag,qchat);
      }
      
      public YPVersion(Parcel in) {
        readFromParcel(in);
      }
      
      /**
       * Function to read YPVersion Parcel object
       * 
       * @param in Parcel object
       */
      public void readFromParcel(Parcel in) {
        // Reads the int and then the string, the order writeToParcel writes them. Swapping either
        // side misaligns both fields.
        this.diag = in.readInt();
        // A null written by writeString reads back as null, so getQChatVersion can return null.
        this.qchat = in.readString();        
      }

      /**
       * Function to return the description of YPVersion parcel object
       * 
       * @return the description of YPVersion parcel object
       */
      public int describeContents() {
        return 0;
      }
      
      /**
       * Function to write YPVersion object data to Parcel object.
       * 
       * @param dest Parcel
       * @param flags int
       */
      public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.diag);
        // writeString handles null, keeping readFromParcel aligned
        dest.writeString(this.qchat); 
      }
}
