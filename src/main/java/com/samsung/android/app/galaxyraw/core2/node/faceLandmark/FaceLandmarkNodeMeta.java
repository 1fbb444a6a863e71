/*
 * Integer codes for face landmark modes and for 2D or 3D landmark types. The mode codes are 0 to
 * 9, and the type codes are 0 and 1.
 */
package com.samsung.android.app.galaxyraw.core2.node.faceLandmark;

/**
 * FaceLandmark Node Meta data interface.
 *
 */
public class FaceLandmarkNodeMeta {

    public static final int FACE_LANDMARK_MODE_EMOJI = 0;
    public static final int FACE_LANDMARK_MODE_DOODLE = 1;
    public static final int FACE_LANDMARK_MODE_BEAUTY_PREV = 2;
    public static final int FACE_LANDMARK_MODE_BEAUTY_CAPT = 3;
    public static final int FACE_LANDMARK_MODE_FACE_CLUSTER = 4;
    public static final int FACE_LANDMARK_MODE_STICKER = 5;
    /**
     * The default aliases the sticker mode, so both names carry the value 5. Modes 6 to 9 follow
     * it, so the default is not the highest mode code.
     */
    public static final int FACE_LANDMARK_MODE_DEFAULT = FACE_LANDMARK_MODE_STICKER;
    public static final int FACE_LANDMARK_MODE_BESTPHOTO = 6;
    public static final int FACE_LANDMARK_MODE_FACE_CLUSTER_122PT = 7;
    public static final int FACE_LANDMARK_MODE_BESTPHOTO_TRACKING = 8;
    public static final int FACE_LANDMARK_MODE_FACE_CLUSTER_122PT_TRACKING = 9;

    /**
     * 2d Face landmark type
     */
    public static final int FACE_LANDMARK_TYPE_2D = 0;
    /**
     * 3d Face landmark type
     */
    public static final int FACE_LANDMARK_TYPE_3D = 1;
}
