package com.samsung.android.app.galaxyraw;

import android.util.SparseArray;
import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Dependency collection, the layout id and binding id lookups, and their nested key tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Returns the mappers of the other modules whose bindings are resolved together with this one,
   * in a list sized for exactly these two. A module that is left out of this list has none of its
   * layouts or ids resolved through this chain.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // This mapper is listed before the cropper module's mapper. Both are created anew on each
        // call, so no instance is shared between calls.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.sec.android.app.camera.cropper.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the name for each binding id. The table is written only in the static initializer.
     * Class initialization makes it visible to every thread before the first read, and it is never
     * changed afterwards.
     */
    public static class InnerBrLookup {
        /**
         * The capacity of 7 matches the keys 0 to 6 below. Ids run contiguously from 0, and slot 0
         * is "_all".
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(7);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "astroPortraitSkyView");
            sKeys.put(2, "astroSkyView");
            sKeys.put(3, "labsMenuView");
            sKeys.put(4, "presenter");
            sKeys.put(5, "proView");
            sKeys.put(6, "recordSnapshotSupported");
        }

        /**
         * The class holds only a static table, so no instances are made.
         */
        private InnerBrLookup() {
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so ids outside 0 to 6 give null
        // rather than throwing. Callers must allow for a null name.
        return InnerBrLookup.sKeys.get(localId);
    }

  @Override
    public int getLayoutId(String tag) {
        // A null tag is rejected here because HashMap accepts a null key and would return null for
        // it. Returning 0 early gives the same result without the lookup.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // An unknown tag also yields 0, the same as a null tag, so callers cannot tell "no tag"
        // from "tag not listed". Matching is exact and case-sensitive, so the folder prefix and
        // the "_0" suffix must both be present.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a layout tag to its R.layout id. The table is filled once during class initialization
     * and is only read after that, so concurrent lookups never see it partly filled.
     */
    public static class InnerLayoutIdLookup {
        /**
         * The capacity of 153 equals the number of entries below; HashMap rounds it up to 256
         * buckets with a threshold of 192 (256 × 0.75), so all 153 puts fit without a rehash.
         * Adding more than 39 entries brings resizing back, so raise this figure along with the
         * table.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(153);

        static {
            // Keys take the form "<folder>/<layout name>_0", for example "layout/ae_af_0" maps to
            // R.layout.ae_af. The order of insertion has no effect on lookups. A repeated key
            // would silently replace the earlier value.
            sKeys.put("layout/ae_af_0", R.layout.ae_af);
            sKeys.put("layout/attach_0", R.layout.attach);
            sKeys.put("layout/capture_view_image_item_0", R.layout.capture_view_image_item);
            sKeys.put("layout/capture_view_list_layout_0", R.layout.capture_view_list_layout);
            sKeys.put("layout/create_preset_item_0", R.layout.create_preset_item);
            sKeys.put("layout/divide_ae_af_0", R.layout.divide_ae_af);
            sKeys.put("layout/dynamic_background_view_layout_0", R.layout.dynamic_background_view_layout);
            sKeys.put("layout/ev_slider_0", R.layout.ev_slider);
            sKeys.put("layout/file_share_device_0", R.layout.file_share_device);
            sKeys.put("layout/file_share_layout_0", R.layout.file_share_layout);
            sKeys.put("layout/float_zoom_lens_image_button_0", R.layout.float_zoom_lens_image_button);
            sKeys.put("layout/float_zoom_lens_name_button_0", R.layout.float_zoom_lens_name_button);
            sKeys.put("layout/float_zoom_lens_shortcut_button_0", R.layout.float_zoom_lens_shortcut_button);
            sKeys.put("layout/float_zoom_lens_text_button_0", R.layout.float_zoom_lens_text_button);
            sKeys.put("layout/float_zoom_slider_view_0", R.layout.float_zoom_slider_view);
            sKeys.put("layout/floating_control_panel_layout_0", R.layout.floating_control_panel_layout);
            sKeys.put("layout/floating_focus_collapsed_control_panel_0", R.layout.floating_focus_collapsed_control_panel);
            sKeys.put("layout/floating_focus_control_panel_layout_0", R.layout.floating_focus_control_panel_layout);
            sKeys.put("layout/floating_focus_slider_container_layout_0", R.layout.floating_focus_slider_container_layout);
            sKeys.put("layout/floating_mode_selector_layout_0", R.layout.floating_mode_selector_layout);
            sKeys.put("layout/floating_slider_container_layout_0", R.layout.floating_slider_container_layout);
            sKeys.put("layout/guide_line_0", R.layout.guide_line);
            sKeys.put("layout/guideline_key_screen_0", R.layout.guideline_key_screen);
            sKeys.put("layout/guideline_popup_layer_0", R.layout.guideline_popup_layer);
            sKeys.put("layout/guideline_preview_0", R.layout.guideline_preview);
            sKeys.put("layout/indicator_type_sub_lcd_layout_0", R.layout.indicator_type_sub_lcd_layout);
            sKeys.put("layout/key_screen_bottom_buttons_layout_0", R.layout.key_screen_bottom_buttons_layout);
            sKeys.put("layout/key_screen_capture_view_button_0", R.layout.key_screen_capture_view_button);
            sKeys.put("layout/key_screen_center_button_0", R.layout.key_screen_center_button);
            sKeys.put("layout/key_screen_float_zoom_0", R.layout.key_screen_float_zoom);
            sKeys.put("layout/key_screen_float_zoom_shortcut_button_0", R.layout.key_screen_float_zoom_shortcut_button);
            sKeys.put("layout/key_screen_float_zoom_shortcut_list_item_0", R.layout.key_screen_float_zoom_shortcut_list_item);
            sKeys.put("layout/key_screen_foldable_function_0", R.layout.key_screen_foldable_function);
            sKeys.put("layout/key_screen_indicator_0", R.layout.key_screen_indicator);
            // Landscape tags map to the same R.layout id as the portrait ones, so a binding from
            // either folder resolves to a single layout id. Both keys are needed, because a tag
            // that is missing from this table returns 0.
            sKeys.put("layout-land/key_screen_indicator_0", R.layout.key_screen_indicator);
            sKeys.put("layout/key_screen_left_button_0", R.layout.key_screen_left_button);
            sKeys.put("layout/key_screen_quick_setting_0", R.layout.key_screen_quick_setting);
            sKeys.put("layout/key_screen_rear_selfie_button_0", R.layout.key_screen_rear_selfie_button);
            sKeys.put("layout/key_screen_right_button_0", R.layout.key_screen_right_button);
            sKeys.put("layout/key_screen_shooting_mode_shortcut_list_item_0", R.layout.key_screen_shooting_mode_shortcut_list_item);
            sKeys.put("layout/key_screen_zoom_0", R.layout.key_screen_zoom);
            sKeys.put("layout/key_screen_zoom_shortcut_button_0", R.layout.key_screen_zoom_shortcut_button);
            sKeys.put("layout/key_screen_zoom_shortcut_list_item_0", R.layout.key_screen_zoom_shortcut_list_item);
            sKeys.put("layout/lab_astro_capture_shutter_0", R.layout.lab_astro_capture_shutter);
            sKeys.put("layout/lab_astro_multi_exposure_layout_0", R.layout.lab_astro_multi_exposure_layout);
            sKeys.put("layout/lab_ocean_capture_shutter_0", R.layout.lab_ocean_capture_shutter);
            sKeys.put("layout/lab_ocean_mode_capture_frequency_layout_0", R.layout.lab_ocean_mode_capture_frequency_layout);
            sKeys.put("layout/labs_astro_portrait_overlay_contrainer_0", R.layout.labs_astro_portrait_overlay_contrainer);
            sKeys.put("layout/labs_item_settings_0", R.layout.labs_item_settings);
            sKeys.put("layout/labs_menu_0", R.layout.labs_menu);
            sKeys.put("layout/labs_setting_item_0", R.layout.labs_setting_item);
            sKeys.put("layout/labs_setting_layout_0", R.layout.labs_setting_layout);
            sKeys.put("layout/layer_capture_view_0", R.layout.layer_capture_view);
            sKeys.put("layout/layer_empty_key_screen_0", R.layout.layer_empty_key_screen);
            sKeys.put("layout/layer_key_screen_0", R.layout.layer_key_screen);
            sKeys.put("layout/layer_main_0", R.layout.layer_main);
            sKeys.put("layout/layer_menu_0", R.layout.layer_menu);
            sKeys.put("layout/layer_popup_0", R.layout.layer_popup);
            sKeys.put("layout-land/layer_popup_0", R.layout.layer_popup);
            sKeys.put("layout/layer_preview_0", R.layout.layer_preview);
            sKeys.put("layout/layer_preview_overlay_0", R.layout.layer_preview_overlay);
            sKeys.put("layout/layer_shooting_mode_0", R.layout.layer_shooting_mode);
            sKeys.put("layout/layer_shooting_mode_overlay_0", R.layout.layer_shooting_mode_overlay);
            sKeys.put("layout/layer_shooting_mode_overlay_floating_shutter_button_0", R.layout.layer_shooting_mode_overlay_floating_shutter_button);
            sKeys.put("layout/layer_shooting_mode_overlay_timer_0", R.layout.layer_shooting_mode_overlay_timer);
            sKeys.put("layout/main_0", R.layout.main);
            sKeys.put("layout/main_switch_0", R.layout.main_switch);
            sKeys.put("layout/menu_exposure_monitor_0", R.layout.menu_exposure_monitor);
            sKeys.put("layout/menu_lab_astro_0", R.layout.menu_lab_astro);
            sKeys.put("layout/menu_lab_astro_portrait_0", R.layout.menu_lab_astro_portrait);
            sKeys.put("layout/menu_lab_empty_0", R.layout.menu_lab_empty);
            sKeys.put("layout/menu_lab_multi_exposure_0", R.layout.menu_lab_multi_exposure);
            sKeys.put("layout/menu_lab_ndfilter_0", R.layout.menu_lab_ndfilter);
            sKeys.put("layout/menu_lab_ocean_mode_0", R.layout.menu_lab_ocean_mode);
            sKeys.put("layout/menu_lab_virtual_aperture_0", R.layout.menu_lab_virtual_aperture);
            sKeys.put("layout/menu_labs_astro_portrait_guide_0", R.layout.menu_labs_astro_portrait_guide);
            sKeys.put("layout/menu_lens_tab_menu_0", R.layout.menu_lens_tab_menu);
            // Here the landscape key comes before the portrait one, unlike the other pairs. This
            // has no effect, because HashMap lookups ignore insertion order.
            sKeys.put("layout-land/metadata_details_page_0", R.layout.metadata_details_page);
            sKeys.put("layout/metadata_details_page_0", R.layout.metadata_details_page);
            sKeys.put("layout/metadata_list_item_0", R.layout.metadata_list_item);
            sKeys.put("layout/multi_af_0", R.layout.multi_af);
            sKeys.put("layout/multi_exposure_edit_image_layout_0", R.layout.multi_exposure_edit_image_layout);
            sKeys.put("layout/nd_filter_effect_item_0", R.layout.nd_filter_effect_item);
            sKeys.put("layout/outbound_transfers_item_0", R.layout.outbound_transfers_item);
            sKeys.put("layout/outbound_transfers_layout_0", R.layout.outbound_transfers_layout);
            sKeys.put("layout/phone_type_sub_lcd_layout_0", R.layout.phone_type_sub_lcd_layout);
            sKeys.put("layout/popup_animation_toast_0", R.layout.popup_animation_toast);
            sKeys.put("layout/popup_burst_shot_guide_on_quick_take_0", R.layout.popup_burst_shot_guide_on_quick_take);
            sKeys.put("layout/popup_intelligent_tips_0", R.layout.popup_intelligent_tips);
            sKeys.put("layout-land/popup_pro_tips_0", R.layout.popup_pro_tips);
            sKeys.put("layout/popup_pro_tips_0", R.layout.popup_pro_tips);
            sKeys.put("layout/popup_rear_selfie_help_0", R.layout.popup_rear_selfie_help);
            sKeys.put("layout-land/popup_rear_selfie_help_0", R.layout.popup_rear_selfie_help);
            sKeys.put("layout/popup_smart_tips_0", R.layout.popup_smart_tips);
            sKeys.put("layout/popup_text_balloon_0", R.layout.popup_text_balloon);
            sKeys.put("layout/popup_text_box_0", R.layout.popup_text_box);
            sKeys.put("layout/popup_toast_0", R.layout.popup_toast);
            sKeys.put("layout/preset_edit_name_0", R.layout.preset_edit_name);
            sKeys.put("layout-land/preset_edit_name_0", R.layout.preset_edit_name);
            sKeys.put("layout/preview_animation_black_area_0", R.layout.preview_animation_black_area);
            sKeys.put("layout/preview_overlay_ae_af_0", R.layout.preview_overlay_ae_af);
            sKeys.put("layout/preview_overlay_inclinometer_0", R.layout.preview_overlay_inclinometer);
            sKeys.put("layout/preview_overlay_level_meter_0", R.layout.preview_overlay_level_meter);
            sKeys.put("layout/progress_circle_0", R.layout.progress_circle);
            sKeys.put("layout/rearselfie_layout_0", R.layout.rearselfie_layout);
            sKeys.put("layout/shooting_mode_pro_0", R.layout.shooting_mode_pro);
            sKeys.put("layout/shooting_mode_pro_celeb_preset_list_item_0", R.layout.shooting_mode_pro_celeb_preset_list_item);
            sKeys.put("layout/shooting_mode_pro_collapsed_panel_item_0", R.layout.shooting_mode_pro_collapsed_panel_item);
            sKeys.put("layout/shooting_mode_pro_control_panel_item_0", R.layout.shooting_mode_pro_control_panel_item);
            sKeys.put("layout/shooting_mode_pro_control_panel_main_item_0", R.layout.shooting_mode_pro_control_panel_main_item);
            sKeys.put("layout/shooting_mode_pro_create_preset_0", R.layout.shooting_mode_pro_create_preset);
            sKeys.put("layout/shooting_mode_pro_exposure_panel_item_0", R.layout.shooting_mode_pro_exposure_panel_item);
            sKeys.put("layout/shooting_mode_pro_flex_control_panel_detail_setting_container_0", R.layout.shooting_mode_pro_flex_control_panel_detail_setting_container);
            sKeys.put("layout/shooting_mode_pro_flex_control_panel_normal_item_0", R.layout.shooting_mode_pro_flex_control_panel_normal_item);
            sKeys.put("layout/shooting_mode_pro_flex_control_panel_pro_dialer_0", R.layout.shooting_mode_pro_flex_control_panel_pro_dialer);
            sKeys.put("layout/shooting_mode_pro_flex_control_panel_simple_item_0", R.layout.shooting_mode_pro_flex_control_panel_simple_item);
            sKeys.put("layout/shooting_mode_pro_floating_collapsed_panel_0", R.layout.shooting_mode_pro_floating_collapsed_panel);
            sKeys.put("layout/shooting_mode_pro_focus_control_panel_0", R.layout.shooting_mode_pro_focus_control_panel);
            sKeys.put("layout/shooting_mode_pro_focus_control_panel_item_0", R.layout.shooting_mode_pro_focus_control_panel_item);
            sKeys.put("layout/shooting_mode_pro_focus_control_panel_stub_0", R.layout.shooting_mode_pro_focus_control_panel_stub);
            sKeys.put("layout/shooting_mode_pro_histogram_0", R.layout.shooting_mode_pro_histogram);
            sKeys.put("layout/shooting_mode_pro_horizontal_value_scroll_view_0", R.layout.shooting_mode_pro_horizontal_value_scroll_view);
            sKeys.put("layout/shooting_mode_pro_preset_list_item_0", R.layout.shooting_mode_pro_preset_list_item);
            sKeys.put("layout/shooting_mode_pro_pro_control_panel_main_item_0", R.layout.shooting_mode_pro_pro_control_panel_main_item);
            sKeys.put("layout/shooting_mode_pro_pro_horizontal_scroll_view_0", R.layout.shooting_mode_pro_pro_horizontal_scroll_view);
            sKeys.put("layout/shooting_mode_pro_pro_slider_container_0", R.layout.shooting_mode_pro_pro_slider_container);
            sKeys.put("layout/swipe_lock_button_0", R.layout.swipe_lock_button);
            sKeys.put("layout/tablet_background_layout_0", R.layout.tablet_background_layout);
            sKeys.put("layout/virtual_reflector_list_item_0", R.layout.virtual_reflector_list_item);
            sKeys.put("layout/virtual_reflector_view_0", R.layout.virtual_reflector_view);
            sKeys.put("layout/volume_slider_container_0", R.layout.volume_slider_container);
            sKeys.put("layout/widget_bottom_background_view_0", R.layout.widget_bottom_background_view);
            sKeys.put("layout/widget_capture_view_bottom_menu_view_0", R.layout.widget_capture_view_bottom_menu_view);
            sKeys.put("layout/widget_capture_view_bottom_overlay_view_0", R.layout.widget_capture_view_bottom_overlay_view);
            sKeys.put("layout/widget_capture_view_list_bottom_overlay_view_0", R.layout.widget_capture_view_list_bottom_overlay_view);
            sKeys.put("layout/widget_dialer_0", R.layout.widget_dialer);
            sKeys.put("layout/widget_dialer_scroll_view_0", R.layout.widget_dialer_scroll_view);
            sKeys.put("layout/widget_expandable_slider_0", R.layout.widget_expandable_slider);
            sKeys.put("layout/widget_float_zoom_container_0", R.layout.widget_float_zoom_container);
            sKeys.put("layout/widget_floating_container_0", R.layout.widget_floating_container);
            sKeys.put("layout/widget_night_capture_count_down_timer_0", R.layout.widget_night_capture_count_down_timer);
            sKeys.put("layout/widget_night_scene_button_0", R.layout.widget_night_scene_button);
            sKeys.put("layout/widget_pro_shutter_0", R.layout.widget_pro_shutter);
            sKeys.put("layout/widget_slider_0", R.layout.widget_slider);
            sKeys.put("layout/widget_stability_indicator_0", R.layout.widget_stability_indicator);
            sKeys.put("layout/widget_zoom_rocker_slider_0", R.layout.widget_zoom_rocker_slider);
            sKeys.put("layout/zoom_lens_image_button_0", R.layout.zoom_lens_image_button);
            sKeys.put("layout/zoom_lens_name_button_0", R.layout.zoom_lens_name_button);
            sKeys.put("layout/zoom_lens_shortcut_button_0", R.layout.zoom_lens_shortcut_button);
            sKeys.put("layout/zoom_lens_text_button_0", R.layout.zoom_lens_text_button);
            sKeys.put("layout/zoom_slider_view_0", R.layout.zoom_slider_view);
            sKeys.put("layout/zoom_text_view_0", R.layout.zoom_text_view);
            sKeys.put("layout/zoom_tick_slider_0", R.layout.zoom_tick_slider);
        }

        /**
         * The class holds only a static table, so no instances are made.
         */
        private InnerLayoutIdLookup() {
        }
    }
}
