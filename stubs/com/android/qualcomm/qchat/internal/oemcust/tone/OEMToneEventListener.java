// Stands in for the OEM's customization interface of the PTT engine; not this project's code.
package com.android.qualcomm.qchat.internal.oemcust.tone;

/** The engine's side of the tone player: hears how each tone action ended. */
public interface OEMToneEventListener {
    void handleToneStatus(OEMToneActionStatusType status);
}
