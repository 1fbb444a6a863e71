/*
 * Maps an object to its id by calling getId(): kind 0 expects a DeviceStateManager.DeviceState,
 * and any other kind expects a Resolution.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import java.util.function.Function;

public final class IdGetter implements Function {
	public final  int kind;

	public IdGetter( int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object obj) {
		// The casts are unchecked at compile time, so passing the wrong type for the kind throws
		// ClassCastException.
		switch( kind ) {
			case 0:
				DeviceStateManager.DeviceState deviceState = (DeviceStateManager.DeviceState) obj;
				return deviceState.getId();
			case 1:
				Resolution resolution = (Resolution) obj;
				return resolution.getId();
			default:
				Resolution resolution2 = (Resolution) obj;
				return resolution2.getId();
		}
	}
}
