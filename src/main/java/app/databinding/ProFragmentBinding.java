/*
 * Declares the binding for the shooting_mode_pro layout. It keeps one final reference per mapped
 * view, guideline, barrier, nested binding and the view stub proxy, and the constructor sets each
 * once from its arguments. Instances come from inflate, which inflates the layout through the data
 * binding library and lets the library build the concrete subclass. The contract view is the one
 * piece of state set after construction, through setContract, which each subclass implements. The
 * base binding gets two local field slots, so a subclass can observe up to two objects through it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;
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
 * stub; subclasses implement setContract.
 */
public abstract class ProFragmentBinding extends ViewDataBinding {
    /**
     * The only non-final field; it stays null until a subclass's setContract stores a value.
     */
    public ProContract.View view;
    /**
     * Guideline and Barrier fields hold ConstraintLayout helpers that are not drawn. Other views
     * take their positions from these helpers, so moving one shifts every view constrained to it.
     */
    public final Guideline bottomGuideline;
    public final CollapsedPanelView collapsedPanel;
    public final NightCaptureCountDownTimer countDownTimer;
    public final CreatePresetView createPresetView;
    /**
     * This field is typed as plain View, so only View methods apply without a cast. The same holds
     * for every other View-typed field in this class.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final ExpandedPanelView expandedPanel;
    public final FlexControlPanelView flexControlPanel;
    public final ProFocalLengthTips focalLengthTips;
    public final TextView focusText;
    public final Guideline guidelineFour;
    /**
     * This is a nested binding, not a view. The two GuidelinesBinding fields, this one and
     * previewGuidelines, come from separate constructor arguments and may hold different
     * instances.
     */
    public final GuidelinesBinding guidelinePanelBinding;
    public final ImageButton helpButton;
    public final ConstraintLayout helpLayout;
    public final View helpView;
    public final HistogramView histogramView;
    public final ImageView iconImage;
    /**
     * Nested binding of type GuidelinePreviewBinding. It keeps its own pending state and bindings,
     * and this class never calls into it.
     */
    public final GuidelinePreviewBinding includedPanel;
    public final LabsMenuView labsMenuView;
    public final ConstraintLayout lottieLayout;
    public final LottieAnimationView lottieView;
    public final ConstraintLayout mainLayout;
    public final Guideline middleGuideline;
    public final ConstraintLayout panelContainer;
    public final ConstraintLayout presetContainer;
    public final ImageView presetIcon;
    public final ConstraintLayout presetLayout;
    public final PresetListView presetListView;
    public final ProControlPanelView proControlPanel;
    public final View proControlView;
    public final ProShutter proShutter;
    public final ImageButton settingsButton;
    public final ConstraintLayout settingsLayout;
    public final View settingsView;
    public final ProSliderContainerView sliderContainer;
    public final View sliderDivider;
    public final Guideline sliderGuideline;
    public final ConstraintLayout sliderLayout;
    public final StabilityIndicator stabilityIndicator;
    public final TextView stabilityTitle;
    /**
     * Wraps a ViewStub, so the view it stands for exists only after the stub inflates. getRoot
     * stays null until then, so check isInflated before using it.
     */
    public final ViewStubProxy stubProxy;
    public final View tailDivider;
    public final Guideline tailGuideline;
    public final ConstraintLayout tailLayout;
    public final ProTipsButton tipsButton;
    public final TextView titleLabel;
    public final TextView titleText;
    public final VolumeSliderContainerView volumeSliderContainer;
    public final View volumeView;
    /**
     * A plain View, separate from countDownTimer above, which is a NightCaptureCountDownTimer.
     * Each field is filled from its own argument.
     */
    public final View astroCaptureTimer;
    public final ConstraintLayout baseGuideline;
    /**
     * Nested binding of type BaseGuidelinesBinding, stored like the other fields and not called by
     * this class.
     */
    public final BaseGuidelinesBinding baseGuidelines;
    public final View bottomAreaAnchor;
    public final View captureHelpText;
    public final View collapsedPanelFocusBackground;
    public final View controlAnchor;
    public final View controlPanelAnchor;
    /**
     * A second CreatePresetView field, filled from its own argument apart from createPresetView.
     */
    public final CreatePresetView createPreset;
    public final Guideline createPresetGuideline;
    /**
     * Each Barrier field takes the position of the outermost edge among the views it references,
     * so it moves whenever those views change size.
     */
    public final Barrier endBarrier;
    public final Guideline endIndicatorGuideline;
    public final View falseColorBar;
    public final View falseColorTopAnchor;
    public final View focusButton;
    public final View focusButtonBackground;
    public final View focusButtonContainer;
    public final View focusControlPanelDivider;
    public final View focusSliderBackground;
    /**
     * A second HistogramView field, set from its own argument apart from histogramView.
     */
    public final HistogramView histogram;
    public final View histogramEndAnchor;
    public final View indicatorArea;
    public final Barrier indicatorBarrier;
    public final Guideline indicatorGuideline;
    public final View labButton;
    /**
     * Typed as GuidelineLayoutBindingBase, the base of GuidelineLayoutBinding, whose rebind only
     * clears its dirty flags.
     */
    public final GuidelineLayoutBindingBase panelGuidelines;
    public final View presetBackground;
    public final View presetList;
    /**
     * The second GuidelinesBinding field, filled separately from guidelinePanelBinding.
     */
    public final GuidelinesBinding previewGuidelines;
    public final View previewTopAnchor;
    public final View proControlPanelLayout;
    public final View proSliderBottomAnchor;
    public final View proSliderBottomArea;
    /**
     * A second ProSliderContainerView field beside sliderContainer, with its own argument.
     */
    public final ProSliderContainerView proSliderContainer;
    public final View proSliderSeparator;
    /**
     * A second ProTipsButton field beside tipsButton, with its own argument.
     */
    public final ProTipsButton proTipsButton;
    public final View remoteButton;
    /**
     * A plain View, unlike settingsButton, which is an ImageButton.
     */
    public final View settingButton;
    public final Barrier stabilityBarrierOne;
    public final Barrier stabilityBarrierTwo;
    public final Barrier startBarrier;
    public final Guideline startIndicatorGuideline;
    public final Barrier topBarrier;
    public final Guideline topGuideline;
    public final Guideline topIndicatorGuideline;

