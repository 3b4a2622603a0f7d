package com.qualcomm.yagatta.api.contentprovider;

import android.net.Uri;

/**
 * What the history content provider holds for the apps: its URI, its query parameters and the
 * values of its type, subtype, status, direction and delivery columns. Each value is stored as
 * the number that its enum gives, which equals the constant's ordinal, so the order of the
 * constants is part of the stored data.
 */
public final class YPHistoryData {

    private YPHistoryData() {
    }

    /** The history provider's authority: the service's package name and ".events.provider". */
    public static final String AUTHORITY = "com.qualcomm.yagatta.events.provider";

    /** URI of the history entries. */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/events_history");

    /** Query parameter that limits the number of entries returned. */
    public static final String LIMIT_PARAM_KEY = "limit";

    /**
     * The kind of event an entry records.
     */
    public enum YPType {
        YP_UNKNOWN(0),
        YP_HALF_DUPLEX_VOICE(1),
        YP_FULL_DUPLEX_VOICE(2),
        YP_ALERT(3),
        YP_DATA_SHARE(4),
        YP_CALL_INVITE(5),
        YP_MEMBERSHIP(6),
        YP_NATIVE_SMS(7),
        YP_NATIVE_MMS(8),
        YP_NATIVE_VOICE_CALL(9);

        private final int mValue;

        private YPType(int value) {
            mValue = value;
        }

        public int getType() {
            return mValue;
        }

        /** A value that matches no constant gives YP_UNKNOWN. */
        public static YPType fromValue(int value) {
            for (YPType e : values()) {
                if (e.mValue == value) {
                    return e;
                }
            }
            return YP_UNKNOWN;
        }
    }

    /**
     * The kind of conversation the event took place in; call types share these numbers.
     */
    public enum YPSubType {
        YP_TYPE_UNDEFINED(0),
        YP_ADHOC_TYPE(1),
        YP_DIRECT_TYPE(2),
        YP_PREDEFINED_TYPE(3),
        YP_CHATROOM_TYPE(4);

        private final int mValue;

        private YPSubType(int value) {
            mValue = value;
        }

        public int getSubType() {
            return mValue;
        }

        /** A value that matches no constant gives YP_TYPE_UNDEFINED. */
        public static YPSubType fromValue(int value) {
            for (YPSubType e : values()) {
                if (e.mValue == value) {
                    return e;
                }
            }
            return YP_TYPE_UNDEFINED;
        }
    }

    /**
     * The state of the event.
     */
    public enum YPStatus {
        YP_UNKNOWN(0),
        YP_SUCCESS(1),
        YP_FAILED(2),
        YP_MISSED(3),
        YP_QUEUED(4),
        YP_SENDING(5),
        YP_UPLOADING(6),
        YP_DOWNLOAD_PENDING(7),
        YP_DOWNLOADING(8),
        YP_DRAFT(9);

        private final int mValue;

        private YPStatus(int value) {
            mValue = value;
        }

        public int getStatus() {
            return mValue;
        }

        /** A value that matches no constant gives YP_UNKNOWN. */
        public static YPStatus toYPStatus(int value) {
            for (YPStatus e : values()) {
                if (e.mValue == value) {
                    return e;
                }
            }
            return YP_UNKNOWN;
        }
    }

    /**
     * Whether the event came in or went out.
     */
    public enum YPDirection {
        YP_UNKNOWN(0),
        YP_DIRECTION_INCOMING(1),
        YP_DIRECTION_OUTGOING(2);

        private final int mValue;

        private YPDirection(int value) {
            mValue = value;
        }

        public int getDirection() {
            return mValue;
        }

        /** A value that matches no constant gives YP_UNKNOWN. */
        public static YPDirection fromValue(int value) {
            for (YPDirection e : values()) {
                if (e.mValue == value) {
                    return e;
                }
            }
            return YP_UNKNOWN;
        }

        /** An ordinal out of range gives YP_UNKNOWN. */
        public static YPDirection fromOrdinal(int ordinal) {
            YPDirection[] values = values();
            if (ordinal >= 0 && ordinal < values.length) {
                return values[ordinal];
            }
            return YP_UNKNOWN;
        }
    }

    /**
     * For each target of an event: whether it took part in a call, or whether a message reached it, was read or downloaded.
     */
    public enum YPParticipationOrDeliveryStatus {
        YP_UNKNOWN(0),
        YP_PARTICIPATING(1),
        YP_NOT_PARTICIPATING(2),
        YP_DELIVERED(3),
        YP_UNDELIVERED(4),
        YP_READ(5),
        YP_TARGET_DOWNLOADED(6),
        YP_TARGET_DOWNLOAD_FAILED(7),
        YP_TARGET_READ_AND_DOWNLOADED(8),
        YP_TARGET_READ_AND_DOWNLOAD_FAILED(9),
        YP_IGNORE(10);

        private final int mValue;

        private YPParticipationOrDeliveryStatus(int value) {
            mValue = value;
        }

        public int getParticipationStatus() {
            return mValue;
        }

        /** A value that matches no constant gives YP_UNKNOWN. */
        public static YPParticipationOrDeliveryStatus toYPParticipationOrDeliveryStatus(int value) {
            for (YPParticipationOrDeliveryStatus e : values()) {
                if (e.mValue == value) {
                    return e;
                }
            }
            return YP_UNKNOWN;
        }
    }
}
