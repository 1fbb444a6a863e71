/*
 * Adapts app bar scroll offsets for two screens. An instance captures a target and a kind, and
 * each offset change is passed on with the bar and its offset unchanged.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

// Forwards app bar offset changes to the handler selected by kind.
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int kind;
    /**
     * Held as KeyEvent.Callback, so whatever is passed must implement that interface and also cast
     * to the type that kind expects.
     */
    public final KeyEvent.Callback target;

    public AppBarOffsetListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Kind 0 treats target as a TextView whose title is updated. Any other kind treats it as a
        // WidgetCustomActivity and throws ClassCastException if it is not one.
        switch (this.kind) {
            case 0:
                ProPictureFormatActivity.updateTitleAlpha((TextView) this.target, appBarLayout, verticalOffset);
                return;
            default:
                WidgetCustomActivity.dispatchAppBarOffsetChanged((WidgetCustomActivity) this.target, appBarLayout, verticalOffset);
                return;
        }
    }
}
