package com.qualcomm.yagatta.core.adkprov;

import android.content.Context;

import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

/**
 * Reads a provisioning source into a key/value map. A source holds one "key=value" item a line;
 * blank lines and lines starting with '#' are skipped, key and value are trimmed, and the value
 * is everything after the first '='. A later item replaces an earlier one with the same key.
 */
public class YFProvDataReader {

    private static final String TAG = "YFProvDataReader";

    private final Context mContext;

    public YFProvDataReader(Context context) {
        mContext = context;
    }

    /**
     * Adds the items of the source to the map.
     *
     * @return 0 when the source was read, 1001 when it is missing or cannot be read
     */
    public int readConfig(ADKProvSource source, Map<String, String> provItems) {
        if (source == null || source.getName() == null || provItems == null) {
            YFLog.e(TAG, "readConfig: no source or no map");
            return 1001;
        }

        InputStream in = null;
        try {
            if (source.getLocation() == PROV_FILE_LOCATION.ASSET) {
                in = mContext.getAssets().open(source.getName());
            } else {
                File file = new File(source.getName());
                if (!file.exists()) {
                    YFLog.i(TAG, "No prov file at " + source.getName());
                    return 1001;
                }
                in = new FileInputStream(file);
            }

            int count = readItems(in, provItems);
            YFLog.i(TAG, "Read " + count + " items from " + source);
            return 0;
        } catch (IOException e) {
            YFLog.e(TAG, "Cannot read " + source + ": " + e.getMessage());
            return 1001;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    YFLog.e(TAG, "Cannot close " + source);
                }
            }
        }
    }

    private int readItems(InputStream in, Map<String, String> provItems) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        int count = 0;
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            int separator = line.indexOf('=');
            if (separator <= 0) {
                YFLog.w(TAG, "Skipping line without key=value: " + line);
                continue;
            }
            provItems.put(line.substring(0, separator).trim(), line.substring(separator + 1).trim());
            count++;
        }
        return count;
    }
}
