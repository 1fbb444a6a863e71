package com.samsung.android.app.galaxyraw.flexible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.samsung.android.app.galaxyraw.DummyActivity;
import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.sdk.cover.ScoverManager;
import com.samsung.android.sdk.cover.ScoverState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.Map;

import app.camera.config.CameraFeature;
import app.camera.config.CameraFeatureConfig;
import app.view.FeatureSupport;

/**
 * This app is built for phones: on a fold it says so and sets up no camera, so its fold layouts (layout states,
 * dual preview, lid) are not reached from the start. On a phone, closing the flip cover leaves the camera for the
 * cover screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FoldAndCoverTest {
    @Test
    @SuppressWarnings("unchecked")
    public void onAFoldTheCameraShowsItIsNotCompatible() throws Exception {
        Method config = FeatureSupport.class.getDeclaredMethod("config");
        config.setAccessible(true);
        Map<CameraFeature, Object> features = ((CameraFeatureConfig) config.invoke(null)).booleanFeatures;
        Object fold = features.put(CameraFeature.DEVICE_TYPE_FOLD, true); // the phone's floating feature of a fold
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            ActivityController<GalaxyRaw> controller = Robolectric.buildActivity(GalaxyRaw.class, launch).setup();

            assertTrue(controller.get().getCameraDialogManager().isCameraDialogVisible(CameraDialogManager.DialogId.APK_NOT_COMPATIBLE_ON_TABLET_DLG));
            assertNull(controller.get().getLayoutStateManager());
            controller.pause().stop().destroy();
        } finally {
            features.put(CameraFeature.DEVICE_TYPE_FOLD, fold);
        }
    }

    @Test
    public void closingTheCoverLeavesTheCamera() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<GalaxyRaw> controller = Robolectric.buildActivity(GalaxyRaw.class, launch).setup();
        ScoverManager.updateCoverState(new ScoverState(ScoverState.TYPE_NONE, true, false, false)); // a cover, closed
        ScoverManager.updateCoverState(new ScoverState(ScoverState.TYPE_NONE, false, true, false)); // and taken off
        controller.pause().stop().destroy();

        assertEquals(DummyActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
