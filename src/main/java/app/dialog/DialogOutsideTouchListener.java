/*
 * Forwards touches outside the offset child view's rectangle to the dialog and lets touches inside
 * pass through. The rectangle's left and top offset come from the Rect given at construction.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;

    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View content = view.findViewById(16908290);
        int left = this.left + content.getLeft();
        // The rectangle is the child's bounds shifted by the stored offset. For example, with left
        // 10, child left 5 and width 100, it spans x from 15 to 115.
        RectF rectF = new RectF(left, this.top + content.getTop(), content.getWidth() + left, this.top + content.getTop() + content.getHeight());
        if (rectF.contains(motionEvent.getX(), motionEvent.getY())) {
            // Returning false leaves touches inside the rectangle to normal view dispatch.
            return false;
        }
        // The change is made on a copy, so the caller's event keeps its original action.
        motionEvent = MotionEvent.obtain(motionEvent);
        // An ACTION_UP outside the content is passed on as ACTION_OUTSIDE.
        if (motionEvent.getAction() == 1) {
            motionEvent.setAction(4);
        }
        view.performClick();
        return this.dialog.onTouchEvent(motionEvent);
    }
}
