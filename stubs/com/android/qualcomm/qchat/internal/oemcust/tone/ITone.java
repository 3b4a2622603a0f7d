// Stands in for the OEM's customization interface of the PTT engine; not this project's code.
package com.android.qualcomm.qchat.internal.oemcust.tone;

/** The OEM's tone player, which the engine drives. */
public interface ITone {

    void init(OEMToneEventListener listener);

    void processPICAction(OEMToneActionType action);

    void cancelPICAction();
}
