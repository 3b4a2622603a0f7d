package com.qualcomm.yagatta.core.audiorouting;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.qualcomm.qchat.internal.oemcust.OEMMediaConc;
import com.qualcomm.yagatta.api.common.YPParcelableBoolean;
import com.qualcomm.yagatta.api.ptt.audiorouting.IYPAudioRouting;
import com.qualcomm.yagatta.api.ptt.audiorouting.YFToneAction;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingDevice;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPTonePitch;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfig;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.List;
import java.util.Set;

/*
 * This is the Implementation class for AudioRouting
 * 
 */
public class YFAudioRoutingImpl extends IYPAudioRouting.Stub {
    
    private static final String TAG = "YFAudioRoutingImpl";
    YFAudioRoutingManager audioRoutingMgr = null;
    YFLogItem mYFLogItem = null;
    private Context context=null;
    private AudioManager audioMgr;
    /**
     * Constructs the AudioRouting Manager Implementation.
     */
    public YFAudioRoutingImpl() {
        audioRoutingMgr = getPttAudioRoutingManager();
        mYFLogItem = YFLogItem.getInstance();
        context = YFCore.getContext();
        audioMgr = ((AudioManager)context.getSystemService(context.AUDIO_SERVICE));
    }

    protected YFAudioRoutingManager getPttAudioRoutingManager() {
        return YFCore.getInstance().getPttAudioRoutingManager();
    }

    
    // Deprecated API.
    @Override
    @Deprecated
    public YPAudioRoutingDevice getAudioDeviceForCurrentCall() throws RemoteException {
        mYFLogItem.YPAudioRouting_API_getAudioDeviceForCurrentCall_v0();

        YPAudioRoutingDevice audioRoutingDevice = audioRoutingMgr.getCurrRoutingDeviceInMemory();

        mYFLogItem.YPAudioRouting_API_getAudioDeviceForCurrentCall_Result_v0(audioRoutingDevice);

        return audioRoutingDevice;
    }
    
    /**
     * Get the current audio routing device for the currently ongoing media call.
     * 
     * @return Audio routing device of the on going call.
     */
    @Override
    public YPAudioRoutingDevice getCurrentAudioRoutingDeviceForMedia() throws RemoteException {
        mYFLogItem.YPAudioRouting_API_getCurrentAudioRoutingDeviceForMedia_v0();

        YPAudioRoutingDevice audioRoutingDevice = audioRoutingMgr
                .getCurrentAudioRoutingDeviceForMedia();

        mYFLogItem
                .YPAudioRouting_API_getCurrentAudioRoutingDeviceForMedia_Result_v0(audioRoutingDevice);

        return audioRoutingDevice;
    }
    
    /**
     * Get the current audio routing device for tone.
     * 
     * @return Audio routing device for Tone.
     */
    @Override
    public YPAudioRoutingDevice getCurrentAudioRoutingDeviceForTone() throws RemoteException {
        mYFLogItem.YPAudioRouting_API_getCurrentAudioRoutingDeviceForTone_v0();

        YPAudioRoutingDevice audioRoutingDevice = audioRoutingMgr
                .getCurrentAudioRoutingDeviceForTone();

        mYFLogItem
                .YPAudioRouting_API_getCurrentAudioRoutingDeviceForTone_Result_v0(audioRoutingDevice);

        return audioRoutingDevice;
    }
    
    /**
     * Set the media Volume for Ongoing media call.
     * 
     * @param mediaVolume
     *            Volume, must be greater than 0.
     * @return YFStatus Status result.
     */
    @Override
    public int setMediaVolume(int mediaVolume) throws RemoteException {
        mYFLogItem.YPAudioRouting_API_setMediaVolume_v0(mediaVolume);

        int returnStatus = 1001;

        try {

            String pkgName = getApplicationPackageName();
            YFLog.i(TAG,"[" + YFClientProperties.version + "] setMediaVolume: " + "called from " + pkgName);

            int appId = getApplicationId(pkgName);

            if (appId == -1) {
                // Application is not registered, return the error code
                throw new YFException(1003,
                        pkgName + " is not registered with YF");

            }

            if (mediaVolume <= 0) {

                throw new YFException(1005,
                        "Media volume should never be less than or equal to 0 ");

            }

            // Pass call to back-end
            returnStatus = audioRoutingMgr.setMediaVolume(mediaVolume);

        } catch (YFException yfe) {
            returnStatus = yfe.getErrorCode();

            YFLog.determineLogLevelAndLog(TAG, yfe.getErrorCode(), ""
                    + yfe.getMessage());

        }

        mYFLogItem.YPAudioRouting_API_setMediaVolume_Result_v0(returnStatus);

        return returnStatus;
    }
    
