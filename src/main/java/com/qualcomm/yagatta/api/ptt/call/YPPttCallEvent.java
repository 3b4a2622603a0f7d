/*
 * Defines the string keys and integer event codes for call events. The keys name the fields an
 * event carries, such as the call id, originator, floor status or member lists, and the codes
 * identify which call event occurred.
 */
package com.qualcomm.yagatta.api.ptt.call;

public class YPPttCallEvent {

    public static final String KEY_CALLID                      = "call_id";

    public static final String KEY_ITEMID                      = "call_item_id";

    public static final String KEY_CALL_TYPE                   = "call_type";

    public static final String KEY_ALLOW_ADD_MEMBER            = "allow_add_member";

    public static final String KEY_ORIGINATOR                  = "originator";

    public static final String KEY_TARGET                      = "target";

    public static final String KEY_REASON                      = "reason";

    public static final String KEY_STATUS                      = "status";

    public static final String KEY_VOICE_MAIL_AVAILABLE        = "voice_mail_available";

    public static final String KEY_CONVERSION_STATUS            = "conversion_status";

    public static final String KEY_CONVERSION_MISSED_REASON     = "conversion_missed_reason";

    /**
     * The key for the error value is errorcode with no underscore, unlike most other keys here.
     */
    public static final String KEY_ERROR                       = "errorcode";

    public static final String KEY_FLOOR_STATUS                = "floor_status";

    public static final String KEY_FLOOR_DENIED_REASON         = "floor_denied";

    public static final String KEY_FLOOR_REVOKED_REASON        = "floor_revoked";

    public static final String KEY_SPEAKER                     = "speaker";

    public static final String KEY_GROUP_NAME                  = "group_name";

    public static final String KEY_GROUP_ADDRESS               = "group_address";

    public static final String KEY_MEMBERS_COUNT               = "members_count";

    public static final String KEY_PARTICIPANTS_COUNT          = "participants_count";

    public static final String KEY_MEMBERS_STATUS_LIST         = "members_status_list";

    public static final String KEY_MEMBERS_LIST                = "members_list";

    public static final String KEY_EXPECTED_DELAY              = "expected_delay";

    public static final String KEY_IS_TRUNCATED                = "is_truncated";

    /**
     * Unlike the other keys, this value contains spaces rather than underscores, so any lookup
     * must use it exactly as written.
     */
    public static final String KEY_AUDIO_CODEC_TYPE            = "audio codec type";

    public static final String KEY_TARGET_LIST                 = "target_list";

    /**
     * Every event code is this base plus an offset, from 801 for call initiated up to 821 for the
     * group member list update failure. So these codes stay below the availability codes, which
     * start above 1100.
     */
    public static final int EVENT_BASE                         = 800;

    /**
     * Call lifecycle codes run initiated 801, connected 802, received 803, ended 804, missed 805
     * and failed 806.
     */
    public static final int EVENT_CALL_INITIATED               = EVENT_BASE + 1;

    public static final int EVENT_CALL_CONNECTED               = EVENT_BASE + 2;

    public static final int EVENT_CALL_RECEIVED                = EVENT_BASE + 3;

    public static final int EVENT_CALL_ENDED                   = EVENT_BASE + 4;

    public static final int EVENT_CALL_MISSED                  = EVENT_BASE + 5;

    public static final int EVENT_CALL_FAILED                  = EVENT_BASE + 6;

    public static final int EVENT_FLOOR_STATUS_INFO            = EVENT_BASE + 7;

    public static final int EVENT_GROUP_STATUS_INFO            = EVENT_BASE + 8;

    public static final int EVENT_INVITE_STATUS                = EVENT_BASE + 9;

    public static final int EVENT_INVITE_RECEIVED              = EVENT_BASE + 10;

    public static final int EVENT_KEEP_CALL_ALIVE_RESULT       = EVENT_BASE + 11;

    /**
     * Conversion codes are not consecutive: the request at 812 and the status at 813 are followed
     * by need target info at 814, before missed at 815.
     */
    public static final int EVENT_CONVERSION_TO_INSTANT_CALL_REQUEST = EVENT_BASE + 12;

    public static final int EVENT_CONVERSION_TO_INSTANT_CALL_STATUS  = EVENT_BASE + 13;

    public static final int EVENT_NEED_TARGET_INFO             = EVENT_BASE + 14;

    public static final int EVENT_CONVERSION_TO_INSTANT_CALL_MISSED  = EVENT_BASE + 15;

    /**
     * Call setup progress is 816 and invite progress is 817.
     */
    public static final int EVENT_CALL_SETUP_IN_PROGRESS       = EVENT_BASE + 16;

    public static final int EVENT_INVITE_IN_PROGRESS           = EVENT_BASE + 17;

    /**
     * Member list queries report success at 818 and failure at 819, and group member list updates
     * use 820 and 821.
     */
    public static final int EVENT_GET_MEMBERS_LIST             = EVENT_BASE + 18;

    public static final int EVENT_GET_MEMBERS_LIST_FAILURE     = EVENT_BASE + 19;

    public static final int EVENT_UPDATED_GROUP_MEMBERS_LIST   = EVENT_BASE + 20;

    public static final int EVENT_UPDATE_GROUP_MEMBERS_LIST_FAILURE = EVENT_BASE + 21;

}
