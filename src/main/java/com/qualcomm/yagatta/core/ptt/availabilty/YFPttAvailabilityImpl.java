/*
 * Serves client apps' PTT availability requests over a Binder stub. Each public call validates its
 * arguments, resolves the calling package and rejects it with 1003 when it has no app id, then
 * passes the work to YFPttAvailabilityManager. The peer, group and reply calls also require a
 * connected service. Any YFException raised along the way becomes its error code, so these calls
 * report failure as an int (0 on success) rather than throwing it. Every manager, ownership and
 * service lookup goes through a protected method, so a subclass can replace it, and each call
 * writes a start entry and a result entry to the diagnostic log.
 */
package com.qualcomm.yagatta.core.ptt.availabilty;

import android.os.Bundle;
import android.os.RemoteException;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.ptt.availability.IYPPttAvailability;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFConversationManager;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the IYPPttAvailability Interface
 * 
 */
public class YFPttAvailabilityImpl extends IYPPttAvailability.Stub
{
    private static final String TAG = "YFPttAvailabilityImpl";

    /**
     * Upper bound on addresses in a silent queryPeerStatus; a target with 101 addresses is
     * rejected with 1016, while one with 100 passes.
     */
    private static final int MAX_POD_GROUP_SIZE = 100;
    /**
     * Upper bound on conversation ids per queryGroupStatus call; 21 ids give 1016.
     */
    private static final int MAX_POD_CONVID_SIZE = 20;    

    /**
     * Diagnostic logger singleton, fetched once in the constructor and used for the start and
     * result entries of every API call.
     */
    private YFLogItem mYFLogItems = null;

    private YFPttAvailabilityManager mPttAvailabilityManager;

    public YFPttAvailabilityImpl()
    {
        // This overridable getter is called from the constructor, so a subclass override runs
        // before that subclass's own field initialisers have run.
        mPttAvailabilityManager = getPttAvailabilityManager();

        mYFLogItems = YFLogItem.getInstance();

    }

    protected YFPttAvailabilityManager getPttAvailabilityManager()
    {
        return YFCore.getInstance().getPttAvailabilityManager();
    }

    @Override
    public int getStatusList( List<String> statusList ) throws RemoteException
    {
        YFLog.i( TAG, "getStatusList called" );

        // The start entry is logged before validation, so it is recorded even for a null list.
        mYFLogItems.YPPttAvailability_API_getStatusList_v0();

        int count = 0;
        int iRet = 1001;
        try
        {
            try
            {
                // Validator signals a null argument with IllegalArgumentException; it is rethrown
                // as YFException so the shared catch turns it into 1005.
                Validator.notNull( statusList, "statusList" );
            }
            catch ( IllegalArgumentException ex )
            {
                throw new YFException( 1005, "status list is invalid" );
            }
            String pkgName = getApplicationPackageName();

            YFLog.i( TAG,
                     "[" + YFClientProperties.version + "] getStatusList: called from " + pkgName );

            int appId = getApplicationId( pkgName );
            // A value of -1 from the ownership lookup means the package is not registered; this
            // call does not check the service connection.
            if ( appId == -1 )
            {
                throw new YFException( 1003, pkgName
                                + " is not registered with YF" );
            }

            iRet = getStatusListImpl( statusList );
            // The count is taken from the list only on success, so a failed call logs a count of
            // 0.
            if ( iRet == 0 )
            {
                count = statusList.size();
            }

        }
        catch ( YFException yfe )
        {
            iRet = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog( TAG, iRet, "" + yfe.getMessage() );
        }

        YFLog.determineLogLevelAndLog( TAG, iRet, "getStatusList ret " );
        // The list is passed to the result log even on failure, when it may be null or unfilled.
        mYFLogItems.YPPttAvailability_API_getStatusList_Result_v0( iRet, count, statusList );
        return iRet;
    }

    protected int getStatusListImpl( List<String> statusList )
    {
        return mPttAvailabilityManager.getStatusList( statusList );
    }

