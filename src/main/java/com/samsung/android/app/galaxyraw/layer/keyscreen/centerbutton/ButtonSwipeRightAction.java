/*
 * Tracks a rightward drag from the center button and reports its progress as an offset. Scaled raw
 * travel beyond a start offset starts the gesture if onSwipeRightStart accepts. The action then
 * consumes and disables the others and reports offsets through onSwipeMove. It calls
 * onSwipeRightReachMax once when the max offset is passed, and ends with onSwipeRightEnd. The
 * direction is mirrored for a TABLET layout at ROTATION_270.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.factory.PointFFactory;

public class ButtonSwipeRightAction extends AbstractButtonAction {
    /**
     * Touch-to-offset scale: 2 on fold devices and 1.5 otherwise.
     */
    private static final float SWIPE_RIGHT_TOUCH_RATIO = FoldUtil.isDeviceTypeFold() ? 2.f : 1.5f;
    private final ActionEventListener mActionEventListener;
    private final SwipeRightListener mSwipeRightListener;
    private float mLastPosX;
    private boolean mIsReachedMax = false;
    private PointF mDownPoint;

    public ButtonSwipeRightAction(Context context, ActionEventListener actionEventListener, SwipeRightListener swipeRightListener) {
        super(context);
        mActionEventListener = actionEventListener;
        mSwipeRightListener = swipeRightListener;
    }

    /**
     * Returns the scaled, signed horizontal travel. For example, a down at raw x=100 with the
     * finger now at 180 and ratio 2 gives 160, or -160 when mirrored. Returns 0 when there is no
     * display.
     */
    private float getPosition(MotionEvent event, PointF downPoint) {
        if (mContext.getDisplay() == null) {
            return 0.f;
        }
        boolean isReverseLandscape = mContext.getDisplay().getRotation() == Surface.ROTATION_270 && mLayoutState.getType() == LayoutState.Type.TABLET;
        if (isReverseLandscape) {
            return (downPoint.x - event.getRawX()) * SWIPE_RIGHT_TOUCH_RATIO;
        }
        return (event.getRawX() - downPoint.x) * SWIPE_RIGHT_TOUCH_RATIO;
    }


    /**
     * Checks, without scaling, that the raw x has moved past dimension in the swipe direction.
     * Returns false when there is no display.
     */
    private boolean isSwipeRightStartCondition(MotionEvent event, PointF downPoint, float dimension) {
        if (mContext.getDisplay() == null) {
            return false;
        }
        boolean isReverseLandscape = mContext.getDisplay().getRotation() == Surface.ROTATION_270 && mLayoutState.getType() == LayoutState.Type.TABLET;
        if (isReverseLandscape) {
            return event.getRawX() < downPoint.x - dimension;
        }
        return event.getRawX() > downPoint.x + dimension;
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
                mIsReachedMax = false;
                mDownPoint = PointFFactory.create(event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownPoint == null) {
                    break;
                } else {
                    // The start threshold is read from this resource id. Both offsets are read
                    // again on each move.
                    float swipeStartOffset = mContext.getResources().getDimension(2131165410);
                    float gestureFlowMaxOffset = mContext.getResources().getDimension(R.dimen.key_screen_gesture_flow_max_offset);

                    // Once the max has been passed, dragging back is still tracked but clamped to
                    // [0, max], and both the start check and the reach-max callback are skipped.
                    if (mIsReachedMax) {
                        mLastPosX = getPosition(event, mDownPoint) - swipeStartOffset;
                        if (mLastPosX > gestureFlowMaxOffset) {
                            mLastPosX = gestureFlowMaxOffset;
                        } else if (mLastPosX < 0.0f) {
                            mLastPosX = 0.0f;
                        }
                        mSwipeRightListener.onSwipeMove(mLastPosX);
                        return true;
                    }

                    // Nothing is reported until the travel passes the threshold; breaking out here
                    // ends with the final return false.
                    if (!isSwipeRightStartCondition(event, mDownPoint, swipeStartOffset)) {
                        break;
                    }
                    if (mCurrentActionState == ActionState.ACTIVATE) {
                        // A refused start drops the state to IDLE, so the rest of this gesture is
                        // ignored until the next ACTION_DOWN.
                        if (mSwipeRightListener.onSwipeRightStart()) {
                            mCurrentActionState = ActionState.CONSUME;
                            mActionEventListener.onConsume(this);
                        } else {
                            mCurrentActionState = ActionState.IDLE;
                            return false;
                        }
                    } else if (mCurrentActionState == ActionState.CONSUME) {
                        // The offset counts from the threshold. With ratio 1.5, threshold 30 and
                        // max 200, a raw drag of 160 gives 240-30 = 210, reported as 200 with the
                        // max flag set.
                        float offset = getPosition(event, mDownPoint) - swipeStartOffset;
                        mLastPosX = offset;
                        // On the crossing move the reported value is clamped to
                        // gestureFlowMaxOffset as well.
                        if (offset > gestureFlowMaxOffset) {
                            mIsReachedMax = true;
                            mLastPosX = gestureFlowMaxOffset;
                        }
                        mSwipeRightListener.onSwipeMove(mLastPosX);
                        if (mIsReachedMax) {
                            // Returning true here and in the reached-max branch makes the manager
                            // report the move as consumed.
                            mSwipeRightListener.onSwipeRightReachMax();
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lift after consuming reports the last offset and returns true.
                if (mCurrentActionState == ActionState.CONSUME) {
                    mSwipeRightListener.onSwipeRightEnd(mLastPosX);
                    mCurrentActionState = ActionState.IDLE;
                    return true;
                }
                mCurrentActionState = ActionState.IDLE;
                mDownPoint = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel also ends the swipe with the last offset but returns false.
                if (mCurrentActionState == ActionState.CONSUME) {
                    mSwipeRightListener.onSwipeRightEnd(mLastPosX);
                }
                mCurrentActionState = ActionState.IDLE;
                mDownPoint = null;
                break;
        }
        return false;
    }

    public interface SwipeRightListener extends ButtonEventListener {
        void onSwipeMove(float posX);

        void onSwipeRightEnd(float posX);

        void onSwipeRightReachMax();

        boolean onSwipeRightStart();
    }
}
