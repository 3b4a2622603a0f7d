package com.qualcomm.yagatta.core.rna;

import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.rna.events.YFRnAEvent;
import com.qualcomm.yagatta.core.utility.YFLog;

public class YFRecordingAndAnalytics {
	private static final String TAG = "YFRecordingAndAnalysis";

	public int recordEvent(YFRnAEvent event) {
		// If http link with WFE is not up, do not record the event and return
		// error
		// to the originator of the event

		ADKProv prov = YFCore.getInstance().getADKProvManager();
		if (!prov.isHttpLinkWithWfeAvailable()) {
			YFLog.i(TAG, "Not recording event as WFE is not available");
			return 1013;
		}

		// save() runs only when create() returned 0, so a failed create never stores anything; the
		// caller gets whichever code failed first.
		int recordRet = event.create();
		YFLog.i(TAG, "Creating the RNA event " + recordRet);
		if (recordRet == 0) {
			recordRet = event.save();
			YFLog.i(TAG, "Saving  the RNA event " + recordRet);
		}

		return recordRet;
	}

	public int flushEvents() {
		// If http link with WFE is not up, do not flush events

		ADKProv prov = YFCore.getInstance().getADKProvManager();
		if (!prov.isHttpLinkWithWfeAvailable()) {
			YFLog.i(TAG, "Not flushing event as WFE is not available");
			return 1013;
		}

		// Stays 0 unless the sender reports otherwise; a setup failure becomes 1001, and a down
		// link returns 1013 before any request is built.
		int status = 0;
		try {
			YFRnARequest httpRequest = new YFRnARequest();
			httpRequest.init();
			status = httpRequest.sendRequest();
		} catch (YFHttpParameterSetupException e) {
			status = 1001;
			e.printStackTrace();
		}
		return status;
	}
}
