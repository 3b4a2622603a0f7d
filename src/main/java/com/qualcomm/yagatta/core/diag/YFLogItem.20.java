package com.qualcomm.yagatta.core.diag;

import android.os.Bundle;
import com.qualcomm.yagatta.api.common.YPFriend;
import com.qualcomm.yagatta.api.discovery.IYPDiscoveryListener;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Diagnostic logger for discovery API calls and their results. Each method prints its arguments to
 * the log. When enabled, it also packs the same arguments into a byte buffer and passes that
 * buffer to the diag manager. Every method catches all exceptions itself, so a failure here never
 * reaches the API caller.
 */
public class YFLogItem {
    /**
     * Checked for null before each use. While it is null, the methods only print to the log and
     * write no diag item.
     */
    private YFDiagManager mDiagMgr = null;

    // Discovery calls with diag

    public void YPDiscovery_API_discoverFriendsApps_v0(int arraySize,
                                                       List<String> contacts,
                                                       IYPDiscoveryListener callBack,
                                                       int sessionID) {
        // Logs a discoverFriendsApps request. The payload order is fixed: 0, arraySize, contacts,
        // callBack, sessionID. Anything reading the buffer must read the fields in this order, so
        // adding or reordering a field changes the item's layout.
        try {
            // Printing comes before packing, so the log shows the call even if packing later
            // throws.
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_discoverFriendsApps_v0");
            YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
            YFDiagUtil.print_List_String("YFLogItem", "contacts", contacts);
            YFDiagUtil.print_IYPDiscoveryListener("YFLogItem", "callBack", callBack);
            YFDiagUtil.print_int("YFLogItem", "sessionID", sessionID);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // The order of the tests matters: the null test on mDiagMgr short-circuits before
            // getYPDiagStatus() is called. No item is written while flag "3061" is false or the
            // status code is 2.
            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Every payload starts with an int 0 ahead of the method's own fields. A new
                // method should keep it first so that all items share the same leading field.
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                // arraySize is packed as passed, ahead of the list. Nothing here compares it with
                // contacts.size().
                YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
                YFDiagUtil.pack_List_String("YFLogItem", baos, contacts);
                YFDiagUtil.pack_IYPDiscoveryListener("YFLogItem", baos, callBack);
                YFDiagUtil.pack_int("YFLogItem", baos, sessionID);
                // Each method passes its own first argument, running from 6467 to 6480 in
                // declaration order. The second argument is 4 in every method.
                mDiagMgr.writeLogItem(6467, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the discoverFriendsApps result. The payload is 0 followed by returnStatus, written with
     * 6468.
     */
    public void YPDiscovery_API_discoverFriendsApps_Result_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_discoverFriendsApps_Result_v0");
            // returnStatus is printed through the YPError enum formatter but packed as a raw int.
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                mDiagMgr.writeLogItem(6468, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same payload layout as the discoverFriendsApps request, written with 6469.
     */
    public void YPDiscovery_API_discoverPeers_v0(int arraySize, List<String> contacts,
                                                 IYPDiscoveryListener callBack, int sessionID) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_discoverPeers_v0");
            YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
            YFDiagUtil.print_List_String("YFLogItem", "contacts", contacts);
            YFDiagUtil.print_IYPDiscoveryListener("YFLogItem", "callBack", callBack);
            YFDiagUtil.print_int("YFLogItem", "sessionID", sessionID);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
                YFDiagUtil.pack_List_String("YFLogItem", baos, contacts);
                YFDiagUtil.pack_IYPDiscoveryListener("YFLogItem", baos, callBack);
                YFDiagUtil.pack_int("YFLogItem", baos, sessionID);
                mDiagMgr.writeLogItem(6469, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Result counterpart of discoverPeers: 0 followed by returnStatus, written with 6470.
     */
    public void YPDiscovery_API_discoverPeers_Result_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_discoverPeers_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                mDiagMgr.writeLogItem(6470, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The payload is 0 followed by the bundle, with no status field, written with 6471.
     */
    public void YPDiscovery_API_getPreferences_v0(Bundle bundle) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_getPreferences_v0");
            YFDiagUtil.print_Bundle("YFLogItem", "bundle", bundle);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_Bundle("YFLogItem", baos, bundle);
                mDiagMgr.writeLogItem(6471, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Values is printed and packed only when returnStatus is 0, so the payload takes two forms. On
     * failure it is 0 and the status. On success it is 0, the status and the bundle. A reader has
     * to check the status before expecting a bundle. On a nonzero status Values is never touched,
     * so it may be null.
     */
    public void YPDiscovery_API_getPreferences_Result_v0(int returnStatus, Bundle Values) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_getPreferences_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            if (returnStatus == 0)
                YFDiagUtil.print_Bundle("YFLogItem", "Values", Values);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                // This must test the same condition as the print step above; the status just
                // packed is what tells a reader whether a bundle follows.
                if (returnStatus == 0)
                    YFDiagUtil.pack_Bundle("YFLogItem", baos, Values);
                mDiagMgr.writeLogItem(6472, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a queryFriends request as 0, contactsArraySize, contacts, friendsArraySize, friends,
     * written with 6473. Each count is packed ahead of its list and is not checked against that
     * list's size.
     */
    public void YPDiscovery_API_queryFriends_v0(int contactsArraySize, List<String> contacts,
                                                int friendsArraySize, List<YPFriend> friends) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_queryFriends_v0");
            YFDiagUtil.print_int("YFLogItem", "contactsArraySize", contactsArraySize);
            YFDiagUtil.print_List_String("YFLogItem", "contacts", contacts);
            YFDiagUtil.print_int("YFLogItem", "friendsArraySize", friendsArraySize);
            YFDiagUtil.print_List_YPFriend("YFLogItem", "friends", friends);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, contactsArraySize);
                YFDiagUtil.pack_List_String("YFLogItem", baos, contacts);
                YFDiagUtil.pack_int("YFLogItem", baos, friendsArraySize);
                YFDiagUtil.pack_List_YPFriend("YFLogItem", baos, friends);
                mDiagMgr.writeLogItem(6473, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * friendsArraySize and friends are included only when returnStatus is 0. A failure packs two
     * ints. A success packs two ints, then the count, then the list. With a nonzero status friends
     * is never read and may be null.
     */
    public void YPDiscovery_API_queryFriends_Result_v0(int returnStatus, int friendsArraySize,
                                                       List<YPFriend> friends) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_queryFriends_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            if (returnStatus == 0)
                YFDiagUtil.print_int("YFLogItem", "friendsArraySize", friendsArraySize);
            if (returnStatus == 0)
                YFDiagUtil.print_List_YPFriend("YFLogItem", "friends", friends);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                // These are two separate tests of one condition and they must stay identical;
                // otherwise the count could be packed without its list.
                if (returnStatus == 0)
                    YFDiagUtil.pack_int("YFLogItem", baos, friendsArraySize);
                if (returnStatus == 0)
                    YFDiagUtil.pack_List_YPFriend("YFLogItem", baos, friends);
                mDiagMgr.writeLogItem(6474, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same layout as the queryFriends request, written with 6475.
     */
    public void YPDiscovery_API_queryFriendsApps_v0(int contactsArraySize,
                                                    List<String> contacts, int friendsArraySize, List<YPFriend> friends) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_queryFriendsApps_v0");
            YFDiagUtil.print_int("YFLogItem", "contactsArraySize", contactsArraySize);
            YFDiagUtil.print_List_String("YFLogItem", "contacts", contacts);
            YFDiagUtil.print_int("YFLogItem", "friendsArraySize", friendsArraySize);
            YFDiagUtil.print_List_YPFriend("YFLogItem", "friends", friends);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, contactsArraySize);
                YFDiagUtil.pack_List_String("YFLogItem", baos, contacts);
                YFDiagUtil.pack_int("YFLogItem", baos, friendsArraySize);
                YFDiagUtil.pack_List_YPFriend("YFLogItem", baos, friends);
                mDiagMgr.writeLogItem(6475, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same conditional layout as the queryFriends result: the count and list are present only when
     * returnStatus is 0. Written with 6476.
     */
    public void YPDiscovery_API_queryFriendsApps_Result_v0(int returnStatus,
                                                           int friendsArraySize, List<YPFriend> friends) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_queryFriendsApps_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            if (returnStatus == 0)
                YFDiagUtil.print_int("YFLogItem", "friendsArraySize", friendsArraySize);
            if (returnStatus == 0)
                YFDiagUtil.print_List_YPFriend("YFLogItem", "friends", friends);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                if (returnStatus == 0)
                    YFDiagUtil.pack_int("YFLogItem", baos, friendsArraySize);
                if (returnStatus == 0)
                    YFDiagUtil.pack_List_YPFriend("YFLogItem", baos, friends);
                mDiagMgr.writeLogItem(6476, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same layout as the queryFriends request, written with 6477.
     */
    public void YPDiscovery_API_queryPeers_v0(int contactsArraySize, List<String> contacts,
                                              int friendsArraySize, List<YPFriend> friends) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_queryPeers_v0");
            YFDiagUtil.print_int("YFLogItem", "contactsArraySize", contactsArraySize);
            YFDiagUtil.print_List_String("YFLogItem", "contacts", contacts);
            YFDiagUtil.print_int("YFLogItem", "friendsArraySize", friendsArraySize);
            YFDiagUtil.print_List_YPFriend("YFLogItem", "friends", friends);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, contactsArraySize);
                YFDiagUtil.pack_List_String("YFLogItem", baos, contacts);
                YFDiagUtil.pack_int("YFLogItem", baos, friendsArraySize);
                YFDiagUtil.pack_List_YPFriend("YFLogItem", baos, friends);
                mDiagMgr.writeLogItem(6477, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same conditional layout as the queryFriends result, written with 6478.
     */
    public void YPDiscovery_API_queryPeers_Result_v0(int returnStatus, int friendsArraySize,
                                                     List<YPFriend> friends) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_queryPeers_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            if (returnStatus == 0)
                YFDiagUtil.print_int("YFLogItem", "friendsArraySize", friendsArraySize);
            if (returnStatus == 0)
                YFDiagUtil.print_List_YPFriend("YFLogItem", "friends", friends);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                if (returnStatus == 0)
                    YFDiagUtil.pack_int("YFLogItem", baos, friendsArraySize);
                if (returnStatus == 0)
                    YFDiagUtil.pack_List_YPFriend("YFLogItem", baos, friends);
                mDiagMgr.writeLogItem(6478, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The payload is 0 followed by the bundle, with no status field, written with 6479.
     */
    public void YPDiscovery_API_setPreferences_v0(Bundle bunble) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_setPreferences_v0");
            YFDiagUtil.print_Bundle("YFLogItem", "bunble", bunble);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_Bundle("YFLogItem", baos, bunble);
                mDiagMgr.writeLogItem(6479, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The payload is 0 followed by returnStatus, written with 6480.
     */
    public void YPDiscovery_API_setPreferences_Result_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPDiscovery_API_setPreferences_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && (mDiagMgr != null)
                    && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YFDiagUtil.pack_int("YFLogItem", baos, 0);
                YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                mDiagMgr.writeLogItem(6480, 4, baos);
            }
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Implemented without diagnostics: these only print to the log
     * and write no diag log item.
     */

    public void YFTone_loadTones_v0_NoDiag(int currentStream, String currentTonePitch) {
        // currentStream is printed through the YPAudioStream enum formatter. The printed Type
        // label leaves off the _NoDiag suffix of the method name.
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YFTone_loadTones_v0");
            YFDiagUtil.print_YPAudioStream_ENUM("YFLogItem", "currentStream", currentStream);
            YFDiagUtil.print_String("YFLogItem", "currentTonePitch", currentTonePitch);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Prints only the action string. There is no enabling condition, so this runs on every call.
     */
    public void YFTone_currentAction_v0_NoDiag(String currentAction) {
        try {
            YFLog.i("YFLogItem", "----------------------------"+YFClientProperties.version+" Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YFTone_currentAction_v0");
            YFDiagUtil.print_String("YFLogItem", "currentAction", currentAction);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
        } catch (Exception e) {
            // Log the exception and continue.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
