/*
 * Describes one HTTP POST that uploads a local file to the server's uploadObject endpoint for the
 * current user, with recipients in a JSON body and the file as a binary part. The sender calls the
 * build methods to assemble the URL, headers, JSON and file. sendRequest attaches a response
 * handler that reports the result through the uploader callback and progress handler given at
 * construction. All request data, including the account uuid, is captured in the constructor.
 */
package com.qualcomm.yagatta.core.mediashare;

import android.util.Base64;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.http.IYFHttp;
import com.qualcomm.yagatta.core.http.IYFHttpProgressHandler;
import com.qualcomm.yagatta.core.rest.YFHttpHeader;
import com.qualcomm.yagatta.core.rest.YFHttpRequest;
import com.qualcomm.yagatta.core.rest.YFHttpSender;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFFileDescription;
import com.qualcomm.yagatta.core.utility.YFHttpRequestUtility;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YFMediaShareUploaderRequest extends YFHttpRequest {

private static final String DELIMITER=";";
private static final String EQUALS="=";
private static final String FILENAME="filename";
private static final String ENCODEDFILENAME="encodedfilename";
private static final String SIZE="size";
private static final String TTL="ttl";
private static final String TAG="YFMediaShareLargePayloadRequest";
private String filename=null;
private long size=0;
private int ttl=0;
private String mimeType=null;
private String uuid=null;
private String filePath=null;
private List<YPAddress> addresses;
/**
 * Built once in the constructor from addresses; later changes to that list are not reflected here.
 */
private JSONArray fulladdress = new JSONArray();
private IYFUploaderCallback mCallback;
private IYFHttpProgressHandler mProgress;
	

public YFMediaShareUploaderRequest(YFFileDescription fileData, List<YPAddress> addresses,
			IYFUploaderCallback callback, IYFHttpProgressHandler progress,int ttl, int appID)
	{
		super();
		filename = fileData.getName();
		size = fileData.getSize();
		this.ttl=ttl;
		mimeType=fileData.getMimeType();
		// Read once here and used later by buildURL.
		uuid=YFUserAccountUtility.getUuid();
		filePath=fileData.getPath();
		this.addresses = addresses;
		mCallback=callback;
		mProgress=progress;
		
		setJSONTargetList();
	}
	
	private void setJSONTargetList() {
		
		for(int i=0; i<addresses.size();i++) {
			YPAddress addr= addresses.get(i);
			fulladdress.put(addr.getFullAddress());
		}
		
		
	}

@Override
	public void buildSpecificHttpHeaders(YFHttpHeader httpHeader) 
	{	
		httpHeader.addHeader( "AppApiKey", YFUserAccount.getInstance().getApiKey() );
		httpHeader.addHeader("AppSecret", YFUserAccount.getInstance().getAppSecret() );
		// Above the automatic upload threshold, Expect: 100-Continue lets the server accept or
		// reject the request before the file body is sent.
		if (size>YFMediaShareUtility.getAutomaticUploadThreshold())
		httpHeader.addHeader("Expect", "100-Continue");
	}
	
	@Override
	public JSONObject buildJSONAttributes(){
		
		JSONObject jsonBody = new JSONObject();
		JSONObject jsonRequest = new JSONObject();
		try {
			// Produces {"params":{"useridType":"userAddress","userids":[full addresses]}}. A
			// JSONException is only printed, and the body may be left partly built.
			jsonRequest.put("useridType", "userAddress");
			jsonRequest.put("userids", fulladdress);
			jsonBody.put("params", jsonRequest);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		
		
		return jsonBody;
		
	}
	
	@Override
	public String buildURL() throws YFHttpParameterSetupException
	{
		String url = YFHttpRequestUtility.getHTTPRequestURLStatic() ;
		// Validation runs before the path is appended, giving base + /users/<uuid>/uploadObject.
		Validator.validateMandatoryHttpSetup(url, "Request URL");
		url += "/users/"+uuid+"/uploadObject";
		return url;
	}

	@Override
	public HashMap<String,String> buildFileHeaders()
	{
		// The name is Base64-encoded from its UTF-8 bytes so non-ASCII names can go in a header.
		// If the encoding fails, the plain name is used for encodedfilename as well.
		byte[] filenameInUTF_8 = null;
		try{
		        filenameInUTF_8 =  new String(filename).getBytes("UTF-8");
		}catch (UnsupportedEncodingException uee) {
		    YFLog.e(TAG,"ERROR in converting file name from UTF-8 to Base64: "+uee.getMessage());
		}
		String filenameInBase_64 = null;
		if(null != filenameInUTF_8){//UTF-8 conversion succeeded, encode to Base64.
		filenameInBase_64= Base64.encodeToString(filenameInUTF_8, Base64.DEFAULT);
		// Base64.DEFAULT inserts line breaks, which would split the header value, so they are
		// removed.
		filenameInBase_64=filenameInBase_64.replace(System.getProperty("line.separator"), "");
		YFLog.i(TAG, "Successfull in converting file name from UTF-8 to Base64");
		} else { //Unable to convert the file name. Send the file name as it is.
			filenameInBase_64=filename;
		}
		
		// Example: mime image/jpeg, name a.jpg, size 1024 and ttl 60 give
		// image/jpeg;filename="a.jpg";encodedfilename="<Base64 of the name>";size=1024;ttl=60.
		String binHeader = mimeType+DELIMITER+
				FILENAME+EQUALS+ "\""+ filename + "\"" + DELIMITER 
				+ENCODEDFILENAME +EQUALS + "\""+filenameInBase_64 + "\"" + DELIMITER
				+SIZE+EQUALS+size+DELIMITER
				+TTL+EQUALS+ttl;
		

		
		YFLog.i(TAG, "BIN HEADER IS :"+binHeader);
		HashMap<String,String> binHeadersMap = new HashMap<String, String>();
		binHeadersMap.put("Content-Type", binHeader);
		return binHeadersMap;
		
	}

	@Override
	public File buildBinaryFile()
	{
		// Creating the File does not check that the path exists.
		File file = null;
		try{
			 file = new File (filePath);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return file;
		
	}

	/**
	 * Logs the URL, header count and formatted JSON; a null header map counts as zero headers.
	 */
	public void logRequest()
	{
		int count=0;
		HashMap<String,String> reqHeaders=getHeaders();
		if (reqHeaders != null) {
			count = reqHeaders.size();
		}	
		YFLogItem.getInstance().HTTP_MEDIASHARE_UPLOAD_REQUEST_v0(getUrl(),count,reqHeaders,
				YFUtility.formatJson(getJsonParams()));
	}
	
	public int sendRequest() throws YFHttpParameterSetupException
	{
		int status = 0;

		// A POST using default QChat authentication and MD5 message integrity.
		final YFHttpSender httpSender = new YFHttpSender(YFHttpSender.REQ_TYPE.POST, this,
                					IYFHttp.HttpQChatAuthOption.DEFAULT, IYFHttp.HttpMessageIntegrityOption.MD5);

		// The anonymous subclass only adds response logging. Results flow from handleRsp to the
		// callback handler and then to mCallback and mProgress.
		YFMediaShareUploaderResponseHandler responseHandler=new YFMediaShareUploaderResponseHandler(
				new YFMediaShareUploaderCallbackHandler(mCallback, mProgress)) {

                                        
                                        
			public void logResponse (int rspCode, HashMap <String, String> headers, String rspBody) {

                YFLogItem.getInstance().HTTP_MEDIASHARE_UPLOAD_RESPONSE_v0(
                            rspCode, YFUtility.formatStringIfJson(rspBody));
                                
			};
		};
		
		// Returns the sender's immediate status, which is also logged; the upload outcome arrives
		// later through the response handler.
		status = httpSender.sendHttpRequest(responseHandler, mProgress);
		                               
		YFLogItem.getInstance().HTTP_MEDIASHARE_UPLOAD_REQUEST_RESULT_v0(status);
		
		return status;
	}	
}
