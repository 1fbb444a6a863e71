package app.camera.commandmap;

/** The executor of ids with no direct action: does nothing. */
public class NoOpCommand implements CommandExecutor {
    @Override
    public boolean execute() {
        return false;
    }
}
