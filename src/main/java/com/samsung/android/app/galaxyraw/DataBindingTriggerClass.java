/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.samsung.android.app.galaxyraw;

public class DataBindingTriggerClass {
}
