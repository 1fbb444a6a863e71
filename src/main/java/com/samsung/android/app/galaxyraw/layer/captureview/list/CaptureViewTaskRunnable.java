/*
 * Runnable that wraps one of five no-argument CaptureViewListView callbacks, picked by the type
 * code given at construction, so they can be posted and run later. Codes 0 to 3 reset action bar
 * visibility, reset the selected-count translation, restore the item animator after a style
 * change, and reveal the selected count. Any other code restores the item animator after an
 * update.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

public final class CaptureViewTaskRunnable implements Runnable {

    public final int type;
    public final CaptureViewListView listView;

    public CaptureViewTaskRunnable(CaptureViewListView captureViewListView, int type) {
        this.type = type;
        this.listView = captureViewListView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.listView.resetActionBarVisibility();
                return;
            case 1:
                this.listView.resetSelectedItemCountTranslation();
                return;
            case 2:
                this.listView.restoreItemAnimatorAfterStyleChange();
                return;
            case 3:
                this.listView.revealSelectedItemCount();
                return;
            default:
                this.listView.restoreItemAnimatorAfterUpdate();
                return;
        }
    }
}
