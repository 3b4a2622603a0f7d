package com.qualcomm.yagatta.core.diag;

import android.os.Bundle;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/*
 * Writes diagnostic log items. Each method prints the message fields and,
 * when diagnostics are enabled, packs them into a buffer and writes it to the
 * diagnostic manager.
 */
public class YFLogItem {

	/**
	 * Stays null until set elsewhere; while it is null every method below still prints its fields
	 * but packs and writes nothing.
	 */
	private YFDiagManager mDiagMgr = null;

	/**
	 * Logs a received alert. The buffer holds the fields in the order they are packed, so moving,
	 * adding or dropping a pack call changes the layout that readers of item 6153 expect.
	 */
	public void YPPttAlert_EVENT_ALERT_RECEIVED_v0(YPAddress senderAddress,
			long recievedTime, String alertText, long itemID, int alertIndex,
			YPAddress targetAddress, int FailureReason) {
		// Failures in printing or packing are caught below and only logged, so a logging call
		// never throws into the caller.
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAlert_EVENT_ALERT_RECEIVED_v0");
			YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress",
					senderAddress);
			YFDiagUtil.print_long("YFLogItem", "recievedTime", recievedTime);
			YFDiagUtil.print_String("YFLogItem", "alertText", alertText);
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_int("YFLogItem", "alertIndex", alertIndex);
			YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress",
					targetAddress);
			// FailureReason is printed as an error enum name but packed below as a plain int.
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "FailureReason",
					FailureReason);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			// The provisioning flag is queried on every call, so a change to it applies from the
			// next item on. The null check is needed because mDiagMgr starts out null.
			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				// While the status code is 2 nothing is packed or written. The fields are still
				// printed above.
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Every payload here starts with an int 0 ahead of its own fields, including
					// the method that has no fields at all.
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
					YFDiagUtil.pack_long("YFLogItem", baos, recievedTime);
					YFDiagUtil.pack_String("YFLogItem", baos, alertText);
					YFDiagUtil.pack_long("YFLogItem", baos, itemID);
					YFDiagUtil.pack_int("YFLogItem", baos, alertIndex);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos, targetAddress);
					YFDiagUtil.pack_int("YFLogItem", baos, FailureReason);
					// Each method writes its own item id (6153, 6154, 6160 to 6173), and all pass
					// 4 as the second argument. Reusing an id would mix two payload layouts under
					// one item.
					mDiagMgr.writeLogItem(6153, 4, baos);
				}
			}

		} catch (Exception e) {
			// If a pack call throws, writeLogItem is never reached, so a half-filled buffer is
			// dropped and never written.
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs alert setup progress as item 6154, with three fields after the leading 0.
	 */
	public void YPPttAlert_EVENT_ALERT_SETUP_IN_PROGRESS_v0(long itemID,
			int alertIndex, long expectedDelay) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAlert_EVENT_ALERT_SETUP_IN_PROGRESS_v0");
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_int("YFLogItem", "alertIndex", alertIndex);
			YFDiagUtil.print_long("YFLogItem", "expectedDelay", expectedDelay);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_long("YFLogItem", baos, itemID);
					YFDiagUtil.pack_int("YFLogItem", baos, alertIndex);
					YFDiagUtil.pack_long("YFLogItem", baos, expectedDelay);
					mDiagMgr.writeLogItem(6154, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs the call itself, with no arguments. The payload is only the leading int 0, written as
	 * item 6160.
	 */
	public void YPPttAvailability_API_getStatusList_v0() {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_getStatusList_v0");
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					mDiagMgr.writeLogItem(6160, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Fields after returnStatus are printed and packed only when returnStatus is 0, so the payload
	 * length depends on it. For example, with returnStatus 0 the buffer holds 0, 0, arraySize and
	 * the list. With any other status it holds only 0 and the status.
	 */
	public void YPPttAvailability_API_getStatusList_Result_v0(int returnStatus,
			int arraySize, List<String> addressList) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_getStatusList_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",
					returnStatus);
			// arraySize is logged as passed. It is not checked against the size of addressList.
			if (returnStatus == 0) {
				YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
			}
			if (returnStatus == 0) {
				YFDiagUtil.print_List_String("YFLogItem", "addressList",
						addressList);
			}
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					// A reader of item 6161 has to test returnStatus before reading further. On
					// failure the buffer ends right after it.
					if (returnStatus == 0) {
						YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
					}
					if (returnStatus == 0) {
						YFDiagUtil.pack_List_String("YFLogItem", baos,
								addressList);
					}
					mDiagMgr.writeLogItem(6161, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs a peer status query as item 6162. The target is followed by the silent flag.
	 */
	public void YPPttAvailability_API_queryPeerStatus_v0(YPTarget target,
			boolean silent) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_queryPeerStatus_v0");
			YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
			YFDiagUtil.print_boolean("YFLogItem", "silent", silent);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
					YFDiagUtil.pack_boolean("YFLogItem", baos, silent);
					mDiagMgr.writeLogItem(6162, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs only the result code, as item 6163. This payload never varies in length.
	 */
	public void YPPttAvailability_API_queryPeerStatus_Result_v0(int returnStatus) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_queryPeerStatus_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",
					returnStatus);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					mDiagMgr.writeLogItem(6163, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs the target of a status reply as item 6164.
	 */
	public void YPPttAvailability_API_replyMyStatus_v0(YPTarget target) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_replyMyStatus_v0");
			YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
					mDiagMgr.writeLogItem(6164, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * myStatusText is packed only when returnStatus is 0. On failure the buffer holds just the
	 * leading 0 and the status.
	 */
	public void YPPttAvailability_API_replyMyStatus_Result_v0(int returnStatus,
			String myStatusText) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_replyMyStatus_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",
					returnStatus);
			if (returnStatus == 0) {
				YFDiagUtil.print_String("YFLogItem", "myStatusText",
						myStatusText);
			}
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					if (returnStatus == 0) {
						YFDiagUtil.pack_String("YFLogItem", baos, myStatusText);
					}
					mDiagMgr.writeLogItem(6165, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * statusIndex is logged as a plain int here. In the getMyStatus calls it is a YPParcelableInt
	 * and uses its own print and pack helpers.
	 */
	public void YPPttAvailability_API_setMyStatus_v0(int statusIndex) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_setMyStatus_v0");
			YFDiagUtil.print_int("YFLogItem", "statusIndex", statusIndex);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, statusIndex);
					mDiagMgr.writeLogItem(6166, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Same layout as the replyMyStatus result, but written as item 6167.
	 */
	public void YPPttAvailability_API_setMyStatus_Result_v0(int returnStatus,
			String myStatusText) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_setMyStatus_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",
					returnStatus);
			if (returnStatus == 0) {
				YFDiagUtil.print_String("YFLogItem", "myStatusText",
						myStatusText);
			}
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					if (returnStatus == 0) {
						YFDiagUtil.pack_String("YFLogItem", baos, myStatusText);
					}
					mDiagMgr.writeLogItem(6167, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs the holder passed in for the status index, as item 6168.
	 */
	public void YPPttAvailability_API_getMyStatus_v0(YPParcelableInt statusIndex) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_getMyStatus_v0");
			YFDiagUtil.print_YPParcelableInt("YFLogItem", "statusIndex",
					statusIndex);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_YPParcelableInt("YFLogItem", baos,
							statusIndex);
					mDiagMgr.writeLogItem(6168, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Both optional fields depend on returnStatus being 0. With status 0 the order is 0, status,
	 * statusIndex, text. With any other status only 0 and the status are packed.
	 */
	public void YPPttAvailability_API_getMyStatus_Result_v0(int returnStatus,
			YPParcelableInt statusIndex, String myStatusText) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_getMyStatus_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",
					returnStatus);
			if (returnStatus == 0) {
				YFDiagUtil.print_YPParcelableInt("YFLogItem", "statusIndex",
						statusIndex);
			}
			if (returnStatus == 0) {
				YFDiagUtil.print_String("YFLogItem", "myStatusText",
						myStatusText);
			}
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					// statusIndex must stay ahead of myStatusText. Readers of item 6169 take the
					// fields in this order.
					if (returnStatus == 0) {
						YFDiagUtil.pack_YPParcelableInt("YFLogItem", baos,
								statusIndex);
					}
					if (returnStatus == 0) {
						YFDiagUtil.pack_String("YFLogItem", baos, myStatusText);
					}
					mDiagMgr.writeLogItem(6169, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs the Bundle passed to getPreferences as item 6170. Its layout within the buffer is
	 * whatever pack_Bundle writes.
	 */
	public void YPPttAvailability_API_getPreferences_v0(Bundle bundle) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_getPreferences_v0");
			YFDiagUtil.print_Bundle("YFLogItem", "bundle", bundle);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_Bundle("YFLogItem", baos, bundle);
					mDiagMgr.writeLogItem(6170, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * The Values bundle is printed and packed only on success (returnStatus 0).
	 */
	public void YPPttAvailability_API_getPreferences_Result_v0(
			int returnStatus, Bundle Values) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_getPreferences_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",
					returnStatus);
			if (returnStatus == 0) {
				YFDiagUtil.print_Bundle("YFLogItem", "Values", Values);
			}
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					// With a nonzero returnStatus, item 6171 ends after the status int.
					if (returnStatus == 0) {
						YFDiagUtil.pack_Bundle("YFLogItem", baos, Values);
					}
					mDiagMgr.writeLogItem(6171, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs the preferences being set as item 6172, with the bundle following the leading 0.
	 */
	public void YPPttAvailability_API_setPreferences_v0(Bundle Values) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_setPreferences_v0");
			YFDiagUtil.print_Bundle("YFLogItem", "Values", Values);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_Bundle("YFLogItem", baos, Values);
					mDiagMgr.writeLogItem(6172, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs only the result code of setPreferences, as item 6173.
	 */
	public void YPPttAvailability_API_setPreferences_Result_v0(int returnStatus) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPPttAvailability_API_setPreferences_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus",
					returnStatus);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");

			if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
				if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
					mDiagMgr.writeLogItem(6173, 4, baos);
				}
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

}
