/*
 * Declares, as a YPIntent subclass, the action string used for DIAG event intents.
 */
package com.qualcomm.qchat.diag;

import com.qualcomm.yagatta.api.common.YPIntent;

public class YPDiagIntent extends YPIntent{


  /** 
   * <i>Broadcasts YPI related DIAG event</i> 
   */
  public static final String DIAG_INTENT = 
    "com.qualcomm.yagatta.intent.diag.DIAG_INTENT";
  
}
