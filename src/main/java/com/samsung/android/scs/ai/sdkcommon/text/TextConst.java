package com.samsung.android.scs.ai.sdkcommon.text;

/**
 * SDK Text Constant
 *
 * The constant class for text of SDK
 */
public final class TextConst {

    /** SCS text URI */
    public static final String URI_STRING = "content://com.samsung.android.scs.ai"
            + ".text";

    /** SCS text service method version */
    public static final int VERSION = 8;

    // since version

    /** get basic natural language processing. */
    public static final int SINCE_METHOD_GET_BNLP = 2;
    /** get category information of classified document. */
    public static final int SINCE_METHOD_GET_CATEGORY_INFO = 5;
    /** classify the document. */
    public static final int SINCE_METHOD_GET_CATEGORY_CLASSIFY = 5;
    /** calculate similarity between similar document.. */
    public static final int SINCE_METHOD_GET_CATEGORY_SIMILARITY = 5;
    /** get entity information in text. */
    public static final int SINCE_METHOD_GET_ENTITY = 2;
    /** get key phrase in text. */
    public static final int SINCE_METHOD_GET_KEY_PHRASE = 3;
    /** check if the document classifier supported. */
    public static final int SINCE_METHOD_GET_CATEGORY_SUPPORTED = 8;
    /** check if the word extraction is supported. */
    public static final int SINCE_METHOD_GET_KEY_PHRASE_SUPPORTED = 8;
    /** check if the basic NLP is supported. */
    public static final int SINCE_METHOD_GET_BNLP_SUPPORTED = 8;
    /** check if the basic entity extraction supported. */
    public static final int SINCE_METHOD_GET_ENTITY_SUPPORTED = 8;

    /** Common method parameter key */
    public static final String KEY_PARAM_STRING = "string";
    public static final String KEY_PARAM_TOP_K = "topK";
    /**
     * Language and country travel as two separate keys, not as one combined locale string.
     */
    public static final String KEY_PARAM_LANGUAGE = "language";
    public static final String KEY_PARAM_COUNTRY = "country";
    public static final String KEY_PARAM_REQUEST_TYPE = "requestType";
    public static final String KEY_PARAM_ACTION_TYPE = "actionType";

    /** getKeyPhrase method parameter key */
    public static final String KEY_PARAM_EXTRA_INFO = "extraInfo";

    /** getEntity method parameter key */
    public static final String KEY_PARAM_BASE_TIME = "baseTime";

    /** getCategorySimilarity method parameter key */
    public static final String KEY_PARAM_SOURCE_STRING = "sourceString";
    /**
     * Similarity takes one source string and a list of target strings, and its SINCE constant
     * requires version 5.
     */
    public static final String KEY_PARAM_TARGET_STRING_LIST = "targetStringList";

    /** Common return key */
    public static final String KEY_RESULT_CODE = "resultCode";
    /**
     * This is the boolean answer of the four *_SUPPORTED methods, returned next to
     * KEY_RESULT_CODE.
     */
    public static final String KEY_TEXT_SUPPORTED_BOOLEAN = "textSupportedBoolean";

    // method return key
    /** getBNLP method return key */
    public static final String KEY_TOKEN_RAW_TEXT_LIST = "tokenRawTextList";
    public static final String KEY_TOKEN_POSITION_LIST = "tokenPositionList";
    public static final String KEY_TOKEN_POS_TAG_LIST = "tokenPosTagList";
    public static final String KEY_TOKEN_STEM_LIST = "tokenStemList";
    public static final String KEY_TOKEN_LEMMA_LIST = "tokenLemmaList";
    public static final String KEY_TOKEN_MP_TAGS_LIST = "tokenMpTagsList";

    /**
     * Sentence-level and word-level keys also fall under the getBNLP return heading, next to the
     * token keys.
     */
    public static final String KEY_SENTENCE_RAW_TEXT_LIST = "sentenceRawTextList";
    public static final String KEY_SENTENCE_POSITION_LIST = "sentencePositionList";

    public static final String KEY_WORD_RAW_TEXT_LIST = "wordRawTextList";
    public static final String KEY_WORD_POSITION_LIST = "wordPositionList";

