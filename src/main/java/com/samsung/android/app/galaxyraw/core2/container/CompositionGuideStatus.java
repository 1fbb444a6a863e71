/*
 * Package-private annotation with no elements, kept only in source and dropped at compile time.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface CompositionGuideStatus {
}
