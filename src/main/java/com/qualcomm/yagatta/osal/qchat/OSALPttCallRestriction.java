/*
 * Wraps a QCICallRestrictionInternal table of call restrictions, indexed from 0 to count minus 1,
 * and converts between YFCallRestriction or YPCallRestrictionEntity objects and the QCI entry,
 * type and direction types. One lazily created instance owns the table, and init must run before
 * any other method because it creates that table. Adding writes an entry with setByIndex, and
 * addSingleCallRestriction then commits. Reading walks every index, converts each entry, groups
 * the results by address into combined masks and appends them to a caller's list. Results come
 * back as int status codes, either from YFCoreError.QCIErrorTypeToInt or the fixed values 1001 and
 * 8010.
 */
package com.qualcomm.yagatta.osal.qchat;

import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionCount;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionDirection;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionEntry;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.internal.QCICallRestrictionInternal;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionEntity;
import com.qualcomm.yagatta.core.common.YFCoreError;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.ptt.callrestriction.YFCallRestriction;
import com.qualcomm.yagatta.core.ptt.callrestriction.YFCallRestrictionDirection;
import com.qualcomm.yagatta.core.ptt.callrestriction.YFCallRestrictionMask;
import com.qualcomm.yagatta.core.ptt.callrestriction.YPUserCommunication;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OSALPttCallRestriction {

    private static final String TAG = "YFCallRestrictionOsal";

    /**
     * Stays null until init runs, so every other public method relies on init having been called
     * first.
     */
    private QCICallRestrictionInternal mQCICallRestrictionInternal;

    /**
     * Shared by every caller of getInstance.
     */
    private static OSALPttCallRestriction mInstance = null;

    private OSALPttCallRestriction() {}

    /**
     * Creates the instance on the first call and returns the same object afterwards; it does not
     * call init.
     */
    public static OSALPttCallRestriction getInstance() {
        if (mInstance == null) {
            mInstance = new OSALPttCallRestriction();
        }
        return mInstance;
    }

    /**
     * Replaces any earlier table object with a fresh one and passes its init result through
     * unchanged, so a second call drops the previous object.
     */
    public QCIErrorType init() {
        mQCICallRestrictionInternal = new QCICallRestrictionInternal();
        return mQCICallRestrictionInternal.init();
    }

    /**
     * API to add a single call restriction at the next free index and commit it.
     *
     * @param ypEntry - restriction to be added
     * @return error status
     */
    public int addSingleCallRestriction(YFCallRestriction ypEntry) {
        YFLog.v(TAG, "addCallRestrictions");
        QCICallRestrictionCount qciCallRestricionCount = new QCICallRestrictionCount();
        // The current count is taken as the next index because entries fill 0 to count minus 1;
        // with 3 entries the new one goes to index 3.
        QCIErrorType qciError = mQCICallRestrictionInternal.getCount(qciCallRestricionCount);
        if (qciError != QCIErrorType.QCI_SUCCESS) {
            YFLog.e(TAG, "error in getting call restriction count" + qciError);
            // If the count can't be read, nothing is added or committed and 1001 is returned.
            return 1001;
        } else {
            YFLog.v(TAG, "total call restrictions set in PIC " + qciCallRestricionCount.getRestrictionCount());
        }
        long nextCallRestrictionIndex = qciCallRestricionCount.getRestrictionCount();

        // The initial 1001 is replaced by the result of the next line.
        int status = 1001;
        status = addCallRestriction(ypEntry, nextCallRestrictionIndex);
        // Commit runs whatever addCallRestriction returned, and its own result does not change
        // status.
        commitRestrictions();

        return status;
    }

    /**
     * Only addSingleCallRestriction calls this; addCallRestriction alone writes the entry without
     * committing.
     */
    private QCIErrorType commitRestrictions() {
        YFLog.i(TAG, "Commiting restrictions");
        return mQCICallRestrictionInternal.commit();
    }

    /**
     * API to add a call restriction.
     *
     * @param ypEntry - YFCallRestriction to be added
     * @param index - index where the entry would be added
     *
     * @return error status
     */
    public int addCallRestriction(YFCallRestriction ypEntry, long index) {
        QCICallRestrictionEntry restrictionEntry = null;

        int services = ypEntry.getServiceMask();

        YFLog.v(TAG, "addCallRestriction: address " + ypEntry.getAddress().getFullAddress() + " of type "
                + ypEntry.getAddress().addressType.name() + " for mask " + services + " at index " + index);
        // Starts as QCI_FAILED, so a zero service mask skips setByIndex and the status is whatever
        // QCIErrorTypeToInt gives for QCI_FAILED.
        QCIErrorType qciError = QCIErrorType.QCI_FAILED;

        if (services != 0) /* Not a zero mask */
        {
            // The address goes through YFUtility, while type and direction go through the private
            // mapping helpers below.
            restrictionEntry = new QCICallRestrictionEntry(YFUtility.toQCIAddressData(ypEntry.getAddress()),
                    ypEntry.isUFMIAddressFormat(), getQCIRestrictionEntryType(ypEntry.getType()),
                    getQCIRestrictionDirection(ypEntry.getDirection()), services);
            qciError = mQCICallRestrictionInternal.setByIndex(restrictionEntry, index);
        }
        int status;
        // A full table gets its own code, 8010, instead of the generic conversion used for every
        // other result, success included.
        if (qciError == QCIErrorType.QCI_ERROR_TOO_MANY_ENTRIES) {
            YFLog.e(TAG, "max allowed exceptions limit in PIC has reached.");
            status = 8010;
        } else {
            status = YFCoreError.QCIErrorTypeToInt(qciError);
        }
        YFLog.d(TAG, "addCallRestriction: address " + ypEntry.getAddress().getFullAddress() + " for mask " + services
                + " returned " + status);
        return status;

    }

    /**
     * Reads all call restrictions set in PIC and appends them, merged per address, to the given list.
     *
     * @param restrictionsListInPic - list the restrictions are appended to
     *
     * @return error status
     */
    public int getCallRestrictionList(List<YPCallRestrictionEntity> restrictionsListInPic) {
        YFLog.v(TAG, "getCallRestrictionList");
        QCIErrorType qciError = QCIErrorType.QCI_FAILED;
        // Stays 0 unless a YFException reaches the catch block.
        int status = 0;

        try {

            QCICallRestrictionCount qciCallRestricionCount = new QCICallRestrictionCount();
            qciError = mQCICallRestrictionInternal.getCount(qciCallRestricionCount);
            if (qciError != QCIErrorType.QCI_SUCCESS) {
                // A failed count is thrown so that the catch block turns it into the returned
                // status, and the caller's list is left untouched.
                throw new YFException(YFCoreError.QCIErrorTypeToInt(qciError), "error in getting call restriction "
                        + qciError);
            } else {
                YFLog.v(TAG, "total call restrictions set in PIC " + qciCallRestricionCount.getRestrictionCount());
            }

            ArrayList<YFCallRestriction> callResArrayList = new ArrayList<YFCallRestriction>();

            // Walks indexes 0 to count minus 1 in the order the table reports them.
            for (long restrictionCount = 0; restrictionCount < qciCallRestricionCount.getRestrictionCount(); restrictionCount++) {
                QCICallRestrictionEntry restrictionEntry = new QCICallRestrictionEntry();
                qciError = mQCICallRestrictionInternal.getByIndex(restrictionCount, restrictionEntry);
                // A failed index is logged and skipped, so one unreadable entry does not stop the
                // rest from being read.
                if (qciError == QCIErrorType.QCI_SUCCESS) {
                    YPAddress ypAddress = YFUtility.toYPAddress(restrictionEntry.mAddress);
                    YFCallRestriction rest = new YFCallRestriction(ypAddress, restrictionEntry.mIsUFMIAddressFormat,
                            getYPUserCommunication(restrictionEntry.mType), getYFDirection(restrictionEntry.mDirection),
                            restrictionEntry.mServices);
                    callResArrayList.add(rest);
                } else {
                    YFLog.e(TAG, "Accessing restriction count at " + restrictionCount + " gave " + qciError
                            + ". Continuing...");
                }
            }
            // Merges entries by address and appends the results to the caller's list, after
            // anything the list already held.
            processCallRestrictionList(callResArrayList, restrictionsListInPic);
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, "Received Exception " + yfe.getMessage());
        }
        YFLog.d(TAG, "Status of getCallRestriction api is " + status);
        return status;
    }

    /**
     * Groups the entries per address first, then appends one YPCallRestrictionEntity per address
     * to whiteList.
     */
    public void processCallRestrictionList(List<YFCallRestriction> callResArrayList,
            List<YPCallRestrictionEntity> whiteList) {
        LinkedHashMap<YPAddress, YFCallRestrictionMask> map = prepareHashMapOfYFCallRestrictionMasks(callResArrayList);
        processHashMapOfYFCallRestrictionMasks(map, whiteList);
    }

    public void processHashMapOfYFCallRestrictionMasks(LinkedHashMap<YPAddress, YFCallRestrictionMask> map, List<YPCallRestrictionEntity> whiteList) {
        // A null map or list makes this a no-op, with nothing appended.
        if ((map == null) || (whiteList == null)) {
            return;
        }
        Set<Map.Entry<YPAddress, YFCallRestrictionMask>> entrySet = map.entrySet();
        Iterator<Map.Entry<YPAddress, YFCallRestrictionMask>> iter = entrySet.iterator();
        while (iter.hasNext()) {
            Map.Entry<YPAddress, YFCallRestrictionMask> obj = iter.next();
            YFCallRestrictionMask unProcessedYFMask = obj.getValue();
            // Builds a fresh mask from the three direction-specific parts, and the entity takes
            // its combined value from getYpMask.
            YFCallRestrictionMask processedYFMask = new YFCallRestrictionMask(unProcessedYFMask.getInbound_ONLY_Masks(),
                    unProcessedYFMask.getOutbound_ONLY_Masks(), unProcessedYFMask.getInboundAndOutbound_ONLY_Masks());
            // Entities are appended in map iteration order, which for the LinkedHashMap is the
            // order each address first appeared.
            whiteList.add(new YPCallRestrictionEntity(obj.getKey(), processedYFMask.getYpMask()));
        }
    }

    /**
     * A LinkedHashMap keeps addresses in first-seen order, and merging depends on YPAddress
     * equality and hashing.
     */
    public LinkedHashMap<YPAddress, YFCallRestrictionMask> prepareHashMapOfYFCallRestrictionMasks(List<YFCallRestriction> callResArrayList) {

        LinkedHashMap<YPAddress, YFCallRestrictionMask> map = new LinkedHashMap<YPAddress, YFCallRestrictionMask>();

        if (callResArrayList == null) {
            // A null list gives an empty map rather than null.
            return map;
        }
        for (YFCallRestriction rest : callResArrayList) {

            // Entries with a zero mask are dropped, so an address whose only entries have zero
            // masks gets no map entry.
            if (rest.getServiceMask() == 0) {
                continue;
            }

            YFCallRestrictionMask yfMask = null;

            // An existing mask for the same address is reused, so its entries combine; for
            // example, address A inbound 2 and address A outbound 4 become one mask holding
            // inbound 2 and outbound 4.
            if ((yfMask = map.get(rest.getAddress())) == null) {
                yfMask = new YFCallRestrictionMask();
            }

            int mask = rest.getServiceMask();
            // Each direction has its own setter, and a second entry with the same address and
            // direction calls that setter again on the same mask.
            switch (rest.getDirection()) {
                case INBOUND:
                    yfMask.setInbound_ONLY_Masks(mask);
                    break;

                case OUTBOUND:
                    yfMask.setOutbound_ONLY_Masks(mask);
                    break;

                case INBOUND_AND_OUTBOUND:
                    yfMask.setInboundAndOutbound_ONLY_Masks(mask);
                    break;

                // An unmatched direction leaves the mask unchanged, but the address is still put
                // in the map.
                default:
                    break;
            }
            map.put(rest.getAddress(), yfMask);

        }
        return map;
    }

    /**
     * API to remove all call restrictions
     *
     * @return error status
     */
    public int removeAllCallRestrictions() {
        YFLog.v(TAG, "removeAllCallRestrictions");
        QCIErrorType qciError = mQCICallRestrictionInternal.removeAllRestrictions();
        // A failure is only logged, and the next line converts whatever result came back.
        if (qciError != QCIErrorType.QCI_SUCCESS) {
            YFLog.e(TAG, "error in removing call restriction" + qciError);
        }
        int status = YFCoreError.QCIErrorTypeToInt(qciError);
        YFLog.d(TAG, "Status of removeAllCallRestrictions api is " + status);
        return status;
    }

    /**
     * API to remove a call restriction
     *
     * @param callRestrictionIndex - the call restriction index to be removed
     *
     * @return error status
     */
    public int removeCallRestriction(long callRestrictionIndex) {
        YFLog.v(TAG, "removeCallRestriction: index " + callRestrictionIndex);

        // Stays 0 when the table is empty or the index is not below the count, so for example
        // index 2 with count 2 returns 0 and removes nothing.
        int status = 0;
        QCIErrorType qciError = QCIErrorType.QCI_FAILED;
        QCICallRestrictionCount qciCallRestricionCount = new QCICallRestrictionCount();
        qciError = mQCICallRestrictionInternal.getCount(qciCallRestricionCount);

        // A failed count returns 1001 before anything is read or removed.
        if (qciError != QCIErrorType.QCI_SUCCESS) {
            YFLog.e(TAG, "error in getting call restriction" + qciError.toString());
            status = 1001;
            return status;
        }

        if ((qciCallRestricionCount.getRestrictionCount() > 0) && (callRestrictionIndex < qciCallRestricionCount
                .getRestrictionCount())) {
            YFLog.v(TAG, "removing restriction at index " + callRestrictionIndex);

            QCICallRestrictionEntry entry = new QCICallRestrictionEntry();
            // The entry is read only to log what is being removed, and the next error assignment
            // overwrites this result.
            qciError = mQCICallRestrictionInternal.getByIndex(callRestrictionIndex, entry);
            YFCallRestriction yfRest = new YFCallRestriction(YFUtility.toYPAddress(entry.mAddress),
                    entry.mIsUFMIAddressFormat, getYPUserCommunication(entry.mType),
                    getYFDirection(entry.mDirection), entry.mServices);

            YFLog.v(TAG, "restriction getting removed is " + yfRest);
            // The status is based only on the removal result.
            qciError = mQCICallRestrictionInternal.removeByIndex(callRestrictionIndex);
            if (qciError != QCIErrorType.QCI_SUCCESS) {
                YFLog.e(TAG, "error in removing call restriction" + qciError.toString());
            }
            status = YFCoreError.QCIErrorTypeToInt(qciError);
            YFLog.d(TAG, "Status of removeCallRestriction api is " + status);
        }
        return status;
    }

    private QCICallRestrictionType getQCIRestrictionEntryType(YPUserCommunication type) {

        QCICallRestrictionType qciType;
        // Allow and block are mapped by name; any other value is mapped by ordinal position, so
        // both enums must keep matching order there.
        if (YPUserCommunication.ALLOW_COMMUNICATION == type) {
            qciType = QCICallRestrictionType.QCI_CR_ALLOW;
        } else if (YPUserCommunication.BLOCK_COMMUNICATION == type) {
            qciType = QCICallRestrictionType.QCI_CR_DENY;
        } else {
            qciType = QCICallRestrictionType.values()[type.ordinal()];
        }
        return qciType;
    }

    private YPUserCommunication getYPUserCommunication(QCICallRestrictionType type) {
        YPUserCommunication yfType;

        // Every type except QCI_CR_DENY, including any unmatched one, becomes ALLOW_COMMUNICATION.
        switch (type) {
            case QCI_CR_DENY:
                yfType = YPUserCommunication.BLOCK_COMMUNICATION;
                break;
            case QCI_CR_ALLOW:
                yfType = YPUserCommunication.ALLOW_COMMUNICATION;
                break;
            default:
                yfType = YPUserCommunication.ALLOW_COMMUNICATION;
                break;
        }

        return yfType;

    }

    /**
     * Maps by ordinal, so both direction enums must be declared in the same order; an extra
     * constant past the end of the target enum throws ArrayIndexOutOfBoundsException.
     */
    private YFCallRestrictionDirection getYFDirection(QCICallRestrictionDirection mDirection) {
        return YFCallRestrictionDirection.values()[mDirection.ordinal()];
    }

    /**
     * The reverse of getYFDirection, with the same requirement that both enums share their order.
     */
    private QCICallRestrictionDirection getQCIRestrictionDirection(YFCallRestrictionDirection ypDirection) {
        return QCICallRestrictionDirection.values()[ypDirection.ordinal()];
    }

}