    /** getKeyPhrase method return key */
    public static final String KEY_PHRASE_TEXT_LIST = "phraseTextList";
    public static final String KEY_PHRASE_SCORE_ARRAY = "phraseScoreArray";

    /** getEntity method return key */
    public static final String KEY_ENTITY_TYPE_LIST = "entityTypeList";
    public static final String KEY_START_INDEX_LIST = "startIndexList";
    public static final String KEY_END_INDEX_LIST = "endtIndexList";
    public static final String KEY_START_DATE_LIST = "startDateList";
    public static final String KEY_END_DATE_LIST = "endDateList";
    public static final String KEY_REPEAT_INFO_LIST = "repeatInfoList";
    public static final String KEY_UNRESOLVED_START_DATE_TIME_UNIT_LIST = "unresolvedStartDateTimeUnitList";
    public static final String KEY_UNRESOLVED_END_DATE_TIME_UNIT_LIST = "unresolvedEndDateTimeUnitList";


    /** Category method parameter key */
    public static final String KEY_PARAM_USER_TAGS = "userTags";
    /**
     * This has the same string as KEY_ENTITY_TYPE_LIST. One names a request parameter and the
     * other a result, so a Bundle holding both would keep only one value.
     */
    public static final String KEY_PARAM_ENTITY_TYPE_LIST = "entityTypeList";

    /** Document category return key */
    public static final String KEY_DOCUMENT_CATEGORY_NAME_LIST = "categoryNameList";
    public static final String KEY_DOCUMENT_CATEGORY_ID_ARRAY = "categoryIdList";
    public static final String KEY_DOCUMENT_CATEGORY_SCORE_ARRAY = "categoryScoreArray";

    /** Document similarity return key */
    public static final String KEY_DOCUMENT_SIMILARITY_ARRAY = "similarityArray";
    public static final String KEY_DOCUMENT_SIMILARITY_SCORE_ARRAY = "similarityScoreArray";

    /** Method name */
    public static final String METHOD_GET_BNLP = "getBasicNlp";
    /**
     * The values differ from the constant names: METHOD_GET_BNLP is "getBasicNlp" and
     * METHOD_GET_ENTITY is "getBasicEntity", so search by value when tracing calls. Both require
     * version 2, and getKeyPhrase requires 3.
     */
    public static final String METHOD_GET_KEY_PHRASE = "getKeyPhrase";
    /**
     * getCategoryInfo, getCategoryClassify and getCategorySimilarity all require version 5, per
     * their SINCE constants.
     */
    public static final String METHOD_GET_CATEGORY_INFO = "getCategoryInfo";
    public static final String METHOD_GET_CATEGORY_CLASSIFY = "getCategoryClassify";
    public static final String METHOD_GET_CATEGORY_SIMILARITY = "getCategorySimilarity";
    public static final String METHOD_GET_ENTITY = "getBasicEntity";
    /**
     * The four *_SUPPORTED methods require version 8, which equals VERSION, so a service reporting
     * any lower version does not offer them.
     */
    public static final String METHOD_GET_CATEGORY_SUPPORTED = "getCategorySupported";
    public static final String METHOD_GET_KEY_PHRASE_SUPPORTED = "getKeyPhraseSupported";
    public static final String METHOD_GET_BNLP_SUPPORTED = "getBasicNlpSupported";
    public static final String METHOD_GET_ENTITY_SUPPORTED = "getEntitySupported";

    // Entity type
    /** date and time. */
    public static final String ENTITY_TYPE_DATE_TIME = "DATE_TIME";
    /** url. */
    public static final String ENTITY_TYPE_URL = "URL";
    /** address. */
    public static final String ENTITY_TYPE_MAP_ADDRESS = "MAP_ADDRESS";
    /** email address. */
    public static final String ENTITY_TYPE_EMAIL_ADDRESS = "EMAIL_ADDRESS";
    /** verification code */
    public static final String ENTITY_TYPE_VERIFICATION_CODE = "VERIFICATION_CODE";

    // Date time information
    /** date. */
    public static final String DATE_TIME_UNIT_DATE = "DATE";
    /** time. */
    public static final String DATE_TIME_UNIT_TIME = "TIME";
    /** am/pm. */
    public static final String DATE_TIME_UNIT_AMPM = "AMPM";
}
