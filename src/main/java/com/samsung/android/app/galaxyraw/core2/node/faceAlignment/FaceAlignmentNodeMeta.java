package com.samsung.android.app.galaxyraw.core2.node.faceAlignment;

/**
 * FaceAlignment Node Meta data interface.
 *
 */
public class FaceAlignmentNodeMeta {

    /**
     * 2d Face alignment type
     */
    public static final int FACE_ALIGNMENT_TYPE_2D = 0;
    /**
     * 3d Face alignment type
     */
    public static final int FACE_ALIGNMENT_TYPE_3D = 1;
}
