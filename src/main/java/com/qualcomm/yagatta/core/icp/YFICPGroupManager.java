package com.qualcomm.yagatta.core.icp;

import android.content.Context;
import android.util.Log;

import com.qualcomm.yagatta.api.icp.YPGroupInfo;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Function mostly performed on this class: Persists group data and exposes the APIs for new, current, deleted groups.
 */
public class YFICPGroupManager
{
    /**
     * File names in app-private storage, used by the read, write and delete helpers below; the
     * current-groups constant also selects the memory cache.
     */
    static public String NEWLY_ADDED_GROUP_MEMBERSHIPS_FILE_NAME = "NewlyAddedGroups.dat";
    static public String NEWLY_REMOVED_GROUP_MEMBERSHIPS_FILE_NAME = "NewlyRemovedGroups.dat";
    static public String CURRENT_GROUP_MEMBERSHIPS_FILE_NAME = "CurrentGroups.dat";
    private static final String TAG = "YFICPGroupManager";
    protected String currentGroupProvVersion;
    LinkedHashMap<String,YFGroupInfo> addedGroups = null;
    LinkedHashMap<String,YFGroupInfo> removedGroups = null;
    private LinkedHashMap<String, YFGroupInfo> newGroupParameters = null;
    private String newGroupProvVersion;
    private YFInternalClientProvisioningPreferences icpPrefs;
    
    /**
     * Created lazily by getInstance(); the public constructor still allows further instances,
     * which share the static group cache.
     */
    private static YFICPGroupManager mInstance = null;
    //Storing Static handle of ICP group data for keeping it in memory cache to avoid disk I/O  
    private static LinkedHashMap<String,YFGroupInfo> mICPGroups = null;
    
    /**
     * Function returns the singleton instance of YFICPGroupManager class.
     * 
     * @return YFICPGroupManager singleton object.
     */
    public static YFICPGroupManager getInstance()
    {
        if (mInstance == null)
            mInstance = new YFICPGroupManager();
        
        return mInstance;
    }
    
    public YFICPGroupManager()
    {
        getICPPrefs();
    }

    protected void getICPPrefs()
    {
        icpPrefs = YFInternalClientProvisioningPreferences.getInstance();
    }

    /**
     * Function stores the incoming group list together with the newly added and removed groups
     * when the server group provisioning version is newer than the client one.
     * 
     * @param newGroupParameters
     * @param newGroupProvVersion
     * @return true if the group data was updated.
     */
    public boolean processNewGroupParameters(LinkedHashMap<String, YFGroupInfo> newGroupParameters, String newGroupProvVersion)
    {
        // Keeps the stored version in currentGroupProvVersion; isGroupTableUpdated() compares
        // against this same value later.
        readCurrentGroupProvVersions();
        this.newGroupParameters = newGroupParameters;
        this.newGroupProvVersion = newGroupProvVersion;
        if (isProvUpdateWarranted(currentGroupProvVersion, newGroupProvVersion, newGroupParameters) )
        {
            // Differences must be computed before writeGroupProvItems() replaces the
            // current-groups file and cache; otherwise the new list would be compared with itself
            // and no changes would be found.
            generateGroupDifferences();
            try
            {
                // The added/removed files and the full list are written first; the version is
                // stored only when every write succeeded.
                if (writeGroupProvDifferences() != 0 || writeGroupProvItems() != 0)
                {
                    YFLog.e(TAG, "Error writing group files, group version not stored");
                    return false;
                }
                writeGroupProvVersion();
                return true;
            }
            catch(YFRuntimeException yrex)
            {
                YFLog.e(TAG, "YF Runtime Exception " + yrex.getMessage());
                return false;
            }
        }
        return false;
    }    

    private int writeGroupProvItems()
    {
        YFLog.v(TAG, "writeGroupInfo");
        return writeICPGroupsToFile(CURRENT_GROUP_MEMBERSHIPS_FILE_NAME, newGroupParameters);
    }

