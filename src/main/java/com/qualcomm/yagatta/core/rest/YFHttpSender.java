/*
 * Turns a prepared YFHttpRequest into a method-specific HTTP builder and sends it through the
 * IYFHttp instance from YFHttpFactory. When provisioning enables APN configuration, the request
 * goes out directly only if the IMS APN is already up. Otherwise the sender asks the APN handler
 * to open the network and parks the request in a queue. The queue is static, so every sender
 * shares it, and only the listener callbacks empty it: asyncOperationSucceeded sends each parked
 * request, and asyncOperationFailed answers each one with 403.
 */
package com.qualcomm.yagatta.core.rest;

import android.os.Bundle;

import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.http.IYFHttp;
import com.qualcomm.yagatta.core.http.IYFHttpProgressHandler;
import com.qualcomm.yagatta.core.http.YFApnHandler;
import com.qualcomm.yagatta.core.http.YFHttpDeleteBuilder;
import com.qualcomm.yagatta.core.http.YFHttpGetBuilder;
import com.qualcomm.yagatta.core.http.YFHttpPostBuilder;
import com.qualcomm.yagatta.core.http.YFHttpPutBuilder;
import com.qualcomm.yagatta.core.http.YFHttpRequestBuilder;
import com.qualcomm.yagatta.core.http.YFHttpRspHandler;
import com.qualcomm.yagatta.core.http.factory.YFHttpFactory;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.notifier.OSALUIEventNotifier;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Sends HTTP requests, bringing up the IMS APN first when APN configuration is enabled.
 */

public class YFHttpSender implements IYFHttpSender, IYFAsyncronousOperationListener {
  
    public enum REQ_TYPE {
      POST,
      GET, 
      PUT,
      DELETE
    }
    private YFHttpRequest httpRequestBuilder = null;
    private static final String TAG = "YFHttpSender";

    private IYFHttp.HttpQChatAuthOption auth;
    private IYFHttp.HttpMessageIntegrityOption integrity;
    
    /**
     * Passed as the argument to openNetwork in handleApnState.
     */
    private static final String DUMMYSTRINGFORAPNNAME = "apnname";
    
    /**
     * Static and created lazily by getQueuedReqInstance(); the listener callbacks read it
     * directly, so they assume a sendHttpRequest call has already created it.
     */
    private static ArrayList<YfHttpSendRequestQueueInfo> listOfQueuedSendReq = null;
    
    private REQ_TYPE requestType;

    /**
     * Headers, body and file are read later through requestBuilder's getters, which return empty
     * or null values until its init() has run.
     */
    public YFHttpSender(REQ_TYPE eReqType , YFHttpRequest requestBuilder,
            IYFHttp.HttpQChatAuthOption auth,
            IYFHttp.HttpMessageIntegrityOption naIH) {
        httpRequestBuilder = requestBuilder;
        this.auth = auth;
        this.integrity = naIH;
        this.requestType = eReqType;
    }

    /**
     * Sends HTTP request based on request type
     */
    public int sendHttpRequest(YFHttpRspHandler rspObject,
            IYFHttpProgressHandler naProgressHandlerObj)
            throws YFHttpParameterSetupException {
    	YFHttpRequestBuilder req = null;
        String jsonParams = null;
        IYFHttp httpYfObject = getHTTPInstance();
        // The body comes from the params cached by init(), while the URL below is rebuilt by
        // calling buildURL() again.
        if (httpRequestBuilder.getJsonParams() != null) {
            jsonParams = httpRequestBuilder.getJsonParams().toString();
            YFLog.i(TAG, "jsonParams is " + jsonParams);
        }
        String url = httpRequestBuilder.buildURL();
        YFLog.i(TAG, "URL is " + url);

        // Only POST carries the file headers, the file and the progress handler; PUT carries the
        // JSON body alone; GET and DELETE send headers only. The second argument is null for all
        // four.
        if (requestType.equals(REQ_TYPE.POST))
            req = new YFHttpPostBuilder(url ,
                    null, 
                    httpRequestBuilder.getHeaders(),
                    auth,
                    this.integrity, 
                    jsonParams,
                    httpRequestBuilder.getBinHeaders(),
                    httpRequestBuilder.getFile(),
                    naProgressHandlerObj);
        else 
            if(requestType.equals(REQ_TYPE.GET))
               req = new YFHttpGetBuilder(url ,
                        null, 
                        httpRequestBuilder.getHeaders(),
                        auth,
                        this.integrity);
            else 
                if(requestType.equals(REQ_TYPE.DELETE))
                    req = new YFHttpDeleteBuilder(url ,
                            null, 
                            httpRequestBuilder.getHeaders(),
                            auth,
                            this.integrity);
                else
                    if(requestType.equals(REQ_TYPE.PUT))
                        req =           
                        new YFHttpPutBuilder(url ,
                                null, 
                                httpRequestBuilder.getHeaders(),
                                auth,
                                this.integrity,
                                jsonParams);
        
        // Makes sure the static queue exists before handleApnState adds to it.
        listOfQueuedSendReq = getQueuedReqInstance();
        
        if (isApnConfigurationEnabled()) {
            // Captured up front so a parked request can be replayed later with the same builder,
            // response handler, progress handler and URL.
            YfHttpSendRequestQueueInfo httpSendReqInfo = new YfHttpSendRequestQueueInfo(req,
                            rspObject, 
                            naProgressHandlerObj,
                            url);

            // Hands this sender, an IYFAsyncronousOperationListener, to the APN handler; parked
            // requests leave the queue only through asyncOperationSucceeded or
            // asyncOperationFailed.
            YFApnHandler yfApnHandler = YFApnHandler.createInstance(this);
            if(yfApnHandler.isImsApnUp()) {
                YFLog.i(TAG, "IMS Apn is already up... sending the request...");
                // Here the caller gets whatever IYFHttp.sendReq returns; on the queued path it
                // gets the openNetwork result instead.
                return httpYfObject.sendReq(req,
                           rspObject,
                           naProgressHandlerObj,
                           url);
            } else {
                YFLog.i(TAG, "IMS Apn is Not up... trying to bring it up...");
                return handleApnState(yfApnHandler, httpSendReqInfo);
            }
        } else {
            YFLog.i(TAG, "isApnConfigurationEnabled()  : "+isApnConfigurationEnabled()+" sending the http request immediately...");
            return httpYfObject.sendReq(req,
                          rspObject,
                          naProgressHandlerObj,
                          url);
        }
    }


