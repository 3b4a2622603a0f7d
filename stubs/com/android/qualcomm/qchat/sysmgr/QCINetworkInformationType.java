// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

/** The kind of network that the service runs on. */
public enum QCINetworkInformationType {
    QCI_NET_MODE_MIN,
    QCI_NET_MODE_CDMA2000,
    QCI_NET_MODE_HDR,
    QCI_NET_MODE_LTE,
    QCI_NET_MODE_WIFI,
    QCI_NET_MODE_WLAN
}
