/*
 * Wraps an Apache HttpEntity, either given directly or built as an InputStreamEntity from a stream
 * and a length, and forwards most calls to it. getContent and writeTo mark the entity as started.
 * On a later use, if the stream supports mark, a new InputStreamEntity is built around the same
 * stream first. isRepeatable also answers true when the wrapped stream supports mark, and finalize
 * closes that stream when the entity is collected.
 */
package com.qualcomm.yagatta.core.http;

import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.InputStreamEntity;

public class
    YFHttpEntity implements HttpEntity {
    
    /**
     * Target of all delegation; never null after either constructor.
     */
    private HttpEntity underlyingEntity = null;
    /**
     * Set only by the stream constructor. It stays null when an existing entity is wrapped, which
     * makes inputStreamIsRepeatable false.
     */
    private InputStream inputStream = null;
    /**
     * True after the first read or write; resetIfNeeded uses it to detect a repeated use.
     */
    private boolean started = false;
    private long length = 0l;
    private static final String TAG = "YFHttpEntity";
    
    public YFHttpEntity(HttpEntity he) {
        // A null argument raises YFRuntimeException with code 1005, here and in the stream
        // constructor.
        if(null==he)
            throw new YFRuntimeException(1005);
        underlyingEntity = he;
    }
    
    public YFHttpEntity(InputStream in, long length) {
        if(null==in)
            throw new YFRuntimeException(1005);
        inputStream = in;
        this.length = length;
        createUnderlyingEntityFromInputStream();
    }
    
    protected void createUnderlyingEntityFromInputStream() {
        underlyingEntity = new InputStreamEntity(inputStream, length);
    }

    @Override
    public Header getContentType() {
        return underlyingEntity.getContentType();
    }

    @Override
    public Header getContentEncoding() {
        return underlyingEntity.getContentEncoding();
    }

    @Override
    public boolean isChunked() {
        return underlyingEntity.isChunked();
    }

    @Override
    public void consumeContent() throws IOException {
        underlyingEntity.consumeContent();
    }

    @Override
    public InputStream getContent() throws IOException, IllegalStateException {
        YFLog.v(TAG, "getContent called");
        resetIfNeeded();
        started = true;
        return underlyingEntity.getContent();
    }
    
    private void resetIfNeeded() {
        // On first use, or when the stream lacks mark support, nothing changes and the same
        // underlying entity is used again.
        if(started) {
            if(inputStreamIsRepeatable()) {
                YFLog.v(TAG, "resetting");
                inputStream.mark(0);
                started = false;
                createUnderlyingEntityFromInputStream();
            }
        }
    }

    @Override
    public long getContentLength() {
        return underlyingEntity.getContentLength();
    }

    @Override
    public boolean isRepeatable() {
        boolean isRepeatable = underlyingEntity.isRepeatable();
        YFLog.v(TAG, "isRepeatable called - underlyingEntity: "+underlyingEntity.isRepeatable());
        
        // Falls back to the stream check, so an InputStreamEntity that reports itself
        // non-repeatable can still count as repeatable.
        if(!isRepeatable)
            isRepeatable = inputStreamIsRepeatable();
        
        return isRepeatable;
    }
    
    protected boolean inputStreamIsRepeatable() {
        boolean isRepeatable = false;
        // Needs both the stream constructor and a stream whose markSupported returns true.
        if(null!=inputStream)
            if(inputStream.markSupported())
                isRepeatable = true;
        
        YFLog.v(TAG, "inputStreamIsRepeatable called - inputStreamIsRepeatable: "+isRepeatable);
        return isRepeatable;
    }

    @Override
    public boolean isStreaming() {
        return underlyingEntity.isStreaming();
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        
        YFLog.v(TAG, "writeTo called");
        resetIfNeeded();
        started = true;
        
        underlyingEntity.writeTo(outstream);
    }
    
    @Override
    public void finalize() {
        // Closes only a stream passed to the constructor; a wrapped entity's stream is left to
        // that entity.
        if(null!=inputStream)
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }
}
