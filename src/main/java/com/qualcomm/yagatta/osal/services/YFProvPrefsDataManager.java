/*
 * Stores provisioning key/value entries in one file per storage type under the application data
 * directory, with one shared manager per type created lazily by getProvPrefsDataManager. readItems
 * loads the file through YFProvDataReader and decrypts the BAK entry. writeItems merges new items
 * over the current contents, encrypts the BAK entry and rewrites the whole file as key=value lines
 * through writeNewMapToFile. removeProvEntries copies the lines it keeps into a sibling temp file
 * and renames that over the original, and clear deletes the file. Every instance method works on
 * provDataPath, so the storage type chosen at construction decides which file a caller touches.
 */
package com.qualcomm.yagatta.osal.services;

import android.content.Context;
import android.util.Log;

import com.qualcomm.yagatta.core.adkprov.ADKProvSource;
import com.qualcomm.yagatta.core.adkprov.BAKSecurityManager;
import com.qualcomm.yagatta.core.adkprov.PROV_FILE_LOCATION;
import com.qualcomm.yagatta.core.adkprov.YFProvDataReader;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Helper class which performs reading, updating or deleting items in provisioning preferences file.
 *
 */
public class YFProvPrefsDataManager
{
    private static final String TAG = "YFProvPrefsDataManager";

    /**
     * Each constant selects its own backing file (see getFileNameForStorageType), so entries of
     * one type never mix with another's.
     */
    public enum ProvisioningStorageType {
        APPLICATION_SET_PARAMETERS,
        INTERNAL_CLIENT_PROVISIONING_USER_PARAMETERS,
        INTERNAL_CLIENT_PROVISIONING_SYSTEM_PARAMETERS
    }

    private static final String APP_PROV_PREFS_DAT = "prov_prefs.dat";
    private String provDataPath               = null;
    /**
     * Parses the file into a map for readItems and getProvKeyValueFromProvPref.
     */
    YFProvDataReader provDataReader           = null;

    /**
     * One manager per storage type, filled by getProvPrefsDataManager or replaced directly through
     * setProvPrefsDataManager.
     */
    private static HashMap<ProvisioningStorageType, YFProvPrefsDataManager> instances = new HashMap<ProvisioningStorageType, YFProvPrefsDataManager>();

    //Encrypt BAK, code is "0"
    private final static String PROV_BAK_KEY_CODE = "0";
    /**
     * Encrypts the BAK value before it is written and decrypts it after reading, so the file holds
     * the encrypted form while callers of readItems see plain text.
     */
    private BAKSecurityManager mBAKSecurityManager = null;

    /**
     * Needs YFCore's context to be available, because both the reader and the BAK manager are
     * built from it; the path is the app data path plus "/" plus the file name, for example ending
     * in "/prov_prefs.dat".
     */
    protected YFProvPrefsDataManager(String provPrefsFileName) {
        Context context = YFCore.getContext();
        provDataReader    = new YFProvDataReader(context);
        provDataPath      = YFUtility.getAppDataPath()+"/" +provPrefsFileName;
        YFLog.i(TAG, "Prov Pref path is "+provDataPath);
        mBAKSecurityManager = BAKSecurityManager.getInstance(context);
    }


    /**
     *  get the path of the file that containsall the custom prov parameters for the application
     */
    public String getProvDataPath() {
        return provDataPath;
    }

    /**
     *  get the shared instance of YFProvPrefsDataManager for the given storage type
     */
    public static synchronized YFProvPrefsDataManager getProvPrefsDataManager(ProvisioningStorageType storageType) {
        // Only the first call for a type builds a manager; later calls return that same cached
        // instance.
        if (!instances.containsKey(storageType)) {
            YFLog.v(TAG, "creating YFProvPrefsDataManager for storageType " + storageType);
            YFProvPrefsDataManager provPrefsDataManager = new YFProvPrefsDataManager(getFileNameForStorageType(storageType));
            setProvPrefsDataManager(storageType, provPrefsDataManager);
        }
        return instances.get(storageType);
    }

