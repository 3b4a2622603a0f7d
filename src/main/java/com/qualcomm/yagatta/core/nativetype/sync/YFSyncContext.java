package com.qualcomm.yagatta.core.nativetype.sync;

import android.content.Context;

import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeEvent;
import com.qualcomm.yagatta.core.smsmms.YFPhoneNumberToAppIdToConversationDataEntryMapper;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.List;

public class YFSyncContext {
	private long lastSyncTime;
	
	private List<Integer> appIds;
	
	private long transactionStartTime;
	
	private boolean isFeatureEnable;
	
	private List<YFNativeEvent> newEvents;
	
	private boolean previousSharedPrefSetup;
	
	private long newLastSyncTime;

	private boolean mapperShouldFetchIfNotFound;

	private YFPhoneNumberToAppIdToConversationDataEntryMapper mapper;

    private Context context;
	
	public YFSyncContext() {
		this.appIds = new ArrayList<Integer>();
		this.lastSyncTime=0;
		this.transactionStartTime =0;
		this.isFeatureEnable=false;
		this.previousSharedPrefSetup=true;
		this.newLastSyncTime = 0;
		this.mapperShouldFetchIfNotFound = true;
	}
	
	
	public long getLastSyncTime() {
		return lastSyncTime;
	}

	public void setLastSyncTime(long lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
	}

	public List<Integer> getAppIds() {
		return appIds;
	}

	public void setAppIds(List<Integer> appIds) {
		this.appIds = appIds;
	}

	public long getTransactionStartTime() {
		return transactionStartTime;
	}

	public void setTransactionStartTime(long transactionStartTime) {
		this.transactionStartTime = transactionStartTime;
	}

	public boolean isFeatureEnable() {
		return isFeatureEnable;
	}

	public void setFeatureEnable(boolean isFeatureEnable) {
		this.isFeatureEnable = isFeatureEnable;
	}

	public void setNewEvents(List<YFNativeEvent> events) {
		newEvents = events;
	}
	
	public List<YFNativeEvent> getNewEvents() {
		return newEvents;
	}
	
	public YFNativeEvent lookupLatestEvent(String normalizedAddress) {
		YFNativeEvent result = null;
		long maxDateInMillis = 0;
		
		if (newEvents != null) {
			for (YFNativeEvent event : newEvents) {
				
				if (normalizedAddress != null && 
					YFUtility.getNormalizedAddressForMatching(normalizedAddress).equals(event.getNormalizedAddress()) &&
					event.getDateInMillis() > maxDateInMillis) {
					result = event;
					maxDateInMillis = event.getDateInMillis();
				}
			}
		}
		
		return result;
	}

	public void setPreviousSharedPrefSetup(boolean flag)
	{
		this.previousSharedPrefSetup=flag;
	}
	
	public boolean isPreviousSharedPrefSetup() {
		return previousSharedPrefSetup;
	}
	
	public void setNewLastSyncTime(long newLastSyncTime) {
		this.newLastSyncTime = newLastSyncTime;
	}
	
	public long getNewLastSyncTime() {
		return newLastSyncTime;
	}

	public boolean getMapperShouldFetchIfNotFound() {
		return mapperShouldFetchIfNotFound;
	}

	public void setMapperShouldFetchIfNotFound(boolean mapperShouldFetchIfNotFound) {
		this.mapperShouldFetchIfNotFound = mapperShouldFetchIfNotFound;
	}
	
	public YFPhoneNumberToAppIdToConversationDataEntryMapper getMapper() {
		return mapper;
	}

	public void setMapper(YFPhoneNumberToAppIdToConversationDataEntryMapper mapper) {
		this.mapper = mapper;
	}

    /* Returns the appId if the list of appIds contains exactly one entry, otherwise -2 */
    public int getSingleAppId() {
        int appId = -2;

        if (null != this.getAppIds() && 1 == this.getAppIds().size()) {
            appId = this.getAppIds().get(0);
        }
        return appId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
