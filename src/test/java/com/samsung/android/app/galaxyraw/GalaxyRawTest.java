package com.samsung.android.app.galaxyraw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.camera2.CaptureRequest;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Launched from the home screen, the camera opens the back camera in the Pro mode and starts its preview; the
 * mode's manual values run the camera, and its shutter takes pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class GalaxyRawTest {
    private ActivityController<GalaxyRaw> mCamera;

    /** The user leaves the camera, which lets the camera and its picture processors go. */
    @After
    public void leave() {
        if (!mCamera.get().isDestroyed()) {
            mCamera.pause().stop().destroy();
        }
    }

    @Test
    public void launchStartsTheProPreviewOnTheBackCamera() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();

        assertEquals(Engine.State.PREVIEWING, camera.getEngine().getCurrentState());
        assertEquals(0, camera.getCameraSettings().getCameraId());
    }

    @Test
    public void cameraLeftAndReturnedToPreviewsAgain() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        mCamera.pause().stop();
        run(() -> camera.getEngine().getCurrentState() == Engine.State.IDLE);
        mCamera.restart().start().resume();
        run(() -> camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);

        assertEquals(Engine.State.PREVIEWING, camera.getEngine().getCurrentState());
    }

    @Test
    public void isoChosenInTheProModeRunsThePreview() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        camera.getCameraSettings().setIso(9);
        run(() -> Integer.valueOf(320).equals(CameraHardware.previewRequest.get(CaptureRequest.SENSOR_SENSITIVITY)));

        assertEquals(Integer.valueOf(320), CameraHardware.previewRequest.get(CaptureRequest.SENSOR_SENSITIVITY));
    }

    @Test
    public void shutterSavesThePicture() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        tap(shutter(camera.getWindow().getDecorView(), false));
        run(() -> camera.getEngine().getLastContentData().getFilePath() != null
                && camera.getEngine().isCurrentCaptureState(Engine.CaptureState.IDLE));

        // The shot's frames are all collected, so the camera is ready for the next; the phone's media provider has
        // the picture's row, and the picture the app shows is its JPEG file.
        assertTrue(camera.getEngine().isCurrentCaptureState(Engine.CaptureState.IDLE));
        List<ContentValues> rows = media(camera).rows;
        assertEquals(1, rows.size());
        assertEquals("image/jpeg", rows.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE));
        File picture = new File(camera.getEngine().getLastContentData().getFilePath());
        assertEquals(rows.get(0).getAsString("_data_draft"), picture.getPath());
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(Files.readAllBytes(picture.toPath()), 2));
    }

    @Test
    public void onAModelTheAppDoesNotSupportTheCameraShowsItIsNotCompatibleThroughFocusAndMultiWindow() throws Exception {
        // What the application stores at its start when it has no feature file for the phone's model.
        SharedPreferencesHelper.savePreferences(RuntimeEnvironment.getApplication(), "model_not_supported", true);
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            GalaxyRaw camera = (mCamera = Robolectric.buildActivity(GalaxyRaw.class, launch).setup()).get();
            // The window gets the focus, then the user puts the camera in split screen.
            mCamera.windowFocusChanged(true);
            shadowOf(camera).setInMultiWindowMode(true);
            camera.onMultiWindowModeChanged(true, camera.getResources().getConfiguration());
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(camera.getCameraDialogManager().isCameraDialogVisible(CameraDialogManager.DialogId.APK_NOT_COMPATIBLE_ON_PHONE_DLG));
        } finally {
            leave();
            SharedPreferencesHelper.savePreferences(RuntimeEnvironment.getApplication(), "model_not_supported", false);
        }
    }

    @Test
    public void leavingTheCameraMergesTheShotIntoItsJpegAndDng() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        tap(shutter(camera.getWindow().getDecorView(), false));
        run(() -> camera.getEngine().getLastContentData().getFilePath() != null
                && camera.getEngine().isCurrentCaptureState(Engine.CaptureState.IDLE));
        SecMediaProvider media = media(camera);
        leave();
        run(() -> media.rows.size() > 1 && new File(media.rows.get(0).getAsString(MediaStore.MediaColumns.DATA)).exists());

        // The merge of the Expert RAW shot (saved as RAW and JPEG, the app's default) replaces the draft with its
        // JPEG and adds its DNG beside it.
        File jpeg = new File(media.rows.get(0).getAsString(MediaStore.MediaColumns.DATA));
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(Files.readAllBytes(jpeg.toPath()), 2));
        assertEquals("image/x-adobe-dng", media.rows.get(1).getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(new File(media.rows.get(1).getAsString(MediaStore.MediaColumns.DATA)).length() > 0);
    }

    @Test
    public void shutterWithFullStorageShowsTheStorageDialogAndSavesNothing() throws Exception {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 8_388_608, 0, 0);
        GalaxyRaw camera = (mCamera = launch()).get();
        tap(shutter(camera.getWindow().getDecorView(), false));
        run(() -> camera.getCameraDialogManager().isCameraDialogVisible(CameraDialogManager.DialogId.STORAGE_STATUS));

        assertTrue(camera.getCameraDialogManager().isCameraDialogVisible(CameraDialogManager.DialogId.STORAGE_STATUS));
        assertTrue(camera.getEngine().isCurrentCaptureState(Engine.CaptureState.IDLE));
        assertTrue(media(camera).rows.isEmpty());
    }

    /** The camera started from the home screen, once its preview runs and its shooting mode is on. */
    public static ActivityController<GalaxyRaw> launch() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<GalaxyRaw> controller = Robolectric.buildActivity(GalaxyRaw.class, launch).setup();
        GalaxyRaw camera = controller.get();
        run(() -> camera.getEngine().getCurrentState() == Engine.State.PREVIEWING && camera.isShootingModeActivated());
        return controller;
    }

    /** The engine's requests run on its own threads; the main looper answers them and paces the camera's frames. */
    public static void run(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** A finger's tap on the window where the view shows, at its centre (where the view's own rotation or scale puts it). */
    public static void tap(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float[] centre = {view.getWidth() / 2f, view.getHeight() / 2f, 0, 0};
        view.getMatrix().mapPoints(centre);
        tapAt(view.getRootView(), location[0] + centre[0] - centre[2], location[1] + centre[1] - centre[3]);
    }

    /** A finger's tap on the window at (x, y). */
    public static void tapAt(View window, float x, float y) {
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's drag on the window from the view's centre, dx to the side, in ten moves. */
    public static void drag(View view, float dx) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = location[0] + view.getWidth() / 2f, y = location[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** The views wanted, in the window's order. */
    public static void find(View view, Predicate<View> wanted, List<View> found) {
        if (wanted.test(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), wanted, found);
        }
    }

    /** The first view wanted, or null. */
    public static View find(View view, Predicate<View> wanted) {
        List<View> found = new ArrayList<>();
        find(view, wanted, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shutter: the clickable part of the key screen's center button. */
    public static View shutter(View view, boolean inButton) {
        View found = inButton && view.hasOnClickListeners() ? view : null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = shutter(((ViewGroup) view).getChildAt(i), inButton || view instanceof CenterButtonView);
        }
        return found;
    }

    static SecMediaProvider media(GalaxyRaw camera) {
        try (ContentProviderClient client = camera.getContentResolver().acquireContentProviderClient("secmedia")) {
            return (SecMediaProvider) client.getLocalContentProvider();
        }
    }
}
