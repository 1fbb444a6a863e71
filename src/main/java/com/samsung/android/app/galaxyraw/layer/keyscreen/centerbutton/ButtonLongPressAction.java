/*
 * Detects a press held for 500 ms. ACTION_DOWN posts a delayed message on the main looper; moving
 * outside the touch area, lifting, cancelling or cancelTouchEvent removes it. If the message
 * arrives while the state is still ACTIVATE, the action switches to CONSUME, tells the manager so
 * the other actions are cancelled, and then calls onLongPress. It never reports the touch as
 * consumed.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

public class ButtonLongPressAction extends AbstractButtonAction {
    private static final int CHECK_SHUTTER_KEY_LONG_PRESSED_MSG = 1;
    private static final int SHUTTER_KEY_LONG_PRESSED_DURATION = 500; // ms
    private final ActionEventListener mActionEventListener;
    private final LongPressListener mLongPressListener;
    private final Handler mLongPressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CHECK_SHUTTER_KEY_LONG_PRESSED_MSG) {
                // Only a press still in ACTIVATE fires. Any other state means the gesture ended or
                // another action took it over.
                if (mCurrentActionState != ActionState.ACTIVATE) {
                    return;
                }
                mCurrentActionState = ActionState.CONSUME;
                // onConsume runs before onLongPress, so the other gestures are already disabled
                // when the listener reacts.
                mActionEventListener.onConsume(ButtonLongPressAction.this);
                mLongPressListener.onLongPress();
            }
        }
    };

    public ButtonLongPressAction(Context context, ActionEventListener actionEventListener, LongPressListener longPressListener) {
        super(context);
        mActionEventListener = actionEventListener;
        mLongPressListener = longPressListener;
    }

    @Override
    public void cancelTouchEvent() {
        super.cancelTouchEvent();
        mLongPressHandler.removeMessages(CHECK_SHUTTER_KEY_LONG_PRESSED_MSG);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, Rect touchArea) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mCurrentActionState = ActionState.ACTIVATE;
                mLongPressHandler.sendMessageDelayed(Message.obtain(mLongPressHandler, CHECK_SHUTTER_KEY_LONG_PRESSED_MSG), SHUTTER_KEY_LONG_PRESSED_DURATION);
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares raw screen coordinates against touchArea. Leaving the area cancels the
                // pending timer, and moving back inside does not restart it.
                if (!touchArea.contains((int) event.getRawX(), (int) event.getRawY())) {
                    mLongPressHandler.removeMessages(CHECK_SHUTTER_KEY_LONG_PRESSED_MSG);
                    if (mCurrentActionState == ActionState.ACTIVATE) {
                        mCurrentActionState = ActionState.IDLE;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLongPressHandler.removeMessages(CHECK_SHUTTER_KEY_LONG_PRESSED_MSG);
                mCurrentActionState = ActionState.IDLE;
                break;
        }
        return false;
    }

    public interface LongPressListener extends ButtonEventListener {
        void onLongPress();
    }
}
