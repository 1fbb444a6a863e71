/*
 * Resolves the drawableId of a CenterBarProperties into a Drawable through AppCompatResources,
 * using the view's context; both kinds do the same lookup.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.function.Function;

public final class TickDrawableFunction implements Function {
    public final int kind;
    public final BaseDialer view;

    public TickDrawableFunction(BaseDialer view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object apply(Object centerBarProperties) {
        // The cast happens before the switch, so any argument that is not a CenterBarProperties
        // throws ClassCastException.
        CenterBarProperties properties = (CenterBarProperties) centerBarProperties;
        switch (this.kind) {
            case 0:
                return AppCompatResources.getDrawable(this.view.getContext(), properties.drawableId);
            default:
                return AppCompatResources.getDrawable(this.view.getContext(), properties.drawableId);
        }
    }
}
