package com.qualcomm.yagatta.core.icp;

import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.rest.YFHttpRequest;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Base for provisioning requests. It registers itself as the async listener, so every failure
 * reaches the reporter before it is passed on to the caller's listener.
 */
public abstract class YFAbstractProvisioningRequest extends YFHttpRequest implements IYFAsyncronousOperationListener {
    
    private static final String BASE_TAG = "YFAbstractProvisioningRequest:";
    
    private String logTag = "";
    
    private IYFAsyncronousOperationListener callerListener; //listener provided by ICP user
    
    private YFProvisioningResultsReporter reporter; //notified of request failures
    
    private YFInternalClientProvisioningPreferences icpPrefs;
    
    public YFAbstractProvisioningRequest(String instanceTag, IYFAsyncronousOperationListener listener, 
            YFProvisioningResultsReporter reporter, YFInternalClientProvisioningPreferences icpPrefs) {
        
        this.logTag = BASE_TAG + instanceTag;
        this.callerListener = listener;
        this.reporter = reporter;
        this.icpPrefs = icpPrefs;        
    }

    public abstract int sendProvisioningRequest()
                                        throws YFHttpParameterSetupException;
    
    /**
     * Returns this rather than callerListener, so that asyncOperationFailed can report the failure
     * before forwarding it.
     */
    public IYFAsyncronousOperationListener getListener() {

        // handler must report back result of the async requests
        return this;
    }
    
    public YFInternalClientProvisioningPreferences getICPPrefs() {
        return icpPrefs;
    }

    /**
     * Returns 0 on success. Any nonzero result is sent to the reporter once, including the 2008
     * returned without sending when no allowed network interface is up.
     */
    @Override
    public int sendRequest() throws YFHttpParameterSetupException {

        YFLog.v(logTag, "sendRequest");

        int requestSent = 0;

        if (!icpPrefs.allowedNetworkInterfaceIsAvailable()) {

            //skip making the request if the profile does not have the network up
            requestSent = 2008;

        } else {
        
            try {            
    
                // If this throws, the failure is reported here and the exception is rethrown, so
                // the nonzero check below is skipped and the reporter is not told twice.
                requestSent = sendProvisioningRequest();
                
            } catch (Exception e) {
    
                //catching all exceptions
                YFLog.logException(logTag, "Exception caught in sendRequest", e);
    
                //notifying upper layers of failure
                reportRequestFailure(1001);
                
                // The original exception is only logged. Callers receive just this wrapper.
                throw new YFHttpParameterSetupException(logTag + " ICP sendRequest failure", 0);
            }
        
        }
        
        if (0 != requestSent) {
            //notifying layers of failure, if one occurred
            reportRequestFailure(requestSent);
        }
            
        return requestSent;
    }
        
    
    public void init() throws YFHttpParameterSetupException {
        
        YFLog.v(logTag, "init");

        try {
            //getting the super class to initialize itself
            super.init();

        } catch (Exception e) {
            YFLog.v(logTag, "Exception caugh in init:");
            e.printStackTrace();

            //reporting request failure
            reportRequestFailure(1001);
            
            throw new YFHttpParameterSetupException("Provisioning failure", 0);
        }
    }
    

    public JSONObject buildJSONAttributes() {
        //Should be overwritten by each specialized class making the request

        return null;
    }

    public HashMap<String, String> buildFileHeaders() {
        //Should be overwritten by each specialized class making the request

        return null;
    }

    public File buildBinaryFile() {
        //Should be overwritten by each specialized class making the request

        return null;
    }


    /**
     * callerListener is used without a null check. The constructor does not reject null.
     */
    public void asyncOperationSucceeded() {
        YFLog.v(logTag, "asyncOperationSucceeded");
        
        callerListener.asyncOperationSucceeded();
    }


    public void asyncOperationFailed(int errorCode) {
        YFLog.v(logTag, "asyncOperationFailed - " + errorCode);

        //reporting request failure
        reportRequestFailure(errorCode);
        
        callerListener.asyncOperationFailed(errorCode);
    }
    
    
    /**
     * reporter may be null. Failures are then only passed to the caller listener on the async
     * path, and go nowhere on the sync path.
     */
    private void reportRequestFailure(int errorCode) {
        
        if (reporter != null) {
            
            YFLog.v(logTag, "reportRequestFailure - " + errorCode);
            
            reporter.handleRequestFailure(errorCode);
        }        
    }

}
