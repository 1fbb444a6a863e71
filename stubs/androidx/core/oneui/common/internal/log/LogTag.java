// Stand-in for the vendor's AndroidX fork: LogTag, the log settings an app gives the fork's widgets.
package androidx.core.oneui.common.internal.log;

public interface LogTag {
    String getPrefix();

    String getVersion();

    boolean isDebugVersion();

    boolean isDebugTouch();
}