    /**
     * Returns true only when newGrpParams is non-null and both versions parse as integers with the
     * server one strictly greater. For example, client "5" and server "6" gives true; "6" and "6",
     * or a null or non-numeric version on either side, gives false.
     */
    private boolean isProvUpdateWarranted( String currentVersion, String newVersion, LinkedHashMap<String, YFGroupInfo> newGrpParams )
    {
        boolean bServerVersionIsNewer = false;
        try
        {
            if( null != newGrpParams  )
            {                
                int  clientGroupProvVersionInt = 0;
                int serverGroupProvVersionInt = 0;

                try
                {
                    // A null currentVersion also lands in the catch, since parseInt(null) throws
                    // NumberFormatException.
                    clientGroupProvVersionInt = Integer.parseInt(currentVersion);
                }
                catch( NumberFormatException nfe )
                {
                    throw new YFException(1001, "CurrentVersion: " + currentVersion + " is Not a valid integer." + nfe.getMessage());
                }

                try
                {
                    serverGroupProvVersionInt = Integer.parseInt(newVersion);
                }
                catch( NumberFormatException nfe )
                {
                    throw new YFException(1001, "New Version: " + newVersion + " is Not a valid integer." + nfe.getMessage());
                }
                
                YFLog.i(TAG, "Comparing Server Group Version " + serverGroupProvVersionInt + " And Client Group Version: " + clientGroupProvVersionInt);
                bServerVersionIsNewer = serverGroupProvVersionInt > clientGroupProvVersionInt;
            }

        }
        catch( YFException yfe)
        {
            // Parse failures are logged and reported as "not newer" instead of reaching the
            // caller.
            YFLog.determineLogLevelAndLog(TAG, yfe.getErrorCode() , "" + yfe.getMessage());
            bServerVersionIsNewer =  false;            
        }

        YFLog.i(TAG, "Is Server Group Version Newer: " + bServerVersionIsNewer );

        return bServerVersionIsNewer;
    }

    protected void writeGroupProvVersion()
    {
        if( null != newGroupProvVersion )
        {
            icpPrefs.writeGroupProvVersion(newGroupProvVersion);
        }
        else
        {
            YFLog.v(TAG, "no group prov version to write!");
        }
    }

    protected void readCurrentGroupProvVersions()
    {
        currentGroupProvVersion = icpPrefs.readGroupProvVersion(); 
    }

    /**
     * Function retrieves the groups that are newly added.
     * 
     * @return HashMapCollection of newly added group items.
     */
    public LinkedHashMap<String,YFGroupInfo> getNewlyAddedYFGroups()
    {
        // Never null on a missing or unreadable file; the reader returns an empty map then.
        LinkedHashMap<String, YFGroupInfo> myMap = readICPGroupsFromFile(NEWLY_ADDED_GROUP_MEMBERSHIPS_FILE_NAME);

        return myMap;
    }

    /**
     * Function checks if are any new groups have been identified during group membership provisioning.
     * 
     * @return true / false depending upon whether there are new groups or not.
     */
    public boolean areNewGroupsAdded()
    {
        LinkedHashMap<String, YFGroupInfo> newGrps = getNewlyAddedYFGroups();
        if (newGrps != null && newGrps.size() > 0 )
            return true;
        else
            return false;
    }

    /**
     * Function checks if are any removed groups have been identified during group membership provisioning.
     * 
     * @return true / false depending upon whether there are removed groups or not.
     */    
    public boolean areNewGroupsRemoved()
    {
            LinkedHashMap<String, YFGroupInfo> grps = getNewlyRemovedYFGroups();
            if (grps != null && grps.size() > 0 )
                return true;
            else
                return false;
    }

    /**
     * Function returns the newly added groups in ICP provisioning.
     * 
     * @return List of YPGroupInfo of newly added group ICP items.
     */
    public List<YPGroupInfo> getNewlyAddedGroups()
    {
        LinkedHashMap<String,YFGroupInfo> myMap = getNewlyAddedYFGroups();
        // Values keep the map's insertion order. Building an ArrayList<YPGroupInfo> from them
        // requires YFGroupInfo to be a YPGroupInfo type.
        Collection<YFGroupInfo> ypGroupsCollection = myMap.values();

        ArrayList<YPGroupInfo> retList = new ArrayList<YPGroupInfo>(ypGroupsCollection);

        return retList; 
    }

