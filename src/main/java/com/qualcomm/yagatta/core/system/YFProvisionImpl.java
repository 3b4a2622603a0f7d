package com.qualcomm.yagatta.core.system;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.qualcomm.qchat.prov.QCIProvResponseCodeType;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.common.YPParcelableLinkedHashMap;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.api.system.IYPProvision;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.icp.YFInternalClientProvisioningPreferences;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.services.YFProvPrefsDataManager;

/**
 * This the Concrete implementation of the IYPProvision.
 * This is the place where all the application requests related
 * to provisioning with the yagatta framework is handled.
 */
public class YFProvisionImpl extends IYPProvision.Stub 
{
  /** TAG to be used for logging. */
  private static final String TAG = "YFProvisionImpl";
  
  /**
   * Both collaborators are set only by the constructor, and every method below uses them without a
   * null check.
   */
  private ADKProv adkProv = null;
  private YFInternalClientProvisioningPreferences icpPrefs = null;
  
  /**
   * Constructor for YFProvisionImpl. Initializes the provisioning manager
   * and internal client provisioning preferences.
   * @param ___adkProv ADKProv instance.
   * @param ____icpPrefs Internal client provisioning preferences.
   */
  protected YFProvisionImpl(ADKProv ___adkProv, YFInternalClientProvisioningPreferences ____icpPrefs)
  {
   // The protected constructor lets a caller supply its own ADKProv and preferences; the public
   // one passes in the shared instances.
   adkProv = ___adkProv;
   icpPrefs = ____icpPrefs;
  }
  
  /**
   * Fetches the ADKProv manager and the ICP preferences once, and keeps them for the life of this
   * object.
   */
  public YFProvisionImpl ()
  {
    this (
           YFCore.getInstance().getADKProvManager(),
           YFInternalClientProvisioningPreferences.getInstance()
         );
  }

  
  /*
   ********************************************************************
   *            Methods implemented for IYPProvision
   ********************************************************************
   */

  /**
   * Initiate provisioning request
   * @return ErrorType
   * @throws RemoteException
   */
  @Override
  public int startProvisioning() throws RemoteException
  {
    // Unlike the reset calls, this one is not refused when internal client provisioning is
    // enabled. It requests parameter provisioning with a partial sync.
    YFLog.i("YFProvisionImpl", "startProvisioning called");
    
    //initiate provisioning request
    return adkProv.startProvisioning(ADKProv.ProvisioningType.ADKPROV_PROVISIONING_PARAMETERS, QCIProvResponseCodeType.QCI_PROV_RESPCODE_PARTIAL_SYNC);
  }

  /**
   * Forces latest user group membership list to be sent to the client.
   * @return ErrorType
   * @throws RemoteException
   */  
  @Override
  public int endProvisioning() throws RemoteException
  {
    YFLog.i("YFProvisionImpl", "endProvisioning called");
    
    //Forces latest user group membership list to be sent to the client
    return adkProv.endProvisioning();
  }

  /**
   * Resets all parameters, reverts back to factory settings.
   * Synchronization is used internally
   * @return ErrorType
   * @throws RemoteException
   */  
  @Override
  public int resetAllParametersToDefault() throws RemoteException
  {
    YFLog.i("YFProvisionImpl", "resetAllParametersToDefault called");
    
    // Resets are refused with 1020 whenever ICP is enabled, whatever the group membership setting.
    // setParameters is refused only when both ICP flags are on.
    if (icpPrefs.isFeatureEnabled())
    {
      YFLog.e("YFProvisionImpl", "Internal client provisioning enabled - api blocked!");
      return 1020;
    }

    // A full reset pairs with a complete sync. A credentials reset pairs with a clear-user-info
    // sync.
    return adkProv.startProvisioning(ADKProv.ProvisioningType.ADKPROV_RESET_ALL_PARAMETERS, QCIProvResponseCodeType.QCI_PROV_RESPCODE_COMPLETE_SYNC);
  }
  
  /**
   * Reset user credentials - user id, password, groups membership list, etc.
   * Synchronization is used internally
   * @return ErrorType
   * @throws RemoteException
   */  
  @Override
  public int resetUserCredentials() throws RemoteException
  {
    YFLog.i("YFProvisionImpl", "resetUserCredentials called");
 
    if (icpPrefs.isFeatureEnabled())
    {
      YFLog.e("YFProvisionImpl", "Internal client provisioning enabled - api blocked!");
      return 1020;
    }
    
    return adkProv.startProvisioning(ADKProv.ProvisioningType.ADKPROV_RESET_USER_CREDENTIALS, QCIProvResponseCodeType.QCI_PROV_RESPCODE_CLEAR_USER_INFO_SYNC);
  }
  
