/*
 * Builds the maker for MAKER_EXPERT_RAW_PHOTO through MakerFactory, opens camera "0", and connects
 * the maker with a 4000x3000 picture size and a 640x480 preview callback size. It then checks that
 * preview frames arrive and that the picture taken is a JPEG. The steps run in order, each waiting
 * for the callback of the one before, and every callback runs on a main-looper handler that await
 * advances. The @After step closes the device and waits for the maker to report the disconnect.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import org.robolectric.RuntimeEnvironment;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.callback.MakerStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.PicCbImgSizeConfig;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.PreviewCbImgSizeConfig;
import com.samsung.android.app.galaxyraw.core2.container.SurfaceData;
import com.samsung.android.app.galaxyraw.core2.device.CamDeviceManager;

import java.io.File;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Pro mode's maker, as the factory builds it, connects to the back camera, runs its preview with
 * frames for the app's preview callback and hands the picture the camera encodes to the app's picture
 * callback.
 */
@RunWith(RobolectricTestRunner.class)
public class MakerFactoryTest {
    /**
     * All callbacks go through this handler, so they run only while await advances the paused main
     * looper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CamDevice mDevice;
    /**
     * Set and cleared by mStateCallback; close waits for it to become false.
     */
    private boolean mConnected;
    private ByteBuffer mPicture;
    /**
     * Counts the frames given to the main preview callback.
     */
    private int mPreviewFrames;

    /** Closes the camera as the engine does, which releases the maker and its picture processors. */
    @After
    public void close() throws InterruptedException {
        // Closing the device leads the maker to report its disconnect; waiting for it lets the
        // release finish before the test ends.
        mDevice.close();
        await(() -> !mConnected);
    }

    @Test
    public void proModeMakerTakesAPictureFromTheBackCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The camera permission is granted before CamDeviceManager opens the device.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MakerInterface maker = MakerFactory.create(MakerFactory.MAKER_EXPERT_RAW_PHOTO, mHandler, app);
        assertNotNull(maker);

        // Only onCameraDeviceOpened records anything; the device has to be open before the maker
        // can connect to it.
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

        // The preview goes to a surface over a SurfaceTexture with texture name 0, while the
        // picture and the preview callback frames get separate sizes.
        DeviceConfiguration config = new DeviceConfiguration();
        config.pictureEncodeFormat = android.graphics.ImageFormat.JPEG;
        config.surfaceData = new SurfaceData(new Surface(new SurfaceTexture(0)), 0);
        config.picCbImgSizeConfig = new PicCbImgSizeConfig(new Size(4000, 3000), null);
        config.parameters = new DeviceConfiguration.Parameters();
        config.previewCbImgSizeConfig = new PreviewCbImgSizeConfig(new Size(640, 480));
        // The picture callback is registered before connecting; the preview callback is set after
        // the connection and before the preview starts, so the first preview frames are counted.
        maker.setPictureCallback(mPictureCallback, mHandler);
        maker.connectCamDevice(mDevice, config, mStateCallback, mHandler);
        await(() -> mConnected);
        maker.setMainPreviewCallback((buffer, info, camDevice) -> mPreviewFrames++, mHandler);
        maker.startPreviewRepeating();
        // The picture is taken only once preview frames are arriving.
        await(() -> mPreviewFrames > 0);

        maker.takePicture(new DynamicShotInfo(), null, 0);
        await(() -> mPicture != null);

        // JPEG data starts with FF D8; getShort reads big-endian, so masking with 0xFFFF turns the
        // negative short into 0xFFD8.
        assertEquals(0xFFD8, mPicture.getShort(0) & 0xFFFF);
        assertTrue(mPreviewFrames > 0);
    }

    /**
     * Polls up to 300 rounds, about 3 s, each advancing the main looper by 10 ms and sleeping 10
     * ms for the camera's own threads. It returns without failing when time runs out, which leaves
     * the assertions to fail, and a last idle runs tasks already due.
     */
    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final MakerStateCallback mStateCallback = new MakerStateCallback() {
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
    };

    /**
     * Only onPictureTaken is acted on; this test ignores the other picture and post-processing
     * callbacks.
     */
    private final PictureCallback mPictureCallback = new PictureCallback() {
        @Override
        public void onPictureTaken(ByteBuffer buffer, PictureDataInfo info, CamDevice camDevice) {
            mPicture = buffer;
        }

        @Override
        public void onError(int reason, CamDevice camDevice) {
        }

        @Override
        public void onCaptureAvailable(int count, Long timestamp, CamDevice camDevice) {
        }

        @Override
        public void onShutter(int count, Long timestamp, CamDevice camDevice) {
        }

        @Override
        public void onDraftPostProcessingPictureTaken(int count, Uri draftImageUri, File file, CamDevice camDevice) {
        }

        @Override
        public void onPostProcessingPictureTaken(int count, File file, CamDevice camDevice) {
        }

        @Override
        public void onProcessingFrameCollected(int count, int totalBracketCount, CamDevice camDevice) {
        }

        @Override
        public void onProcessingPictureTaken(ByteBuffer buffer, PictureDataInfo info, CamDevice camDevice) {
        }

        @Override
        public void onPostProcessingError(int reason, CamDevice camDevice) {
        }

        @Override
        public void onPostProcessingFrameCollectionCompleted(int totalCollectedCount, CamDevice camDevice) {
        }

        @Override
        public void onPostProcessingFrameCollectionCompleted(CamDevice camDevice, Uri draftImageUri, int count) {
        }

        @Override
        public void onPostProcessingFrameCollectionStopped(int reason, CamDevice camDevice) {
        }

        @Override
        public void onProgress(int progress, CamDevice camDevice) {
        }
    };
}
