package com.qualcomm.yagatta.api.service;

/**
 * Defines all the possible values returned by getCurrentNetworkType() API.
 * The possible values for the network types are given below:
 * <br><br>
 * NETWORK_TYPE_UNKNOWN: Network type is unknown
 * <br>
 * NETWORK_TYPE_HOME: Network type is home
 * <br>
 * NETWORK_TYPE_VISITOR_INTERNAL: Network type is visited internal, i.e., the device is in visited
 * network and the visited network is in the call restriction database. No cost indication at this
 * time
 * <br>
 * NETWORK_TYPE_VISITOR_AFFILIATE_INTERNAL: Network type is affiliate internal, i.e., the device is
 * in an affiliated network of the registeredDomain.
 * <br>
 * NETWORK_TYPE_VISITOR_EXTERNAL: Network type is visited external, i.e., the device is in visited
 * network and the visited network is not in the call restriction database.
 * <br>
 * NETWORK_TYPE_VISITOR_AFFILIATE_EXTERNAL: Network type is affiliate external, i.e., the device is
 * in an affiliated network that is not specified in the call restriction information.
 */
public class YPNetworkType {

  /**
   * Indicating that the network roaming feature is not supported (Example: Wi-Fi)
   */
  public static final int NETWORK_TYPE_FEATURE_NOTSUPPORTED  = 0;
  /**
   * Indicating that the network type is unknown. It may be temporary situation.
   */
  public static final int NETWORK_TYPE_UNKNOWN               = 1;
  /**
   * Indicating that the network type is home
   */
  public static final int NETWORK_TYPE_HOME                  = 2;
  /**
   * Indicating that the network type is visited internal, i.e., the device is in the visited network
   * and the visited network is in the call restriction database. No cost indication at this time.
   */
  public static final int NETWORK_TYPE_VISITOR_INTERNAL      = 3;
  /**
   * Indicating that the network type is affiliate internal, i.e., the device is in an affiliated
   * network of the registeredDomain.
   */
  public static final int NETWORK_TYPE_VISITOR_AFFILIATE_INTERNAL  = 4;
  /**
   * Indicating that the network type is visited external, i.e., the device is in the visited network
   * and the visited network is not in the call restriction database.
   */
  public static final int NETWORK_TYPE_VISITOR_EXTERNAL      = 5;
  /**
   * Indicating that the network type is affiliate external, i.e., the device is in an affiliated
   * network that is not specified in the call restriction info
   */
  public static final int NETWORK_TYPE_VISITOR_AFFILIATE_EXTERNAL  = 6;
}
