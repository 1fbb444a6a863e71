package com.samsung.android.app.galaxyraw.layer.previewoverlay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.app.galaxyraw.CameraHardware;
import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.GuideLineView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The started camera's preview overlay: touches focus and meter where they land, a long press asks to lock both,
 * and the guide lines setting shows the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewOverlayTest {
    private ActivityController<GalaxyRaw> mCamera;

    @After
    public void leave() {
        mCamera.pause().stop().destroy();
    }

    @Test
    public void tapOnThePreviewFocusesThere() throws Exception {
        View preview = launch().findViewById(R.id.preview_touch_area);
        long time = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 200, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, 200, 0));
        run(() -> CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AF_REGIONS) != null);

        // The region is centred where the tap lands on the back sensor, which is mounted turned a quarter (90°).
        MeteringRectangle region = CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AF_REGIONS)[0];
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, (int) CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AF_MODE));
        assertEquals(1580, region.getX() + region.getWidth() / 2, 50);
        assertEquals(2078, region.getY() + region.getHeight() / 2, 50);
        assertEquals(region, CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AE_REGIONS)[0]);
    }

    @Test
    public void longPressOnThePreviewAsksToLockExposureAndFocus() throws Exception {
        View preview = launch().findViewById(R.id.preview_touch_area);
        AeAfManager aeAf = mCamera.get().getEngine().getAeAfManager();
        long time = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 200, 0));
        run(() -> aeAf.getAeAfUiState() != AeAfManager.AeAfUiState.IDLE);

        assertEquals(AeAfManager.AeAfUiState.AE_AF_LOCK_REQUESTED, aeAf.getAeAfUiState());
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, (int) CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AF_MODE));
    }

    @Test
    public void guideLinesSettingShowsAndHidesTheGrid() throws Exception {
        launch();
        GalaxyRaw camera = mCamera.get();
        GuideLineView grid = find(camera.getWindow().getDecorView());
        camera.getCameraSettings().set(CameraSettings.Key.GUIDE_LINE, 0);
        run(() -> grid.getVisibility() != View.VISIBLE);
        assertEquals(View.INVISIBLE, grid.getVisibility());

        camera.getCameraSettings().set(CameraSettings.Key.GUIDE_LINE, 1);
        run(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    private static GuideLineView find(View view) {
        GuideLineView found = view instanceof GuideLineView ? (GuideLineView) view : null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    private View launch() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        mCamera = Robolectric.buildActivity(GalaxyRaw.class, launch).setup();
        GalaxyRaw camera = mCamera.get();
        run(() -> camera.getEngine().getCurrentState() == Engine.State.PREVIEWING && camera.isShootingModeActivated());
        return camera.getWindow().getDecorView();
    }

    /** The engine's requests run on its own threads; the main looper answers them and paces the camera's frames. */
    private static void run(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
