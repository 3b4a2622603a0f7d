/*
 * Supplies Apache HttpClient requests through separate build and get methods.
 */
package com.qualcomm.yagatta.core.http;

import org.apache.http.client.methods.HttpRequestBase;

public interface IYFHttpRequestBuilder {

    HttpRequestBase getRequest();

    HttpRequestBase buildRequest();
}
