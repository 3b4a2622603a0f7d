/*
 * Builds an HTTP DELETE on the shared request builder. The base class receives a fresh HttpDelete
 * and no body, buildAuthHeader signs with the method name DELETE, and buildRequest sets up the
 * base request and its headers before exposing it as the typed request.
 */
package com.qualcomm.yagatta.core.http;

import java.util.HashMap;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpRequestBase;

public class YFHttpDeleteBuilder extends YFHttpRequestBuilder {

    private HttpDelete request;

    public YFHttpDeleteBuilder(String absoluteUrl, String relativeUrl,
            HashMap<String, String> mHeadersMap,
            IYFHttp.HttpQChatAuthOption authOption,
            IYFHttp.HttpMessageIntegrityOption messageIntegrityOption) {

        super(absoluteUrl, relativeUrl, mHeadersMap, authOption, messageIntegrityOption, null, new HttpDelete());

    }

    @Override
    public boolean buildAuthHeader(){
        boolean result = buildAuthHeaderWithReqType("DELETE");
        return result;
    }

    @Override
    public HttpRequestBase buildRequest() {

        setupBuildRequest();
        // No multipart boundary, since this request carries no body.
        setHeaders(null);
        request = (HttpDelete)reqBase;
        return request;
    }

    @Override
    public HttpRequestBase getRequest(){
        // Null until buildRequest has run.
        return request;

    }

}
