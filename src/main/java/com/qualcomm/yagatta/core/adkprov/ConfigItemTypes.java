package com.qualcomm.yagatta.core.adkprov;

/**
 * Value types of ADK config items; ConfigItem checks a value against its type.
 */
public enum ConfigItemTypes {
    CONFIGITEM_STRING,
    CONFIGITEM_INT,
    CONFIGITEM_LONG,
    CONFIGITEM_BOOL,
    CONFIGITEM_PORT
}
