/*
 * Detects an upward swipe from the center button. Once a move's local y falls below the negative
 * start offset and onSwipeUp accepts, the action consumes the gesture and disables the others. It
 * then forwards raw positions to onMoveAfterSwipeUp on that move and every later one until lift or
 * cancel. It never reports the touch as consumed.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.factory.PointFFactory;

public class ButtonSwipeUpAction extends AbstractButtonAction {
    private final ActionEventListener mActionEventListener;
    private final SwipeUpListener mSwipeUpListener;
    private PointF mDownPoint;

    public ButtonSwipeUpAction(Context context, ActionEventListener actionEventListener, SwipeUpListener swipeUpListener) {
        super(context);
        mActionEventListener = actionEventListener;
        mSwipeUpListener = swipeUpListener;
    }

    @Override
    public void cancelTouchEvent() {
        super.cancelTouchEvent();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, Rect touchArea) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mCurrentActionState = ActionState.ACTIVATE;
                mDownPoint = PointFFactory.create(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownPoint == null) {
                    break;
                }
                float swipeStartOffset = mContext.getResources().getDimension(R.dimen.key_screen_swipe_start_offset);
                // Compares the move's own y with a fixed negative bound, wherever the press began.
                // With an offset of 40, y = -41 passes and y = -40 does not.
                if (event.getY() < -swipeStartOffset) {
                    // A refused request leaves the state as ACTIVATE, so the listener is asked
                    // again on each further move past the bound.
                    if (mCurrentActionState == ActionState.ACTIVATE && mSwipeUpListener.onSwipeUp()) {
                        mCurrentActionState = ActionState.CONSUME;
                        mActionEventListener.onConsume(this);
                    }
                }

                // This also runs on the move that switched to CONSUME, so the first forwarded
                // position is the crossing point.
                if (mCurrentActionState == ActionState.CONSUME) {
                    mSwipeUpListener.onMoveAfterSwipeUp((int) event.getRawX(), (int) event.getRawY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentActionState = ActionState.IDLE;
                mDownPoint = null;
                break;
        }
        return false;
    }

    public interface SwipeUpListener extends ButtonEventListener {
        void onMoveAfterSwipeUp(int axisX, int axisY);

        boolean onSwipeUp();
    }
}
