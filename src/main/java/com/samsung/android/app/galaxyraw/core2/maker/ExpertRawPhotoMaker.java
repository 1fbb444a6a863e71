package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.hardware.camera2.CaptureFailure;
import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.callbackutil.CallbackHelper;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.WatermarkInfoGenerator;

/**
 * The Pro mode's photo maker: the device encodes the picture of the first compressed stream, and
 * the maker hands it with its shutter, thumbnail and errors to the app's callbacks.
 */
public class ExpertRawPhotoMaker extends PhotoMakerBase {
    private static final CLog.Tag EXPERT_RAW_PHOTO_TAG = new CLog.Tag(ExpertRawPhotoMaker.class.getSimpleName());

    public ExpertRawPhotoMaker(Context context, Handler handler) {
        super(context, handler);

        mCamDevicePictureCallback = new CamDevice.PictureCallback() {
            @Override
            public void onCaptureAvailable(int sequenceId, Long exposureTimeNs) {
                CallbackHelper.PictureCallbackHelper.notifyCaptureAvailable(getMakerTag(), mPictureCallback, sequenceId,
                        exposureTimeNs, mCamDevice);
            }

            @Override
            public void onShutter(int sequenceId, Long timeStamp) {
                CallbackHelper.PictureCallbackHelper.notifyShutter(getMakerTag(), mPictureCallback, sequenceId, timeStamp,
                        mCamDevice);
            }

            @Override
            public void onPictureTaken(ImageBuffer imageBuffer, ExtraBundle extraBundle, CamCapability submitCapability,
                    boolean isLast) {
                // A frame that arrives while picture processing is disabled is reported as an error.
                if (!mPictureProcessLock.tryLockIfFlagged()) {
                    CallbackHelper.PictureCallbackHelper.notifyError(getMakerTag(), mPictureCallback, 0, mCamDevice);
                    return;
                }
                try {
                    CallbackHelper.PictureCallbackHelper.notifyPictureTaken(getMakerTag(), mPictureCallback, imageBuffer,
                            extraBundle, mCamDevice);
                } finally {
                    mPictureProcessLock.unlock();
                }
            }

            @Override
            public void onPictureSequenceCompleted(int sequenceId, long elapsed) {
                CLog.infoFormat(getMakerTag(), "onPictureSequenceCompleted - sequenceId %d", sequenceId);
            }

            @Override
            public void onError(CaptureFailure failure) {
                CallbackHelper.PictureCallbackHelper.notifyError(getMakerTag(), mPictureCallback, failure.getReason(),
                        mCamDevice);
            }
        };
        mCamDeviceThumbnailCallback = (imageBuffer, submitCapability) ->
                CallbackHelper.ThumbnailCallbackHelper.notifyThumbnailTaken(getMakerTag(), mThumbnailCallback, imageBuffer,
                        mCamDevice);
    }

    @Override
    public CLog.Tag getMakerTag() {
        return EXPERT_RAW_PHOTO_TAG;
    }

    @Override
    public int getMakerShootingMode() {
        return 38;
    }

    @Override
    protected void preparePictureStreamConfig(CamCapability camCapability, DeviceConfiguration deviceConfiguration) {
        if (deviceConfiguration.picCbImgSizeConfig != null) {
            mMakerPicStreamConfig.put(CamDeviceRequestOptions.PictureRequestType.FIRST_COMP,
                    new PictureStreamInfo(ImgFormat.fromCode(mPictureEncodeFormat), deviceConfiguration.picCbImgSizeConfig, 2));
        }
    }

    @Override
    public void initializeMaker(CamCapability camCapability) {
        CLog.info(getMakerTag(), "initializeMaker");
    }

    @Override
    public void releaseMaker(CamCapability camCapability) {
        CLog.info(getMakerTag(), "releaseMaker");
    }

    @Override
    public synchronized int takePicture(DynamicShotInfo dynamicShotInfo, WatermarkInfoGenerator watermarkInfoGenerator,
            int requestType) throws CamAccessException {
        CLog.infoFormat(getMakerTag(), "takePicture - dynamicShotInfo %s", dynamicShotInfo);
        getCamDeviceSessionState().checkState(MakerUtils.CamDeviceSessionState.CONNECTED);
        CamDeviceRequestOptions.Builder optionBuilder = new CamDeviceRequestOptions.Builder();
        optionBuilder.updatePictureType(PictureDataInfo.PicType.FIRST, PictureDataInfo.PicFormat.COMP, true);
        optionBuilder.thumb = mCamDeviceThumbnailCallback != null && mThumbnailCallback != null;
        try {
            return mCamDevice.takePicture(optionBuilder.build());
        } catch (CamDeviceException e) {
            throw new InvalidOperationException("takePicture fail", e);
        }
    }
}
