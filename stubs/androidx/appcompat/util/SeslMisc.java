// Stand-in for the vendor's AndroidX fork: SeslMisc, whether the context's theme is light.
package androidx.appcompat.util;

import android.content.Context;
import android.util.TypedValue;

public class SeslMisc {
    public static boolean isLightTheme(Context context) {
        TypedValue value = new TypedValue();
        return !context.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true) || value.data != 0;
    }
}
