/*
 * Static helpers that resolve theme colours and derive new ones by scaling alpha or testing
 * luminance.
 */
package app.ui.color;

import theme.ActivatedStateSupplier;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public abstract class ThemeColors {
    /**
     * Scales the colour's own alpha by alpha/255 with integer division: alpha 128 scaled by 128
     * gives 128*128/255 = 64.
     */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    /**
     * A found attribute yields its referenced colour resource, or its inline data when the
     * resource id is 0; a missing one yields defaultColor.
     */
    public static int resolveColor(Context context, int attrResId, int defaultColor) {
        TypedValue value = ActivatedStateSupplier.findAttribute(context, attrResId);
        Integer num = null;
        if (value != null) {
            int resourceId = value.resourceId;
            num = Integer.valueOf(resourceId != 0 ? ContextCompat.getColor(context, resourceId) : value.data);
        }
        return num != null ? num.intValue() : defaultColor;
    }

    public static int resolveViewColor(View view, int attrResId) {
        Context context = view.getContext();
        // Here there is no fallback: a null lookup result throws NullPointerException at
        // value.resourceId.
        TypedValue value = ActivatedStateSupplier.findViewAttribute(view.getContext(), attrResId, view.getClass().getCanonicalName());
        int resourceId = value.resourceId;
        return resourceId != 0 ? ContextCompat.getColor(context, resourceId) : value.data;
    }

    public static boolean isLight(int color) {
        // Colour 0 counts as not light; otherwise luminance above 0.5 counts, so white is light.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    public static int compositeWithAlpha(float alpha, int background, int foreground) {
        // The foreground's alpha is scaled and rounded before compositing, so 255 at 0.5 becomes
        // 128.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * alpha)), background);
    }
}
