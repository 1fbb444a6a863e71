package com.samsung.android.app.galaxyraw.layer.keyscreen;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.find;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.launch;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.hardware.camera2.CaptureRequest;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.app.galaxyraw.CameraHardware;
import com.samsung.android.app.galaxyraw.GalaxyRaw;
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

import app.camera.commandmap.CommandFactory;

/** The lenses of the started camera's back camera: the zoom's lens buttons and the lens tab menu. */
@RunWith(RobolectricTestRunner.class)
public class ZoomTest {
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
        lenses.getChildAt(0).performClick();
        run(() -> camera.getCameraSettings().getCameraId() == 101 && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);

        assertEquals(1, camera.getCameraSettings().get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE));
        assertEquals(101, camera.getCameraSettings().getCameraId());
    }

    @Test
    public void oceanLabsFloatZoomSwitchesToTheWideLens() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_OCEAN_MODE_MENU);
        run(() -> find(camera.getWindow().getDecorView(), FloatZoomLensListView.class::isInstance) != null);
        RecyclerView lenses = (RecyclerView) find(camera.getWindow().getDecorView(), FloatZoomLensListView.class::isInstance);
        run(() -> lenses.getChildCount() > 0 && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);
        // The ocean lab's float zoom offers the same back lenses.
        assertEquals(2, lenses.getAdapter().getItemCount());
        lenses.getChildAt(0).performClick();
        run(() -> camera.getCameraSettings().getCameraId() == 101 && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);

        assertEquals(101, camera.getCameraSettings().getCameraId());
    }

    @Test
    public void lensTabMenuSwitchesToTheWideLens() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        CaptureRequest normal = CameraHardware.previewRequest;
        CommandFactory.create(CommandId.LENS_TAB_MENU, camera.getCommandReceiver()).execute();
        run(() -> camera.getLayerManager().getMenuLayerManager().isActive(MenuLayerManager.MenuId.LENS_TAB));
        // Its tabs follow the lenses: wide, normal.
        TabLayout tabs = (TabLayout) find(find(camera.getWindow().getDecorView(), LensTabMenuView.class::isInstance),
                TabLayout.class::isInstance);
        tabs.getTabAt(0).view.performClick();
        // The camera reopens on the wide lens (the camera "2" of the phone).
        run(() -> camera.getCameraSettings().getCameraId() == 101 && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING
                && CameraHardware.previewRequest != normal);

        assertEquals(1, camera.getCameraSettings().get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE));
        assertEquals(101, camera.getCameraSettings().getCameraId());
        assertEquals(Engine.State.PREVIEWING, camera.getEngine().getCurrentState());
        assertNotSame(normal, CameraHardware.previewRequest);
    }
}
