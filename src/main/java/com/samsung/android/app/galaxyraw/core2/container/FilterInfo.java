/*
 * Field-less filter description whose equality, hash and text never vary: any two FilterInfo
 * objects are equal and share one hash code.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class FilterInfo {
    @Override
    public final boolean equals(Object o) {
        // Identity returns true, and another FilterInfo falls through to true; anything else, null
        // included, returns false.
        if (this != o) {
            if (o instanceof FilterInfo) {
                FilterInfo filterInfo = (FilterInfo) o;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing six nulls yields the same constant for every instance, which matches equals
        // treating all instances as equal.
        return Objects.hash(null, null, null, null, null, null);
    }

    @Override
    public final String toString() {
        // Each Optional is empty, so those entries become null and are filtered out; the result is
        // always "FilterInfo[filterMode=null, filterParameter=null]".
        return "FilterInfo[" +
                Stream.of("filterMode=null",
                                Optional.ofNullable(null)
                                        .map((x) -> "mFilterAlpha=" + x).orElse(null),
                                Optional.ofNullable(null)
                                        .map((x) -> "mFilterBaseColor=" + x).orElse(null),
                                Optional.ofNullable(null)
                                        .map((x) -> "mFilterParttenNo=" + x).orElse(null),
                                Optional.ofNullable(null)
                                        .map((x) -> "mLocationValue=" + x).orElse(null),
                                "filterParameter=null")
                        .filter(Objects::nonNull).collect(Collectors.joining(", ", "", "]"));
    }

    public static final class Builder {

    }
}
