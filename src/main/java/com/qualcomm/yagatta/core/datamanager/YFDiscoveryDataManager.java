/*
 * Keeps the discovery table of contacts behind one shared instance that wraps the database
 * adapter. insert first calls isContactPresent and then either rewrites the existing row through
 * update or adds a new row and notifies observers of its URI. purgeContactIfPresent and
 * purgeContactAppIdsIfPresent follow the same check-then-write order, ending in remove or update.
 * Every WHERE clause is built as a string with apostrophes doubled. The query methods normalize
 * the caller's contacts with YFDiscoveryContactsHandler, select rows by app id or by number, and
 * turn each row into a YPFriend.
 */
package com.qualcomm.yagatta.core.datamanager;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPFriend;
import com.qualcomm.yagatta.core.datamanager.database.YFDatabaseAdapter;
import com.qualcomm.yagatta.core.discovery.YFDiscoveryContactsHandler;
import com.qualcomm.yagatta.core.discovery.YFDiscoveryData;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.List;

public class YFDiscoveryDataManager {

    private static String TAG = "YFDiscoveryDataManager";

    /**
     * Used to build the LIKE pattern for a comma-delimited app id list; see appIdClause.
     */
    private static final String PERCENTAGE = "%";
    private static final String COMMA = ",";

    /**
     * Fragments joined into WHERE clauses; OR and LIKE carry their own spaces so they can be
     * appended directly.
     */
    private final String EQUALS = "=";
    private final String LIKE = " like ";
    private final String APOSTROPHE = "'";
    private final String OR = " OR ";

    /**
     * Created on the first getInstance call; later calls return this object and ignore their
     * context argument.
     */
    private static YFDiscoveryDataManager instance = null;

    private YFDatabaseAdapter mDB = null;
    private Context context = null;

    /**
     * The context is kept for notifying the content resolver after inserts, and the adapter comes
     * from the same context.
     */
    private YFDiscoveryDataManager(Context ctx) {
        if (ctx != null) {
            context = ctx;
            mDB = YFDatabaseAdapter.getInstance(ctx);
        }
    }

