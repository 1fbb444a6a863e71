package com.samsung.android.app.galaxyraw;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.find;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.run;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.shutter;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.LabsAstroPortraitContainerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The picture formats chosen in the quick settings and the virtual aperture and reflector labs, from the camera's
 * start: the shot is merged when the camera is left, into the files its format asks for. The ND filter,
 * multi-exposure and astro labs merge their frames at once, and the camera saves their pictures itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureSavingTest {
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8};
    private static final byte[] DNG = {'I', 'I', 42, 0};
    private ActivityController<GalaxyRaw> mCamera;
    private SecMediaProvider mMedia;

    @After
    public void leave() {
        if (!mCamera.get().isDestroyed()) {
            mCamera.pause().stop().destroy();
        }
    }

    @Test
    public void rawOnlySavesTheShotAsADngAlone() throws Exception {
        GalaxyRaw camera = launch();
        camera.getCommandReceiver().onQuickSettingItemSelect(CommandId.PICTURE_FORMAT_INDICATOR_RAW_ONLY);
        long shot = System.currentTimeMillis();
        File picture = shootAndLeave(camera);

        assertEquals(1, mMedia.rows.size());
        assertEquals("image/x-adobe-dng", mMedia.rows.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertArrayEquals(DNG, Arrays.copyOf(Files.readAllBytes(picture.toPath()), 4));
        assertFalse(wroteSince(new File(picture.getPath().replace(".dng", ".jpg")), shot));
    }

    @Test
    public void jpegOnlySavesTheShotAsAJpegAlone() throws Exception {
        GalaxyRaw camera = launch();
        camera.getCommandReceiver().onQuickSettingItemSelect(CommandId.PICTURE_FORMAT_INDICATOR_JPEG);
        long shot = System.currentTimeMillis();
        File picture = shootAndLeave(camera);

        assertEquals(1, mMedia.rows.size());
        assertArrayEquals(JPEG, Arrays.copyOf(Files.readAllBytes(picture.toPath()), 2));
        assertFalse(wroteSince(new File(picture.getPath().replace(".jpg", ".dng")), shot));
    }

    @Test
    public void virtualApertureLabMergesItsShotIntoAJpegAndADng() throws Exception {
        GalaxyRaw camera = launch();
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_VIRTUAL_APERTURE_MENU);
        // The lab reopens the back camera under its own id; the user then sets f/4.0 on its dial.
        run(() -> camera.getCameraSettings().getCameraId() == 23 && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);
        camera.getCameraSettings().set(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_NORMAL, 40);
        run(() -> Float.valueOf(4f).equals(CameraHardware.previewRequest.get(SemCaptureRequest.VIRTUAL_APERTURE)));
        assertEquals(Float.valueOf(4f), CameraHardware.previewRequest.get(SemCaptureRequest.VIRTUAL_APERTURE));
        File picture = shootAndLeave(camera);
        run(() -> mMedia.rows.size() > 1);

        assertArrayEquals(JPEG, Arrays.copyOf(Files.readAllBytes(picture.toPath()), 2));
        assertEquals("image/x-adobe-dng", mMedia.rows.get(1).getAsString(MediaStore.MediaColumns.MIME_TYPE));
        File dng = new File(mMedia.rows.get(1).getAsString(MediaStore.MediaColumns.DATA));
        assertArrayEquals(DNG, Arrays.copyOf(Files.readAllBytes(dng.toPath()), 4));
    }

    @Test
    public void ndFilterLabSavesEachShotAsAJpegAndADngAndTakesTheNext() throws Exception {
        twoLabShots(CommandId.LABS_ND_FILTER_MENU);
    }

    @Test
    public void astroLabSavesEachShotAsAJpegAndADngAndTakesTheNext() throws Exception {
        twoLabShots(CommandId.LABS_ASTRO_MENU);
    }

    @Test
    public void virtualApertureLabTakesTwoShotsInARowEachSavedAsAJpegAndADng() throws Exception {
        GalaxyRaw camera = launch();
        List<String> types = twoLabShotsAndLeave(camera, CommandId.LABS_VIRTUAL_APERTURE_MENU, 23, 4);

        assertEquals(List.of("image/jpeg", "image/jpeg", "image/x-adobe-dng", "image/x-adobe-dng"), types);
    }

    @Test
    public void virtualReflectorLabTakesTwoShotsInARowEachSavedAsTheJpegAloneChosenBefore() throws Exception {
        GalaxyRaw camera = launch();
        camera.getCommandReceiver().onQuickSettingItemSelect(CommandId.PICTURE_FORMAT_INDICATOR_JPEG);
        List<String> types = twoLabShotsAndLeave(camera, CommandId.LABS_VIRTUAL_REFLECTOR_MENU, 56, 2);

        assertEquals(List.of("image/jpeg", "image/jpeg"), types);
    }

    @Test
    public void multiExposureLabBlendsEachSeriesOfFramesIntoAJpegAndADng() throws Exception {
        GalaxyRaw camera = launch();
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_MULTI_EXPOSURE_MENU);
        run(() -> camera.getEngine().getCurrentState() != Engine.State.PREVIEWING);
        // The lab shows each blend so far and ends a series at its frame count (two by default); once its picture
        // is saved, the next tap of the shutter starts the next series.
        for (int series = 1; series <= 2; series++) {
            run(() -> camera.getEngine().getCurrentState() == Engine.State.PREVIEWING && camera.isCaptureAvailable());
            tap(shutter(camera.getWindow().getDecorView(), false));
            int pictures = series * 2;
            run(() -> mMedia.rows.size() == pictures);
        }

        // Each series saves its blend as a JPEG, and its raw frame as a DNG (the default RAW+JPEG save option).
        List<ContentValues> jpegs = mMedia.rows.stream()
                .filter(row -> "image/jpeg".equals(row.getAsString(MediaStore.MediaColumns.MIME_TYPE))).collect(Collectors.toList());
        assertEquals(4, mMedia.rows.size());
        assertEquals(2, jpegs.size());
        run(() -> mMedia.rows.stream().allMatch(row -> new File(row.getAsString(MediaStore.MediaColumns.DATA)).length() > 0));
        File picture = new File(jpegs.get(1).getAsString(MediaStore.MediaColumns.DATA));
        assertArrayEquals(JPEG, Arrays.copyOf(Files.readAllBytes(picture.toPath()), 2));
    }

    @Test
    public void astroPortraitLabLaysItsPortraitOverThePreviewAndSavesTheAstroShotThatFollows() throws Exception {
        GalaxyRaw camera = launch();
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_ASTRO_PORTRAIT_MENU);
        run(() -> camera.getEngine().getCurrentState() != Engine.State.PREVIEWING);
        run(() -> camera.getEngine().getCurrentState() == Engine.State.PREVIEWING && camera.isCaptureAvailable());
        tap(shutter(camera.getWindow().getDecorView(), false));
        // The portrait's frames are taken after a moment, and the astro engine makes the portrait of them.
        View portrait = find(find(camera.getWindow().getDecorView(), LabsAstroPortraitContainerView.class::isInstance),
                ImageView.class::isInstance);
        run(portrait::isShown);
        assertTrue(portrait.isShown());
        // The astro shot that follows the portrait is saved.
        run(() -> !mMedia.rows.isEmpty() && new File(mMedia.rows.get(0).getAsString(MediaStore.MediaColumns.DATA)).length() > 0);
        File picture = new File(mMedia.rows.get(0).getAsString(MediaStore.MediaColumns.DATA));
        assertArrayEquals(JPEG, Arrays.copyOf(Files.readAllBytes(picture.toPath()), 2));
    }

    private GalaxyRaw launch() throws InterruptedException {
        mCamera = GalaxyRawTest.launch();
        GalaxyRaw camera = mCamera.get();
        try (ContentProviderClient client = camera.getContentResolver().acquireContentProviderClient("secmedia")) {
            mMedia = (SecMediaProvider) client.getLocalContentProvider();
        }
        return camera;
    }

    /**
     * Chooses the lab and takes two shots in a row, whose frames the lab merges at once: each shot saves its merge as
     * a JPEG and its raw frame as a DNG (the default RAW+JPEG save option) and completes, so the next tap of the
     * shutter takes the next shot.
     */
    private void twoLabShots(CommandId lab) throws Exception {
        GalaxyRaw camera = launch();
        camera.getCommandReceiver().onQuickSettingItemToggle(lab);
        run(() -> camera.getEngine().getCurrentState() != Engine.State.PREVIEWING);
        for (int shot = 1; shot <= 2; shot++) {
            run(() -> camera.getEngine().getCurrentState() == Engine.State.PREVIEWING && camera.isCaptureAvailable());
            tap(shutter(camera.getWindow().getDecorView(), false));
            int pictures = shot * 2;
            run(() -> mMedia.rows.size() == pictures && camera.getEngine().isCurrentCaptureState(Engine.CaptureState.IDLE));
        }
        run(() -> mMedia.rows.stream().allMatch(row -> Integer.valueOf(0).equals(row.getAsInteger(MediaStore.MediaColumns.IS_PENDING))));

        assertEquals(4, mMedia.rows.size());
        for (ContentValues row : mMedia.rows) {
            boolean dng = "image/x-adobe-dng".equals(row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
            byte[] header = dng ? DNG : JPEG;
            assertArrayEquals(header, Arrays.copyOf(Files.readAllBytes(new File(row.getAsString(MediaStore.MediaColumns.DATA)).toPath()), header.length));
        }
        assertEquals(2, mMedia.rows.stream().filter(row -> "image/x-adobe-dng".equals(row.getAsString(MediaStore.MediaColumns.MIME_TYPE))).count());
        assertEquals(Engine.State.PREVIEWING, camera.getEngine().getCurrentState());
    }

    /**
     * Chooses the lab, which reopens the back camera under its own id, and takes two shots in a row (each once the
     * last one's capture completed and the shutter's wheel went); leaves the camera, which merges them, and gives the
     * types of the pictures saved, sorted, once all are written (each file starting as its type's does).
     */
    private List<String> twoLabShotsAndLeave(GalaxyRaw camera, CommandId lab, int cameraId, int pictures) throws Exception {
        camera.getCommandReceiver().onQuickSettingItemToggle(lab);
        run(() -> camera.getCameraSettings().getCameraId() == cameraId && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);
        for (int shot = 1; shot <= 2; shot++) {
            run(camera::isCaptureAvailable);
            assertTrue(camera.isCaptureAvailable());
            tap(shutter(camera.getWindow().getDecorView(), false));
            int drafts = shot;
            run(() -> mMedia.rows.size() == drafts && camera.getEngine().isCurrentCaptureState(Engine.CaptureState.IDLE));
        }
        leave();
        run(() -> mMedia.rows.size() == pictures
                && mMedia.rows.stream().allMatch(row -> new File(row.getAsString(MediaStore.MediaColumns.DATA)).length() > 0));
        for (ContentValues row : mMedia.rows) {
            byte[] head = row.getAsString(MediaStore.MediaColumns.MIME_TYPE).equals("image/jpeg") ? JPEG : DNG;
            assertArrayEquals(head, Arrays.copyOf(Files.readAllBytes(new File(row.getAsString(MediaStore.MediaColumns.DATA)).toPath()), head.length));
        }
        return mMedia.rows.stream().map(row -> row.getAsString(MediaStore.MediaColumns.MIME_TYPE)).sorted().collect(Collectors.toList());
    }

    /**
     * Whether the file was written at or after the time: pictures are named by the second, and the last test's camera
     * may still save the merge that leaving it started, under the same second's name.
     */
    private static boolean wroteSince(File file, long time) {
        return file.exists() && file.lastModified() >= time;
    }

    /** Takes a picture and leaves the camera, which merges the shot; gives the picture's file once it is written. */
    private File shootAndLeave(GalaxyRaw camera) throws InterruptedException {
        run(camera::isCaptureAvailable);
        tap(shutter(camera.getWindow().getDecorView(), false));
        run(() -> camera.getEngine().getLastContentData().getFilePath() != null
                && camera.getEngine().isCurrentCaptureState(Engine.CaptureState.IDLE));
        File picture = new File(mMedia.rows.get(0).getAsString(MediaStore.MediaColumns.DATA));
        leave();
        run(picture::exists);
        assertTrue(picture.exists());
        return picture;
    }
}
