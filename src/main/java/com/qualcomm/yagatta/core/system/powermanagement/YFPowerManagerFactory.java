package com.qualcomm.yagatta.core.system.powermanagement;

import android.content.Context;

import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFSharedPreferences;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;

/**
 * Creation and access point to various Power Manager components.
 * 
 */
public class YFPowerManagerFactory {
    /**
     * Each component is a lazily created static singleton. The setters replace an instance, and
     * resetFactory clears them.
     */
    private static YFPowerManager powerManager;
    private static YFPowerManagerUtility powerManagerUtility;
    private static YFPowerManagerServiceListener powerManagerServiceListener;
    private static Context context;
    private static YFPowerManagerSharedPreferences powerManagerSharedPreferences;
    private static QCIPrefMgrInternalWrapper qciPrefMgrInternalWrapper = null;
    
    /**
     * Accessor for the Power Manager Utility. If object does not exist, it will
     * be created.
     * 
     * @return singleton for the power manager utility
     */
    public static YFPowerManagerUtility getPowerManagerUtility() {
        if (null == powerManagerUtility) {
            createPowerManagerUtility();
        }
        return powerManagerUtility;
    }
    
    /**
     * Mutator for the Power Manager Utility
     * 
     * @param powerManagerUtility
     */
    public static void setPowerManagerUtility(YFPowerManagerUtility powerManagerUtility) {
        // Setting null makes the next getPowerManagerUtility call create a new instance.
        YFPowerManagerFactory.powerManagerUtility = powerManagerUtility;
    }
    
    /**
     * Accessor for the Power Manager. If object does not exist, it will be created. To
     * commence the power saving operation, the object must be enabled via a call to toggleFeature
     * @return return the singleton for the power manager
     * @see YFPowerManager
     */
    public static YFPowerManager getPowerManager() {
        // A newly created manager starts disabled, until toggleFeature or handleServiceOnline
        // enables it.
        if (null == powerManager) {
            createPowerManager();
        }
        return powerManager;
    }
    
    /**
     * Mutator for the Power Manager
     * @param powerManager
     */
    public static void setPowerManager(YFPowerManager powerManager) {
        YFPowerManagerFactory.powerManager = powerManager;
    }
    
    /**
     * Accessor for the Power Manager Service Listener. If object does not exist, it will
     * be created
     * @return return the singleton for the power manager service listener
     */
    public static YFPowerManagerServiceListener getPowerManagerServiceListener() {
        if (null == powerManagerServiceListener) {
            createPowerManagerServiceListener();
        }
        return powerManagerServiceListener;
    }
    
    /**
     * Mutator for the Power Manager Service Listener
     * @param powerManagerServiceListener
     */
    public static void setPowerManagerServiceListener(YFPowerManagerServiceListener
        powerManagerServiceListener) {
        YFPowerManagerFactory.powerManagerServiceListener = powerManagerServiceListener;
    }

    /**
     * Accessor for the YFPowerManagerSharedPreferences. If object does not exist, it will
     * be created
     * @return return the singleton for the YFPowerManagerSharedPreferences
     */
    public static YFPowerManagerSharedPreferences getPowerManagerSharedPreferences() {
        if (null == powerManagerSharedPreferences) {
            createPowerManagerSharedPreferences();
        }
        return powerManagerSharedPreferences;
    }
    
    /**
     * Mutator for the YFPowerManagerSharedPreferences
     * @param powerManagerSharedPreferences
     */
    public static void setPowerManagerSharedPreferences(
        YFPowerManagerSharedPreferences powerManagerSharedPreferences) {
        YFPowerManagerFactory.powerManagerSharedPreferences = powerManagerSharedPreferences;
    }
    
    /**
     * Sets the factory object references to null, except the preference manager wrapper
     */
    public static void resetFactory() {
        // Only clears references and creates nothing. The preference manager wrapper is kept, so a
        // recreated utility reuses it.
        setPowerManager(null);
        setContext(null);
        setPowerManagerServiceListener(null);
        setPowerManagerSharedPreferences(null);
        setPowerManagerUtility(null);
    }
    
