package com.qualcomm.yagatta.api.service;

/**
 * Defines all the errors that can occur for the PTT Service.
 * 
 *  All the errors for the PTT Services are asynchronously received in the callback method
 *  {@link IYPServiceListener#requestFailed(com.qualcomm.jibe.YPError.api.common.YPRequest, int, int, String)}
 *  
 *  Other errors:
 *  {@link YPServiceError#APP_NOT_AUTHORIZED}: 
 *  {@link YPServiceError#ALLOWED_NETWORK_INTERFACES_NOT_AVAILABLE} 
 */
public class YPServiceError {
	/**
	 * Base for all the PTT Service errors 
	 */
  public static final int ERROR_BASE = 2000;

	/**
	 * This error occurs when the registration with the PTT Service failed as the application is
	 *  not authorized for the PTT Service.
	 *  <br><br>
	 *  A major reason for this error to occur is that the service config xml is not set with
	 *  the PTT Service configs. Refer the chapter {@link com.qualcomm.jibe.YPError.api.common.YPOemParams.ConfigXML} 
	 *  for more information on how to set this configs.
	 */
  public static final int APP_NOT_AUTHORIZED                 = 2001;
  
	/**
	 * This sits between 2001 and 2004. The value 2003 is not assigned in this class.
	 */
	public static final int ACCOUNT_CREATION_FAILED = 2002;
	/**
	 * This error occurs when the registration with the PTT Service failed because the application is
	 * already registered with the PTT Service.
	 *  <br><br>
	 *  General reason why this error occurs would be because one more apps are  trying to use the same database. 
	 *  
	 */
  public static final int ACCOUNT_ALREADY_SETUP           = 2004;
  /**
   * This shares 2004 with ACCOUNT_ALREADY_SETUP, so a received code cannot tell the two apart.
   * Using both as case labels in one switch will not compile.
   */
  @Deprecated
  public static final int APP_ALREADY_REGISTERED          = 2004;
  
  /**
   * This error occurs when an invalid pin is sent.
   */
  public static final int INVALID_PIN                     = 2005;
  
  /**
   * This Error occurs when an expired pin is sent.
   */
  public static final int EXPIRED_PIN                     = 2006;
    
  /**
   * This error occurs when one or more mandatory configs required by PTT Service are missing.
   */
  public static final int MANDATORY_CONFIG_MISSING               = 2007;
  
    /**
	 * This error occurs when the SDK initialization was called with reservation flag set as true, but
	 * there is no network available that is provided while intializing the SDK.
	 */
  public static final int ALLOWED_NETWORK_INTERFACES_NOT_AVAILABLE = 2008;
  
  /**
   * This error occurs when th GAL assist account db has entry for the current account
   * or if the auth plugin failed to return list of realms for a gal assist user.
   */
  public static final int ACCOUNT_NOT_FOUND = 2009;
  
  /**
   * This error occurs when hotsim swap is detected
   */
  public static final int HOT_SIM_SWAP_DETECTED = 2010;
/**
 * This error occurs when a request initiated by a caller is aborted by the caller
 */
  public static final int CALLER_INITIATED = 2011;

  /**
   * This error occurs when a http retryable error is encountered like 503 or connection failure
   */
  public static final int HTTP_TEMPORARY_FAILURE = 2012;

  /**
   * This error occurs when a non-retryable http error is encountered
   */
  public static final int HTTP_PERMANENT_FAILURE = 2013;

  /**
   * This error occurs when user is unknown
   */
  public static final int USER_UNKNOWN = 2014;

  /**
   * This error occurs when hterequest fails because account is revoked
   */
  public static final int SERVICE_REVOKED = 2015;

  /**
   * This error occurs for unknown error
   */
  public static final int UNKNOWN_ERROR = 2016;

  /**
   * This error occurs when modem subsystem is down
   */
  public static final int MODEM_SUBSYSTEM_DOWN = 2017;
  
  /**
   * This error occurs when modem subsystem is up
   */
  public static final int MODEM_SUBSYSTEM_UP = 2018;

  /**
   * This error occurs when the PIN cannot be parsed
   */
  public static final int PIN_PARSING_ERROR = 2019;  
  /**
   * This has the same value as HTTP_TEMPORARY_FAILURE (2012), so checks against either name match
   * the same code.
   */
  @Deprecated
  public static final int HTTP_TRANSIENT_FAILURE = 2012;

  /**
   * This has the same value as HTTP_PERMANENT_FAILURE (2013). The two codes that follow, 1021 and
   * 1020, lie outside the ERROR_BASE 2000 range.
   */
  @Deprecated
  public static final int HTTP_FATAL_FAILURE = 2013;

  /**
	 * This is a LCS defined error, that occurs when a SDK function_accessed is invoked but the service
	 * is not running.
	 *<br><br>
	 * For example, if any of the PTT functinoality is accessed (such as Call, Chatrooms etc), when
	 * the SDK is not yet fully loaded.   
	 */
  public static final int SERVICE_NOT_INITIALIZED = 1020 + 1;
  
  //LCS defined errors
  
  /**
	 * This is a LCS defined error, that occurs when a SDK function_accessed is invoked but the action is
	 * not allowed.
	 *<br><br>
	 * For example, if any of the PTT functionality is accessed (such as Call, Chatrooms etc), when
	 * the user is not logged in
	 */
  public static final int NOT_ALLOWED = 1020;
  
  
}
