/*
 * Holds a static CloseableUtils built with 2, and builds profile and email Scope objects when the
 * class loads.
 */
package auth;

import com.google.android.gms.common.api.Scope;

import closeable.CloseableUtils;

public abstract class ScopeHolder {
    public static final CloseableUtils scopes = new CloseableUtils(2);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
