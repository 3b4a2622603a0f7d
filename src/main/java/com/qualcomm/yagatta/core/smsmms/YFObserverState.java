package com.qualcomm.yagatta.core.smsmms;

import java.util.HashMap;
import java.util.Map;

/**
 * A singleton class to help both SMS/MMS observers and native observer 
 * check their states before proceeding with the data modification vs. blocking 
 * the data base modification by the service and let the feature enabling read 
 * handle the ensuing changes. 
 *  
 */
public class YFObserverState {
    
    /**
     * Enumeration to serve as a key for the data map an unique handle to the 
     * two different purpose of observers 
     */
    public enum ObserverKey {
        SMS_MMS_KEY,
        NATIVE_CALL_KEY
    }
    
    /**
     * Enumeration same as above but for the dynamic entries to indicate
     * the state of the observers 
     */
    public enum ObserverState {
        STATE_STARTING,
        STATE_PROCESSING,
        STATE_WAITING,
        STATE_READY
    }
    
    private static YFObserverState instance = new YFObserverState();
    /**
     * State is static and shared by every caller through the singleton.
     */
    private static Map<ObserverKey, ObserverState> stateMap = new HashMap<ObserverKey, ObserverState>();

    /**
     * Singleton
     * @return YFObserverState instance
     */
    public static YFObserverState getInstance() {
        return instance;
    }

    /**
     * Initial State for the map. 
     */
    static {
        // Every key starts READY, so getCurrentState never returns null for a valid key.
        for( ObserverKey key : ObserverKey.values()) {
            stateMap.put(key, ObserverState.STATE_READY);
        }
    }
    
    /**
     * Utility function to check and then transition if necessary to the next state.
     * @param key Observer for which the state needs to be queried.  
     * @return true if the observer should run the workflow. 
     */
    public boolean shouldRun(ObserverKey key) {
        // READY returns true and leaves the state unchanged. PROCESSING returns true and moves the
        // key to WAITING, so a second call before another transition returns false. STARTING and
        // WAITING return false.
        boolean result = false;
        ObserverState observerState = stateMap.get(key);
        if (observerState == ObserverState.STATE_READY) { // the normal case.
            result = true; 
        } else if (observerState == ObserverState.STATE_PROCESSING) {
            result = true;
            // if the observer is noted to be in processing state, that means there has been another observer. 
            // If the other observer is instantiated as the same for the two keys, than the processing needs to
            // continue.  If different instances, nothing has to done. 
            transition(key, ObserverState.STATE_WAITING);
        }
        return result;
    }
    
    /**
     * Function to transition both the keys and the immutable states to the next state
     * @param key key to transition, each key manages only one of native or service 
     * @param state next state to transition. 
     */
    public void transition(ObserverKey key, ObserverState state) {
        // No check is made on the previous state, so any state can follow any other.
        stateMap.put(key, state);
    }
    
    /**
     * Convenience function to transition a key to ready state
     * @param key
     */
    public void  transitionToReady(ObserverKey key) {
        transition(key, ObserverState.STATE_READY);
    }
    
    /**
     * Convenience function to transition a key to starting state
     * @param key
     */
    public void transitionToStarting(ObserverKey key) {
        transition(key, ObserverState.STATE_STARTING);
    }
    
    /**
     * Convenience function to transition a key to processing state
     * @param key
     */
    public void transitionToProcessing(ObserverKey key) {
        transition(key, ObserverState.STATE_PROCESSING);
    }
    
    /**
     * Get the current state of the key
     * @param key
     * @return
     */
    public ObserverState getCurrentState(ObserverKey key) {
        return stateMap.get(key);
    }
}
