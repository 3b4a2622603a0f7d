// Stands in for the OEM's customization interface of the PTT engine; not this project's code.
package com.android.qualcomm.qchat.internal.oemcust;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.internal.oemcust.mediaconcurrency.AudioResourceType;
import com.android.qualcomm.qchat.internal.oemcust.mediaconcurrency.QCIMediaConcurrency;
import com.android.qualcomm.qchat.internal.oemcust.tone.ITone;
import com.android.qualcomm.qchat.internal.oemcust.tone.OEMToneActionType;
import com.android.qualcomm.qchat.internal.oemcust.tone.OEMToneActionStatusType;
import com.android.qualcomm.qchat.internal.oemcust.tone.OEMToneEventListener;

/**
 * The engine's end of the OEM customization: it keeps the OEM's media concurrency and tone player
 * that are registered with it and the vocoder state that the OEM reports, asks the media
 * concurrency for audio streams and the tone player for tones, and hears how each tone ended.
 */
public final class OEMMediaConc implements OEMToneEventListener {
    private static final String TAG = "OEMMediaConc";
    private static final OEMMediaConc sInstance = new OEMMediaConc();

    private QCIMediaConcurrency mMediaConcurrency;
    private ITone mTone;
    private boolean mVocoderAvailable = true;
    private boolean mVocoderMuted;

    private OEMMediaConc() {
    }

    public static OEMMediaConc getInstance() {
        return sInstance;
    }

    /** Joins the OEM's media concurrency to the engine. */
    public synchronized void registerMediaConcurrency(QCIMediaConcurrency mediaConcurrency) {
        mMediaConcurrency = mediaConcurrency;
    }

    /** Joins the OEM's tone player to the engine; returns the listener that the player reports to. */
    public synchronized OEMToneEventListener registerTone(ITone tone) {
        mTone = tone;
        return this;
    }

    /** 1 when the vocoder is free for the engine, 0 while a voice call holds it. */
    public synchronized void setVocoderState(byte state) {
        mVocoderAvailable = state != 0;
        QAALLog.i(TAG, "vocoder available: " + mVocoderAvailable);
    }

    public synchronized void setVocoderMute() {
        mVocoderMuted = true;
        QAALLog.i(TAG, "vocoder muted");
    }

    public synchronized void setVocoderUnMute() {
        mVocoderMuted = false;
        QAALLog.i(TAG, "vocoder unmuted");
    }

    /** Asks for an audio stream; refused while the vocoder is held by a voice call. */
    public synchronized int activateStream(AudioResourceType arType) {
        if (mMediaConcurrency == null || !mVocoderAvailable) {
            return QCIErrorType.QCI_FAILED.ordinal();
        }
        return mMediaConcurrency.activateQChatStream(arType);
    }

    public synchronized int deactivateStream(AudioResourceType arType) {
        if (mMediaConcurrency == null) {
            return QCIErrorType.QCI_FAILED.ordinal();
        }
        return mMediaConcurrency.deactivateQChatStream(arType);
    }

    /** Asks the tone player for a tone; false when none is registered. */
    public synchronized boolean playTone(OEMToneActionType action) {
        if (mTone == null) {
            return false;
        }
        mTone.processPICAction(action);
        return true;
    }

    @Override
    public void handleToneStatus(OEMToneActionStatusType status) {
        QAALLog.i(TAG, "tone ended with " + status + (mVocoderMuted ? " (vocoder muted)" : ""));
    }
}
