// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.datashare;

/** A data-share message: its text, MIME info, application data and retention policy. */
public class QCIDataSharePayload {
    public byte[] mConversationId;
    public byte[] mAlertData;
    public String mMimeInfo;
    public int mDSAppId;
    public byte mRetentionPolicyType;
    public long mRetentionPolicyValue;
    public byte[] mApplicationData;

    public QCIDataSharePayload(byte[] conversationId, byte[] alertData, String mimeInfo, int dsAppId,
            byte retentionPolicyType, int retentionPolicyValue, byte[] applicationData) {
        mConversationId = conversationId;
        mAlertData = alertData;
        mMimeInfo = mimeInfo;
        mDSAppId = dsAppId;
        mRetentionPolicyType = retentionPolicyType;
        mRetentionPolicyValue = retentionPolicyValue;
        mApplicationData = applicationData;
    }
}
