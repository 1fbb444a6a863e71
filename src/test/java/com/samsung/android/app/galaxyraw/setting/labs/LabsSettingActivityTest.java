/*
 * Checks the labs page's two entry points. The first is an intent whose camera-parcel bundle
 * carries a lab key and a feature value, as the labs menu sends it. The second is the settings
 * screen's Labs row. Views are found by type or by shown text instead of by id, and each tap is
 * followed by a main-looper idle before its effect is read. The last test reads back the value the
 * page writes to default shared preferences.
 */
package com.samsung.android.app.galaxyraw.setting.labs;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.find;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.samsung.android.app.galaxyraw.R;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.setting.CameraSettingActivity;
import com.samsung.android.app.galaxyraw.setting.CameraSettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The labs page opens with the bundle the Pro mode's labs menu sends, and from the settings' Labs row, where a tap at a lab's row stores it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class LabsSettingActivityTest {
    @Test
    public void opensWithTheLabsMenuBundle() {
        Bundle bundle = CameraSettingActivityTest.settingsIntent(null).getBundleExtra("camera-parcel");
        // The key travels as the enum's ordinal, so reordering CameraSettings.Key changes what the
        // page receives.
        bundle.putInt("labs-feature-key", CameraSettings.Key.LABS_ASTRO_SHOOTING_QUICK_SETTING.ordinal());
        bundle.putInt("labs-feature", 1);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), LabsSettingActivity.class).putExtra("camera-parcel", bundle);
        LabsSettingActivity activity = Robolectric.buildActivity(LabsSettingActivity.class, page).setup().get();
        // A page given a bundle it cannot use would finish at once; staying open shows it accepted
        // this one.
        assertFalse(activity.isFinishing());
        // The title toolbar is the second child of the first child of layout_appbar, so this
        // lookup depends on that nesting.
        ViewGroup collapsing = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.layout_appbar)).getChildAt(0);
        assertEquals(activity.getString(R.string.camera_labs), ((Toolbar) collapsing.getChildAt(1)).getTitle());
    }

    @Test
    public void upButtonLeavesThePageOpenedForTheOceanLab() {
        Bundle bundle = CameraSettingActivityTest.settingsIntent(null).getBundleExtra("camera-parcel");
        bundle.putInt("labs-feature-key", CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING_QUICK_SETTING.ordinal());
        bundle.putInt("labs-feature", 5);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), LabsSettingActivity.class).putExtra("camera-parcel", bundle);
        LabsSettingActivity activity = Robolectric.buildActivity(LabsSettingActivity.class, page).setup().get();
        // The first Toolbar in the decor view is taken to be the page's title bar.
        Toolbar toolbar = (Toolbar) find(activity.getWindow().getDecorView(), Toolbar.class::isInstance);
        // isShown skips ImageButtons that are hidden, leaving the Up button that the user can see.
        tap(find(toolbar, view -> view instanceof ImageButton && view.isShown()));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void labsRowOpensThePageWhereARowTapStoresTheLab() {
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class, CameraSettingActivityTest.settingsIntent(null)).setup().get();
        // The row's title comes from the preference with key labs_feature, so the tap follows
        // whatever text that preference currently shows.
        String labsRow = CameraSettingActivityTest.settingsList(settings).findPreference("labs_feature").getTitle().toString();
        tap(find(settings.getWindow().getDecorView(), view -> view instanceof TextView && labsRow.contentEquals(((TextView) view).getText())));
        shadowOf(Looper.getMainLooper()).idle();
        // The settings screen starts the labs page for a result, so the intent comes from the
        // for-result record, not from the plain started list.
        Intent page = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(LabsSettingActivity.class.getName(), page.getComponent().getClassName());

        LabsSettingActivity activity = Robolectric.buildActivity(LabsSettingActivity.class, page).setup().get();
        String lab = activity.getString(R.string.camera_lab_setting_virtual_aperture);
        // The lab's row is the parent of the TextView that shows its label, so tapping the row
        // counts as tapping the whole item.
        View row = (View) find(activity.getWindow().getDecorView(), view -> view instanceof TextView && lab.contentEquals(((TextView) view).getText())).getParent();
        // The switch's state is read before the tap, so the expected value holds whichever way the
        // row starts.
        boolean shown = ((SwitchCompat) find(row, view -> view instanceof SwitchCompat)).isChecked();
        tap(row);
        shadowOf(Looper.getMainLooper()).idle();
        // The tap flips the lab: shown true expects 0 and shown false expects 1. The default of -1
        // fails the check when nothing was stored.
        assertEquals(shown ? 0 : 1, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_QUICK_SETTING.getPreferenceKey(), -1));
    }
}
