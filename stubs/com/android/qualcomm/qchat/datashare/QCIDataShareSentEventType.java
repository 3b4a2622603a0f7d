// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.datashare;

/** A message has been sent; historyID is its id in the engine's history. */
public class QCIDataShareSentEventType {
    public long nSessionId;
    public QCIDataShareEvent.HistoryId historyID;
}
