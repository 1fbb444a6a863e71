/*
 * Shows the multi-exposure overlay editor and turns taps into actions on a zoomable image and
 * calls to its presenter. The view binding is inflated first, then a layout updater is chosen by
 * device type: fold, flip or other phone. setPresenter must come before any tap or load,
 * initialize wires the taps, and the presenter's setImagePath triggers loadSelectedImage. Crop and
 * matrix requests pass straight to the zoom image.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor;

import app.databinding.MultiExposureEditImageBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.layoutupdater.FlipImageEditorLayoutUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.layoutupdater.FoldImageEditLayoutUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.layoutupdater.PhoneImageEditLayoutUpdater;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

import java.io.IOException;

public class ImageEditView extends RotatableConstraintLayout implements ImageEditContract.View {
    private static final String TAG = "MultiExposureImageEditView";
    private ImageEditContract.Presenter mPresenter;
    /**
     * Last orientation from onOrientationChanged, reapplied each time a new image loads.
     */
    private int mOrientation = 0;

    private MultiExposureEditImageBinding mViewBinding;

    private LayoutUpdater mLayoutUpdater;

    public ImageEditView(Context context) {
        super(context);
        initView();
    }

    public ImageEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void createLayoutUpdater() {
        // Fold takes precedence over flip; a device that is neither gets the phone updater.
        mLayoutUpdater = FoldUtil.isDeviceTypeFold() ?
                new FoldImageEditLayoutUpdater(getContext(), mViewBinding) :
                FoldUtil.isDeviceTypeFlip() ?
                        new FlipImageEditorLayoutUpdater(getContext(), mViewBinding) :
                        new PhoneImageEditLayoutUpdater(getContext(), mViewBinding);
    }

    private void flipImage() {
        // Taps are ignored while isUserActive is true, so no flip starts during that state.
        if (mViewBinding.zoomImage.isUserActive()) {
            return;
        }

        this.mViewBinding.zoomImage.doFlip();
    }

    private void initView() {
        Log.i(TAG, "initView: ");
        // Attaches the inflated layout to this view; the layout updater needs the binding, so it
        // is created afterwards.
        mViewBinding = MultiExposureEditImageBinding.inflate(LayoutInflater.from(getContext()), this, true);
        createLayoutUpdater();

        // Layout rotation is turned off only on a fold device showing its main screen.
        setRotatableLayout(!FoldUtil.isDeviceTypeFold() || !FoldUtil.isMainScreen());
    }

    private void rotateImage() {
        if (mViewBinding.zoomImage.isUserActive()) {
            return;
        }
        this.mViewBinding.zoomImage.doRotate();
        Log.i(TAG, "rotateImage: " + mOrientation);
    }

    @Override
    public void clear() {
    }

    @Override
    public void setPresenter(ImageEditContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initialize() {
        // Tapping the content frame rotates, the overlay frame flips, cancel cancels and done
        // completes. Each tap logs its event before the action.
        mViewBinding.contentFrame.setOnClickListener(view -> {
            SamsungAnalyticsLogUtil.sendSALog("003", "0226");
            rotateImage();
        });

        mViewBinding.overlayFrame.setOnClickListener(view -> {
            SamsungAnalyticsLogUtil.sendSALog("003", "0227");
            flipImage();
        });

        mViewBinding.cancelButton.setOnClickListener(view -> {
            SamsungAnalyticsLogUtil.sendSALog("003", "0224");
            // The analytics event is still sent when the tap is then ignored because the zoom
            // image is active.
            if (mViewBinding.zoomImage.isUserActive()) {
                return;
            }
            this.mPresenter.onImageEditCancel();
        });

        mViewBinding.doneButton.setOnClickListener(view -> {
            SamsungAnalyticsLogUtil.sendSALog("003", "0225");
            if (mViewBinding.zoomImage.isUserActive()) {
                return;
            }
            this.mPresenter.onImageEditingComplete();
        });
    }

    @Override
    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        this.mViewBinding.zoomImage.onOrientationChange(orientation);
        mLayoutUpdater.updateAllViews(this.mPresenter.getLayoutState());
    }

    @Override
    public void hideMultiExposureImageEditor(int errorId) {
        // -1 means no error; any other id is a string resource shown as a short toast.
        if (errorId != -1) {
            Toast.makeText(getContext(), getContext().getResources()
                    .getString(errorId), Toast.LENGTH_SHORT).show();
        }
        setVisibility(View.GONE);
    }


    @Override
    public void loadSelectedImage() {
        try {
            // Order matters: the size must be fetched before the zoom limit and the bitmap, which
            // both read it.
            this.mPresenter.fetchImageSize();
            this.mViewBinding.zoomImage.setMaxZoom(this.mPresenter.getMaxZoomFactor());
            this.mViewBinding.zoomImage.setImageBitmap(this.mPresenter.getLoadedBitmap());
            this.mViewBinding.zoomImage.onOrientationChange(mOrientation);
            mLayoutUpdater.updateAllViews(this.mPresenter.getLayoutState());
        } catch (IOException exception) {
            Log.e(TAG, exception.getMessage());
            this.mPresenter.onImageEditCancel();
        }
    }

    @Override
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        return mViewBinding.zoomImage.getCroppedBitmap(bitmap);
    }

    @Override
    public Matrix getSOLMatrix(int disWidth, int disHeight) {
        // getCroppedPoints runs with the same dimensions before the matrix is read.
        getCroppedPoints(disWidth, disHeight);
        return mViewBinding.zoomImage.getSolMatrix();
    }

    @Override
    public void getCroppedPoints(int disWidth, int disHeight) {
        mViewBinding.zoomImage.getCroppedPoints(disWidth, disHeight);
    }

    @Override
    public void updateLayoutState(LayoutState layoutState, int orientation) {
        // Layout views update before the zoom image receives the new state.
        mLayoutUpdater.updateAllViews(layoutState);
        mViewBinding.zoomImage.updateLayoutState(layoutState);
    }
}
