package app.camera.commandmap;

/** The executor type of a command id in CommandFactory. */
public class CommandMeta {
    public final int type;

    public CommandMeta(int type) {
        this.type = type;
    }
}
