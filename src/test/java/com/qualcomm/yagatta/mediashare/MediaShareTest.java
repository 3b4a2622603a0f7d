package com.qualcomm.yagatta.mediashare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.YFServiceTestRunner;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPConversationData;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.conversation.IYPConversation;
import com.qualcomm.yagatta.api.mediashare.IYPMediaShare;
import com.qualcomm.yagatta.api.mediashare.YPMediaShareConstants;
import com.qualcomm.yagatta.api.mediashare.YPMediaShareEvent;
import com.qualcomm.yagatta.api.mediashare.YPMediaShareIntent;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.api.service.IYPService;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.datamanager.YFConversationManager;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.datamanager.database.YFDatabaseAdapter;
import com.qualcomm.yagatta.core.mediashare.http.YFMediaShareOverHttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Media share (IYPMediaShare) and conversations (IYPConversation) through the started service: a
 * text goes through the engine, the app gets its sent and final status events, the history and
 * conversation providers hold it with today's time, forwarding it to another address makes a new
 * item, a text sent to that conversation's id reaches its peer, and texts sent while an app logs
 * in again are each sent once; then the conversation job: create (observers are told), add items,
 * mark read, delete. A message that only the server holds, and the help desk's, arrive once the
 * account has its uuid.
 */
@RunWith(YFServiceTestRunner.class)
public class MediaShareTest {

    @Test
    public void sentTextReachesTheAppHistoryAndConversationsAndForwards() throws Exception {
        YFServiceHarness.start("2016=1");
        IYPService service = YFServiceHarness.setUpAccountWithPin(7, "8585550123", "1");

        IYPMediaShare mediaShare = IYPMediaShare.Stub.asInterface(YFServiceHarness.bind(IYPMediaShare.class));
        List<YPParcelableLong> ids = new ArrayList<YPParcelableLong>();
        assertEquals(0, mediaShare.sendText(target("bob@localhost"), "hello bob", null, new Bundle(),
                new YPTTLInfo(), ids));
        assertEquals(1, ids.size());
        long itemId = ids.get(0).value;
        YFServiceHarness.waitFor(() -> hasEvent(YPMediaShareEvent.MEDIASHARE_STATUS_UPDATED), 10000);
        assertTrue(hasEvent(YPMediaShareEvent.MEDIASHARE_SENT));

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor history = historyItem(itemId, resolver)) {
            assertEquals("hello bob", history.getString(history.getColumnIndex("_data")));
            assertEquals(YPHistoryData.YPStatus.YP_SUCCESS.getStatus(), history.getInt(history.getColumnIndex("status")));
            assertEquals(YPHistoryData.YPParticipationOrDeliveryStatus.YP_DELIVERED.getParticipationStatus(),
                    history.getInt(history.getColumnIndex("participation_or_deliverystatus")));
            // Delivered now: the time comes from the engine's event id.
            assertTrue(Math.abs(System.currentTimeMillis() - history.getLong(history.getColumnIndex("timestamp"))) < 60000);
        }
        assertEquals(1, conversationsWith("bob@localhost", resolver));
        // The history provider binds the selection's arguments.
        try (Cursor byId = resolver.query(YPHistoryData.CONTENT_URI, null, "_id=?", new String[] {Long.toString(itemId)}, null)) {
            assertEquals(1, byId.getCount());
        }
        // The registered app's download threshold is the provisioned default.
        Bundle prefs = new Bundle();
        assertEquals(0, mediaShare.getPreferences(prefs));
        assertEquals(ADKProv.getProvInt("3012"), prefs.getInt(YPMediaShareConstants.KEY_DOWNLOAD_PREF_THRESHOLD_VALUE));

