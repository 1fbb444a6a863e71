package androidx.glance.oneui.template

/**
 * Tells layouts how to size and tint the image. ImageData and its subclasses default to Icon.
 */
public enum class ImageType {
    // Raw image which will be resized to be fit inside the container. It also retains the image
    // aspect ratio
    Image,

    // Image will be treated as an icon, and only uses the Glance imageProvider API. Icon is applied
    // with particular tint color and also considers the dark mode
    Icon,

    AppIcon,
}
