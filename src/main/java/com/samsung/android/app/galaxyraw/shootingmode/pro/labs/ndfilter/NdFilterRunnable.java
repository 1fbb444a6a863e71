/*
 * Runs one of two static NdFilterView actions when posted, chosen by the action code fixed at
 * construction.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter;

public final class NdFilterRunnable implements Runnable {
    public final int action;
    public final NdFilterView filterView;

    public NdFilterRunnable(NdFilterView provider, int i) {
        this.action = i;
        this.filterView = provider;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 runs runPostedAction, and any other value runs runOtherPostedAction.
        switch (this.action) {
            case 0:
                NdFilterView.runPostedAction(this.filterView);
                return;
            default:
                NdFilterView.runOtherPostedAction(this.filterView);
                return;
        }
    }
}
