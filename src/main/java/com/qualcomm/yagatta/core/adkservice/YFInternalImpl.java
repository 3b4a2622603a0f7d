/*
 * Implements the IYPInternal binder stub with debug and test hooks for the core: log-level
 * control, mock PIC and provisioning events, a backup of the database and provisioning files to
 * external storage, and reads of transaction history. The group version and JSON getters and
 * setters pass straight through to the YFInternalManager singleton, which only stores the values.
 * The provisioning-complete notification is posted through a Handler created in the constructor
 * rather than sent on the calling thread. Any failure in the backup is rethrown as a
 * RemoteException that carries the original stack trace.
 */
package com.qualcomm.yagatta.core.adkservice;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;

import com.android.qualcomm.qchat.internal.QCIDataShareInternal;
import com.android.qualcomm.qchat.internal.mock.pic.MockPICNative;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.icp.YFICPGroupManager;
import com.qualcomm.yagatta.core.mediashare.receipt.YFReceiptGenerator;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfig;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfigEvent;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEvent;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerState;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.services.YFProvPrefsDataManager;

import java.io.File;

/**
 *                          <h1> YFInternal class </h1>
 *                          <ul>
 *                          <li>Internal service with mock and debug helpers</li>
 *                          </ul>
 */
public class YFInternalImpl extends IYPInternal.Stub {
	private static final String TAG = "YFInternal";
	/**
	 * Created in the constructor, so it posts to the Looper of the thread that built this object;
	 * android.os.Handler requires that thread to have one.
	 */
	private Handler mHandler;
	private YFInternalManager mInternalMgr = null;

	public YFInternalImpl() {
		mHandler = new Handler();
		mInternalMgr = YFInternalManager.getInstance();
	}

	@Override
	public String whoAmI() throws RemoteException {
		YFLog.i(TAG, "YFInternal.whoAmI invoked");
		return YFUserAccountUtility.getPrimaryAddress();
	}

	@Override
	public void mockK3K4() throws RemoteException {
		// Each call stores two new four-byte arrays in the shared ClientConfig, replacing any k3
		// and k4 set before.
		byte[] temp1 = new byte[4];
		byte[] temp2 = new byte[4];
		ClientConfig clientConfig = ClientConfig.getInstance();
		clientConfig.setk3(temp1);
		clientConfig.setk4(temp2);
	}

	@Override
	public void mockPICOnline() throws RemoteException {
		// Forces the RegManager singleton to ONLINE and hands it back to the core through
		// setRegManager(), so core getters return the forced instance; this needs YFCore.create()
		// to have run first.
		YFCore core = YFCore.getInstance();
		RegManager regMgr = RegManager.getInstance();
		regMgr.setState(RegManagerState.ONLINE);
		core.setRegManager(regMgr);

	}

	/**
	 * Runs on mHandler's thread and fires CLIENT_PROVISIONING_COMPLETED to the ClientConfig
	 * listeners.
	 */
	final Runnable mPostEvents = new Runnable() {
		@Override
		public void run() {
			// send provisioning complete event.
			ClientConfig clientConfig = ClientConfig.getInstance();
			clientConfig.notifyListeners(ClientConfigEvent.CLIENT_PROVISIONING_COMPLETED);
		}
	};

	@Override
	public void mockClientReady() throws RemoteException {
		// The mock PIC is installed as the data-share PIC synchronously, while the provisioning
		// event is only posted, so listeners hear it later on the handler's thread, after the mock
		// PIC is already in place.
		MockPICNative mockPic = MockPICNative.getInstance();

		// Set the mock PIC as the CSDK media shared PIC
		QCIDataShareInternal.setDataSharePIC(mockPic);

		// send provisioning complete event.
		mHandler.post(mPostEvents);
	}

	@Override
	public void mockMediaShareEvents(int typeOfEvent) throws RemoteException {
		MockPICNative mockPic = MockPICNative.getInstance();

		// 0 sets the mock's event type and installs it as the data-share PIC; 1 calls the mock's
		// recieve(); any other value does nothing.
		switch (typeOfEvent) {
		case 0:
			mockPic.setEventType(typeOfEvent);

			// Set the mock PIC as the CSDK media shared PIC
			QCIDataShareInternal.setDataSharePIC(mockPic);

			break;
		case 1:
			mockPic.recieve();
			break;
		}
	}

