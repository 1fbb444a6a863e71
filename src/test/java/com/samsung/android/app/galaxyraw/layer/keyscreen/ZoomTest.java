package com.samsung.android.app.galaxyraw.layer.keyscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.app.galaxyraw.CameraHardware;
import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.MenuLayerManager;
import com.samsung.android.app.galaxyraw.layer.menu.lenstabmenu.LensTabMenuView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.camera.commandmap.CommandFactory;

/** The lenses of the started camera's back camera: the lens tab menu. */
@RunWith(RobolectricTestRunner.class)
public class ZoomTest {
    private ActivityController<GalaxyRaw> mCamera;

    @After
    public void leave() {
        mCamera.pause().stop().destroy();
    }

    @Test
    public void lensTabMenuSwitchesToTheWideLens() throws Exception {
        GalaxyRaw camera = launch();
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

    private GalaxyRaw launch() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        mCamera = Robolectric.buildActivity(GalaxyRaw.class, launch).setup();
        GalaxyRaw camera = mCamera.get();
        run(() -> camera.getEngine().getCurrentState() == Engine.State.PREVIEWING && camera.isShootingModeActivated());
        return camera;
    }

    /** The engine's requests run on its own threads; the main looper answers them. */
    private static void run(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static View find(View view, Predicate<View> wanted) {
        View found = wanted.test(view) ? view : null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), wanted);
        }
        return found;
    }
}
