/*
 * A single yes-or-no check that says whether something is enabled.
 */
package app.camera.dialog;

public interface EnableCondition {
    boolean isEnabled();
}
