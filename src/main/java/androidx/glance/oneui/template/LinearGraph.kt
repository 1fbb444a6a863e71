package androidx.glance.oneui.template

/** A graph that a linear graph template draws: a linear progress or a stacked graph. */
interface LinearGraph
