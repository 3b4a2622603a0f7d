package com.qualcomm.yagatta.api.mediashare;

import com.qualcomm.yagatta.api.common.YPIntent;

/**
 * Defines all the intents for mediashare
 * 
 * A receiver registers for the MEDIASHARE_INTENT action to get the mediashare events.
 */
public class YPMediaShareIntent extends YPIntent
{
       /**
        * Intent string to be filled in the manifest
        */
       public static final String MEDIASHARE_INTENT = "com.qualcomm.yagatta.intent.mediashare.MEDIASHARE_INTENT";
       
       /**
        * Intent sent when the unread count is changed
        */
       public static final String UPDATED_UNREAD_COUNT_INTENT = "com.qualcomm.yagatta.intent.mediashare.UPDATED_UNREAD_COUNT_INTENT";

}
