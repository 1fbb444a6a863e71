package com.samsung.android.app.galaxyraw;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.run;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.shutter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.camera2.CaptureRequest;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Pro mode's manual values, timer and Labs, from the camera's start. */
@RunWith(RobolectricTestRunner.class)
public class ProModeTest {
    private ActivityController<GalaxyRaw> mCamera;

    @After
    public void leave() {
        mCamera.pause().stop().destroy();
    }

    @Test
    public void shutterSpeedChosenInTheProModeExposesThePreviewForThatTime() throws Exception {
        GalaxyRaw camera = launch();
        camera.getCameraSettings().setShutterSpeed(10);
        run(() -> Long.valueOf(1_000_000).equals(CameraHardware.previewRequest.get(CaptureRequest.SENSOR_EXPOSURE_TIME)));

        // 1/1000 s, set by hand: the camera's auto exposure is off.
        assertEquals(Long.valueOf(1_000_000), CameraHardware.previewRequest.get(CaptureRequest.SENSOR_EXPOSURE_TIME));
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_OFF), CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AE_MODE));
    }

    @Test
    public void shutterWithTheTimerTakesThePictureWhenTheTimerEnds() throws Exception {
        GalaxyRaw camera = launch();
        camera.getCameraSettings().set(CameraSettings.Key.TIMER, CameraSettings.TIMER_2S);
        shutter(camera.getWindow().getDecorView(), false).performClick();
        run(() -> camera.getEngine().getShutterTimerManager().isTimerRunning());

        assertTrue(camera.getEngine().getShutterTimerManager().isTimerRunning());
        assertNull(camera.getEngine().getLastContentData().getFilePath());
        run(() -> camera.getEngine().getLastContentData().getFilePath() != null);
        assertNotNull(camera.getEngine().getLastContentData().getFilePath());
    }

    @Test
    public void astroLabChosenInTheQuickSettingsTakesItsShotForTheChosenTime() throws Exception {
        GalaxyRaw camera = launch();
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_ASTRO_MENU);
        // The camera reconnects with the astro maker.
        run(() -> camera.getEngine().getCurrentState() != Engine.State.PREVIEWING);
        run(camera::isCaptureAvailable);
        shutter(camera.getWindow().getDecorView(), false).performClick();
        run(() -> camera.getEngine().getAstroCaptureDuration() != 0);

        // The first capture time offered, 4 min.
        assertEquals(1, camera.getCameraSettings().get(CameraSettings.Key.LABS_ASTRO_SHOOTING));
        assertEquals(240, camera.getEngine().getAstroCaptureDuration());
    }

    private GalaxyRaw launch() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        mCamera = Robolectric.buildActivity(GalaxyRaw.class, launch).setup();
        GalaxyRaw camera = mCamera.get();
        run(() -> camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);
        return camera;
    }
}
