/*
 * Sends each touch event to a list of gesture actions and makes them exclusive. When one action
 * reports consumption through onConsume, every other action in the list is cancelled and stays
 * skipped until the next ACTION_DOWN re-enables all of them. Actions are added by the
 * set...Listener methods, each wrapping the given listener and passing this manager as the consume
 * callback. Every access to the list holds its lock, so adding, resetting and dispatching do not
 * interleave across threads.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.LayoutStateConsumer;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.ActionConsumer;

import java.util.ArrayList;

public class ButtonActionManager implements AbstractButtonAction.ActionEventListener {
    private static final String TAG = "ButtonActionManager";
    private final Context mContext;
    private final ArrayList<AbstractButtonAction> mEventArray = new ArrayList<>();

    public ButtonActionManager(Context context) {
        mContext = context;
    }

    /**
     * Applies the given layout state to a single button action.
     */
    public static void applyLayoutState(LayoutState layoutState, AbstractButtonAction action) {
        applyLayoutStateToAction(layoutState, action);
    }

    private static void applyLayoutStateToAction(LayoutState layoutState, AbstractButtonAction action) {
        action.setLayoutState(layoutState);
    }

    @Override
    public void onConsume(AbstractButtonAction action) {
        // Swipe actions call this from within their onTouchEvent, that is, inside the dispatch
        // loop below on the same thread. The lock is reentrant and the list is only read here, so
        // the nested iteration works. Actions later in the list then see mEnable as false and are
        // skipped for the rest of the gesture.
        synchronized (mEventArray) {
            for (AbstractButtonAction event : mEventArray) {
                if (!event.equals(action)) {
                    event.cancelTouchEvent();
                }
            }
        }
    }

    public boolean onTouchEvent(MotionEvent event, Rect scaledButtonBounds) {
        synchronized (mEventArray) {
            boolean rawTouchConsumed = false;
            for (AbstractButtonAction action : mEventArray) {
                // Re-enables every action at the start of a gesture, undoing the cancellations
                // from the previous one.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    action.mEnable = true;
                }
                if (action.mEnable) {
                    // The non-short-circuit | makes sure every enabled action still sees the event
                    // after an earlier one returned true.
                    rawTouchConsumed = rawTouchConsumed | action.onTouchEvent(event, scaledButtonBounds);
                }
            }
            return rawTouchConsumed;
        }
    }

    public void resetCenterButtonAction() {
        synchronized (mEventArray) {
            // Each action is passed to an ActionConsumer before the list is emptied, so listeners
            // have to be set again after a reset.
            mEventArray.forEach(new ActionConsumer(4));
            mEventArray.clear();
        }
    }

    public void setLayoutState(LayoutState layoutState) {
        synchronized (mEventArray) {
            mEventArray.forEach(new LayoutStateConsumer(layoutState, 2));
        }
    }

    public void setLongPressListener(ButtonLongPressAction.LongPressListener longPressListener) {
        synchronized (mEventArray) {
            mEventArray.add(new ButtonLongPressAction(mContext, this, longPressListener));
        }
    }

    public void setSwipeDownListener(ButtonSwipeDownAction.SwipeDownListener swipeDownListener) {
        synchronized (mEventArray) {
            mEventArray.add(new ButtonSwipeDownAction(mContext, this, swipeDownListener));
        }
    }

    public void setSwipeLeftListener(ButtonSwipeLeftAction.SwipeLeftListener swipeLeftListener) {
        synchronized (mEventArray) {
            mEventArray.add(new ButtonSwipeLeftAction(mContext, this, swipeLeftListener));
        }
    }

    public void setSwipeRightListener(ButtonSwipeRightAction.SwipeRightListener swipeRightListener) {
        synchronized (mEventArray) {
            mEventArray.add(new ButtonSwipeRightAction(mContext, this, swipeRightListener));
        }
    }

    public void setSwipeUpListener(ButtonSwipeUpAction.SwipeUpListener swipeUpListener) {
        synchronized (mEventArray) {
            mEventArray.add(new ButtonSwipeUpAction(mContext, this, swipeUpListener));
        }
    }
}
