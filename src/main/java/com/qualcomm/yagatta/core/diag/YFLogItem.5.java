package com.qualcomm.yagatta.core.diag;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.List;

// Event and API logging methods that print their arguments as diagnostic output and write a
// packed log item through the diagnostic manager when diagnostics are enabled.
public class YFLogItem {

	/**
	 * This field starts null, and nothing in this class assigns it. While it stays null, every
	 * method still prints its message but writes no log item.
	 */
	private YFDiagManager mDiagMgr = null;
	/**
	 * Every method below follows one pattern. It prints a framed message, then packs the same
	 * fields in the same order and writes them under a fixed item code. The write happens only if
	 * the provisioning flag and the diag status allow it; printing is never gated.
	 */
	public void YPService_EVENT_ACCOUNT_SETUP_FAILURE_v0(int failureReason) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_ACCOUNT_SETUP_FAILURE_v0");
			// Reason values here are printed through the service error enum. The alert methods
			// further down use the plain error enum for their status and failure values.
			YFDiagUtil.print_YPServiceError_ENUM("YFLogItem", "failureReason", failureReason);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			// The provisioning boolean keyed "3061" is tested first. When it is false, the diag
			// manager is not queried at all.
			if(ADKProv.getProvBoolean("3061") == true) {
				// status code 2 means diagnostics are disabled
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					// A fresh stream per call means no bytes carry over from one item into the
					// next.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Every payload opens with an int 0 ahead of the event's own fields. Keep it
					// first when adding fields, since every item in this class starts with it.
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, failureReason);
					// Codes 6120 to 6129 go to the service events in this block, one per method.
					// The second argument is 4 for every item in this class. Reusing a code would
					// leave two layouts indistinguishable under one code.
					mDiagMgr.writeLogItem(6120, 4, baos);
				}
			}
		} catch(Exception e) {
			// Any exception from printing, packing or writing ends here and is not rethrown, so a
			// diagnostic failure never reaches the caller. writeLogItem is the last step, so a
			// throw while packing means no item is written for that call.
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_ACCOUNT_SETUP_SUCCESS_v0() {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_ACCOUNT_SETUP_SUCCESS_v0");
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				// The null test must stay on the left of the &&, so that getYPDiagStatus() is
				// never called on a null manager.
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					mDiagMgr.writeLogItem(6121, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_ACCOUNT_RESET_v0(int resetReason) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_ACCOUNT_RESET_v0");
			YFDiagUtil.print_YPServiceError_ENUM("YFLogItem", "resetReason", resetReason);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, resetReason);
					mDiagMgr.writeLogItem(6122, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_ENABLE_FEATURE_COMPLETE_v0(int featureMask) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_ENABLE_FEATURE_COMPLETE_v0");
			YFDiagUtil.print_int("YFLogItem", "featureMask", featureMask);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, featureMask);
					mDiagMgr.writeLogItem(6123, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	/**
	 * After the leading 0, two ints are packed: featureMask, then numSmsMmsConvImported, in the
	 * order they are printed.
	 */
	public void YPService_EVENT_ENABLE_FEATURE_CONTINUE_v0(int featureMask, int numSmsMmsConvImported) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_ENABLE_FEATURE_CONTINUE_v0");
			YFDiagUtil.print_int("YFLogItem", "featureMask", featureMask);
			YFDiagUtil.print_int("YFLogItem", "numSmsMmsConvImported", numSmsMmsConvImported);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, featureMask);
					YFDiagUtil.pack_int("YFLogItem", baos, numSmsMmsConvImported);
					mDiagMgr.writeLogItem(6124, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_ENABLE_FEATURE_FAILURE_v0(int featureMask, int failureReason) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_ENABLE_FEATURE_FAILURE_v0");
			YFDiagUtil.print_int("YFLogItem", "featureMask", featureMask);
			YFDiagUtil.print_YPServiceError_ENUM("YFLogItem", "failureReason", failureReason);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, featureMask);
					YFDiagUtil.pack_int("YFLogItem", baos, failureReason);
					mDiagMgr.writeLogItem(6125, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_SERVICE_INITIALIZATION_FAILED_v0(int failureReason) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_SERVICE_INITIALIZATION_FAILED_v0");
			YFDiagUtil.print_YPServiceError_ENUM("YFLogItem", "failureReason", failureReason);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, failureReason);
					mDiagMgr.writeLogItem(6126, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_SERVICE_INITIALIZED_v0() {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_SERVICE_INITIALIZED_v0");
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					mDiagMgr.writeLogItem(6127, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_SERVICE_OFFLINE_v0(int offlineReason) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_SERVICE_OFFLINE_v0");
			YFDiagUtil.print_YPServiceError_ENUM("YFLogItem", "offlineReason", offlineReason);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, offlineReason);
					mDiagMgr.writeLogItem(6128, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	public void YPService_EVENT_SERVICE_ONLINE_v0() {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPService_EVENT_SERVICE_ONLINE_v0");
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					mDiagMgr.writeLogItem(6129, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
		
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////// YPPttAlert API Logging methods //////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void YPPttAlert_API_sendAlert_v0(YPTarget target, int alertIndex) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_API_sendAlert_v0");
			YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
			YFDiagUtil.print_int("YFLogItem", "alertIndex", alertIndex);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
					YFDiagUtil.pack_int("YFLogItem", baos, alertIndex);
					// API items use codes 6140 to 6143. Each call gets an even code and its result
					// the next odd one.
					mDiagMgr.writeLogItem(6140, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void YPPttAlert_API_sendAlert_Result_v0(int returnStatus, String alertString) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_API_sendAlert_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
			// The alert string is printed only for returnStatus 0, matching the packing rule
			// below.
			if(returnStatus == 0) {
				YFDiagUtil.print_String("YFLogItem", "alertString", alertString);
			}
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					// Fields after returnStatus are packed only when returnStatus is 0, so the
					// payload length depends on it. With 0 the payload is int 0, returnStatus,
					// then alertString. With any other status it is just the two ints, so a reader
					// must test returnStatus before reading further.
					if(returnStatus == 0) {
						YFDiagUtil.pack_String("YFLogItem", baos, alertString);
					}
					mDiagMgr.writeLogItem(6141, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void YPPttAlert_API_getAlertList_v0() {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_API_getAlertList_v0");
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					mDiagMgr.writeLogItem(6142, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void YPPttAlert_API_getAlertList_Result_v0(int returnStatus, int arraySize, List<String> AlertList) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_API_getAlertList_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
			// These two checks test the same condition and mirror the two packing checks below.
			// Keep them in step so the printed fields match the packed ones.
			if(returnStatus == 0) {
				YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
			}
			if(returnStatus == 0) {
				YFDiagUtil.print_List_String("YFLogItem", "AlertList", AlertList);
			}
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					// On success the payload is int 0, returnStatus, arraySize, then the list.
					// arraySize is written as the caller passed it, ahead of and separate from
					// whatever pack_List_String writes for the list itself. With a nonzero status,
					// only the two ints are written.
					if(returnStatus == 0) {
						YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
					}
					if(returnStatus == 0) {
						YFDiagUtil.pack_List_String("YFLogItem", baos, AlertList);
					}
					mDiagMgr.writeLogItem(6143, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	public void YPPttAlert_EVENT_ALERT_INITIATED_v0(int alertIndex, YPAddress targetAddress, long itemID, String alertString) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_EVENT_ALERT_INITIATED_v0");
			YFDiagUtil.print_int("YFLogItem", "alertIndex", alertIndex);
			YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress", targetAddress);
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_String("YFLogItem", "alertString", alertString);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, alertIndex);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos, targetAddress);
					YFDiagUtil.pack_long("YFLogItem", baos, itemID);
					YFDiagUtil.pack_String("YFLogItem", baos, alertString);
					// Alert events use codes 6150 to 6152.
					mDiagMgr.writeLogItem(6150, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * The parameters and packed layout are the same as EVENT_ALERT_INITIATED. Only the type line
	 * and item code 6151 tell the two apart.
	 */
	public void YPPttAlert_EVENT_ALERT_SENT_v0(int alertIndex, YPAddress targetAddress, long itemID, String alertString) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_EVENT_ALERT_SENT_v0");
			YFDiagUtil.print_int("YFLogItem", "alertIndex", alertIndex);
			YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress", targetAddress);
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_String("YFLogItem", "alertString", alertString);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, alertIndex);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos, targetAddress);
					YFDiagUtil.pack_long("YFLogItem", baos, itemID);
					YFDiagUtil.pack_String("YFLogItem", baos, alertString);
					mDiagMgr.writeLogItem(6151, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	public void YPPttAlert_EVENT_SEND_ALERT_FAILED_v0(YPAddress targetAddress, int FailureReason, long itemID, int alertIndex) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_EVENT_SEND_ALERT_FAILED_v0");
			YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress", targetAddress);
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "FailureReason", FailureReason);
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_int("YFLogItem", "alertIndex", alertIndex);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if(ADKProv.getProvBoolean("3061") == true) {
				if(mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					// This payload puts the address directly after the leading 0 and alertIndex
					// last, following the parameter order. That differs from the INITIATED and
					// SENT layouts, so a reader must not reuse theirs.
					YFDiagUtil.pack_YPAddress("YFLogItem", baos, targetAddress);
					YFDiagUtil.pack_int("YFLogItem", baos, FailureReason);
					YFDiagUtil.pack_long("YFLogItem", baos, itemID);
					YFDiagUtil.pack_int("YFLogItem", baos, alertIndex);
					mDiagMgr.writeLogItem(6152, 4, baos);
				}
			}
		} catch(Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
}