  /**
   * Set the values of the given parameters.
   * @param parameters The parameters and their values to be set.
   * @param error_parameters Receives the parameters that could not be set.
   * @return ErrorType
   * @throws RemoteException
   */
  @Override
  public int setParameters(YPParcelableLinkedHashMap parameters, Bundle error_parameters) throws RemoteException
  {
    YFLog.i("YFProvisionImpl", "setParameter called");
    
    /*
     * block the api if
     * 
     * ICP is running && retrieval of the group membership is by ICP
     */
    
    if (icpPrefs.isFeatureEnabled() && 
        icpPrefs.isGroupMembershipRetrivalByICPFeatureEnabled())    
    {
      YFLog.e("YFProvisionImpl", "Internal client provisioning enabled and group membership update has to be through ICP - api blocked!");
      return 1020;
    }
    
    // This check comes after the ICP check, so while ICP blocks the call, a null map returns 1020
    // rather than 1005.
    if (parameters == null)
    {
      YFLog.e("YFProvisionImpl", "invalid parameter");
      return 1005;
    }
    
    // The criteria decide how much of the map is applied. With ICP on, only group config items are
    // processed. The storage type marks the values as set by the application.
    return adkProv.setParameters(parameters.getMap(), error_parameters, getProvCriteria(), YFProvPrefsDataManager.ProvisioningStorageType.APPLICATION_SET_PARAMETERS);
  }
  
  /**
   * Determines the prov criteria based on the feature enable or disable.
   * Some of the provisioning data will be handled by ICP in case of enabling
   * internal client provisioning (aka ICP)
   */
  private ADKProv.ProcessProvCriteria getProvCriteria()
  {
    ADKProv.ProcessProvCriteria prov_criteria;
    
    // From setParameters this is reached with ICP on only when group membership is not retrieved
    // by ICP.
    if (icpPrefs.isFeatureEnabled())
    {
      /*
       * case when the feature is enabled, only the group config items
       * set by the application are processed.
       */
      prov_criteria = ADKProv.ProcessProvCriteria.PROCESS_GROUP_CONFIG_ITEMS_ONLY; 
    }
    else
      prov_criteria = ADKProv.ProcessProvCriteria.PROCESS_EVERYTHING; 
    
    return prov_criteria;
  }
  
  /**
   * Get the value of the parameter identified by key.
   * @param key Indicates the parameter whose value is retrieved.
   * @param value YPParcelableString.
   * @return ErrorType
   * @throws RemoteException
   */  
  @Override
  public int getParameter(String key,
                          YPParcelableString value) throws RemoteException
  {
    YFLog.i("YFProvisionImpl", "getParameter called for "+key);
    
    // Null, empty and whitespace-only keys are rejected. A key that passes is forwarded untrimmed,
    // so " a " reaches ADKProv with its spaces.
    if (key == null || key.trim().length() == 0)
    {
      YFLog.e("YFProvisionImpl", "invalid parameter : key");
      return 1005;
    }

    if (value == null)
    {
      YFLog.e("YFProvisionImpl", "invalid parameter : value");
      return 1005;
    }

    // The same gating as setParameters applies to reads. With ICP on, reads are refused entirely
    // if ICP retrieves group membership; otherwise only group config items can be read.
    if (icpPrefs.isFeatureEnabled())
    {
      /*
       * With internal client provisioning/icp enabled, only group config
       * items can be read, and only if group membership is not retrieved by ICP.
       */
      if (icpPrefs.isGroupMembershipRetrivalByICPFeatureEnabled())
      {
        YFLog.e("YFProvisionImpl", "Internal client provisioning enabled and group membership update by ICP is ON - api blocked!");
        return 1020;
      }
      
      if (!adkProv.isGroupConfigItem(key))
      {
        YFLog.e("YFProvisionImpl", "Internal client provisioning enabled - api blocked for non-group items!");
        return 1020;
      }
      else
        return adkProv.getParameter(key, value);
    }
    else
      return adkProv.getParameter(key, value);
  }
  
  /**
   * Get the table size from YaG DataManager
   * @param table The table whose size is retrieved.
   * @param value Receives the table size.
   * @return ErrorType
   * @throws RemoteException
   */  
  @Override
  public int getTableSize(String table,
                          YPParcelableInt value) throws RemoteException
  {
    YFLog.i("YFProvisionImpl", "getTableSize called for "+table);
    
    // Only null is rejected here. An empty table name, unlike an empty getParameter key, is passed
    // on to ADKProv.
    if (table == null)
    {
      YFLog.e("YFProvisionImpl", "table is null.");
      return 1005;
    }
    
    if (value == null)
    {
      YFLog.e("YFProvisionImpl", "out parameter is null.");
      return 1005;
    }
   
    return adkProv.getTableSize(table, value);
  }
}
