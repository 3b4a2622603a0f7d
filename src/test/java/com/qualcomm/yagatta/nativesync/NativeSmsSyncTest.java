/*
 * Checks native SMS sync end to end against a fake SMS/MMS provider backed by one in-memory SQLite
 * database. The test writes rows straight into that database with execSQL, and the service reads
 * them back through the provider's query under the sms, mms and mms-sms authorities. Setup must
 * happen in order: start the service, register the app, install the provider, then enable the
 * feature, because the first sync already reads the threads. The change thread is then run
 * synchronously, and its results are checked in two places. One is the app's conversation table
 * and the other is the last broadcast of the SMS-received intent.
 */
package com.qualcomm.yagatta.nativesync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.contentprovider.YPConversationData;
import com.qualcomm.yagatta.api.mediashare.YPMediaShareEvent;
import com.qualcomm.yagatta.api.mediashare.YPMediaShareIntent;
import com.qualcomm.yagatta.api.service.YPServiceEvent;
import com.qualcomm.yagatta.api.service.YPServiceIntent;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.smsmms.YFProcessDbChangeThread;
import com.qualcomm.yagatta.core.smsmms.YFSmsMmsIntegration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Native sync: once a registered app enables the feature, an incoming SMS in the phone's SMS
 * provider reaches its conversations and the app when the observer workflow runs.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeSmsSyncTest {

    private static final int APP_ID = 7;
    private static final String NUMBER = "+15551230001";

    @Test
    public void incomingSmsReachesTheConversationsAndTheApp() throws Exception {
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimCountryIso("us");
        YFServiceHarness.start();
        YFServiceHarness.registerApp();
        // Installed before enableFeature, because the first sync queries these tables and they
        // must already exist.
        SQLiteDatabase phone = TelephonyProvider.install();

        // The first sync reads the (empty) native threads and ends with EVENT_ENABLE_FEATURE_COMPLETE.
        assertEquals(0, YFSmsMmsIntegration.enableFeature(APP_ID));
        // enableFeature only accepts the request, and completion arrives later as a broadcast, so
        // the test polls for it.
        YFServiceHarness.waitFor(() -> received(YPServiceIntent.ENABLE_FEATURE_STATUS_INTENT) != null, 10000);
        assertEquals(YPServiceEvent.EVENT_ENABLE_FEATURE_COMPLETE,
                received(YPServiceIntent.ENABLE_FEATURE_STATUS_INTENT).getIntExtra("event", -1));

        // A message arrives: the provider gets its thread, recipient and SMS, and the observer runs.
        long date = System.currentTimeMillis();
        // Canonical address 1 holds NUMBER, and thread 1's recipient_ids '1' points to it.
        phone.execSQL("INSERT INTO canonical_addresses VALUES (1, ?)", new Object[] { NUMBER });
        phone.execSQL("INSERT INTO threads VALUES (1, '1')");
        // SMS 1 is in thread 1 with type 1, Android's inbox type, and read 0. These values give
        // the conversation one incoming message and one unread message below.
        phone.execSQL("INSERT INTO sms VALUES (1, 1, ?, ?, 'hello', 1, 0)", new Object[] { NUMBER, date });
        // Calling run() instead of start() keeps the sync on the test thread, so its results exist
        // before the query below.
        new YFProcessDbChangeThread(false, YFCore.getContext(), true, false).run();

        // Columns are read by their position in this projection: 1 is the number, 2 the message
        // count, 3 the unread count and 4 the body.
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(YPConversationData.CONTENT_URI,
                new String[] { "_id", "original_number", "ptx_msg_count", "unread_ptx_count",
                        "last_ptx_transaction_data" },
                "application_id = ?", new String[] { Integer.toString(APP_ID) }, null);
        assertEquals(1, c.getCount());
        assertTrue(c.moveToFirst());
        assertEquals(NUMBER, c.getString(1));
        assertEquals(1, c.getInt(2));
        // Expected to be 1 because the inserted SMS had read 0.
        assertEquals(1, c.getInt(3));
        assertEquals("hello", c.getString(4));

        Intent sms = received(YPMediaShareIntent.MEDIASHARE_INTENT);
        assertEquals(YPMediaShareEvent.MEDIASHARE_SMS_RECEIVED, sms.getIntExtra("event", -1));
        // The broadcast is addressed to the app's own package rather than sent to every receiver.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sms.getPackage());
        assertEquals("hello", sms.getStringExtra(YPMediaShareEvent.KEY_MESSAGE));
        // The intent's conversation id must be the _id of the row just found, and its time must be
        // the SMS date unchanged.
        assertEquals(c.getLong(0), sms.getLongExtra("app_conv_id", -1));
        assertEquals(date, sms.getLongExtra("time", -1));
        c.close();
    }

    /** The last intent of the action that the apps received, or null. */
    private static Intent received(String action) {
        // Every matching intent overwrites the one before, so a repeated action yields its newest
        // broadcast.
        Intent last = null;
        for (Intent intent : YFServiceHarness.broadcasts()) {
            if (action.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    /** The phone's SMS/MMS provider (authorities sms, mms, mms-sms) over an in-memory database. */
    public static class TelephonyProvider extends ContentProvider {
        /**
         * Static, so install() and every provider instance that Robolectric builds share one
         * database.
         */
        private static SQLiteDatabase sDb;

        static SQLiteDatabase install() {
            // A null path gives an in-memory database that lasts only for this test's process.
            sDb = SQLiteDatabase.create(null);
            sDb.execSQL("CREATE TABLE sms (_id INTEGER, thread_id INTEGER, address TEXT, date INTEGER,"
                    + " body TEXT, type INTEGER, read INTEGER)");
            sDb.execSQL("CREATE TABLE mms (_id INTEGER, thread_id INTEGER, date INTEGER, msg_box INTEGER,"
                    + " read INTEGER)");
            sDb.execSQL("CREATE TABLE canonical_addresses (_id INTEGER, address TEXT)");
            sDb.execSQL("CREATE TABLE threads (_id INTEGER, recipient_ids TEXT)");
            // Each authority gets its own provider instance, all reading the same sDb.
            for (String authority : new String[] { "sms", "mms", "mms-sms" }) {
                Robolectric.buildContentProvider(TelephonyProvider.class).create(authority);
            }
            return sDb;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String table = "mms-sms".equals(uri.getAuthority())
                    ? ("canonical-addresses".equals(uri.getLastPathSegment()) ? "canonical_addresses" : "threads")
                    : uri.getAuthority();
            // Projection, selection and order are passed through unchanged, so every column the
            // service asks for must exist in the schema that install() creates.
            return sDb.query(table, projection, selection, args, null, null, order);
        }

        @Override
        public boolean onCreate() {
            // Nothing to set up here, because install() builds the database before any query.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are ignored: insert returns no URI, and delete and update report zero rows, since
         * the test changes data only through sDb.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
