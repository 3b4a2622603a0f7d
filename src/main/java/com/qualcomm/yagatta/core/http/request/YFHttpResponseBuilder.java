/*
 * Wraps an Apache HttpResponse so a receiver can pull the status code, a selected set of headers
 * and the body bytes on demand. buildHeaders copies Location and ETag when present, plus an MD5
 * header with its Content-Type. buildContent reads the entity once, bounded by its announced
 * length, or reads all of it when the length is unknown.
 */
package com.qualcomm.yagatta.core.http.request;

import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * This class wraps an HttpResponse so the YFHttpRspHandler or handleRsp callback
 * can read its status, headers and content
 *
 */
public class YFHttpResponseBuilder {

    private HttpResponse httpRsp;

    public YFHttpResponseBuilder(HttpResponse httpRsp) throws IOException, InterruptedException {
        this.httpRsp = httpRsp;
    }

    /**
     * Returns a fresh map on each call; absent headers are simply left out, so the map can be
     * empty.
     */
    public HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();

        checkLocationAndAddToHeaders(headers, httpRsp);
        checkEtagAndAddToHeaders(headers, httpRsp);
        addMd5AndContentHeaders(headers);

        return headers;
    }

    private void addMd5AndContentHeaders(HashMap<String, String> headers) {
        //check for content MD5 and content-type
        Header contentMd5Hdr = httpRsp.getFirstHeader("Content-MD5");
        Header contentTypeHdr = httpRsp.getFirstHeader("Content-Type");

        //fall back to the "md5" header when Content-MD5 is missing
        contentMd5Hdr = overrideMD5HeaderIfNull(httpRsp, contentMd5Hdr);

        // Content-Type is copied only together with an MD5 value; when neither Content-MD5 nor md5
        // is present, neither key is added.
        if(contentMd5Hdr != null) {
            headers.put("Content-MD5", contentMd5Hdr.getValue());

            if(contentTypeHdr != null) {
                String contentType = contentTypeHdr.getValue();
                logDebug("Content Type for large payload download is "+contentType);

                headers.put("Content-Type", contentType);
            }
        }
    }


    public byte[] buildContent() throws IOException, InterruptedException {
        byte[] buffer;
        final HttpEntity httpEntity = httpRsp.getEntity();
        // A missing entity yields null, which is distinct from the empty array returned for a body
        // with no bytes.
        if(httpEntity == null) {
            return null;
        }

        buffer = new byte[0];
        long bufferLength = httpRsp.getEntity().getContentLength();
        YFLog.d("YFHttp","Content length is "+bufferLength);
        // Lengths above Integer.MAX_VALUE are capped so the int casts below stay valid.
        if ((bufferLength > Integer.MAX_VALUE)) {
            //cap at the largest size a byte array can hold
            bufferLength = Integer.MAX_VALUE - 1;
        } 

        // A positive length is read in chunks of at most 4096 bytes; a length of 10000 reads as
        // 4096, 4096 and then 1808, and a length of 100 uses a 100-byte chunk.
        if (bufferLength > 0) {
            BufferedInputStream in = new BufferedInputStream(httpEntity.getContent());
            try {
            int chunkSize = 4096;
            chunkSize = (int) (chunkSize > bufferLength ? bufferLength : chunkSize);
            ByteArrayOutputStream os = new ByteArrayOutputStream(chunkSize);
            byte[] chunk = new byte[chunkSize];
            long remaining = bufferLength;
            int bytesRead = 0;
            //read no more than the announced content length
            while (remaining > 0 && (bytesRead = in.read(chunk, 0, (int) Math.min(chunk.length, remaining))) > 0) {
                if(Thread.interrupted()) {
                    throw new InterruptedException("stopping before request becuase of interruption request on thread");
                }
                os.write(chunk, 0, bytesRead);
                remaining -= bytesRead;
            }
            buffer = os.toByteArray();
            os.close();
            } finally {
                // Closing the entity stream in finally runs even when the interruption check
                // throws.
                in.close();
            }
        }  else {
            // A length of 0, or an unknown length reported as negative, falls back to writeTo,
            // which reads the whole entity with no size bound.
            YFLog.d("YFHttp","Unable to get content length try reading the content");
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            httpRsp.getEntity().writeTo(os);
            buffer = os.toByteArray();
            os.close();
        }

        return buffer;
    }

    public int getHttpRspStatusCode() {
        return httpRsp.getStatusLine().getStatusCode();
    }

    private Header overrideMD5HeaderIfNull(HttpResponse httpRsp,
            Header contentMd5Hdr) {
        // Falls back to a header named md5 when Content-MD5 is absent.
        if(contentMd5Hdr == null)
            contentMd5Hdr = httpRsp.getFirstHeader("md5");
        return contentMd5Hdr;
    }

    private void checkLocationAndAddToHeaders(HashMap<String, String> headers, HttpResponse httpRsp) {
        checkForHeaderAndAddToHeadersHelper("Location", headers, httpRsp);
    }

    private void checkEtagAndAddToHeaders(HashMap<String, String> headers, HttpResponse httpRsp) {
        checkForHeaderAndAddToHeadersHelper("ETag", headers, httpRsp);
    }

    private void checkForHeaderAndAddToHeadersHelper(
            String headerToCheckFor, HashMap<String, String> headers,
            HttpResponse httpRsp) {
        // Only the first header with this name is used, and a null value is skipped.
        Header header = httpRsp.getFirstHeader(headerToCheckFor);
        if(header != null) {
            String headerValue = header.getValue();
            if(headerValue != null) {
                headers.put(headerToCheckFor,headerValue);
            }
        }
    }

    private void logDebug(String msg) {
        YFLog.d("YFHttp",msg);
    }

    public HttpEntity getHttpEntity() {
        return this.httpRsp.getEntity();
    }
}
