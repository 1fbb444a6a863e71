/*
 * Defers one diagnostics call. The constructor captures a callback, a kind code and a data object,
 * and run() later passes all three unchanged to one of two static ProfileInstaller methods, chosen
 * by payload.
 */
package androidx.profileinstaller;

public final class DiagnosticsRunnable implements Runnable {
    public final int payload;
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final int kind;
    public final Object data;

    public DiagnosticsRunnable(ProfileInstaller.DiagnosticsCallback diagnosticsCallback, int kind, Object data, int payload) {
        this.payload = payload;
        this.callback = diagnosticsCallback;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void run() {
        // Only payload 0 reaches ProfileInstaller.a; every other value, negatives included, falls
        // through to ProfileInstaller.b.
        switch (this.payload) {
            case 0:
                Object data = this.data;
                ProfileInstaller.a(this.callback, this.kind, data);
                return;
            default:
                Object data2 = this.data;
                ProfileInstaller.b(this.callback, this.kind, data2);
                return;
        }
    }
}
