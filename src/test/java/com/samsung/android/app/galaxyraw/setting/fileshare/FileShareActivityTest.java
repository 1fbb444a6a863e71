package com.samsung.android.app.galaxyraw.setting.fileshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;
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

/** The file share page, bound to the file share service, turns file sharing on with its switch. */
@RunWith(RobolectricTestRunner.class)
public class FileShareActivityTest {
    @Test
    public void switchTurnsFileShareOn() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), FileShareActivity.class).putExtra("camera-parcel",
                CameraSettingActivityTest.settingsIntent(null).getBundleExtra("camera-parcel"));
        Intent service = new Intent(RuntimeEnvironment.getApplication(), FileShareService.class);
        IBinder binder = Robolectric.buildService(FileShareService.class, service).create().get().onBind(service);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service.getComponent(), binder); // as the phone binds it

        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class, page).setup().get();
        ViewGroup mainSwitch = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.toolbarRoot)).getChildAt(0);
        ((SeslSwitchBar) mainSwitch.getChildAt(0)).setChecked(true);
        CameraSettingsImpl settings = page.getBundleExtra("camera-parcel").getParcelable("setting");
        assertEquals(1, settings.get(CameraSettings.Key.FILE_SHARE));
    }
}
