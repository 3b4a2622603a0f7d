// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

/** How a call is to be set up: its type, the caller's address index and per-type preferences. */
public class QCICallSetupDataType {
    public QCICallType mCallType = QCICallType.QCI_CALL_TYPE_UNDEFINED;
    public byte mPreferredAddressIndex;
    public boolean mWaitForPTTKey;
    public DirectCallPrefs mDirectCallPrefs = new DirectCallPrefs();
    public AdhocGroupCallPrefs mAdhocGroupCallPrefs = new AdhocGroupCallPrefs();
    public PredefinedGroupCallPrefs mPredefinedGroupCallPrefs = new PredefinedGroupCallPrefs();
    public ChatroomCallPrefs mChatroomCallPrefs = new ChatroomCallPrefs();

    public QCICallSetupDataType() {
    }

    public QCICallSetupDataType(QCICallType callType, byte preferredAddressIndex, boolean waitForPTTKey) {
        mCallType = callType;
        mPreferredAddressIndex = preferredAddressIndex;
        mWaitForPTTKey = waitForPTTKey;
    }

    /** Preferences of a direct (one to one) call. */
    public static class DirectCallPrefs {
        public boolean mAddMemberDisable;
        public QCICallTerminationOption mCallTerminationOption = QCICallTerminationOption.QCI_CALL_TERMINATE_IMMEDIATELY;
    }

    /** Preferences of an ad hoc group call. */
    public static class AdhocGroupCallPrefs {
        public boolean mAddMemberDisable;
        public String mAdhocGroupName;
        public QCICallTerminationOption mCallTerminationOption = QCICallTerminationOption.QCI_CALL_TERMINATE_IMMEDIATELY;
        public boolean mInvite;
        public boolean mStartGroupIfNotRunning;
    }

    /** Preferences of a predefined group call. */
    public static class PredefinedGroupCallPrefs {
        public boolean mAddMemberDisable;
        public QCICallTerminationOption mCallTerminationOption = QCICallTerminationOption.QCI_CALL_TERMINATE_IMMEDIATELY;
        public boolean mStartCallIfNotRunning;
    }

    /** Preferences of a chat room call. */
    public static class ChatroomCallPrefs {
        public boolean mInviteMembers;
        public boolean mStartCallIfNotRunning;
    }
}
