package com.qualcomm.yagatta.api.contentprovider;

import android.net.Uri;

/**
 * What the conversation content provider holds for the apps: its URI and the kinds of
 * conversation. A conversation's type is stored by ordinal.
 */
public final class YPConversationData {

    private YPConversationData() {
    }

    /** The conversation provider's authority: the service's package name and ".conversations.provider". */
    public static final String AUTHORITY = "com.qualcomm.yagatta.conversations.provider";

    /** URI of the conversations. */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/conversations");

    /**
     * The kinds of conversation.
     */
    public enum YPConversationType {
        YP_UNKNOWN,
        YP_YAGATTA_DIRECT,
        YP_YAGATTA_ADHOC,
        YP_YAGATTA_PTT_ADHOC,
        YP_YAGATTA_PREDEFINED,
        YP_YAGATTA_CHAT_ROOM,
        YP_YAGATTA_HELPDESK
    }
}
