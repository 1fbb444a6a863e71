package com.samsung.android.app.galaxyraw.core2.processor.gppm;

import android.view.View;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A stateless mapper that applies one fixed conversion chosen by caseIndex. The input must have
 * the type that case casts to, or apply() throws ClassCastException.
 */
public final class ProcessorFunction implements Function {
   public final int caseIndex;

   public ProcessorFunction(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
    public final Object apply(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Used by getFilteredAction. The result can be null when the payload had no known
                // action code.
                return ((NotificationMessageReader.NotificationMessage) obj).getAction();
            case 22:
                // Takes only the entry's value. The key is dropped.
                return (Consumer) ((Map.Entry) obj).getValue();
            case 23:
                // Calls the Supplier on each apply, so every call can yield a different View.
                return (View) ((Supplier) obj).get();
            default:
                return null;
        }
    }
}
