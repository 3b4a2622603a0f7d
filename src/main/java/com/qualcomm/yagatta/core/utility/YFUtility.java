package com.qualcomm.yagatta.core.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIAddressListType;
import com.android.qualcomm.qchat.common.QCIAddressType;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPConversationData.YPConversationType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPSubType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPType;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientService;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers of the core: conversions between the engine's QCI types and the YP/YF types,
 * settings and device facts, package names, formatting for the logs, and starting the service.
 */
public class YFUtility {
    private static final String TAG = "YFUtility";

    /** Transaction kinds of the history: PTT (voice, alert, invite) and PTX (data, native). */
    public enum TransactionType {
        TRANSACTIONTYPE_PTT,
        TRANSACTIONTYPE_PTX,
        TRANSACTIONTYPE_UNKNOWN
    }

    /** QChat conversation id of messages that belong to no conversation (broadcasts). */
    public static final byte[] SPECIAL_QCHAT_CONVERSATION_ID = new byte[] {0, 0, 0, 0, 0, 0, 0, 0};

    /** Key under which YFCore keeps the package name of the app installed with the service. */
    private static final String APP_PACKAGE_NAME = "APP_PACKAGE_NAME";

    /** Text put in the logs in place of a secret. */
    private static final String HIDDEN = "********";

    // ---------------------------------------------------------------- engine type conversions

    /**
     * The engine address of a YP address; null for a null address or one without a user name.
     */
    public static QCIAddressData toQCIAddressData(YPAddress address) {
        if (null == address || null == address.userName) {
            return null;
        }
        return new QCIAddressData(toQCIAddressType(address.addressType), address.userName,
                address.domainName);
    }

    /**
     * The YP address of an engine address; null for a null address.
     */
    public static YPAddress toYPAddress(QCIAddressData address) {
        if (null == address) {
            return null;
        }
        YPAddress ypAddress = new YPAddress();
        ypAddress.userName = address.mName;
        ypAddress.domainName = address.mDomain;
        ypAddress.addressType = toYPAddressType(address.mAddressType);
        return ypAddress;
    }

    private static QCIAddressType toQCIAddressType(YPAddress.YPAddressType type) {
        if (null == type) {
            return QCIAddressType.QCI_ADDRTYPE_UNSPECIFIED;
        }
        switch (type) {
            case YP_ADDR_TYPE_USER_ADDRESS:
            case YP_ADDR_TYPE_MDN:
                return QCIAddressType.QCI_ADDRTYPE_USER_ADDRESS;
            case YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS:
                return QCIAddressType.QCI_ADDRTYPE_PREDEFINED_GROUP_ADDRESS;
            case YP_ADDR_TYPE_CHATROOM_ADDRESS:
                return QCIAddressType.QCI_ADDRTYPE_CHATROOM_ADDRESS;
            default:
                return QCIAddressType.QCI_ADDRTYPE_UNSPECIFIED;
        }
    }

    private static YPAddress.YPAddressType toYPAddressType(QCIAddressType type) {
        if (null == type) {
            return YPAddress.YPAddressType.YP_ADDR_TYPE_UNKNOWN;
        }
        switch (type) {
            case QCI_ADDRTYPE_USER_ADDRESS:
                return YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS;
            case QCI_ADDRTYPE_PREDEFINED_GROUP_ADDRESS:
                return YPAddress.YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS;
            case QCI_ADDRTYPE_CHATROOM_ADDRESS:
                return YPAddress.YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS;
            default:
                return YPAddress.YPAddressType.YP_ADDR_TYPE_UNKNOWN;
        }
    }

    /**
     * Engine target list of the addresses, with no conference id; addresses that cannot be
     * converted are left out.
     */
    public static QCITargetListType toQCITargetListType(List<YPAddress> addresses) {
        List<QCIAddressData> converted = new ArrayList<QCIAddressData>();
        if (null != addresses) {
            for (YPAddress address : addresses) {
                QCIAddressData qciAddress = toQCIAddressData(address);
                if (null != qciAddress) {
                    converted.add(qciAddress);
                }
            }
        }
        QCITargetListType targetList = new QCITargetListType((short) converted.size(), (short) 0);
        for (int i = 0; i < converted.size(); i++) {
            targetList.mAddressList.mAddresses[i] = converted.get(i);
        }
        return targetList;
    }

