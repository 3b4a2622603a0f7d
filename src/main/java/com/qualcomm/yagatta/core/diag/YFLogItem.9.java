package com.qualcomm.yagatta.core.diag;

import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Writes one diagnostic entry per HTTP exchange. Each method always prints the fields as text
 * through YFLog. It then packs the same fields into a binary record for the diag manager, but only
 * when provisioning flag "3061" is on, a manager is present and its status code is not 2. Item ids
 * climb by one per method from 6222, skipping the discover-friends response, so no method here
 * writes 6225.
 */
public class YFLogItem {

	// *********************** HTTP diagnostic logs ***************************//


	private YFDiagManager mDiagMgr = null;

	/**
	 * Request record, item 6222: int 0, URL, headerCount, headers, body, in that order.
	 * headerCount is taken as passed and never checked against the size of headers.
	 */
	public void HTTP_ACCOUNT_CREATION_REQUEST_v0( String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		// One try covers both printing and packing. An exception while printing therefore also
		// skips the record write, and no exception from this method reaches the caller.
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ACCOUNT_CREATION_REQUEST_v0");
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			// Printing above does not depend on this flag; only the binary record below does.
			if( ADKProv.getProvBoolean( "3061" )) {
				// Only status code 2 suppresses the record; every other code, known or not, lets
				// it through.
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					// A fresh buffer per call, so each record holds only this message's bytes.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Every record in this class starts with this int 0 ahead of the message
					// fields.
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					// Bytes land in call order, so the order of these pack calls is the record
					// layout; reordering them changes what item 6222 contains.
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					// The item id picks the message type; the second argument is 4 in every method
					// of this class.
					mDiagMgr.writeLogItem( 6222, 4, baos );
				}
			}
		} catch (Exception e) {
			// getMessage() can be null, which concatenates as "null"; the stack trace goes to
			// standard error.
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Response record, item 6223: int 0, responseCode, responseBody.
	 */
	public void HTTP_ACCOUNT_CREATION_RESPONSE_v0( int responseCode, String responseBody ) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ACCOUNT_CREATION_RESPONSE_v0");
			YFDiagUtil.print_int("YFLogItem", "responseCode" , responseCode );
			YFDiagUtil.print_String("YFLogItem", "responseBody" , responseBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				// Same gating as the requests: no manager or status code 2 means text only.
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_int("YFLogItem", baos , responseCode );
					YFDiagUtil.pack_String("YFLogItem", baos , responseBody );
					mDiagMgr.writeLogItem( 6223, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the other requests, requestType is printed and packed first, right after the leading
	 * 0 and before the URL; written as item 6224.
	 */
	public void HTTP_DISCOVER_FRIENDS_REQUEST_v0( int requestType, String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_DISCOVER_FRIENDS_REQUEST_v0");
			YFDiagUtil.print_int("YFLogItem", "requestType" , requestType );
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					// requestType sits between the leading 0 and the URL, so this layout is one
					// int longer than the other request records.
					YFDiagUtil.pack_int("YFLogItem", baos , requestType );
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					mDiagMgr.writeLogItem( 6224, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	// Prints the message only; nothing is written to the diag manager.
	public void HTTP_DISCOVER_FRIENDS_RESPONSE_v0_NoDiag(  int responseCode, String responseBody ) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			// The printed type drops the _NoDiag suffix, so in the text log this entry reads like
			// any other response message.
			YFLog.i("YFLogItem", "Type: HTTP_DISCOVER_FRIENDS_RESPONSE_v0");
			YFDiagUtil.print_int("YFLogItem", "responseCode" , responseCode );
			YFDiagUtil.print_String("YFLogItem", "responseBody" , responseBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Same request layout as account creation, written as item 6226.
	 */
	public void HTTP_MEDIASHARE_DOWNLOAD_REQUEST_v0( String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_MEDIASHARE_DOWNLOAD_REQUEST_v0");
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					mDiagMgr.writeLogItem( 6226, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Response layout of int 0, code, body, written as item 6227.
	 */
	public void HTTP_MEDIASHARE_DOWNLOAD_RESPONSE_v0( int responseCode, String responseBody ) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_MEDIASHARE_DOWNLOAD_RESPONSE_v0");
			YFDiagUtil.print_int("YFLogItem", "responseCode" , responseCode );
			YFDiagUtil.print_String("YFLogItem", "responseBody" , responseBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_int("YFLogItem", baos , responseCode );
					YFDiagUtil.pack_String("YFLogItem", baos , responseBody );
					mDiagMgr.writeLogItem( 6227, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Same request layout as account creation, written as item 6228.
	 */
	public void HTTP_MEDIASHARE_UPLOAD_REQUEST_v0( String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_MEDIASHARE_UPLOAD_REQUEST_v0");
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					mDiagMgr.writeLogItem( 6228, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Response layout of int 0, code, body, written as item 6229.
	 */
	public void HTTP_MEDIASHARE_UPLOAD_RESPONSE_v0( int responseCode, String responseBody ) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_MEDIASHARE_UPLOAD_RESPONSE_v0");
			YFDiagUtil.print_int("YFLogItem", "responseCode" , responseCode );
			YFDiagUtil.print_String("YFLogItem", "responseBody" , responseBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_int("YFLogItem", baos , responseCode );
					YFDiagUtil.pack_String("YFLogItem", baos , responseBody );
					mDiagMgr.writeLogItem( 6229, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Same request layout as account creation, written as item 6230.
	 */
	public void HTTP_PTNROUTING_APP_REQUEST_v0( String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_APP_REQUEST_v0");
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					mDiagMgr.writeLogItem( 6230, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Response layout of int 0, code, body, written as item 6231.
	 */
	public void HTTP_PTNROUTING_APP_RESPONSE_v0( int responseCode, String responseBody ) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_APP_RESPONSE_v0");
			YFDiagUtil.print_int("YFLogItem", "responseCode" , responseCode );
			YFDiagUtil.print_String("YFLogItem", "responseBody" , responseBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_int("YFLogItem", baos , responseCode );
					YFDiagUtil.pack_String("YFLogItem", baos , responseBody );
					mDiagMgr.writeLogItem( 6231, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Same request layout as account creation, written as item 6232.
	 */
	public void HTTP_PTNROUTING_USER_REQUEST_v0( String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_USER_REQUEST_v0");
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					mDiagMgr.writeLogItem( 6232, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Response layout of int 0, code, body, written as item 6233.
	 */
	public void HTTP_PTNROUTING_USER_RESPONSE_v0( int responseCode, String responseBody ) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_USER_RESPONSE_v0");
			YFDiagUtil.print_int("YFLogItem", "responseCode" , responseCode );
			YFDiagUtil.print_String("YFLogItem", "responseBody" , responseBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_int("YFLogItem", baos , responseCode );
					YFDiagUtil.pack_String("YFLogItem", baos , responseBody );
					mDiagMgr.writeLogItem( 6233, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Same request layout as account creation, written as item 6234.
	 */
	public void HTTP_GLOBAL_CONFIGURATION_REQUEST_v0( String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_GLOBAL_CONFIGURATION_REQUEST_v0");
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					mDiagMgr.writeLogItem( 6234, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Response layout of int 0, code, body, written as item 6235.
	 */
	public void HTTP_GLOBAL_CONFIGURATION_RESPONSE_v0( int responseCode, String responseBody ) {
		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_GLOBAL_CONFIGURATION_RESPONSE_v0");
			YFDiagUtil.print_int("YFLogItem", "responseCode" , responseCode );
			YFDiagUtil.print_String("YFLogItem", "responseBody" , responseBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_int("YFLogItem", baos , responseCode );
					YFDiagUtil.pack_String("YFLogItem", baos , responseBody );
					mDiagMgr.writeLogItem( 6235, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	/**
	 * Same request layout as account creation, written as item 6236, the highest id in this class.
	 */
	public void HTTP_RNA_REQUEST_v0( String requestURL, int headerCount, HashMap<String,String> headers, String requestBody ) {

		try {
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_RNA_REQUEST_v0");
			YFDiagUtil.print_String("YFLogItem", "requestURL" , requestURL );
			YFDiagUtil.print_int("YFLogItem", "headerCount" , headerCount );
			YFDiagUtil.print_HashMap("YFLogItem", "headers" , headers );
			YFDiagUtil.print_String("YFLogItem", "requestBody" , requestBody );
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");


			if( ADKProv.getProvBoolean( "3061" )) {
				if( mDiagMgr != null && mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2 ) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0 ); 
					YFDiagUtil.pack_String("YFLogItem", baos , requestURL );
					YFDiagUtil.pack_int("YFLogItem", baos , headerCount );
					YFDiagUtil.pack_HashMap("YFLogItem", baos , headers );
					YFDiagUtil.pack_String("YFLogItem", baos , requestBody );
					mDiagMgr.writeLogItem( 6236, 4, baos );
				}
			}
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage() );
			e.printStackTrace();
		}
	}

	


}