    /**
     * APPLICATION_SET_PARAMETERS maps to "prov_prefs.dat", and any other type uses its constant
     * name, so INTERNAL_CLIENT_PROVISIONING_USER_PARAMETERS maps to
     * "INTERNAL_CLIENT_PROVISIONING_USER_PARAMETERS.dat".
     */
    private static String getFileNameForStorageType(ProvisioningStorageType storageType) {
        String fileName = null;
        if(storageType == ProvisioningStorageType.APPLICATION_SET_PARAMETERS) {
            fileName = APP_PROV_PREFS_DAT;
        }else {
            fileName = storageType.toString()+".dat";
        }
        return fileName;
    }

    /**
     * Overwrites any cached manager for the type, and getProvPrefsDataManager returns the
     * replacement from then on.
     */
    public static void setProvPrefsDataManager(ProvisioningStorageType storageType,
                                               YFProvPrefsDataManager provPrefsDataManager) {
        instances.put(storageType, provPrefsDataManager);
    }

    /**
     * Read The Custom Provisioning Items in prov Pref and return the map
     */
    public LinkedHashMap<String, String> readItems() {
        // Keeps the file's entry order. On an exception the method returns whatever was read so
        // far, possibly an empty map, but never null.
        LinkedHashMap<String, String> prefsProvDataMap = new LinkedHashMap<String, String>();

        YFLog.i(TAG, "getAllCustomProvItems");
        try {
            ADKProvSource config = new ADKProvSource(provDataPath, PROV_FILE_LOCATION.FILESYSTEM);
            provDataReader.readConfig(config,prefsProvDataMap);

            //Decrypt BAK
            if(prefsProvDataMap.containsKey(PROV_BAK_KEY_CODE)) {

                String BAKToDecrypt = prefsProvDataMap.get(PROV_BAK_KEY_CODE);
                // A null result means decryption failed; the entry is then removed, so callers
                // never get the stored ciphertext in place of the key.
                String decryptedBAK = mBAKSecurityManager.decryptBAK(BAKToDecrypt);
                if(decryptedBAK == null) {
                    YFLog.e(TAG, "EncryptLog: "+"FAILED to Decrypt BAK: " + decryptedBAK);
                    //Drop the entry when decryption fails
                    prefsProvDataMap.remove(PROV_BAK_KEY_CODE);
                } else {
                    YFLog.i(TAG, "EncryptLog: "+"Decrypted BAK is " + YFUtility.getPasswordValueForLoggingIfNeeded(decryptedBAK));
                    prefsProvDataMap.put(PROV_BAK_KEY_CODE, decryptedBAK);
                }
            }

            YFUtility.printMap(TAG, prefsProvDataMap, 0);
        } catch(Exception e) {
            e.printStackTrace();
            YFLog.e(TAG, "Exception is reading the custom prov items.");
        }
        return prefsProvDataMap;
    }


    /**
     * Write items in the new map to prov Pref
     *
     * @return 0 on success
     *         1001 on error
     */
    public int writeItems(LinkedHashMap<String, String> items)
    {
        int iRet = 0;
        YFLog.i(TAG, "putAllItems in prov data maanger");

        try {
            // A null or empty map returns 1001 and leaves the file untouched.
            if ( items == null || items.size() == 0  ) {
                YFLog.e(TAG, "new prov items are null / 0.");
                iRet = 1001;
            } else {

                // readItems returns the BAK already decrypted, so a BAK kept from the current file
                // is plain text here and is encrypted again below, just like a newly supplied one.
                LinkedHashMap<String, String> currItemsMap = readItems();
                // The clone keeps the entries exactly as read, so printKeyDifferences can compare
                // them with the helper's result.
                LinkedHashMap<String, String>  currItemsMapClone =  (LinkedHashMap<String, String>)currItemsMap.clone();

                //To remove the old values for keys that were modified by SetParams
                LinkedHashMap<String, String> mixedMap = (LinkedHashMap<String, String>) YFUtility.removeTableEntriesIfModifiedviaSetParamater(items,currItemsMap,TAG);
                YFUtility.printKeyDifferences(currItemsMapClone, mixedMap, TAG);
                // New values override existing ones. In a LinkedHashMap, keys already present keep
                // their position and new keys are appended at the end, which sets the line order
                // in the file.
                mixedMap.putAll(items);

                //Encrypt BAK
                if(mixedMap.containsKey(PROV_BAK_KEY_CODE)) {
                    // Must run after the merge so that whichever BAK value won the merge is the
                    // one encrypted.
                    encryptBAKKeyInMap(mixedMap);
                }

                iRet = writeNewMapToFile(mixedMap);
            }

        } catch(Exception e) {
            e.printStackTrace();
            YFLog.e(TAG, "Exception is writing custom prov items.");
        }
        return iRet;
    }


