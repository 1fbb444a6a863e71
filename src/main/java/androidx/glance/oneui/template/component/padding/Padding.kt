package androidx.glance.oneui.template.component.padding

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Each instance uses one group of fields: the Dp sides when type is DP, the variable sides when
 * type is VARIABLE. The public constructors fill the other group with Dp.Unspecified or
 * PaddingVariable.None. The private primary constructor keeps the two groups from being mixed.
 */
data class Padding private constructor(
    /**
     * The start side offset value.
     */
    internal val start: Dp,
    /**
     * The top side offset value.
     */
    internal val top: Dp,
    /**
     * The end side offset value.
     */
    internal val end: Dp,
    /**
     * The bottom side offset value.
     */
    internal val bottom: Dp,
    internal val startVariable: PaddingVariable,
    internal val topVariable: PaddingVariable,
    internal val endVariable: PaddingVariable,
    internal val bottomVariable: PaddingVariable,
    private val type: Type,
) {
    /**
     * Defines padding using density-independent pixels (px values will be scaled by the
     * pixel density).
     */
    constructor(
        start: Dp = 0.dp,
        top: Dp = 0.dp,
        end: Dp = 0.dp,
        bottom: Dp = 0.dp,
    ) : this(
        start = start,
        top = top,
        end = end,
        bottom = bottom,
        startVariable = PaddingVariable.None,
        topVariable = PaddingVariable.None,
        endVariable = PaddingVariable.None,
        bottomVariable = PaddingVariable.None,
        type = Type.DP,
    )

    /**
     * Defines padding using density-independent pixels (px values will be scaled by the
     * pixel density).
     */
    constructor(
        horizontal: Dp = 0.dp,
        vertical: Dp = 0.dp,
    ) : this(
        start = horizontal,
        top = vertical,
        end = horizontal,
        bottom = vertical,
        startVariable = PaddingVariable.None,
        topVariable = PaddingVariable.None,
        endVariable = PaddingVariable.None,
        bottomVariable = PaddingVariable.None,
        type = Type.DP,
    )

    /**
     * Defines padding using [PaddingVariable] values.
     */
    constructor(
        start: PaddingVariable = PaddingVariable.None,
        top: PaddingVariable = PaddingVariable.None,
        end: PaddingVariable = PaddingVariable.None,
        bottom: PaddingVariable = PaddingVariable.None,
    ) : this(
        start = Dp.Unspecified,
        top = Dp.Unspecified,
        end = Dp.Unspecified,
        bottom = Dp.Unspecified,
        startVariable = start,
        topVariable = top,
        endVariable = end,
        bottomVariable = bottom,
        type = Type.VARIABLE,
    )

    /**
     * Defines padding using [PaddingVariable] values.
     */
    constructor(
        horizontal: PaddingVariable = PaddingVariable.None,
        vertical: PaddingVariable = PaddingVariable.None,
    ) : this(
        start = Dp.Unspecified,
        top = Dp.Unspecified,
        end = Dp.Unspecified,
        bottom = Dp.Unspecified,
        startVariable = horizontal,
        topVariable = vertical,
        endVariable = horizontal,
        bottomVariable = vertical,
        type = Type.VARIABLE,
    )

    // Each side resolves to its Dp value, or to its variable's Dp value when the type is VARIABLE.
    @Composable
    fun getStart(): Dp = if (this.type == Type.DP) start else startVariable.toDp()

    /**
     * For VARIABLE padding the Dp fields hold Dp.Unspecified, so read sides through these getters
     * rather than the fields.
     */
    @Composable
    fun getTop(): Dp = if (this.type == Type.DP) top else topVariable.toDp()

    @Composable
    fun getEnd(): Dp = if (this.type == Type.DP) end else endVariable.toDp()

    @Composable
    fun getBottom(): Dp = if (this.type == Type.DP) bottom else bottomVariable.toDp()

    /**
     * Only the getters read this, to choose which field group applies.
     */
    internal enum class Type {
        DP,
        VARIABLE,
    }

    companion object {
        /**
         * All four arguments are Dp, so this uses the four-side Dp constructor with type DP,
         * giving 0.dp on every side.
         */
        val None = Padding(0.dp, 0.dp, 0.dp, 0.dp)
    }
}
