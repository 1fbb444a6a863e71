/*
 * Tests ZoomLensData items against a fixed int, usable for example with Stream.filter, with the
 * kind choosing which of seven ProPresenter match tests to apply.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData;

import java.util.function.Predicate;

/**
 * 줌 렌즈 조건 확인
 */
public final class ZoomLensPredicate implements Predicate {
    public final int kind;
    /**
     * The value the chosen test compares with; it is always passed as the first argument of the
     * ProPresenter test.
     */
    public final int index;

    /**
     * Takes index before kind, so new ZoomLensPredicate(2, 0) tests with index 2 using
     * matchesZoomLensCommand.
     */
    public ZoomLensPredicate(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final boolean test(Object candidate) {
        switch (this.kind) {
            case 0:
                return ProPresenter.matchesZoomLensCommand(this.index, (ZoomLensData)candidate);
            case 1:
                return ProPresenter.matchesAstroCommandId(this.index, (ZoomLensData)candidate);
            case 2:
                return ProPresenter.matchesAstroPortraitCommandId(this.index, (ZoomLensData)candidate);
            case 3:
                return ProPresenter.matchesZoomLensData(this.index, (ZoomLensData)candidate);
            case 4:
                return ProPresenter.isZoomPropertyValid(this.index, (ZoomLensData)candidate);
            case 5:
                return ProPresenter.matchesZoomLensIndex(this.index, (ZoomLensData)candidate);
            default:
                return ProPresenter.matchesZoomLensValue(this.index, (ZoomLensData)candidate);
        }
    }
}
