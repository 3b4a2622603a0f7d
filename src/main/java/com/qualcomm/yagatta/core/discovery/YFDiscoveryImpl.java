/*
 * Serves the discovery binder interface: asynchronous discover calls for friends, apps and peers,
 * and synchronous query calls that read stored results. Each discover call logs its arguments and
 * runs discover. That method checks the WFE HTTP link, the callback, account setup and service
 * connection, then starts a worker thread that normalizes the contacts and sends a
 * YFDiscoverFriendRequest. Failures on that thread reach the caller only through
 * callback.onFailure. Query calls check the link and the friends list, then query copies results
 * from YFDiscoveryDataManager into the caller's list; a return of 0 means success and other
 * integers are error codes.
 */
package com.qualcomm.yagatta.core.discovery;

import android.os.Bundle;
import android.os.RemoteException;

import com.qualcomm.yagatta.api.common.YPFriend;
import com.qualcomm.yagatta.api.discovery.IYPDiscovery;
import com.qualcomm.yagatta.api.discovery.IYPDiscoveryListener;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFDiscoveryDataManager;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.discovery.YFDiscoverFriendRequest.YFDiscoverRequest;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.ptnrouting.YFGlobalConfiguration;
import com.qualcomm.yagatta.core.ptnrouting.YFGlobalConfiguration.YFGlobalConfigurationEnum;
import com.qualcomm.yagatta.core.ptnrouting.YFWFEConfig;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the IYPDiscovery interface.
 * 
 */
public class YFDiscoveryImpl extends IYPDiscovery.Stub {
	private static final String TAG = YFDiscoveryImpl.class.getSimpleName();

	/**
	 * Label passed to Validator.notNull for the contacts list; only queryFriendsApps uses it.
	 */
	private static final String YAGATTACONTACTS_VALIDATE = "Yagatta Contacts List";
	// Parameters
	private static final String YAGATTAFRIEND_VALIDATE = "Yagatta Friend List";

	/**
	 * Captured once in the constructor and read by discover for the WFE link state, whereas each
	 * query method fetches the manager again from YFCore on every call.
	 */
	private ADKProv adkProv = null;

	/**
	 * Discovery API operations
	 * 
	 */
	private enum YFDiscoveryQuery {
		/**
		 * Selects which YFDiscoveryDataManager lookup query runs, one constant per public query
		 * method.
		 */
		QUERY_FRIENDS, QUERY_APPS, QUERY_PEERS
	};

	/**
	 * Logging singleton through which every public API method records its arguments and its
	 * returned status.
	 */
	private YFLogItem mYFLogItems = null;

	/**
	 * Retrieves AppId for a given packagename
	 * 
	 * @param packageName
	 */

	int getAppId(String packageName) {
		// discover uses this lookup and query uses getCallingApplicationAppId; both delegate to
		// YFAppOwnershipUtility.getAppID.
		return  YFAppOwnershipUtility.getAppID(packageName);
	}
	
	/**
	 * Creates the discovery implementation.
	 */
	public YFDiscoveryImpl() {
		// Both dependencies are read once here; discover later dereferences adkProv without a null
		// check.
		adkProv = YFCore.getInstance().getADKProvManager();
		mYFLogItems = YFLogItem.getInstance();
	}

	/**
	 * Used to obtain the package name of the calling application
	 * 
	 * @return the package name of application from which the call is
	 *         originating.
	 */
	protected String getApplicationPackageName() {
		// Resolves the package of the binder caller through the core context; protected so
		// subclasses can replace the lookup.
		return YFUtility.getCallingAppPackageName(YFCore.getContext());
	}

	/** {@inheritDoc} */
	public int discoverFriends(List<String> contacts,
			IYPDiscoveryListener callback, int sessionId) throws RemoteException {
		// A null list is logged with size 0 and still passed on; normalizeList later replaces a
		// null or empty list with native contacts.
		int arraySize = 0;
		if (contacts != null)
			arraySize = contacts.size();
		mYFLogItems.YPDiscovery_API_discoverFriends_v0(arraySize, contacts,
				callback, sessionId);
		// The status only says whether the request was started; discovery results arrive later on
		// the callback.
		int returnStatus = discover(contacts, callback, sessionId,
				YFDiscoverFriendRequest.YFDiscoverRequest.DISCOVER_FRIENDS);
		mYFLogItems.YPDiscovery_API_discoverFriends_Result_v0(returnStatus);
		return returnStatus;
	}

