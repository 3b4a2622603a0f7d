package com.qualcomm.yagatta.core.audiorouting;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.SparseArray;

import com.qualcomm.yagatta.api.ptt.audiorouting.YFToneAction;
import com.qualcomm.yagatta.api.ptt.audiorouting.YFToneActionType;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingDevice;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPTonePitch;
import com.qualcomm.yagatta.core.audiorouting.bluetooth.YFBluetooth;
import com.qualcomm.yagatta.core.audiorouting.routing.IYFAudioRouting;
import com.qualcomm.yagatta.core.audiorouting.routing.YFAudioRoutingConstants;
import com.qualcomm.yagatta.core.audiorouting.routing.YFAudioRoutingFactory;
import com.qualcomm.yagatta.core.audiorouting.routing.YFAudioRoutingState;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfig;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton that keeps the media and tone preference lists, the fallback order, tone actions, tone
 * pitch and saved system audio state. Most setters and getters refuse to work until init() has
 * run.
 */
public class YFAudioRoutingManager {
	private final String TAG = "YFAudioRoutingMgr";
	private Context context=null;
	private static YFAudioRoutingManager mInstance = null;
	private boolean mServiceReady = false;
	private YFBluetooth bluetoothHandler=null;
	private YPAudioRoutingDevice currRoutingDevice =null;
	private int systemMediaVol =0;
	private int systemToneVol =0;
	private boolean initialSpeakerStatus =false;
	private boolean initialMicrophoneStatus =false;
	private boolean initialBluetoothSCOStatus =false;
	private int initialMediaVolumeBeforeCall=0;
	private int initialToneVolumeBeforeCall=0;
	private boolean shouldSendIntent  =false;
	private YPAudioRoutingDevice defaultAudioRoutingDevice = YPAudioRoutingDevice.SPEAKER ;
	private YFAudioRoutingState state = YFAudioRoutingState.YF_IDLE;
	private boolean bRestoreAudioDeviceAtEndOfCallNeeded = false;
	private HashMap<YPAudioRoutingDevice,YPAudioRoutingDevice> preferredDeviceListMap;
	private SparseArray<YFToneAction> mToneSparseArray;
	private AssetManager mAssetMgr = null;
	private YPTonePitch mTonePitch = YPTonePitch.DEFAULT;
	private CopyOnWriteArrayList<YFTonePitchChangeListener> mListenerList;
	private boolean mMicMuteState = false;

	//This function is used to get the instance of YFAudioRoutingManager class
	public static YFAudioRoutingManager getInstance(Context context)
	{
		// Only the first caller's context is kept. Later calls return the same instance and ignore
		// their argument.
		if(mInstance == null)
		{
			mInstance = new YFAudioRoutingManager(context);
		}
		return mInstance;
	}
	
	private YFAudioRoutingManager(Context context)
	{
		this.context = context;	
		this.mListenerList = new CopyOnWriteArrayList<YFTonePitchChangeListener>();
		this.mAssetMgr = context.getAssets();
	}
	
	// Initializes audio routing once; later calls return early
	public void init() {
		YFLog.d(TAG,"init.  Start audio routing thread.  Thread="+ Thread.currentThread().getName());
		
		// If mServiceReady is already true, return
		if( mServiceReady )
			return;
		
		// The flag is set before the setup work, so a second init() returns at once even while the
		// first is still running.
		mServiceReady  = true;

		// Create prefered list
		createPreferredDeviceListHash ();
		
		// Registration must come before any availability lookup, because the lookups dereference
		// bluetoothHandler.
		registerBlueTooth(context);  	
		
		// Restore the persisted tone pitch
		setTonePitchMemberVar(YFAudioRoutingUtility.getPersistedTonePitch());
	}
	
	 /* This function creates the map of current and next device from which we can find the next device when in case 
	 * current device fails to get selected */
	private void getMapOfNextFallbackDevice(java.util.List<YPAudioRoutingDevice> androidPref)
	{
		// Rebuilt from scratch on each call. A device listed twice maps to whatever follows its
		// last occurrence.
		preferredDeviceListMap = new HashMap<YPAudioRoutingDevice,YPAudioRoutingDevice> ();

		// Each device maps to the one after it, and the last maps to null. Example:
		// [WIRED_HEADSET, BLUETOOTH, SPEAKER] gives WIRED_HEADSET->BLUETOOTH, BLUETOOTH->SPEAKER
		// and SPEAKER->null.
		for(int i=0;i<androidPref.size();i++)
		{
			int counter=i;
			if(counter+1<androidPref.size())
			{
				preferredDeviceListMap.put(androidPref.get(counter),androidPref.get(counter+1));	
			}
			else
			{
				preferredDeviceListMap.put(androidPref.get(counter),null);  
			}
			
		}
	}
	
