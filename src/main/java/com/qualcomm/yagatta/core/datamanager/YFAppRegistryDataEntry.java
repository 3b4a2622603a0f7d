/*
 * Holds one app's registry record, including its id, credentials, mime-type string, package name,
 * status, download preferences and SMS/MMS batch settings. The full constructor seeds the batch
 * values from provisioning and creates default download prefs. The two-argument constructor fills
 * only the id and mime types and leaves every other field at its initial value.
 * getInsertContentValues turns a record into named database columns.
 */
package com.qualcomm.yagatta.core.datamanager;

import android.content.ContentValues;

import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppRegistrationStatus;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.common.YFDownloadPrefs;

public class YFAppRegistryDataEntry 
{
	/**
	 * Starts at -1 and changes only through setM_ID; the cache's copy method never sets it.
	 */
	private long m_ID = -1;

	private int mAppID = -1;

	private String	mAppSecret = null;
	private String 	mApiKey = null;
	private String  mMimeTypes = null;
	private long    mTimeStamp = 0;
	private String  mPackageName = null;
	private YFAppRegistrationStatus mStatus = YFAppRegistrationStatus.YF_UNKNOWN;
	private YFDownloadPrefs mDownloadPrefs = null;
	/**
	 * Both batch values stay -1 unless set, and the full constructor replaces them with
	 * provisioned values.
	 */
	private int mSmsMmsBatchSize = -1;
	private int mSmsMmsBatchDelay = -1;

	public YFAppRegistryDataEntry(int appID,
							String appSecret,
							String apiKey,
							String mimes,
							String packageName, 
							long timeStamp,
							YFAppRegistrationStatus status) {

		this.mAppID = appID;
		this.mApiKey = apiKey;
		this.mTimeStamp = timeStamp;
		this.mAppSecret = appSecret;
		this.mMimeTypes = mimes;
		this.mPackageName = packageName;
		this.mStatus = status;
		// Reads the batch size and delay from provisioning by key, so every full entry starts with
		// the provisioned settings.
		setmSmsMmsBatchSize(ADKProv.getProvInt("3036"));
		setmSmsMmsBatchDelay(ADKProv.getProvInt("3037"));
		// Default prefs ensure getInsertContentValues can read download settings from a newly
		// built full entry.
		this.mDownloadPrefs = new YFDownloadPrefs();
	}

	/**
	 * Leaves mDownloadPrefs null and mStatus YF_UNKNOWN, so this form suits partial updates only;
	 * getInsertContentValues would throw NullPointerException on the download prefs.
	 */
	public YFAppRegistryDataEntry(int appid, String mimes){
		this.mAppID = appid;
		this.mMimeTypes = mimes;
	}

	/**
	 * Status and download mode are stored as enum ordinals, so reordering either enum changes what
	 * stored rows mean; the two manual-download flags are stored as 1 or 0.
	 */
	public ContentValues getInsertContentValues()
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put("app_id", mAppID);
		contentValues.put("api_key", mApiKey);
		contentValues.put("timestamp", mTimeStamp);
		contentValues.put("app_secret", mAppSecret);
		contentValues.put("mime_types", mMimeTypes);
		contentValues.put("app_pkg_name", mPackageName);
		contentValues.put("status", mStatus.ordinal());
		contentValues.put("sms_mms_batch_size", mSmsMmsBatchSize);
		contentValues.put("sms_mms_batch_delay", mSmsMmsBatchDelay);
		contentValues.put("download_path", mDownloadPrefs.getDownloadPath());
		contentValues.put("download_mode", mDownloadPrefs.getDownloadMode().ordinal());
		contentValues.put("download_threshold", mDownloadPrefs.getThreshold());
		contentValues.put("manual_download_for_non_media_file", mDownloadPrefs.getManualDownloadForNonMediaFile() ? 1 : 0);
		contentValues.put("manual_download_when_not_on_wifi", mDownloadPrefs.getManualDownloadWhenNotOfWifi() ? 1 : 0);
		return contentValues;
	}


	public long getM_ID()
	{
		return m_ID;
	}

	public void setM_ID(long m_id)
	{
		m_ID = m_id;
	}

	public int getmAppID()
	{
		return mAppID;
	}

	public void setmAppID(int appID)
	{
		mAppID = appID;
	}

	public String getmApiKey()
	{
		return mApiKey;
	}

	public void setmApiKey(String apiKey)
	{
		mApiKey = apiKey;
	}

	public long getmTimestamp()
	{
		return mTimeStamp;
	}

	public void setmTimestamp(long timestamp)
	{
		mTimeStamp = timestamp;
	}

	public String getmAppSecret()
	{
		return mAppSecret;
	}

	public void setmAppSecret(String appSecret)
	{
		mAppSecret = appSecret;
	}

	public String getmMimeTypes()
	{
		return mMimeTypes;
	}

	public void setmMimeTypes(String mimeTypes)
	{
		mMimeTypes = mimeTypes;
	}

	public String getmPackageName()
	{
		return mPackageName;
	}

	public void setmPackageName(String packageName) {
		mPackageName = packageName;
	}

	public YFAppRegistrationStatus getmStatus()
	{
		return mStatus;
	}

	public void setmStatus(YFAppRegistrationStatus status)
	{
		mStatus = status;
	}

	public void setDownloadPrefs(YFDownloadPrefs downloadPrefs) {
		this.mDownloadPrefs = downloadPrefs;
	}

	public YFDownloadPrefs getDownloadPrefs() {
		return this.mDownloadPrefs;
	}

	/**
	 * Formats as id and package joined by a colon, for example "5:com.example.app".
	 */
	@Override
	public String toString() 
	{
		return (mAppID + ":" + mPackageName);
	}

	public void setmSmsMmsBatchSize(int mSmsMmsBatchSize) {
		this.mSmsMmsBatchSize = mSmsMmsBatchSize;
	}

	public int getmSmsMmsBatchSize() {
		return mSmsMmsBatchSize;
	}

	public void setmSmsMmsBatchDelay(int mSmsMmsBatchDelay) {
		this.mSmsMmsBatchDelay = mSmsMmsBatchDelay;
	}

	public int getmSmsMmsBatchDelay() {
		return mSmsMmsBatchDelay;
	}
}
