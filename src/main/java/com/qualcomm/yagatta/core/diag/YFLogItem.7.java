package com.qualcomm.yagatta.core.diag;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Each method writes one message type to the plain log and, when diag is enabled, packs the same
 * fields into a diag record.
 */
public class YFLogItem {

	/**
	 * While this is null, every method writes only the plain log.
	 */
	private YFDiagManager	mDiagMgr						= null;
	

	public void YPPttAvailability_API_queryGroupStatus_v0(	List<String> convIdList) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAvailability_API_queryGroupStatus_v0");
		
		
		if (convIdList == null) {
			YFLog.e("YFLogItem", "convIdList: null");
		} else {
			
			int count = 0;
			// Entries are numbered from 0, so a two-entry list prints "conversation Id[0]" and
			// "conversation Id[1]". An empty list prints no entries.
			for (String str : convIdList) {
				YFDiagUtil.print_String("YFLogItem", "conversation Id[" + count + "]", str);
				count++;
			}
		}
		
				YFDiagUtil.print_boolean("YFLogItem", "silent", true);
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			// The plain log above is written whatever these checks decide. They gate only the diag
			// record.
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					// The status is read only after mDiagMgr is known to be non-null, and the
					// nesting of these checks keeps that order.
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						// Every packed record in this class starts with an int 0, ahead of the
						// method's own fields.
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						// flag telling whether the list is null, followed by its entries
						if (convIdList == null) {
							// A null list packs the flag true and then the text "NULL". An empty
							// list packs false and nothing more, so the two cases stay distinct.
							YFDiagUtil.pack_boolean("YFLogItem", baos, true);
							YFDiagUtil.pack_String("YFLogItem", baos, "NULL");
							
						} else {
							YFDiagUtil.pack_boolean("YFLogItem", baos, false);
							// No count precedes the entries. They run back to back to the end of
							// the record.
							for (String str : convIdList) {
								YFDiagUtil.pack_String("YFLogItem", baos, str);
							}
						}
						
