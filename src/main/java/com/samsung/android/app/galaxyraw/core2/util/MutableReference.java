package com.samsung.android.app.galaxyraw.core2.util;

/**
 * A class that represents a reference to an object (with unspecified type).
 * @param <T> Type of a value that this reference refers to
 */
public class MutableReference<T> {

    /**
     * Returns a String representation of this MutableReference
     * @return a String representation of this MutableReference
     */
    @Override
    public final String toString() {
        // The text is constant and depends on no state.
        return "MutableReference - refer(null)";
    }
}
