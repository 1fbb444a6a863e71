/*
 * Binds the file share page to a FileShareService instance made by the test. The tests then work
 * the page through its switch bar and through key events. Both tests start from
 * pageWithItsServiceBound, which pairs the page's intent with the service binder. Each test then
 * drives the activity lifecycle step by step: fully set up in the first test, stopped short of
 * visible in the second.
 */
package com.samsung.android.app.galaxyraw.setting.fileshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SeslSwitchBar;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.service.FileShareService;
import com.samsung.android.app.galaxyraw.setting.CameraSettingActivityTest;
import com.samsung.android.app.galaxyraw.setting.repository.CameraSettingsImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The file share page, bound to the file share service, turns file sharing on with its switch. */
@RunWith(RobolectricTestRunner.class)
public class FileShareActivityTest {
    @Test
    public void switchTurnsFileShareOn() {
        Intent page = pageWithItsServiceBound();

        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class, page).setup().get();
        // The switch bar is reached by position: the first child of the first child of
        // toolbarRoot. A change in the layout's nesting breaks this lookup.
        ViewGroup mainSwitch = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.toolbarRoot)).getChildAt(0);
        ((SeslSwitchBar) mainSwitch.getChildAt(0)).setChecked(true);
        // The settings object is read back from the bundle the test passed in, so this assertion
        // sees a change only if the page wrote it into that same object.
        CameraSettingsImpl settings = page.getBundleExtra("camera-parcel").getParcelable("setting");
        // 1 is the stored value after the switch is turned on.
        assertEquals(1, settings.get(CameraSettings.Key.FILE_SHARE));
    }

    @Test
    public void enterPressedBeforeTheServiceConnectsKeepsThePageOpen() {
        Intent page = pageWithItsServiceBound();

        // The page has asked for its service, whose connection comes on the main thread's next pass; the user's Enter
        // comes first.
        ActivityController<FileShareActivity> controller = Robolectric.buildActivity(FileShareActivity.class, page).create().start().postCreate(null).resume();
        View window = controller.get().getWindow().getDecorView();
        // A full press is a down event followed by an up event; both go to the decor view, as the
        // window would send them.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Making the page visible and top-resumed only after the key press keeps the order that
        // the test's name describes.
        controller.visible().topActivityResumed(true);

        // The page must still be open after Enter reaches it before its service is connected.
        assertFalse(controller.get().isFinishing());
    }

    /** The file share page's intent, its service registered for binding as the phone binds it. */
    private static Intent pageWithItsServiceBound() {
        // The camera-parcel bundle is taken from the settings screen's intent, so the page gets
        // the same settings payload the settings screen carries.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), FileShareActivity.class).putExtra("camera-parcel",
                CameraSettingActivityTest.settingsIntent(null).getBundleExtra("camera-parcel"));
        Intent service = new Intent(RuntimeEnvironment.getApplication(), FileShareService.class);
        // The service is created and asked for its binder once, here, before any page exists.
        IBinder binder = Robolectric.buildService(FileShareService.class, service).create().get().onBind(service);
        // From now on, a bindService call for this component is answered with that binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service.getComponent(), binder);
        return page;
    }
}
