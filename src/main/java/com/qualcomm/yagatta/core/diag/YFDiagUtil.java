/*
 * Turns values from the messaging, push-to-talk and audio layers into diagnostic output in two
 * forms. The print_ methods write readable lines through YFLog, mostly at info level. The pack_
 * methods append a compact little-endian binary encoding to a ByteArrayOutputStream the caller
 * owns. The toString helpers turn int codes into labels, and both families use them. The class
 * keeps no fields, so the only shared state is the caller's stream, and the order of pack_ calls
 * alone fixes the byte layout a reader must follow. Composite packers are built on pack_boolean,
 * pack_int, pack_long and pack_String, and many mark a null object with a true flag byte followed
 * by the string "NULL".
 */
package com.qualcomm.yagatta.core.diag;

import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.android.qualcomm.qchat.internal.oemcust.mediaconcurrency.AudioResourceType;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPFriend;
import com.qualcomm.yagatta.api.common.YPParcelableBoolean;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.common.YPParcelableLinkedHashMap;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.common.YPTarget.YPTargetType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.discovery.IYPDiscoveryListener;
import com.qualcomm.yagatta.api.mediashare.IYPDownloadProgressListener;
import com.qualcomm.yagatta.api.mediashare.IYPUploadProgressListener;
import com.qualcomm.yagatta.api.mediashare.YPLocation;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.api.ptt.audiorouting.YFToneAction;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingDevice;
import com.qualcomm.yagatta.api.ptt.call.YPCallConversionStatus;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallGroupMember;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallGroupMemberStatus;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallType;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallUserStatus;
import com.qualcomm.yagatta.api.ptt.call.YPPttFloorDeniedReason;
import com.qualcomm.yagatta.api.ptt.call.YPPttFloorRevokedReason;
import com.qualcomm.yagatta.api.ptt.call.YPPttFloorStatus;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionEntity;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMasks;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMode;
import com.qualcomm.yagatta.api.service.YPAccountStates;
import com.qualcomm.yagatta.api.service.YPLoginStates;
import com.qualcomm.yagatta.core.http.IYFHttp;
import com.qualcomm.yagatta.core.mediaconcurrency.YFMediaConcurrency;
import com.qualcomm.yagatta.core.servicemanager.prov.ProvEvent;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Declares no fields and every method is static, so calls go through the class name and running
 * two of them at once shares nothing but the stream a caller passes in.
 */
public class YFDiagUtil {

    /**
     * Writes one "name : value" line at info level; print_int and print_boolean use the same
     * format, so ("count", 3) logs "count : 3".
     */
    public static void print_long(String TAG, String variableName, long value) {
        YFLog.i(TAG, variableName + " : " + value);
    }

    public static void print_int(String TAG, String variableName, int value) {
        YFLog.i(TAG, variableName + " : " + value);
    }

    public static void print_boolean(String TAG, String variableName, boolean value) {
        YFLog.i(TAG, variableName + " : " + value);
    }

    /**
     * Builds the line with getYPAddressString, so a single address reads the same as the addresses
     * in the member-list printers.
     */
    public static void print_YPAddress(String TAG, String variableName, YPAddress ypAddress) {
        YFLog.i(TAG, getYPAddressString(variableName, ypAddress));
    }

