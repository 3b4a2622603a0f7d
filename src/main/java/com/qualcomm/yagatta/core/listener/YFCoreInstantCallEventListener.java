package com.qualcomm.yagatta.core.listener;

import com.android.qualcomm.qchat.lqi.QCILQIEventType;
import com.qualcomm.yagatta.api.common.YPAudioCodecType;
import com.qualcomm.yagatta.core.common.YFCoreAddress;

/**
 * Core listener of the engine's instant (full duplex) call events, given to OSALFFDSession.init.
 */
public interface YFCoreInstantCallEventListener {

    /** An outgoing call has been initiated. */
    public void callInitiated(long sessionId);

    /** A call is connected with the given codec. */
    public void callConnected(long sessionId, YPAudioCodecType codecType);

    /** A call for the app appId was received from caller. */
    public void callReceived(long sessionId, int appId, byte[] convId, YFCoreAddress caller,
            long time, YPAudioCodecType codecType);

    /** The peer accepted the call. */
    public void callAccepted(long sessionId);

    /** The call failed for the given reason (a YPError code). */
    public void callFailed(long sessionId, int reason);

    /** The call ended. */
    public void callEnded(long sessionId);

    /** A call for the app appId from caller was missed for the given reason. */
    public void callMissed(long sessionId, int appId, byte[] convId, YFCoreAddress caller,
            long time, int reason);

    /** Link quality indication of the call. */
    public void receivedLQIEvent(QCILQIEventType lqiEvent);
}
