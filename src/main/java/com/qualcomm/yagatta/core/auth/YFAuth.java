package com.qualcomm.yagatta.core.auth;

import android.util.Base64;

import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests and signatures of the HTTP requests: the Content-MD5 of a body, the cnonce, and the
 * signature that follows "YPS " in the Authorization header, keyed with the account's BAK
 * (provisioning item "0"). Each value is Base64 encoded.
 */
public class YFAuth {
    private static final String TAG = "YFAuth";

    /** Provisioning item that holds the account's BAK. */
    private static final String PROV_BAK = "0";

    /** Algorithm of the Authorization signature. */
    public enum authAlgoType {
        SHA_256
    }

    /**
     * Base64 of the MD5 digest of the file's content; null when the file cannot be read.
     */
    public String buildMd5Digest(File file) {
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
            return encode(md.digest());
        } catch (IOException e) {
            YFLog.e(TAG, "cannot digest " + file + ": " + e.getMessage());
            return null;
        } catch (NoSuchAlgorithmException e) {
            YFLog.e(TAG, "MD5 not available");
            return null;
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    YFLog.e(TAG, "close failed: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Base64 of the MD5 digest of data; null when MD5 is not available.
     */
    public String buildMd5Digest(byte[] data) {
        try {
            return encode(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            YFLog.e(TAG, "MD5 not available");
            return null;
        }
    }

    /**
     * Base64 of the HMAC of input with the given algorithm, keyed with the account's BAK; null
     * when there is no BAK or the algorithm is not available.
     */
    public String buildAuthSuffix(String input, authAlgoType algo) {
        String bak = YFCore.getInstance().getADKProvManager().getValidatedPICProvItemValue(PROV_BAK);
        if (null == bak || bak.length() == 0) {
            YFLog.e(TAG, "no BAK provisioned, cannot sign the request");
            return null;
        }
        String macName = "HmacSHA256";
        try {
            Charset utf8 = Charset.forName("UTF-8");
            Mac mac = Mac.getInstance(macName);
            mac.init(new SecretKeySpec(bak.getBytes(utf8), macName));
            return encode(mac.doFinal(input.getBytes(utf8)));
        } catch (Exception e) {
            YFLog.e(TAG, "cannot sign with " + algo + ": " + e.getMessage());
            return null;
        }
    }

    private static String encode(byte[] digest) {
        return Base64.encodeToString(digest, Base64.NO_WRAP);
    }
}
