// Stand-in for the Bixby 2 SDK (its capsule provider setup): keeps the application context.
package h2;

import android.content.Context;

public class b {
    private static final b INSTANCE = new b();
    public static Context context;

    public static void c(Context appContext) {
        context = appContext.getApplicationContext();
    }

    private static final l2.b STATE_HANDLER = new l2.b();

    public static l2.b b() {
        return STATE_HANDLER;
    }

    public static b a() {
        return INSTANCE;
    }
}