    /**
     * Takes the root and then one argument per final field, in the order the fields are declared,
     * and stores each unchanged with no null checks. Many neighbouring parameters share a type,
     * such as View, Guideline or ConstraintLayout, so swapping two of them still compiles yet
     * binds the wrong view to a field.
     */
    public ProFragmentBinding(DataBindingComponent bindingComponent, View root,
            Guideline bottomGuideline,
            CollapsedPanelView collapsedPanel,
            NightCaptureCountDownTimer countDownTimer,
            CreatePresetView createPresetView,
            View dividerOne,
            View dividerTwo,
            ExpandedPanelView expandedPanel,
            FlexControlPanelView flexControlPanel,
            ProFocalLengthTips focalLengthTips,
            TextView focusText,
            Guideline guidelineFour,
            GuidelinesBinding guidelinePanelBinding,
            ImageButton helpButton,
            ConstraintLayout helpLayout,
            View helpView,
            HistogramView histogramView,
            ImageView iconImage,
            GuidelinePreviewBinding includedPanel,
            LabsMenuView labsMenuView,
            ConstraintLayout lottieLayout,
            LottieAnimationView lottieView,
            ConstraintLayout mainLayout,
            Guideline middleGuideline,
            ConstraintLayout panelContainer,
            ConstraintLayout presetContainer,
            ImageView presetIcon,
            ConstraintLayout presetLayout,
            PresetListView presetListView,
            ProControlPanelView proControlPanel,
            View proControlView,
            ProShutter proShutter,
            ImageButton settingsButton,
            ConstraintLayout settingsLayout,
            View settingsView,
            ProSliderContainerView sliderContainer,
            View sliderDivider,
            Guideline sliderGuideline,
            ConstraintLayout sliderLayout,
            StabilityIndicator stabilityIndicator,
            TextView stabilityTitle,
            ViewStubProxy stubProxy,
            View tailDivider,
            Guideline tailGuideline,
            ConstraintLayout tailLayout,
            ProTipsButton tipsButton,
            TextView titleLabel,
            TextView titleText,
            VolumeSliderContainerView volumeSliderContainer,
            View volumeView,
            View astroCaptureTimer,
            ConstraintLayout baseGuideline,
            BaseGuidelinesBinding baseGuidelines,
            View bottomAreaAnchor,
            View captureHelpText,
            View collapsedPanelFocusBackground,
            View controlAnchor,
            View controlPanelAnchor,
            CreatePresetView createPreset,
            Guideline createPresetGuideline,
            Barrier endBarrier,
            Guideline endIndicatorGuideline,
            View falseColorBar,
            View falseColorTopAnchor,
            View focusButton,
            View focusButtonBackground,
            View focusButtonContainer,
            View focusControlPanelDivider,
            View focusSliderBackground,
            HistogramView histogram,
            View histogramEndAnchor,
            View indicatorArea,
            Barrier indicatorBarrier,
            Guideline indicatorGuideline,
            View labButton,
            GuidelineLayoutBindingBase panelGuidelines,
            View presetBackground,
            View presetList,
            GuidelinesBinding previewGuidelines,
            View previewTopAnchor,
            View proControlPanelLayout,
            View proSliderBottomAnchor,
            View proSliderBottomArea,
            ProSliderContainerView proSliderContainer,
            View proSliderSeparator,
            ProTipsButton proTipsButton,
            View remoteButton,
            View settingButton,
            Barrier stabilityBarrierOne,
            Barrier stabilityBarrierTwo,
            Barrier startBarrier,
            Guideline startIndicatorGuideline,
            Barrier topBarrier,
            Guideline topGuideline,
            Guideline topIndicatorGuideline) {
        // The cast to Object selects the base constructor overload that takes an Object component.
        // The 2 sets how many local field slots the base allocates for observed objects.
        super((Object) bindingComponent, root, 2);
        // No field is read here, so assignment order has no effect. Java requires each final field
        // to be assigned exactly once in this constructor.
        this.bottomGuideline = bottomGuideline;
        this.collapsedPanel = collapsedPanel;
        this.countDownTimer = countDownTimer;
        this.createPresetView = createPresetView;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.expandedPanel = expandedPanel;
        this.flexControlPanel = flexControlPanel;
        this.focalLengthTips = focalLengthTips;
        this.focusText = focusText;
        this.guidelineFour = guidelineFour;
        this.guidelinePanelBinding = guidelinePanelBinding;
        this.helpButton = helpButton;
        this.helpLayout = helpLayout;
        this.helpView = helpView;
        this.histogramView = histogramView;
        this.iconImage = iconImage;
        this.includedPanel = includedPanel;
        this.labsMenuView = labsMenuView;
        this.lottieLayout = lottieLayout;
        this.lottieView = lottieView;
        this.mainLayout = mainLayout;
        this.middleGuideline = middleGuideline;
        this.panelContainer = panelContainer;
        this.presetContainer = presetContainer;
        this.presetIcon = presetIcon;
        this.presetLayout = presetLayout;
        this.presetListView = presetListView;
        this.proControlPanel = proControlPanel;
        this.proControlView = proControlView;
        this.proShutter = proShutter;
        this.settingsButton = settingsButton;
        this.settingsLayout = settingsLayout;
        this.settingsView = settingsView;
        this.sliderContainer = sliderContainer;
        this.sliderDivider = sliderDivider;
        this.sliderGuideline = sliderGuideline;
        this.sliderLayout = sliderLayout;
        this.stabilityIndicator = stabilityIndicator;
        this.stabilityTitle = stabilityTitle;
        this.stubProxy = stubProxy;
        this.tailDivider = tailDivider;
        this.tailGuideline = tailGuideline;
        this.tailLayout = tailLayout;
        this.tipsButton = tipsButton;
        this.titleLabel = titleLabel;
        this.titleText = titleText;
        this.volumeSliderContainer = volumeSliderContainer;
        this.volumeView = volumeView;
        this.astroCaptureTimer = astroCaptureTimer;
        this.baseGuideline = baseGuideline;
        this.baseGuidelines = baseGuidelines;
        this.bottomAreaAnchor = bottomAreaAnchor;
        this.captureHelpText = captureHelpText;
        this.collapsedPanelFocusBackground = collapsedPanelFocusBackground;
        this.controlAnchor = controlAnchor;
        this.controlPanelAnchor = controlPanelAnchor;
        this.createPreset = createPreset;
        this.createPresetGuideline = createPresetGuideline;
        this.endBarrier = endBarrier;
        this.endIndicatorGuideline = endIndicatorGuideline;
        this.falseColorBar = falseColorBar;
        this.falseColorTopAnchor = falseColorTopAnchor;
        this.focusButton = focusButton;
        this.focusButtonBackground = focusButtonBackground;
        this.focusButtonContainer = focusButtonContainer;
        this.focusControlPanelDivider = focusControlPanelDivider;
        this.focusSliderBackground = focusSliderBackground;
        this.histogram = histogram;
        this.histogramEndAnchor = histogramEndAnchor;
        this.indicatorArea = indicatorArea;
        this.indicatorBarrier = indicatorBarrier;
        this.indicatorGuideline = indicatorGuideline;
        this.labButton = labButton;
        this.panelGuidelines = panelGuidelines;
        this.presetBackground = presetBackground;
        this.presetList = presetList;
        this.previewGuidelines = previewGuidelines;
        this.previewTopAnchor = previewTopAnchor;
        this.proControlPanelLayout = proControlPanelLayout;
        this.proSliderBottomAnchor = proSliderBottomAnchor;
        this.proSliderBottomArea = proSliderBottomArea;
        this.proSliderContainer = proSliderContainer;
        this.proSliderSeparator = proSliderSeparator;
        this.proTipsButton = proTipsButton;
        this.remoteButton = remoteButton;
        this.settingButton = settingButton;
        this.stabilityBarrierOne = stabilityBarrierOne;
        this.stabilityBarrierTwo = stabilityBarrierTwo;
        this.startBarrier = startBarrier;
        this.startIndicatorGuideline = startIndicatorGuideline;
        this.topBarrier = topBarrier;
        this.topGuideline = topGuideline;
        this.topIndicatorGuideline = topIndicatorGuideline;
    }

    /**
     * Inflates shooting_mode_pro with the default component. When attachToRoot is true the layout
     * is added to root; otherwise root only supplies layout parameters. The library builds the
     * concrete binding, and the result is typed as this class.
     */
    public static ProFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ProFragmentBinding>inflateInternal(inflater, R.layout.shooting_mode_pro, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each subclass decides how the contract is stored and whether storing it triggers a rebind.
     * The constructor never calls this method.
     */
    public abstract void setContract(ProContract.View view);
}
