package com.qualcomm.yagatta.core.adkprov;

import android.content.Context;
import android.util.Base64;

import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts the BAK (the user's key, prov item "0") that is stored in the
 * provisioning preference files. AES with a key of this device, made at first use and kept as hex
 * under HEX_BAK_KEY in the account preferences; the stored form is Base64 of IV and cipher text,
 * on one line.
 */
public class BAKSecurityManager {

    private static final String TAG = "YFBAKSecurityManager";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int KEY_LENGTH = 16;
    private static final int IV_LENGTH = 16;

    private static BAKSecurityManager mInstance = null;

    private final Context mContext;
    private final SecureRandom mRandom = new SecureRandom();

    private BAKSecurityManager(Context context) {
        mContext = context;
    }

    public static synchronized BAKSecurityManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BAKSecurityManager(context);
        }
        return mInstance;
    }

    /**
     * @return the encrypted BAK, or null if bak is null or encryption fails
     */
    public String encryptBAK(String bak) {
        if (bak == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            mRandom.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(bak.getBytes("UTF-8"));

            byte[] stored = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, stored, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, stored, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(stored, Base64.NO_WRAP);
        } catch (Exception e) {
            YFLog.e(TAG, "encryptBAK failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * @return the BAK, or null if encryptedBAK is null or was not made by encryptBAK with this
     *         device's key
     */
    public String decryptBAK(String encryptedBAK) {
        if (encryptedBAK == null) {
            return null;
        }
        try {
            byte[] stored = Base64.decode(encryptedBAK, Base64.NO_WRAP);
            if (stored.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(stored, 0, IV_LENGTH));
            byte[] bak = cipher.doFinal(stored, IV_LENGTH, stored.length - IV_LENGTH);
            return new String(bak, "UTF-8");
        } catch (Exception e) {
            YFLog.e(TAG, "decryptBAK failed: " + e.getMessage());
            return null;
        }
    }

    private synchronized SecretKeySpec getKey() {
        YFDataManager dataManager = YFDataManager.getInstance(mContext);
        String hexKey = dataManager.readString(YFDataManager.YF_HEX_BAK_KEY, null);
        if (hexKey == null) {
            byte[] key = new byte[KEY_LENGTH];
            mRandom.nextBytes(key);
            hexKey = toHex(key);
            dataManager.writeString(YFDataManager.YF_HEX_BAK_KEY, hexKey);
        }
        return new SecretKeySpec(fromHex(hexKey), "AES");
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