    /**
     * A null bundle logs one fixed line. Otherwise it logs the entry count and then one line per
     * key, in whatever order the key set yields.
     */
    public static void print_Bundle(String TAG, String variableName, Bundle message) {
        if (message == null) {
            YFLog.i(TAG, "Bundle : NULL ");
        }
        else {
            Set<String> keySet = message.keySet();
            // The size goes out before the entries so the log shows how many key lines to expect.
            YFLog.i(TAG, "size : " + message.size());
            if (keySet != null) {
                Iterator<String> iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Each value is joined into the line by string concatenation, so a null value
                    // shows as "null" and any other object shows as its toString text.
                    Object value = message.get(key);
                    YFLog.i(TAG, key + " : " + value);
                }
            }
        }
    }

    /**
     * Gives "name: null" for a null address. Otherwise it gives the name, the full address, and
     * the address type in parentheses, so a name of "caller" yields "caller: <full address>
     * (<type>)".
     */
    public static String getYPAddressString(String variableName, YPAddress ypAddress) {
        String retStr = "";
        if (ypAddress == null) {
            retStr = variableName + ": null";
        }
        else {
            retStr = variableName + ": " + ypAddress.getFullAddress() + " (" + ypAddress.getAddressType() + ")";
        }

        return retStr;
    }

    /**
     * A null target logs "Target: null" and returns early, before getTargetType is called.
     */
    public static void print_YPTarget(String TAG, String tagName, YPTarget ypTarget) {
        if (ypTarget == null) {
            YFLog.i(TAG, "Target: null");
            return;
        }

        // Only the ADDRESSES and CONVERSATIONID types produce output; a target of any other type
        // logs nothing at all.
        if (ypTarget.getTargetType() == YPTargetType.ADDRESSES) {
            List<YPAddress> targetList = ypTarget.getAddresses();

            print_List_YPAddress(TAG, tagName, targetList);
        }
        else if (ypTarget.getTargetType() == YPTargetType.CONVERSATIONID) {
            YFLog.i(TAG, "ConversationID: " + ypTarget.getConversationId());
        }

    }

    /**
     * Logs each address under an indexed name built from tagName, so "to" gives "to[0]", "to[1]"
     * and so on; an empty list logs nothing.
     */
    public static void print_List_YPAddress(String TAG, String tagName, List<YPAddress> targetList) {
        if (targetList != null) {
            Iterator<YPAddress> targetIter = targetList.iterator();
            YPAddress address;
            int i = 0;
            while (targetIter.hasNext()) {
                address = targetIter.next();
                // The post-increment uses the current index in the name and then advances it, so
                // numbering starts at zero.
                print_YPAddress(TAG, tagName + "[" + i++ + "]", address);
            }
        }
        else {
            // A null list is logged at error level, unlike most null cases in this class, which
            // log at info.
            YFLog.e(TAG, "TargetAddresses: null");
        }
    }

    /**
     * String concatenation turns a null value into the text "null" rather than throwing.
     */
    public static void print_String(String TAG, String variableName, String value) {
        YFLog.i(TAG, variableName + " : " + value);
    }

    /**
     * Logs each map entry as "counter: key=value" with a counter that starts at zero; values go
     * through headerValueForLog first, so the app-secret header never appears in clear.
     */
    public static void print_HashMap(String TAG, String tagName, HashMap<String, String> map) {
        int counter = 0;
        if (map != null) {
            Iterator it = map.entrySet().iterator();
            while (it != null && it.hasNext()) {
                @SuppressWarnings("rawtypes") Map.Entry pairs = (Map.Entry) it.next();
                String key = (String) pairs.getKey();
                // Keys and values are cast to String, so the map must hold strings only; the
                // generic type already requires this.
                String value = headerValueForLog(key, (String) pairs.getValue());
                // The counter is read before it is incremented, so the first entry prints as "0:
                // key=value".
                YFLog.i(TAG, counter++ + ": " + key + "=" + value);
            }
        }
        else {
            YFLog.i(TAG, "HashMap Null");
        }
    }

    /**
     * An app's secret in a request's headers is logged masked; any other value as it is.
     */
    private static String headerValueForLog(String key, String value) {
        // A key equal to YFHTTP_HEADER_APPSECRET with a non-null value gives "****". The same key
        // with a null value returns null, so pack_String then writes a zero length.
        return (IYFHttp.YFHTTP_HEADER_APPSECRET.equals(key) && value != null) ? "****" : value;
    }

    /**
     * Logs two lines per member: the address line from getYPAddressString and a line with the
     * participant flag, both under the same indexed name.
     */
    public static void print_List_YPPttCallGroupMember(String TAG, String tagName, List<YPPttCallGroupMember> memberList) {
        if (memberList != null) {
            int i = 0;
            for (YPPttCallGroupMember member : memberList) {
                // A member with no address prints as "tagName[i]: null", because
                // getYPAddressString handles the null.
                YFLog.i(TAG, getYPAddressString(tagName + "[" + i + "]", member.getAddress()));
                YFLog.i(TAG, tagName + "[" + i + "]: isParticipant: " + member.isParticipant());
                i++;
            }
        }
        else {
            YFLog.i(TAG, "memberList Null");
        }
    }

    /**
     * Logs three things per status entry: the address, the participation label with its raw
     * number, and two time lines from print_YFTime.
     */
    public static void print_List_YPPttCallGroupMemberStatus(String TAG,
                                                             String tagName,
                                                             List<YPPttCallGroupMemberStatus> memberStatusList) {
        if (memberStatusList != null) {
            int i = 0;
            for (YPPttCallGroupMemberStatus member : memberStatusList) {
                YFLog.i(TAG, getYPAddressString(tagName + "[" + i + "]", member.getUserAddress()));
                // The label comes from getParticipationStr and the raw code follows in
                // parentheses, so a code outside the known constants still shows its number beside
                // "Unknown".
                YFLog.i(TAG,
                        tagName + "[" + i + "]: Participation Status: "
                                        + getParticipationStr(member.getParticipationStatus()) + " ("
                                        + member.getParticipationStatus() + ")");
                // Passes "tagName[i]: " as the prefix, and print_YFTime appends "Participation
                // Time" directly to it, so the trailing ": " keeps the parts apart.
                print_YFTime(TAG, tagName + "[" + i + "]: ", member.getParticipationTime());
                i++;
            }
        }
        else {
            YFLog.i(TAG, "memberStatusList Null");
        }
    }

    /**
     * Logs the time twice: once formatted for reading and once as raw epoch milliseconds, so the
     * exact value survives even where the formatted text rounds to seconds.
     */
    public static void print_YFTime(String TAG, String tagName, long time) {
        Date date = new Date(time);
        // A new SimpleDateFormat is made on each call because that class is not thread-safe. It
        // uses the device's default time zone and locale, so time 0 in a UTC zone prints "1970 01
        // 01 00:00:00".
        Format formatter = new SimpleDateFormat("yyyy MM dd HH:mm:ss");

        YFLog.i(TAG, tagName + "Participation Time: " + formatter.format(date).toString());
        // The second line carries the untouched long value, which is independent of the device
        // time zone.
        YFLog.i(TAG, tagName + "Participation Time (UTC): " + time);
    }

    /**
     * Appends the int as exactly four bytes, lowest byte first; 258 becomes 02 01 00 00, and -1
     * becomes FF FF FF FF.
     */
    public static void pack_int(String TAG, ByteArrayOutputStream data, int value) {
        try {
            // ByteBuffer defaults to big-endian, so without the order call the four bytes would
            // come out reversed and no longer match pack_short and pack_long.
            byte[] tmp = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
            data.write(tmp);
        }
        catch (IOException ie) {
            YFLog.e(TAG, "Exception!!: " + ie.getMessage());
            ie.printStackTrace();
        }
    }

    /**
     * Appends the long as exactly eight bytes, lowest first; the value 1 becomes 01 followed by
     * seven 00 bytes.
     */
    public static void pack_long(String TAG, ByteArrayOutputStream data, long value) {
        try {
            byte[] tmp = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
            data.write(tmp);
        }
        catch (IOException ie) {
            YFLog.e(TAG, "Exception!!: " + ie.getMessage());
            ie.printStackTrace();
        }
    }

    /**
     * One byte, 1 for true and 0 for false. Most packers in this class use this byte as a null
     * flag before a record.
     */
    public static void pack_boolean(String TAG, ByteArrayOutputStream data, boolean value) {
        pack_byte(data, (byte) (value ? 1 : 0));
    }

    /**
     * The TAG argument is not used; this delegates to the private two-argument overload, which
     * cannot fail.
     */
    public static void pack_byte(String TAG, ByteArrayOutputStream data, byte value) {
        pack_byte(data, value);
    }

    /**
     * A null value takes seven bytes: the 01 flag, the length 04 00, and the four bytes of "NULL".
     * A present value takes five bytes: the 00 flag and the int.
     */
    public static void pack_YPParcelableInt(String TAG, ByteArrayOutputStream data, YPParcelableInt statusIndex) {
        if (statusIndex == null) {
            pack_boolean(TAG, data, true);
            pack_String(TAG, data, "NULL");
        }
        else {
            pack_boolean(TAG, data, false);
            pack_int(TAG, data, statusIndex.value);
        }

    }

    /**
     * For a present address the record is: flag 00, a four-byte address-type code from
     * getAddressType, then the user name and the domain name as length-prefixed strings.
     */
    public static void pack_YPAddress(String TAG, ByteArrayOutputStream data, YPAddress ypAddress) {
        if (ypAddress == null) {
            pack_boolean(TAG, data, true);
            pack_String(TAG, data, "NULL");
        }
        else {
            pack_boolean(TAG, data, false);
            // Writes the numeric code the address-type enum reports, not its ordinal, so
            // reordering that enum does not change these bytes.
            pack_int(TAG, data, ypAddress.addressType.getAddressType());
            pack_String(TAG, data, ypAddress.userName);
            pack_String(TAG, data, ypAddress.domainName);
        }
    }

    /**
     * Writes the formatted date text before the raw long, so a reader must first skip a
     * length-prefixed string and then read eight bytes. The text depends on the device time zone;
     * the long does not.
     */
    public static void pack_YFTime(String TAG, ByteArrayOutputStream data, long time) {
        Date date = new Date(time);
        Format formatter = new SimpleDateFormat("yyyy MM dd HH:mm:ss");
        pack_String(TAG, data, formatter.format(date).toString());
        pack_long(TAG, data, time);
    }

    /**
     * Each string is a two-byte little-endian length followed by that many bytes. "ab" becomes 02
     * 00 61 62, and "" becomes just 00 00.
     */
    public static void pack_String(String TAG, ByteArrayOutputStream data, String str) {
        if (str == null) {
            // A null string writes only the zero length, so in the byte stream it reads the same
            // as an empty string.
            pack_short(TAG, data, (short) (0));
        }
        else {
            // getBytes uses the platform's default charset, and the prefix counts bytes, not
            // characters. In UTF-8, a one-character string such as "é" has a prefix of 2.
            byte[] tmp = str.getBytes();
            int stringSize = tmp.length;
            // The byte count is narrowed to a 16-bit short, so only its low 16 bits reach the
            // prefix. The bytes themselves are written in full below.
            pack_short(TAG, data, (short) (stringSize));

            try {
                data.write(tmp);
            }
            catch (IOException ie) {
                YFLog.e(TAG, "Exception!!: " + ie.getMessage());
                ie.printStackTrace();
            }
        }
    }

    /**
     * A null bundle becomes the true flag plus "NULL" and nothing else. A present bundle writes
     * the false flag, the entry count as an int, and then one record per key.
     */
    public static void pack_Bundle(String TAG, ByteArrayOutputStream data, Bundle message) {
        if (message == null) {
            pack_boolean(TAG, data, true);
            pack_String(TAG, data, "NULL");
            return;
        }
        else {
            // The count is taken from size() before iterating, so a reader knows how many key
            // records follow.
            int bundleSize = message.size();
            pack_boolean(TAG, data, false);
            pack_int(TAG, data, bundleSize);

            Set<String> keySet = message.keySet();
            if (keySet != null) {
                Iterator<String> iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = message.get(key);
                    // Each entry is a false flag byte, the key string, and the value's toString
                    // text; there is no type tag, so every value comes back as text.
                    pack_boolean(TAG, data, false);
                    pack_String(TAG, data, key);
                    // A null value is written as a zero-length string, which is the same bytes
                    // pack_String writes for null.
                    if (value == null) {
                        pack_String(TAG, data, null);
                    }
                    else {
                        pack_String(TAG, data, value.toString());
                    }

                }
            }
        }

    }

    /**
     * Writes one record per entry with no leading count, and a null map writes nothing. A reader
     * therefore cannot tell where the entries end without knowing what the caller writes next.
     */
    public static void pack_HashMap(String TAG, ByteArrayOutputStream data, HashMap<String, String> map) {

        if (map != null) {
            Iterator it = map.entrySet().iterator();
            while (it != null && it.hasNext()) {
                @SuppressWarnings("rawtypes") Map.Entry pair = (Map.Entry) it.next();
                // Need to handle null entry inside map
                if (pair == null) {
                    pack_boolean(TAG, data, true);
                }
                else {
                    pack_boolean(TAG, data, false);
                    String str = (String) pair.getKey();
                    pack_String(TAG, data, str);

                    // The value passes through headerValueForLog, so the app-secret header is
                    // packed as the four bytes of "****" instead of its real value.
                    str = headerValueForLog((String) pair.getKey(), (String) pair.getValue());
                    pack_String(TAG, data, str);
                }
            }
        }
    }

    /**
     * A present status is packed as: flag 00, the participation code as an int, the time (text
     * then long) from pack_YFTime, and then the address record.
     */
    public static void pack_YPPttCallGroupMemberStatus(String TAG, ByteArrayOutputStream data, YPPttCallGroupMemberStatus memberStatus) {

        if (memberStatus == null) {
            pack_boolean(TAG, data, true);
            pack_String(TAG, data, "NULL");
        }
        else {
            pack_boolean(TAG, data, false);
            pack_int(TAG, data, memberStatus.getParticipationStatus());
            pack_YFTime(TAG, data, memberStatus.getParticipationTime());
            pack_YPAddress(TAG, data, memberStatus.getUserAddress());
        }

    }

    /**
     * A present target writes flag 00 and the type's numeric code. A conversation target then adds
     * an eight-byte id, and an address target adds a count and the address records; any other type
     * adds nothing.
     */
    public static void pack_YPTarget(String TAG, ByteArrayOutputStream data, YPTarget target) {
        if (target == null) {
            pack_boolean(TAG, data, true);
            pack_String(TAG, data, "NULL");
        }
        else {
            pack_boolean(TAG, data, false);
            YPTargetType eTargetType = target.getTargetType();
            // Uses the code from getTargetType rather than the ordinal, so the bytes follow that
            // code even if the enum is reordered.
            pack_int(TAG, data, eTargetType.getTargetType());
            if (eTargetType == YPTargetType.CONVERSATIONID) {
                pack_long(TAG, data, target.getConversationId());
            }
            else if (eTargetType == YPTargetType.ADDRESSES) {
                List<YPAddress> addressList = target.getAddresses();
                // A missing address list is written as a count of 0, so a reader sees it the same
                // way as an empty list.
                if (addressList == null) {
                    pack_int(TAG, data, 0);
                }
                else {
                    // The count comes first so a reader knows how many address records to parse;
                    // each record starts with its own null flag.
                    pack_int(TAG, data, addressList.size());
                    pack_List_YPAddress(TAG, data, addressList);
                }
            }
        }

    }

    /**
     * Packs each address back to back with no count. A null list writes nothing, and null elements
     * get the seven-byte null marker from pack_YPAddress.
     */
    public static void pack_List_YPAddress(String TAG, ByteArrayOutputStream data, List<YPAddress> addressList) {
        if (addressList != null) {
            Iterator<YPAddress> addrIter = addressList.iterator();
            YPAddress address;
            while (addrIter.hasNext()) {
                address = addrIter.next();
                pack_YPAddress(TAG, data, address);
            }
        }
    }

    /**
     * A present member is packed as: flag 00, its participant flag as a second byte, and then its
     * address record.
     */
    public static void pack_YPPttCallGroupMember(String TAG, ByteArrayOutputStream data, YPPttCallGroupMember memberList) {
        if (memberList == null) {
            pack_boolean(TAG, data, true);
            pack_String(TAG, data, "NULL");
        }
        else {
            pack_boolean(TAG, data, false);
            pack_boolean(TAG, data, memberList.isParticipant());
            pack_YPAddress(TAG, data, memberList.getAddress());
        }
    }

    /**
     * Packs the statuses back to back with no count. A null list writes nothing to the stream and
     * only logs an error.
     */
    public static void pack_List_YPPttCallGroupMemberStatus(String TAG, ByteArrayOutputStream data,
                                                            List<YPPttCallGroupMemberStatus> memberStatusList) {
        if (memberStatusList == null) {
            YFLog.e(TAG, "memberStatusList list is null");
        }
        else {
            for (YPPttCallGroupMemberStatus memberStatus : memberStatusList) {
                pack_YPPttCallGroupMemberStatus(TAG, data, memberStatus);
            }
        }
    }

    /**
     * Inside this list, a null element is written as the single true byte, without the "NULL"
     * string that pack_YPPttCallGroupMember writes for a null member; a present element matches
     * that method's layout.
     */
    public static void pack_List_YPPttCallGroupMember(String TAG, ByteArrayOutputStream data, List<YPPttCallGroupMember> memberList) {
        if (memberList == null) {
            YFLog.e(TAG, "memberList list is null");
        }
        else {
            for (YPPttCallGroupMember member : memberList) {
                if (member == null) {
                    pack_boolean(TAG, data, true);
                }
                else {
                    pack_boolean(TAG, data, false);
                    pack_boolean(TAG, data, member.isParticipant());
                    pack_YPAddress(TAG, data, member.getAddress());
                }
            }
        }
    }

    /**
     * Writes each string back to back as a length-prefixed string, with no count; null elements
     * become zero lengths and a null list writes nothing.
     */
    public static void pack_List_String(String TAG, ByteArrayOutputStream data, List<String> callees) {
        if (callees != null) {
            Iterator<String> addrIter = callees.iterator();
            String address;
            while (addrIter.hasNext()) {
                address = addrIter.next();
                pack_String(TAG, data, address);
            }
        }
    }

    /**
     * ByteArrayOutputStream.write(int) keeps only the low eight bits and declares no checked
     * exception, so no try block is needed here.
     */
    private static void pack_byte(ByteArrayOutputStream data, byte value) {
        data.write(value);
    }

    /**
     * Two bytes, lowest first; it is used only for the string length prefix, so a prefix of 5 is
     * written as 05 00.
     */
    private static void pack_short(String TAG, ByteArrayOutputStream data, short value) {
        try {
            byte[] tmp = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array();
            data.write(tmp);
        }
        catch (IOException ie) {
            YFLog.e(TAG, "Exception!!: " + ie.getMessage());
            ie.printStackTrace();
        }

    }

    /**
     * Logs "tagName[i] : value" for each element starting at zero. A null list logs a single
     * "tagName : Null" line, and a null element shows as "null".
     */
    public static void print_List_String(String TAG, String tagName, List<String> list) {
        if (list != null) {// List not null
            int i = 0;
            for (String value : list) {
                YFLog.i(TAG, tagName + "[" + i + "] : " + value);
                i++;
            }
        }
        else {
            YFDiagUtil.print_String(TAG, tagName, "Null");
        }
    }

    /**
     * Same format as print_List_String; a null Integer element prints as "null" because it is
     * concatenated, not unboxed.
     */
    public static void print_List_Integer(String TAG, String tagName, List<Integer> list) {
        if (list != null) {// List not null
            int i = 0;
            for (Integer value : list) {
                YFLog.i(TAG, tagName + "[" + i + "] : " + value);
                i++;
            }
        }
        else {
            YFDiagUtil.print_String(TAG, tagName, "Null");
        }
    }

    /**
     * Prints the label and then the code, so 1004 logs "No Network (1004)", and an unmapped code
     * such as 1002 logs "1002 (1002)".
     */
    public static void print_YPError_ENUM(String TAG, String variableName, int eError) {
        YFDiagUtil.print_String(TAG, variableName, errorToString(eError) + " (" + eError + ")");
    }

    public static void print_YPPttCallType_ENUM(String TAG, String variableName, int eCallType) {
        YFDiagUtil.print_String(TAG, variableName, YPPttCallType_toString(eCallType) + " (" + eCallType + ")");
    }

    public static void print_YPPttFloorStatus_ENUM(String TAG, String variableName, int eFloorStatus) {
        YFDiagUtil.print_String(TAG, variableName, YPPttFloorStatus_toString(eFloorStatus) + " (" + eFloorStatus + ")");
    }

    public static void print_YPLoginStates_ENUM(String TAG, String variableName, int eLoginStatus) {
        YFDiagUtil.print_String(TAG, variableName, YPLoginStates_toString(eLoginStatus) + " (" + eLoginStatus + ")");
    }

    public static void print_YPPttFloorRevokedReason_ENUM(String TAG, String variableName, int eFloorRevokedReason) {
        YFDiagUtil.print_String(TAG, variableName, YPPttFloorRevokedReason_toString(eFloorRevokedReason) + " (" + eFloorRevokedReason + ")");
    }

    /**
     * Prints through YPServiceError_toString, so service codes get that method's labels, and every
     * other code falls back to errorToString.
     */
    public static void print_YPServiceError_ENUM(String TAG, String variableName, int errorType) {
        YFDiagUtil.print_String(TAG, variableName, YPServiceError_toString(errorType) + " (" + errorType + ")");
    }

    public static void print_YPPttFloorDeniedReason_ENUM(String TAG, String variableName, int eFloorDeniedReason) {
        YFDiagUtil.print_String(TAG, variableName, YPPttFloorDeniedReason_toString(eFloorDeniedReason) + " (" + eFloorDeniedReason + ")");
    }

    public static void print_YPCallConversionStatus_ENUM(String TAG, String variableName, int eStatus) {
        YFDiagUtil.print_String(TAG, variableName, YPCallConversionStatus_toString(eStatus) + " (" + eStatus + ")");
    }

    /**
     * Maps the value against Android AudioManager stream constants; any stream not listed prints
     * "Unknown" followed by its number.
     */
    public static void print_YPAudioStream_ENUM(String TAG, String variableName, int eStatus) {
        YFDiagUtil.print_String(TAG, variableName, YPCurrentAudioStream_toString(eStatus) + " (" + eStatus + ")");
    }

    /**
     * The service-specific codes are checked first. Anything else goes to errorToString, so 2012
     * gives "HTTP Temporary Failure", which only this method knows, while 1004 falls through and
     * gives "No Network".
     */
    public static String YPServiceError_toString(int eError) {
        String str = "";

        if (eError == 2001) {
            str = "App Not Autorized";
        }
        else if (eError == 2002) {
            str = "Account Creation Failed";
        }
        else if (eError == 2004) {
            str = "Account Already Setup";
        }
        else if (eError == 2005) {
            str = "Invalid Pin";
        }
        else if (eError == 2019) {
            str = "PIN Parsing Error";
        }
        else if (eError == 2006) {
            str = "Expired Pin";
        }
        else if (eError == 2007) {
            str = "Mandatory Config Missing";
        }
        else if (eError == 2008) {
            str = "Allowed Network Interfaces Not Available";
        }
        else if (eError == 2009) {
            str = "Account Not Found";
        }
        else if (eError == 2010) {
            str = "Hot Sim Swap Detected";
        }
        else if (eError == 2011) {
            str = "Caller Initiated";
        }
        else if (eError == 2012) {
            str = "HTTP Temporary Failure";
        }
        else if (eError == 2013) {
            str = "HTTP Permanent Failure";
        }
        else if (eError == 2014) {
            str = "User Unknown";
        }
        else if (eError == 2015) {
            str = "Service Revoked";
        }
        else if (eError == 1021) {
            str = "Service Not Initialized";
        }
        else if (eError == 1020) {
            str = "Not Allowed";
        }
        else {
            // Fall back to the general error codes
            str = errorToString(eError);
        }

        return str;
    }

    /**
     * Compares the value against the int constants of YPPttFloorStatus in order, so if two
     * constants shared a value the earlier branch would win; anything unmatched gives "Floor
     * Status Not Available".
     */
    public static String YPPttFloorStatus_toString(int status) {
        String str = "";

        if (status == YPPttFloorStatus.FLOOR_OPEN) {
            str = "Floor Open";
        }
        else if (status == YPPttFloorStatus.FLOOR_IN_USE) {
            str = "Floor In Use";
        }
        else if (status == YPPttFloorStatus.FLOOR_GRANTED) {
            str = "Floor Granted";
        }
        else if (status == YPPttFloorStatus.FLOOR_DENIED) {
            str = "Floor Denied";
        }
        else if (status == YPPttFloorStatus.FLOOR_REVOKED) {
            str = "Floor Revoked";
        }
        else if (status == YPPttFloorStatus.FLOOR_FULL_DUPLEX_MODE) {
            str = "Floor Full Duplex Mode";
        }
        else {
            str = "Floor Status Not Available";
        }

        return str;
    }

    /**
     * The int must be the enum's ordinal, so adding or reordering YPLoginStates constants changes
     * which number maps to which label.
     */
    public static String YPLoginStates_toString(int status) {
        String str = "";
        if (status == YPLoginStates.LOGGED_IN.ordinal()) {
            str = "LOGGED IN";
        }
        else if (status == YPLoginStates.LOGGED_OUT.ordinal()) {
            str = "LOGGED OUT";
        }
        else {
            str = "Login Status Not Available";
        }

        return str;
    }

    /**
     * Converts the enum to its ordinal and reuses the int overload; null skips that and returns
     * the same fallback text.
     */
    public static String YPLoginStates_toString(YPLoginStates status) {
        if (status != null) {
            return YPLoginStates_toString(status.ordinal());
        }

        return "Login Status Not Available";
    }

    /**
     * Matches the YPPttCallType int constants one after another; any other value, including a
     * negative one, gives "Call Type Not Available".
     */
    public static String YPPttCallType_toString(int calltype) {
        String str = "";

        if (calltype == YPPttCallType.CALL_TYPE_UNDEFINED) {
            str = "Undefined";
        }
        else if (calltype == YPPttCallType.CALL_TYPE_ADHOC) {
            str = "Adhoc";
        }
        else if (calltype == YPPttCallType.CALL_TYPE_DIRECT) {
            str = "Direct";
        }
        else if (calltype == YPPttCallType.CALL_TYPE_PREDEFINED) {
            str = "Predefined";
        }
        else if (calltype == YPPttCallType.CALL_TYPE_PRIVATE_CHATROOM) {
            str = "Chatroom";
        }
        else {
            str = "Call Type Not Available";
        }

        return str;
    }

    /**
     * The codes fall into ranges whose bases are labelled here: 1000 for general, 2000 for service
     * and 8000 for PTT. Codes missing from the switch, such as 1002 or 1011, return their own
     * decimal text.
     */
    public static String errorToString(int YPError) {
        String str = "";
        switch (YPError) {
            case 0:
                str = "Success";
                break;
            case 1000:
                str = "General Base";
                break;
            case 1001:
                str = "Failure";
                break;
            case 1003:
                str = "Account Not Setup";
                break;
            case 1004:
                str = "No Network";
                break;
            case 1005:
                str = "Invalid Param";
                break;
            case 1006:
                str = "Invalid Item ID";
                break;
            case 1007:
                str = "Invalid ConvID";
                break;
            case 1008:
                str = "Invalid Target";
                break;
            case 1010:
                str = "Invalid Options";
                break;
            case 1012:
                str = "Service Offline";
                break;
            case 1013:
                str = "Feature Not Supported";
                break;
            case 1015:
                str = "Service Busy";
                break;
            case 1016:
                str = "Too Many Targets";
                break;
            case 1018:
                str = "N/w Delay Timeout";
                break;
            case 1019:
                str = "No Res available";
                break;
            case 1020:
                str = "Not Allowed";
                break;
            case 1021:
                str = "Service Not Initialized";
                break;
            case 1022:
                str = "Target Not Registered";
                break;
            case 1023:
                str = "Target Not Reachable";
                break;
            case 1024:
                str = "No Response";
                break;
            case 1025:
                str = "Invalid Call ID";
                break;
            case 1026:
                str = "Already In Call";
                break;
            case 1027:
                str = "Incompatible Vocoder";
                break;
            case 1028:
                str = "No Call Type Capability";
                break;
            case 1029:
                str = "Reject All Incoming Calls";
                break;
            case 1030:
                str = "Call Ended By Peer";
                break;
            case 1031:
                str = "Call Dropped";
                break;
            case 1032:
                str = "Call No Response";
                break;
            case 1033:
                str = "Call Declined By Target";
                break;
            case 1034:
                str = "Target Busy";
                break;
            case 1035:
                str = "Not A Member";
                break;
            case 1036:
                str = "Already A Member";
                break;
            case 1037:
                str = "Invalid Operation";
                break;
            case 1038:
                str = "Invalid Value";
                break;
            case 1039:
                str = "Invalid App ID";
                break;
            case 1040:
                str = "Unsupported Firmware";
                break;
            case 1041:
                str = "Invalid State";
                break;
            case 1042:
                str = "Account setup in progress";
                break;
            case 1043:
                str = "Account not activated yet";
                break;
            case 1044:
                str = "Location not available";
                break;
            case 1045:
                str = "File not found";
                break;
            case 1046:
                str = "APN ininialization failure";
                break;
            case 1047:
                str = "Service not ready";
                break;
            case 1048:
                str = "IMSI not available";
                break;
            case 1049:
                str = "No memory";
                break;

            // 2000 is the labelled base of the service range. The service codes below it in this
            // switch also appear in YPServiceError_toString.
            case 2000:
                str = "Service Error Base";
                break;

            case 1103:
                str = "DB Failed";
                break;
            case 8000:
                str = "PTT Error Base";
                break;
            case 8001:
                str = "Unsupported Device";
                break;
            case 8002:
                str = "Update Firmware";
                break;
            case 8003:
                str = "Insufficient Permission";
                break;
            case 8004:
                str = "No TPM";
                break;
            case 8005:
                str = "No System Properties";
                break;
            case 8006:
                str = "Service Disabled";
                break;
            case 8007:
                str = "Cannot Add To Call";
                break;
            case 8009:
                str = "Call Restricted";
                break;
            case 8010:
                str = "Max Allowed Exceptions Reached";
                break;
            case 8011:
                str = "Call Restructions Conflict";
                break;
            case 8012:
                str = "Blocked User";
                break;
            case 8013:
                str = "Alert No Text";
                break;
            case 8014:
                str = "Call Not Running";
                break;
            case 8015:
                str = "Foreign Target";
                break;
            // These service cases let errorToString label the codes by itself, with some different
            // wording: 2002 gives "Acc Creation Failed" here but "Account Creation Failed" in
            // YPServiceError_toString.
            case 2004:
                str = "Account Already Setup";
                break;
            case 2002:
                str = "Acc Creation Failed";
                break;
            case 2005:
                str = "Invalid PIN";
                break;
            case 2006:
                str = "Expired PIN";
                break;
            case 2019:
                str = "PIN Parsing Error";
                break;
            case 2001:
                str = "App Not Authorized";
                break;
            case 2007:
                str = "Mandatory config item missing";
                break;
            case 2008:
                str = "allowed network interface is not available";
                break;
            case 2009:
                str = "Account not found";
                break;
            case 2010:
                str = "Hot sim swap detected";
                break;
            case 2011:
                str = "Caller initiated";
                break;
            // The default case makes the method total: any int gives a non-empty string, so 9999
            // gives "9999" and -5 gives "-5".
            default:
                str = "" + YPError;
                break;
        }

        return str;
    }

    /**
     * Three known reasons; any other value, including one added to YPPttFloorRevokedReason later,
     * gives "Reason Not Available".
     */
    public static String YPPttFloorRevokedReason_toString(int reason) {
        String str = "";
        if (reason == YPPttFloorRevokedReason.FLOOR_REVOKED_REASON_NONE) {
            str = "None";
        }
        else if (reason == YPPttFloorRevokedReason.FLOOR_REVOKED_REASON_TIMEOUT) {
            str = "Timeout";
        }
        else if (reason == YPPttFloorRevokedReason.FLOOR_REVOKED_REASON_INTERRUPT) {
            str = "Interrupt";
        }
        else {
            str = "Reason Not Available";
        }

        return str;
    }

    /**
     * Four known statuses from YPCallConversionStatus; anything else gives "Status Not Available",
     * which is separate from the "Status Unknown" constant.
     */
    public static String YPCallConversionStatus_toString(int eStatus) {
        String str = "";

        if (eStatus == YPCallConversionStatus.INSTANT_CALL_CONVERSION_ACCEPTED) {
            str = "Accepted";
        }
        else if (eStatus == YPCallConversionStatus.INSTANT_CALL_CONVERSION_REJECTED) {
            str = "Rejected";
        }
        else if (eStatus == YPCallConversionStatus.INSTANT_CALL_CONVERSION_TIMEOUT) {
            str = "Timeout";
        }
        else if (eStatus == YPCallConversionStatus.INSTANT_CALL_CONVERSION_STATUS_UNKNOWN) {
            str = "Status Unknown";
        }
        else {
            str = "Status Not Available";
        }

        return str;
    }

    /**
     * Four known deny reasons; any other value gives "Floor Deny Reason Not Available".
     */
    public static String YPPttFloorDeniedReason_toString(int reason) {
        String str = "";
        if (reason == YPPttFloorDeniedReason.FLOOR_DENY_REASON_NONE) {
            str = "None";
        }
        else if (reason == YPPttFloorDeniedReason.FLOOR_DENY_REASON_IN_USE) {
            str = "In Use";
        }
        else if (reason == YPPttFloorDeniedReason.FLOOR_DENY_REASON_LONELY_USER) {
            str = "Lonely User";
        }
        else if (reason == YPPttFloorDeniedReason.FLOOR_DENY_REASON_NETWORK_ERROR) {
            str = "Network Error";
        }
        else {
            str = "Floor Deny Reason Not Available";
        }

        return str;
    }

    /**
     * Covers the same YPPttCallUserStatus constants as the private getParticipationStr. This
     * public version is the one other classes can call, and it falls back to "Not Available".
     */
    public static String YPPttCallUserStatus_toString(int reason) {
        String str = "";
        if (reason == YPPttCallUserStatus.PARTICIPATING) {
            str = "Participating";
        }
        else if (reason == YPPttCallUserStatus.LEAVING) {
            str = "Leaving";
        }
        else if (reason == YPPttCallUserStatus.AVAILABLE) {
            str = "Available";
        }
        else if (reason == YPPttCallUserStatus.BUSY) {
            str = "Busy";
        }
        else if (reason == YPPttCallUserStatus.VOCODER_INCOMPATIBLE) {
            str = "Vocoder Incompatible";
        }
        else if (reason == YPPttCallUserStatus.NO_PRIVILEGE) {
            str = "No Privilege";
        }
        else if (reason == YPPttCallUserStatus.NO_CALLTYPE_CAPABILITY) {
            str = "No Calltype Capability";
        }
        else if (reason == YPPttCallUserStatus.NOT_REGISTERED) {
            str = "Not Registered";
        }
        else if (reason == YPPttCallUserStatus.NOT_PARTICIPATING) {
            str = "Not Participating";
        }
        else if (reason == YPPttCallUserStatus.EXCLUDED_MEMBERSHIP) {
            str = "Excluded Membership";
        }
        else if (reason == YPPttCallUserStatus.STATUS_UNKNOWN) {
            str = "Status Unknown";
        }
        else {
            str = "Not Available";
        }

        return str;
    }

    /**
     * Matches by ordinal, so the int must come from ordinal() on YPCallRestrictionMode and not
     * from some other numbering.
     */
    public static String YPCallRestrictionMode_toString(int value) {
        String retVal;
        if (value == YPCallRestrictionMode.ALLOW.ordinal()) {
            retVal = "Allow";
        }
        else if (value == YPCallRestrictionMode.DENY.ordinal()) {
            retVal = "Deny";
        }
        else {
            retVal = "CallRestrictionMode Not Available";
        }

        return retVal;
    }

    /**
     * Unlike the other enum printers, this one logs only the label, without the number in
     * parentheses, so an unknown value shows just "Unknown".
     */
    public static void print_YPAccountStates_ENUM(String TAG, String variableName, int status) {
        YFDiagUtil.print_String(TAG, variableName, YPAccountStates_toString(status));
    }

    /**
     * Three states matched by ordinal; every other int, including negative ones, gives "Unknown".
     */
    public static String YPAccountStates_toString(int value) {
        String retVal;

        if (value == YPAccountStates.ACCOUNT_SETUP_NOT_COMPLETE.ordinal()) {
            retVal = "Account Setup Not Complete";
        }
        else if (value == YPAccountStates.ACCOUNT_SETUP_COMPLETE.ordinal()) {
            retVal = "Account Setup Complete";
        }
        else if (value == YPAccountStates.ACCOUNT_RESET_DUE_TO_SIM_SWAP.ordinal()) {
            retVal = "Account Reset Due To SIM Swap";
        }
        else {
            retVal = "Unknown";
        }

        return retVal;
    }

    /**
     * A null wrapper logs the text "NULL"; otherwise the wrapped int is logged through print_int.
     */
    public static void print_YPParcelableInt(String TAG, String variableName, YPParcelableInt value) {
        if (value == null) {
            YFDiagUtil.print_String(TAG, variableName, "NULL");
        }
        else {
            YFDiagUtil.print_int(TAG, variableName, value.value);
        }
    }

    /**
     * A null wrapper logs "NULL". A wrapper whose inner value is null logs "null" through
     * concatenation, so the log can tell the two apart.
     */
    public static void print_YPParcelableString(String TAG, String variableName, YPParcelableString value) {
        if (value == null) {
            YFDiagUtil.print_String(TAG, variableName, "NULL");
        }
        else {
            YFDiagUtil.print_String(TAG, variableName, value.value);
        }
    }

    /**
     * No flag byte comes first: a null wrapper writes the six bytes 04 00 plus "NULL", and a null
     * inner value writes only 00 00.
     */
    public static void pack_YPParcelableString(String TAG, ByteArrayOutputStream data, YPParcelableString value) {
        if (value == null) {
            pack_String(TAG, data, "NULL");
        }
        else {
            pack_String(TAG, data, value.value);
        }
    }

    /**
     * Matched by ProvEvent ordinal; an unknown or negative value gives "Unknown Provisioning
     * Value".
     */
    public static String ProvEvent_toString(int value) {
        String return_String;
        if (value == ProvEvent.PROV_UPDATE_STATRED.ordinal()) {
            return_String = "Provisioning Started";
        }
        else if (value == ProvEvent.PROV_UPDATE_COMPLETED.ordinal()) {
            return_String = "Provisioning Completed";
        }
        else if (value == ProvEvent.PROV_FAILURE.ordinal()) {
            return_String = "Provisioning Failed";
        }
        else {
            return_String = "Unknown Provisioning Value";
        }

        return return_String;
    }

    /**
     * The code follows the label with no space, for example "Provisioning Failed(2)" when that
     * constant's ordinal is 2.
     */
    public static void print_ProvEvent_ENUM(String TAG, String variableName, int status) {
        String provStr = ProvEvent_toString(status);
        YFDiagUtil.print_String(TAG, variableName, provStr + "(" + status + ")");

    }

    /**
     * A null TTL logs the fixed line "TTL : Null" and drops variableName; otherwise the object's
     * toString text is logged.
     */
    public static void print_YPTTLInfo(String TAG, String variableName, YPTTLInfo ttl) {
        if (ttl == null) {
            YFLog.i(TAG, "TTL : Null");
        }
        else {
            YFDiagUtil.print_String(TAG, variableName, ttl.toString());
        }

    }

    /**
     * Joins the values with a comma after each one, so the list [5, 7] logs "5,7," and an empty
     * list logs an empty value.
     */
    public static void print_List_YPParcelableLong(String TAG, String variableName, List<YPParcelableLong> itemIDs) {
        if (itemIDs == null) {
            YFLog.i(TAG, "itemIDs : NULL ");
        }
        else {
            StringBuilder itemIDsStr = new StringBuilder();

            for (YPParcelableLong value : itemIDs) {
                itemIDsStr.append(value.value).append(",");
            }// End of for

            YFDiagUtil.print_String(TAG, variableName, itemIDsStr.toString());
        }

    }

    /**
     * Packs only the TTL's toString text as one length-prefixed string, with no flag byte before
     * it.
     */
    public static void pack_YPTTLInfo(String TAG, ByteArrayOutputStream data, YPTTLInfo ttl) {
        if (ttl == null) {
            pack_String(TAG, data, "NULL");
        }
        else {
            pack_String(TAG, data, ttl.toString());
        }

    }

    /**
     * Each element is either a single 01 byte for null or 00 followed by eight value bytes, so it
     * takes 1 or 9 bytes; there is no count, and a null list writes nothing.
     */
    public static void pack_List_YPParcelableLong(String TAG, ByteArrayOutputStream data, List<YPParcelableLong> itemIDs) {
        if (itemIDs != null) {
            for (YPParcelableLong value : itemIDs) {
                if (value == null) {
                    pack_boolean(TAG, data, true);
                }
                else {
                    pack_boolean(TAG, data, false);
                    pack_long(TAG, data, value.value);
                }
            }
        }

    }

    /**
     * Logs "NULL" for a missing location; otherwise it logs the location's toString text.
     */
    public static void print_YPLocation(String TAG, String variableName, YPLocation location) {
        if (location == null) {
            YFDiagUtil.print_String(TAG, variableName, "NULL");
        }
        else {
            YFDiagUtil.print_String(TAG, variableName, location.toString());
        }
    }

    /**
     * One length-prefixed string with no flag byte, holding either "NULL" or the location's
     * toString text.
     */
    public static void pack_YPLocation(String TAG, ByteArrayOutputStream data, YPLocation location) {
        if (location == null) {
            pack_String(TAG, data, "NULL");
        }
        else {
            pack_String(TAG, data, location.toString());
        }
    }

    /**
     * Records only whether a listener was given, never anything about the listener itself; the
     * null case logs a fixed line without variableName.
     */
    public static void print_IYPDownloadProgressListener(String TAG, String variableName, IYPDownloadProgressListener listener) {
        if (listener == null) {
            YFLog.i(TAG, "Downloadlistener is Null");
        }
        else {
            YFDiagUtil.print_String(TAG, variableName, "Downloadlistener is Valid");
        }

    }

    /**
     * Packs one of two fixed strings, so a reader learns only whether a download listener was
     * present.
     */
    public static void pack_IYPDownloadProgressListener(String TAG, ByteArrayOutputStream data, IYPDownloadProgressListener listener) {
        if (listener == null) {
            pack_String(TAG, data, "Downloadlistener is NULL");
        }
        else {
            pack_String(TAG, data, "Downloadlistener is Valid");
        }

    }

    /**
     * Uses upper-case labels "ALLOW" and "DENY" with the number in parentheses, unlike the
     * title-case labels of YPCallRestrictionMode_toString.
     */
    public static void print_YPCallRestrictionMode_ENUM(String TAG, String variableName, int status) {
        if (status == YPCallRestrictionMode.ALLOW.ordinal()) {
            YFDiagUtil.print_String(TAG, variableName, "ALLOW" + " (" + status + ")");
        }
        else if (status == YPCallRestrictionMode.DENY.ordinal()) {
            YFDiagUtil.print_String(TAG, variableName, "DENY" + " (" + status + ")");
        }
        else {
            YFDiagUtil.print_String(TAG, variableName, "UNKNOWN" + " (" + status + ")");
        }

    }

    /**
     * A null wrapper logs a fixed line without variableName; otherwise the wrapped flag goes
     * through print_boolean.
     */
    public static void print_YPParcelableBoolean(String TAG, String variableName, YPParcelableBoolean value) {
        if (value == null) {
            YFLog.i(TAG, "ParcelableBoolean is Null");
        }
        else {
            YFDiagUtil.print_boolean(TAG, variableName, value.value);
        }
    }

    /**
     * A present value takes two bytes, the 00 flag and then 01 or 00. A null value takes the
     * seven-byte marker.
     */
    public static void pack_YPParcelableBoolean(String TAG, ByteArrayOutputStream data, YPParcelableBoolean value) {
        if (value == null) {
            pack_boolean(TAG, data, true);
            pack_String(TAG, data, "NULL");
        }
        else {
            pack_boolean(TAG, data, false);
            pack_boolean(TAG, data, value.value);
        }
    }

    /**
     * A null wrapper logs a fixed line; otherwise the long goes through print_long.
     */
    public static void print_YPParcelableLong(String TAG, String variableName, YPParcelableLong value) {
        if (value == null) {
            YFLog.i(TAG, "ParcelableLong is Null");
        }
        else {
            YFDiagUtil.print_long(TAG, variableName, value.value);
        }
    }

    /**
     * A present value takes nine bytes, the 00 flag plus eight little-endian bytes; a null value
     * takes the seven-byte marker.
     */
    public static void pack_YPParcelableLong(String TAG, ByteArrayOutputStream data, YPParcelableLong value) {
        if (value == null) {
            pack_boolean(TAG, data, true);
            pack_String(TAG, data, "NULL");
        }
        else {
            pack_boolean(TAG, data, false);
            pack_long(TAG, data, value.value);
        }

    }

    /**
     * Labels the direction through YPDirection_toString and appends the raw number.
     */
    public static void print_YPDirection_ENUM(String TAG, String variableName, int direction) {
        YFDiagUtil.print_String(TAG, variableName, YPDirection_toString(direction) + " (" + direction + ")");

    }

    /**
     * Compares against the numbers getDirection reports for the two YPDirection constants, not
     * their ordinals; any other number gives "Unknown".
     */
    private static String YPDirection_toString(int direction) {
        String return_string;

        if (direction == YPHistoryData.YPDirection.YP_DIRECTION_INCOMING.getDirection()) {
            return_string = "Incoming";
        }
        else if (direction == YPHistoryData.YPDirection.YP_DIRECTION_OUTGOING.getDirection()) {
            return_string = "Outgoing";
        }
        else {
            return_string = "Unknown";
        }

        return return_string;
    }

    /**
     * Labels the native call type and appends the raw number, so 3 logs "Missed (3)".
     */
    public static void print_YFNativeCallType_ENUM(String TAG, String variableName, int nativeCallType) {
        YFDiagUtil.print_String(TAG, variableName, YFNativeCallType_toString(nativeCallType) + " (" + nativeCallType + ")");

    }

    /**
     * Uses the fixed numbers 1, 2 and 3 for incoming, outgoing and missed; 0 and every other value
     * give "Unknown".
     */
    private static String YFNativeCallType_toString(int nativeCallType) {
        String return_string;

        if (nativeCallType == 1) {
            return_string = "Incoming";
        }
        else if (nativeCallType == 2) {
            return_string = "Outgoing";
        }
        else if (nativeCallType == 3) {
            return_string = "Missed";
        }
        else {
            return_string = "Unknown";
        }
        return return_string;
    }

    /**
     * A null mode logs "Null"; otherwise its ordinal goes to print_YPCallRestrictionMode_ENUM,
     * which prints the upper-case label and the number.
     */
    public static void print_YPCallRestrictionMode(String TAG, String variableName, YPCallRestrictionMode value) {
        if (value == null) {
            YFDiagUtil.print_String(TAG, variableName, "Null");
        }
        else {
            YFDiagUtil.print_YPCallRestrictionMode_ENUM(TAG, variableName, value.ordinal());
        }

    }

    /**
     * Packs the ordinal as a four-byte int after the 00 flag, so reordering the enum constants
     * changes the bytes for the same mode.
     */
    public static void pack_YPCallRestrictionMode(String TAG, ByteArrayOutputStream data, YPCallRestrictionMode value) {
        if (value == null) {
            pack_boolean(TAG, data, true);
            pack_String(TAG, data, "NULL");
        }
        else {
            pack_boolean(TAG, data, false);
            pack_int(TAG, data, value.ordinal());
        }
    }

    /**
     * The logged text is whatever toString gives for the YPType constant that fromValue picks for
     * the number; the number itself is not printed.
     */
    public static void print_YPType_ENUM(String TAG, String variableName, int status) {
        YPHistoryData.YPType ypType = YPHistoryData.YPType.fromValue(status);

        YFDiagUtil.print_String(TAG, variableName, ypType.toString());

    }

    /**
     * A null device logs "Null"; otherwise it logs the label from YPAudioRoutingDevice_toString.
     */
    public static void print_YPAudioRoutingDevice(String TAG, String variableName, YPAudioRoutingDevice value) {
        if (value == null) {
            YFDiagUtil.print_String(TAG, variableName, "Null");
        }
        else {
            YFDiagUtil.print_String(TAG, variableName, YPAudioRoutingDevice_toString(value));
        }
    }

    /**
     * One length-prefixed string with no flag byte, holding "NULL" or the device label; there is
     * no numeric code, so a reader gets text only.
     */
    public static void pack_YPAudioRoutingDevice(String TAG, ByteArrayOutputStream data, YPAudioRoutingDevice value) {
        if (value == null) {
            pack_String(TAG, data, "NULL");
        }
        else {
            pack_String(TAG, data, YPAudioRoutingDevice_toString(value));
        }
    }

    /**
     * Compares enum constants by identity, so any constant not listed, and any added later, gives
     * "Unknown".
     */
    private static String YPAudioRoutingDevice_toString(YPAudioRoutingDevice value) {
        String returnString;

        if (value == YPAudioRoutingDevice.WIRED_HEADSET) {
            returnString = "Wired Headset";
        }
        else if (value == YPAudioRoutingDevice.SPEAKER) {
            returnString = "Speaker";
        }
        else if (value == YPAudioRoutingDevice.EARPIECE) {
            returnString = "Earpiece";
        }
        else if (value == YPAudioRoutingDevice.BLUETOOTH) {
            returnString = "Bluetooth";
        }
        else {
            returnString = "Unknown";
        }

        return returnString;
    }

    /**
     * The empty initial value is always replaced, because the final else assigns "Unknown" to any
     * stream number not listed.
     */
    private static String YPCurrentAudioStream_toString(int value) {
        String Return_string ="";

        if(value ==AudioManager.STREAM_RING){
            Return_string ="Stream Ring";
        }
        else if(value==AudioManager.STREAM_NOTIFICATION){
            Return_string ="Stream Notification";
        }
        else if(value==AudioManager.STREAM_MUSIC){
            Return_string ="Stream Music";
        }
        else if(value==AudioManager.STREAM_VOICE_CALL){
            Return_string ="Stream Voice Call";
        }

        else {
            Return_string ="Unknown";
        }
        return Return_string;
    }


    /**
     * Used by print_List_YPPttCallGroupMemberStatus. It maps the same constants as
     * YPPttCallUserStatus_toString, in a different order, and falls back to "Unknown".
     */
    private static String getParticipationStr(int participationStatus) {
        String return_str;
        if (participationStatus == YPPttCallUserStatus.PARTICIPATING) {
            return_str = "Participating";
        }
        else if (participationStatus == YPPttCallUserStatus.AVAILABLE) {
            return_str = "Available";
        }
        else if (participationStatus == YPPttCallUserStatus.BUSY) {
            return_str = "Busy";
        }
        else if (participationStatus == YPPttCallUserStatus.EXCLUDED_MEMBERSHIP) {
            return_str = "Exceluded Membership";
        }
        else if (participationStatus == YPPttCallUserStatus.LEAVING) {
            return_str = "Leaving";
        }
        else if (participationStatus == YPPttCallUserStatus.NO_CALLTYPE_CAPABILITY) {
            return_str = "No Calltype Capability";
        }
        else if (participationStatus == YPPttCallUserStatus.NO_PRIVILEGE) {
            return_str = "No Privilidages";
        }
        else if (participationStatus == YPPttCallUserStatus.NOT_PARTICIPATING) {
            return_str = "Not Participating";
        }
        else if (participationStatus == YPPttCallUserStatus.NOT_REGISTERED) {
            return_str = "Not Registered";
        }
        else if (participationStatus == YPPttCallUserStatus.STATUS_UNKNOWN) {
            return_str = "Status Unknown";
        }
        else if (participationStatus == YPPttCallUserStatus.VOCODER_INCOMPATIBLE) {
            return_str = "Vocoder Incompatible";
        }
        else {
            return_str = "Unknown";
        }

        return return_str;
    }

    /**
     * Logs each device under an indexed name; null elements print "Null" through
     * print_YPAudioRoutingDevice, and a null list logs nothing.
     */
    public static void print_List_YPAudioRoutingDevice(String TAG, String tagName, List<YPAudioRoutingDevice> deviceArray) {
        if (deviceArray != null) {
            int i = 0;
            for (YPAudioRoutingDevice ypAudioRoutingDevice : deviceArray) {
                print_YPAudioRoutingDevice(TAG, tagName + "[" + i + "]", ypAudioRoutingDevice);
                i++;
            }
        }
    }

    /**
     * Packs each device as its label string, back to back with no count; a null list writes
     * nothing.
     */
    public static void pack_List_YPAudioRoutingDevice(String TAG, ByteArrayOutputStream data, List<YPAudioRoutingDevice> deviceArray) {
        if (deviceArray != null) {
            for (YPAudioRoutingDevice ypAudioRoutingDevice : deviceArray) {
                pack_YPAudioRoutingDevice(TAG, data, ypAudioRoutingDevice);
            }
        }

    }

    /**
     * Logs each tone action's toString under an indexed name; a null list logs nothing.
     */
    public static void print_List_YFToneAction(String TAG, String tagName, List<YFToneAction> array) {
        if (array != null) {
            int i = 0;
            for (YFToneAction value : array) {
                print_String(TAG, tagName + "[" + i + "]", value.toString());
                i++;
            }
        }
    }

    /**
     * Packs each action through pack_YFToneAction, with no count before them.
     */
    public static void pack_List_YFToneAction(String TAG, ByteArrayOutputStream data, List<YFToneAction> array) {
        if (array != null) {
            for (YFToneAction value : array) {
                pack_YFToneAction(TAG, data, value);
            }
        }
    }

    /**
     * One length-prefixed string, either "NULL" or the action's toString text, with no flag byte.
     */
    public static void pack_YFToneAction(String TAG, ByteArrayOutputStream data, YFToneAction value) {
        if (value == null) {
            pack_String(TAG, data, "NULL");
        }
        else {
            pack_String(TAG, data, value.toString());
        }
    }

    /**
     * Labels the provisioning error and appends the code with no space, so 10001 logs "System
     * Failure(10001)".
     */
    public static void print_YPProvError_ENUM(String TAG, String variableName, int reason) {
        YFDiagUtil.print_String(TAG, variableName, getYPProvErrorStr(reason) + "(" + reason + ")");
    }

    /**
     * Knows only 10001 and 10002; every other code, including the general error codes, gives
     * "Unknown".
     */
    private static String getYPProvErrorStr(int errCode) {
        String return_string;

        if (errCode == 10002) {
            return_string = "Mandatory Prov Missing";
        }
        else if (errCode == 10001) {
            return_string = "System Failure";
        }
        else {
            return_string = "Unknown";
        }
        return return_string;
    }

    /**
     * Walks the wrapped map from getMap() in its iteration order and logs "counter: key=value".
     * Keys and values are cast to String, so the map must hold only strings.
     */
    public static void print_YPParcelableLinkedHashMap(String TAG, String tagName, YPParcelableLinkedHashMap parameters) {
        int counter = 0;
        if (parameters != null) {
            Iterator it = parameters.getMap().entrySet().iterator();
            while (it != null && it.hasNext()) {
                @SuppressWarnings({"rawtypes"}) Map.Entry pairs = (Map.Entry) it.next();
                String key = (String) pairs.getKey();
                String value = (String) pairs.getValue();
                YFLog.i(TAG, counter++ + ": " + key + "=" + value);
            }
        }
        else {
            YFLog.i(TAG, "HashMap Null");
        }
    }

    /**
     * Same record layout as pack_HashMap: a false flag, the key string and the value string for
     * each entry, with no count. Values here are packed as they are, without going through
     * headerValueForLog.
     */
    public static void pack_YPParcelableLinkedHashMap(String TAG, ByteArrayOutputStream data, YPParcelableLinkedHashMap parameters) {
        if (parameters != null) {
            Iterator it = parameters.getMap().entrySet().iterator();
            while (it != null && it.hasNext()) {
                @SuppressWarnings({"rawtypes"}) Map.Entry pair = (Map.Entry) it.next();
                // Need to handle null entry inside map
                if (pair == null) {
                    pack_boolean(TAG, data, true);
                }
                else {
                    pack_boolean(TAG, data, false);
                    String str = (String) pair.getKey();
                    pack_String(TAG, data, str);

                    str = (String) pair.getValue();
                    pack_String(TAG, data, str);
                }
            }
        }

    }

    /**
     * Records only whether a discovery listener is present; the null case logs a fixed line
     * without variableName.
     */
    public static void print_IYPDiscoveryListener(String TAG, String variableName, IYPDiscoveryListener listener) {
        if (listener == null) {
            YFLog.i(TAG, "YPDiscoveryListener is Null");
        }
        else {
            YFDiagUtil.print_String(TAG, variableName, "YPDiscoveryListener is Valid");
        }
    }

    /**
     * Packs one of two fixed strings, which say whether a discovery listener is present.
     */
    public static void pack_IYPDiscoveryListener(String TAG, ByteArrayOutputStream data, IYPDiscoveryListener listener) {
        if (listener == null) {
            pack_String(TAG, data, "YPDiscoveryListener is NULL");
        }
        else {
            pack_String(TAG, data, "YPDiscoveryListener is Valid");
        }
    }

    /**
     * A null list logs "Friends: null" and returns; otherwise each friend is printed under
     * "tagName[i]", starting at zero.
     */
    public static void print_List_YPFriend(String TAG, String tagName, List<YPFriend> friends) {
        if (friends == null) {
            YFLog.i(TAG, "Friends: null");
            return;
        }

        int i = 0;
        for (YPFriend ypFriend : friends) {
            print_YPFriend(TAG, tagName + "[" + i + "]", ypFriend);
            i++;
        }
    }

    /**
     * Prints five lines per friend: the native id, the raw address, the normalized address, the
     * YPAddress, and the app ids, each under a suffixed name.
     */
    private static void print_YPFriend(String TAG, String tagName, YPFriend ypFriend) {
        if (ypFriend == null) {
            print_String(TAG, tagName, "Null");
        }
        else {
            print_int(TAG, tagName + ":NativeID:", ypFriend.nativeId);
            print_String(TAG, tagName + ":address:", ypFriend.address);
            print_String(TAG, tagName + ":NormalizedAddress:", ypFriend.normalizedAddress);
            print_YPAddress(TAG, tagName + ":YPAddress:", ypFriend.yAddress);
            print_List_Integer(TAG, tagName + ":appIDs:", ypFriend.appIds);
        }
    }

    /**
     * Packs each friend back to back with no count; a null list writes nothing.
     */
    public static void pack_List_YPFriend(String TAG, ByteArrayOutputStream data, List<YPFriend> friends) {
        if (friends != null) {
            for (YPFriend ypFriend : friends) {
                pack_YPFriend(TAG, data, ypFriend);
            }
        }
    }

    /**
     * A present friend is packed in this order: flag 00, the native id as an int, the address and
     * the normalized address as strings, the app-id block, and the address record. A reader must
     * follow this order, which differs from the print order.
     */
    private static void pack_YPFriend(String TAG, ByteArrayOutputStream data, YPFriend ypFriend) {
        if (ypFriend == null) {
            pack_boolean(TAG, data, true);
            pack_String(TAG, data, "NULL");
        }
        else {
            pack_boolean(TAG, data, false);
            pack_int(TAG, data, ypFriend.nativeId);
            pack_String(TAG, data, ypFriend.address);
            pack_String(TAG, data, ypFriend.normalizedAddress);

            // A null id list gets the seven-byte null marker. A present list writes flag 00, its
            // size, and one four-byte int per id, so two ids take 1 + 4 + 8 = 13 bytes.
            if (ypFriend.appIds == null) {
                pack_boolean(TAG, data, true);
                pack_String(TAG, data, "NULL");
            }
            else {
                pack_boolean(TAG, data, false);
                pack_int(TAG, data, ypFriend.appIds.size());
                pack_List_Integer(TAG, data, ypFriend.appIds);
            }

            // The address record comes last, after the app-id block, even though print_YPFriend
            // logs the address before the ids.
            pack_YPAddress(TAG, data, ypFriend.yAddress);
        }
    }

    /**
     * Packs each id as four little-endian bytes with no count. A null list writes nothing and only
     * logs "List Null"; callers such as pack_YPFriend write the count themselves.
     */
    public static void pack_List_Integer(String TAG, ByteArrayOutputStream data, List<Integer> appIds) {
        if (appIds != null) {
            for (Integer value : appIds) {
                // The cast unboxes the Integer, so every element must be non-null.
                pack_int(TAG, data, (int) value);
            }
        }
        else {
            YFLog.i(TAG, "List Null");
        }
    }

    /**
     * Labels the value by AudioResourceType ordinal and appends the raw number.
     */
    public static void print_AudioResourceType_ENUM(String tag, String audio_resource_type, int audioResourceType) {
        YFDiagUtil.print_String(tag, audio_resource_type, AudioResourceType_toString(audioResourceType) + " (" + audioResourceType + ")");
    }

    /**
     * Labels the value by the ordinal of YFMediaConcurrency.YFAudioManager and appends the raw
     * number.
     */
    public static void print_YFAudioManager_ENUM(String tag, String audio_manager, int audioManagerType) {
        YFDiagUtil.print_String(tag, audio_manager, YFAudioManager_toString(audioManagerType) + " (" + audioManagerType + ")");
    }

    /**
     * Labels the value with the matching AudioManager focus constant, so a loss value such as
     * AUDIOFOCUS_LOSS (-1) prints its constant name beside the number.
     */
    public static void print_onAudioFocusChange_ENUM(String tag, String on_audio_focus_change, int audio_focus) {
        YFDiagUtil.print_String(tag, on_audio_focus_change, onAudioFocusChange_toString(audio_focus) + " (" + audio_focus + ")");
    }

    /**
     * Labels a TelephonyManager call state and appends the raw number, so 0 logs "CALL_STATE_IDLE
     * (0)".
     */
    public static void print_TelephonyManager_ENUM(String tag, String telephony_manager, int state) {
        YFDiagUtil.print_String(tag, telephony_manager, TelephonyManagerState_toString(state) + " (" + state + ")");
    }

    /**
     * Labels the value by the ordinal of YFEnhancedAM_VoiceCallState and appends the raw number.
     */
    public static void print_YFEnhancedAM_VoiceCallState_ENUM(String tag, String voice_call_state, int yfEnhancedAM_VoiceCallState) {
        YFDiagUtil.print_String(tag,
                voice_call_state,
                YFEnhancedAM_VoiceCallState_toString(yfEnhancedAM_VoiceCallState) + " ("
                                + yfEnhancedAM_VoiceCallState + ")");
    }

    /**
     * Checks each AudioResourceType constant by ordinal, so the int must be an ordinal of that
     * enum; anything else gives "Unknown resource type".
     */
    private static String AudioResourceType_toString(int value) {
        String returnString;
        if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_ALERT.ordinal()) {
            returnString = "RESOURCE_TYPE_ALERT";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_EVRC_HALFRATE.ordinal()) {
            returnString = "RESOURCE_TYPE_EVRC_HALFRATE";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_4GV_NB.ordinal()) {
            returnString = "RESOURCE_TYPE_4GV_NB";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_AMR.ordinal()) {
            returnString = "RESOURCE_TYPE_AMR";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_EVRC_FULLRATE.ordinal()) {
            returnString = "RESOURCE_TYPE_EVRC_FULLRATE";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_EVRCB_FULLRATE.ordinal()) {
            returnString = "RESOURCE_TYPE_EVRCB_FULLRATE";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_EVRCWB_FULLRATE.ordinal()) {
            returnString = "RESOURCE_TYPE_EVRCWB_FULLRATE";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_AMR_WB.ordinal()) {
            returnString = " QCHAT_AUDIO_RESOURCE_TYPE_AMR_WB";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_IS96.ordinal()) {
            returnString = "RESOURCE_TYPE_IS96";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_IS96A.ordinal()) {
            returnString = "RESOURCE_TYPE_IS96A";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_IS733.ordinal()) {
            returnString = "RESOURCE_TYPE_IS733";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_PCM.ordinal()) {
            returnString = "RESOURCE_TYPE_PCM";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_G711.ordinal()) {
            returnString = "RESOURCE_TYPE_G711";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_NONE.ordinal()) {
            returnString = "RESOURCE_TYPE_NONE";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_PLUGIN1.ordinal()) {
            returnString = "RESOURCE_TYPE_PLUGIN1";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_PLUGIN2.ordinal()) {
            returnString = "RESOURCE_TYPE_PLUGIN2";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_PLUGIN3.ordinal()) {
            returnString = "RESOURCE_TYPE_PLUGIN3";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_PLUGIN4.ordinal()) {
            returnString = "RESOURCE_TYPE_PLUGIN4";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_PLUGIN5.ordinal()) {
            returnString = "RESOURCE_TYPE_PLUGIN5";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_PLUGIN6.ordinal()) {
            returnString = "RESOURCE_TYPE_PLUGIN6";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_LINEAR_PCM.ordinal()) {
            returnString = "RESOURCE_TYPE_LINEAR_PCM";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_EVRC_WB_MINBUNDLE.ordinal()) {
            returnString = "RESOURCE_TYPE_EVRC_WB_MINBUNDLE";
        }
        else if (value == AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_MAX.ordinal()) {
            returnString = "RESOURCE_TYPE_MAX";
        }
        else {
            returnString = "Unknown resource type";
        }
        return returnString;
    }

    /**
     * Three manager kinds matched by ordinal; an unmatched value gives "Unknown Audio Manager
     * Type".
     */
    private static String YFAudioManager_toString(int audioManagerType) {
        String returnString;

        if (audioManagerType == YFMediaConcurrency.YFAudioManager.ENHANCED_AUDIO_MANAGER.ordinal()) {
            returnString = "ENHANCED_AUDIO_MANAGER";
        }
        else if (audioManagerType == YFMediaConcurrency.YFAudioManager.QC_AUDIO_MANAGER.ordinal()) {
            returnString = "QC_AUDIO_MANAGER";
        }
        else if (audioManagerType == YFMediaConcurrency.YFAudioManager.REGULAR_AUDIO_MANAGER.ordinal()) {
            returnString = "REGULAR_AUDIO_MANAGER";
        }
        else {
            returnString = "Unknown Audio Manager Type";
        }
        return returnString;
    }

    /**
     * Compares against AudioManager's focus constants, where the loss values are negative and the
     * gain values positive; 0 and any other value give "Unknown audio focus change".
     */
    private static String onAudioFocusChange_toString(int focus) {
        String returnString;

        if (focus == AudioManager.AUDIOFOCUS_LOSS) {
            returnString = "AUDIOFOCUS_LOSS";
        }
        else if (focus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            returnString = "AUDIOFOCUS_LOSS_TRANSIENT";
        }
        else if (focus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            returnString = "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
        }
        else if (focus == AudioManager.AUDIOFOCUS_GAIN) {
            returnString = "AUDIOFOCUS_GAIN";
        }
        else if (focus == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
            returnString = "AUDIOFOCUS_GAIN_TRANSIENT";
        }
        else if (focus == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) {
            returnString = "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK";
        }
        else {
            returnString = "Unknown audio focus change";
        }

        return returnString;
    }

    /**
     * Six voice-call states matched by ordinal of the YFMediaConcurrency enum; any other int gives
     * "Undefined voice call state".
     */
    private static String YFEnhancedAM_VoiceCallState_toString(int yfEnhancedAM_VoiceCallState) {
        String returnString;

        if (yfEnhancedAM_VoiceCallState
                        == YFMediaConcurrency.YFEnhancedAM_VoiceCallState.CALL_STATE_INVALID
                                        .ordinal()) {
            returnString = "CALL_STATE_INVALID";
        }
        else if (yfEnhancedAM_VoiceCallState
                        == YFMediaConcurrency.YFEnhancedAM_VoiceCallState.CALL_STATE_INACTIVE
                                        .ordinal()) {
            returnString = "CALL_STATE_INACTIVE";
        }
        else if (yfEnhancedAM_VoiceCallState
                        == YFMediaConcurrency.YFEnhancedAM_VoiceCallState.CALL_STATE_ACTIVE
                                        .ordinal()) {
            returnString = "CALL_STATE_ACTIVE";
        }
        else if (yfEnhancedAM_VoiceCallState
                        == YFMediaConcurrency.YFEnhancedAM_VoiceCallState.CALL_STATE_HOLD
                                        .ordinal()) {
            returnString = "CALL_STATE_HOLD";
        }
        else if (yfEnhancedAM_VoiceCallState == YFMediaConcurrency.YFEnhancedAM_VoiceCallState.CALL_STATE_LOCAL_HOLD
                .ordinal()) {
            returnString = "CALL_STATE_LOCAL_HOLD";
        }
        else if (yfEnhancedAM_VoiceCallState == YFMediaConcurrency.YFEnhancedAM_VoiceCallState.CALL_STATE_UNKNOWN.ordinal()) {
            returnString = "CALL_STATE_UNKNOWN";
        }
        else {
            returnString = "Undefined voice call state";
        }

        return returnString;
    }

    /**
     * Covers the three TelephonyManager call states, 0, 1 and 2; any other value gives "unknown
     * telephony manager state".
     */
    private static String TelephonyManagerState_toString(int state) {
        String returnString;

        if (state == TelephonyManager.CALL_STATE_IDLE) {
            returnString = "CALL_STATE_IDLE";
        }
        else if (state == TelephonyManager.CALL_STATE_RINGING) {
            returnString = "CALL_STATE_RINGING";
        }
        else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            returnString = "CALL_STATE_OFFHOOK";
        }
        else {
            returnString = "unknown telephony manager state";
        }

        return returnString;
    }

    /**
     * Records only whether an upload listener was given; the null case logs a fixed line without
     * the tag name.
     */
    public static void print_IYPUploadProgressListener(String tag, String variableName, IYPUploadProgressListener listener) {
        if (listener == null) {
            YFLog.i(tag, "Uploadlistener is Null");
        }
        else {
            YFDiagUtil.print_String(tag, variableName, "Uploadlistener is Valid");
        }

    }

    /**
     * Packs one of two fixed strings, which say whether an upload listener is present.
     */
    public static void pack_IYPUploadProgressListener(String tag, ByteArrayOutputStream data, IYPUploadProgressListener listener) {
        if (listener == null) {
            pack_String(tag, data, "Uploadlistener is NULL");
        }
        else {
            pack_String(tag, data, "Uploadlistener is Valid");
        }

    }

    /**
     * Prints each entity under "tagName[i]", starting at zero. A null list logs under the fixed
     * name "exceptionEntityList", not tagName.
     */
    public static void print_List_YPCallRestrictionEntity(String TAG,
                                                          String tagName,
                                                          List<YPCallRestrictionEntity> exceptionEntityList) {
        if (exceptionEntityList != null) {
            Iterator<YPCallRestrictionEntity> iterator = exceptionEntityList.iterator();
            YPCallRestrictionEntity execeptionEntity;
            int count = 0;
            while (iterator.hasNext()) {
                execeptionEntity = iterator.next();
                print_YPCallRestrictionEntity(TAG, tagName + "[" + count + "]", execeptionEntity);
                count++;
            }
        }
        else {
            print_String(TAG, "exceptionEntityList", "NULL");
        }

    }

    public static void pack_List_YPCallRestrictionEntity(String TAG,
                                                         ByteArrayOutputStream data,
                                                         List<YPCallRestrictionEntity> exceptionEntityList) {
        // Nothing is packed for this type
    }

    /**
     * Prints the entity's address and then its masks, both under the same tagName. A null entity
     * logs under the fixed name "exceptionEntity".
     */
    private static void print_YPCallRestrictionEntity(String TAG, String tagName, YPCallRestrictionEntity execeptionEntity) {
        YPAddress address = null;
        YPCallRestrictionMasks masks = null;

        if (execeptionEntity != null) {

            address = execeptionEntity.getCallRestrictionAddress();
            masks = execeptionEntity.getCallRestrictionMasks();
            print_YPAddress(TAG, tagName, address);
            print_YPCallRestrictionMasks(TAG, tagName, masks);
        }
        else {
            print_String(TAG, "exceptionEntity", "NULL");
        }

    }

    /**
     * Package-private. It logs the masks through string concatenation, which calls their toString;
     * null masks log "NULL" under the fixed name "exceptionEntity".
     */
    static void print_YPCallRestrictionMasks(String TAG, String tagName, YPCallRestrictionMasks masks) {
        if (masks != null) {
            print_String(TAG, tagName, masks + "");
        }
        else {
            print_String(TAG, "exceptionEntity", "NULL");
        }

    }

    public static void pack_YPCallRestrictionMasks(String TAG, ByteArrayOutputStream data, YPCallRestrictionMasks masks) {
        // Nothing is packed for this type
    }

}
