// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.callrestriction;

/** Number of entries in the engine's call restriction table. */
public class QCICallRestrictionCount {
    private long mRestrictionCount;

    public long getRestrictionCount() {
        return mRestrictionCount;
    }

    public void setRestrictionCount(long restrictionCount) {
        mRestrictionCount = restrictionCount;
    }
}
