package androidx.glance.oneui.common.appwidgetsize

/** Span data class. */
data class SpanSize(val col: Int, val row: Int) : Comparable<SpanSize> {
    /** Comparator to compare the data class by first order of row and then order of col. */
    override fun compareTo(other: SpanSize): Int =
        when {
            // Row decides first, so SpanSize(4, 1) sorts before SpanSize(1, 2).
            this.row > other.row -> 1
            this.row < other.row -> -1
            // Columns only break ties between equal rows.
            this.col > other.col -> 1
            this.col < other.col -> -1
            else -> 0
        }
}
