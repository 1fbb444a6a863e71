/*
 * Lets a layout prepare for rotation and refresh, optionally forced.
 */
package ui.widget;

public interface RotationAwareLayout {
    boolean prepareRotation();

    void refreshLayout(boolean force);
}
