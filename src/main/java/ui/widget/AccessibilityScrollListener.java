/*
 * Callback pair that receives accessibility scroll actions in either direction.
 */
package ui.widget;

public interface AccessibilityScrollListener {
    void onScrollBackward();

    void onScrollForward();
}
