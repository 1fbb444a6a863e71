/*
 * Holds final references to the views the preview overlay layer works with: plain views, custom
 * overlay views, one child guideline binding and two view stub proxies. A subclass constructor
 * fills them in once, and this class binds no data itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.BottomBackground;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.FaceRectView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.LabsAstroMultiExposureContainerView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfView;

/** Base binding of layer_preview_overlay: the views the preview overlay layer reaches. */
public abstract class PreviewOverlayBaseBinding extends ViewDataBinding {
    public final AeAfView aeAfView;
    public final BottomBackground bottomBackground;
    public final TextView debugInfoText;
    public final FrameLayout faceRectLayout;
    public final FaceRectView faceRectView;
    /**
     * A ViewStubProxy wraps a stub whose view does not exist until the stub is inflated. Until
     * then its root and binding are null, so check isInflated before using either.
     */
    public final ViewStubProxy guideLineViewStub;
    public final ViewStubProxy multiAfViewStub;
    public final LabsAstroMultiExposureContainerView overlayImageView;
    public final ImageView palmRectView;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View previewArea;
    /**
     * A child binding rather than a view; its views are reached through its own fields.
     */
    public final GuidelinePreviewBinding previewGuideline;
    public final ImageView qrRectView;
    public final Guideline topAnchorView;
    public final LottieAnimationView virtualApertureAnimationView;

    protected PreviewOverlayBaseBinding(DataBindingComponent bindingComponent, View root, AeAfView aeAfView,
            BottomBackground bottomBackground, TextView debugInfoText, FrameLayout faceRectLayout,
            FaceRectView faceRectView, ViewStubProxy guideLineViewStub, ViewStubProxy multiAfViewStub,
            LabsAstroMultiExposureContainerView overlayImageView, ImageView palmRectView, View previewArea,
            GuidelinePreviewBinding previewGuideline, ImageView qrRectView, Guideline topAnchorView,
            LottieAnimationView virtualApertureAnimationView) {
        // The 1 reserves a single observer slot, so 0 is the only local field id in range for the
        // subclass.
        super(bindingComponent, root, 1);
        this.aeAfView = aeAfView;
        this.bottomBackground = bottomBackground;
        this.debugInfoText = debugInfoText;
        this.faceRectLayout = faceRectLayout;
        this.faceRectView = faceRectView;
        this.guideLineViewStub = guideLineViewStub;
        this.multiAfViewStub = multiAfViewStub;
        this.overlayImageView = overlayImageView;
        this.palmRectView = palmRectView;
        this.previewArea = previewArea;
        this.previewGuideline = previewGuideline;
        this.qrRectView = qrRectView;
        this.topAnchorView = topAnchorView;
        this.virtualApertureAnimationView = virtualApertureAnimationView;
    }
}
