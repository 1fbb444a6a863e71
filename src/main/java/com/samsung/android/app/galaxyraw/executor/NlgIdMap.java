/*
 * Holds NlgId string tokens, integer error and type codes, and integer keys into a fixed table of
 * attribute name and value pairs. NlgErrorHelper.getNlgError maps error codes to these keys.
 * get(key) returns the ParamAttr whose two NlgId tokens supply the strings.
 */
package com.samsung.android.app.galaxyraw.executor;

import java.util.HashMap;

class NlgIdMap {
    /**
     * Attribute names are capitalised, such as AlreadySet or OutOfRange, while the values yes, no,
     * rear and front are lowercase. Picture and Video keep their capitals although they serve as
     * values of Type.
     */
    public enum NlgId {
        NLG_STRING_MODE("Mode"),
        NLG_STRING_CURRENT_MODE("CurrentMode"),
        NLG_STRING_SHOOTING_VIDEO("ShootingVideo"),
        NLG_STRING_SHOOTING_PICTURE("ShootingPicture"),
        NLG_STRING_SETTING_VALUE("SettingValue"),
        NLG_STRING_FLASH("Flash"),
        NLG_STRING_ALREADY_SET("AlreadySet"),
        NLG_STRING_EXIST("Exist"),
        NLG_STRING_VALID("Valid"),
        NLG_STRING_TYPE("Type"),
        NLG_STRING_MATCH("Match"),
        NLG_STRING_VALUE("Value"),
        NLG_STRING_AVAILABLE("Available"),
        NLG_STRING_SHOW("Show"),
        NLG_STRING_OUT_OF_RANGE("OutOfRange"),
        NLG_STRING_SUPPORT("Support"),
        NLG_STRING_YES("yes"),
        NLG_STRING_NO("no"),
        NLG_STRING_REAR("rear"),
        NLG_STRING_FRONT("front"),
        NLG_STRING_PICTURE("Picture"),
        NLG_STRING_VIDEO("Video");

        private String strName;

        NlgId(String strName) {
            this.strName = strName;
        }

        public String getName() {
            return this.strName;
        }
    }

    /**
     * Error codes run from 0 to 12, with 0 meaning no error. The NlgErrorHelper check methods
     * return these, and CAMERA_TYPE_MISMATCH is the only nonzero code that getNlgError has no case
     * for.
     */
    static final int NLG_ERROR_NONE = 0;
    static final int NLG_ERROR_NO_PARAMETER = 1;
    static final int NLG_ERROR_ALREADY_SET =2;
    static final int NLG_ERROR_NOT_IN_CURRENT_LIST = 3;
    static final int NLG_ERROR_CAMERA_TYPE_MISMATCH = 4;
    static final int NLG_ERROR_NEED_TO_SHOW_EDIT_MODE = 5;
    static final int NLG_ERROR_INVALID_PARAMETER = 6;
    static final int NLG_ERROR_CANNOT_EXECUTE_WITH_CURRENT_MODE = 7;
    static final int NLG_ERROR_CANNOT_PROCESS_BY_OTHER_SETTING = 8;
    static final int NLG_ERROR_OUT_OF_RANGE_PARAMETER = 9;
    static final int NLG_ERROR_NOT_SUPPORT_THIS_FEATURE = 10;
    static final int NLG_ERROR_CANNOT_USE_FLASH = 11;
    static final int NLG_ERROR_CANNOT_CAPTURE = 12;

    /**
     * Type codes start again at 0 and overlap the error codes, so an int alone does not show which
     * group it belongs to.
     */
    static final int NLG_TYPE_UNKNOWN = 0;
    static final int NLG_TYPE_CHANGE_SHOOTING_MODE = 1;
    static final int NLG_TYPE_COMMON_SCREEN_PARAM_BY_ALREADY_SET_SUCCESS_TYPE = 2;
    static final int NLG_TYPE_COMMON_SCREEN_PARAM_BY_AVAILABLE_SUCCESS_TYPE = 3;
    static final int NLG_TYPE_SWITCH_CAMERA = 4;
    static final int NLG_TYPE_SHOOTING_SELECT = 5;

