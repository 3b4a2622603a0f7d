package com.qualcomm.yagatta.api.common;

parcelable YPParcelableLong;
