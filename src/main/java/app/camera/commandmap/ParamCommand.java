/*
 * Routes one command id to one of the CommandInterface handlers, chosen by an action number fixed
 * at construction, and returns that handler's result.
 */
package app.camera.commandmap;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

/** Hands its id to the CommandInterface handler that the action number selects. */
public class ParamCommand implements CommandExecutor {
    private final CommandInterface mCommandInterface;
    private final CommandId mCommandId;
    private final int mAction;

    public ParamCommand(CommandInterface commandInterface, CommandId commandId, int action) {
        mCommandInterface = commandInterface;
        mCommandId = commandId;
        mAction = action;
    }

    @Override
    public boolean execute() {
        // Actions 0 to 8 each pick one handler; any other number, negative included, falls through
        // to onSelfieToneItemSelect. For example, action 4 returns whatever onLensSelectCommand
        // reports for the stored id.
        switch (mAction) {
            case 0:
                return mCommandInterface.onFrontAngleSelectCommand(mCommandId);
            case 1:
                return mCommandInterface.onLabsShootingModeSelectionCommand(mCommandId);
            case 2:
                return mCommandInterface.onLaunchMenu(mCommandId);
            case 3:
                return mCommandInterface.onLaunchShootingMode(mCommandId);
            case 4:
                return mCommandInterface.onLensSelectCommand(mCommandId);
            case 5:
                return mCommandInterface.onProManualSettingSelect(mCommandId);
            case 6:
                return mCommandInterface.onQuickSettingItemSelect(mCommandId);
            case 7:
                return mCommandInterface.onQuickSettingItemToggle(mCommandId);
            case 8:
                return mCommandInterface.onRearSelfieSelect(mCommandId);
            default:
                return mCommandInterface.onSelfieToneItemSelect(mCommandId);
        }
    }
}
