/*
 * Tags each native event as either a message or a call.
 */
package com.qualcomm.yagatta.core.domain.nativetypes;

public enum YFNativeEventType {
    MMSSMS,
    CALL;
}
