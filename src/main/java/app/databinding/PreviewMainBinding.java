/*
 * Holds final references to the views of the ocean mode lab layout, plus two child bindings for
 * included guideline layouts, and offers a static inflate that builds the concrete binding from
 * that layout. A subclass constructor passes in every reference once, so the fields never change
 * for the life of the binding. This class binds no data itself and leaves executeBindings and the
 * other binding hooks to the subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.FloatingControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.FloatingFocusControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode.capturefrequency.CaptureFrequencyView;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

/**
 * Views of the ocean mode lab layout (menu_lab_ocean_mode); its two included guideline bindings
 * are observed as local fields 0 and 1.
 */
public abstract class PreviewMainBinding extends ViewDataBinding {
    public final Guideline topBoundaryDisplay;
    public final TextView sceneTitle;
    public final LinearLayout rightBoundaryDisplay;
    public final ImageView rightBoundaryDisplay2;
    public final StrokedTextView modeTitle;
    public final LinearLayout leftBoundaryDisplay;
    public final StrokedTextView leftBoundaryDisplay2;
    public final CaptureFrequencyView captureFrequencyView;
    public final ImageButton displayModeBottom;
    /**
     * guidelinePreview and guidelineKeyScreen are child bindings, not views; their views are
     * reached through their own fields and root.
     */
    public final GuidelinesBinding guidelinePreview;
    public final ConstraintLayout displayMode;
    public final LinearLayout displayModeTop;
    public final ConstraintLayout displayModeLeft;
    public final FloatingControlPanelView floatingWidget;
    public final FloatingFocusControlPanelView focusFloatingWidget;
    public final ImageButton displayModeRight;
    public final ConstraintLayout strokedTextCenter;
    public final GuidelinePreviewBinding guidelineKeyScreen;
    public final ConstraintLayout strokedTextBottom;
    public final ImageView photoSizeExposureCenter;
    public final TextView touchAeAi;
    public final Guideline bottomBoundaryDisplay;
    public final ImageView sceneTitle2;
    public final Guideline photoSizeIndicator;

    /**
     * Each argument is stored as passed, with no null check, so a null shows up only when a caller
     * dereferences that field. Several parameters share a type (three Guideline, three
     * LinearLayout, three ConstraintLayout), so swapping two of them still compiles but binds the
     * wrong view; the caller must keep this exact order.
     */
    protected PreviewMainBinding(DataBindingComponent bindingComponent, View root,
            Guideline topBoundaryDisplay, TextView sceneTitle,
            LinearLayout rightBoundaryDisplay, ImageView rightBoundaryDisplay2,
            StrokedTextView modeTitle, LinearLayout leftBoundaryDisplay,
            StrokedTextView leftBoundaryDisplay2, CaptureFrequencyView captureFrequencyView,
            ImageButton displayModeBottom, GuidelinesBinding guidelinePreview,
            ConstraintLayout displayMode, LinearLayout displayModeTop,
            ConstraintLayout displayModeLeft, FloatingControlPanelView floatingWidget,
            FloatingFocusControlPanelView focusFloatingWidget, ImageButton displayModeRight,
            ConstraintLayout strokedTextCenter, GuidelinePreviewBinding guidelineKeyScreen,
            ConstraintLayout strokedTextBottom, ImageView photoSizeExposureCenter,
            TextView touchAeAi, Guideline bottomBoundaryDisplay,
            ImageView sceneTitle2, Guideline photoSizeIndicator) {
        // The cast picks the Object overload of the super constructor. The 2 is the local field
        // count and sizes the observer table, so a local field id outside 0 to 1 is out of range.
        super((Object) bindingComponent, root, 2);
        this.topBoundaryDisplay = topBoundaryDisplay;
        this.sceneTitle = sceneTitle;
        this.rightBoundaryDisplay = rightBoundaryDisplay;
        this.rightBoundaryDisplay2 = rightBoundaryDisplay2;
        this.modeTitle = modeTitle;
        this.leftBoundaryDisplay = leftBoundaryDisplay;
        this.leftBoundaryDisplay2 = leftBoundaryDisplay2;
        this.captureFrequencyView = captureFrequencyView;
        this.displayModeBottom = displayModeBottom;
        this.guidelinePreview = guidelinePreview;
        this.displayMode = displayMode;
        this.displayModeTop = displayModeTop;
        this.displayModeLeft = displayModeLeft;
        this.floatingWidget = floatingWidget;
        this.focusFloatingWidget = focusFloatingWidget;
        this.displayModeRight = displayModeRight;
        this.strokedTextCenter = strokedTextCenter;
        this.guidelineKeyScreen = guidelineKeyScreen;
        this.strokedTextBottom = strokedTextBottom;
        this.photoSizeExposureCenter = photoSizeExposureCenter;
        this.touchAeAi = touchAeAi;
        this.bottomBoundaryDisplay = bottomBoundaryDisplay;
        this.sceneTitle2 = sceneTitle2;
        this.photoSizeIndicator = photoSizeIndicator;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the view comes back
     * unattached; with true the view is added to root. The default component is whatever was last
     * set on DataBindingUtil, possibly null, and it is handed on as is.
     */
    public static PreviewMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.menu_lab_ocean_mode, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
