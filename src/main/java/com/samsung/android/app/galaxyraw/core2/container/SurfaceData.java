/*
 * Pairs an Android Surface with an integer usage type. It is cloneable and has value equality over
 * both fields. equals and hashCode go through Objects, so a null surface is allowed.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.view.Surface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class SurfaceData implements Cloneable {

    public final Surface surface;
    public final int usageType;

    public SurfaceData(Surface surface,@SurfaceUsageType final int usageType) {
        this.surface = surface;
        this.usageType = usageType;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SurfaceData)) {
            return false;
        }

        SurfaceData surfaceData = (SurfaceData) obj;
        // Two instances are equal only when they have equal surfaces and the same usage code.
        return (Objects.equals(surface, surfaceData.surface)) &&
                (usageType == surfaceData.usageType);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(surface, usageType);
    }

    @Override
    public final String toString() {
        return "SurfaceData{" +
                "Surface=" + Integer.toHexString(System.identityHashCode(surface)) +
                ", usageType=" + usageType +
                '}';
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SurfaceUsageType {
    }

}
