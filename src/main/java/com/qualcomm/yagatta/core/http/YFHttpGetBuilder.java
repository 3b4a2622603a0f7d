/*
 * Builds an HTTP GET on the shared request builder. The base class receives a fresh HttpGet and no
 * body, authentication is signed with the method name GET, and buildRequest sets up the base
 * request and headers before casting it to the typed request.
 */
package com.qualcomm.yagatta.core.http;

import java.util.HashMap;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

public class YFHttpGetBuilder extends YFHttpRequestBuilder {
    
    private HttpGet request; 

    public YFHttpGetBuilder(String absoluteUrl, String relativeUrl,
            HashMap<String, String> mHeadersMap,
            IYFHttp.HttpQChatAuthOption authOpt,
            IYFHttp.HttpMessageIntegrityOption messageIntegrityOpt) {

        super(absoluteUrl, relativeUrl, mHeadersMap, authOpt, messageIntegrityOpt, null, new HttpGet()); 

    }

    @Override
    public boolean buildAuthHeader(){
        boolean result = buildAuthHeaderWithReqType("GET");
        return result;
    }

    @Override
    public HttpRequestBase buildRequest() {

        setupBuildRequest();
        // No multipart boundary, since a GET carries no body.
        setHeaders(null);
        
        request = (HttpGet)reqBase;
        return request;
    }

    @Override
    public HttpRequestBase getRequest(){
        // Null until buildRequest has run.
        return request;
    }
}
