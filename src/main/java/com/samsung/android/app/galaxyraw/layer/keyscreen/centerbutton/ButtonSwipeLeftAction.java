/*
 * Detects a leftward swipe from the center button, using the event's local coordinates compared
 * with the down point. Once the horizontal travel passes the start offset and onSwipeLeft accepts,
 * the action consumes the gesture and disables the others. It then forwards raw positions to
 * onMoveAfterSwipeLeft on that move and every later one until lift or cancel. It never reports the
 * touch as consumed.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.factory.PointFFactory;

public class ButtonSwipeLeftAction extends AbstractButtonAction {
    private final ActionEventListener mActionEventListener;
    private PointF mDownPoint;
    private final SwipeLeftListener mSwipeLeftListener;

    public ButtonSwipeLeftAction(Context context, ActionEventListener actionEventListener, SwipeLeftListener swipeLeftListener) {
        super(context);
        mActionEventListener = actionEventListener;
        mSwipeLeftListener = swipeLeftListener;
    }

    private boolean isSwipeLeftStartCondition(MotionEvent event, PointF downPoint, float dimension) {
        // On a TABLET layout at ROTATION_270 the direction is mirrored, so travel toward larger x
        // counts. For example, with a down x of 200 and an offset of 30, this is normally true for
        // x below 170, and when mirrored for x above 230.
        boolean isReverseLandscape = mContext.getDisplay().getRotation() == Surface.ROTATION_270 && mLayoutState.getType() == LayoutState.Type.TABLET;
        if (isReverseLandscape) {
            return event.getX() > downPoint.x + dimension;
        }
        return event.getX() < downPoint.x - dimension;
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
                if (isSwipeLeftStartCondition(event, mDownPoint, swipeStartOffset)) {
                    // The listener is asked only while the state is ACTIVATE. If it refuses, the
                    // state stays ACTIVATE and it is asked again on each further move past the
                    // threshold.
                    if (mCurrentActionState == ActionState.ACTIVATE && mSwipeLeftListener.onSwipeLeft()) {
                        mCurrentActionState = ActionState.CONSUME;
                        mActionEventListener.onConsume(this);
                    }
                }

                if (mCurrentActionState == ActionState.CONSUME) {
                    // This also runs on the crossing move, right after the switch to CONSUME.
                    mSwipeLeftListener.onMoveAfterSwipeLeft((int) event.getRawX(), (int) event.getRawY());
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

    public interface SwipeLeftListener extends ButtonEventListener {
        void onMoveAfterSwipeLeft(int axisX, int axisY);

        boolean onSwipeLeft();
    }
}
