package com.samsung.android.app.galaxyraw.interfaces;

import android.view.MotionEvent;

/**
 * Touch event listener from activity
 */
public interface ActivityTouchEventListener {
    /**
     * Called when motion event is dispatched to the activity.
     */
    void onActivityTouchEvent(MotionEvent event);
}
