package androidx.glance.oneui.template.layout.glance

import androidx.glance.oneui.template.ListItem

/** Item id of the lazy list entries: no item has its own id. */
internal class ItemsIndexedKeyLambda(private val items: List<ListItem>) : (Int) -> Long {

    override fun invoke(index: Int): Long {
        // The lookup still fails for an index outside the list.
        items[index]
        // Every valid index maps to the same value, Long.MIN_VALUE, whatever the item.
        return Long.MIN_VALUE
    }
}
