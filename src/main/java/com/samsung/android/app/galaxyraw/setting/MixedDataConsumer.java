/*
 * Carries two captured values into a Consumer, so a callback needing three inputs can run where
 * only one is supplied at call time.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Intent;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

// Forwards the accepted value, with the captured owner and argument, to the callback selected by kind.
public final class MixedDataConsumer implements Consumer {
    public final int kind;
    public final Object argument;
    public final Object owner;

    public MixedDataConsumer(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 expects owner to be a RoundedDecoration, argument a Canvas and obj an adapter.
        // Any other kind expects owner to be a WidgetCustomFragment, argument an Intent and obj a
        // byte array.
        switch (this.kind) {
            case 0:
                SettingListView.RoundedDecoration.drawRoundedCorner((SettingListView.RoundedDecoration) this.owner, (Canvas) this.argument, (RecyclerView.Adapter) obj);
                return;
            default:
                ((WidgetCustomFragment) this.owner).applyCroppedImage((Intent) this.argument, (byte[]) obj);
                return;
        }
    }
}
