/*
 * Base for request descriptions: a subclass supplies the URL, JSON body, extra headers, an
 * optional binary file and that file's headers through abstract build methods. init() gathers them
 * once into fields that a sender later reads through the getters. init() adds a common header set
 * first, then the subclass headers, then lets the subclass remove headers, and finally logs the
 * assembled request. sendRequest() is left to the subclass.
 */
package com.qualcomm.yagatta.core.rest;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.utility.YFHttpRequestUtility;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Http Request Base class.
 *
 * Each request builder class will extend the http request.
 * A builder should instantiate its own version and send as part of sendRequest()
 */

public abstract class YFHttpRequest {
    private final static String TAG = "YFHttpRequest";

    private HashMap<String, String> headers = new HashMap<String, String>();
    /**
     * Starts empty and is replaced by whatever buildFileHeaders returns when init() runs.
     */
    private HashMap<String, String> fileHeaders = new HashMap<String, String>();

    private JSONObject jsonParams;
    private String url = null;
    private File file;

    /**
     * True once init() has begun; later init() calls do nothing, so the built fields stay as first
     * computed.
     */
    private boolean inited = false;

    private void buildBinaryFileHeaders() {
        fileHeaders = buildFileHeaders();
    }

    public void init() throws YFHttpParameterSetupException {
        if(!isInited()) {
            YFHttpHeader yfHttpHeader = new YFHttpHeader();
            // Marked before any build step, so if buildCommonHttpHeaders or buildURL throws, a
            // second init() will not rebuild and the fields keep whatever was set before the
            // throw.
            setInited(true);
            buildCommonHttpHeaders(yfHttpHeader);
            buildBinaryFileHeaders();
            buildSpecificHttpHeaders(yfHttpHeader);
            // Runs after both common and specific headers are added, so an override can drop any
            // of them before the map is copied by setHeaders.
            removeSpecificHttpHeaders(yfHttpHeader);
            setBinaryFile(buildBinaryFile());
            setUrl(buildURL());
            // Copies the header map, so later changes to yfHttpHeader do not alter this request's
            // headers.
            setHeaders(yfHttpHeader.getHeaders());
            setJsonParams(buildJSONAttributes());

            logRequest();
        }
    }

    protected void removeSpecificHttpHeaders(YFHttpHeader yfHttpHeader) {
        // extenders want to remove headers can just override this method
    }

    public void logRequest() {

        YFLog.i(TAG, "=======================log request start===============================");
        YFLog.i(TAG, "URL: " + url);
        YFLog.logHashMap(TAG, "Headers", headers);
        YFLog.logHashMap(TAG, "File Headers", fileHeaders);
        YFLog.i(TAG, "Body: " + YFUtility.formatJson(jsonParams));

        logFile();

        YFLog.i(TAG, "=======================log request end=================================");

    }

    public void logFile() {
        if(null!=file) {
            YFLog.v(TAG, "file: " + file.getPath());
        }
    }

    public abstract void buildSpecificHttpHeaders(YFHttpHeader yfHttpHeader);
    public abstract JSONObject buildJSONAttributes();
    public abstract String buildURL() throws YFHttpParameterSetupException;
    public abstract HashMap<String, String> buildFileHeaders();
    public abstract File buildBinaryFile();

    public void buildCommonHttpHeaders(YFHttpHeader yfHttpHeader) throws YFHttpParameterSetupException {

        // Current time in milliseconds since the epoch, written as a decimal string.
        String strTimeStamp = Long.toString(System.currentTimeMillis());
        String strDate = YFHttpRequestUtility.getDateFormat();

        yfHttpHeader.addHeader("Date",strDate);
        yfHttpHeader.addHeader("Timestamp", strTimeStamp);
        yfHttpHeader.addHeader("Accept",
                "application/json");
        yfHttpHeader.addHeader("From",
                YFUserAccountUtility.getPrimaryAddress());
        yfHttpHeader.addHeader("ClientVersion",
                YFHttpRequestUtility.getApplicationVersion());
        yfHttpHeader.addHeader("X-appID",
                YFHttpRequestUtility.getApplicationId());
        yfHttpHeader.addHeader("X-deviceID",
                YFHttpRequestUtility.getXDeviceIdHeader());

    }

    public abstract int sendRequest() throws YFHttpParameterSetupException;

    protected void setUrl(String url) {
        this.url = url;
    }

    protected void setJsonParams(JSONObject pars) {
        this.jsonParams = pars;
    }

    private void setBinaryFile(File data) {
        this.file = data;
    }

    // makes a copy of supplied headers
    private void setHeaders(HashMap<String,String> headers) {
        this.headers=new HashMap<String,String>(headers.size());
        for(String key : headers.keySet()) {
            String value = headers.get(key);
            this.headers.put(key, value);
        }
    }

    /**
     * Null until init() sets it from buildURL().
     */
    public String getUrl() {
        return url;
    }

    public JSONObject getJsonParams() {
        return jsonParams;
    }

    /**
     * Returns the map held by the request, not a copy; it is empty until init() runs.
     */
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public HashMap<String, String> getBinHeaders() {
        return fileHeaders;
    }

    /**
     * Null when no file was built; logFile() skips logging in that case.
     */
    public File getFile() {
        return file;
    }

    private boolean isInited() {
        return inited;
    }

    private void setInited(boolean inited) {
        this.inited = inited;
    }
}
