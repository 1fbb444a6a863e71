/*
 * Defines a closed set of text roles as an inline wrapper over an Int, and maps each role onto a
 * TextCategory for styling.
 */
package androidx.glance.oneui.template

import androidx.glance.text.TextCategory

inline class TextType private constructor(private val value: Int) {
    companion object {
        /**
         * Internal value with no category of its own; covertToCategory maps it to body.
         */
        internal val Unknown = TextType(-1)
        val Display = TextType(0)
        val Title = TextType(1)
        val Label = TextType(2)
        val Body = TextType(3)
        val Headline = TextType(4)
        val Description = TextType(5)
        // The names the size tables use.
        @get:JvmName("displayTextType") val display: TextType get() = Display
        @get:JvmName("titleTextType") val title: TextType get() = Title
        @get:JvmName("labelTextType") val label: TextType get() = Label
        @get:JvmName("bodyTextType") val body: TextType get() = Body
        @get:JvmName("headlineTextType") val headline: TextType get() = Headline
        @get:JvmName("descriptionTextType") val description: TextType get() = Description
    }

    /**
     * Display, Title, Label and Description map to their matching categories, while Body, Headline
     * and Unknown all fall through to the body category.
     */
    fun covertToCategory(): TextCategory {
        return when (this) {
            Display -> TextCategory.display
            Title -> TextCategory.title
            Label -> TextCategory.label
            Description -> TextCategory.description
            else -> TextCategory.body
        }
    }
}
