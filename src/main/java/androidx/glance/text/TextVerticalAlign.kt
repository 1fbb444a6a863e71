/*
 * Inline Int-backed vertical alignment with three fixed values, which values() lists from top to
 * bottom.
 */
package androidx.glance.text

/** Defines vertical alignments for text. */
@JvmInline
value class TextVerticalAlign private constructor(private val value: Int) {
    companion object {
        val Top = TextVerticalAlign(1)
        val Center = TextVerticalAlign(2)
        val Bottom = TextVerticalAlign(3)

        fun values(): List<TextVerticalAlign> {
            return listOf(Top, Center, Bottom)
        }
    }

    /**
     * Compares the wrapped Int with each constant's value; any unmatched value prints Invalid.
     */
    override fun toString() =
        when (value) {
            Top.value -> "Top"
            Center.value -> "Center"
            Bottom.value -> "Bottom"
            else -> "Invalid"
        }
}
