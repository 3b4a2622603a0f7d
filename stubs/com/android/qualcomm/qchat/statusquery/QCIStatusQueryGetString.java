// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.statusquery;

/** The text of a presence state. */
public class QCIStatusQueryGetString {
    public String mStatusQueryString;
}