	/**
	 * Checks the service state and starts an asynchronous discovery request.
	 * 
	 * @param contacts
	 * @param callback
	 * @param sessionId
	 * 
	 * @param requestType
	 * 
	 * @return 0 if the request was started, otherwise an error code
	 */
	private int discover(final List<String> contacts,
			final IYPDiscoveryListener callback, final int sessionId,
			final YFDiscoverRequest requestType) {
		// Stays 0 unless a check fails, and 0 is what the caller receives once the worker thread
		// is started.
		int status = 0;
	
		YFLog.v(TAG, "[" + YFClientProperties.version + "] discover API called. requestType is "
				+ requestType);
		// check if it is possible to connect with WFE
		if (!adkProv.isHttpLinkWithWfeAvailable()) {
			// Returned before the callback is validated, so with no link a null callback still
			// yields 1013 rather than 1005, and this path skips the final status log.
			return 1013;
		}
		try {
			// A null callback throws IllegalArgumentException, caught below and turned into 1005.
			Validator.notNull(callback, "callback");

			final String packageName = getApplicationPackageName();
			// Package and app id are resolved before the thread starts and captured as finals for
			// it.
			final int appID = getAppId(getApplicationPackageName());
			// Account setup is checked before the service connection, so a caller with no account
			// gets 1003 even when the service is also disconnected.
			status = getServiceStatus(packageName);
			if (0 != status) {
				return status;
			}
			
			// Everything inside runs off the calling thread; this method returns as soon as the
			// thread starts, so errors inside are reported only by callback.onFailure with the
			// same session id.
			new Thread() {
				public void run() {
					try {

						// normalize request
						YFDiscoveryContactsHandler contactsHandler = normalizeList(
								contacts, requestType);

						// normalizeList returns null only when no contacts were given and the
						// native contacts are also null or empty.
						if (null == contactsHandler) {
							YFLog.e(TAG, "Failed to get contacts handler");
							try {
								callback.onFailure(1001, 
										sessionId);
							} catch (RemoteException e) {
								e.printStackTrace();
								YFLog.e(TAG, "could not call onFailure");
							}
							return;
						}

						YFDiscoverFriendRequest discoverRequest = null;
						// The request's WFE configuration is chosen from local settings inside
						// getDiscoverRequest.
						discoverRequest = getDiscoverRequest(contacts, appID,
								callback, sessionId, requestType,
								contactsHandler);
						// The request is initialized and then sent, both on this worker thread.
						discoverRequest.init();
						discoverRequest.sendRequest();
					} catch (YFHttpParameterSetupException e) {
						e.printStackTrace();
						// A parameter setup failure while building, initializing or sending the
						// request is reported as 1001.
						try {
							callback.onFailure(1001, 
									sessionId);
						} catch (RemoteException e1) {
							e1.printStackTrace();
							YFLog.e(TAG, "could not call onFailure after sendRequest");
						}
					} catch (IllegalArgumentException ex) {
						// Covers exceptions such as the one
						// YFDiscoveryPeerContactsHandler.normalize throws when no address could be
						// normalized; reported as 1005.
						try {
							YFLog.e(TAG, "IllegalArgumentException in discovery "+ex.getMessage());
							callback.onFailure(
									1005, sessionId);
						} catch (RemoteException e1) {
							e1.printStackTrace();
							YFLog.e(TAG, "could not call onFailure after sendRequest");
						}
					}

				}
			}.start();

		} catch (IllegalArgumentException ex) {
			// The null-callback check lands here, on the calling thread.
			status = 1005;
		}

		// The log level is chosen from the returned status.
		YFLog.determineLogLevelAndLog(TAG, status,
				"[" + YFClientProperties.version + "] discover API with requestType " + requestType + ". Returned "
		);
		return status;
	}

