package com.samsung.android.app.galaxyraw;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.input.pointer.a_2;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AeAfLayoutBindingImpl;
import app.databinding.AppBarListBinding;
import app.databinding.AstroPortraitFragmentBinding;
import app.databinding.AstroSkyBinding;
import app.databinding.BlackAreaOverlayBinding;
import app.databinding.CameraOverlayBinding;
import app.databinding.CameraPreviewBinding;
import app.databinding.CaptureViewBindingImpl;
import app.databinding.ConstraintBindingImpl;
import app.databinding.ConstraintLayoutBindingImpl;
import app.databinding.ControlPanelBinding;
import app.databinding.EditDialogBinding;
import app.databinding.FooterBindingImpl;
import app.databinding.GuidelineLayoutBinding2;
import app.databinding.GuidelineSwitcherBinding;
import app.databinding.GuidelinesBinding;
import app.databinding.ImageButtonPairBinding;
import app.databinding.InclinometerBindingImpl;
import app.databinding.KeyScreenBinding2;
import app.databinding.KeyScreenBinding3;
import app.databinding.KeyScreenGuideBinding;
import app.databinding.KeyScreenGuidelinesBindingImpl;
import app.databinding.KeyScreenLayoutBindingImpl;
import app.databinding.LayerManagerBinding;
import app.databinding.ListToolbarBindingImpl;
import app.databinding.LottieFrameBinding;
import app.databinding.MenuLayerImplBinding;
import app.databinding.MultiAfBindingImpl;
import app.databinding.MultiExposureBinding;
import app.databinding.MultiExposureBinding2;
import app.databinding.PanelRootBindingImpl;
import app.databinding.PopupLayerCompactBinding;
import app.databinding.PopupLayerFullBinding;
import app.databinding.PopupRearSelfieHelpLandBinding;
import app.databinding.PreviewAnimationBinding;
import app.databinding.PreviewMainBindingImpl;
import app.databinding.PreviewOverlayBinding;
import app.databinding.ProMainBindingImpl;
import app.databinding.ProModeBinding;
import app.databinding.ProSettingBarBinding;
import app.databinding.ProgressCircleBindingImpl;
import app.databinding.RearSelfieHelpBinding;
import app.databinding.RotatableOverlayBindingAltImpl;
import app.databinding.RotatableOverlayBindingImpl;
import app.databinding.ShootingModeControlBindingImpl;
import app.databinding.ShootingModeLayerBindingImpl;
import app.databinding.ShootingModeOverlayBinding;
import app.databinding.ShootingModeProBinding;
import app.databinding.SwipeLockLayoutBinding;
import app.databinding.SwitchBarBinding;
import app.databinding.TabBarLayoutBinding;
import app.databinding.TextGuidelineBindingImpl;
import app.databinding.TextLayoutBinding;
import app.databinding.TextPairImplBinding;
import app.databinding.TopBarBinding;
import app.databinding.TripleImageBindingImpl;
import app.databinding.ZoomHeaderBindingImpl;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.MultiAfView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.FloatingControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.FloatingFocusControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.RadioButtonGroupView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.ZoomImageView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.ImageEditView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode.capturefrequency.CaptureFrequencyView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalScrollView;
import com.samsung.android.app.galaxyraw.widget.CroppableSurfaceView;
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;
import com.samsung.android.app.galaxyraw.widget.ProgressCircle;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;
import com.samsung.android.app.galaxyraw.widget.SwipeLockButton;

