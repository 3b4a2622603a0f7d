package com.qualcomm.qchat.diag;

import android.os.Parcel;
import android.os.Parcelable;

/** DIAG status code */
public class YPDiagStatus implements Parcelable {    
  
  /**
   * No range check is done, so any int is kept, including values outside the YP_DIAG constants.
   */
  public void assign(int statusCode){
    this.statusCode = statusCode;
  }
  /**
   * Package-private, so only code in this package can create a status with a given code.
   */
  YPDiagStatus(int statusCode){
    assign(statusCode);
  }
  
  /**
   * Leaves statusCode at 0, which equals YP_DIAG_STREAMING_IN_PROGRESS.
   */
  public YPDiagStatus(){}

   /** Diag streaming in progress */
   public static final int YP_DIAG_STREAMING_IN_PROGRESS = 0;
   
   /** Diag streaming stopped */
   public static final int YP_DIAG_STREAMING_STOPPED = 1;
   
   /** Diag not initialized. */
   public static final int YP_DIAG_NOT_INITIALIZED = 2;
   
   /** Diag failed. */
   public static final int YP_DIAG_FAILED = 3;
   
   /** Diag api called with appID not in registered list. */
   public static final int YP_APPID_NOT_REGISTERED = 4;

   /** Diag Out of memory. */
   public static final int YP_DIAG_OUT_OF_MEMORY = 5;
   
   /** Diag Socket Open Error. */
   public static final int YP_DIAG_SOCKET_OPEN_ERROR = 6;
   
   /** Diag Socket would block  Error. */
   public static final int YP_DIAG_SOCKET_WOULD_BLOCK = 7; 
   
   
   
   private int statusCode;
   /** 
    * Function to get diag status Code<br>
    * @return YPDiagStatus code
    */
   public int getDiagStatusCode(){
     return this.statusCode;
   }
   
   /**{@link YPDiagStatus} {@link Parcelable.Creator} implementation.*/
   public static final Parcelable.Creator<YPDiagStatus> CREATOR =
       new Parcelable.Creator<YPDiagStatus>() {
         public YPDiagStatus createFromParcel(Parcel in) {
           return new YPDiagStatus(in);
         }

         public YPDiagStatus[] newArray(int size) {
           return new YPDiagStatus[size];
         }
       };  

       /**
        * Reads exactly one int, which mirrors writeToParcel. Adding a field to one side without
        * the other misaligns everything read after it.
        */
       public YPDiagStatus(Parcel in) {
         readFromParcel(in);
       }
       
       /**
        * Function to return the description of YPDiagStatus parcel object
        * 
        * @return the description of YPDiagStatus parcel object
        */
       public int describeContents() {
         return 0;
       }  
       
       /**
        * Function to write app details to YPDiagStatus Parcel object 
        * 
        * @param dest Parcel
        * @param flags int
        */
       public void writeToParcel(Parcel dest, int flags) {
         dest.writeInt(this.statusCode);
       }     

       /**
        * Function to read YPDiagStatus Parcel object
        * 
        * @param in Parcel object 
        */
       public void readFromParcel(Parcel in) {
         // The int is taken as written, without checking it against the status constants.
         this.statusCode = in.readInt();
       }
}
