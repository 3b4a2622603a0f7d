package com.qualcomm.yagatta.api.instantcall;

import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;

/**
 * Instant call interface: start, answer, decline and end a full duplex call.
 */
interface IYPInstantCall {
    int startCall(in YPTarget target, out YPParcelableLong callId);

    int answerCall(long callId);

    int declineCall(long callId);

    int endCall(long callId);
}
