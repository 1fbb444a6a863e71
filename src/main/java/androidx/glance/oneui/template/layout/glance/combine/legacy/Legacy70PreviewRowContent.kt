/*
 * Fills a Row scope with two equally weighted boxes: secondary content on the start side and
 * tertiary content on the end side. Each box is only as tall as its content.
 */
package androidx.glance.oneui.template.layout.glance.combine.legacy

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentHeight
import androidx.glance.oneui.template.size.CombineTemplateDp

// line = 218
internal class Legacy70PreviewRowContent(
    private val secondaryContent: @Composable () -> Unit,
    private val tertiaryContent: @Composable () -> Unit,
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(receiver: RowScope) {
        // defaultWeight exists only in RowScope, so the receiver must be brought into scope before
        // the boxes are built.
        with(receiver) {
            // Both boxes use the default weight, so each gets an equal share of the row's leftover
            // width. The end padding sits inside this first share and leaves a gap before the
            // tertiary box.
            Box(
                GlanceModifier
                    .defaultWeight()
                    .wrapContentHeight()
                    .padding(
                        end = CombineTemplateDp.SMALL_TEXT_PADDING,
                    ),
                content = { secondaryContent() },
            )
            Box(
                GlanceModifier
                    .defaultWeight()
                    .wrapContentHeight(),
                content = { tertiaryContent() },
            )
        }
    }
}
