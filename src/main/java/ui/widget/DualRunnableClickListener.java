/*
 * Click listener for a FloatingContainerWidget's buttons: which 0 runs the widget's left-button
 * action, and any other value runs the right-button action.
 */
package ui.widget;

import android.view.View;

import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

public final class DualRunnableClickListener implements View.OnClickListener {
    public final int which;
    public final FloatingContainerWidget widget;

    public DualRunnableClickListener(int which, FloatingContainerWidget floatingContainerWidget) {
        this.which = which;
        this.widget = floatingContainerWidget;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                // The action is read at click time, so an action set on the widget after
                // construction still runs; a null action makes the click do nothing.
                Runnable runnable = this.widget.mLeftButtonAction;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                Runnable runnable2 = this.widget.mRightButtonAction;
                if (runnable2 != null) {
                    runnable2.run();
                    return;
                }
                return;
        }
    }

}
