/*
 * Serves the conversation binder interface: adding, forwarding and deleting items, creating and
 * deleting conversations, marking them read and setting an item's unseen flag. The public calls
 * follow one order. Each logs the call through YFLogItem and starts with status 1001, then
 * validates its inputs. It then checks that the calling package has an account set up and resolves
 * that package's app id. Last, it delegates to the conversation service, the transaction history
 * manager, or a per-direction or per-mime-type helper. Failures are thrown as YFException with a
 * status code, caught at the end of the method, logged at a level chosen from that code and
 * returned as the status.
 */
package com.qualcomm.yagatta.core.conversation;

import android.content.Context;
import android.os.RemoteException;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.conversation.IYPConversation;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.conversation.service.YFConversationServiceFactory;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.mediashare.receipt.YFReceiptGenerator;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the YP Conversation Interface
 * 
 */
public class YFConversationImpl extends IYPConversation.Stub {
    /**
     * TAG to use for logging in this class
     */
    public static final String TAG = "YFConversationImpl";
    /**
     * Logging singleton set in the constructor; the public calls record their arguments on entry
     * and, on the normal path, their resulting status before returning.
     */
    YFLogItem mYFLogItem = null;
 
    /**
     * Fetched from the YFCore singleton on every call; this class keeps no reference of its own.
     */
    private YFTransactionHistoryManager getTranasactionHistoryManager() {
        return YFCore.getInstance().getHistoryManager();
    }

    /**
     * Constructor
     */
    public YFConversationImpl() {
        mYFLogItem = YFLogItem.getInstance();
    }

    /**
     * Deletes one history item for the calling app. An id rejected by Validator.invalidLong gives
     * 1005, and an account not set up gives getAccountStatus's code. Otherwise the conversation
     * service's status for the item, type and app id is returned.
     */
    public int deleteItem(long itemId, int itemTypeAsInt) throws RemoteException {
        mYFLogItem.YPConversation_API_deleteItem_v0(
                itemId,
                itemTypeAsInt
                );
        YPHistoryData.YPType itemType = YPHistoryData.YPType.fromValue(itemTypeAsInt);
        int status = 1001;

        try {
            try {
                Validator.invalidLong(itemId, "item id");
            } catch (IllegalArgumentException ex) {

                throw new YFException(1005,
                        " item id is invalid");
            }

            // The account must pass the check before the app id is looked up; a non-zero status is
            // thrown so the shared catch below returns it unchanged.
            String packageName = YFUtility.getCallingAppPackageName(YFCore.getContext());
            status = getAccountStatus(packageName);
            if (status != 0) {
                throw new YFException(status, " Account is not setup");
            }

            int appID = getCallingApplicationAppId(packageName);
            status = YFConversationServiceFactory.getService().deleteItem(itemId, itemType, appID);

        } catch (YFException yfe) {
            // Every failure thrown above lands here: the exception's code replaces the status and
            // is logged at a level derived from that code.
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, "" + yfe.getMessage());
        } 

        mYFLogItem.YPConversation_API_deleteItem_Result_v0(status);

