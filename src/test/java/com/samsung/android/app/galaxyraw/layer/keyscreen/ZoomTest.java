/*
 * Launches the camera and drives its back lenses in four ways: the first button of the zoom lens
 * list, the first button of the float zoom list after the ocean lab is turned on, a pinch out on
 * the preview, and the first tab of the lens tab menu. The lens tests expect camera id 101 with
 * the engine previewing again. The pinch test expects a larger zoom setting and a narrower crop
 * region in the preview request. The fingers helper builds each MotionEvent of the pinch.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.find;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.launch;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.run;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.app.galaxyraw.CameraHardware;
import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.MenuLayerManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist.ZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.menu.lenstabmenu.LensTabMenuView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.camera.commandmap.CommandFactory;

/** The lenses of the started camera's back camera: the zoom's lens buttons and the lens tab menu; the pinch zoom. */
@RunWith(RobolectricTestRunner.class)
public class ZoomTest {
    /**
     * Kept so that leave can close whichever camera the test launched.
     */
    private ActivityController<GalaxyRaw> mCamera;

    @After
    public void leave() {
        mCamera.pause().stop().destroy();
    }

    @Test
    public void zoomLensButtonSwitchesToTheWideLens() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        RecyclerView lenses = (RecyclerView) find(camera.getWindow().getDecorView(), ZoomLensListView.class::isInstance);
        // The Pro mode's zoom offers a button for each back lens (wide, normal), the wide one first.
        assertEquals(2, lenses.getAdapter().getItemCount());
        // The first child is the first button, which is the wide lens according to the count check
        // above.
        tap(lenses.getChildAt(0));
        // Waits for both the new camera id and a return to previewing, since the lens switch
        // reopens the camera.
        run(() -> camera.getCameraSettings().getCameraId() == 101 && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);

        // This is the value the Pro lens type setting is checked for after the first button is
        // chosen.
        assertEquals(1, camera.getCameraSettings().get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE));
        assertEquals(101, camera.getCameraSettings().getCameraId());
    }

    @Test
    public void oceanLabsFloatZoomSwitchesToTheWideLens() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // Toggles the ocean lab through the command receiver, as a quick setting tap would; this
        // brings up the float zoom list.
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_OCEAN_MODE_MENU);
        run(() -> find(camera.getWindow().getDecorView(), FloatZoomLensListView.class::isInstance) != null);
        RecyclerView lenses = (RecyclerView) find(camera.getWindow().getDecorView(), FloatZoomLensListView.class::isInstance);
        // Tapping child 0 needs a laid-out row, so this waits for rows as well as for the preview.
        run(() -> lenses.getChildCount() > 0 && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);
        // The ocean lab's float zoom offers the same back lenses.
        assertEquals(2, lenses.getAdapter().getItemCount());
        tap(lenses.getChildAt(0));
        run(() -> camera.getCameraSettings().getCameraId() == 101 && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);

        assertEquals(101, camera.getCameraSettings().getCameraId());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen, across which the fingers pinch
    public void pinchOutOnThePreviewZoomsIn() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        View preview = camera.findViewById(R.id.camera_preview_croppable);
        int[] centre = new int[2];
        preview.getLocationOnScreen(centre);
        // The preview's centre in screen pixels: its on-screen corner plus half its width and half
        // its height.
        float x = centre[0] + preview.getWidth() / 2f, y = centre[1] + preview.getHeight() / 2f;
        // Two fingers on the preview move apart, from 180 to 340 px each side of its centre (a pinch spans 27 mm at least).
        long down = SystemClock.uptimeMillis();
        View root = camera.getWindow().getDecorView();
        // ACTION_DOWN carries a single pointer, the left finger at x − 180.
        root.dispatchTouchEvent(fingers(down, down, MotionEvent.ACTION_DOWN, x, y, 180));
        // Pointer index 1, the right finger, goes down at x + 180, 10 ms after the first.
        root.dispatchTouchEvent(fingers(down, down + 10, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, 180));
        for (int i = 1; i <= 10; i++) {
            // Each move comes 20 ms after the last and is 16 px wider on each side: the first at
            // down + 30 ms with 196 px, the tenth at down + 210 ms with 340 px.
            root.dispatchTouchEvent(fingers(down, down + 10 + 20 * i, MotionEvent.ACTION_MOVE, x, y, 180 + 16 * i));
        }
        // Pointer 1 lifts while both fingers are still 340 px out; then the last finger lifts.
        root.dispatchTouchEvent(fingers(down, down + 220, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, 340));
        root.dispatchTouchEvent(fingers(down, down + 230, MotionEvent.ACTION_UP, x, y, 340));
        // Holds off the asserts until the zoom has reached the preview request's crop region.
        run(() -> CameraHardware.previewRequest.get(CaptureRequest.SCALER_CROP_REGION).width() < 4032);

        // The zoom grows, and the preview shows a smaller part of the sensor's 4032 px width.
        assertTrue(camera.getCameraSettings().get(CameraSettings.Key.ZOOM_VALUE) > 1000);
        assertTrue(CameraHardware.previewRequest.get(CaptureRequest.SCALER_CROP_REGION).width() < 4032);
    }

    @Test
    public void lensTabMenuSwitchesToTheWideLens() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // The request from before the switch, kept so the asserts can check that a new one was
        // built.
        CaptureRequest normal = CameraHardware.previewRequest;
        // Opens the lens tab menu through the command registered for that ID.
        CommandFactory.create(CommandId.LENS_TAB_MENU, camera.getCommandReceiver()).execute();
        run(() -> camera.getLayerManager().getMenuLayerManager().isActive(MenuLayerManager.MenuId.LENS_TAB));
        // Its tabs follow the lenses: wide, normal.
        TabLayout tabs = (TabLayout) find(find(camera.getWindow().getDecorView(), LensTabMenuView.class::isInstance),
                TabLayout.class::isInstance);
        // The tabs open out; they are tapped where they come to rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tab 0 is the wide lens, following the tab order noted above.
        tap(tabs.getTabAt(0).view);
        // The camera reopens on the wide lens (the camera "2" of the phone).
        run(() -> camera.getCameraSettings().getCameraId() == 101 && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING
                && CameraHardware.previewRequest != normal);

        assertEquals(1, camera.getCameraSettings().get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE));
        assertEquals(101, camera.getCameraSettings().getCameraId());
        assertEquals(Engine.State.PREVIEWING, camera.getEngine().getCurrentState());
        assertNotSame(normal, CameraHardware.previewRequest);
    }

    /** Two fingers on the screen, each the given distance left and right of x (one finger for ACTION_DOWN and ACTION_UP). */
    private static MotionEvent fingers(long down, long time, int action, float x, float y, float apart) {
        // Pointer-down and pointer-up actions carry a pointer index in their high bits, so they
        // never equal ACTION_DOWN or ACTION_UP and get two pointers. For example,
        // ACTION_POINTER_UP with index 1 builds two.
        int count = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ? 1 : 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids match their indices, so index 1 in an action refers to id 1, the right
            // finger.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer 0 sits left of x and pointer 1 right of it, both on row y.
            coords[i].x = i == 0 ? x - apart : x + apart;
            coords[i].y = y;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The arguments after the coords set meta and button state to 0, x and y precision to 1,
        // and device id, edge flags, source and flags to 0.
        return MotionEvent.obtain(down, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
