/*
 * Brings up a network for a given APN, tracks whether it is usable, and reports each outcome to
 * one asynchronous listener. createInstance builds a single shared instance; its constructor
 * registers for the network event broadcast and resolves the remote host from provisioning.
 * openNetwork maps the adapter's connection status. When the APN is already opened it adds a route
 * to the resolved host at once; otherwise it arms a 15-second fallback timer, which a later
 * network event cancels. onReceive and the timer task both update the opened flag and report
 * through notifyListener, and isImsApnUp combines the opened flag with the route flag.
 */
package com.qualcomm.yagatta.core.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.qualcomm.qchat.internal.osal.OSALConnectionStatus;
import com.android.qualcomm.qchat.internal.osal.networkAdapter.OEMNetworkAdapterManager;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * Yagatta APN Handler class.
 * 
 * PUBLIC APIs
 * registerApn, createInstance, isValidIPAddress, isImsApnUp, openNetwork, notifyListener
 * private methods
 * resolveWfe
 *
 */
public class YFApnHandler extends BroadcastReceiver
{

    private static final String TAG =  YFApnHandler.class.getName();
    /**
     * Numeric address that routes are added to. resolveWfe sets it straight from the provisioned
     * string when that is already an IP literal, or from a DNS lookup otherwise; it stays null if
     * the lookup fails.
     */
    private String remoteHost = null;
    private static YFApnHandler mInstance = null;
    private YFApnConnectionState mApnConnectionStatus = null;
    /**
     * Delay in milliseconds (15 * 1000 = 15000) before the fallback task reports failure if no
     * network event has arrived.
     */
    public static final int WAIT_FOR_NET_EVENT_INTERVAL = 15 * 1000;/* 15 sec*/
    /**
     * Holds the pending fallback task scheduled by startFallBackTimer.
     */
    private Timer mWaitForNetEventIntentTimer;
    /**
     * Set by an opened status or a connected event; cleared by a disconnected event or the
     * fallback timeout.
     */
    private boolean isApnConnectionOpened = false;
    /**
     * Holds the result of the last addRouteToHostAddress call; isImsApnUp needs both this and the
     * opened flag.
     */
    private boolean isAddRouteToHostSuccess = false;
    /**
     * Static, so it is shared across instances; the private constructor assigns it, and
     * notifyListener calls it for every result.
     */
    private static IYFAsyncronousOperationListener listener= null;

    /**
     * Private Constructor for creating the Yagatta Apn Handler instance
     * @param listener
     */
    private YFApnHandler(IYFAsyncronousOperationListener listener){

        this.listener = listener;
        YFLog.d(TAG, "init. of YFApnHandler");
        mWaitForNetEventIntentTimer = new Timer();
        // Registers the receiver before any openNetwork call, so network events broadcast after an
        // open already reach onReceive.
        registerApn(YFCore.getContext());
        // The result code is discarded here; handleAPNOpenedState tries the lookup again if
        // remoteHost is still null.
        resolveWfe();
    }

    /**
     * Static Method for creating the single instance of YaApnHandler.
     * @param listener
     * @return
     */
    public static YFApnHandler createInstance(IYFAsyncronousOperationListener listener) {
        // Only the first call constructs an instance; later calls return that same instance
        // whatever listener they pass.
        if(mInstance == null) {
            mInstance = new YFApnHandler(listener);
        }
        return mInstance;
    }

    /**
     * Registers nothing, creates no timer and resolves no host.
     */
    protected YFApnHandler(){

    }


    /**
     * @param apnname APN name
     * @return 0 Call is successful
     */
    public int openNetwork(String apnname) {


        int iRet = 0;
        // Only the OPENED state takes the route path. Every other state, including INVALID for an
        // unmapped status, goes to the fallback timer.
        mApnConnectionStatus = convertFromOSALConnectionStatusToYFApnConnectionState(OEMNetworkAdapterManager.getInstance().openNetwork(apnname));
        openNetworkFromQAAL(apnname);

        if (mApnConnectionStatus == YFApnConnectionState.OPENED){
            YFLog.i(TAG, "calling handleAPNOpenedState() ");
            iRet = handleAPNOpenedState();
        }else{
            YFLog.i(TAG, "calling handleAPNNotOpened()...mApnConnectionStatus is  :"+mApnConnectionStatus.toString());
            iRet = handleAPNNotOpened();
        }
        // Returns 0 when the route was added or the timer was armed; otherwise returns the failure
        // code from whichever handler ran.
        return iRet;
    }

