package com.qualcomm.yagatta.api.service;

import com.qualcomm.yagatta.api.common.YPIntent;

/**
 * This class defines all the PTT Service Intents that can be broadcasted by the SDK to the outside world.
 */
public class YPServiceIntent extends YPIntent {

	/** 
	 * Service status intent that we broadcast to the outside world when a service event is received.
	 * <br>
	 * Example: service up, service down, etc
	 * @hide
	 */
	public static final String SERVICE_STATUS_INTENT = "com.qualcomm.yagatta.intent.service.SERVICE_STATUS_INTENT";

	/** 
	 * Register status intent that we broadcast to the outside world when an App Register completion
	 * event is received.
	 * <br>
	 * 
	 * Not used, deprecated.
	 * <br>
	 * @hide
	 * @deprecated Use the ACCOUNT_SETUP_STATUS_INTENT instead
	 */
	@Deprecated
  public static final String REGISTER_STATUS_INTENT = "com.qualcomm.yagatta.intent.service.REGISTER_STATUS_INTENT";
	
	/** 
	 * Account setup status intent that is broadcasted to the outside world when an account setup completion
	 * event is received.
	 * <br>
	 * This is an intent that can be received on a Broadcast Receiver that implements 
	 * the YPBroadcastReceiver interface
	 * <br>
	 * This is the broadcast action, to get the actual result
	 * codes {@link YPServiceEvent#EVENT_APN_INITIALIZATION_FAILURE}, 
	 * {@link YPServiceEvent#EVENT_ACCOUNT_SETUP_SUCCESS},
	 * {@link YPServiceEvent#EVENT_ACCOUNT_SETUP_FAILURE}
	 * needs to be looked out.
 	 */
	
	public static final String ACCOUNT_SETUP_STATUS_INTENT = "com.qualcomm.yagatta.intent.service.ACCOUNT_SETUP_STATUS_INTENT";
		
	
	/** 
	 * Enable feature status intent that is broadcasted to the outside world if the application
	 * is not using a IYPServiceListener for enableFeature API callbacks. 
	 * <br>
	 * This is an intent that can be received on a Broadcast Receiver that implements 
	 * the YPBroadcastReceiver interface
	 * <br>
	 * This is the broadcast action, to get the actual result
	 * codes {@link YPServiceEvent#ENABLE_FEATURE_COMPLETE}, 
	 * {@link YPServiceEvent#ENABLE_FEATURE_FAILURE},
	 * {@link YPServiceEvent#ENABLE_FEATURE_CONTINUE}
	 * needs to be looked out.
 	 */
	
	public static final String ENABLE_FEATURE_STATUS_INTENT = "com.qualcomm.yagatta.intent.service.ENABLE_FEATURE_STATUS_INTENT";

	
}
