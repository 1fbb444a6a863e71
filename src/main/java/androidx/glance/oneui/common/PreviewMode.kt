package androidx.glance.oneui.common

/** How a template is previewed: normally, or as a dummy without live content such as lazy lists. */
public enum class PreviewMode { Default, Dummy }