	@Override
	public void setLogLevel(int level) throws RemoteException {
		YFLog.setLogLevel(level);
	}

	@Override
	public int getLogLevel() throws RemoteException {
		// Reads YFLog's static level field directly, so it reflects both this setter and the
		// provisioned level applied in YFCore's constructor.
		return YFLog.LOG_LEVEL;
	}

	@Override
	public void copyDatabaseToSDCard() throws RemoteException {
		// Copies are made only when the external storage root reports that it is writable;
		// otherwise the method returns without copying anything and without error.
		try {
			// Get Root of SDCard
			File rootDirectory = Environment.getExternalStorageDirectory();
			// Check is SDCard Writable
			if (rootDirectory.canWrite()) {
				File originalStoragePath;
				File copyStoragePath;

				// Get Application Context
				Context context = YFCore.getContext();
				// Get External Storage Root Path
				copyStoragePath = new File(rootDirectory, "/yagatta/backup/");

				// Yagatta database
				originalStoragePath = context
						.getDatabasePath("yagatta.db");
				// Every copy goes into the yagatta/backup folder under the storage root and keeps
				// its source file's name, for example yagatta.db ends up as
				// yagatta/backup/yagatta.db.
				copyFile(originalStoragePath, copyStoragePath);

				// application.prov
				originalStoragePath = new File(
						YFProvPrefsDataManager
								.getProvPrefsDataManager(
										YFProvPrefsDataManager.ProvisioningStorageType.APPLICATION_SET_PARAMETERS)
								.getProvDataPath());
				// The three provisioning files come from the data managers for the application,
				// client system and client user storage types, each of which resolves its own
				// path.
				copyFile(originalStoragePath, copyStoragePath);

				// client.prov
				originalStoragePath = new File(
						YFProvPrefsDataManager
								.getProvPrefsDataManager(
										YFProvPrefsDataManager.ProvisioningStorageType.INTERNAL_CLIENT_PROVISIONING_SYSTEM_PARAMETERS)
								.getProvDataPath());
				copyFile(originalStoragePath, copyStoragePath);

				// client_user.prov
				originalStoragePath = new File(
						YFProvPrefsDataManager
								.getProvPrefsDataManager(
										YFProvPrefsDataManager.ProvisioningStorageType.INTERNAL_CLIENT_PROVISIONING_USER_PARAMETERS)
								.getProvDataPath());
				copyFile(originalStoragePath, copyStoragePath);

				// current_groups.prov
				String filePath = YFUtility.getAppDataPath() + "/" + YFICPGroupManager.CURRENT_GROUP_MEMBERSHIPS_FILE_NAME;
				// The three group-membership files sit directly in the app data path, under names
				// defined by YFICPGroupManager.
				originalStoragePath = new File(filePath);
				copyFile(originalStoragePath, copyStoragePath);
				
				// newly_added_groups.prov
				filePath = YFUtility.getAppDataPath() + "/" + YFICPGroupManager.NEWLY_ADDED_GROUP_MEMBERSHIPS_FILE_NAME;
				originalStoragePath = new File(filePath);
				copyFile(originalStoragePath, copyStoragePath);
				
				// newly_removed_groups.prov
				filePath = YFUtility.getAppDataPath() + "/" + YFICPGroupManager.NEWLY_REMOVED_GROUP_MEMBERSHIPS_FILE_NAME;
				originalStoragePath = new File(filePath);
				copyFile(originalStoragePath, copyStoragePath);
				
				// Preferences 

				originalStoragePath = new File(YFUtility.getAppDataPath()
						+ "/shared_prefs/", "shared_prefs.xml");
				copyFile(originalStoragePath, copyStoragePath);
				
				
				// The ANR trace copy has its own try, so a failure there is logged and skipped
				// instead of aborting the backup; the earlier copies are already written by then.
				try{
				// save anr trace file
				File ansTraceFile= new File("/data/anr/", "traces.txt");
				copyFile(ansTraceFile,copyStoragePath);
				}catch(Exception ex){
					YFLog.e(TAG, "Cannot copy traces.txt to sdcard");
					ex.printStackTrace();
				}

			}

		} catch (Exception e) {
			// Any other exception stops the remaining copies and is rethrown as a RemoteException
			// with the original stack trace, because the interface method declares only
			// RemoteException; files copied before the failure stay in place.
			RemoteException re = new RemoteException();
			re.setStackTrace(e.getStackTrace());
			throw re;
		}
	}
	