    @Override
    public int queryPeerStatus( YPTarget target, boolean silent ) throws RemoteException
    {
        YFLog.i( TAG, "queryPeerStatus called with silent= " + silent );
        int status = 1001;
        mYFLogItems.YPPttAvailability_API_queryPeerStatus_v0( target, silent );
        try
        {
            // Validation depends on the mode: non-silent needs exactly one address of type
            // ADDRESSES, while silent accepts any non-null address list of up to
            // MAX_POD_GROUP_SIZE entries with no type check, including an empty one.
            if ( !silent )
            {
                status = validateIfTargetIsSingleAddress( target );
                if ( status != 0 )
                {
                    throw new YFException( status, "target is invalid" );
                }
            }
            else
            {
                if ( ( null == target ) || ( null == target.getAddresses() ) )
                {
                    throw new YFException( 1005, "target is invalid" );
                }
                if ( target.getAddresses().size() > MAX_POD_GROUP_SIZE )
                {
                    throw new YFException( 1016, "target number exceeds "
                                    + MAX_POD_GROUP_SIZE );
                }
            }

            String pkgName = getApplicationPackageName();
            int appId = getApplicationId( pkgName );
            if ( appId == -1 )
            {
                throw new YFException( 1003, pkgName
                                + " is not registered with YF" );
            }

            // Registration is checked before connectivity, so an unregistered app gets 1003 even
            // while the service is offline.
            if ( !isServiceConnected() )
            {
                throw new YFException( 1012, pkgName + "Service is offline..." );
            }

            // The list is known to be non-null here, because both validation branches reject a
            // null address list.
            List<YPAddress> addresses = target.getAddresses();
            YFUtility.printAddressList( TAG, addresses );

            if ( silent )
            {

                YFLog.i( TAG,
                         "[" + YFClientProperties.version + "] queryPeerStatus - silent: called from " + pkgName );
                status = queryAvailabilityImpl( pkgName, addresses );
            }
            else
            // !silent
            {
                YFLog.i( TAG, "[" + YFClientProperties.version + "] queryPeerStatus: called from " + pkgName );
                // Taking index 0 relies on validateIfTargetIsSingleAddress having returned 0,
                // which guarantees exactly one address.
                status = checkAvailabilityImpl( pkgName, addresses.get( 0 ) );
            }

        }
        catch ( YFException yfe )
        {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog( TAG, status, "" + yfe.getMessage() );
        }

        mYFLogItems.YPPttAvailability_API_queryPeerStatus_Result_v0( status );
        YFLog.determineLogLevelAndLog( TAG, status, "queryPeerStatus: returning " );
        return status;
    }

    protected int checkAvailabilityImpl( String pkgName, YPAddress ypAddress )
    {
        return mPttAvailabilityManager.checkAvailability( pkgName, ypAddress );
    }

    protected int queryAvailabilityImpl( String pkgName, List<YPAddress> addresses )
    {
        return mPttAvailabilityManager.queryAvailability( pkgName, addresses );
    }

    @Override
    public int queryGroupStatus( List<String> convIdList ) throws RemoteException
    {
        YFLog.i( TAG, "queryGroupStatus called" );
        int status = 1001;
        mYFLogItems.YPPttAvailability_API_queryGroupStatus_v0( convIdList );

        try
        {
            // A null or empty list gives 1005, so at least one id always reaches the loop.
            if ( ( null == convIdList ) || ( 0 == convIdList.size() ) )
            {
                throw new YFException( 1005, "convIdList is invalid" );
            }

            if ( convIdList.size() > MAX_POD_CONVID_SIZE )
            {
                throw new YFException( 1016, "target number exceeds "
                                + MAX_POD_CONVID_SIZE );
            }

            String pttConfId = null;
            int count = convIdList.size();

            List<String> confIDList = new ArrayList<String>();
            YFConversationManager conversationManager = YFCore.getInstance().getConversationManager();

            YFPttCheckAvailabilityData checkAvailabilityData = mPttAvailabilityManager.getCheckAvailabiltyData();

            for ( int i = 0; i < count; i++ )
            {
                // Each id is converted, mapped to its PTT conference id and recorded before the
                // caller's registration or the service is checked. A later 1003 or 1012 therefore
                // leaves the mappings already stored.
                String convId = convIdList.get( i );
                // NOTE : Checking for PTT Only will not be done. In case convId
                // is of non Ptt conversation the query is not made.
                Long convIdValue;
                try
                {
                    // For example "42" becomes 42L, while "abc" aborts the whole call with 1005 at
                    // that position; mappings stored for earlier ids stay in place.
                    convIdValue = Long.valueOf( convId );
                }
                catch ( NumberFormatException ex )
                {
                    throw new YFException( 1005, "convIdList contains invalid Id" );
                }
                // A conversation id with no PTT conference id also ends the call with 1005, so one
                // unknown id fails the entire batch.
                pttConfId = conversationManager.queryPTTConfId( convIdValue );
                if ( null == pttConfId )
                {
                    throw new YFException( 1005, "convIdList contains invalid Id" );
                }
                // The conference id list keeps the caller's order and keeps repeats, so two
                // conversation ids that share a conference id both add it.
                confIDList.add( pttConfId );

                // check if this conf Id is already exist or not. If not, store
                // it
                if ( null == checkAvailabilityData.getConvIdItem( pttConfId ) )
                {
                    // Only the first conversation id seen for a conference id is stored, so a
                    // later conversation sharing it neither replaces the mapping nor is recorded.
                    checkAvailabilityData.setConfIdConvIdList( pttConfId, convId );
                }
            }

            String pkgName = getApplicationPackageName();
            int appId = getApplicationId( pkgName );
            if ( appId == -1 )
            {
                throw new YFException( 1003, pkgName
                                + " is not registered with YF" );
            }

            if ( !isServiceConnected() )
            {
                throw new YFException( 1012, pkgName + "Service is offline..." );
            }

            YFLog.i( TAG, "[" + YFClientProperties.version + "] queryGroupStatus: called from " + pkgName );

            // The manager's result becomes the returned status; the group query sends conference
            // ids, not conversation ids.
            status = mPttAvailabilityManager.queryGroupAvailability( pkgName, confIDList );

        }
        catch ( YFException yfe )
        {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog( TAG, status, "" + yfe.getMessage() );
        }

        mYFLogItems.YPPttAvailability_API_queryGroupStatus_Result_v0( status );
        YFLog.determineLogLevelAndLog( TAG, status, "queryGroupStatus: returning " );
        return status;
    }

