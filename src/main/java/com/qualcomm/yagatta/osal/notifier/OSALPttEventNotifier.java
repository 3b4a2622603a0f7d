/*
 * Turns push-to-talk call events into broadcasts. Each public method packs its arguments into a
 * Bundle under fixed string keys and passes it to OSALCommon.broadcastIntent with the one shared
 * PTT call intent action and a numeric event code, so receivers tell events apart by the code
 * alone. The class keeps no state beyond its log tag, so the methods can be called in any order
 * and on any instance. Keys and codes form a contract with the receiving side, so renaming a key
 * or changing a code must be matched there.
 */
package com.qualcomm.yagatta.osal.notifier;

import android.os.Bundle;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAudioCodecType;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallGroupMember;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallGroupMemberStatus;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;

public class OSALPttEventNotifier {

    private static final String TAG = "YFOSALPttEventNotifier";

    /**
     * Stores target_list even when it is null, so the "target_list" key is always present. This
     * differs from callReceived and inviteReceived, which leave out their "target" key when it is
     * null.
     */
    public void callInitiated(long callId, long item_id, int call_type,
            YPTarget target_list) {

        YFLog.d(TAG, "callInitiated");

        Bundle prop = new Bundle();
        prop.putLong("call_id", callId);
        prop.putLong("call_item_id", item_id);
        prop.putInt("call_type", call_type);
        prop.putParcelable("target_list", target_list);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                801, prop);
    }

    public void callReceived(long callId, YPAddress originator,
            YPAddress target_list, int call_type, boolean addMemberDisabled) {

        YFLog.d(TAG, "callReceived");

        boolean doEnable = false;
        // addMemberDisabled is true when the call cannot be extended with
        // more members (e.g. a one-to-one call that cannot become a group
        // call). doEnable tells the UI whether that functionality may be
        // enabled, so it is simply the negation of addMemberDisabled.

        if (addMemberDisabled == false) {
            doEnable = true; // Means, UI can enable the functionality
        }

        Bundle prop = new Bundle();

        prop.putLong("call_id", callId);
        prop.putParcelable("originator", originator);

        // Leaves the key out rather than storing null, so a receiver has to check for the key
        // before reading it. The key here is "target", not the "target_list" used by
        // callInitiated.
        if (target_list != null) {
            prop.putParcelable("target", target_list);
        }

        prop.putInt("call_type", call_type);
        // For example, addMemberDisabled true gives allow_add_member false, and false gives true.
        prop.putBoolean("allow_add_member", doEnable);
        YFLog.i(TAG, "in Event, addMemberDisabled is " + addMemberDisabled);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                803, prop);
    }

    public void callFailed(long callId, long item_id, int call_type,
            int reason, boolean voiceMailAvailable) {

        YFLog.d(TAG, "callFailed");

        Bundle prop = new Bundle();

        prop.putLong("call_id", callId);
        prop.putLong("call_item_id", item_id);
        prop.putInt("call_type", call_type);
        prop.putInt("reason", reason);
        prop.putBoolean("voice_mail_available", voiceMailAvailable);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                806, prop);
    }

    public void callEnded(long call_id, long item_id, int call_type) {

        YFLog.d(TAG, "callEnded");

        Bundle prop = new Bundle();

        prop.putLong("call_id", call_id);
        prop.putLong("call_item_id", item_id);
        prop.putInt("call_type", call_type);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                804, prop);
    }

    /**
     * Sends an empty but non-null Bundle, so a receiver gets the event code and no fields.
     */
    public void needTargetInfo() {

        YFLog.d(TAG, "needTargetInfo");

        Bundle prop = new Bundle();

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                814, prop);
    }

    public void callConnected(long callId, long item_id, int call_type,
            String callContext, boolean addMemberDisabled, YPAudioCodecType type) {

        YFLog.d(TAG, "callConnected");

        boolean doEnable = false;

        // Uses the same negation as callReceived, so both events send "allow_add_member" with the
        // same meaning.
        if (addMemberDisabled == false) {
            doEnable = true;
        }

        Bundle prop = new Bundle();

        prop.putLong("call_id", callId);
        prop.putInt("call_type", call_type);
        prop.putLong("call_item_id", item_id);
        prop.putBoolean("allow_add_member", doEnable);
        // Sends the codec as its enum ordinal, so reordering the YPAudioCodecType constants
        // changes the numbers receivers see. A null type throws NullPointerException before
        // anything is broadcast.
        prop.putInt("audio codec type", type.ordinal());
        YFLog.i(TAG, "in Event, addMemberDisabled is " + addMemberDisabled);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                802, prop);
    }

    public void callMissed(long callId, long item_id,
            YPAddress originator, int call_type, int missed_reason, String callContext) {

        YFLog.d(TAG, "callMissed");

        Bundle prop = new Bundle();

        prop.putLong("call_id", callId);
        prop.putLong("call_item_id", item_id);
        prop.putParcelable("originator", originator);
        prop.putInt("call_type", call_type);
        // Uses the same "reason" key as callFailed for a different kind of reason, so only the
        // event code tells them apart.
        prop.putInt("reason", missed_reason);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                805, prop);
    }

    public void floorStatusUpdate(long call_id, int floorAction,
            int denied_action, int revoked_action, boolean speakerInfoAvail,
            YPAddress speaker_info) {

        YFLog.d(TAG, "floorStatusUpdate");

        Bundle prop = new Bundle();

        prop.putLong("call_id", call_id);
        prop.putInt("floor_status", floorAction);
        prop.putInt("floor_denied", denied_action);
        prop.putInt("floor_revoked", revoked_action);
        // Stores the speaker as given, so the value may be null.
        prop.putParcelable("speaker", speaker_info);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                807, prop);
    }

    public void groupStatusUpdate(long call_id, long item_id,
            YPAddress originator, String group_name,
            ArrayList<YPPttCallGroupMemberStatus> members_status_list,
            int members_count, int participants_count) {

        YFLog.d(TAG, "groupStatusUpdate");

        Bundle prop = new Bundle();

        prop.putLong("call_id", call_id);
        prop.putLong("call_item_id", item_id);
        prop.putParcelable("originator", originator);
        prop.putString("group_name", group_name);
        prop.putParcelableArrayList("members_status_list",
                members_status_list);
        // Both counts come from the caller and are not derived from the size of
        // members_status_list, so they can differ from it.
        prop.putInt("members_count", members_count);
        prop.putInt("participants_count", participants_count);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                808, prop);
    }

    public void sendMembershipResultIntentForUIInitiated(long call_id,
            YPAddress group_Address,
            ArrayList<YPPttCallGroupMember> members_list,
            int members_count, boolean isTruncated) {

        YFLog.d(TAG, "groupMembersUpdate");

        Bundle prop = new Bundle();

        // -1 marks a request without an associated call
        if (call_id != -1L) {
            prop.putLong("call_id", call_id);
        }

        // members_count is passed in and is not computed from members_list. is_truncated lets the
        // receiver know the list may hold fewer entries than the count.
        prop.putInt("members_count", members_count);
        prop.putBoolean("is_truncated", isTruncated);

        prop.putParcelableArrayList("members_list", members_list);

        // Adds group_address only when it is non-null, while members_list is stored even if it is
        // null.
        if (group_Address != null) {
            prop.putParcelable("group_address", group_Address);
        }

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                818, prop);
    }
    
    /**
     * Unlike the success variant, this writes call_id and group_address unconditionally, so a -1
     * id or a null address reaches the receiver as a value.
     */
    public void sendMembershipResultErrorForUIInitiated(long call_id,
    		YPAddress group_Address, int rej_reason) {

        YFLog.d(TAG, "groupMembersUpdateError");

        Bundle prop = new Bundle();

        prop.putLong("call_id", call_id);

        prop.putInt("reason", rej_reason);

        prop.putParcelable("group_address", group_Address);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                819, prop);
    } 
    public void membersInvited(long callId, int callType, int status) {

        YFLog.d(TAG, "membersInvited");

        Bundle prop = new Bundle();

        prop.putLong("call_id", callId);
        prop.putInt("call_type", callType);
        prop.putInt("status", status);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                809, prop);
    }

    /**
     * Identifies the invite only by call_item_id, with no call_id. The status is stored under
     * "errorcode".
     */
    public void inviteReceived(long item_id, int call_type,
            YPAddress originator, YPAddress target_list, int status) {

        YFLog.d(TAG, "inviteReceived");

        Bundle prop = new Bundle();

        prop.putLong("call_item_id", item_id);
        prop.putInt("call_type", call_type);
        prop.putParcelable("originator", originator);
        if (target_list != null)
            prop.putParcelable("target", target_list);
        prop.putInt("errorcode", status);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                810, prop);
    }

    public void initiateUserActionResult(int result) {

        YFLog.d(TAG, "initiateUserActionResult");

        Bundle prop = new Bundle();

        prop.putInt("reason", result);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                811, prop);
    }

    public void callConversionReceived(long call_id) {

        YFLog.d(TAG, "callConversionReceived");

        Bundle prop = new Bundle();

        prop.putLong("call_id", call_id);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                812, prop);
    }

    public void callConversionMissed(long call_id, int audio_calldropcode) {

        YFLog.d(TAG, "callConversionMissed");

        Bundle prop = new Bundle();

        prop.putLong("call_id", call_id);
        // The int reason is widened and stored with putLong, so a receiver must read it with
        // getLong. Reading it with getInt would return the default value instead.
        prop.putLong("conversion_missed_reason", audio_calldropcode);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                815, prop);
    }

    public void callConversionStatusUpdate(long call_id,
            int callConversionStatus, int reason) {

        YFLog.d(TAG, "callConversionStatusUpdate");

        Bundle prop = new Bundle();

        prop.putLong("call_id", call_id);
        prop.putInt("conversion_status", callConversionStatus);
        prop.putInt("reason", reason);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                813, prop);
    }

    public void callSetupInProgress(long callId, long timeNeededForCallSetup) {
        YFLog.d(TAG, "callSetupInProgress");
        // Both in-progress events share this helper and differ only in the code, 816 here and 817
        // for invites.
        broadcastInProgressEvent(
                816, callId,
                timeNeededForCallSetup);
    }

    public void callInviteInProgress(long callId, long timeNeededForCallSetup) {
        YFLog.d(TAG, "callInviteInProgress");
        broadcastInProgressEvent(817, callId,
                timeNeededForCallSetup);
    }

    /**
     * Builds the two-field bundle used by callSetupInProgress and callInviteInProgress. It is
     * protected, so subclasses can send other in-progress codes the same way.
     */
    protected void broadcastInProgressEvent(int event, long callId,
            long timeNeededForCallSetup) {
        Bundle prop = new Bundle();

        prop.putLong("call_id", callId);
        prop.putLong("expected_delay", timeNeededForCallSetup);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT", event, prop);
    }
    
    /**
     * This variant is keyed by call_item_id instead of call_id and carries no group address. It
     * uses code 820 for success and 821 in the error method below.
     */
    public void sendMembershipResultIntentForYFInitiated(long item_id,
            ArrayList<YPPttCallGroupMember> members_list, int members_count, boolean isTruncated) {

        YFLog.d(TAG, "groupMembersUpdate YF initiated");

        Bundle prop = new Bundle();

        prop.putLong("call_item_id", item_id);
        prop.putInt("members_count", members_count);
        prop.putBoolean("is_truncated", isTruncated);

        prop.putParcelableArrayList("members_list", members_list);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                820, prop);
    }
    
    public void sendMembershipResultErrorForYFInitiated(long item_id, int rej_reason) {

        YFLog.d(TAG, "groupMembersUpdate YF initiated");

        Bundle prop = new Bundle();

        prop.putLong("call_item_id", item_id);
        prop.putInt("reason", rej_reason);

        OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT",
                821, prop);
    }    
}
