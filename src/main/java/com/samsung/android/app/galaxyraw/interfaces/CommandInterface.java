/*
 * Declares handlers for camera commands such as mode launch, menus, lens, angle, quick settings
 * and camera switching. Each returns a boolean. Most take a CommandId, while switching takes a
 * CameraContext.InputType.
 */
package com.samsung.android.app.galaxyraw.interfaces;

public interface CommandInterface {

    boolean onBackButtonSelect();

    boolean onProManualSettingSelect(CommandId id);

    boolean onSelfieToneItemSelect(CommandId id);

    boolean onLaunchShootingMode(CommandId id);

    boolean onLabsShootingModeSelectionCommand(CommandId id);

    boolean onLaunchSettingsActivity();

    boolean onLaunchMenu(CommandId id);

    boolean onSwitchCameraSelect(CameraContext.InputType type);

    boolean onRearSelfieSelect(CommandId id);

    boolean onLensSelectCommand(CommandId id);

    boolean onFrontAngleSelectCommand(CommandId id);

    boolean onQuickSettingItemSelect(CommandId id);

    boolean onQuickSettingItemToggle(CommandId id);
}
