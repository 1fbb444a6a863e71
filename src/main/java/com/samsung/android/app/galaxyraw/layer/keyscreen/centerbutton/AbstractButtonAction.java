/*
 * Base state shared by each center-button gesture: an enable flag, a three-step state (IDLE,
 * ACTIVATE, CONSUME) and the layout state that subclasses read when they map touch coordinates to
 * a swipe direction.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

public abstract class AbstractButtonAction {
    final Context mContext;
    LayoutState mLayoutState;
    /**
     * Cleared by cancelTouchEvent. The manager skips disabled actions and sets this back to true
     * on every ACTION_DOWN.
     */
    boolean mEnable = true;
    ActionState mCurrentActionState = ActionState.IDLE;

    public AbstractButtonAction(Context context) {
        mContext = context;
    }

    public void cancelTouchEvent() {
        mEnable = false;
        mCurrentActionState = ActionState.IDLE;
    }

    public abstract boolean onTouchEvent(MotionEvent event, Rect touchArea);

    public void setLayoutState(LayoutState layoutState) {
        mLayoutState = layoutState;
    }

    public enum ActionState {IDLE, ACTIVATE, CONSUME}

    public interface ActionEventListener {
        void onConsume(AbstractButtonAction action);
    }

    public interface ButtonEventListener {
    }
}
