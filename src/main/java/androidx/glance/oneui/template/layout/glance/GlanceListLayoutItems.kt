/*
 * Fills a lazy list scope with the first visibleItemCount list items. One taken sublist sets the
 * entry count and feeds both the key lambda and the content lambda, so all three index the same
 * items. The class is itself the (LazyListScope) -> Unit function that the lazy column receives.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.layout.Alignment
import androidx.glance.oneui.template.ListData
import androidx.glance.oneui.template.ListItem

/** Fills a lazy column with the visible items of the list. */
internal class GlanceListLayoutItems(
        private val data: ListData,
        private val visibleItemCount: Int,
        private val listAlignment: Alignment.Vertical,
        private val contentModifier: GlanceModifier,
        private val hasItemPaddingStart: Boolean,
        private val hasItemPaddingEnd: Boolean
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumnScope: LazyListScope) {
        val items: List<ListItem> = data.items
        // take keeps at most visibleItemCount items: 5 items with a count of 8 give 5 entries, and
        // a negative count throws.
        val take: List<ListItem> = items.take(visibleItemCount)

        lazyColumnScope.items(
                take.size,
                ItemsIndexedKeyLambda(take),
                ItemsIndexedContentLambda(
                        take,
                        visibleItemCount,
                        listAlignment,
                        contentModifier,
                        hasItemPaddingStart,
                        hasItemPaddingEnd,
                        data
                )
        )
    }
}
