package com.samsung.android.app.galaxyraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

import app.camera.commandmap.CommandFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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
        GalaxyRaw camera = launch();

        assertTrue(CommandFactory.create(CommandId.BACK_TIMER_5S, camera.getCommandReceiver()).execute());
        assertEquals(2, camera.getCameraSettings().get(CameraSettings.Key.BACK_TIMER));
    }

    @Test
    public void switchCameraOpensTheFrontCamera() throws Exception {
        CameraHardware.previewRequest = null;
        GalaxyRaw camera = launch();

        assertTrue(CommandFactory.create(CommandId.SWITCH_CAMERA, camera.getCommandReceiver()).execute());
        run(() -> "1".equals(previewCamera()));

        assertEquals(1, camera.getCameraSettings().getCameraFacing());
        assertEquals("1", previewCamera());
    }

    private GalaxyRaw launch() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        mCamera = Robolectric.buildActivity(GalaxyRaw.class, launch).setup();
        GalaxyRaw camera = mCamera.get();
        run(() -> camera.getEngine().getCurrentState() == Engine.State.PREVIEWING && camera.isShootingModeActivated());
        return camera;
    }

    /** The camera whose preview runs. */
    private static String previewCamera() {
        return CameraHardware.previewRequest == null ? null
                : ReflectionHelpers.getField(CameraHardware.previewRequest, "mLogicalCameraId");
    }

    private static void run(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
