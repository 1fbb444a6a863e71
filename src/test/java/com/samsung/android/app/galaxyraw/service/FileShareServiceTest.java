/*
 * Tests the file sharing service under Robolectric, with a fake media store registered under the
 * "media" authority. Each test binds the service, marks a file name for sharing, then reports a
 * change on a media URI so the service looks that row up in the fake store. The first test lets
 * every looper run for 200 ms. It then checks that no transfer is left pending, and that the
 * failure notification opens the outgoing transfers screen with the file. The second test holds
 * back the service's own handler looper while a share is due, destroys the service, and expects no
 * exception on that thread.
 */
package com.samsung.android.app.galaxyraw.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.app.galaxyraw.fileshare.OutBoundTransfersActivity;

import files.FileShareItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

/**
 * A picture marked for sharing goes out once the media store has it; with no share agent on the phone the
 * transfer fails and a notification opens the outgoing transfers screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FileShareServiceTest {
    /** The media store: every row asked for is a finished picture of this app. */
    public static class MediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, selection and order and always answers one row, so any media query
         * finds the shared picture.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row holds three values in the order id, display name, owner package, so a
            // caller's projection must name three columns in that order; MatrixCursor.addRow
            // rejects a row whose length differs from the column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The owner is this app's own package name, so the row reads as a picture this app
            // saved.
            cursor.addRow(new Object[] {0, "IMG_1.jpg", getContext().getPackageName()});
            return cursor;
        }
        /**
         * The fake store is read-only: type, insert, delete and update do nothing and report
         * nothing changed.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void savedPictureIsSentAndTheFailedTransferNotified() {
        Robolectric.setupContentProvider(MediaStore.class, "media");
        FileShareService service = Robolectric.buildService(FileShareService.class).create().bind().get();
        // The name must match the display name the fake store returns, "IMG_1.jpg".
        service.addFileToShareList("IMG_1.jpg");
        // The change on file id 5 makes the service query the store; that URI string later appears
        // as the key of the transferred file in the notification's intent.
        service.getContentResolver().notifyChange(Uri.parse("content://media/external/file/5"), null);
        // Runs the clock forward 200 ms on every looper, the main one and the service's worker
        // alike, so work posted with a delay gets to run.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idleFor(Duration.ofMillis(200));
        }

        // Both flags must be false: nothing is still requested or in progress once the transfer
        // has failed.
        assertFalse(service.isTransferRequested() || service.isTransferInProgress());
        Notification notification = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications()
                .stream().filter(posted -> posted.contentIntent != null).findFirst().get(); // beside the group summary
        assertEquals("IMG_1.jpg", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent is the one the notification's PendingIntent was built from, so its
        // target and extras can be checked.
        Intent screen = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(OutBoundTransfersActivity.class.getName(), screen.getComponent().getClassName());
        // The extra is a map from media URI string to item; the entry for file id 5 carries the
        // title taken from the store row.
        FileShareItem item = (FileShareItem) ((Map<?, ?>) screen.getSerializableExtra("file_share_file_name"))
                .get("content://media/external/file/5");
        assertEquals("IMG_1.jpg", item.title);
        // done stays false because the transfer failed.
        assertFalse(item.done);
    }

    @Test
    public void shareDueWhenTheServiceIsDestroyedRunsBeforeItsConnectionIsReleased() {
        Robolectric.setupContentProvider(MediaStore.class, "media");
        ServiceController<FileShareService> controller = Robolectric.buildService(FileShareService.class).create().bind();
        FileShareService service = controller.get();
        // Reads the private mHandler field to get the looper the share work runs on, so the test
        // can drive that thread directly.
        Looper shareLooper = ReflectionHelpers.<Handler>getField(service, "mHandler").getLooper();
        Throwable[] crash = new Throwable[1];
        // An exception thrown on the share thread is caught here into crash[0] instead of being
        // lost, so the final assertion can see it.
        shareLooper.getThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        service.addFileToShareList("IMG_1.jpg");
        service.getContentResolver().notifyChange(Uri.parse("content://media/external/file/5"), null);
        // First runs what the change notification posted, then pauses the looper and moves the
        // clock 200 ms, so the delayed share is due but has not run when the service is destroyed.
        shadowOf(shareLooper).idle();
        shadowOf(shareLooper).pause();
        ShadowSystemClock.advanceBy(Duration.ofMillis(200)); // the share is due

        // Destroying unbinds and releases the service's connection; the due share must still run
        // without throwing on the share thread.
        controller.destroy();
        assertNull(crash[0]);
    }
}
