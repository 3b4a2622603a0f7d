// Stands in for the OEM's customization interface of the PTT engine; not this project's code.
package com.android.qualcomm.qchat.internal.oemcust.tone;

/** Outcome of a tone action, as the OEM reports it to the engine. */
public enum OEMToneActionStatusType {
    OEMCUST_TONE_ACTION_SUCCESS,
    OEMCUST_TONE_ACTION_FAIL
}
