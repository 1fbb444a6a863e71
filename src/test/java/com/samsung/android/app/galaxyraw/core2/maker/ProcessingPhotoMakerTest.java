package com.samsung.android.app.galaxyraw.core2.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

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
import com.samsung.android.app.galaxyraw.core2.processor.PictureProcessorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The processing makers, as the factory builds them, connect to the back camera and take a
 * post-processed shot as the engine asks for one: with the shot info of their preview and a file
 * to save to. The frames they collect are handed to the post processor and the app's picture
 * callback is told when the shot is collected.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessingPhotoMakerTest {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CamDevice mDevice;
    private boolean mConnected;
    private DynamicShotInfo mShotInfo;
    private int mCollected;
    private int mCollectedShot = -1;

    @Test
    public void highResMakerTakesAPostProcessedShot() throws Exception {
        MakerInterface maker = connect(MakerFactory.MAKER_HIGHRES_EXPERT_RAW_PHOTO);

        maker.takePostProcessingPicture(mShotInfo, new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG.jpg"), null);
        await(() -> mCollectedShot >= 0);

        close();
        // The draft picture and the one raw frame of the single-frame plan.
        assertEquals(2, mCollected);
        assertEquals(2, mCollectedShot);
    }

    @Test
    public void virtualReflectorMakerTakesAPostProcessedShot() throws Exception {
        MakerInterface maker = connect(MakerFactory.MAKER_VIRTUAL_REFLECTOR_PHOTO);

        maker.takePostProcessingPicture(mShotInfo, new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG.jpg"), null);
        await(() -> mCollectedShot >= 0);

        close();
        // The draft picture and the two raw frames the engine plans.
        assertEquals(3, mCollectedShot);
    }

    private MakerInterface connect(Class makerClass) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PictureProcessorManager.getInstance().initializePPP(app, true);
        MakerInterface maker = MakerFactory.create(makerClass, mHandler, app);
        assertNotNull(maker);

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

        DeviceConfiguration config = new DeviceConfiguration();
        config.pictureEncodeFormat = ImageFormat.JPEG;
        config.surfaceData = new SurfaceData(new Surface(new SurfaceTexture(0)), 0);
        config.picCbImgSizeConfig = new PicCbImgSizeConfig(new Size(4000, 3000), null);
        config.parameters = new DeviceConfiguration.Parameters();
        config.previewCbImgSizeConfig = new PreviewCbImgSizeConfig(new Size(640, 480));
        maker.setPictureCallback(mPictureCallback, mHandler);
        maker.connectCamDevice(mDevice, config, mStateCallback, mHandler);
        await(() -> mConnected);
        maker.startPreviewRepeating();
        // The shot info the engine takes a picture with: the dynamic shot condition of the maker's preview.
        mShotInfo = new DynamicShotInfo();
        mShotInfo.dsCondition = ((MakerBase) maker).getDsCondition(null);
        return maker;
    }

    /** Closes the camera as the engine does, which releases the maker. */
    private void close() throws InterruptedException {
        mDevice.close();
        await(() -> !mConnected);
    }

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

    private final PictureCallback mPictureCallback = new PictureCallback() {
        @Override
        public void onPictureTaken(ByteBuffer buffer, PictureDataInfo info, CamDevice camDevice) {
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
            mCollected = count;
        }

        @Override
        public void onProcessingPictureTaken(ByteBuffer buffer, PictureDataInfo info, CamDevice camDevice) {
        }

        @Override
        public void onPostProcessingError(int reason, CamDevice camDevice) {
        }

        @Override
        public void onPostProcessingFrameCollectionCompleted(int totalCollectedCount, CamDevice camDevice) {
            mCollectedShot = totalCollectedCount;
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
