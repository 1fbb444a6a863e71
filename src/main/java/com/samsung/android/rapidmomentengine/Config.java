package com.samsung.android.rapidmomentengine;

import android.os.Environment;

import java.io.File;

/** Configuration class. */
public class Config {

  /* Debug flags */
  public static final boolean SAVE_LOGS_FOR_SESSION = true;
  public static final boolean SAVE_RESULTS = true;
  public static final boolean DUMP_INPUTS = false;
  public static final boolean DEBUG_LOG = true;

  /* File paths */
  public static final String RESULT_DIR =
      Environment.getExternalStorageDirectory().getPath() + File.separator + "RapidMoments";

  /* Blur config */
  public static final int BLUR_SCORE_HARD_THRESHOLD_LOWER = 500;
  /**
   * The front (500) and rear (1500) thresholds fall inside the hard bounds of 500 to 2500.
   */
  public static final int BLUR_SCORE_HARD_THRESHOLD_UPPER = 2500;
  public static final int BLUR_SCORE_THRESHOLD_FRONT = 500;
  public static final int BLUR_SCORE_THRESHOLD_REAR = 1500;

  // bitmap size params
  public static final int BITMAP_HEIGHT = 512;
  public static final int BITMAP_WIDTH = 384;
  public static final int RESIZE_WIDTH = 512;

  /* Rejection threshold to cap deliverables for the interval */
  public static final float REJECTION_THRESHOLD_SYNC = 0.30f;
  /**
   * Share of accepted frames that are force-rejected per interval. RapidEngineScorerAsync applies
   * the ASYNC value.
   */
  public static final float REJECTION_THRESHOLD_ASYNC = 0.55f;

  /* Default interval(group) size for RM processing */
  public static final int DEFAULT_INTERVAL_SIZE = 10;

  /**
   * Throws, so the class is never instantiated, even through reflection.
   */
  private Config() {
    throw new IllegalStateException("Configuration constants class");
  }
}
