package app.camera.commandmap;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.HashMap;

/** CommandFactory's table from command id to executor type. */
public class CommandTypeMap extends HashMap<CommandId, CommandMeta> {
}
