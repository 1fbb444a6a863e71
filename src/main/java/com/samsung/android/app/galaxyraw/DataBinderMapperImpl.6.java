package com.samsung.android.app.galaxyraw;
import app.databinding.ShutterOverlayBinding;
import app.databinding.ModeSwitchBinding;
import app.databinding.HistogramBinding;
import app.databinding.ZoomLensControlBinding;
import app.databinding.HorizontalPanelBindingImpl;
import app.databinding.ZoomLensItemBindingImpl;
import app.databinding.PresetListBinding;
import app.databinding.ZoomLensBinding2;
import app.databinding.StrokedTextBinding;
import app.databinding.ZoomLensBinding3;
import app.databinding.ShutterRowBinding;
import app.databinding.ViewStubContainerBinding;
import app.databinding.FloatingPanelsBinding;
import app.databinding.StrokedLabelBinding;
import app.databinding.ProButtonBarBindingImpl;
import app.databinding.BaseLayoutBindingImpl;
import app.databinding.GuidelinePreviewBindingImpl;
import app.databinding.LinearLayoutBindingImpl;
import app.databinding.GuidelinesBinding;
import app.databinding.ProModeBinding2;
import app.databinding.SliderLayoutBinding;
import app.databinding.GuidelineLayoutBinding2;
import app.databinding.PreviewLayoutBindingImpl;
import app.databinding.TopBarBindingImpl;
import app.databinding.PreviewBarBindingImpl;
import app.databinding.IndicatorBindingImpl;
import app.databinding.MediaTypeBindingImpl;
import app.databinding.FrameBinding2;
import app.databinding.DualPanelBinding2;
import app.databinding.LottieButtonBinding;
import app.databinding.DialerBinding;
import app.databinding.StrokedButtonsBinding;
import app.databinding.DialerTickBinding;
import app.databinding.ContainerImplBinding;
import app.databinding.SeekBarPanelBinding;
import app.databinding.FlexControlPanelBindingImpl;
import app.databinding.ImageButtonPanelBindingImpl;
import app.databinding.StrokedTextFrameBinding;
import app.databinding.ImageButtonFrameBinding;
import app.databinding.ProDialerPanelBinding;
import app.databinding.SingleTextBinding;
import app.databinding.StrokedTextBindingImpl;
import app.databinding.ButtonBindingImpl;
import app.databinding.StrokedTextLayoutBinding2;
import app.databinding.LottieLayoutBinding;
import app.databinding.FloatingContainerBinding;
import app.databinding.MiscLayoutBinding;
import app.databinding.StrokedTextBinding3;
import app.databinding.ThreeViewBinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSeekBar;
import androidx.compose.ui.input.pointer.a_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensShortcutButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensImageButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensNameButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensTextButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomTickSlider;
import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.Histogram;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.PresetListButton;
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;
import com.samsung.android.app.galaxyraw.widget.StrokedTextButton;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerTickView;