    /**
     * Function returns the removed groups in ICP provisioning.
     * 
     * @return List of YPGroupInfo of newly removed group ICP items.
     */    
    public List<YPGroupInfo> getNewlyRemovedGroups()
    {
        LinkedHashMap<String,YFGroupInfo> myMap = getNewlyRemovedYFGroups();
        Collection<YFGroupInfo> ypGroupsCollection = myMap.values();

        ArrayList<YPGroupInfo> retList = new ArrayList<YPGroupInfo>(ypGroupsCollection);

        return retList;
    }

    /**
     * Function retrieves the groups that are newly deleted.
     * 
     * @return HashMapCollection of new deleted group items.
     */    
    public LinkedHashMap<String,YFGroupInfo> getNewlyRemovedYFGroups()
    {
        LinkedHashMap<String, YFGroupInfo> myMap = readICPGroupsFromFile(NEWLY_REMOVED_GROUP_MEMBERSHIPS_FILE_NAME);

        return myMap;
    }

    private void generateGroupDifferences()
    {
        LinkedHashMap<String, YFGroupInfo> currentGroupItems = getCurrentGroupMembershipProvItems();
        YFLog.i(TAG, "ICP Group membership persisted data is");
        YFUtility.printMap(TAG, currentGroupItems, 0);
        LinkedHashMap<String, YFGroupInfo> newGroupItems = getNewGroupMembershipProvItems();

        // Example: new {A,B,C} and current {B,D} give added {A,C} and removed {D}. Entries keep
        // the order of the first map.
        addedGroups = getDifferences(newGroupItems, currentGroupItems);
        YFLog.i(TAG, "ICP Group membership Newly added groups are");
        YFUtility.printMap(TAG, addedGroups, 0);
        removedGroups = getDifferences(currentGroupItems, newGroupItems);
        YFLog.i(TAG, "ICP Group membership Newly removed groups are");
        YFUtility.printMap(TAG, removedGroups, 0);
    }

    /**
     * Function detects whether the group table is updated or not by comparing the Group provisioning versions.
     * 
     * @return True / False depending on whether the group table is updated or not.
     */
    public boolean isGroupTableUpdated()
    {
        // Uses the fields left by the last processNewGroupParameters() call, so it is false before
        // any call. After a successful update it stays true, because currentGroupProvVersion still
        // holds the version read before the write.
        if ( isProvUpdateWarranted(currentGroupProvVersion, newGroupProvVersion, newGroupParameters) )
            return true;
        else
            return false;
    }
    
    // Returns the entries of the first map whose keys are not in the second map
    private LinkedHashMap<String,YFGroupInfo> getDifferences( LinkedHashMap<String, YFGroupInfo> newGroupItems, LinkedHashMap<String, YFGroupInfo> currentGroupItems )
    {
        // Works on copies because removeAll on a keySet view deletes entries from the backing map;
        // without the copies the caller's maps would be changed.
        LinkedHashMap<String, YFGroupInfo> superSetHashMapClone = getClone(newGroupItems);
        LinkedHashMap<String, YFGroupInfo> subSetHashMapClone = getClone(currentGroupItems);

        Set<String> superSetListCloneKeySet = superSetHashMapClone.keySet();
        Set<String> subSetHashMapCloneKeySet = subSetHashMapClone.keySet(); 

        superSetListCloneKeySet.removeAll(subSetHashMapCloneKeySet);
        return superSetHashMapClone;
    }

    private LinkedHashMap<String, YFGroupInfo> getClone(LinkedHashMap<String, YFGroupInfo> newGroupItems)
    {
        LinkedHashMap<String,YFGroupInfo> superSetHashMapClone = new LinkedHashMap<String,YFGroupInfo>();
        superSetHashMapClone.putAll(newGroupItems);
        return superSetHashMapClone;
    }

    private LinkedHashMap<String, YFGroupInfo> getNewGroupMembershipProvItems()
    {
        return newGroupParameters;
    }

