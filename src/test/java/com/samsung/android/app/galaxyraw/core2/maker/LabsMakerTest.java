/*
 * Builds each Labs maker through MakerFactory, opens camera "0" with CamDeviceManager, connects
 * the maker with a 640x480 picture size and starts its preview, then drives one shot per test and
 * checks what reaches the app's callbacks. Every callback is posted on a main-looper handler, so
 * results arrive only while the test advances that looper. await and idle interleave Robolectric
 * looper idling with real sleeps so the camera's own threads can run in the meantime. The
 * callbacks write into fields that each test reads, and the @After step closes the device and
 * waits for the disconnect.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import org.robolectric.RuntimeEnvironment;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateCommand;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MakerStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterPictureCallback;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.PicCbImgSizeConfig;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.SurfaceData;
import com.samsung.android.app.galaxyraw.core2.device.CamDeviceManager;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Labs makers, as the factory builds them, connect to the back camera and take their frames:
 * the ND filter merges a shot's raw frames, the multi-exposure maker blends the pictures taken
 * between its start and stop commands, the astro maker merges its raw frames (or takes one uncompressed
 * calibration frame), and each hands the result to the app's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class LabsMakerTest {
    /**
     * The camera, maker and picture callbacks are all given this handler, so they run on the
     * paused main looper only when await or idle advances it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CamDevice mDevice;
    /**
     * Set by onCamDeviceConnected and cleared by onCamDeviceDisconnected; close waits for it to
     * drop back to false.
     */
    private boolean mConnected;
    /**
     * Progress percentages in arrival order, filled by the ND filter callback.
     */
    private final List<Integer> mProgress = new ArrayList<>();
    /**
     * Last buffer from onPictureTaken or onCalibrationPictureTaken; tests treat it turning
     * non-null as the sign that the shot finished.
     */
    private ByteBuffer mPicture;
    private PictureDataInfo mPictureInfo;
    /**
     * Counts onShutter calls; the multi-exposure test awaits this count to pace its two pictures.
     */
    private int mShutters;
    /**
     * mErrors counts astro onError calls and mErrorCode keeps the code of the latest one.
     */
    private int mErrors;
    private int mErrorCode;

    /** Closes the camera as the engine does, which releases the maker and its picture processors. */
    @After
    public void close() throws InterruptedException {
        // Closing the device leads the maker to report its disconnect, which clears mConnected;
        // waiting for that lets the release finish before the test ends.
        mDevice.close();
        await(() -> !mConnected);
    }

    @Test
    public void ndFilterMergesTheFramesOfAShotIntoOnePicture() throws Exception {
        MakerInterface maker = connect(MakerFactory.MAKER_SW_ND_FILTER_PHOTO);
        maker.setSwNdFilterPictureCallback(new SwNdFilterPictureCallback() {
            @Override
            public void onError(int err, CamDevice camDevice) {
            }

            @Override
            public void onShutter(int itemCount, Long shutterTime, CamDevice camDevice) {
                mShutters++;
            }

            @Override
            public void onPictureTaken(ByteBuffer jpegBuffer, PictureDataInfo info, CamDevice camDevice) {
                mPicture = jpegBuffer;
            }

            @Override
            public void onRawPictureTaken(ByteBuffer rawBuffer, PictureDataInfo info, CamDevice camDevice) {
            }

            @Override
            public void onProgress(int progressValue, CamDevice camDevice) {
                mProgress.add(progressValue);
            }
        }, mHandler);

        // The shot hint asks for 3 frames.
        maker.takeSwNdFilterPicture(new DynamicShotInfo(0, 0x00AE0003, 0, 0L, null, null));
        // await gives up without failing after its 1000 rounds, so a shot that never finishes is
        // caught by the assertions below, not here.
        await(() -> mPicture != null);

        // Three progress values, one for each of the 3 frames, in order and ending at 100; an
        // extra or a lost call changes the list.
        assertEquals(List.of(33, 66, 100), mProgress);
        // A shot of several frames still reports a single shutter.
        assertEquals(1, mShutters);
        assertTrue(mPicture.capacity() > 0);
    }

    @Test
    public void multiExposureBlendsThePicturesTakenBetweenStartAndStop() throws Exception {
        MakerInterface maker = connect(MakerFactory.MAKER_MULTI_EXPOSURE_PHOTO);
        maker.setMultiExposurePictureCallback(new MultiExposurePictureCallback() {
            @Override
            public void onError(int reason, CamDevice camDevice) {
            }

            @Override
            public void onShutter(int count, Long timestamp, CamDevice device) {
                mShutters++;
            }

            @Override
            public void onPictureTaken(ByteBuffer buffer, PictureDataInfo info, CamDevice camDevice) {
                mPicture = buffer;
            }

            @Override
            public void onRawPictureTaken(ByteBuffer buffer, PictureDataInfo info, CamDevice camDevice) {
            }

            @Override
            public void onProgress(int progress, ByteBuffer buffer, PictureDataInfo info, CamDevice camDevice) {
            }

            @Override
            public void onMultiExposureBurstPictureStarted(int count, CamDevice camDevice) {
            }

            @Override
            public void onMultiExposureBurstPictureCompleted(int count, CamDevice camDevice) {
            }
        }, mHandler);
        // Two captures are the target, matching the two takeMultiExposurePicture calls below.
        maker.setPrivateSetting(MakerPrivateKey.multiExposureTargetCaptureCount, 2);
        // A merge stopped before any picture blends nothing.
        maker.setPrivateCommand(MakerPrivateCommand.startMultiExposureMerge);
        maker.setPrivateCommand(MakerPrivateCommand.stopMultiExposureMerge);

        // Each picture is awaited through its shutter before the next one is taken, so the second
        // capture never starts while the first is still pending.
        maker.setPrivateCommand(MakerPrivateCommand.startMultiExposureMerge);
        maker.takeMultiExposurePicture();
        await(() -> mShutters == 1);
        maker.takeMultiExposurePicture();
        await(() -> mShutters == 2);
        // About 3 s of looper time and real time pass with nothing awaited, so a blend delivered
        // before the stop command would already be in mPicture.
        idle();
        assertNull(mPicture);
        // Only the stop command is expected to bring the blended picture.
        maker.setPrivateCommand(MakerPrivateCommand.stopMultiExposureMerge);
        await(() -> mPicture != null);

        assertTrue(mPicture.capacity() > 0);
    }

    @Test
    public void astroMakerMergesItsRawFramesIntoAJpegForTheAstroCallback() throws Exception {
        MakerInterface maker = connect(MakerFactory.MAKER_ASTRO_PHOTO);
        maker.setAstroPictureCallback(mAstroCallback, mHandler);
        maker.setPrivateSetting(MakerPrivateKey.astroCaptureDuration, 10);

        maker.takeAstroPicture(new DynamicShotInfo());
        await(() -> mPicture != null);

        // The merged astro result is expected as an encoded JPEG rather than raw frames.
        assertEquals(ImgFormat.JPEG, mPictureInfo.imageFormat);
        // JPEG data starts with the bytes FF D8; getShort reads them big-endian as a negative
        // short, and masking with 0xFFFF turns that into 0xFFD8 for the comparison.
        assertEquals(0xFFD8, mPicture.getShort(0) & 0xFFFF);
        // At least one frame was shuttered, and no error was raised along the way.
        assertTrue(mShutters > 0);
        assertEquals(0, mErrors);
    }

    @Test
    public void astroMakerGivesTheStarGuideOneUncompressedFrameOfItsCalibrationShot() throws Exception {
        MakerInterface maker = connect(MakerFactory.MAKER_ASTRO_PHOTO);
        maker.setAstroPictureCallback(mAstroCallback, mHandler);

        // The calibration result arrives through onCalibrationPictureTaken, which fills the same
        // fields as onPictureTaken, so the same await works for it.
        maker.takeAstroCalibrationPicture(new DynamicShotInfo());
        await(() -> mPicture != null);

        // Uncompressed here means YUV_420_888 rather than JPEG.
        assertEquals(ImgFormat.YUV_420_888, mPictureInfo.imageFormat);
        // A 640x480 YUV 4:2:0 frame holds 307200 luma bytes plus 153600 chroma bytes, 460800 in
        // all; the size comes from the picture size set in connect, and row padding can make the
        // buffer larger.
        assertTrue(mPicture.capacity() >= 640 * 480 * 3 / 2);
    }

    @Test
    public void astroErrorReachesTheAstroCallbackWithItsCode() throws Exception {
        MakerInterface maker = connect(MakerFactory.MAKER_ASTRO_PHOTO);
        maker.setAstroPictureCallback(mAstroCallback, mHandler);

        // Raises error 3 on the callback that the maker itself holds rather than on
        // mAstroCallback, so the assertions check that the maker forwards it through mHandler; the
        // cast needs the factory's astro maker to be an AstroPhotoMaker.
        AstroPhotoMaker.getAstroPictureCallback((AstroPhotoMaker) maker).onError(3, mDevice);
        await(() -> mErrors > 0);

        // Exactly one delivery is expected: forwarding the error twice would make the count 2.
        assertEquals(1, mErrors);
        assertEquals(3, mErrorCode);
    }

    /**
     * Shared setup of the Labs tests: it builds the maker, opens the device, connects the maker
     * and starts the preview, each step waiting for the callback of the one before, since
     * connectCamDevice needs the opened device.
     */
    private MakerInterface connect(Class makerClass) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The camera permission is granted on the application before the device is opened.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MakerInterface maker = MakerFactory.create(makerClass, mHandler, app);
        assertNotNull(maker);
        // Only onCameraDeviceOpened records anything; the other device callbacks are ignored.
        new CamDeviceManager(app).openCamDevice("0", null, new CamDevice.StateCallback() {
            @Override
            public void onCameraDeviceOpened(CamDevice camera) {
                mDevice = camera;
            }

            @Override
            public void onCameraDeviceClosed(CamDevice camera) {
            }

            @Override
            public void onCameraDeviceDisconnected(CamDevice camera) {
            }

            @Override
            public void onCameraDeviceError(CamDevice camera, int error) {
            }
        }, mHandler);
        await(() -> mDevice != null);
        // The preview goes to a surface over a SurfaceTexture with texture name 0, and the picture
        // callback size is 640x480, which the calibration test's size check depends on.
        DeviceConfiguration config = new DeviceConfiguration();
        config.pictureEncodeFormat = ImageFormat.JPEG;
        config.surfaceData = new SurfaceData(new Surface(new SurfaceTexture(0)), 0);
        config.picCbImgSizeConfig = new PicCbImgSizeConfig(new Size(640, 480), null);
        config.parameters = new DeviceConfiguration.Parameters();
        maker.connectCamDevice(mDevice, config, new MakerStateCallback() {
            @Override
            public void onCamDeviceReady(MakerInterface maker, CamDevice camDevice) {
            }

            @Override
            public void onCamDeviceConnected(MakerInterface maker, CamDevice camDevice) {
                mConnected = true;
            }

            @Override
            public void onCamDeviceDisconnected(MakerInterface maker, CamDevice camDevice) {
                mConnected = false;
            }

            @Override
            public void onCamDeviceConnectFailed(MakerInterface maker, CamDevice camDevice) {
            }
        }, mHandler);
        // The preview starts only after the maker reports that it is connected.
        await(() -> mConnected);
        maker.startPreviewRepeating();
        return maker;
    }

    /**
     * Gives the device time to hand over the pictures of the shots taken.
     */
    private void idle() throws InterruptedException {
        // 300 rounds of 10 ms give 3 s of looper time and about 3 s of real time, with no early
        // exit.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * Polls up to 1000 rounds, each advancing the main looper's clock by 10 ms and then sleeping
     * 10 ms so background camera threads can post their results; it stops early once the condition
     * holds and never fails on its own. The final idle runs tasks that are already due, so
     * callbacks posted just as the condition became true are delivered too.
     */
    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shared by the three astro tests; both picture callbacks fill mPicture and mPictureInfo, so a
     * test can await either kind of result the same way.
     */
    private final AstroPictureCallback mAstroCallback = new AstroPictureCallback() {
        @Override
        public void onAstroStatus(Integer progress, Integer remainingCaptureCount, CamDevice device) {
        }

        @Override
        public void onCaptureAvailable(int type, Long timestamp, CamDevice device) {
        }

        @Override
        public void onPictureTaken(ByteBuffer data, PictureDataInfo info, CamDevice device) {
            mPicture = data;
            mPictureInfo = info;
        }

        @Override
        public void onCalibrationPictureTaken(ByteBuffer data, PictureDataInfo info, CamDevice device) {
            mPicture = data;
            mPictureInfo = info;
        }

        @Override
        public void onRawPictureTaken(ByteBuffer data, PictureDataInfo info, CamDevice device) {
        }

        @Override
        public void onAstroPortraitCompleted(ByteBuffer data, PictureDataInfo info, CamDevice device) {
        }

        @Override
        public void onShutter(int index, Long timestamp, CamDevice device) {
            mShutters++;
        }

        @Override
        public void onProgress(int progress, CamDevice device) {
        }

        @Override
        public void onError(int error, CamDevice device) {
            mErrors++;
            mErrorCode = error;
        }
    };
}