        // While the network history sync writes under the database adapter's lock, a conversation
        // update waits for that lock holding no other, so the two cannot wait for each other.
        YFTransactionHistoryEntry sent = YFTransactionHistoryManager.getInstance(RuntimeEnvironment.getApplication()).query(itemId)[0];
        Thread update = new Thread(() -> YFConversationManager.getInstance(RuntimeEnvironment.getApplication())
                .updateConversationEntry(sent, false));
        YFDatabaseAdapter database = YFDatabaseAdapter.getInstance(RuntimeEnvironment.getApplication());
        synchronized (database) {
            update.start();
            ThreadInfo waiting;
            do {
                waiting = ManagementFactory.getThreadMXBean().getThreadInfo(new long[] {update.getId()}, true, false)[0];
            } while (waiting.getLockInfo() == null
                    || waiting.getLockInfo().getIdentityHashCode() != System.identityHashCode(database));
            assertEquals(0, waiting.getLockedMonitors().length);
        }
        update.join();

        // Forwarding the sent item to another address makes a new item in a new conversation.
        IYPConversation conversation = IYPConversation.Stub.asInterface(YFServiceHarness.bind(IYPConversation.class));
        List<YPParcelableLong> forwardedIds = new ArrayList<YPParcelableLong>();
        assertEquals(0, conversation.forwardItem(itemId, target("carol@localhost"), new YPTTLInfo(), forwardedIds));
        assertEquals(1, forwardedIds.size());
        assertNotEquals(itemId, forwardedIds.get(0).value);
        YFServiceHarness.waitFor(() -> conversationsWith("carol@localhost", resolver) == 1, 10000);
        try (Cursor history = historyItem(forwardedIds.get(0).value, resolver)) {
            assertEquals("hello bob", history.getString(history.getColumnIndex("_data")));
            assertEquals("carol@localhost", history.getString(history.getColumnIndex("peer_list")));
        }

        // A text sent to carol's conversation by its id reaches carol, in that conversation.
        long carolConversation = conversationIdWith("carol@localhost", resolver);
        List<YPParcelableLong> toConversation = new ArrayList<YPParcelableLong>();
        assertEquals(0, mediaShare.sendText(new YPTarget(carolConversation), "hello carol", null, new Bundle(),
                new YPTTLInfo(), toConversation));
        YFServiceHarness.waitFor(() -> sentEvents(toConversation.get(0).value) == 1, 10000);
        try (Cursor history = historyItem(toConversation.get(0).value, resolver)) {
            assertEquals("carol@localhost", history.getString(history.getColumnIndex("peer_list")));
            assertEquals(carolConversation, history.getLong(history.getColumnIndex("app_conv_id")));
        }

        // Several sends while online: each is sent once.
        List<YPParcelableLong> several = new ArrayList<YPParcelableLong>();
        for (int i = 0; i < 4; i++) {
            List<YPParcelableLong> sendIds = new ArrayList<YPParcelableLong>();
            assertEquals(0, mediaShare.sendText(target("erin@localhost"), "text " + i, null, new Bundle(),
                    new YPTTLInfo(), sendIds));
            several.addAll(sendIds);
        }
        // An app logs in again while the service is online and the texts wait in the queue.
        assertEquals(0, service.logIn());
        YFServiceHarness.waitFor(() -> several.stream().allMatch(id -> sentEvents(id.value) > 0), 10000);
        try {
            YFServiceHarness.waitFor(() -> several.stream().anyMatch(id -> sentEvents(id.value) > 1), 1000);
        } catch (AssertionError once) {
            // None was sent again.
        }
        for (YPParcelableLong id : several) {
            assertEquals(1, sentEvents(id.value));
        }

