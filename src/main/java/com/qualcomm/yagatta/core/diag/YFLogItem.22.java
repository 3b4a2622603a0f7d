package com.qualcomm.yagatta.core.diag;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionEntity;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMasks;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMode;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Diagnostic log items: each method prints its fields and, when diagnostics
 * are enabled, packs them into a log item.
 */
public class YFLogItem
{
    /**
     * Packing in every method is gated on this being non-null; while it is null the methods only
     * print.
     */
    private YFDiagManager mDiagMgr = null;

	/* Enumeration ID = 6511 */
    public void YPCallRestriction_API_getAllExceptionEntities_v0
	(YPCallRestrictionMode mode
	,boolean				 isExceptionEntityListNull
	,int				     listSize
	,List<YPCallRestrictionEntity>  exceptionEntityList )
    {
        // The catch below takes any exception, so a diagnostic failure never reaches the caller. A
        // throw partway through leaves a partial printout and writes no log item.
        try
        {
            // The banner carries YFClientProperties.version, so each printout shows which client
            // version produced it.
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 
	    
	        YFLog.i("YFLogItem", "Type: YPCallRestriction_API_getAllExceptionEntities_v0");

	        YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode",mode);
	        YFDiagUtil.print_boolean("YFLogItem", "isExceptionEntityListNull",isExceptionEntityListNull);
	        // Both conditions test the same flag. When the list is null, neither listSize nor the
	        // list is printed, even if a non-zero listSize was passed.
	        if ( isExceptionEntityListNull==false )
	            YFDiagUtil.print_int("YFLogItem", "listSize",listSize);
	        if ( isExceptionEntityListNull==false )
	            YFDiagUtil.print_List_YPCallRestrictionEntity("YFLogItem", "exceptionEntityList",exceptionEntityList);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
	        
            // Pack only when the diagnostics provisioning flag is set and the diag status allows it
            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
	        {
	            // Every item starts with this version int, 0 here, ahead of the fields. The fields
	            // then follow in parameter order, which the reader of this enumeration ID relies
	            // on.
	            int msgVersion = 0;
	            // A fresh buffer per call, so no bytes carry over from one item into the next.
	            ByteArrayOutputStream out= new ByteArrayOutputStream();
	            YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", out,mode);
                YFDiagUtil.pack_boolean("YFLogItem", out,isExceptionEntityListNull);
                // Fields skipped here are left out of the buffer entirely, not written as
                // placeholders, so a reader of item 6511 must test the packed boolean before
                // expecting listSize and the list. Keep this condition identical to the print
                // condition above.
                if ( isExceptionEntityListNull==false )
                    YFDiagUtil.pack_int("YFLogItem", out,listSize);
                if ( isExceptionEntityListNull==false )
                    YFDiagUtil.pack_List_YPCallRestrictionEntity("YFLogItem", out,exceptionEntityList);

	            // The first argument is the same number as the Enumeration ID above the method;
	            // keep both in step when copying a method.
	            mDiagMgr.writeLogItem(6511, 4, out);
	        }
        }
        catch(Exception e)
        {
            // getMessage() may return null, which string concatenation renders as "null"; the
            // stack trace follows either way.
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Enumeration ID = 6512 */
    public void YPCallRestriction_API_getAllExceptionEntities_Result_v0
	(int				  returnStatus
	,boolean				 isExceptionEntityListNull
	,int				     listSize
	,List<YPCallRestrictionEntity>  exceptionEntityList 
	)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 

            YFLog.i("YFLogItem", "Type: YPCallRestriction_API_getAllExceptionEntities_Result_v0");

            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",returnStatus);
            YFDiagUtil.print_boolean("YFLogItem", "isExceptionEntityListNull",isExceptionEntityListNull);
            // listSize and the list print only for a zero returnStatus with a non-null list; other
            // statuses show just the status and the boolean.
            if ((( returnStatus==0 )) && ( isExceptionEntityListNull==false )) 
                YFDiagUtil.print_int("YFLogItem", "listSize",listSize);
            if ((( returnStatus==0 )) && ( isExceptionEntityListNull==false )) 
                YFDiagUtil.print_List_YPCallRestrictionEntity("YFLogItem", "exceptionEntityList",exceptionEntityList);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // The null test on mDiagMgr comes before getYPDiagStatus(), so short-circuit
            // evaluation avoids a NullPointerException. While mDiagMgr is null, nothing is packed
            // and only the printout is produced.
            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
            {
                int msgVersion = 0;
                ByteArrayOutputStream out= new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                YFDiagUtil.pack_int("YFLogItem", out,returnStatus);
                YFDiagUtil.pack_boolean("YFLogItem", out,isExceptionEntityListNull);
                // listSize and the list are packed only when returnStatus is 0 and the list is
                // non-null. On any other status the item ends after the boolean, so the decoder
                // has to check both values it has already read.
                if ((( returnStatus==0 )) && ( isExceptionEntityListNull==false )) 
                    YFDiagUtil.pack_int("YFLogItem", out,listSize);
                if ((( returnStatus==0 )) && ( isExceptionEntityListNull==false )) 
                    YFDiagUtil.pack_List_YPCallRestrictionEntity("YFLogItem", out,exceptionEntityList);

                mDiagMgr.writeLogItem(6512, 4, out);
            }
        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Enumeration ID = 6513 */
    public void YPCallRestriction_API_addExceptionEntities_v0
	(YPCallRestrictionMode mode
	,boolean				 isExceptionEntityListNull
	,int				     listSize
	,List<YPCallRestrictionEntity>  exceptionEntityList )
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 
	    
	        YFLog.i("YFLogItem", "Type: YPCallRestriction_API_addExceptionEntities_v0");

	        YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode",mode);
	        YFDiagUtil.print_boolean("YFLogItem", "isExceptionEntityListNull",isExceptionEntityListNull);
	        if ( isExceptionEntityListNull==false )
	            YFDiagUtil.print_int("YFLogItem", "listSize",listSize);
	        if ( isExceptionEntityListNull==false )
	            YFDiagUtil.print_List_YPCallRestrictionEntity("YFLogItem", "exceptionEntityList",exceptionEntityList);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
	        
            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
	        {
	            int msgVersion = 0;
	            ByteArrayOutputStream out= new ByteArrayOutputStream();
	            YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", out,mode);
                YFDiagUtil.pack_boolean("YFLogItem", out,isExceptionEntityListNull);
                if ( isExceptionEntityListNull==false )
                    YFDiagUtil.pack_int("YFLogItem", out,listSize);
                if ( isExceptionEntityListNull==false )
                    YFDiagUtil.pack_List_YPCallRestrictionEntity("YFLogItem", out,exceptionEntityList);

	            mDiagMgr.writeLogItem(6513, 4, out);
	        }
        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Enumeration ID = 6514 */
    public void YPCallRestriction_API_addExceptionEntities_Result_v0
	(int				  returnStatus
	)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 

            YFLog.i("YFLogItem", "Type: YPCallRestriction_API_addExceptionEntities_Result_v0");

            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",returnStatus);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
            {
                int msgVersion = 0;
                ByteArrayOutputStream out= new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                // Only the status is packed for this result; no other field follows the version.
                YFDiagUtil.pack_int("YFLogItem", out,returnStatus);

                mDiagMgr.writeLogItem(6514, 4, out);
            }
        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Enumeration ID = 6515 */
    public void YPCallRestriction_API_getUserExceptions_v0
	(YPCallRestrictionMode mode
	,YPAddress address
	,YPCallRestrictionMasks masks )
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 
	    
	        YFLog.i("YFLogItem", "Type: YPCallRestriction_API_getUserExceptions_v0");

	        YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode",mode);
	        YFDiagUtil.print_YPAddress("YFLogItem", "address",address);
	        YFDiagUtil.print_YPCallRestrictionMasks("YFLogItem", "masks",masks);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
	        
            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
	        {
	            int msgVersion = 0;
	            ByteArrayOutputStream out= new ByteArrayOutputStream();
	            YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", out,mode);
                YFDiagUtil.pack_YPAddress("YFLogItem", out,address);
                YFDiagUtil.pack_YPCallRestrictionMasks("YFLogItem", out,masks);

	            mDiagMgr.writeLogItem(6515, 4, out);
	        }
        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Enumeration ID = 6516 */
    public void YPCallRestriction_API_getUserExceptions_Result_v0
	(int				  returnStatus
	,YPCallRestrictionMasks masks  
	)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 

            YFLog.i("YFLogItem", "Type: YPCallRestriction_API_getUserExceptions_Result_v0");

            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",returnStatus);
            // When returnStatus is non-zero the masks argument is never passed to
            // print_YPCallRestrictionMasks, so its value then does not matter.
            if (( returnStatus==0 )) 
                YFDiagUtil.print_YPCallRestrictionMasks("YFLogItem", "masks",masks);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
            {
                int msgVersion = 0;
                ByteArrayOutputStream out= new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                YFDiagUtil.pack_int("YFLogItem", out,returnStatus);
                // On a non-zero returnStatus the masks are left out, and the item holds only the
                // version and the status.
                if (( returnStatus==0 )) 
                    YFDiagUtil.pack_YPCallRestrictionMasks("YFLogItem", out,masks);

                mDiagMgr.writeLogItem(6516, 4, out);
            }
        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Enumeration ID = 6517 */
    public void HTTP_DISCOVER_FRIENDS_APPS_REQUEST_v0
	(int				  requestType
	,String				  requestURL
	,int				  headerCount
	,HashMap<String,String>				  headers
	,String				  requestBody 
	)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 
	    
	        YFLog.i("YFLogItem", "Type: HTTP_DISCOVER_FRIENDS_APPS_REQUEST_v0");

	        YFDiagUtil.print_int("YFLogItem", "requestType",requestType);
	        YFDiagUtil.print_String("YFLogItem", "requestURL",requestURL);
	        YFDiagUtil.print_int("YFLogItem", "headerCount",headerCount);
	        YFDiagUtil.print_HashMap("YFLogItem", "headers",headers);
	        YFDiagUtil.print_String("YFLogItem", "requestBody",requestBody);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
	        
            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
	        {
	            int msgVersion = 0;
	            ByteArrayOutputStream out= new ByteArrayOutputStream();
	            YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                YFDiagUtil.pack_int("YFLogItem", out,requestType);
                YFDiagUtil.pack_String("YFLogItem", out,requestURL);
                // headerCount is packed as passed, not computed from headers.size(), so the two
                // can disagree if the caller passes a different count.
                YFDiagUtil.pack_int("YFLogItem", out,headerCount);
                YFDiagUtil.pack_HashMap("YFLogItem", out,headers);
                YFDiagUtil.pack_String("YFLogItem", out,requestBody);

	            mDiagMgr.writeLogItem(6517, 4, out);
	        }
        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Printed only; no log item is packed */
    public void HTTP_DISCOVER_FRIENDS_APPS_RESPONSE_v0_NoDiag
	(int				  responseCode
	,String				  responseBody 
	)
    {
        // Only the print half exists here, with no ADKProv check and no writeLogItem, so the
        // response body never reaches the diag stream whatever the provisioning flag says.
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 

            YFLog.i("YFLogItem", "Type: HTTP_DISCOVER_FRIENDS_APPS_RESPONSE_v0");

            YFDiagUtil.print_int("YFLogItem", "responseCode",responseCode);
            YFDiagUtil.print_String("YFLogItem", "responseBody",responseBody);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Enumeration ID = 6519 */
    public void HTTP_DISCOVER_PEERS_REQUEST_v0
	(int				  requestType
	,String				  requestURL
	,int				  headerCount
	,HashMap<String,String>				  headers
	,String				  requestBody 
	)
    {
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 
	    
	        YFLog.i("YFLogItem", "Type: HTTP_DISCOVER_PEERS_REQUEST_v0");

	        YFDiagUtil.print_int("YFLogItem", "requestType",requestType);
	        YFDiagUtil.print_String("YFLogItem", "requestURL",requestURL);
	        YFDiagUtil.print_int("YFLogItem", "headerCount",headerCount);
	        YFDiagUtil.print_HashMap("YFLogItem", "headers",headers);
	        YFDiagUtil.print_String("YFLogItem", "requestBody",requestBody);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
	        
            if(ADKProv.getProvBoolean("3061")==true && mDiagMgr!=null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)
	        {
	            int msgVersion = 0;
	            ByteArrayOutputStream out= new ByteArrayOutputStream();
	            YFDiagUtil.pack_int("YFLogItem", out, msgVersion);

                YFDiagUtil.pack_int("YFLogItem", out,requestType);
                YFDiagUtil.pack_String("YFLogItem", out,requestURL);
                // As in the friends-apps request, headerCount is taken from the caller, not from
                // the map.
                YFDiagUtil.pack_int("YFLogItem", out,headerCount);
                YFDiagUtil.pack_HashMap("YFLogItem", out,headers);
                YFDiagUtil.pack_String("YFLogItem", out,requestBody);

	            mDiagMgr.writeLogItem(6519, 4, out);
	        }
        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
    /* Printed only; no log item is packed */
    public void HTTP_DISCOVER_PEERS_RESPONSE_v0_NoDiag
	(int				  responseCode
	,String				  responseBody 
	)
    {
        // Same print-only shape as the friends-apps response; nothing is packed.
        try
        {
            YFLog.i("YFLogItem", "----------------------------" +YFClientProperties.version+" Message ----------------------------"); 

            YFLog.i("YFLogItem", "Type: HTTP_DISCOVER_PEERS_RESPONSE_v0");

            YFDiagUtil.print_int("YFLogItem", "responseCode",responseCode);
            YFDiagUtil.print_String("YFLogItem", "responseBody",responseBody);

            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

        }
        catch(Exception e)
        {
            YFLog.e("YFLogItem", "Exception in Diag: " +e.getMessage()); 
            e.printStackTrace();
        }
    }
	
}
