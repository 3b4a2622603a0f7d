package com.qualcomm.yagatta.core.rest;

import java.util.HashMap;

/**
 * Headers of an HTTP request while its builder puts them together.
 */
public class YFHttpHeader {
    private final HashMap<String, String> mHeaders = new HashMap<String, String>();

    /**
     * Sets a header; a header of the same name is replaced.
     */
    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public void removeHeader(String name) {
        mHeaders.remove(name);
    }

    /**
     * Copy of the headers set so far.
     */
    public HashMap<String, String> getHeaders() {
        return new HashMap<String, String>(mHeaders);
    }
}
