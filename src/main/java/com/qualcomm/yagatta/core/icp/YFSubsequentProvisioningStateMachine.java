/*
 * Runs subsequent provisioning as a state machine that goes from IDLE through fetching
 * provisioning data, fetching group membership if needed, logging off, provisioning and logging
 * back on, then returns to IDLE. A caller starts a run with startSubsequentProvisioningIfRequired.
 * That method reads client and server version numbers and refuses to run when nothing is newer and
 * no local provisioning was requested. Each step is handed to a handler from the factory, with
 * this object as its listener. Handlers report back through asyncOperationSucceeded or
 * asyncOperationFailed, which either advance through moveToNextState or end the run in
 * handleStateFailure. Call setLocalProvStart before starting, because it changes both the version
 * check and the steps taken after provisioning.
 */
package com.qualcomm.yagatta.core.icp;

import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIServiceStatusEnumType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgr;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrExtendedStatusEventType;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.accountmanagement.setup.YFProvisioningStateHandler;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfig;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * This class simply starts the whole sequence of Subsequent Provisioning: 1)
 * fetch of provisioning data 2) logging off 3) provisioning itself
 * 4) logging on and notifies UI of success
 * Each step in this sequence is performed by a class - 1) -
 * YFSubsequentProvisioningRequest (instantiated by the YFSubsequentProvisioningFactory)
 * 2) - YFLogoutStateHandler (instantiated by the YFSubsequentProvisioningFactory) 3) -
 * YFProvisioningStateHandler (instantiated by the
 * YFSubsequentProvisioningFactory) 4) - YFLoginStateHandler (instantiated by the
 * YFSubsequentProvisioningFactory)
 */
public class YFSubsequentProvisioningStateMachine implements IYFAsyncronousOperationListener
{

   private static final String TAG = "YFSubsequentProvisioningStateMachine";

   /**
    * Steps of a run. IDLE is both the start and the end state, and isInProgress treats every other
    * value as a running sequence.
    */
   private enum State
   {
      IDLE, FETCHING_PROV_ITEMS, FETCHING_GROUP_MEMBERSHIP_ITEMS, LOGGING_OFF, PROVISIONING, LOGGING_ON
   };

   private State state;
   private String serverUserProvVersion;
   private String serverSystemProvVersion;
   private String clientUserProvVersion;
   private String clientSystemProvVersion;
   /**
    * Group versions change only in readProvVersions, and only while group retrieval by ICP is
    * enabled; the constructor sets both to "0".
    */
   private String serverGroupProvVersion = null;
   private String clientGroupProvVersion = null;
   /**
    * Set only when a success arrives in FETCHING_PROV_ITEMS and reset at each start. When set, a
    * failed group fetch still continues to logoff, and an unchanged group table no longer ends the
    * run early.
    */
   private boolean bFetchICPProvNeededAndSucceed = false;
   /**
    * Decides in PROVISIONING whether to log back on. It is true unless a local run set it
    * otherwise, and notifyUIOfOnlineState restores it to true.
    */
   private boolean bIsUserLoggedIn = true;
   /**
    * Server group version that marks a server without ICP group support;
    * doesServerSupportICPGroups compares against it.
    */
   private static final String SERVER_GROUP_VERSION_UNKNOWN_FLAG = "-1";

   private YFInternalClientProvisioningPreferences icpPrefs;
   private YFSubsequentProvisioningFactory subsProvFactory;
   private YFUserAccount userAccount;
   private YFICPGroupManager icpGrpManager;
   private YFServiceManager serviceManager;
   private ClientConfig clientConfig;
   /**
    * Filled by readProvVersions. While false, every version check reports the client as current,
    * so only a local run can start.
    */
   private boolean isServiceOnline = false;
   /**
    * Forces a run even when all versions match and suppresses the UI online-state notification;
    * cleared when a run ends through notifyUIOfOnlineState.
    */
   private boolean bStartSubsProvisioningForLocalProv = false;

