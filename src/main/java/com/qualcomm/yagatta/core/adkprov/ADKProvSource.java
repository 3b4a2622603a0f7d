package com.qualcomm.yagatta.core.adkprov;

/**
 * A provisioning source that YFProvDataReader reads: an asset name or a file path, and which of
 * the two it is.
 */
public class ADKProvSource {

    private final String mName;
    private final PROV_FILE_LOCATION mLocation;

    public ADKProvSource(String name, PROV_FILE_LOCATION location) {
        mName = name;
        mLocation = location;
    }

    /**
     * @return the asset name or the file path
     */
    public String getName() {
        return mName;
    }

    public PROV_FILE_LOCATION getLocation() {
        return mLocation;
    }

    @Override
    public String toString() {
        return mLocation + ":" + mName;
    }
}
