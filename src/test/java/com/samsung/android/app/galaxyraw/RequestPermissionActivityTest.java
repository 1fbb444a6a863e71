/*
 * Drives the permission-request screen under Robolectric. A helper opens it with every required
 * permission denied and a previous intent aimed at the camera. It then answers the request with
 * location always denied and the camera permission picked by the caller. The tests check that a
 * granted camera relaunches the camera and turns the location tag off, that a denied camera only
 * finishes, and that a lock-screen location request closes once the cover opens.
 */
package com.samsung.android.app.galaxyraw;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.samsung.android.app.galaxyraw.util.PermissionUtils;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.sdk.cover.ScoverManager;
import com.samsung.android.sdk.cover.ScoverState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The camera asks for its permissions here and comes back only when all but location are granted. */
@RunWith(RobolectricTestRunner.class)
public class RequestPermissionActivityTest {
    /**
     * camera is the result given to the CAMERA entry alone. Whatever it is, the returned activity
     * has already been checked to be finishing, so callers only look at what it started.
     */
    private RequestPermissionActivity answer(int camera) {
        // The location tag starts at 1 so the grant test can see the activity change it to 0.
        SharedPreferencesHelper.savePreferences(RuntimeEnvironment.getApplication(), "location_tag", 1);
        // With every required permission denied, setup has permissions to ask for.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionUtils.getRequiredPermissions(RuntimeEnvironment.getApplication()));
        // This intent travels in the previous_intent extra, and the grant test expects its
        // GalaxyRaw class to be started.
        Intent previous = new Intent().setClassName(RuntimeEnvironment.getApplication(), GalaxyRaw.class.getName());
        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class,
                new Intent().putExtra("previous_intent", previous)).setup().get();
        // The recorded request gives the code and the permission order that the reply must echo.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Consuming the prompt here means later getNextStartedActivity calls see only what the
        // activity starts after the answer, so the denied test's null check isn't fooled by the
        // prompt.
        shadowOf(activity).getNextStartedActivity(); // the system's permission prompt
        // results runs parallel to the requested array: a request of CAMERA and a location
        // permission with camera GRANTED yields GRANTED, DENIED.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String permission = request.requestedPermissions[i];
            results[i] = RequestPermissionActivity.isLocationPermission(permission) ? PERMISSION_DENIED
                    : permission.equals(Manifest.permission.CAMERA) ? camera : PERMISSION_GRANTED;
        }
        // The system callback is invoked directly with the recorded code, as the platform would
        // after the prompt.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void grantedWithoutLocationReturnsToTheCameraAndTurnsLocationTagOff() {
        Intent next = shadowOf(answer(PERMISSION_GRANTED)).getNextStartedActivity();
        assertEquals(GalaxyRaw.class.getName(), next.getComponent().getClassName());
        // The flags are compared exactly, so any added or missing flag fails.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
        // The default of 1 means a 0 can only come from the activity's own write.
        assertEquals(0, SharedPreferencesHelper.loadPreferences(RuntimeEnvironment.getApplication(), "location_tag", 1));
    }

    @Test
    public void deniedCameraClosesWithoutTheCamera() {
        // Null means nothing was started after the consumed prompt.
        assertNull(shadowOf(answer(PERMISSION_DENIED)).getNextStartedActivity());
    }

    @Test
    public void openingTheCoverClosesTheLockScreenLocationRequest() {
        // These extras make the lock-screen location request the test name describes, with no
        // permission denied beforehand.
        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class,
                new Intent().putExtra("isSecure", true).putExtra("permissionGroup", 0)).setup().get();
        assertFalse(activity.isFinishing()); // a lock screen can't grant location: it says so and waits
        // A new cover state, which this test treats as the cover opening, is published to the
        // cover listeners.
        ScoverManager.updateCoverState(new ScoverState(ScoverState.TYPE_NONE, true, true, false));
        assertTrue(activity.isFinishing());
    }
}
