package androidx.glance.oneui.common

/** The form factor, and on foldables the active display, that widget sizes are worked out for. */
public enum class DeviceType { Phone, Tablet, Flip, FoldMain, FoldSub, MultiFoldMain, MultiFoldSub }