						// Each method passes its own id here. The packed fields follow in the
						// order the pack calls run, so reordering those calls changes the record.
						mDiagMgr.writeLogItem(6174, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			// Any exception from printing or packing ends here, so it never reaches the caller. If
			// it happens before writeLogItem, no diag record is written, and the plain log may
			// stop before its end line.
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	/**
	 * returnStatus is printed as a YPError enum but packed as a plain int.
	 */
	public void YPPttAvailability_API_queryGroupStatus_Result_v0(	int returnStatus) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPttAvailability_API_queryGroupStatus_Result_v0");
		
		
		
				YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
						
						mDiagMgr.writeLogItem(6175, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	public void YPAvailability_EVENT_AVAILABILITY_STATUS_QUERY_RECEIVED_v0(	YPAddress senderAddress,
																			YPAddress targetAddress,
																			long recievedTime) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPAvailability_EVENT_AVAILABILITY_STATUS_QUERY_RECEIVED_v0");
		
		
		
				YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress", senderAddress);
			
				
				YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress", targetAddress);
			
				
				YFDiagUtil.print_long("YFLogItem", "recievedTime", recievedTime);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						// The two addresses are packed in parameter order, sender first, so they
						// must not be swapped.
						YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
							
						YFDiagUtil.pack_YPAddress("YFLogItem", baos, targetAddress);
							
						YFDiagUtil.pack_long("YFLogItem", baos, recievedTime);
						
						mDiagMgr.writeLogItem(6180, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	public void YPAvailability_EVENT_AVAILABILITY_STATUS_RECEIVED_v0(	YPAddress senderAddress,
																		YPAddress targetAddress,
																		int result,
																		long recievedTime,
																		long availabilityStatus,
																		String statusText) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPAvailability_EVENT_AVAILABILITY_STATUS_RECEIVED_v0");
		
		
		
				YFDiagUtil.print_YPAddress("YFLogItem", "senderAddress", senderAddress);
			
				
				YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress", targetAddress);
			
				
				YFDiagUtil.print_YPError_ENUM("YFLogItem", "result", result);
			
				
				// The plain log shows these three fields under the same result-of-0 condition, so
				// it matches the packed record.
				if (result == 0) {
					YFDiagUtil.print_long("YFLogItem", "recievedTime", recievedTime);
				}
			
				
				if (result == 0) {
					YFDiagUtil.print_long("YFLogItem", "availabilityStatus", availabilityStatus);
				}
			
				
				if (result == 0) {
					YFDiagUtil.print_String("YFLogItem", "statusText", statusText);
				}
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_YPAddress("YFLogItem", baos, senderAddress);
							
						YFDiagUtil.pack_YPAddress("YFLogItem", baos, targetAddress);
							
						YFDiagUtil.pack_int("YFLogItem", baos, result);
							
						// The three fields after result are packed only when result is 0, so the
						// record's length and layout depend on result. A reader must check result
						// before reading any further.
						if (result == 0) {
							YFDiagUtil.pack_long("YFLogItem", baos, recievedTime);
						}
							
						if (result == 0) {
							YFDiagUtil.pack_long("YFLogItem", baos, availabilityStatus);
						}
							
						if (result == 0) {
							YFDiagUtil.pack_String("YFLogItem", baos, statusText);
						}
						
						mDiagMgr.writeLogItem(6181, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	public void YPAvailability_EVENT_AVAILABILITY_STATUS_QUERY_IN_PROGRESS_v0(	YPAddress keyUser,
																				long expectedDelay) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPAvailability_EVENT_AVAILABILITY_STATUS_QUERY_IN_PROGRESS_v0");
		
		
		
				YFDiagUtil.print_YPAddress("YFLogItem", "keyUser", keyUser);
			
				
				YFDiagUtil.print_long("YFLogItem", "expectedDelay", expectedDelay);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_YPAddress("YFLogItem", baos, keyUser);
							
						YFDiagUtil.pack_long("YFLogItem", baos, expectedDelay);
						
						mDiagMgr.writeLogItem(6182, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * keyResult is printed as a plain int, not through the YPError enum printer.
	 */
	public void YPAvailability_EVENT_AVAILABILITY_STATUS_SENT_STATUS_v0(	int keyResult) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPAvailability_EVENT_AVAILABILITY_STATUS_SENT_STATUS_v0");
		
		
		
				YFDiagUtil.print_int("YFLogItem", "keyResult", keyResult);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_int("YFLogItem", baos, keyResult);
						
						mDiagMgr.writeLogItem(6183, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	public void HTTP_ICP_SERVER_CONFIG_DISCOVERY_REQUEST_v0(	String requestURL,
																int headerCount,
																HashMap<String, String> headers) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_SERVER_CONFIG_DISCOVERY_REQUEST_v0");
		
		
		
				YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
			
				
				YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
			
				
				YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_String("YFLogItem", baos, requestURL);
							
						// headerCount is packed as the caller passed it and is not derived from
						// headers here. Both go into the record, count first.
						YFDiagUtil.pack_int("YFLogItem", baos, headerCount);
							
						YFDiagUtil.pack_HashMap("YFLogItem", baos, headers);
						
						mDiagMgr.writeLogItem(6190, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	public void HTTP_ICP_SERVER_CONFIG_DISCOVERY_RESPONSE_v0(	int responseCode,
																String responseBody) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_SERVER_CONFIG_DISCOVERY_RESPONSE_v0");
		
		
		
				YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
			
				
				YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_int("YFLogItem", baos, responseCode);
							
						YFDiagUtil.pack_String("YFLogItem", baos, responseBody);
						
						mDiagMgr.writeLogItem(6191, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	public void HTTP_ICP_USERINFO_VALIDATION_REQUEST_v0(	String requestURL,
															int headerCount,
															HashMap<String, String> headers,
															String requestBody) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_USERINFO_VALIDATION_REQUEST_v0");
		
		
		
				YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
			
				
				YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
			
				
				YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
			
				
				YFDiagUtil.print_String("YFLogItem", "requestBody", requestBody);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_String("YFLogItem", baos, requestURL);
							
						YFDiagUtil.pack_int("YFLogItem", baos, headerCount);
							
						YFDiagUtil.pack_HashMap("YFLogItem", baos, headers);
							
						YFDiagUtil.pack_String("YFLogItem", baos, requestBody);
						
						mDiagMgr.writeLogItem(6192, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	public void HTTP_ICP_USERINFO_VALIDATION_RESPONSE_v0(	int responseCode,
															String responseBody) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_USERINFO_VALIDATION_RESPONSE_v0");
		
		
		
				YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
			
				
				YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_int("YFLogItem", baos, responseCode);
							
						YFDiagUtil.pack_String("YFLogItem", baos, responseBody);
						
						mDiagMgr.writeLogItem(6193, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * The plain log shows the PIN as null only when it is null. Any other value, including an
	 * empty string, prints as four asterisks.
	 */
	public void HTTP_ICP_USERINFO_VALIDATION_PIN_v0(	String validationPIN) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_USERINFO_VALIDATION_PIN_v0");
		
		
		
				// the PIN is masked in the plain log
				YFDiagUtil.print_String("YFLogItem", "validationPIN", validationPIN == null ? null : "****");
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_String("YFLogItem", baos, validationPIN);
						
						mDiagMgr.writeLogItem(6194, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Same fields and packing order as the config discovery request, under a different id.
	 */
	public void HTTP_ICP_INITIAL_PROVISIONING_REQUEST_v0(	String requestURL,
															int headerCount,
															HashMap<String, String> headers) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_INITIAL_PROVISIONING_REQUEST_v0");
		
		
		
				YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
			
				
				YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
			
				
				YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_String("YFLogItem", baos, requestURL);
							
						YFDiagUtil.pack_int("YFLogItem", baos, headerCount);
							
						YFDiagUtil.pack_HashMap("YFLogItem", baos, headers);
						
						mDiagMgr.writeLogItem(6195, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Writes only the plain log and never a diag record, whatever the provisioning flag. The
	 * printed type omits the _NoDiag suffix.
	 */
	public void HTTP_ICP_INITIAL_PROVISIONING_RESPONSE_v0_NoDiag(	int responseCode,
																	String responseBody) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_INITIAL_PROVISIONING_RESPONSE_v0");
		
		
		
				YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
			
				
				YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Same fields and packing order as the config discovery request, under a different id.
	 */
	public void HTTP_ICP_SUBSEQUENT_PROVISIONING_REQUEST_v0(	String requestURL,
																int headerCount,
																HashMap<String, String> headers) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_SUBSEQUENT_PROVISIONING_REQUEST_v0");
		
		
		
				YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
			
				
				YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
			
				
				YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
				
			if (ADKProv.getProvBoolean("3061")) {
				if (mDiagMgr != null) {
					if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
					
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						
						YFDiagUtil.pack_int("YFLogItem", baos, 0);
						
						YFDiagUtil.pack_String("YFLogItem", baos, requestURL);
							
						YFDiagUtil.pack_int("YFLogItem", baos, headerCount);
							
						YFDiagUtil.pack_HashMap("YFLogItem", baos, headers);
						
						mDiagMgr.writeLogItem(6197, 
								4, baos);
									
					}
				}
			}
			
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Plain log only, with no diag record. The printed type omits the _NoDiag suffix.
	 */
	public void HTTP_ICP_SUBSEQUENT_PROVISIONING_RESPONSE_v0_NoDiag(	int responseCode,
																		String responseBody) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_SUBSEQUENT_PROVISIONING_RESPONSE_v0");
		
		
		
				YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
			
				
				YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Plain log only, with no diag record. The printed type omits the _NoDiag suffix.
	 */
	public void HTTP_ICP_PROVISIONING_RESULTS_REQUEST_v0_NoDiag(	String requestURL,
																	int headerCount,
																	HashMap<String, String> headers,
																	String requestBody) {
	
	
		try {
		
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: HTTP_ICP_PROVISIONING_RESULTS_REQUEST_v0");
		
		
		
				YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
			
				
				YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
			
				
				YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
			
				
				YFDiagUtil.print_String("YFLogItem", "requestBody", requestBody);
			
		
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			
		} catch (Exception e) {
			YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
}
