package com.qualcomm.qchat.diag;

/** DIAG message ID */
public class YPDiagEvent
{
   /**
    * Event IDs are EVENT_BASE plus an offset: 1501 is socket error and 1502 is initialization
    * started.
    */
   private static final int EVENT_BASE = 1500;

   public static final int EVENT_SOCKET_ERROR = EVENT_BASE+1;

   public static final int EVENT_SERVICE_INITIALIZATION_STARTED = EVENT_BASE+2;

   /** <i>SOCKET_ERROR event</i>
    YPI sends the socket connection data for the socket errors that happens
    at the any time of log streaming*/
   public static final String KEY_SOCKET_ERROR = "socket_error";
}
