/*
 * Lists the events for which a tone can be played and parcels each constant as its ordinal int.
 * Only the position is sent, so the writer and reader must share the same constant order.
 * Inserting, removing or reordering constants changes which tone the other side decodes.
 */
package com.qualcomm.yagatta.api.ptt.audiorouting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Actions for which a tone can be played
 */
public enum YFToneActionType implements Parcelable {
    TONE_ACTION_INVALID,
    TONE_ACTION_PTT_CALL_MT,
    TONE_ACTION_PTT_CALL_MO_CONNECTED,
    TONE_ACTION_PTT_CALL_FLOOR_OPEN,
    TONE_ACTION_PTT_CALL_FLOOR_GRANTED,
    TONE_ACTION_PTT_CALL_FLOOR_DENIED,
    TONE_ACTION_PTT_CALL_FLOOR_INTERRUPTED,
    TONE_ACTION_PTT_INVITE_FAILED,
    TONE_ACTION_PTT_CALL_FAILED,
    TONE_ACTION_PTT_CALL_JOIN,
    TONE_ACTION_PTT_INVITE_ARRIVAL,
    TONE_ACTION_PTT_ALERT_MT,
    TONE_ACTION_PTT_ALERT_MO,
    TONE_ACTION_PTT_ALERT_FAILED,
    TONE_ACTION_PTT_CONVERSION_FAILED,
    TONE_ACTION_PTT_CONVERSION_MISSED,
    TONE_ACTION_PTT_CONVERSION_REQUEST,
    TONE_ACTION_PTT_CONVERSION_RECEIVED,
    TONE_ACTION_CONF_ID_EXPIRATION,
    TONE_ACTION_PTX_DS_ARRIVED,
    TONE_ACTION_FFD_CALL_MT_RING,
    TONE_ACTION_FFD_CALL_MO_RINGBACK,
    TONE_ACTION_FFD_FAILED,
    TONE_ACTION_FFD_MISSED,
    TONE_ACTION_CALL_ENDED,
    TONE_ACTION_PTT_CALL_INITIATED,
    TONE_ACTION_FFD_CALL_INITIATED,
    TONE_ACTION_PTT_INVITE_INITIATED,
    TONE_ACTION_PTT_ALERT_INITIATED,
    TONE_ACTION_PTT_INVITE_SENT,
    TONE_ACTION_VOC_STATUS_RESTORED,
    TONE_ACTION_VOC_STATUS_REVOKED,
    TONE_ACTION_PTT_CALL_FLOOR_OPEN_LISTENER,
    TONE_ACTION_CALL_ENDED_UNEXPECTEDLY,
    TONE_ACTION_MAX_LIMIT;

    public static final Parcelable.Creator<YFToneActionType> CREATOR = new Parcelable.Creator<YFToneActionType>() {
        public YFToneActionType createFromParcel(Parcel source) {
            // Maps the stored int back by position: 1 yields TONE_ACTION_PTT_CALL_MT, and any
            // value below 0 or above 34 throws ArrayIndexOutOfBoundsException.
            return YFToneActionType.values()[source.readInt()];
        }

        public YFToneActionType[] newArray(int size) {
            return new YFToneActionType[size];
        }
    };

    /**
     * Writes only the ordinal, for example 24 for TONE_ACTION_CALL_ENDED, with no name or check
     * value alongside it.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public int describeContents() {
        return 0;
    }
}
