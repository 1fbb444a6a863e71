/*
 * Runs commands built by CommandFactory against the camera's command receiver and checks their
 * effect on settings, on the engine's preview request and on the on-screen tip. Where the engine
 * acts on its own threads, a test polls with GalaxyRawTest.run until the reopened camera previews
 * before asserting. CameraHardware.previewRequest is static and shared by every test, so
 * previewCamera reads whichever request was recorded last.
 */
package com.samsung.android.app.galaxyraw;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.find;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.launch;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.layer.popup.smarttips.SmartTipsView;

import app.camera.commandmap.CommandFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The quick settings' and buttons' commands reach the camera's settings and its engine. */
@RunWith(RobolectricTestRunner.class)
public class CommandReceiverTest {
    private ActivityController<GalaxyRaw> mCamera;

    @After
    public void leave() {
        mCamera.pause().stop().destroy();
    }

    @Test
    public void quickSettingTimerSetsTheBackTimer() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();

        assertTrue(CommandFactory.create(CommandId.BACK_TIMER_5S, camera.getCommandReceiver()).execute());
        // The setting stores 2 for the 5 s command, so it does not hold the seconds themselves.
        assertEquals(2, camera.getCameraSettings().get(CameraSettings.Key.BACK_TIMER));
    }

    @Test
    public void switchCameraOpensTheFrontCamera() throws Exception {
        // The static request survives from earlier tests. A stale request for camera "1" would
        // satisfy the wait below before the switch happened.
        CameraHardware.previewRequest = null;
        GalaxyRaw camera = (mCamera = launch()).get();

        assertTrue(CommandFactory.create(CommandId.SWITCH_CAMERA, camera.getCommandReceiver()).execute());
        // run gives up silently after 1000 rounds of 10 ms sleep plus 10 ms of looper time. The
        // asserts that follow are what report a timeout.
        run(() -> "1".equals(previewCamera()));

        assertEquals(1, camera.getCameraSettings().getCameraFacing());
        assertEquals("1", previewCamera());
    }

    @Test
    public void wideLensAtAPictureSizeItLacksShowsTheTipAndDropsTo12MP() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // A 16:9 picture size, which the wide lens does not make
        camera.getCameraSettings().set(CameraSettings.Key.BACK_CAMERA_RESOLUTION, Resolution.RESOLUTION_4032X2268.getId());

        assertTrue(CommandFactory.create(CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE, camera.getCommandReceiver()).execute());
        // The lens command reopens the camera, so the wait needs both the new id 101 and the
        // PREVIEWING state before the tip and resolution are checked.
        run(() -> camera.getCameraSettings().getCameraId() == 101 && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);

        // find walks the view tree depth-first from the decor view and returns the first match, or
        // null.
        View tip = find(camera.getWindow().getDecorView(), SmartTipsView.class::isInstance);
        assertEquals(View.VISIBLE, tip.getVisibility());
        String text = camera.getString(R.string.lens_already_selected_toast);
        assertNotNull(find(tip, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText())));
        // After the switch, the back resolution has fallen from the 16:9 size to 4032x3024.
        assertEquals(Resolution.RESOLUTION_4032X3024.getId(), camera.getCameraSettings().getBackCameraResolution());
    }

    /** The camera whose preview runs. */
    private static String previewCamera() {
        // When no request has been recorded yet this returns null instead of throwing. That keeps
        // the polling condition above false until the preview starts.
        return CameraHardware.previewRequest == null ? null
                : ReflectionHelpers.getField(CameraHardware.previewRequest, "mLogicalCameraId");
    }
}
