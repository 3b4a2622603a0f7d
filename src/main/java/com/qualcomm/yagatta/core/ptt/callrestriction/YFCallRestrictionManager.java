package com.qualcomm.yagatta.core.ptt.callrestriction;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableBoolean;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionEntity;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMasks;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMode;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFCallRestrictionDataEntry;
import com.qualcomm.yagatta.core.datamanager.YFCallRestrictionDataManager;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.notifier.OSALPttCallRestrictionEventNotifier;
import com.qualcomm.yagatta.osal.qchat.OSALPttCallRestriction;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

/**
 * This class interacts with the core modules of the client to manage call
 * restriction capabilities like add/delete/view operations on the entries.
 * <p/>
 * It also provides an interface for QCI APIs.
 */
public class YFCallRestrictionManager {

    private static final String TAG = "YFCallRestrictionManager";

    private OSALPttCallRestriction mOSALPttCallRestriction;

    private static YFCallRestrictionManager yfCallRestrictionManager = null;

    private boolean mInitialized;

    /**
     * Holds the result of the OSAL init. It stays QCI_FAILED until init returns.
     */
    private QCIErrorType nQCIError = QCIErrorType.QCI_FAILED;

    private OSALPttCallRestrictionEventNotifier eventNotifier = null;

    private YFCallRestrictionCache callRestrictionsCache = null;

    public static final String ALL_CONTACTS = "*@*";

    private static final int INVALID_INDEX = -1;

    // this semaphore is global and can be allowed to process number of requests
    // at a time
    private final int MAX_PENDING_OPERATIONS = 1;

    /**
     * One permit, so at most one add, remove or mode-change worker holds the lock at a time.
     */
    private final Semaphore available = new Semaphore(MAX_PENDING_OPERATIONS);

    private YPCallRestrictionMode DEFAULT_RESTRICTION_MODE = YPCallRestrictionMode.ALLOW;

    private YPCallRestrictionMode currentCallRestrictionMode = DEFAULT_RESTRICTION_MODE;

    private static final int FIRST_ELEMENT_INDEX = 0;

    /**
     * Protected default constructor
     */
    protected YFCallRestrictionManager() {
        callRestrictionsCache = new YFCallRestrictionCache();
    }

    /**
     * Gets singleon instance
     *
     * @return single instance of call restriction manager
     */
    public static YFCallRestrictionManager getInstance() {
        if (null == yfCallRestrictionManager) {
            YFLog.v(TAG, "Creating ptt call restriction manager");
            yfCallRestrictionManager = new YFCallRestrictionManager();
        }
        return yfCallRestrictionManager;
    }

