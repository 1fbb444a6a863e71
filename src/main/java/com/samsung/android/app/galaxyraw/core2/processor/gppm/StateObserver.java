/*
 * Forwards each content change Uri to the IEventHandler, with callbacks run on the given Handler
 * as ContentObserver does. A null Uri or a null event handler turns the change into a no-op.
 */
package com.samsung.android.app.galaxyraw.core2.processor.gppm;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class StateObserver extends ContentObserver {
   private final IEventHandler eventHandler;

   public StateObserver(Handler handler, IEventHandler eventHandler) {
      super(handler);
      this.eventHandler = eventHandler;
   }

   @Override
    public void onChange(boolean selfChange, Uri uri) {
        IEventHandler iEventHandler;
        if (uri != null && (iEventHandler = this.eventHandler) != null) {
            iEventHandler.onStateChanged(uri);
        }
    }
}
