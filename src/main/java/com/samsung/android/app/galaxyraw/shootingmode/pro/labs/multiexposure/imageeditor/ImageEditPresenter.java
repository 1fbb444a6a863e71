/*
 * Drives the multi-exposure overlay image editor. setImagePath makes the view call back
 * fetchImageSize, getMaxZoomFactor and getLoadedBitmap in that order, so mPath, mSize and
 * mImageOrientation are set before the preview bitmap and zoom limit are derived. On completion it
 * reads the view's matrix and crop, writes the cropped image to the cache directory, hides the
 * editor and hands the details to the camera context. start and stop pair the layout listener on
 * foldable devices, and hiding resets the frame-editor setting to 0.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.util.Size;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.EditImageDetails;
import com.samsung.android.app.galaxyraw.util.ExifUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.ImageUtils;

import java.io.IOException;

public class ImageEditPresenter implements ImageEditContract.Presenter {
    private static final String TAG = "MultiExposureEditImagePresenter";
    private static final float FHD_WIDTH = 1080f;
    private static final float FHD_HEIGHT = 1920f;
    /**
     * Set by getLoadedBitmap; the view crops this same bitmap on completion.
     */
    private Bitmap mPreviewBmp = null;
    /**
     * Null until fetchImageSize runs; width and height are swapped for 90 or 270 degree images.
     */
    private Size mSize;
    private ImageEditContract.View mView;
    private int mCurrentOrientation;
    private int mImageOrientation;
    private String mPath;
    private EditImageDetails mEditImageDetails = new EditImageDetails();
    private MultipleExposureImageEditListener mMultipleExposureImageEditListener;
    private CameraContext mCameraContext;

    public ImageEditPresenter(CameraContext cameraContext, ImageEditContract.View view,
                                    MultipleExposureImageEditListener multipleExposureImageEditListener) {
        mView = view;
        mCameraContext = cameraContext;
        mMultipleExposureImageEditListener = multipleExposureImageEditListener;
    }

    @Override
    public void clear() {
        // Restores the key screen layer only while the frame-editor setting is anything other than
        // 1.
        if (mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME_EDITOR) != 1) {
            mCameraContext.getLayerManager().setKeyScreenLayerVisibility(true);
        }
    }

    @Override
    public void fetchImageSize() throws IOException {
        // An unreadable file throws IOException, which the view's loadSelectedImage turns into a
        // cancel.
        ExifInterface exif = new ExifInterface(mPath);
        mImageOrientation = ExifUtil.getOrientation(exif);
        int width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
        int height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
        // Example: a 4000x3000 image tagged 90 degrees gives a 3000x4000 size; missing size tags
        // read as 0.
        if (mImageOrientation == 0 || mImageOrientation == 180) {
            mSize = new Size(width, height);
        } else {
            mSize = new Size(height, width);
        }
        Log.i(TAG, "fetchImageSize: " + mSize);
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public Bitmap getLoadedBitmap() {
        int totalPixels = mSize.getWidth() * mSize.getHeight();

        // Scale down so the preview bitmap holds at most 2097152 pixels
        float ratio = (float) Math.sqrt(2097152f / (float) totalPixels);

        // Images already under the limit keep their size; a 0 pixel count makes the ratio
        // infinite, which is also clamped to 1.
        ratio = Math.min(ratio, 1);

        // Example: 4000x3000 is 12,000,000 pixels, the ratio is about 0.418, and the request is
        // 1672x1254, or 2,096,688 pixels.
        int widthResized = (int) (mSize.getWidth() * ratio);
        int heightResized = (int) (mSize.getHeight() * ratio);
        mPreviewBmp = ImageUtils.loadBitmap(mPath, widthResized, heightResized, mImageOrientation);
        return mPreviewBmp;
    }

    @Override
    public float getMaxZoomFactor() {
        float maxZoom;

        // Before fetchImageSize has set a size, a fixed 0.75 is returned.
        if(mSize == null){
            maxZoom = 0.75f;
            return maxZoom;
        }

        Log.i(TAG, "getMaxZoomFactor: ");
        float targetWidth = FHD_WIDTH;
        float targetHeight = FHD_HEIGHT;

        if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            targetWidth = FHD_HEIGHT;
            targetHeight = FHD_WIDTH;
        }

        float imageWidth = mSize.getWidth();
        float imageHeight = mSize.getHeight();

        // Example in portrait: a 3000x4000 image against 1080x1920 gives min(2.78, 2.08) = 2.08.
        if (imageWidth < imageHeight) {
            maxZoom = Math.min(imageWidth / targetWidth, imageWidth / 0.75f / targetHeight);
            return maxZoom;
        }

        // Example in portrait: a 4000x3000 image gives min(2.08, 1.56) = 1.56.
        maxZoom = Math.min(imageHeight * 0.75f / targetWidth,
                imageHeight / targetHeight);

        return maxZoom;
    }

    @Override
    public void hideImageEditor() {
        mView.hideMultiExposureImageEditor(-1);
        mCameraContext.getLayerManager().setKeyScreenLayerVisibility(true);
        // On fold devices the capture view layer returns for both capture view layouts, and for
        // flex vertical only while the screen is portrait.
        if(FoldUtil.isDeviceTypeFold() && (
                (getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW) || ((getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET) || ((getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL) && (FoldUtil.isPortrait(mCameraContext.getContext())))))){
            mCameraContext.getLayerManager().getCaptureViewLayerManager().setLayerVisibility(true);
        }
        // The listener is removed and the setting reset to 0, so a later clear restores the key
        // screen layer.
        stop();
        mCameraContext.getCameraSettings().set(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME_EDITOR, 0);
    }

    @Override
    public void onImageEditCancel() {
        mMultipleExposureImageEditListener.onMultiExposureEditImageCancel();
    }

    @Override
    public void onImageEditingComplete() {
        mEditImageDetails.setImagePath(mPath);
        // Needs mSize and mPreviewBmp from an earlier load; the matrix is built for the full image
        // size, not the preview.
        Matrix mat = this.mView.getSOLMatrix(mSize.getWidth(), mSize.getHeight());

        float[] matPoints = mEditImageDetails.getSolMatrixPoints();
        // getValues writes the matrix's nine values into the details' own array, which is then
        // stored back.
        mat.getValues(matPoints);

        mEditImageDetails.setSolMatrixPoints(matPoints);

        Bitmap croppedBmp = this.mView.getCroppedBitmap(mPreviewBmp);

        String mainPath = mCameraContext.getApplicationContext().getCacheDir().getAbsolutePath();
        // The file name is fixed, so each completion writes to the same cache path recorded below.
        ImageUtils.writeBitmapToFile(mainPath, "multi_exposure_edited_overlay_image.jpg", croppedBmp, Bitmap.CompressFormat.JPEG);
        mEditImageDetails.setEditedImagePath(mainPath + "/multi_exposure_edited_overlay_image.jpg");

        Log.i(TAG, "onImageEditingComplete: final details :" + mEditImageDetails);

        // The editor is hidden and the listener removed before the details reach the camera
        // context.
        hideImageEditor();
        mCameraContext.handleMeSelection(mEditImageDetails);
    }

    @Override
    public void onLayoutStateChanged(LayoutState state, int orientation) {
        mView.updateLayoutState(state, orientation);
    }

    @Override
    public void setImagePath(String path) {
        // The path must be stored first, since loadSelectedImage reads it through fetchImageSize
        // and getLoadedBitmap.
        mPath = path;
        this.mView.loadSelectedImage();
        SamsungAnalyticsLogUtil.setSAScreenId("003");
        SamsungAnalyticsLogUtil.sendSALog("0228");
    }

    @Override
    public void start() {
        // Read only here, so getMaxZoomFactor uses the orientation from the last start call.
        mCurrentOrientation = mCameraContext.getContext().getResources().getConfiguration().orientation;
        if (FoldUtil.isFoldableDevice()) {
            mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
        }

    }

    @Override
    public void stop() {
        if (FoldUtil.isFoldableDevice()) {
            mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
        }

    }

    /**
     * onImageEditCancel only forwards to this; it does not hide the editor itself.
     */
    public interface MultipleExposureImageEditListener {
        void onMultiExposureEditImageCancel();
    }
}
