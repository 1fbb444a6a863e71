/*
 * Places widget id 21 and creates the update service. The test then sends a change notification
 * for the media URI the service listens to. It polls until the shadow app widget manager holds a
 * view for id 21.
 */
package com.samsung.android.app.galaxyraw.setting.launcherwidget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.samsung.android.app.galaxyraw.util.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;

/** A change in the media store makes the running update service refresh the placed widget. */
@RunWith(RobolectricTestRunner.class)
public class WidgetUpdateServiceTest {
    @Test
    public void mediaChangeRefreshesTheWidget() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // A fresh WorkManager with the default executor is installed as the delegate before the
        // service is created.
        Configuration config = new Configuration.Builder().setDefaultProcessName(context.getPackageName()).build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(context, config,
                new WorkManagerTaskExecutor(config.getExecutor())));
        ComponentName widget = new ComponentName(context, ExpertRawWidget.class);
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(context));
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = widget;
        manager.addInstalledProvider(info);
        manager.bindAppWidgetId(21, widget);
        // The service has to exist before the notification, or nothing would be there to react to
        // it.
        Robolectric.buildService(WidgetUpdateService.class).create();
        // With no view yet, a view seen later can only come from the media change, not from
        // creating the service.
        assertNull(manager.getViewFor(21));

        // The notification goes to ImageUtils.DB_SEC_MEDIA_URI and names no observer to skip, so
        // every registered observer of that URI is told.
        context.getContentResolver().notifyChange(ImageUtils.DB_SEC_MEDIA_URI, null);
        // The refresh renders the widget on other threads: up to 10 s of real time, as the camera tests wait, for loaded machines.
        for (int i = 0; i < 500 && manager.getViewFor(21) == null; i++) {
            // 500 passes of 100 ms each give the looper 50 s to run the refresh.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        // A non-null view is enough, since the test checks that the refresh reached the widget and
        // not its content.
        assertNotNull(manager.getViewFor(21));
    }
}