    /**
     * YP target of the addresses of an engine target list; null when it holds no address.
     */
    public static YPTarget toYPTarget(QCITargetListType targetList) {
        if (null == targetList || null == targetList.mAddressList) {
            return null;
        }
        QCIAddressListType addressList = targetList.mAddressList;
        List<YPAddress> addresses = new ArrayList<YPAddress>();
        for (int i = 0; null != addressList.mAddresses && i < addressList.mAddressCount
                && i < addressList.mAddresses.length; i++) {
            YPAddress address = toYPAddress(addressList.mAddresses[i]);
            if (null != address) {
                addresses.add(address);
            }
        }
        if (addresses.isEmpty()) {
            return null;
        }
        return new YPTarget(addresses);
    }

    /**
     * Engine conference id of its hex text.
     */
    public static QCIConfIdType getQCIConfIDFromString(String confId) {
        QCIConfIdType qciConfId = new QCIConfIdType();
        qciConfId.createConfIdFromString(confId);
        return qciConfId;
    }

    /**
     * Long of the first eight bytes of data, most significant first; 0 for null.
     */
    public static long byteArrayToLong(byte[] data) {
        long value = 0;
        for (int i = 0; null != data && i < data.length && i < 8; i++) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    /**
     * Int of the first four bytes of data, most significant first; 0 for null.
     */
    public static int byteArrayToInt(byte[] data) {
        int value = 0;
        for (int i = 0; null != data && i < data.length && i < 4; i++) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    /**
     * Hex text of data, two digits a byte; an empty string for null.
     */
    public static String binaryToHex(String tag, byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; null != data && i < data.length; i++) {
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- history types

    /**
     * Transaction kind of a history type: voice, alert and invite are PTT; data share, native
     * messages and calls and membership are PTX.
     */
    public static TransactionType getTransactionTypeFromYPType(YPType type) {
        if (null == type) {
            return TransactionType.TRANSACTIONTYPE_UNKNOWN;
        }
        switch (type) {
            case YP_HALF_DUPLEX_VOICE:
            case YP_FULL_DUPLEX_VOICE:
            case YP_ALERT:
            case YP_CALL_INVITE:
                return TransactionType.TRANSACTIONTYPE_PTT;
            case YP_DATA_SHARE:
            case YP_NATIVE_SMS:
            case YP_NATIVE_MMS:
            case YP_NATIVE_VOICE_CALL:
            case YP_MEMBERSHIP:
                return TransactionType.TRANSACTIONTYPE_PTX;
            default:
                return TransactionType.TRANSACTIONTYPE_UNKNOWN;
        }
    }

    /**
     * History sub type of a conversation type.
     */
    public static YPSubType getSubTypeFromConversationType(YPConversationType type) {
        if (null == type) {
            return YPSubType.YP_TYPE_UNDEFINED;
        }
        switch (type) {
            case YP_YAGATTA_DIRECT:
                return YPSubType.YP_DIRECT_TYPE;
            case YP_YAGATTA_ADHOC:
            case YP_YAGATTA_PTT_ADHOC:
                return YPSubType.YP_ADHOC_TYPE;
            case YP_YAGATTA_PREDEFINED:
                return YPSubType.YP_PREDEFINED_TYPE;
            case YP_YAGATTA_CHAT_ROOM:
                return YPSubType.YP_CHATROOM_TYPE;
            default:
                return YPSubType.YP_TYPE_UNDEFINED;
        }
    }

    /**
     * Whether the QChat conversation id is the special one of messages outside a conversation;
     * a null or empty id counts as special.
     */
    public static boolean qchatConversationIdIsSpecial(byte[] convId) {
        if (null == convId || convId.length == 0) {
            return true;
        }
        for (byte b : convId) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- time

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long convertMsToSecs(long millis) {
        return millis / 1000;
    }

    /**
     * Time of an event from its id: the engine's history ids carry the send time in seconds in
     * their upper 32 bits. Returns milliseconds.
     */
    public static long convertEventIdToTimestamp(long eventId) {
        return (eventId >>> 32) * 1000;
    }

    // ---------------------------------------------------------------- lists, maps, strings

    /** Whether the list holds at least one element. */
    public static boolean listIsValid(List<?> list) {
        return null != list && !list.isEmpty();
    }

    /**
     * The elements joined with the delimiter, in order; an empty string for null.
     */
    public static String delimitedString(Object elements, char delimiter) {
        StringBuilder sb = new StringBuilder();
        Iterable<?> items = null;
        if (elements instanceof Object[]) {
            items = java.util.Arrays.asList((Object[]) elements);
        } else if (elements instanceof long[]) {
            List<Long> longs = new ArrayList<Long>();
            for (long l : (long[]) elements) {
                longs.add(l);
            }
            items = longs;
        } else if (elements instanceof Iterable) {
            items = (Iterable<?>) elements;
        }
        if (null != items) {
            for (Object item : items) {
                if (sb.length() > 0) {
                    sb.append(delimiter);
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }

    /**
     * The item ids of the list as "[1, 2, 3]".
     */
    public static String getStringFromParcelableLongList(List<YPParcelableLong> list) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; null != list && i < list.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            YPParcelableLong item = list.get(i);
            sb.append(null == item ? "null" : String.valueOf(item.value));
        }
        return sb.append("]").toString();
    }

    /**
     * The addresses without repeats, in their first order; addresses are equal when their full
     * addresses are.
     */
    public static List<YPAddress> removeDuplicates(List<YPAddress> addresses) {
        List<YPAddress> unique = new ArrayList<YPAddress>();
        for (int i = 0; null != addresses && i < addresses.size(); i++) {
            if (!unique.contains(addresses.get(i))) {
                unique.add(addresses.get(i));
            }
        }
        return unique;
    }

    /**
     * The elements sorted in their natural order.
     */
    public static <T extends Comparable<? super T>> List<T> getSortedList(Collection<T> collection) {
        List<T> list = new ArrayList<T>(collection);
        java.util.Collections.sort(list);
        return list;
    }

    /** Removes key from the map. */
    public static void removeKeyFromHashMap(String key, Map<String, ?> map) {
        if (null != map) {
            map.remove(key);
        }
    }

    /**
     * Value of key in the value string "k1=v1<delim>k2=v2...", without quotes; null when absent.
     * Example: ("attachment; filename=\"a.jpg\";", "filename", "\";") gives "a.jpg".
     */
    public static String extractValueFromComplexTypeGivenKey(String value, String key, String delimiter) {
        if (null == value || null == key) {
            return null;
        }
        int start = value.indexOf(key + "=");
        if (start < 0) {
            return null;
        }
        start += key.length() + 1;
        if (start < value.length() && value.charAt(start) == '"') {
            start++;
        }
        int end = value.indexOf(delimiter, start);
        if (end < 0) {
            end = value.length();
        }
        String result = value.substring(start, end).trim();
        if (result.endsWith("\"")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Id at the end of a content uri such as content://.../history/12; -1 when there is none.
     */
    public static long extractIdFromContentUri(String uri) {
        if (null == uri) {
            return -1;
        }
        int slash = uri.lastIndexOf('/');
        try {
            return Long.parseLong(uri.substring(slash + 1));
        } catch (NumberFormatException e) {
            YFLog.e(TAG, "no id in uri " + uri);
            return -1;
        }
    }

    /**
     * The number padded on the left with ones to totalLength digits; a longer number is cut to
     * its last totalLength digits.
     */
    public static String get1PaddedNumber(int totalLength, String number) {
        String digits = (null == number) ? "" : number;
        if (digits.length() >= totalLength) {
            return digits.substring(digits.length() - totalLength);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = digits.length(); i < totalLength; i++) {
            sb.append('1');
        }
        return sb.append(digits).toString();
    }

    /**
     * Long value of key in the JSON object; 0 when absent or not a number.
     */
    public static long getLongFromJSON(JSONObject json, String key) {
        return json.optLong(key, 0);
    }

    // ---------------------------------------------------------------- logging and formatting

    /**
     * The JSON object indented for reading; "null" for null.
     */
    public static String formatJson(JSONObject json) {
        if (null == json) {
            return "null";
        }
        try {
            return replacePasswordIfFound(json.toString(2), TAG);
        } catch (JSONException e) {
            return replacePasswordIfFound(json.toString(), TAG);
        }
    }

    /**
     * The text indented for reading when it is a JSON object or array, else the text as it is.
     */
    public static String formatStringIfJson(String text) {
        if (null == text) {
            return null;
        }
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                return replacePasswordIfFound(new JSONObject(trimmed).toString(2), TAG);
            } else if (trimmed.startsWith("[")) {
                return replacePasswordIfFound(new JSONArray(trimmed).toString(2), TAG);
            }
        } catch (JSONException e) {
            // not JSON: logged as it is
        }
        return text;
    }

    /**
     * The text with the value of every "password", "pin", "secret" or "key" JSON field hidden.
     */
    public static String replacePasswordIfFound(String text, String tag) {
        if (null == text) {
            return null;
        }
        return text.replaceAll(
                "(\"[^\"]*(?i:password|pin|secret|apikey)[^\"]*\"\\s*:\\s*)\"[^\"]*\"",
                "$1\"" + HIDDEN + "\"");
    }

    /**
     * A secret as it may be logged: hidden unless the log level is verbose.
     */
    public static String getPasswordValueForLoggingIfNeeded(String value) {
        if (null == value || YFLog.LOG_LEVEL <= android.util.Log.VERBOSE) {
            return value;
        }
        return HIDDEN;
    }

    /**
     * A provisioning value as it may be logged: the BAK (item "0") and password items are hidden
     * unless the log level is verbose.
     */
    public static Object getPasswordValueIfPresentInProvForLogging(String key, Object value) {
        if (null != key && (key.equals("0") || key.toLowerCase().contains("password"))
                && null != value) {
            return getPasswordValueForLoggingIfNeeded(value.toString());
        }
        return value;
    }

    public static void printMap(String tag, Map<?, ?> map, int startIndex) {
        if (null == map) {
            YFLog.i(tag, "map is null");
            return;
        }
        int i = startIndex;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object key = entry.getKey();
            YFLog.i(tag, (i++) + ": " + key + "="
                    + getPasswordValueIfPresentInProvForLogging(String.valueOf(key), entry.getValue()));
        }
    }

    public static void printConfigMap(String tag, Map<?, ?> map, int startIndex) {
        printMap(tag, map, startIndex);
    }

    public static void printConfigItemResultMap(String tag, Map<?, ?> map) {
        printMap(tag, map, 0);
    }

    public static void printFailedProv(String tag, Map<?, ?> failedItems, int error) {
        YFLog.e(tag, "failed provisioning items, error " + error + ":");
        printMap(tag, failedItems, 0);
    }

    /**
     * Logs the keys whose values differ between the two maps, and the keys that only one holds.
     */
    public static void printKeyDifferences(Map<String, String> before, Map<String, String> after, String tag) {
        if (null == before || null == after) {
            return;
        }
        for (Map.Entry<String, String> entry : after.entrySet()) {
            String old = before.get(entry.getKey());
            if (!before.containsKey(entry.getKey())) {
                YFLog.i(tag, "added " + entry.getKey());
            } else if (null == old ? null != entry.getValue() : !old.equals(entry.getValue())) {
                YFLog.i(tag, "changed " + entry.getKey());
            }
        }
        for (String key : before.keySet()) {
            if (!after.containsKey(key)) {
                YFLog.i(tag, "removed " + key);
            }
        }
    }

    public static void printList(String tag, List<?> list) {
        for (int i = 0; null != list && i < list.size(); i++) {
            YFLog.i(tag, i + ": " + list.get(i));
        }
    }

    public static void printStringList(String tag, List<String> list) {
        printList(tag, list);
    }

    public static void printAddressList(String tag, List<YPAddress> addresses) {
        for (int i = 0; null != addresses && i < addresses.size(); i++) {
            YPAddress address = addresses.get(i);
            YFLog.i(tag, i + ": " + (null == address ? "null" : address.getFullAddress() + " ("
                    + address.getAddressType() + ")"));
        }
    }

    /**
     * Logs the memory that the process uses.
     */
    public static void printMemUsage(String tag) {
        Runtime runtime = Runtime.getRuntime();
        long used = (runtime.totalMemory() - runtime.freeMemory()) / 1024;
        YFLog.i(tag, "memory used " + used + " KB of " + runtime.maxMemory() / 1024 + " KB");
    }

    // ---------------------------------------------------------------- provisioning keys

    /**
     * The provisioning key without its leading zeroes ("0025" gives "25"); a key of zeroes only
     * gives "0".
     */
    public static String getProvKeyLeadingZeroesRemoved(String key) {
        if (null == key) {
            return null;
        }
        int i = 0;
        while (i < key.length() - 1 && key.charAt(i) == '0') {
            i++;
        }
        return key.substring(i);
    }

    /**
     * Copy of the parameters, keys without their leading zeroes, in the same order.
     */
    public static LinkedHashMap<String, String> removeLeadingZeroes(Map<String, String> parameters) {
        LinkedHashMap<String, String> result = new LinkedHashMap<String, String>();
        if (null != parameters) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                result.put(getProvKeyLeadingZeroesRemoved(entry.getKey()), entry.getValue());
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- files and storage

    /**
     * The service's private data folder.
     */
    public static String getAppDataPath() {
        Context context = YFCore.getContext();
        return context.getApplicationInfo().dataDir;
    }

    /**
     * Copies src over dst.
     */
    public static void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Bytes free on the file system of the path (of its nearest existing parent).
     */
    public static long getBytesAvailable(String path) {
        File file = new File(null == path ? "/" : path);
        while (null != file && !file.exists()) {
            file = file.getParentFile();
        }
        if (null == file) {
            return 0;
        }
        StatFs stat = new StatFs(file.getPath());
        return stat.getAvailableBytes();
    }

    // ---------------------------------------------------------------- servers

    /**
     * "host:port" of the regional web front end (items 2000, 2001); null when no host is set.
     */
    public static String getWebServerUrlAndPort() {
        return hostAndPort(ADKProv.getProvString("2000"), ADKProv.getProvString("2001"));
    }

    /**
     * "host:port" of the global web front end (items 3057, 3058); null when no host is set.
     */
    public static String getGlobalWebServerUrlAndPort() {
        return hostAndPort(ADKProv.getProvString("3057"), ADKProv.getProvString("3058"));
    }

    /**
     * "host:port" of the provisioning web front end (items 3069, 3070); null when no host is set.
     */
    public static String getWebServerUrlAndPortForICP() {
        return hostAndPort(ADKProv.getProvString("3069"), ADKProv.getProvString("3070"));
    }

    private static String hostAndPort(String host, String port) {
        if (null == host || host.trim().length() == 0) {
            return null;
        }
        if (null == port || port.trim().length() == 0) {
            return host.trim();
        }
        return host.trim() + ":" + port.trim();
    }

    // ---------------------------------------------------------------- device

    private static TelephonyManager getTelephonyManager() {
        Context context = YFCore.getContext();
        return (null == context) ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * IMSI of the SIM; null when it cannot be read.
     */
    public static String getDeviceIMSI() {
        try {
            TelephonyManager tm = getTelephonyManager();
            return (null == tm) ? null : tm.getSubscriberId();
        } catch (SecurityException e) {
            YFLog.e(TAG, "no permission to read the IMSI");
            return null;
        }
    }

    /** Mobile country code of the network (first three digits of the operator); "" if none. */
    public static String getDeviceMCC() {
        String operator = getNetworkOperator();
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    /** Mobile network code of the network (digits after the country code); "" if none. */
    public static String getDeviceMNC() {
        String operator = getNetworkOperator();
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    private static String getNetworkOperator() {
        TelephonyManager tm = getTelephonyManager();
        String operator = (null == tm) ? null : tm.getNetworkOperator();
        return (null == operator) ? "" : operator;
    }

    /** Name of the network operator; "" if none. */
    public static String getNetworkOperatorName() {
        TelephonyManager tm = getTelephonyManager();
        String name = (null == tm) ? null : tm.getNetworkOperatorName();
        return (null == name) ? "" : name;
    }

    /** Whether the device runs Android 4.4 (KitKat) or later. */
    public static boolean isBuildVersionKKOrGreater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Version name of the service's package; null when unknown. */
    public static String getCurrentVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- packages and the service

    /**
     * Package of the app that is calling the service through binder; the service's own package
     * when the call comes from within the service.
     */
    public static String getCallingAppPackageName(Context context) {
        if (null == context) {
            return null;
        }
        String[] packages = context.getPackageManager().getPackagesForUid(Binder.getCallingUid());
        if (null != packages && packages.length > 0) {
            return packages[0];
        }
        return context.getPackageName();
    }

    /**
     * Package of the app installed with the service, which YFCore records at start.
     */
    public static String getInstalledPackageName() {
        Context context = YFCore.getContext();
        return YFDataManager.getInstance(context).readString(APP_PACKAGE_NAME, context.getPackageName());
    }

    /**
     * App id of the app installed with the service; -1 when it is not registered.
     */
    public static int getInstalledPackageAppId() {
        return YFAppOwnershipUtility.getAppID(getInstalledPackageName());
    }

    /**
     * Throws YFException(1003) when the calling app is not registered with the service.
     */
    public static void assertAppIsRegistered() throws YFException {
        String pkgName = getCallingAppPackageName(YFCore.getContext());
        if (YFAppOwnershipUtility.getAppID(pkgName) == -1) {
            throw new YFException(1003, pkgName + " is not registered");
        }
    }

    /**
     * Label of the package's application; the package name when it has none.
     */
    public static String getApplicationNameFromPackageName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            return (null == label) ? packageName : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /**
     * Starts the client service, with the extras if any.
     */
    public static void startYFClientService(Context context, Bundle extras) {
        Intent intent = new Intent(context, YFClientService.class);
        if (null != extras) {
            intent.putExtras(extras);
        }
        context.startService(intent);
    }

    /**
     * Id of a resource of the given type-less name, looked up as an array; defaultId when not
     * found.
     */
    public static int getArrayResourceIdentifier(Context context, String name, int defaultId) {
        int id = context.getResources().getIdentifier(name, "array", context.getPackageName());
        return (0 == id) ? defaultId : id;
    }

    // ---- conversations, peers and groups

    // ---- phone numbers, addresses and provisioning tables
}
