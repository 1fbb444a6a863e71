package com.samsung.android.rapidmomentengine;

/**
 * When BUNDLE_KEY_MODE is absent, RapidEngineScorerAsync falls back to RM_FULL_MODE. When
 * BUNDLE_KEY_GROUP_SIZE is absent, it falls back to Config.DEFAULT_INTERVAL_SIZE.
 */
public class RapidEngineConstants {

  // ------------------------- Rapid Engine parameters ------------------------------ //
  /** Parameter Key for setting interval size */
  public static final String BUNDLE_KEY_GROUP_SIZE = "group_size";
  /** Parameter Key for setting the mode of operation */
  public static final String BUNDLE_KEY_MODE = "key_mode";
  /** Parameter to specify RapidMoment mode as RM_A */
  public static final int RM_A_MODE = 0;
  /** Parameter to specify RapidMoment mode as RM_B */
  public static final int RM_B_MODE = 1;
  /** Parameter to specify RapidMoment mode as RM_FULL */
  public static final int RM_FULL_MODE = 2;

  // Camera ID
  public static final int CAMERA_ID_FRONT = 1;
  /**
   * Same values as the camera IDs in STPServiceConstants.
   */
  public static final int CAMERA_ID_REAR_WIDE = 2;
  public static final int CAMERA_ID_REAR_ULTRAWIDE = 4;

  // ------------------------- Rapid Engine - Engines ---------------------------//
  public static final int ENGINE_BLUR_ID = 1;
  public static final int ENGINE_DID_ID = 2;
  public static final int ENGINE_COLORFULNESS_ID = 3;
  public static final int ENGINE_FACE_PROCESSOR_ID = 4;
  public static final int ENGINE_AIDID_ID = 5;
  public static final int ENGINE_BODY_POSE_ID = 6;
}
