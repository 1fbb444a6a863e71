package androidx.glance.oneui.common.sizepolicy

/** The dp thresholds between the widget size classes: four for width and five for height. */
internal interface SizePolicy {
    val widthLevel0: Float
    val widthLevel1: Float
    val widthLevel2: Float
    val widthLevel3: Float
    val heightLevel0: Float
    val heightLevel1: Float
    val heightLevel2: Float
    val heightLevel3: Float
    val heightLevel4: Float
}
