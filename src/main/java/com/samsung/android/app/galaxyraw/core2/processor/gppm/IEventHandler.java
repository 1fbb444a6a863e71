/*
 * Receives the Uri of each change that StateObserver passes on.
 */
package com.samsung.android.app.galaxyraw.core2.processor.gppm;

import android.net.Uri;

public interface IEventHandler {
   void onStateChanged(Uri uri);
}
