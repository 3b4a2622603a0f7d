// Stands in for the OEM's customization interface of the PTT engine; not this project's code.
package com.android.qualcomm.qchat.internal.oemcust.mediaconcurrency;

/** The OEM's media concurrency: the engine asks it for an audio stream and gives it back. */
public interface QCIMediaConcurrency {

    /** Returns the ordinal of a QCIErrorType. */
    int activateQChatStream(AudioResourceType arType);

    /** Returns the ordinal of a QCIErrorType. */
    int deactivateQChatStream(AudioResourceType arType);
}
