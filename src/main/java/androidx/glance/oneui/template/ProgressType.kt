package androidx.glance.oneui.template

/**
 * Different types of rendering style for progress indicator.
 */
public enum class ProgressType {
    Linear,
    Circular,
    Arc,
    Stacked,
}
