/*
 * Runs one deferred step for a DialerScrollView against the tick at tickIndex, reading that tick's
 * horizontal position from the view's dialerTick binding. Kind 0 and any kind other than 1 behave
 * the same: they report START only when the current scrollX differs from the tick position.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

// Kind 1 snaps the view to the tick; other kinds report a scroll start when the view is off the tick.
public final class ScrollTask implements Runnable {
    public final int kind;
    public final DialerScrollView view;
    public final int tickIndex;

    public ScrollTask(DialerScrollView view, int tickIndex, int kind) {
        this.kind = kind;
        this.view = view;
        this.tickIndex = tickIndex;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // START is the only state this task can report.
        ScrollState status = ScrollState.START;
        switch (this.kind) {
            case 0:
                // Example: tick at 240 and scrollX 200 reports START; scrollX 240 reports nothing.
                if (this.view.binding.dialerTick.getTickPosition(this.tickIndex) != this.view.getScrollX()) {
                    this.view.updateScrollEvent(status);
                    return;
                }
                return;
            case 1:
                // The y target is 0, so only horizontal scroll changes.
                this.view.smoothScrollTo(this.view.binding.dialerTick.getTickPosition(this.tickIndex), 0);
                return;
            default:
                if (this.view.binding.dialerTick.getTickPosition(this.tickIndex) != this.view.getScrollX()) {
                    this.view.updateScrollEvent(status);
                    return;
                }
                return;
        }
    }
}
