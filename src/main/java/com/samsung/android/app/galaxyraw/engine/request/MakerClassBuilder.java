/*
 * Adapts the static MakerBuilder.selectMakerClass into a MakerBuilder.Builder, returning whatever
 * Class it picks for the given engine.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public final class MakerClassBuilder implements MakerBuilder.Builder {
    @Override // com.samsung.android.app.galaxyraw.engine.request.MakerBuilder.Builder
    public final Class build(InternalEngine internalEngine) {
        return MakerBuilder.selectMakerClass(internalEngine);
    }
}