    /**
     * Set the preferred audio routing devices for tone. At most 4 devices
     * are accepted.
     * 
     * @param preferredDevice
     *            list of Preferred Device.
     * @return YFStatus status Result.
     * @throws RemoteException
     *             Remote Exception.
     */
    @Override
    public int setPreferredDevicesForTone(List<YPAudioRoutingDevice> preferredDevice)
            throws RemoteException {
        int listCount = 0;

        if (null != preferredDevice) {
            listCount = preferredDevice.size();
        }
        mYFLogItem.YPAudioRouting_API_setPreferredDevicesForTone_v0(
                listCount, preferredDevice);

        int returnStatus = 1001;
        try {

            String pkgName = getApplicationPackageName();
            YFLog.i(TAG,"[" + YFClientProperties.version + "] setPreferredDevicesForTone: " + "called from " + pkgName);
            int appId = getApplicationId(pkgName);

            if (appId == -1) {
                // Application is not registered, return the error code
                throw new YFException(1003,
                        pkgName + " is not registered with YF");

            }

            if (preferredDevice != null) {
                if (preferredDevice.size() > 4) {
                    throw new YFException(
                            1005,
                            "currently we support only max 4 devices");
                }
            }

            // Pass call to back-end
            returnStatus = audioRoutingMgr.setPreferredDevicesForTone(
                    preferredDevice, appId);

        } catch (YFException yfe) {
            returnStatus = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, yfe.getErrorCode(), ""
                    + yfe.getMessage());
        }

        mYFLogItem
                .YPAudioRouting_API_setPreferredDevicesForTone_Result_v0(returnStatus);