	/**
	 * Creates and normalized contacts list based on the request type
	 * 
	 * @param contacts
	 * @param requestType
	 * @return contacts handler object
	 * 
	 * @throws IllegalArgumentException
	 */
	protected YFDiscoveryContactsHandler normalizeList(
			List<String> contacts, final YFDiscoverRequest requestType)
			throws IllegalArgumentException {

		YFDiscoveryContactsHandler contactsHandler;

		// if no contacts were given, fall back to the native contacts

		if ((null == contacts) || contacts.isEmpty()) {
			contacts = new ArrayList<String>();
			contacts=YFUtility.getNativeDBContacts(YFCore.getContext());
		}

		// If the fallback is also null or empty, returning null makes discover fail the callback
		// with 1001.
		if ((null == contacts) || contacts.isEmpty()) {
			YFLog.e(TAG, "Failed to get native contacts");
			return null;
		}

		// Peer requests use the subclass that strips any @host part, keeps UFMI usernames as they
		// are and normalizes other entries as phone numbers; friends and apps use the base
		// handler.
		if (requestType == YFDiscoverRequest.DISCOVER_PEERS) {
			contactsHandler = new YFDiscoveryPeerContactsHandler(contacts);
		} else {
			contactsHandler = new YFDiscoveryContactsHandler(contacts);
		}

		// Runs on the worker thread before the request is built, so its exceptions surface as
		// callback failures.
		contactsHandler.normalizeList();

		return contactsHandler;
	}

	/**
	 * Returns appropriate discovery request
	 * 
	 */
	YFDiscoverFriendRequest getDiscoverRequest(List<String> contacts,
			int appID, IYPDiscoveryListener callback, int sessionId,
			YFDiscoverRequest requestType,
			YFDiscoveryContactsHandler contactsHandler)
			throws YFHttpParameterSetupException {

		// The configuration is read on every request, so a change to PUBLISH_USER_INFO affects the
		// next request.
		YFWFEConfig config = getLocalConfig();
		return new YFDiscoverFriendRequest(contacts, appID, callback, sessionId,
				requestType, config, contactsHandler);
	}

	/** {@inheritDoc} */
	public int queryFriends(List<String> contacts, List<YPFriend> friends) throws RemoteException {

		// Null lists are logged with size 0.
		int contactsArraySize = 0, friendsArraySize = 0;

		if (contacts != null) {
			contactsArraySize = contacts.size();
		}

		if (friends != null) {
			friendsArraySize = friends.size();
		}

		mYFLogItems.YPDiscovery_API_queryFriends_v0(contactsArraySize,
				contacts, friendsArraySize, friends);

		// Overwritten on every normal path, either by query or by the caught YFException's code.
		int returnStatus = 1001;
		try {
			ADKProv prov = YFCore.getInstance().getADKProvManager();
			// Without a WFE link the method returns 1013 without validating arguments.
			if (!prov.isHttpLinkWithWfeAvailable()) {
				throw new YFException(
						1013,
						"Feature Not Supported");
			} else {

				try {
					// Only friends is required; contacts may be null and is passed on to
					// queryFriends together with the app id.
					Validator.notNull(friends, YAGATTAFRIEND_VALIDATE);
					returnStatus = query(contacts, friends,
							YFDiscoveryQuery.QUERY_FRIENDS);

				} catch (IllegalArgumentException ex) {
					// Converting to YFException lets the outer catch log and return 1005.
					throw new YFException(1005,
							"Invalid Param");
				}
			}
		} catch (YFException yfe) {
			returnStatus = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, returnStatus, yfe.getMessage() + "");
		}

		mYFLogItems.YPDiscovery_API_queryFriends_Result_v0(returnStatus,
				friendsArraySize, friends);