    /**
     * wrapper function to get instance.
     */
    public IYFHttp getHTTPInstance() {
        return YFHttpFactory.getIYFHttp();
    }

    /**
     * wrapper function to get instance
     * of queued send req.
     */
    public ArrayList<YfHttpSendRequestQueueInfo> getQueuedReqInstance() {
        if (listOfQueuedSendReq == null)
            listOfQueuedSendReq = new ArrayList<YfHttpSendRequestQueueInfo>();
        return listOfQueuedSendReq;
    }

    /**
     * Tries to open the network and queues the request until the APN is up.
     */
    private int handleApnState(YFApnHandler yfApnHandler, YfHttpSendRequestQueueInfo httpSendReqInfo) {
        // A result of 0 is treated as success; any other value is sent to the UI as event 213,
        // with that value stored under reason.
        int openNetworkState = yfApnHandler.openNetwork(DUMMYSTRINGFORAPNNAME);
        YFLog.determineLogLevelAndLog(TAG, openNetworkState, 
                          "openNetworkState inside handleApnState");
        Bundle errorDetail = null;
        if (openNetworkState != 0) {
            errorDetail = new Bundle();
            errorDetail.putInt("reason",openNetworkState);
            notifyUI(213, errorDetail);
        }
        // The request is queued whatever openNetwork returned, so it waits for a listener callback
        // to send it or fail it.
        listOfQueuedSendReq.add(httpSendReqInfo);
        return openNetworkState;
    }

    /**
     * Notifies the UI regarding service events.
     */
    private void notifyUI(int eventid, Bundle extras) {
        OSALUIEventNotifier notify = new OSALUIEventNotifier();
        // The notification goes to the package name stored under APP_PACKAGE_NAME in the data
        // manager.
        String PackageName = YFCore.getInstance().getDataManager().readString("APP_PACKAGE_NAME");
        notify.notifyServiceStatus(PackageName, eventid, extras);
    }

    /**
     * Holds one parked send: the four arguments needed to call sendReq again once the APN is up.
     */
    public class YfHttpSendRequestQueueInfo {
        private YFHttpRequestBuilder req = null;
        private YFHttpRspHandler rspObject = null;
        private IYFHttpProgressHandler naProgressHandlerObj = null;
        private String url = null;
        
        public YfHttpSendRequestQueueInfo(
                YFHttpRequestBuilder req,
                YFHttpRspHandler rspObject,
                IYFHttpProgressHandler naProgressHandlerObj,
                String url) {
                this.req = req;
                this.rspObject = rspObject;
                this.naProgressHandlerObj = naProgressHandlerObj;
                this.url = url;
        }
    }

    public void asyncOperationSucceeded() {
        YFLog.i(TAG, "inside asyncOperationSucceeded() ");
        
        /*
        * send the request...
        */
        IYFHttp httpYfObject = getHTTPInstance();
        // Sends the entries in insertion order and ignores each sendReq result; the list is
        // emptied only after every entry has been sent.
        Iterator<YfHttpSendRequestQueueInfo> indx = listOfQueuedSendReq.iterator();
        while(indx.hasNext()) {
            YFLog.i(TAG, "inside  while loop... ");
            YfHttpSendRequestQueueInfo obj = indx.next();
            httpYfObject.sendReq(obj.req,
                         obj.rspObject,
                         obj.naProgressHandlerObj,
                         obj.url);
        }
        // removeAll with the list itself as argument clears every entry.
        listOfQueuedSendReq.removeAll(listOfQueuedSendReq);
    }
    
    /**
     * errorCode is not used, and the UI always gets reason 1046. Each queued handler receives 403
     * with null body and headers. Each entry is removed from the queue once notified.
     */
    public void asyncOperationFailed(int errorCode) {
        YFLog.i(TAG, "inside asyncOperationFailed() ");
        
        Bundle errorDetail = new Bundle();
        errorDetail.putInt("reason",1046);
        notifyUI(213, errorDetail);
        
        Iterator<YfHttpSendRequestQueueInfo> indx = listOfQueuedSendReq.iterator();
        while(indx.hasNext()) {
            YfHttpSendRequestQueueInfo obj = indx.next();
            // Each entry is removed through the iterator before its handler runs, so it is gone
            // from the queue even if handleRsp throws.
            indx.remove();
            obj.rspObject.handleRsp(403, null, null, null);
        }
    }
    
    /**
     * Returns true if APN configuration is enabled, false otherwise.
     */
    private boolean isApnConfigurationEnabled() {
        // Reads the provisioning flag under this key; when it is false, sendHttpRequest sends at
        // once without checking the APN.
        boolean isApnConfigurationEnabled = ADKProv.getProvBoolean("3059");
        YFLog.v(TAG, "isApnConfigurationEnabled is :"+isApnConfigurationEnabled);
        return isApnConfigurationEnabled;
    }
}
