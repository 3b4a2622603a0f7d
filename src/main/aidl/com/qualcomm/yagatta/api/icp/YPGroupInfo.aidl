package com.qualcomm.yagatta.api.icp;

parcelable YPGroupInfo;