		return returnStatus;
	}

	/** {@inheritDoc} */
	public int discoverFriendsApps(List<String> contacts,
			IYPDiscoveryListener callback, int sessionId) throws RemoteException {
		int arraySize = 0;

		if (contacts != null) {
			arraySize = contacts.size();
		}

		mYFLogItems.YPDiscovery_API_discoverFriendsApps_v0(arraySize, contacts,
				callback, sessionId);
		// Same flow as discoverFriends, with DISCOVER_APPS selecting the request type.
		int returnStatus = discover(contacts, callback, sessionId,
				YFDiscoverFriendRequest.YFDiscoverRequest.DISCOVER_APPS);
		mYFLogItems.YPDiscovery_API_discoverFriendsApps_Result_v0(returnStatus);
		return returnStatus;
	}

	/** {@inheritDoc} */
	public int queryFriendsApps(List<String> contacts, List<YPFriend> friends)
			throws RemoteException {
		int contactsArraySize = 0, friendsArraySize = 0;

		if (contacts != null) {
			contactsArraySize = contacts.size();
		}

		if (friends != null) {
			friendsArraySize = friends.size();
		}

		// Starts at 0, unlike the other query methods, but is overwritten on every normal path.
		int returnStatus = 0;
		mYFLogItems.YPDiscovery_API_queryFriendsApps_v0(contactsArraySize,
				contacts, friendsArraySize, friends);
		try {
			ADKProv prov = YFCore.getInstance().getADKProvManager();
			if (!prov.isHttpLinkWithWfeAvailable()) {
				throw new YFException(
						1013,
						"Feature Not Supported");
			} else {
				try {
					Validator.notNull(friends, YAGATTAFRIEND_VALIDATE);
					// Unlike queryFriends and queryPeers, contacts must also be non-null here.
					Validator.notNull(contacts, YAGATTACONTACTS_VALIDATE);

					returnStatus = query(contacts, friends,
							YFDiscoveryQuery.QUERY_APPS);

				} catch (IllegalArgumentException ex) {
					throw new YFException(1005,
							"Invalid Param");
				}
			}
		} catch (YFException yfe) {
			returnStatus = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, returnStatus, yfe.getMessage() + "");
		}

		mYFLogItems.YPDiscovery_API_queryFriendsApps_Result_v0(returnStatus,
				friendsArraySize, friends);
		return returnStatus;
	}

	/** {@inheritDoc} */
	public int discoverPeers(List<String> contacts,
			IYPDiscoveryListener callback, int sessionId) throws RemoteException {
		int arraySize = 0;

		if (contacts != null) {
			arraySize = contacts.size();
		}

		mYFLogItems.YPDiscovery_API_discoverPeers_v0(arraySize, contacts,
				callback, sessionId);
		int returnStatus = 1001;
		try {

			// Peers have no native-contacts fallback: a null or empty list returns 1005 without
			// calling discover.
			if ((null == contacts) || contacts.isEmpty()) {
				throw new YFException(1005,
						"Invalid Params : Contacts");
			}
			returnStatus = discover(contacts, callback, sessionId,
					YFDiscoverRequest.DISCOVER_PEERS);
		} catch (YFException yfe) {
			returnStatus = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, returnStatus, yfe.getMessage() + "");
		}

		mYFLogItems.YPDiscovery_API_discoverPeers_Result_v0(returnStatus);
		return returnStatus;
	}

	/** {@inheritDoc} */
	public int queryPeers(List<String> contacts, List<YPFriend> friends)
			throws RemoteException {
		int contactsArraySize = 0, friendsArraySize = 0;

		if (contacts != null) {
			contactsArraySize = contacts.size();
		}

		if (friends != null) {
			friendsArraySize = friends.size();
		}

		mYFLogItems.YPDiscovery_API_queryPeers_v0(contactsArraySize, contacts,
				friendsArraySize, friends);

		int returnStatus = 1001;

		try {

			ADKProv prov = YFCore.getInstance().getADKProvManager();
			if (!prov.isHttpLinkWithWfeAvailable()) {
				throw new YFException(
						1013,
						"Feature Not Supported");
			} else {
				try {
					// Only friends is validated; contacts may be null.
					Validator.notNull(friends, YAGATTAFRIEND_VALIDATE);

					returnStatus = query(contacts, friends,
							YFDiscoveryQuery.QUERY_PEERS);

				} catch (IllegalArgumentException ex) {
					throw new YFException(1005,
							"Invalid Param");
				}
			}
		} catch (YFException yfe) {
			returnStatus = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, returnStatus, yfe.getMessage() + "");
		}
		mYFLogItems.YPDiscovery_API_queryPeers_Result_v0(returnStatus,
				friendsArraySize, friends);
		return returnStatus;
	}

	/** {@inheritDoc} 
	 * 
	 * Not implemented feature, always returns 1013
	 * 
	 * @param bundle
	 * @return 1013
	 */
	public int setPreferences(Bundle bundle) throws RemoteException {
		mYFLogItems.YPDiscovery_API_setPreferences_v0(bundle);
		mYFLogItems.YPDiscovery_API_setPreferences_Result_v0(1013);
		return 1013;
	}

	/** {@inheritDoc} 
	 * 
	 * Not implemented feature, always returns 1013
	 * 
	 * @param bundle
	 * @return 1013
	 */
	public int getPreferences(Bundle bundle) throws RemoteException {
		mYFLogItems.YPDiscovery_API_getPreferences_v0(bundle);
		mYFLogItems.YPDiscovery_API_getPreferences_Result_v0(1013, bundle);
		// The bundle is only logged, never filled.
		return 1013;
	}

	/**
	 * Gets result from the discovery data manager
	 * 
	 * @param contacts
	 * @param options
	 */
	private int query(List<String> contacts, List<YPFriend> friends,
			YFDiscoveryQuery options) {

		int status = 0;
		String packageName = getApplicationPackageName();
		// The app id is used only by QUERY_FRIENDS.
		int appId = getCallingApplicationAppId(packageName);
	
		// Only account setup is checked, not the service connection, so queries can succeed while
		// the service is disconnected, unlike discover.
		if (false == isAccountSetup(packageName)) {
			return  1003;
		}

		List<YPFriend> friendList = new ArrayList<YPFriend>();

		// Each of the three enum constants has a case, so friendList is always replaced by the
		// data manager's result.
		switch (options) {
		case QUERY_FRIENDS:
			friendList = YFDiscoveryDataManager.getInstance(YFCore.getContext())
					.queryFriends(contacts, appId);
			break;
		case QUERY_APPS:
			friendList = YFDiscoveryDataManager
					.getInstance(YFCore.getContext()).queryYagattaApps(contacts);
			break;
		case QUERY_PEERS:
			friendList = YFDiscoveryDataManager
					.getInstance(YFCore.getContext()).queryPeers(contacts);
			break;
		}

		// Results are appended, not replacing existing entries: if friends already held 2 entries
		// and the lookup returns 3, the caller sees 5.
		for (int i=0; i<friendList.size();i++) {
			friends.add(friendList.get(i));
		}

		// Always 0 here; only the account check returns an error.
		return status;
	}

	/**
	 * Return 0 if the service is available otherwise return error code
	 * 
	 * @param packageName
	 *            package name of the calling application
	 * 
	 */
	protected int getServiceStatus(String packageName) {
		// Account setup is checked first, then service connection, so 1003 takes precedence over
		// 1012.
		if (false == isAccountSetup(packageName)) {
			return  1003;
		}
        
		if (false == YFServiceManager.getInstance().isServiceConnected()) {
			return  1012;
		}

		return 0;
	}

	/**
	 * Check if user account is setup for app.
	 * 
	 * @return true if user account is setup
	 */
	protected boolean isAccountSetup(String packageName) {
		return YFAppOwnershipUtility.isAccountSetup(packageName);
	}

	/**
	 * Fetch application ID for communicating with WFE
	 * 
	 * 
	 * @param packageName
	 * 
	 * @return appId
	 */
	protected int getCallingApplicationAppId(String packageName) {
		return YFAppOwnershipUtility.getAppID(packageName);
	}

	/**
	 * Get local configuration
	 * 
	 * 
	 */
	protected YFWFEConfig getLocalConfig() {
		YFWFEConfig configuration;

		/** who is hosting */
		String config = YFGlobalConfiguration.getInstance().getLocalConfig(
				YFGlobalConfigurationEnum.PUBLISH_USER_INFO);

		// Only an exact, case-sensitive "true" selects HOSTED; any other value, such as "TRUE" or
		// "false", selects REGIONAL.
		if (config.equals("true")) {
			configuration = YFWFEConfig.HOSTED;
		} else {
			configuration = YFWFEConfig.REGIONAL;
		}

		return configuration;
	}
}
