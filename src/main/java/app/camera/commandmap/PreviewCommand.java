package app.camera.commandmap;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

/** Switches the camera, as a click on the switch button does. */
public class PreviewCommand implements CommandExecutor {
    private final CommandInterface mCommandInterface;

    public PreviewCommand(CommandInterface commandInterface) {
        mCommandInterface = commandInterface;
    }

    @Override
    public boolean execute() {
        return mCommandInterface.onSwitchCameraSelect(CameraContext.InputType.VIEW_CLICK);
    }
}
