package com.samsung.android.app.galaxyraw.core2.node.facialAttribute;

/**
 * FacialAttribute Node Meta data interface.
 *
 */
public class FacialAttributeNodeMeta {

    /** FacialAttribute reported incompatible image buffer sizes */
    public static final int FACIAL_ATTRIBUTE_ERROR_INCOMPATIBLE_IMAGE_BUFFER = -3;
    /** FacialAttribute reported unrecognized mode */
    public static final int FACIAL_ATTRIBUTE_ERROR_UNRECOGNIZED_MODE = -2;
    /** FacialAttribute reported an unknown internal error occurred within the FacialAttribute engine. */
    public static final int FACIAL_ATTRIBUTE_ERROR_ENGINE_FAIL = -1;

}
