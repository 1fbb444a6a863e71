package com.samsung.android.app.galaxyraw.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An assistant's "take a photo" reaches this activity, which queues the photo mode and opens the camera. */
@RunWith(RobolectricTestRunner.class)
public class AssistantActionActivityTest {
    @Test
    public void photoRequestOpensTheCameraInPhotoMode() {
        Context context = RuntimeEnvironment.getApplication();
        Intent request = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA).setPackage(context.getPackageName());
        assertEquals(AssistantActionActivity.class.getName(),
                context.getPackageManager().resolveActivity(request, 0).activityInfo.name);

        AssistantActionActivity activity = Robolectric.buildActivity(AssistantActionActivity.class, request).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.samsung.android.app.galaxyraw.GalaxyRaw", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from-bixby", false));
        ActionStateSet.ActionState mode = ActionStateSet.getFirstActionState();
        assertEquals(200, mode.getId());
        assertEquals("Photo", mode.getParam().get(0).getValue());
        assertTrue(activity.isFinishing());
        ActionStateSet.clear();
    }
}
