package com.qualcomm.yagatta.core.utility.io;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Input stream that reads a sequence of strings and files, in the order they were added, as one
 * stream. It can be read again from the start: mark (and reset) rewind it to its first byte, which
 * is how YFHttpEntity repeats a request body.
 */
public class MultiSourceInputStream extends InputStream {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** Each source is either a byte[] (from a string) or a File. */
    private final List<Object> mSources = new ArrayList<Object>();
    private long mLength = 0;

    private int mCurrentIndex = 0;
    private InputStream mCurrentStream = null;

    /**
     * Adds the UTF-8 bytes of the string.
     */
    public void addString(String string) {
        byte[] bytes = string.getBytes(UTF8);
        mSources.add(bytes);
        mLength += bytes.length;
    }

    /**
     * Adds the content of the file; throws when the file cannot be read.
     */
    public void addFile(File file) throws IOException {
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException("cannot read " + file.getPath());
        }
        mSources.add(file);
        mLength += file.length();
    }

    /**
     * Total number of bytes of all the sources added.
     */
    public long getLength() {
        return mLength;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        int n = read(one, 0, 1);
        return (n <= 0) ? -1 : (one[0] & 0xFF);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (count == 0) {
            return 0;
        }
        while (true) {
            if (null == mCurrentStream) {
                if (mCurrentIndex >= mSources.size()) {
                    return -1;
                }
                mCurrentStream = open(mSources.get(mCurrentIndex));
            }
            int n = mCurrentStream.read(buffer, offset, count);
            if (n > 0) {
                return n;
            }
            mCurrentStream.close();
            mCurrentStream = null;
            mCurrentIndex++;
        }
    }

    private InputStream open(Object source) throws IOException {
        if (source instanceof File) {
            return new FileInputStream((File) source);
        }
        return new ByteArrayInputStream((byte[]) source);
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    /**
     * Rewinds the stream to its first byte; the read limit is not needed, as every source can be
     * read again.
     */
    @Override
    public synchronized void mark(int readlimit) {
        rewind();
    }

    @Override
    public synchronized void reset() throws IOException {
        rewind();
    }

    private void rewind() {
        closeCurrent();
        mCurrentIndex = 0;
    }

    private void closeCurrent() {
        if (null != mCurrentStream) {
            try {
                mCurrentStream.close();
            } catch (IOException e) {
                // nothing more to release
            }
            mCurrentStream = null;
        }
    }

    @Override
    public void close() throws IOException {
        closeCurrent();
        mCurrentIndex = mSources.size();
    }
}
