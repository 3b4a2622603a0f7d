package com.qualcomm.yagatta.api.lqi;

import com.qualcomm.yagatta.api.common.YPIntent;

/**
 * Defines all the intents for Link quality indicator (LQI)
 * 
 * A receiver registers for the LQI_INTENT action to get the LQI events.
 */
public class YPLQIIntent extends YPIntent
{
       /**
        * Intent string to be filled in the manifest
        */
       public static final String LQI_INTENT = "com.qualcomm.yagatta.intent.LQI_INTENT";

}
