// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

/** Properties of the engine build: its vocoder service provider and whether it is optimized. */
public class QCIClientPropertiesType {

    /** Vocoder service providers; the provider is carried by its ordinal. */
    public enum QCIVocoderType {
        MEDIA_SRVC_MSA,
        MEDIA_SRVC_MSA_CVD,
        MEDIA_SRVC_ALSA,
        MEDIA_SRVC_SOFT_VOC
    }

    /** The vocoder service provider, as the ordinal of a QCIVocoderType. */
    public static class VocSrvcPrvdr {
        public int vocSrvcPrvdrType;
    }

    public VocSrvcPrvdr vocSrvcPrvdr = new VocSrvcPrvdr();
    public boolean isOptimizedClient;
}
