package com.qualcomm.yagatta.core.diag;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableBoolean;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMode;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Diagnostic logging of messages: each method writes its fields to the log
 * and, when diagnostics are enabled, packs them into a log item for the
 * diagnostic manager.
 */
public class YFLogItem {

	/**
	 * While this is null, every method only writes log lines and returns before any packing.
	 */
	private YFDiagManager mDiagMgr = null;

	/**
	 * Logs one received mediashare text, then packs itemID, senderAddress, appConvID, time and
	 * message, in that order.
	 */
	public void YPMediashare_MEDIASHARE_TEXT_RECEIVED_v0(long itemID,
			YPAddress senderAddress, long appConvID, long time, String message) {
		try {
			// Printing comes before the diagnostics check, so these log lines are written whether
			// or not a log item follows. If any print call throws, control jumps to the catch and
			// no log item is written for this call, even when diagnostics are enabled.
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPMediashare_MEDIASHARE_TEXT_RECEIVED_v0");
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress",
					senderAddress);
			YFDiagUtil.print_long("YFLogItem", "appConvID", appConvID);
			YFDiagUtil.print_YFTime("YFLogItem", "time", time);
			YFDiagUtil.print_String("YFLogItem", "message", message);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				// This return is reached when provisioning flag "3061" is false, when mDiagMgr is
				// null, or when the diag status code is 2. The condition short-circuits from left
				// to right, so the null test must stay ahead of the getYPDiagStatus() call.
				return;
			} else {
				// This branch only runs with a non-null mDiagMgr. The stream is local, so each
				// call packs a fresh item and never shares bytes with an earlier one.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Every item in this class starts with a packed int 0, and the fields follow in
				// the same order as the parameters. The item's layout comes only from this call
				// order, so reordering, adding or dropping a pack call changes what is written
				// under this method's first writeLogItem argument.
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_long("YFLogItem", baos, itemID);
				YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
				YFDiagUtil.pack_long("YFLogItem", baos, appConvID);
				YFDiagUtil.pack_YFTime("YFLogItem", baos, time);
				YFDiagUtil.pack_String("YFLogItem", baos, message);
				// Each method passes its own first argument to writeLogItem, always with 4 as the
				// second. The mediashare methods use 6321 to 6324 and the call restriction methods
				// use 6340 to 6352. Reusing one of these values in a new method would put a
				// different field layout under the same argument.
				mDiagMgr.writeLogItem(6321, 4, baos);
			}
		} catch (Exception e) {
			// Any Exception from printing, packing or the manager is logged here and swallowed, so
			// callers never receive one from these methods. If packing fails midway, writeLogItem
			// is not called and the partly filled stream is dropped. e.getMessage() can be null,
			// and then the text "null" is logged.
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs and packs a status update for a list of item ids, preceded by the caller's arraySize.
	 */
	public void YPMediashare_MEDIASHARE_STATUS_UPDATED_v0(int arraySize,
			java.util.List<YPParcelableLong> itemIDs) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPMediashare_MEDIASHARE_STATUS_UPDATED_v0");
			YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
			YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "itemIDs",
					itemIDs);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				// arraySize is printed and packed exactly as passed. It is not read from
				// itemIDs.size(), so the two values can disagree in the log and in the item.
				YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
				YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos,
						itemIDs);
				mDiagMgr.writeLogItem(6322, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPMediashare_MEDIASHARE_SENT_v0(long itemID) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_MEDIASHARE_SENT_v0");
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_long("YFLogItem", baos, itemID);
				mDiagMgr.writeLogItem(6323, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * reason is printed and packed as a plain int.
	 */
	public void YPMediashare_MEDIASHARE_SEND_FAILED_v0(long itemID, int reason) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_MEDIASHARE_SEND_FAILED_v0");
			YFDiagUtil.print_long("YFLogItem", "itemID", itemID);
			YFDiagUtil.print_int("YFLogItem", "reason", reason);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_long("YFLogItem", baos, itemID);
				YFDiagUtil.pack_int("YFLogItem", baos, reason);
				mDiagMgr.writeLogItem(6324, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	// For YP call Restriction
	public void YPCallRestriction_API_addException_v0(
			YPCallRestrictionMode mode, YPTarget target) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPCallRestriction_API_addException_v0");
			YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode", mode);
			YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", baos, mode);
				YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
				mDiagMgr.writeLogItem(6340, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_addException_Result_v0(int returnStatus) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPCallRestriction_API_addException_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				// The status is printed through print_YPError_ENUM above but packed here as a
				// plain int.
				YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
				mDiagMgr.writeLogItem(6341, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_getAllExceptions_v0(
			YPCallRestrictionMode mode, int arraySize,
			java.util.List<YPAddress> addressList) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPCallRestriction_API_getAllExceptions_v0");
			YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode", mode);
			YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
			YFDiagUtil.print_List_YPAddress("YFLogItem", "addressList",
					addressList);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", baos, mode);
				// As with the mediashare status item, arraySize comes from the caller and is not
				// taken from addressList.
				YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
				YFDiagUtil.pack_List_YPAddress("YFLogItem", baos, addressList);
				mDiagMgr.writeLogItem(6342, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_getAllExceptions_Result_v0(
			int returnStatus, int arraySize, java.util.List<YPAddress> target) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_getAllExceptions_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
			// When returnStatus is non-zero, only the status is printed, and arraySize and target
			// are left out of the log text.
			if (returnStatus == 0) {
				YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
			}
			if (returnStatus == 0) {
				YFDiagUtil.print_List_YPAddress("YFLogItem", "target", target);
			}
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
				// Packing uses the same returnStatus test as printing. A non-zero status yields an
				// item holding only the leading 0 and returnStatus, while a status of 0 adds
				// arraySize and the address list. If one condition is changed, change the other to
				// match, or the log text and the packed item will differ.
				if (returnStatus == 0) {
					YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
				}
				if (returnStatus == 0) {
					YFDiagUtil.pack_List_YPAddress("YFLogItem", baos, target);
				}
				mDiagMgr.writeLogItem(6343, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs only the header and type line, since there are no fields.
	 */
	public void YPCallRestriction_API_getRestrictionMode_v0() {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_getRestrictionMode_v0");
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// There are no parameters, so the item holds only the leading 0.
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				mDiagMgr.writeLogItem(6344, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Packs the mode after the leading 0. Unlike the other Result methods, there is no
	 * returnStatus to gate it.
	 */
	public void YPCallRestriction_API_getRestrictionMode_Result_v0(
			YPCallRestrictionMode mode) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_getRestrictionMode_Result_v0");
			YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode", mode);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", baos, mode);
				mDiagMgr.writeLogItem(6345, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_isUserExempted_v0(
			YPCallRestrictionMode mode, YPTarget target, YPParcelableBoolean exists) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPCallRestriction_API_isUserExempted_v0");
			YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode", mode);
			YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
			YFDiagUtil.print_YPParcelableBoolean("YFLogItem", "exists", exists);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// On this request item, mode, target and exists are all packed with no status
				// condition. The matching Result method packs its boolean only for a status of 0.
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", baos, mode);
				YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
				YFDiagUtil.pack_YPParcelableBoolean("YFLogItem", baos, exists);
				mDiagMgr.writeLogItem(6346, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_isUserExempted_Result_v0(
			int returnStatus, YPParcelableBoolean statusIndex) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_isUserExempted_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
			// statusIndex is printed only when returnStatus is 0. For any other status it is left
			// out.
			if (returnStatus == 0) {
				YFDiagUtil.print_YPParcelableBoolean("YFLogItem", "statusIndex",
						statusIndex);
			}
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
				// With a non-zero returnStatus the item ends after the status int. Readers of this
				// item must check the status before expecting the boolean.
				if (returnStatus == 0) {
					YFDiagUtil.pack_YPParcelableBoolean("YFLogItem", baos,
							statusIndex);
				}
				mDiagMgr.writeLogItem(6347, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_removeAllExceptions_v0(
			YPCallRestrictionMode mode) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_removeAllExceptions_v0");
			YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode", mode);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", baos, mode);
				mDiagMgr.writeLogItem(6348, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Packs the leading 0 and returnStatus with no further fields, whatever the status value is.
	 */
	public void YPCallRestriction_API_removeAllExceptions_Result_v0(
			int returnStatus) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_removeAllExceptions_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
				mDiagMgr.writeLogItem(6349, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_removeException_v0(
			YPCallRestrictionMode mode, YPTarget target) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPCallRestriction_API_removeException_v0");
			YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode", mode);
			YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", baos, mode);
				YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
				mDiagMgr.writeLogItem(6350, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_removeException_Result_v0(int returnStatus) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_removeException_Result_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
				mDiagMgr.writeLogItem(6351, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPCallRestriction_API_setRestrictionMode_v0(
			YPCallRestrictionMode mode) {
		try {
			YFLog.i(
					"YFLogItem",
					"----------------------------"
							+ YFClientProperties.version
							+ " Message ----------------------------");
			YFLog.i("YFLogItem",
					"Type: YPCallRestriction_API_setRestrictionMode_v0");
			YFDiagUtil.print_YPCallRestrictionMode("YFLogItem", "mode", mode);
			YFLog.i("YFLogItem",
					"---------------------------- End Of Message ----------------------------");
			// Diag Mgr Call
			if (((!ADKProv.getProvBoolean("3061")) || (null == mDiagMgr)
					|| (mDiagMgr.getYPDiagStatus().getDiagStatusCode() == 2))) {
				return;
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				YFDiagUtil.pack_int("YFLogItem", baos, 0);
				YFDiagUtil.pack_YPCallRestrictionMode("YFLogItem", baos, mode);
				mDiagMgr.writeLogItem(6352, 4, baos);
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
}
