/*
 * Adds to ShootingModeFeature a setter that takes a shooting mode id.
 */
package com.samsung.android.app.galaxyraw.interfaces;

public interface ShootingModeFeatureProvider extends ShootingModeFeature {
    void setShootingMode(int mode);
}
