package androidx.glance.appwidget.percent

/**
 * The raw Int from toInt() is what reaches the reflective padding call.
 */
@JvmInline
value class PercentSizePolicy(private val value: Int) {
    fun toInt(): Int = value

    companion object {
        val All = PercentSizePolicy(0)
        val Width = PercentSizePolicy(1)
        val Height = PercentSizePolicy(2)
    }
}
