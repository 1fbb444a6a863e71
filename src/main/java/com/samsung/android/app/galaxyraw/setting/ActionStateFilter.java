/*
 * Lets one click-listener class serve two screens. The captured target and an int kind, fixed at
 * construction, decide on each click which handler receives the clicked view.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.view.View;

// Forwards view clicks to the handler selected by kind.
public final class ActionStateFilter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionStateFilter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to the static switch-layout handler, and any other value, not just 1, takes
        // the default branch. Target must match the cast for its kind, or the click throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                CompositionGuideLinesActivity.onSwitchLayoutClick((CompositionGuideLinesActivity) this.target, view);
                return;
            default:
                ((WidgetCustomFragment) this.target).selectGalleryBackground(view);
                return;
        }
    }
}
