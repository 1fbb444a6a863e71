/*
 * Holds the views of the astro sky lab layout as public final fields that callers use directly,
 * together with a protected AstroContract.View. The class is abstract, so a subclass has to find
 * the views, hand them to the constructor and implement setView. The constructor only stores the
 * views. The base ViewDataBinding is set up with two observable local-field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky.AstroContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.AstroCaptureShutter;

/**
 * Views of the astro sky lab layout, in the order AstroSkyBinding passes them; the two included
 * guideline bindings are observed as local fields 0 and 1, and the view variable drives the sky
 * guide button's click.
 */
public abstract class AstroSkyBindingBase extends ViewDataBinding {
    public final TextView brightnessToastText;
    public final ConstraintLayout astroBrightnessToast;
    public final ImageButton closeButton;
    public final Guideline bottomGuide;
    /**
     * This is a child binding of its own, not a view. Its type, GuidelinesBinding, differs from
     * the GuidelinePreviewBinding held in previewGuideline.
     */
    public final GuidelinesBinding keyScreenGuideline;
    public final AstroCaptureShutter astroCaptureShutter;
    public final RadioGroup captureTimeGroup;
    public final RadioButton captureTimeButton;
    public final ConstraintLayout astroMenuLayout;
    public final ImageButton initializeButton;
    public final ConstraintLayout labToast;
    public final ConstraintLayout rootLayout;
    public final GuidelinePreviewBinding previewGuideline;
    public final RelativeLayout astroShutterArea;
    public final Guideline shutterAreaTopGuide;
    public final ImageButton skyGuideButton;
    public final ConstraintLayout skyGuideButtonLayout;
    public final View skyGuideButtonBackground;
    public final TextView astroCaptureTimer;
    public final Guideline topGuide;
    /**
     * This is null after construction, because the constructor never assigns it. Only subclass
     * code can give it a value.
     */
    protected AstroContract.View view;

    /**
     * The parameters are positional and many share a type: five ConstraintLayouts, three
     * ImageButtons, three Guidelines and two TextViews. Swapping two of the same type still
     * compiles, but the wrong view ends up in a field.
     */
    protected AstroSkyBindingBase(DataBindingComponent bindingComponent, View root,
            TextView brightnessToastText,
            ConstraintLayout astroBrightnessToast,
            ImageButton closeButton,
            Guideline bottomGuide,
            GuidelinesBinding keyScreenGuideline,
            AstroCaptureShutter astroCaptureShutter,
            RadioGroup captureTimeGroup,
            RadioButton captureTimeButton,
            ConstraintLayout astroMenuLayout,
            ImageButton initializeButton,
            ConstraintLayout labToast,
            ConstraintLayout rootLayout,
            GuidelinePreviewBinding previewGuideline,
            RelativeLayout astroShutterArea,
            Guideline shutterAreaTopGuide,
            ImageButton skyGuideButton,
            ConstraintLayout skyGuideButtonLayout,
            View skyGuideButtonBackground,
            TextView astroCaptureTimer,
            Guideline topGuide) {
        // The cast to Object selects ViewDataBinding's Object-typed constructor. The 2 sizes the
        // base's array of observed local fields, so any local field id used with this binding must
        // be 0 or 1.
        super((Object) bindingComponent, root, 2);
        this.brightnessToastText = brightnessToastText;
        this.astroBrightnessToast = astroBrightnessToast;
        this.closeButton = closeButton;
        this.bottomGuide = bottomGuide;
        this.keyScreenGuideline = keyScreenGuideline;
        this.astroCaptureShutter = astroCaptureShutter;
        this.captureTimeGroup = captureTimeGroup;
        this.captureTimeButton = captureTimeButton;
        this.astroMenuLayout = astroMenuLayout;
        this.initializeButton = initializeButton;
        this.labToast = labToast;
        this.rootLayout = rootLayout;
        this.previewGuideline = previewGuideline;
        this.astroShutterArea = astroShutterArea;
        this.shutterAreaTopGuide = shutterAreaTopGuide;
        this.skyGuideButton = skyGuideButton;
        this.skyGuideButtonLayout = skyGuideButtonLayout;
        this.skyGuideButtonBackground = skyGuideButtonBackground;
        this.astroCaptureTimer = astroCaptureTimer;
        this.topGuide = topGuide;
    }

    public abstract void setView(@Nullable AstroContract.View view);
}
