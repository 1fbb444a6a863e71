/*
 * Declares an empty public class with no fields or methods.
 */
package com.samsung.android.app.galaxyraw.core2;

public class ExpertRawShotMetadata {}