   /**
    * All versions start as "0", so comparisons made before the first readProvVersions see equal
    * values, and the machine starts in IDLE.
    */
   protected YFSubsequentProvisioningStateMachine(YFInternalClientProvisioningPreferences icpPrefs, ClientConfig clientConfig,
         YFSubsequentProvisioningFactory subsProvFactory, YFServiceManager serviceManager, YFUserAccount userAccount, YFICPGroupManager grpManager)
   {
      YFLog.e(TAG, "YFSubsequentProvisioningHandler constructor");
      this.icpPrefs = icpPrefs;
      this.clientConfig = clientConfig;
      this.subsProvFactory = subsProvFactory;
      this.serviceManager = serviceManager;
      this.serverUserProvVersion = "0";
      this.serverSystemProvVersion = "0";
      this.clientUserProvVersion = "0";
      this.clientSystemProvVersion = "0";
      this.serverGroupProvVersion = "0";
      this.clientGroupProvVersion = "0";
      this.userAccount = userAccount;
      this.icpGrpManager = grpManager;
      setState(State.IDLE);
   }

   /*************************************************************************************
    * public methods
    *************************************************************************************/

   @Override
   public void asyncOperationSucceeded()
   {
      // Records that the provisioning data itself arrived, so later group-fetch outcomes cannot
      // stop the logoff and provisioning steps.
      if (getState() == State.FETCHING_PROV_ITEMS)
      {
         this.bFetchICPProvNeededAndSucceed = true;
      }

      YFLog.e(TAG, "asyncOperationSucceeded called for state " + getState().toString());

      moveToNextState();
   }

   @Override
   public void asyncOperationFailed(int errorCode)
   {
      YFLog.e(TAG, "asyncOperationFailed called in state " + getState().toString() + " and with error " + errorCode);

      // Tolerated failures: if the provisioning fetch fails but a group fetch is due, the next
      // state is the group fetch. If the group fetch fails after a successful provisioning fetch,
      // determineStateAfterFetchingICPGroups moves on to LOGGING_OFF. Any other failure ends the
      // run.
      if (getState() == State.FETCHING_PROV_ITEMS && shouldStartICPGroupsFetching())
      {
         moveToNextState();
      }
      else if (getState() == State.FETCHING_GROUP_MEMBERSHIP_ITEMS && bFetchICPProvNeededAndSucceed)
      {
         moveToNextState();
      }
      else
      {
         handleStateFailure(errorCode);
      }
   }

   /**
    * Returns false without touching the state when a precondition fails. Otherwise it launches the
    * first step from IDLE and returns true.
    */
   public boolean startSubsequentProvisioningIfRequired()
   {
      YFLog.v(TAG, "startSubsequentProvisioningIfRequired");
      boolean canSubsequentBeStarted = this.canSubsequentBeStarted();
      if (!canSubsequentBeStarted)
      {
         return false;
      }
      YFLog.v(TAG, "subsequent provisioning is required at this time - starting");

      // A previous run may have left this set, which would wrongly force a logoff after an
      // unchanged group fetch.
      this.bFetchICPProvNeededAndSucceed = false;
      moveToNextState();
      return true;
   }

   /**
    * Runs the checks in order, and each one throws YFRuntimeException, which is turned into false
    * here. readProvVersions comes before the last check because that check compares the fields it
    * fills. It also stores the versions the state machine uses next, so even this query refreshes
    * them.
    */
   public boolean canSubsequentBeStarted()
   {

      try
      {
         validateICPIsEnabled();
         validateAccountIsActivated();
         validateSubsequentProvisioningNotAlreadyInProgress();
         readProvVersions();
         validateServerHasNewerProvVersions();
      }
      catch (YFRuntimeException e)
      {
         YFLog.e(TAG, "subsequent provisioning not required at this time: " + e.getMessage());
         return false;
      }
      return true;
   }

