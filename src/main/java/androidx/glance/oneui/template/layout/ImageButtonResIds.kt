package androidx.glance.oneui.template.layout

/**
 * IDs of resources for the ImageButton
 *
 * @property padding ID of padding resource
 * @property size ID of size resource
 */
internal data class ImageButtonResIds(val padding: Int, val size: Int)
