package androidx.glance.oneui.template.component

import android.annotation.SuppressLint
import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.TemplateCompositor
import androidx.glance.oneui.template.localCompositor
import androidx.glance.oneui.template.component.glance.GlanceImage
import androidx.glance.oneui.template.component.compose.ComposeImage

/**
 *  Component template version of [TemplateImage]. Determine below condition to
 *  create [GlanceImage] or [ComposeImage]
 *  1. [localCompositor] (ComposeCompat theme or Glance environment)
 *
 * @param data : data class of Image(ImageData)
 * @param size : size of image (in xml resources, "dp")
 */
@SuppressLint("BanCompatCompose")
@Composable
fun TemplateImage(data: ImageData, @DimenRes size: Int) {
    // size is a dimension resource id, not a dp count; use the Dp overload for raw values. Any
    // compositor other than glance renders through ComposeImage.
    if (localCompositor.current == TemplateCompositor.glance) {
        GlanceImage(data, size)
    } else {
        // Every ComposeImage call in this file passes false as the trailing argument, so each
        // Compose path is built the same way.
        ComposeImage(data, size, false)
    }
}

/**
 *  Component template version of [TemplateImage]. Determine below condition to
 *  create [GlanceImage] or [ComposeImage]
 *  1. [localCompositor] (ComposeCompat theme or Glance environment)
 *
 * @param data : data class of image(ImageData)
 * @param width : width of image (in xml resources, "dp")
 * @param height : height of image (in xml resources, "dp")
 */
@SuppressLint("BanCompatCompose")
@Composable
fun TemplateImage(data: ImageData, @DimenRes width: Int, @DimenRes height: Int) {
    // width and height are separate resource ids, forwarded unchanged to whichever image is
    // chosen.
    if (localCompositor.current == TemplateCompositor.glance) {
        GlanceImage(data, width, height)
    } else {
        ComposeImage(data, width, height, false)
    }
}

/**
 *  Component template version of [TemplateImage].
 *  Always use [GlanceImage].
 *
 * @param data : data class of image(ImageData)
 * @param modifier : Glance modifier
 */
@Composable
fun TemplateImage(data: ImageData, modifier: GlanceModifier) {
    // localCompositor is never read here, so this yields a GlanceImage even under a Compose
    // compositor. Sizing comes only from modifier.
    GlanceImage(data, modifier)
}

/**
 *  Component template version of [TemplateImage]. Determine below condition to
 *  create [GlanceImage] or [ComposeImage]
 *  1. [localCompositor] (ComposeCompat theme or Glance environment)
 *
 * @param data : data class of image(ImageData)
 * @param width : width of image
 * @param height : height of image
 */
@SuppressLint("BanCompatCompose")
@Composable
fun TemplateImage(data: ImageData, width: Dp, height: Dp) {
    // The Dp values are passed through as they are; no resource lookup happens here.
    if (localCompositor.current == TemplateCompositor.glance) {
        GlanceImage(data, width, height)
    } else {
        ComposeImage(data, width, height, false)
    }
}

/**
 *  Component template version of [TemplateImage]. Determine below condition to
 *  create [GlanceImage] or [ComposeImage]
 *  1. [localCompositor] (ComposeCompat theme or Glance environment)
 *
 * @param data : data class of image(ImageData)
 * @param size : size of image
 */
@SuppressLint("BanCompatCompose")
@Composable
fun TemplateImage(data: ImageData, size: Dp) {
    if (localCompositor.current == TemplateCompositor.glance) {
        GlanceImage(data, size)
    } else {
        ComposeImage(data, size, false)
    }
}