    @Override
    public int replyMyStatus( YPTarget target ) throws RemoteException
    {
        int status = 1001;
        String statusStr = null;
        mYFLogItems.YPPttAvailability_API_replyMyStatus_v0( target );
        YFLog.i( TAG, "replyMyStatus called" );
        try
        {
            // Reuses the single-address rule: 1005 or 1008 from validation is thrown as that same
            // code.
            status = validateIfTargetIsSingleAddress( target );
            if ( status != 0 )
            {
                throw new YFException( status, "target list is invalid" );
            }

            String pkgName = getApplicationPackageName();

            YFLog.i( TAG, "[" + YFClientProperties.version + "] replyMyStatus: called from " + pkgName );

            int appId = getApplicationId( pkgName );
            if ( appId == -1 )
            {
                throw new YFException( 1003, pkgName
                                + " is not registered with YF" );
            }

            if ( !isServiceConnected() )
            {
                throw new YFException( 1012, "Service is offline..." );
            }
            List<YPAddress> addresses = target.getAddresses();
            YFUtility.printAddressList( TAG, addresses );

            // The status update goes to the one validated address.
            status = replyMyStatusImpl( pkgName, addresses.get( 0 ) );

            // After a successful reply the caller's own status is read back only to log its
            // string; if that lookup fails, the log gets a null string and the returned status
            // stays 0.
            if ( status == 0 )
            {
                YPParcelableInt statusIndex = new YPParcelableInt();
                int localStatus = getMyStatusImpl( statusIndex, pkgName );
                if ( localStatus == 0 )
                {
                    statusStr = getStatusString( statusIndex.value );
                }
            }
        }
        catch ( YFException yfe )
        {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog( TAG, status, "" + yfe.getMessage() );
        }

        mYFLogItems.YPPttAvailability_API_replyMyStatus_Result_v0( status, statusStr );
        YFLog.determineLogLevelAndLog( TAG, status, "replyMyStatus: returning " );
        return status;
    }

    protected int replyMyStatusImpl( String pkgName, YPAddress ypAddress )
    {
        return mPttAvailabilityManager.sendAvailabilityUpdate( pkgName, ypAddress );
    }

    @Override
    public int setMyStatus( int statusIndex ) throws RemoteException
    {
        int status = 1001;
        // The package is resolved before the try block because the start log line uses it.
        String pkgName = getApplicationPackageName();

        mYFLogItems.YPPttAvailability_API_setMyStatus_v0( statusIndex );

        YFLog.i( TAG,
                 "[" + YFClientProperties.version + "] setMyStatus: called from " + pkgName + "with status Index "
                                 + statusIndex );

        String statusStr = null;
        try
        {

            // Only negative indexes are rejected here; for example -1 gives 1005 while 0 passes,
            // and any upper bound is left to the manager.
            if ( statusIndex < 0 )
            {
                throw new YFException( 1005, "statusIndex " + statusIndex
                                + " is not valid" );
            }

            int appId = getApplicationId( pkgName );
            if ( appId == -1 )
            {
                throw new YFException( 1003, pkgName
                                + " is not registered with YF" );
            }

            status = setMyStatusImpl( statusIndex, pkgName );

            // The status string is looked up only after the manager accepted the index, so the
            // result log records null on failure.
            if ( status == 0 )
            {
                statusStr = mPttAvailabilityManager.getStatusString( statusIndex );
            }
        }
        catch ( YFException yfe )
        {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog( TAG, status, "" + yfe.getMessage() );
        }

        // Unlike the other calls, only the diagnostic result entry is written;
        // determineLogLevelAndLog is not called on the returned status.
        mYFLogItems.YPPttAvailability_API_setMyStatus_Result_v0( status, statusStr );

        return status;
    }

