/*
 * Contract for objects attached to and detached from a DialerScrollable and then disposed, with a
 * static emptiness test for views and default scroll hooks that reject key events and supply no
 * scrollable.
 */
package view.check;

import scroll.DialerScrollable;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;
import androidx.core.widget.SeslScrollable;

import java.util.Iterator;

public interface ViewCheck {
    void attach(DialerScrollable dialerScrollable);

    void detach(DialerScrollable dialerScrollable);

    void dispose();

    /**
     * A ViewGroup is empty when no child is VISIBLE, including when it has no children; a TextView
     * when its text is null or empty; any other view only when its class is exactly View.
     */
    static boolean isEmptyView(View view) {
        boolean b = true;

        if (view instanceof ViewGroup) {
            Iterator<View> children = ViewGroupKt.getChildren((ViewGroup) view).iterator();
            while (children.hasNext()) {
                View child = children.next();
                if (child.getVisibility() == View.VISIBLE) {
                    b = false;
                    break;
                }
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            b = (text == null || text.length() == 0);
        } else {
            b = view.getClass() == View.class;
        }

        return b;
    }

    default boolean canHandleScrollEvent(int keyCode, int action, int repeatCount) {
        return false;
    }

    default SeslScrollable getScrollable() {
        return null;
    }

    /**
     * True only when the available-bounds rect exists and its bottom edge is greater than 0.
     */
    default boolean isInAvailableBounds(SeslScrollable scrollable) {
        Rect rect = scrollable.seslGetAvailableBounds();
        return rect != null && rect.bottom > 0;
    }

}
