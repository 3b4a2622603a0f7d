package com.zallalio.customization;

/**
 * YPMediaConcurrencyError is responsible for errors in YPMediaConcurrencyMgr
 */

public class YPMediaConcurrencyError {

   /**
    * Requested operation is successful return code
    */
   public static final int SUCCESS = 0;

   /**
    * This is 0 + 0x3E9 = 1001, below the 9000-based codes, so it cannot equal any of them.
    */
   public static final int FAILURE = (SUCCESS+0x3E9);

   /**
    * Base from which all Media concurrency error codes
    * offset.
    */
   public static final int ERROR_BASE = 9000;

   /**
    * Media concurrency operation is requested without successfully
    * initializing the client
    */
   public static final int NOT_INITIALIZED = ERROR_BASE+1;

   /**
    * One or more arguments passed to the API are invalid
    */
   public static final int INVALID_PARAM = ERROR_BASE+2;

   /**
    * Cannot allocate memory for completing the call
    */
   public static final int NO_MEMORY = ERROR_BASE+3;

   /**
    * Requested operation is not permitted in the current state
    */
   public static final int BAD_STATE = ERROR_BASE+4;

   /**
    * Requested operation is not supported
    */
   public static final int NOT_SUPPORTED = ERROR_BASE+5;

   /**
    * We received ack but no final
    */
   public static final int TIMEOUT = ERROR_BASE+6;

}
