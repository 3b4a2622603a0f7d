/*
 * Static helpers that translate push-to-talk call data between the QCI layer (call types,
 * addresses, conf IDs, codecs) and the YP/YF API and history types. Conf ID strings are decoded by
 * getCallTypeFromString and getCallTypeFromConfID, and the resulting call type is then mapped to
 * history subtypes, conversation types, address types or YP call-type ints. Call setup and
 * address-index lookups read preferences and provisioning through the YFCore singleton, so those
 * methods need YFCore to be initialised first. Peer lists are built from delimited database
 * strings, QCI address lists or target lists. Every method is static and no mutable state is
 * shared between calls.
 */
package com.qualcomm.yagatta.core.utility;

import com.android.qualcomm.qchat.call.QCICallSetupDataType;
import com.android.qualcomm.qchat.call.QCICallTerminationOption;
import com.android.qualcomm.qchat.call.QCICallType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIAddressListType;
import com.android.qualcomm.qchat.common.QCIAddressType;
import com.android.qualcomm.qchat.common.QCIConfIdListType;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.sysmgr.QCIAudioCodecType;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.api.common.YPAudioCodecType;
import com.qualcomm.yagatta.api.common.YPContact;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.api.contentprovider.YPConversationData;
import com.qualcomm.yagatta.api.contentprovider.YPConversationData.YPConversationType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPParticipationOrDeliveryStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPSubType;
import com.qualcomm.yagatta.api.ptt.call.YPCallConversionStatus;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallType;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFDataUtility;
import com.qualcomm.yagatta.core.datamanager.YFHistoryDataEntry.YFPeerInfo;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry.YFPeerStatusInfo;
import com.qualcomm.yagatta.core.ptt.call.YFPTTPrefs;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class YFPttUtility {
    /**
     * Log tag used by the methods that do not take a caller-supplied tag.
     */
    private static final String TAG = "YFPttUtility";

    /**
     * Checks whether a string contains * or not
     * 
     * @param address
     *            String to be checked
     * @return true if the string contains * else false
     */
    public static boolean isAddressYFMI(String address) {
        // A null address is treated as not containing "*", so the result is false rather than an
        // exception.
        if (address != null) {
            return address.contains("*");
        }
        return false;
    }

    /**
     * Makes List of YFPeerInfo objects from peer address string, peerid string
     * and Participation status string
     * 
     * @param peerAddressList
     *            A data string containing peer addresses
     * @param peerIDList
     *            A data string containing peer ID
     * @param participationorDeliveryStatusList
     *            A data string containing peer participation status
     * @param seperator
     *            The separator to separate information inside each database
     *            string
     * @return The List of YFPeerInfo objects. Will be null if one of the lists is
     *         null
     */
    public static List<YFPeerInfo> makePeerInfolist(String peerAddressList, String peerIDList,
            String participationorDeliveryStatusList, String seperator) {

        // Any null input gives null instead of an empty list, so callers must tell "no data" apart
        // from "no peers".
        if (peerAddressList == null || peerIDList == null || participationorDeliveryStatusList == null
                || seperator == null) {
            return null;
        }

        List<YFPeerInfo> peerInfoList = new ArrayList<YFPeerInfo>();
        // The three delimited strings are split the same way, and entry i of each list describes
        // the same peer. The ID and status strings must hold at least as many entries as the
        // address string, because both are read by the same index i.
        List<String> peerList = YFDataUtility.makeListfromDataString(peerAddressList, seperator);

        List<String> peerContactIdList = YFDataUtility.makeListfromDataString(peerIDList, seperator);

        List<Integer> statusList = YFDataUtility.makeListfromDataInteger(participationorDeliveryStatusList, seperator);

        for (int i = 0; i < peerList.size(); i++) {
            // Each entry is split on "@": "x@d" gives address "x" and domain "d", and "x" alone
            // gives domain "". Any parts after the second one are ignored. An entry that splits to
            // nothing, such as "@", is skipped, but i still advances, so the ID and status lists
            // stay aligned.
            String[] buf = peerList.get(i).split("@");
            if (buf.length > 0) {
                String address = buf[0];
                String domain = "";
                if (buf.length > 1) {
                    domain = buf[1];
                }
                String contactId = peerContactIdList.get(i);
                YPContact contact = new YPContact(contactId, address, domain, false);

                // The stored integer is used as an ordinal into the status enum. For example, 0
                // selects the first declared constant, so the stored numbers depend on the enum's
                // declaration order.
                YPParticipationOrDeliveryStatus status = YPParticipationOrDeliveryStatus.values()[statusList
                        .get(i)];

                YFPeerInfo info = new YFPeerInfo(contact, status);

                peerInfoList.add(info);
            }
        }

        return peerInfoList;
    }

    /**
     * Make data string from List of string. String is seperated with ";"
     * 
     * @param list
     *            List of string
     * @return The data string made from the list
     */
    public static String getDataString(List<String> list) {
        // Joins the entries with ";". For example, ["a","b","c"] gives "a;b;c". A null or empty
        // list gives "".
        String dataString = "";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (dataString.length() == 0) // first entry
                {
                    dataString += list.get(i);
                } else {
                    dataString += ";" + list.get(i);
                }
            }
        }

        return dataString;
    }

    /**
     * Each of the first mAddressCount entries of mAddresses becomes a peer marked as
     * participating. A null input gives null.
     */
    public static List<YFPeerInfo> createYFPeerList(QCIAddressListType qciAddress) {
        if (qciAddress == null) {
            return null;
        }

        // mAddressCount sets the loop bound and the initial capacity, and mAddresses must hold at
        // least that many entries.
        ArrayList<YFPeerInfo> yfPeerInfoList = new ArrayList<YFPeerInfo>(qciAddress.mAddressCount);
        for (int i = 0; i < qciAddress.mAddressCount; i++) {
            YFLog.i(TAG, "Adding " + qciAddress.mAddresses[i] + " in List of YPContact.");
            yfPeerInfoList.add(new YFPeerInfo(createYPContact(qciAddress.mAddresses[i]),
                    YPParticipationOrDeliveryStatus.YP_PARTICIPATING));
        }
        return yfPeerInfoList;
    }

    /**
     * Builds a non-group contact with a null contact ID from the QCI name and domain. A null input
     * gives null.
     */
    public static YPContact createYPContact(QCIAddressData qciAddress) {
        YPContact yPContact = null;
        if (qciAddress != null) {
            yPContact = new YPContact(null, qciAddress.mName, qciAddress.mDomain, false);
        }
        return yPContact;
    }

    public static YPContact createYPContact(String address, String domain) {
        // A null domain is replaced with the default domain. An empty string is kept as given.
        if (domain == null) {
            domain = YFPttUtility.getDomainName();
        }
        // The address type given here is unspecified, but it has no effect, because the other
        // overload reads only the name and domain.
        QCIAddressData aData = new QCIAddressData(QCIAddressType.QCI_ADDRTYPE_UNSPECIFIED, address, domain);
        return createYPContact(aData);
    }

    /**
     * Converts a contact to QCI address data. It returns null for a null contact, an empty default
     * domain, or a group contact.
     */
    public static QCIAddressData createQCIAddressData(YPContact contact) {
        QCIAddressData addressData = null;
        if (contact != null) {
            QCIAddressType qciAddrType = getQCIAddrTypeFromYPContactType(contact);
            String domainName = YFPttUtility.getDomainName();
            if (domainName == null || domainName.equals("")) {
                return null;
            }
            // The caller's contact is changed in place: an empty or null domain is filled with the
            // default domain. This happens before the group check, so a contact that is later
            // rejected still has its domain filled in.
            if (contact.getDomain() == null || contact.getDomain().equals("")) {
                contact.setDomain(domainName);
            }
            // getQCIAddrTypeFromYPContactType returns UNSPECIFIED only for group contacts, so only
            // individual users get through.
            if (qciAddrType == QCIAddressType.QCI_ADDRTYPE_UNSPECIFIED) {
                YFLog.e(TAG, "createQCIAddressData : The YPContact is not of a compatible type.");
                return null;
            }
            YFLog.i(TAG, "QCI addr type " + qciAddrType);
            addressData = new QCIAddressData(qciAddrType, contact.getAddress(), contact.getDomain());
        }
        return addressData;
    }

    /**
     * Creates call setup data for a given type of call
     * 
     * @param callType
     *            Defines the type of call
     * @param waitForPTT
     *            Indicates whether call is to be setup wait on PTT activity
     * @param StartGroupIfNotRunning
     *            Used only for Group calls. Tells whether the group call is to
     *            be started if it is not running
     * @param Invite
     *            Used only for Group calls. The flag tells whether the addressed
     *            members are to be invited
     * @param groupName
     *            Group name for Ad hoc group
     * @return The call setup data, or null for an unsupported call type
     */
    public static QCICallSetupDataType makeCallSetupData(QCICallType callType, boolean waitForPTT,
            boolean StartGroupIfNotRunning, boolean Invite, String groupName) {
        // The byte argument passed to the constructor is 0. waitForPTT is passed through unchanged
        // for every call type.
        QCICallSetupDataType callSetupData = new QCICallSetupDataType(callType, (byte) 0, waitForPTT);

        // Reads the add-member preference from the YFCore singleton. This call and the
        // preferred-index lookup below require YFCore to be initialised.
        YFPTTPrefs mYFPTTPrefs = YFCore.getInstance().getPTTPrefs();

        boolean addMemberDisabled = !mYFPTTPrefs.isAddMemberEnabled();

        YFLog.i(TAG, "addMemberDisabled is " + addMemberDisabled);

        // The termination option is fixed, whatever the preferences say. It is applied to direct,
        // ad hoc and predefined calls.
        QCICallTerminationOption callTerminationOption = QCICallTerminationOption.QCI_CALL_TERMINATE_IMMEDIATELY;

        YFLog.i(TAG, "callTerminationOption is terminate immediately");

        // Set the preferred address for all call type
        callSetupData.mPreferredAddressIndex = (byte) getMyPreferredAddressIndex();
        // The preferred index is narrowed to a byte, so values outside -128..127 wrap around.
        YFLog.i(TAG, "my preferred address index: " + callSetupData.mPreferredAddressIndex);
        YFLog.i(TAG, "call type is " + callType);
        switch (callType) {
            case QCI_CALL_TYPE_DIRECT: {
                callSetupData.mDirectCallPrefs.mAddMemberDisable = addMemberDisabled;
                callSetupData.mDirectCallPrefs.mCallTerminationOption = callTerminationOption;
                break;
            }
            case QCI_CALL_TYPE_ADHOC: {
                callSetupData.mAdhocGroupCallPrefs.mAddMemberDisable = addMemberDisabled;
                callSetupData.mAdhocGroupCallPrefs.mAdhocGroupName = groupName;
                callSetupData.mAdhocGroupCallPrefs.mCallTerminationOption = callTerminationOption;
                callSetupData.mAdhocGroupCallPrefs.mInvite = Invite;
                callSetupData.mAdhocGroupCallPrefs.mStartGroupIfNotRunning = StartGroupIfNotRunning;
                break;
            }
            case QCI_CALL_TYPE_PREDEFINED: {
                callSetupData.mPredefinedGroupCallPrefs.mAddMemberDisable = addMemberDisabled;
                callSetupData.mPredefinedGroupCallPrefs.mCallTerminationOption = callTerminationOption;
                callSetupData.mPredefinedGroupCallPrefs.mStartCallIfNotRunning = StartGroupIfNotRunning;
                break;
            }
            // Chatroom calls set only the invite and start flags. Add-member and termination
            // settings are not written for this call type.
            case QCI_CALL_TYPE_PRIVATE_CHATROOM: {
                callSetupData.mChatroomCallPrefs.mInviteMembers = Invite;
                callSetupData.mChatroomCallPrefs.mStartCallIfNotRunning = StartGroupIfNotRunning;
                break;
            }
            default:
                // Any other call type, such as UNDEFINED, gives null, so callers must check the
                // result before using it.
                callSetupData = null;
        }
        return callSetupData;
    }

    /**
     * Provides the call type given the target address list
     * 
     * @param addressList
     *            List of YPAddress objects
     * @return The call type corresponding to the address
     */
    public static QCICallType getCallTypeFromAddress(List<YPAddress> addressList) {
        // The list must not be null, because size() is called on it directly.
        QCICallType eCallType = QCICallType.QCI_CALL_TYPE_UNDEFINED;
        int numTargets = addressList.size();

        if (numTargets == 0) {
            YFLog.e(TAG, "Bad field!! No Address present");
            return QCICallType.QCI_CALL_TYPE_UNDEFINED;
        }

        // A single target is classified by its address type. For example, one predefined-group
        // address gives PREDEFINED, and one address of any other unlisted type gives UNDEFINED.
        if (numTargets == 1) {
            YPAddress contact = addressList.get(0);

            if (contact.getAddressType() == YPAddress.YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS) {
                eCallType = QCICallType.QCI_CALL_TYPE_PRIVATE_CHATROOM;
            } else if (contact.getAddressType() == YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS) {
                eCallType = QCICallType.QCI_CALL_TYPE_DIRECT;
            } else if (contact.getAddressType() == YPAddress.YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS) {
                eCallType = QCICallType.QCI_CALL_TYPE_PREDEFINED;
            } else {
                eCallType = QCICallType.QCI_CALL_TYPE_UNDEFINED;
            }
        } else {
            // Two or more targets always give an ad hoc call, whatever their individual address
            // types are.
            eCallType = QCICallType.QCI_CALL_TYPE_ADHOC;
        }
        return eCallType;
    }

    /**
     * Logs both parts of a target list. The target list itself must not be null.
     */
    public static void printQCITargetListType(String currTAG, QCITargetListType qciTargetListType) {
        YFLog.i(currTAG, "Printing QCITargetListType");
        if (qciTargetListType.mAddressList != null) {
            YFLog.i(currTAG, "Its Address List");
            QCIAddressListType addrList = qciTargetListType.mAddressList;

            YFLog.i(currTAG, "Count: " + addrList.mAddressCount);
            for (int i = 0; i < addrList.mAddressCount; i++) {
                QCIAddressData qciAddr = addrList.mAddresses[i];
                // A conversion failure is caught for each entry, so one invalid address is logged
                // and the remaining entries are still printed.
                try {
                    YPAddress ypAddr = YFUtility.toYPAddress(qciAddr);
                    YFLog.i(currTAG, "YPAddress at " + i + " is :" + ypAddr.getFullAddress());
                } catch (IllegalArgumentException ile) {
                    YFLog.e(currTAG, "YPAddress at " + i + " is invalid");
                }
            }

        }
        if (qciTargetListType.mConfIdList != null) {
            YFLog.i(currTAG, "Its Conf ID List");
            QCIConfIdListType confIDList = qciTargetListType.mConfIdList;

            YFLog.i(currTAG, "Count: " + confIDList.mConfIdCount);
            for (int i = 0; i < confIDList.mConfIdCount; i++) {
                QCIConfIdType qciConfID = confIDList.mConfIdType[i];
                String confIDStr = qciConfID.confIdtoString();
                YFLog.i(currTAG, "Conf ID at " + i + " is :" + confIDStr);
            }

        }
    }

    /**
     * Creates the QCITargetListType object given the conf ID
     * 
     * @param confId
     *            The object of type QCIConfIDType
     * @return The target list holding only the given conf ID, or null if it is
     *         null
     */
    public static QCITargetListType makeQCITargetList(QCIConfIdType confId) {
        // Builds a target list that addresses the call by conf ID only, with the address list left
        // null.
        QCITargetListType targetAddress = new QCITargetListType();
        // A null conf ID gives null. The target object created above is then discarded.
        if (confId == null) {
            YFLog.e(TAG, "Bad field!! No Address present");
            return null;
        }

        targetAddress.mAddressList = null;
        targetAddress.mConfIdList = new QCIConfIdListType();

        // The count and the array length are both 1, and slot 0 holds the caller's conf ID object
        // itself, not a copy.
        targetAddress.mConfIdList.mConfIdCount = 1;
        targetAddress.mConfIdList.mConfIdType = new QCIConfIdType[targetAddress.mConfIdList.mConfIdCount];

        targetAddress.mConfIdList.mConfIdType[0] = confId;

        return targetAddress;
    }

    /**
     * Switching on a null enum throws a NullPointerException, so qciType must not be null.
     * Unmapped types, including UNDEFINED, give YP_TYPE_UNDEFINED.
     */
    public static YPHistoryData.YPSubType getSubTypeFromQCICallType(QCICallType qciType) {
        switch (qciType) {
            case QCI_CALL_TYPE_DIRECT:
                return YPHistoryData.YPSubType.YP_DIRECT_TYPE;
            case QCI_CALL_TYPE_ADHOC:
                return YPHistoryData.YPSubType.YP_ADHOC_TYPE;
            case QCI_CALL_TYPE_PREDEFINED:
                return YPHistoryData.YPSubType.YP_PREDEFINED_TYPE;
            case QCI_CALL_TYPE_PRIVATE_CHATROOM:
                return YPHistoryData.YPSubType.YP_CHATROOM_TYPE;
            default:
                return YPHistoryData.YPSubType.YP_TYPE_UNDEFINED;
        }
    }

    /**
     * Same mapping shape as the subtype conversion above. Unmapped call types give YP_UNKNOWN, and
     * a null type throws.
     */
    public static YPConversationType getConversationTypeFromQCICallType(QCICallType qciType) {
        switch (qciType) {
            case QCI_CALL_TYPE_DIRECT:
                return YPConversationData.YPConversationType.YP_YAGATTA_DIRECT;
            case QCI_CALL_TYPE_ADHOC:
                return YPConversationData.YPConversationType.YP_YAGATTA_PTT_ADHOC;
            case QCI_CALL_TYPE_PREDEFINED:
                return YPConversationData.YPConversationType.YP_YAGATTA_PREDEFINED;
            case QCI_CALL_TYPE_PRIVATE_CHATROOM:
                return YPConversationData.YPConversationType.YP_YAGATTA_CHAT_ROOM;
            default:
                return YPConversationData.YPConversationType.YP_UNKNOWN;
        }
    }

    /**
     * Only the group flag is checked: non-group contacts are user addresses and group contacts are
     * unspecified. The contact must not be null.
     */
    public static QCIAddressType getQCIAddrTypeFromYPContactType(YPContact contact) {
        if (contact.getIsGroup() == false) {
            return QCIAddressType.QCI_ADDRTYPE_USER_ADDRESS;
        } else {
            return QCIAddressType.QCI_ADDRTYPE_UNSPECIFIED;
        }
    }

    /**
     * Returns a fixed constant. Callers still check it for null or empty before using it.
     */
    public static String getDomainName() {
        return "ptt-client.example";
    }

    /**
     * Converts each YPAddress into a contact with ID "0". Any address type other than a user
     * address is marked as a group.
     */
    public static List<YPContact> createYFCompatibleList(List<YPAddress> contactList) {
        int numTargets = contactList.size();
        LinkedList<YPContact> newContactList = new LinkedList<YPContact>();
        YPAddress address;
        String domainName = getDomainName();
        // An empty default domain makes the whole conversion return null.
        if (domainName == null || domainName.equals("")) {
            YFLog.e(TAG, "domain name retrival failed");
            return null;
        }
        for (int i = 0; i < numTargets; i++) {
            address = contactList.get(i);
            YPContact contact = new YPContact("0", address.getUserName(), address.getDomainName(),
                    (address.getAddressType() != YPAddressType.YP_ADDR_TYPE_USER_ADDRESS));
            // Each address must have a non-null domain name, because equals is called on it. An
            // empty domain is replaced with the default domain.
            if (address.getDomainName().equals("")) {
                contact.setDomain(domainName);
            }
            newContactList.add(contact);
            YFLog.i(TAG, "CCALL Contact Added " + contact.getAddress());
        }
        return newContactList;
    }

    public static List<YPContact> getYPContactsListFromPeerInfoList(List<YFPeerInfo> peerList) {
        // Null or empty input gives null. Null entries and entries with null contacts are skipped,
        // so the result can still be an empty list.
        if (peerList == null || peerList.size() == 0) {
            return null;
        }
        LinkedList<YPContact> yfContactList = new LinkedList<YPContact>();
        for (int i = 0; i < peerList.size(); i++) {
            YFPeerInfo pInfo = peerList.get(i);
            if (pInfo != null) {
                YPContact con = pInfo.getContact();
                if (con != null) {
                    yfContactList.add(con);
                }
            }
        }
        return yfContactList;
    }

    /**
     * Decodes the call type from the conf ID string, then maps it to a history subtype.
     */
    public static YPSubType getSubTypeFromConfID(String pttConfIDStr) {
        QCICallType calltype = getCallTypeFromString(pttConfIDStr);
        return getSubTypeFromQCICallType(calltype);
    }

    /**
     * Decodes the call type from the conf ID string, then maps it to a conversation type.
     */
    public static YPConversationType getConversationTypeFromConfID(String pttConfIDStr) {
        QCICallType calltype = getCallTypeFromString(pttConfIDStr);
        return getConversationTypeFromQCICallType(calltype);
    }

    /**
     * Returns true only when the conf ID decodes to a predefined group or a private chatroom call.
     * Direct, ad hoc and undefined calls give false.
     */
    public static boolean isConfIDOfClosedGroupCall(String pttConfIDStr) {
        QCICallType calltype = getCallTypeFromString(pttConfIDStr);
        if (calltype == QCICallType.QCI_CALL_TYPE_PREDEFINED || calltype == QCICallType.QCI_CALL_TYPE_PRIVATE_CHATROOM) {
            return true;
        }
        return false;
    }

    public static Long ipToLong(String addr) {
        String[] addrArray = addr.split("\\.");
        long num = 0;
        for (int i = 0; i < addrArray.length; i++) {
            int power = 3 - i;
            // The product is a double from Math.pow, and the compound assignment narrows the sum
            // back to long.
            num += ((Integer.parseInt(addrArray[i]) % 256 * Math.pow(256, power)));
        }
        return num;
    }

    public static QCICallType getCallTypeFromConfID(QCIConfIdType conf) {
        // The conf ID must be exactly 6 bytes. Any other length, or a null conf, gives UNDEFINED.
        if (conf == null || conf.mConfId.length != 6) {
            return (QCICallType.QCI_CALL_TYPE_UNDEFINED);
        }
        QCICallType[] callTypes = QCICallType.values();
        // The top two bits of the first conf id byte encode the call type
        for (QCICallType calltype : callTypes) {
            // Masking with 0xC0 keeps the two top bits even when the byte is negative, so the
            // shifted value is 0..3 and the code is 1..4. For example, a first byte of 0x80 gives
            // (0x80 >> 6) + 1 = 3, which matches the first enum constant whose getCallType()
            // equals 3.
            if (calltype.getCallType() == ((conf.mConfId[0] & 0xC0) >> 6) + 1) {
                return calltype;
            }
        }
        return (QCICallType.QCI_CALL_TYPE_UNDEFINED);
    }

    public static QCICallType getCallTypeFromString(String confIdString) {
        if (confIdString != null) {
            // This all-zero string is returned as a direct call before any parsing happens.
            if (confIdString.equals("0000000000")) {
                YFLog.i(TAG, "Conference id 0000000000 treated as direct");
                return QCICallType.QCI_CALL_TYPE_DIRECT;
            }
            QCIConfIdType conf = new QCIConfIdType();
            // A parse failure is only logged. The conf object is still passed on, and the 6-byte
            // length check in getCallTypeFromConfID decides the result.
            try {
                conf.createConfIdFromString(confIdString);
            } catch (Exception e) {
                YFLog.e(TAG, "Exception in creating conf id from String " + confIdString + ". Exception is "
                        + e.getMessage());
            }
            return getCallTypeFromConfID(conf);
        }
        return (QCICallType.QCI_CALL_TYPE_UNDEFINED);
    }

    /***
     * Returns the first conf id present in QCIConfIdListType object
     * 
     * @param mConfIdList
     *            The list of conf ids
     * @return Returns the first valid Conf Id present in QCIConfIdListType
     */
    public static QCIConfIdType getConfIdFromList(QCIConfIdListType mConfIdList) {
        // Returns the first non-null entry among the first mConfIdCount slots. It returns null
        // when the list is null or every slot is null.
        if (mConfIdList == null)
            return null;
        for (int i = 0; i < mConfIdList.mConfIdCount; i++) {
            if (mConfIdList.mConfIdType[i] != null) {
                return mConfIdList.mConfIdType[i];
            }
        }
        return null;
    }

    /**
     * Return true if the string is empty
     * 
     * @param inputString
     *            The string to be check
     * @return true if the string is empty else false
     */
    public static boolean isEmptyString(String inputString) {
        // Only the string "" counts as empty: null gives false.
        if (inputString != null) {
            return inputString.equals("");
        }
        return false;
    }

    /**
     * Gives YP call type corresponding to QCI call type
     * 
     * @param callType
     *            QCI call type
     * @return The corresponding YPPttCallType value
     */
    public static int toYPPttCallType(QCICallType callType) {
        // Maps the four known QCI call types to YP call-type ints. Any other type gives
        // CALL_TYPE_UNDEFINED, and a null type throws from the switch.
        int ypCallType = YPPttCallType.CALL_TYPE_UNDEFINED;
        switch (callType) {
            case QCI_CALL_TYPE_DIRECT:
                ypCallType = YPPttCallType.CALL_TYPE_DIRECT;
                break;
            case QCI_CALL_TYPE_ADHOC:
                ypCallType = YPPttCallType.CALL_TYPE_ADHOC;
                break;
            case QCI_CALL_TYPE_PRIVATE_CHATROOM:
                ypCallType = YPPttCallType.CALL_TYPE_PRIVATE_CHATROOM;
                break;
            case QCI_CALL_TYPE_PREDEFINED:
                ypCallType = YPPttCallType.CALL_TYPE_PREDEFINED;
                break;
            default:
                ypCallType = YPPttCallType.CALL_TYPE_UNDEFINED;
                break;
        }
        return ypCallType;
    }

    /**
     * Gives YP call type corresponding to YP Subtype
     * 
     * @param subType
     *            YP Subtype
     * @return The corresponding YPPttCallType value
     */
    public static int toYPPttCallType(YPSubType subType) {
        // Maps history subtypes to YP call-type ints. This is the reverse of
        // getSubTypeFromQCICallType followed by the QCI overload above.
        switch (subType) {
            case YP_TYPE_UNDEFINED:
                return YPPttCallType.CALL_TYPE_UNDEFINED;

            case YP_ADHOC_TYPE:
                return YPPttCallType.CALL_TYPE_ADHOC;

            case YP_DIRECT_TYPE:
                return YPPttCallType.CALL_TYPE_DIRECT;

            case YP_PREDEFINED_TYPE:
                return YPPttCallType.CALL_TYPE_PREDEFINED;

            case YP_CHATROOM_TYPE:
                return YPPttCallType.CALL_TYPE_PRIVATE_CHATROOM;

            default:
                return YPPttCallType.CALL_TYPE_UNDEFINED;
        }
    }

    public static String getMyAddressAtIndex(int i) {
        YPParcelableString outParcelableString = new YPParcelableString();
        ADKProv adkProv = YFCore.getInstance().getADKProvManager();
        // The provisioning key is "u." followed by the index. For example, index 2 reads the item
        // "u.2".
        String userIndexString = "u." + i;
        int err = adkProv.getPicProvItem(userIndexString, outParcelableString);
        // A return code of 0 means success, and the value is read from the output holder. Any
        // other code is logged and gives null.
        if (err == 0) {
            YFLog.v(TAG, "my address at index " + i + " is " + outParcelableString.value);
            return outParcelableString.value;
        } else {
            YFLog.e(TAG, "failed to get address at index " + i + " err: " + err);
            return null;
        }
    }

    public static YPAddress getAliasYPAddressAtIndex(byte index) {
        // The byte is widened to int, so a negative index stays negative in the provisioning key.
        int addrIndex = index;
        String aliasAddressString = YFPttUtility.getMyAddressAtIndex(addrIndex);
        if (aliasAddressString == null) {
            // On lookup failure this returns a default-constructed address instead of null, so
            // callers always receive an object.
            return new YPAddress();
        }
        return (new YPAddress(aliasAddressString, YPAddressType.YP_ADDR_TYPE_USER_ADDRESS));
    }

    public static int getMyPreferredAddressIndex() {
        YFPTTPrefs mYFPTTPrefs = YFCore.getInstance().getPTTPrefs();

        // Reads the stored index from the PTT preferences held by the YFCore singleton.
        // makeCallSetupData uses it for every call type.
        int preferredAddressIndex = mYFPTTPrefs.readPreferredAddressIndex();
        return preferredAddressIndex;
    }

    /**
     * Gets YP AudioCodecType from QCI vocType
     * 
     * @param currTAG
     *            TAG for logging
     * @param vocType
     *            QCI vocType passed as QCIAudioCodecType
     * @return YP AudioCodecType
     */
    public static YPAudioCodecType getAudioCodecType(String currTAG, QCIAudioCodecType vocType) {
        YPAudioCodecType ypAudioCodecType = YPAudioCodecType.YP_AUDIO_CODEC_TYPE_UNKNOWN;
        String vocTypeName = null;
        // A null codec is logged and left as UNKNOWN. The name used in the final log line then
        // stays null.
        if (vocType == null) {
            YFLog.e(currTAG, "QCI audio codec is null. returning YP_AUDIO_CODEC_TYPE_UNKNOWN");
        } else {
            vocTypeName = vocType.name();
            switch (vocType) {
                // These narrowband codecs fall through to standard definition.
                case QCI_VOCTYPE_EVRC_HALFRATE:
                case QCI_VOCTYPE_4GV_NB:
                case QCI_VOCTYPE_AMR:
                case QCI_VOCTYPE_EVRC_FULLRATE:
                case QCI_VOCTYPE_EVRCB_FULLRATE:
                case QCI_VOCTYPE_EVRCWB_FULLRATE:
                case QCI_VOCTYPE_LINEAR_PCM:
                    ypAudioCodecType = YPAudioCodecType.YP_AUDIO_CODEC_TYPE_SD;
                    break;

                // The two wideband codecs listed here map to HD.
                case QCI_VOCTYPE_AMR_WB:
                case QCI_VOCTYPE_EVRC_WB_MINBUNDLE:
                    ypAudioCodecType = YPAudioCodecType.YP_AUDIO_CODEC_TYPE_HD;
                    break;

                case QCI_VOCTYPE_MIN:
                case QCI_VOCTYPE_SMV_MODE4:
                case QCI_VOCTYPE_MAX:
                default:
                    ypAudioCodecType = YPAudioCodecType.YP_AUDIO_CODEC_TYPE_UNKNOWN;
            }
        }
        YFLog.i(currTAG, "QCI AudioCodec: " + vocTypeName + " is YF's " + ypAudioCodecType.name());
        return ypAudioCodecType;
    }

    /**
     * Builds a log-friendly description of a conversion status. An unrecognised value leaves the
     * name empty, giving "YPCallConversionStatus [convStatus=]".
     */
    public static String getYPCallConversionStatusString(int convStatus) {
        String convStatusStr = "";
        if (convStatus == YPCallConversionStatus.INSTANT_CALL_CONVERSION_ACCEPTED) {
            convStatusStr = "INSTANT_CALL_CONVERSION_ACCEPTED";
        } else if (convStatus == YPCallConversionStatus.INSTANT_CALL_CONVERSION_REJECTED) {
            convStatusStr = "INSTANT_CALL_CONVERSION_REJECTED";
        } else if (convStatus == YPCallConversionStatus.INSTANT_CALL_CONVERSION_STATUS_UNKNOWN) {
            convStatusStr = "INSTANT_CALL_CONVERSION_STATUS_UNKNOWN";
        } else if (convStatus == YPCallConversionStatus.INSTANT_CALL_CONVERSION_TIMEOUT) {
            convStatusStr = "INSTANT_CALL_CONVERSION_TIMEOUT";
        }

        return "YPCallConversionStatus [convStatus=" + convStatusStr + "]";
    }

    /**
     * Collects peers from both parts of a target list into one list: addresses first, then the
     * members found for each conf ID. The target list must not be null, and the result is never
     * null, although it may be empty.
     */
    public static List<YFPeerStatusInfo> getPeerList(String currTAG, QCITargetListType qciTargetListType) {
        ArrayList<YFPeerStatusInfo> retArr = new ArrayList<YFPeerStatusInfo>();
        YFLog.i(currTAG, "Printing QCITargetListType");
        if (qciTargetListType.mAddressList != null) {
            YFLog.i(currTAG, "Its Address List");
            QCIAddressListType addrList = qciTargetListType.mAddressList;

            YFLog.i(currTAG, "Count: " + addrList.mAddressCount);

            for (int i = 0; i < addrList.mAddressCount; i++) {
                QCIAddressData qciAddr = addrList.mAddresses[i];
                // An address that fails to convert is logged and left out, and the remaining
                // addresses are still added.
                try {
                    YPAddress ypAddr = YFUtility.toYPAddress(qciAddr);
                    YFLog.i(currTAG, "YPAddress at " + i + " is :" + ypAddr.getFullAddress());
                    retArr.add(new YFPeerStatusInfo(ypAddr,
                            YPParticipationOrDeliveryStatus.YP_PARTICIPATING));
                } catch (IllegalArgumentException ile) {
                    YFLog.e(currTAG, "YPAddress at " + i + " is invalid");
                }
            }
        }
        if (qciTargetListType.mConfIdList != null) {
            YFLog.i(currTAG, "Its Conf ID List");
            QCIConfIdListType confIDList = qciTargetListType.mConfIdList;

            YFLog.i(currTAG, "Count: " + confIDList.mConfIdCount);
            for (int i = 0; i < confIDList.mConfIdCount; i++) {
                QCIConfIdType qciConfID = confIDList.mConfIdType[i];
                String confIDStr = qciConfID.confIdtoString();

                YFLog.i(currTAG, "Conf ID at " + i + " is :" + confIDStr);
                // Stored conversation members for this conf ID are tried first.
                List<YFPeerStatusInfo> yfPeerStatusInfoList = getPeerInfoStatusListFromConfIdStr(confIDStr);

                if (yfPeerStatusInfoList == null || yfPeerStatusInfoList.size() == 0) {
                    // No stored members: fall back to the group address from provisioning
                    String grpAddress = YFUtility.getGroupAddress(confIDStr);
                    // The fallback group address is typed from the conf ID's call type. For
                    // example, a chatroom conf ID gives a chatroom address. When neither source
                    // has data, nothing is added for that conf ID.
                    if (grpAddress != null) {
                        YPAddress addr = new YPAddress(grpAddress, getAddressTypeFromConfID(confIDStr));
                        yfPeerStatusInfoList = new ArrayList<YFPeerStatusInfo>();
                        yfPeerStatusInfoList.add(new YFPeerStatusInfo(addr, YPParticipationOrDeliveryStatus.YP_PARTICIPATING));

                    } else {
                        YFLog.e(currTAG, "This should not happen. addresses could not be fetched from db and conf id is not found in provisioning info");
                    }
                }

                if (yfPeerStatusInfoList != null) {
                    retArr.addAll(yfPeerStatusInfoList);
                }

            }
        }
        return retArr;
    }

    public static List<YFPeerStatusInfo> getPeerInfoStatusListFromConfIdStr(String pttConfIdStr) {
        // Looks up the stored peer addresses for the conversation ID, then wraps them as status
        // entries using the helper in YFUtility.
        List<YPAddress> yfPeerList = YFUtility.fetchPeerAddrsForPTTConversationId(pttConfIdStr);
        List<YFPeerStatusInfo> yfPeerStatusInfoList = YFUtility.getYFPeerStatusInfoListFromMemberYPAddressArray(yfPeerList);
        return yfPeerStatusInfoList;
    }

    /**
     * Gives address type as per YPAddress from the Conference ID
     * 
     * @param confIDStr
     *            String format of the conference ID
     * @return YPAddressType presented by the conf id
     */
    private static YPAddressType getAddressTypeFromConfID(String confIDStr) {
        YPAddressType addrType = YPAddressType.YP_ADDR_TYPE_UNKNOWN;
        // Decodes the call type from the conf ID string, for example "0000000000" gives direct and
        // therefore a user address, then maps it with getAddrTypeFromQCICallType.
        QCICallType calltype = getCallTypeFromString(confIDStr);

        return getAddrTypeFromQCICallType(calltype);
    }

    /**
     * Provides the address type depending on the QCI call type
     * 
     * @param qciType
     *            QCICallType
     * @return being corresponding YPAddressType or Unknown
     */
    public static YPAddressType getAddrTypeFromQCICallType(QCICallType qciType) {
        // Ad hoc calls have no single address type, so they fall to the default and give UNKNOWN
        // along with undefined calls. A null qciType throws from the switch.
        switch (qciType) {
            case QCI_CALL_TYPE_DIRECT:
                return YPAddressType.YP_ADDR_TYPE_USER_ADDRESS;
            case QCI_CALL_TYPE_PREDEFINED:
                return YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS;
            case QCI_CALL_TYPE_PRIVATE_CHATROOM:
                return YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS;
            default:
                return YPAddressType.YP_ADDR_TYPE_UNKNOWN;
        }
    }

}
