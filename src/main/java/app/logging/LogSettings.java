/*
 * Supplies default log tag settings: an empty prefix, a fixed version label, debug version on and
 * touch debugging off. Any implementer may override each of them.
 */
package app.logging;

import androidx.core.oneui.common.internal.log.LogTag;

/**
 * Default log settings for this application.
 */
public interface LogSettings extends LogTag {
    @Override
    default String getPrefix() {
        return "";
    }

    @Override
    default String getVersion() {
        return "[sesl8-material:2.0.63]";
    }

    @Override
    default boolean isDebugVersion() {
        return true;
    }

    @Override
    default boolean isDebugTouch() {
        return false;
    }
}
