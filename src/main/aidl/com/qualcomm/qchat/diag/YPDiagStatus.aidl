package com.qualcomm.qchat.diag;

parcelable YPDiagStatus;
