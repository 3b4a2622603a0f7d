// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.membership;

import com.android.qualcomm.qchat.common.QCIConfIdListType;

/** A list of groups as conference ids. */
public class QCIAddressListOrConfIdListDataType {
    public QCIConfIdListType mConfIdList;

    public QCIAddressListOrConfIdListDataType(QCIConfIdListType confIdList) {
        mConfIdList = confIdList;
    }
}
