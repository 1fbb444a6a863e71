// Stand-in for the vendor Glance fork's GlanceModifier.visibility(@IntegerRes): the visibility an integer resource
// holds (View.VISIBLE, INVISIBLE or GONE), resolved in the composition's context on stock Glance.
package androidx.glance

import android.view.View
import androidx.annotation.IntegerRes
import androidx.compose.runtime.Composable

@Composable
fun GlanceModifier.visibility(@IntegerRes id: Int): GlanceModifier =
    visibility(
        when (LocalContext.current.resources.getInteger(id)) {
            View.VISIBLE -> Visibility.Visible
            View.INVISIBLE -> Visibility.Invisible
            else -> Visibility.Gone
        }
    )