    /**
     * Initializes the call restriction interface and schedules the restore of
     * the restrictions for the current mode
     */
    public void init() {

        if (mInitialized) {
            YFLog.w(TAG, "Already initialized. returning");
            return;
        }
        YFLog.v(TAG, "Initializing Call Restriction Interface");
        mOSALPttCallRestriction = OSALPttCallRestriction.getInstance();
        eventNotifier = new OSALPttCallRestrictionEventNotifier();
        nQCIError = mOSALPttCallRestriction.init();
        // mInitialized is set only on QCI_SUCCESS. After a failure, a later init call runs the
        // whole sequence again.
        if (nQCIError == QCIErrorType.QCI_SUCCESS) {
            setInitialized();
        }
        // After service is init, wait before restoring the restrictions
        YFLog.i(TAG, "Delaying Call Restrictions by 2 seconds ");
        // The restore runs on a Timer thread 2000 ms after init, whether or not the OSAL init
        // succeeded. It reads the mode stored at that moment.
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                YFLog.i(TAG, "Applying Call Restrictions NOW!");
                restoreRestrictionsForCurrentModeOnPowerUp();
                YFLog.i(TAG, "Applied Call Restrictions!");
            }
        }, 2000);

    }

    /**
     * Checks the initialized state
     *
     * @return initialized
     */
    protected boolean isInterfaceInitialized() {
        return mInitialized;
    }

    /**
     * Sets the initialized
     */
    private void setInitialized() {
        mInitialized = true;
    }

    private void restoreRestrictionsForCurrentModeOnPowerUp() {
        // restore exceptions based on the current mode
        try {
            restoreAllRestrictionEntries(getCurrentRestrictionMode());
        } catch (YFException e) {
            YFLog.e(TAG, "failed to restore restrictions entries " + e.getErrorCode());
        }
    }

    // API Implemenation below
    /**
     * Sets the call restriction mode asnychronous.
     *
     * @param requestedMode the requested mode
     * @return the int
     */

    protected int setRestrictionModeAsync(final YPCallRestrictionMode requestedMode) {
        // Returns 1037 without starting a thread when the requested mode is already current.
        final YPCallRestrictionMode currentMode = getCurrentRestrictionMode();
        if (requestedMode == currentMode) {
            YFLog.e(TAG, "already in mode " + requestedMode);
            return 1037;
        }
        setRestrictionModeInAThread(currentMode, requestedMode);
        return 0;
    }

    private void setRestrictionModeInAThread(final YPCallRestrictionMode currentMode,
        final YPCallRestrictionMode requestedMode) {
        Thread dbThread = new Thread(new Runnable() {

            @Override
            public void run() {
                int status = 0;
                try {
                    setRestrictionMode(currentMode, requestedMode);
                } catch (YFException e) {
                    status = e.getErrorCode();
                    YFLog.e(TAG, "setRestrictionModeSync failed: " + status);
                } finally {
                    // The status event and the permit release run even when the operation throws.
                    // The status is 0 on success, otherwise the YFException error code.
                    notifyAppOfSetRestrictionModeStatus(status);
                    releaseLock();
                }
            }
        });
        dbThread.start();

    }

    /**
     * Sets the call restriction mode synchronously.
     *
     * @param currentMode   the current mode
     * @param requestedMode the requested modes
     * @throws YFException
     */

    protected void setRestrictionMode(YPCallRestrictionMode currentMode,
        YPCallRestrictionMode requestedMode) throws YFException {
        YFLog.v(TAG, "setRestrictionModeSync");
        removeAllExceptionsForModeChange(currentMode);
        restoreAllRestrictionEntries(requestedMode);
        setRestrictionModeInSharedPrefs(requestedMode);
    }

    private void setRestrictionModeInSharedPrefs(YPCallRestrictionMode exceptionMode)
        throws YFException {

        // The mode is stored by name, and getCurrentRestrictionMode reads it back ignoring case.
        String strCallRestrictionMode = exceptionMode.name();

        YFDataManager accountPrefs = YFCore.getInstance().getDataManager();

        boolean returnValue = accountPrefs.writeString("CALL_RESTRICTION_MODE",
            strCallRestrictionMode);
        if (false == returnValue) {
            throw new YFException(1001);
        }
    }

    /**
     * Gets the call restriction list.
     *
     * @param mode                          the mode
     * @param includeInternalExceptions     when false, the internal
     *                                      *@* entry is left out of
     *                                      the list.
     * @return the call restriction list
     */
    protected YFCallRestrictionList getCallRestrictionList(YPCallRestrictionMode mode,
        boolean includeInternalExceptions) {

        List<YPCallRestrictionEntity> addressList = new ArrayList<YPCallRestrictionEntity>();

        YFCallRestrictionList restrictionList = null;

        int status = getCallRestrictionEntityList(mode, addressList, includeInternalExceptions);

        // Returns null when the cached list could not be read. The caller treats null as unknown
        // capacity.
        if (status == 0) {

            restrictionList = new YFCallRestrictionList(addressList);
        }

        return restrictionList;
    }

    /**
     * Gets the call restriction list.
     *
     * @param mode                          the mode
     * @param entityList                    the entity list
     * @param includeInternalExceptions     when false, the internal
     *                                      *@* entry is left out of
     *                                      the list.
     * @return the call restriction list
     */

    protected int getCallRestrictionEntityList(YPCallRestrictionMode mode,
        List<YPCallRestrictionEntity> entityList, boolean includeInternalExceptions) {

        if (!isInterfaceInitialized()) {
            YFLog.e(TAG, "Call Restriction Interface not initialized!");
            return 1021;
        }

        int status = getCallRestrictionsFromCache(mode, entityList);
        if (status != 0) {
            YFLog.e(TAG, "getting call restrictions failed. error: " + status);
            return status;
        }
        YFLog.d(TAG, "total restrictons set in " + mode + " mode " + entityList.size());

        if (!includeInternalExceptions) {
            // remove internal exceptions
            // the entry in the list will be removed here
            removeInternalRestrictionIfAny(entityList);

        }

        return status;
    }

    /**
     * removes the internal *@* restriction which exists in deny mode
     */

    // internal use only
    protected void removeInternalRestrictionIfAny(List<YPCallRestrictionEntity> addressList) {
        if (addressList == null || addressList.size() == 0)
            return;
        // The entry at FIRST_ELEMENT_INDEX is the only one compared against ALL_CONTACTS.
        YPCallRestrictionEntity address = addressList.get(FIRST_ELEMENT_INDEX);
        if (address.getCallRestrictionAddress().getFullAddress().equalsIgnoreCase(ALL_CONTACTS)) {
            addressList.remove(FIRST_ELEMENT_INDEX);
        }
    }

    protected int osalAddSingleCallRestriction(YFCallRestriction ypEntry) {
        return mOSALPttCallRestriction.addSingleCallRestriction(ypEntry);
    }

    protected int osalRemoveCallRestriction(long callRestrictionIndex) {
        return mOSALPttCallRestriction.removeCallRestriction(callRestrictionIndex);

    }

    protected int osalRemoveAllCallRestrictions() {
        return mOSALPttCallRestriction.removeAllCallRestrictions();
    }

    protected int getCallRestrictionsFromCache(YPCallRestrictionMode mode,
        List<YPCallRestrictionEntity> entityList) {
        return callRestrictionsCache.getCallRestrictionList(mode, entityList);
    }

    // methods to add exceptions

    /**
     * Adds the exceptions asynchronous.
     *
     * @param mode                    the mode
     * @param userRequestedEntityList the usersList
     * @return the int
     */
    protected int addExceptionsAsync(final YPCallRestrictionMode mode,
        List<YPCallRestrictionEntity> userRequestedEntityList) {

        // These early returns happen before any worker thread starts, so no status event is sent
        // for them.
        if (!isInterfaceInitialized()) {
            YFLog.e(TAG, "Call Restriction Interface not initialized!");
            return 1021;
        }
        if (userRequestedEntityList.size() <= 0) {
            // nothing to add
            YFLog.e(TAG, "no address was provided!");
            return 1008;
        }

        // remove duplicates
        List<YPCallRestrictionEntity> uniqueEntityList = removeDuplicates(userRequestedEntityList);

        YFCallRestrictionList requestedList = new YFCallRestrictionList(uniqueEntityList);

        int requestedUserRestrictionsCnt = requestedList.getUserRestrictionsCount();
        int requestedGroupRestrictionsCnt = requestedList.getGroupRestrictionsCount();
        YFLog.v(TAG, "# of requested exceptions - users:" + requestedUserRestrictionsCnt
            + " group:" + requestedGroupRestrictionsCnt);
        // Internal entries are excluded so that *@* is not counted as an existing exception or
        // against the available capacity.
        YFCallRestrictionList currentList = getCallRestrictionList(mode, false);

        // check if more entries can be added
        if (currentList == null) {
            YFLog.e(TAG, "number of available restrictions could not be determined");
            return 1001;
        }

        YFLog.i(TAG, "Filtering out the already added items");
        // Drops requested entities that equal ones already stored, using
        // YPCallRestrictionEntity.equals.
        boolean bFiltered = uniqueEntityList.removeAll(currentList.getAllRestrictions());
        YFLog.i(TAG, "Entities list updated? " + bFiltered);
        YFLog.i(TAG, "Final exceptions asked to add: ");
        YFUtility.printList(TAG, uniqueEntityList);

        int availableUserRestrictionsCnt = currentList.getAvailableUserRestrictionsCount();
        int availableGroupRestrictionsCnt = currentList.getAvailableGroupRestrictionsCount();

        YFLog.v(TAG, "# of available exceptions - users:" + availableUserRestrictionsCnt + " group:"
            + availableGroupRestrictionsCnt);

        if (availableUserRestrictionsCnt <= 0 && availableGroupRestrictionsCnt <= 0) {
            YFLog.e(TAG, "max allowed exceptions limit has reached.");
            return 8010;
        }

        // This list is built with the remaining user and group capacity. The candidate counts are
        // read from it, not from uniqueEntityList.
        YFCallRestrictionList possibleRestrictionsList = new YFCallRestrictionList(
            uniqueEntityList, availableUserRestrictionsCnt, availableGroupRestrictionsCnt);

        int possibleUserRestrictionsCnt = possibleRestrictionsList.getUserRestrictionsCount();
        int possibleGroupRestrictionsCnt = possibleRestrictionsList.getGroupRestrictionsCount();

        YFLog.v(TAG, "# of possible call exceptions - users:" + possibleUserRestrictionsCnt
            + " group:" + possibleGroupRestrictionsCnt);

        List<YPCallRestrictionEntity> candidateList = new ArrayList<YPCallRestrictionEntity>();

        if (possibleUserRestrictionsCnt > 0) {
            candidateList.addAll(possibleRestrictionsList.getUserRestrictions());
        }

        if (possibleGroupRestrictionsCnt > 0) {
            candidateList.addAll(possibleRestrictionsList.getGroupRestrictions());
        }

        // Reached when every requested entity was already present, or none fit in the remaining
        // capacity.
        if (candidateList.size() <= 0) {
            YFLog.e(TAG, "max allowed exceptions limit has reached.");
            return 8010;
        }

        addExceptionsInAThread(mode, candidateList);
        return 0;
    }

    protected void addExceptionsInAThread(final YPCallRestrictionMode requestedMode,
        final List<YPCallRestrictionEntity> usersList) {

        Thread dbThread = new Thread(new Runnable() {

            @Override
            public void run() {
                int status = 0;
                try {
                    addExceptionsSync(requestedMode, usersList);
                } catch (YFException e) {
                    status = e.getErrorCode();
                } finally {
                    notifyAppOfAddExceptionStatus(status);
                    releaseLock();
                }
            }
        });
        dbThread.start();
    }

    /**
     * Adds the exceptions sync
     *
     * @param requestedMode the mode
     * @param usersList     the entities to add
     * @throws YFException
     */
    protected void addExceptionsSync(YPCallRestrictionMode requestedMode,
        List<YPCallRestrictionEntity> usersList) throws YFException {

        // get current mode
        YFLog.v(TAG, "addExceptionsSync for " + requestedMode);
        YPCallRestrictionMode currentMode = getCurrentRestrictionMode();
        List<YPCallRestrictionEntity> addedRestrictions = new ArrayList<YPCallRestrictionEntity>();

        YPParcelableInt requestedRestrictionsCount = new YPParcelableInt();
        YPParcelableInt successfulRestrictionsCount = new YPParcelableInt();

        int status = 1001;
        // if current mode is what is being requested then add it in pic
        // then store it in db
        if (requestedMode == currentMode) {
            addExceptionsInPic(requestedMode, usersList, addedRestrictions,
                requestedRestrictionsCount, successfulRestrictionsCount);
            YFLog.d(TAG, "added " + successfulRestrictionsCount.value + "/"
                + requestedRestrictionsCount.value + " " + currentMode + " exceptions in PIC");

            status = (successfulRestrictionsCount.value > 0) ? 0
                : 1001;
            if (status != 0) {
                throw new YFException(status);
            }
        } else {
            // it only needs to be stored in DB and not in PIC
            addedRestrictions = usersList;
        }
        // invalidate cache
        invalidateCallRestrictionCache(requestedMode);
        YFCallrestrictionExceptionType exceptionType = YFCallRestrictionUtility
            .getExceptionTypeForDB(requestedMode);

        // add in db
        YFCallRestrictionDataManager dataManagerInstance = YFCallRestrictionDataManager
            .getInstance();
        status = addUsersToDB(dataManagerInstance, exceptionType, addedRestrictions);
        if (status != 0) {
            throw new YFException(status);
        }

    }

    protected void notifyAppOfAddExceptionStatus(int status) {
        eventNotifier.sendAddExceptionEvent(status);
    }

    protected void notifyAppOfRemoveExceptionStatus(int status) {
        eventNotifier.sendRemoveExceptionEvent(status);
    }

    protected void notifyAppOfSetRestrictionModeStatus(int status) {
        eventNotifier.sendSetRestrictionModeEvent(status);
    }

    /**
     * Add list of user exceptions to PIC.
     *
     * @param mode
     * @param exceptionEntities                the user entity list to add in PIC
     * @param addedAddresses                   list of user entities successfully addedd
     *                                         in PIC
     * @param requestedRestrictionsCount       total number of restrictions
     *                                         requested to be added in PIC
     * @param successfulRestrictionsCount      total number of restrictions
     *                                         successfully added in PIC
     * @return if all exceptions were added to PIC successfully
     */

    public boolean addExceptionsInPic(YPCallRestrictionMode mode,
        List<YPCallRestrictionEntity> exceptionEntities,
        List<YPCallRestrictionEntity> addedAddresses,
        YPParcelableInt requestedRestrictionsCount, YPParcelableInt successfulRestrictionsCount) {
        boolean finalRet;
        requestedRestrictionsCount.value = 0;
        successfulRestrictionsCount.value = 0;

        int ypError;
        addedAddresses.clear();

        if (exceptionEntities.size() == 0) {
            YFLog.e(TAG, "user list is empty, nothing to add");
            return true;
        }

        for (YPCallRestrictionEntity entity : exceptionEntities) {
            // Adding inbound only resitrictions
            int addedInOnlyMask = 0, addedOutOnlyMask = 0, addedInOutOnlyMask = 0;

            YPCallRestrictionMasks ypMasks = entity.getCallRestrictionMasks();

            YFCallRestrictionMask yfMasks = null;
            try {
                yfMasks = new YFCallRestrictionMask(ypMasks);
                YPAddress addr = entity.getCallRestrictionAddress();

                int inMask = yfMasks.getInbound_ONLY_Masks();
                int outMask = yfMasks.getOutbound_ONLY_Masks();
                int inoutMask = yfMasks.getInboundAndOutbound_ONLY_Masks();

                if (inMask != 0) {
                    requestedRestrictionsCount.value++;
                    ypError = addSingleExceptionInPic(mode, addr,
                        YFCallRestrictionDirection.INBOUND, inMask);
                    if (ypError == 0) {
                        addedInOnlyMask = inMask;
                        successfulRestrictionsCount.value++;
                    }
                }

                // Adding outbound only restrictions
                if (outMask != 0) {
                    requestedRestrictionsCount.value++;
                    ypError = addSingleExceptionInPic(mode, addr,
                        YFCallRestrictionDirection.OUTBOUND, outMask);
                    if (ypError == 0) {
                        addedOutOnlyMask = outMask;
                        successfulRestrictionsCount.value++;
                    }
                }

                // Adding inbound and outbound restrictions
                if (inoutMask != 0) {
                    requestedRestrictionsCount.value++;
                    ypError = addSingleExceptionInPic(mode, addr,
                        YFCallRestrictionDirection.INBOUND_AND_OUTBOUND, inoutMask);
                    if (ypError == 0) {
                        addedInOutOnlyMask = inoutMask;
                        successfulRestrictionsCount.value++;
                    }
                }

                // An entity whose split entries were all rejected is left out of addedAddresses,
                // so nothing for it reaches the DB.
                if ((addedInOnlyMask | addedOutOnlyMask | addedInOutOnlyMask) != 0) {

                    YFCallRestrictionMask yfMask = new YFCallRestrictionMask(addedInOnlyMask,
                        addedOutOnlyMask, addedInOutOnlyMask);
                    addedAddresses.add(new YPCallRestrictionEntity(addr, yfMask.getYpMask()));
                }
            } catch (YFException e) {
                e.printStackTrace();
            }

        }
        YFLog.v(TAG, "number of exceptions being add in PIC: " + requestedRestrictionsCount.value);
        YFLog.v(TAG, "number of exceptions successfully added in PIC: "
            + successfulRestrictionsCount.value);

        finalRet = (requestedRestrictionsCount.value == successfulRestrictionsCount.value);
        return finalRet;
    }

    public int addSingleExceptionInPic(YPCallRestrictionMode mode, YPAddress userAddr,
        YFCallRestrictionDirection direction, int mask) {
        int ypError = 0;
        if (userAddr == null) {
            YFLog.e(TAG, "user list is empty, nothing to add");
            return 1001;
        }

        boolean bIsUFMIAddress = isUserUFMIAddress(userAddr);
        if (bIsUFMIAddress) {
            YFLog.i(TAG, "UFMI Address " + userAddr);
        }
        YPUserCommunication commType = getExceptionTypeForUsers(mode, userAddr);
        YFCallRestriction requestedRestriction = new YFCallRestriction(userAddr, bIsUFMIAddress,
            commType, direction, mask);
        ypError = osalAddSingleCallRestriction(requestedRestriction);
        return ypError;
    }

    protected boolean isUserUFMIAddress(YPAddress user) {
        return YFUtility.isUserUFMIAddress(user);
    }

    protected int addUsersToDB(YFCallRestrictionDataManager dataManagerInstance,
        YFCallrestrictionExceptionType exceptionType, List<YPCallRestrictionEntity> usersList) {
        YFLog.v(TAG, "adding " + usersList.size() + " " + exceptionType + " exceptions in db");
        int numAddedEntries = 0;
        for (YPCallRestrictionEntity user : usersList) {
            YPAddress addr = user.getCallRestrictionAddress();
            YFCallRestrictionDataEntry restrictionDataEntry = new YFCallRestrictionDataEntry(addr
                .getFullAddress(), exceptionType, addr.getAddressType(),
                user.getCallRestrictionMasks());

            int status = dataManagerInstance.addCallrestrictionExceptionToDB(restrictionDataEntry);
            if (status == 0) {
                numAddedEntries++;
            }
        }
        // Returns 0 only if every entry was written. Entries that were written stay in the DB even
        // when the status is 1001.
        int status = (numAddedEntries == usersList.size()) ? 0
            : 1001;

        YFLog.v(TAG, "added " + numAddedEntries + "/" + usersList.size() + " " + exceptionType
            + " exceptions in db");
        return status;
    }

    protected void restoreAllRestrictionEntries(YPCallRestrictionMode callRestrictionMode)
        throws YFException {
        YFLog.d(TAG, "restoring exceptions for mode: " + callRestrictionMode);
        List<YPCallRestrictionEntity> exceptionEntities = new ArrayList<YPCallRestrictionEntity>();

        // for restoring deny mode, we add a special entry *@*
        if (YPCallRestrictionMode.DENY == callRestrictionMode) {
            // Adding *@* to PIC for all masks into deny mode

            YPAddress addr = new YPAddress(ALL_CONTACTS,
                YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
            exceptionEntities.add(new YPCallRestrictionEntity(addr,
                YFCallRestrictionUtility.getDefaultMask(addr)));
        }
        // read exceptions from db
        readExceptionsFromDB(callRestrictionMode, exceptionEntities);

        List<YPCallRestrictionEntity> addedAddresses = new ArrayList<YPCallRestrictionEntity>();

        YPParcelableInt requestedRestrictionsCount = new YPParcelableInt();
        YPParcelableInt successfulRestrictionsCount = new YPParcelableInt();

        // store in pic
        boolean bSuccess = addExceptionsInPic(callRestrictionMode, exceptionEntities,
            addedAddresses, requestedRestrictionsCount, successfulRestrictionsCount);

        // The PIC rejected or skipped at least one of the split entries. Those that were accepted
        // remain in the PIC.
        if (!bSuccess) {
            throw new YFException(1001);
        }

    }

    /**
     * In allow mode every exception blocks the address. In deny mode, *@* blocks everyone, and
     * every other exception allows its address through.
     */
    protected YPUserCommunication getExceptionTypeForUsers(YPCallRestrictionMode mode,
        YPAddress addresses) {

        if (mode == YPCallRestrictionMode.ALLOW)
            return YPUserCommunication.BLOCK_COMMUNICATION;

        if (mode == YPCallRestrictionMode.DENY
            && addresses != null
            && addresses.getFullAddress().equalsIgnoreCase(ALL_CONTACTS))
            return YPUserCommunication.BLOCK_COMMUNICATION;

        return YPUserCommunication.ALLOW_COMMUNICATION;
    }

    /**
     * Removes the exception asynchronous
     *
     * @param mode      the mode
     * @param addresses the address list of the user to remove
     * @return the int
     */
    public int removeExceptionAsync(YPCallRestrictionMode mode, List<YPAddress> addresses) {
        if (!isInterfaceInitialized()) {
            YFLog.e(TAG, "Call Restriction Interface not initialized!");
            return 1021;
        }

        removeExceptionInAThread(mode, addresses);
        return 0;
    }

    private void removeExceptionInAThread(final YPCallRestrictionMode mode,
        final List<YPAddress> addresses) {
        Thread dbThread = new Thread(new Runnable() {

            @Override
            public void run() {
                int status = 0;
                try {
                    removeExceptionSync(mode, addresses);
                } catch (YFException e) {
                    status = e.getErrorCode();
                    YFLog.e(TAG, "removeExceptionSync failed: " + status);
                } finally {
                    notifyAppOfRemoveExceptionStatus(status);
                    releaseLock();
                }
            }
        });
        dbThread.start();

    }

    /**
     * Removes the exception sync
     *
     * @param mode      the mode
     * @param addresses the address list of the user to remove
     * @throws YFException
     */
    protected void removeExceptionSync(YPCallRestrictionMode mode, List<YPAddress> addresses)
        throws YFException {

        YFLog.v(TAG, "removeExceptionSync called for " + mode);
        List<YPAddress> uniqueAddresses = removeDuplicates(addresses);
        YPCallRestrictionMode currentMode = getCurrentRestrictionMode();

        // For an inactive mode the entries exist only in the DB. The cache is invalidated only if
        // rows were actually deleted.
        if (mode != currentMode) {
            // if the current mode is not the mode being asked to remove, we can
            // just delete it from db
            int numRowsDeleted = removeExceptionFromDB(mode, uniqueAddresses);
            YFLog.v(TAG, "removed " + numRowsDeleted + " restrictions from DB");
            if (numRowsDeleted > 0) {
                invalidateCallRestrictionCache(mode);
            }
            return;
        }

        // else we need to remove it from pic first
        // get the entity list of the selected mode
        List<YPCallRestrictionEntity> callRestrictionEntityList = new ArrayList<YPCallRestrictionEntity>();
        // internal exceptions are included so the indices match the PIC entries
        int getListStatus = getCallRestrictionEntityList(mode, callRestrictionEntityList, true);

        if (getListStatus != 0) {
            throw new YFException(getListStatus);
        }

        int status = 0;

        // only the indices of the addresses present in the list are returned
        ArrayList<Integer> callRestrictionIndices = getIndicesIfPresent(uniqueAddresses,
            callRestrictionEntityList);

        // now remove all entries pointed by the user
        if (callRestrictionIndices != null) {
            boolean invalidateCache = false;
            for (int j = 0; j < callRestrictionIndices.size(); j++) {
                YFLog.v(TAG, "removing restriction at index " + callRestrictionIndices.get(j)
                    + " from PIC");
                // Only the result of the last PIC removal is kept in status, and that is what
                // decides whether this method throws.
                status = osalRemoveCallRestriction(callRestrictionIndices.get(j));
                YFLog.v(TAG, "removing restriction at index " + callRestrictionIndices.get(j)
                    + " \tfrom PIC returned " + status);
                if (status == 0) {
                    invalidateCache = true;
                }
            }
            if (invalidateCache) {
                // this will invalidate the cache
                invalidateCallRestrictionCache(mode);
            }
            YFLog.v(TAG, "removing " + uniqueAddresses.size() + " restrictions from DB");
            // DB rows for all requested addresses are deleted regardless of the individual PIC
            // results.
            int numRowsDeleted = removeExceptionFromDB(mode, uniqueAddresses);
            YFLog.v(TAG, "removed " + numRowsDeleted + " restrictions from DB");
        }

        if (status != 0) {
            throw new YFException(status);
        }
    }

    // duplicates are removed from the UI provided list
    private <T> List<T> removeDuplicates(List<T> addressList) {
        return YFUtility.removeDuplicates(addressList);
    }

    private void createDataEntriesFromTargetListToRemove(List<YPAddress> addressList,
        ArrayList<YFCallRestrictionDataEntry> dataEntries,
        YFCallrestrictionExceptionType exceptionType, YPCallRestrictionMasks masks) {
        for (YPAddress user : addressList) {
            YFCallRestrictionDataEntry restrictionDataEntry = new YFCallRestrictionDataEntry(user
                .getFullAddress(), exceptionType, user.getAddressType(), masks);
            dataEntries.add(restrictionDataEntry);
        }
    }

    private int removeFromDB(YPCallRestrictionMode mode,
        ArrayList<YFCallRestrictionDataEntry> dataEntries) {
        int rows = 0;
        if (dataEntries != null) {
            YFCallRestrictionDataManager dataManagerInstance = YFCallRestrictionDataManager
                .getInstance();
            // remove from database one by one, getting the row count in the
            // returned value
            for (YFCallRestrictionDataEntry userEntry : dataEntries) {
                rows += dataManagerInstance.deleteEntryByUserNameAndException(userEntry);
            }
        }
        return rows;
    }

    /**
     * Returns PIC indices of the requested addresses, sorted highest first. Removing an entry at a
     * high index never shifts a lower one, so each later index still names the entry that was
     * looked up. For example, with matches at 1 and 3, index 3 is removed before index 1.
     */
    private ArrayList<Integer> getIndicesIfPresent(List<YPAddress> uIProvidedList,
        List<YPCallRestrictionEntity> callRestrictionAddressList) {

        // The lookup goes through YPAddress equals/hashCode, not the case-insensitive full-address
        // comparison that getIndexIfPresent uses.
        HashMap<YPAddress, ArrayList<Integer>> picMap = convertListToHashMap(callRestrictionAddressList);

        ArrayList<Integer> matchingList = new ArrayList<Integer>();
        for (YPAddress eachEntity : uIProvidedList) {
            if (eachEntity != null) {
                ArrayList<Integer> indexsOfAddress = picMap.get(eachEntity);
                if (indexsOfAddress != null) {
                    matchingList.addAll(indexsOfAddress);
                }
            }
        }
        // Sort to ensure higher index values are removed first
        // This will ensure we don't remove an item that is not the same as what
        // the user asked for
        Comparator<Integer> comparator = new Comparator<Integer>() {

            @Override
            public int compare(Integer int1, Integer int2) {

                return int2.compareTo(int1);
            }

        };
        Collections.sort(matchingList, comparator);
        return matchingList;
    }

    /**
     * Rebuilds the PIC layout from the cached list. Each entity takes one consecutive slot for
     * each non-zero direction mask, in the order inbound, outbound, then inbound-and-outbound. For
     * example, an entity with inbound and outbound masks gets [0, 1], and a following entity with
     * only a combined mask gets [2]. If an address appears twice, the later put replaces the
     * earlier indices.
     */
    private HashMap<YPAddress, ArrayList<Integer>> convertListToHashMap(
        List<YPCallRestrictionEntity> callRestrictionAddressList) {

        int i = 0;

        HashMap<YPAddress, ArrayList<Integer>> map = new HashMap<YPAddress, ArrayList<Integer>>();
        for (YPCallRestrictionEntity eachAddress : callRestrictionAddressList) {
            ArrayList<Integer> indices = new ArrayList<Integer>();
            // each YPCallRestrictionEntity can have more than one Restriction
            // entries
            YPCallRestrictionMasks ypMasks = eachAddress.getCallRestrictionMasks();
            YFCallRestrictionMask yfMasks = null;
            try {
                yfMasks = new YFCallRestrictionMask(ypMasks);
            } catch (YFException yfe) {
            }
            int inOnlyMask = yfMasks.getInbound_ONLY_Masks();
            int outOnlyMask = yfMasks.getOutbound_ONLY_Masks();
            int inoutOnlyMask = yfMasks.getInboundAndOutbound_ONLY_Masks();

            if (inOnlyMask != 0) {
                indices.add(i++);
            }
            if (outOnlyMask != 0) {
                indices.add(i++);
            }
            if (inoutOnlyMask != 0) {
                indices.add(i++);
            }
            map.put(eachAddress.getCallRestrictionAddress(), indices);
        }
        return map;
    }

    /**
     * Removes the all exceptions asynchronous
     *
     * @param mode the mode
     * @return the int
     */
    public int removeAllExceptionsAsync(final YPCallRestrictionMode mode) {
        if (!isInterfaceInitialized()) {
            YFLog.e(TAG, "Call Restriction Interface not initialized!");
            return 1021;
        }

        removeAllExceptionsInAThread(mode);

        return 0;
    }

    private void removeAllExceptionsInAThread(final YPCallRestrictionMode mode) {
        Thread dbThread = new Thread(new Runnable() {

            @Override
            public void run() {
                int status = 0;
                try {
                    removeAllExceptionsSync(mode);
                } catch (YFException e) {
                    status = e.getErrorCode();
                    YFLog.e(TAG, "removeAllExceptionsSync failed: " + status);
                } finally {
                    notifyAppOfRemoveExceptionStatus(status);
                    releaseLock();
                }
            }
        });
        dbThread.start();
    }

    /**
     * Removes the all exceptions sync
     *
     * @param mode the mode
     * @throws YFException
     */
    protected void removeAllExceptionsSync(YPCallRestrictionMode mode) throws YFException {

        YFLog.v(TAG, "removeAllExceptionsSync called for " + mode);
        invalidateCallRestrictionCache(mode);

        int status = 0;
        YPCallRestrictionMode currentMode = getCurrentRestrictionMode();
        // simply remove for db because we dont care about pic right now
        if (mode != currentMode) {
            status = removeAllExceptionsFromDB(mode);
            if (status != 0) {
                YFLog.e(TAG, "removeAllExceptionsSync: failed to removed from DB");
                throw new YFException(status);
            }
            // mode for removing exception is something else than current
            // mode..so dont touch pic!
            return;
        }

        // else mode is same as current mode!
        // 1. remove all exceptions in pic!
        status = osalRemoveAllCallRestrictions();
        if (status != 0) {
            throw new YFException(status);
        }

        boolean masterEntryAdded = true; // assuming the best case for the deny
        // mode
        if (currentMode == YPCallRestrictionMode.DENY) {
            // 2. add *@* to pic if the current mode is deny mode
            List<YPCallRestrictionEntity> addresses = new ArrayList<YPCallRestrictionEntity>();
            YPAddress addr = new YPAddress(ALL_CONTACTS,
                YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
            addresses.add(new YPCallRestrictionEntity(addr, YFCallRestrictionUtility
                .getDefaultMask(addr)));
            List<YPCallRestrictionEntity> addedAddresses = new ArrayList<YPCallRestrictionEntity>();

            YPParcelableInt requestedRestrictionsCount = new YPParcelableInt();
            YPParcelableInt successfulRestrictionsCount = new YPParcelableInt();

            boolean bAddedSuccessfully = addExceptionsInPic(currentMode, addresses, addedAddresses,
                requestedRestrictionsCount, successfulRestrictionsCount);
            if (!bAddedSuccessfully) {
                masterEntryAdded = false;
            }
        }

        // update the db too
        status = removeAllExceptionsFromDB(mode);
        if (status != 0) {
            YFLog.e(TAG, "removeAllExceptionsSync: failed to removed from PIC");
            throw new YFException(status);
        }

        if (!masterEntryAdded) {
            YFLog.e(TAG, "removeAllExceptionsSync: failed to add special entry in PIC");
            throw new YFException(1001);
        }

    }

    protected void invalidateCallRestrictionCache(YPCallRestrictionMode mode) {
        callRestrictionsCache.invalidate(mode);
    }

    /**
     * this api removes exceptions IRRESPECTIVE of current mode Only used before
     * changing mode
     *
     * @param mode the mode
     * @throws YFException
     */
    public void removeAllExceptionsForModeChange(YPCallRestrictionMode mode) throws YFException {

        if (!isInterfaceInitialized()) {
            YFLog.e(TAG, "Call Restriction Interface not initialized!");
            throw new YFException(1021);
        }
        YFLog.v(TAG, "removing restrictions for mode " + mode);
        int status = osalRemoveAllCallRestrictions();
        YFLog.v(TAG, "removing restrictions for mode " + mode + " finished with status " + status);
        if (status != 0) {
            throw new YFException(status);
        }
    }

    /**
     * Gets the user exceptions masks
     *
     * @param mode                      the mode
     * @param user                      address of user whose exceptions list is required
     * @param outMasks                  currently configured masks of the user
     * @return YFError code
     */
    public int getUserExceptionsMasks(YPCallRestrictionMode mode, YPAddress user,
        YPCallRestrictionMasks outMasks) {

        int finalstatus = 1001;

        try {

            if (!isInterfaceInitialized()) {
                throw new YFException(1021,
                    "Call Restriction Interface not initialized!");
            }
            List<YPCallRestrictionEntity> callRestrictionList = new ArrayList<YPCallRestrictionEntity>();
            YPCallRestrictionMode currentMode = getCurrentRestrictionMode();

            YPCallRestrictionMasks maskLocal = null;
            // if mode is same as current mode, get from pic else, get
            // from db
            if (mode != currentMode) {
                // read the exceptions from the db
                maskLocal = getExceptionsMasksForEntry(mode, user);
            } else {
                // internal exceptions are not to be returned to the UI
                finalstatus = getCallRestrictionEntityList(mode, callRestrictionList, false);
                if (0 != finalstatus) {
                    throw new YFException(finalstatus, "getCallRestrictionEntityList for mode "
                        + mode + " failied");
                }

                int callRestrictionIndex = getIndexIfPresent(user, callRestrictionList);
                if (callRestrictionIndex != YFCallRestrictionManager.INVALID_INDEX) {
                    // add that entry
                    YPCallRestrictionEntity entity = callRestrictionList.get(callRestrictionIndex);
                    maskLocal = entity.getCallRestrictionMasks();
                }

            }
            // When the user has no entry, outMasks is left unchanged and the method still returns
            // 0.
            if (maskLocal != null) {
                outMasks
                    .setInBoundCallRestrictionMasks(maskLocal.getInBoundCallRestrictionMasks());
                outMasks.setOutBoundCallRestrictionMasks(maskLocal
                    .getOutBoundCallRestrictionMasks());
            }
            finalstatus = 0;
        } catch (YFException yfe) {
            finalstatus = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, finalstatus, "getUserExceptionsList ");
        }

        return finalstatus;
    }

    /**
     * Check whether the user is exempted based on mode of operation
     *
     * @param mode   the mode
     * @param user   the address of the user to check
     * @param exists boolean value indicating whether user is exempted
     * @return YFError code
     */

    public int isUserExempted(YPCallRestrictionMode mode, YPAddress user, YPParcelableBoolean exists) {
        if (!isInterfaceInitialized()) {
            YFLog.e(TAG, "Call Restriction Interface not initialized!");
            return 1021;
        }
        List<YPCallRestrictionEntity> callRestrictionList = new ArrayList<YPCallRestrictionEntity>();
        YPCallRestrictionMode currentMode = getCurrentRestrictionMode();

        boolean userExists = false;
        // if mode is same as current mode, get from pic else, get
        // from db
        if (mode != currentMode) {
            // read the exceptions from the db
            userExists = isUserInDB(mode, user);
        } else {
            // read the entire call restriction list from the pic
            int getListStatus = getCallRestrictionEntityList(mode, callRestrictionList, false);
            if (0 != getListStatus) {
                return getListStatus;
            }
            int callRestrictionIndex = getIndexIfPresent(user, callRestrictionList);
            if (YFCallRestrictionManager.INVALID_INDEX != callRestrictionIndex) {
                userExists = true;
            }
        }
        exists.value = userExists;
        return 0;

    }

    /**
     * Returns the position of the first entry whose full address matches, ignoring case, or
     * INVALID_INDEX. The address must not be null.
     */
    private int getIndexIfPresent(YPAddress address, List<YPCallRestrictionEntity> callRestrictionList) {
        int index = YFCallRestrictionManager.INVALID_INDEX;
        int size = callRestrictionList.size();
        for (int i = 0; i < size; i++) {
            YPCallRestrictionEntity entity = callRestrictionList.get(i);
            if (entity != null) {
                YPAddress currentAddress = entity.getCallRestrictionAddress();
                if (currentAddress != null
                    && currentAddress.getFullAddress()
                    .equalsIgnoreCase(address.getFullAddress())) {
                    index = i;
                    break;
                }
            }

        }
        return index;
    }

    /**
     * Gets the current call restriction mode
     *
     * @return call restriction mode
     */

    public YPCallRestrictionMode getCurrentRestrictionMode() {
        YPCallRestrictionMode currentMode = DEFAULT_RESTRICTION_MODE;
        YFDataManager accountPrefs = YFCore.getInstance().getDataManager();
        String sCallRestrictionMode = accountPrefs
            .readString("CALL_RESTRICTION_MODE");
        // Any stored value other than ALLOW or DENY, compared ignoring case, falls back to
        // DEFAULT_RESTRICTION_MODE.
        if (sCallRestrictionMode
            .equalsIgnoreCase(YPCallRestrictionMode.ALLOW.toString())) {
            currentMode = YPCallRestrictionMode.ALLOW;
        } else if (sCallRestrictionMode
            .equalsIgnoreCase(YPCallRestrictionMode.DENY.toString())) {
            currentMode = YPCallRestrictionMode.DENY;
        }
        YFLog.d(TAG, "current call restriction mode is " + currentMode);
        return currentMode;
    }

    /**
     * Removes the all exceptions from db
     *
     * @param mode the mode
     * @return the int
     */
    public int removeAllExceptionsFromDB(YPCallRestrictionMode mode) {

        YFCallRestrictionDataManager dataManagerInstance = YFCallRestrictionDataManager
            .getInstance();
        YFCallrestrictionExceptionType exceptionType = YFCallRestrictionUtility
            .getExceptionTypeForDB(mode);

        int numRowsDeleted = dataManagerInstance.deleteEntriesByException(exceptionType);

        YFLog.v(TAG, "number of restrictions deleted from DB " + numRowsDeleted);

        // Zero deleted rows still counts as success. Only a negative count maps to 1001.
        return (numRowsDeleted < 0) ? 1001 : 0;
    }

    public int removeExceptionFromDB(YPCallRestrictionMode mode, List<YPAddress> addresses) {
        YFCallrestrictionExceptionType exceptionType = YFCallRestrictionUtility
            .getExceptionTypeForDB(mode);
        ArrayList<YFCallRestrictionDataEntry> dataEntries = new ArrayList<YFCallRestrictionDataEntry>();
        // The entries carry blank masks. Deletion goes by user name and exception type.
        createDataEntriesFromTargetListToRemove(addresses, dataEntries, exceptionType,
            new YPCallRestrictionMasks());
        int numRowsDeleted = removeFromDB(mode, dataEntries);
        YFLog.v(TAG, "number of restrictions deleted from DB " + numRowsDeleted);
        return numRowsDeleted;
    }

    protected List<YFCallRestrictionDataEntry> readExceptionsFromDB(YPCallRestrictionMode mode) {
        YFCallrestrictionExceptionType exceptionType = YFCallRestrictionUtility
            .getExceptionTypeForDB(mode);

        YFCallRestrictionDataManager dataManagerInstance = YFCallRestrictionDataManager
            .getInstance();
        return dataManagerInstance.getEntriesByExceptionType(exceptionType);
    }

    protected void readExceptionsFromDB(YPCallRestrictionMode mode,
        List<YPCallRestrictionEntity> addresses) {

        List<YFCallRestrictionDataEntry> callRestrictionEntries = readExceptionsFromDB(mode);

        for (YFCallRestrictionDataEntry eachEntry : callRestrictionEntries) {
            addresses.add(new YPCallRestrictionEntity(new YPAddress(eachEntry.getAddress(),
                eachEntry.getAddressType()), eachEntry.getMasks()));
        }
    }

    protected boolean isUserInDB(YPCallRestrictionMode mode, YPAddress address) {
        YFCallrestrictionExceptionType exceptionType = YFCallRestrictionUtility
            .getExceptionTypeForDB(mode);

        YFCallRestrictionDataManager dataManagerInstance = YFCallRestrictionDataManager
            .getInstance();

        YFCallRestrictionDataEntry restrictionDataEntry = new YFCallRestrictionDataEntry(address
            .getFullAddress(), exceptionType, address.getAddressType(),
            new YPCallRestrictionMasks());

        return dataManagerInstance.isExistingEntry(restrictionDataEntry);
    }

    // method to get the exceptions masks of a specified user
    protected YPCallRestrictionMasks getExceptionsMasksForEntry(YPCallRestrictionMode mode,
        YPAddress address) {

        YFCallrestrictionExceptionType exceptionType = YFCallRestrictionUtility
            .getExceptionTypeForDB(mode);

        YFCallRestrictionDataManager dataManagerInstance = YFCallRestrictionDataManager
            .getInstance();

        YFCallRestrictionDataEntry restrictionDataEntry = new YFCallRestrictionDataEntry(address
            .getFullAddress(), exceptionType, address.getAddressType(),
            new YPCallRestrictionMasks());

        YPCallRestrictionMasks mask = dataManagerInstance
            .getExceptionsMasksForEntry(restrictionDataEntry);

        return mask;
    }

    /**
     * Non-blocking: returns false at once while the single permit is held.
     */
    protected boolean acquireLock() {
        boolean isLockAcquired = available.tryAcquire();

        YFLog.d("YFCallRestrictionLock", "acquiring lock - " + isLockAcquired);
        return isLockAcquired;
    }

    /**
     * Each worker thread calls this in its finally block, whether the operation succeeded or
     * threw.
     */
    protected void releaseLock() {
        YFLog.d("YFCallRestrictionLock", "releasing lock");
        available.release();
    }

    // API Implemenation above

    /**
     * Gets the max group restrictions count
     *
     * @return maximum number permissable
     */

    public int getMaxGroupRestrictionsCount() {
        // Fixed group capacity of 200, independent of mode.
        return 200;
    }

    /**
     * Gets the max user restrictions count
     *
     * @return maximum number permissable
     */
    public int getMaxUserRestrictionsCount() {
        // Fixed user capacity of 100, independent of mode.
        return 100;
    }

}
