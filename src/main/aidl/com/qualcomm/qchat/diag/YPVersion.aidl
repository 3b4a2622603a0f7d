package com.qualcomm.qchat.diag;

parcelable YPVersion;
