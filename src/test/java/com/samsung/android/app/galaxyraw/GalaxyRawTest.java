package com.samsung.android.app.galaxyraw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.samsung.android.app.galaxyraw.interfaces.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launched from the home screen, the camera opens the back camera in the Pro mode and starts its preview. */
@RunWith(RobolectricTestRunner.class)
public class GalaxyRawTest {
    @Test
    public void launchStartsTheProPreviewOnTheBackCamera() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        GalaxyRaw camera = Robolectric.buildActivity(GalaxyRaw.class, launch).setup().get();
        // The engine's requests run on its own threads; the main looper answers them.
        for (int i = 0; i < 100 && camera.getEngine().getCurrentState() != Engine.State.PREVIEWING; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Engine.State.PREVIEWING, camera.getEngine().getCurrentState());
        assertEquals(0, camera.getCameraSettings().getCameraId());
    }
}
