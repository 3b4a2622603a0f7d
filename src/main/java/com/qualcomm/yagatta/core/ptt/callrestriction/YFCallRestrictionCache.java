package com.qualcomm.yagatta.core.ptt.callrestriction;

import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionEntity;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMode;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.database.YFDatabaseAdapter;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.qchat.OSALPttCallRestriction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the call restriction list of each mode. The list of the current mode is read from the
 * engine (PIC), in the order of its entries, the list of the other mode from the database. A list
 * is read again after it was invalidated, or when the mode it was read for has become (or stopped
 * being) the current one. The lists are kept under the database adapter's lock, the first lock
 * that the database readers and writers take.
 */
public class YFCallRestrictionCache {

    private static final String TAG = "YFCallRestrictionCache";

    private final HashMap<YPCallRestrictionMode, List<YPCallRestrictionEntity>> mLists = new HashMap<YPCallRestrictionMode, List<YPCallRestrictionEntity>>();

    /** For each cached list, whether it was read from the PIC */
    private final HashMap<YPCallRestrictionMode, Boolean> mReadFromPic = new HashMap<YPCallRestrictionMode, Boolean>();

    /**
     * Appends the call restrictions of a mode to the given list
     *
     * @param mode the mode
     * @param entityList the list the restrictions are appended to
     * @return 0 or the error of reading the PIC
     */
    public int getCallRestrictionList(YPCallRestrictionMode mode,
        List<YPCallRestrictionEntity> entityList) {
        synchronized (YFDatabaseAdapter.getInstance(YFCore.getContext())) {
            YFCallRestrictionManager manager = YFCallRestrictionManager.getInstance();
            boolean fromPic = (mode == manager.getCurrentRestrictionMode());

            List<YPCallRestrictionEntity> cached = mLists.get(mode);
            if (cached == null || !Boolean.valueOf(fromPic).equals(mReadFromPic.get(mode))) {
                List<YPCallRestrictionEntity> read = new ArrayList<YPCallRestrictionEntity>();
                if (fromPic) {
                    int status = OSALPttCallRestriction.getInstance().getCallRestrictionList(read);
                    if (status != 0) {
                        YFLog.e(TAG, "reading restrictions of " + mode + " from PIC failed: " + status);
                        return status;
                    }
                } else {
                    manager.readExceptionsFromDB(mode, read);
                }
                YFLog.d(TAG, "read " + read.size() + " restrictions of " + mode + " from "
                    + (fromPic ? "PIC" : "DB"));
                cached = read;
                mLists.put(mode, cached);
                mReadFromPic.put(mode, fromPic);
            }
            entityList.addAll(cached);
            return 0;
        }
    }

    /**
     * Drops the list of a mode, so that the next request reads it again
     *
     * @param mode the mode
     */
    public void invalidate(YPCallRestrictionMode mode) {
        synchronized (YFDatabaseAdapter.getInstance(YFCore.getContext())) {
            YFLog.d(TAG, "invalidating restrictions of " + mode);
            mLists.remove(mode);
            mReadFromPic.remove(mode);
        }
    }
}
