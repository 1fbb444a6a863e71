/*
 * Defines popups and how they are controlled. Each PopupId constant bundles a PopupStyle, an
 * integer priority and an optional ViewId, and every method here acts on those ids. Per-session
 * enablement, a show-again flag and a stored count are set and read per id, apart from the act of
 * showing. The showPopup overloads take the id alone or with a priority, a string resource and
 * timeout, or text, and each returns a boolean. Hiding can target one id, all popups, low-priority
 * ones, or every visible popup except those listed.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager.ViewId;

public interface PopupLayerManager {

    /**
     * The ranking is IMMEDIATE 1000 > HIGH 100 > LOW 1 > NONE -1. Ids built from the style alone
     * get 0, which falls between LOW and NONE, so for them priority > PRIORITY_NONE is true while
     * priority >= PRIORITY_LOW is false.
     */
    int PRIORITY_HIGH = 100;
    int PRIORITY_IMMEDIATE = 1000;
    int PRIORITY_NONE = -1;
    int PRIORITY_LOW = 1;

    enum PopupStyle {
        TEXT_BALLOON, SMART_TIPS, TOAST, REAR_SELFIE_HELP, ANIMATION_TOAST, PRO_TIPS
    }

    /**
     * Several ids share one ViewId, so a ViewId does not identify a single popup: QUICK_SETTING
     * and QUICK_SETTING_INDICATOR both use POPUP_QUICK_SETTING, and every PRO_TIPS_* id uses
     * SHOOTING_MODE_PRO_TIPS.
     */
    enum PopupId {
        ASTRO_MULTI_FOCUS_TOAST(PopupStyle.TOAST, PRIORITY_LOW, ViewId.ASTRO_MULTI_FOCUS_TOAST),
        QUICK_SETTING(PopupStyle.TOAST, PRIORITY_NONE, ViewId.POPUP_QUICK_SETTING),
        QUICK_SETTING_INDICATOR(PopupStyle.TOAST, PRIORITY_NONE, ViewId.POPUP_QUICK_SETTING),
        FLASH_RESTRICTION(PopupStyle.TOAST, PRIORITY_IMMEDIATE, ViewId.POPUP_FLASH_RESTRICTION),
        /**
         * Built with the one-argument constructor, so its priority is 0 and its ViewId is null.
         */
        SHUTTER_SPEED_GUIDE(PopupStyle.TOAST),
        FOCUS_GUIDE(PopupStyle.TOAST, PRIORITY_IMMEDIATE, ViewId.POPUP_FOCUS_GUIDE),
        ZOOM_RESTRICTION(PopupStyle.TOAST, PRIORITY_IMMEDIATE, ViewId.POPUP_ZOOM_RESTRICTION),
        LABS_VIRTUAL_APERTURE_POPUP(PopupStyle.TOAST, PRIORITY_NONE, ViewId.VIRTUAL_APERTURE_POPUP),
        VIRTUAL_APERTURE_HELP_TOAST(PopupStyle.TOAST, PRIORITY_LOW, ViewId.VIRTUAL_APERTURE_HELP_TOAST),
        VIRTUAL_REFLECTOR_POPUP(PopupStyle.TOAST, PRIORITY_NONE, ViewId.VIRTUAL_REFLECTOR_POPUP),
        VIRTUAL_APERTURE_MANUAL_FOCUS_TOAST(PopupStyle.TOAST, PRIORITY_LOW, ViewId.VIRTUAL_APERTURE_MANUAL_FOCUS_TOAST),
        /**
         * The two-argument constructor gives PRIORITY_NONE and a null ViewId.
         */
        PINCH_ZOOM_TIPS(PopupStyle.ANIMATION_TOAST, PRIORITY_NONE),
        EXPERT_RAW_TIPS(PopupStyle.SMART_TIPS, PRIORITY_LOW, ViewId.POPUP_EXPERT_RAW_TIPS),
        PRO_TIPS_ISO(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_SHUTTER_SPEED(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_EV(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_MF(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_WB(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_VIRTUAL_APERTURE(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_OCEAN_MODE_SHUTTER_SPEED(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_OCEAN_MODE_EV(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_OCEAN_MODE_AQUA(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_LABS_ASTRO_PHOTO(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_LABS_ASTRO_PORTRAIT(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_LABS_VIRTUAL_REFLECTOR(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_LABS_ND_FILTER(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_LABS_MULTI_EXPOSURE(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_LABS_OCEAN_MODE(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_LABS_CAPTURE_FREQUENCY(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_WIDE_LENS(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_ULTRA_WIDE_LENS(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_TELE_LENS(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_SECOND_TELE_LENS(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        HIGH_RESOLUTION_ZOOMING_TIPS(PopupStyle.SMART_TIPS, PRIORITY_IMMEDIATE, ViewId.POPUP_HIGH_RESOLUTION_ZOOMING_TIPS),
        /**
         * These two toasts share a ViewId, as do DUAL_PREVIEW_ON and DUAL_PREVIEW_OFF below.
         */
        PRO_EXPOSURE_MONITOR_TOAST(PopupStyle.TOAST, PRIORITY_LOW, ViewId.SHOOTING_MODE_PRO_EXPOSURE_MONITOR_TOAST),
        PRO_EXPOSURE_MONITOR_SLIDER_TOAST(PopupStyle.TOAST, PRIORITY_LOW, ViewId.SHOOTING_MODE_PRO_EXPOSURE_MONITOR_TOAST),
        PRO_LONG_EXPOSURE_WAIT_TOAST(PopupStyle.TOAST, PRIORITY_LOW, ViewId.SHOOTING_MODE_PRO_LONG_EXPOSURE_WAIT_TOAST),
        /**
         * Like PRO_TOAST_LONG_TIMEOUT, UDC_RESTRICTION and both REAR_SELFIE_HELP ids, this id has
         * no ViewId, so getViewId returns null for it.
         */
        ASTRO_CANCEL_CAPTURE_WAIT_TOAST(PopupStyle.TOAST, PRIORITY_LOW),
        PRO_VIDEO_AUDIO_INPUT_TOAST(PopupStyle.TOAST, PRIORITY_LOW, ViewId.SHOOTING_MODE_PRO_VIDEO_AUDIO_INPUT_TYPE_TOAST),
        PRO_TOAST_LONG_TIMEOUT(PopupStyle.TOAST, PRIORITY_LOW),
        CREATE_PRESET_TOAST(PopupStyle.TOAST, PRIORITY_LOW, ViewId.PRESET_NO_SETTINGS_CHANGED_TOAST),
        ASTRO_NETWORK_CONNECTION_TOAST(PopupStyle.TOAST, PRIORITY_LOW, ViewId.ASTRO_NETWORK_CONNECTION_TOAST),
        FILE_SHARE_TOAST(PopupStyle.TOAST, PRIORITY_NONE, ViewId.POPUP_FILE_SHARE),
        COVER_SCREEN_POPUP(PopupStyle.TOAST, PRIORITY_NONE, ViewId.POPUP_COVER_SCREEN),
        /**
         * Both rear-selfie ids have the same style, but this one gets PRIORITY_HIGH while
         * REAR_SELFIE_HELP_LOCK, built from the style alone, gets 0.
         */
        REAR_SELFIE_HELP(PopupStyle.REAR_SELFIE_HELP, PRIORITY_HIGH),
        REAR_SELFIE_HELP_LOCK(PopupStyle.REAR_SELFIE_HELP),
        UDC_RESTRICTION(PopupStyle.TOAST, PRIORITY_IMMEDIATE),
        DUAL_PREVIEW_ON(PopupStyle.TOAST, PRIORITY_NONE, ViewId.POPUP_DUAL_PREVIEW),
        DUAL_PREVIEW_OFF(PopupStyle.TOAST, PRIORITY_NONE, ViewId.POPUP_DUAL_PREVIEW),
        PRO_TIPS_ZEBRA_PATTERN(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        PRO_TIPS_FALSE_COLOR(PopupStyle.PRO_TIPS, PRIORITY_IMMEDIATE, ViewId.SHOOTING_MODE_PRO_TIPS),
        VOLUME_SLIDER_SUPPORT_TOAST(PopupStyle.TOAST, PRIORITY_NONE, ViewId.VOLUME_SLIDER_SUPPORT_TOAST);

        /**
         * Each field is set once in a constructor, so an id's style, priority and view never
         * change.
         */
        private final PopupStyle mStyle;
        private final int mPriority;
        private final ViewId mViewId;

        /**
         * Sets priority to 0 rather than to any named priority constant, and leaves the ViewId
         * null.
         */
        PopupId(PopupStyle style) {
            mStyle = style;
            mPriority = 0;
            mViewId = null;
        }

        PopupId(PopupStyle style, int priority) {
            mStyle = style;
            mPriority = priority;
            mViewId = null;
        }

        PopupId(PopupStyle style, int priority, ViewId viewId) {
            mStyle = style;
            mPriority = priority;
            mViewId = viewId;
        }

        public PopupStyle getPopupStyle() {
            return mStyle;
        }

        public int getPriority() {
            return mPriority;
        }

        /**
         * Returns null for ids declared without a ViewId, so a caller that maps a popup to a view
         * has to handle null.
         */
        public ViewId getViewId() {
            return mViewId;
        }
    }

    /**
     * Set enable status in session.
     *
     * @param id      PopupId
     * @param allowed true if popup is allowed in session, otherwise popup is not shown
     */
    void setPopupEnabled(PopupId id, boolean allowed);

    /**
     * Check if the popup can be shown.
     *
     * @param id PopupId
     * @return true if popup can be shown, otherwise false
     */
    boolean isPopupEnabled(PopupId id);

    /**
     * Set allow to show again or not.
     *
     * @param id PopupId
     * @param showAgain allow to show popup again or not
     */
    void setAllowToShowAgain(PopupId id, boolean showAgain);

    /**
     * Set popup count to show again later
     *
     * @param id PopupId
     * @param count count to show again later
     */
    void setPopupCount(PopupId id, int count);

    /**
     * Get popup count to show again later.
     *
     * @param id PopupId
     */
    int getPopupCount(PopupId id);

    boolean showPopup(PopupId id);
    boolean showPopup(PopupId id, int priority);
    boolean showPopup(PopupId id, int stringResId, int timeout);
    boolean showPopup(PopupId id, CharSequence text);
    void hidePopup(PopupId id);
    void hideAllPopup();
    void hideLowPriorityPopups();
    boolean isPopupVisible(PopupId... id);
    /**
     * Ids passed here are the ones to leave visible; with no arguments the list is empty.
     */
    void hideVisiblePopup(PopupId... exceptionList);
    boolean isPriorityPopupVisible();
}
