package com.qualcomm.yagatta.core.datamanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import com.qualcomm.yagatta.core.datamanager.contentproviders.YFConversationContentProvider;
import com.qualcomm.yagatta.core.datamanager.contentproviders.YFHistoryContentProvider;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.List;

/**
 * The YFContentProviderAuthorityManager This is helper class for
 * YFHistoryContentProvider and YFConversationContentProvider which resolves
 * their authorities and content URIs.
 * 
 */

public class YFContentProviderAuthorityManager {

	private Uri mHistoryContentURI = null;

	private String mHistoryAuthority = null;

	private Uri mConversationContentURI = null;

	private String mConversationAuthority = null;

	private static YFContentProviderAuthorityManager mInstance = null;

	private static String TAG = "YFContentProviderAuthorityManager";

	/**
	 * getInstance - Get an instance of the singleton.
	 * 
	 * @return YFContentProviderAuthorityManager - Returns an instance of this
	 *         manager.
	 */
	public static synchronized YFContentProviderAuthorityManager getInstance(
			Context context) {
		// Only the first call's context is used. Later calls return the existing instance whatever
		// context they pass.
		if (mInstance == null) {

			mInstance = new YFContentProviderAuthorityManager(context);
		}

		return mInstance;
	}

	/**
	 * YFContentProviderAuthorityManager function is the protected constructor
	 * of the singleton class. This function is used to initialize and set the
	 * content URIs for both history and conversation content providers.
	 */

	protected YFContentProviderAuthorityManager(Context ctx) {

		// With a null context nothing is resolved, and every getter logs an error and returns
		// null.
		if (ctx != null)
			init(ctx);

	}

	private void init(Context ctx) {

		initAuthorityForProviderClasses(ctx);

		if (null != mConversationAuthority) {
			YFLog.i(TAG, "Conversations authority is " + mConversationAuthority);

			mConversationContentURI = Uri.parse("content://"
					+ mConversationAuthority + "/"
					+ "conversations");
		} else {
			YFLog.e(TAG, "Conversations authority: null");
		}

		if (null != mHistoryAuthority) {
			YFLog.i(TAG, "History authority is " + mHistoryAuthority);

			mHistoryContentURI = Uri.parse("content://" + mHistoryAuthority
					+ "/" + "events_history");
		} else {
			YFLog.e(TAG, "History authority: null");
		}

	}

	/**
	 * This function will return the history content URI that used to access the
	 * history content provider.
	 * 
	 * @return mHistoryContentURI - URI for history content provider.
	 **/
	public Uri getHistoryContentURI() {
		if (null == mHistoryContentURI) {
			YFLog.e(TAG, "mHistoryContentURI is NULL");
		}
		return mHistoryContentURI;
	}

	/**
	 * This function will return the conversation content URI that used to
	 * access the conversation content provider.
	 * 
	 * @return mConversationContentURI - URI for conversation content provider.
	 **/

	public Uri getConversationContentURI() {
		if (null == mConversationContentURI) {
			YFLog.e(TAG, "mConversationContentURI is NULL");
		}
		return mConversationContentURI;
	}

	/**
	 * This function will return the history content provider authority that
	 * used to access the history content provider.
	 * 
	 * @return mHistoryAuthority - Authority for history content provider.
	 **/
	public String getHistoryAuthority() {
		if (null == mHistoryAuthority) {
			YFLog.e(TAG, "mHistoryAuthority is NULL");
		}
		return mHistoryAuthority;
	}

	/**
	 * This function will return the conversation content provider authority
	 * that used to access the conversation content provider.
	 * 
	 * @return mConversationAuthority - Authority for conversation content
	 *         provider.
	 **/
	public String getConversationAuthority() {
		if (null == mConversationAuthority) {
			YFLog.e(TAG, "mConversationAuthority is NULL");
		}
		return mConversationAuthority;
	}

	/**
	 * Calling this again overwrites only the authorities it finds, so values found earlier stay
	 * when nothing new matches.
	 */
	public void initAuthorityForProviderClasses(Context context) {
		YFLog.i(TAG, "initAuthorityForProviderClasses");
		
		String myPackageName = YFUtility.getCallingAppPackageName(context);
		String ConvCPClsName = YFConversationContentProvider.class.getName();
		String HistCPClsName = YFHistoryContentProvider.class.getName();

		/*
		 * Request provider info for all installed packages; only the providers
		 * of our own package are used below.
		 */
		List<PackageInfo> pInfoList = context.getPackageManager()
				.getInstalledPackages(PackageManager.GET_PROVIDERS);

		for (PackageInfo pack : pInfoList) {

			final ProviderInfo[] providers = pack.providers;

			if (providers != null) {
				for (ProviderInfo provider : providers) {
					YFLog.i(TAG, "provider.name:  " + provider.name
							+ "\nauthority: " + provider.authority);
					// Only providers declared by this app's own package count, and the provider
					// class name must match exactly.
					if (provider.packageName.equals(myPackageName)) {
						if (provider.name.equals(ConvCPClsName)) {
							// An authority not prefixed by the package name is skipped, and the
							// scan goes on to the next provider.
							if(!provider.authority.startsWith(myPackageName)) {
								YFLog.w(TAG, "Conversation ContentProvider doesnt start with package name.");
								continue;
							}
							YFLog.i(TAG, "name " + ConvCPClsName
									+ " package name: " + pack.packageName
									+ "\nauthority: " + provider.authority);
							mConversationAuthority = provider.authority;
						} else if (provider.name.equals(HistCPClsName)) {
							if(!provider.authority.startsWith(myPackageName)) {
								YFLog.w(TAG, "History ContentProvider doesnt start with package name.");
								continue;
							}							
							YFLog.i(TAG, "name " + HistCPClsName
									+ " package name: " + pack.packageName
									+ "\nauthority: " + provider.authority);
							mHistoryAuthority = provider.authority;
						}

						// If we find history and conversation authority then
						// break.
						if (mConversationAuthority != null
								&& mHistoryAuthority != null)
							break;
					}
				}
			}
			// If we find history and conversation authority then break.
			if (mConversationAuthority != null && mHistoryAuthority != null)
				break;
		}
	}

}