	/* Create preferred hash for routing from the persisted media preference list */
	public void createPreferredDeviceListHash()
	{
		// getPrefDevices never returns an empty list, so the size check below always passes.
		java.util.List<YPAudioRoutingDevice> androidPref = getPreferredDevicesForMedia();
		YFLog.i(TAG,"prefList inside createPreferredDeviceListHash is : "+ androidPref.toString());
		if(androidPref != null && androidPref.size() > 0)
		{			
			getMapOfNextFallbackDevice(androidPref);
		}
		
	}
	/* Create preferred hash for routing from the persisted tone preference list */
	public void createPreferredDeviceListHashForTone()
	{
		// The tone list writes into the same map as the media list, so fallback follows whichever
		// list was built last.
		java.util.List<YPAudioRoutingDevice> androidPref = getPreferredDevicesForTone();
		YFLog.i(TAG,"prefList inside createPreferredDeviceListHashForTone is : "+ androidPref.toString());
		if(androidPref != null && androidPref.size() > 0)
		{			
			getMapOfNextFallbackDevice(androidPref);
		}
		
	}	
	public YPAudioRoutingDevice getNextDeviceToRouteForMedia()
	{
		java.util.List<YPAudioRoutingDevice> androidPref = getPreferredDevicesForMedia();
		YFLog.i(TAG,"prefList for Media is : "+ androidPref.toString());
		
		// get(0) cannot fail, because the persisted list falls back to a four-device default when
		// empty.
		return androidPref.get(0);
	}
	public YPAudioRoutingDevice getNextDeviceToRouteForTone()
	{
		java.util.List<YPAudioRoutingDevice> androidPref = getPreferredDevicesForTone();
		YFLog.i(TAG,"prefList for Tone is : "+ androidPref.toString());
		
		return androidPref.get(0);
	}

	// Routing to next possible device in case current device cannot be selected
	public YPAudioRoutingDevice getNextDeviceToRoute(YPAudioRoutingDevice CurrentDevice)
	{
		// Needs the map built by init() or by one of the create...Hash methods. A device that is
		// not in the map, or the last device in it, falls back to the default.
		YPAudioRoutingDevice deviceToRoute = defaultAudioRoutingDevice;
		
		YFLog.i(TAG,"preferredDeviceListMap is " +preferredDeviceListMap.toString());
		deviceToRoute = preferredDeviceListMap.get(CurrentDevice);
		if(deviceToRoute != null)
		{
			YFLog.i(TAG,"Next Device to route "+ deviceToRoute);
			
			return deviceToRoute;
		}
		else
			YFLog.i(TAG,"No device in preferred list is available, routing to default device "+ defaultAudioRoutingDevice);
		
		return defaultAudioRoutingDevice;
	}
	
	/**
	 * HEADSET_PLUG is always registered, so wired headset changes are still seen on hardware
	 * without Bluetooth. The two Bluetooth actions are added only when an adapter exists.
	 */
	void registerBlueTooth(Context context)
	{
		//used to get any bluetooth status change
		bluetoothHandler = YFBluetooth.getInstance();
		IntentFilter intent = new IntentFilter();
		// Register the BroadcastReceiver
		// Check if device supports Bluetooth or not
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter != null) {
			intent
					.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
			intent
			.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
		}
		else {			
			YFLog.e(TAG,"Device does not support Bluetooth...");
		}
		intent.addAction("android.intent.action.HEADSET_PLUG");

