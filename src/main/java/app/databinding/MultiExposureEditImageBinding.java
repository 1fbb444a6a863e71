/*
 * Abstract binding for multi_exposure_edit_image_layout that holds final references to eleven of
 * its views: the rotatable root layout, the zoomable image, the cancel and done buttons, and the
 * frames and guidelines around them. Subclasses pass the views to the constructor in a fixed
 * order, and the static inflate helper builds the layout with the default binding component.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MultiExposureEditImageBinding extends ViewDataBinding {
    /**
     * Passed as the observed local field count; 0 means no fields are watched.
     */
    public static final int DEFAULT_FLAGS;
    public final androidx.constraintlayout.widget.Guideline optionTopAnchor;
    public final android.widget.LinearLayout cancelDoneContainer;
    public final android.widget.TextView cancelButton;
    public final android.widget.TextView doneButton;
    public final com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout rootLayout;
    public final android.widget.LinearLayout editOptionContainer;
    public final android.widget.FrameLayout overlayFrame;
    public final com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.ZoomImageView zoomImage;
    public final androidx.constraintlayout.widget.Guideline optionGuideline;
    public final android.widget.TextView referenceTextContainer;
    public final android.widget.FrameLayout contentFrame;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MultiExposureEditImageBinding(DataBindingComponent bindingComponent, View view, androidx.constraintlayout.widget.Guideline optionTopAnchor, android.widget.LinearLayout cancelDoneContainer, android.widget.TextView cancelButton, android.widget.TextView doneButton, com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout rootLayout, android.widget.LinearLayout editOptionContainer, android.widget.FrameLayout overlayFrame, com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.ZoomImageView zoomImage, androidx.constraintlayout.widget.Guideline optionGuideline, android.widget.TextView referenceTextContainer, android.widget.FrameLayout contentFrame) {
        // Each field is assigned from the parameter of the same name, so callers must pass the
        // views in exactly this order.
        super((Object) bindingComponent, view, DEFAULT_FLAGS);
        this.optionTopAnchor = optionTopAnchor;
        this.cancelDoneContainer = cancelDoneContainer;
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
        this.rootLayout = rootLayout;
        this.editOptionContainer = editOptionContainer;
        this.overlayFrame = overlayFrame;
        this.zoomImage = zoomImage;
        this.optionGuideline = optionGuideline;
        this.referenceTextContainer = referenceTextContainer;
        this.contentFrame = contentFrame;
    }

    /**
     * Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
     * binding that data binding creates for it.
     */
    public static MultiExposureEditImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.samsung.android.app.galaxyraw.R.layout.multi_exposure_edit_image_layout, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
