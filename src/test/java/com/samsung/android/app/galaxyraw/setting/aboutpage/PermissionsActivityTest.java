/*
 * Registers the framework's camera permission group with the package manager and checks which
 * title the permissions page shows for it. The expected text comes from the system's resources
 * rather than a fixed string, so the test holds in any locale.
 */
package com.samsung.android.app.galaxyraw.setting.aboutpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The permissions page names each permission the app uses by the framework's permission group label. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {
    @Test
    public void namesThePermissionGroups() {
        PermissionGroupInfo camera = new PermissionGroupInfo(); // as the phone's framework declares it
        camera.name = "android.permission-group.CAMERA";
        // The label id is resolved from the android package's own strings, so the page reads the
        // same label resource the framework would give it.
        camera.labelRes = Resources.getSystem().getIdentifier("permgrouplab_camera", "string", "android");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionGroupInfo(camera);

        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.permission_title_camera);
        // The title must equal the resolved label exactly.
        assertEquals(Resources.getSystem().getString(camera.labelRes), title.getText().toString());
    }
}