    /**
     * Function retrieves the currently available groups from the memory cache or the file system.
     * 
     * @return Object of LinkedHashMap of currently available groups.
     */
    public LinkedHashMap<String, YFGroupInfo> getCurrentGroupMembershipProvItems()
    {
        return getCurrentGroupMembershipProvItems_Static();
    }

    public static LinkedHashMap<String, YFGroupInfo> getCurrentGroupMembershipProvItems_Static()
    {
        LinkedHashMap<String, YFGroupInfo> readICPGroups = readICPGroupsFromFile(CURRENT_GROUP_MEMBERSHIPS_FILE_NAME);
        return readICPGroups;
    }

    /**
     * Function returns a list of currently available groups.
     * 
     * @return List of currently available groups
     */
    public List<YPGroupInfo> getCurrentGroups()
    {
        LinkedHashMap<String,YFGroupInfo> myMap = getCurrentGroupMembershipProvItems();
        Collection<YFGroupInfo> ypGroupsCollection = myMap.values();

        ArrayList<YPGroupInfo> retList = new ArrayList<YPGroupInfo>(ypGroupsCollection);

        return retList;
    }

    /**
     * Function gets the ICP groups in memory cache or reads from the file system
     *   
     * @param fileName    ICP group file name
     * @return            ICP groups HashMap
     */
    @SuppressWarnings("unchecked")
    public static LinkedHashMap<String, YFGroupInfo> readICPGroupsFromFile(String fileName)
    {
        // Reference comparison. Only the constant itself selects the cache; an equal string built
        // elsewhere always goes to the file. An empty cache is never returned.
        if ((CURRENT_GROUP_MEMBERSHIPS_FILE_NAME == fileName) &&
                (null != mICPGroups) && (mICPGroups.size() > 0))
        {
            YFLog.i(TAG, "Returning cached ICP group data");
            // Callers receive the cached map itself, so changes they make alter the cache.
            return mICPGroups;
        }
        
        FileInputStream fis = null;  
        LinkedHashMap<String, YFGroupInfo> readICPGroups = new LinkedHashMap<String, YFGroupInfo>();
        
        try
        {                 
            fis = YFCore.getContext().openFileInput(fileName);
            
            ObjectInputStream is = new ObjectInputStream(fis);        
            // Any failure (missing file, bad data, wrong class) is caught below and an empty map
            // is returned.
            readICPGroups = (LinkedHashMap<String, YFGroupInfo>) is.readObject();
            is.close();  
            fis.close();
            
            // Store the read group data in memory cache only for the currently
            // read ICP group data
            if (CURRENT_GROUP_MEMBERSHIPS_FILE_NAME == fileName)
            {
                Log.i(TAG, "Debug: Saving ICP group data to memory cache for initial app launch");
                saveGroupDataInMemoryCache(readICPGroups);
            }
        } 
        catch(Exception  e )
        {
            YFLog.e(TAG, "Error reading ICP Groups from file: " + fileName  + " : " + e.getMessage());
        } 
        finally
        {
            try
            {
                if (null != fis)
                    fis.close();
            }
            catch (IOException e)
            {
                YFLog.e(TAG, "Error closing file: " + fileName + " : " + e.getMessage());
            }
        }
        
        return readICPGroups;
    }
    
    
    private static void saveGroupDataInMemoryCache(LinkedHashMap<String, YFGroupInfo> icpGroups)
    {        
        if ((null != icpGroups) && (icpGroups.size() > 0))
        {
            // The old map is cleared, not just dropped, so callers still holding it from an
            // earlier read see it empty.
            if (null != mICPGroups)
            {
                mICPGroups.clear();
                mICPGroups = null;
            }
            
            Log.i(TAG, "Debug: ICP group is present");
            // Copied so later changes to the caller's map do not reach the cache.
            mICPGroups = new LinkedHashMap<String, YFGroupInfo>(icpGroups);
        }
        else
        {
            if (null != mICPGroups)
            {
                mICPGroups.clear();            
                mICPGroups = null;
            }
            
            Log.i(TAG, "Debug: ICP group is not present");
        }
    }
    
