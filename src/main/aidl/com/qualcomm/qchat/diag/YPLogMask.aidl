package com.qualcomm.qchat.diag;

parcelable YPLogMask;
