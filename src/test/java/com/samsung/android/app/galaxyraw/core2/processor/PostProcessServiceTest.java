/*
 * Creates PostProcessService through Robolectric, binds to it to get the Handler from its
 * LocalBinder, and sends a foreground start and then a progress message. It runs the handler's
 * looper once and reads the notification under PostProcessNotification.NOTIFICATION_ID. @Config
 * swaps in a plain Application, so the app's own Application class is not created.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A bound PostProcessService goes foreground with its processing notification and shows the progress it is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PostProcessServiceTest {
    @Test
    public void foregroundNotificationShowsProgress() {
        PostProcessService service = Robolectric.buildService(PostProcessService.class).create().get();
        Handler handler = ((PostProcessService.LocalBinder) service.onBind(new Intent(service, PostProcessService.class)))
                .getHandler();

        // The foreground start is queued first, so the notification exists when the progress
        // message updates it.
        handler.sendMessage(handler.obtainMessage(PostProcessService.MSG_START_FOREGROUND));
        // arg1 = 1 is the progress and arg2 = 3 is the maximum, as the extras checked below show.
        handler.sendMessage(handler.obtainMessage(PostProcessService.MSG_SET_PROGRESS, 1, 3));
        // Neither message is handled until the handler's looper is idled here.
        shadowOf(handler.getLooper()).idle();

        assertEquals(PostProcessNotification.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service.getSystemService(NotificationManager.class))
                .getNotification(PostProcessNotification.NOTIFICATION_ID);
        assertEquals(3, notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(1, notification.extras.getInt(Notification.EXTRA_PROGRESS));
    }
}
