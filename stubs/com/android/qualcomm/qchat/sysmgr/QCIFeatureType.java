// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

/** Features that can be enabled in the engine. */
public enum QCIFeatureType {
    QCI_FEATURE_TYPE_QCHAT,
    QCI_FEATURE_TYPE_DATASHARE,
    QCI_FEATURE_TYPE_FFDSESSION
}
