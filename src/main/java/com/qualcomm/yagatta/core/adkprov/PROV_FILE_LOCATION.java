package com.qualcomm.yagatta.core.adkprov;

/**
 * Where a provisioning source is read from: an asset of the package by name, or a file by path.
 */
public enum PROV_FILE_LOCATION {
    ASSET,
    FILESYSTEM
}
