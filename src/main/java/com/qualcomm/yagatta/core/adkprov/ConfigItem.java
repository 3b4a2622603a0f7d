package com.qualcomm.yagatta.core.adkprov;

/**
 * One ADK config item: its id, internal name, type, allowed range and default value, and the
 * value that provisioning set. The current value is the processed value once one is set, else
 * the default.
 */
public class ConfigItem {

    private final String mConfigItemId;
    private final String mConfigItemName;
    private final ConfigItemTypes mType;
    private final boolean mCheckRange;
    private final long mMinValue;
    private final long mMaxValue;
    private final String mDefaultValue;
    private String mProcessedValue = null;

    /**
     * An item whose numeric value must lie in [minValue, maxValue]. The range applies to INT,
     * LONG and PORT items only.
     */
    public ConfigItem(String configItemId, String configItemName, ConfigItemTypes type,
            long minValue, long maxValue, String defaultValue) {
        mConfigItemId = configItemId;
        mConfigItemName = configItemName;
        mType = type;
        mCheckRange = true;
        mMinValue = minValue;
        mMaxValue = maxValue;
        mDefaultValue = defaultValue;
    }

    /**
     * An item with no range: only its type is checked when checkRange is false.
     */
    public ConfigItem(String configItemId, String configItemName, ConfigItemTypes type,
            boolean checkRange, String defaultValue) {
        mConfigItemId = configItemId;
        mConfigItemName = configItemName;
        mType = type;
        mCheckRange = checkRange;
        mMinValue = 0;
        mMaxValue = 0;
        mDefaultValue = defaultValue;
    }

    public String getConfigItemId() {
        return mConfigItemId;
    }

    public String getConfigItemName() {
        return mConfigItemName;
    }

    public ConfigItemTypes getType() {
        return mType;
    }

    public String getDefaultValue() {
        return mDefaultValue;
    }

    public String getCurrentValue() {
        return (mProcessedValue != null) ? mProcessedValue : mDefaultValue;
    }

    public void setProcessedValue(String value) {
        mProcessedValue = value;
    }

    /**
     * A null value is never valid. BOOL takes "true" or "false" in any case; INT, LONG and PORT
     * take a decimal number, within the range when the item has one; STRING takes any text.
     */
    public boolean isValid(String value) {
        if (value == null) {
            return false;
        }
        String trimmed = value.trim();
        try {
            switch (mType) {
                case CONFIGITEM_BOOL:
                    return trimmed.equalsIgnoreCase("true") || trimmed.equalsIgnoreCase("false");
                case CONFIGITEM_INT:
                    return isInRange(Integer.parseInt(trimmed));
                case CONFIGITEM_LONG:
                case CONFIGITEM_PORT:
                    return isInRange(Long.parseLong(trimmed));
                case CONFIGITEM_STRING:
                default:
                    return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean isInRange(long number) {
        return !mCheckRange || (number >= mMinValue && number <= mMaxValue);
    }

    @Override
    public String toString() {
        return mConfigItemName + "=" + getCurrentValue();
    }
}
