/*
 * Factory in the provider's builder registry that makes a new ProFeature on each build call.
 */
package com.samsung.android.app.galaxyraw.shootingmode.feature;

import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;

public final class ProFeatureBuilder implements ShootingModeFeatureProviderImpl.Builder {
    @Override
    public final ShootingModeFeature build() {
        return new ProFeature();
    }
}
