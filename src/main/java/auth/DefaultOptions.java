/*
 * Supplies one shared instance of an Options implementation whose equality and hash code carry no
 * per-instance state.
 */
package auth;

import api.Options;

import support.CommandIdArrayCreator;

import java.util.Arrays;

public final class DefaultOptions implements Options {
    public static final DefaultOptions instance = new DefaultOptions();

    /**
     * The same instance is always equal; another DefaultOptions falls through to five
     * CommandIdArrayCreator.areEqual(null, null) checks, and other types are never equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultOptions)) {
            return false;
        }
        DefaultOptions defaultOptions = (DefaultOptions) obj;
        defaultOptions.getClass();
        return CommandIdArrayCreator.areEqual(null, null) && CommandIdArrayCreator.areEqual(null, null) && CommandIdArrayCreator.areEqual(null, null) && CommandIdArrayCreator.areEqual(null, null) && CommandIdArrayCreator.areEqual(null, null);
    }

    /**
     * Hashes a fixed nine-element array, so every instance returns the same value.
     */
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
