/*
 * Accessibility delegate that makes its host report itself as a scrollable SeekBar offering scroll
 * forward and backward. Those two actions are handed to an optional AccessibilityScrollListener,
 * and any other action gets the default handling.
 */
package ui.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomDispatchConsumer;

import java.util.Optional;

public class SeekBarAccessibilityDelegate extends AccessibilityDelegateCompat {

    public AccessibilityScrollListener mAccessibilityScrollActionListener;

    @Override
    public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(v, info);

        // Reporting the SeekBar class name makes accessibility services treat the host as a seek
        // bar, whatever its real class.
        info.setClassName(SeekBar.class.getName());
        info.setScrollable(true);
        info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        switch (action) {
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
                // The listener is read at each action; when it is set, it goes to a
                // ZoomDispatchConsumer with code 28 (29 for backward). The action counts as
                // handled even when no listener is set.
                Optional.ofNullable(mAccessibilityScrollActionListener).ifPresent(new ZoomDispatchConsumer(28));
                return true;
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
                Optional.ofNullable(mAccessibilityScrollActionListener).ifPresent(new ZoomDispatchConsumer(29));
                return true;
            default:
                return super.performAccessibilityAction(host, action, args);
        }
    }

    public void setAccessibilityScrollActionListener(AccessibilityScrollListener accessibilityScrollListener) {
        mAccessibilityScrollActionListener = accessibilityScrollListener;
    }
}
