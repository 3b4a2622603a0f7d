// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.sysmgr.QCIClientPropertiesType;

/**
 * The engine's private interface. The stand-in encodes no audio itself and is not an optimized
 * build, so it reports a software vocoder.
 */
public class QCIPrivateInternal {

    public QCIErrorType init() {
        return QCIErrorType.QCI_SUCCESS;
    }

    public QCIErrorType getClientProperties(QCIClientPropertiesType clientProperties) {
        clientProperties.vocSrvcPrvdr.vocSrvcPrvdrType = QCIClientPropertiesType.QCIVocoderType.MEDIA_SRVC_SOFT_VOC.ordinal();
        clientProperties.isOptimizedClient = false;
        return QCIErrorType.QCI_SUCCESS;
    }
}
