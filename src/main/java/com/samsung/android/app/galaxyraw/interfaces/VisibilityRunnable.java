/*
 * Runs ZoomManager.show() when kind is 0 and ZoomManager.hide() for any other kind.
 */
package com.samsung.android.app.galaxyraw.interfaces;

public final class VisibilityRunnable implements Runnable {
	public final  int kind;

	public VisibilityRunnable( int kind) {
		this.kind = kind;
	}

	@Override
	public final void run() {
		switch( kind ) {
			case 0:
				ZoomManager.show();
				return;
			default:
				ZoomManager.hide();
				return;
		}
	}
}
