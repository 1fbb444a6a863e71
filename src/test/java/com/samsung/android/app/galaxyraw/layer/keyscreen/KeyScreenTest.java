/*
 * Launches the camera, taps buttons found inside the key screen's right, centre and left button
 * views, and checks the results. The right one moves to camera id 1 with the engine previewing.
 * After the centre one has saved a picture, the left one starts the gallery on that picture's URI.
 * Each test stores its controller so that the shared teardown can close it.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.find;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.launch;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.run;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The key screen of the started camera: its camera switch button and thumbnail. */
@RunWith(RobolectricTestRunner.class)
public class KeyScreenTest {
    private ActivityController<GalaxyRaw> mCamera;

    @After
    public void leave() {
        // Tears the activity down in lifecycle order: pause, then stop, then destroy.
        mCamera.pause().stop().destroy();
    }

    @Test
    public void switchButtonOpensTheFrontCamera() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        View root = camera.getWindow().getDecorView();
        // The outer find narrows the search to the right button view; the inner one picks its
        // first descendant with a click listener, which is the view that takes the tap.
        tap(find(find(root, RightButtonView.class::isInstance), View::hasOnClickListeners));
        // The asserts below repeat this condition; the switch reopens the camera, so both the id
        // and the engine state have to settle.
        run(() -> camera.getCameraSettings().getCameraId() == 1 && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);

        assertEquals(1, camera.getCameraSettings().getCameraId());
        assertEquals(Engine.State.PREVIEWING, camera.getEngine().getCurrentState());
    }

    @Test
    public void thumbnailOpensTheLastPictureInTheGallery() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        View root = camera.getWindow().getDecorView();
        tap(find(find(root, CenterButtonView.class::isInstance), View::hasOnClickListeners));
        // The thumbnail waits for the picture to be saved and found in the phone's media.
        run(() -> camera.getLatestMedia() != null && camera.getLatestMedia().getUri() != null
                && camera.getEngine().isCurrentCaptureState(Engine.CaptureState.IDLE) && !camera.getEngine().isPictureSaving());
        tap(find(find(root, LeftButtonView.class::isInstance), View::hasOnClickListeners));
        // Runs the queued click so that the gallery intent has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent gallery = shadowOf(camera).getNextStartedActivity();
        assertEquals("com.sec.android.gallery3d", gallery.getComponent().getPackageName());
        // The intent's data must be the same URI that the camera recorded as its latest media.
        assertEquals(camera.getLatestMedia().getUri(), gallery.getData());
    }
}
