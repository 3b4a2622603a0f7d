/*
 * A concrete media share request with no behaviour of its own. The rescheduler builds it for
 * pending items that go back on the dispatch queue.
 */
package com.qualcomm.yagatta.core.mediashare;

import com.qualcomm.yagatta.api.common.YPAddress;

import java.util.List;

public class YFSmallMediaShareRequest extends YFMediaShareRequest {
	
	public YFSmallMediaShareRequest(int reqId, int appId, List<YPAddress> addresses,
									YFMediaSharePayload payload, String pkgName) {
		super(reqId, appId, addresses, payload, pkgName);

	}
	
}
