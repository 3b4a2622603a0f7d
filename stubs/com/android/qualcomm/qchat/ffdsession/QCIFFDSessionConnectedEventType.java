// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.ffdsession;

import com.android.qualcomm.qchat.sysmgr.QCIAudioCodecType;

/** A full-duplex session is connected with the vocoder mVocType. */
public class QCIFFDSessionConnectedEventType {
    public long mSessionId;
    public QCIAudioCodecType mVocType;
}
