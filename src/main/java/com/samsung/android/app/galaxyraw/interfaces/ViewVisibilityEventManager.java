/*
 * Declares a publish-subscribe contract for the visibility of named camera UI elements, with each
 * element identified by a ViewId constant. Listeners register against a set of ids and are told
 * through onVisibilityChanged which id changed and whether it is now visible. Other code reports
 * changes through sendViewVisibilityEvent, one id per call. The current state of one or more ids
 * can be queried with isVisible. Unregistering mirrors registration by taking an id set and the
 * listener.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import java.util.Set;

public interface ViewVisibilityEventManager {
    /**
     * Callback that receives both the id whose visibility changed and its new state, so a single
     * listener registered for many ids can tell them apart.
     */
    interface VisibilityChangeListener {
        void onVisibilityChanged(ViewId viewId, boolean isVisible);
    }

    /**
     * Keys for every tracked element; the manager's methods accept only these constants, so an
     * element needs a constant here before it can be registered for or reported.
     */
    enum ViewId {
        POPUP_AUTO_FRAMING_ON_SETTING,
        KEY_SCREEN_QUICK_SETTING_LIST_MENU,
        KEY_SCREEN_QUICK_SETTING_INDICATOR_SUB_LIST_MENU,
        KEY_SCREEN_QUICK_SETTING_ENTRY_BUTTON,
        KEY_SCREEN_ZOOM_GROUP,
        KEY_SCREEN_ZOOM_LENS_SHORTCUT,
        MENU_CREATE_MY_FILTER,
        MENU_EFFECT,
        MENU_FOOD_COLOR_TUNE,
        MENU_LIVE_FOCUS_BEAUTY,
        MENU_SINGLE_TAKE_CUSTOMIZED_OPTION,
        MENU_LENS_TAB,
        SHOOTING_MODE_BOKEH_EFFECT_LIST,
        SHOOTING_MODE_OVERLAY_EV_SLIDER,
        SHOOTING_MODE_OVERLAY_SCREEN_FLASH,
        SHOOTING_MODE_OVERLAY_TIMER,
        SHOOTING_MODE_PRO_SLIDER,
        SHOOTING_MODE_NIGHT_SHUTTER,
        SHOOTING_MODE_PHOTO_INTELLIGENT_SMART_SCAN,
        SHOOTING_MODE_PHOTO_INTELLIGENT_SCENE_OPTIMIZER_TOAST,
        POPUP_QR_CODE,
        POPUP_SMART_TIPS_BACK_NIGHT_MODE_SUGGESTION,
        POPUP_SMART_TIPS_FRONT_NIGHT_MODE_SUGGESTION,
        POPUP_SMART_TIPS_PORTRAIT_MODE_SUGGESTION,
        POPUP_SMART_TIPS_FOOD_MODE_SUGGESTION,
        POPUP_BURST_SHOT_GUIDE_ON_QUICK_TAKE,
        POPUP_QR_CODE_HELP,
        POPUP_MORE_EDIT_HELP,
        POPUP_MORE_HELP,
        POPUP_QUICK_SETTING,
        POPUP_FILE_SHARE,
        POPUP_SCENE_TURN_OFF_BY_APPLY_FILTER_TIPS,
        POPUP_SCENE_TURN_OFF_SUPPORT_STAR_BURST_BY_APPLY_FILTER_TIPS,
        POPUP_CLOSE_UP_SUGGESTION,
        POPUP_FOCUS_GUIDE,
        POPUP_FLASH_RESTRICTION,
        POPUP_ADAPTIVE_LENS_GUIDE,
        POPUP_ADAPTIVE_LENS_SETTING,
        POPUP_HIGH_RESOLUTION_ZOOMING_TIPS,
        POPUP_SELFIE_ANGLE_TIPS,
        POPUP_SELFIE_TONE_V2_TIPS,
        POPUP_SINGLE_TAKE_HELP,
        POPUP_ZOOM_RESTRICTION,

        KEY_SCREEN_ZOOM_TEXT,
        SHOOTING_MODE_PRO_PRESET_LIST,
        SHOOTING_MODE_PRO_CREATE_PRESET,
        SHOOTING_MODE_PRO_RENAME_PRESET,
        SHOOTING_MODE_PRO_FOCUS_PANEL,
        SHOOTING_MODE_PRO_TIPS,
        SHOOTING_MODE_PRO_EXPOSURE_MONITOR_TOAST,
        SHOOTING_MODE_PRO_LONG_EXPOSURE_WAIT_TOAST,
        POPUP_COVER_SCREEN,
        LABS_PRO_CONTROL_PANEL_ITEM_SETTING,
        POPUP_EXPERT_RAW_TIPS,
        POPUP_DUAL_PREVIEW,
        SHOOTING_MODE_PRO_VIDEO_AUDIO_INPUT_TYPE_TOAST,
        PRESET_NO_SETTINGS_CHANGED_TOAST,
        ASTRO_NETWORK_CONNECTION_TOAST,
        ASTRO_MULTI_FOCUS_TOAST,
        MENU_LABS_MULTI_EXPOSURE,
        MENU_LABS_MULTI_EXPOSURE_SELECT,
        MENU_LABS_ASTRO,
        MENU_LABS_ND_FILTER,
        MENU_VIRTUAL_APERTURE,
        MENU_LABS_ASTRO_PORTRAIT,
        MENU_LABS_OCEAN_MODE,
        MENU_LABS_VIRTUAL_REFLECTOR,
        MENU_EXPOSURE_MONITOR,
        SHOOTING_MODE_PRO_LABS_TOAST,
        HIDE_LABS_VIEW_FOR_SUB_QUICK_SETTING,
        KEY_SCREEN_QUICK_SETTING_LAB_MENU,
        VIRTUAL_APERTURE_POPUP,
        VIRTUAL_REFLECTOR_POPUP,
        VIRTUAL_APERTURE_HELP_TOAST,
        VIRTUAL_APERTURE_MANUAL_FOCUS_TOAST,
        SHOOTING_MODE_PRO_COLLAPSE_CONTROL_PANEL,
        SHOOTING_MODE_PRO_COMMON_PRO_TIPS_BUTTON,
        HIDE_QUICK_SETTINGS_SUB_INDICATOR_LIST,
        VOLUME_SLIDER_SUPPORT_TOAST,
        CAPTURE_FREQUENCY_VIEW,
        FLOATING_FOCUS_CONTROL_PANEL,
        FLOATING_CONTROL_PANEL_EXPAND,
        FLOATING_COLLAPSE_CONTROL_PANEL,
    }
    /**
     * Subscribes one listener to every id in the given set; because the callback carries the id,
     * one listener can serve the whole set.
     */
    void registerListener(Set<ViewId> viewIds, VisibilityChangeListener listener);
    /**
     * Reports the visibility of a single element per call, as a ViewId with a flag that is true
     * when the element is shown.
     */
    void sendViewVisibilityEvent(ViewId viewId, boolean isVisible);
    /**
     * Takes the same arguments as registerListener: the id set and the listener to detach from
     * those ids.
     */
    void unregisterListener(Set<ViewId> viewIds, VisibilityChangeListener listener);
    /**
     * Declared as varargs, so callers may pass one id, several, or none in a single query.
     */
    boolean isVisible(ViewId... viewIds);
    void clear();
}