    /**
     * The first caller must pass a non-null context, because the constructor leaves the adapter
     * and context unset otherwise.
     */
    public static YFDiscoveryDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new YFDiscoveryDataManager(context);
        }
        return instance;
    }


    /**
     * Returns 1001 for a null entry, the update status when a row for the number already exists,
     * and 0 after a new row is added. A failed insert throws instead of returning a status.
     */
    public int insert(YFDiscoveryDataEntry discoveryDataEntry) {

        long rowID = -1;
        int status = 1001;
        if (discoveryDataEntry == null) {
            return status;
        }
        //Check for existence of  the contact in db. If present then update
        // The check and the write hold the adapter lock together, so one number gets one row.
        synchronized (mDB) {
        // isContactPresent locks mDB again; Java monitors are reentrant, so the thread already
        // holding the lock passes through.
        if (isContactPresent(discoveryDataEntry.getNormalizedNumber())) {

            YFLog.i(TAG, "Contact is present - updating");

            // Builds normalized_number='value', doubling any apostrophe so the value stays inside
            // the SQL string literal, e.g. o'1 becomes 'o''1'.
            StringBuilder updatePredicate = new StringBuilder();
            updatePredicate.append("normalized_number");
            updatePredicate.append(EQUALS);
            updatePredicate.append(APOSTROPHE);
            updatePredicate.append(discoveryDataEntry.getNormalizedNumber().replace("'", "''"));
            updatePredicate.append(APOSTROPHE);

            String where = updatePredicate.toString();

            // The whole entry is written, but getContentValues skips unset fields, so only the
            // columns the caller filled are changed.
            status = update(discoveryDataEntry, where);

        } else {
            YFLog.i(TAG, "insert" + discoveryDataEntry.toString());
            synchronized (mDB) {
                YFLog.i(TAG, "DB: Insert Entry in table =  discovery");
                rowID = mDB.insertEntry("discovery", discoveryDataEntry.getContentValues());
                YFLog.i(TAG, "DB: Inserted Entry in table =  discovery");
            }
            // Only a positive row id counts as success; observers of the discovery content URI are
            // then told about the new row, e.g. rowID 7 gives CONTENT_URI/7.
            if (rowID > 0) {
                Uri _uri = ContentUris.withAppendedId(YFDiscoveryData.CONTENT_URI, rowID);
                context.getContentResolver().notifyChange(_uri, null);
                status = 0;
            } else
                throw new SQLException("Failed to insert row into discovery");
        }
        }

        return status;
    }

    /**
     * The caller supplies a complete WHERE clause. A negative adapter result becomes 1103; any
     * other result, including zero rows changed, returns 0.
     */
    public int update(YFDiscoveryDataEntry discoveryDataEntry, String where) {
        YFLog.i(TAG, "update" + discoveryDataEntry.toString());

        int status = 0;
        long rowID = -1;
        synchronized (mDB) {
            YFLog.i(TAG, "DB: Update Entry in table =  discovery");
            rowID = mDB.updateEntry("discovery", discoveryDataEntry.getContentValues(), where);
            YFLog.i(TAG, "DB: Updated Entry in table =  discovery");
        }

        if (rowID < 0) {
            status = 1103;
            YFLog.e(TAG, "Failed to update entry");
        }
        return status;
    }

    /**
     * Deletes every row that matches where; the status rules are the same as for update, negative
     * result to 1103 and otherwise 0.
     */
    public int remove(String where) {
        int status = 0;
        long rowID = -1;
        synchronized (mDB) {
            YFLog.i(TAG, "DB: Remove Entry from table =  discovery");
            rowID = mDB.removeEntry("discovery", where);
            YFLog.i(TAG, "DB: Entry removed from table =  discovery");
        }
        if (rowID < 0) {
            status = 1103;
            YFLog.e(TAG, "Failed to remove entry");
        }

        return status;
    }


    /**
     * A null number returns 0 without touching the database, and so does a number with no row.
     */
    public int purgeContactIfPresent(String normalizedNumber) {
        int status = 0;

        //Check for existence of  the contact in db. if present then remove
        if (normalizedNumber == null) {
            return status;
        }

        if (isContactPresent(normalizedNumber)) {
            YFLog.i(TAG, "CONTACT IS PRESENT");
            StringBuilder updatePredicate = new StringBuilder();
            updatePredicate.append("normalized_number");
            updatePredicate.append(EQUALS);
            updatePredicate.append(APOSTROPHE);
            updatePredicate.append(normalizedNumber.replace("'", "''"));
            updatePredicate.append(APOSTROPHE);

            String where = updatePredicate.toString();
            status = remove(where);
        }
        return status;
    }

    /**
     * Leaves the row in place but clears its app ids, so the contact stays known but matches no
     * app.
     */
    public int purgeContactAppIdsIfPresent(String normalizedNumber) {
        int status = 0;
        //Check for existence of  the contact in db. if present then clear its app ids
        if (normalizedNumber == null) {
            return status;
        }

        if (isContactPresent(normalizedNumber)) {
            YFLog.i(TAG, "CONTACT IS PRESENT");
            StringBuilder updatePredicate = new StringBuilder();
            updatePredicate.append("normalized_number");
            updatePredicate.append(EQUALS);
            updatePredicate.append(APOSTROPHE);
            updatePredicate.append(normalizedNumber.replace("'", "''"));
            updatePredicate.append(APOSTROPHE);

            String where = updatePredicate.toString();
            // ",," holds no id between commas, so no '%,N,%' pattern from appIdClause matches this
            // row any more, and queryFriends drops it for every app id. The other fields are
            // unset, so only appid is written.
            String appId = ",,";
            YFDiscoveryDataEntry entry = new YFDiscoveryDataEntry(null, null, -1, null, appId, -1);
            status = update(entry, where);
        }
        return status;
    }

    /**
     * Queries for rows whose normalized_number equals the given value; a null cursor or a zero
     * count gives false.
     */
    public boolean isContactPresent(String normalizedNumber) {
        boolean ret = true;
        StringBuilder selectionClause = new StringBuilder();
        Cursor cur = null;
        if (normalizedNumber != null) {

            selectionClause.append("normalized_number");
            selectionClause.append(EQUALS);
            selectionClause.append(APOSTROPHE);
            selectionClause.append(normalizedNumber.replace("'", "''"));
            selectionClause.append(APOSTROPHE);

            String selecton = selectionClause.toString();
            synchronized (mDB) {
                YFLog.i(TAG, "DB: Query from table =  discovery");
                cur = mDB.query("discovery", null, selecton, null);
                YFLog.i(TAG, "DB: Query complete for table =  discovery");
            }

            if (cur == null || cur.getCount() == 0) {
                YFLog.e(TAG, "NO CONTACTS in DB LIKE " + normalizedNumber);
                ret = false;
            }
        }
        YFLog.i(TAG, "isContactPresent " + ret);
        // The cursor is used only for its count and is closed here on every path where one was
        // opened.
        if (cur != null) {
            cur.close();
        }

        return ret;
    }


    /**
     * With null contacts no number filter applies and every row carrying appId is returned. If
     * normalization fails, the result is an empty list. Rows with an app id match are then
     * filtered in memory against the normalized list.
     */
    public List<YPFriend> queryFriends(List<String> contacts, int appId) {

        List<YPFriend> friendList = new ArrayList<YPFriend>();
        List<String> normalizedList = null;

        if (contacts != null) {
            normalizedList = getNormalizedList(contacts);
            if (normalizedList == null) {
                return friendList;
            }
        }

        // appId 5 gives appid like '%,5,%', which matches a stored ",3,5," but not ",15,".
        String selection = appIdClause(appId);
        YFLog.i(TAG, "SELECTION is " + selection);
        Cursor cur = mDB.query("discovery", null, selection, null);

        if (cur == null || cur.getCount() == 0) {
            if (cur != null) cur.close();
            YFLog.e(TAG, "got nul or empty cursor");
            return friendList;
        }

        int count = cur.getCount();
        YFLog.i(TAG, "Count from queryFriends : " + count);

        while (cur.moveToNext()) {

            String contact = cur.getString(cur.getColumnIndex("contact_number"));
            String normalizedNumber = cur.getString(cur.getColumnIndex("normalized_number"));
            int nativeContact = cur.getInt(cur.getColumnIndex("native_contact"));
            String address = cur.getString(cur.getColumnIndex("address"));
            String applicationid = cur.getString(cur.getColumnIndex("appid"));
            // The appid column holds comma-separated integers, which are parsed into the list
            // handed to YPFriend.
            ArrayList<Integer> appIds = (ArrayList<Integer>) YFDataUtility.makeListfromDataInteger(applicationid, COMMA);
            YFLog.i(TAG, "Appid from table is " + applicationid + ": AppId passed to api is " + appId);

            /*
             * Filter out the matching contacts from the matched contact list.
             * If the normalized number list is passed by the application, check for a match.
             * There is a matching number if the list contains an exact match or
             * matches the substring with the @ term
             */

            if (normalizedList != null && YFUtility.isUFMIUserName(normalizedNumber)) {
                // For these numbers the caller's entry may carry an @ suffix: stored 1234 matches
                // listed 1234 or 1234@d, but not 12345.
                boolean present = false;

                for (String normalized : normalizedList) {
                    if (normalized.equals(normalizedNumber) || normalized.startsWith(normalizedNumber + '@')) {
                        present = true;
                        break;
                    }
                }

                if (!present) {
                    continue;
                }

            } else if ((normalizedList != null) && !normalizedList.contains(normalizedNumber)) {
                // All other numbers need an exact entry in the normalized list.
                continue;
            }

            YFLog.i(TAG, "ADDING to YPFriend : " + contact);
            // The stored address is always wrapped as a user address.
            YPAddress ypAddress = new YPAddress(address, YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
            YPFriend ypFriend = new YPFriend(nativeContact, contact, normalizedNumber, ypAddress, appIds);
            friendList.add(ypFriend);
        }

        cur.close();
        return friendList;
    }

    /**
     * Returns null when contacts is null or the handler rejects the list with
     * IllegalArgumentException. Every caller treats null as no result.
     */
    private List<String> getNormalizedList(List<String> contacts) {

        List<String> normalizedList = null;

        if (contacts != null) {
            try {
                // normalizeList must run before getNormalizedList reads its result.
                YFDiscoveryContactsHandler contactsHandler = new YFDiscoveryContactsHandler(contacts);
                contactsHandler.normalizeList();
                normalizedList = contactsHandler.getNormalizedList();
            } catch (IllegalArgumentException ex) {
                YFLog.i(TAG, "Normalized List returns no results ");
            }
        }
        return normalizedList;
    }

    /**
     * Unlike queryFriends, null contacts give an empty list here, because getNormalizedList
     * returns null for them. Rows are selected by number only, with no app id condition.
     */
    public List<YPFriend> queryYagattaApps(List<String> contacts) {

        List<YPFriend> friendList = new ArrayList<YPFriend>();

        List<String> normalizedList = getNormalizedList(contacts);
        if (normalizedList == null) {
            return friendList;
        }

        // Matching is done in the query itself, through an OR of normalized numbers, so no
        // filtering happens in the loop below.
        String selection = contactListClause(normalizedList);
        YFLog.i(TAG, "SELECTION is " + selection);
        Cursor cur = mDB.query("discovery", null, selection, null);

        if (cur == null || cur.getCount() == 0) {
            if (cur != null) cur.close();
            YFLog.e(TAG, "got nul or empty cursor");
            return friendList;
        }

        int count = cur.getCount();
        YFLog.i(TAG, "COUNT IN queryFriends" + count);

        while (cur.moveToNext()) {

            String contact = cur.getString(cur.getColumnIndex("contact_number"));
            String normalizedNumber = cur.getString(cur.getColumnIndex("normalized_number"));
            int nativeContact = cur.getInt(cur.getColumnIndex("native_contact"));
            String address = cur.getString(cur.getColumnIndex("address"));
            String applicationid = cur.getString(cur.getColumnIndex("appid"));
            ArrayList<Integer> appIds = (ArrayList<Integer>) YFDataUtility.makeListfromDataInteger(applicationid, COMMA);

            YFLog.i(TAG, "ADDING to YPFriend" + contact);
            YPAddress ypAddress = new YPAddress(address, YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
            YPFriend ypFriend = new YPFriend(nativeContact, contact, normalizedNumber, ypAddress, appIds);
            friendList.add(ypFriend);
        }

        cur.close();
        return friendList;
    }

    /**
     * Returns friends built without app ids. An empty list comes back when normalization fails,
     * when the cursor is null, or when no row matches.
     */
    public List<YPFriend> queryPeers(List<String> contacts) {

        List<YPFriend> friendList = new ArrayList<YPFriend>();

        List<String> normalizedList = null;

        if (contacts != null) {
            normalizedList = getNormalizedList(contacts);
            if (normalizedList == null) {
                return friendList;
            }
        }

        String selection = contactListClause(contacts);
        YFLog.i(TAG, "SELECTION is " + selection);
        Cursor cur = mDB.query("discovery", null, selection,
                null);

        // A null cursor needs no close; an empty one is closed before returning.
        if (cur == null) {
            YFLog.e(TAG, "got null cursor");
            return friendList;
        } else if (cur.getCount() == 0) {
            cur.close();
            YFLog.e(TAG, "empty cursor");
            return friendList;            
        }
        
        int count = cur.getCount();
        YFLog.i(TAG, "Count from queryPeers : " + count);

        while (cur.moveToNext()) {

            String contact = cur.getString(cur.getColumnIndex("contact_number"));
            String normalizedNumber = cur.getString(cur.getColumnIndex("normalized_number"));
            int nativeContact = cur.getInt(cur.getColumnIndex("native_contact"));
            String address = cur.getString(cur.getColumnIndex("address"));

            YFLog.i(TAG, "ADDING to YPFriend : " + contact);
            YPAddress ypAddress = new YPAddress(address, YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
            // The appid column is not read, so these friends carry a null app id list.
            YPFriend ypFriend = new YPFriend(nativeContact, contact, normalizedNumber, ypAddress, null);
            friendList.add(ypFriend);
        }

        cur.close();
        return friendList;
    }

    /**
     * Returns a cursor over every discovery row; the caller owns it and must close it.
     */
    public Cursor query() {

        Cursor cur = mDB.query("discovery", null, null, null);
        return cur;
    }

    /**
     * Returns null for a null or empty list. ["123", "4'5"] gives normalized_number like '123' OR
     * normalized_number like '4''5'. No % is added, so each value must match the whole column.
     */
    private String contactListClause(List<String> contacts) {

        StringBuilder contactList = new StringBuilder();
        String contactClause = null;
        if (contacts == null || contacts.isEmpty()) {
            return contactClause;
        }

        for (int i = 0; i < contacts.size(); i++) {

            contactList.append("normalized_number");
            contactList.append(LIKE);
            contactList.append(APOSTROPHE);
            contactList.append(String.valueOf(contacts.get(i)).replace("'", "''"));
            contactList.append(APOSTROPHE);
            if (i != (contacts.size() - 1))
                contactList.append(OR);
        }
        contactClause = contactList.toString();
        YFLog.i(TAG, "contactListClause is " + contactClause);

        return contactClause;
    }

    /**
     * Wraps the id in commas and % so it matches a whole id anywhere in the stored comma list,
     * provided each stored id has a comma on both sides.
     */
    private String appIdClause(int appId) {
        String appIdClause = null;
        try {
            String sAppId = Integer.toString(appId);
            StringBuilder clause = new StringBuilder();
            clause.append("appid");
            clause.append(LIKE);
            clause.append(APOSTROPHE);
            clause.append(PERCENTAGE);
            clause.append(COMMA);
            clause.append(sAppId);
            clause.append(COMMA);
            clause.append(PERCENTAGE);
            clause.append(APOSTROPHE);

            appIdClause = clause.toString();
            YFLog.i(TAG, "appId Clause is " + appIdClause);
        } catch (NumberFormatException ex) {
            YFLog.e(TAG, "Invalid appId");
        }

        return appIdClause;
    }

}
