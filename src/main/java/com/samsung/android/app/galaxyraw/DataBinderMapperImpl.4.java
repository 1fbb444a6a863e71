package com.samsung.android.app.galaxyraw;

import app.databinding.ActionButtonImplBinding;
import app.databinding.ButtonBarBindingImpl;
import app.databinding.CaptureBackgroundBinding2;
import app.databinding.CaptureButtonsBinding2;
import app.databinding.CaptureViewBinding;
import app.databinding.CaptureViewBinding2;
import app.databinding.FloatZoomBinding;
import app.databinding.FloatZoomLensBinding;
import app.databinding.FloatZoomLensBinding2;
import app.databinding.FloatZoomLensShortcutButtonBinding;
import app.databinding.FloatZoomShortcutBindingImpl;
import app.databinding.FloatingFocusPanelImplBinding;
import app.databinding.FloatingPanelBindingImpl;
import app.databinding.FrameImagePanelBindingImpl;
import app.databinding.GuidelineLayoutBinding;
import app.databinding.GuidelineLayoutBinding2;
import app.databinding.GuidelineLayoutBindingImpl;
import app.databinding.GuidelinesBinding;
import app.databinding.ImageOverlayBinding2;
import app.databinding.ImageTextBinding2;
import app.databinding.KeyScreenBindingImpl;
import app.databinding.LabsMenuBinding2;
import app.databinding.LeftButtonBindingImpl;
import app.databinding.LevelOverlayBindingImpl;
import app.databinding.LinearLayoutBinding;
import app.databinding.LottieBinding2;
import app.databinding.LottieHintBindingImpl;
import app.databinding.LottieOverlayBinding;
import app.databinding.MainBindingImpl;
import app.databinding.OverlayBindingImpl;
import app.databinding.ProGuidelineBinding;
import app.databinding.ProScrollBinding;
import app.databinding.ProSettingsBindingImpl;
import app.databinding.ProValueScrollBindingImpl;
import app.databinding.QuickSettingBinding2;
import app.databinding.QuickSettingsBindingImpl;
import app.databinding.RearSelfieButtonBinding;
import app.databinding.RecyclerBinding;
import databinding.RelativeOverlayBindingImpl;
import app.databinding.RightButtonBinding;
import app.databinding.RotatableLayoutBindingImpl;
import app.databinding.RotatableLayoutBindingImpl2;
import app.databinding.SeekBarPanelBinding2;
import app.databinding.ShootingControlsBinding;
import app.databinding.ShootingModeListBinding;
import app.databinding.SingleImageBindingImpl;
import app.databinding.SparseViewBindingImpl;
import app.databinding.SwitchBarBindingBase;
import databinding.SwitchLayoutBinding;
import app.databinding.TableRowImplBinding;
import app.databinding.ZoomKeyScreenBindingImpl;
import app.databinding.ZoomLensBinding;
import app.databinding.ZoomShortcutBinding;
import app.databinding.ZoomStubBindingImpl;

import androidx.compose.ui.input.pointer.a_2;
import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.app.galaxyraw.layer.captureview.list.CaptureViewRecyclerView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.BottomMenuView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.BottomOverlayView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.ListBottomOverlayView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.ZoomableConstraintLayout;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomLensShortcutButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomLensShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomContainerWidget;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensImageButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensNameButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensTextButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomTextView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingIndicatorList;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist.ZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomTextView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.GuideLineView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.Inclinometer;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.LevelMeter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel.FloatingCollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingmodeselector.FloatingModeSelectorView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingslidercontainer.FloatingSliderContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocusslidercontainer.FloatingFocusSliderContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView;
import com.samsung.android.app.galaxyraw.widget.DynamicBackgroundView;
import com.samsung.android.app.galaxyraw.widget.ExpandableSlider;
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;
import com.samsung.android.app.galaxyraw.widget.RecycledBitmapDebuggableImageView;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;
import com.samsung.android.app.galaxyraw.widget.StrokedTextButton;

