package com.qualcomm.yagatta.core.nativetype.sync;

import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeThreadData;

import java.util.ArrayList;
import java.util.List;

/**
 * What changed in the native data between two syncs: the new, modified and deleted native threads
 * (one per address, with their count differences), whether a new message arrived and whether
 * the total unread count changed.
 */
public class YFNativeDataDifferential {
	private List<YFNativeThreadData> newNativeThreadList = new ArrayList<YFNativeThreadData>();
	private List<YFNativeThreadData> modifiedNativeThreadList = new ArrayList<YFNativeThreadData>();
	private List<YFNativeThreadData> deletedNativeThreadList = new ArrayList<YFNativeThreadData>();
	private boolean hasNewMessage = false;
	private boolean totalUnreadCountChanged = false;

	public void addNewNativeThread(YFNativeThreadData data) {
		newNativeThreadList.add(data);
	}

	public void addModifiedNativeThread(YFNativeThreadData data) {
		modifiedNativeThreadList.add(data);
	}

	public void addDeletedNativeThreadAddress(YFNativeThreadData data) {
		deletedNativeThreadList.add(data);
	}

	public List<YFNativeThreadData> getNewNativeThreadList() {
		return newNativeThreadList;
	}

	public List<YFNativeThreadData> getModifiedNativeThreadList() {
		return modifiedNativeThreadList;
	}

	public List<YFNativeThreadData> getDeletedNativeThreadList() {
		return deletedNativeThreadList;
	}

	/**
	 * All changed threads: new, modified and deleted.
	 */
	public List<YFNativeThreadData> getChangedNativeThreadList() {
		List<YFNativeThreadData> changed = new ArrayList<YFNativeThreadData>(newNativeThreadList);
		changed.addAll(modifiedNativeThreadList);
		changed.addAll(deletedNativeThreadList);
		return changed;
	}

	public boolean hasNewMessage() {
		return hasNewMessage;
	}

	public void setHasNewMessage(boolean hasNewMessage) {
		this.hasNewMessage = hasNewMessage;
	}

	public boolean isTotalUnreadCountChanged() {
		return totalUnreadCountChanged;
	}

	public void setTotalUnreadCountChanged(boolean totalUnreadCountChanged) {
		this.totalUnreadCountChanged = totalUnreadCountChanged;
	}
}
