// Stand-in for the Bixby 2 SDK's CapsuleProvider: its action handler table (h), the lock guarding it (k) and the
// action a request waits for (l).
package com.samsung.android.sdk.bixby2.provider;

import java.util.HashMap;

public class CapsuleProvider {
    public static final Object k = new Object();
    public static final HashMap<String, Object> h = new HashMap<>();
    public static volatile String l;
}