    /**
     * Works in place on the map: the BAK entry is replaced by its ciphertext, or removed if
     * encryption returns null, so plain text is never written.
     */
    protected void encryptBAKKeyInMap(LinkedHashMap<String, String> mixedMap) {
        String bakValue = mixedMap.get(PROV_BAK_KEY_CODE);
        String bakValueForLog = YFUtility.getPasswordValueForLoggingIfNeeded(bakValue);
        YFLog.i(TAG, "EncryptLog: "+"Encrypting "+bakValueForLog);
        String encryptedBAKKey = mBAKSecurityManager.encryptBAK(bakValue);
        if(encryptedBAKKey == null) {
            //If the encryption failed, do not save the entry to file
            mixedMap.remove(PROV_BAK_KEY_CODE);
            YFLog.e(TAG, "EncryptLog: "+"failed to encrypt "+bakValueForLog +" NOT saving to file.");
        } else {
            mixedMap.put(PROV_BAK_KEY_CODE, encryptedBAKKey);
            YFLog.i(TAG, "EncryptLog: "+"Successful to encrypt "+bakValueForLog + ". Saving it to file.");
        }
    }

    /**
     * Unlike readItems, this does not decrypt, so asking for the BAK key returns the stored
     * encrypted text. A missing key or a failed read yields "".
     */
    public String getProvKeyValueFromProvPref(String keyCode)
    {

        LinkedHashMap<String, String> prefsProvDataMap = new LinkedHashMap<String, String>();

        YFLog.i(TAG, "getProvKeyValueFromProvPref");
        try {
            ADKProvSource config = new ADKProvSource(provDataPath, PROV_FILE_LOCATION.FILESYSTEM);
            provDataReader.readConfig(config,prefsProvDataMap);


        } catch(Exception e) {
            e.printStackTrace();
            YFLog.e(TAG, "Exception is reading the custom prov items.");
        }

        if(prefsProvDataMap.containsKey(keyCode)) {
            return prefsProvDataMap.get(keyCode);
        }

        return "";
    }

    /**
     * Writes a new map to the prov data file
     */
    public int writeNewMapToFile(LinkedHashMap<String, String> mixedMap) {

        int iRet = 0;
        BufferedWriter myBufferedWriter = null;
        File newFile = null;

        // A null map returns 1001 without opening the file, so the existing contents stay.
        if(mixedMap==null) {
            return 1001;
        }

        try {
            newFile = new File(provDataPath);
            // Opening with append set to false truncates the file, so afterwards it holds exactly
            // the map's entries.
            myBufferedWriter = new BufferedWriter(new FileWriter(newFile, false));
            Iterator it = mixedMap.entrySet().iterator();
            int counter = 1;
            while (it != null && it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();
                Object keyObj = pairs.getKey();
                Object valueObj = pairs.getValue();
                String value = null;
                // Keys are trimmed and values are written as they are. A null value becomes the
                // text "null" through string concatenation.
                String key  = ((String) keyObj).trim();
                if (valueObj != null) {
                    value =  (String) valueObj;
                }else {
                    YFLog.i(TAG, "value is null for key "+key+" at "+counter++);
                }
                // Only the logged value goes through the password-masking helper; the raw value is
                // still written to the file.
                Object valueToPrint = YFUtility.getPasswordValueIfPresentInProvForLogging(key,value);
                YFLog.i(TAG, "writeNewMapToFile: "+counter++ +": " + key + "="+valueToPrint);
                myBufferedWriter.write(key + "=" + value);
                myBufferedWriter.newLine();
            }
        }catch(Exception e) {
            iRet = 1001;
            Log.e(TAG, "Buffered Writer exception");
            e.printStackTrace();
        } finally {
            if(myBufferedWriter != null) {
                try {
                    myBufferedWriter.close();
                } catch(IOException ioe) {
                }
            }
        }

        YFLog.determineLogLevelAndLog(TAG, iRet, "writeNewMapToFile: ");
        return iRet;
    }


