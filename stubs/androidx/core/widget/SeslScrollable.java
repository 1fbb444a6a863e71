// Stand-in for the vendor's AndroidX fork: SeslScrollable, a scrolling view that tells the bounds it can show.
package androidx.core.widget;

import android.graphics.Rect;

public interface SeslScrollable {
    Rect seslGetAvailableBounds();
}
