package com.samsung.android.app.galaxyraw.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.ExpertRawWidget;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saving on the widget custom screen stores the widget's settings and answers RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class WidgetCustomActivityTest {
    /** The user removes the widget and the launcher tells the app, whose widget list lives as long as the process, which every test shares. */
    @After
    public void removeWidget() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(
                new ComponentName(context, ExpertRawWidget.class)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveStoresTheWidgetSettings() {
        WidgetCustomActivity activity = Robolectric.buildActivity(WidgetCustomActivity.class,
                new Intent().putExtra("appWidgetId", 7)).setup().get();

        activity.findViewById(R.id.saveButton).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(WidgetInfoUpdater.isWidgetInfoExist(activity, 7));
    }
}
