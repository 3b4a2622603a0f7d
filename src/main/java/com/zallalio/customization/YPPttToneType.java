package com.zallalio.customization;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.qualcomm.qchat.internal.oemcust.tone.OEMToneActionType;

/**
 * Enum to define Tones used in YPI
 */
public enum YPPttToneType implements Parcelable {
   /**
    * Each constant stores the ordinal of the same-named OEMToneActionType constant. Inserting or
    * reordering constants in that enum shifts its ordinals, which changes these stored values.
    */
   TONE_ACTION_INVALID(OEMToneActionType.OEMCUST_TONE_ACTION_INVALID.ordinal()),                      /*<!! INVALID */
   TONE_ACTION_PTT_CALL_MT(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_MT.ordinal()),                  /*<!! PTT Call MT */
   TONE_ACTION_PTT_CALL_MO_CONNECTED(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_MO_CONNECTED.ordinal()),        /*<!! PTT Call MO Connected Tone*/
   TONE_ACTION_PTT_CALL_FLOOR_OPEN(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FLOOR_OPEN.ordinal()),          /*<!! PTT Call Floor Open */
   TONE_ACTION_PTT_CALL_FLOOR_GRANTED(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FLOOR_GRANTED.ordinal()),       /*<!! PTT Call Floor Granted */
   TONE_ACTION_PTT_CALL_FLOOR_DENIED(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FLOOR_DENIED.ordinal()),        /*<!! PTT Call Floor Denied */
   TONE_ACTION_PTT_CALL_FLOOR_INTERRUPTED(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FLOOR_INTERRUPTED.ordinal()),   /*<!! PTT Call Floor Interrupted */
   TONE_ACTION_PTT_INVITE_FAILED(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_INVITE_FAILED.ordinal()),            /*<!! PTT Invite Failed */
   TONE_ACTION_PTT_CALL_FAILED(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FAILED.ordinal()),              /*<!! PTT Call Failed */
   TONE_ACTION_PTT_CALL_JOIN(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_JOIN.ordinal()),                /*<!! PTT Call Join */
   TONE_ACTION_PTT_INVITE_ARRIVAL(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_INVITE_ARRIVAL.ordinal()),          /*<!! PTT Invite Arrival */
   TONE_ACTION_PTT_ALERT_MT(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_ALERT_MT.ordinal()),                /*<!! PTT Alert MT */
   TONE_ACTION_PTT_ALERT_MO(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_ALERT_MO.ordinal()),                /*<!! PTT Alert MO */
   TONE_ACTION_PTT_ALERT_FAILED(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_ALERT_FAILED.ordinal()),            /*<!! PTT Alert Failed */
   TONE_ACTION_PTT_CONVERSION_FAILED(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CONVERSION_FAILED.ordinal()),       /*<!! PTT Conversion Failed */
   TONE_ACTION_PTT_CONVERSION_MISSED(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CONVERSION_MISSED.ordinal()),       /*<!! PTT Conversion Missed */
   TONE_ACTION_PTT_CONVERSION_REQUEST(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CONVERSION_REQUEST.ordinal()),      /*<!! PTT Conversion Request Tone */
   TONE_ACTION_PTT_CONVERSION_RECEIVED(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CONVERSION_RECEIVED.ordinal()),     /*<!! PTT Conversion Received Tone */
   TONE_ACTION_CONF_ID_EXPIRATION(OEMToneActionType.OEMCUST_TONE_ACTION_CONF_ID_EXPIRATION.ordinal()),          /*<!! Conference ID Expiration Warning */
   TONE_ACTION_PTX_DS_ARRIVED(OEMToneActionType.OEMCUST_TONE_ACTION_PTX_DS_ARRIVED.ordinal()),              /*<!! Display suppression arrived tone */
   TONE_ACTION_FFD_CALL_MT_RING(OEMToneActionType.OEMCUST_TONE_ACTION_FFD_CALL_MT_RING.ordinal()),            /*<!! FFD call MT ring tone */
   TONE_ACTION_FFD_CALL_MO_RINGBACK(OEMToneActionType.OEMCUST_TONE_ACTION_FFD_CALL_MO_RINGBACK.ordinal()),        /*<!! FFD call MO ringback tone */
   TONE_ACTION_FFD_FAILED(OEMToneActionType.OEMCUST_TONE_ACTION_FFD_FAILED.ordinal()),                  /*<!! FFD call failed */
   TONE_ACTION_FFD_MISSED(OEMToneActionType.OEMCUST_TONE_ACTION_FFD_MISSED.ordinal()),                  /*<!! FFD call missed */
   TONE_ACTION_CALL_ENDED(OEMToneActionType.OEMCUST_TONE_ACTION_CALL_ENDED.ordinal()),                  /*<!! All types of calls ended */
   TONE_ACTION_PTT_CALL_INITIATED(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_INITIATED.ordinal()),          /*<!! PTT call initiated */
   TONE_ACTION_FFD_CALL_INITIATED(OEMToneActionType.OEMCUST_TONE_ACTION_FFD_CALL_INITIATED.ordinal()),          /*<!! FFD call initiated */
   TONE_ACTION_PTT_INVITE_INITIATED(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_INVITE_INITIATED.ordinal()),        /*<!! PTT invite initiated */
   TONE_ACTION_PTT_ALERT_INITIATED(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_ALERT_INITIATED.ordinal()),         /*<!! PTT alert initiated */
   TONE_ACTION_PTT_INVITE_SENT(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_INVITE_SENT.ordinal()),             /*<!! PTT invite sent */
   TONE_ACTION_VOC_STATUS_RESTORED(OEMToneActionType.OEMCUST_TONE_ACTION_VOC_STATUS_RESTORED.ordinal()),         /*<!! VOC Status restored */
   TONE_ACTION_VOC_STATUS_REVOKED(OEMToneActionType.OEMCUST_TONE_ACTION_VOC_STATUS_REVOKED.ordinal()),          /*<!! VOC Status revoked */
   TONE_ACTION_PTT_CALL_FLOOR_OPEN_LISTENER(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FLOOR_OPEN_LISTENER.ordinal()),/*<!! PTT call floor open listener */
   TONE_ACTION_CALL_ENDED_UNEXPECTEDLY(OEMToneActionType.OEMCUST_TONE_ACTION_CALL_ENDED_UNEXPECTEDLY.ordinal()),     /*<!! Call ended unexpectedly */
   TONE_ACTION_FFD_ENDED(OEMToneActionType.OEMCUST_TONE_ACTION_FFD_ENDED.ordinal()),                   /*<!! FFD Ended tone */
   TONE_ACTION_VIBRATE(OEMToneActionType.OEMCUST_TONE_ACTION_VIBRATE.ordinal()),                     /*<!! vibrate */
   TONE_ACTION_ASK_ALERT_MO(OEMToneActionType.OEMCUST_TONE_ACTION_ASK_ALERT_MO.ordinal()),                /*<!! Ask alert MO */
   TONE_ACTION_ASK_ALERT_MT(OEMToneActionType.OEMCUST_TONE_ACTION_ASK_ALERT_MT.ordinal()),                /*<!! Ask alert MT */
   /**
    * MAX_LIMIT is an ordinary constant here, so it parcels and maps like any other value.
    */
   TONE_ACTION_MAX_LIMIT(OEMToneActionType.OEMCUST_TONE_ACTION_MAX_LIMIT.ordinal());                   /*<!! MAX Limit */


