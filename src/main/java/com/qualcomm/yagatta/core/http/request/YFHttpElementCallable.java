/*
 * Executes one queued HTTP request on an executor thread and delivers the outcome to the element's
 * receiver. The constructor picks a plain or HTTPS client from the URI scheme. call() sends the
 * request and classifies the status code or exception. It then either delivers a response or an
 * error, or re-enqueues the element with a delay through the handler obtained from the factory.
 * Unless a retry was queued, it finally removes its YFDelayedFuture from the timeout queue, which
 * it can do only if setDelayedFuture was called first.
 */
package com.qualcomm.yagatta.core.http.request;

import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.http.YFHttpEntity;
import com.qualcomm.yagatta.core.http.YFHttpQueueDelayedElement;
import com.qualcomm.yagatta.core.http.factory.YFHttpClientFactory;
import com.qualcomm.yagatta.core.http.factory.YFHttpElementHandlerFactory;
import com.qualcomm.yagatta.core.queue.IYFHandler;
import com.qualcomm.yagatta.core.queue.YFGenericDelayQueue;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.params.CoreProtocolPNames;

/**
 * Represents httpRequestQueue element which implements callable, so we can use executor service.  This callable handles the callback of http and error codes.
 * 
 * 
 *
 */
public class YFHttpElementCallable  implements Callable<YFHttpQueueDelayedElement> {

    private YFHttpQueueDelayedElement reqElement ;
    private HttpClient httpClient;
    private String TAG = "YFHttpElementCallable";
    /**
     * This is the entry the request occupies in the timeout queue; it stays null until
     * setDelayedFuture is called, and removal at the end is skipped while it is null.
     */
    private YFDelayedFuture<YFHttpQueueDelayedElement> delayedFuture;

    //used to add back to queue in case of retry
    private IYFHandler<YFHttpQueueDelayedElement> handler;
    /**
     * The delay applied to the element before it is re-enqueued for a retry.
     */
    private long timeDelayInMillis;

    public YFHttpElementCallable(YFHttpQueueDelayedElement delayQueueElement, long timeDelayInMillis) {
        this.timeDelayInMillis = timeDelayInMillis;
        this.reqElement = delayQueueElement;
        URI uri = this.reqElement.getRequest().getURI();
        // Only a scheme equal to http, ignoring case, gets the plain client; https, any other
        // scheme, or a missing scheme goes to the HTTPS client with the URI's port, which
        // java.net.URI reports as -1 when none is given.
        if(uri.getScheme() != null && uri.getScheme().equalsIgnoreCase("http")) {
            YFLog.d(TAG,"getting http scheme for uri: " + uri);
            httpClient = YFHttpClientFactory.getHttpClient();
        }else {
            //support https
            int port = uri.getPort();
            YFLog.d(TAG,"getting httpS scheme for uri: " + uri);
            httpClient = YFHttpClientFactory.getHttpsClient(port);
        }
        handler = YFHttpElementHandlerFactory.getHandler();

    }

    @Override
    public YFHttpQueueDelayedElement call() throws Exception {
        HttpRequestBase request = reqElement.getRequest();
        boolean retrying = false;
        boolean delivered = false;
        HttpResponse httpRsp = null;
        try {
            // Returns at once, with no receiver callback and no removal from the timeout queue.
            if(request == null) {
                logError(" null request found! Ignoring...");
                return null;
            }
            logDebug( "[" + YFClientProperties.version + "] Ready to execute req URI: " + request.getURI());
            // This must run before execute so that the Expect handling applies to this request.
            toggleExpectContinueIfApplicable();
            //Execute HTTP Request
            httpRsp = executeRequest(request);

            YFHttpResponseBuilder builder = new YFHttpResponseBuilder(httpRsp);
            int httpRspStatusCode = builder.getHttpRspStatusCode();

            //debug logging headers sent
            Header[] headers = request.getAllHeaders();
            if(headers!= null) {
                for(Header header:headers) {
                    YFLog.i(TAG,header.getName() + ": " + header.getValue());
                }
            }


            // The status decides the path: 2xx delivers the response; 500 is re-enqueued when
            // retries remain and delivered only if not; every other code, for example 404 or 302,
            // is delivered as is.
            if (isSuccessful(httpRspStatusCode)) {
                logVerbose("Success return code: " + httpRspStatusCode);
                handleResponse(request, builder);
            } else if (httpRspStatusCode == 500) {
                logError( "500 Server Exception [" + request.getURI() + "]");
                retrying = retryRequest();
                if (!retrying) {
                    handleResponse(request,builder);
                }
            } else {
                logError( "Misc HTTP error response " + Integer.toString(httpRspStatusCode) + " ["
                        + request.getURI() + "]");
                handleResponse(request,builder);
            }
            // Marks the outcome as handled, so a later exception, such as one from consumeContent,
            // neither retries nor sends a second callback to the receiver.
            delivered = true;

            //free up the connection by consuming the remaining content
            HttpEntity entity = httpRsp.getEntity();
            if (entity != null) {
                // Consuming the rest of the entity releases the connection back to the client.
                entity.consumeContent();
            }
        } catch (Exception e) {
            // The connection is released here too, because the exception may have come after the
            // response arrived.
            if (httpRsp != null && httpRsp.getEntity() != null) {
                try {
                    httpRsp.getEntity().consumeContent();
                } catch (IOException ioe) {
                    logError("could not release connection");
                }
            }
            logDebug( " Exception in req URI: " + request.getURI());
            e.printStackTrace();
            String message = e.getMessage();
            int error = -1;
            // Timeout-like failures before delivery get code 15000 and a retry attempt; all other
            // exceptions get 15002 without a retry.
            if(!delivered && exceptionWarrantsTimeoutHandling(e)) {
                // 15000: http socket timeout
                error = 15000;
                //handle timeout by retry
                retrying = retryRequest();
            }else {
                // 15002: http request exception
                error = 15002;
            }
            // The receiver gets the error only when nothing was delivered and no retry was queued;
            // a null exception message is replaced with fixed text.
            if(!retrying && !delivered) {
                if (message == null) {
                    handleResponse (request,error, "Unknown Exception".getBytes(),null);
                } else {
                    handleResponse(request,error, e.getMessage().getBytes(),null);
                }
            }
        }

        // When a retry was queued, the old timeout entry is left in place.
        if(!retrying) {
            removeRequestFromTimeoutQueue();
        }


        return null;
    }