/**
 * Maps a layout id, together with the tag found on the inflated root view, to the binding class
 * for that layout. In every branch the tag is compared before anything is built. A tag that
 * matches none of the expected strings throws IllegalArgumentException instead of binding over the
 * wrong view tree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout ids 51 to 100 after checking the root view's tag.
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // A null tag fails every equals check and so always ends in that case's throw.
        switch (localizedLayoutId) {
            case 51:
                if ("layout/labs_setting_layout_0".equals(tag)) {
                    // A constructor that takes the view and component does its own view lookup, so
                    // this branch only checks the tag.
                    return new ListToolbarBindingImpl(view, component);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for labs_setting_layout is invalid. Received: "));
            case 52:
                if ("layout/layer_capture_view_0".equals(tag)) {
                    return new CaptureViewBindingImpl(view, component);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for layer_capture_view is invalid. Received: "));
            case 53:
                if ("layout/layer_empty_key_screen_0".equals(tag)) {
                    Object viewsWithIds = KeyScreenLayoutBindingImpl.sViewsWithIds;
                    // This constructor takes its roots as an array, so the single inflated root is
                    // passed as a one-element array.
                    View[] views = {view};
                    return new KeyScreenLayoutBindingImpl(component, views);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for layer_empty_key_screen is invalid. Received: "));
            case 54:
                if ("layout/layer_key_screen_0".equals(tag)) {
                    return new KeyScreenBinding2(view, component);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for layer_key_screen is invalid. Received: "));
            case 55:
                if ("layout/layer_main_0".equals(tag)) {
                    return new LayerManagerBinding(view, component);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for layer_main is invalid. Received: "));
            case 56:
                if ("layout/layer_menu_0".equals(tag)) {
                    return new MenuLayerImplBinding(view, component);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for layer_menu is invalid. Received: "));
            case 57:
                if ("layout/layer_popup_0".equals(tag)) {
                    return new PopupLayerCompactBinding(view, component);
                }
                // This is the same layout id in a second resource folder. The "layout-land" tag
                // marks the landscape inflation, whose view tree differs, so it gets its own
                // binding class. A further qualifier variant of this layout needs its own tag
                // check here or it ends in the throw.
                if ("layout-land/layer_popup_0".equals(tag)) {
                    return new PopupLayerFullBinding(view, component);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for layer_popup is invalid. Received: "));
            case 58:
                if ("layout/layer_preview_0".equals(tag)) {
                    return new PreviewAnimationBinding(view, component);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for layer_preview is invalid. Received: "));
            case 59:
                if ("layout/layer_preview_overlay_0".equals(tag)) {
                    return new PreviewOverlayBinding(view, component);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for layer_preview_overlay is invalid. Received: "));
            case 60:
                if ("layout/layer_shooting_mode_0".equals(tag)) {
                    return new ShootingModeLayerBindingImpl(view, component);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for layer_shooting_mode is invalid. Received: "));
            case 61:
                if ("layout/layer_shooting_mode_overlay_0".equals(tag)) {
                    return new ShootingModeOverlayBinding(view, component);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for layer_shooting_mode_overlay is invalid. Received: "));
            case 62:
                if ("layout/layer_shooting_mode_overlay_floating_shutter_button_0".equals(tag)) {
                    return new ImageButtonPairBinding(view, component);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for layer_shooting_mode_overlay_floating_shutter_button is invalid. Received: "));
            case 63:
                if ("layout/layer_shooting_mode_overlay_timer_0".equals(tag)) {
                    View[] views = {view};
                    return new GuidelineSwitcherBinding(component, views);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for layer_shooting_mode_overlay_timer is invalid. Received: "));
            case 64:
                if ("layout/main_0".equals(tag)) {
                    Object viewsWithIds = CameraPreviewBinding.sViewsWithIds;
                    // mapBindings walks the tree under view and fills one array slot per bound
                    // view, with the root in slot 0. The count must be the highest index read plus
                    // one. Here mapBindings[8] is read, so the count is 9, and a smaller count
                    // throws ArrayIndexOutOfBoundsException.
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 9, null, CameraPreviewBinding.sViewsWithIds);
                    ImageView imageView = (ImageView) mapBindings[6];
                    FrameLayout frameLayout = (FrameLayout) mapBindings[7];
                    MainLayout mainLayout = (MainLayout) mapBindings[0];
                    View view2 = (View) mapBindings[5];
                    SurfaceView surfaceView = (SurfaceView) mapBindings[2];
                    CroppableSurfaceView croppableSurfaceView = (CroppableSurfaceView) mapBindings[1];
                    TextureView textureView = (TextureView) mapBindings[3];
                    ViewStub viewStub = (ViewStub) mapBindings[4];
                    // The ViewStub is wrapped so that the layout it inflates later can be tied
                    // back to this binding.
                    ViewStubProxy viewStubProxy = new ViewStubProxy(viewStub);
                    FrameLayout frameLayout2 = (FrameLayout) mapBindings[8];
                    CameraPreviewBinding binding = new CameraPreviewBinding(component, view, imageView, mainLayout, view2, surfaceView, croppableSurfaceView, textureView, viewStubProxy);
                    // -1L sets all 64 bits. Every bound expression is marked dirty, so the first
                    // pass after invalidateAll evaluates all of them, not only the ones changed
                    // later.
                    binding.mDirtyFlags = -1L;
                    // The root carried the layout tag that was checked above. It is cleared once
                    // the binding has been built over this view.
                    binding.mainLayout.setTag(null);
                    // This runs after construction because the proxy needs the finished binding as
                    // its owner before the stub is inflated.
                    binding.viewStub.setContainingBinding(binding);
                    // Stores the binding on the root view so it can be looked up from that view.
                    // It comes before invalidateAll, so the root already points to a complete
                    // binding when the rebind is scheduled.
                    binding.setRootTag(view);
                    // Schedules a full rebind. It stays last so it runs only after the flags, tags
                    // and links are in place.
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for main is invalid. Received: "));
            case 65:
                if ("layout/main_switch_0".equals(tag)) {
                    Object viewsWithIds = SwitchBarBinding.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 2, null, SwitchBarBinding.sViewsWithIds);
                    LinearLayout linearLayout = (LinearLayout) mapBindings[0];
                    SeslSwitchBar switchBar = (SeslSwitchBar) mapBindings[1];
                    SwitchBarBinding binding = new SwitchBarBinding(component, view, linearLayout, switchBar);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for main_switch is invalid. Received: "));
            case 66:
                if ("layout/menu_exposure_monitor_0".equals(tag)) {
                    Object includes = ShootingModeControlBindingImpl.sIncludes;
                    // The includes table is passed here as well as the id table, because slots 1
                    // and 2 hold bindings of included layouts rather than plain views. Those slots
                    // are cast to binding classes below.
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 14, ShootingModeControlBindingImpl.sIncludes, ShootingModeControlBindingImpl.sViewsWithIds);
                    Guideline guideline = (Guideline) mapBindings[3];
                    View view3 = (View) mapBindings[6];
                    FloatingContainerWidget floatingContainerWidget = (FloatingContainerWidget) mapBindings[8];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[10];
                    Button button = (Button) mapBindings[13];
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[2];
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) mapBindings[0];
                    FloatingContainerWidget floatingContainerWidget2 = (FloatingContainerWidget) mapBindings[9];
                    Button button2 = (Button) mapBindings[11];
                    GuidelineLayoutBinding2 guidelineLayoutBinding2 = (GuidelineLayoutBinding2) mapBindings[1];
                    Guideline guideline2 = (Guideline) mapBindings[4];
                    View view4 = (View) mapBindings[7];
                    Guideline guideline3 = (Guideline) mapBindings[5];
                    Button button3 = (Button) mapBindings[12];
                    ShootingModeControlBindingImpl binding = new ShootingModeControlBindingImpl(component, view, guideline, view3, floatingContainerWidget, constraintLayout, button, guidelinesBinding, constraintLayout2, floatingContainerWidget2, button2, guidelineLayoutBinding2, view4, button3);
                    binding.mDirtyFlags = -1L;
                    // Each included binding is linked to this one as its container so that its
                    // rebind requests go through this binding. Both includes, slot 2 and slot 1,
                    // are linked before setRootTag and invalidateAll.
                    binding.setContainedBinding(binding.guidelinesInclude);
                    binding.rootLayout.setTag(null);
                    binding.setContainedBinding(binding.guidelineLayoutInclude);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for menu_exposure_monitor is invalid. Received: "));
            case 67:
                if ("layout/menu_lab_astro_0".equals(tag)) {
                    return new AstroSkyBinding(view, component);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for menu_lab_astro is invalid. Received: "));
            case 68:
                if ("layout/menu_lab_astro_portrait_0".equals(tag)) {
                    return new AstroPortraitFragmentBinding(view, component);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for menu_lab_astro_portrait is invalid. Received: "));
            case 69:
                if ("layout/menu_lab_empty_0".equals(tag)) {
                    Object includes = KeyScreenGuideBinding.sIncludes;
                    // Only the includes table is passed, with no id table, so just the root and
                    // the single include in slot 1 are mapped, giving 2 slots.
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 2, KeyScreenGuideBinding.sIncludes, null);
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[1];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    KeyScreenGuideBinding binding = new KeyScreenGuideBinding(component, view, guidelinesBinding, constraintLayout);
                    binding.mDirtyFlags = -1L;
                    binding.setContainedBinding(binding.guidelinesInclude);
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for menu_lab_empty is invalid. Received: "));
            case 70:
                if ("layout/menu_lab_multi_exposure_0".equals(tag)) {
                    Object includes = MultiExposureBinding.sIncludes;
                    // 41 slots, because the highest index read is 40 (ImageEditView) and 40 + 1 =
                    // 41.
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 41, MultiExposureBinding.sIncludes, MultiExposureBinding.sViewsWithIds);
                    Guideline guideline = (Guideline) mapBindings[5];
                    ImageButton imageButton = (ImageButton) mapBindings[13];
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[2];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[9];
                    ImageView imageView = (ImageView) mapBindings[39];
                    LinearLayout linearLayout2 = (LinearLayout) mapBindings[37];
                    TextView textView = (TextView) mapBindings[38];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[12];
                    ImageButton imageButton2 = (ImageButton) mapBindings[14];
                    RadioButtonGroupView radioButtonGroupView = (RadioButtonGroupView) mapBindings[25];
                    RadioGroup radioGroup = (RadioGroup) mapBindings[20];
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) mapBindings[8];
                    ImageView imageView2 = (ImageView) mapBindings[11];
                    TextView textView2 = (TextView) mapBindings[10];
                    TextView textView3 = (TextView) mapBindings[36];
                    ProHorizontalScrollView proHorizontalScrollView = (ProHorizontalScrollView) mapBindings[34];
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) mapBindings[33];
                    View view2 = (View) mapBindings[35];
                    ImageEditView imageEditView = (ImageEditView) mapBindings[40];
                    RadioButton radioButton = (RadioButton) mapBindings[27];
                    RadioButton radioButton2 = (RadioButton) mapBindings[28];
                    RadioButton radioButton3 = (RadioButton) mapBindings[29];
                    RadioButton radioButton4 = (RadioButton) mapBindings[30];
                    RadioButton radioButton5 = (RadioButton) mapBindings[22];
                    RadioButton radioButton6 = (RadioButton) mapBindings[21];
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) mapBindings[0];
                    LinearLayout linearLayout3 = (LinearLayout) mapBindings[31];
                    TextView textView4 = (TextView) mapBindings[32];
                    LinearLayout linearLayout4 = (LinearLayout) mapBindings[23];
                    TextView textView5 = (TextView) mapBindings[24];
                    LinearLayout linearLayout5 = (LinearLayout) mapBindings[17];
                    TextView textView6 = (TextView) mapBindings[19];
                    LinearLayout linearLayout6 = (LinearLayout) mapBindings[18];
                    LinearLayout linearLayout7 = (LinearLayout) mapBindings[15];
                    TextView textView7 = (TextView) mapBindings[16];
                    Guideline guideline2 = (Guideline) mapBindings[6];
                    GuidelineLayoutBinding2 guidelineLayoutBinding2 = (GuidelineLayoutBinding2) mapBindings[1];
                    Guideline guideline3 = (Guideline) mapBindings[3];
                    TableRow tableRow = (TableRow) mapBindings[26];
                    Guideline guideline4 = (Guideline) mapBindings[7];
                    Guideline guideline5 = (Guideline) mapBindings[4];
                    MultiExposureBinding binding = new MultiExposureBinding(component, view, guideline, imageButton, guidelinesBinding, imageView, linearLayout2, textView, constraintLayout, imageButton2,
                            radioButtonGroupView, radioGroup, constraintLayout2, textView3, proHorizontalScrollView, view2, imageEditView, radioButton, radioButton2, radioButton3, radioButton4,
                            constraintLayout4, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, guidelineLayoutBinding2, guideline5);
                    binding.mDirtyFlags = -1L;
                    binding.setContainedBinding(binding.guidelinesInclude);
                    binding.rootLayout.setTag(null);
                    binding.setContainedBinding(binding.guidelineLayoutInclude);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for menu_lab_multi_exposure is invalid. Received: "));
            case 71:
                if ("layout/menu_lab_ndfilter_0".equals(tag)) {
                    Object includes = ProMainBindingImpl.sIncludes;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 25, ProMainBindingImpl.sIncludes, ProMainBindingImpl.sViewsWithIds);
                    Guideline guideline = (Guideline) mapBindings[5];
                    Guideline guideline2 = (Guideline) mapBindings[15];
                    Guideline guideline3 = (Guideline) mapBindings[17];
                    Guideline guideline4 = (Guideline) mapBindings[16];
                    Guideline guideline5 = (Guideline) mapBindings[14];
                    Guideline guideline6 = (Guideline) mapBindings[13];
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[1];
                    Guideline guideline7 = (Guideline) mapBindings[12];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[8];
                    ImageButton imageButton = (ImageButton) mapBindings[20];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[11];
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) mapBindings[7];
                    ImageView imageView = (ImageView) mapBindings[10];
                    TextView textView = (TextView) mapBindings[9];
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) mapBindings[0];
                    Guideline guideline8 = (Guideline) mapBindings[18];
                    RecyclerView recyclerView = (RecyclerView) mapBindings[19];
                    FloatingContainerWidget floatingContainerWidget = (FloatingContainerWidget) mapBindings[23];
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) mapBindings[22];
                    TextView textView2 = (TextView) mapBindings[24];
                    Guideline guideline9 = (Guideline) mapBindings[6];
                    GuidelineLayoutBinding2 guidelineLayoutBinding2 = (GuidelineLayoutBinding2) mapBindings[2];
                    View view2 = (View) mapBindings[21];
                    Guideline guideline10 = (Guideline) mapBindings[3];
                    Guideline guideline11 = (Guideline) mapBindings[4];
                    ProMainBindingImpl binding = new ProMainBindingImpl(component, view, guideline, guideline2, guideline3, guideline4, guideline5, guideline6, guidelinesBinding, guideline7,
                            imageButton, constraintLayout, constraintLayout2, constraintLayout3, guideline8, recyclerView, floatingContainerWidget, constraintLayout4, textView2,
                            guidelineLayoutBinding2, view2, guideline11);
                    binding.mDirtyFlags = -1L;
                    binding.setContainedBinding(binding.guidelinesInclude);
                    binding.rootLayout.setTag(null);
                    binding.setContainedBinding(binding.guidelineLayoutInclude);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for menu_lab_ndfilter is invalid. Received: "));
            case 72:
                if ("layout/menu_lab_ocean_mode_0".equals(tag)) {
                    Object includes = PreviewMainBindingImpl.sIncludes;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 29, PreviewMainBindingImpl.sIncludes, PreviewMainBindingImpl.sViewsWithIds);
                    Guideline guideline = (Guideline) mapBindings[5];
                    TextView textView = (TextView) mapBindings[8];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[12];
                    ImageView imageView = (ImageView) mapBindings[13];
                    StrokedTextView strokedTextView = (StrokedTextView) mapBindings[14];
                    LinearLayout linearLayout2 = (LinearLayout) mapBindings[15];
                    StrokedTextView strokedTextView2 = (StrokedTextView) mapBindings[16];
                    CaptureFrequencyView captureFrequencyView = (CaptureFrequencyView) mapBindings[9];
                    ImageButton imageButton = (ImageButton) mapBindings[26];
                    LinearLayout linearLayout3 = (LinearLayout) mapBindings[25];
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[2];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    LinearLayout linearLayout4 = (LinearLayout) mapBindings[28];
                    LinearLayout linearLayout5 = (LinearLayout) mapBindings[27];
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) mapBindings[24];
                    FloatingControlPanelView floatingControlPanelView = (FloatingControlPanelView) mapBindings[19];
                    FloatingFocusControlPanelView floatingFocusControlPanelView = (FloatingFocusControlPanelView) mapBindings[20];
                    ImageButton imageButton2 = (ImageButton) mapBindings[18];
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) mapBindings[17];
                    Guideline guideline2 = (Guideline) mapBindings[6];
                    GuidelineLayoutBinding2 guidelineLayoutBinding2 = (GuidelineLayoutBinding2) mapBindings[1];
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) mapBindings[21];
                    ImageView imageView2 = (ImageView) mapBindings[23];
                    TextView textView2 = (TextView) mapBindings[22];
                    Guideline guideline3 = (Guideline) mapBindings[3];
                    RelativeLayout relativeLayout = (RelativeLayout) mapBindings[10];
                    Guideline guideline4 = (Guideline) mapBindings[7];
                    ImageView imageView3 = (ImageView) mapBindings[11];
                    Guideline guideline5 = (Guideline) mapBindings[4];
                    PreviewMainBindingImpl binding = new PreviewMainBindingImpl(component, view, guideline, textView, linearLayout, imageView, strokedTextView, linearLayout2, strokedTextView2,
                            captureFrequencyView, imageButton, guidelinesBinding, constraintLayout, linearLayout5, constraintLayout2, floatingControlPanelView, floatingFocusControlPanelView,
                            imageButton2, constraintLayout3, guidelineLayoutBinding2, constraintLayout4, imageView2, textView2, guideline4, imageView3, guideline5);
                    binding.mDirtyFlags = -1L;
                    binding.setContainedBinding(binding.guidelinesInclude);
                    binding.rootLayout.setTag(null);
                    binding.setContainedBinding(binding.guidelineLayoutInclude);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for menu_lab_ocean_mode is invalid. Received: "));
            case 73:
                if ("layout/menu_lab_virtual_aperture_0".equals(tag)) {
                    Object includes = KeyScreenGuidelinesBindingImpl.sIncludes;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 4, KeyScreenGuidelinesBindingImpl.sIncludes, KeyScreenGuidelinesBindingImpl.sViewsWithIds);
                    Guideline guideline = (Guideline) mapBindings[3];
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[1];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    GuidelineLayoutBinding2 guidelineLayoutBinding2 = (GuidelineLayoutBinding2) mapBindings[2];
                    KeyScreenGuidelinesBindingImpl binding = new KeyScreenGuidelinesBindingImpl(component, view, guidelinesBinding, constraintLayout, guidelineLayoutBinding2);
                    binding.mDirtyFlags = -1L;
                    binding.setContainedBinding(binding.guidelinesInclude);
                    binding.rootLayout.setTag(null);
                    binding.setContainedBinding(binding.guidelineLayoutInclude);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for menu_lab_virtual_aperture is invalid. Received: "));
            case 74:
                if ("layout/menu_labs_astro_portrait_guide_0".equals(tag)) {
                    Object includes = TextGuidelineBindingImpl.sIncludes;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 6, TextGuidelineBindingImpl.sIncludes, TextGuidelineBindingImpl.sViewsWithIds);
                    TextView textView = (TextView) mapBindings[5];
                    Guideline guideline = (Guideline) mapBindings[3];
                    View view2 = (View) mapBindings[4];
                    GuidelineLayoutBinding2 guidelineLayoutBinding2 = (GuidelineLayoutBinding2) mapBindings[1];
                    Guideline guideline2 = (Guideline) mapBindings[2];
                    TextGuidelineBindingImpl binding = new TextGuidelineBindingImpl(component, view, textView, guideline, view2, guidelineLayoutBinding2, guideline2);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    binding.setContainedBinding(binding.guidelineLayoutInclude);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for menu_labs_astro_portrait_guide is invalid. Received: "));
            case 75:
                if ("layout/menu_lens_tab_menu_0".equals(tag)) {
                    Object viewsWithIds = TabBarLayoutBinding.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 5, null, TabBarLayoutBinding.sViewsWithIds);
                    Guideline guideline = (Guideline) mapBindings[1];
                    RelativeLayout relativeLayout = (RelativeLayout) mapBindings[2];
                    View view2 = (View) mapBindings[3];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    TabLayout tabLayout = (TabLayout) mapBindings[4];
                    TabBarLayoutBinding binding = new TabBarLayoutBinding(component, view, relativeLayout, view2, constraintLayout, tabLayout);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for menu_lens_tab_menu is invalid. Received: "));
            case 76:
                // For metadata_details_page the landscape tag is checked first. Both variants map
                // 4 slots with the same indices and differ only in the binding class; any other
                // tag reaches the final else and throws.
                if ("layout-land/metadata_details_page_0".equals(tag)) {
                    Object viewsWithIds = RotatableOverlayBindingAltImpl.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 4, null, RotatableOverlayBindingAltImpl.sViewsWithIds);
                    ImageButton imageButton = (ImageButton) mapBindings[1];
                    TextView textView = (TextView) mapBindings[2];
                    RotatableConstraintLayout rotatableConstraintLayout = (RotatableConstraintLayout) mapBindings[0];
                    RecyclerView recyclerView = (RecyclerView) mapBindings[3];
                    RotatableOverlayBindingAltImpl binding = new RotatableOverlayBindingAltImpl(component, view, rotatableConstraintLayout);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                } else if ("layout/metadata_details_page_0".equals(tag)) {
                    Object viewsWithIds = RotatableOverlayBindingImpl.sViewsWithIds;
                    Object[] mapBindings2 = ViewDataBinding.mapBindings(component, view, 4, null, RotatableOverlayBindingImpl.sViewsWithIds);
                    ImageButton imageButton2 = (ImageButton) mapBindings2[1];
                    TextView textView2 = (TextView) mapBindings2[2];
                    RotatableConstraintLayout rotatableConstraintLayout2 = (RotatableConstraintLayout) mapBindings2[0];
                    RecyclerView recyclerView2 = (RecyclerView) mapBindings2[3];
                    RotatableOverlayBindingImpl binding = new RotatableOverlayBindingImpl(component, view, rotatableConstraintLayout2);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                } else {
                    throw new IllegalArgumentException(a_2.i(tag, "The tag for metadata_details_page is invalid. Received: "));
                }
            case 77:
                if ("layout/metadata_list_item_0".equals(tag)) {
                    Object viewsWithIds = FooterBindingImpl.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 5, null, FooterBindingImpl.sViewsWithIds);
                    TextView textView2 = (TextView) mapBindings[3];
                    TextView textView3 = (TextView) mapBindings[4];
                    TextView textView4 = (TextView) mapBindings[2];
                    ImageView imageView = (ImageView) mapBindings[1];
                    FooterBindingImpl binding = new FooterBindingImpl(component, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for metadata_list_item is invalid. Received: "));
            case 78:
                if ("layout/multi_af_0".equals(tag)) {
                    // A single slot, because the root is the only bound view and no includes or id
                    // table are needed.
                    MultiAfView multiAfView = (MultiAfView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
                    MultiAfBindingImpl binding = new MultiAfBindingImpl(component, view, multiAfView);
                    binding.mDirtyFlags = -1L;
                    binding.multiAfView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for multi_af is invalid. Received: "));
            case 79:
                if ("layout/multi_exposure_edit_image_layout_0".equals(tag)) {
                    Object viewsWithIds = MultiExposureBinding2.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 11, null, MultiExposureBinding2.sViewsWithIds);
                    Guideline guideline = (Guideline) mapBindings[1];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[8];
                    TextView textView = (TextView) mapBindings[9];
                    TextView textView2 = (TextView) mapBindings[10];
                    RotatableConstraintLayout rotatableConstraintLayout = (RotatableConstraintLayout) mapBindings[0];
                    LinearLayout linearLayout2 = (LinearLayout) mapBindings[5];
                    FrameLayout frameLayout = (FrameLayout) mapBindings[6];
                    ZoomImageView zoomImageView = (ZoomImageView) mapBindings[3];
                    Guideline guideline2 = (Guideline) mapBindings[2];
                    TextView textView3 = (TextView) mapBindings[4];
                    FrameLayout frameLayout2 = (FrameLayout) mapBindings[7];
                    MultiExposureBinding2 binding = new MultiExposureBinding2(component, view, guideline, linearLayout, textView, textView2, rotatableConstraintLayout, linearLayout2, frameLayout,
                            zoomImageView, guideline2, textView3, frameLayout2);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for multi_exposure_edit_image_layout is invalid. Received: "));
            case 80:
                if ("layout/nd_filter_effect_item_0".equals(tag)) {
                    Object viewsWithIds = TopBarBinding.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 2, null, TopBarBinding.sViewsWithIds);
                    View view2 = (View) mapBindings[1];
                    TopBarBinding binding = new TopBarBinding(component, view, view2);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for nd_filter_effect_item is invalid. Received: "));
            case 81:
                if ("layout/outbound_transfers_item_0".equals(tag)) {
                    Object viewsWithIds = TextPairImplBinding.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 3, null, TextPairImplBinding.sViewsWithIds);
                    TextView textView = (TextView) mapBindings[1];
                    TextView textView2 = (TextView) mapBindings[2];
                    TextPairImplBinding binding = new TextPairImplBinding(component, view, textView, textView2);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for outbound_transfers_item is invalid. Received: "));
            case 82:
                if ("layout/outbound_transfers_layout_0".equals(tag)) {
                    Object viewsWithIds = AppBarListBinding.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 8, null, AppBarListBinding.sViewsWithIds);
                    AppBarLayout appBarLayout = (AppBarLayout) mapBindings[1];
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) mapBindings[2];
                    RecyclerView recyclerView = (RecyclerView) mapBindings[7];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[6];
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) mapBindings[0];
                    NestedScrollView nestedScrollView = (NestedScrollView) mapBindings[5];
                    Toolbar toolbar = (Toolbar) mapBindings[3];
                    TextView textView = (TextView) mapBindings[4];
                    AppBarListBinding binding = new AppBarListBinding(component, view, appBarLayout, recyclerView, coordinatorLayout, toolbar, textView);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for outbound_transfers_layout is invalid. Received: "));
            case 83:
                if ("layout/phone_type_sub_lcd_layout_0".equals(tag)) {
                    Object viewsWithIds = CameraOverlayBinding.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 24, null, CameraOverlayBinding.sViewsWithIds);
                    ImageView imageView = (ImageView) mapBindings[10];
                    ImageView imageView2 = (ImageView) mapBindings[9];
                    ImageView imageView3 = (ImageView) mapBindings[8];
                    Guideline guideline = (Guideline) mapBindings[2];
                    Guideline guideline2 = (Guideline) mapBindings[7];
                    TextView textView = (TextView) mapBindings[18];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[19];
                    View view2 = (View) mapBindings[22];
                    View view3 = (View) mapBindings[23];
                    View view4 = (View) mapBindings[20];
                    View view5 = (View) mapBindings[21];
                    ImageView imageView4 = (ImageView) mapBindings[17];
                    TextView textView2 = (TextView) mapBindings[12];
                    TextView textView3 = (TextView) mapBindings[13];
                    View view6 = (View) mapBindings[5];
                    ImageView imageView5 = (ImageView) mapBindings[4];
                    ImageView imageView6 = (ImageView) mapBindings[14];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[11];
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) mapBindings[6];
                    TextureView textureView = (TextureView) mapBindings[3];
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) mapBindings[1];
                    SwipeLockButton swipeLockButton = (SwipeLockButton) mapBindings[15];
                    ImageSwitcher imageSwitcher = (ImageSwitcher) mapBindings[16];
                    CameraOverlayBinding binding = new CameraOverlayBinding(component, view, imageView, imageView2, imageView3, textView, constraintLayout, view2, view3, view4, view5,
                            imageView4, textView2, textView3, view6, imageView5, imageView6, linearLayout, constraintLayout2, textureView, constraintLayout3, swipeLockButton,
                            imageSwitcher);
                    binding.mDirtyFlags = -1L;
                    ((FrameLayout) mapBindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for phone_type_sub_lcd_layout is invalid. Received: "));
            case 84:
                if ("layout/popup_animation_toast_0".equals(tag)) {
                    Object viewsWithIds = LottieFrameBinding.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 5, null, LottieFrameBinding.sViewsWithIds);
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) mapBindings[3];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    TextView textView = (TextView) mapBindings[4];
                    FrameLayout frameLayout = (FrameLayout) mapBindings[1];
                    ImageView imageView = (ImageView) mapBindings[2];
                    LottieFrameBinding binding = new LottieFrameBinding(component, view, lottieAnimationView, constraintLayout, textView, frameLayout, imageView);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for popup_animation_toast is invalid. Received: "));
            case 85:
                if ("layout/popup_burst_shot_guide_on_quick_take_0".equals(tag)) {
                    Object viewsWithIds = ConstraintLayoutBindingImpl.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 3, null, ConstraintLayoutBindingImpl.sViewsWithIds);
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) mapBindings[2];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    TextView textView = (TextView) mapBindings[1];
                    ConstraintLayoutBindingImpl binding = new ConstraintLayoutBindingImpl(component, view, constraintLayout);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for popup_burst_shot_guide_on_quick_take is invalid. Received: "));
            case 86:
                if ("layout/popup_intelligent_tips_0".equals(tag)) {
                    Object viewsWithIds = ConstraintBindingImpl.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 3, null, ConstraintBindingImpl.sViewsWithIds);
                    TextView textView = (TextView) mapBindings[2];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    Button button = (Button) mapBindings[1];
                    ConstraintBindingImpl binding = new ConstraintBindingImpl(component, view, constraintLayout);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for popup_intelligent_tips is invalid. Received: "));
            case 87:
                if ("layout-land/popup_pro_tips_0".equals(tag)) {
                    Object includes = KeyScreenBinding3.sIncludes;
                    // The landscape variant maps 19 slots and the default one below maps 18.
                    // Landscape has an extra ConstraintLayout in slot 14, so the ImageButton moves
                    // from 14 to 15 and every later view shifts by one (the ImageView goes from 17
                    // to 18). An index change in one branch does not carry over to the other.
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 19, KeyScreenBinding3.sIncludes, KeyScreenBinding3.sViewsWithIds);
                    View view2 = (View) mapBindings[7];
                    Guideline guideline = (Guideline) mapBindings[4];
                    View view3 = (View) mapBindings[10];
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[1];
                    View view4 = (View) mapBindings[9];
                    View view5 = (View) mapBindings[8];
                    GuidelineLayoutBinding2 guidelineLayoutBinding2 = (GuidelineLayoutBinding2) mapBindings[2];
                    Guideline guideline2 = (Guideline) mapBindings[5];
                    Guideline guideline3 = (Guideline) mapBindings[6];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[13];
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) mapBindings[14];
                    Barrier barrier = (Barrier) mapBindings[12];
                    Guideline guideline4 = (Guideline) mapBindings[11];
                    ImageButton imageButton = (ImageButton) mapBindings[15];
                    TextView textView = (TextView) mapBindings[17];
                    ImageView imageView = (ImageView) mapBindings[18];
                    TextView textView2 = (TextView) mapBindings[16];
                    Guideline guideline5 = (Guideline) mapBindings[3];
                    KeyScreenBinding3 binding = new KeyScreenBinding3(component, view, view2, guideline, view3, guidelinesBinding, view4, view5, guidelineLayoutBinding2, guideline2,
                            guideline3, constraintLayout, barrier, guideline4, imageButton, textView, imageView, textView2, guideline5);
                    binding.mDirtyFlags = -1L;
                    binding.setContainedBinding(binding.guidelinesInclude);
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    binding.setContainedBinding(binding.guidelineLayoutInclude);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                // The default-folder variant of popup_pro_tips. The order of the two checks
                // doesn't matter, because each compares the whole tag string exactly.
                if ("layout/popup_pro_tips_0".equals(tag)) {
                    Object includes = ControlPanelBinding.sIncludes;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 18, ControlPanelBinding.sIncludes, ControlPanelBinding.sViewsWithIds);
                    View view2 = (View) mapBindings[7];
                    Guideline guideline = (Guideline) mapBindings[4];
                    View view3 = (View) mapBindings[10];
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[1];
                    View view4 = (View) mapBindings[9];
                    View view5 = (View) mapBindings[8];
                    GuidelineLayoutBinding2 guidelineLayoutBinding2 = (GuidelineLayoutBinding2) mapBindings[2];
                    Guideline guideline2 = (Guideline) mapBindings[5];
                    Guideline guideline3 = (Guideline) mapBindings[6];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[13];
                    Barrier barrier = (Barrier) mapBindings[12];
                    Guideline guideline4 = (Guideline) mapBindings[11];
                    ImageButton imageButton = (ImageButton) mapBindings[14];
                    TextView textView = (TextView) mapBindings[16];
                    ImageView imageView = (ImageView) mapBindings[17];
                    TextView textView2 = (TextView) mapBindings[15];
                    Guideline guideline5 = (Guideline) mapBindings[3];
                    ControlPanelBinding binding = new ControlPanelBinding(component, view, view2, guideline, view3, guidelinesBinding, view4, view5, guidelineLayoutBinding2, guideline2,
                            guideline3, constraintLayout, barrier, guideline4, imageButton, textView, imageView, textView2, guideline5);
                    binding.mDirtyFlags = -1L;
                    binding.setContainedBinding(binding.guidelinesInclude);
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    binding.setContainedBinding(binding.guidelineLayoutInclude);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for popup_pro_tips is invalid. Received: "));
            case 88:
                if ("layout/popup_rear_selfie_help_0".equals(tag)) {
                    return new RearSelfieHelpBinding(view, component);
                }
                // Landscape variant of popup_rear_selfie_help. Like the default one, its
                // constructor does its own view lookup, so only the tag decides the class.
                if ("layout-land/popup_rear_selfie_help_0".equals(tag)) {
                    return new PopupRearSelfieHelpLandBinding(view, component);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for popup_rear_selfie_help is invalid. Received: "));
            case 89:
                if ("layout/popup_smart_tips_0".equals(tag)) {
                    Object viewsWithIds = ProModeBinding.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 6, null, ProModeBinding.sViewsWithIds);
                    ImageButton imageButton = (ImageButton) mapBindings[1];
                    TextView textView = (TextView) mapBindings[4];
                    ImageView imageView = (ImageView) mapBindings[3];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    TextView textView2 = (TextView) mapBindings[5];
                    TextView textView3 = (TextView) mapBindings[2];
                    ProModeBinding binding = new ProModeBinding(component, view, imageButton, textView, imageView, constraintLayout, textView2, textView3);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for popup_smart_tips is invalid. Received: "));
            case 90:
                if ("layout/popup_text_balloon_0".equals(tag)) {
                    Object viewsWithIds = ZoomHeaderBindingImpl.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 4, null, ZoomHeaderBindingImpl.sViewsWithIds);
                    TextView textView = (TextView) mapBindings[3];
                    TextView textView2 = (TextView) mapBindings[2];
                    RelativeLayout relativeLayout = (RelativeLayout) mapBindings[1];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    ZoomHeaderBindingImpl binding = new ZoomHeaderBindingImpl(component, view, textView2, constraintLayout);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for popup_text_balloon is invalid. Received: "));
            case 91:
                if ("layout/popup_text_box_0".equals(tag)) {
                    Object viewsWithIds = PanelRootBindingImpl.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 3, null, PanelRootBindingImpl.sViewsWithIds);
                    TextView textView = (TextView) mapBindings[2];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    TextView textView2 = (TextView) mapBindings[1];
                    PanelRootBindingImpl binding = new PanelRootBindingImpl(component, view, constraintLayout);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for popup_text_box is invalid. Received: "));
            case 92:
                if ("layout/popup_toast_0".equals(tag)) {
                    Object viewsWithIds = TextLayoutBinding.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 2, null, TextLayoutBinding.sViewsWithIds);
                    TextView textView = (TextView) mapBindings[1];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    TextLayoutBinding binding = new TextLayoutBinding(component, view, textView, constraintLayout);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for popup_toast is invalid. Received: "));
            case 93:
                if ("layout/preset_edit_name_0".equals(tag)) {
                    Object viewsWithIds = EditDialogBinding.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 8, null, EditDialogBinding.sViewsWithIds);
                    View view5 = (View) mapBindings[2];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[5];
                    Button button4 = (Button) mapBindings[6];
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) mapBindings[0];
                    EditText editText = (EditText) mapBindings[3];
                    Guideline guideline4 = (Guideline) mapBindings[1];
                    Button button5 = (Button) mapBindings[7];
                    TextView textView5 = (TextView) mapBindings[4];
                    EditDialogBinding binding = new EditDialogBinding(component, view, view5, linearLayout, button4, constraintLayout3, editText, button5, textView5);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                } else if ("layout-land/preset_edit_name_0".equals(tag)) {
                    Object viewsWithIds = ProSettingBarBinding.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 8, null, ProSettingBarBinding.sViewsWithIds);
                    View view5 = (View) mapBindings[2];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[5];
                    Button button4 = (Button) mapBindings[6];
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) mapBindings[0];
                    EditText editText = (EditText) mapBindings[3];
                    Button button5 = (Button) mapBindings[7];
                    Guideline guideline4 = (Guideline) mapBindings[1];
                    TextView textView5 = (TextView) mapBindings[4];
                    ProSettingBarBinding binding = new ProSettingBarBinding(component, view, view5, linearLayout, button4, constraintLayout3, editText, button5, textView5);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                } else {
                    throw new IllegalArgumentException(a_2.i(tag, "The tag for preset_edit_name is invalid. Received: "));
                }
            case 94:
                if ("layout/preview_animation_black_area_0".equals(tag)) {
                    View[] views = {view};
                    return new BlackAreaOverlayBinding(component, views);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for preview_animation_black_area is invalid. Received: "));
            case 95:
                if ("layout/preview_overlay_ae_af_0".equals(tag)) {
                    View[] views = {view};
                    return new AeAfLayoutBindingImpl(component, views);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for preview_overlay_ae_af is invalid. Received: "));
            case 96:
                if ("layout/preview_overlay_inclinometer_0".equals(tag)) {
                    View[] views = {view};
                    return new InclinometerBindingImpl(component, views);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for preview_overlay_inclinometer is invalid. Received: "));
            case 97:
                if ("layout/preview_overlay_level_meter_0".equals(tag)) {
                    View[] views = {view};
                    return new TripleImageBindingImpl(component, views);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for preview_overlay_level_meter is invalid. Received: "));
            case 98:
                if ("layout/progress_circle_0".equals(tag)) {
                    ProgressCircle progressCircle = (ProgressCircle) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
                    ProgressCircleBindingImpl binding = new ProgressCircleBindingImpl(component, view, progressCircle);
                    binding.mDirtyFlags = -1L;
                    binding.progressCircle.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for progress_circle is invalid. Received: "));
            case 99:
                if ("layout/rearselfie_layout_0".equals(tag)) {
                    Object viewsWithIds = SwipeLockLayoutBinding.sViewsWithIds;
                    Object[] mapBindings = ViewDataBinding.mapBindings(component, view, 5, null, SwipeLockLayoutBinding.sViewsWithIds);
                    ImageView imageView = (ImageView) mapBindings[1];
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) mapBindings[2];
                    SwipeLockButton swipeLockButton = (SwipeLockButton) mapBindings[4];
                    TextView textView = (TextView) mapBindings[3];
                    SwipeLockLayoutBinding binding = new SwipeLockLayoutBinding(component, view, imageView, lottieAnimationView, swipeLockButton, textView);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) mapBindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for rearselfie_layout is invalid. Received: "));
            case 100:
                if ("layout/shooting_mode_pro_0".equals(tag)) {
                    return new ShootingModeProBinding(view, component);
                }
                throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro is invalid. Received: "));
            default:
                // Ids outside 51 to 100 are not handled here and yield null instead of throwing.
                return null;
        }
    }
}
