/*
 * Runs one test per lab, each given the quick-setting command's name, the simple class name of the
 * view the lab shows, and that of the maker the engine should hold. The test toggles the lab
 * through the command receiver and polls until the engine holds that maker and previews again. It
 * then searches the window for a view of that class and checks it is shown. Classes are matched by
 * name strings, so renaming a view or maker class means renaming it here.
 */
package com.samsung.android.app.galaxyraw;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.find;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.launch;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.engine.CommonEngine;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** Each lab chosen from the Pro mode's quick settings shows its screen, and the camera reconnects with its maker. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LabsTest {
    /**
     * Turned into a CommandId with valueOf, so a misspelt name throws IllegalArgumentException.
     */
    private final String mLab;
    private final String mScreen;
    private final String mMaker;
    private ActivityController<GalaxyRaw> mCamera;

    public LabsTest(String lab, String screen, String maker) {
        mLab = lab;
        mScreen = screen;
        mMaker = maker;
    }

    /**
     * The name pattern labels each run with its lab's command name.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> labs() {
        return Arrays.asList(
                new Object[] {"LABS_MULTI_EXPOSURE_MENU", "MultiExposureView", "MultiExposurePhotoMaker"},
                new Object[] {"LABS_ASTRO_PORTRAIT_MENU", "AstroPortraitView", "AstroPhotoMaker"},
                new Object[] {"LABS_ND_FILTER_MENU", "NdFilterView", "SwNdFilterPhotoMaker"},
                new Object[] {"LABS_VIRTUAL_APERTURE_MENU", "VirtualApertureView", "VirtualAperturePhotoMaker"},
                new Object[] {"LABS_OCEAN_MODE_MENU", "OceanModeView", "ExpertRawAquaScenePhotoMaker"},
                new Object[] {"LABS_VIRTUAL_REFLECTOR_MENU", "VirtualReflectorView", "VirtualReflectorPhotoMaker"});
    }

    @After
    public void leave() {
        mCamera.pause().stop().destroy();
    }

    @Test
    public void labChosenInTheQuickSettingsShowsItsScreenAndConnectsItsMaker() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.valueOf(mLab));
        // The camera reconnects with the lab's maker.
        run(() -> mMaker.equals(maker(camera)) && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);

        assertEquals(mMaker, maker(camera));
        assertEquals(Engine.State.PREVIEWING, camera.getEngine().getCurrentState());
        // Matching is by simple name, so a subclass of the named view does not count. The first
        // match in depth-first order is taken.
        View screen = find(camera.getWindow().getDecorView(), view -> view.getClass().getSimpleName().equals(mScreen));
        assertNotNull(screen);
        // isShown needs the view and every ancestor to be visible, which is stronger than checking
        // the view's own visibility.
        assertTrue(screen.isShown());
    }

    private static String maker(GalaxyRaw camera) {
        // The cast requires the engine to be a CommonEngine. A null maker maps to null, so the
        // polling condition stays false until a maker is set.
        MakerInterface maker = ((CommonEngine) camera.getEngine()).getMakerHolder().getCurrentMaker();
        return maker == null ? null : maker.getClass().getSimpleName();
    }
}
