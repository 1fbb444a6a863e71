/*
 * Rotatable container that inflates the capture-background layout and exposes its star-guide GL
 * surface view and a blending-overlay image. Each constructor ends in initView. initView turns on
 * rotation and, when the curved preview surface feature is supported, clips the container to
 * rounded corners. The overlay shows a supplied bitmap at 40% alpha until it is hidden.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

import app.databinding.CaptureBackgroundBinding;
import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.arcsoft.app.libarcstarfinder.utils.CaptureBgGLSurfaceView;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public class LabsAstroMultiExposureContainerView extends RotatableConstraintLayout {
    CaptureBackgroundBinding mViewBinding;

    public LabsAstroMultiExposureContainerView(Context context) {
        super(context);
        initView();
    }

    public LabsAstroMultiExposureContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LabsAstroMultiExposureContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The outline is computed from the view's current size each time it is requested, so it
     * follows resizes; clipToOutline clips this view and its children to it.
     */
    private void applyRoundedCornersMask(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    private void initView() {
        mViewBinding = CaptureBackgroundBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setRotatableLayout(true);
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_CURVED_PREVIEW_SURFACE)) {
            applyRoundedCornersMask(this, getContext().getResources().getDimensionPixelSize(R.dimen.frame_composer_rounded_corner_radius));
        }
    }

    public CaptureBgGLSurfaceView getStarGuideView() {
        return mViewBinding.starGuideView;
    }

    public void hideMultiExposureBlendingOverlay() {
        // Clearing the bitmap drops the overlay's reference before it is hidden.
        mViewBinding.blendingOverlay.setImageBitmap(null);
        mViewBinding.blendingOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lays out again only when the configuration orientation disagrees with the view's current
        // rotation, as judged by FoldUtil.
        if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && FoldUtil.isPortrait(getRotation())) || (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && FoldUtil.isLandscape(getRotation()))) {
            requestLayout();
        }
    }

    public void showMultiExposureBlendingOverlay(Bitmap bitmap) {
        mViewBinding.blendingOverlay.setImageBitmap(bitmap);
        // At 0.4 alpha the layers beneath stay visible through the bitmap.
        mViewBinding.blendingOverlay.setAlpha(0.4f);
        mViewBinding.blendingOverlay.setVisibility(View.VISIBLE);
    }
}
