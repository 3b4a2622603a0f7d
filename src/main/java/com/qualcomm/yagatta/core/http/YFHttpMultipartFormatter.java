/*
 * Builds a multipart body as an ordered chain of strings and files in a MultiSourceInputStream,
 * using a boundary of 30 to 40 random characters chosen at construction. Callers append parts in
 * order: string bodies are followed by a boundary, header blocks end with a blank line, and
 * addFileBody ends with the closing boundary. createHttpEntity wraps the stream in a progress
 * entity whose listener passes the total length and the bytes sent so far to the progress handler.
 */
package com.qualcomm.yagatta.core.http;

import com.qualcomm.yagatta.core.utility.io.MultiSourceInputStream;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Random;

import org.apache.http.HttpEntity;

public class YFHttpMultipartFormatter {

    private static final String YF_HTTP_MULTIPART_CR_LF = "\r\n";
    private static final String YF_HTTP_MULTIPART_HEADER_SEPARATOR = ": ";
    private static final String YF_HTTP_MULTIPART_BOUNDARY_PREFIX_DBLDASH = "--";
    private String boundary;
    private MultiSourceInputStream inputStream;
    private YFHttpProgressEntity.YFHttpProgressListener listner = null;
    private IYFHttpProgressHandler mProgress = null;

    public YFHttpMultipartFormatter(IYFHttpProgressHandler progressObj) {
        inputStream = new MultiSourceInputStream();
        boundary = generateMpBoundary();
        mProgress = progressObj;
    }

    public void addStringBody(String string) {
        // With boundary B, "x" becomes "x\r\n--B\r\n", which ends this part and opens the next.
        String fullStringToAdd =  string + getCompleteBoundary();
        inputStream.addString(fullStringToAdd);
    }
    public void addFileBody(File file) {
        try {
            inputStream.addFile(file);
            // Appends the closing delimiter "\r\n--B--\r\n", so the file has to be the last part
            // added.
            String separators = YF_HTTP_MULTIPART_CR_LF+YF_HTTP_MULTIPART_BOUNDARY_PREFIX_DBLDASH+getBoundary()+YF_HTTP_MULTIPART_BOUNDARY_PREFIX_DBLDASH+YF_HTTP_MULTIPART_CR_LF;
            inputStream.addString(separators);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private String getCompleteBoundary() {
        return YF_HTTP_MULTIPART_CR_LF+YF_HTTP_MULTIPART_BOUNDARY_PREFIX_DBLDASH+getBoundary()+YF_HTTP_MULTIPART_CR_LF;
    }
    public void addJsonHeaders(Map<String,String> headers) {
        // Opens a new part with a boundary before its headers.
        inputStream.addString(getCompleteBoundary());
        addHeaders(headers);
    }
    public void addHeaders(Map<String,String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            String compVal = key+YF_HTTP_MULTIPART_HEADER_SEPARATOR+value+YF_HTTP_MULTIPART_CR_LF;
            inputStream.addString(compVal);
        }
        // The blank line ends the header block; the part body follows directly.
        inputStream.addString(YF_HTTP_MULTIPART_CR_LF);
    }
    public String getBoundary() {
        return boundary;
    }
    private static final char[] MULTIPART_CHARS =
        "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        .toCharArray();
    private String generateMpBoundary() {
        StringBuilder buffer = new StringBuilder();
        Random rand = new Random();
        // nextInt(11) yields 0 to 10, so count is 30 to 40, and each character is drawn from the
        // 64-character table.
        int count = rand.nextInt(11) + 30; // a random size from 30 to 40
        for (int i = 0; i < count; i++) {
            buffer.append(MULTIPART_CHARS[rand.nextInt(MULTIPART_CHARS.length)]);
        }
        return buffer.toString();
    }
    public HttpEntity createHttpEntity() {
        listner =  new YFHttpProgressEntity.YFHttpProgressListener() {

            @Override
            public void progress(long bytesDownloadedOrUploaded) {
                // Reports the total stream length with each running byte count; mProgress has to
                // be non-null by the time bytes are written.
                mProgress.handleProgress(inputStream.getLength(), bytesDownloadedOrUploaded);
            }
        };
        // The length is read when the entity is built, so all parts must be added before this
        // call.
        return new YFHttpProgressEntity(inputStream, inputStream.getLength(), listner);
    }
}
