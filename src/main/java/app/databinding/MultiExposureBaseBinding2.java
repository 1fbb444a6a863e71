package app.databinding;

import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the eleven views of the multi-exposure layout as final fields, set once by the
 * constructor. Subclasses pass them already cast, and no argument is null-checked here.
 */
public abstract class MultiExposureBaseBinding2 extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final androidx.constraintlayout.widget.Guideline guidelineStart;
    public final android.widget.LinearLayout topPanel;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout rotatableLayout;
    public final android.widget.LinearLayout bottomPanel;
    public final android.widget.FrameLayout overlayFrame;
    public final com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.ZoomImageView zoomImage;
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;
    public final android.widget.TextView valueText;
    public final android.widget.FrameLayout contentFrame;

    static {
        // Zero local fields are observed. This fits a subclass whose onFieldChange always returns
        // false.
        DEFAULT_FLAGS = 0;
    }

    public MultiExposureBaseBinding2(DataBindingComponent bindingComponent, View view, androidx.constraintlayout.widget.Guideline guidelineStart, android.widget.LinearLayout topPanel, android.widget.TextView titleText, android.widget.TextView subtitleText, com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout rotatableLayout, android.widget.LinearLayout bottomPanel, android.widget.FrameLayout overlayFrame, com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.ZoomImageView zoomImage, androidx.constraintlayout.widget.Guideline guidelineEnd, android.widget.TextView valueText, android.widget.FrameLayout contentFrame) {
        // The Object cast selects the Object-typed superclass constructor.
        super((Object) bindingComponent, view, DEFAULT_FLAGS);
        this.guidelineStart = guidelineStart;
        this.topPanel = topPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rotatableLayout = rotatableLayout;
        this.bottomPanel = bottomPanel;
        this.overlayFrame = overlayFrame;
        this.zoomImage = zoomImage;
        this.guidelineEnd = guidelineEnd;
        this.valueText = valueText;
        this.contentFrame = contentFrame;
    }
}
