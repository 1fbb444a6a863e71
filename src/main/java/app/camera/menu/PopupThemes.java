/*
 * Registers a visual theme for each of many camera popups, tips and toasts. The static block runs
 * once, on first use of the class, and hands each PopupId with an integer value to
 * MessageFormatter.registerTheme. A separate public map, themeByPopup, holds ResourceId wrappers
 * and receives entries through registerPopupTheme.
 */
package app.camera.menu;

import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId;

import common.MessageFormatter;

import java.util.HashMap;

/**
 * The class is abstract and has only static members, so it is used through the class itself and
 * cannot be instantiated.
 */
public abstract class PopupThemes {

	/**
	 * This is a plain HashMap shared by all callers with no synchronization, so concurrent
	 * registerPopupTheme calls need outside locking. Looking up an unregistered popup returns
	 * null.
	 */
	public static final HashMap<PopupId, ResourceId> themeByPopup = new HashMap<>();

	static {
		// Values are passed as raw ints rather than ResourceId objects. Popups with a matching
		// look pass the same number, as ASTRO_MULTI_FOCUS_TOAST and QUICK_SETTING_INDICATOR do
		// here.
		MessageFormatter.registerTheme(PopupId.ASTRO_MULTI_FOCUS_TOAST, 2132018475);
		MessageFormatter.registerTheme(PopupId.QUICK_SETTING, 2132017816);
		MessageFormatter.registerTheme(PopupId.QUICK_SETTING_INDICATOR, 2132018475);
		MessageFormatter.registerTheme(PopupId.FOCUS_GUIDE, 2132017616);
		MessageFormatter.registerTheme(PopupId.SHUTTER_SPEED_GUIDE, 2132017925);

		// PRO tips and toasts
		MessageFormatter.registerTheme(PopupId.PRO_TOAST_LONG_TIMEOUT, 2132017686);
		MessageFormatter.registerTheme(PopupId.CREATE_PRESET_TOAST, 2132017686);
		MessageFormatter.registerTheme(PopupId.FLASH_RESTRICTION, 2132018475);
		MessageFormatter.registerTheme(PopupId.ZOOM_RESTRICTION, 2132018475);
		MessageFormatter.registerTheme(PopupId.PRO_LONG_EXPOSURE_WAIT_TOAST, 2132018475);
		MessageFormatter.registerTheme(PopupId.ASTRO_NETWORK_CONNECTION_TOAST, 2132017686);
		MessageFormatter.registerTheme(PopupId.ASTRO_CANCEL_CAPTURE_WAIT_TOAST, 2132018475);
		MessageFormatter.registerTheme(PopupId.PRO_EXPOSURE_MONITOR_TOAST, 2132017811);
		MessageFormatter.registerTheme(PopupId.PRO_EXPOSURE_MONITOR_SLIDER_TOAST, 2132017811);
		MessageFormatter.registerTheme(PopupId.LABS_VIRTUAL_APERTURE_POPUP, 2132018475);
		MessageFormatter.registerTheme(PopupId.VIRTUAL_REFLECTOR_POPUP, 2132018475);
		MessageFormatter.registerTheme(PopupId.VIRTUAL_APERTURE_HELP_TOAST, 2132018475);
		MessageFormatter.registerTheme(PopupId.VIRTUAL_APERTURE_MANUAL_FOCUS_TOAST, 2132018475);
		MessageFormatter.registerTheme(PopupId.VOLUME_SLIDER_SUPPORT_TOAST, 2132018475);

		// PRO tips
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_ISO, 2132017794);
		// In this group each tip has its own value, except the ocean-mode EV and shutter speed
		// tips. Those reuse the values of PRO_TIPS_EV and PRO_TIPS_SHUTTER_SPEED.
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_SHUTTER_SPEED, 2132017804);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_VIRTUAL_APERTURE, 2132017807);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_EV, 2132017792);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_MF, 2132017802);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_WB, 2132017808);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_OCEAN_MODE_EV, 2132017792);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_OCEAN_MODE_SHUTTER_SPEED, 2132017804);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_OCEAN_MODE_AQUA, 2132017173);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_LABS_ASTRO_PHOTO, 2132017795);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_LABS_ASTRO_PORTRAIT, 2132017796);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_LABS_ND_FILTER, 2132017799);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_LABS_MULTI_EXPOSURE, 2132017798);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_LABS_OCEAN_MODE, 2132017800);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_LABS_VIRTUAL_REFLECTOR, 2132017801);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_LABS_CAPTURE_FREQUENCY, 2132017797);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_WIDE_LENS, 2132017809);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_ULTRA_WIDE_LENS, 2132017806);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_TELE_LENS, 2132017805);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_SECOND_TELE_LENS, 2132017803);

		// Zoom tips
		MessageFormatter.registerTheme(PopupId.HIGH_RESOLUTION_ZOOMING_TIPS, 2132017656);
		MessageFormatter.registerTheme(PopupId.PINCH_ZOOM_TIPS, 2132017725);

		// Miscellaneous
		MessageFormatter.registerTheme(PopupId.FILE_SHARE_TOAST, 2132018476);
		MessageFormatter.registerTheme(PopupId.COVER_SCREEN_POPUP, 2132018475);
		MessageFormatter.registerTheme(PopupId.DUAL_PREVIEW_ON, 2132017609);
		MessageFormatter.registerTheme(PopupId.DUAL_PREVIEW_OFF, 2132017608);
		MessageFormatter.registerTheme(PopupId.REAR_SELFIE_HELP, 2132017818);
		// REAR_SELFIE_HELP and its lock variant share one value.
		MessageFormatter.registerTheme(PopupId.REAR_SELFIE_HELP_LOCK, 2132017818);
		MessageFormatter.registerTheme(PopupId.UDC_RESTRICTION, 2132018481);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_ZEBRA_PATTERN, 2132017810);
		MessageFormatter.registerTheme(PopupId.PRO_TIPS_FALSE_COLOR, 2132017793);

	}

	/**
	 * Adds or replaces the theme for popupId in themeByPopup. HashMap accepts null for both key
	 * and value, so a null themeId is stored rather than rejected, and a later get cannot tell it
	 * from a missing entry.
	 */
	public static void registerPopupTheme(PopupId popupId, ResourceId themeId) {
		themeByPopup.put(popupId, themeId);
	}
}
