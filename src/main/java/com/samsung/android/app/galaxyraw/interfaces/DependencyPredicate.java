/*
 * Tests a KeyScreenLayerManager.OptionalView.DependencyParams against one of two visibility
 * checks, chosen by kind: 0 checks the capture-view button state, and any other value checks the
 * rear-selfie button state.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import java.util.function.Predicate;

public final class DependencyPredicate implements Predicate {
	public final int kind;

	public DependencyPredicate( int kind) {
		this.kind = kind;
	}

	@Override
	public final boolean test(Object obj) {
		switch( kind ) {
			case 0:
				// The argument must be a DependencyParams for either kind, or the cast throws
				// ClassCastException.
				KeyScreenLayerManager.OptionalView.DependencyParams dependencyParams = (KeyScreenLayerManager.OptionalView.DependencyParams) obj;
				return KeyScreenLayerManager.OptionalView.isCaptureViewButtonVisibleState( dependencyParams );
			default:
				KeyScreenLayerManager.OptionalView.DependencyParams dependencyParams2 = (KeyScreenLayerManager.OptionalView.DependencyParams) obj;
				return KeyScreenLayerManager.OptionalView.isRearSelfieButtonVisibleState( dependencyParams2 );
		}
	}
}
