/*
 * Gathers the feature-enable result events for one app and sends a single completion or failure
 * report for that app through OSALEnableFeatureEventNotifier once the latch has been counted down
 * the number of times given to the constructor. Events must be recorded with addYPServiceEvent
 * before the last countDown, because the result is decided at that moment. One recorded 207 makes
 * the result a failure; otherwise it is a completion.
 */
package com.qualcomm.yagatta.core.smsmms;

import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.notifier.OSALEnableFeatureEventNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * For OSALEnableFeatureEventNotifier
 * 
 * 
 */
class YFEnableFeatureEventNotifier {
	private static final String TAG = "YFEnableFeatureEventNotifier";
	private final CountDownLatch mCountDownLatch;
	private final int mAppId;
	private final List<Integer> mYPServiceEventList;
	/**
	 * Stops a second report: getCount stays at 0 after the latch reaches zero, so every later
	 * countDown call would send again without this flag.
	 */
	private boolean sentIntent = false;

	/**
	 * Ctor
	 * 
	 * @param appId
	 *            App id to which this belongs
	 * @param counter
	 *            Count down latch
	 */
	YFEnableFeatureEventNotifier(int appId, int counter) {
		mCountDownLatch = new CountDownLatch(counter);
		mAppId = appId;
		mYPServiceEventList = new ArrayList<Integer>();
	}

	/**
	 * Countdown
	 */
	void countDown() {
		mCountDownLatch.countDown();
		if ((mCountDownLatch.getCount() == 0) && (sentIntent == false)) {
			boolean success = true;
			// A single failure event among any number of successes fails the whole run, and an
			// empty event list counts as success.
			for (int tempEventId : mYPServiceEventList) {
				// 207: enable feature failure event
				if (tempEventId == 207) {
					success = false;
					break;
				}
			}

			if (success == true) {
				YFLog.d(TAG,
						"Invoking notifyEnableFeatureCompleted with appId "
								+ mAppId);
				OSALEnableFeatureEventNotifier.notifyEnableFeatureCompleted(
						mAppId, 1);
			} else {
				OSALEnableFeatureEventNotifier.notifyEnableFeatureFailure(
						mAppId, 1,
						1001);

			}
			sentIntent = true;
		}
	}

	void addYPServiceEvent(int ypServiceEvent) {
		// Only enable feature success (209) and failure (207) events are kept
		if (ypServiceEvent != 209
				&& ypServiceEvent != 207) {
			YFLog.w(TAG,
					"addYPServiceEvent only accepts either YPServiceEvent.ENABLE_FEATURE_SUCCESS "
							+ "or YPServiceEvent.ENABLE_FEATURE_FAILURE "
							+ "but received YPServiceEvent with value: "
							+ ypServiceEvent);
			return;
		}
		mYPServiceEventList.add(ypServiceEvent);
	}

	public int getAppId() {
		return mAppId;
	}
}
