/*
 * The four view edges whose fade and padding offset are set separately.
 */
package ui.widget;

public enum FadingEdgeDirection {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
