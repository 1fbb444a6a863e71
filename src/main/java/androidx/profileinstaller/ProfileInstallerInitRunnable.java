/*
 * Defers one of two ProfileInstallerInitializer calls on a captured Context, chosen by kind when
 * run() executes.
 */
package androidx.profileinstaller;

import android.content.Context;

public final class ProfileInstallerInitRunnable implements Runnable {
    public final int kind;
    public final Context payload;

    public ProfileInstallerInitRunnable(Context context, int kind) {
        this.kind = kind;
        this.payload = context;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Context context = this.payload;
        // Only kind 0 selects b; any other value calls a with the same Context.
        switch (kind) {
            case 0:
                ProfileInstallerInitializer.b(context);
                return;
            default:
                ProfileInstallerInitializer.a(context);
                return;
        }
    }
}
