/*
 * Inline Int-backed text direction; callers reach FirstStrong only through defaultTextDirection.
 */
package androidx.glance.text

@JvmInline
value class TextDirection private constructor(private val value: Int) {
    companion object {
        private val FirstStrong = TextDirection(1)
        val Locale = TextDirection(5)
        val defaultTextDirection = FirstStrong
    }

    fun toInt() = value
}
