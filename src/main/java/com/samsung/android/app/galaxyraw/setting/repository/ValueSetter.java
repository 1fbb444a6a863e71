/*
 * A single-method target for writing an int setting value; SettingValue implements it.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

@FunctionalInterface
interface ValueSetter {
    void set(int value);
}