// Turns a layout tag into a binding object: for each known layout id it checks the tag and
// builds the matching binding.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for one layout. internalId picks the layout (1 to 50 here), and tag is the
   * string on the layout's root view, in the form "layout/<name>_0" or "layout-land/<name>_0". A
   * known id whose tag matches none of its variants throws IllegalArgumentException. An id outside
   * 1..50 falls through and returns null. The component is passed unchanged to every binding.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case number is tied to exactly one layout name. Moving a tag check to another case
    // would build the wrong binding class against the view tree.
    switch(internalId) {
      case 1: {
        // The literal comes first in equals, so a null tag falls through to the exception instead
        // of throwing NullPointerException.
        if ("layout/ae_af_0".equals(tag)) {
          Object viewsWithIds = LottieHintBindingImpl.sViewsWithIds;
          // Bindings built from a one-element View array find their own views in the constructor.
          // Nothing here casts slots or clears tags for them.
          return new LottieHintBindingImpl(component, new View[]{view});
        }
        // Reached for a wrong or null tag. The layout name in the message text shows which case
        // rejected it.
        throw new IllegalArgumentException(a_2.i(tag, "The tag for ae_af is invalid. Received: "));
      }
      case 2: {
        if ("layout/attach_0".equals(tag)) {
          Object viewsWithIds = RotatableLayoutBindingImpl.sViewsWithIds;
          // The third argument, 6, is the slot count, so the array holds indices 0..5 and slot 0
          // is the root. Each cast below must match the view type at its index, or it throws
          // ClassCastException.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, RotatableLayoutBindingImpl.sViewsWithIds);
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          RotatableConstraintLayout rotatableLayout0 = (RotatableConstraintLayout) bindings[0];
          ImageView imageView1 = (ImageView) bindings[1];
          StrokedTextButton textButton5 = (StrokedTextButton) bindings[5];
          ImageView imageView2 = (ImageView) bindings[2];
          StrokedTextButton textButton4 = (StrokedTextButton) bindings[4];
          // This constructor takes only the root from the mapped slots.
          RotatableLayoutBindingImpl binding = new RotatableLayoutBindingImpl(component, view, rotatableLayout0);
          // -1L sets all 64 dirty bits. Every binding expression then counts as changed and is
          // evaluated on the first pass.
          binding.mDirtyFlags = -1L;
          // The root's layout tag has been matched, so it is cleared here and is no longer read as
          // a layout marker.
          binding.rootLayout.setTag(null);
          // Links the binding to the root view, so a later lookup from the view returns this
          // binding.
          binding.setRootTag(view);
          // Schedules the first evaluation. It must come after the dirty flags and tag work so the
          // full expression set runs against the mapped views.
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for attach is invalid. Received: "));
      }
      case 3: {
        if ("layout/capture_view_image_item_0".equals(tag)) {
          Object viewsWithIds = CaptureViewBinding.sViewsWithIds;
          // 7 slots, indices 0..6. The root ConstraintLayout at slot 0 is used only for the tag
          // clear below.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, CaptureViewBinding.sViewsWithIds);
          BottomMenuView bottomMenuView6 = (BottomMenuView) bindings[6];
          BottomOverlayView bottomOverlayView5 = (BottomOverlayView) bindings[5];
          CheckBox checkBox4 = (CheckBox) bindings[4];
          ZoomableConstraintLayout zoomableLayout1 = (ZoomableConstraintLayout) bindings[1];
          RecycledBitmapDebuggableImageView imageView2 = (RecycledBitmapDebuggableImageView) bindings[2];
          View childView3 = (View) bindings[3];
          CaptureViewBinding binding = new CaptureViewBinding(component, view, bottomMenuView6, bottomOverlayView5, checkBox4, zoomableLayout1, imageView2, childView3);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          // The binding keeps no field for the root, so its tag is cleared through bindings[0]
          // just above.
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for capture_view_image_item is invalid. Received: "));
      }
      case 4: {
        if ("layout/capture_view_list_layout_0".equals(tag)) {
          Object viewsWithIds = CaptureViewBinding2.sViewsWithIds;
          // 16 slots, indices 0..15, with the root ConstraintLayout at slot 0.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 16, null, CaptureViewBinding2.sViewsWithIds);
          CheckBox checkBox14 = (CheckBox) bindings[14];
          Guideline guideline2 = (Guideline) bindings[2];
          ViewPager2 viewPager6 = (ViewPager2) bindings[6];
          CaptureViewRecyclerView recyclerView5 = (CaptureViewRecyclerView) bindings[5];
          TextView textView4 = (TextView) bindings[4];
          Guideline guideline3 = (Guideline) bindings[3];
          LinearLayout linearLayout13 = (LinearLayout) bindings[13];
          ListBottomOverlayView bottomOverlayView12 = (ListBottomOverlayView) bindings[12];
          TextView textView11 = (TextView) bindings[11];
          LinearLayout linearLayout9 = (LinearLayout) bindings[9];
          TextView textView10 = (TextView) bindings[10];
          TextView textView15 = (TextView) bindings[15];
          ProgressBar progressBar8 = (ProgressBar) bindings[8];
          LinearLayout linearLayout7 = (LinearLayout) bindings[7];
          Guideline guideline1 = (Guideline) bindings[1];
          // Arguments follow the constructor's parameter list, not slot order. Swapping two
          // arguments of the same type (three Guidelines, three LinearLayouts) would still compile
          // but bind the wrong views.
          CaptureViewBinding2 binding = new CaptureViewBinding2(component, view, checkBox14, guideline2, viewPager6, recyclerView5, textView4, guideline3, linearLayout13,
              bottomOverlayView12, linearLayout9, textView15, linearLayout7, guideline1);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for capture_view_list_layout is invalid. Received: "));
      }
      case 5: {
        if ("layout/create_preset_item_0".equals(tag)) {
          Object viewsWithIds = TableRowImplBinding.sViewsWithIds;
          // 3 slots: the TableRow root at 0 and two TextViews at 1 and 2.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, TableRowImplBinding.sViewsWithIds);
          TextView textView1 = (TextView) bindings[1];
          TextView textView2 = (TextView) bindings[2];
          TableRow tableRow0 = (TableRow) bindings[0];
          TableRowImplBinding binding = new TableRowImplBinding(component, view, textView1, textView2, tableRow0);
          binding.mDirtyFlags = -1L;
          // The root here is stored as the field tableRow, so its tag is cleared through that
          // field rather than bindings[0].
          binding.tableRow.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for create_preset_item is invalid. Received: "));
      }
      case 6: {
        if ("layout/divide_ae_af_0".equals(tag)) {
          Object viewsWithIds = FrameImagePanelBindingImpl.sViewsWithIds;
          return new FrameImagePanelBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for divide_ae_af is invalid. Received: "));
      }
      case 7: {
        if ("layout/dynamic_background_view_layout_0".equals(tag)) {
          Object viewsWithIds = ImageOverlayBinding2.sViewsWithIds;
          // 3 slots, with a RelativeLayout root at 0 and ImageViews at 1 and 2.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, ImageOverlayBinding2.sViewsWithIds);
          ImageView imageView2 = (ImageView) bindings[2];
          ImageView imageView1 = (ImageView) bindings[1];
          ImageOverlayBinding2 binding = new ImageOverlayBinding2(component, view, imageView2, imageView1);
          binding.mDirtyFlags = -1L;
          ((RelativeLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for dynamic_background_view_layout is invalid. Received: "));
      }
      case 8: {
        if ("layout/ev_slider_0".equals(tag)) {
          // A slot count of 1 with null includes and a null id table means only the root is
          // mapped. Index [0] is therefore the root SeekBar itself.
          SeekBar seekBar0 = (SeekBar) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
          SeekBarPanelBinding2 binding = new SeekBarPanelBinding2(component, view, seekBar0);
          binding.mDirtyFlags = -1L;
          binding.seekBar.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for ev_slider is invalid. Received: "));
      }
      case 9: {
        if ("layout/file_share_device_0".equals(tag)) {
          Object viewsWithIds = QuickSettingsBindingImpl.sViewsWithIds;
          // 6 slots. Slot 0 is the root and slot 1 a second ConstraintLayout, and both go to the
          // constructor.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, QuickSettingsBindingImpl.sViewsWithIds);
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ImageView imageView5 = (ImageView) bindings[5];
          ImageView imageView2 = (ImageView) bindings[2];
          ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
          TextView textView3 = (TextView) bindings[3];
          TextView textView4 = (TextView) bindings[4];
          QuickSettingsBindingImpl binding = new QuickSettingsBindingImpl(component, view, constraintLayout0, imageView5, imageView2, constraintLayout1, textView3, textView4);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for file_share_device is invalid. Received: "));
      }
      case 10: {
        if ("layout/file_share_layout_0".equals(tag)) {
          Object includes = MainBindingImpl.sIncludes;
          // The includes table is passed here, so slot 2 holds the included layout's binding
          // object rather than a plain view. That is why it is cast to SwitchBarBindingBase.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 13, MainBindingImpl.sIncludes, MainBindingImpl.sViewsWithIds);
          AppBarLayout appBarLayout3 = (AppBarLayout) bindings[3];
          TextView textView8 = (TextView) bindings[8];
          CollapsingToolbarLayout collapsingToolbar4 = (CollapsingToolbarLayout) bindings[4];
          ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
          RecyclerView recyclerView10 = (RecyclerView) bindings[10];
          TextView textView9 = (TextView) bindings[9];
          TextView textView7 = (TextView) bindings[7];
          CoordinatorLayout coordinatorLayout0 = (CoordinatorLayout) bindings[0];
          NestedScrollView scrollView6 = (NestedScrollView) bindings[6];
          SwitchBarBindingBase switchBarBinding2 = (SwitchBarBindingBase) bindings[2];
          FloatingToolbarLayout floatingToolbar11 = (FloatingToolbarLayout) bindings[11];
          LinearLayout linearLayout1 = (LinearLayout) bindings[1];
          Toolbar toolbar12 = (Toolbar) bindings[12];
          // 13 slots are mapped, but this constructor takes only some of them. The order of its
          // parameters, not slot order, fixes the argument list.
          MainBindingImpl binding = new MainBindingImpl(component, view, textView8, recyclerView10, textView9, coordinatorLayout0, switchBarBinding2, linearLayout1, toolbar12);
          binding.mDirtyFlags = -1L;
          binding.coordinatorLayout.setTag(null);
          // Registers the included binding as a child of this one, so its updates are driven from
          // this binding.
          binding.setContainedBinding(binding.switchBarBinding);
          // Both the root and contentLayout carried tags, so both are cleared.
          binding.contentLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for file_share_layout is invalid. Received: "));
      }
      case 11: {
        if ("layout/float_zoom_lens_image_button_0".equals(tag)) {
          Object viewsWithIds = FloatZoomLensBinding.sViewsWithIds;
          // 4 slots. The root at slot 0 is a FloatZoomLensImageButton, so the layout's root
          // element must stay that view type.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, FloatZoomLensBinding.sViewsWithIds);
          ImageView imageView3 = (ImageView) bindings[3];
          ImageView imageView2 = (ImageView) bindings[2];
          RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
          FloatZoomLensImageButton lensButton0 = (FloatZoomLensImageButton) bindings[0];
          FloatZoomLensBinding binding = new FloatZoomLensBinding(component, view, imageView3, imageView2, relativeLayout1, lensButton0);
          binding.mDirtyFlags = -1L;
          binding.lensButton.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for float_zoom_lens_image_button is invalid. Received: "));
      }
      case 12: {
        if ("layout/float_zoom_lens_name_button_0".equals(tag)) {
          Object viewsWithIds = FloatZoomLensBinding2.sViewsWithIds;
          // Same slot layout as the image-button variant, except slot 3 is a TextView and the root
          // is a FloatZoomLensNameButton.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, FloatZoomLensBinding2.sViewsWithIds);
          ImageView imageView2 = (ImageView) bindings[2];
          RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
          TextView textView3 = (TextView) bindings[3];
          FloatZoomLensNameButton lensButton0 = (FloatZoomLensNameButton) bindings[0];
          FloatZoomLensBinding2 binding = new FloatZoomLensBinding2(component, view, imageView2, relativeLayout1, textView3, lensButton0);
          binding.mDirtyFlags = -1L;
          binding.lensButton.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for float_zoom_lens_name_button is invalid. Received: "));
      }
      case 13: {
        if ("layout/float_zoom_lens_shortcut_button_0".equals(tag)) {
          Object viewsWithIds = FloatZoomLensShortcutButtonBinding.sViewsWithIds;
          // 7 slots, indices 0..6, with the shortcut button as root at slot 0.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, FloatZoomLensShortcutButtonBinding.sViewsWithIds);
          RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
          ImageView imageView2 = (ImageView) bindings[2];
          TextView textView4 = (TextView) bindings[4];
          ImageView imageView5 = (ImageView) bindings[5];
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          FloatZoomLensShortcutButton shortcutButton0 = (FloatZoomLensShortcutButton) bindings[0];
          TextView textView6 = (TextView) bindings[6];
          FloatZoomLensShortcutButtonBinding binding = new FloatZoomLensShortcutButtonBinding(component, view, relativeLayout1, imageView2, textView4, imageView5, linearLayout3, shortcutButton0, textView6);
          binding.mDirtyFlags = -1L;
          binding.shortcutButton.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for float_zoom_lens_shortcut_button is invalid. Received: "));
      }
      case 14: {
        if ("layout/float_zoom_lens_text_button_0".equals(tag)) {
          Object viewsWithIds = ZoomLensBinding.sViewsWithIds;
          // 7 slots, as in the shortcut button case. Here the root at slot 0 is a
          // FloatZoomLensTextButton.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, ZoomLensBinding.sViewsWithIds);
          ImageView imageView2 = (ImageView) bindings[2];
          RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
          TextView textView4 = (TextView) bindings[4];
          ImageView imageView5 = (ImageView) bindings[5];
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          FloatZoomLensTextButton lensButton0 = (FloatZoomLensTextButton) bindings[0];
          TextView textView6 = (TextView) bindings[6];
          ZoomLensBinding binding = new ZoomLensBinding(component, view, imageView2, relativeLayout1, textView4, linearLayout3, lensButton0, textView6);
          binding.mDirtyFlags = -1L;
          binding.lensButton.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for float_zoom_lens_text_button is invalid. Received: "));
      }
      case 15: {
        if ("layout/float_zoom_slider_view_0".equals(tag)) {
          Object viewsWithIds = ZoomStubBindingImpl.sViewsWithIds;
          // 2 slots: the HorizontalScrollView root at 0 and a ViewStub at 1.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, ZoomStubBindingImpl.sViewsWithIds);
          ViewStub viewStub1 = (ViewStub) bindings[1];
          // The stub at slot 1 is not yet inflated. The proxy lets the binding reach the view that
          // replaces it later.
          ViewStubProxy stubProxy = new ViewStubProxy(viewStub1);
          ZoomStubBindingImpl binding = new ZoomStubBindingImpl(component, view, stubProxy);
          binding.mDirtyFlags = -1L;
          ((HorizontalScrollView) bindings[0]).setTag(null);
          // Gives the proxy its parent binding, so the view inflated from the stub gets a binding
          // under this one. It needs the finished binding, so it comes after construction.
          binding.viewStubProxy.setContainingBinding(binding);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for float_zoom_slider_view is invalid. Received: "));
      }
      case 16: {
        if ("layout/floating_control_panel_layout_0".equals(tag)) {
          Object includes = FloatingPanelBindingImpl.sIncludes;
          // 11 slots with an includes table. Slot 1 is an included layout's binding, not a view.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, FloatingPanelBindingImpl.sIncludes, FloatingPanelBindingImpl.sViewsWithIds);
          ImageButton imageButton6 = (ImageButton) bindings[6];
          FloatingCollapsedPanelView collapsedPanel8 = (FloatingCollapsedPanelView) bindings[8];
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[7];
          FloatingModeSelectorView modeSelector9 = (FloatingModeSelectorView) bindings[9];
          ImageButton imageButton5 = (ImageButton) bindings[5];
          GuidelineLayoutBinding2 guidelineBinding1 = (GuidelineLayoutBinding2) bindings[1];
          ImageButton imageButton4 = (ImageButton) bindings[4];
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          Guideline guideline2 = (Guideline) bindings[2];
          FloatingSliderContainerView sliderContainer10 = (FloatingSliderContainerView) bindings[10];
          FloatingPanelBindingImpl binding = new FloatingPanelBindingImpl(component, view, imageButton6, collapsedPanel8, constraintLayout0, constraintLayout7, modeSelector9, imageButton5, guidelineBinding1, imageButton4,
              linearLayout3, guideline2, sliderContainer10);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          // Ties the included guideline binding to this one. Without it, the include is not
          // updated along with its parent.
          binding.setContainedBinding(binding.guidelineBinding);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for floating_control_panel_layout is invalid. Received: "));
      }
      case 17: {
        if ("layout/floating_focus_collapsed_control_panel_0".equals(tag)) {
          // Uses the array constructor, like the other one-element View array cases.
          return new RecyclerBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for floating_focus_collapsed_control_panel is invalid. Received: "));
      }
      case 18: {
        if ("layout/floating_focus_control_panel_layout_0".equals(tag)) {
          Object includes = FloatingFocusPanelImplBinding.sIncludes;
          // 7 slots with an includes table. Slot 1 is the included GuidelineLayoutBinding2, and
          // slot 2 a Guideline.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, FloatingFocusPanelImplBinding.sIncludes, FloatingFocusPanelImplBinding.sViewsWithIds);
          ImageButton imageButton4 = (ImageButton) bindings[4];
          FloatingFocusCollapsedPanelView collapsedPanel5 = (FloatingFocusCollapsedPanelView) bindings[5];
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
          GuidelineLayoutBinding2 guidelineBinding1 = (GuidelineLayoutBinding2) bindings[1];
          Guideline guideline2 = (Guideline) bindings[2];
          FloatingFocusSliderContainerView sliderContainer6 = (FloatingFocusSliderContainerView) bindings[6];
          FloatingFocusPanelImplBinding binding = new FloatingFocusPanelImplBinding(component, view, imageButton4, collapsedPanel5, constraintLayout0, constraintLayout3, guidelineBinding1, sliderContainer6);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          // Registers the include at slot 1 as a child binding, as in the control panel layout.
          binding.setContainedBinding(binding.guidelineBinding);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for floating_focus_control_panel_layout is invalid. Received: "));
      }
      case 19: {
        if ("layout/floating_focus_slider_container_layout_0".equals(tag)) {
          Object viewsWithIds = ProScrollBinding.sViewsWithIds;
          // 2 slots: the root ConstraintLayout and one ProHorizontalValueScrollView.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, ProScrollBinding.sViewsWithIds);
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ProHorizontalValueScrollView valueScrollView1 = (ProHorizontalValueScrollView) bindings[1];
          ProScrollBinding binding = new ProScrollBinding(component, view, constraintLayout0, valueScrollView1);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for floating_focus_slider_container_layout is invalid. Received: "));
      }
      case 20: {
        if ("layout/floating_mode_selector_layout_0".equals(tag)) {
          // One slot, so the root LinearLayout is both the only bound view and the binding's
          // rootLayout.
          LinearLayout linearLayout0 = (LinearLayout) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
          LinearLayoutBinding binding = new LinearLayoutBinding(component, view, linearLayout0);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for floating_mode_selector_layout is invalid. Received: "));
      }
      case 21: {
        if ("layout/floating_slider_container_layout_0".equals(tag)) {
          Object viewsWithIds = ProValueScrollBindingImpl.sViewsWithIds;
          // 4 slots. Slots 1, 2 and 3 all have the same view type, so passing them in the wrong
          // order still compiles.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, ProValueScrollBindingImpl.sViewsWithIds);
          ProHorizontalValueScrollView valueScrollView3 = (ProHorizontalValueScrollView) bindings[3];
          ProHorizontalValueScrollView valueScrollView2 = (ProHorizontalValueScrollView) bindings[2];
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ProHorizontalValueScrollView valueScrollView1 = (ProHorizontalValueScrollView) bindings[1];
          ProValueScrollBindingImpl binding = new ProValueScrollBindingImpl(component, view, valueScrollView3, valueScrollView2, constraintLayout0, valueScrollView1);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for floating_slider_container_layout is invalid. Received: "));
      }
      case 22: {
        if ("layout/guide_line_0".equals(tag)) {
          Object viewsWithIds = LevelOverlayBindingImpl.sViewsWithIds;
          // 8 slots. The GuideLineView root is at 0, four plain Views at 1..4, and Inclinometer,
          // LevelMeter and Group at 5..7.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, LevelOverlayBindingImpl.sViewsWithIds);
          Group group7 = (Group) bindings[7];
          GuideLineView guideLineView0 = (GuideLineView) bindings[0];
          Inclinometer inclinometer5 = (Inclinometer) bindings[5];
          LevelMeter levelMeter6 = (LevelMeter) bindings[6];
          View childView3 = (View) bindings[3];
          View childView4 = (View) bindings[4];
          View childView1 = (View) bindings[1];
          View childView2 = (View) bindings[2];
          LevelOverlayBindingImpl binding = new LevelOverlayBindingImpl(component, view, group7, guideLineView0, inclinometer5, levelMeter6, childView3, childView4, childView1, childView2);
          binding.mDirtyFlags = -1L;
          binding.guideLineView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for guide_line is invalid. Received: "));
      }
      case 23: {
        if ("layout/guideline_key_screen_0".equals(tag)) {
          return new ProGuidelineBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for guideline_key_screen is invalid. Received: "));
      }
      case 24: {
        if ("layout/guideline_popup_layer_0".equals(tag)) {
          return new GuidelineLayoutBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for guideline_popup_layer is invalid. Received: "));
      }
      case 25: {
        if ("layout/guideline_preview_0".equals(tag)) {
          return new GuidelineLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for guideline_preview is invalid. Received: "));
      }
      case 26: {
        if ("layout/indicator_type_sub_lcd_layout_0".equals(tag)) {
          Object viewsWithIds = SparseViewBindingImpl.sViewsWithIds;
          // 12 slots are mapped and cast. The constructor takes only slot 4, and the root is
          // cleared through bindings[0] below.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 12, null, SparseViewBindingImpl.sViewsWithIds);
          ImageView imageView5 = (ImageView) bindings[5];
          TextView textView11 = (TextView) bindings[11];
          ImageView imageView10 = (ImageView) bindings[10];
          ImageView imageView8 = (ImageView) bindings[8];
          View childView4 = (View) bindings[4];
          ImageView imageView3 = (ImageView) bindings[3];
          ImageView imageView7 = (ImageView) bindings[7];
          ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
          LottieAnimationView lottieView9 = (LottieAnimationView) bindings[9];
          TextureView textureView2 = (TextureView) bindings[2];
          RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
          SparseViewBindingImpl binding = new SparseViewBindingImpl(component, view, childView4);
          binding.mDirtyFlags = -1L;
          ((RelativeLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for indicator_type_sub_lcd_layout is invalid. Received: "));
      }
      case 27: {
        if ("layout/key_screen_bottom_buttons_layout_0".equals(tag)) {
          Object viewsWithIds = KeyScreenBindingImpl.sViewsWithIds;
          return new KeyScreenBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_bottom_buttons_layout is invalid. Received: "));
      }
      case 28: {
        if ("layout/key_screen_capture_view_button_0".equals(tag)) {
          return new ImageTextBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_capture_view_button is invalid. Received: "));
      }
      case 29: {
        if ("layout/key_screen_center_button_0".equals(tag)) {
          Object viewsWithIds = ShootingControlsBinding.sViewsWithIds;
          return new ShootingControlsBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_center_button is invalid. Received: "));
      }
      case 30: {
        if ("layout/key_screen_float_zoom_0".equals(tag)) {
          Object includes = FloatZoomBinding.sIncludes;
          // 21 slots. Slots 1 and 2 are included-layout bindings of two different classes, and
          // slot 0 is the root FloatZoomView.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 21, FloatZoomBinding.sIncludes, FloatZoomBinding.sViewsWithIds);
          Guideline guideline3 = (Guideline) bindings[3];
          ImageButton imageButton15 = (ImageButton) bindings[15];
          LinearLayout linearLayout14 = (LinearLayout) bindings[14];
          Guideline guideline5 = (Guideline) bindings[5];
          GuidelinesBinding guidelinesBinding1 = (GuidelinesBinding) bindings[1];
          FloatZoomLensShortcutListView lensShortcutList11 = (FloatZoomLensShortcutListView) bindings[11];
          Guideline guideline6 = (Guideline) bindings[6];
          Guideline guideline7 = (Guideline) bindings[7];
          GuidelineLayoutBinding2 guidelineBinding2 = (GuidelineLayoutBinding2) bindings[2];
          FloatZoomShortcutListView shortcutList20 = (FloatZoomShortcutListView) bindings[20];
          Guideline guideline4 = (Guideline) bindings[4];
          ImageView imageView19 = (ImageView) bindings[19];
          ConstraintLayout constraintLayout13 = (ConstraintLayout) bindings[13];
          FloatZoomContainerWidget containerWidget18 = (FloatZoomContainerWidget) bindings[18];
          FloatZoomView floatZoomView0 = (FloatZoomView) bindings[0];
          FloatZoomLensListView lensList12 = (FloatZoomLensListView) bindings[12];
          ConstraintLayout constraintLayout10 = (ConstraintLayout) bindings[10];
          ConstraintLayout constraintLayout17 = (ConstraintLayout) bindings[17];
          LinearLayout linearLayout16 = (LinearLayout) bindings[16];
          RelativeLayout relativeLayout8 = (RelativeLayout) bindings[8];
          FloatZoomTextView zoomText9 = (FloatZoomTextView) bindings[9];
          FloatZoomBinding binding = new FloatZoomBinding(component, view, guideline3, imageButton15, guideline5, guidelinesBinding1, lensShortcutList11, guideline6,
              guideline7, guidelineBinding2, shortcutList20, imageView19, constraintLayout13, containerWidget18, floatZoomView0, lensList12, constraintLayout10, linearLayout16, zoomText9);
          binding.mDirtyFlags = -1L;
          // Each include needs its own registration. Both are done before the root tag is cleared
          // and the binding attached to the view.
          binding.setContainedBinding(binding.guidelinesBinding);
          binding.setContainedBinding(binding.guidelineBinding);
          binding.floatZoomView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_float_zoom is invalid. Received: "));
      }
      case 31: {
        if ("layout/key_screen_float_zoom_shortcut_button_0".equals(tag)) {
          return new ActionButtonImplBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_float_zoom_shortcut_button is invalid. Received: "));
      }
      case 32: {
        if ("layout/key_screen_float_zoom_shortcut_list_item_0".equals(tag)) {
          FloatZoomShortcutButton shortcutButton0 = (FloatZoomShortcutButton) ViewDataBinding.mapBindings(component,
              view, 1, null, null)[0];
          FloatZoomShortcutBindingImpl binding = new FloatZoomShortcutBindingImpl(component, view, shortcutButton0);
          binding.mDirtyFlags = -1L;
          binding.shortcutButton.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_float_zoom_shortcut_list_item is invalid. Received: "));
      }
      case 33: {
        if ("layout/key_screen_foldable_function_0".equals(tag)) {
          return new CaptureButtonsBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_foldable_function is invalid. Received: "));
      }
      case 34: {
        if ("layout/key_screen_indicator_0".equals(tag)) {
          Object viewsWithIds = RelativeOverlayBindingImpl.sViewsWithIds;
          // 6 slots, with a RotatableConstraintLayout root at 0.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, RelativeOverlayBindingImpl.sViewsWithIds);
          TextView textView5 = (TextView) bindings[5];
          LottieAnimationView lottieView4 = (LottieAnimationView) bindings[4];
          RelativeLayout relativeLayout3 = (RelativeLayout) bindings[3];
          TextView textView2 = (TextView) bindings[2];
          RotatableConstraintLayout rotatableLayout0 = (RotatableConstraintLayout) bindings[0];
          TextView textView1 = (TextView) bindings[1];
          RelativeOverlayBindingImpl binding = new RelativeOverlayBindingImpl(component, view, textView5, lottieView4, relativeLayout3, textView2, rotatableLayout0, textView1);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        // Landscape variant of the same layout id. It has the same 6 slots and view types as the
        // branch above but builds RotatableLayoutBindingImpl2. A tag with any other resource
        // qualifier reaches the exception.
        if ("layout-land/key_screen_indicator_0".equals(tag)) {
          Object viewsWithIds = RotatableLayoutBindingImpl2.sViewsWithIds;
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, RotatableLayoutBindingImpl2.sViewsWithIds);
          TextView textView5 = (TextView) bindings[5];
          LottieAnimationView lottieView4 = (LottieAnimationView) bindings[4];
          RelativeLayout relativeLayout3 = (RelativeLayout) bindings[3];
          TextView textView2 = (TextView) bindings[2];
          RotatableConstraintLayout rotatableLayout0 = (RotatableConstraintLayout) bindings[0];
          TextView textView1 = (TextView) bindings[1];
          RotatableLayoutBindingImpl2 binding = new RotatableLayoutBindingImpl2(component, view, textView5, lottieView4, relativeLayout3, textView2, rotatableLayout0, textView1);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_indicator is invalid. Received: "));
      }
      case 35: {
        if ("layout/key_screen_left_button_0".equals(tag)) {
          // This constructor takes the view before the component, unlike most here. Keep that
          // order.
          return new LeftButtonBindingImpl(view, component);
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_left_button is invalid. Received: "));
      }
      case 36: {
        if ("layout/key_screen_quick_setting_0".equals(tag)) {
          Object includes = QuickSettingBinding2.sIncludes;
          // 38 slots, indices 0..37. Slots 2, 3 and 4 are included-layout bindings, and all other
          // slots are views. The root QuickSettingView is at 0.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 38, QuickSettingBinding2.sIncludes, QuickSettingBinding2.sViewsWithIds);
          Guideline guideline8 = (Guideline) bindings[8];
          Barrier barrier5 = (Barrier) bindings[5];
          GuidelinesBinding guidelinesBinding2 = (GuidelinesBinding) bindings[2];
          GuidelinesBinding guidelinesBinding4 = (GuidelinesBinding) bindings[4];
          ConstraintLayout constraintLayout25 = (ConstraintLayout) bindings[25];
          ImageView imageView28 = (ImageView) bindings[28];
          ConstraintLayout constraintLayout26 = (ConstraintLayout) bindings[26];
          TextView textView27 = (TextView) bindings[27];
          GuidelineLayoutBinding2 guidelineBinding3 = (GuidelineLayoutBinding2) bindings[3];
          QuickSettingView quickSettingView0 = (QuickSettingView) bindings[0];
          FrameLayout frameLayout32 = (FrameLayout) bindings[32];
          ImageView imageView33 = (ImageView) bindings[33];
          FrameLayout frameLayout35 = (FrameLayout) bindings[35];
          ImageView imageView37 = (ImageView) bindings[37];
          ImageView imageView36 = (ImageView) bindings[36];
          Guideline guideline9 = (Guideline) bindings[9];
          Guideline guideline12 = (Guideline) bindings[12];
          QuickSettingIndicatorList indicatorList7 = (QuickSettingIndicatorList) bindings[7];
          RecyclerView recyclerView14 = (RecyclerView) bindings[14];
          ConstraintLayout constraintLayout11 = (ConstraintLayout) bindings[11];
          FrameLayout frameLayout13 = (FrameLayout) bindings[13];
          FrameLayout frameLayout19 = (FrameLayout) bindings[19];
          ImageView imageView20 = (ImageView) bindings[20];
          ConstraintLayout constraintLayout15 = (ConstraintLayout) bindings[15];
          FrameLayout frameLayout16 = (FrameLayout) bindings[16];
          ConstraintLayout constraintLayout17 = (ConstraintLayout) bindings[17];
          ConstraintLayout constraintLayout21 = (ConstraintLayout) bindings[21];
          ImageView imageView24 = (ImageView) bindings[24];
          ImageView imageView23 = (ImageView) bindings[23];
          View childView22 = (View) bindings[22];
          RecyclerView recyclerView18 = (RecyclerView) bindings[18];
          ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
          FrameLayout frameLayout29 = (FrameLayout) bindings[29];
          ConstraintLayout constraintLayout30 = (ConstraintLayout) bindings[30];
          RecyclerView recyclerView31 = (RecyclerView) bindings[31];
          Guideline guideline10 = (Guideline) bindings[10];
          RecyclerView recyclerView34 = (RecyclerView) bindings[34];
          Guideline guideline6 = (Guideline) bindings[6];
          QuickSettingBinding2 binding = new QuickSettingBinding2(component, view, guideline8, barrier5, guidelinesBinding2, guidelinesBinding4, constraintLayout25, imageView28, constraintLayout26, textView27, guidelineBinding3,
              quickSettingView0, frameLayout32, imageView33, frameLayout35, imageView37, imageView36, guideline9, guideline12, indicatorList7, recyclerView14, constraintLayout11,
              frameLayout13, frameLayout19, imageView20, constraintLayout15, frameLayout16, constraintLayout17, constraintLayout21, imageView24, imageView23, childView22, recyclerView18,
              constraintLayout1, frameLayout29, constraintLayout30, recyclerView31, recyclerView34, guideline6);
          binding.mDirtyFlags = -1L;
          // Three includes need three registrations. Two of them share the GuidelinesBinding type.
          binding.setContainedBinding(binding.guidelinesBinding);
          binding.setContainedBinding(binding.extraGuidelinesBinding);
          binding.setContainedBinding(binding.guidelineBinding);
          // Two tagged views in this layout, the root and quickSettingContainer, are both cleared.
          binding.quickSettingView.setTag(null);
          binding.quickSettingContainer.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_quick_setting is invalid. Received: "));
      }
      case 37: {
        if ("layout/key_screen_rear_selfie_button_0".equals(tag)) {
          // View before component, as for the left button.
          return new RearSelfieButtonBinding(view, component);
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_rear_selfie_button is invalid. Received: "));
      }
      case 38: {
        if ("layout/key_screen_right_button_0".equals(tag)) {
          // View before component, as for the left button.
          return new RightButtonBinding(view, component);
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_right_button is invalid. Received: "));
      }
      case 39: {
        if ("layout/key_screen_shooting_mode_shortcut_list_item_0".equals(tag)) {
          Object viewsWithIds = ShootingModeListBinding.sViewsWithIds;
          // 4 slots, with a ConstraintLayout root at 0 and the mode list button at 2.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, ShootingModeListBinding.sViewsWithIds);
          ImageView imageView3 = (ImageView) bindings[3];
          LinearLayout linearLayout1 = (LinearLayout) bindings[1];
          ShootingModeListButton modeListButton2 = (ShootingModeListButton) bindings[2];
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ShootingModeListBinding binding = new ShootingModeListBinding(component, view, linearLayout1, modeListButton2, constraintLayout0);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_shooting_mode_shortcut_list_item is invalid. Received: "));
      }
      case 40: {
        if ("layout/key_screen_zoom_0".equals(tag)) {
          Object includes = ZoomKeyScreenBindingImpl.sIncludes;
          // 18 slots with an includes table. Slot 1 is a GuidelinesBinding and slot 2 a
          // GuidelineLayoutBinding2, both included bindings.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 18, ZoomKeyScreenBindingImpl.sIncludes, ZoomKeyScreenBindingImpl.sViewsWithIds);
          Guideline guideline3 = (Guideline) bindings[3];
          Guideline guideline4 = (Guideline) bindings[4];
          GuidelinesBinding guidelinesBinding1 = (GuidelinesBinding) bindings[1];
          ZoomLensShortcutListView lensShortcutList10 = (ZoomLensShortcutListView) bindings[10];
          Guideline guideline5 = (Guideline) bindings[5];
          Guideline guideline6 = (Guideline) bindings[6];
          GuidelineLayoutBinding2 guidelineBinding2 = (GuidelineLayoutBinding2) bindings[2];
          ZoomShortcutListView shortcutList17 = (ZoomShortcutListView) bindings[17];
          View childView14 = (View) bindings[14];
          ImageView imageView16 = (ImageView) bindings[16];
          ConstraintLayout constraintLayout13 = (ConstraintLayout) bindings[13];
          FloatingContainerWidget containerWidget15 = (FloatingContainerWidget) bindings[15];
          ZoomView zoomView0 = (ZoomView) bindings[0];
          ZoomLensListView lensList12 = (ZoomLensListView) bindings[12];
          DynamicBackgroundView backgroundView11 = (DynamicBackgroundView) bindings[11];
          ConstraintLayout constraintLayout9 = (ConstraintLayout) bindings[9];
          RelativeLayout relativeLayout7 = (RelativeLayout) bindings[7];
          ZoomTextView zoomText8 = (ZoomTextView) bindings[8];
          ZoomKeyScreenBindingImpl binding = new ZoomKeyScreenBindingImpl(component, view, guideline3, guideline4, guidelinesBinding1, lensShortcutList10, guideline5, guideline6, guidelineBinding2,
              shortcutList17, childView14, imageView16, constraintLayout13, containerWidget15, zoomView0, lensList12, backgroundView11, constraintLayout9, relativeLayout7, zoomText8);
          binding.mDirtyFlags = -1L;
          // Both includes are registered before the ZoomView root tag is cleared.
          binding.setContainedBinding(binding.guidelinesBinding);
          binding.setContainedBinding(binding.guidelineBinding);
          binding.zoomView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_zoom is invalid. Received: "));
      }
      case 41: {
        if ("layout/key_screen_zoom_shortcut_button_0".equals(tag)) {
          return new ButtonBarBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_zoom_shortcut_button is invalid. Received: "));
      }
      case 42: {
        if ("layout/key_screen_zoom_shortcut_list_item_0".equals(tag)) {
          // One slot and no tables, so index [0] is the root ZoomShortcutButton.
          ZoomShortcutButton shortcutButton0 = (ZoomShortcutButton) ViewDataBinding.mapBindings(component, view, 1,
              null, null)[0];
          ZoomShortcutBinding binding = new ZoomShortcutBinding(component, view, shortcutButton0);
          binding.mDirtyFlags = -1L;
          binding.shortcutButton.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_zoom_shortcut_list_item is invalid. Received: "));
      }
      case 43: {
        if ("layout/lab_astro_capture_shutter_0".equals(tag)) {
          Object viewsWithIds = LottieOverlayBinding.sViewsWithIds;
          // 5 slots. The four LottieAnimationViews at 1..4 share a type, so their constructor
          // order cannot be checked by the compiler.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, LottieOverlayBinding.sViewsWithIds);
          LottieAnimationView lottieView3 = (LottieAnimationView) bindings[3];
          LottieAnimationView lottieView2 = (LottieAnimationView) bindings[2];
          LottieAnimationView lottieView4 = (LottieAnimationView) bindings[4];
          LottieAnimationView lottieView1 = (LottieAnimationView) bindings[1];
          RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
          LottieOverlayBinding binding = new LottieOverlayBinding(component, view, lottieView3, lottieView2, lottieView4, lottieView1, relativeLayout0);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for lab_astro_capture_shutter is invalid. Received: "));
      }
      case 44: {
        if ("layout/lab_astro_multi_exposure_layout_0".equals(tag)) {
          return new CaptureBackgroundBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for lab_astro_multi_exposure_layout is invalid. Received: "));
      }
      case 45: {
        if ("layout/lab_ocean_capture_shutter_0".equals(tag)) {
          Object viewsWithIds = LottieBinding2.sViewsWithIds;
          // 4 slots, with a RelativeLayout root at 0 and three LottieAnimationViews at 1..3.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, LottieBinding2.sViewsWithIds);
          RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
          LottieAnimationView lottieView3 = (LottieAnimationView) bindings[3];
          LottieAnimationView lottieView2 = (LottieAnimationView) bindings[2];
          LottieAnimationView lottieView1 = (LottieAnimationView) bindings[1];
          LottieBinding2 binding = new LottieBinding2(component, view, relativeLayout0, lottieView3, lottieView2, lottieView1);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for lab_ocean_capture_shutter is invalid. Received: "));
      }
      case 46: {
        if ("layout/lab_ocean_mode_capture_frequency_layout_0".equals(tag)) {
          Object viewsWithIds = ProSettingsBindingImpl.sViewsWithIds;
          // 10 slots with a ConstraintLayout root at 0. Three ImageButtons at 2..4 share a type,
          // so their order must follow the constructor.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null, ProSettingsBindingImpl.sViewsWithIds);
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ProHorizontalValueScrollView valueScrollView9 = (ProHorizontalValueScrollView) bindings[9];
          SwitchCompat switchCompat8 = (SwitchCompat) bindings[8];
          LinearLayout linearLayout5 = (LinearLayout) bindings[5];
          TextView textView7 = (TextView) bindings[7];
          LinearLayout linearLayout6 = (LinearLayout) bindings[6];
          ImageButton imageButton4 = (ImageButton) bindings[4];
          ImageButton imageButton3 = (ImageButton) bindings[3];
          LinearLayout linearLayout1 = (LinearLayout) bindings[1];
          ImageButton imageButton2 = (ImageButton) bindings[2];
          ProSettingsBindingImpl binding = new ProSettingsBindingImpl(component, view, constraintLayout0, valueScrollView9, switchCompat8, linearLayout5, imageButton4, imageButton3, imageButton2);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for lab_ocean_mode_capture_frequency_layout is invalid. Received: "));
      }
      case 47: {
        if ("layout/labs_astro_portrait_overlay_contrainer_0".equals(tag)) {
          return new SingleImageBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for labs_astro_portrait_overlay_contrainer is invalid. Received: "));
      }
      case 48: {
        if ("layout/labs_item_settings_0".equals(tag)) {
          Object viewsWithIds = OverlayBindingImpl.sViewsWithIds;
          // 6 slots with a TableRow root at 0. This constructor takes only the component and root
          // view, so slot 0 is used only for the tag clear below.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, OverlayBindingImpl.sViewsWithIds);
          TextView textView1 = (TextView) bindings[1];
          LinearLayout linearLayout2 = (LinearLayout) bindings[2];
          ExpandableSlider slider5 = (ExpandableSlider) bindings[5];
          RadioGroup radioGroup3 = (RadioGroup) bindings[3];
          RadioGroup radioGroup4 = (RadioGroup) bindings[4];
          OverlayBindingImpl binding = new OverlayBindingImpl(component, view, 0);
          binding.mDirtyFlags = -1L;
          ((TableRow) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for labs_item_settings is invalid. Received: "));
      }
      case 49: {
        if ("layout/labs_menu_0".equals(tag)) {
          // One slot and no tables, so index [0] is the root ConstraintLayout.
          ConstraintLayout constraintLayout0 = (ConstraintLayout) ViewDataBinding.mapBindings(component, view, 1, null,
              null)[0];
          LabsMenuBinding2 binding = new LabsMenuBinding2(component, view, constraintLayout0);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for labs_menu is invalid. Received: "));
      }
      case 50: {
        if ("layout/labs_setting_item_0".equals(tag)) {
          Object viewsWithIds = SwitchLayoutBinding.sViewsWithIds;
          // 3 slots: the root ConstraintLayout, a TextView and a SwitchCompat.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, SwitchLayoutBinding.sViewsWithIds);
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          TextView textView1 = (TextView) bindings[1];
          SwitchCompat switchCompat2 = (SwitchCompat) bindings[2];
          SwitchLayoutBinding binding = new SwitchLayoutBinding(component, view, constraintLayout0, textView1, switchCompat2);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(a_2.i(tag, "The tag for labs_setting_item is invalid. Received: "));
      }
    }
    // An id with no case here yields null rather than an exception, so callers must handle a null
    // binding.
    return null;
  }

}
