/*
 * Extends YFHttpEntity so that writing the body reports progress. writeTo wraps the destination in
 * a counting FilterOutputStream, which calls the listener after each write with the running byte
 * total. Each writeTo creates a new monitor, so a repeated send counts from zero again.
 */
package com.qualcomm.yagatta.core.http;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class YFHttpProgressEntity extends YFHttpEntity {
     
    public static class YFHttpProgressMonitor extends FilterOutputStream{
        
     
        private final YFHttpProgressListener listener;
     
        /**
         * Running total of bytes passed through this monitor; starts at 0.
         */
        private long bytesUploadedOrDownloaded;
     
        public YFHttpProgressMonitor(final OutputStream out,
                final YFHttpProgressListener listener) {
            super(out);
     
            this.listener = listener;
            this.bytesUploadedOrDownloaded = 0;
        }
     
        @Override
        public void write(final int oneByte) throws java.io.IOException {
            // Each overridden write goes straight to the wrapped stream instead of using
            // FilterOutputStream's byte-by-byte default, then adds the number of bytes written.
            out.write(oneByte);
            this.bytesUploadedOrDownloaded++;
            this.listener.progress(this.bytesUploadedOrDownloaded);
        }
     
        @Override
        public void write(final byte[] buffer) throws IOException {
            out.write(buffer);
            this.bytesUploadedOrDownloaded += buffer.length;
            this.listener.progress(this.bytesUploadedOrDownloaded);
        }
     
        @Override
        public void write(final byte[] buffer, final int offset, final int length)
                throws IOException {
            out.write(buffer, offset, length);
            // Adds the length argument, not buffer.length; write(buf, 10, 100) adds 100.
            this.bytesUploadedOrDownloaded += length;
            this.listener.progress(this.bytesUploadedOrDownloaded);
        }
    }
     
    private final YFHttpProgressListener progressListener;
    public static final String TAG =  YFHttpProgressEntity.class.getSimpleName();
     
    /**
     * 
     * @param instream
     * @param length : content length
     * @param progressListener
     */
    public YFHttpProgressEntity(InputStream instream, long length,
            YFHttpProgressListener progressListener) {
        super(instream, length);
        this.progressListener = progressListener;
    }
     
    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        // A new monitor per call, so its count starts at zero each time.
        super.writeTo(new YFHttpProgressMonitor(outstream, progressListener));
     
    }
     
    public interface YFHttpProgressListener {
         void progress(long bytesDownloadedOrUploaded);
    }
     
}
