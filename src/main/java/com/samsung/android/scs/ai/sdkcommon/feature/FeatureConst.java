package com.samsung.android.scs.ai.sdkcommon.feature;

/**
 * SCS Feature Constant
 *
 * The constant class for scs feature of SDK
 */
public final class FeatureConst {

    /** SCS Feature URI */
    public static final String URI_STRING = "content://com.samsung.android.scs.feature";

    /** current API version of SCS Feature for compatibility */
    public static final int VERSION = 9;

    /** return value if the service is not available */
    public static final int VERSION_UNAVAILABLE = 0;

    /** return value if the feature is not available */
    public static final int VERSION_UNKNOWN_FEATURE = -1;

    /** Feature support request method name */
    public static final String METHOD_FEATURE_SUPPORT_REQUEST = "featureSupportRequest";

    /** Features available */
    public static final String FEATURE_SPEECH_RECOGNITION =
            "FEATURE_SPEECH_RECOGNITION";
    /**
     * Every feature string repeats its own field name exactly, so a received value can be mapped
     * back to its constant by name.
     */
    public static final String FEATURE_TEXT_TO_SPEECH =
            "FEATURE_TEXT_TO_SPEECH";
    public static final String FEATURE_NATURAL_LANGUAGE_QUERY =
            "FEATURE_NATURAL_LANGUAGE_QUERY";
    public static final String FEATURE_IMAGE_UPSCALE =
            "FEATURE_IMAGE_UPSCALE";
    public static final String FEATURE_IMAGE_GET_BOUNDARIES =
            "FEATURE_IMAGE_GET_BOUNDARIES";
    public static final String FEATURE_IMAGE_GET_LARGEST_BOUNDARY =
            "FEATURE_IMAGE_GET_LARGEST_BOUNDARY";
    public static final String FEATURE_SUGGESTION_SUGGEST_KEYWORD =
            "FEATURE_SUGGESTION_SUGGEST_KEYWORD";
    public static final String FEATURE_TEXT_GET_BNLP =
            "FEATURE_TEXT_GET_BNLP";
    public static final String FEATURE_TEXT_GET_KEY_PHRASE =
            "FEATURE_TEXT_GET_KEY_PHRASE";
    public static final String FEATURE_TEXT_GET_DOCUMENT_CATEGORY =
            "FEATURE_TEXT_GET_DOCUMENT_CATEGORY";
    public static final String FEATURE_TEXT_GET_ENTITY =
            "FEATURE_TEXT_GET_ENTITY";

    /** keys for method invoked from features service */
    public static final String KEY_CONST_VERSION =
            "constVersion";
    /**
     * The version sentinels 0 and -1 both fall below every real version, so comparing a returned
     * constVersion against a minimum such as VERSION (9) rejects them too.
     */
    public static final String KEY_IS_FEATURE_SUPPORTED =
            "isFeatureSupported";
}
