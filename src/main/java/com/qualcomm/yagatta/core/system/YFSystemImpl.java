package com.qualcomm.yagatta.core.system;

import android.os.Bundle;
import android.os.RemoteException;

import com.qualcomm.yagatta.api.system.IYPSystem;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.system.powermanagement.YFPowerManager;
import com.qualcomm.yagatta.core.system.powermanagement.YFPowerManagerFactory;
import com.qualcomm.yagatta.core.system.powermanagement.YFPowerManagerSharedPreferences;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.services.YFDataManager;

/**
 * This the Concrete implementation of the IYPSystem.
 * This is the place where all the application requests related
 * to ADK system with the yagatta framework is handled.
 */
public class YFSystemImpl extends IYPSystem.Stub {
    /** TAG to be used for logging. */
    public static final String TAG = "YFSystemImpl";

    public YFSystemImpl() {
    }

    /**
     * Disconnects the connection. The Talker logout would be called.
     *
     * @return ErrorType
     * @throws RemoteException
     */
    @Override
    public int logOutQuickly() throws RemoteException {
        // The version prefix in the log identifies which client build handled the call.
        YFLog.v(TAG, "[" + YFClientProperties.version + "] logOutQuickly called");
        int err = 0;
        try {
            assertAppIsRegistered();
        } catch (YFRuntimeException runtimeException) {
            err = runtimeException.getErrorCode();
            return err;
        }
        //Remember that the user was logged in before disconnecting
        YFAppOwnershipUtility.setUsersLastLoginPreference(YFDataManager.YFACCPREFS_VAL_TRUE);
        YFServiceManager serviceManager = getServiceManager();
        err = serviceManager.disconnectServiceQuickly();
        return err;
    }

    /**
     * Function to set various library and feature preferences.
     *
     * @param _bundleContainingParameters Bundle
     * @return Returns ErrorType.
     * @throws RemoteException
     */
    @Override
    public int setPreferences(Bundle _bundleContainingParameters) throws RemoteException {
        int err = 0;
        try
        {
           // The bundle is checked before registration, so a null bundle gives 1005 even from an
           // unregistered app. An IllegalArgumentException maps to 1005. A YFRuntimeException
           // keeps its own code, which is 1005 from the range checks below. Anything else gives
           // 1001.
           Validator.notNull(_bundleContainingParameters, "Bundle");
           assertAppIsRegistered();
           setPowerManagementPreferences(_bundleContainingParameters);
        }
        catch (IllegalArgumentException ex)
        {
           err = 1005;
        }
        catch(YFRuntimeException runtimeException)
        {
           err = runtimeException.getErrorCode();
        }
        catch (Exception e)
        {
           e.printStackTrace();
           err = 1001;
        }
        return err;
    }

    /**
     * Function to get the various YaGatta preferences.
     *
     * @param _outBundleContainingPreferences Bundle
     * @return Returns ErrorType.
     * @throws RemoteException
     */
    @Override
    public int getPreferences(Bundle _outBundleContainingPreferences) throws RemoteException {
        // Same order and error mapping as setPreferences. The bundle is filled only after both
        // checks pass.
        int err = 0;
        try
        {
           Validator.notNull(_outBundleContainingPreferences, "Bundle");
           assertAppIsRegistered();
           addPowerManagementPreferencesToBundle(_outBundleContainingPreferences);
        }
        catch (IllegalArgumentException ex)
        {
           err = 1005;
        }
        catch(YFRuntimeException runtimeException)
        {
           err = runtimeException.getErrorCode();
        }
        catch (Exception e)
        {
           e.printStackTrace();
           err = 1001;
        }
        return err;
    }

    /**
     * Returns the YFServiceManager
     * @return the YFServiceManager instance
     */
    protected YFServiceManager getServiceManager()
    {
        // Protected so that a subclass can supply a different service manager.
        return YFServiceManager.getInstance();
    }

    /**
     * Calls the utility class to assert that this application is registered
     */
    protected void assertAppIsRegistered()
    {
        // Protected so that a subclass can replace the registration check. A failure surfaces as a
        // YFRuntimeException carrying its error code.
        YFUtility.assertAppIsRegistered();
    }