/**
 * This mapper ties numeric layout ids to generated binding classes. Each branch checks the root
 * view's tag and, in most cases, maps tagged views into a slot array. It then builds the binding
 * and prepares it for a first full rebind.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Builds the binding for layout ids 101 through 147. For a matched id, the tag must equal that
     * id's exact "layout/<name>_0" string, or IllegalArgumentException is thrown. An id outside
     * this range falls through to a null return, so a caller has to treat null as "not handled by
     * this method".
     */
    private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch (internalId) {
            case 101:
                if ("layout/shooting_mode_pro_celeb_preset_list_item_0".equals(tag)) {
                    // mapBindings returns an array of the requested length, with slot 0 holding
                    // the root and the other slots filled from tagged children and the
                    // sViewsWithIds table. The length must exceed the highest index read below: 4
                    // slots here for indexes 0 to 3.
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, TopBarBindingImpl.sViewsWithIds);
                    // Constructor arguments follow the binding's own parameter order, not slot
                    // order. Each cast must match the view class sitting at that slot, so a layout
                    // edit that moves or retypes a tagged view fails here with ClassCastException.
                    TopBarBindingImpl impl = new TopBarBindingImpl(bindingComponent, view, (ConstraintLayout) mapBindings[0], (ConstraintLayout) mapBindings[1], (TextView) mapBindings[2], (TextView) mapBindings[3]);
                    // Setting the flags to -1 turns on every bit, so every expression starts dirty
                    // and the first rebind evaluates all of them.
                    impl.dirtyFlags = -1;
                    // The root's layout tag was needed only for the check and mapping above, so it
                    // is cleared before the binding takes over the view.
                    impl.container.setTag(null);
                    // This ties the binding to its root view so it can be found from that view
                    // later. It runs after the root's layout tag has been cleared.
                    impl.setRootTag(view);
                    // The first rebind is requested only after the fields, flags and root tag are
                    // set, so it sees a fully built binding.
                    impl.invalidateAll();
                    return impl;
                }
                // Any other tag, null included, fails the equals check and ends here. The string
                // literal is the receiver of equals, so a null tag gives this exception rather
                // than a NullPointerException.
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_celeb_preset_list_item is invalid. Received: "));
            case 102:
                if ("layout/shooting_mode_pro_collapsed_panel_item_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, IndicatorBindingImpl.sViewsWithIds);
                    // This is an example of slot order differing from argument order. The first
                    // view argument comes from slot 5, and the root in slot 0 is the last
                    // argument.
                    IndicatorBindingImpl impl = new IndicatorBindingImpl(bindingComponent, view, (ImageView) mapBindings[5], (StrokedTextView) mapBindings[3], (StrokedTextView) mapBindings[4], (ImageView) mapBindings[1], (LinearLayout) mapBindings[2], (FrameLayout) mapBindings[0]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_collapsed_panel_item is invalid. Received: "));
            case 103:
                if ("layout/shooting_mode_pro_control_panel_item_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, FrameBinding2.sViewsWithIds);
                    // Of the 5 slots, only the root in slot 0 reaches the constructor.
                    FrameBinding2 impl = new FrameBinding2(bindingComponent, view, (FrameLayout) mapBindings[0]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_control_panel_item is invalid. Received: "));
            case 104:
                if ("layout/shooting_mode_pro_control_panel_main_item_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 7, null, LottieButtonBinding.sViewsWithIds);
                    LottieButtonBinding impl = new LottieButtonBinding(bindingComponent, view, (FrameLayout) mapBindings[0], (Button) mapBindings[1], (StrokedTextView) mapBindings[4], (StrokedTextView) mapBindings[5], (StrokedTextView) mapBindings[2], (LottieAnimationView) mapBindings[6]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_control_panel_main_item is invalid. Received: "));
            case 105:
                if ("layout/shooting_mode_pro_create_preset_0".equals(tag)) {
                    // There are 14 slots for indexes 0 to 13. Slot 0, the root, is not passed to
                    // the constructor.
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 14, null, StrokedButtonsBinding.sViewsWithIds);
                    StrokedButtonsBinding impl = new StrokedButtonsBinding(bindingComponent, view, (View) mapBindings[1], (LinearLayout) mapBindings[11], (StrokedTextButton) mapBindings[12], (Guideline) mapBindings[8], (StrokedTextButton) mapBindings[13], (ImageView) mapBindings[4], (TextView) mapBindings[5], (LinearLayout) mapBindings[3], (LinearLayout) mapBindings[2], (ConstraintLayout) mapBindings[7], (LinearLayout) mapBindings[6], (TableLayout) mapBindings[9], (TableLayout) mapBindings[10]);
                    impl.dirtyFlags = -1;
                    ((RotatableConstraintLayout) mapBindings[0]).setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_create_preset is invalid. Received: "));
            case 106:
                if ("layout/shooting_mode_pro_exposure_panel_item_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, ContainerImplBinding.sViewsWithIds);
                    ContainerImplBinding impl = new ContainerImplBinding(bindingComponent, view, (FrameLayout) mapBindings[0]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_exposure_panel_item is invalid. Received: "));
            case 107:
                if ("layout/shooting_mode_pro_flex_control_panel_detail_setting_container_0".equals(tag)) {
                    // This binding receives the root as a one-element array. It is returned
                    // without the mapBindings, flag, tag and invalidate steps used by most other
                    // branches. The tag check before it is the same.
                    return new FlexControlPanelBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_flex_control_panel_detail_setting_container is invalid. Received: "));
            case 108:
                if ("layout/shooting_mode_pro_flex_control_panel_normal_item_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, StrokedTextFrameBinding.sViewsWithIds);
                    StrokedTextFrameBinding impl = new StrokedTextFrameBinding(bindingComponent, view, (StrokedTextView) mapBindings[2], (FrameLayout) mapBindings[0], (StrokedTextView) mapBindings[3]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_flex_control_panel_normal_item is invalid. Received: "));
            case 109:
                if ("layout/shooting_mode_pro_flex_control_panel_pro_dialer_0".equals(tag)) {
                    return new ProDialerPanelBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_flex_control_panel_pro_dialer is invalid. Received: "));
            case 110:
                if ("layout/shooting_mode_pro_flex_control_panel_simple_item_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, StrokedTextBindingImpl.sViewsWithIds);
                    StrokedTextBindingImpl impl = new StrokedTextBindingImpl(bindingComponent, view, (StrokedTextView) mapBindings[1], (FrameLayout) mapBindings[0]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_flex_control_panel_simple_item is invalid. Received: "));
            case 111:
                if ("layout/shooting_mode_pro_floating_collapsed_panel_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, StrokedTextLayoutBinding2.sViewsWithIds);
                    // There are 6 slots, but slot 3 is not read by this constructor.
                    StrokedTextLayoutBinding2 impl = new StrokedTextLayoutBinding2(bindingComponent, view, (ImageView) mapBindings[5], (StrokedTextView) mapBindings[2], (StrokedTextView) mapBindings[4], (LinearLayout) mapBindings[1], (FrameLayout) mapBindings[0]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_floating_collapsed_panel is invalid. Received: "));
            case 112:
                if ("layout/shooting_mode_pro_focus_control_panel_0".equals(tag)) {
                    return new FloatingContainerBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_focus_control_panel is invalid. Received: "));
            case 113:
                if ("layout/shooting_mode_pro_focus_control_panel_item_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, StrokedTextBinding3.sViewsWithIds);
                    StrokedTextBinding3 impl = new StrokedTextBinding3(bindingComponent, view, (FrameLayout) mapBindings[0], (Button) mapBindings[1], (StrokedTextView) mapBindings[3]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_focus_control_panel_item is invalid. Received: "));
            case 114:
                if ("layout/shooting_mode_pro_focus_control_panel_stub_0".equals(tag)) {
                    // With a count of 1 and no id table, only the root is mapped, and slot 0 is
                    // the whole array.
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
                    ShutterOverlayBinding impl = new ShutterOverlayBinding(bindingComponent, view, 0);
                    // This class names its flag field pendingFlags. It is set to -1 just as
                    // dirtyFlags is in the other branches.
                    impl.pendingFlags = -1;
                    ((FocusControlPanelView) mapBindings[0]).setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_focus_control_panel_stub is invalid. Received: "));
            case 115:
                if ("layout/shooting_mode_pro_histogram_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, HistogramBinding.sViewsWithIds);
                    // The Histogram is in slot 2, and the root in slot 0 is cleared separately
                    // below, since no root field is given.
                    HistogramBinding impl = new HistogramBinding(bindingComponent, view, (Histogram) mapBindings[2], (ConstraintLayout) mapBindings[1], (LottieAnimationView) mapBindings[4], (ImageView) mapBindings[3]);
                    impl.pendingFlags = -1;
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_histogram is invalid. Received: "));
            case 116:
                if ("layout/shooting_mode_pro_horizontal_value_scroll_view_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, HorizontalPanelBindingImpl.sViewsWithIds);
                    HorizontalPanelBindingImpl impl = new HorizontalPanelBindingImpl(bindingComponent, view, (TextView) mapBindings[4], (HorizontalScrollView) mapBindings[2], (ConstraintLayout) mapBindings[0], (ImageButton) mapBindings[1], (ImageButton) mapBindings[5], (LinearLayout) mapBindings[3]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_horizontal_value_scroll_view is invalid. Received: "));
            case 117:
                if ("layout/shooting_mode_pro_preset_list_item_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, PresetListBinding.sViewsWithIds);
                    PresetListBinding impl = new PresetListBinding(bindingComponent, view, (ImageView) mapBindings[2], (FrameLayout) mapBindings[1], (PresetListButton) mapBindings[3], (Button) mapBindings[5], (ConstraintLayout) mapBindings[0], (FrameLayout) mapBindings[4]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_preset_list_item is invalid. Received: "));
            case 118:
                if ("layout/shooting_mode_pro_pro_control_panel_main_item_0".equals(tag)) {
                    // There are 8 slots for indexes 0 to 7. The StrokedTextViews are passed from
                    // slots 6, 4, 5 and 2, in that order.
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null, StrokedTextBinding.sViewsWithIds);
                    StrokedTextBinding impl = new StrokedTextBinding(bindingComponent, view, (FrameLayout) mapBindings[0], (Button) mapBindings[1], (StrokedTextView) mapBindings[6], (StrokedTextView) mapBindings[4], (StrokedTextView) mapBindings[5], (StrokedTextView) mapBindings[2], (LottieAnimationView) mapBindings[7]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_pro_control_panel_main_item is invalid. Received: "));
            case 119:
                if ("layout/shooting_mode_pro_pro_horizontal_scroll_view_0".equals(tag)) {
                    return new ShutterRowBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_pro_horizontal_scroll_view is invalid. Received: "));
            case 120:
                if ("layout/shooting_mode_pro_pro_slider_container_0".equals(tag)) {
                    return new FloatingPanelsBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_pro_slider_container is invalid. Received: "));
            case 121:
                if ("layout/swipe_lock_button_0".equals(tag)) {
                    return new ProButtonBarBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for swipe_lock_button is invalid. Received: "));
            case 122:
                if ("layout/tablet_background_layout_0".equals(tag)) {
                    // This layout has an include, so sIncludes is passed. Slot 1 then holds the
                    // included GuidelineLayoutBinding2 instead of a View.
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, GuidelinePreviewBindingImpl.sIncludes, GuidelinePreviewBindingImpl.sViewsWithIds);
                    GuidelinePreviewBindingImpl impl = new GuidelinePreviewBindingImpl(bindingComponent, view, (View) mapBindings[2], (GuidelineLayoutBinding2) mapBindings[1], (ConstraintLayout) mapBindings[0]);
                    impl.dirtyFlags = -1;
                    // This registers the included binding as contained by this one, ahead of the
                    // first rebind.
                    impl.setContainedBinding(impl.guidelineLayout);
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for tablet_background_layout is invalid. Received: "));
            case 123:
                if ("layout/virtual_reflector_list_item_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, LinearLayoutBindingImpl.sViewsWithIds);
                    LinearLayoutBindingImpl impl = new LinearLayoutBindingImpl(bindingComponent, view, (LinearLayout) mapBindings[0]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for virtual_reflector_list_item is invalid. Received: "));
            case 124:
                if ("layout/virtual_reflector_view_0".equals(tag)) {
                    // This layout needs 38 slots, since the highest index read below is 37.
                    // Because it has includes, sIncludes is passed, and slots 1 and 2 hold
                    // included bindings rather than Views.
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 38, ProModeBinding2.sIncludes, ProModeBinding2.sViewsWithIds);
                    ProModeBinding2 impl = new ProModeBinding2(bindingComponent, view, (ImageButton) mapBindings[16], (ImageView) mapBindings[22], (ImageView) mapBindings[31], (FrameLayout) mapBindings[23], (LinearLayout) mapBindings[27], (ImageButton) mapBindings[15], (GuidelinesBinding) mapBindings[1], (GuidelineLayoutBinding2) mapBindings[2], (ImageView) mapBindings[20], (FloatingContainerWidget) mapBindings[29], (ConstraintLayout) mapBindings[0], (LinearLayout) mapBindings[24], (ConstraintLayout) mapBindings[6], (ImageButton) mapBindings[14], (Guideline) mapBindings[5], (LinearLayout) mapBindings[25], (FrameLayout) mapBindings[37], (ImageView) mapBindings[34], (LottieAnimationView) mapBindings[33], (ImageView) mapBindings[35], (LinearLayout) mapBindings[30], (ImageView) mapBindings[36], (FrameLayout) mapBindings[32], (TextView) mapBindings[18], (LinearLayout) mapBindings[21], (LinearLayout) mapBindings[19], (LinearLayout) mapBindings[10]);
                    impl.dirtyFlags = -1;
                    // Each included binding is registered as contained by this binding. This
                    // happens before invalidateAll, so the first rebind covers them too.
                    impl.setContainedBinding(impl.includedLayouts);
                    impl.setContainedBinding(impl.viewIdToIndex);
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for virtual_reflector_view is invalid. Received: "));
            case 125:
                if ("layout/volume_slider_container_0".equals(tag)) {
                    return new SliderLayoutBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for volume_slider_container is invalid. Received: "));
            case 126:
                if ("layout/widget_bottom_background_view_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, PreviewLayoutBindingImpl.sIncludes, PreviewLayoutBindingImpl.sViewsWithIds);
                    PreviewLayoutBindingImpl impl = new PreviewLayoutBindingImpl(bindingComponent, view, (View) mapBindings[4], (RotatableConstraintLayout) mapBindings[0], (GuidelinesBinding) mapBindings[1], (Guideline) mapBindings[2]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    // Here the included binding is registered after the root tag is cleared,
                    // rather than before it as in the other include cases. Both steps still come
                    // before setRootTag and invalidateAll.
                    impl.setContainedBinding(impl.keyScreenBinding);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_bottom_background_view is invalid. Received: "));
            case 127:
                if ("layout/widget_capture_view_bottom_menu_view_0".equals(tag)) {
                    return new PreviewBarBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_capture_view_bottom_menu_view is invalid. Received: "));
            case 128:
                if ("layout/widget_capture_view_bottom_overlay_view_0".equals(tag)) {
                    return new MediaTypeBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_capture_view_bottom_overlay_view is invalid. Received: "));
            case 129:
                if ("layout/widget_capture_view_list_bottom_overlay_view_0".equals(tag)) {
                    return new DualPanelBinding2(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_capture_view_list_bottom_overlay_view is invalid. Received: "));
            case 130:
                if ("layout/widget_dialer_0".equals(tag)) {
                    return new DialerBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_dialer is invalid. Received: "));
            case 131:
                if ("layout/widget_dialer_scroll_view_0".equals(tag)) {
                    // There are 2 slots: the FrameLayout root in slot 0 and the DialerTickView in
                    // slot 1.
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, DialerTickBinding.sViewsWithIds);
                    DialerTickBinding impl = new DialerTickBinding(bindingComponent, view, (FrameLayout) mapBindings[0], (DialerTickView) mapBindings[1]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_dialer_scroll_view is invalid. Received: "));
            case 132:
                if ("layout/widget_expandable_slider_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, SeekBarPanelBinding.sViewsWithIds);
                    SeekBarPanelBinding impl = new SeekBarPanelBinding(bindingComponent, view, (SeslSeekBar) mapBindings[4], (TextView) mapBindings[3], (TextView) mapBindings[2]);
                    impl.dirtyFlags = -1;
                    ((RelativeLayout) mapBindings[0]).setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_expandable_slider is invalid. Received: "));
            case 133:
                if ("layout/widget_float_zoom_container_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, ImageButtonPanelBindingImpl.sViewsWithIds);
                    // There are 4 slots for indexes 0 to 3. The root ConstraintLayout is cleared
                    // directly below.
                    ImageButtonPanelBindingImpl impl = new ImageButtonPanelBindingImpl(bindingComponent, view, (FrameLayout) mapBindings[2], (ImageButton) mapBindings[1], (ImageButton) mapBindings[3]);
                    impl.dirtyFlags = -1;
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_float_zoom_container is invalid. Received: "));
            case 134:
                if ("layout/widget_floating_container_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, ImageButtonFrameBinding.sViewsWithIds);
                    ImageButtonFrameBinding impl = new ImageButtonFrameBinding(bindingComponent, view, (FrameLayout) mapBindings[2], (ImageButton) mapBindings[1], (ImageButton) mapBindings[3]);
                    impl.dirtyFlags = -1;
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_floating_container is invalid. Received: "));
            case 135:
                if ("layout/widget_night_capture_count_down_timer_0".equals(tag)) {
                    // There are 2 slots: the root in slot 0 and the single TextView in slot 1.
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, SingleTextBinding.sViewsWithIds);
                    SingleTextBinding impl = new SingleTextBinding(bindingComponent, view, (TextView) mapBindings[1]);
                    impl.dirtyFlags = -1;
                    ((RelativeLayout) mapBindings[0]).setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_night_capture_count_down_timer is invalid. Received: "));
            case 136:
                if ("layout/widget_night_scene_button_0".equals(tag)) {
                    return new ButtonBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_night_scene_button is invalid. Received: "));
            case 137:
                if ("layout/widget_pro_shutter_0".equals(tag)) {
                    // There are 2 slots: the root RelativeLayout in slot 0 and the
                    // LottieAnimationView in slot 1.
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, LottieLayoutBinding.sViewsWithIds);
                    LottieLayoutBinding impl = new LottieLayoutBinding(bindingComponent, view, (LottieAnimationView) mapBindings[1]);
                    impl.dirtyFlags = -1;
                    ((RelativeLayout) mapBindings[0]).setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_pro_shutter is invalid. Received: "));
            case 138:
                if ("layout/widget_slider_0".equals(tag)) {
                    // There are 4 slots, but no view is handed to the constructor. Only slot 0,
                    // the root, is touched below.
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, MiscLayoutBinding.sViewsWithIds);
                    MiscLayoutBinding impl = new MiscLayoutBinding(bindingComponent, view, 0);
                    impl.dirtyFlags = -1;
                    ((RelativeLayout) mapBindings[0]).setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_slider is invalid. Received: "));
            case 139:
                if ("layout/widget_stability_indicator_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, ThreeViewBinding.sViewsWithIds);
                    // The three plain Views are passed from slots 1, 3 and 2, in that order.
                    ThreeViewBinding impl = new ThreeViewBinding(bindingComponent, view, (View) mapBindings[1], (View) mapBindings[3], (View) mapBindings[2]);
                    impl.dirtyFlags = -1;
                    ((RelativeLayout) mapBindings[0]).setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_stability_indicator is invalid. Received: "));
            case 140:
                if ("layout/widget_zoom_rocker_slider_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, ModeSwitchBinding.sViewsWithIds);
                    ModeSwitchBinding impl = new ModeSwitchBinding(bindingComponent, view, 0);
                    impl.pendingFlags = -1;
                    ((RelativeLayout) mapBindings[0]).setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_zoom_rocker_slider is invalid. Received: "));
            case 141:
                if ("layout/zoom_lens_image_button_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, ZoomLensControlBinding.sViewsWithIds);
                    // Here slot 0, the root, is a ZoomLensImageButton and is the last argument.
                    // Slots 1 to 3 are its children.
                    ZoomLensControlBinding impl = new ZoomLensControlBinding(bindingComponent, view, (ImageView) mapBindings[3], (ImageView) mapBindings[2], (RelativeLayout) mapBindings[1], (ZoomLensImageButton) mapBindings[0]);
                    // The flag field here is pendingFlags. It is set to -1 like the others.
                    impl.pendingFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for zoom_lens_image_button is invalid. Received: "));
            case 142:
                if ("layout/zoom_lens_name_button_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, ZoomLensItemBindingImpl.sViewsWithIds);
                    ZoomLensItemBindingImpl impl = new ZoomLensItemBindingImpl(bindingComponent, view, (ImageView) mapBindings[2], (RelativeLayout) mapBindings[1], (TextView) mapBindings[3], (ZoomLensNameButton) mapBindings[0]);
                    // This class names its flag field mDirtyFlags. It gets the same -1 start as
                    // the other branches.
                    impl.mDirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for zoom_lens_name_button is invalid. Received: "));
            case 143:
                if ("layout/zoom_lens_shortcut_button_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 7, null, ZoomLensBinding2.sViewsWithIds);
                    // There are 7 slots for indexes 0 to 6. The root, a ZoomLensShortcutButton in
                    // slot 0, is passed second to last.
                    ZoomLensBinding2 impl = new ZoomLensBinding2(bindingComponent, view, (RelativeLayout) mapBindings[1], (ImageView) mapBindings[2], (TextView) mapBindings[4], (ImageView) mapBindings[5], (LinearLayout) mapBindings[3], (ZoomLensShortcutButton) mapBindings[0], (TextView) mapBindings[6]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for zoom_lens_shortcut_button is invalid. Received: "));
            case 144:
                if ("layout/zoom_lens_text_button_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 7, null, ZoomLensBinding3.sViewsWithIds);
                    // There are 7 slots, but slot 5 is not read by this constructor. The root, a
                    // ZoomLensTextButton, is slot 0.
                    ZoomLensBinding3 impl = new ZoomLensBinding3(bindingComponent, view, (ImageView) mapBindings[2], (RelativeLayout) mapBindings[1], (TextView) mapBindings[4], (LinearLayout) mapBindings[3], (ZoomLensTextButton) mapBindings[0], (TextView) mapBindings[6]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for zoom_lens_text_button is invalid. Received: "));
            case 145:
                if ("layout/zoom_slider_view_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, ViewStubContainerBinding.sViewsWithIds);
                    // The stub in slot 1 is wrapped in a ViewStubProxy. The binding keeps the
                    // proxy, not the raw ViewStub.
                    ViewStubContainerBinding viewStubContainerBinding = new ViewStubContainerBinding(bindingComponent, view, new ViewStubProxy((ViewStub) mapBindings[1]));
                    viewStubContainerBinding.pendingFlags = -1;
                    ((HorizontalScrollView) mapBindings[0]).setTag(null);
                    // This links the proxy back to this binding before the first rebind, so
                    // anything later bound through the stub is tied to this binding.
                    viewStubContainerBinding.viewStub.setContainingBinding(viewStubContainerBinding);
                    viewStubContainerBinding.setRootTag(view);
                    viewStubContainerBinding.invalidateAll();
                    return viewStubContainerBinding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for zoom_slider_view is invalid. Received: "));
            case 146:
                if ("layout/zoom_text_view_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, StrokedLabelBinding.sViewsWithIds);
                    // There are 3 slots. The LinearLayout root in slot 0 is the last constructor
                    // argument.
                    StrokedLabelBinding impl = new StrokedLabelBinding(bindingComponent, view, (ImageView) mapBindings[2], (StrokedTextView) mapBindings[1], (LinearLayout) mapBindings[0]);
                    impl.dirtyFlags = -1;
                    impl.container.setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for zoom_text_view is invalid. Received: "));
            case 147:
                if ("layout/zoom_tick_slider_0".equals(tag)) {
                    Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
                    BaseLayoutBindingImpl impl = new BaseLayoutBindingImpl(bindingComponent, view, 0);
                    // Only the root, a ZoomTickSlider, is mapped here. The constructor receives no
                    // views, so the tag is cleared through the array.
                    impl.dirtyFlags = -1;
                    ((ZoomTickSlider) mapBindings[0]).setTag(null);
                    impl.setRootTag(view);
                    impl.invalidateAll();
                    // As in every branch, the binding is returned only after invalidateAll has
                    // queued the first rebind.
                    return impl;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for zoom_tick_slider is invalid. Received: "));
        }
        // Reached only for ids without a case here. A matched id never returns null: it returns a
        // binding or throws.
        return null;
    }

}
