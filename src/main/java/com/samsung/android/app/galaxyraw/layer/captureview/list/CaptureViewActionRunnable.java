/*
 * Runnable that performs one of three deferred scroll actions on a stored target, chosen by the
 * type code given at construction. Codes 0 and 1 need the target to be a CaptureViewListView. Any
 * other code needs a CaptureViewListAdapter, or the cast in run fails.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

public final class CaptureViewActionRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final int position;

    public CaptureViewActionRunnable(Object target, int position, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ((CaptureViewListView) this.target).setPagerCurrentItem(this.position);
                return;
            case 1:
                ((CaptureViewListView) this.target).scrollListToPositionSmoothly(this.position);
                return;
            default:
                ((CaptureViewListAdapter) this.target).scrollRecyclerTo(this.position);
                return;
        }
    }
}
