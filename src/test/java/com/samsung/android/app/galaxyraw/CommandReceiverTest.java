package com.samsung.android.app.galaxyraw;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.launch;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;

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
        assertEquals(2, camera.getCameraSettings().get(CameraSettings.Key.BACK_TIMER));
    }

    @Test
    public void switchCameraOpensTheFrontCamera() throws Exception {
        CameraHardware.previewRequest = null;
        GalaxyRaw camera = (mCamera = launch()).get();

        assertTrue(CommandFactory.create(CommandId.SWITCH_CAMERA, camera.getCommandReceiver()).execute());
        run(() -> "1".equals(previewCamera()));

        assertEquals(1, camera.getCameraSettings().getCameraFacing());
        assertEquals("1", previewCamera());
    }

    /** The camera whose preview runs. */
    private static String previewCamera() {
        return CameraHardware.previewRequest == null ? null
                : ReflectionHelpers.getField(CameraHardware.previewRequest, "mLogicalCameraId");
    }
}