   /**
    * Holds an OEMToneActionType ordinal, not this enum's own ordinal. The two are equal only while
    * both enums declare their constants in the same order.
    */
   private int ypToneTypeEnum;

   private YPPttToneType(int oemToneActionTypeEnum) {
      ypToneTypeEnum = oemToneActionTypeEnum;
   }

   /**
    * Returns the OEMToneActionType ordinal, the key that toYPPttToneTypeFromOEMToneActionType
    * searches on.
    */
   public int getYPPttToneType() {
      return ypToneTypeEnum;
   }

   public static final Parcelable.Creator<YPPttToneType> CREATOR
           = new Parcelable.Creator<YPPttToneType>() {
      public YPPttToneType createFromParcel(Parcel in) {
         // Reads this enum's own ordinal, matching writeToParcel. An int outside 0 to
         // values().length - 1 throws ArrayIndexOutOfBoundsException instead of returning a
         // fallback.
         return YPPttToneType.values()[in.readInt()];
      }

      public YPPttToneType[] newArray(int size) {
         return new YPPttToneType[size];
      }
   };

   /**
    * Linear search on the stored OEMToneActionType ordinal. If two constants stored the same
    * value, the first one declared would win.
    */
   public static YPPttToneType toYPPttToneTypeFromOEMToneActionType(int oemToneActionType) {
      YPPttToneType toneTypes[] = YPPttToneType.values();
      int index = 0;
      while (index < toneTypes.length) {
         if (oemToneActionType == toneTypes[index].getYPPttToneType()) {
            return toneTypes[index];
         }
         index++;
      }
      // An unknown int maps to TONE_ACTION_INVALID, so this method never returns null.
      return YPPttToneType.TONE_ACTION_INVALID;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      // Writes this enum's ordinal, not the stored OEMToneActionType value. The reader indexes
      // values() with it, so both sides need the same declaration order.
      dest.writeInt(this.ordinal());
   }
}
