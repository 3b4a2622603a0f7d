package com.qualcomm.qchat.diag;

/** DIAG error codes */
public class YPDiagError
{

   /**
    * DIAG errors are ERROR_BASE plus an offset, giving 11001 and 11002.
    */
   public static final int ERROR_BASE = 11000;

   /** Socket could not be opened */
   public static final int SOCKET_OPEN_ERROR = ERROR_BASE+1;

   public static final int SOCKET_WOULD_BLOCK_ERROR = ERROR_BASE+2;

}