	/**
	 * Deletes any existing backup of the same name first and then copies only if the source
	 * exists, so a missing source leaves no file of that name in the backup folder.
	 */
	protected void copyFile(File realDB,File copyStoragePath) throws Exception{
		// Get Actual File Name
		String databaseName = realDB.getName();
		File backupDB = new File(copyStoragePath, databaseName);
		// Delete Existing Copy of the file
		backupDB.delete();
		// check original file exists
		if (realDB.exists()) {
			YFUtility.copyFile(realDB, backupDB);
		}
	}

	@Override
	public int getClientGroupVersion() throws RemoteException {
		// The group version and JSON calls below only read or write fields on the
		// YFInternalManager singleton captured in the constructor.
		return mInternalMgr.getClientGroupVersion();
	}

	@Override
	public void setClientGroupVersion(int mClientGroupVersion)
			throws RemoteException {
		mInternalMgr.setClientGroupVersion(mClientGroupVersion);
	}

	@Override
	public int getServerGroupVersion() throws RemoteException {
		return mInternalMgr.getServerGroupVersion();
	}

	@Override
	public void setServerGroupVersion(int mServerGroupVersion)
			throws RemoteException {
		mInternalMgr.setServerGroupVersion(mServerGroupVersion);
	}

	@Override
	public String getClientGroupsJSON() throws RemoteException {
		return mInternalMgr.getClientGroupsJSON();
	}

	@Override
	public void setClientGroupsJSON(String mClientGroupsJSON)
			throws RemoteException {
		mInternalMgr.setClientGroupsJSON(mClientGroupsJSON);
	}

	@Override
	public String getServerGroupsJSON() throws RemoteException {
		return mInternalMgr.getServerGroupsJSON();
	}

	@Override
	public void setServerGroupsJSON(String mServerGroupsJSON)
			throws RemoteException {
		mInternalMgr.setServerGroupsJSON(mServerGroupsJSON);
	}

	@Override
	public void clearClientGroups() throws RemoteException {
		mInternalMgr.clearClientGroups();
	}

	@Override
	public void triggerGroupNotify() throws RemoteException {
		// Injects GROUP_UPDATE into the service manager as if the registration layer had raised
		// it.
		YFServiceManager.getInstance().handleEvent(
				RegManagerEvent.GROUP_UPDATE);
	}

	@Override
	public void sendDownloadReceipt(long itemId, int percentage)
			throws RemoteException {
		YFReceiptGenerator.getInstance().sendDownloadReceipt(itemId,
				percentage);
	}

	@Override
	public long queryItemsIDsForAppConversationId(long appConversationId)
			throws RemoteException {
		// Fetches the history manager with the core's static context on every call instead of
		// keeping a reference, and returns the query result unchanged.
		YFTransactionHistoryManager transactionHistoryManager = YFTransactionHistoryManager
				.getInstance(YFCore.getContext());
		long conversationId = transactionHistoryManager
				.queryItemsIDsForAppConversationId(appConversationId);
		return conversationId;
	}

	@Override
	public long queryUnreadPTXItemsIDsForAppConversationId(
			long appConversationId) throws RemoteException {
		YFTransactionHistoryManager transactionHistoryManager = YFTransactionHistoryManager
				.getInstance(YFCore.getContext());
		// The two unread queries differ only in the transaction type they pass: PTX here and PTT
		// below.
		return transactionHistoryManager
				.queryUnreadItemsIDsForAppConversationId(appConversationId,
						YFUtility.TransactionType.TRANSACTIONTYPE_PTX);
	}

	@Override
	public long queryUnreadPTTItemsIDsForAppConversationId(
			long appConversationId) throws RemoteException {
		YFTransactionHistoryManager transactionHistoryManager = YFTransactionHistoryManager
				.getInstance(YFCore.getContext());
		return transactionHistoryManager
				.queryUnreadItemsIDsForAppConversationId(appConversationId,
						YFUtility.TransactionType.TRANSACTIONTYPE_PTT);
	}

}
