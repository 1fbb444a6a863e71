package androidx.glance.oneui.template.layout.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.glance.Applier
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.EmittableBox

/**
 * Box-style layout for Glance components with configurable content alignment.
 *
 * Emits an [EmittableBox] node directly and applies the modifier and alignment to it.
 */
@Composable
fun FullLayout(
  modifier: GlanceModifier = GlanceModifier,
  contentAlignment: Alignment = Alignment.TopStart,
  content: @Composable () -> Unit,
) {
  // Each setter in update runs on creation and again only when its value changes; nodes emitted by
  // content become this box's children.
  ComposeNode<EmittableBox, Applier>(
    factory = ::EmittableBox,
    update = {
      set(modifier) { this.modifier = it }
      set(contentAlignment) { this.contentAlignment = it }
    },
    content = content
  )
}
