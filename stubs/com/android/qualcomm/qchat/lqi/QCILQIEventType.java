// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.lqi;

/** A link quality indication: the kind of report and its current, aggregated and highest value. */
public class QCILQIEventType {
    /** The engine's code of the report's kind. */
    public int mlqiPayloadType;
    public int mlqiValue;
    public int mlqiValueAggregated;
    public int mlqiValueMax;
}
