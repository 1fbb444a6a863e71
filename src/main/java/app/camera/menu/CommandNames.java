/*
 * Resolves a display name for a camera command. A static EnumMap, filled once when the class is
 * first loaded, pairs selected CommandId constants with fixed strings: flash, timer, metering,
 * picture ratio, PRO picture size and a few on/off toggles. getCommandName first looks up the
 * command's menu item through CameraMenuResources. Only when that item's variant is 0 does it load
 * localized text from Android resources; any other variant falls back to the map.
 */
package app.camera.menu;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import static com.samsung.android.app.galaxyraw.interfaces.CommandId.*;

import java.util.EnumMap;

/** Fixed names for selected command IDs **/
public abstract class CommandNames {

	/**
	 * Every string stored here equals its constant's own identifier. EnumMap rejects a null key,
	 * and the map is public and mutable, so a later put replaces these defaults.
	 */
	public static final EnumMap<CommandId, String> nameByCommand = new EnumMap<>(CommandId.class);

	static {

		// @formatter:off
		// Flash and timer

		nameByCommand.put(BACK_FLASH_AUTO,  "BACK_FLASH_AUTO");
		nameByCommand.put(BACK_FLASH_OFF,  "BACK_FLASH_OFF");
		nameByCommand.put(BACK_FLASH_ON,  "BACK_FLASH_ON");
		nameByCommand.put(FRONT_FLASH_AUTO,  "FRONT_FLASH_AUTO");
		nameByCommand.put(FRONT_FLASH_OFF,  "FRONT_FLASH_OFF");
		nameByCommand.put(FRONT_FLASH_ON,  "FRONT_FLASH_ON");
    	
    	nameByCommand.put(BACK_TIMER_OFF, "BACK_TIMER_OFF");
        nameByCommand.put(BACK_TIMER_2S, "BACK_TIMER_2S");
    	nameByCommand.put(BACK_TIMER_5S, "BACK_TIMER_5S");
    	nameByCommand.put(BACK_TIMER_10S, "BACK_TIMER_10S");
    	nameByCommand.put(FRONT_TIMER_OFF, "FRONT_TIMER_OFF");
        nameByCommand.put(FRONT_TIMER_2S, "FRONT_TIMER_2S");
    	nameByCommand.put(FRONT_TIMER_5S, "FRONT_TIMER_5S");
    	nameByCommand.put(FRONT_TIMER_10S, "FRONT_TIMER_10S");

		// Metering mode
    	nameByCommand.put(EXPOSURE_METERING_CENTER, "EXPOSURE_METERING_CENTER");
    	nameByCommand.put(EXPOSURE_METERING_MATRIX, "EXPOSURE_METERING_MATRIX");
    	nameByCommand.put(EXPOSURE_METERING_SPOT, "EXPOSURE_METERING_SPOT");

		// Back camera picture ratio
    	nameByCommand.put(BACK_CAMERA_PICTURE_RATIO_NORMAL, "BACK_CAMERA_PICTURE_RATIO_NORMAL");
		nameByCommand.put(BACK_CAMERA_PICTURE_RATIO_WIDE, "BACK_CAMERA_PICTURE_RATIO_WIDE");
		nameByCommand.put(BACK_CAMERA_PICTURE_RATIO_SQUARE, "BACK_CAMERA_PICTURE_RATIO_SQUARE");
		nameByCommand.put(BACK_CAMERA_PICTURE_RATIO_FULL, "BACK_CAMERA_PICTURE_RATIO_FULL");
		nameByCommand.put(BACK_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION, "BACK_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION");

		// Front camera picture ratio
		nameByCommand.put(FRONT_CAMERA_PICTURE_RATIO_NORMAL, "FRONT_CAMERA_PICTURE_RATIO_NORMAL");
		nameByCommand.put(FRONT_CAMERA_PICTURE_RATIO_WIDE, "FRONT_CAMERA_PICTURE_RATIO_WIDE");
		nameByCommand.put(FRONT_CAMERA_PICTURE_RATIO_SQUARE, "FRONT_CAMERA_PICTURE_RATIO_SQUARE");
		nameByCommand.put(FRONT_CAMERA_PICTURE_RATIO_FULL, "FRONT_CAMERA_PICTURE_RATIO_FULL");
		nameByCommand.put(FRONT_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION, "FRONT_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION");

		// PRO resolutions
		nameByCommand.put(BACK_PRO_PICTURE_RATIO_HIGH_RESOLUTION, "BACK_PRO_PICTURE_RATIO_HIGH_RESOLUTION");
		nameByCommand.put(BACK_CAMERA_PRO_PICTURE_SIZE_12MP, "BACK_CAMERA_PRO_PICTURE_SIZE_12MP");
		nameByCommand.put(BACK_CAMERA_PRO_PICTURE_SIZE_24MP, "BACK_CAMERA_PRO_PICTURE_SIZE_24MP");
		nameByCommand.put(BACK_CAMERA_PRO_PICTURE_SIZE_50MP, "BACK_CAMERA_PRO_PICTURE_SIZE_50MP");
		nameByCommand.put(BACK_CAMERA_PRO_PICTURE_SIZE_200MP, "BACK_CAMERA_PRO_PICTURE_SIZE_200MP");

		// Other commands
		nameByCommand.put(BACK_BUTTON, "BACK_BUTTON");
		// Each toggle is stored as two separate commands, OFF and ON, and each has its own name.
		nameByCommand.put(MULTI_AF_MODE_OFF, "MULTI_AF_MODE_OFF");
		nameByCommand.put(MULTI_AF_MODE_ON, "MULTI_AF_MODE_ON");
		nameByCommand.put(HISTOGRAM_OFF, "HISTOGRAM_OFF");
		nameByCommand.put(HISTOGRAM_ON, "HISTOGRAM_ON");

		// @formatter:on
	}

	/**
	 * The variant is read without a null check, so the command must resolve to a menu item. A
	 * command with a non-zero variant that is absent from the map returns null.
	 */
	public static String getCommandName(Context context, CommandId commandId) {
		String name;

		// Variant 0 means the name comes from the string resource
		if (CameraMenuResources.getMenuItem(commandId).variant == 0) {
			// getMenuItem is called a second time here to get the stringId. getString throws
			// Resources.NotFoundException if that ID is not a string resource.
			name = context.getResources().getString(CameraMenuResources.getMenuItem(commandId).stringId);
		} else {
			name = nameByCommand.get(commandId);
		}

		return name;
	}
}
