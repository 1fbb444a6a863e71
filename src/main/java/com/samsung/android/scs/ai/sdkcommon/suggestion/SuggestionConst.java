package com.samsung.android.scs.ai.sdkcommon.suggestion;

/**
 * SDK Suggestion Constant
 *
 * The constant class for suggestion of SDK
 */
public class SuggestionConst {

    /** SCS Suggestion URI */
    public static final String URI_STRING = "content://com.samsung.android.scs.ai"
            + ".suggestion";

    /** the current version of scs suggestion service api */
    public static final int VERSION = 1;

    /** Method name */
    public static final String METHOD_SUGGEST = "suggest";

    /** Method enabled version */
    public static final int SINCE_METHOD_SUGGEST = 1;

    /** Method parameter key */
    public static final String KEY_PARAM_CLIENT = "client";
    /**
     * These parameters belong to METHOD_SUGGEST. SINCE_METHOD_SUGGEST and VERSION are both 1, so
     * every service version from 1 up accepts the method.
     */
    public static final String KEY_PARAM_COUNT = "count";
    public static final String KEY_PARAM_LOCATION_ACCESS = "locationAccess";

    /** Method parameter value */
    public static final String CLIENT_GALLERY = "gallery";

    /** Method return key */
    public static final String KEY_RESULT_CODE = "resultCode";
    /**
     * Query strings and tag types are returned as two separate lists under these keys.
     */
    public static final String KEY_QUERY_STRING_LIST = "queryStringList";
    public static final String KEY_TAG_TYPE_LIST = "tagTypeList";
}
