package com.samsung.android.app.galaxyraw.setting.fileshare;

import android.content.Intent;

import java.util.List;

import exception.QuickShareException;

/**
 * Runnable carrying one argument. Kinds 0 and 1 expect a FileShareActivity$2 target with a
 * QuickShareException or an Intent. Any other kind expects a FileShareActivity target with a List.
 */
public final class FileShareTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public FileShareTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                FileShareActivity$2.runPreconditionCompleteResult((FileShareActivity$2) obj2, (QuickShareException) obj);
                return;
            case 1:
                FileShareActivity$2.runPreconditionPermission((FileShareActivity$2) obj2, (Intent) obj);
                return;
            default:
                FileShareActivity.runUpdateNewDevice((FileShareActivity) obj2, (List) obj);
                return;
        }
    }
}
