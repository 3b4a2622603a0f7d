package com.qualcomm.yagatta.api.common;

/**
 * Whether a contact is a single user or a group.
 */
public enum YPContactType {
    YP_CONTACT_TYPE_DIRECT,
    YP_CONTACT_TYPE_GROUP
}
