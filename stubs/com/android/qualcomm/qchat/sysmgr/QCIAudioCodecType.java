// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

/** Vocoders that the engine negotiates for a session. */
public enum QCIAudioCodecType {
    QCI_VOCTYPE_MIN,
    QCI_VOCTYPE_EVRC_HALFRATE,
    QCI_VOCTYPE_EVRC_FULLRATE,
    QCI_VOCTYPE_4GV_NB,
    QCI_VOCTYPE_AMR,
    QCI_VOCTYPE_EVRCB_FULLRATE,
    QCI_VOCTYPE_EVRCWB_FULLRATE,
    QCI_VOCTYPE_LINEAR_PCM,
    QCI_VOCTYPE_AMR_WB,
    QCI_VOCTYPE_EVRC_WB_MINBUNDLE,
    QCI_VOCTYPE_SMV_MODE4,
    QCI_VOCTYPE_MAX
}
