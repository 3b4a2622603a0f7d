package com.qualcomm.yagatta.core.mediashare;

/**
 * Mime type of a large payload's descriptor (content indirection). The file itself is uploaded to
 * the media server and only its URL travels through the engine, under this mime type:
 * message/external-body;access-type=URL;mimeType=image/jpeg;size=1024;filename="a.jpg"
 * The receiver reads the real mime type, size and file name back from it.
 */
public class YFLargePayloadMimeType {

    private static final String CONTENT_INDIRECTION = "message/external-body;access-type=URL";
    private static final String DELIMITER = ";";
    private static final String MIME_TYPE = "mimeType=";
    private static final String SIZE = "size=";
    private static final String FILENAME = "filename=\"";

    private String mFileName;
    private String mMimeType;
    private int mSize;

    public YFLargePayloadMimeType(String fileName, String mimeType, int size) {
        mFileName = fileName;
        mMimeType = mimeType;
        mSize = size;
    }

    /**
     * The file name comes last, so that it may hold any character.
     */
    @Override
    public String toString() {
        return CONTENT_INDIRECTION + DELIMITER + MIME_TYPE + mMimeType + DELIMITER + SIZE + mSize
                + DELIMITER + FILENAME + mFileName + "\"";
    }

    /**
     * @return the mime type of the file, or null when the descriptor names none
     */
    public static String getMimetype(String ciMimeType) {
        return getValue(ciMimeType, MIME_TYPE);
    }

    /**
     * @return the size of the file in bytes, 0 when the descriptor names none
     */
    public static int getSize(String ciMimeType) {
        String size = getValue(ciMimeType, SIZE);
        if (size == null) {
            return 0;
        }
        try {
            return Integer.parseInt(size.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * @return the file name without its quotes, or null when the descriptor names none
     */
    public static String getFilename(String ciMimeType) {
        int start = ciMimeType.indexOf(FILENAME);
        if (start == -1) {
            return null;
        }
        start += FILENAME.length();
        int end = ciMimeType.lastIndexOf('"');
        if (end < start) {
            return ciMimeType.substring(start);
        }
        return ciMimeType.substring(start, end);
    }

    /**
     * Value of a ";key=value" parameter, up to the next delimiter.
     */
    private static String getValue(String ciMimeType, String key) {
        int start = ciMimeType.indexOf(DELIMITER + key);
        if (start == -1) {
            return null;
        }
        start += DELIMITER.length() + key.length();
        int end = ciMimeType.indexOf(DELIMITER, start);
        if (end == -1) {
            return ciMimeType.substring(start);
        }
        return ciMimeType.substring(start, end);
    }
}
