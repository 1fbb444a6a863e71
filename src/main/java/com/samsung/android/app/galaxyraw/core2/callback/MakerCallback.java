package com.samsung.android.app.galaxyraw.core2.callback;

/**
 * The event callbacks here extend this so they share one supertype; it adds no methods.
 */
public interface MakerCallback {
	// This is just marker interface.
}
