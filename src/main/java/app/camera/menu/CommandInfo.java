package app.camera.menu;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

/**
 * Information about a command and its resource IDs.
 */
public class CommandInfo {

    public final int primaryId;
    public final int stringId;
    public final int secondaryId;

    /**
     * subValue and subIndex stay 0 unless a constructor that takes a command sets them.
     */
    public int subValue = 0;
    public int subIndex = 0;

    /**
     * This stays null when the three-argument constructor is used, which every ExtendedCommandInfo
     * constructor does.
     */
    public CommandId command;

    /**
     * Constructor without a command ID.
     */
    public CommandInfo(int primaryId, int stringId, int secondaryId) {
        this.primaryId = primaryId;
        this.stringId = stringId;
        this.secondaryId = secondaryId;
    }
    
    /**
     * This constructor leaves subIndex at 0. Passing five ints picks this overload, and passing
     * six picks the next one.
     */
    public CommandInfo(CommandId command, int stringId, int primaryId, int secondaryId, int value) {
        this(stringId, primaryId, secondaryId);
        this.command = command;
        
        subValue = value;
    }
    
    /**
     * Constructor with a sub value and sub index; secondaryId is accepted but not used.
     */
    public CommandInfo(CommandId command, int stringId, int primaryId, int value, int subIndex, int secondaryId) {
        this(stringId, primaryId, 0);
        this.command = command;
        
        subValue = value;
        this.subIndex = subIndex;
    }
}
