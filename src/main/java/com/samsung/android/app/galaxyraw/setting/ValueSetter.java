/*
 * Callback that writes one int setting value; usable as a lambda.
 */
package com.samsung.android.app.galaxyraw.setting;

@FunctionalInterface
interface ValueSetter {
    void set(int value);
}