    /**
     * @function : Protected member function for Open Network
     * @param apnname
     * @return
     */
    protected OSALConnectionStatus openNetworkFromQAAL(String apnname){
        OSALConnectionStatus status = OEMNetworkAdapterManager.getInstance().openNetwork(apnname);
        return status;
    }


    /**
     * @function : Protected member function to handle APN Not opened scenarios
     * @return
     */
    protected int handleAPNNotOpened(){
        // Starts at failure code 1001 and becomes 0 only once the task is scheduled;
        // Timer.schedule throws IllegalStateException on a cancelled timer.
        int iRet = 1001;
        try {

            startFallBackTimer();
            iRet = 0;

        }catch (IllegalStateException ie) {
            ie.printStackTrace();
            YFLog.e(TAG, "IllegalStateException ");
        }
        return iRet;
    }

    /**
     * @function : Protected member function to handle APN Opened scenarios
     * @return
     */
    protected int handleAPNOpenedState(){
        int iRet = 1001;
        isApnConnectionOpened = true;
        
        // If the constructor's lookup failed, the lookup is retried once. If the host is still
        // unknown, the method returns 2012 without adding a route or notifying the listener,
        // though the opened flag is already set.
        if(null == remoteHost) {
            
            iRet = resolveWfe();
            if(null == remoteHost) {                
                return 2012;
            } 
        }

        // A route failure is both reported to the listener and returned as 1046; a success is only
        // returned, not notified.
        boolean isRoutingToHostAdd = addRouteToHostFromQAAL();
        if (isRoutingToHostAdd){
            YFLog.i(TAG, "addRouteToHostAddress is SUCCESS ");
            isAddRouteToHostSuccess = true;
            iRet = 0;
        } else {
            YFLog.e(TAG, "addRouteToHostAddress is UNSUCCESSFUL ");
            isAddRouteToHostSuccess = false;
            notifyListener(1046);
            iRet = 1046;
        }
        return iRet;
    }

    /**
     * @function : Private member function to convert the QAAL Connection Status to APN Connection Status enum
     * @param status
     * @return
     */
    private YFApnConnectionState convertFromOSALConnectionStatusToYFApnConnectionState(OSALConnectionStatus status){

        // Defaults to INVALID, so a status without a matching case reaches the default branch and
        // stays INVALID.
        YFApnConnectionState connectionState = YFApnConnectionState.INVALID;

        switch (status){
        case CLOSED :
            connectionState = YFApnConnectionState.CLOSED;
            break;

        case CLOSING :
            connectionState = YFApnConnectionState.CLOSING;
            break;
        case INVALID:
            connectionState = YFApnConnectionState.INVALID;
            break;
        case OPENED:
            connectionState = YFApnConnectionState.OPENED;
            break;
        case OPENING:
            connectionState = YFApnConnectionState.OPENING;
            break;
        default:
            break;
        }

        return connectionState;
    }

    /**
     * @function : Protected Method to add Route to Host for IMS
     * @return
     */
    protected boolean addRouteToHostFromQAAL(){        
        // Uses whatever remoteHost holds at call time; the boolean result feeds
        // isAddRouteToHostSuccess in both callers.
        return OEMNetworkAdapterManager.getInstance().addRouteToHostAddress(remoteHost);
    }


