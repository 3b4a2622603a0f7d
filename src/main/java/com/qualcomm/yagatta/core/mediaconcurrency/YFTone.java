/*
 * Plays a sound and optional vibration for each call-related tone action, then reports the outcome
 * to the event listener passed to init(), which must run before any other call. Each action is
 * looked up in a table giving a tone file and a default audio stream. A provisioning flag selects
 * the player: one reused MediaPlayer, or four SoundPools (one per stream) preloaded from the tone
 * asset folder for the current pitch. Playback ends in processTonePlayoutDone() by one of three
 * routes: MediaPlayer completion, a SoundPool timer sized to the tone's duration, or a 10 ms timer
 * when nothing plays. That method adjusts audio routing, reports success and clears mCurrentTone,
 * the action state shared by every path.
 */
package com.qualcomm.yagatta.core.mediaconcurrency;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import com.android.qualcomm.qchat.internal.oemcust.tone.ITone;
import com.android.qualcomm.qchat.internal.oemcust.tone.OEMToneActionStatusType;
import com.android.qualcomm.qchat.internal.oemcust.tone.OEMToneActionType;
import com.android.qualcomm.qchat.internal.oemcust.tone.OEMToneEventListener;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingDevice;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPTonePitch;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.audiorouting.YFAudioRoutingManager;
import com.qualcomm.yagatta.core.audiorouting.YFAudioRoutingUtility;
import com.qualcomm.yagatta.core.audiorouting.YFTonePitchChangeListener;
import com.qualcomm.yagatta.core.audiorouting.routing.YFAudioRoutingState;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.ptt.alert.YFAlertTonePlayoutNotifChangeListener;
import com.qualcomm.yagatta.core.ptt.alert.YFPttAlertManager;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.zallalio.customization.Tones;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class handles all tones during a QChat call. After receiving PIC
 * commands for tone play, this class processes the commands and notifies
 * the media engine on success or failure. It also starts and stops the
 * vibrator and selects the audio stream types used for the tones.
 */

