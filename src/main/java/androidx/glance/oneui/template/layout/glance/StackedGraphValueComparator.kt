package androidx.glance.oneui.template.layout.glance

import androidx.glance.oneui.template.StackedGraphData

/**
 * A comparator for sorting [StackedGraphData.StackedGraphValue] objects in descending order.
 *
 * This comparator sorts based on the `value` property of the `StackedGraphValue` objects.
 * Higher values will be placed earlier in the sorted list.
 */
internal class StackedGraphValueComparator : Comparator<StackedGraphData.StackedGraphValue> {
    override fun compare(o1: StackedGraphData.StackedGraphValue, o2: StackedGraphData.StackedGraphValue): Int {
        // Passing o2 first gives descending order. Equal values compare as 0, so a stable sort
        // keeps their input order.
        return compareValues(o2.value, o1.value)
    }
}
