/*
 * Single-method supplier of a setting's int value, usable as a lambda.
 */
package com.samsung.android.app.galaxyraw.setting;

@FunctionalInterface
interface ValueGetter {
	int get();
}
