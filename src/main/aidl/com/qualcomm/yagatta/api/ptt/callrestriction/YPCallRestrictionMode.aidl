package com.qualcomm.yagatta.api.ptt.callrestriction;

parcelable YPCallRestrictionMode;