        return status;
    }
	
	/**
	 * Forward API
	 */

	@Override
	public int forwardItem(long mediaShareItemIdToForward,
			YPTarget yptarget, YPTTLInfo yptttlInfo,
			List<YPParcelableLong> outItemIds) throws RemoteException {
		
		// The entry log needs a size, so a null output list is logged with size 0.
		if (outItemIds != null) {
			mYFLogItem.YPConversation_API_forwardItem_v0(
					mediaShareItemIdToForward,
					yptarget,
					yptttlInfo,
					outItemIds.size(),
					outItemIds); //array size, array of ids
		} else {
			mYFLogItem.YPConversation_API_forwardItem_v0(
					mediaShareItemIdToForward,
					yptarget,
					yptttlInfo,
					0,
					outItemIds); //array size, array of ids
		}
		
        // 1001 is returned only if neither the mime-type handler nor a thrown YFException sets
        // another status.
        int status = 1001;

        try {
            try {
                Validator.invalidLong(mediaShareItemIdToForward, "conversation id");
            } catch (IllegalArgumentException ex) {

                throw new YFException(1005,
                        " conversation id is invalid");
            }

            // A null target is rejected with 1005 before the account lookup.
            try {
                Validator.notNull(yptarget, "target");
            } catch (IllegalArgumentException ex) {

                throw new YFException(1005,
                        " target is null");
            }
            
            String packageName = YFUtility.getCallingAppPackageName(YFCore.getContext());
            status = getAccountStatus(packageName);
            if (status != 0) {
                throw new YFException(status, " Account is not setup");
            }

            int appID = getCallingApplicationAppId(packageName);

            // Fetched before the checks but used only for the type and mime type query below.
            YFTransactionHistoryManager transHistMgr = 
                    getTranasactionHistoryManager();

            // Presence is checked before ownership, so an unknown id yields 1006 while a known id
            // that belongs to another app yields 1020.
            if (!isItemIdPresent(mediaShareItemIdToForward)) {
                throw new YFException(1006, " item id is invalid");
            }
            
            if (!doesItemIDBelongToCallingApp(mediaShareItemIdToForward, appID)) {
                throw new YFException(1020,
                        " item id doesn't belong to calling app");
            }
            
            // Only type and mime type are read. Just YP_DATA_SHARE entries can be forwarded; any
            // other type is logged as an error and gives 1006 without throwing.
            YFTransactionHistoryEntry itemInfo = transHistMgr.queryTypeAndMimeType(mediaShareItemIdToForward);
            if (YPHistoryData.YPType.YP_DATA_SHARE != itemInfo.getType()) {
            	
            	YFLog.e(TAG, "Cannot forward type = " + itemInfo.getType() +
            			" (extra info: mimeType: " + itemInfo.getMimeType() + ")");
            	status = 1006;
            } else {
            	// The factory picks an IYFMimeTypeForwarder from the stored mime type, such as
            	// YFAudioMimeType or YFFileMimeType, and that handler's forward result becomes the
            	// status.
            	IYFMimeTypeForwarder mimeTypeHandler = YFForwardConversationMimeTypeFactory.getMimeTypeHandler(itemInfo.getMimeType());
            	status = mimeTypeHandler.forward(mediaShareItemIdToForward,
            			yptarget,
            			yptttlInfo,
            			outItemIds);
            }
            
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, "" + yfe.getMessage());
        } 

		// The output list is logged after the handler has run, so its size here is whatever the
		// forward left in it.
		mYFLogItem.YPConversation_API_forwardItem_Result_v0(status,
				outItemIds != null ? outItemIds.size() : 0,
				outItemIds); //array size, array of ids
		
		return status;
	}
	/** 
	 * This function checks whether the calling application has
	 * send the item initially.
	 * 
	 * @param mediaShareItemId
	 * @param appID
	 * @return true if calling application has send the initial item
	 * false otherwise
	 */
	protected boolean doesItemIDBelongToCallingApp(long mediaShareItemId, int appID)
	{
		// Wraps the history manager's check of the item against the caller's app id; being
		// protected, it can be overridden to change the lookup.
		YFTransactionHistoryManager transHistMgr = getTranasactionHistoryManager();
        if (!transHistMgr.doesItemIDBelongToCallingApp(mediaShareItemId, appID)) {
            return false;
        }
        return true;
	}
	/**
	 * This function checks whether the item id is present in local database
	 * @param mediaShareItemId
	 * @return true if item is present, false otherwise.
	 */
	protected boolean isItemIdPresent(long mediaShareItemId)
	{
		// Wraps the history manager's presence check so forwardItem and setUnseen can test an id
		// before checking ownership.
		YFTransactionHistoryManager transHistMgr = getTranasactionHistoryManager();
        if (!transHistMgr.isItemIdPresent(mediaShareItemId)) {
            return false;
        }
        return true;
	}
    /**
     * Same order as deleteItem: an invalid id gives 1005, an account not set up gives 1003, and
     * otherwise the conversation service deletes the whole conversation for the caller's app id
     * and its status is returned.
     */
    public int deleteConversation(long conversationId)
            throws RemoteException {
        mYFLogItem.YPConversation_API_deleteConversation_v0(
                conversationId 
                );

        int status = 1001;

        try {
            try {
                Validator.invalidLong(conversationId, "conversation id");
            } catch (IllegalArgumentException ex) {

                throw new YFException(1005,
                        " conversation id is invalid");
            }

            String packageName = YFUtility.getCallingAppPackageName(YFCore.getContext());
            status = getAccountStatus(packageName);
            if (status != 0) {
                throw new YFException(status, " Account is not setup");
            }

            int appID = getCallingApplicationAppId(packageName);
            status = YFConversationServiceFactory.getService().deleteConversation(conversationId, appID);

        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, "" + yfe.getMessage());
        } 

        mYFLogItem.YPConversation_API_deleteConversation_Result_v0(status);

        return status;
    }

	/**
	 * Marks a conversation as read
	 * 
	 * @param conversationId Conversation ID
	 * @return status code
	 * 			
	 */	
    public int markConversationAsRead(long conversationId)
            throws RemoteException {
        mYFLogItem.YPConversation_API_markConversationAsRead_v0(
                conversationId 
                );

        int status = 1001;
        try {
            // Non-positive ids return 1005 at once, before Validator runs and without the result
            // log entry the other paths write.
            if (conversationId <= 0) {
                YFLog.e(TAG, "Invalid Conversation ID: " + conversationId);
                return 1005;
            }

            try {
                Validator.invalidLong(conversationId, "conversation id");

                String packageName = YFUtility.getCallingAppPackageName(YFCore.getContext());
                status = getAccountStatus(packageName);
                if (status != 0) {
                    throw new YFException(status, " Account is not setup");
                }

                int appID = getCallingApplicationAppId(packageName);
                status = YFConversationServiceFactory.getService().markConversationAsRead(conversationId, appID);

                // Pending read receipts for this conversation are generated and sent only when the
                // service reports 0; a failed mark sends none.
                if( 0 == status)
                {
                	YFReceiptGenerator.getInstance().generateAndSendPendingReadReceipts(conversationId, appID);
                }
            } catch (IllegalArgumentException ex) {
                // The inner catches turn every failure into a YFException:
                // IllegalArgumentException becomes 1005, YFRuntimeException keeps its own code,
                // and any other Exception becomes 1001. The outer catch is then the one place that
                // sets and logs the status.
                status = 1005;
                throw new YFException(status,
                        " Invalid Conversation ID : " + conversationId);
            } catch (YFRuntimeException rx) {
                status = rx.getErrorCode();
                throw new YFException(status, " Runtime exception");
            } catch (YFException yfe) {
                // Rethrown as it is so the catch-all below does not replace its code with 1001.
                throw yfe;
            } catch (Exception ex) {
                status = 1001;
                throw new YFException(status, " Exception :");
            }
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, "" + yfe.getMessage());
        }

        mYFLogItem.YPConversation_API_markConversationAsRead_Result_v0(status);

        return status;
    }

    /**
     * Marks all Conversations as read
     * 
     * @return status code
     *             
     */
	public int markAllConversationsRead() throws RemoteException {
        mYFLogItem.YPConversation_API_markAllConversationsRead_v0();

        int status = 1001;
        try {
            try {
                String packageName = YFUtility.getCallingAppPackageName(YFCore.getContext());
                status = getAccountStatus(packageName);
                if (status != 0) {
                    throw new YFException(status, " Account is not setup");
                }

                int appId = getCallingApplicationAppId(packageName);
                status = YFConversationServiceFactory.getService().markAllConversationsAsRead(appId);

                /*
                 * no need to send receipt if marking read fails
                 */
                if( 0 == status)
                {
                    // This overload takes only the app id, so receipts are generated across all of
                    // the app's conversations after the service marks them read.
                    YFReceiptGenerator.getInstance().generateAndSendPendingReadReceipts(appId);
                }
            } catch (YFRuntimeException rx) {
                status = rx.getErrorCode();
                throw new YFException(status, " Runtime exception thrown.");
            } catch (YFException yfe) {
                // Rethrown as it is so an account failure keeps its code instead of becoming 1001
                // in the catch-all below.
                throw yfe;
            } catch (Exception ex) {
                status = 1001;
                throw new YFException(status, " exception thrown");
            }
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, "" + yfe.getMessage());
        }

        mYFLogItem.YPConversation_API_markAllConversationsRead_Result_v0(status);

        return status;
	}
	
	
	/**
	 * Get account status
	 * @param packageName
	 * @return account status
	 */
    protected int getAccountStatus(String packageName) {
        // Gives 0 when YFAppOwnershipUtility reports the package's account as set up, else 1003;
        // every caller throws any non-zero value as a YFException, so 1003 becomes its returned
        // status.
        int status = 0;
        if (false == YFAppOwnershipUtility.isAccountSetup(packageName)) {
            status = 1003;
        }

        return status;
    }

    protected int getCallingApplicationAppId(String packageName) {
        int appID = YFAppOwnershipUtility.getAppID(packageName);

        return appID;
    }

    /**
     * The localAddress parameter is the item's target, and direction is the int form of
     * YPDirection. The order of checks fixes the code: a null target gives 1005, a target
     * validateTarget rejects gives 1008, YP_UNKNOWN gives 1005, and then the account check runs.
     */
    public int addItem(YPTarget localAddress, String data, String metadata,
			String mimeType, int direction, boolean isDraft) throws RemoteException {
		mYFLogItem.YPConversation_API_addItem_v0(
                localAddress,
                data,
				metadata,
				mimeType,
                direction,
				isDraft
                );
		int status = 1001;
		
        try { 
			/* Validate Inputs */
			try {
			    Validator.notNull(localAddress, "target");
			} catch(IllegalArgumentException ex) {
			    throw new YFException(1005, " target is null");
			}
			
            try {
                validateTarget(localAddress);
            } catch (IllegalArgumentException ex) {
                throw new YFException(1008, " target is invalid");
            }
            
            YPHistoryData.YPDirection directionEnum = YPHistoryData.YPDirection.fromValue(direction);
            try {
                validateDirectionEnum(directionEnum);
            } catch (IllegalArgumentException ex) {
                throw new YFException(1005, " direction is not valid");
            }
            
            /* get calling application's app id */
            String packageName = YFUtility.getCallingAppPackageName(YFCore.getContext());
            status = getAccountStatus(packageName);
            if (status != 0) {
                throw new YFException(status, " Account is not setup");
            }

            int appId = getCallingApplicationAppId(packageName);
            
			YFAddItem addItem;
			// Only YP_DIRECTION_INCOMING uses the incoming helper; every other accepted direction
			// is stored as outgoing.
			if (directionEnum == YPHistoryData.YPDirection.YP_DIRECTION_INCOMING) {
				addItem = new YFAddItemIncoming();
			} else {
				addItem = new YFAddItemOutgoing();
			}
			
			status = addItem.addItem(localAddress, data, metadata,
			                         mimeType, appId, isDraft);
			
        } catch(YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, "" + yfe.getMessage());
        }

		mYFLogItem.YPConversation_API_addItem_Result_v0(status);
		return status;
	}

    /* validates the direction coming from the application
     * if not valid throws IllegalArgumentException
     */
    private void validateDirectionEnum(YPHistoryData.YPDirection directionEnum) {

        if (directionEnum == YPHistoryData.YPDirection.YP_UNKNOWN) {
            throw new IllegalArgumentException();
        }

    }

    /* validate the target address list
     * does not allow sending to more than 1 contact
     * if not valid throws IllegalArgumentException
     */
    private void validateTarget(YPTarget target) throws IllegalArgumentException {

        // Building the YFAddressList can itself throw IllegalArgumentException, which reaches
        // addItem's catch just like the size check. For example, a target with two addresses
        // clones to a list of size 2, is rejected, and addItem returns 1008.
        YFAddressList addressList = new YFAddressList(target);
        ArrayList<YPAddress> address = addressList.cloneAddresses();

        /* at most one address is allowed */
        if (address.size() > 1) {
            throw new IllegalArgumentException();
        }

    }

	/**
     * Creates a new Conversation
     * 
     * @param address
     * @param outConversationId
	 * @return YP Status
     */
	public int createConversation(YPAddress address, YPParcelableLong outConversationId)
			throws RemoteException {
		mYFLogItem.YPConversation_API_createConversation_v0(
                address,
				outConversationId
				);
		int status = 1001;
		try {
            /* Validate input */
            try {
                // Both must be non-null, since outConversationId.value is read for the debug log
                // below; either null gives 1005.
                Validator.notNull(address, "address");
                Validator.notNull(outConversationId, "outConversationId");
            } catch(IllegalArgumentException ex) {
                throw new YFException(1005, " address or conversationId is null");
            }

			String packageName = YFUtility.getCallingAppPackageName(YFCore.getContext());
			status = getAccountStatus(packageName);
			if (status != 0) {
				throw new YFException(status, " Account is not setup");
			}
			
			int appId = getCallingApplicationAppId(packageName);

			status = YFConversationServiceFactory.getService().createConversation(address, appId, outConversationId);

			YFLog.d(TAG, "[" + YFClientProperties.version + "] returning status: " + status +" conversationId: " + outConversationId.value);

		} catch(YFException yfe) {
			status = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, "" + yfe.getMessage());
		}

		// The holder is logged on failure too, with whatever value it has at that point.
		mYFLogItem.YPConversation_API_createConversation_Result_v0(status, outConversationId);

		return status;
	}

	public int setUnseen(long itemId, boolean unseen) throws RemoteException {
	    int status = 1001;
	    mYFLogItem.YPConversation_API_setUnseen_v0(itemId, unseen);
	    
	    try {
	        // A non-positive id fails with 1005 before any account lookup.
	        if(itemId <= 0) throw new YFException(1005, "Invalid item ID: " + itemId);
	        
	        Context context = YFCore.getContext();
	        String packageName = YFUtility.getCallingAppPackageName(context);
	        status = getAccountStatus(packageName);
	        if (status != 0)  throw new YFException(status, "Invalid account status");
	        
	        int appID = getCallingApplicationAppId(packageName);
	        // Ownership is checked only for ids found in the history; an absent id skips the
	        // check, and the status comes from the update call.
	        if (isItemIdPresent(itemId) && !doesItemIDBelongToCallingApp(itemId, appID)) {
	            throw new YFException(1020, " item id doesn't belong to calling app");
	        }
	        
	        // Gets the manager through YFTransactionHistoryManager.getInstance with the core
	        // context, not through the YFCore accessor the other methods use.
	        YFTransactionHistoryManager thmanager = YFTransactionHistoryManager.getInstance(context);
	        status = thmanager.updateUnseenStatus(itemId, unseen);
	        
	    } catch(YFException yfex) {
	        status = yfex.getErrorCode();
	        YFLog.determineLogLevelAndLog(TAG, status, "" + yfex.getMessage());
	    }

	    mYFLogItem.YPConversation_API_setUnseen_Result_v0(status);
	    
	    return status;
	}

}
