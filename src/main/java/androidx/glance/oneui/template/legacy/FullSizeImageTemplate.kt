/*
 * Provides the full-size image template composable, which places an ErrorBox inside a Box built
 * with createTopLevelModifier. It also has a private tiny layout that logs its inputs and fills a
 * Column with the given image.
 */
package androidx.glance.oneui.template.legacy

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.action.Action
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.component.ErrorBox

/**
 * The top-level modifier is built with action = null, so no click action is attached here even
 * when the caller passes one.
 */
@Composable
public fun FullSizeImageTemplate(
    image: ImageData,
    action: Action? = null,
    contentDescription: String? = null
) {
    // The image and action are not used here; only an error box is shown.
    Box(
        modifier = createTopLevelModifier(action = null, contentDescription = contentDescription),
    ) {
        ErrorBox(versioning = "One UI Ver.")
    }
}


@Composable
private fun WidgetLayoutTiny(
    data: ImageData,
    action: Action?,
    contentDescription: String? = null
) {
    // Logs the template name, tiny size, data type and action before building the layout.
    GlanceLog.d(
        tag= GlanceTemplateLayout.TAG,
        text= "templateName=full-image size=tiny dataType=single action=$action"
    )

    Column(
        modifier = createTopLevelModifier(action = action, contentDescription = contentDescription)
    ) {
        // FillBounds stretches the image to the column's full width and height without keeping its
        // aspect ratio.
        Image(
            provider = data.imageProvider,
            contentDescription = data.contentDescription,
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
