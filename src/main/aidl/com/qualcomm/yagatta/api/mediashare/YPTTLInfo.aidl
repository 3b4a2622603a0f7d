package com.qualcomm.yagatta.api.mediashare;

parcelable YPTTLInfo;
