package com.qualcomm.yagatta.osal.notifier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Sends the service's events to the apps as broadcast intents: the intent's action names the
 * block (call, alert, media share ...), the extra "event" holds the event id, and the entries of
 * the payload bundle are the intent's other extras (the KEY_ constants of the YP*Event classes).
 */
public class OSALCommon {
    private static final String TAG = "OSALCommon";

    /** Intent extra that holds the event id. */
    public static final String KEY_EVENT = "event";

    /**
     * Sends the event to the app of the given package only. A null package sends nothing.
     */
    public static void sendIntent(String packageName, String action, int eventId, Bundle payload) {
        if (null == packageName) {
            YFLog.e(TAG, "no package for event " + eventId + " of " + action + ", not sent");
            return;
        }
        Intent intent = buildIntent(action, eventId, payload);
        intent.setPackage(packageName);
        send(intent);
    }

    /**
     * Sends the event to the registered app of the given app id only.
     */
    public static void sendIntent(int appId, String action, int eventId, Bundle payload) {
        sendIntent(YFAppOwnershipUtility.getPackageName(appId), action, eventId, payload);
    }

    /**
     * Sends the event to every app that listens for the action.
     */
    public static void broadcastIntent(String action, int eventId, Bundle payload) {
        send(buildIntent(action, eventId, payload));
    }

    private static Intent buildIntent(String action, int eventId, Bundle payload) {
        Intent intent = new Intent(action);
        intent.putExtra(KEY_EVENT, eventId);
        if (null != payload) {
            intent.putExtras(payload);
        }
        return intent;
    }

    private static void send(Intent intent) {
        Context context = YFCore.getContext();
        if (null == context) {
            YFLog.e(TAG, "no context, event " + intent.getIntExtra(KEY_EVENT, 0) + " of "
                    + intent.getAction() + " not sent");
            return;
        }
        YFLog.d(TAG, "sending " + intent.getAction() + " event " + intent.getIntExtra(KEY_EVENT, 0)
                + (null == intent.getPackage() ? "" : " to " + intent.getPackage()));
        context.sendBroadcast(intent);
    }
}