		context.registerReceiver(bluetoothHandler, intent);	


	}


	/* Function to apply the given settings for Media.
	 * Applies settings only if the current device list is not the same as the previous device list
	 * */
	public int setPreferredDevicesForMedia(java.util.List<YPAudioRoutingDevice> devices, int appId)
	{
		boolean ret = false;
		// Return codes are 0 on success, or the error code carried by the YFException.
		int iRet = 1001;
		try
		{
			if ( YFServiceManager.getInstance().getSystemState() == YFServiceManager.YFSystemState.SERVICE_NOT_INITIALIZED)
			{
				iRet = 1021;
				throw new YFException(iRet," Audio Manager is not initialized");
			}
			if (!mServiceReady)
			{
				iRet = 1047;
				throw new YFException(iRet," Audio Manager is not ready!");
			}
			
			// If the previous and curent Device list is same, there is no need to go further
						if(compareCurrentAndPreviousDeviceList(devices, getPreferredDevicesForMedia()))
						{
							YFLog.i(TAG,"there is no need to handle the request "+
									"...current device list and previous device list is same " +
									"...devices.get(0) is :"+  devices.get(0).toString()+ " and pref device is : "+
									getPreferredDevicesForMedia().get(0).toString());
							return 0;
						}
						
			// Store the received preference in the persist memory.
			ret = setPrefRoutingDeviceMedia( devices );
			if (ret == false)
			{
				iRet = 1001;
			}
			else
				iRet = 0;

			// create the hash for the preferred device list
			createPreferredDeviceListHash();
			
			//if the call is established, apply the new preference immediately.
			
			YFLog.i(TAG,"getState() in setPreferredDevicesForMedia...:"+getState());
			if(getState() == YFAudioRoutingState.YF_INCALL)	// This check if we are in call or not
			{
				YFLog.i(TAG,"Routing to the pref devices in between call...");
				
				// Set before routing so that restoreAudioDevice() undoes this mid-call change when
				// the call ends.
				bRestoreAudioDeviceAtEndOfCallNeeded = true;
				
				setShouldSendIntent(true);
				// Handler 2 is the same one setAudioDeviceForCall() uses for call routing.
				IYFAudioRouting factory = YFAudioRoutingFactory.getAudioRoutingHandler(2);
				factory.executeRoutingAction();
			}
			else {
				// With no call in progress nothing is routed. Only the best currently available
				// device is cached for the getCurrent... methods.
				setCurrRoutingDeviceInMemory(getAudioRoutingDeviceBasedOnCurrentDeviceState(devices));//After setting the preference list, store the device selected in currRoutingDevice, if call not in progress
			}
			
		} catch (YFException yfex)
		{
			iRet = yfex.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, iRet,""+ yfex.getMessage());
		}

		return iRet;
	}
	/*
	 *  Function to apply the given settings for Tone
	 *  Re-routes during a call
	 *  Applies settings only if the current and previous device list do not match
	 * */
	public int setPreferredDevicesForTone(java.util.List<YPAudioRoutingDevice> devices, int appId) {

		boolean ret = false;
		int iRet = 1001;
		try
		{
			if ( YFServiceManager.getInstance().getSystemState() == YFServiceManager.YFSystemState.SERVICE_NOT_INITIALIZED)
			{
				iRet = 1021;
				throw new YFException(iRet," Audio Manager is not initialized");
			}
			if (!mServiceReady)
			{
				iRet = 1047;
				throw new YFException(iRet," Audio Manager is not ready!");
			}
			
			// If the previous and curent Device list is same, there is no need to go further
			if(compareCurrentAndPreviousDeviceList(devices, getPreferredDevicesForTone()))
			{
				YFLog.i(TAG,"there is no need to handle the request" +
						"...current device list and previous device list is same " +
						"...devices.get(0) is :"+  devices.get(0).toString()+ " and pref device is : "+
						getPreferredDevicesForMedia().get(0).toString());
				return 0;
			}
			
			// Store the received preference in the persist memory.
			ret = setPrefRoutingDeviceTone( devices );
			if (ret == false)
			{
				iRet = 1001;
			}
			else
			{
				iRet = 0;
			}

			// create the hash for the preferred device list
			createPreferredDeviceListHashForTone();
			
			
			//If Call is in progress i.e if getState()== YF_INCALL, we need to route the tone 
			// to the selected device as per the preference list.
			YFLog.i(TAG,"getState() in setPreferredDevicesForTone... :"+getState());
			if(getState() == YFAudioRoutingState.YF_INCALL)	// This check if we are in call or not
			{
				
				// Set before routing so the tone change is restored at the end of the call.
				bRestoreAudioDeviceAtEndOfCallNeeded = true;
				YFLog.i(TAG,"Routing to the pref devices in between call...inside setPreferredDevicesForTone");
				
				setShouldSendIntent(true);
				// Handler 1 is the same one setAudioDeviceForTone() uses.
				IYFAudioRouting factory = YFAudioRoutingFactory.getAudioRoutingHandler(1);
				factory.executeRoutingAction();				
				
				
			}
			else
			{
				// currRoutingDevice is shared by media and tone, so this replaces any device
				// cached by the media setter.
				setCurrRoutingDeviceInMemory(getAudioRoutingDeviceBasedOnCurrentDeviceState(devices));//After setting the preference list, store the device selected in currRoutingDevice
			}
			
		} catch (YFException yfex)
		{
			iRet = yfex.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, iRet,""+ yfex.getMessage());
		}

		return iRet;

	}

	// function to compare the current device list and previous device list
		public boolean compareCurrentAndPreviousDeviceList(java.util.List<YPAudioRoutingDevice> currentDeviceList,java.util.List<YPAudioRoutingDevice> previousDeviceList )
		{
			if(currentDeviceList == null)
			{
				YFLog.i(TAG,"Current device list is  "+ currentDeviceList);
				return false;
			}
			int currentListSize = currentDeviceList.size();
			// A null previous list takes the size of the media preference list.
			int previousListSize = (previousDeviceList != null) ? previousDeviceList.size() : getPreferredDevicesForMedia().size();
			
			if(currentListSize!= previousListSize)
			{
				YFLog.i(TAG,"Current device list size :  "+ currentListSize +" and previous list size is :"+previousListSize);
				return false;
			}
			
			//if same size, then go further to check EQumeration matching
			for(int i=0;i<currentListSize;i++)
			{
				// Identity comparison is enough for enum constants.
				if(currentDeviceList.get(i)!=previousDeviceList.get(i))
				{
					YFLog.i(TAG,"Current and Previous lists are not same at index :"+i);
					return false;
				}
			}
			
			YFLog.i(TAG,"Current and Previous lists are same");
			return true;
		}
		/**
		 *  Function to persist the given tone preference list. 
		 * 
		 * @param devices	The preference list of devices.
		 */
	private boolean setPrefRoutingDeviceTone(List<YPAudioRoutingDevice> devices)
	{
				return YFAudioRoutingUtility.persistAudioDeviceSetting(devices,YFAudioRoutingConstants.TONE_KEY);
	}

	/*
	 * API to retrieve the persisted preference setting
	 */
	public YPAudioRoutingDevice getPersistedPrefRoutingDevice()
	{
		return YFAudioRoutingUtility.getPreferredAudioRoutingDevicePref();
	}


	

	public void saveAudioDevice()
	{
		saveSpeakerStatus();
		saveMicrophoneStatus();
		saveBluetoothSCOStatus();

	}

	public void saveSpeakerStatus()
	{
		initialSpeakerStatus = YFAudioRoutingUtility.getDefaultSystemSpeakerPhoneStatus();
		YFLog.d(TAG,"inside saveAudioDevice : value of intialSpeakerStatus :"+initialSpeakerStatus);

	}

	public void saveMicrophoneStatus()
	{
		initialMicrophoneStatus = YFAudioRoutingUtility.getDefaultSystemMicrophonePhoneStatus();
		YFLog.d(TAG,"inside saveMicrophoneStatus : value of initialMicrophoneStatus :"+initialMicrophoneStatus);

	}
	
	public void saveBluetoothSCOStatus()
	{
		initialBluetoothSCOStatus= YFAudioRoutingUtility.getDefaultSystemBluetoothSCOStatus();
		YFLog.d(TAG,"inside saveBluetoothSCOStatus : value of initialBluetoothSCOStatus :"+initialBluetoothSCOStatus);

	}

	//API to send the intent to audio routing layer to restore all the modified system audio settings
	public void restoreAudioDevice()
	{
		// The flag is cleared in both branches, so a restore runs at most once per routing change.
		if (bRestoreAudioDeviceAtEndOfCallNeeded)
		{
			YFLog.d(TAG,"restoreAudioDevice.  Post command to audio routing thread.  Thread="+ Thread.currentThread().getName());
			IYFAudioRouting factory = YFAudioRoutingFactory.getAudioRoutingHandler(4);
			factory.executeRoutingAction();
		}
		 else
		 {
			 YFLog.d(TAG,"restoreAudioDevice. bRestoreAudioDeviceAtEndOfCallNeeded is false ");
		 }
		bRestoreAudioDeviceAtEndOfCallNeeded = false;
	}
	// function to set the tone volume as requested by application   
	public int setToneVolume(int volume)
	{
		YFLog.i(TAG,"setToneVolume called and the  tone volume set is: "+volume);
		int status = 0;
		
		// Values above the maximum return 1038 and leave the stream untouched.
		if(volume>YFAudioRoutingUtility.getMaxToneVolume())
		{
			return 1038;
		}

		AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		// Tone volume is applied to the notification stream. Media volume goes to the stream
		// chosen in client config.
		audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, volume, 0);
		return status;

	}

	// function to set the media volume as requested by application   
	public int setMediaVolume(int volume)
	{
		YFLog.d(TAG,"setMediaVolume called from and the volume set is: "+volume);
		int status = 0;
		
		if(volume>YFAudioRoutingUtility.getMaxMediaVolume())
		{
			return 1038;
		}

		AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(getStreamBasedOnClientProperties(), volume, 0);

		return status;
	}

	public int setVibrateMode(boolean pref)
	{
		int status = 0;
		if(!YFAudioRoutingUtility.persistVibratePref(pref,"VIBRATE"))
		{
			status = 1001;            
		}
		return status;
	}
	
	public boolean getVibrateMode()
	{
		return YFAudioRoutingUtility.getpersistedVibratePref("VIBRATE");
	}

	public int getToneVolume()
	{
		return YFAudioRoutingUtility.getDefaultRingSystemVolume();
	}

	public int getMediaVolume()
	{
		return YFAudioRoutingUtility.getDefaultMediaSystemVolume();
	}
	//This function is used to route the tones to the preferred device.
	public void setAudioDeviceForTone()
	{
		YFLog.d(TAG,"setAudioDeviceForTone...test.  Post command to audio routing thread.  Thread="+ Thread.currentThread().getName());
		// The state is set before the handler runs, so getState() reads IDLE during tone routing.
		// setPreferredDevices... will then not re-route mid-call.
		setState(YFAudioRoutingState.YF_IDLE);
		
		bRestoreAudioDeviceAtEndOfCallNeeded = true;

		IYFAudioRouting factory = YFAudioRoutingFactory.getAudioRoutingHandler(1);
		factory.executeRoutingAction();
		
		
	}

	//This function is used to route the call audio to the preferred device.
		public void setAudioDeviceForCall()
		{
			bRestoreAudioDeviceAtEndOfCallNeeded = true;
			
			YFLog.d(TAG,"setAudioDeviceForCall: Start audio routing for call...  Thread="+ Thread.currentThread().getName());
			// The state is set before routing so that preference changes made during the call
			// re-route immediately.
			setState(YFAudioRoutingState.YF_INCALL);
			IYFAudioRouting factory = YFAudioRoutingFactory.getAudioRoutingHandler(2);
			factory.executeRoutingAction();
			
				
		}

		// API to set the media preference setting in the persistent memory
			public boolean setPrefRoutingDeviceMedia(java.util.List<YPAudioRoutingDevice> mPrefRoutingDevice) 
			{				
						return YFAudioRoutingUtility.persistAudioDeviceSetting(mPrefRoutingDevice, YFAudioRoutingConstants.MEDIA_KEY);
			}

			public void setCurrRoutingDeviceInMemory(YPAudioRoutingDevice mPrefRoutingDevice)
			{
				currRoutingDevice = mPrefRoutingDevice;
			}
			public YPAudioRoutingDevice getCurrRoutingDeviceInMemory()
			{
				return currRoutingDevice;
			}
			
			//To return the last routing done for Media. If nothing has been routed yet, the best available
			//device from the media preference list is returned.
			public YPAudioRoutingDevice getCurrentAudioRoutingDeviceForMedia()
			{
				int iRet = 1001;
				try
				{
					if ( YFServiceManager.getInstance().getSystemState() == YFServiceManager.YFSystemState.SERVICE_NOT_INITIALIZED)
					{
						iRet = 1021;
						throw new YFException(iRet," Audio Manager is not initialized");
					}
					if (!mServiceReady)
					{
						iRet = 1047;
						throw new YFException(iRet," Audio Manager is not ready!");
					}
				
					// A cached device wins over the persisted list even when that device has since
					// disconnected. The list is evaluated only when nothing is cached.
					if(null != currRoutingDevice)
					{
						return currRoutingDevice;
						}
					else
					{
						// In case no routing has been done yet, the current and pref device is same
						java.util.List<YPAudioRoutingDevice> defaultList = getPreferredDevicesForMedia();
						YFLog.i(TAG, "defaultList is : "+ defaultList);
						
						return getAudioRoutingDeviceBasedOnCurrentDeviceState(defaultList);
					}
				
				} catch (YFException yfex)
				{
					iRet = yfex.getErrorCode();
					YFLog.determineLogLevelAndLog(TAG, iRet,""+ yfex.getMessage());
				}
				
				// Reached only when a precondition fails. Callers get null rather than an error
				// code.
				return null;
		}
			
			public YPAudioRoutingDevice getCurrentAudioRoutingDeviceForTone()
			{
				int iRet = 1001;
				try
				{
					if ( YFServiceManager.getInstance().getSystemState() == YFServiceManager.YFSystemState.SERVICE_NOT_INITIALIZED)
					{
						iRet = 1021;
						throw new YFException(iRet," Audio Manager is not initialized");
					}
					if (!mServiceReady)
					{
						iRet = 1047;
						throw new YFException(iRet," Audio Manager is not ready!");
					}
				
					if(null != currRoutingDevice)
					{
						return currRoutingDevice;
						}
					else
					{
						// In case no routing has been done yet, the current and pref device is same
						java.util.List<YPAudioRoutingDevice> defaultList = getPreferredDevicesForTone();
						YFLog.i(TAG, "defaultList for tone is : "+ defaultList);
						
						return getAudioRoutingDeviceBasedOnCurrentDeviceState(defaultList);
					}
				
				} catch (YFException yfex)
				{
					iRet = yfex.getErrorCode();
					YFLog.determineLogLevelAndLog(TAG, iRet,""+ yfex.getMessage());
				}
				
				return null;
		}
			
			
			/*
			 * Function to get the current audio routing device based on device list sent and state of the device
			 * Returns the first device in the list that is currently available
			 * If no device in the list is available, the default device (SPEAKER) is returned
			 **/
			
			private YPAudioRoutingDevice getAudioRoutingDeviceBasedOnCurrentDeviceState(java.util.List<YPAudioRoutingDevice> devicelist)
			{
				// Returns the first available device in list order. SPEAKER and EARPIECE always
				// end the scan, so nothing listed after them is considered. Example: with
				// [BLUETOOTH, WIRED_HEADSET, EARPIECE], no Bluetooth and a wired headset plugged
				// in, the result is WIRED_HEADSET.
				YPAudioRoutingDevice device = null;
				YPAudioRoutingDevice deviceToReturn = null;
				AudioManager audioMgr = (AudioManager)context.getSystemService  
						(Context.AUDIO_SERVICE);

				Iterator<YPAudioRoutingDevice> it = devicelist.iterator();
				while (it.hasNext()) //Should work if the device list is in priority to sort devices
				{
					device = it.next();
					if(device == YPAudioRoutingDevice.SPEAKER)  //Speaker is always routable
					{
						deviceToReturn = YPAudioRoutingDevice.SPEAKER;
						break;
					}
					else if(device == YPAudioRoutingDevice.EARPIECE)  //Earpiece is always routable
					{
						deviceToReturn = YPAudioRoutingDevice.EARPIECE;
						break;
					}
					else if(device == YPAudioRoutingDevice.WIRED_HEADSET)
					{
						if(bluetoothHandler.isWiredHeadsetOn())
						{
							 deviceToReturn = YPAudioRoutingDevice.WIRED_HEADSET;
							 break;
						}
					}
					else if(device == YPAudioRoutingDevice.BLUETOOTH)
					{
						if(bluetoothHandler.isBtHeadsetConnected())
						{
							 deviceToReturn = YPAudioRoutingDevice.BLUETOOTH;
							 break;
						}
					}						
				}  // End of while for device list

				// Reached when the list is empty or holds only disconnected headsets.
				if(deviceToReturn == null)
				{
					deviceToReturn = defaultAudioRoutingDevice;
				}

				YFLog.d(TAG, 	"device returned from getAudioRoutingDeviceBasedOnCurrentDeviceState is : " +deviceToReturn.name());
			return deviceToReturn;
		}

	public java.util.List<YPAudioRoutingDevice> getPreferredDevicesForTone()
	{
		String devices = YFAudioRoutingUtility.getpersistedAudioDeviceSetting(YFAudioRoutingConstants.TONE_KEY);
		List<YPAudioRoutingDevice> prefdevices = getPrefDevices(devices);
		return prefdevices;
	}
	
	public java.util.List<YPAudioRoutingDevice> getPreferredDevicesForMedia()
	{
		String devices = YFAudioRoutingUtility.getpersistedAudioDeviceSetting(YFAudioRoutingConstants.MEDIA_KEY);
		List<YPAudioRoutingDevice> prefdevices = getPrefDevices(devices);
		return prefdevices;
	}
	
	private java.util.List<YPAudioRoutingDevice> getPrefDevices(String devices)
	{
		// If no known device is persisted, the default order is returned.
		List<YPAudioRoutingDevice> prefdevices= new ArrayList<YPAudioRoutingDevice>();
		// Tokens are comma-separated and matched case-insensitively against each device's
		// toString(). Unknown tokens are dropped and duplicates are kept.
		if(devices != null)
		{
			String[] tokens = devices.split(",");
			for(int i=0;i<tokens.length;i++){		
				if(tokens[i].equalsIgnoreCase(YPAudioRoutingDevice.BLUETOOTH.toString())){
					prefdevices.add(YPAudioRoutingDevice.BLUETOOTH);
				}else if(tokens[i].equalsIgnoreCase(YPAudioRoutingDevice.WIRED_HEADSET.toString())){
					prefdevices.add(YPAudioRoutingDevice.WIRED_HEADSET);
				}else if(tokens[i].equalsIgnoreCase(YPAudioRoutingDevice.EARPIECE.toString())){
					prefdevices.add(YPAudioRoutingDevice.EARPIECE);
				}else if(tokens[i].equalsIgnoreCase(YPAudioRoutingDevice.SPEAKER.toString())){
					prefdevices.add(YPAudioRoutingDevice.SPEAKER);
				}
			}
		}
		// Covers a null, empty or unrecognised setting, so the result always has at least one
		// device.
		if(prefdevices.isEmpty()){
			prefdevices.add(YPAudioRoutingDevice.WIRED_HEADSET);
			prefdevices.add(YPAudioRoutingDevice.BLUETOOTH);
			prefdevices.add(YPAudioRoutingDevice.SPEAKER);
			prefdevices.add(YPAudioRoutingDevice.EARPIECE);
		}
		return prefdevices;
	}

	public YFAudioRoutingState getState() {
		return state;
	}

	public void setState(YFAudioRoutingState state) {
		YFLog.v(TAG,"setting YF Audio Mgr state to " + state);
		this.state = state;
	}

	public int getSavedMediaAudio()
	{
		return systemMediaVol;
	}

	public int getSavedToneAudio()
	{
		return systemToneVol;
	}
	public boolean getSavedSpeakerStatus()
	{
		return initialSpeakerStatus;
	}

	public boolean getSavedMicrophoneStatus()
	{
		return initialMicrophoneStatus;
	}
	
	public boolean getSavedBluetoothSCOStatus()
	{
		return initialBluetoothSCOStatus;
	}
	
	public int getSavedMediaVolumeBeforePttCall()
	{
		return initialMediaVolumeBeforeCall;
	}

	public int getSavedToneVolumeBeforePttCall()
	{
		return this.initialToneVolumeBeforeCall;
	}
	
	public void setShouldSendIntent(boolean shouldSendIntent)
	{
		this.shouldSendIntent = shouldSendIntent;
	}
	
	public boolean isShouldSendIntent()
	{
		return shouldSendIntent;
	}
	//This api to set user preferred tone pitch 
	public int setTonePitchPreference(YPTonePitch tonePitch)
	{
		// Persistence must succeed before the in-memory pitch changes. On failure, both the pitch
		// and the listeners are left untouched.
		if(!YFAudioRoutingUtility.persistTonePitchSetting(tonePitch))
		{
			return 1001;
		}
		
		YPTonePitch previousTonePitch = getTonePitch();
		YFLog.i(TAG, "previousTonePitch is : "+ previousTonePitch);
		setTonePitchMemberVar(tonePitch);
		
		
		// Listeners hear only real changes. Setting the same pitch again persists it but sends no
		// event.
		if(!(previousTonePitch.name().equals(tonePitch.name())))
		{
			YFLog.i(TAG, "notifying tone pitch type change  : ");
			
			notifyTonePitchTypeChange(tonePitch);
			
		}
		
		return 0;
		
	}

	public int regEventListener(YFTonePitchChangeListener listener)
	{		
		// A listener already registered is not added twice, and the call always returns 0.
		if(!mListenerList.contains(listener))
		{
			mListenerList.add(listener);
		}
		return 0;
	}
	public void deregEventListener(YFTonePitchChangeListener listener)
	{
		if(mListenerList.contains(listener))
			mListenerList.remove(listener);
	}
	
	private void notifyTonePitchTypeChange(YPTonePitch voicevocoder)
	{
		// The CopyOnWriteArrayList iterator walks a snapshot. A listener may therefore deregister
		// inside handleEvent without a ConcurrentModificationException, and it still receives this
		// event.
		Iterator<YFTonePitchChangeListener> it = mListenerList.listIterator();
		while(it.hasNext())
		{
			it.next().handleEvent(voicevocoder);	
		}			
	}
	
	private void setTonePitchMemberVar(YPTonePitch tonePitch)
	{
		mTonePitch = tonePitch;
	}
	public YPTonePitch getTonePitch()
	{
		return mTonePitch;
	
	}	

	public int getModeBasedOnClientProperties() {
		
		int mode = ClientConfig.getInstance().getAudioManagerMode();
		
		YFLog.i(TAG, "getModeBasedOnClientProperties Mode is : "+ getAudioModeString(mode));
		return mode;
	}

	public int getStreamBasedOnClientProperties() {
		int stream = ClientConfig.getInstance().getAudioManagerStream();		
		YFLog.i(TAG, "getStreamBasedOnClientProperties Stream is : "+getAudioStreamString(stream));
		return stream;
	}
	
	public boolean isCVDVocoderAvailable()
	{
		boolean isCVDVocoderAvailable = ClientConfig.getInstance().isCVDVocoderAvailable();		
		YFLog.i(TAG, "isCVDVocoderAvailable : "+isCVDVocoderAvailable);
		return isCVDVocoderAvailable;
	}
	
	public boolean isCVDon64Bit()
	{
		boolean isCVDon64Bit = ClientConfig.getInstance().isCVDon64Bit();		
		YFLog.i(TAG, "CVD Vocoder on 64 Bit Platform : "+isCVDon64Bit);
		return isCVDon64Bit;
	}
	
	public int setTones( List<YFToneAction> toneActionlist, Bundle errtonelist)
{
		
		// Each call replaces every previously stored tone action.
		mToneSparseArray = new SparseArray<YFToneAction>();

		
		for(YFToneAction yfToneAction : toneActionlist)
		{
			// All files are checked before any action is stored. Actions whose file is missing are
			// still stored below.
			checkingIfTheFileExistInAsset(yfToneAction, errtonelist);
		}
		for(YFToneAction yfToneAction : toneActionlist)
		{
			mToneSparseArray.put(toneKey(yfToneAction.getToneType().ordinal(), yfToneAction.getPitchType()), yfToneAction);
		}
		// The bundle is supplied by the caller, so entries it held before this call also cause
		// 1001.
		if(!errtonelist.isEmpty())
		{
			return 1001;
		}
		else 
			return 0;
	
}

