/*
 * Holds seventeen view references of one layout, each set once in the constructor and never
 * reassigned. The binding has no variables and no observed fields of its own, so data flows only
 * one way: a subclass finds the views and passes them up, and callers then read the public fields.
 * The base constructor's parameter order alone decides which view lands in which field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.widget.SwipeLockButton;

/**
 * Base binding of the sub-LCD (cover screen) preview layout.
 */
public abstract class SubLcdLayoutBinding extends ViewDataBinding {
    public static final int sInitMarker = 0;
    public final ImageView blackImage;
    public final TextView dualToast;
    public final ImageView effectPreview;
    public final ImageView flashIcon;
    public final View guideLine;
    public final View palmRectangle;
    public final ImageView previewBlurImage;
    public final View previewContainer;
    public final View previewLayout;
    public final ImageView previewMarginRect;
    public final ImageView previewSlideRect;
    public final View recordingBackground;
    public final View recordingTimer;
    public final ConstraintLayout subLcdLayout;
    public final SwipeLockButton swipeButton;
    public final TextView systemTime;
    public final ImageSwitcher timerNumber;

    /**
     * Subclasses must match this parameter order, not their own. SubLcdLayoutBindingImpl, for
     * example, passes its sixth ImageView as effectPreview and its second as flashIcon. Views of
     * the same type can be swapped with no compile error.
     */
    public SubLcdLayoutBinding(DataBindingComponent bindingComponent, View root, ImageView blackImage, TextView dualToast,
            ImageView effectPreview, ImageView flashIcon, View guideLine, View palmRectangle, ImageView previewBlurImage,
            View previewContainer, View previewLayout, ImageView previewMarginRect, ImageView previewSlideRect,
            View recordingBackground, View recordingTimer, ConstraintLayout subLcdLayout, SwipeLockButton swipeButton,
            TextView systemTime, ImageSwitcher timerNumber) {
        // The 0 is the number of observed local fields, so no field listeners are registered. The
        // cast selects the ViewDataBinding constructor that takes an Object component.
        super((Object) bindingComponent, root, 0);
        this.blackImage = blackImage;
        this.dualToast = dualToast;
        this.effectPreview = effectPreview;
        this.flashIcon = flashIcon;
        this.guideLine = guideLine;
        this.palmRectangle = palmRectangle;
        this.previewBlurImage = previewBlurImage;
        this.previewContainer = previewContainer;
        this.previewLayout = previewLayout;
        this.previewMarginRect = previewMarginRect;
        this.previewSlideRect = previewSlideRect;
        this.recordingBackground = recordingBackground;
        this.recordingTimer = recordingTimer;
        this.subLcdLayout = subLcdLayout;
        this.swipeButton = swipeButton;
        this.systemTime = systemTime;
        this.timerNumber = timerNumber;
    }
}