    /**
     * Treats these as timeouts: any InterruptedException, which executeRequest throws when the
     * thread has been interrupted; any InterruptedIOException, including SocketTimeoutException; a
     * YFRuntimeException with code 1018; and any exception whose message contains "timed out".
     */
    protected boolean exceptionWarrantsTimeoutHandling(Exception e) {
        String message = e.getMessage();

        boolean exceptionWarrantsTimeoutHandling = false;
        if((e instanceof InterruptedException || e instanceof InterruptedIOException || e instanceof SocketTimeoutException 
                || (e instanceof YFRuntimeException && 1018==((YFRuntimeException)e).getErrorCode()) 
                || (message != null &&message.contains("timed out") ))) {
            exceptionWarrantsTimeoutHandling = true;
        }
        return exceptionWarrantsTimeoutHandling;
    }

    private void removeRequestFromTimeoutQueue() {
        YFLog.v(TAG,"removeRequestFromTimeoutQueue - delayedFuture: " + delayedFuture);
        //Once the request is done, remove it from the timeout queue.
        if(null != delayedFuture) {
            // The timeout queue comes from the factory, not from the handler given at submission,
            // so both must refer to the same queue for the removal to take effect.
            YFGenericDelayQueue<YFDelayedFuture<YFHttpQueueDelayedElement>> timeoutQueue = YFHttpElementHandlerFactory.getTimeoutQueue();
            timeoutQueue.removeElement(delayedFuture);
        }
    }


    /**
     * On the success path the receiver gets the builder and reads the status, headers and body
     * itself, after any YF entity on a POST has been finalized.
     */
    private void handleResponse(HttpRequestBase request, YFHttpResponseBuilder builder) throws IOException, InterruptedException {
        finalizeIfInstanceOfYFHttpEntity(request);
        reqElement.getReceiverObj().handleRsp(builder,reqElement.getCbData());
    }

    /**
     * The error path passes a numeric code and message bytes directly instead of a response.
     */
    private void handleResponse(HttpRequestBase request, int httpRspStatusCode, byte[] content, HashMap<String, String> headers) {
        finalizeIfInstanceOfYFHttpEntity(request);
        reqElement.getReceiverObj().handleRsp(httpRspStatusCode,content,headers,reqElement.getCbData());
    }

    private void finalizeIfInstanceOfYFHttpEntity(HttpRequestBase request) {
        //release resources held by a YF entity attached to a POST request
        if(request instanceof HttpPost) {
            HttpEntity entity = ((HttpPost) request).getEntity();
            if(entity instanceof YFHttpEntity) {
                ((YFHttpEntity)entity).finalize();
            }
        }
    }




    /**
     * Accepts 200 through 299, so 204 counts as success and 300 does not.
     */
    private boolean isSuccessful(int status) {
        return status >= 200 && status < 300;
    }

    HttpResponse executeRequest(HttpRequestBase request) throws IOException,
    ClientProtocolException, InterruptedException {
        //check for interruption before processing requests, so we can stop in a timely manner.
        if(Thread.interrupted()) {
            throw new InterruptedException("stopping before request becuase of interruption request on thread");
        }
        return httpClient.execute(request);
    }

    private void toggleExpectContinueIfApplicable() {
        /*
         * use Expect: 100 Continue only when the request carries an Expect header.
         */
        if(reqElement.getRequest().getFirstHeader("Expect") != null) {
            reqElement.getRequest().removeHeaders("Expect");
            httpClient.getParams().setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, true);
            httpClient.getParams().setParameter(CoreProtocolPNames.WAIT_FOR_CONTINUE, 3000);
        }else {
            httpClient.getParams().setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
        }
    }

    private boolean retryRequest() {
        boolean result = false;
        int retryCountForElement = this.reqElement.getRetryCount();
        // Retries only while the element's retry count is positive: the element is given the
        // configured delay and re-enqueued. A YFRuntimeException from the handler, logged as a
        // full queue, means no retry.
        if(retryCountForElement > 0) {
            reqElement.setDelay(this.timeDelayInMillis);
            try {
                handler.handle(reqElement);
                result = true;
                logDebug("adding retry to queue with delay of (ms) : " + this.timeDelayInMillis);
            }catch(YFRuntimeException yre) {
                logError("queue size exceeded");
                result = false;
            }
        }

        if(!result) {
            logError("request not retried");
        }

        return result;
    }

    private void logDebug(String msg) {
        YFLog.d("YFHttp",msg);
    }

    private void logVerbose(String msg) {
        YFLog.v("YFHttp",msg);
    }

    private void logError(String msg) {
        YFLog.e("YFHttp",msg);
    }

    /**
     * The submitting handler calls this after submission, so the callable knows which timeout
     * entry to remove.
     */
    public void setDelayedFuture(YFDelayedFuture<YFHttpQueueDelayedElement> delayedFuture) {
        this.delayedFuture = delayedFuture;
    }

}