    public boolean removeProvEntries(ArrayList<String> provKeyList)
    {
        Log.d(TAG, "Prov List to remove "+provKeyList);
        boolean bRet  = true;
        File newFile = null;
        File oldFile = null;

        oldFile = new File(provDataPath);

        // No file means nothing to remove, which counts as success.
        if(!oldFile.exists())
        {
            Log.i(TAG, "prov_pref.dat file doesn't exists");
            return bRet;
        }
        BufferedWriter myBufferedWriter = null;
        BufferedReader myBufferedReader = null;

        try {
            // The temp file sits next to the original, with "temp" appended to the full path.
            newFile = new File(provDataPath + "temp");
            myBufferedWriter = new BufferedWriter(new FileWriter(newFile, false));
            FileReader myFileReader = new FileReader(oldFile);
            myBufferedReader = new BufferedReader(myFileReader);
            String myLine = null;
            String myLineCopy = null;
            while((myLine = myBufferedReader.readLine()) != null)
            {
                myLineCopy = new String(myLine);
                // Blank lines are copied unchanged, so the file keeps its layout apart from
                // removed entries.
                if(myLine.equals(""))
                {
                    myBufferedWriter.write(myLineCopy);
                    myBufferedWriter.newLine();
                    continue;
                } else {

                    String[] currentKey = null;
                    // The key is the text before the first "=", trimmed, so "a = b" gives "a". A
                    // line without "=" is compared as a whole.
                    currentKey = myLine.split("=");

                    currentKey[0] = currentKey[0].trim();

                    // Matching is exact and case-sensitive against the trimmed key; lines whose
                    // key is in the list are dropped.
                    if(!provKeyList.contains(currentKey[0])) {
                        Log.d(TAG, "Prov Keys writng to file "+currentKey[0]);
                        myBufferedWriter.write(myLine);
                        myBufferedWriter.newLine();
                    }
                }
            }
        } catch(Exception e) {
            bRet = false;
            Log.e(TAG, "Buffered Writer exception");
            e.printStackTrace();
        } finally {

            try
            {
                // The rename happens only when the whole copy finished without an exception;
                // otherwise the original file is left as it was.
                if(bRet) {
                    newFile.renameTo(oldFile);
                }
            } catch(Exception e)
            { e.printStackTrace();}

            if(myBufferedWriter != null) {
                try {
                    myBufferedWriter.close();
                } catch(IOException ioe) {}}
                if(myBufferedReader != null) { try { myBufferedReader.close();} catch(IOException ioe) {}}
            }
            return bRet;
        }

    public int clear()
    {
        // Returns 0 when the file was deleted or did not exist, and 1001 only when delete reports
        // failure.
        int iRet = 0;
        File newFile = new File(provDataPath);
        if(newFile.exists()) {
            boolean bRet = newFile.delete();
            if(bRet)
                iRet = 0;
            else
                iRet = 1001;
        }
        YFLog.determineLogLevelAndLog(TAG, iRet, "clear method ");
        return iRet;
    }

    private void logResult(boolean returnStatus, String key)
    {
        // Logs only on failure; a successful commit produces no output.
        if(!returnStatus)
        {
            YFLog.d(TAG,"SharedPrefs Commit failed for"+key);
        }
    }
}
