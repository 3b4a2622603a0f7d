package com.qualcomm.yagatta.core.system.powermanagement;

/**
 * Defines constants used by the Power Manager
 *
 */
public class YFPowerManagerConstants {

    /**
     * Default for Enable Power Saving flag
     */
    public static final boolean ENABLE_POWER_SAVING_MODE_DEFAULT = false;
    
    /**
     * Value indicating that the preferred power level is to be used.
     * This means that power saving levels do not apply. 
     *
     */
    public static final int PREFERRED_POWER_LEVEL = 0;
    
    /**
     * Default power saving level
     */
    public static final int POWER_SAVING_LEVEL_DEFAULT = 1;
    
    /**
     * Minimum power saving level
     */
    public static final int MINIMUM_POWER_SAVING_LEVEL_VALUE = 1;
    
    /**
     * Maximum power saving level
     */
    public static final int MAXIMUM_POWER_SAVING_LEVEL_VALUE = 4;
    
    /**
     * Default dormancy timer value in seconds
     */
    public static final int DORMANCY_TIMER_DEFAULT_SEC = 3600;
    
    /**
     * Battery percentage below which power saving mode is requested
     * when the device is not charging
     */
    public static final int PREFERRED_BATTERY_PERCENT_LOWER_THRESHOLD = 30;
    
    /**
     * Minimum value for dormancy timer
     */
    public static final int MINIMUM_DORMANCY_TIMER_VALUE = 0;
    
    /**
     * Maximum value for dormancy timer
     */
    public static final int MAXIMUM_DORMANCY_TIMER_VALUE = 14400;
    

}
