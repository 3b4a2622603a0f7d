package com.qualcomm.yagatta.api.ptt.audiorouting;

parcelable YFToneAction;
