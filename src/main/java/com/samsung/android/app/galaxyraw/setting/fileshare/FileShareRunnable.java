/*
 * A Runnable whose kind picks which static method it calls with its target. Kinds 0, 1 and 2 call
 * FileShareActivity methods and need a FileShareActivity target. Any other kind needs a
 * FileShareActivity$2 target and calls its runPreconditionComplete.
 */
package com.samsung.android.app.galaxyraw.setting.fileshare;

public final class FileShareRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public FileShareRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                FileShareActivity.refreshDeviceListNow((FileShareActivity) obj);
                return;
            case 1:
                FileShareActivity.refreshDeviceListAfterTransfer((FileShareActivity) obj);
                return;
            case 2:
                FileShareActivity.runShowRenraRenAppUpdateDialog((FileShareActivity) obj);
                return;
            default:
                // A target of the wrong class for its kind fails with ClassCastException when run.
                FileShareActivity$2.runPreconditionComplete((FileShareActivity$2) obj);
                return;
        }
    }
}
