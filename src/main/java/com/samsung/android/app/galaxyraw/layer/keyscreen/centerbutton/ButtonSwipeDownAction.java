/*
 * Tracks a downward drag from the center button and reports its progress as an offset. The travel
 * is measured from the raw down point and scaled by a touch ratio; it starts the gesture once it
 * passes a start offset. If onSwipeDownStart accepts, the action consumes and disables the others,
 * then reports onSwipeMove on each move. Past the max offset it calls onSwipeDownReachMax once,
 * and from then on reports only values clamped between zero and the max. On a non-rotatable
 * layout, the down direction follows the display rotation.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.factory.PointFFactory;

public class ButtonSwipeDownAction extends AbstractButtonAction {
    /**
     * Scale from finger travel to the reported offset: 2 on fold devices and 1.5 otherwise, so a
     * 40 px drag reports 80 or 60.
     */
    private static final float SWIPE_DOWN_TOUCH_RATIO = FoldUtil.isDeviceTypeFold() ? 2.f : 1.5f;
    private final ActionEventListener mActionEventListener;
    private final SwipeDownListener mSwipeDownListener;
    private float mLastPosY;
    private boolean mIsReachedMax = false;
    private PointF mDownPoint;

    public ButtonSwipeDownAction(Context context, ActionEventListener actionEventListener, SwipeDownListener swipeDownListener) {
        super(context);
        mActionEventListener = actionEventListener;
        mSwipeDownListener = swipeDownListener;
    }

    /**
     * Returns the signed travel along the down direction, times the ratio. For a non-rotatable
     * layout at ROTATION_90, a finger moving from x=100 to x=140 gives (140-100)*1.5 = 60 on a
     * non-fold device. At ROTATION_270 the sign flips. Returns 0 when there is no display.
     */
    private float getPosition(MotionEvent event, PointF downPoint) {
        if (mContext.getDisplay() == null) {
            return 0.f;
        }
        if (mLayoutState.getType().isRotatableType()) {
            return (event.getRawY() - downPoint.y) * SWIPE_DOWN_TOUCH_RATIO;
        } else {
            switch (mContext.getDisplay().getRotation()) {
                case Surface.ROTATION_270:
                    return (downPoint.x - event.getRawX()) * SWIPE_DOWN_TOUCH_RATIO;
                case Surface.ROTATION_90:
                    return (event.getRawX() - downPoint.x) * SWIPE_DOWN_TOUCH_RATIO;
                case Surface.ROTATION_180:
                case Surface.ROTATION_0:
                default:
                    return (event.getRawY() - downPoint.y) * SWIPE_DOWN_TOUCH_RATIO;
            }
        }
    }

    /**
     * Uses the same axis choice as getPosition but without scaling. It is true once the raw travel
     * passes dimension; for example, with a down y of 500 and a dimension of 30, it is true only
     * for a raw y above 530.
     */
    private boolean isSwipeDownStartCondition(MotionEvent event, PointF downPoint, float dimension) {
        if (mContext.getDisplay() == null) {
            return false;
        }
        if (mLayoutState.getType().isRotatableType()) {
            return event.getRawY() > downPoint.y + dimension;
        } else {
            switch (mContext.getDisplay().getRotation()) {
                case Surface.ROTATION_270:
                    return downPoint.x > event.getRawX() + dimension;
                case Surface.ROTATION_90:
                    return event.getRawX() > downPoint.x + dimension;
                case Surface.ROTATION_180:
                case Surface.ROTATION_0:
                default:
                    return event.getRawY() > downPoint.y + dimension;
            }
        }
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
                    // The dimension read by this id serves as the start threshold. Both offsets
                    // are read again on every move.
                    float swipeStartOffset = mContext.getResources().getDimension(2131165410);
                    float gestureFlowMaxOffset = mContext.getResources().getDimension(R.dimen.key_screen_gesture_flow_max_offset);

                    // After the max has been reached, the drag is still tracked but clamped to [0,
                    // max], so dragging back reports smaller values. The start check and the
                    // reach-max callback are skipped.
                    if (mIsReachedMax) {
                        mLastPosY = getPosition(event, mDownPoint) - swipeStartOffset;
                        if (mLastPosY > gestureFlowMaxOffset) {
                            mLastPosY = gestureFlowMaxOffset;
                        } else if (mLastPosY < 0.0f) {
                            mLastPosY = 0.0f;
                        }
                        mSwipeDownListener.onSwipeMove(mLastPosY);
                        return true;
                    }

                    // A move short of the threshold reports nothing and leaves the state as it is.
                    if (!isSwipeDownStartCondition(event, mDownPoint, swipeStartOffset)) {
                        return false;
                    }
                    if (mCurrentActionState == ActionState.ACTIVATE) {
                        // The listener may refuse. The state then goes to IDLE, and later moves in
                        // this gesture do nothing until the next ACTION_DOWN.
                        if (mSwipeDownListener.onSwipeDownStart()) {
                            // The crossing move only switches to CONSUME; offsets are reported
                            // from the next move on.
                            mCurrentActionState = ActionState.CONSUME;
                            mActionEventListener.onConsume(this);
                        } else {
                            mCurrentActionState = ActionState.IDLE;
                            return false;
                        }
                    } else if (mCurrentActionState == ActionState.CONSUME) {
                        // The offset counts from the threshold, not from the down point. With
                        // ratio 1.5, threshold 30 and max 200, a raw drag of 160 scales to 240;
                        // minus 30 gives 210, which is clamped to 200 and sets the max flag.
                        float offset = getPosition(event, mDownPoint) - swipeStartOffset;
                        mLastPosY = offset;
                        if (offset > gestureFlowMaxOffset) {
                            mLastPosY = gestureFlowMaxOffset;
                            mIsReachedMax = true;
                        }
                        mSwipeDownListener.onSwipeMove(mLastPosY);
                        if (mIsReachedMax) {
                            mSwipeDownListener.onSwipeDownReachMax();
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Reports the last offset and returns true, so the manager reports the lift as
                // consumed.
                if (mCurrentActionState == ActionState.CONSUME) {
                    mSwipeDownListener.onSwipeDownEnd(mLastPosY);
                    mCurrentActionState = ActionState.IDLE;
                    return true;
                }
                mCurrentActionState = ActionState.IDLE;
                mDownPoint = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel also ends the swipe with the last offset, but the method returns false.
                if (mCurrentActionState == ActionState.CONSUME) {
                    mSwipeDownListener.onSwipeDownEnd(mLastPosY);
                }
                mCurrentActionState = ActionState.IDLE;
                mDownPoint = null;
                break;
        }
        return false;
    }

    public interface SwipeDownListener extends ButtonEventListener {
        void onSwipeDownEnd(float lastPosY);

        void onSwipeMove(float posY);

        void onSwipeDownReachMax();

        boolean onSwipeDownStart();
    }
}
