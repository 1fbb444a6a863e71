/*
 * An InternalMediaItemLoader whose putUri and update do nothing, so any call made on it has no
 * effect.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import android.net.Uri;

import com.samsung.android.app.galaxyraw.interfaces.InternalMediaItemLoader;

public class EmptyMediaItemLoader implements InternalMediaItemLoader {
    @Override
    public void putUri(Uri uri) {
    }

    @Override
    public void update(int eventType) {
    }
}
