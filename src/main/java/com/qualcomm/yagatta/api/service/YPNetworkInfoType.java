package com.qualcomm.yagatta.api.service;

/**
 * Defines all the possible parameters returned by getNetworkInfo() API.
 */
public class YPNetworkInfoType {

  /** Indicates connectivity is over wireless WAN. */
  public static final String WWAN = "WWAN";
  /** Indicates connectivity is over wireless LAN. */
  public static final String WLAN = "WLAN";
  /** Indicates no connectivity. */
  public static final String INVALID = "INVALID";
}
