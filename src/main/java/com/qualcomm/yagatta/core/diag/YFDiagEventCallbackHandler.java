package com.qualcomm.yagatta.core.diag;

/**
 * Receives the engine's diag log events that OSALDiag forwards.
 */
public interface YFDiagEventCallbackHandler {

    /**
     * A diag event of the engine for the app appId, with the item code and its log data.
     */
    public void handleDiagEvent(int appId, long itemCode, byte[] logData);
}
