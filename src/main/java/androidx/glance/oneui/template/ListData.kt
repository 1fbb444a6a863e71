/*
 * Holds list items, vertical alignment, divider color and a scroll target position.
 */
package androidx.glance.oneui.template

import androidx.glance.layout.Alignment
import androidx.glance.unit.ColorProvider

public class ListData(
    public val items: List<ListItem>,
    public val contentAlign: Alignment.Vertical,
    public val dividerColor: ColorProvider? = null,
    public val scrollToPosition: Int = -1
) {
    /**
     * Returns true when scrollToPosition lies outside the items: with 3 items, -1 or 3 give true,
     * while 0 to 2 give false.
     */
    internal fun isScrollable(): Boolean =
        scrollToPosition < 0 || scrollToPosition >= items.size
}