   public void setLocalProvStart(boolean bStartSubsProvisioningForLocalProv)
   {
      this.bStartSubsProvisioningForLocalProv = bStartSubsProvisioningForLocalProv;
      if (this.bStartSubsProvisioningForLocalProv)
      {
         this.bIsUserLoggedIn = !YFAppOwnershipUtility.getUsersLastLoginPreference();
         YFLog.v(TAG, "Before subsequent provisioning bIsUserLoggedIn: " + this.bIsUserLoggedIn);
      }
      else
      {
         this.bIsUserLoggedIn = true;
      }
   }

   /**
    * Also used by validateServerHasNewerProvVersions and determineStateAfterIdle to let a local
    * run proceed when all versions match.
    */
   public boolean checkIfLocalProvItemSet()
   {
      YFLog.v(TAG, "Local Prov Item Set? : " + bStartSubsProvisioningForLocalProv);
      return bStartSubsProvisioningForLocalProv;
   }

   public boolean isInProgress()
   {
      // Any state other than IDLE, including a failed step that has not yet returned to IDLE,
      // counts as in progress.
      boolean isInProgress = State.IDLE != getState();
      YFLog.v(TAG, "isInProgress: " + isInProgress);
      return isInProgress;
   }

   private void validateICPIsEnabled()
   {
      if (!icpPrefs.isFeatureEnabled())
      {
         // Every precondition failure uses code 1041. Only the message differs, and
         // canSubsequentBeStarted logs it.
         throw new YFRuntimeException(1041, "internal client provisioning is disabled");
      }
   }

   private void validateAccountIsActivated()
   {
      if (!userAccount.isAccountActive())
      {
         throw new YFRuntimeException(1041, "account not yet activated!");
      }
   }

   private void validateSubsequentProvisioningNotAlreadyInProgress()
   {
      if (isInProgress())
      {
         throw new YFRuntimeException(1041, "subsequent provisioning is already in progress!");
      }
   }

   private void validateServerHasNewerProvVersions()
   {
      // Throws only when user, system and group versions are all current and no local run was
      // requested. A local run therefore proceeds and later reaches LOGGING_OFF from
      // determineStateAfterIdle.
      if (clientHasLatestProvVersions() && clientHasLatestICPGroupsVersions() && !checkIfLocalProvItemSet())
      {
         YFLog.v(TAG, "client already up to date.");
         throw new YFRuntimeException(1041, "client already up to date.");
      }
   }

   private boolean clientHasLatestICPGroupsVersions()
   {
      boolean clientHasLatestICPGroupsProvVersions = true;
      // Groups count as current while offline or if either version is null. Otherwise the values
      // are compared as integers: client "3" and server "5" gives false, while client "6" and
      // server "5" gives true.
      if (this.isServiceOnline && this.serverGroupProvVersion != null && this.clientGroupProvVersion != null)
      {
         int serverGroupProvVersionInt = Integer.parseInt(serverGroupProvVersion);
         int clientGroupProvVersionInt = Integer.parseInt(clientGroupProvVersion);
         if (clientGroupProvVersionInt < serverGroupProvVersionInt)
         {
            clientHasLatestICPGroupsProvVersions = false;
         }
      }
      YFLog.v(TAG, "clientHasLatestICPGroupsVersions: " + clientHasLatestICPGroupsProvVersions);
      return clientHasLatestICPGroupsProvVersions;
   }

   private State getState()
   {
      return state;
   }

   private void setState(State state)
   {
      YFLog.v(TAG, "setState - new state is " + state.toString());
      this.state = state;
   }