    /**
     * @function : Start the TimerTask for WAIT is FOR_NET_EVENT_INTERVAL
     */
    protected void startFallBackTimer() {

        // One-shot task that runs after WAIT_FOR_NET_EVENT_INTERVAL unless a network event cancels
        // the timer first. It then clears the opened flag and reports 1046 from the timer's
        // thread.
        mWaitForNetEventIntentTimer.schedule( new TimerTask()  {
            @Override
            public void run() {
                YFLog.e(TAG, "inside run of startFallBackTimer ...");
                isApnConnectionOpened = false;
                notifyListener(1046);

            }        
        },
        WAIT_FOR_NET_EVENT_INTERVAL);
    }
    /**
     * @function : To resolve the WFE configuration key
     * @return
     */
    private int resolveWfe() {

        String host = ADKProv.getProvString("2000");
        // An IP literal is stored as it is, and a name goes through InetAddress.getByName. Returns
        // 0 on success, or 1001 when the name cannot be resolved, which leaves remoteHost
        // unchanged.
        boolean isIPAddress = isValidIPAddress(host);
        if(!isIPAddress) {

            try {

                remoteHost = InetAddress.getByName(host).getHostAddress();
            } catch (UnknownHostException e) {

                e.printStackTrace();
                return 1001;
            }

            return 0;

        } else { 
            remoteHost = host;
            return 0;
        }
    }

    // On a network event, add the route to the remote host when connected and notify the listener.
    public void onReceive(Context context, Intent intent)
    {
        YFLog.i(TAG, "inside  onReceive...");
        // Other actions are ignored and leave the timer running.
        if (intent.getAction().equals("com.android.qualcomm.qchat.internal.intent.NET_EVENT_INTENT")) {
                        
            Bundle bundle = intent.getExtras();            
            // Cancels the whole Timer, not only the pending task; a fresh Timer takes its place so
            // startFallBackTimer can schedule again.
            mWaitForNetEventIntentTimer.cancel();
            mWaitForNetEventIntentTimer = new Timer();
            boolean connectionState = bundle.getBoolean("connectivityStatus");
            YFLog.i(TAG, "connectionState is "+connectionState);
            bundle.getBundle("payload");

            // On a connected event, success is reported to the listener as 0, unlike
            // handleAPNOpenedState, which only returns 0.
            if (connectionState){
                isApnConnectionOpened = true;
                boolean isRoutingToHostAdd = addRouteToHostFromQAAL();
                if (isRoutingToHostAdd){
                    YFLog.i(TAG, "addRouteToHostAddress is SUCCESS ");
                    isAddRouteToHostSuccess = true;
                    notifyListener(0);
                } else {
                    YFLog.e(TAG, "addRouteToHostAddress is UNSUCCESSFUL ");
                    isAddRouteToHostSuccess = false;
                    notifyListener(1046);
                }

            }else{
                // Clears only the opened flag; the route flag keeps its last value, but isImsApnUp
                // returns false either way.
                isApnConnectionOpened = false;
                YFLog.w(TAG, "connectionState is "+connectionState);
                notifyListener(1046);
            }
        }
    }

    /**
     * @function : To registerApn
     * @param context
     */
    void registerApn(Context context) {

            IntentFilter intent = new IntentFilter();
            intent.addAction("com.android.qualcomm.qchat.internal.intent.NET_EVENT_INTENT");
            context.registerReceiver(this, intent);
    }

    /**
     * notifyListner
     * @param result
     */
    public void notifyListener(int result) {

        // 0 is the only success value; every other code, such as 1046 from a route failure or a
        // timeout, goes to asyncOperationFailed.
        if(result == 0) {
            YFLog.v(TAG, "successResponse");
            listener.asyncOperationSucceeded();
        }else {            
            YFLog.e(TAG, "failureResponse ...");

            listener.asyncOperationFailed(result);
        }
    }

    /**
     * isImsApnUp
     * @return
     */
    public boolean isImsApnUp(){

        // An APN that is opened but has no route still counts as down.
        if(isApnConnectionOpened && isAddRouteToHostSuccess) {
             return true;
        }
            return false;
    }


    /**
     * Accepts IPv4 and the IPv6 forms that InetAddressUtils recognizes. Anything else, for example
     * a host name, returns false, which sends resolveWfe to a DNS lookup.
     */
    public boolean isValidIPAddress(String address) {
        if(InetAddressUtils.isIPv4Address(address)) {
            YFLog.v(TAG, "IPv4 Address...");
            return true;
        } else if (InetAddressUtils.isIPv6Address(address) ||
            InetAddressUtils.isIPv6HexCompressedAddress(address) ||
            InetAddressUtils.isIPv6StdAddress(address)) {
            YFLog.v(TAG, "IPv6 Address...");
            return true;
         } else {
             YFLog.v(TAG, "Not an IP Address...");
             return false;
          }
    }
}
