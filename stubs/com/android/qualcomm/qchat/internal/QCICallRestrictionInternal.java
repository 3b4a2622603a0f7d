// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;

import com.android.qualcomm.qchat.callrestriction.QCICallRestriction;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionCount;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionEntry;
import com.android.qualcomm.qchat.common.QCIErrorType;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the engine's call restriction table, shared by every instance. Entries sit
 * at indexes 0 to count-1: setting at the count appends, removing shifts the later entries down.
 * Requests are answered at once; this interface sends no events.
 */
public class QCICallRestrictionInternal extends QCICallRestriction.Stub {
    private static final List<QCICallRestrictionEntry> sEntries = new ArrayList<QCICallRestrictionEntry>();

    @Override
    public QCIErrorType init() {
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public QCIErrorType getCount(QCICallRestrictionCount count) {
        if (count == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        synchronized (sEntries) {
            count.setRestrictionCount(sEntries.size());
        }
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public QCIErrorType getByIndex(long index, QCICallRestrictionEntry outEntry) {
        synchronized (sEntries) {
            if (outEntry == null || index < 0 || index >= sEntries.size()) {
                return QCIErrorType.QCI_INVALID_PARAM;
            }
            QCICallRestrictionEntry entry = sEntries.get((int) index);
            outEntry.mAddress = entry.mAddress;
            outEntry.mIsUFMIAddressFormat = entry.mIsUFMIAddressFormat;
            outEntry.mType = entry.mType;
            outEntry.mDirection = entry.mDirection;
            outEntry.mServices = entry.mServices;
        }
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public QCIErrorType setByIndex(QCICallRestrictionEntry entry, long index) {
        if (entry == null || entry.mAddress == null || entry.mType == null || entry.mDirection == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        QCICallRestrictionEntry copy = new QCICallRestrictionEntry(entry.mAddress, entry.mIsUFMIAddressFormat,
                entry.mType, entry.mDirection, entry.mServices);
        synchronized (sEntries) {
            if (index < 0 || index > sEntries.size()) {
                return QCIErrorType.QCI_INVALID_PARAM;
            }
            if (index == sEntries.size()) {
                sEntries.add(copy);
            } else {
                sEntries.set((int) index, copy);
            }
        }
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public QCIErrorType removeByIndex(long index) {
        synchronized (sEntries) {
            if (index < 0 || index >= sEntries.size()) {
                return QCIErrorType.QCI_INVALID_PARAM;
            }
            sEntries.remove((int) index);
        }
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public QCIErrorType removeAllRestrictions() {
        synchronized (sEntries) {
            sEntries.clear();
        }
        return QCIErrorType.QCI_SUCCESS;
    }

    /** The table is the engine's own, so what was set is already in force. */
    @Override
    public QCIErrorType commit() {
        return QCIErrorType.QCI_SUCCESS;
    }
}
