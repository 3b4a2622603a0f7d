/*
 * Holds the details an app supplies when asking to be accelerated and turns them into app registry
 * operations. addAppToRegistry and checkRegistry both build a registry entry from the fields plus
 * the current time, then either add it or test whether it exists. validateAppNotRegistered turns a
 * nonzero check result into an exception. Phone number and country code are kept only for the
 * getters and never go into a registry entry.
 */
package com.qualcomm.yagatta.core.accountmanagement.appownership;

import com.qualcomm.yagatta.core.datamanager.YFAppRegistryCache;
import com.qualcomm.yagatta.core.datamanager.YFAppRegistryDataEntry;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.utility.YFUtility;

/**
 * 
 * Information about a native application that requests to be
 * Yagatta accelerated, used to add or check its app registry entry.
 * 
 */


public class YFCallingAppInfo
{
	
	private static final String TAG = "YFAppOwnership";
	private String apiKey;
	private String appSecret;
	private int appID;
	private String mimeTypes;
	private String packagename;
	private String countryCode;
	private String phoneNumber;
	
	/**
	 * The only field that can change after construction, through setStatus; updateStatus writes
	 * its current value.
	 */
	private YFAppRegistrationStatus eAppStatus;
	
	public YFCallingAppInfo (String apiKey, String appSecret, int appID, String mimeTypes,
							 String packageName, YFAppRegistrationStatus eStatus, String phoneNumber,
							 String countryCode)
	{
		this.apiKey = apiKey;
		this.appSecret = appSecret;
		this.appID = appID;
		this.mimeTypes = mimeTypes;
		this.eAppStatus = eStatus;
		this.packagename = packageName;
		this.phoneNumber = phoneNumber;
		this.countryCode = countryCode;
	}
	

	/**
	 * adds the application from this object to the registry
	 * @return result code of the registry operation
	 */
	public int addAppToRegistry()
	{

		long timestamp = YFUtility.currentTimeMillis();
		int retVal = 1001;
		YFAppRegistryCache rm = YFAppRegistryCache.create();
		YFAppRegistryDataEntry yfAppRegistryEntry = 
				new YFAppRegistryDataEntry(this.appID, this.appSecret, this.apiKey, 
										   this.mimeTypes, this.packagename, timestamp, this.eAppStatus);

		// Returns the registry's own result code unchanged, so the 1001 default above is always
		// overwritten.
		retVal = rm.addAppDataEntry(yfAppRegistryEntry);

		return retVal;	
	}
	
	public int checkRegistry()
	{		
		long timestamp = YFUtility.currentTimeMillis();
		int retVal = 1001;
		YFAppRegistryCache rm = YFAppRegistryCache.create();
		YFAppRegistryDataEntry yfAppRegistryEntry = 
				new YFAppRegistryDataEntry(this.appID, this.appSecret, this.apiKey, 
										   this.mimeTypes, this.packagename, timestamp, this.eAppStatus);

		retVal = rm.isExistingEntry(yfAppRegistryEntry);
		return retVal;
	}

	public void validateAppNotRegistered()
	{
		int notInRegistryError = checkRegistry();
		// Zero from checkRegistry is the only result that passes; any other value becomes the
		// exception's code.
		if (notInRegistryError != 0)
		{
			throw new YFRuntimeException(notInRegistryError);
		}
	}
	
	/**
	 * updates the app status for the registry entry with matching appID
	 * @return always 0
	 */

	public int updateStatus(int appID)
	{

		int retVal = 0;
		YFAppRegistryCache rm = YFAppRegistryCache.create();

		// Works on the appID argument, not the field, and resolves its package name through the
		// shared registry cache in YFAppOwnershipUtility before writing the status.
		String packageName = YFAppOwnershipUtility.getPackageName(appID);
		rm.updateAppStatus(appID, this.eAppStatus, packageName);

		return retVal;
	}
	
	public void setStatus(YFAppRegistrationStatus status) {
		this.eAppStatus = status;
	}
	
	public String getApiKey() {
		return this.apiKey;
	}
	
	public String getAppSecret() {
		return this.appSecret;
	}
	
	public int getAppID() {
		return this.appID;
	}
	
	public String getMimeTypes() {
		return this.mimeTypes;
	}
	
	public YFAppRegistrationStatus geteAppStatus() {
		return this.eAppStatus;
	}
	
	public String getPackagename() {
		return this.packagename;
	}
	
	public String getCountryCode() {
		return this.countryCode;
	}
	
	public String getPhoneNumber() {
		return this.phoneNumber;
	}
}
