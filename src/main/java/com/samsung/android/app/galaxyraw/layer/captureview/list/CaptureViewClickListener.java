/*
 * Click listener that sends a click to one of three CaptureViewListView handlers, passing the
 * clicked view through, by the type code fixed at construction. Code 0 toggles select-all and 1
 * handles share. Any other value falls through to delete, so an unknown code acts as delete.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import android.view.View;

public final class CaptureViewClickListener implements View.OnClickListener {

    public final int type;
    public final CaptureViewListView listView;

    public CaptureViewClickListener(CaptureViewListView captureViewListView, int type) {
        this.type = type;
        this.listView = captureViewListView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.listView.toggleSelectAll(view);
                return;
            case 1:
                this.listView.handleShareClick(view);
                return;
            default:
                this.listView.handleDeleteClick(view);
                return;
        }
    }
}
