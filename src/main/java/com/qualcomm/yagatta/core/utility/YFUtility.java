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
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import com.qualcomm.yagatta.R;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.core.adkprov.ConfigItemManager;
import com.qualcomm.yagatta.core.icp.YFGroupInfo;
import com.qualcomm.yagatta.core.icp.YFICPGroupManager;
import com.qualcomm.yagatta.core.utility.phonenumber.YFPhoneNumberManager;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Iterator;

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
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.osal.services.YFDataManager;
import android.content.ContentValues;
import android.database.Cursor;
import com.android.qualcomm.qchat.sysmgr.QCINetworkInformationType;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPParticipationOrDeliveryStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPStatus;
import com.qualcomm.yagatta.api.lqi.YPLQIPayloadType;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallGroupMember;
import com.qualcomm.yagatta.api.service.YPNetworkInfoType;
import com.qualcomm.yagatta.api.service.YPNetworkType;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.datamanager.YFConversationDataEntry;
import com.qualcomm.yagatta.core.datamanager.YFDataUtility;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry.YFPeerStatusInfo;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.datamanager.database.YFDatabaseAdapter;
import com.qualcomm.yagatta.core.icp.YFGroupInfo;
import com.qualcomm.yagatta.core.icp.YFICPGroupManager;
import com.qualcomm.yagatta.core.ptt.call.YFCurrentCallInfo;
import com.qualcomm.yagatta.core.utility.phonenumber.PhoneNumberUtility;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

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
     * Time of an event from its id: the engine's history ids are the send time in nanoseconds.
     * Returns milliseconds.
     */
    public static long convertEventIdToTimestamp(long eventId) {
        return eventId / 1000000;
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
    public static <T> List<T> removeDuplicates(List<T> addresses) {
        List<T> unique = new ArrayList<T>();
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

    public static void printFailedProv(String tag, Bundle failedItems, int error) {
        YFLog.e(tag, "failed provisioning items, error " + error + ":");
        for (String key : failedItems.keySet()) {
            YFLog.e(tag, key + "=" + failedItems.get(key));
        }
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
     * Copies src over dst, making dst's folder when it does not exist.
     */
    public static void copyFile(File src, File dst) throws IOException {
        if (null != dst.getParentFile()) {
            dst.getParentFile().mkdirs();
        }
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
     * Throws YFRuntimeException(1003) when the calling app is not registered with the service.
     */
    public static void assertAppIsRegistered() {
        String pkgName = getCallingAppPackageName(YFCore.getContext());
        if (YFAppOwnershipUtility.getAppID(pkgName) == -1) {
            throw new YFRuntimeException(1003, pkgName + " is not registered");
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

    /** Table of the conversations, as in YFDatabaseHelper. */
    private static final String CONVERSATIONS_TABLE = "conversations";

    /** Length of a QChat conversation id, as SPECIAL_QCHAT_CONVERSATION_ID. */
    private static final int QCHAT_CONVERSATION_ID_LENGTH = 8;

    /**
     * Conversation type of a history sub type: ad hoc items are PTT ad hoc, as the engine's ad
     * hoc conference ids give (YFPttUtility.getConversationTypeFromQCICallType).
     */
    public static YPConversationType getConversationTypeFromSubType(YPSubType subType) {
        if (null == subType) {
            return YPConversationType.YP_UNKNOWN;
        }
        switch (subType) {
            case YP_DIRECT_TYPE:
                return YPConversationType.YP_YAGATTA_DIRECT;
            case YP_ADHOC_TYPE:
                return YPConversationType.YP_YAGATTA_PTT_ADHOC;
            case YP_PREDEFINED_TYPE:
                return YPConversationType.YP_YAGATTA_PREDEFINED;
            case YP_CHATROOM_TYPE:
                return YPConversationType.YP_YAGATTA_CHAT_ROOM;
            default:
                return YPConversationType.YP_UNKNOWN;
        }
    }

    /**
     * YP addresses of stored peer addresses. The single peer of a predefined group or chat room
     * conversation is the group's address; other peers are user addresses. Null gives an empty
     * list.
     */
    public static List<YPAddress> getYPAddressArrayFromYFPeerList(List<String> peers,
            YPConversationType convType) {
        List<YPAddress> addresses = new ArrayList<YPAddress>();
        if (null == peers) {
            return addresses;
        }
        YPAddress.YPAddressType type = YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS;
        if (peers.size() == 1 && YPConversationType.YP_YAGATTA_PREDEFINED == convType) {
            type = YPAddress.YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS;
        } else if (peers.size() == 1 && YPConversationType.YP_YAGATTA_CHAT_ROOM == convType) {
            type = YPAddress.YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS;
        }
        for (String peer : peers) {
            if (null != peer && peer.length() > 0) {
                addresses.add(new YPAddress(peer, type));
            }
        }
        return addresses;
    }

    /**
     * Conversation type of addresses sent to: one group address is its group, one other address
     * is direct, several are ad hoc.
     */
    private static YPConversationType getConversationTypeOfAddresses(List<YPAddress> addresses) {
        if (null == addresses || addresses.size() != 1) {
            return YPConversationType.YP_YAGATTA_ADHOC;
        }
        YPAddress.YPAddressType type = addresses.get(0).getAddressType();
        if (YPAddress.YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS == type) {
            return YPConversationType.YP_YAGATTA_PREDEFINED;
        }
        if (YPAddress.YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS == type) {
            return YPConversationType.YP_YAGATTA_CHAT_ROOM;
        }
        return YPConversationType.YP_YAGATTA_DIRECT;
    }

    private static YFDatabaseAdapter getDatabase() {
        return YFDatabaseAdapter.getInstance(YFCore.getContext());
    }

    /**
     * Ids of the conversations that the where clause selects, newest first.
     */
    private static List<Long> queryConversationIds(String where, String[] whereArgs) {
        List<Long> ids = new ArrayList<Long>();
        Cursor c = getDatabase().query(CONVERSATIONS_TABLE, new String[] { "_id" }, where,
                whereArgs, "_id DESC", null);
        if (null != c) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
            c.close();
        }
        return ids;
    }

    /**
     * Inserts the conversation through the conversation manager, which tells the conversation
     * provider's observers; returns its id, 0 when the insert fails.
     */
    private static long insertConversation(YFConversationDataEntry conversation) {
        long convId = YFCore.getInstance().getConversationManager().insert(conversation);
        if (convId <= 0) {
            YFLog.e(TAG, "conversation insert failed");
            return 0;
        }
        YFLog.i(TAG, "conversation " + convId + " created");
        return convId;
    }

    /**
     * Id of the app's conversation with these peers and type, created when there is none; 0 when
     * it can not be created.
     */
    public static long getOrCreateAppConversationId(List<YPAddress> addresses,
            YPConversationType convType, int appId) {
        return getOrCreateAppConversationId(addresses, convType, appId, null);
    }

    /**
     * Id of the app's conversation with these peers; the type follows from the addresses.
     */
    public static long getOrCreateAppConversationId(List<YPAddress> addresses, int appId) {
        return getOrCreateAppConversationId(addresses, getConversationTypeOfAddresses(addresses), appId);
    }

    /**
     * Id of the app's conversation of an address list: the conversation it names, or the one of
     * its addresses, type and group conference id.
     */
    public static long getOrCreateAppConversationId(YFAddressList addressList, int appId) {
        if (addressList.isConversation()) {
            return addressList.getAppConversationId();
        }
        return getOrCreateAppConversationId(addressList.cloneAddresses(), addressList.getConvType(),
                appId, addressList.getPttConfId());
    }

    private static long getOrCreateAppConversationId(List<YPAddress> addresses,
            YPConversationType convType, int appId, String confId) {
        if (null == convType) {
            convType = YPConversationType.YP_UNKNOWN;
        }
        YFConversationDataEntry conversation = new YFConversationDataEntry(addresses, appId);
        List<String> peers = conversation.getPeerAddressList();
        if (null == peers) {
            YFLog.e(TAG, "no peers for a conversation");
            return 0;
        }
        List<Long> ids = queryConversationIds(
                "peer_addresses=? AND application_id=? AND conversation_type=?",
                new String[] { YFDataUtility.getDataStringForStrings(peers, ","),
                        Integer.toString(appId), Integer.toString(convType.ordinal()) });
        if (!ids.isEmpty()) {
            return ids.get(0);
        }
        conversation.setConversactionType(convType);
        conversation.setGroupConferenceId(confId);
        return insertConversation(conversation);
    }

    /**
     * Finds or creates the conversation of a call with these peers, sub type and conference id
     * (of any app; a new one belongs to the installed app) and returns its id in outConvId.
     */
    public static void createCallConversation(List<String> peers, YPSubType subType,
            String confId, YPParcelableLong outConvId) {
        YPConversationType convType = getConversationTypeFromSubType(subType);
        YFConversationDataEntry conversation = new YFConversationDataEntry(
                getYPAddressArrayFromYFPeerList(peers, convType), getInstalledPackageAppId());
        List<String> peerList = conversation.getPeerAddressList();
        outConvId.value = 0;
        if (null == peerList) {
            YFLog.e(TAG, "call without peers, no conversation");
            return;
        }
        String where = "peer_addresses=? AND conversation_type=?";
        List<String> args = new ArrayList<String>();
        args.add(YFDataUtility.getDataStringForStrings(peerList, ","));
        args.add(Integer.toString(convType.ordinal()));
        if (null != confId) {
            where += " AND group_conf_id=?";
            args.add(confId);
        }
        List<Long> ids = queryConversationIds(where, args.toArray(new String[args.size()]));
        if (!ids.isEmpty()) {
            outConvId.value = ids.get(0);
            return;
        }
        conversation.setConversactionType(convType);
        conversation.setGroupConferenceId(confId);
        outConvId.value = insertConversation(conversation);
    }

    /**
     * QChat conversation id of an address list: the one its conversation (or the conversation of
     * its peers) already has, or a new random one that is not the special id.
     */
    public static byte[] getOrCreateQChatConversationId(YFAddressList addressList) {
        List<Long> ids;
        if (addressList.isConversation()) {
            ids = new ArrayList<Long>();
            ids.add(addressList.getAppConversationId());
        } else {
            YFConversationDataEntry conversation = new YFConversationDataEntry(addressList.cloneAddresses());
            List<String> peers = conversation.getPeerAddressList();
            ids = (null == peers) ? new ArrayList<Long>() : queryConversationIds(
                    "peer_addresses=? AND qchat_conv_id IS NOT NULL",
                    new String[] { YFDataUtility.getDataStringForStrings(peers, ",") });
        }
        for (Long id : ids) {
            YFConversationDataEntry[] entries = YFCore.getInstance().getConversationManager()
                    .query(id, new String[] { "qchat_conv_id" });
            byte[] convId = (null == entries) ? null : entries[0].getMediaShareConversationId();
            if (null != convId && !qchatConversationIdIsSpecial(convId)) {
                return convId;
            }
        }
        byte[] convId = new byte[QCHAT_CONVERSATION_ID_LENGTH];
        SecureRandom random = new SecureRandom();
        do {
            random.nextBytes(convId);
        } while (qchatConversationIdIsSpecial(convId));
        YFLog.i(TAG, "new QChat conversation id " + binaryToHex(TAG, convId));
        return convId;
    }

    /**
     * Ids of the app's direct conversations with a native phone number (matched as the
     * conversation table matches original numbers), newest first; with create, a conversation is
     * made when there is none.
     */
    public static List<Long> fetchAppConversationIds(String address, int appId, boolean create) {
        List<YPAddress> peers = new ArrayList<YPAddress>();
        peers.add(new YPAddress(address, YPAddress.YPAddressType.YP_ADDR_TYPE_MDN));
        YFConversationDataEntry conversation = new YFConversationDataEntry(peers, appId);
        conversation.setOriginalNumber(address);
        conversation.setConversactionType(YPConversationType.YP_YAGATTA_DIRECT);
        String number = conversation.getOriginalNumber();
        boolean shortCode = PhoneNumberUtility.isLikelyShortCode(number);
        List<Long> ids = queryConversationIds(
                (shortCode ? "original_number=?" : "original_number LIKE ?")
                        + " AND application_id=? AND conversation_type=?",
                new String[] { shortCode ? number : "%" + number, Integer.toString(appId),
                        Integer.toString(YPConversationType.YP_YAGATTA_DIRECT.ordinal()) });
        if (ids.isEmpty() && create) {
            long convId = insertConversation(conversation);
            if (convId > 0) {
                ids.add(convId);
            }
        }
        return ids;
    }

    /**
     * The conversation's app id and original number, in a one-element array; null when it does
     * not exist.
     */
    public static YFConversationDataEntry[] fetchAppIdAddrForConversationId(Long conversationId) {
        return YFCore.getInstance().getConversationManager().query(conversationId,
                new String[] { "_id", "application_id", "original_number" });
    }

    /**
     * Peers of the newest conversation of the PTT conference id; an empty list when there is
     * none.
     */
    public static List<YPAddress> fetchPeerAddrsForPTTConversationId(String confId) {
        List<YPAddress> addresses = new ArrayList<YPAddress>();
        if (null == confId) {
            return addresses;
        }
        Cursor c = getDatabase().query(CONVERSATIONS_TABLE,
                new String[] { "peer_addresses", "conversation_type" }, "group_conf_id=?",
                new String[] { confId }, "_id DESC", "1");
        if (null != c) {
            if (c.moveToFirst()) {
                YPConversationType convType = YPConversationType.values()[c.getInt(1)];
                addresses = getYPAddressArrayFromYFPeerList(
                        YFDataUtility.makeListfromDataString(c.getString(0), ","), convType);
            }
            c.close();
        }
        return addresses;
    }

    /**
     * Peer status of each member address, as participating; an empty list for null.
     */
    public static List<YFPeerStatusInfo> getYFPeerStatusInfoListFromMemberYPAddressArray(
            List<YPAddress> addresses) {
        List<YFPeerStatusInfo> peers = new ArrayList<YFPeerStatusInfo>();
        if (null != addresses) {
            for (YPAddress address : addresses) {
                if (null != address) {
                    peers.add(new YFPeerStatusInfo(address,
                            YPParticipationOrDeliveryStatus.YP_PARTICIPATING));
                }
            }
        }
        return peers;
    }

    /**
     * Peer status of each group member: participating or not participating.
     */
    public static List<YFPeerStatusInfo> getYFPeerStatusInfoFromYPPttCallGroupMember(
            ArrayList<YPPttCallGroupMember> members) {
        List<YFPeerStatusInfo> peers = new ArrayList<YFPeerStatusInfo>();
        if (null != members) {
            for (YPPttCallGroupMember member : members) {
                if (null != member && null != member.getAddress()) {
                    peers.add(new YFPeerStatusInfo(member.getAddress(), member.isParticipant()
                            ? YPParticipationOrDeliveryStatus.YP_PARTICIPATING
                            : YPParticipationOrDeliveryStatus.YP_NOT_PARTICIPATING));
                }
            }
        }
        return peers;
    }

    /**
     * Full addresses of the peers, in their order.
     */
    public static List<String> getStringListFromYFPeerStatusInfoList(List<YFPeerStatusInfo> peers) {
        List<String> addresses = new ArrayList<String>();
        if (null != peers) {
            for (YFPeerStatusInfo peer : peers) {
                if (null != peer && null != peer.getAddress()) {
                    addresses.add(peer.getAddress().getFullAddress());
                }
            }
        }
        return addresses;
    }

    /**
     * Sorts the peer addresses in place, as the history stores them, and returns their native
     * contact ids in that order.
     */
    public static ArrayList<String> sortAndGetPeerContactIDList(List<String> peers) {
        ArrayList<String> contactIds = new ArrayList<String>();
        if (null == peers) {
            return contactIds;
        }
        Collections.sort(peers);
        for (String peer : peers) {
            contactIds.add(Long.toString(getNativeContactIdFromYagattaAddress(
                    new YPAddress(peer, YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS))));
        }
        return contactIds;
    }

    public static void printPeerStatusList(String tag, List<YFPeerStatusInfo> peers) {
        if (null == peers) {
            YFLog.i(tag, "peer list is null");
            return;
        }
        for (int i = 0; i < peers.size(); i++) {
            YFLog.i(tag, "peer[" + i + "] " + peers.get(i));
        }
    }

    /**
     * Writes the peers (sorted, with their contact ids and statuses) into a history item and
     * keeps it in the conversation.
     *
     * @return 0 on success, 1001 otherwise
     */
    public static int updatePeerInfoInHistory(String tag, long itemId,
            List<YFPeerStatusInfo> peers, long appConvId) {
        YFTransactionHistoryEntry entry = new YFTransactionHistoryEntry(peers);
        ContentValues cv = new ContentValues();
        cv.put("peer_list", YFDataUtility.getDataStringForStrings(entry.getPeerAddressList(), ","));
        cv.put("peer_contact_id_list", YFDataUtility.getDataStringForStrings(entry.getPeerIDList(), ","));
        cv.put("participation_or_deliverystatus",
                YFDataUtility.getDataStringForInteger(entry.getPeerStatusList(), ","));
        cv.put("app_conv_id", appConvId);
        int ret = YFCore.getInstance().getHistoryManager().update(itemId, cv);
        YFLog.determineLogLevelAndLog(tag, ret, "peers of item " + itemId + " updated, ret: ");
        return ret;
    }

    /**
     * Sets the peer addresses and contact ids (comma separated) of a conversation.
     *
     * @return 0 on success, 1001 otherwise
     */
    public static int updatePeerInfoInConversation(long appConvId, String peersCSV, String peerIdsCSV) {
        HashMap<String, Object> values = new HashMap<String, Object>();
        values.put("peer_addresses", peersCSV);
        values.put("peer_ids", peerIdsCSV);
        return YFCore.getInstance().getConversationManager().update(appConvId, values);
    }

    /**
     * Whether the history item is the only item of the conversation.
     */
    public static boolean isConversationHaveThisItemIDOnly(String tag, long appConvId, long itemId,
            List<YFPeerStatusInfo> peers, TransactionType transType) {
        YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
        long count = hm.queryItemsIDsForAppConversationId(appConvId);
        boolean only = (count == 1) && (hm.queryAppConversationId(itemId) == appConvId);
        YFLog.i(tag, "conversation " + appConvId + " (" + transType + ") has " + count
                + " items; only item " + itemId + ": " + only);
        return only;
    }

    /**
     * Whether a PTT call is running (the current call, once it has a handle, and not an instant
     * call unless it was converted from a PTT call).
     */
    public static boolean isPttCallInProgress() {
        YFCurrentCallInfo call = YFCurrentCallInfo.getCurrentCallInfo();
        return (null != call) && (0 != call.firstItemIdHandle)
                && (YPType.YP_FULL_DUPLEX_VOICE != call.historyEntry.getType() || call.bConvertedToInstantCall);
    }

    /**
     * Whether the PTT call of this handle is the one running.
     */
    public static boolean isPttCallInProgress(long callId) {
        YFCurrentCallInfo call = YFCurrentCallInfo.getCurrentCallInfo();
        return isPttCallInProgress() && (call.firstItemIdHandle == callId);
    }

    /**
     * Whether the current call is an instant (full duplex) call.
     */
    public static boolean isInstantCallInProgress() {
        YFCurrentCallInfo call = YFCurrentCallInfo.getCurrentCallInfo();
        return (null != call) && (YPType.YP_FULL_DUPLEX_VOICE == call.historyEntry.getType());
    }

    /**
     * Address list of a call target. A join names one group, so a join target of several
     * addresses is refused.
     *
     * @throws IllegalArgumentException for a target that names no valid address
     */
    public static YFAddressList getYFAddressList(YPTarget target, boolean isJoinCall) {
        YFAddressList addressList = new YFAddressList(target);
        if (isJoinCall && !addressList.isConversation() && addressList.size() != 1) {
            throw new IllegalArgumentException("join target names " + addressList.size() + " addresses");
        }
        return addressList;
    }

    /**
     * YP LQI payload type of the engine's code; the codes are the same, unknown ones undefined.
     */
    public static int toYPLQIPayloadType(int lqiPayloadType) {
        switch (lqiPayloadType) {
            case YPLQIPayloadType.LQI_PAYLOAD_TYPE_LOCAL:
            case YPLQIPayloadType.LQI_PAYLOAD_TYPE_REMOTE:
            case YPLQIPayloadType.LQI_PAYLOAD_TYPE_FINAL:
            case YPLQIPayloadType.LQI_PAYLOAD_TYPE_PREDEFINED:
                return lqiPayloadType;
            default:
                return YPLQIPayloadType.LQI_PAYLOAD_TYPE_UNDEFINED;
        }
    }

    /**
     * YP address type of an engine address type.
     */
    public static YPAddress.YPAddressType toYFAddressType(QCIAddressType type) {
        return toYPAddressType(type);
    }

    /**
     * YPNetworkType of the engine's roaming flag: home when not roaming, visited otherwise (the
     * engine does not say whether the visited network is in the call restriction data).
     */
    public static int convertQCIRoamingStatusTypeToYPNetworkType(boolean roaming) {
        return roaming ? YPNetworkType.NETWORK_TYPE_VISITOR_EXTERNAL : YPNetworkType.NETWORK_TYPE_HOME;
    }

    /**
     * YPNetworkInfoType of the engine's network mode: Wi-Fi and WLAN are WLAN, the cellular modes
     * WWAN, anything else INVALID.
     */
    public static String convertQCINetworkInformationTypeToYPNetworkInformationType(
            QCINetworkInformationType info) {
        if (null == info) {
            return YPNetworkInfoType.INVALID;
        }
        switch (info) {
            case QCI_NET_MODE_WIFI:
            case QCI_NET_MODE_WLAN:
                return YPNetworkInfoType.WLAN;
            case QCI_NET_MODE_CDMA2000:
            case QCI_NET_MODE_HDR:
            case QCI_NET_MODE_LTE:
                return YPNetworkInfoType.WWAN;
            default:
                return YPNetworkInfoType.INVALID;
        }
    }

    /**
     * Name and value of a history status, for the logs.
     */
    public static String getStatusString(YPStatus status) {
        return status.name() + "(" + status.getStatus() + ")";
    }

    /**
     * Most targets of a media share (provisioning item 3014).
     */
    public static int getMaxUsersAllowed() {
        return ADKProv.getProvInt("3014");
    }

    /**
     * Whether a conference id of the provisioning matches one of the engine: the same id, or the
     * engine's id with the carrier id in front of it.
     */
    private static boolean confIdMatches(String provConfId, String confId) {
        if (null == provConfId || null == confId || confId.length() == 0) {
            return false;
        }
        String prov = provConfId.toUpperCase(Locale.US);
        String engine = confId.toUpperCase(Locale.US);
        return prov.equals(engine) || prov.endsWith(engine);
    }

    /**
     * The provisioned (ICP) group of a conference id; null when none matches.
     */
    private static YFGroupInfo getClosedGroupFromConfID(String tag, Map<String, YFGroupInfo> groups,
            String confId) {
        if (null != groups) {
            for (YFGroupInfo group : groups.values()) {
                if (null != group && confIdMatches(group.getConferenceID(), confId)) {
                    return group;
                }
            }
        }
        YFLog.i(tag, "no provisioned group of conf id " + confId);
        return null;
    }

    /**
     * Address of the provisioned closed group of a conference id; null when none matches.
     */
    public static YPAddress getClosedGroupAddressFromConfID(String tag, YFICPGroupManager groupManager,
            String confId) {
        YFGroupInfo group = getClosedGroupFromConfID(tag,
                groupManager.getCurrentGroupMembershipProvItems(), confId);
        return (null == group) ? null : group.getGroupAddress();
    }

    /**
     * Conference id, with its carrier id, that the provisioning gives the group of an engine
     * conference id; the engine's id when no group matches.
     */
    public static String getClosedGroupConfIDWithCarrierId(String tag,
            LinkedHashMap<String, YFGroupInfo> groups, String confId) {
        YFGroupInfo group = getClosedGroupFromConfID(tag, groups, confId);
        return (null == group) ? confId : group.getConferenceID();
    }

    /**
     * Group table entries ("g.N" = "group address,conference id[,display name]") of the
     * provisioned (ICP) groups.
     */
    public static LinkedHashMap<String, String> createProvisionableICPGroupsMap(String tag,
            LinkedHashMap<String, YFGroupInfo> groups) {
        LinkedHashMap<String, String> items = new LinkedHashMap<String, String>();
        if (null == groups) {
            return items;
        }
        int index = 0;
        for (YFGroupInfo group : groups.values()) {
            if (null == group || null == group.getGroupAddress()) {
                continue;
            }
            String value = group.getGroupAddress().getFullAddress() + "," + group.getConferenceID();
            if (null != group.getGroupDisplayName()) {
                value += "," + group.getGroupDisplayName();
            }
            items.put("g." + index, value);
            YFLog.i(tag, "g." + index + " = " + value);
            index++;
        }
        return items;
    }

    /**
     * Fields of the group table entry "g.i": group address, conference id and, if set, display
     * name; null when it can not be read.
     */
    public static String[] getGroupNameAndConfId(int i) {
        YPParcelableString value = new YPParcelableString();
        int err = YFCore.getInstance().getADKProvManager().getPicProvItem("g." + i, value);
        if (0 != err || null == value.value) {
            YFLog.e(TAG, "group table entry " + i + " not read, err: " + err);
            return null;
        }
        return value.value.split(",", 3);
    }

    /**
     * Group address that the group table gives a conference id; null when none.
     */
    public static String getGroupAddress(String confId) {
        YPParcelableInt size = new YPParcelableInt();
        if (0 != YFCore.getInstance().getADKProvManager().getTableSize("g", size)) {
            return null;
        }
        for (int i = 0; i < size.value; i++) {
            String[] group = getGroupNameAndConfId(i);
            if (null != group && group.length >= 2 && confIdMatches(group[1], confId)) {
                return group[0];
            }
        }
        return null;
    }

    /**
     * Number of the user's own addresses (the "u" table of the provisioning).
     *
     * @return 0 on success, an error code otherwise
     */
    public static int getMyAddressesSize(YPParcelableInt addressSize, String tag) {
        int err = YFCore.getInstance().getADKProvManager().getTableSize("u", addressSize);
        YFLog.determineLogLevelAndLog(tag, err, "my addresses: " + addressSize.value + ", ret: ");
        return err;
    }

    /**
     * Fills addressList with the user's own addresses ("u.0", "u.1", ...), skipping rows that
     * can not be read.
     *
     * @return 0 on success, an error code otherwise
     */
    public static int getMyAddresses(List<String> addressList, String tag) {
        addressList.clear();
        YPParcelableInt size = new YPParcelableInt();
        int err = getMyAddressesSize(size, tag);
        for (int i = 0; 0 == err && i < size.value; i++) {
            String address = YFPttUtility.getMyAddressAtIndex(i);
            if (null != address) {
                addressList.add(address);
            }
        }
        return err;
    }

    /**
     * The addresses without the user's own (primary and provisioned) addresses.
     */
    public static List<YPAddress> removeSelfAddress(List<YPAddress> addresses, String tag) {
        List<String> myAddresses = new ArrayList<String>();
        getMyAddresses(myAddresses, tag);
        myAddresses.add(YFUserAccountUtility.getPrimaryAddress());
        List<YPAddress> others = new ArrayList<YPAddress>();
        if (null == addresses) {
            return others;
        }
        for (YPAddress address : addresses) {
            boolean self = false;
            for (String mine : myAddresses) {
                if (null != address && null != mine && mine.equalsIgnoreCase(address.getFullAddress())) {
                    self = true;
                    break;
                }
            }
            if (self) {
                YFLog.i(tag, "own address " + address.getFullAddress() + " removed");
            } else {
                others.add(address);
            }
        }
        return others;
    }

    // ---- phone numbers, addresses and provisioning tables

    /** Separators that phone numbers are commonly written with: spaces, dashes, dots, brackets. */
    private static final String COMMON_PHONE_NUMBER_SYNTAX = "[\\s\\-\\.\\(\\)]";

    /** Trailing digits by which two forms of one phone number are matched (national number). */
    private static final int NORMALIZED_MATCH_LENGTH = 10;

    /** UFMI user name: urban, fleet and member id, digits separated by '*' (for example 123*45*678). */
    private static final String UFMI_USER_NAME_PATTERN = "[0-9]+\\*[0-9]+\\*[0-9]+";

    /** Provisioning table of the user's own addresses ("u.0", "u.1", ...). */
    private static final String USER_PROV_TABLE = "u";

    /** Whether the text, separators aside, is a phone number: digits with an optional leading '+'. */
    private static boolean isPhoneNumberForm(String text) {
        return null != text && text.replaceAll(COMMON_PHONE_NUMBER_SYNTAX, "").matches("\\+?[0-9]+");
    }

    /**
     * The number with the spaces, dashes, dots and brackets taken out; text that is not a phone
     * number (an email address, a name) is returned as it is.
     */
    public static String removeOnlyCommonNonDigitPhoneNumberSyntax(String number) {
        if (!isPhoneNumberForm(number)) {
            return number;
        }
        return number.replaceAll(COMMON_PHONE_NUMBER_SYNTAX, "");
    }

    /**
     * The number without the characters that are not dialed (separators); digits, '+', '*', '#'
     * and the pause and wait characters stay.
     */
    public static String removeNonDialingChars(String number) {
        return PhoneNumberUtils.stripSeparators(number);
    }

    /**
     * The dialable form of an SMS/MMS address: a phone number without its separators; an email
     * address or an alphanumeric sender is returned as it is.
     */
    public static String fetchDialableNumber(String address) {
        if (null == address || address.indexOf('@') >= 0 || address.matches(".*[A-Za-z].*")) {
            return address;
        }
        return removeNonDialingChars(address);
    }

    /**
     * The form under which addresses of one phone number are matched: its last ten digits (the
     * national number, whatever prefix or separators it was written with), or all its digits when
     * it is shorter. An address that is not a phone number is returned trimmed.
     */
    public static String getNormalizedAddressForMatching(String address) {
        if (null == address) {
            return null;
        }
        if (!isPhoneNumberForm(address)) {
            return address.trim();
        }
        String digits = address.replaceAll("[^0-9]", "");
        return (digits.length() > NORMALIZED_MATCH_LENGTH)
                ? digits.substring(digits.length() - NORMALIZED_MATCH_LENGTH) : digits;
    }

    /**
     * LIKE pattern, escaped for use between single quotes, that matches every stored form of the
     * address: "%" and the normalized number for a phone number of ten digits or more, a shorter
     * number without its separators, else the address itself.
     */
    public static String createWildcardMatchingAddressQueryClauseForAddress(String address) {
        String normalized = getNormalizedAddressForMatching(address);
        String pattern = (isPhoneNumberForm(address) && normalized.length() >= NORMALIZED_MATCH_LENGTH)
                ? "%" + normalized : removeOnlyCommonNonDigitPhoneNumberSyntax(address);
        String quoted = DatabaseUtils.sqlEscapeString(pattern);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * The device's number with everything but its digits taken out; null when no digit is left.
     */
    public static String getMyPhoneNumberStrippedOfChars(String number) {
        if (null == number) {
            return null;
        }
        String digits = number.replaceAll("[^0-9]", "");
        return (digits.length() == 0) ? null : digits;
    }

    /**
     * Calling code of the device's country (SIM, network, else locale), from the country_array
     * entries "code:ISO:digits"; null when the country is not listed.
     */
    public static String getMyCountryCodeFromCountryISO() {
        Context context = YFCore.getContext();
        String iso = YFPhoneNumberManager.getCountryIso(context);
        String[] countries = context.getResources().getStringArray(
                getArrayResourceIdentifier(context, "country_array", R.array.country_array));
        for (String country : countries) {
            String[] fields = country.split(":");
            if (fields.length > 1 && fields[1].equalsIgnoreCase(iso)) {
                return fields[0];
            }
        }
        YFLog.e(TAG, "no country code for " + iso);
        return null;
    }

    /**
     * Whether the user name is a UFMI (urban*fleet*member id, such as 123*45*678).
     */
    public static boolean isUFMIUserName(String userName) {
        return null != userName && userName.matches(UFMI_USER_NAME_PATTERN);
    }

    /**
     * The UFMI user name of the address ("123*45*678" of "123*45*678@domain"); null when the
     * address is not a UFMI address.
     */
    public static String getUFMIUserName(String address) {
        if (null == address) {
            return null;
        }
        int at = address.indexOf('@');
        String userName = (at >= 0) ? address.substring(0, at) : address;
        return isUFMIUserName(userName) ? userName : null;
    }

    /**
     * Whether the address's user name is a UFMI.
     */
    public static boolean isUserUFMIAddress(YPAddress user) {
        return null != user && isUFMIUserName(user.getUserName());
    }

    /**
     * The likely type of an address string: the type of the predefined group or chat room of
     * that address (ICP groups, then the group table), an MDN for a phone number, else a user
     * address.
     */
    public static YPAddress.YPAddressType getAddressTypeBestGuess(String address) {
        if (null == address || address.trim().length() == 0) {
            return YPAddress.YPAddressType.YP_ADDR_TYPE_UNKNOWN;
        }
        for (YFGroupInfo group : YFICPGroupManager.getCurrentGroupMembershipProvItems_Static().values()) {
            YPAddress groupAddress = group.getGroupAddress();
            if (null != groupAddress && address.equalsIgnoreCase(groupAddress.getFullAddress())) {
                return groupAddress.getAddressType();
            }
        }
        YPParcelableInt groupTableSize = new YPParcelableInt();
        if (YFCore.getInstance().getADKProvManager().getTableSize("g", groupTableSize) == 0) {
            for (int i = 0; i < groupTableSize.value; i++) {
                String[] groupNameAndConfId = getGroupNameAndConfId(i);
                if (null != groupNameAndConfId && groupNameAndConfId.length > 1
                        && address.equalsIgnoreCase(groupNameAndConfId[0])) {
                    return YFPttUtility.getAddrTypeFromQCICallType(
                            YFPttUtility.getCallTypeFromString(groupNameAndConfId[1]));
                }
            }
        }
        if (isPhoneNumberForm(address)) {
            return YPAddress.YPAddressType.YP_ADDR_TYPE_MDN;
        }
        return YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS;
    }

    /**
     * Id of the native contact that has the number; 0 when none has it or the contacts cannot be
     * read.
     */
    public static long getNativeContactIDFromOriginalNumber(String number) {
        if (null == number || number.trim().length() == 0) {
            return 0;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = null;
        try {
            cursor = YFCore.getContext().getContentResolver().query(uri,
                    new String[] {ContactsContract.PhoneLookup._ID}, null, null, null);
            if (null != cursor && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (SecurityException e) {
            YFLog.e(TAG, "no permission to read the contacts");
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Id of the native contact of a user or MDN address whose user name is a phone number or a
     * UFMI; 0 for groups, other addresses and numbers of no contact.
     */
    public static long getNativeContactIdFromYagattaAddress(YPAddress address) {
        if (null == address || null == address.getUserName()
                || address.getAddressType() == YPAddress.YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS
                || address.getAddressType() == YPAddress.YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS) {
            return 0;
        }
        String userName = address.getUserName();
        if (isPhoneNumberForm(userName) || isUFMIUserName(userName)) {
            return getNativeContactIDFromOriginalNumber(userName);
        }
        return 0;
    }

    /**
     * The phone numbers of the native contacts, each once, in the order of the contacts
     * provider; empty when there are none or they cannot be read.
     */
    public static ArrayList<String> getNativeDBContacts(Context context) {
        LinkedHashSet<String> numbers = new LinkedHashSet<String>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            while (null != cursor && cursor.moveToNext()) {
                String number = cursor.getString(0);
                if (null != number && number.trim().length() > 0) {
                    numbers.add(number);
                }
            }
        } catch (SecurityException e) {
            YFLog.e(TAG, "no permission to read the contacts");
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        YFLog.i(TAG, numbers.size() + " native contact numbers");
        return new ArrayList<String>(numbers);
    }

    /**
     * Whether the name is that of a provisioning table ("a", "g", "u", "3.NAI"): letters and
     * digits in dot-separated parts, with a letter, and no entry index at its end ("a.3" is an
     * entry, "164" an item).
     */
    private static boolean isProvTableName(String name) {
        return null != name && name.matches("[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*")
                && name.matches(".*[A-Za-z].*") && !name.matches(".*\\.[0-9]+");
    }

    /**
     * Whether tableChar names a provisioning table whose size can be asked for.
     */
    public static boolean isValidTableChar(String tableChar, String tag) {
        boolean bValid = isProvTableName(tableChar);
        if (!bValid) {
            YFLog.e(tag, "not a provisioning table: " + tableChar);
        }
        return bValid;
    }

    /**
     * Whether the key is a whole table set without an index (such as "3.NAI" rather than
     * "3.NAI.2"); its indexed entries are then out of date.
     */
    public static boolean isZeroIndexGroupTableProv(String key) {
        return isProvTableName(key);
    }

    /**
     * Removes from the map the entries of the table that was set without an index ("3.NAI.0",
     * "3.NAI.1", ... for "3.NAI"), in any case.
     */
    public static <V> void removeTableEntriesIfModifiedviaSetParamater(String tableKey, Map<String, V> items, String tag) {
        String prefix = tableKey.toLowerCase(Locale.US) + ".";
        Iterator<String> keys = items.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            if (null != key && key.toLowerCase(Locale.US).startsWith(prefix)) {
                YFLog.i(tag, "removing " + key + ": table " + tableKey + " was set without an index");
                keys.remove();
            }
        }
    }

    /**
     * Removes from the current items the entries of every table that the new items set without
     * an index, so that the table's old rows do not outlive it.
     *
     * @return currentItems
     */
    public static Map<String, String> removeTableEntriesIfModifiedviaSetParamater(Map<String, String> newItems,
            Map<String, String> currentItems, String tag) {
        for (String key : newItems.keySet()) {
            if (isZeroIndexGroupTableProv(key)) {
                removeTableEntriesIfModifiedviaSetParamater(key, currentItems, tag);
            }
        }
        return currentItems;
    }

    /**
     * Keys of the user's provisioning data that a user reset drops: the entries of the user
     * table ("u.0", "u.00", ...) that the PIC maps hold.
     */
    public static ArrayList<String> getTableKeysToRemoveForResetUser() {
        ConfigItemManager ciManager = ConfigItemManager.getInstance();
        List<Collection<String>> keySets = new ArrayList<Collection<String>>();
        keySets.add(ciManager.getPicValidatedOverriddenProvItemsHashMap().keySet());
        keySets.add(ciManager.getPicValidated_NON_OverriddenProvItemsHashMap().keySet());
        keySets.add(ciManager.getPicFailedProvItemsHashMap().keySet());
        String prefix = USER_PROV_TABLE + ".";
        LinkedHashSet<String> keys = new LinkedHashSet<String>();
        for (Collection<String> keySet : keySets) {
            for (String key : keySet) {
                if (null != key && key.toLowerCase(Locale.US).startsWith(prefix)) {
                    keys.add(key);
                }
            }
        }
        return new ArrayList<String>(keys);
    }

    /**
     * Milliseconds given as text in seconds; text that is not a number is returned as it is.
     */
    public static String convertMsToSecs(String millis) {
        if (null == millis) {
            return null;
        }
        try {
            return Long.toString(convertMsToSecs(Long.parseLong(millis.trim())));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    public long getCurrentTimeInMilliseconds() {
        return System.currentTimeMillis();
    }
}
