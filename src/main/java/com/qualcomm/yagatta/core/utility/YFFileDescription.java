/*
 * Keeps a file's name, path, size and mime type, set once by the constructor and only read
 * afterwards through the getters.
 */
package com.qualcomm.yagatta.core.utility;

/**
 * Name, path, size and mime type of a file to be uploaded.
 */
public class YFFileDescription {
    private final String mName;
    private final String mPath;
    private final int mSize;
    private final String mMimeType;

    /**
     * No argument is checked: null strings and any size, zero or negative included, are stored as
     * given.
     */
    public YFFileDescription(String name, String path, int size, String mimeType) {
        mName = name;
        mPath = path;
        mSize = size;
        mMimeType = mimeType;
    }

    public String getName() {
        return mName;
    }

    public String getPath() {
        return mPath;
    }

    public int getSize() {
        return mSize;
    }

    public String getMimeType() {
        return mMimeType;
    }
}
