package com.qualcomm.yagatta.core.diag;

import android.os.Bundle;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

// Diagnostic log methods: each prints a formatted entry and, when diagnostics are
// enabled, packs the values and writes them to the diagnostic manager.
public class YFLogItem {

	/**
	 * While this is null, every method still prints its text entry but skips the binary write.
	 */
	private YFDiagManager mDiagMgr = null;

	/**
	 * Logs a request result carried as one int status. This method and the other single-status
	 * result methods below differ only in their Type text and item id.
	 */
	public void HTTP_APP_OWNERSHIP_GLOBAL_REQUEST_RESULT_v0(int returnStatus){

		try {
			// Every entry is framed by this header line, which carries the client version, and a
			// matching End Of Message line. All lines use the tag YFLogItem.
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_APP_OWNERSHIP_GLOBAL_REQUEST_RESULT_v0");

			// The status is printed as the error enum here but packed below as the raw int, so an
			// unknown value still reaches the binary item unchanged.
			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			// The mDiagMgr null check comes before getYPDiagStatus(), so the && short-circuit
			// skips that call when no manager is set. The provisioning flag "3061" is still read
			// first on every call. The same three-part gate guards every binary write in this
			// class.
			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				// A new stream is created on each call, so bytes from an earlier item never end up
				// in this one.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				// Every payload in this class starts with a packed 0, followed by the fields in
				// parameter order. Keep the 0 first when adding fields so the layout stays the
				// same shape as the other items.
				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				// Each method writes under its own item id: 6256 to 6268, then 6270 to 6275.
				// Giving one id to two methods with different fields would put two payload shapes
				// under that id.
				mDiagMgr.writeLogItem(6256, 4, baos);
			}

		} catch (Exception e) {
			// Any exception from printing, the provisioning lookup or packing is logged and
			// swallowed, so a diagnostics failure never reaches the caller. If it is thrown after
			// the text lines were printed, the text entry stays without a binary item.
			// getMessage() can be null, which concatenates as "null".
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_APP_OWNERSHIP_REGIONAL_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_APP_OWNERSHIP_REGIONAL_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6257, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_ACCOUNT_CREATION_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ACCOUNT_CREATION_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6258, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_DISCOVER_FRIENDS_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_DISCOVER_FRIENDS_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6259, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_MEDIASHARE_DOWNLOAD_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_MEDIASHARE_DOWNLOAD_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6260, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_MEDIASHARE_UPLOAD_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_MEDIASHARE_UPLOAD_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6261, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_PTNROUTING_APP_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_APP_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6262, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_PTNROUTING_USER_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_USER_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6263, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_GLOBAL_CONFIGURATION_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_GLOBAL_CONFIGURATION_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6264, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_RNA_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_RNA_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6265, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_PTNROUTING_APPINFO_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_APPINFO_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6266, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Logs an outgoing network-history request: the URL, a header count and the header map. The
	 * count is printed and packed exactly as passed, as a separate field from the map.
	 */
	public void HTTP_NETWORK_HISTORY_REQUEST_v0(String requestURL, int headerCount,HashMap<String,String> headers){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_NETWORK_HISTORY_REQUEST_v0");

			YFDiagUtil.print_String("YFLogItem","requestURL",requestURL);
			YFDiagUtil.print_int("YFLogItem","headerCount",headerCount);
			YFDiagUtil.print_HashMap("YFLogItem","headers",headers);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				// The packing order (URL, count, headers) fixes the payload layout for item 6267
				// and follows the same order as the print lines above.
				YFDiagUtil.pack_String("YFLogItem",baos, requestURL);
				YFDiagUtil.pack_int("YFLogItem",baos, headerCount);
				// The map is packed last, after the count, whatever the map's size.
				YFDiagUtil.pack_HashMap("YFLogItem",baos, headers);

				mDiagMgr.writeLogItem(6267, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void HTTP_NETWORK_HISTORY_REQUEST_RESULT_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_NETWORK_HISTORY_REQUEST_RESULT_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6268, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * This method is text only. Unlike the others it never checks the diagnostics gate or writes
	 * an item, so the response code and body appear only in the text log. Its Type line reads
	 * HTTP_NETWORK_HISTORY_RESPONSE_v0, without the _NoDiag suffix.
	 */
	public void HTTP_NETWORK_HISTORY_RESPONSE_v0_NoDiag(int responseCode, String responseBody){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_NETWORK_HISTORY_RESPONSE_v0");

			YFDiagUtil.print_int("YFLogItem","responseCode",responseCode);
			YFDiagUtil.print_String("YFLogItem","responseBody",responseBody);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * This call takes no arguments, so item 6270 carries only the leading 0.
	 */
	public void YPMediashare_API_getLargePayloadThreshold_v0(){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_API_getLargePayloadThreshold_v0");

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				mDiagMgr.writeLogItem(6270, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPMediashare_API_getLargePayloadThreshold_Result_v0(int thresholdValue){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_API_getLargePayloadThreshold_Result_v0");

			YFDiagUtil.print_int("YFLogItem","thresholdValue",thresholdValue);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, thresholdValue);

				mDiagMgr.writeLogItem(6271, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * As with the threshold call, item 6272 carries only the leading 0.
	 */
	public void YPMediashare_API_getMaxPayloadSize_v0(){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_API_getMaxPayloadSize_v0");

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				mDiagMgr.writeLogItem(6272, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * The value is printed and packed under the label thresholdValue, the same label the threshold
	 * result uses, but it is written as item 6273.
	 */
	public void YPMediashare_API_getMaxPayloadSize_Result_v0(int thresholdValue){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_API_getMaxPayloadSize_Result_v0");

			YFDiagUtil.print_int("YFLogItem","thresholdValue",thresholdValue);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, thresholdValue);

				mDiagMgr.writeLogItem(6273, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * The Bundle is printed and packed as a whole. If walking it throws, the catch below logs the
	 * error after the header line has already been printed, and nothing is written.
	 */
	public void YPMediashare_API_setPreferences_v0(Bundle Values){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_API_setPreferences_v0");

			YFDiagUtil.print_Bundle("YFLogItem","Values",Values);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				// The Bundle follows the leading 0 directly, with no count or length added in this
				// method.
				YFDiagUtil.pack_Bundle("YFLogItem",baos, Values);

				mDiagMgr.writeLogItem(6274, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void YPMediashare_API_setPreferences_Result_v0(int returnStatus){

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPMediashare_API_setPreferences_Result_v0");

			YFDiagUtil.print_YPError_ENUM("YFLogItem","returnStatus",returnStatus);

			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if((ADKProv.getProvBoolean("3061") == true)&& mDiagMgr != null &&
					(mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				YFDiagUtil.pack_int("YFLogItem",baos, 0);
				YFDiagUtil.pack_int("YFLogItem",baos, returnStatus);

				mDiagMgr.writeLogItem(6275, 4, baos);
			}

		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}

}