protected YFToneAction getYFToneActionFor(YFToneActionType type)
{
	// Looks up the action stored for the current pitch. The result is null if nothing was stored
	// under that key.
	return getYFToneActionFor(type.ordinal());
}

public YFToneAction getYFToneActionFor(int type)
{
	return mToneSparseArray.get(toneKey(type, mTonePitch));
}

/**
 * The key is tone type ordinal times the number of pitches plus pitch ordinal, so each tone and
 * pitch pair gets its own key.
 */
private static int toneKey(int toneType, YPTonePitch pitch)
{
	return toneType*YPTonePitch.values().length+pitch.ordinal();
}

public void checkingIfTheFileExistInAsset( YFToneAction yfToneAction, Bundle errtonelist)
	{
		try {

			 // The descriptor is opened only to prove the asset exists and is closed at once. A
			 // failure records 1045 under the tone type's name, so a later failure for the same
			 // type overwrites an earlier one.
			 AssetFileDescriptor afdescr=mAssetMgr.openFd(yfToneAction.getToneFile());
			 afdescr.close();
		} catch (IOException e) {
			 e.printStackTrace();
			 errtonelist.putInt(yfToneAction.getToneType().toString(), 1045);
		}
	}

public boolean isDeviceConnected(YPAudioRoutingDevice device)
{
	boolean connectionState = false;
	if(device == YPAudioRoutingDevice.BLUETOOTH)
	{
		connectionState = bluetoothHandler.isBtHeadsetConnected();
	}
	// wired headset is also considered here
	else if(bluetoothHandler.isWiredHeadsetOn() != false)
			{
		YFLog.i(TAG,"Wired Headset is connected " );
		connectionState = true;
			}
	else
	{
		YFLog.i(TAG,"Wired Headset is Disconnected :"+ bluetoothHandler.isWiredHeadsetOn() );		
		connectionState = false;
	}
	
	
	return connectionState;
}