   private void readProvVersions()
   {
      YFLog.v(TAG, "readProvVersions");
      boolean bQCISysMgrExctnFailed = false;
      // Filled in place by getExtendedServiceStatus and read below only after a successful call.
      QCISysMgrExtendedStatusEventType status = new QCISysMgrExtendedStatusEventType();
      QCISysMgr qciSysMgr = this.clientConfig.getQCISysMgr();

      try
      {
         QCIErrorType error = qciSysMgr.getExtendedServiceStatus(status);
         if (QCIErrorType.QCI_SUCCESS != error)
         {
            YFLog.e(TAG, "QCISysMgr.getExtendedServiceStatus failed with" + error);
            bQCISysMgrExctnFailed = true;
         }
      }
      catch (RemoteException e)
      {
         YFLog.logException(TAG, "caught remote exception calling QCISysMgr.getExtendedServiceStatus:", e);
         bQCISysMgrExctnFailed = true;
      }
      // A returned error or a RemoteException both end here with code 1001 before any field
      // changes, so the stored versions keep their earlier values.
      if (bQCISysMgrExctnFailed)
      {
         throw new YFRuntimeException(1001);
      }

      // Server numbers become strings so they can be compared with the client strings from the
      // preferences using equals.
      this.serverUserProvVersion = Integer.toString(status.nUserSpecProvDatasetVersion);
      this.serverSystemProvVersion = Integer.toString(status.nSystemSpecProvDatasetVersion);
      this.isServiceOnline = status.serviceStatus == QCIServiceStatusEnumType.QCI_SERVICE_STATUS_ONLINE;

      this.clientUserProvVersion = this.icpPrefs.readUserProvVersion();
      this.clientSystemProvVersion = this.icpPrefs.readSystemProvVersion();

      // Without group retrieval the group versions keep their previous values, which are "0" from
      // the constructor unless set by an earlier read.
      if (icpPrefs.isGroupMembershipRetrivalByICPFeatureEnabled())
      {
         this.serverGroupProvVersion = Integer.toString(status.GroupListVersion);
         this.clientGroupProvVersion = this.icpPrefs.readGroupProvVersion();
      }
      printVersions();
   }
   
   public void printVersions()
   {
      YFLog.v(TAG, "    Is Service Online: " + this.isServiceOnline);
      YFLog.v(TAG, "    serverUserProvVersion: " + this.serverUserProvVersion);
      YFLog.v(TAG, "    serverSystemProvVersion: " + this.serverSystemProvVersion);
      YFLog.v(TAG, "    clientUserProvVersion: " + this.clientUserProvVersion);
      YFLog.v(TAG, "    clientSystemProvVersion: " + this.clientSystemProvVersion);
      if(icpPrefs.isGroupMembershipRetrivalByICPFeatureEnabled())
      {
            YFLog.v(TAG, "    serverGroupProvVersion: " + this.serverGroupProvVersion);
            YFLog.v(TAG, "    clientGroupProvVersion: " + this.clientGroupProvVersion);   
      }
   }

   private boolean clientHasLatestProvVersions()
   {
      // Wraps clientHasLatestUserAndSystemProvVersions only to log the result; group versions are
      // checked separately.
      boolean clientHasLatestProvVersions = true;
      if (clientHasLatestUserAndSystemProvVersions())
      {
         clientHasLatestProvVersions = true;
      }
      else
      {
         clientHasLatestProvVersions = false;
      }
      YFLog.v(TAG, "clientHasLatestProvVersions: " + clientHasLatestProvVersions);
      return clientHasLatestProvVersions;
   }
   
   public boolean clientHasLatestUserAndSystemProvVersions()
   {
      return clientHasLatestUserProvVersion() && clientHasLatestSystemProvVersion();
   }
   
   public boolean clientHasLatestUserProvVersion()
   {
      // Uses exact string equality while online, so a client that is ahead also counts as not
      // latest, and a null client version gives false.
      return !this.isServiceOnline || (this.clientUserProvVersion != null && this.clientUserProvVersion.equals(this.serverUserProvVersion));
   }
   
   
   protected boolean clientHasLatestSystemProvVersion()
   {
      return !this.isServiceOnline || (this.clientSystemProvVersion != null && this.clientSystemProvVersion.equals(this.serverSystemProvVersion));
   }

