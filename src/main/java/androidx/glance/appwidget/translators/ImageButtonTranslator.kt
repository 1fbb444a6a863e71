/*
 * Turns an image button element into RemoteViews calls: a layout is chosen from the element's
 * content scale and decorative flag, and a view is inserted for it. The ids that come back are
 * then used to set the image from the provider, apply any color filter and the modifiers, and
 * finally set adjust-view-bounds.
 */
package androidx.glance.appwidget.translators

import android.widget.RemoteViews
import androidx.core.widget.RemoteViewsCompat
import androidx.glance.AndroidResourceImageProvider
import androidx.glance.BitmapImageProvider
import androidx.glance.IconImageProvider
import androidx.glance.appwidget.EmittableImageButton
import androidx.glance.appwidget.LayoutType
import androidx.glance.appwidget.TranslationContext
import androidx.glance.appwidget.UriImageProvider
import androidx.glance.appwidget.applyModifiers
import androidx.glance.appwidget.insertView
import androidx.glance.appwidget.isDecorative
import androidx.glance.findModifier
import androidx.glance.layout.ContentScale
import androidx.glance.layout.HeightModifier
import androidx.glance.layout.WidthModifier
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.unit.Dimension

private const val TAG = "GWT:ImgBtnTranslator"

/**
 * Picks one of six layouts, since Crop, Fit and FillBounds each have a decorative and a plain
 * variant.
 */
private fun getLayoutSelector(button: EmittableImageButton): LayoutType {
    val hasDecorative = button.isDecorative
    return when (button.contentScale) {
        ContentScale.Crop ->
            if (hasDecorative) LayoutType.ImageButtonCropDecorative
            else LayoutType.ImageButtonCrop
        ContentScale.Fit ->
            if (hasDecorative) LayoutType.ImageButtonFitDecorative
            else LayoutType.ImageButtonFit
        ContentScale.FillBounds,
        ->
            if (hasDecorative) LayoutType.ImageButtonFillBoundsDecorative
            else LayoutType.ImageButtonFillBounds
        else -> {
            // Any other scale is logged and falls back to the plain Fit layout, even when the
            // button is decorative.
            GlanceLog.w(TAG, "Unsupported ContentScale user: ${button.contentScale}")
            LayoutType.ImageButtonFit
        }
    }
}

fun RemoteViews.translateEmittableImageButton(
    translationContext: TranslationContext,
    element: EmittableImageButton
) {
    val layoutType: LayoutType = getLayoutSelector(element)
    val ids = insertView(translationContext, layoutType, element.modifier)

    // Only the four provider types below are handled, and any other type throws
    // IllegalArgumentException.
    when (val provider = element.provider) {
        is AndroidResourceImageProvider -> setImageViewResource(ids.mainViewId, provider.resId)
        is BitmapImageProvider -> setImageViewBitmap(ids.mainViewId, provider.bitmap)
        is UriImageProvider -> setImageViewUri(ids.mainViewId, provider.uri)
        is IconImageProvider -> setImageViewIcon(ids.mainViewId, provider)
        else -> throw IllegalArgumentException("An unsupported ImageProvider type was used.")
    }
    element.colorFilterParams?.let { applyColorFilter(translationContext, this, it, ids) }
    applyModifiers(translationContext, this, element.modifier, ids)

    // Bounds are adjusted only for Fit with a wrapped width or height; for example, Fit with width
    // Wrap and a fixed height gives true, while Crop with width Wrap gives false.
    val adjustViewBound =
        if (element.contentScale != ContentScale.Fit) false else {
            element.modifier.findModifier<WidthModifier>()?.width == Dimension.Wrap ||
                element.modifier.findModifier<HeightModifier>()?.height == Dimension.Wrap
        }
    RemoteViewsCompat.setImageViewAdjustViewBounds(this, ids.mainViewId, adjustViewBound)
}
