package com.samsung.android.app.galaxyraw;
import app.databinding.ButtonBarBindingImpl;
import app.databinding.RecyclerBinding;
import app.databinding.ShutterRowBinding;
import app.databinding.CaptureBackgroundBinding2;
import app.databinding.BlackAreaOverlayBinding;
import app.databinding.FloatingPanelsBinding;
import app.databinding.AeAfLayoutBindingImpl;
import app.databinding.ProButtonBarBindingImpl;
import app.databinding.InclinometerBindingImpl;
import app.databinding.SingleImageBindingImpl;
import app.databinding.TripleImageBindingImpl;
import app.databinding.ProGuidelineBinding;
import app.databinding.SliderLayoutBinding;
import app.databinding.GuidelineLayoutBinding;
import app.databinding.GuidelineLayoutBindingImpl;
import app.databinding.PreviewBarBindingImpl;
import app.databinding.LottieHintBindingImpl;
import app.databinding.KeyScreenBindingImpl;
import app.databinding.MediaTypeBindingImpl;
import app.databinding.KeyScreenLayoutBindingImpl;
import app.databinding.ImageTextBinding2;
import app.databinding.DualPanelBinding2;
import app.databinding.ShootingControlsBinding;
import app.databinding.DialerBinding;
import app.databinding.ActionButtonImplBinding;
import app.databinding.FrameImagePanelBindingImpl;
import app.databinding.FlexControlPanelBindingImpl;
import app.databinding.CaptureButtonsBinding2;
import app.databinding.ProDialerPanelBinding;
import app.databinding.ButtonBindingImpl;
import app.databinding.FloatingContainerBinding;
import app.databinding.GuidelineSwitcherBinding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.compose.ui.input.pointer.a_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Maps a layout id to its generated binding for multi-root inflation. Each layout id is translated
 * to an internal index, and the index picks both the expected root tag and the binding class to
 * build.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The 147 is only an initial capacity, not a limit. SparseIntArray.get returns 0 for a missing
     * key, so 0 is reserved to mean "no binding" and real indices start at 1.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(147);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty root array yields null rather than an exception. Every later step reads
    // views[0], so this guard must stay ahead of the tag read.
    if (views == null || views.length == 0) {
      return null;
    }
    // An unknown layoutId gives 0 here. The check below then skips the whole tag logic and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first root's tag is checked. The tag names the layout that was actually inflated,
      // for example "layout/widget_dialer_0" for index 130.
      final Object tag = views[0].getTag();
      // A missing tag throws RuntimeException. A wrong tag throws IllegalArgumentException.
      // Callers can tell an untagged view from one inflated for another layout.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Case labels are internal indices, not resource ids, and they have gaps. Any index without
      // a case falls to default and returns null, exactly like an unmapped layout.
      switch(localizedLayoutId) {
        case 1:
          // Equality is tested on the literal, and tag is already known to be non-null. A tag that
          // is not a String therefore fails the check and is reported as invalid.
          if (!"layout/ae_af_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for ae_af is invalid. Received: "));
          }
          // Each case pairs one expected tag with one binding class. The pairing is fixed only by
          // this switch, not by the class name. Changing the tag or the class alone makes this
          // layout throw or return the wrong binding type.
          return new LottieHintBindingImpl(component, views);
        case 6:
          if (!"layout/divide_ae_af_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for divide_ae_af is invalid. Received: "));
          }
          return new FrameImagePanelBindingImpl(component, views);
        case 17:
          if (!"layout/floating_focus_collapsed_control_panel_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for floating_focus_collapsed_control_panel is invalid. Received: "));
          }
          return new RecyclerBinding(component, views);
        case 23:
          if (!"layout/guideline_key_screen_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for guideline_key_screen is invalid. Received: "));
          }
          return new ProGuidelineBinding(component, views);
        case 24:
          if (!"layout/guideline_popup_layer_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for guideline_popup_layer is invalid. Received: "));
          }
          return new GuidelineLayoutBinding(component, views);
        case 25:
          if (!"layout/guideline_preview_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for guideline_preview is invalid. Received: "));
          }
          return new GuidelineLayoutBindingImpl(component, views);
        case 27:
          if (!"layout/key_screen_bottom_buttons_layout_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_bottom_buttons_layout is invalid. Received: "));
          }
          return new KeyScreenBindingImpl(component, views);
        case 28:
          if (!"layout/key_screen_capture_view_button_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_capture_view_button is invalid. Received: "));
          }
          return new ImageTextBinding2(component, views);
        case 29:
          if (!"layout/key_screen_center_button_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_center_button is invalid. Received: "));
          }
          return new ShootingControlsBinding(component, views);
        case 31:
          if (!"layout/key_screen_float_zoom_shortcut_button_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_float_zoom_shortcut_button is invalid. Received: "));
          }
          return new ActionButtonImplBinding(component, views);
        case 33:
          if (!"layout/key_screen_foldable_function_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_foldable_function is invalid. Received: "));
          }
          return new CaptureButtonsBinding2(component, views);
        case 41:
          if (!"layout/key_screen_zoom_shortcut_button_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for key_screen_zoom_shortcut_button is invalid. Received: "));
          }
          return new ButtonBarBindingImpl(component, views);
        case 44:
          if (!"layout/lab_astro_multi_exposure_layout_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for lab_astro_multi_exposure_layout is invalid. Received: "));
          }
          return new CaptureBackgroundBinding2(component, views);
        case 47:
          if (!"layout/labs_astro_portrait_overlay_contrainer_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for labs_astro_portrait_overlay_contrainer is invalid. Received: "));
          }
          return new SingleImageBindingImpl(component, views);
        case 53:
          if (!"layout/layer_empty_key_screen_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for layer_empty_key_screen is invalid. Received: "));
          }
          return new KeyScreenLayoutBindingImpl(component, views);
        case 63:
          if (!"layout/layer_shooting_mode_overlay_timer_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for layer_shooting_mode_overlay_timer is invalid. Received: "));
          }
          return new GuidelineSwitcherBinding(component, views);
        case 94:
          if (!"layout/preview_animation_black_area_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for preview_animation_black_area is invalid. Received: "));
          }
          return new BlackAreaOverlayBinding(component, views);
        case 95:
          if (!"layout/preview_overlay_ae_af_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for preview_overlay_ae_af is invalid. Received: "));
          }
          return new AeAfLayoutBindingImpl(component, views);
        case 96:
          if (!"layout/preview_overlay_inclinometer_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for preview_overlay_inclinometer is invalid. Received: "));
          }
          return new InclinometerBindingImpl(component, views);
        case 97:
          if (!"layout/preview_overlay_level_meter_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for preview_overlay_level_meter is invalid. Received: "));
          }
          return new TripleImageBindingImpl(component, views);
        case 107:
          if (!"layout/shooting_mode_pro_flex_control_panel_detail_setting_container_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_flex_control_panel_detail_setting_container is invalid. Received: "));
          }
          return new FlexControlPanelBindingImpl(component, views);
        case 109:
          if (!"layout/shooting_mode_pro_flex_control_panel_pro_dialer_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_flex_control_panel_pro_dialer is invalid. Received: "));
          }
          return new ProDialerPanelBinding(component, views);
        case 112:
          if (!"layout/shooting_mode_pro_focus_control_panel_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_focus_control_panel is invalid. Received: "));
          }
          return new FloatingContainerBinding(component, views);
        case 119:
          if (!"layout/shooting_mode_pro_pro_horizontal_scroll_view_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_pro_horizontal_scroll_view is invalid. Received: "));
          }
          return new ShutterRowBinding(component, views);
        case 120:
          if (!"layout/shooting_mode_pro_pro_slider_container_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for shooting_mode_pro_pro_slider_container is invalid. Received: "));
          }
          return new FloatingPanelsBinding(component, views);
        case 121:
          if (!"layout/swipe_lock_button_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for swipe_lock_button is invalid. Received: "));
          }
          return new ProButtonBarBindingImpl(component, views);
        case 125:
          if (!"layout/volume_slider_container_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for volume_slider_container is invalid. Received: "));
          }
          return new SliderLayoutBinding(component, views);
        case 127:
          if (!"layout/widget_capture_view_bottom_menu_view_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_capture_view_bottom_menu_view is invalid. Received: "));
          }
          return new PreviewBarBindingImpl(component, views);
        case 128:
          if (!"layout/widget_capture_view_bottom_overlay_view_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_capture_view_bottom_overlay_view is invalid. Received: "));
          }
          return new MediaTypeBindingImpl(component, views);
        case 129:
          if (!"layout/widget_capture_view_list_bottom_overlay_view_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_capture_view_list_bottom_overlay_view is invalid. Received: "));
          }
          return new DualPanelBinding2(component, views);
        case 130:
          if (!"layout/widget_dialer_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_dialer is invalid. Received: "));
          }
          return new DialerBinding(component, views);
        case 136:
          if (!"layout/widget_night_scene_button_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.i(tag, "The tag for widget_night_scene_button is invalid. Received: "));
          }
          return new ButtonBindingImpl(component, views);
        // Indices present in the lookup but not handled here also return null. Adding a layout
        // needs both a lookup entry and a case.
        default:
          break;
      }
    }
    // Null means no multi-root binding exists for this layoutId. It is reached for empty input,
    // unknown ids and unhandled indices.
    return null;
  }
}
