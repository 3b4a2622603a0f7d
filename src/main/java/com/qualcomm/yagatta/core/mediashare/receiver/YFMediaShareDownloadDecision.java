package com.qualcomm.yagatta.core.mediashare.receiver;

import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.common.YFDownloadPrefs;
import com.qualcomm.yagatta.core.common.YFEnumAppDownloadMode;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * This class contains logic to determine if a content should be downloaded
 * automatically or not
 * 
 * A piece of content will not be downloaded automatically when: 1) Based on
 * download mode: a) download mode is manual download b) download mode is
 * download below threshold and content size is not less than threshold.
 * 2) client is not on WIFI and the application has requested to manually
 * download when not on WIFI 3) the mime type is not image or audio or video
 * and the application has requested to manually download non-media files.
 */

public class YFMediaShareDownloadDecision {

	private static final String TAG = "YFMediaShareDownloadDecision";

	/**
	 * Widened to long when it is compared with the threshold.
	 */
	private int payloadSize;

	private YFDownloadPrefs clientDownloadPreference;

	YPTTLInfo ttlValue = null;

	long timestamp = 0;

	private String mimeType;

	private boolean bClientOnWifi;

	/**
	 * To check if download of attachment should be downloaded or not.
	 * 
	 * @param payloadSize
	 *            , timestamp,ttlValue, currentDownloadPreference
	 */
	public YFMediaShareDownloadDecision(int payloadSize, long timestamp,
			YPTTLInfo ttlValue, String mimeType, boolean bClientOnWifi,
			YFDownloadPrefs currentDownloadPreference) {
		this.payloadSize = payloadSize;
		clientDownloadPreference = currentDownloadPreference;
		this.ttlValue = ttlValue;
		this.timestamp = timestamp;
		this.mimeType = mimeType;
		this.bClientOnWifi = bClientOnWifi;
	}

	/**
	 * Leaves the download preference null, so shouldStartAutoDownload needs an object built with
	 * the full constructor.
	 */
	public YFMediaShareDownloadDecision() {
	}

	/**
	 * This method tells the media downloader to download the file or not.
	 * 
	 * Any download request is considered in below sequence: 1)
	 * download mode 2) WiFi settings 3) file mime.
	 * 
	 * @return boolean decision if caller should download
	 */
	public boolean shouldStartAutoDownload() {

		// The checks are combined with &&, so once one says no, the later ones are skipped along
		// with their logging.
		boolean download = false;

		// Logic 1 ---> based on defined Download mode
		download = getDownloadDecisionBasedOnDownloadMode(
				// is the current download prefs download mode = manual
				// download?
				clientDownloadPreference.getDownloadMode(),
				// For logic 1 ---> based on download mode :
				payloadSize,
				// For logic 1 ---> based on download mode: threshold
				// setting (if choice was ignore based on size)
				clientDownloadPreference.getThreshold());

		// logic 2 ---> if client is not on wifi.
		download = download
				&& getDownloadDecisionBasedOnWiFiSettings(
						// is client currently on Wifi - if not, and preference suggest not to download,
                        // return false otherwise we support download
						bClientOnWifi,
						// if Preference suggest not to auto-download when not on wifi, we do not do
                        // auto-download if client not on wifi
						clientDownloadPreference.getManualDownloadWhenNotOfWifi());

		// Logic 3 ---> if Preference suggest not to auto-download if non-media
        // file.
		download = download
				&& getDownloadDecisionBasedOnFileMime(
						// If Preference suggest not to auto-download if
                        // non-media file
						clientDownloadPreference
								.getManualDownloadForNonMediaFile(),
						// is file not media
						mimeType);

		// If download is true, caller should download the file.
		YFLog.i(TAG, "Final Download decision is " + download);
		return download;
	}

	/**
	 * Check Logic 3 ---> if Preference suggest not to auto-download if
	 * non-media file.
	 * 
	 * @param bManualDownloadForNonMediaFile
	 * @param mime
	 * @return boolean decision if caller should download
	 */
	public boolean getDownloadDecisionBasedOnFileMime(
			boolean bManualDownloadForNonMediaFile, String mime) {

		// With this preference off, every mime type passes.
		if (bManualDownloadForNonMediaFile) {
			boolean bIsMediaMime = false;
			// A null mime type counts as non-media, so it is not auto-downloaded when this
			// preference is set.
			if (mime != null)
				bIsMediaMime = (mime.startsWith("image/")
						|| mime.startsWith("audio/") || mime
							.startsWith("video/"));

			YFLog.i(TAG, "mimeType is " + mime + ". bIsMediaMime is "
					+ bIsMediaMime);

			// if file is not media and preference suggest not to auto-download
			// if non-media file, we do not do auto-download
			if (!bIsMediaMime) {
				YFLog.i(TAG, "Download false --> is Mime Media? " + bIsMediaMime
						+ ". Client prefers not to download");
				return false;
			}
		}

		return true;
	}

	/**
	 * Check Logic 2 ---> if client is not on wifi.
	 * 
	 * @param bClientCurrentlyOnWiFi
	 * @param bManualDownloadWhenNotOfWiFi
	 * @return boolean decision if caller should download
	 */
	public boolean getDownloadDecisionBasedOnWiFiSettings(
			boolean bClientCurrentlyOnWiFi, boolean bManualDownloadWhenNotOfWiFi) {
		// is client currently on Wifi - if not, and preference suggest not to
		// auto-download when not-on-wifi, we do not do auto-download
		if (!bClientCurrentlyOnWiFi && bManualDownloadWhenNotOfWiFi) {
			YFLog.i(TAG, "Download false --> Client is not on WiFi and "
					+ "preference suggest NOT to auto-download with not-on-wifi");
			return false;
		}
		return true;
	}

	/**
	 * Check Logic 1 ---> based on defined Download mode
	 * 
	 * @param yfEnumAppDownloadMode
	 * @param currentPayloadSize
	 * @param thresholdSize
	 * @return boolean decision if caller should download
	 */
	public boolean getDownloadDecisionBasedOnDownloadMode(
			YFEnumAppDownloadMode yfEnumAppDownloadMode,
			long currentPayloadSize, long thresholdSize) {

		boolean download = false;

		// Any mode not listed leaves download false. A null mode throws NullPointerException from
		// the switch.
		switch (yfEnumAppDownloadMode) {
		case YF_MANUAL_DOWNLOAD:
			YFLog.i(TAG, "Download false --> manual download is selected.");
			download = false;
			break;
		// Auto mode downloads regardless of size, but the WiFi and mime checks can still refuse.
		case YF_AUTO_DOWNLOAD:
			download = true;
			break;
		case YF_DOWNLOAD_BELOW_THRESHOLD:
			download = downloadBasedonPayloadSize(
					// payload in packet
					currentPayloadSize,
					// threshold set in download prefs
					thresholdSize);

			if (!download) {				
				YFLog.i(TAG, "Download false --> Content size is "
						+ currentPayloadSize + " more than threshold "
						+ thresholdSize + ".");
			}
			break;
		}

		return download;
	}

	/**
	 * This method is invoked, if the download mode is selected as
	 * download_mode_below_threshold.
	 * 
	 * @param filePayloadSize
	 * @param thresholdSize
	 * @return download decision
	 */
	private boolean downloadBasedonPayloadSize(long filePayloadSize,
			long thresholdSize) {
		boolean download = false;

		// compare and decide if file should be downloaded or not
		if (filePayloadSize < thresholdSize) {
			download = true;
		}
		return download;
	}

}