    protected int setMyStatusImpl( int statusIndex, String pkgName )
    {
        return mPttAvailabilityManager.setMyStatus( pkgName, statusIndex );
    }

    @Override
    public int getMyStatus( YPParcelableInt statusIndex ) throws RemoteException
    {
        // Starts at 0 but is always overwritten by getMyStatusImpl or by a caught error code
        // before it is returned.
        int status = 0;
        YFLog.i( TAG, "getMyStatus called" );

        mYFLogItems.YPPttAvailability_API_getMyStatus_v0( statusIndex );

        String statusStr = null;
        try
        {
            try
            {
                // The caller's out parameter must be non-null because the manager writes the
                // status index into its value field.
                Validator.notNull( statusIndex, "statusIndex" );
            }
            catch ( IllegalArgumentException ex )
            {
                throw new YFException( 1005, "out param status index is invalid" );
            }

            String pkgName = getApplicationPackageName();
            YFLog.i( TAG, "[" + YFClientProperties.version + "] getMyStatus: called from " + pkgName );

            int appId = getApplicationId( pkgName );
            if ( appId == -1 )
            {
                throw new YFException( 1003, pkgName
                                + " is not registered with YF" );
            }

            status = getMyStatusImpl( statusIndex, pkgName );
            // The index in statusIndex.value is trusted only when the manager returned 0;
            // otherwise no status string is looked up.
            if ( status == 0 )
            {
                statusStr = getStatusString( statusIndex.value );
            }
        }
        catch ( YFException yfe )
        {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog( TAG, status, "" + yfe.getMessage() );
        }

        YFLog.determineLogLevelAndLog( TAG, status, "getMyStatus ret " );
        mYFLogItems.YPPttAvailability_API_getMyStatus_Result_v0( status, statusIndex, statusStr );
        return status;
    }

    protected String getStatusString( int index )
    {
        return mPttAvailabilityManager.getStatusString( index );
    }

    protected int getMyStatusImpl( YPParcelableInt statusIndex, String pkgName )
    {
       return mPttAvailabilityManager.retrieveMyStatus( pkgName, statusIndex);
    }

    @Override
    public int setPreferences( Bundle bundle ) throws RemoteException
    {
        mYFLogItems.YPPttAvailability_API_setPreferences_v0( bundle );
        int iRet = 1013;

        mYFLogItems.YPPttAvailability_API_setPreferences_Result_v0( iRet );

        return iRet;
    }

    @Override
    public int getPreferences( Bundle bundle ) throws RemoteException
    {
        mYFLogItems.YPPttAvailability_API_getPreferences_v0( bundle );
        int iRet = 1013;

        mYFLogItems.YPPttAvailability_API_getPreferences_Result_v0( iRet, bundle );
        return iRet;
    }

    protected int getApplicationId( String pkgName )
    {
        // Every caller treats -1 as an unregistered package and maps it to 1003.
        return YFAppOwnershipUtility.getAppID( pkgName );
    }

    protected String getApplicationPackageName()
    {
        // The package is resolved from the Binder caller through the core context, so each API
        // call is checked against the app that made it.
        return YFUtility.getCallingAppPackageName( YFCore.getContext() );
    }

    /**
     * Returns 1005 for a null target or an empty address list, and 1008 for a non-ADDRESSES type
     * or more than one address. Otherwise it returns 0.
     */
    private int validateIfTargetIsSingleAddress( YPTarget target )
    {
        try
        {
            Validator.notNull( target, "target" );
        }
        catch ( IllegalArgumentException ex )
        {
            return 1005;
        }
        // The type and size>1 checks come before the empty check, so an empty list with a
        // non-ADDRESSES type returns 1008. For type ADDRESSES, 2 addresses give 1008, 0 give 1005
        // and 1 gives 0.
        if ( ( target.getTargetType() != YPTarget.YPTargetType.ADDRESSES ) || ( target.getAddresses().size() > 1 ) )
        {
            return 1008;
        }
        if ( target.getAddresses().isEmpty() )
        {
            return 1005;
        }
        return 0;
    }

    protected boolean isServiceConnected()
    {
        // Queried on each call instead of cached, so connection changes between calls are seen.
        return YFServiceManager.getInstance().isServiceConnected();
    }

}
