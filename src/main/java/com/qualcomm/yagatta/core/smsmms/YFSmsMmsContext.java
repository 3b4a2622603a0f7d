/*
 * Holds two flags about a change, whether it was an addition and whether the unread count changed,
 * each set and read through plain accessors with no checks.
 */
package com.qualcomm.yagatta.core.smsmms;

public class YFSmsMmsContext 
{
    //is this add event
    private boolean mIsAddition;
	
    private boolean mUnreadCountChanged;
    
    public boolean getIsAddition () {
        return mIsAddition;
    }

    public void setIsAddition (boolean isAddition) {
        this.mIsAddition = isAddition;
    }
	
    public boolean getUnreadCountChanged() {
        return mUnreadCountChanged;
    }

    public void setUnreadCountChanged(boolean unreadCountChanged) {
        mUnreadCountChanged = unreadCountChanged;
    }
}
