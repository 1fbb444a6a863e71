/*
 * Exposes the twenty-four views of the viewer layout as final fields and provides static factories
 * that create or attach the binding. These views include the image pager, the metadata views, the
 * overlays and guidelines, and the action buttons. Inflation and binding both end in
 * ViewDataBinding with the viewer resource, and the overloads without a component argument
 * substitute DataBindingUtil's default component before delegating. The fields are set once from
 * arguments the concrete subclass passes positionally, so all the wiring lives in that argument
 * order.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.miniviewer.ImageViewPager;
import com.samsung.android.app.galaxyraw.miniviewer.MetadataDetailsPage;

public abstract class ViewerBinding extends ViewDataBinding {
    public final ImageButton backButton;

    /**
     * Guideline is a ConstraintLayout helper that positions other views and is not drawn;
     * topGuideline and bottomGuideline are the two such fields here.
     */
    public final Guideline bottomGuideline;

    public final View bottomOverlay;

    public final LinearLayout buttonGroup;

    /**
     * A LottieAnimationView, so its content is played as an animation rather than shown as a
     * static image.
     */
    public final LottieAnimationView captureProgressView;

    public final ImageButton deleteButton;

    public final View foreground;

    public final TextView imageMetadata;

    public final TextView imageSize;

    public final ImageViewPager imageViewPager;

    public final ImageButton lightRoomButton;

    public final ImageButton lrToastCloseButton;

    public final FrameLayout lrToastLayout;

    public final TextView lrToastText;

    public final ImageView metadataDetails;

    public final MetadataDetailsPage metadataDetailsPage;

    public final RelativeLayout metadataLayout;

    public final ConstraintLayout overlayLayout;

    public final TextView rawIndicator;

    public final ImageButton shareButton;

    public final Guideline topGuideline;

    public final View topOverlay;

    public final View touchDelegate;

    public final ConstraintLayout viewerMain;
    
    /**
     * Several parameters share a type: five ImageButton, four TextView, four View, two Guideline
     * and two ConstraintLayout. Swapping two of the same type still compiles, so the caller's
     * order is all that ties each view to its field.
     */
    protected ViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
														ImageButton backButton,
														Guideline bottomGuideline,
														View bottomOverlay,
														LinearLayout buttonGroup,
														LottieAnimationView captureProgressView,
														ImageButton deleteButton,
														View foreground,
														TextView imageMetadata,
														TextView imageSize,
														ImageViewPager imageViewPager,
														ImageButton lightRoomButton,
														ImageButton lrToastCloseButton,
														FrameLayout lrToastLayout,
														TextView lrToastText,
														ImageView metadataDetails,
														MetadataDetailsPage metadataDetailsPage,
														RelativeLayout metadataLayout,
														ConstraintLayout overlayLayout,
														TextView rawIndicator,
														ImageButton shareButton,
														Guideline topGuideline,
														View topOverlay,
														View touchDelegate,
														ConstraintLayout viewerMain) {
        // _localFieldCount is the count of observable fields to watch; the concrete subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.bottomGuideline = bottomGuideline;
        this.bottomOverlay = bottomOverlay;
        this.buttonGroup = buttonGroup;
        this.captureProgressView = captureProgressView;
        this.deleteButton = deleteButton;
        this.foreground = foreground;
        this.imageMetadata = imageMetadata;
        this.imageSize = imageSize;
        this.imageViewPager = imageViewPager;
        this.lightRoomButton = lightRoomButton;
        this.lrToastCloseButton = lrToastCloseButton;
        this.lrToastLayout = lrToastLayout;
        this.lrToastText = lrToastText;
        this.metadataDetails = metadataDetails;
        this.metadataDetailsPage = metadataDetailsPage;
        this.metadataLayout = metadataLayout;
        this.overlayLayout = overlayLayout;
        this.rawIndicator = rawIndicator;
        this.shareButton = shareButton;
        this.topGuideline = topGuideline;
        this.topOverlay = topOverlay;
        this.touchDelegate = touchDelegate;
        this.viewerMain = viewerMain;
    }

    public static ViewerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and becomes the parent only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the viewer resource yields a different binding
        // class.
        return (ViewerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewer, root, attachToRoot, component);
    }

    public static ViewerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the caller must place the returned root into a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewerBinding inflate(LayoutInflater inflater, Object component) {
        // A null root with attachToRoot false gives a detached view that has no parent layout
        // parameters.
        return (ViewerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewer, null, false, component);
    }

    public static ViewerBinding bind(View view) {
        // The view must already come from the viewer layout, since this builds the binding around
        // it rather than inflating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewerBinding bind(View view, Object component) {
        // Delegates to ViewDataBinding's static bind with the viewer resource, then casts the
        // result to this type.
        return (ViewerBinding) bind(component, view, R.layout.viewer);
    }

}
