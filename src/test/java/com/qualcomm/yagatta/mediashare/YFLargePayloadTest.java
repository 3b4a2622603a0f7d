package com.qualcomm.yagatta.mediashare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.qualcomm.qchat.internal.QCIDataShareInternal;
import com.android.qualcomm.qchat.internal.mock.pic.MockPICNative;
import com.qualcomm.yagatta.YFServiceHarness;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.mediashare.IYPDownloadProgressListener;
import com.qualcomm.yagatta.api.mediashare.IYPMediaShare;
import com.qualcomm.yagatta.api.mediashare.IYPUploadProgressListener;
import com.qualcomm.yagatta.api.mediashare.YPMediaShareConstants;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.api.service.IYPService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A picture above the large payload threshold is uploaded to the media server, and the message
 * that the engine carries to the peer (looped back by the mock PIC as received) is downloaded by
 * downloadMedia with its progress reported: the same bytes arrive, received now. Another picture
 * is uploaded once while an app logs in again.
 */
@RunWith(RobolectricTestRunner.class)
public class YFLargePayloadTest {

    @Test
    public void largePictureIsUploadedAndDownloadedWithProgress() throws Exception {
        YFServiceHarness.start();
        YFServiceHarness.setUpAccount(17, "5550100", "1");
        MockPICNative pic = MockPICNative.getInstance();
        QCIDataShareInternal.setDataSharePIC(pic);
        IYPMediaShare mediaShare = IYPMediaShare.Stub.asInterface(YFServiceHarness.bind(IYPMediaShare.class));
        Bundle prefs = new Bundle();
        prefs.putString(YPMediaShareConstants.KEY_DOWNLOAD_PREF_MODE, YPMediaShareConstants.DOWNLOAD_PREF_MANUAL_DOWNLOAD);
        assertEquals(0, mediaShare.setPreferences(prefs));
        // The host's disk has room for the download.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);

        byte[] picture = new byte[mediaShare.getLargePayloadThreshold() + 5000];
        new Random(1).nextBytes(picture);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "large.jpg");
        Files.write(file.toPath(), picture);
        List<YPParcelableLong> ids = new ArrayList<YPParcelableLong>();
        assertEquals(0, mediaShare.sendPicture(new YPTarget(new YPAddress("12015550111@localhost",
                YPAddressType.YP_ADDR_TYPE_USER_ADDRESS)), file.getPath(), "image/jpeg", null, new Bundle(),
                new YPTTLInfo(), ids));

        // The engine carries the uploaded object's link; the mock PIC hands it back as received.
        long[] received = { -1 };
        YFServiceHarness.waitFor(() -> {
            pic.setEventType(0);
            pic.recieve();
            received[0] = incomingItem();
            return -1 != received[0];
        }, 20000);

        List<Integer> progress = new ArrayList<Integer>();
        int[] done = { -1 };
        mediaShare.setDownloadListener(new IYPDownloadProgressListener.Stub() {
            @Override
            public void onDownloadComplete(long itemId, int status) {
                done[0] = status;
            }

            @Override
            public void onDownloadProgress(long itemId, int totalSize, int completedSize) {
                synchronized (progress) {
                    progress.add(completedSize);
                }
            }
        });
        assertEquals(0, mediaShare.downloadMedia(received[0]));
        YFServiceHarness.waitFor(() -> -1 != done[0], 20000);

        assertEquals(0, done[0]);
        assertTrue(progress.size() > 0);
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(YPHistoryData.CONTENT_URI,
                null, null, null, null)) {
            while (rows.moveToNext() && rows.getLong(rows.getColumnIndex("_id")) != received[0]) {
            }
            assertArrayEquals(picture, Files.readAllBytes(new File(rows.getString(rows.getColumnIndex("_data"))).toPath()));
            // Received now: the time comes from the engine's event id.
            assertTrue(Math.abs(System.currentTimeMillis() - rows.getLong(rows.getColumnIndex("timestamp"))) < 60000);
        }

        // An app logs in again while the service is online and another picture is being uploaded
        // (the upload waits in the listener until the engine has answered): it is uploaded once.
        List<Long> uploaded = new ArrayList<Long>();
        AtomicBoolean loggedIn = new AtomicBoolean();
        mediaShare.setUploadListener(new IYPUploadProgressListener.Stub() {
            @Override
            public void onUploadComplete(long itemId, int status) {
                synchronized (uploaded) {
                    uploaded.add(itemId);
                }
            }

            @Override
            public void onUploadProgress(long itemId, int totalSize, int completedSize) throws RemoteException {
                if (loggedIn.compareAndSet(false, true)) {
                    assertEquals(0, IYPService.Stub.asInterface(YFServiceHarness.bind(IYPService.class)).logIn());
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        });
        assertEquals(0, mediaShare.sendPicture(new YPTarget(new YPAddress("12015550111@localhost",
                YPAddressType.YP_ADDR_TYPE_USER_ADDRESS)), file.getPath(), "image/jpeg", null, new Bundle(),
                new YPTTLInfo(), new ArrayList<YPParcelableLong>()));
        YFServiceHarness.waitFor(() -> uploads(uploaded) > 0, 20000);
        try {
            YFServiceHarness.waitFor(() -> uploads(uploaded) > 1, 1000);
        } catch (AssertionError once) {
            // It was not uploaded again.
        }
        assertEquals(1, uploads(uploaded));
    }

    private static int uploads(List<Long> uploaded) {
        synchronized (uploaded) {
            return uploaded.size();
        }
    }

    /** The id of the received picture in the history, or -1. */
    private static long incomingItem() {
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(YPHistoryData.CONTENT_URI,
                null, null, null, null)) {
            while (rows.moveToNext()) {
                if (YPHistoryData.YPDirection.YP_DIRECTION_INCOMING.getDirection()
                        == rows.getInt(rows.getColumnIndex("direction"))) {
                    return rows.getLong(rows.getColumnIndex("_id"));
                }
            }
            return -1;
        }
    }
}
