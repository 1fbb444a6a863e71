/*
 * Fixed set of text size ranges, each a minimum and maximum; the private constructor limits
 * instances to the companion's five.
 */
package androidx.glance.text

class TextCategory private constructor(
    val minSize: Float,
    val maxSize: Float,
) {
    companion object {
        val Display = TextCategory(1f, 44f)
        val Title = TextCategory(1f, 20f)
        val Body = TextCategory(1f, 16f)
        val Description = TextCategory(1f, 24f)
        val Label = TextCategory(1f, 14f)
        // The names the template code uses.
        @get:JvmName("displayTextCategory") val display: TextCategory get() = Display
        @get:JvmName("titleTextCategory") val title: TextCategory get() = Title
        @get:JvmName("bodyTextCategory") val body: TextCategory get() = Body
        @get:JvmName("descriptionTextCategory") val description: TextCategory get() = Description
        @get:JvmName("labelTextCategory") val label: TextCategory get() = Label
    }

    /**
     * Prints both bounds; for example, Body gives TextCategory(1.0, 16.0).
     */
    override fun toString(): String {
        return "TextCategory(${minSize}, ${maxSize})"
    }
}