    protected int writeICPGroupsToFile(String fileName, LinkedHashMap<String, YFGroupInfo> writeICPGroups)
    {
        // Whenever ICP group write is performed, save the data into memory
        // cache only for current ICP group file 
        if (CURRENT_GROUP_MEMBERSHIPS_FILE_NAME == fileName)
        {
            Log.i(TAG, "Debug: Saving ICP group data to memory cache for group update");
            saveGroupDataInMemoryCache(writeICPGroups);
        }
        
        FileOutputStream fos = null;
        ObjectOutputStream os = null;

        // Returns 0 on success and 1001 on any failure. MODE_PRIVATE replaces any existing file.
        int iRet = 1001;

        try
        {
            fos = YFCore.getContext().openFileOutput(fileName, Context.MODE_PRIVATE);
            os = new ObjectOutputStream(fos);  

            os.writeObject(writeICPGroups);

            os.close();
            fos.close();

            iRet = 0;
        }
        catch (IOException e)
        {
            YFLog.e(TAG, "IOException in writing groups to file: " + fileName  + " : " + e.getMessage());
        }
        catch (Exception e)
        {
            YFLog.e(TAG, "Exception in writing groups to file: " + fileName  + " : " + e.getMessage());
        }
        finally
        {
            try
            {
                if (null != fos)
                    fos.close();
            }
            catch (IOException e)
            {
                YFLog.e(TAG, "Error closing file: " + fileName + " : " + e.getMessage());
            }
        }

        return iRet;
    }


    private int writeGroupProvDifferences()
    {
        int iRet = writeICPGroupsToFile(NEWLY_ADDED_GROUP_MEMBERSHIPS_FILE_NAME, addedGroups);
        if (iRet == 0)
            iRet = writeICPGroupsToFile(NEWLY_REMOVED_GROUP_MEMBERSHIPS_FILE_NAME, removedGroups);
        return iRet;
    }


    public int clearAllGroups()
    {
        YFLog.i(TAG, "Removing All groups related files.");
        int iFinalRet = 1001;

        //Delete all three Files
        int iAddedRet = clearGroupPrefData(NEWLY_ADDED_GROUP_MEMBERSHIPS_FILE_NAME);
        YFLog.determineLogLevelAndLog(TAG, iAddedRet, "Removing added groups file ret: ");

        int iRemovedRet = clearGroupPrefData(NEWLY_REMOVED_GROUP_MEMBERSHIPS_FILE_NAME);
        YFLog.determineLogLevelAndLog(TAG, iRemovedRet, "Removing removed groups file ret: ");

        int iCurrentGroupsRet = clearGroupPrefData(CURRENT_GROUP_MEMBERSHIPS_FILE_NAME);
        YFLog.determineLogLevelAndLog(TAG, iCurrentGroupsRet, "Removing overall groups file ret: ");

        if ( iAddedRet == 0 && iRemovedRet == 0 && iCurrentGroupsRet == 0 )
            iFinalRet = 0;
        else
            iFinalRet = 1001;

        // Clear the group data from memory cache
        if(null != mICPGroups)
        {
            mICPGroups.clear();
            mICPGroups = null;
            Log.i(TAG, "Debug: Clear ICP group data from RAM cache");
        }
        
        YFLog.determineLogLevelAndLog(TAG, iFinalRet, "Removing All groups related files ret: ");
        return iFinalRet;
    }

    private int clearGroupPrefData(String fileName)
    {
        int iRet = 1001;
        boolean bSuccess = false;
        
        try
        {
            // deleteFile returns false for a file that does not exist, so an already-missing file
            // counts as a failure (1001).
            bSuccess = YFCore.getContext().deleteFile(fileName);
        }
        catch(Exception e)           
        {
            Log.i(TAG, "Exception deleting file: " + fileName + " " + e.getMessage());
        }
        iRet = bSuccess ? 0 : 1001;
        
        Log.i(TAG, "Debug: File " + fileName + " deleted: " + bSuccess);

        YFLog.determineLogLevelAndLog(TAG, iRet, "clear method ");
        return iRet;
    }
}
