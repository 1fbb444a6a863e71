/*
 * Runtime-retained field marker that reflection can read, for tagging fields as vendor keys.
 */
package com.samsung.android.app.galaxyraw.core2.local.vendorkey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SamsungVendorKey {
}
