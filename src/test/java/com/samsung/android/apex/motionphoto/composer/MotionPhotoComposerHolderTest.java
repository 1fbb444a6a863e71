/*
 * Tests the holder that reaches a motion photo composer by tag: a store through it reports event
 * 10010 with the stored id, a second composer under a tag replaces the first, a store with no
 * composer under the tag fails, and reserving XMP in a JPEG without an APP1 segment fails.
 */
package com.samsung.android.apex.motionphoto.composer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import com.samsung.android.apex.motionphoto.composer.utils.GooglePhotosHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until CameraApplication compiles
public class MotionPhotoComposerHolderTest {
    /**
     * Events arrive on other threads, so they go into a queue the test can wait on; add throws
     * once eight are unread.
     */
    private final BlockingQueue<Object[]> mEvents = new ArrayBlockingQueue<>(8);

    @Test
    public void holderBoundByTagStoresThroughTheComposer() throws Exception {
        SemMotionPhotoComposer composer = SemMotionPhotoComposer.Factory.create(
                RuntimeEnvironment.getApplication(), "tag-store");
        // The composer is created first under the same tag for the holder to find.
        SemMotionPhotoComposerHolder holder = SemMotionPhotoComposerHolder.bindComposerWithTag("tag-store");
        holder.setOnInforListener((what, ext1, ext2, data) -> mEvents.add(new Object[] {what, data}));

        long id = holder.prepareStore(90, 1000L);
        Bundle data = new Bundle();
        // The id from prepareStore goes into the bundle so the resulting event can be matched to
        // this store.
        data.putLong("id", id);
        holder.store(data);

        // Waits up to 5 s; null means no event came, and assertNotNull fails.
        Object[] event = mEvents.poll(5, TimeUnit.SECONDS);
        assertNotNull(event);
        assertEquals(10010, event[0]);
        assertEquals(id, ((Bundle) event[1]).getLong("id"));
        // Each test uses its own tag so registrations from one cannot meet another's.
        composer.release();
    }

    @Test
    public void newerComposerUnderTheSameTagReleasesTheOldHolder() throws Exception {
        SemMotionPhotoComposer first = SemMotionPhotoComposer.Factory.create(
                RuntimeEnvironment.getApplication(), "tag-replace");
        SemMotionPhotoComposerHolder holder = SemMotionPhotoComposerHolder.bindComposerWithTag("tag-replace");
        SemMotionPhotoComposer second = SemMotionPhotoComposer.Factory.create(
                RuntimeEnvironment.getApplication(), "tag-replace");

        assertTrue(SemMotionPhotoComposerHolder.getManager().hasComposer("tag-replace"));
        assertEquals(second.getToken(), SemMotionPhotoComposerHolder.getManager().getComposer("tag-replace").getToken());
        // The first composer was released by its holder on event 10018, so its token is gone.
        assertNull(SemMotionPhotoComposerHolder.getManager().getComposer(first.getToken()));
        second.release();
    }

    @Test(expected = RemoteException.class)
    public void storeWithNoComposerUnderTheTagFails() throws Exception {
        // The test clock stands still; another thread runs it on so that the 3 s wait for a composer ends.
        ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor();
        // Each tick moves the clock 1 s, so the 3 s wait is passed after about three ticks,
        // roughly 300 ms of real time.
        clock.scheduleAtFixedRate(() -> SystemClock.sleep(1000), 0, 100, TimeUnit.MILLISECONDS);
        try {
            SemMotionPhotoComposerHolder.bindComposerWithTag("tag-none").store(new Bundle());
        } finally {
            // Stopped in finally because store is expected to throw.
            clock.shutdownNow();
        }
    }

    @Test(expected = IllegalStateException.class)
    public void reservingXmpInAJpegWithoutApp1Fails() throws Exception {
        File jpeg = File.createTempFile("no-app1", ".jpg");
        // A JPEG made only of standard markers: start of image, an APP0 segment holding just its
        // 2-byte length, and end of image, with no APP1 segment.
        Files.write(jpeg.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 2, (byte) 0xFF, (byte) 0xD9});
        new GooglePhotosHelper(jpeg.getPath()).reserveXMP();
    }
}
