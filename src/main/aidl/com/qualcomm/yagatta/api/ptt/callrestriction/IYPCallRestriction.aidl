package com.qualcomm.yagatta.api.ptt.callrestriction;

import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionEntity;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMasks;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMode;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableBoolean;
import com.qualcomm.yagatta.api.common.YPTarget;

/** Generated from YFCallRestrictionImpl: the methods that it offers to the apps. */
interface IYPCallRestriction {
    int setRestrictionMode(in YPCallRestrictionMode YPmode);
    int getAllExceptions(in YPCallRestrictionMode YPMode, inout List<YPAddress> YPAddressList);
    int isUserExempted(in YPCallRestrictionMode YPMode, in YPTarget YPTarget, inout YPParcelableBoolean boolIsUserExempted);
    int removeException(in YPCallRestrictionMode YPMode, in YPTarget YPTarget);
    int removeAllExceptions(in YPCallRestrictionMode YPMode);
    YPCallRestrictionMode getRestrictionMode();
    int addException(in YPCallRestrictionMode YPMode, in YPTarget YPTarget);
    int getAllExceptionEntities(in YPCallRestrictionMode YPMode, inout List<YPCallRestrictionEntity> exceptionEntityList);
    int addExceptionEntities(in YPCallRestrictionMode mode, in List<YPCallRestrictionEntity> exceptionEntityList);
    int getUserExceptions(in YPCallRestrictionMode YPMode, in YPAddress userAddress, inout YPCallRestrictionMasks masks);
}
