package app.camera.commandmap;

import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

/** A command without id: 0 is the back button, 1 launches the settings screen. */
public class SimpleCommand implements CommandExecutor {
    private final CommandInterface mCommandInterface;
    private final int mAction;

    public SimpleCommand(CommandInterface commandInterface, int action) {
        mCommandInterface = commandInterface;
        mAction = action;
    }

    @Override
    public boolean execute() {
        return mAction == 0 ? mCommandInterface.onBackButtonSelect() : mCommandInterface.onLaunchSettingsActivity();
    }
}
