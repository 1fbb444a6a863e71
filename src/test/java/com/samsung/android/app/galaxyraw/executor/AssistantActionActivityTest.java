/*
 * The first test checks that a still-image camera intent resolves to AssistantActionActivity. When
 * launched, that activity forwards to GalaxyRaw, queues a photo action state in ActionStateSet and
 * finishes. The second test sends the front-camera extra, launches GalaxyRaw with the forwarded
 * intent and polls CameraHardware.previewRequest until its logical camera id is "1".
 * ActionStateSet and CameraHardware.previewRequest are static, so each test resets or clears the
 * one it uses.
 */
package com.samsung.android.app.galaxyraw.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import com.samsung.android.app.galaxyraw.CameraHardware;
import com.samsung.android.app.galaxyraw.GalaxyRaw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** An assistant's "take a photo" reaches this activity, which queues the photo mode and opens the camera, which runs it. */
@RunWith(RobolectricTestRunner.class)
public class AssistantActionActivityTest {
    @Test
    public void photoRequestOpensTheCameraInPhotoMode() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's activities.
        Intent request = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA).setPackage(context.getPackageName());
        assertEquals(AssistantActionActivity.class.getName(),
                context.getPackageManager().resolveActivity(request, 0).activityInfo.name);

        AssistantActionActivity activity = Robolectric.buildActivity(AssistantActionActivity.class, request).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.samsung.android.app.galaxyraw.GalaxyRaw", next.getComponent().getClassName());
        // The forwarded intent has to carry this boolean extra set to true; it defaults to false
        // when absent.
        assertTrue(next.getBooleanExtra("from-bixby", false));
        ActionStateSet.ActionState mode = ActionStateSet.getFirstActionState();
        // The first queued state has id 200 and its first parameter is "Photo".
        assertEquals(200, mode.getId());
        assertEquals("Photo", mode.getParam().get(0).getValue());
        assertTrue(activity.isFinishing());
        // The queued state is static, so it is cleared to keep it from reaching later tests.
        ActionStateSet.clear();
    }

    @Test
    public void frontCameraRequestOpensTheCameraOnTheFrontCamera() throws Exception {
        // This is reset first so that a request left by an earlier test cannot satisfy the wait
        // below.
        CameraHardware.previewRequest = null;
        Context context = RuntimeEnvironment.getApplication();
        Intent request = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA).setPackage(context.getPackageName())
                .putExtra("com.google.assistant.extra.USE_FRONT_CAMERA", true);
        Intent next = shadowOf(Robolectric.buildActivity(AssistantActionActivity.class, request).setup().get())
                .getNextStartedActivity();

        // GalaxyRaw is started with the exact intent the assistant activity forwarded, so the
        // front-camera extra reaches it.
        ActivityController<GalaxyRaw> camera = Robolectric.buildActivity(GalaxyRaw.class, next).setup();
        // At most 300 rounds of a 10 ms sleep plus a 10 ms looper advance; a timeout falls through
        // to the assert below.
        for (int i = 0; i < 300 && !"1".equals(previewCamera()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals("1", previewCamera());
        assertEquals(1, camera.get().getCameraSettings().getCameraFacing());
        // Taking the activity down through pause, stop and destroy releases what the camera screen
        // holds before the next test.
        camera.pause().stop().destroy();
    }

    /** The camera whose preview runs. */
    private static String previewCamera() {
        // The private field mLogicalCameraId is read by reflection; the result is null until a
        // preview request has been stored.
        return CameraHardware.previewRequest == null ? null
                : ReflectionHelpers.getField(CameraHardware.previewRequest, "mLogicalCameraId");
    }
}
