/*
 * A single-method source of an int setting value, used by SettingValue and by default-value
 * lambdas.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

@FunctionalInterface
interface ValueGetter {
    int get();
}