   private void moveToNextState()
   {
      YFLog.v(TAG, "moveToNextState - current state is " + getState().toString());
      // Central transition table. Each branch sets the new state before starting its handler,
      // because the handler's callback re-enters here and dispatches on that state. LOGGING_OFF
      // always leads to PROVISIONING. PROVISIONING leads to LOGGING_ON or straight to IDLE,
      // depending on bIsUserLoggedIn.
      switch (state)
      {
         case IDLE:
            determineStateAfterIdle();
            break;
         case FETCHING_PROV_ITEMS:
            determineStateAfterFetchingProvItems();
            break;
         case FETCHING_GROUP_MEMBERSHIP_ITEMS:
            determineStateAfterFetchingICPGroups();
            break;
         case LOGGING_OFF:
            setState(State.PROVISIONING);
            handleProvisioningState();
            break;
         case PROVISIONING:
            YFLog.v(TAG, "Prvious state of bIsUserLoggedIn is: " + this.bIsUserLoggedIn);
            if (this.bIsUserLoggedIn)
            {
               YFLog.v(TAG, "Going online after subsequent provisioning");
               setState(State.LOGGING_ON);
               handleLoggingOnState();
            }
            else
            {
               YFLog.v(TAG, "Stay offline after subsequent provisioning");
               setState(State.IDLE);
               handleSuccess();
            }
            break;
         case LOGGING_ON:
            setState(State.IDLE);
            handleSuccess();
            break;
         default:
            YFLog.e(TAG, "Should never get here - something went terribly wrong!!");
            handleStateFailure(1041);
            break;
      }
   }
   
   protected boolean doesServerSupportICPGroups()
   {
      // With group retrieval disabled the server version stays non "-1" and this returns true, so
      // shouldStartICPGroupsFetching also checks the feature flag.
      return !this.serverGroupProvVersion.equals(SERVER_GROUP_VERSION_UNKNOWN_FLAG);
   }

   private void determineStateAfterFetchingProvItems()
   {
      // Reached after a successful provisioning fetch or a tolerated failure of one. A due group
      // fetch comes before logoff; otherwise logoff starts at once.
      if (shouldStartICPGroupsFetching())
      {
         YFLog.i(TAG, "Fetching Groups now");
         setState(State.FETCHING_GROUP_MEMBERSHIP_ITEMS);
         this.startFetchingICPGroups();
         YFLog.i(TAG, "initiatedGroupMembershipFetchProcess ");
      }
      else
      {
         setState(State.LOGGING_OFF);
         handleLoggingOffState();
      }
   }

   private boolean shouldStartICPGroupsFetching()
   {
      // All three must hold: the server supports groups, the feature is enabled, and the client
      // group version is behind the server's.
      return doesServerSupportICPGroups() && icpPrefs.isGroupMembershipRetrivalByICPFeatureEnabled() && !clientHasLatestICPGroupsVersions();
   }

   private void determineStateAfterFetchingICPGroups()
   {
      // There is no change in the existing list of groups. Thererfore there is
      // no need to log off and provision.
      if (!bFetchICPProvNeededAndSucceed && !isICPGroupTableInfoChanged())
      {
         // Ends the run without logoff or provisioning. handleSuccess still notifies the UI unless
         // a local run was requested.
         setState(State.IDLE);
         handleSuccess();
      }
      // Either There are new groups added or the a member has been removed from
      // the group
      else
      {
         setState(State.LOGGING_OFF);
         handleLoggingOffState();
      }
   }

   public boolean isICPGroupTableInfoChanged()
   {
      // Added groups are checked first, so when groups were both added and removed only the added
      // case is logged.
      if (this.icpGrpManager.areNewGroupsAdded())
      {
         YFLog.i(TAG, "There are newly added groups.");
         return true;
      }
      else if (this.icpGrpManager.areNewGroupsRemoved())
      {
         YFLog.i(TAG, "There are newly removed groups.");
         return true;
      }
      else
      {
         YFLog.i(TAG, "There are no added or removed groups. No need to log off and provision.");
         return false;
      }
   }