        conversationIsCreatedFilledMarkedReadAndDeleted(conversation, resolver);
    }

    /**
     * The conversation job as an app does it: create a conversation, add an incoming and an
     * outgoing item, mark it read, delete an item, then the conversation.
     */
    private static void conversationIsCreatedFilledMarkedReadAndDeleted(IYPConversation conversation,
            ContentResolver resolver) throws Exception {
        YPParcelableLong conversationId = new YPParcelableLong();
        int told = conversationChanges(resolver);
        assertEquals(0, conversation.createConversation(
                new YPAddress("dave@localhost", YPAddressType.YP_ADDR_TYPE_USER_ADDRESS), conversationId));
        assertEquals(conversationId.value, conversationRow(conversationId.value, "_id", resolver));
        // The conversation provider's observers are told of the new conversation.
        assertTrue(conversationChanges(resolver) > told);

        // An unknown item is refused and leaves no database transaction open: adding items completes.
        assertEquals(1006, conversation.setUnseen(987654321L, true));
        assertEquals(0, conversation.addItem(target("dave@localhost"), "hi from dave", null, "text/plain",
                YPHistoryData.YPDirection.YP_DIRECTION_INCOMING.getDirection(), false));
        assertEquals(0, conversation.addItem(target("dave@localhost"), "hi dave", null, "text/plain",
                YPHistoryData.YPDirection.YP_DIRECTION_OUTGOING.getDirection(), false));
        long incoming = historyId("hi from dave", resolver);
        assertNotEquals(-1, historyId("hi dave", resolver));
        try (Cursor history = historyItem(incoming, resolver)) {
            assertEquals(conversationId.value, history.getLong(history.getColumnIndex("app_conv_id")));
        }
        assertEquals(2, conversationRow(conversationId.value, "ptx_msg_count", resolver));
        assertEquals(1, conversationRow(conversationId.value, "unread_ptx_count", resolver));

        assertEquals(0, conversation.markConversationAsRead(conversationId.value));
        YFServiceHarness.waitFor(() -> conversationRow(conversationId.value, "unread_ptx_count", resolver) == 0, 5000);

        assertEquals(0, conversation.deleteItem(incoming, YPHistoryData.YPType.YP_DATA_SHARE.getType()));
        assertEquals(-1, historyId("hi from dave", resolver));
        assertEquals(1, conversationRow(conversationId.value, "ptx_msg_count", resolver));

        assertEquals(0, conversation.deleteConversation(conversationId.value));
        assertEquals(-1, conversationRow(conversationId.value, "_id", resolver));
        assertEquals(-1, historyId("hi dave", resolver));
    }

    /** The sync is complete when only the open-ended window after the last media share is left. */
    private static boolean networkHistorySynced() {
        String windows = YFMediaShareOverHttpUtil.readSharedPreferencesValue(null);
        return null != windows && !windows.contains("until=");
    }

    /** How many changes of the conversations the service has told the provider's observers of. */
    private static int conversationChanges(ContentResolver resolver) {
        return (int) shadowOf(resolver).getNotifiedUris().stream()
                .filter(notified -> YPConversationData.CONTENT_URI.equals(notified.uri)).count();
    }

    /** A column of the conversation's row in the conversation provider; -1 when there is no row. */
    private static long conversationRow(long conversationId, String column, ContentResolver resolver) {
        try (Cursor conversations = resolver.query(YPConversationData.CONTENT_URI, null, "_id=?",
                new String[] {String.valueOf(conversationId)}, null)) {
            return conversations.moveToFirst() ? conversations.getLong(conversations.getColumnIndex(column)) : -1;
        }
    }

    /** The id of the history row that holds the data; -1 when there is none. */
    private static long historyId(String data, ContentResolver resolver) {
        try (Cursor history = resolver.query(YPHistoryData.CONTENT_URI, null, null, null, null)) {
            while (history.moveToNext()) {
                if (data.equals(history.getString(history.getColumnIndex("_data")))) {
                    return history.getLong(history.getColumnIndex("_id"));
                }
            }
            return -1;
        }
    }

    @Test
    public void messageThatOnlyTheServerHoldsArrivesOnceWhenOnline() throws Exception {
        YFServiceHarness.start("3064=true\n");
        // Windows stored by an earlier build at the first ONLINE, before the account had its uuid.
        YFMediaShareOverHttpUtil.initializeNhSyncUrl();
        // A help desk message waits for the account: it is fetched once the account has its uuid,
        // not half an hour (item 2007) after a fetch without one.
        YFServiceHarness.server().sendHelpDeskMessage("15550100", 17, "welcome");
        YFServiceHarness.setUpAccount(17, "5550100", "1");
        YFServiceHarness.waitFor(() -> hasEvent(YPMediaShareEvent.MEDIASHARE_TEXT_RECEIVED), 20000);
        // The first sync with the account's uuid ends before the server takes the message.
        YFServiceHarness.waitFor(MediaShareTest::networkHistorySynced, 20000);
        YFServiceHarness.server().upload("12015550111", "15550100", 17,
                "image/jpeg; filename=\"beach.jpg\"", new byte[] {1, 2, 3});

        IYPService service = IYPService.Stub.asInterface(YFServiceHarness.bind(IYPService.class));
        assertEquals(0, service.logOut());
        assertEquals(0, service.logIn());
        YFServiceHarness.waitFor(() -> hasEvent(YPMediaShareEvent.MEDIASHARE_PICTURE_RECEIVED), 20000);
        YFServiceHarness.waitFor(MediaShareTest::networkHistorySynced, 20000);

        int broadcasts = 0;
        for (Intent intent : YFServiceHarness.broadcasts()) {
            if (YPMediaShareIntent.MEDIASHARE_INTENT.equals(intent.getAction())
                    && intent.getIntExtra("event", -1) == YPMediaShareEvent.MEDIASHARE_PICTURE_RECEIVED) {
                broadcasts++;
            }
        }
        assertEquals(1, broadcasts);
        List<String> received = new ArrayList<String>();
        try (Cursor history = RuntimeEnvironment.getApplication().getContentResolver().query(YPHistoryData.CONTENT_URI,
                null, null, null, null)) {
            while (history.moveToNext()) {
                if (YPHistoryData.YPDirection.YP_DIRECTION_INCOMING.getDirection() == history.getInt(history.getColumnIndex("direction"))) {
                    received.add(history.getString(history.getColumnIndex("_data")));
                }
            }
        }
        assertEquals(Arrays.asList("welcome", "beach.jpg"), received);
        assertFalse(YFServiceHarness.server().paths().stream().anyMatch(path -> path.contains("/null/")));
    }

    private static YPTarget target(String address) {
        return new YPTarget(new YPAddress(address, YPAddressType.YP_ADDR_TYPE_USER_ADDRESS));
    }

    /** The history provider's rows, moved to the item's row. */
    private static Cursor historyItem(long itemId, ContentResolver resolver) {
        Cursor history = resolver.query(YPHistoryData.CONTENT_URI, null, null, null, null);
        while (history.moveToNext()) {
            if (history.getLong(history.getColumnIndex("_id")) == itemId) {
                return history;
            }
        }
        history.close();
        throw new AssertionError("no history row for item " + itemId);
    }

    private static boolean hasEvent(int event) {
        for (Intent intent : YFServiceHarness.broadcasts()) {
            if (YPMediaShareIntent.MEDIASHARE_INTENT.equals(intent.getAction()) && intent.getIntExtra("event", -1) == event) {
                return true;
            }
        }
        return false;
    }

    /** How many MEDIASHARE_SENT events the app got for the item. */
    private static int sentEvents(long itemId) {
        int count = 0;
        for (Intent intent : YFServiceHarness.broadcasts()) {
            if (YPMediaShareIntent.MEDIASHARE_INTENT.equals(intent.getAction())
                    && intent.getIntExtra("event", -1) == YPMediaShareEvent.MEDIASHARE_SENT
                    && intent.getLongExtra("item_id", -1) == itemId) {
                count++;
            }
        }
        return count;
    }

    private static long conversationIdWith(String peer, ContentResolver resolver) {
        try (Cursor conversations = resolver.query(YPConversationData.CONTENT_URI, null, "peer_addresses=?",
                new String[] {peer}, null)) {
            assertTrue(conversations.moveToFirst());
            return conversations.getLong(conversations.getColumnIndex("_id"));
        }
    }

    private static int conversationsWith(String peer, ContentResolver resolver) {
        try (Cursor conversations = resolver.query(YPConversationData.CONTENT_URI, null, "peer_addresses=?",
                new String[] {peer}, null)) {
            return conversations.getCount();
        }
    }
}
