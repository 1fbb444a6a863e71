package androidx.glance.oneui.template

/**
 * Enum class representing different shapes supported by Templates.
 *
 * @constructor Creates a Shape with the specified resource ID and corner radius values.
 * @param[resId] Resource ID for the shape.
 * @param[topLeftRadius] Corner radius for the top-left corner of the shape.
 * @param[topRightRadius] Corner radius for the top-right corner of the shape.
 * @param[bottomRightRadius] Corner radius for the bottom-right corner of the shape.
 * @param[bottomLeftRadius] Corner radius for the bottom-left corner of the shape.
 */
public enum class Shape
/**
 * Every radius holds a dimen resource ID, not a pixel value. A default of 0 is not a valid Android
 * resource ID, so a zero means no value is set.
 */
constructor(
    internal val resId: Int,
    internal val topLeftRadius: Int = 0,
    internal val topRightRadius: Int = 0,
    internal val bottomRightRadius: Int = 0,
    internal val bottomLeftRadius: Int = 0,
) {
    // None has 0 for its drawable and all radii, so it has no background resource or corner
    // dimensions to look up.
    None(resId = 0),
    LeftLeaf(
        resId = ResourceIds.drawable.sesl_shape_background_left_leaf,
        topLeftRadius = ResourceIds.dimen.sesl_glance_shape_left_leaf_corner_radius_top_left,
        topRightRadius = ResourceIds.dimen.sesl_glance_shape_left_leaf_corner_radius_top_right,
        bottomRightRadius = ResourceIds.dimen.sesl_glance_shape_left_leaf_corner_radius_bottom_right,
        bottomLeftRadius = ResourceIds.dimen.sesl_glance_shape_left_leaf_corner_radius_bottom_left,
    ),
    RightLeaf(
        resId = ResourceIds.drawable.sesl_shape_background_right_leaf,
        topLeftRadius = ResourceIds.dimen.sesl_glance_shape_right_leaf_corner_radius_top_left,
        topRightRadius = ResourceIds.dimen.sesl_glance_shape_right_leaf_corner_radius_top_right,
        bottomRightRadius = ResourceIds.dimen.sesl_glance_shape_right_leaf_corner_radius_bottom_right,
        bottomLeftRadius = ResourceIds.dimen.sesl_glance_shape_right_leaf_corner_radius_bottom_left,
    ),
    LeftSpeechBalloon(
        resId = ResourceIds.drawable.sesl_shape_background_left_speech_balloon,
        topLeftRadius = ResourceIds.dimen.sesl_glance_shape_left_speech_balloon_corner_radius_top_left,
        topRightRadius = ResourceIds.dimen.sesl_glance_shape_left_speech_balloon_corner_radius_top_right,
        bottomRightRadius = ResourceIds.dimen.sesl_glance_shape_left_speech_balloon_corner_radius_bottom_right,
        bottomLeftRadius = ResourceIds.dimen.sesl_glance_shape_left_speech_balloon_corner_radius_bottom_left,
    ),
    RightSpeechBalloon(
        resId = ResourceIds.drawable.sesl_shape_background_right_speech_balloon,
        topLeftRadius = ResourceIds.dimen.sesl_glance_shape_right_speech_balloon_corner_radius_top_left,
        topRightRadius = ResourceIds.dimen.sesl_glance_shape_right_speech_balloon_corner_radius_top_right,
        bottomRightRadius = ResourceIds.dimen.sesl_glance_shape_right_speech_balloon_corner_radius_bottom_right,
        bottomLeftRadius = ResourceIds.dimen.sesl_glance_shape_right_speech_balloon_corner_radius_bottom_left,
    );

    // These lowercase strings differ from the constant names. Renaming a constant leaves them
    // unchanged, but editing one here changes every string produced from it. The when is
    // exhaustive, so a new constant won't compile until it gets its own branch.
    override fun toString(): String =
        when (this) {
            None -> "none"
            LeftLeaf -> "leftleaf"
            RightLeaf -> "rightleaf"
            LeftSpeechBalloon -> "leftspeechballoon"
            RightSpeechBalloon -> "rightspeechballoon"
        }
}
