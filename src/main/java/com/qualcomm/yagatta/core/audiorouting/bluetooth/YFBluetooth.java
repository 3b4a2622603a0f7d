/*
 * Keeps a single receiver instance with two connection flags for the Bluetooth and wired headsets.
 * The constructor seeds both flags from AudioManager and BluetoothAdapter. Each broadcast is
 * logged to diag, and some of them update a flag. A flag change goes through headsetStateChanged,
 * which notifies the apps and, only while the routing manager is in a call, runs the call routing
 * action at once. The two getters return the cached flags without asking the system again.
 */
package com.qualcomm.yagatta.core.audiorouting.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;

import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingDevice;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingEvent;
import com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingIntent;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.audiorouting.YFAudioRoutingManager;
import com.qualcomm.yagatta.core.audiorouting.routing.YFAudioRoutingConstants;
import com.qualcomm.yagatta.core.audiorouting.routing.YFAudioRoutingFactory;
import com.qualcomm.yagatta.core.audiorouting.routing.YFAudioRoutingState;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.notifier.OSALCommon;

/**
 * Receiver that YFAudioRoutingManager registers for the Bluetooth headset, Bluetooth SCO and wired
 * headset broadcasts. It keeps the connection state of both headsets, tells the apps when one
 * connects or disconnects, and re-routes the call audio when that happens during a call.
 */
public class YFBluetooth extends BroadcastReceiver {
    private static final String TAG = "YFBluetooth";
    /**
     * Created lazily by the synchronized getInstance, so all callers share one pair of flags.
     */
    private static YFBluetooth mInstance = null;
    private boolean mBtHeadsetConnected = false;
    private boolean mWiredHeadsetOn = false;

    public static synchronized YFBluetooth getInstance() {
        if (mInstance == null) {
            mInstance = new YFBluetooth();
        }
        return mInstance;
    }

    /**
     * Starts from the current state: HEADSET_PLUG is sticky and updates the wired state as soon
     * as the receiver is registered.
     */
    private YFBluetooth() {
        // YFCore.getContext() must already return a context when getInstance is first called,
        // because the constructor dereferences it directly.
        AudioManager audioMgr = (AudioManager) YFCore.getContext().getSystemService(Context.AUDIO_SERVICE);
        mWiredHeadsetOn = audioMgr.isWiredHeadsetOn();
        // The adapter is null on a device without Bluetooth, and then mBtHeadsetConnected stays
        // false.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            mBtHeadsetConnected = adapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                    == BluetoothProfile.STATE_CONNECTED;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // A broadcast missing the extra counts as disconnected.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            int previousState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE,
                    BluetoothProfile.STATE_DISCONNECTED);
            YFLogItem.getInstance().YFBluetooth_bluetoothHeadsetState_v0(action, state, previousState);
            // Intermediate states such as CONNECTING or DISCONNECTING are only logged. Unlike the
            // wired path, the new state is not compared with the old flag here, so a repeated
            // CONNECTED broadcast notifies the apps again.
            if (state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_DISCONNECTED) {
                mBtHeadsetConnected = (state == BluetoothProfile.STATE_CONNECTED);
                headsetStateChanged(context, YPAudioRoutingDevice.BLUETOOTH, mBtHeadsetConnected);
            }
        } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
            // SCO audio updates are only logged: they change no flag and trigger no routing.
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
            int previousState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE,
                    AudioManager.SCO_AUDIO_STATE_ERROR);
            YFLogItem.getInstance().YFBluetooth_bluetoothHeadsetState_v0(action, state, previousState);
        } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // The "state" extra is 1 when plugged and 0 when unplugged, and a missing extra reads
            // as unplugged. The sticky broadcast delivered at registration usually matches the
            // constructor's value, so it sends no event.
            int state = intent.getIntExtra("state", 0);
            YFLogItem.getInstance().YFBluetooth_WiredHeadsetState_v0(action, state);
            boolean wiredHeadsetOn = (state == 1);
            if (wiredHeadsetOn != mWiredHeadsetOn) {
                mWiredHeadsetOn = wiredHeadsetOn;
                headsetStateChanged(context, YPAudioRoutingDevice.WIRED_HEADSET, mWiredHeadsetOn);
            }
        }
    }

    /**
     * Tells the apps of the new connection state and, in a call, routes the call audio again by
     * the media preference list.
     */
    private void headsetStateChanged(Context context, YPAudioRoutingDevice device, boolean connected) {
        YFLog.i(TAG, device + " connected: " + connected);
        Bundle bundle = new Bundle();
        bundle.putParcelable(YPAudioRoutingEvent.KEY_DEVICE, device);
        // The connection state travels as an int, 1 for connected and 0 for disconnected,
        // alongside the device.
        bundle.putInt(YPAudioRoutingEvent.KEY_CONNECTION_STATE, connected ? 1 : 0);
        OSALCommon.broadcastIntent(YPAudioRoutingIntent.AUDIO_ROUTING_INTENT,
                YPAudioRoutingEvent.EVENT_AUDIO_HEADSET_STATE_CHANGED, bundle);
        YFLogItem.getInstance().YPAudioRouting_EVENT_AUDIO_HEADSET_STATE_CHANGED_v0(device, connected);

        YFAudioRoutingManager routingMgr = YFAudioRoutingManager.getInstance(context);
        // Rerouting happens only in the YF_INCALL state; outside a call this method only
        // broadcasts and logs. The send-intent flag is set before the call routing action runs.
        if (routingMgr.getState() == YFAudioRoutingState.YF_INCALL) {
            routingMgr.setShouldSendIntent(true);
            YFAudioRoutingFactory.getAudioRoutingHandler(YFAudioRoutingConstants.ROUTING_FOR_CALL)
                    .executeRoutingAction();
        }
    }

    public boolean isBtHeadsetConnected() {
        return mBtHeadsetConnected;
    }

    public boolean isWiredHeadsetOn() {
        return mWiredHeadsetOn;
    }
}
