package app.camera.commandmap;

/** A command made by CommandFactory: execute returns whether the command was handled. */
public interface CommandExecutor {
    boolean execute();
}
