/*
 * Holds the column names and CREATE TABLE statements for two tables with the same columns: presets
 * holds the saved list and current_presets holds the active preset. The column names also serve as
 * keys in the preset text form.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.data;

class PresetTable {
    static final String CAMERA_FACING = "camera_facing";
    static final String CREATE_TIMESTAMP = "create_timestamp";
    static final String CREATOR_NAME = "creator_name";
    /**
     * Uses IF NOT EXISTS, so running it against an existing table leaves that table unchanged.
     */
    static final String CURRENT_PRESET_TABLE_FORMAT = "CREATE TABLE IF NOT EXISTS current_presets(_name TEXT,_index INTEGER,camera_facing INTEGER,_lens INTEGER, iso_value INTEGER,ss_value INTEGER,ev_value INTEGER,f_value INTEGER,wb_value INTEGER,kelvin_value INTEGER,creator_name TEXT,image_blob BLOB,is_celeb_preset BOOLEAN, create_timestamp LONG, validity_timestamp LONG  )";
    static final String CURRENT_PRESET_TABLE_NAME = "current_presets";
    static final String EXPOSURE = "ev_value";
    static final String FOCUS = "f_value";
    static final String IMAGE_BLOB = "image_blob";
    static final String INDEX = "_index";
    static final String ISO = "iso_value";
    static final String IS_CELEB_PRESET = "is_celeb_preset";
    static final String KELVIN_VALUE = "kelvin_value";
    static final String LENS = "_lens";
    static final String NAME = "_name";
    static final String PRESET_TABLE_FORMAT = "CREATE TABLE IF NOT EXISTS presets(_name TEXT,_index INTEGER,camera_facing INTEGER, _lens INTEGER, iso_value INTEGER,ss_value INTEGER,ev_value INTEGER,f_value INTEGER,wb_value INTEGER,kelvin_value INTEGER,creator_name TEXT,image_blob BLOB,is_celeb_preset BOOLEAN, create_timestamp LONG, validity_timestamp LONG  )";
    static final String PRESET_TABLE_NAME = "presets";
    /**
     * Lists 13 of the 15 columns, leaving out _index and _lens, which pick the rows rather than
     * filling preset fields.
     */
    static final String[] PRESET_VALUES_PROJECTION = {"_name", "iso_value", "ss_value", "ev_value", "f_value", "wb_value", "kelvin_value", "camera_facing", "creator_name", "image_blob", "is_celeb_preset", "create_timestamp", "validity_timestamp"};
    static final String SHUTTER_SPEED = "ss_value";
    static final String VALIDITY_TIMESTAMP = "validity_timestamp";
    static final String WHITE_BALANCE = "wb_value";

    public PresetTable() {
    }
}
