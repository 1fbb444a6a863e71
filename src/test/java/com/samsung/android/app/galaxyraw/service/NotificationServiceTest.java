/*
 * Tests the saving notification of the notification service, which is both the bound service and
 * its own client. Robolectric builds one instance as the service, and the shadow application is
 * told to hand its binder to anyone who binds with the matching intent. A second plain instance
 * then binds through the application context, as a capture would. Once the connection is
 * delivered, showing the saving notification puts the service in the foreground with a titled
 * notification, and hiding it removes the notification.
 */
package com.samsung.android.app.galaxyraw.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** While a capture saves, the bound notification service runs in the foreground with the saving notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    @Test
    public void savingNotificationShownThenHidden() {
        Application context = RuntimeEnvironment.getApplication();
        ServiceController<NotificationService> controller = Robolectric.buildService(NotificationService.class).create();
        Intent intent = new Intent(context, NotificationService.class);
        // The binder comes from the built service's own onBind, so the client below talks to that
        // instance.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(context, NotificationService.class), controller.get().onBind(intent));

        NotificationService client = new NotificationService();
        client.bindNotificationService(context);
        // The connection callback is posted to the main looper; until it runs, the client has no
        // service to show anything on.
        shadowOf(Looper.getMainLooper()).idle();
        client.showSavingNotification(context);

        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals(context.getString(R.string.saving_dialog_message),
                notification.extras.getString(Notification.EXTRA_TITLE));
        client.hideSavingNotification();
        // Hiding clears the service's foreground notification, so the last one recorded is null.
        assertNull(shadowOf(controller.get()).getLastForegroundNotification());
    }
}
