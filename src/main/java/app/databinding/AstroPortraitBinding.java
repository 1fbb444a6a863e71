/*
 * Declares the widget references for an astro portrait screen and leaves storing its presenter
 * view to a subclass. A subclass constructor locates every widget and passes them in constructor
 * parameter order. This class only stores them in final fields, so each reference is fixed once
 * the binding exists. Two of the fields, guideBinding and sideBinding, are nested bindings rather
 * than views. The presenter view is the only mutable state, and it stays null until an
 * implementation of setView stores one.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.LabsAstroPortraitContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.AstroPortraitContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.AstroPortraitGuideView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.AstroCaptureShutter;

public abstract class AstroPortraitBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView title;
    public final ConstraintLayout root;
    public final ImageButton closeButton;
    public final AstroPortraitGuideView guideView;
    public final ConstraintLayout container;
    public final LabsAstroPortraitContainerView portraitContainer;
    public final TextView subtitle;
    public final LinearProgressIndicator progress;
    public final TextView label;
    public final FrameLayout frame;
    public final Guideline guideline;
    public final ImageView leftImage;
    public final ImageView rightImage;
    /**
     * A binding object, not a view: the nested binding keeps its own dirty state and is driven
     * through this reference.
     */
    public final GuidelinesBinding guideBinding;
    public final AstroCaptureShutter shutter;
    public final RadioGroup modeGroup;
    public final RadioButton modeButton;
    public final ConstraintLayout panel;
    public final ImageButton infoButton;
    public final ConstraintLayout bottomPanel;
    public final ConstraintLayout topPanel;
    public final GuidelinePreviewBinding sideBinding;
    public final RelativeLayout overlay;
    public final Guideline guidelineTop;
    public final TextView hint;
    public final Guideline guidelineBottom;
    /**
     * Unlike the widget fields this is not final, because it is replaced after construction and
     * may be null.
     */
    public AstroPortraitContract.View view;

    static {
        DEFAULT_VALUE = 0;
    }

    public AstroPortraitBinding(DataBindingComponent dataBindingComponent,
                                   View root,
                                   TextView title,
                                   ConstraintLayout root1,
                                   ImageButton closeButton,
                                   AstroPortraitGuideView guideView,
                                   ConstraintLayout container,
                                   LabsAstroPortraitContainerView portraitContainer,
                                   TextView subtitle,
                                   LinearProgressIndicator progress,
                                   TextView label,
                                   FrameLayout frame,
                                   Guideline guideline,
                                   ImageView leftImage,
                                   ImageView rightImage,
                                   GuidelinesBinding guideBinding,
                                   AstroCaptureShutter shutter,
                                   RadioGroup modeGroup,
                                   RadioButton modeButton,
                                   ConstraintLayout panel,
                                   ImageButton infoButton,
                                   ConstraintLayout bottomPanel,
                                   ConstraintLayout topPanel,
                                   GuidelinePreviewBinding sideBinding,
                                   RelativeLayout overlay,
                                   Guideline guidelineTop,
                                   TextView hint,
                                   Guideline guidelineBottom) {
        // The 2 is the local field count handed to ViewDataBinding, that is, how many observable
        // slots a subclass can register for field-change callbacks; LottieBinding, for instance,
        // passes 0.
        super((Object) dataBindingComponent, root, 2);
        this.title = title;
        // The field named root takes the ConstraintLayout argument root1, while the plain View
        // parameter root went to the superclass as the binding's root view; the two are separate
        // arguments.
        this.root = root1 ;
        this.closeButton = closeButton;
        this.guideView = guideView;
        this.container = container;
        this.portraitContainer = portraitContainer;
        this.subtitle = subtitle;
        this.progress = progress;
        this.label = label ;
        this.frame = frame;
        this.guideline = guideline;
        this.leftImage = leftImage ;
        this.rightImage = rightImage;
        this.guideBinding = guideBinding;
        this.shutter = shutter ;
        this.modeGroup = modeGroup;
        this.modeButton = modeButton;
        this.panel = panel ;
        this.infoButton = infoButton;
        this.bottomPanel = bottomPanel;
        this.topPanel = topPanel ;
        this.sideBinding = sideBinding;
        this.overlay = overlay;
        this.guidelineTop = guidelineTop ;
        this.hint = hint;
        this.guidelineBottom = guidelineBottom ;
    }

    /**
     * Left to the concrete binding, which decides how storing the presenter view marks the binding
     * dirty; the annotation allows callers to pass null.
     */
    public abstract void setView(@Nullable AstroPortraitContract.View view);
}
