/*
 * Checks that a launched camera screen reacts to a system-wide broadcast and to one sent through
 * the app's local broadcast manager. Each test launches through GalaxyRawTest.launch, sends an
 * intent, idles the main looper so the receiver runs, then reads the camera's settings or dialog
 * manager.
 */
package com.samsung.android.app.galaxyraw;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The camera screen hears the phone's broadcasts and the app's own while it is in front. */
@RunWith(RobolectricTestRunner.class)
public class CameraBroadcastReceiverTest {
    private ActivityController<GalaxyRaw> mCamera;

    @After
    public void leave() {
        mCamera.pause().stop().destroy();
    }

    @Test
    public void callAnsweredMarksTheCallStatus() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        camera.sendBroadcast(new Intent("com.samsung.telecom.IncomingCallAnsweredDuringRecord"));
        // Delivery is posted to the main looper, so without idling it the receiver would not have
        // run before the assert.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, camera.getCameraSettings().get(CameraSettings.Key.CALL_STATUS));
    }

    @Test
    public void optionalUpdateFoundShowsTheUpdateDialog() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // This goes through the app's local manager rather than sendBroadcast. The result extra of
        // 2 is the value this test pairs with an optional update being found.
        CameraLocalBroadcastManager.send(camera, new Intent("camera.action.UPDATE_CHECK_COMPLETED")
                .putExtra("update_check_result", 2));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(camera.getCameraDialogManager().isCameraDialogVisible(CameraDialogManager.DialogId.OPTIONAL_APP_UPDATE));
    }
}
