/*
 * Bundles four unrelated one-argument actions, each pairing the captured target with the accepted
 * value, with kind fixed at construction.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.view.ViewGroup;
import android.widget.Button;

import java.util.function.Consumer;

// Forwards the accepted value to the callback selected by kind.
public final class MixedActionConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public MixedActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 1 unboxes obj as an index, so a null throws, and an index outside the builder's
        // length throws StringIndexOutOfBoundsException. Each deletion shifts later characters
        // left by one.
        switch (this.kind) {
            case 0:
                ((CameraSettingDialog) this.target).setResetButtonTextColor((Button) obj);
                return;
            case 1:
                ((StringBuilder) this.target).deleteCharAt(((Integer) obj).intValue());
                return;
            case 2:
                ((SwitchListPreference) this.target).applyBadgeLayout((ViewGroup) obj);
                return;
            // Here the roles swap: the accepted value is the activity, and the captured target is
            // the String passed to update.
            default:
                ((WidgetCustomActivity) obj).update((String) this.target);
                return;
        }
    }
}
