/*
 * Sets up WorkManager with a clock tied to Robolectric's uptime, so advancing the main looper also
 * moves WorkManager's time forward. The test saves widget id 9 as placed, enqueues the refresh
 * work with a 15-minute delay, and advances time in 20-second steps. It stops once a service
 * connection appears. removeWidget runs after the test and deletes id 9 again.
 */
package com.samsung.android.app.galaxyraw.setting.launcherwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** With a widget placed, the background refresh work runs after its delay and binds the widget update service. */
@RunWith(RobolectricTestRunner.class)
public class WidgetImageUpdateCheckWorkerTest {
    /** The user removes the widget and the launcher tells the app, whose widget list lives as long as the process, which every test shares. */
    @After
    public void removeWidget() {
        // The deleted id is 9, the same id the test saves, so the test leaves no widget behind.
        Application context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(
                new ComponentName(context, ExpertRawWidget.class)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9));
        // Idling lets the broadcast reach the widget provider before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refreshWorkBindsTheUpdateService() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // base is fixed once; adding uptime to it later gives a clock that starts at the current
        // time and advances only as the looper is idled.
        long base = System.currentTimeMillis() - SystemClock.uptimeMillis(); // WorkManager's time follows the test's clock
        Configuration config = new Configuration.Builder().setDefaultProcessName(context.getPackageName())
                .setClock(() -> base + SystemClock.uptimeMillis()).build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(context, config,
                new WorkManagerTaskExecutor(config.getExecutor())));
        Intent bind = new Intent(context, WidgetUpdateService.class); // the system creates the service for the binding
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.buildService(WidgetUpdateService.class).create().get().onBind(bind));
        // A default WidgetInfo saved under id 9 makes the app count one placed widget.
        WidgetInfoUpdater.getInstance(context).saveWidgetSettings(context, new WidgetInfoUpdater.WidgetInfo(), 9);

        WidgetBackgroundUpdateManager.getInstance().enqueueWorker(context, Duration.ofMinutes(15));
        // Right after enqueueing, nothing is bound, so the binding cannot come from the enqueue
        // itself.
        assertEquals(0, shadowOf(context).getBoundServiceConnections().size());
        // Each of up to 100 passes advances 20 s, so the 15-minute delay (900 s) is passed after
        // about 45 passes, well within the 2000 s allowed.
        for (int i = 0; i < 100 && shadowOf(context).getBoundServiceConnections().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            Thread.sleep(20);
        }
        assertFalse(shadowOf(context).getBoundServiceConnections().isEmpty());
    }
}
