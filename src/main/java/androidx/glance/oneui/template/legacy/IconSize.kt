/*
 * Defines six icon sizes as an inline wrapper over an Int. The private constructor means only the
 * companion's values, 0 through 5, can exist.
 */
package androidx.glance.oneui.template.legacy

@JvmInline
public value class IconSize private constructor(private val value: Int) {
    public companion object {
        public val Tiny: IconSize = IconSize(0)
        public val ExtraSmall: IconSize = IconSize(1)
        public val Small: IconSize = IconSize(2)
        public val Medium: IconSize = IconSize(3)
        public val Large: IconSize = IconSize(4)
        public val ExtraLarge: IconSize = IconSize(5)
    }
}