public class YFTone implements ITone, MediaPlayer.OnCompletionListener,
        YFTonePitchChangeListener, YFAlertTonePlayoutNotifChangeListener, MediaPlayer.OnErrorListener {

    
    /**
     * Tag for this class's log lines; the timing measurements log under "AudioPerformance"
     * instead.
     */
    private static final String TAG = "YFTone YFAudio";
    /* variables ***************************************************************/
    private AssetManager mAssetMgr = null;
    /**
     * Used for the audio mode, the ringer mode and microphone mute.
     */
    private AudioManager mAudioMgr = null;
    /**
     * Action now being played. processPICAction sets it, and the looping, vibration and completion
     * checks read it. processTonePlayoutDone resets it to INVALID, after which onCompletion
     * ignores further completions.
     */
    private OEMToneActionType mCurrentTone = OEMToneActionType.OEMCUST_TONE_ACTION_INVALID;
    private YFAudioRoutingManager mRoutingMgr = null;
    private YFPttAlertManager mAlertMgr = null;
    /**
     * Delay before reporting completion when nothing is played, and when SoundPool.play returns 0.
     */
    private static final int VOID_TONE_DURATION = 10; //milliseconds
    /**
     * Added to a SoundPool tone's duration before its timer fires. For example, an 800 ms tone is
     * reported done after 830 ms.
     */
    private static final int BUFFER_TIME_FOR_SOUNDPOOL = 30; //milliseconds
    /**
     * Length of a single vibration, used by the VIBRATE action and by the non-repeating case in
     * vibrationSettings().
     */
    private final int VIBRATE_DURATION = 750; // milliseconds
    /**
     * Length of each pulse in the five-pulse vibration pattern.
     */
    private final int VIB_DUR_FOR_MULTI= 300; // milliseconds
    /**
     * Holds the Timer most recently created for a void, SoundPool or alert-repeat task; each
     * schedule creates a new Timer.
     */
    private Timer mVoidToneTimer;
    private Vibrator mVibrator = null;
    /**
     * Timestamps feeding the "AudioPerformance" elapsed-time logs.
     */
    private long beforecallingstartformp = 0;
    private long beforeProcessPICActionStarted = 0;
    private long beforeLoadingTones = 0;

    /**
     * maxStreams given to each SoundPool, the number of sounds one pool may play at once.
     */
    private static final int MAX_SIMULTANEOUS_STREAM = 10;
    /**
     * DURATION_UNKNOWN = -1;
     *      
     * value represent the UNKNOWN duration for tones
     */
    private static final  int DURATION_UNKNOWN = -1;

    /**
     * mMultipleAlertPlay 
     * 
     * flag represent the status of Multiple alert tone play
     * settings is enabled, when multiple alert play setting
     * is enabled mMultipleAlertPlay is true else false
     */
    private boolean  mMultipleAlertPlay = false;
    /**
     * Period at which AlertToneTimerTask restarts the incoming-alert tone when repeated alert play
     * is enabled.
     */
    private static final int ALERT_TONE_DURATION = 15000; // milliseconds
    
    /**
     * Repeat task for the alert tone. It is cancelled when any new action arrives, when the repeat
     * setting turns off, or when a stop event arrives.
     */
    private AlertToneTimerTask alertTimerTask = null;
    
    /**
     * Diagnostic logger set in init(); loadTones() and processPICAction() call it, so they need
     * init() to have run.
     */
    private YFLogItem mYFLogItems = null; 

    
    
    /**
     * ToneTableEntry.
     * 
     * Inner class used to construct the tone lookup table.
     */
    private class ToneTableEntry {
        /**
         * stream holds an AudioManager stream constant. It is used only when no call is active and
         * the output is not Bluetooth, earpiece or wired headset, and onError() uses it when
         * re-preparing a looping tone.
         */
        public OEMToneActionType toneActionType;
        public Tones tone;
        public int stream;
        
        public ToneTableEntry(OEMToneActionType toneActionType, Tones tone, int stream) {
            this.toneActionType = toneActionType;
            this.tone = tone;
            this.stream = stream;
        }
    }
    
    /**
     * SoundInfoEntry.
     * 
     * Inner class used to construct the filenameToSoundInfoEntryMap.
     */
    private class SoundInfoEntry {
        /**
         * Id returned by SoundPool.load(); the load-complete callback finds this entry by it.
         */
        public int soundId;
        /**
         * Starts as NOT_LOADED and changes only in the load-complete callback. Only LOADED entries
         * are played.
         */
        public YFToneLoadStatus loadStatus;
        /**
         * Length in milliseconds read by a temporary MediaPlayer. It can be -1 (DURATION_UNKNOWN)
         * if no duration is available.
         */
        public long duration;
        
        public SoundInfoEntry(int soundId, long duration, YFToneLoadStatus loadStatus) {
            this.soundId = soundId;
            this.duration = duration;
            this.loadStatus = loadStatus;
        }
    }
    
    /**
     * Load state of a tone file in the SoundPool.
     */
    private enum YFToneLoadStatus {
        /**
         * Set when the load-complete callback reports status 0 for the sample.
         */
        LOADED,
        NOT_LOADED,
        LOAD_FAILED
    }
    
    
    /**
     * HashMap.
     * 
     * Reverse map used to find a tone from the table using the action type.
     */
    private HashMap <OEMToneActionType, ToneTableEntry> mToneMap = null;
    
    /**
     * Receives SUCCESS or FAIL for each tone action; it is set first in init().
     */
    private OEMToneEventListener mEventListener = null;
    /**
     * Created only when SoundPool is not used, so it stays null on the SoundPool path. One
     * instance is reset and reused for every tone.
     */
    private MediaPlayer mMediaPlayer = null;
    /**
     * Four pools keyed by stream type (ring, notification, music, voice call); the map is created
     * only on the SoundPool path.
     */
    private HashMap <Integer, SoundPool> streamToSoundPoolMap = null;
    /**
     * Keyed by full asset path, including the low_pitch folder when that pitch is active. It
     * shares SoundInfoEntry objects with soundIdToSoundInfoEntryMap.
     */
    private HashMap <String, SoundInfoEntry> filenameToSoundInfoEntryMap = null;
    private HashMap <Integer, SoundInfoEntry> soundIdToSoundInfoEntryMap = null;
    /**
     * Stream ids returned by play() for looping actions, keyed by action, so that
     * cancelTonePlayoutWithSoundPool() can stop them.
     */
    private HashMap <OEMToneActionType, Integer> soundPoolToStreamIdForRingingTonesMap = null;
    /**
     * Pool used by the most recent play. SoundPoolTimerTask and cancelTonePlayoutWithSoundPool()
     * stop streams through it; loadTones() declares a local of the same name.
     */
    private SoundPool soundPool = null;
    
    /**
     * ToneMappingTable.
     * 
     * This specifies the correspondence between the ToneEvent, 
     * Tone and the audio stream type.
     */
    private ToneTableEntry mToneTable[] = {
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_MO_CONNECTED,
            						       Tones.PTT_CHIRP, 
            						       AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FLOOR_GRANTED,
                                               Tones.PTT_CHIRP, 
                                               AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_MT,  
            						       Tones.PTT_INCOMING, 
            						       AudioManager.STREAM_RING),
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_JOIN,
            						       Tones.PTT_INCOMING, 
            						       AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FLOOR_INTERRUPTED,                                               
            						       Tones.PTT_INCOMING, 
            						       AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_INVITE_ARRIVAL,                                               
            						       Tones.PTT_INCOMING, 
            						       AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FLOOR_DENIED,                                               
            						       Tones.INCALL_FLOOR_DENIED,
            						       AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FAILED,  
            						       Tones.BONK,
            						       AudioManager.STREAM_RING), 
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_CALL_ENDED_UNEXPECTEDLY,                                               
            						       Tones.BONK,
            						       AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FLOOR_OPEN,                                               
            						       Tones.NONE,
            						       AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FLOOR_OPEN_LISTENER,
            						       Tones.FLOOR_RELEASE,
            						       AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_INVITE_SENT,
            						       Tones.INVITE_SUCCESS, 
            						       AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_INVITE_FAILED,
            						       Tones.INVITE_FAIL, 
            						       AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_ALERT_MT,
            						       Tones.SUCCESSFUL_CALL_ALERT, 
            						       AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_ALERT_MO,  
            						       Tones.ALERT_SENT_DELIVERED_SUCCESSFULLY,
            						       AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(
            OEMToneActionType.OEMCUST_TONE_ACTION_PTT_ALERT_INITIATED,
            						       Tones.ALERT_SENT, 
            						       AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(
            OEMToneActionType.OEMCUST_TONE_ACTION_CALL_ENDED,                                           	  
            						       Tones.NONE,
        	                                   AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(
            OEMToneActionType.OEMCUST_TONE_ACTION_PTT_ALERT_FAILED,                                               
            					  	           Tones.ALERT_FAILED_ORIGINATOR,
            						       AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_CONF_ID_EXPIRATION ,                                               
            						       Tones.NONE, 
            						       AudioManager.STREAM_NOTIFICATION),
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_INITIATED,                                               
            					  	           Tones.NONE,
            						       AudioManager.STREAM_NOTIFICATION),
            						       
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_INVITE_INITIATED,                                               
            					  	           Tones.NONE,
            						       AudioManager.STREAM_NOTIFICATION),
            						       
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CONVERSION_RECEIVED,                                               
            					  	           Tones.IC_CONVERSION,
            						       AudioManager.STREAM_NOTIFICATION),
            						                                         
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CONVERSION_REQUEST,                                               
            					  	           Tones.IC_CONVERSION,
            						       AudioManager.STREAM_NOTIFICATION),

        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_FFD_CALL_MO_RINGBACK,                                               
            					  	           Tones.IC_CONVERSION,
            						       AudioManager.STREAM_NOTIFICATION),
            						       
            						       
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_FFD_CALL_MT_RING,                                               
            					  	           Tones.IC_CONVERSION,
            						       AudioManager.STREAM_NOTIFICATION),
            						       
            						       
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_FFD_ENDED,                                               
            					  	           Tones.BONK,
            						       AudioManager.STREAM_NOTIFICATION),

        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_ASK_ALERT_MO,                                               
            					  	           Tones.NONE,
            						       AudioManager.STREAM_NOTIFICATION),
            						       
        new ToneTableEntry(OEMToneActionType.OEMCUST_TONE_ACTION_ASK_ALERT_MT,                                               
            					  	           Tones.SUCCESSFUL_CALL_ALERT,
            						       AudioManager.STREAM_NOTIFICATION),
    };


             
    /*
     * YFTone
     */    
    public void init(OEMToneEventListener evListener) {

    	// Stored first, because every later success or failure report goes through this listener.
    	mEventListener = evListener;

    	// Application context from YFCore, used for assets, system services and the routing
    	// manager.
    	Context context = YFCore.getContext();
		
        // Must be assigned before loadingTonesForAllStreams() below, since loadTones() logs
        // through it.
        mYFLogItems = YFLogItem.getInstance();
        /**
         * 1. Create the hashmap which will be used for searching the tone 
         *    information based on the action type 
         * 2. Initialize the static tone mapping table
         * 3. Perform sanity check to ensure there are no duplicate entries
         *    in the tone mapping table
         */
        mToneMap = new HashMap<OEMToneActionType, ToneTableEntry>();
        // put() returns the previous entry for a key, so a duplicate action only logs a warning
        // and the later table row replaces the earlier one.
        for (ToneTableEntry te : mToneTable) {
            if (mToneMap.put(te.toneActionType, te) != null) {
                YFLog.w(TAG, "YFTone:init.  duplicate entry=" +
                    te.toneActionType + " in tone table");
            }
        }
            
        mAssetMgr = context.getAssets();
        
        mAudioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mRoutingMgr = YFAudioRoutingManager.getInstance(context);
        mAlertMgr = YFPttAlertManager.getInstance();
        // Subscribes to alert-setting changes (handleEvent(boolean)) and UI stop requests
        // (handleStopEvent).
        mAlertMgr.regEventListener(this);
        
        // This flag chooses which player is set up here. processPICAction() and cancelPICAction()
        // read the same provisioning flag again on every call.
        boolean bUseSoundPlayForTones = isSoundPoolApplicable();
        YFLog.d(TAG, "YFTone:init.  are we going to use SoundPool for tone playout ? : "+bUseSoundPlayForTones);
        if(false == bUseSoundPlayForTones) {
        	mMediaPlayer = new MediaPlayer();
			// This object receives the player's completion and error callbacks, which drive the
			// report for MediaPlayer tones.
			mMediaPlayer.setOnCompletionListener(this);                        
			mMediaPlayer.setOnErrorListener(this);
        }
        else {        
			streamToSoundPoolMap = new HashMap<Integer, SoundPool>();
			filenameToSoundInfoEntryMap = new HashMap<String, SoundInfoEntry>();
			soundIdToSoundInfoEntryMap = new HashMap<Integer, SoundInfoEntry>();
			soundPoolToStreamIdForRingingTonesMap = new HashMap<OEMToneActionType, Integer>();        
			// Pitch changes arrive in handleEvent(YPTonePitch), which reloads tones; this listener
			// is registered only on the SoundPool path.
			mRoutingMgr.regEventListener(this);
			
			// The pitch chooses the asset folder that is listed and loaded below.
			YPTonePitch currentTonePitch = YFCore.getInstance().getPttAudioRoutingManager().getTonePitch();
			YFLog.d(TAG, "currentTonePitch is  : "+currentTonePitch);
			
			// The pools must exist before loading, because loadTones() fetches its pool from this
			// map and loads nothing when the pool is missing.
			populateStreamToSoundPoolMap();
			
			/**
			 * 1. Load the files from asset into soundpool for all the streams
			 *    which are defined in populateStreamToSoundPoolMap()
			 * 
			 * 2. Put the soundID and duration of each file.
			 */
			loadingTonesForAllStreams(currentTonePitch);
        }
        
        // Reads the current audio mode and sets that same mode back.
        int mode = mAudioMgr.getMode();

		// Reapply the current audio mode.
		mAudioMgr.setMode(mode);

		YFLog.i(TAG, " Current Audio Mode is :"+mRoutingMgr.getAudioModeString(mode));
		
        
        // Obtained last; isVibrationOn() returns false while this is still null.
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
    
    
    /**
     * loadingTonesForAllStreams()
     * 
     * loading tones for ringing types streams
     * like STREAM_RING, STREAM_NOTIFICATION, STREAM_MUSIC
     * and STREAM_VOICE_CALL.
     */
    protected void loadingTonesForAllStreams(YPTonePitch currentTonePitch) {
    	
    	// One start time covers the total, and each stream also gets its own timer. The order is
    	// ring, notification, music, then voice call; this runs from init() and on every pitch
    	// change.
    	beforeLoadingTones =  System.currentTimeMillis();
		    
    	
    	// Each call lists the same folder and loads every file again into that stream's own pool.
    	loadTones(AudioManager.STREAM_RING, currentTonePitch);
    	
		YFLog.d("AudioPerformance", "ms to load tone for STREAM_RING "+(System.currentTimeMillis()-beforeLoadingTones));
		
		long beforeLoadingNotif =  System.currentTimeMillis();
		loadTones(AudioManager.STREAM_NOTIFICATION, currentTonePitch);
		YFLog.d("AudioPerformance", "ms to load tone for STREAM_NOTIFICATION "+(System.currentTimeMillis()-beforeLoadingNotif));

		long beforeLoadingMusic =  System.currentTimeMillis();
		loadTones(AudioManager.STREAM_MUSIC, currentTonePitch);
		YFLog.d("AudioPerformance", "ms to load tone for STREAM_MUSIC "+(System.currentTimeMillis()-beforeLoadingMusic));

		long beforeLoadingVoiceCall =  System.currentTimeMillis();
		loadTones(AudioManager.STREAM_VOICE_CALL, currentTonePitch);
		YFLog.d("AudioPerformance", "ms to load tone for STREAM_VOICE_CALL "+(System.currentTimeMillis()-beforeLoadingVoiceCall));
		
		YFLog.d("AudioPerformance", "ms to load tone for all the streams "+(System.currentTimeMillis()-beforeLoadingTones));
		
    }
    
    
    /**
     * populateStreamToSoundPoolMap()
     * 
     * loading different soundpool objects based on stream types
     * in which the tone should be played.
     */
    protected void populateStreamToSoundPoolMap() {
    	
    	// On the MediaPlayer path the map is null and no pools are created. A pitch change reloads
    	// into these same pools without recreating them.
    	if(null != streamToSoundPoolMap) {
	    	// Each pool can play up to 10 sounds at once; the srcQuality argument is 0.
	    	streamToSoundPoolMap.put(AudioManager.STREAM_RING, new SoundPool(MAX_SIMULTANEOUS_STREAM, AudioManager.STREAM_RING, 0));
	    	streamToSoundPoolMap.put(AudioManager.STREAM_NOTIFICATION, new SoundPool(MAX_SIMULTANEOUS_STREAM, AudioManager.STREAM_NOTIFICATION, 0));
	    	streamToSoundPoolMap.put(AudioManager.STREAM_MUSIC, new SoundPool(MAX_SIMULTANEOUS_STREAM, AudioManager.STREAM_MUSIC, 0));
	    	streamToSoundPoolMap.put(AudioManager.STREAM_VOICE_CALL, new SoundPool(MAX_SIMULTANEOUS_STREAM, AudioManager.STREAM_VOICE_CALL, 0));
    	}
    }
    
    
    /**
     * loadTones()
     * 
     * 1. Fetch the list.
     * 2. Invoke loadingTonesFromAsset() to load the the file
     * 3. create the setOnLoadCompleteListener instance and update fileLoadStatus to
     *    LOADED when onLoadComplete is called.
     *    
     * This method is called for all known streams which are defined in populateStreamToSoundPoolMap()
     */
    protected void loadTones(int stream, YPTonePitch currentTonePitch) {
    	
    	// Diagnostic record of which stream and pitch are being loaded.
    	mYFLogItems.YFTone_loadTones_v0_NoDiag(stream,currentTonePitch+"");
    	
    	String [] assetFiles = null;
    	SoundPool soundPool = null;
    	
        // The pool stays null when the map is absent; the folder is still listed, but nothing is
        // loaded.
        if(null != streamToSoundPoolMap) {
        	soundPool = streamToSoundPoolMap.get(stream);
        }
        try {
        	// Enum names are compared. DEFAULT lists "tones", and any other pitch lists
        	// "tones/low_pitch".
        	if(currentTonePitch.name().equals(YPTonePitch.DEFAULT.name())) 
	        	assetFiles = mAssetMgr.list("tones");
        	else
        		assetFiles = mAssetMgr.list("tones/low_pitch");
        	
        	
    	} catch (IOException ioe) {
    		// A listing failure stops loading for this stream only; the other streams are still
    		// attempted.
    		ioe.printStackTrace();
    		YFLog.e(TAG, "No files are there under path tones ");
    		return;
    	}
    	
        if(null != soundPool) {
			// A pool holds one load-complete listener, so each call replaces any earlier one. It
			// is set before loading so that callbacks for these loads are caught.
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				
				/**
				 * onLoadComplete()
				 * 
				 * This callback is called when the sound is playable 
				 * or when problems are detected while trying to load 
				 * a sample to a SoundPool.
				 */
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId,
						int status) {
					YFLog.i(TAG, "sampleID  is : "+sampleId);
					SoundInfoEntry soundInfo = null;
					// update the load status of the entry only at this point. 
		    		if(null != soundIdToSoundInfoEntryMap) {
		    			// Loads finish asynchronously, so the entry is looked up by sample id at
		    			// the time of the callback.
		    			soundInfo = soundIdToSoundInfoEntryMap.get(sampleId);
		    		}
					// Status 0 marks the entry LOADED and any other status marks it LOAD_FAILED. A
					// sample id not found in the map is ignored.
					if(status == 0 && soundInfo != null)  {
						soundInfo.loadStatus = YFToneLoadStatus.LOADED;
		    		}
		    		else if(soundInfo != null) {
		    			soundInfo.loadStatus = YFToneLoadStatus.LOAD_FAILED;
		    		}
				}
			});
	    	this.loadingTonesFromAsset(assetFiles, soundPool);
        }
    }
    
    
    /**
     * loadingTonesFromAsset()
     * 
     * All the tone files from the asset are pre-loaded into the given soundpool.
     * Their soundID, duration and load status are stored in filenameToSoundInfoEntryMap
     * with the file path as key and in soundIdToSoundInfoEntryMap with the soundID as key.
     * 
     * SoundIDs will be used to play and stop the sound files using soundPool API's.
     * 
     * The load complete callback looks up the entry by soundID and updates its load status.
     */
    protected void loadingTonesFromAsset(String [] assetFiles, SoundPool soundPool) {
    	
		// Reused across iterations; each file's id is stored in its own SoundInfoEntry before the
		// next load.
		int soundId = 0;
		StringBuffer fileName = null;
		
    	// A null listing is only logged, and no entries are added.
    	if(assetFiles != null)   {
    				
    		YFLog.i(TAG, "Number of files:  "+assetFiles.length);
    		
    		for(int i=0; i<assetFiles.length; i++) {
    			
				// The path prefix comes from the routing manager's current pitch, not from the
				// folder that was listed.
				fileName = getFullPathToToneFile(assetFiles[i]);
				YFLog.i(TAG, "fileName from getFullPathToToneFile is : "+fileName);
		    	AssetFileDescriptor assetFd = null;
				FileDescriptor myFD = null;
				long duration = DURATION_UNKNOWN;
	    		try {
	    			// Listing "tones" also returns the subfolder name "low_pitch". Under DEFAULT
	    			// pitch that becomes "tones/low_pitch", which is skipped here.
	    			if(isDirectory(fileName)) {
	    				// folder is wrongly treated as file here !
	    				YFLog.i(TAG, "folder is wrongly treated as file here ! ");
	    				// ignore this path
	    				continue;	    				
	    			}
	    			else {
						// AssetManager.openFd() needs an uncompressed asset; if it fails, the
						// exception is caught below and the file is skipped.
						assetFd = mAssetMgr.openFd(fileName.toString());			
						myFD = assetFd.getFileDescriptor();
						
						// get duration
						duration = getToneDuration(assetFd, myFD);
											
		    			// Priority 1. The offset and length select the tone inside the package
		    			// file. load() returns an id at once while decoding continues in the
		    			// background.
		    			soundId = soundPool.load(myFD, assetFd.getStartOffset(), assetFd.getLength(), 1);
		    			
		    			// Both maps hold this same object, so the callback's status change through
		    			// the id map is visible through the filename map.
		    			SoundInfoEntry soundInfo = new SoundInfoEntry(soundId, duration, YFToneLoadStatus.NOT_LOADED);
		    			if(null != filenameToSoundInfoEntryMap) {
			    			// initialize with NOT_LOADED initially. this will be updated in onLoadComplete().
		    				filenameToSoundInfoEntryMap.put(fileName.toString(), soundInfo);    			
		    			}
		    			
		    			if(null != soundIdToSoundInfoEntryMap) {
		    				soundIdToSoundInfoEntryMap.put(soundId, soundInfo);
		    			}
		    			YFLog.d(TAG, "fileName : "+assetFiles[i]+" duration  is : "+duration);
	    			}
				} catch (Exception e) {
					e.printStackTrace();
					YFLog.e(TAG, "Exception in loading the file :  "+fileName.toString()+": "+e.getMessage());
					continue;
				}
	    		finally{
					try {
						if(null != assetFd) {
							assetFd.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
						YFLog.e(TAG, "Exception in closing assetFileDescriptor   ");
					}
				}
			}// end for loop;
    	}
    	else{
    		YFLog.e(TAG, "There is no files under asset  : "+assetFiles);
    	}
    }

    
    /**
     * isDirectory()
     * 
     * check whether the path is a directory or not.
     */
	protected boolean isDirectory(StringBuffer fileName) {
		// Only the exact path "tones/low_pitch" counts as a folder.
		return fileName.toString().equals("tones/low_pitch");
	}

	
	/**
	 * getToneDuration()
	 * 
	 * Get the duration for a particular tone. 
	 * 
	 * return the duration in milliseconds.
	 */
	protected long getToneDuration(AssetFileDescriptor assetFd, FileDescriptor myFD) throws YFException {
		// A short-lived MediaPlayer is prepared synchronously on the asset's byte range, only to
		// read its length in milliseconds.
		MediaPlayer mp = null;
		long duration = DURATION_UNKNOWN;
		
		try {
			mp = new MediaPlayer();
			
			mp.reset();
			
			mp.setDataSource(myFD, assetFd.getStartOffset(), assetFd.getLength());

			mp.prepare();
	        
	        // Get Duration of this tone in milliseconds
	        duration = mp.getDuration();
    	}  catch (Exception e) {
    		e.printStackTrace();
    		// Any failure becomes YFException 1001. The finally block still releases the temporary
    		// player, and the caller then skips the file.
    		throw new YFException(1001, "Exception in getting duration for sound file!");
    	} finally {
    		if(null != mp) {
    			mp.release();
    		}
    	}
		return duration;
	}
    

 	/**
 	 * Entry point for a tone action. The checks run in order: vibrate-only, action missing from
 	 * the table, NONE tone, ask-alert outside a call, silent, zero volume, then play. Each skip
 	 * path schedules a 10 ms void timer that ends in processTonePlayoutDone(). The vibration
 	 * decision runs after the zero-volume and play paths, including when starting the tone throws.
 	 */
 	public void processPICAction(OEMToneActionType action) {
 		
 		mYFLogItems.YFTone_currentAction_v0_NoDiag(action+"");
        
        // Start time for the total time until the listener is notified, logged in
        // processTonePlayoutDone().
        beforeProcessPICActionStarted = System.currentTimeMillis();
        // Any alert repeat still pending stops as soon as another action arrives, including a
        // VIBRATE action.
        if(null != this.alertTimerTask) {
            YFLog.i(TAG, "Cancelling the Alert Timer Task because of new  PIC action :"+action);
			alertTimerTask.cancel();
        }
        
       
        
 		// VIBRATE returns before mCurrentTone is touched, so it does not replace a playing action,
 		// and no status is reported for it.
 		if(action == OEMToneActionType.OEMCUST_TONE_ACTION_VIBRATE) {
			this.handleToneActionVibrate(action);
 			return;
 		}
 		
 		boolean bUsingSoundPoolForTones = this.isSoundPoolApplicable();
 		YFLog.i(TAG, "Current PIC action :" + action);
        // Set early because isCurrentActionAskAlertNotInCall() and the vibration checks read the
        // field, not the parameter.
        mCurrentTone = action;
        
 		// Get the information required to play the tone 
 		// - tone and audio stream.
		//
 		// Return immediately without info for :
 		// 1. undefined tones, or
 		// 2. none tone action type
        if(null != this.mToneMap)  {
	 		// An action with no table row is reported after 10 ms. processTonePlayoutDone()
	 		// reaches its default branch and reports SUCCESS.
	 		if (!mToneMap.containsKey(action)) { // 1
	 			YFLog.i(TAG, "No tone in map for : " + action + 
	 			    ".  Do nothing.  Wait for " + VOID_TONE_DURATION + 
	 			    "ms and notify PIC for tone play done.");
                mVoidToneTimer = new Timer();
                mVoidToneTimer.schedule(new VoidToneTimerTask(), VOID_TONE_DURATION);             
                
	 			return;
	 		}
        }
        
        ToneTableEntry toneInfo = null;
        if(null != this.mToneMap) {
        	toneInfo = this.mToneMap.get(action);
    	}
 		
    	// None tone action type
 		if (null == toneInfo || toneInfo.tone == Tones.NONE) {  // 2
 			YFLog.i(TAG, "No tone to play for : " + action + 
 			    ".  Do nothing.  Wait for " + VOID_TONE_DURATION + 
 			    "ms and notify PIC for tone playout done.");
 			
                mVoidToneTimer = new Timer();
                mVoidToneTimer.schedule(new VoidToneTimerTask(), VOID_TONE_DURATION);                
                
	 			return;
 		}

 		// ASK_ALERT_MT plays its tone only during a call; outside a call it completes silently.
 		if(this.isCurrentActionAskAlertNotInCall()) {
 			YFLog.i(TAG, "Ask alert not in call. No tone to play for : " + action + 
 	 			    ".  Do nothing.  Wait for " + VOID_TONE_DURATION + 
 	 			    "ms and notify PIC for tone playout done.");
 			
	                mVoidToneTimer = new Timer();
	                mVoidToneTimer.schedule(new VoidToneTimerTask(), VOID_TONE_DURATION);             
	                
		 			return;
 		}		

		// System default volume depends on whether a call is active
		int volume = 0;
		// The volume source depends on call state. In a call the media volume is used. Otherwise
		// CALL_FAILED and CALL_MT use the ringtone volume, and every other action uses the ring
		// volume.
		if (mRoutingMgr.getState() == YFAudioRoutingState.YF_INCALL) {
	    	volume = YFAudioRoutingUtility.getDefaultMediaSystemVolume();
	    }
 		else {      
 			if (mCurrentTone == OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FAILED ||
 					mCurrentTone == OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_MT) {
 				volume = YFAudioRoutingUtility.getDefaultRingToneSystemVolume();
 			}
 			else {
 				volume = YFAudioRoutingUtility.getDefaultRingSystemVolume();
 			}
	    }
 		YFLog.i(TAG, "Volume for Tone based on current call state is : "+volume);

 		// Persisted vibrate preference; the same key is read again in isVibrationOn().
 		boolean isVibrateMode = YFAudioRoutingUtility.getpersistedVibratePref("VIBRATE");
 		YFLog.i(TAG, "value of isVibrateMode  : "+isVibrateMode);
 		
    	// Silent means zero volume with the vibrate preference off. PTT_ALERT_MT is exempt from
    	// both zero-volume branches, so an incoming alert is still played at volume 0.
    	boolean isSilentMode = (0 == volume && false == isVibrateMode);
    	if( (isSilentMode) && (mCurrentTone != OEMToneActionType.OEMCUST_TONE_ACTION_PTT_ALERT_MT) ) {
 			YFLog.i(TAG, "Tone is : " + action + 
 	 			    ".  Do nothing for silent mode.  Wait for " + VOID_TONE_DURATION + 
 	 			    "ms and notify PIC for tone playout done.");
 			
                mVoidToneTimer = new Timer();
                mVoidToneTimer.schedule(new VoidToneTimerTask(), VOID_TONE_DURATION);               
                
	 			return; 	 			
	    }
    	else if( (0 == volume) && (mCurrentTone != OEMToneActionType.OEMCUST_TONE_ACTION_PTT_ALERT_MT) ) {
 			YFLog.i(TAG, "Tone volume is 0 for : " + action + 
 	 			    ".  Wait for " + VOID_TONE_DURATION +  
 	 			    "ms and vibrate if needed and notify PIC for tone playout done.");
 			
	                mVoidToneTimer = new Timer();
	                mVoidToneTimer.schedule(new VoidToneTimerTask(), VOID_TONE_DURATION);          
	                
 		}
    	else {
	    	try {
	    		// The file path follows the current pitch, matching the keys stored when tones
	    		// were loaded.
	    		StringBuffer fileName = getFullPathToToneFile(toneInfo.tone.getFileName());
	            
	    		AssetFileDescriptor assetFd = mAssetMgr.openFd(fileName.toString());
				FileDescriptor myFD = assetFd.getFileDescriptor();
	    		
				int currentStream = -1;
				YFLog.i(TAG, "inside ProcessPicAction ... are we using soundPool ? : "+bUsingSoundPoolForTones);
				
				// In a call, the routing manager picks the stream. Example: PTT_CALL_MT out of a
				// call on the speaker uses STREAM_RING from the table, while the same action with
				// a wired headset uses STREAM_VOICE_CALL.
				if(mRoutingMgr.getState() == YFAudioRoutingState.YF_INCALL) {
					int streamBasedOnClientProperties = mRoutingMgr.getStreamBasedOnClientProperties();
					currentStream = streamBasedOnClientProperties;
				}
				else if( mRoutingMgr.getCurrRoutingDeviceInMemory() == YPAudioRoutingDevice.BLUETOOTH ||
							mRoutingMgr.getCurrRoutingDeviceInMemory() == YPAudioRoutingDevice.EARPIECE || 
							mRoutingMgr.getCurrRoutingDeviceInMemory() == YPAudioRoutingDevice.WIRED_HEADSET) {
					YFLog.i(TAG, "inside ProcessPicAction ... Setting stream as STREAM_VOICE_CALL when output is Bluetooth or earpiece or wired headset"); 
					currentStream = AudioManager.STREAM_VOICE_CALL;
				}
				else {
					currentStream = toneInfo.stream;
				}
				
                mYFLogItems.YFTone_currentPlayout_summary_v0_NoDiag(
						action+"", toneInfo.tone+"", toneInfo.tone.getFileName(), 
						mRoutingMgr.getAudioModeString(mAudioMgr.getMode()),
						mRoutingMgr.getAudioStreamString(currentStream),
						volume);
                
				YFLog.i(TAG, "Current Action: "+action+
						" tone = "+toneInfo.tone+
						" Filename =  "+toneInfo.tone.getFileName()+
						" Mode is : "+mRoutingMgr.getAudioModeString(mAudioMgr.getMode())+
						" Stream is : "+mRoutingMgr.getAudioStreamString(currentStream)+
						" Current Volume : "+volume);
								
				mCurrentTone = action;
				
				// The MediaPlayer path closes the descriptor itself in a finally block. The
				// SoundPool path plays from preloaded samples and only needs the descriptor
				// closed.
				if(false == bUsingSoundPoolForTones) {
					this.usingMediaPlayerForTone(assetFd, myFD, currentStream);
				}
				else {
					this.usingSoundPoolToPlayTone(toneInfo, currentStream);
					assetFd.close();
				}
			
			} catch (Exception e) {
				e.printStackTrace();
				YFLog.e(TAG, "Error starting tone playout.  Notify PIC.");
				mEventListener.handleToneStatus(OEMToneActionStatusType.OEMCUST_TONE_ACTION_FAIL);
			}
		}
	            
        // toneInfo is non-null here, since every null or NONE case returned above.
        boolean doVibrate = isVibrationOn(toneInfo);
        
        // An incoming alert during a call never vibrates, whatever the preference says.
        if(mRoutingMgr.getState() == YFAudioRoutingState.YF_INCALL && mCurrentTone == OEMToneActionType.OEMCUST_TONE_ACTION_PTT_ALERT_MT) {
			 YFLog.i(TAG,"Do not vibrate if alert received during call");
			 doVibrate = false;
        }
        
        this.vibrationSettings(action, doVibrate);                
 	}
 	
 	/**
 	 * Reads mCurrentTone, so it gives the right answer only after processPICAction() has stored
 	 * the action.
 	 */
 	protected boolean isCurrentActionAskAlertNotInCall() {
 		return mCurrentTone == OEMToneActionType.OEMCUST_TONE_ACTION_ASK_ALERT_MT &&
 				mRoutingMgr.getState() != YFAudioRoutingState.YF_INCALL;
 	}
 	

	protected void vibrationSettings(OEMToneActionType action, boolean doVibrate) {
		mYFLogItems.YFTone_doVibrate_v0_NoDiag(doVibrate);
		
		// Refreshed from the alert manager before isMultipleVibrateApplicable() reads it.
		mMultipleAlertPlay = mAlertMgr.isAlertToneNotifSettingsEnabled();
		YFLog.d(TAG, "isAlertToneNotifSettingsEnabled ? : "+mMultipleAlertPlay);
		
		// The first value is the delay before starting, and the rest alternate on and off: five
		// 300 ms pulses, each followed by 100 ms off, about 2000 ms in total.
		long pattern[] = new long[] {0, VIB_DUR_FOR_MULTI, 100, VIB_DUR_FOR_MULTI, 100, VIB_DUR_FOR_MULTI, 100,VIB_DUR_FOR_MULTI, 100, VIB_DUR_FOR_MULTI, 100};
		if (true == doVibrate) {
			 YFLog.i(TAG,
					 "Vibrate for current action : " + action + " for " +
					 VIB_DUR_FOR_MULTI + " ms");

			 if(isMultipleVibrateApplicable() )
			 {
				 // Vibrate for 300 ms five times with 100 ms pauses.
				 YFLog.i(TAG,"Vibrate 5 times for current action : " + action + " for " +VIB_DUR_FOR_MULTI + " ms");
				 // Repeat index -1 plays the pattern once without looping.
				 mVibrator.vibrate(pattern,-1);
			 }
			 else
			 {
				 YFLog.i(TAG,"Vibrate 1 time for current action : " + action + " for " +VIBRATE_DURATION + " ms");
				 mVibrator.vibrate(VIBRATE_DURATION);
			 }
		}
		else {
			YFLog.i(TAG, "Do not vibrate for current action : "+action);
		}
	}

	/**
	 * Repeated vibration applies only to an incoming alert outside a call while repeated alert
	 * play is enabled.
	 */
	protected boolean isMultipleVibrateApplicable() {
		return  mCurrentTone == OEMToneActionType.OEMCUST_TONE_ACTION_PTT_ALERT_MT && mMultipleAlertPlay &&  mRoutingMgr.getState() != YFAudioRoutingState.YF_INCALL;
	}

	/**
	 * Uses the system ringer mode rather than the persisted preference. Normal and vibrate ringer
	 * modes both give one 750 ms vibration, and silent gives none.
	 */
	protected void handleToneActionVibrate(OEMToneActionType action) {
		int ringMode = mAudioMgr.getRingerMode();
		if(ringMode == AudioManager.RINGER_MODE_SILENT) {
 			YFLog.i(TAG, "Tone is : " + action + 
                ".  Do nothing for silent mode");
 			return;
 		}
 		YFLog.i(TAG, "Vibrate for action : " + action + " for " +
                     VIBRATE_DURATION + " ms");
 		mVibrator.vibrate(VIBRATE_DURATION);
	}

	protected void usingSoundPoolToPlayTone(ToneTableEntry toneInfo, int currentStream) {
		
		if(null != streamToSoundPoolMap) {
			// Overwrites the shared soundPool field. A stream with no pool, such as an in-call
			// stream outside the four, leaves it null, and the action then fails below.
			soundPool = streamToSoundPoolMap.get(currentStream);
		}
		
		SoundInfoEntry soundInfoEntry = null; 
		if(null != filenameToSoundInfoEntryMap) { 
			// The filename is rebuilt with the current pitch prefix so it matches the key used
			// when loading.
			soundInfoEntry = filenameToSoundInfoEntryMap.get(getFullPathToToneFile(toneInfo.tone.getFileName()).toString());
		}
		
		if(soundInfoEntry != null) {
			YFLog.d(TAG, "filename : "+toneInfo.tone.getFileName()+" and loadStatus is  :"+soundInfoEntry.loadStatus.name()+
					" duration is : "+soundInfoEntry.duration+", soundId is "+soundInfoEntry.soundId);
			
			// A tone whose load callback has not yet arrived (NOT_LOADED), or whose load failed,
			// is reported as FAIL rather than waited for.
			if(soundPool != null && soundInfoEntry.loadStatus == YFToneLoadStatus.LOADED){
				int streamId = -1;

				switch (mCurrentTone) {
				case OEMCUST_TONE_ACTION_PTT_CONVERSION_RECEIVED:
				case OEMCUST_TONE_ACTION_PTT_CONVERSION_REQUEST:
				case OEMCUST_TONE_ACTION_FFD_CALL_MT_RING:
				case OEMCUST_TONE_ACTION_FFD_CALL_MO_RINGBACK:{
					YFLog.i(TAG, "looping for current tone action type : "+ mCurrentTone);
					// Left and right volume 1.0 (the top of SoundPool's 0–1 range), priority 0, no
					// loop, normal rate; setLoop(-1) then makes it repeat until stopped.
					streamId = soundPool.play(soundInfoEntry.soundId, 1, 1, 0, 0, 1);
					YFLog.d(TAG, "streamID return when play is called : "+streamId);
					soundPool.setLoop(streamId, -1); // set loop to -1 infinite
					
					if(null != soundPoolToStreamIdForRingingTonesMap) {
						// Kept by action so that cancelPICAction() can later stop this looping
						// stream.
						soundPoolToStreamIdForRingingTonesMap.put(mCurrentTone, streamId);
					}
				}	
					break;
					
				default:
					YFLog.i(TAG, " No looping required for tone action type : "+ mCurrentTone);
					streamId = soundPool.play(soundInfoEntry.soundId, 1, 1, 0, 0, 1);
					YFLog.d(TAG, "streamID return when play is called : "+streamId);
				}
				
				// Start the timer for tone play duration
				try {
					// play() returns 0 when it cannot start a stream. The 10 ms timer still drives
					// processTonePlayoutDone(), so the listener gets a completion.
					if(streamId == 0) { // streamId can return zero if something wrong happens like resource limitations
						mVoidToneTimer = new Timer();
						mVoidToneTimer.schedule(new SoundPoolTimerTask(streamId),
								VOID_TONE_DURATION);
					}
					else {
						// The delay is the tone length plus 30 ms. An unknown duration (-1) gives
						// 29 ms. Looping tones also hit this timer after one pass, but the task
						// leaves them playing.
						mVoidToneTimer = new Timer();
						mVoidToneTimer.schedule(new SoundPoolTimerTask(streamId),
								soundInfoEntry.duration + BUFFER_TIME_FOR_SOUNDPOOL);
					}
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
					YFLog.e(TAG,"is VOID_TONE_DURATION < 0 ? : value of VOID_TONE_DURATION"+VOID_TONE_DURATION);

				} catch (IllegalStateException ise) {
					ise.printStackTrace();
					YFLog.e(TAG,"Timer task is in invalid ");
				}
	        }
			else {
				YFLog.e(TAG, "either soundpool object is null or file is not loaded ");
				mEventListener.handleToneStatus(OEMToneActionStatusType.OEMCUST_TONE_ACTION_FAIL);
			}
		}
	 	else {
	 		YFLog.e(TAG," for filename : "+toneInfo.tone.getFileName()+" SoundInfoEntry is : "+soundInfoEntry);
	 		mEventListener.handleToneStatus(OEMToneActionStatusType.OEMCUST_TONE_ACTION_FAIL);
	 	}
	}

	/**
	 * The calls run in MediaPlayer's required order: reset to Idle, set the stream before prepare,
	 * set the byte range, then prepare synchronously.
	 */
	protected void usingMediaPlayerForTone(AssetFileDescriptor assetFd, FileDescriptor myFD, int currentStream)
			throws IOException {
		try {
				mMediaPlayer.reset();
				mMediaPlayer.setAudioStreamType(currentStream);
				mMediaPlayer.setDataSource(myFD, assetFd.getStartOffset(), assetFd.getLength());
				
				mMediaPlayer.prepare();
				YFLog.i(TAG, "Duration for tone : " + mCurrentTone + " is " + mMediaPlayer.getDuration() + " milliseconds");
				
				beforecallingstartformp = System.currentTimeMillis();
				

						// Looping actions start and return at once; the finally block below still
						// runs. Every other action reaches start() after the switch.
						switch (mCurrentTone) {
						case OEMCUST_TONE_ACTION_PTT_CONVERSION_RECEIVED:
						case OEMCUST_TONE_ACTION_PTT_CONVERSION_REQUEST:
						case OEMCUST_TONE_ACTION_FFD_CALL_MT_RING:
						case OEMCUST_TONE_ACTION_FFD_CALL_MO_RINGBACK:{
							YFLog.i(TAG, "looping for current tone action type : "+ mCurrentTone);
							mMediaPlayer.setLooping(true);
							
							mMediaPlayer.start();
				     	
						}	
							return;
							
						case OEMCUST_TONE_ACTION_PTT_ALERT_MT:{
							// The setting is read fresh, so a change since the last handleEvent()
							// call is honoured.
							mMultipleAlertPlay = mAlertMgr.isAlertToneNotifSettingsEnabled();
							YFLog.d(TAG, "isAlertToneNotifSettingsEnabled ? : "+mMultipleAlertPlay);
							if(mMultipleAlertPlay &&  mRoutingMgr.getState() != YFAudioRoutingState.YF_INCALL) {
										 try {
										   // The first run comes at once, with a delay of 0. After
										   // that, AlertToneTimerTask restarts the player every
										   // 15000 ms until the task is cancelled.
										   alertTimerTask = new AlertToneTimerTask();
										   mVoidToneTimer = new Timer();
										   mVoidToneTimer.scheduleAtFixedRate(alertTimerTask,
												                              0,
												                              ALERT_TONE_DURATION);							                
						                 } catch (IllegalStateException ise) {
						                	 ise.printStackTrace();
						                	 // If scheduling throws, the player is stopped.
						                	 mMediaPlayer.stop();
						                	 YFLog.e(TAG,"is VOID_TONE_DURATION < 0 ? : value of VOID_TONE_DURATION"+VOID_TONE_DURATION);
						                 }
									    break;
				                }
							mMediaPlayer.start();
						}
							break;
						
						default:
							break;
						}
						
						YFLog.i(TAG, " No looping required for tone action type : "+ mCurrentTone);
						mMediaPlayer.start();
			     	
			
		} finally {
			// The asset descriptor is closed on every exit, including the early return for looping
			// tones.
			try {
				assetFd.close();

			} catch (IOException e) {
				e.printStackTrace();
				YFLog.e(TAG, "Exception in closing assetFileDescriptor ");
			}
		}
	}
 	
 	
 	/**
 	 * Runs on the Timer's thread and is scheduled only from the MediaPlayer path. A period whose
 	 * ringer mode is silent or vibrate is skipped, not deferred.
 	 */
 	private class AlertToneTimerTask extends TimerTask {

		@Override
		public void run() {
			YFLog.i(TAG, " AlertToneTimerTask : ringer mode is : "+mAudioMgr.getRingerMode());
			
			if(mAudioMgr.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
				mMediaPlayer.start();
		}
 		
 	}
 	
 	/**
 	 * getFullPathToToneFile()
 	 * 
 	 * Get the file name of a specific tone file.
 	 * 
 	 */
 	private StringBuffer getFullPathToToneFile(String tonefilename) {
 		// A file name N becomes "tones/N", or "tones/low_pitch/N" when the current pitch is LOW.
 		// The pitch is read on every call.
 		StringBuffer fileName = new StringBuffer();
		fileName.append("tones/");
		if(YFCore.getInstance().getPttAudioRoutingManager().getTonePitch() == YPTonePitch.LOW) {
			fileName.append("low_pitch/");
		}
		fileName.append(tonefilename);
		return fileName;
 	}
 	
 	
 	/**
 	 * Only the four looping actions are stopped. On the MediaPlayer path, nothing happens unless
 	 * the player is playing.
 	 */
 	public void cancelPICAction() {
 		YFLog.i(TAG, "cancelPICAction called,  current Tone = " + mCurrentTone+"  isSoundPoolApplicable : "+isSoundPoolApplicable());
		
		if(false == isSoundPoolApplicable()) {
			
			if((mMediaPlayer != null) && (mMediaPlayer.isPlaying())){
				this.cancelTonePlayoutWithMediaPlayer();
			}
		}
		else {	
			this.cancelTonePlayoutWithSoundPool();
		}
	} 	 	
 	
 	/**
 	 * The stream id stays -1 when nothing was recorded for the action, and then nothing is stopped
 	 * or reported. The stop goes through the pool of the most recent play.
 	 */
 	protected void cancelTonePlayoutWithSoundPool() {
		
		switch (mCurrentTone) {
		case OEMCUST_TONE_ACTION_PTT_CONVERSION_RECEIVED:
		case OEMCUST_TONE_ACTION_PTT_CONVERSION_REQUEST:
		case OEMCUST_TONE_ACTION_FFD_CALL_MT_RING:
		case OEMCUST_TONE_ACTION_FFD_CALL_MO_RINGBACK:{
			
			YFLog.i(TAG, "looping for current tone action type : "+ mCurrentTone);
			int streamId = -1;
			if(null != soundPoolToStreamIdForRingingTonesMap) {
				Integer mappedStreamId = soundPoolToStreamIdForRingingTonesMap.get(mCurrentTone);
				if(null != mappedStreamId) {
					streamId = mappedStreamId;
				}
			}
			YFLog.d(TAG, "streamID inside cancelPICAction : "+streamId);
			if(soundPool != null && -1 != streamId){
				// SUCCESS is reported only after an actual stop call.
				soundPool.stop(streamId);
				YFLog.i(TAG, "sending notification to PIC for cancelTone for tone action type : "+ mCurrentTone);
				mEventListener.handleToneStatus(OEMToneActionStatusType.OEMCUST_TONE_ACTION_SUCCESS);
				
			}
			else {
				YFLog.e(TAG, "SoundPool is  : "+soundPool);	
			}
			}	
			break;
			
		default:
			YFLog.i(TAG, " No stop required for tone action type : "+ mCurrentTone);
		}	
	}
 	
 	
 	/**
 	 * Stops the shared player and reports SUCCESS; mCurrentTone is left unchanged here.
 	 */
 	protected void cancelTonePlayoutWithMediaPlayer() {
		
		switch (mCurrentTone) {
		case OEMCUST_TONE_ACTION_PTT_CONVERSION_RECEIVED:
		case OEMCUST_TONE_ACTION_PTT_CONVERSION_REQUEST:
		case OEMCUST_TONE_ACTION_FFD_CALL_MT_RING:
		case OEMCUST_TONE_ACTION_FFD_CALL_MO_RINGBACK:{
			
			mMediaPlayer.stop();											
			YFLog.i(TAG, "sending notification to PIC for cancelTone for tone action type : "+ mCurrentTone);
			mEventListener.handleToneStatus(OEMToneActionStatusType.OEMCUST_TONE_ACTION_SUCCESS);
     	
		}	
			break;
			
		default:
			YFLog.i(TAG, " No stop required for tone action type : "+ mCurrentTone);
		}	
	}
 	
 	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Measures from the last start() call in usingMediaPlayerForTone().
		YFLog.d("AudioPerformance", "ms to play tone  "+(System.currentTimeMillis()-beforecallingstartformp));
		
		// The four looping actions never finish a pass while looping is on, so any completion for
		// them is ignored rather than reported. A completion with no current action, such as an
		// alert restart after the first pass was reported, is ignored as well.
		switch (mCurrentTone) {
				case OEMCUST_TONE_ACTION_INVALID:
				case OEMCUST_TONE_ACTION_PTT_CONVERSION_RECEIVED:
				case OEMCUST_TONE_ACTION_PTT_CONVERSION_REQUEST:
				case OEMCUST_TONE_ACTION_FFD_CALL_MT_RING:
				case OEMCUST_TONE_ACTION_FFD_CALL_MO_RINGBACK:{
				
					YFLog.i(TAG, " Tone playout onCompletion is ignored for tone action type : "+ mCurrentTone);
					}	
				break;
				
				default:
					YFLog.i(TAG, " Tone playout done for tone action type : "+ mCurrentTone);
					// Other tones report and reset state through processTonePlayoutDone(), once
					// per completed pass.
					this.processTonePlayoutDone();
		}
	}
	
	
	 /**
     * SoundPoolTimerTask.
     */
    private class SoundPoolTimerTask extends TimerTask {
    	
    	/**
    	 * Captured at schedule time, so the stop targets the stream from that play even if the
    	 * soundPool field has since changed.
    	 */
    	private int streamId;
    	
    	public SoundPoolTimerTask(int streamId) {
    		this.streamId = streamId;
    	}
        @Override        
        public void run() {
            YFLog.i(TAG, "Timer expired ...  invoke processTonePlayoutDone....stop the tone play if any...");
            OEMToneActionType loopingTone = null;
                
            // The branch is chosen from mCurrentTone when the timer fires, not from the action
            // that started this stream.
            switch (mCurrentTone) {
				case OEMCUST_TONE_ACTION_PTT_CONVERSION_RECEIVED:
				case OEMCUST_TONE_ACTION_PTT_CONVERSION_REQUEST:
				case OEMCUST_TONE_ACTION_FFD_CALL_MT_RING:
				case OEMCUST_TONE_ACTION_FFD_CALL_MO_RINGBACK:{
					YFLog.i(TAG, "don't stop after timer expired for tone action type  ...test: "+ mCurrentTone);
					loopingTone = mCurrentTone;
				}
				break;
				
				default:
					YFLog.i(TAG, "stop after timer expired for tone action type  ...test: "+ mCurrentTone);
					if(null != soundPool) {
						soundPool.stop(streamId);
					}
            }
            
            // Example: for FFD_CALL_MT_RING, one pass plus 30 ms sets the call audio device,
            // unmutes the microphone and reports SUCCESS while the loop keeps sounding.
            processTonePlayoutDone();                    
            if(null != loopingTone) {
            	// Keep the looping action current so that cancelPICAction() can stop its stream.
            	mCurrentTone = loopingTone;
            }
        }
    }

    
    /**
     * processTonePlayoutDone.
     * 
     * This notifies the end of playout to the PIC module and performs
     * other associated actions such as changing the audio routing 
     * mode.
     * Note that the conversion tones do not send a notification.
     */
    private void processTonePlayoutDone() {
        // Set by the branches that report on their own or must not report. The check below then
        // sends at most one SUCCESS for each call.
        boolean bPICAlreadyNotified = false;
         
        switch (mCurrentTone) {
            
            case OEMCUST_TONE_ACTION_PTT_CONVERSION_RECEIVED:        
            case OEMCUST_TONE_ACTION_PTT_CONVERSION_REQUEST:
            	YFLog.i(TAG, "Tone playout completed for " + mCurrentTone +
                        ". FFD Call is active.");

                       bPICAlreadyNotified = true;
                       
                       // Unmutes the microphone.
                       this.setOutputDeviceForFFD();
            break;
            
            case OEMCUST_TONE_ACTION_FFD_CALL_MT_RING:
            case OEMCUST_TONE_ACTION_FFD_CALL_MO_RINGBACK:{
            	YFLog.i(TAG, "Tone playout completed for ax " + mCurrentTone +
                        ". FFD Call is active.");
            	// Routes audio for the call before unmuting the microphone. This branch leaves the
            	// flag false, so SUCCESS is sent below.
            	mRoutingMgr.setAudioDeviceForCall();
            	this.setOutputDeviceForFFD();
            	break;
            }

            case OEMCUST_TONE_ACTION_PTT_CALL_MT:
            case OEMCUST_TONE_ACTION_PTT_CALL_MO_CONNECTED:
            case OEMCUST_TONE_ACTION_PTT_CALL_JOIN:
                YFLog.i(TAG, "Tone playout completed for " + mCurrentTone +
                    ". PTT Call is active.");

                bPICAlreadyNotified = true;
                    
                // For a call that has just started, SUCCESS goes out before the audio device is
                // switched for the call.
                mEventListener.handleToneStatus(OEMToneActionStatusType.OEMCUST_TONE_ACTION_SUCCESS);
                
                mRoutingMgr.setAudioDeviceForCall();
                break;

            case OEMCUST_TONE_ACTION_PTT_INVITE_SENT:
                YFLog.i(TAG, "Tone playout completed for " + mCurrentTone +
                    ". Current call state is : " + mRoutingMgr.getState().name());

                bPICAlreadyNotified = true;
                
                mEventListener.handleToneStatus(OEMToneActionStatusType.OEMCUST_TONE_ACTION_SUCCESS); 
                
                // If a call is already active, routing is left as it is.
                if (mRoutingMgr.getState() != YFAudioRoutingState.YF_INCALL)
                    mRoutingMgr.setAudioDeviceForCall();      
                break;
                
            case OEMCUST_TONE_ACTION_CALL_ENDED:
            case OEMCUST_TONE_ACTION_CALL_ENDED_UNEXPECTEDLY:
            case OEMCUST_TONE_ACTION_FFD_ENDED:
            case OEMCUST_TONE_ACTION_PTT_CALL_FAILED:
                YFLog.i(TAG, "Tone playout completed for " + mCurrentTone +
                    ".  QChat call ended.  Restore audio device.");
                
                // Every ending or failure action restores the audio device and then reports
                // SUCCESS below.
                mRoutingMgr.restoreAudioDevice();                
                break;

            default:
                // Logged at error level, yet SUCCESS is still reported below; for example, a
                // floor-granted chirp ends here.
                YFLog.e(TAG, "Nothing to do for tone : " + mCurrentTone +
                    " after tone playout is done");                
            break;
        }
        
        if (false == bPICAlreadyNotified) {
            mEventListener.handleToneStatus(OEMToneActionStatusType.OEMCUST_TONE_ACTION_SUCCESS);  
        }     
        
        YFLog.d("AudioPerformance", "ms to complete entire processPICaction and notify PIC for " + mCurrentTone+" is "+(System.currentTimeMillis()-beforeProcessPICActionStarted));
        
        /**
         *  reset mCurrentTone to invalid once tone play out is completed.
         */
        mCurrentTone = OEMToneActionType.OEMCUST_TONE_ACTION_INVALID;
    }
    
    /**
	 * Cancels the AlertToneTimerTask when the multiple alert tone play
	 * setting changes to false.
	 */
	@Override
	public void handleEvent(boolean bValue) {
		// Stored for later checks. Turning the setting on does not restart a cancelled repeat;
		// only a new incoming-alert tone schedules one.
		mMultipleAlertPlay = bValue;
          if(false  == bValue)
          {
          // cancel AlertToneTimerTask
				if(null != this.alertTimerTask) {
					YFLog.i(TAG, "Cancelling the Alert Timer Task ...alert tone playout settings value changed : "+bValue);
					alertTimerTask.cancel();
				}
				else{
					YFLog.i(TAG, "No need to cancel Alert Timer Task : alertTimerTask is : "+this.alertTimerTask);
				}
		  }
          else {
          	YFLog.i(TAG, "still multiple alert tone play settings ... bValue  : "+bValue);
          }
	}
	
	@Override
	public void handleStopEvent(boolean bStop) {
		// Stop Vibrator .
		if (bStop == true)
        {
        	// Stops any vibration in progress as well as the alert repeat.
        	mVibrator.cancel();
        	if(this.alertTimerTask != null) {
        			YFLog.i(TAG, "Cancelling the Alert Timer Task ...stop called from UI : bStop "+bStop);
					alertTimerTask.cancel();
			}
        	else {
        		YFLog.i(TAG, "No need to cancel Alert Timer Task : alertTimerTask is : "+this.alertTimerTask);
        	}
        }
		else {
			YFLog.i(TAG, "No need to cancel Alert Timer Task : bStop : "+bStop);
		}
	}
  
    /**
     * Scheduled 10 ms after an action that plays nothing. It reports through
     * processTonePlayoutDone() for whatever mCurrentTone holds when it runs.
     */
    private class VoidToneTimerTask extends TimerTask {
    	
        @Override
        public void run() {
            YFLog.i(TAG, "Timer expired for non-playing tone.  invoke processTonePlayoutDone");
            processTonePlayoutDone(); 
        }
    }
    
    private void setOutputDeviceForFFD(){
    		YFLog.i(TAG, "setting microphone mute to false");
    		// Leaves the microphone unmuted after an FFD tone ends.
    		mAudioMgr.setMicrophoneMute(false);
    }
        
    /**
     * Decides whether the current tone action should vibrate, based on
     * the persisted vibration preference.
     */
    private boolean isVibrationOn(ToneTableEntry toneInfo) {
    	// With no vibrator the answer is always false. toneInfo serves only to name the action in
    	// that warning.
    	boolean doVibrate = false;
    	if (mVibrator == null) {
			YFLog.w(TAG, "mVibrator is null.  Unable to use vibrator for " +
			    toneInfo.toneActionType);
			return doVibrate;
		}
    	
		// Get the persisted data for vibration preference
		 boolean isVibrateMode = YFAudioRoutingUtility.getpersistedVibratePref("VIBRATE");
		 
         // With the preference on, every action vibrates except floor-granted and floor-open. With
         // it off, only the five actions in specificTonesToVibrateInNormal() vibrate; for example,
         // PTT_CALL_MT still vibrates.
         if (true == isVibrateMode) {
            if ( (mCurrentTone != OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FLOOR_GRANTED) &&
                 (mCurrentTone != OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FLOOR_OPEN) ) {
                doVibrate = true;
            }
            else {
                doVibrate = false;
            }
        }
        else {
        		doVibrate = this.specificTonesToVibrateInNormal();
        }
        
        return doVibrate;
    }
    
    
    /**
     * specificTonesToVibrateInNormal()
     * 
     * specify the tone's which to be vibrated in Normal phone call mode. 
     * 
     * return true if vibrate should occur else false is returned.
     */
    private boolean specificTonesToVibrateInNormal() {
         // Selects by mCurrentTone, so it reflects the action stored in processPICAction().
         switch (mCurrentTone) {
              case OEMCUST_TONE_ACTION_PTT_ALERT_MT:
              case OEMCUST_TONE_ACTION_PTT_CALL_MT:
              case OEMCUST_TONE_ACTION_PTT_INVITE_SENT:
              case OEMCUST_TONE_ACTION_PTT_ALERT_MO:
              case OEMCUST_TONE_ACTION_PTT_INVITE_ARRIVAL:
                    YFLog.i(TAG, " Should vibrate in normal more for : " +
                          mCurrentTone);
                    return true;
                    
                default:
                    return false;
         }
    }
    
    /**
     * @return true if soundPool has to be used to play tones otherwise 
     * 		   MediaPlayer will be used.
     */
	private boolean isSoundPoolApplicable() {
		// Read from provisioning on every call rather than cached; init(), processPICAction() and
		// cancelPICAction() each consult it.
		return ADKProv.getProvBoolean("3065");
		
	}
	
	/**
	 * handleEvent()
	 * 
	 * Reloads the tones for the new tone pitch.
	 */
	@Override
	public void handleEvent(YPTonePitch tonePitch) {
		// Lists the new pitch's folder and loads it into the existing pools. The maps are not
		// cleared, so the old pitch's entries remain beside the new ones under different paths.
		YFLog.i(TAG, " reloading tone for pitch type : "+tonePitch.name());
		loadingTonesForAllStreams(tonePitch);
	}

	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		YFLog.i(TAG, " inside onError "+mp.toString()+" type of error is : "+what+
				" and extra code specific to error is : "+extra);
		
		// Only looping actions are rebuilt and restarted. They use the table's stream for the
		// action, not the stream chosen in processPICAction().
		switch (mCurrentTone) {
		case OEMCUST_TONE_ACTION_PTT_CONVERSION_RECEIVED:
		case OEMCUST_TONE_ACTION_PTT_CONVERSION_REQUEST:
		case OEMCUST_TONE_ACTION_FFD_CALL_MT_RING:
		case OEMCUST_TONE_ACTION_FFD_CALL_MO_RINGBACK:{
			YFLog.i(TAG, "looping inside onError for current tone action type : "+ mCurrentTone);
			
			ToneTableEntry toneInfo = null;
	        if(null != this.mToneMap) {
	        	toneInfo = this.mToneMap.get(mCurrentTone);
	        }
			
			if(null == toneInfo) {
				YFLog.e(TAG, " ERROR: Tone information is not available");				
				break;
			}
			
			StringBuffer fileName = getFullPathToToneFile(toneInfo.tone.getFileName());
			AssetFileDescriptor assetFd = null;
			FileDescriptor myFD = null;
			
			try { 
				assetFd = mAssetMgr.openFd(fileName.toString());
	    		myFD = assetFd.getFileDescriptor();
	    		
				// After an error the player is in the Error state, and reset() returns it to Idle
				// so it can be set up again.
				mMediaPlayer.reset();
				mMediaPlayer.setAudioStreamType(toneInfo.stream);
				mMediaPlayer.setDataSource(myFD, assetFd.getStartOffset(), assetFd.getLength());
				// If any of these steps throws, the exception is printed and the player is not
				// started.
				mMediaPlayer.prepare();
			}
			catch (IllegalArgumentException e) {
				e.printStackTrace();
				break;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				break;
			} catch (IOException e) {
				e.printStackTrace();
				break;
			} finally {
				try {
					if(null != assetFd) {
						assetFd.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			mMediaPlayer.setLooping(true);							
			mMediaPlayer.start();
			}	
			break;
			
		default:
			YFLog.i(TAG, " No looping inside onError required for tone action type : "+ mCurrentTone);
		}	
		// Returning true marks the error as handled, so MediaPlayer does not follow it with
		// onCompletion().
		return true;
	}
}