public String getAudioModeString(int audioMode)
{
	String audioModeStr = ""; 
	
	
	// These cases match the AudioManager MODE_ constants. Any other value is logged as its number.
	switch(audioMode)
	{
		case 0 :
			audioModeStr="NORMAL";
			break;
			
		case 1 : 
			audioModeStr = "MODE_RINGTONE";
			break;
		
		case 2 : 
			audioModeStr = "IN_CALL";
			break;
		
		case 3 :
			audioModeStr = "IN_COMMUNICATION";
			break;
			
		default : 
			audioModeStr = Integer.toString(audioMode);
		
		
	}
	return audioModeStr;
	
}

public String getAudioStreamString(int audioStream)
{
	String audioStreamStr = "";
	// These cases match the AudioManager STREAM_ constants. Any other value is logged as its
	// number.
	switch(audioStream)
	{	
		case 0 : 
			audioStreamStr = "STREAM_VOICE_CALL";
		break;
		
		case 2 : 
			audioStreamStr = "STREAM_RING";
		break;
		
		case 3 : 
			audioStreamStr = "STREAM_MUSIC";
		break;
		
		case 5 : 
			audioStreamStr = "STREAM_NOTIFICATION";
		break;
		
		default : 
			audioStreamStr = Integer.toString(audioStream);
	}
	return audioStreamStr;
}

public void setMicMuteState(boolean bMuteState)
{
	// Only stored here. Nothing in this class applies it to the microphone.
	mMicMuteState = bMuteState;
}
public boolean isMicMuteStateOn()
{
	return mMicMuteState;
}	
}