    /**
     * Set the power saving preferences
     *
     * @param _PassedInBundle
     */
    private void setPowerManagementPreferences(Bundle _PassedInBundle)
    {
        YFPowerManagerSharedPreferences powerManagerSharedPrefs = YFPowerManagerFactory.getPowerManagerSharedPreferences();
        YFPowerManager powerManager = YFPowerManagerFactory.getPowerManager();

        // The stored values are the defaults, so a key missing from the bundle keeps its stored
        // value. For example, a bundle holding only power_saving_level=2 writes level 2 and
        // rewrites the stored flag and duration unchanged.
        boolean enablePowerSavingPlumbing = powerManagerSharedPrefs.readPowerSavingFeatureEnabledPreference();
        int powerSavingLevel = powerManagerSharedPrefs.readPowerSavingLevel();
        int powerSavingDormancyTimerDuration = powerManagerSharedPrefs.readPowerSavingDormancyTimerDuration();

        //the passed in values should override if given
        enablePowerSavingPlumbing = _PassedInBundle.getBoolean("enable_power_saving_mode", enablePowerSavingPlumbing);
        powerSavingLevel = _PassedInBundle.getInt("power_saving_level", powerSavingLevel);
        powerSavingDormancyTimerDuration = _PassedInBundle.getInt("power_saving_dormancy_timer_duration", powerSavingDormancyTimerDuration);

        // Both checks run before the first write, so one out-of-range value leaves all three
        // stored preferences untouched. A stored value is checked too when its key is absent from
        // the bundle.
        validatePowerSavingLevel(powerSavingLevel);
        validatePowerSavingDormancyTimerDuration(powerSavingDormancyTimerDuration);

        powerManagerSharedPrefs.writePowerSavingFeatureEnabledPreference(enablePowerSavingPlumbing);
        powerManagerSharedPrefs.writePowerSavingLevel(powerSavingLevel);
        powerManagerSharedPrefs.writePowerSavingDormancyTimerDuration(powerSavingDormancyTimerDuration);

        //now we have read and written the new values so we need to toggle the feature with the new values
        powerManager.toggleFeature(enablePowerSavingPlumbing);
    }

    /**
     * Ensure that the power saving level is between 1 and 4 inclusive.
     * Otherwise throw an exception
     *
     * @param _PowerSavingLevel
     */
    private void validatePowerSavingLevel(int _PowerSavingLevel)
    {
        // Valid levels are 1, 2, 3 and 4. Values such as 0 or 5 throw.
        if ((_PowerSavingLevel < 1) ||
                (_PowerSavingLevel > 4))
        {
            YFLog.e("YFSystemImpl", "invalid power saving level value of " + _PowerSavingLevel +
                                    ". Must be a value between " + 1 +
                                    " and " + 4 + " inclusive");
            throw new YFRuntimeException(1005);
        }
    }

    /**
     * Ensure that the dormancy duration is between 0 and 14400 seconds inclusive.
     * Otherwise throw an exception
     *
     * @param _PowerSavingDormancyTimerDurationSeconds
     */
    private void validatePowerSavingDormancyTimerDuration(int _PowerSavingDormancyTimerDurationSeconds)
    {
        // 14400 seconds is four hours. Zero is accepted.
        if ((_PowerSavingDormancyTimerDurationSeconds < 0) ||
                (_PowerSavingDormancyTimerDurationSeconds > 14400))
        {
            YFLog.e("YFSystemImpl", "invalid dormancy timer value of " + _PowerSavingDormancyTimerDurationSeconds +
                    ". Must be a value between " + 0 +
                    " and " + 14400 + " inclusive");
            throw new YFRuntimeException(1005);
        }
    }

    /**
     * Put the stored power saving preferences into the bundle
     *
     * @param _PassedInBundle
     */
    private void addPowerManagementPreferencesToBundle(Bundle _PassedInBundle)
    {
        YFPowerManagerSharedPreferences powerManagerSharedPrefs = YFPowerManagerFactory.getPowerManagerSharedPreferences();

        // Only stored values are reported, under the same keys setPreferences reads, so the bundle
        // filled here can be passed back to setPreferences.
        boolean enablePowerSavingPlumbing = powerManagerSharedPrefs.readPowerSavingFeatureEnabledPreference();
        int powerSavingLevel = powerManagerSharedPrefs.readPowerSavingLevel();
        int powerSavingDormancyTimerDuration = powerManagerSharedPrefs.readPowerSavingDormancyTimerDuration();

        _PassedInBundle.putBoolean("enable_power_saving_mode", enablePowerSavingPlumbing);
        _PassedInBundle.putInt("power_saving_level", powerSavingLevel);
        _PassedInBundle.putInt("power_saving_dormancy_timer_duration", powerSavingDormancyTimerDuration);
    }
}
