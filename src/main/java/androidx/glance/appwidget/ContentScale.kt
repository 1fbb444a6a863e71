/*
 * Four size steps, declared from smallest to largest, with Medium as the arc indicator's default.
 */
package androidx.glance.appwidget

enum class ContentScale {
    Tiny,

    Small,

    Medium,

    Large,
}
