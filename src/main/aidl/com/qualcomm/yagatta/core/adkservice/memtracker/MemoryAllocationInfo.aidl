package com.qualcomm.yagatta.core.adkservice.memtracker;

parcelable MemoryAllocationInfo;
