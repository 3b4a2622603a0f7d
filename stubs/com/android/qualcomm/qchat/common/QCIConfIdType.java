// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.common;

/**
 * A conference id: six bytes, written as twelve hex digits. The top two bits of the first byte
 * carry the call type.
 */
public class QCIConfIdType {
    public static final int CONF_ID_LENGTH = 6;

    public byte[] mConfId;

    public QCIConfIdType() {
    }

    /** Reads the id from its hex text; text that is not hex leaves an id that is not valid. */
    public void createConfIdFromString(String confIdStr) {
        if (confIdStr == null || confIdStr.length() % 2 != 0) {
            mConfId = new byte[0];
            return;
        }
        byte[] bytes = new byte[confIdStr.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(confIdStr.charAt(2 * i), 16);
            int lo = Character.digit(confIdStr.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                mConfId = new byte[0];
                return;
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        mConfId = bytes;
    }

    public String confIdtoString() {
        StringBuilder sb = new StringBuilder();
        if (mConfId != null) {
            for (byte b : mConfId) {
                sb.append(String.format("%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }

    /** Valid when it holds six bytes that are not all zero. */
    public boolean isConfIdValid() {
        if (mConfId == null || mConfId.length != CONF_ID_LENGTH) {
            return false;
        }
        for (byte b : mConfId) {
            if (b != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return confIdtoString();
    }
}