    /**
     * Keys 1 to 18 of mNlgParamAttrDepot, each naming one attribute and value. Match and Support
     * have only a no key, while Exist, Valid, Available, AlreadySet, OutOfRange and Show have both
     * yes and no.
     */
    static final int VALUE_FRONT = 1;
    static final int VALUE_REAR = 2;
    static final int SHOW_YES = 3;
    static final int SHOW_NO = 4;
    static final int TYPE_PICTURE = 5;
    static final int TYPE_VIDEO = 6;
    static final int EXIST_YES = 7;
    static final int EXIST_NO = 8;
    static final int VALID_YES = 9;
    static final int VALID_NO = 10;
    static final int AVAILABLE_YES = 11;
    static final int AVAILABLE_NO = 12;
    static final int ALREADY_SET_YES = 13;
    static final int ALREADY_SET_NO = 14;
    static final int MATCH_NO = 15;
    static final int OUT_OF_RANGE_YES = 16;
    static final int OUT_OF_RANGE_NO = 17;
    static final int SUPPORT_NO = 18;

    /**
     * Built once when the class loads, with exactly one ParamAttr per key constant. HashMap.get
     * returns null for any other int, including 0.
     */
    private static final HashMap<Integer, ParamAttr> mNlgParamAttrDepot =
            new HashMap<Integer, ParamAttr>() {
                {
                    put(VALUE_FRONT, new ParamAttr(NlgId.NLG_STRING_VALUE, NlgId.NLG_STRING_FRONT));
                    put(VALUE_REAR, new ParamAttr(NlgId.NLG_STRING_VALUE, NlgId.NLG_STRING_REAR));
                    put(SHOW_YES, new ParamAttr(NlgId.NLG_STRING_SHOW, NlgId.NLG_STRING_YES));
                    put(SHOW_NO, new ParamAttr(NlgId.NLG_STRING_SHOW, NlgId.NLG_STRING_NO));
                    put(TYPE_PICTURE, new ParamAttr(NlgId.NLG_STRING_TYPE, NlgId.NLG_STRING_PICTURE));
                    put(TYPE_VIDEO, new ParamAttr(NlgId.NLG_STRING_TYPE, NlgId.NLG_STRING_VIDEO));
                    put(EXIST_YES, new ParamAttr(NlgId.NLG_STRING_EXIST, NlgId.NLG_STRING_YES));
                    put(EXIST_NO, new ParamAttr(NlgId.NLG_STRING_EXIST, NlgId.NLG_STRING_NO));
                    put(VALID_YES, new ParamAttr(NlgId.NLG_STRING_VALID, NlgId.NLG_STRING_YES));
                    put(VALID_NO, new ParamAttr(NlgId.NLG_STRING_VALID, NlgId.NLG_STRING_NO));
                    put(AVAILABLE_YES, new ParamAttr(NlgId.NLG_STRING_AVAILABLE, NlgId.NLG_STRING_YES));
                    put(AVAILABLE_NO, new ParamAttr(NlgId.NLG_STRING_AVAILABLE, NlgId.NLG_STRING_NO));
                    put(ALREADY_SET_YES, new ParamAttr(NlgId.NLG_STRING_ALREADY_SET, NlgId.NLG_STRING_YES));
                    put(ALREADY_SET_NO, new ParamAttr(NlgId.NLG_STRING_ALREADY_SET, NlgId.NLG_STRING_NO));
                    put(MATCH_NO, new ParamAttr(NlgId.NLG_STRING_MATCH, NlgId.NLG_STRING_NO));
                    put(OUT_OF_RANGE_YES, new ParamAttr(NlgId.NLG_STRING_OUT_OF_RANGE, NlgId.NLG_STRING_YES));
                    put(OUT_OF_RANGE_NO, new ParamAttr(NlgId.NLG_STRING_OUT_OF_RANGE, NlgId.NLG_STRING_NO));
                    put(SUPPORT_NO, new ParamAttr(NlgId.NLG_STRING_SUPPORT, NlgId.NLG_STRING_NO));
                }
            };

    public NlgIdMap() {
    }

    /**
     * Pairs an attribute name token with a value token. The getters return the tokens' strings, so
     * ALREADY_SET_YES reads as AlreadySet and yes.
     */
    public static class ParamAttr {
        private NlgId attrName;
        private NlgId attrValue;

        public ParamAttr(final NlgId attrName, final NlgId attrValue) {
            this.attrName = attrName;
            this.attrValue = attrValue;
        }

        public String getAttrName() {
            return this.attrName.getName();
        }

        public String getAttrValue() {
            return this.attrValue.getName();
        }
    }

    /**
     * The int is boxed to Integer for the lookup, and keys outside 1 to 18 give null.
     */
    public static ParamAttr get(int key) {
        return mNlgParamAttrDepot.get(key);
    }
}