   private void determineStateAfterIdle()
   {
      // Priority order: stale user or system data starts a fetch, then stale groups start a group
      // fetch, then a local run goes straight to logoff. For example, matching user and system
      // versions with client group "3" and server group "5" selects the group fetch.
      if (!clientHasLatestUserAndSystemProvVersions())
      {
         setState(State.FETCHING_PROV_ITEMS);
         handleFetchingProvItemsState();
      }
      else if (shouldStartICPGroupsFetching())
      {
         setState(State.FETCHING_GROUP_MEMBERSHIP_ITEMS);
         this.startFetchingICPGroups();
         YFLog.i(TAG, "initiatedGroupMembershipFetchProcess ");
      }
      // This is the case when the local provisioning items are set, however,
      // the client is already on the latest server prov data and the the
      // provisioning is triggered with the local data.
      else if (this.checkIfLocalProvItemSet())
      {
         // Local-only run: no data needs fetching, so the sequence starts at logoff and provisions
         // from local data.
         setState(State.LOGGING_OFF);
         handleLoggingOffState();
      }
      else
      {
         YFLog.e(TAG, "Should never get here - something went terribly wrong!!");
         handleStateFailure(1041);
      }
   }

   private void handleFetchingProvItemsState()
   {
      YFLog.v(TAG, "handleFetchingProvItemsState");

      // Each version is the client's value when it differs from the server's, otherwise null. For
      // example, server system "7" with client "6" sends "6", while user versions "4" and "4" send
      // null.
      String systemProvVersion = getSystemProvVersionForRequest();
      String userProvVersion = getUserProvVersionForRequest();

      YFSubsequentProvisioningRequest request = subsProvFactory.createProvFetchRequest(this, systemProvVersion, userProvVersion);
      try
      {
         request.init();
         int requestSentCode = request.sendRequest();
         // A nonzero code means the request was not sent and no callback will come, so this method
         // advances or fails the run itself.
         if (0 != requestSentCode)
         {
            // If the provisioning fetch could not be sent, still sync the
            // group list when a group fetch is needed.
            if (this.shouldStartICPGroupsFetching())
            {
               // bFetchICPProvNeededAndSucceed stays false here, so an unchanged group table after
               // this fetch ends the run without logoff.
               this.moveToNextState();
            }
            else
            {
               // notify sync failed
               handleStateFailure(requestSentCode);
            }
         }
      }
      catch (Exception e)
      {
         // Any exception from init or sendRequest is treated like an unsent request, and it fails
         // with 1001 unless a group fetch is due.
         YFLog.e(TAG, "handleFetchingProvItemsState sync failure");
         e.printStackTrace();
         if (this.shouldStartICPGroupsFetching())
         {
            this.moveToNextState();
         }
         else
         {
            handleStateFailure(1001);
         }
      }
   }

   private void handleLoggingOffState()
   {
      YFLog.v(TAG, "handleLoggingOffState");

      // The handler reports through this listener; on success moveToNextState moves from
      // LOGGING_OFF to PROVISIONING.
      YFLogoutStateHandler logoutStateHandler = subsProvFactory.createLogoutStateHandler(this);
      logoutStateHandler.prepare();
      logoutStateHandler.logout();
   }

   private void handleProvisioningState()
   {
      YFLog.v(TAG, "handleProvisioningState");

      // Its callback decides the next step from bIsUserLoggedIn: log back on, or finish while
      // offline.
      YFProvisioningStateHandler provisioningStateHandler = subsProvFactory.createProvisioningStateHandler(this);
      provisioningStateHandler.provision();
   }

   private void handleLoggingOnState()
   {
      YFLog.v(TAG, "handleLoggingInState");

      // On success the LOGGING_ON branch returns to IDLE and reports success.
      YFLoginStateHandler loginStateHandler = subsProvFactory.createLoginStateHandler(this);
      loginStateHandler.login();
   }

   private void handleSuccess()
   {
      YFLog.v(TAG, "handleSuccess - subsequent provisioning successfully completed!");

      // Success and most failures end the same way for the UI; only the state reached before
      // differs.
      notifyUIOfOnlineState();
   }

