/*
 * Sets up the pieces the widget needs in order: WorkManager, the update service's binding, and a
 * widget id bound to the provider. The test then sends the update broadcast and waits until the
 * shadow app widget manager holds a view for that id. That view is searched for the open_camera
 * text.
 */
package com.samsung.android.app.galaxyraw.setting.launcherwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;
import java.util.ArrayList;

/** The launcher's update broadcast makes the widget compose its template and push it to the placed widget. */
@RunWith(RobolectricTestRunner.class)
public class ExpertRawWidgetTest {
    @Test
    public void updatePushesTheTemplateToTheWidget() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // WorkManager as its startup provider sets it up at process start on the phone (Glance runs its sessions as work), made anew for each test
        Configuration config = new Configuration.Builder().setDefaultProcessName(context.getPackageName()).build();
        // setDelegate makes this instance the one WorkManager hands out, so the widget's work runs
        // on the configured executor.
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(context, config,
                new WorkManagerTaskExecutor(config.getExecutor())));
        Intent bind = new Intent(context, WidgetUpdateService.class); // the system creates the service for the binding
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.buildService(WidgetUpdateService.class).create().get().onBind(bind));
        ComponentName widget = new ComponentName(context, ExpertRawWidget.class);
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(context));
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = widget;
        // The provider must be installed before bindAppWidgetId can tie id 21 to it.
        manager.addInstalledProvider(info);
        manager.bindAppWidgetId(21, widget);

        // The broadcast is addressed to the widget component and lists only id 21, the id that was
        // bound.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(widget)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{21}));
        // The view arrives from other threads. Each of up to 300 passes advances the main looper
        // by 100 ms and sleeps 20 ms, giving 30 s of looper time and at most 6 s of real waiting.
        for (int i = 0; i < 300 && manager.getViewFor(21) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        ArrayList<View> found = new ArrayList<>();
        // The search matches content descriptions, so it finds the element that has open_camera as
        // its description.
        manager.getViewFor(21).findViewsWithText(found, context.getString(R.string.open_camera),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Exactly one view may carry the description, so a duplicate in the template fails too.
        assertEquals(1, found.size());
    }
}
