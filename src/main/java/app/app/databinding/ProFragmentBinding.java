package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.ProContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.FlexControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.histogram.HistogramView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.collapsedpanel.CollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.expandedpanel.ExpandedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.PresetListView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.createPreset.CreatePresetView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProFocalLengthTips;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsButton;
import com.samsung.android.app.galaxyraw.shootingmode.pro.volumepanel.volumeslidercontainer.VolumeSliderContainerView;
import com.samsung.android.app.galaxyraw.widget.NightCaptureCountDownTimer;
import com.samsung.android.app.galaxyraw.widget.ProShutter;
import com.samsung.android.app.galaxyraw.widget.StabilityIndicator;

/**
 * Base for the pro screen binding. It holds every mapped view, two nested bindings and one view
 * stub; subclasses implement setView.
 */
public abstract class ProFragmentBinding extends ViewDataBinding {
    /**
     * Always 0; nothing here changes it.
     */
    public static final int DEFAULT_VALUE;
    /**
     * The only non-final field; it stays null until a subclass's setView stores a value.
     */
    public ProContract.View view;
    /**
     * Fields named by a type and a number are told apart only by that number; it says nothing
     * about their place on screen.
     */
    public final TextView textView1;
    public final Guideline guideline1;
    public final RelativeLayout relativeLayout1;
    public final TextView textView2;
    public final CollapsedPanelView collapsedPanel;
    public final NightCaptureCountDownTimer countDownTimer;
    public final ExpandedPanelView expandedPanel;
    public final ImageView imageView1;
    public final FlexControlPanelView flexControlPanel;
    public final ProFocalLengthTips focalLengthTips;
    public final Guideline guideline2;
    public final View view1;
    public final View view2;
    public final HistogramView histogramView;
    public final Barrier barrier1;
    public final Guideline guideline3;
    public final Barrier barrier2;
    public final Guideline guideline4;
    public final Barrier barrier3;
    public final Guideline guideline5;
    public final ProTipsButton proTipsButton;
    /**
     * A nested binding, not a view; its bindings run through its own binding object.
     */
    public final GuidelinesBinding guidelinesPanel;
    public final LabsMenuView labsMenuView;
    public final Guideline guideline6;
    public final ImageButton imageButton1;
    public final View view3;
    public final ConstraintLayout constraintLayout1;
    public final Guideline guideline7;
    public final ImageButton imageButton2;
    public final View view4;
    public final ConstraintLayout constraintLayout2;
    /**
     * A second nested binding, handled the same way as guidelinesPanel.
     */
    public final PreviewGuidelinesBinding previewGuidelines;
    public final View view5;
    public final ProControlPanelView proControlPanel;
    public final View view6;
    public final ConstraintLayout constraintLayout3;
    public final CreatePresetView createPresetView;
    public final View view7;
    public final ConstraintLayout constraintLayout4;
    public final ImageView imageView2;
    public final TextView textView3;
    /**
     * Until the stub is inflated, the proxy holds no inflated view or binding, so code reading it
     * must allow for that.
     */
    public final ViewStubProxy stubHisto;
    public final LottieAnimationView lottieView;
    public final ConstraintLayout constraintLayout5;
    public final PresetListView presetListView;
    public final ProShutter proShutterButton;
    public final ProSliderContainerView sliderContainer;
    public final View view8;
    public final Guideline guideline8;
    public final ConstraintLayout constraintLayout6;
    public final RelativeLayout relativeLayout2;
    public final Guideline guideline9;
    public final StabilityIndicator stabilityIndicatorView;
    public final Barrier barrier4;
    public final Barrier barrier5;
    public final TextView textView4;
    public final ConstraintLayout constraintLayout7;
    public final View view9;
    public final Guideline guideline10;
    public final VolumeSliderContainerView volumeSliderContainer;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Each argument is stored as given, with no null checks, so a missing view surfaces only when
     * a field is used.
     */
    public ProFragmentBinding(DataBindingComponent bindingComponent, View root, TextView textView1,
            Guideline guideline1, RelativeLayout relativeLayout1, TextView textView2,
            CollapsedPanelView collapsedPanel, NightCaptureCountDownTimer countDownTimer,
            ExpandedPanelView expandedPanel, ImageView imageView1, FlexControlPanelView flexControlPanel,
            ProFocalLengthTips focalLengthTips, Guideline guideline2, View view1, View view2,
            HistogramView histogramView, Barrier barrier1, Guideline guideline3, Barrier barrier2,
            Guideline guideline4, Barrier barrier3, Guideline guideline5, ProTipsButton proTipsButton,
            GuidelinesBinding guidelinesPanel, LabsMenuView labsMenuView, Guideline guideline6,
            ImageButton imageButton1, View view3, ConstraintLayout constraintLayout1, Guideline guideline7,
            ImageButton imageButton2, View view4, ConstraintLayout constraintLayout2,
            PreviewGuidelinesBinding previewGuidelines, View view5, ProControlPanelView proControlPanel,
            View view6, ConstraintLayout constraintLayout3, CreatePresetView createPresetView, View view7,
            ConstraintLayout constraintLayout4, ImageView imageView2, TextView textView3, ViewStubProxy stubHisto,
            LottieAnimationView lottieView, ConstraintLayout constraintLayout5, PresetListView presetListView,
            ProShutter proShutterButton, ProSliderContainerView sliderContainer, View view8, Guideline guideline8,
            ConstraintLayout constraintLayout6, RelativeLayout relativeLayout2, Guideline guideline9,
            StabilityIndicator stabilityIndicatorView, Barrier barrier4, Barrier barrier5, TextView textView4,
            ConstraintLayout constraintLayout7, View view9, Guideline guideline10,
            VolumeSliderContainerView volumeSliderContainer) {
        // Two local fields can be observed, so onFieldChange receives local field ids 0 and 1.
        super((Object) bindingComponent, root, 2);
        this.textView1 = textView1;
        this.guideline1 = guideline1;
        this.relativeLayout1 = relativeLayout1;
        this.textView2 = textView2;
        this.collapsedPanel = collapsedPanel;
        this.countDownTimer = countDownTimer;
        this.expandedPanel = expandedPanel;
        this.imageView1 = imageView1;
        this.flexControlPanel = flexControlPanel;
        this.focalLengthTips = focalLengthTips;
        this.guideline2 = guideline2;
        this.view1 = view1;
        this.view2 = view2;
        this.histogramView = histogramView;
        this.barrier1 = barrier1;
        this.guideline3 = guideline3;
        this.barrier2 = barrier2;
        this.guideline4 = guideline4;
        this.barrier3 = barrier3;
        this.guideline5 = guideline5;
        this.proTipsButton = proTipsButton;
        this.guidelinesPanel = guidelinesPanel;
        this.labsMenuView = labsMenuView;
        this.guideline6 = guideline6;
        this.imageButton1 = imageButton1;
        this.view3 = view3;
        this.constraintLayout1 = constraintLayout1;
        this.guideline7 = guideline7;
        this.imageButton2 = imageButton2;
        this.view4 = view4;
        this.constraintLayout2 = constraintLayout2;
        this.previewGuidelines = previewGuidelines;
        this.view5 = view5;
        this.proControlPanel = proControlPanel;
        this.view6 = view6;
        this.constraintLayout3 = constraintLayout3;
        this.createPresetView = createPresetView;
        this.view7 = view7;
        this.constraintLayout4 = constraintLayout4;
        this.imageView2 = imageView2;
        this.textView3 = textView3;
        this.stubHisto = stubHisto;
        this.lottieView = lottieView;
        this.constraintLayout5 = constraintLayout5;
        this.presetListView = presetListView;
        this.proShutterButton = proShutterButton;
        this.sliderContainer = sliderContainer;
        this.view8 = view8;
        this.guideline8 = guideline8;
        this.constraintLayout6 = constraintLayout6;
        this.relativeLayout2 = relativeLayout2;
        this.guideline9 = guideline9;
        this.stabilityIndicatorView = stabilityIndicatorView;
        this.barrier4 = barrier4;
        this.barrier5 = barrier5;
        this.textView4 = textView4;
        this.constraintLayout7 = constraintLayout7;
        this.view9 = view9;
        this.guideline10 = guideline10;
        this.volumeSliderContainer = volumeSliderContainer;
    }

    /**
     * Subclasses store the contract view here; the base only declares the field.
     */
    public abstract void setView(ProContract.View view);
}