   private void handleStateFailure(int errorCode)
   {
      // Both branches return to IDLE so a later start can pass
      // validateSubsequentProvisioningNotAlreadyInProgress.
      YFLog.e(TAG, "handleStateFailure - subsequent provisioning failed! - called in state " + getState().toString() + " and with error " + errorCode);

      // Failures while fetching the ICP groups do not notify the UI of the
      // online or offline state.
      if(getState() != State.FETCHING_GROUP_MEMBERSHIP_ITEMS)
      {
         setState(State.IDLE);
         notifyUIOfOnlineState();
      }
      else
      {
         YFLog.v(TAG, "Do not notify online or offline state to UI for group fetch failures");
         // This branch skips notifyUIOfOnlineState, so the local-run flags are not reset here.
         setState(State.IDLE);
      }
   }

   private void notifyUIOfOnlineState()
   {
      // A local run started from a preference change does not notify the UI of online state.
      if(!this.bStartSubsProvisioningForLocalProv)
      {
         YFLog.v(TAG, "notifyUIOfLoginState");
         serviceManager.notifyUIOfOnlineState();
      }
      else
      {
         YFLog.v(TAG, "notifyUIOfLoginState is not required for user preference change");
      }
      // Restores the defaults so the next run is a normal one that logs back on after
      // provisioning.
      this.bStartSubsProvisioningForLocalProv = false;
      this.bIsUserLoggedIn = true;
   }

   private String getSystemProvVersionForRequest()
   {
      String systemProvVersionForRequest = getProvVersionForRequest(serverSystemProvVersion, clientSystemProvVersion);
      YFLog.v(TAG, "systemProvVersionForRequest: " + systemProvVersionForRequest);
      return systemProvVersionForRequest;
   }

   private String getUserProvVersionForRequest()
   {
      String userProvVersionForRequest = getProvVersionForRequest(serverUserProvVersion, clientUserProvVersion);
      YFLog.v(TAG, "userProvVersionForRequest: " + userProvVersionForRequest);
      return userProvVersionForRequest;
   }

   private String getProvVersionForRequest(String serverVersion, String clientVersion)
   {
      // Null means this part is already current, as chosen in getSystemProvVersionForRequest and
      // getUserProvVersionForRequest.
      String provVersionForRequest = null;
      if (!clientVersion.equals(serverVersion))
      {
         provVersionForRequest = clientVersion;
      }

      return provVersionForRequest;
   }

   private int startFetchingICPGroups()
   {
      YFLog.v(TAG, "handleFetchingGroupProvItemsState");
      // Returned as is when an exception prevents initAndsendRequest from giving a code.
      int requestSentCode = 1001;
      YFICPGroupRequest request = this.subsProvFactory.createGroupProvFetchRequest(this);
      try
      {
         requestSentCode = request.initAndsendRequest();
         // Not sent means no callback, so the UI is told of the group sync failure here. The run
         // continues to logoff only if provisioning data was already fetched. Otherwise
         // handleStateFailure ends it without an online-state notification, because the state is
         // still FETCHING_GROUP_MEMBERSHIP_ITEMS.
         if (0 != requestSentCode)
         {
            // notify sync failed
            YFICPGroupCallbackHandler callbackHandler = new YFICPGroupCallbackHandler(null, null);
            callbackHandler.notifyUIOfGroupMembershipSyncFailure(requestSentCode);
            if (this.bFetchICPProvNeededAndSucceed)
            {
               this.moveToNextState();
            }
            else
            {
               handleStateFailure(requestSentCode);
            }
         }
      }
      catch (Exception e)
      {
         YFLog.e(TAG, "handleFetchingGroupProvItemsState sync failure");
         e.printStackTrace();
         // Same outcome as an unsent request, but without the group sync failure notification to
         // the UI.
         if (this.bFetchICPProvNeededAndSucceed)
         {
            this.moveToNextState();
         }
         else
         {
            handleStateFailure(1001);
         }
      }
      return requestSentCode;
   }
   
   /**
    * Same flag as checkIfLocalProvItemSet, returned without logging.
    */
   public boolean getLocalProvStart()
   {
      return this.bStartSubsProvisioningForLocalProv;
   }

}
