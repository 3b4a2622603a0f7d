package com.qualcomm.yagatta.api.service;

parcelable YPLoginStates;
