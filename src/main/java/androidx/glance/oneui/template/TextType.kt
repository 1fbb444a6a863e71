package androidx.glance.oneui.template

import androidx.glance.text.TextCategory

inline class TextType private constructor(private val value: Int) {
    companion object {
        internal val Unknown = TextType(-1)
        val Display = TextType(0)
        val Title = TextType(1)
        val Label = TextType(2)
        val Body = TextType(3)
        val Headline = TextType(4)
        val Description = TextType(5)
    }

    fun covertToCategory(): TextCategory {
        // Headline and Unknown have no branch of their own, so they fall to body just like Body.
        return when (this) {
            Display -> TextCategory.display
            Title -> TextCategory.title
            Label -> TextCategory.label
            Description -> TextCategory.description
            else -> TextCategory.body
        }
    }
}
