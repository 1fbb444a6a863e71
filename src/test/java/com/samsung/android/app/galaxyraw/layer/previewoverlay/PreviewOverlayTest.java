/*
 * Launches the camera, feeds it synthesised touch and sensor events, and reads what it asked of
 * the camera from the preview request. It checks the focus and metering regions after a tap, and
 * the exposure lock after a press held until metering. It checks the lock's release after a later
 * tap and the grid view's visibility for each guide line value. Last, it checks the level bar and
 * level result after one accelerometer reading.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.find;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.launch;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.app.galaxyraw.CameraHardware;
import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.GuideLineView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The started camera's preview overlay: touches focus and meter where they land, a long press locks the exposure and a
 * tap unlocks it, the guide lines setting shows the grid, and the phone's tilt moves the level bar.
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
        View preview = (mCamera = launch()).get().findViewById(R.id.preview_touch_area);
        long time = SystemClock.uptimeMillis();
        // This is the short obtain form: down time, event time, action, x, y and meta state. The
        // up follows 50 ms after the down at the same point.
        preview.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 200, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, 200, 0));
        // Waits for focus regions to appear in the preview request before reading them.
        run(() -> CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AF_REGIONS) != null);

        // The region is centred where the tap lands on the back sensor, which is mounted turned a quarter (90°).
        MeteringRectangle region = CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AF_REGIONS)[0];
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, (int) CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AF_MODE));
        // The region's centre must lie within 50 sensor pixels of the expected point on each axis.
        assertEquals(1580, region.getX() + region.getWidth() / 2, 50);
        assertEquals(2078, region.getY() + region.getHeight() / 2, 50);
        // Metering uses the same rectangle as focus.
        assertEquals(region, CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AE_REGIONS)[0]);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen, whose preview shows at (200,500) and (500,300)
    public void longPressOnThePreviewLocksExposureAndATapUnlocksIt() throws Exception {
        View window = (mCamera = launch()).get().getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        // Only the down is sent here, so the press stays held while the lock is awaited.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 500, 0));
        // Once the camera has metered the pressed region, the exposure locks there.
        run(() -> Boolean.TRUE.equals(CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AE_LOCK)));
        assertTrue(CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AE_LOCK));
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, (int) CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AF_MODE));
        // The finger lifts only after the lock, stamped with the current time.
        window.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 200, 500, 0));

        time = SystemClock.uptimeMillis();
        // A fresh press and release 50 ms long, at another point of the preview.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 500, 300, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 500, 300, 0));
        run(() -> Boolean.FALSE.equals(CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AE_LOCK)));
        assertFalse(CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AE_LOCK));
    }

    @Test
    public void guideLinesSettingShowsAndHidesTheGrid() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        GuideLineView grid = (GuideLineView) find(camera.getWindow().getDecorView(), GuideLineView.class::isInstance);
        // 0 hides the grid as INVISIBLE rather than GONE, so it keeps its place in the layout.
        camera.getCameraSettings().set(CameraSettings.Key.GUIDE_LINE, 0);
        run(() -> grid.getVisibility() != View.VISIBLE);
        assertEquals(View.INVISIBLE, grid.getVisibility());

        camera.getCameraSettings().set(CameraSettings.Key.GUIDE_LINE, 1);
        run(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void tiltOfThePhoneShowsTheLevelBar() throws Exception {
        ShadowSensorManager sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
        // Added before launch so the sensor already exists when the app registers for it.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        GalaxyRaw camera = (mCamera = launch()).get();
        GuideLineView grid = (GuideLineView) find(camera.getWindow().getDecorView(), GuideLineView.class::isInstance);
        // The shooting mode's start registers the app for the accelerometer on its background thread.
        run(() -> !sensors.getListeners().isEmpty());
        // Held upright and turned 10° off level: gravity mostly along the screen's y axis.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {1.7f, 9.65f, 0f}).build());

        // 1.7 against 9.65 tilts gravity by atan(1.7 / 9.65) ≈ 10°, and the reading's length,
        // √(1.7² + 9.65²) ≈ 9.8 m/s², is one g. That single reading must show the bar and fail the
        // level check.
        assertEquals(View.VISIBLE, grid.getInclinometer().findViewById(R.id.guide_bar).getVisibility());
        assertFalse(grid.getInclinometer().isHorizontalLevelCorrect());
    }
}
