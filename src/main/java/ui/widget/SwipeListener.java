/*
 * Callbacks for the start and completion of a swipe.
 */
package ui.widget;

public interface SwipeListener {
    void onSwipe();

    void onSwipeStarted();
}
