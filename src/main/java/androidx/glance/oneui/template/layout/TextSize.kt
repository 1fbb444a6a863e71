package androidx.glance.oneui.template.layout

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.oneui.template.utils.getCurrentEnvironmentContext
import androidx.glance.oneui.template.utils.getFloat
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.TextPercentData

/**
 * A definition class for the text to be displayed.
 *
 * @param sizeResId The size resource id of the given text.
 * @param size The size of the text.
 * @param unit The size unit.
 * @param fontWeight The preferred font weight.
 * @param maxFontScale The maxFontScale to be set.
 * @param percentData If non null, this defines the text is in a percentage, and how to interpolate
 *   it in local positions. See [TextPercentData].
 */
class TextSize private constructor(
    val sizeResId: Int,
    val size: Float,
    val unit: ComplexUnit,
    val fontWeight: FontWeight,
    val maxFontScale: Float = 0f,
    val percentData: TextPercentData? =
        null
    ) {
    /**
     * @param sizeResId The size resource id of the given text.
     * @param unit The size unit.
     * @param fontWeight The preferred font weight.
     * @param maxFontScale The maxFontScale to be set.
     */
    constructor(
        context: Context,
        sizeResId: Int,
        unit: ComplexUnit,
        fontWeight: FontWeight,
        maxFontScale: Float = 0f
    ) : this(
        sizeResId = 0,
        size = context.getFloat(sizeResId),
        unit = unit,
        fontWeight = fontWeight,
        maxFontScale = maxFontScale,
        percentData = null
    )

    /**
     * @param size The size of the text.
     * @param unit The size unit.
     * @param fontWeight The preferred font weight.
     * @param maxFontScale The maxFontScale to be set.
     */
    constructor(
        size: Float,
        unit: ComplexUnit,
        fontWeight: FontWeight,
        maxFontScale: Float = 0f
    ) : this(
        sizeResId = 0,
        size = size,
        unit = unit,
        fontWeight = fontWeight,
        maxFontScale = maxFontScale
    )

    /**
     * @param size The size of the text.
     * @param unit The size unit.
     * @param fontWeight The preferred font weight.
     * @param maxFontScale The maxFontScale to be set.
     * @param percentData If non null, this defines the text is in a percentage, and how to interpolate
     *   it in local positions. See [TextPercentData].
     */
    constructor(
        size: Float,
        unit: ComplexUnit,
        fontWeight: FontWeight,
        maxFontScale: Float = 0f,
        percentData: TextPercentData?
    ) : this(
        sizeResId = 0,
        size = size,
        unit = unit,
        fontWeight = fontWeight,
        maxFontScale = maxFontScale,
        percentData = percentData
    )

    /**
     * A convenience constructor to instantiate a definition that interpolates the text size through
     * [percentData].
     *
     * @param fontWeight The preferred font weight.
     * @param percentData Defines the text is in a percentage, and how to interpolate it in local
     *   positions. See [TextPercentData].
     */
    constructor(
        fontWeight: FontWeight,
        percentData: TextPercentData
    ) : this(
        sizeResId = 0,
        size = 0f,
        unit = ComplexUnit.DP,
        fontWeight = fontWeight,
        maxFontScale = 0f,
        percentData = percentData
    )
}

/** The size tables' names for the running composition's context. */
@Composable
internal fun getContext(): Context = getCurrentEnvironmentContext()

internal val context: Context
    @Composable @JvmName("currentContext") get() = getCurrentEnvironmentContext()
