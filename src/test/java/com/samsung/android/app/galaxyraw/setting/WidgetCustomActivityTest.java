/*
 * Tests the widget custom screen for widget id 7. One test taps save and expects RESULT_OK with
 * the widget's info stored. The other stores widget settings with a chosen-picture background
 * before the screen opens, taps the background row, and picks the recent album in its dialog. It
 * then expects the setting at 0 and the dialog closed. After each test the widget is deleted by
 * broadcast, so the stored widget list starts empty for the next one.
 */
package com.samsung.android.app.galaxyraw.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.GalaxyRawTest;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.ExpertRawWidget;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Saving on the widget custom screen stores the widget's settings and answers RESULT_OK; its background row's dialog stores a choice. */
@RunWith(RobolectricTestRunner.class)
public class WidgetCustomActivityTest {
    /** The user removes the widget and the launcher tells the app, whose widget list lives as long as the process, which every test shares. */
    @After
    public void removeWidget() {
        Context context = RuntimeEnvironment.getApplication();
        // The deletion broadcast goes to the ExpertRawWidget receiver for id 7, and idling the
        // main looper delivers it before the next test.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(
                new ComponentName(context, ExpertRawWidget.class)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveStoresTheWidgetSettings() {
        WidgetCustomActivity activity = Robolectric.buildActivity(WidgetCustomActivity.class,
                new Intent().putExtra("appWidgetId", 7)).setup().get();

        // The save button stores the widget's settings and sets the result.
        GalaxyRawTest.tap(activity.findViewById(R.id.saveButton));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The stored entry for id 7 is what the teardown broadcast removes.
        assertTrue(WidgetInfoUpdater.isWidgetInfoExist(activity, 7));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen
    public void backgroundDialogStoresTheRecentAlbum() {
        Context context = RuntimeEnvironment.getApplication();
        // Background image value 1 stands for a picture the user chose, which the dialog shows as
        // the select-album choice.
        WidgetInfoUpdater.WidgetInfo picture = new WidgetInfoUpdater.WidgetInfo(); // the widget shows a picture the user chose
        picture.update(CameraSettings.Key.WIDGET_CHANGE_BACKGROUND_IMAGE, 1);
        // The settings are stored before the activity opens, so it loads them for widget 7.
        WidgetInfoUpdater.getInstance(context).saveWidgetSettings(context, picture, 7);
        WidgetCustomActivity activity = Robolectric.buildActivity(WidgetCustomActivity.class,
                new Intent().putExtra("appWidgetId", 7)).setup().visible().get();
        // The row is found by the summary it shows for a custom album, which depends on the stored
        // value 1.
        String custom = context.getString(R.string.widget_custom_background_image_summary_custom_album);

        GalaxyRawTest.tap(GalaxyRawTest.find(activity.getWindow().getDecorView(),
                v -> v instanceof TextView && custom.contentEquals(((TextView) v).getText()))); // the background row
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RadioButton recent = dialog.findViewById(R.id.widget_background_setting_recent_album_radio);
        // The select-album radio starts checked, matching the stored 1.
        assertTrue(((RadioButton) dialog.findViewById(R.id.widget_background_setting_select_album_radio)).isChecked());
        GalaxyRawTest.tap(recent);
        shadowOf(Looper.getMainLooper()).idle();

        // Picking the recent album stores 0 in the screen's widget info.
        assertEquals(0, activity.getWidgetInfo().get(CameraSettings.Key.WIDGET_CHANGE_BACKGROUND_IMAGE));
        // Picking the recent album also closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
