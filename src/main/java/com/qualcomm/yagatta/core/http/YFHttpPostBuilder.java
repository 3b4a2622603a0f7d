/*
 * Builds an HTTP POST whose body is either a UTF-8 JSON string or, when a file is given, a
 * multipart body with an optional JSON part followed by the file. The constructor prepares the
 * multipart formatter and boundary only when there is a file. buildRequest sets up the base
 * request, passes the boundary to setHeaders and then fills the body. buildContentMD5 computes the
 * file digest that setBody writes as the file part's Content-MD5, so it has to be called before
 * buildRequest for that header to hold a digest.
 */
package com.qualcomm.yagatta.core.http;

import com.qualcomm.yagatta.core.auth.YFAuth;

import java.io.File;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;

public class YFHttpPostBuilder extends YFHttpRequestBuilder {

    protected HttpPost request;
    protected YFHttpMultipartFormatter multipartFormatter;
    /**
     * Stays null without a file, so setHeaders receives no multipart boundary.
     */
    protected String boundary = null;
    protected HashMap<String, String> binaryHeaders;
    /**
     * Set by buildContentMD5; stays null if that method did not run or MD5 was not requested.
     */
    protected String md5Digest = null;
    private File file = null;

    public YFHttpPostBuilder(String absoluteUrl, String relativeUrl, HashMap<String, String> mHeadersMap,
            IYFHttp.HttpQChatAuthOption authType, IYFHttp.HttpMessageIntegrityOption messageIntegrityOption, String jsonData,
            HashMap<String, String> binHeaders, File file, IYFHttpProgressHandler progressObj) {

        super(absoluteUrl, relativeUrl, mHeadersMap, authType, messageIntegrityOption, jsonData, new HttpPost());

        if (file != null) {
            this.file = file;
            binaryHeaders = binHeaders;
            multipartFormatter = new YFHttpMultipartFormatter(progressObj);
            boundary = multipartFormatter.getBoundary();
        }
    }

    @Override
    public boolean buildAuthHeader() {
        boolean result = buildAuthHeaderWithReqType("POST");
        return result;
    }

    @Override
    public boolean buildContentMD5() {
        // Only the MD5 option does any work: it returns false when there is no file or the digest
        // fails. Any other option returns true.
        if (IYFHttp.HttpMessageIntegrityOption.MD5 == this.messageIntegrityOption) {
            if (file == null) {
                return false;
            } else {
                md5Digest = new YFAuth().buildMd5Digest(file);
                if (md5Digest == null) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public HttpRequestBase buildRequest() {
        setupBuildRequest();

        setHeaders(boundary);

        request = (HttpPost) reqBase;
        setBody();
        return request;
    }

    @Override
    public HttpRequestBase getRequest() {
        return request;
    }

    protected boolean setBody() {
        if (file != null) {
            // Part order: boundary, JSON content-type header, JSON body, boundary, then the binary
            // headers and the file; without JSON, one boundary opens the file part.
            if (jsonBody != null) {
                HashMap<String, String> jsonHeaders = new HashMap<String, String>();
                jsonHeaders.put("Content-Type", "application/json");
                multipartFormatter.addJsonHeaders(jsonHeaders);
                multipartFormatter.addStringBody(jsonBody);
            } else {
                multipartFormatter.addStringBody("");
            }

            // binaryHeaders is the caller's map and is modified in place. Content-Length is the
            // file size in bytes, for example 2048 for a 2 KB file.
            binaryHeaders.put("Content-MD5", md5Digest);

            binaryHeaders.put("Content-Length", Long.toString(file.length()));

            multipartFormatter.addHeaders(binaryHeaders);
            multipartFormatter.addFileBody(file);

            // Built after every part has been added, because the entity reads the stream length at
            // that point.
            HttpEntity entity = multipartFormatter.createHttpEntity();
            request.setEntity(entity);
        } else {
            // With neither a file nor JSON, no entity is set and the method returns false.
            if (jsonBody == null) {
                return false;
            } else {
                try {
                    StringEntity postEntity = new StringEntity(jsonBody, "UTF-8");
                    request.setEntity(postEntity);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }
}
