package com.samsung.android.app.galaxyraw.core2;

import java.util.Locale;
import java.util.Objects;

/**
 * Enity used to save command information.
 */
public final class MakerPrivateCommand {

    /**
     * ID as enum type for command.
     */
    public enum ID {
        /**
         * Only some ids have a shared constant below; a command for any id can still be built with
         * the public constructor.
         */
        REQUEST_SLOW_MOTION_EVENT_RESULT,
        REQUEST_REMOVE_RECORD_SURFACE_TARGET,
        REQUEST_START_MULTI_EXPOSURE_MERGE,
        REQUEST_STOP_MULTI_EXPOSURE_MERGE,
    }


    /**
     * Command for getting slow motion event result.
     */
    public static final MakerPrivateCommand slowMotionEventResult = new MakerPrivateCommand(
            "request_slow_motion_event_result",
            ID.REQUEST_SLOW_MOTION_EVENT_RESULT);

    /**
     * Command for starting multi exposure merge.
     */
    public static final MakerPrivateCommand startMultiExposureMerge = new MakerPrivateCommand(
            "request_start_multi_exposure_merge",
            ID.REQUEST_START_MULTI_EXPOSURE_MERGE);

    /**
     * Command for stopping multi exposure merge.
     */
    public static final MakerPrivateCommand stopMultiExposureMerge = new MakerPrivateCommand(
            "request_stop_multi_exposure_merge", ID.REQUEST_STOP_MULTI_EXPOSURE_MERGE);

    /**
     * Actual string value for command.
     */
    public final String commandName;
    /**
     * Enum type id for command.
     */
    public final ID commandId;

    /**
     * No null checks are made: either field may be null, and equals and hashCode accept that.
     */
    public MakerPrivateCommand(String commandName, ID commandId) {
        this.commandName = commandName;
        this.commandId = commandId;
    }

    @Override
    public final boolean equals(Object object) {
        // Identity matches first. Otherwise both fields must match, compared with Objects.equals,
        // so two null names count as equal.
        return super.equals(object) || (object instanceof MakerPrivateCommand
                && Objects.equals(((MakerPrivateCommand) object).commandName, commandName)
                && Objects.equals(((MakerPrivateCommand) object).commandId, commandId));
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields equals compares, so equal commands always give equal hash
        // codes.
        return Objects.hash(commandId, commandName);
    }

    @Override
    public final String toString() {
        // A fixed locale keeps the text independent of the device default; only the name is shown,
        // not the id.
        return String.format(Locale.UK, "MakerPrivateCommand(%s)", commandName);
    }
}