        return returnStatus;
    }
    
    /**
     * Set the preferred audio routing devices for media. At most 4 devices
     * are accepted.
     * 
     * @param preferredDevice
     *            list of Preferred Device.
     * @return YFStatus status Result.
     * @throws RemoteException
     *             Remote Exception.
     */
    @Override
    public int setPreferredDevicesForMedia(List<YPAudioRoutingDevice> preferredDevice)
            throws RemoteException {
        int listCount = 0;

        if (null != preferredDevice) {
            listCount = preferredDevice.size();
        }
        mYFLogItem.YPAudioRouting_API_setPreferredDevicesForMedia_v0(
                listCount, preferredDevice);

        int returnStatus = 1001;
        try {

            String pkgName = getApplicationPackageName();
            YFLog.i(TAG,"[" + YFClientProperties.version + "] setPreferredDevicesForMedia: " + "called from " + pkgName);
            int appId = getApplicationId(pkgName);

            if (appId == -1) {
                // Application is not registered, return the error code
                throw new YFException(1003,
                        pkgName + " is not registered with YF");

            }

            if (preferredDevice != null) {
                if (preferredDevice.size() > 4) {
                    throw new YFException(
                            1005,
                            "currently we support only max 4 devices");
                }
            }

            // Pass call to back-end
            returnStatus = audioRoutingMgr.setPreferredDevicesForMedia(
                    preferredDevice, appId);

        } catch (YFException yfe) {
            returnStatus = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, yfe.getErrorCode(), ""
                    + yfe.getMessage());
        }

        mYFLogItem
                .YPAudioRouting_API_setPreferredDevicesForMedia_Result_v0(returnStatus);

        return returnStatus;
    }
    
    /**
     * Get the list of Preferred audio device routes for tone.
     * 
     * @return List of preferred audio routing device.
     * @throws RemoteException
     *             Exception.
     */
    @Override
    public List<YPAudioRoutingDevice> getPreferredDevicesForTone()
            throws RemoteException {
        mYFLogItem.YPAudioRouting_API_getPreferredDevicesForTone_v0();

        int listCount = 0;

        List<YPAudioRoutingDevice> deviceArray = audioRoutingMgr
                .getPreferredDevicesForTone();

        if (null != deviceArray) {
            listCount = deviceArray.size();
        }

        mYFLogItem
                .YPAudioRouting_API_getPreferredDevicesForTone_Result_v0(listCount,
                        deviceArray);
        return deviceArray;
    }
    
    /**
     * Get the list of Preferred audio device routes for media.
     * 
     * @return List of preferred audio routing device.
     * @throws RemoteException
     *             Exception.
     */
    @Override
    public List<YPAudioRoutingDevice> getPreferredDevicesForMedia()
            throws RemoteException {
        mYFLogItem.YPAudioRouting_API_getPreferredDevicesForMedia_v0();

        List<YPAudioRoutingDevice> deviceArray = audioRoutingMgr
                .getPreferredDevicesForMedia();

        int listCount = 0;

        if (null != deviceArray) {
            listCount = deviceArray.size();
        }

        mYFLogItem
                .YPAudioRouting_API_getPreferredDevicesForMedia_Result_v0(listCount,
                        deviceArray);
        return deviceArray;
    }
    
    /**
     * Set this mode to make the device Ring (vibrate) for current call.
     * 
     * @param vibrateMode
     *            True : Vibrate Given device False: Ring
     * @return YFStatus status result.
     * @throws RemoteException
     *             Exception.
     */
    @Override
    public int setVibrateModeOn(boolean vibrateMode) throws RemoteException {
        mYFLogItem.YPAudioRouting_API_setVibrateModeOn_v0(vibrateMode);

        int returnStatus = 1001;
        try {
            String pkgName = getApplicationPackageName();
            YFLog.i(TAG,"[" + YFClientProperties.version + "] setVibrateModeOn: " + "called from " + pkgName);

            int appId = getApplicationId(pkgName);
            if (appId == -1) {
                // Application is not registered, return the error code
                throw new YFException(1003,
                        pkgName + " is not registered with YF");
            }

            returnStatus = audioRoutingMgr.setVibrateMode(vibrateMode);
        } catch (YFException yfe) {
            returnStatus = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, yfe.getErrorCode(), ""
                    + yfe.getMessage());
        }

        mYFLogItem.YPAudioRouting_API_setVibrateModeOn_Result_v0(returnStatus);
        return returnStatus;
    }
    
    /**
     * Set the PTT Preferences. Currently the "TONE_PITCH" key is handled,
     * with the ordinal of YPTonePitch.LOW or YPTonePitch.DEFAULT as value.
     * 
     * @param prefsBundle containing key, value pairs of preferences
     * @return YFStatus status Result.
     */
    @Override
    public int setPreferences(Bundle prefsBundle) throws RemoteException {
        
        mYFLogItem.YPAudioRouting_API_setPreferences_v0(prefsBundle);
        YFLog.i(TAG, "setPreferences is called");
        int  iRet = 1001;
        int  iFinalRet = 1001;
        boolean bFailure = false; 
        
        if (prefsBundle == null) {
            YFLog.e(TAG, "setPreferences bundle is NULL");
            iFinalRet = 1005;
        }else {
            Set<String> keys = prefsBundle.keySet();
            if (null != keys) {
                int tonePitch = YPTonePitch.DEFAULT.ordinal();
                for (String key : keys) { 
                   if (key.equals("TONE_PITCH")) {
                       tonePitch = prefsBundle.getInt(
                           "TONE_PITCH",
                           tonePitch);
                       //Validate preferences
                       iRet = validateTonePitch(tonePitch);
                       //save preferences
                       if (0 == iRet) {
                           iRet = saveTonePitchPreference(
                               (tonePitch == YPTonePitch.LOW.ordinal()) ? 
                                        YPTonePitch.LOW : YPTonePitch.DEFAULT);
                       }
                       //check if existing success is overriden by a failure
                       if (0 == iRet) {
                           if (true == bFailure) {
                               continue;
                           }else {
                              iFinalRet = 0;
                           }
                       }else {
                           iFinalRet = 1001;
                           bFailure = true;
                           YFLog.e(TAG, "Error setting preferences " 
                               + key + " = " + tonePitch +
                               " ret: " + iRet );
                       }
                   }
                }
            }
        }
        
        mYFLogItem.YPAudioRouting_API_setPreferences_Result_v0(iFinalRet);
        YFLog.determineLogLevelAndLog(TAG,  iFinalRet,
            " set preferences : ");
        return iFinalRet;
    }
    
    // Validate TonePitch; 1038 marks an invalid tone pitch
    private int validateTonePitch(int value) {
        int ret = 0;
        if (value == YPTonePitch.LOW.ordinal() ||
           (value == YPTonePitch.DEFAULT.ordinal())) { 
               ret = 0;
        } else {
               ret = 1038;
        }
        return ret;
    }
    
    // Save tonepitch
    private int saveTonePitchPreference(YPTonePitch tonePitch) {
        int ret = 1001;
        ret = audioRoutingMgr.setTonePitchPreference(tonePitch);
        YFLog.determineLogLevelAndLog(TAG,  ret,
            "saveTonePitchPreference to " + tonePitch + " ");
        return ret;
    }
    
    
    /**
     * Get the PTT Preferences. Currently the "TONE_PITCH" key is handled.
     * 
     * Usage: 
     * 1. Set the key to be a supported preference key and value to anything.
     * Value will be ignored and populated later if preference retrieval is
     * successful.
     * 
     * 2. Pass the prefs bundle to this function.
     * 
     * 3. YFStatus will have the result of getPreferences 
     * 
     * 4. prefsBundle passed to this function will be populated with key value
     * pairs for preferences requested. Returning prefsBundle unchanged indicates
     * that none of the requested preferences are available in this platform.
     * 
     * @param prefsBundle containing keys of preferences 
     * @return YFStatus status Result.
     */
    @Override
    public int getPreferences(Bundle prefsBundle) throws RemoteException {
        mYFLogItem.YPAudioRouting_API_getPreferences_v0(prefsBundle);

        int iFinalRet = 1001; 
        if (prefsBundle == null) {
            YFLog.e(TAG, "getPreferences bundle is NULL");
            iFinalRet = 1005;
        } else {
            Set<String> keys = prefsBundle.keySet();
            if (null != keys) {
                  iFinalRet = 1001;
                for (String key : keys) {
                   if (key.equals("TONE_PITCH")) {
                       int tonePitch = audioRoutingMgr.getTonePitch().ordinal();
                       prefsBundle.putInt("TONE_PITCH",
                           tonePitch);
                       YFLog.e(TAG, "getPreferences tonePitch=" + tonePitch);
                       iFinalRet = 0;
                   }
                }
            }
        }
        
        mYFLogItem.YPAudioRouting_API_getPreferences_Result_v0(iFinalRet,
            prefsBundle);
        return iFinalRet;
    }
    
    
    /**
     * Set the preferred Tone Volume.
     * 
     * @return YFStatus status Result.
     * @throws RemoteException
     *             Remote Exception.
     */
    @Override
    public int setToneVolume(int toneVolume) throws RemoteException {
        mYFLogItem.YPAudioRouting_API_setToneVolume_v0(toneVolume);

        int returnStatus = 1001;
        try {
            String pkgName = getApplicationPackageName();
            YFLog.i(TAG,"[" + YFClientProperties.version + "] setToneVolume: " + "called from " + pkgName);
            int appId = getApplicationId(pkgName);

            if (appId == -1) {
                // Application is not registered, return the error code
                throw new YFException(1003,
                        pkgName + " is not registered with YF");
            }

            if (toneVolume < 0) {

                throw new YFException(1005,
                        " Tone volume should not be less than 0 ");

            }

            // Pass call to back-end
            returnStatus = audioRoutingMgr.setToneVolume(toneVolume);
        } catch (YFException yfe) {
            returnStatus = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, returnStatus, ""
                    + yfe.getMessage());
        }

        mYFLogItem.YPAudioRouting_API_setToneVolume_Result_v0(returnStatus);
        return returnStatus;
    }
    
    /**
     * Get the maximum volume support for media call.
     * 
     * @return Maximum volume level for media call.
     */
    @Override
    public int getMaximumMediaVolume() throws RemoteException {
        mYFLogItem.YPAudioRouting_API_getMaximumMediaVolume_v0();

        int maxMediaVol = YFAudioRoutingUtility.getMaxMediaVolume();

        mYFLogItem
                .YPAudioRouting_API_getMaximumMediaVolume_Result_v0(maxMediaVol);

        return maxMediaVol;
    }
    
    /**
     * Get the maximum volume support for tones.
     * 
     * @return Maximum volume level for tones.
     */
    @Override
    public int getMaximumToneVolume() throws RemoteException {
        mYFLogItem.YPAudioRouting_API_getMaximumToneVolume_v0();

        int maxToneVol = YFAudioRoutingUtility.getMaxToneVolume();

        mYFLogItem
                .YPAudioRouting_API_getMaximumToneVolume_Result_v0(maxToneVol);

        return maxToneVol;
    }
    
    /**
     * Get the media volume of the ongoing call.
     * 
     * @return YFStatus Volume level for media call.
     */
    @Override
    public int getMediaVolume() throws RemoteException {
        mYFLogItem.YPAudioRouting_API_getMediaVolume_v0();

        int mediaVol = audioRoutingMgr.getMediaVolume();

        mYFLogItem.YPAudioRouting_API_getMediaVolume_Result_v0(mediaVol);

        return mediaVol;
    }
    
    /**
     * Get the tone volume.
     * 
     * @return Volume level for tones.
     */
    @Override
    public int getToneVolume() throws RemoteException {
        mYFLogItem.YPAudioRouting_API_getToneVolume_v0();

        int toneVol = audioRoutingMgr.getToneVolume();
        mYFLogItem.YPAudioRouting_API_getToneVolume_Result_v0(toneVol);

        return toneVol;
    }
    
    /**
     * Get the ring mode
     * 
     * @return ring Mode set? True : False
     */
    @Override
    public boolean getVibrateMode() throws RemoteException {
        mYFLogItem.YPAudioRouting_API_getVibrateMode_v0();

        boolean vibrateMode = audioRoutingMgr.getVibrateMode();

        mYFLogItem.YPAudioRouting_API_getVibrateMode_Result_v0(vibrateMode);

        return vibrateMode;
    }

    protected int getApplicationId(String pkgName) {

        int appId = YFAppOwnershipUtility.getAppID(pkgName);
        return appId;

    }

    protected String getApplicationPackageName() {
        return YFUtility.getCallingAppPackageName(YFCore.getContext());
    }
    
    @Override
    public int isDeviceConnected(YPAudioRoutingDevice audioRoutingDevice,
            YPParcelableBoolean connectionState) throws RemoteException {
        mYFLogItem.YPAudioRouting_API_isDeviceConnected_v0(audioRoutingDevice,
                connectionState);

        int status = 1001;
        try {
            String pkgName = getApplicationPackageName();
            YFLog.i(TAG,"[" + YFClientProperties.version + "] isDeviceConnected: " + "called from " + pkgName);
            int appId = getApplicationId(pkgName);
            if (appId == -1) {
                // Application is not registered, return the error code
                throw new YFException(1003,
                        pkgName + " is not registered with YF");
            }

            boolean isValidDevice = false;
            // Validate the input parms
            if ((audioRoutingDevice == YPAudioRoutingDevice.BLUETOOTH)
                    || (audioRoutingDevice == YPAudioRoutingDevice.WIRED_HEADSET)) {
                isValidDevice = true;
            }

            if (!isValidDevice) {
                throw new YFException(
                        1005,
                        "Invalid device:" + audioRoutingDevice);
            }

            if (null == connectionState) {
                throw new YFException(
                        1005,
                        " connectionState :" + connectionState);
            }
            // Invoke the Audio Routing mgr
            boolean isConnected = audioRoutingMgr
                    .isDeviceConnected(audioRoutingDevice);

            connectionState.value = isConnected;
            status = 0;
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status,
                    "" + yfe.getMessage());

        }

        mYFLogItem.YPAudioRouting_API_isDeviceConnected_Result_v0(status,
                connectionState);
        return status;
    }

	/*
	 * Passes the tone actions to the audio routing manager; tones that
	 * could not be set are reported in the bundle.
	 */
	@Override
	public int setTones(List<YFToneAction> tones, Bundle bundle)
			throws RemoteException {

		int listCount = 0;
		if (null != tones) {
			listCount = tones.size();
		}

		mYFLogItem.YPAudioRouting_API_setTones_v0(listCount, tones, bundle);

		int retError = 1001;

		try {

			String pkgName = getApplicationPackageName();
			YFLog.i(TAG,"[" + YFClientProperties.version + "] setTone: " + "called from " + pkgName);
			int appId = getApplicationId(pkgName);

			if (appId == -1) {
				// Application is not registered, return the error code
				throw new YFException(1003,
						pkgName + " is not registered with YF");
			}

			if (tones == null) {
				throw new YFException(1005,
						"Tones are null");
			}

			retError = audioRoutingMgr.setTones(tones, bundle);
		} catch (YFException yfe) {
			retError = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, yfe.getErrorCode(), ""
					+ yfe.getMessage());
		}
		mYFLogItem.YPAudioRouting_API_setTones_Result_v0(retError, bundle);
		return retError;
	}

	/**
	 * Allows a client to set whether or not the device microphone should be
	 * muted.
	 * 
	 * @param bMuteState Boolean value to state if mute should be set to ON(TRUE) or OFF(FALSE).
	 */
	@Override
	public void setMicrophoneMute(boolean bMuteState) throws RemoteException {
		
		mYFLogItem.YPAudioRouting_API_setMicrophoneMute_v0(bMuteState);

		String pkgName = getApplicationPackageName();
		YFLog.i(TAG,"[" + YFClientProperties.version + "] setMicrophoneMute: " + bMuteState
						+ " called from " + pkgName);
		
       if(true == bMuteState) {
            YFLog.i(TAG,"setting the vocoder unavailable in mic mute state "
                   + bMuteState);
           if (!ClientConfig.getInstance().isClientOptimized()) {
               OEMMediaConc.getInstance().setVocoderMute();
           } else {
               audioMgr.setMicrophoneMute(bMuteState);
           }
           audioRoutingMgr.setMicMuteState(true);
       } else {
            YFLog.i(TAG,"setting the vocoder available in mic mute state "
                   + bMuteState);
           if (!ClientConfig.getInstance().isClientOptimized()) {
               OEMMediaConc.getInstance().setVocoderUnMute();
           } else {
               audioMgr.setMicrophoneMute(bMuteState);
           }
           audioRoutingMgr.setMicMuteState(false);
       }
       YFLog.i(TAG,"[" + YFClientProperties.version + "] setMicrophoneMute: " + bMuteState
                + " returned");
       
	}
	
	 /**
     * Returns whether or not the device microphone is currently muted.
     * 
     * @return Boolean value indicating if mute is currently set to ON or OFF.
     *         TRUE is ON and FALSE is OFF.
     */
	@Override
	public boolean isMicrophoneMute() throws RemoteException {
	    
	    mYFLogItem.YPAudioRouting_API_isMicrophoneMute_v0();
		boolean bMuteOn = false;
		String pkgName = getApplicationPackageName();
		YFLog.i(TAG,"[" + YFClientProperties.version + "] isMicrophoneMute: " + " called from "
				+ pkgName);
		
		bMuteOn = audioRoutingMgr.isMicMuteStateOn();
		YFLog.i(TAG,"[" + YFClientProperties.version + "] isMicrophoneMute "+ " returned: "
						+ bMuteOn);
		mYFLogItem.YPAudioRouting_API_isMicrophoneMute_Result_v0(bMuteOn);
		return bMuteOn;
	}

}
