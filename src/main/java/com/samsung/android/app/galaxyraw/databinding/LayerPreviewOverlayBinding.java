/*
 * Typed access to the views of the layer_preview_overlay layout: each ID'd view gets one final
 * reference, and the static inflate and bind methods build an instance either by inflating the
 * layout or by attaching to a tree that is already inflated. Every path hands this layout's
 * resource id to the ViewDataBinding helpers, which return the concrete subclass, and that
 * subclass fills the fields through the protected constructor. Callers then reach the AeAfView,
 * face-rectangle, level and grid-line views through these fields instead of looking them up.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.FaceRectView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.Inclinometer;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.LevelMeter;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.MultiAfView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfView;

public abstract class LayerPreviewOverlayBinding extends ViewDataBinding {
    /**
     * Every field is final and set once in the constructor, so a binding keeps pointing at the
     * view instances it was created with.
     */
    @NonNull
    public final AeAfView aeAf;

    @NonNull
    public final View bottomBackground;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final FaceRectView faceRectView;

    @NonNull
    public final ConstraintLayout guideLineView;

    @NonNull
    public final Inclinometer inclinometer;

    @NonNull
    public final LevelMeter levelMeter;

    @NonNull
    public final View lineX1;

    @NonNull
    public final View lineX2;

    @NonNull
    public final View lineY1;

    @NonNull
    public final View lineY2;

    @NonNull
    public final MultiAfView multiAfView;

    @NonNull
    public final ImageView palmRectangle;

    @NonNull
    public final ImageView qrcodeRectangle;

    @NonNull
    public final Guideline topGuideline;

    /**
     * Only subclasses call this, and they must pass the views in the parameter order; swapping two
     * plain View or Guideline arguments would still compile but wire the wrong views.
     */
    protected LayerPreviewOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AeAfView aeAf, View bottomBackground, Guideline bottomGuideline, FaceRectView faceRectView,
            ConstraintLayout guideLineView, Inclinometer inclinometer, LevelMeter levelMeter, View lineX1,
            View lineX2, View lineY1, View lineY2, MultiAfView multiAfView, ImageView palmRectangle,
            ImageView qrcodeRectangle, Guideline topGuideline) {
        // The base class stores the root and the component first; _localFieldCount sizes its table
        // of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.aeAf = aeAf;
        this.bottomBackground = bottomBackground;
        this.bottomGuideline = bottomGuideline;
        this.faceRectView = faceRectView;
        this.guideLineView = guideLineView;
        this.inclinometer = inclinometer;
        this.levelMeter = levelMeter;
        this.lineX1 = lineX1;
        this.lineX2 = lineX2;
        this.lineY1 = lineY1;
        this.lineY2 = lineY2;
        this.multiAfView = multiAfView;
        this.palmRectangle = palmRectangle;
        this.qrcodeRectangle = qrcodeRectangle;
        this.topGuideline = topGuideline;
    }

    @NonNull
    public static LayerPreviewOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever DataBindingUtil holds as its default component when this is called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayerPreviewOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by resource id and returns its binding; with
        // attachToRoot true the tree is added to root, otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<LayerPreviewOverlayBinding>inflateInternal(inflater, R.layout.layer_preview_overlay, root, attachToRoot, component);
    }

    @NonNull
    public static LayerPreviewOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayerPreviewOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the tree comes back detached and layout
        // parameters on its root element are not resolved against a parent.
        return ViewDataBinding.<LayerPreviewOverlayBinding>inflateInternal(inflater, R.layout.layer_preview_overlay, null, false, component);
    }

    public static LayerPreviewOverlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayerPreviewOverlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by this layout's resource id, so view must come from
        // layer_preview_overlay for the result to be this type.
        return (LayerPreviewOverlayBinding)bind(component, view, R.layout.layer_preview_overlay);
    }
}
