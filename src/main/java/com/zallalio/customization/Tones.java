package com.zallalio.customization;

/**
 * Tones that YFTone plays, each naming its file under the assets' tones/ folder (and, for the low
 * pitch, tones/low_pitch/). NONE plays nothing.
 */
public enum Tones {
    PTT_CHIRP("ptt_chirp.wav"),
    PTT_INCOMING("ptt_incoming.wav"),
    INCALL_FLOOR_DENIED("incall_floor_denied.wav"),
    BONK("bonk.wav"),
    FLOOR_RELEASE("floor_release.wav"),
    INVITE_SUCCESS("invite_success.wav"),
    INVITE_FAIL("invite_fail.wav"),
    SUCCESSFUL_CALL_ALERT("successful_call_alert.wav"),
    ALERT_SENT_DELIVERED_SUCCESSFULLY("alert_sent_delivered_successfully.wav"),
    ALERT_SENT("alert_sent.wav"),
    ALERT_FAILED_ORIGINATOR("alert_failed_originator.wav"),
    IC_CONVERSION("ic_conversion.wav"),
    NONE(null);

    private final String fileName;

    private Tones(String fileName) {
        this.fileName = fileName;
    }

    /**
     * File name of the tone within the tones folder, null for NONE.
     */
    public String getFileName() {
        return fileName;
    }
}
