package com.samsung.android.app.galaxyraw;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.run;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.shutter;
import static org.junit.Assert.assertEquals;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PictureSavingTest {
    private ActivityController<GalaxyRaw> mCamera;

    @After
    public void leave() {
        if (!mCamera.get().isDestroyed()) {
            mCamera.pause().stop().destroy();
        }
    }

    @Test
    public void rawOnly() throws Exception {
        GalaxyRaw camera = launch();
        camera.getCommandReceiver().onQuickSettingItemSelect(CommandId.PICTURE_FORMAT_INDICATOR_RAW_ONLY);
        System.err.println("SAVEOPT " + camera.getCameraSettings().get(CameraSettings.Key.PICTURE_SAVE_OPTION));
        shot(camera);
    }

    @Test
    public void virtualAperture() throws Exception {
        GalaxyRaw camera = launch();
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_VIRTUAL_APERTURE_MENU);
        run(() -> camera.getCameraSettings().getCameraId() == 23 && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);
        camera.getCameraSettings().set(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_NORMAL, 40);
        run(() -> CameraHardware.previewRequest.getKeys().toString().contains("virtualAperture"));
        run(camera::isCaptureAvailable);
        System.err.println("PREVIEWREQ " + CameraHardware.previewRequest.getKeys());
        shot(camera);
    }

    private void shot(GalaxyRaw camera) throws Exception {
        shutter(camera.getWindow().getDecorView(), false).performClick();
        run(() -> camera.getEngine().getLastContentData().getFilePath() != null
                && camera.getEngine().isCurrentCaptureState(Engine.CaptureState.IDLE));
        SecMediaProvider media = media(camera);
        System.err.println("ROWS1 " + media.rows);
        leave();
        run(() -> media.rows.size() > 1);
        run(() -> false);
        for (ContentValues row : media.rows) {
            System.err.println("ROW " + row + " len=" + new File(String.valueOf(row.getAsString(MediaStore.MediaColumns.DATA))).length());
        }
    }

    private GalaxyRaw launch() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        mCamera = Robolectric.buildActivity(GalaxyRaw.class, launch).setup();
        GalaxyRaw camera = mCamera.get();
        run(() -> camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);
        return camera;
    }

    private static SecMediaProvider media(GalaxyRaw camera) {
        try (ContentProviderClient client = camera.getContentResolver().acquireContentProviderClient("secmedia")) {
            return (SecMediaProvider) client.getLocalContentProvider();
        }
    }
}
