/*
 * Builds an IllegalArgumentException only when get is called, with a message chosen by mode: 0
 * reports an unsupported id and any other mode reports an invalid memory level, each followed by
 * the stored value.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import java.util.function.Supplier;

public final class IllegalArgumentSupplier implements Supplier<IllegalArgumentException> {
    public final int mode;
    public final int value;

    /**
     * The constructor takes value first and mode second, the reverse of the field order.
     */
    public IllegalArgumentSupplier(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public IllegalArgumentException get() {
        return switch (mode) {
            case 0 -> new IllegalArgumentException("not supported id " + value);
            default -> new IllegalArgumentException("memory level is not valid : " + value);
        };
    }
}
