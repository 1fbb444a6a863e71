// Stand-in for the vendor Glance fork's text members: the system font family "sec" and FontWeight.SemiBold,
// which stock Glance draws as its nearest weight, Medium.
package androidx.glance.text

val FontFamily.Companion.sec: FontFamily get() = FontFamily("sec")

val FontFamily.Companion.Sec: FontFamily @JvmName("getSecFamily") get() = sec

val FontWeight.Companion.SemiBold: FontWeight get() = Medium