    /**
     * Accessor for the power framework context
     * @return context
     */
    protected static Context getContext() {
        // Without a set context, the YFCore application context is used.
        if (null == context) {
            createContext();
        }
        return context;
    }
    
    /**
     * Mutator for the power framework context
     * @param context
     */
    protected static void setContext(Context context) {
        YFPowerManagerFactory.context = context;
    }

    /**
     * Retrieves the singleton of the application context and assigns it to the Power Framework
     */
    private static void createContext() {

        context = YFCore.getInstance().getApplicationContext();

    }

    /**
     * Creates the power manager utility object from the context and preference manager
     */
    private static void createPowerManagerUtility() {
        // Shared preferences may be created here as a side effect, and they use the same context
        // from getContext.
        Context context = getContext();
        QCIPrefMgrInternalWrapper qciPrefMgrInternal = createPrefMgr();
        YFPowerManagerSharedPreferences sharedPreferences = getPowerManagerSharedPreferences();
        powerManagerUtility = new YFPowerManagerUtility(context, qciPrefMgrInternal, sharedPreferences);
    }
    /**
     * Set QCIPrefMgrInternalWrapper
     * @param prefMgrWrapper
     */
    public static void setPrefMgr(QCIPrefMgrInternalWrapper prefMgrWrapper) {
        qciPrefMgrInternalWrapper = prefMgrWrapper;
    }

    /**
     * Returns the preference manager wrapper, using the singleton if none was set
     * @return QCIPrefMgrInternalWrapper 
     */
    private static QCIPrefMgrInternalWrapper createPrefMgr() {
        // A wrapper passed to setPrefMgr takes precedence. Otherwise the wrapper singleton is
        // used, which initializes its QCIPrefMgrInternal on first access.
        if (qciPrefMgrInternalWrapper == null) {
            qciPrefMgrInternalWrapper = QCIPrefMgrInternalWrapper.getQCIPrefMgrInternalWrapper();
        }
        return qciPrefMgrInternalWrapper;
    }
    /**
     * Creates the power manager object together with its broadcast receiver,
     * request queue and timer.
     * @see YFPowerManager
     */
    private static void createPowerManager() {
        Context context = getContext();
        YFPowerManagerSharedPreferences sharedPreferences = getPowerManagerSharedPreferences();
        // The receiver, request queue and timer are fresh instances owned by this manager alone.
        // The utility and preferences are shared singletons.
        YFPowerManagerBroadcastReceiver powerManagerBroadcastReceiver =
            new YFPowerManagerBroadcastReceiver();
        YFPowerManagerUtility powerManagerUtility = getPowerManagerUtility();
        YFPowerManagerRequestQueue powerManagerMessageHandler =
                new YFPowerManagerRequestQueue();
        YFPowerManagerTimer powerManagerTimer = new YFPowerManagerTimer();
        // A snapshot taken at creation time. Later changes reach the manager through
        // handleServiceOnline and handleServiceOffline.
        boolean isServiceOnline = YFServiceManager.getInstance().isServiceConnected();
        RegManager regManager = YFCore.getInstance().getRegManager();
        powerManager = new YFPowerManager(context, sharedPreferences,
            powerManagerBroadcastReceiver,
            powerManagerUtility, powerManagerMessageHandler, powerManagerTimer,
            isServiceOnline, regManager);
    }
    
    /**
     * Creates the power manager service listener - which detects when the service
     * goes online and offline
     */
    private static void createPowerManagerServiceListener() {
        powerManagerServiceListener = new YFPowerManagerServiceListener();
    }
    
    /**
     * Assigns a YFPowerManagerSharedPreferences instance to the power manager factory
     */
    private static void createPowerManagerSharedPreferences() {
        YFSharedPreferences yagattaSharedPreferences = new YFSharedPreferences(getContext());
        powerManagerSharedPreferences =
            new YFPowerManagerSharedPreferences(yagattaSharedPreferences);
    }

    
}
