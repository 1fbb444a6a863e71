package com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used by {@code RequiredCaptureMetadataProvider} to gather CaptureResult keys.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiredCaptureMetadata {
    /**
     * The keys the annotated class reads. RUNTIME retention lets the provider read them by
     * reflection. Duplicates collapse, because the provider merges keys into a set.
     */
    CaptureMetadataKey[] keys();

    /**
     * Provides dependent class list to include required metadata keys. Normally a referred class carries
     * {@code @RequiredCaptureMetadata} by itself.
     */
    Class<?>[] dependentClasses() default Void.class;
}
