/*
 * Stores camera exposure presets in SQLite: a "presets" table holding an ordered list per camera
 * facing and lens, and a "current_presets" table holding one row per lens for the settings in use.
 * Rows are keyed by facing and by the lens setting value from CommandIdMap, and list order lives
 * in the _index column, which deletePreset, reorderPresetList and
 * updateDBItemsIndexToInsertCelebAtStart shift in bulk. Schema creation and migration run in the
 * SQLiteOpenHelper callbacks, and each then posts a message so the listener is called on a later
 * pass of the handler's looper rather than inside the callback. Read methods turn cursor rows back
 * into PresetData objects.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.data;

import app.camera.data.PresetData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.ArrayList;

import app.camera.commandmap.CommandIdMap;

class PresetDBHelper extends SQLiteOpenHelper {
    private static final String TAG = "PresetDBHelper";
    /**
     * Sentinel _index that reorderPresetList uses to park the moving row while the others shift;
     * real indexes start at 0, so it never collides with a stored row.
     */
    private static final int INVALID = -1;
    /**
     * Passed to the SQLiteOpenHelper constructor; raising it makes the next open run onUpgrade,
     * which also requires the new version to equal this value.
     */
    private static final int DB_VERSION = 4;
    private static final int MSG_DB_CREATED = 0;
    private static final int MSG_DB_upgraded = 1;
    private static final String PRESET_DATABASE_NAME = "preset.db";
    private final DBEventListener mDBEventListener;
    private final Context mContext;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs this helper, so
     * listener callbacks run on that thread.
     */
    private final NotificationHandler mNotificationHandler = new NotificationHandler();

    /**
     * Callbacks for schema setup, delivered through NotificationHandler after the creating or
     * upgrading transaction has ended.
     */
    public interface DBEventListener {
        void onCreated(int version);

        void onUpgraded(int oldVersion, int newVersion);
    }

    /**
     * Unpacks the version numbers from arg1 and arg2; messages are dropped when no listener was
     * given.
     */
    public class NotificationHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DB_CREATED:
                    if (mDBEventListener != null) {
                        mDBEventListener.onCreated(msg.arg1);
                    }
                    break;
                case MSG_DB_upgraded:
                    if (mDBEventListener != null) {
                        mDBEventListener.onUpgraded(msg.arg1, msg.arg2);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * No database is opened here; the first getWritableDatabase or getReadableDatabase call
     * triggers onCreate or onUpgrade.
     */
    public PresetDBHelper(Context context, DBEventListener eventListener) {
        super(context, PRESET_DATABASE_NAME, null, DB_VERSION);
        mContext = context;
        mDBEventListener = eventListener;
    }

    private int getDatabaseVersion() {
        Log.i(TAG, "Database version : " + DB_VERSION);
        return DB_VERSION;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "onCreate");
        try {
            db.beginTransaction();
            // Both tables get the same columns, so the full current schema exists on a fresh
            // install and none of the onUpgrade steps run.
            db.execSQL("CREATE TABLE IF NOT EXISTS presets(_name TEXT,_index INTEGER,camera_facing INTEGER, _lens INTEGER, iso_value INTEGER,ss_value INTEGER,ev_value INTEGER,f_value INTEGER,wb_value INTEGER,kelvin_value INTEGER,creator_name TEXT,image_blob BLOB,is_celeb_preset BOOLEAN, create_timestamp LONG, validity_timestamp LONG  )");
            db.execSQL("CREATE TABLE IF NOT EXISTS current_presets(_name TEXT,_index INTEGER,camera_facing INTEGER,_lens INTEGER, iso_value INTEGER,ss_value INTEGER,ev_value INTEGER,f_value INTEGER,wb_value INTEGER,kelvin_value INTEGER,creator_name TEXT,image_blob BLOB,is_celeb_preset BOOLEAN, create_timestamp LONG, validity_timestamp LONG  )");
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            Log.e(TAG, "Error happened during executing SQL: " + e);
        } finally {
            db.endTransaction();
        }

        Message msg = new Message();
        msg.what = PresetDBHelper.MSG_DB_CREATED;
        msg.arg1 = DB_VERSION;
        mNotificationHandler.sendMessage(msg);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, "onUpgrade E - from: " + oldVersion + " to: " + newVersion);
        int curDbVersion = getDatabaseVersion();

        // Both checks throw IllegalArgumentException, which propagates out of whichever
        // get*Database call opened the database.
        if (newVersion != curDbVersion) {
            Log.e(TAG, "Illegal update request. Got " + newVersion + ", expected " + curDbVersion);
            throw new IllegalArgumentException();
        } else if (oldVersion > newVersion) {
            Log.e(TAG, "Illegal update request: can't downgrade from " + oldVersion + " to " + newVersion + ". Did you forget to wipe data?");
            throw new IllegalArgumentException();
        }

        // Steps are cumulative and checked in ascending order. From version 1, for example,
        // current_presets is created with the full current schema, so the later ALTERs on
        // current_presets are guarded by oldVersion >= 2 to avoid adding columns it already has.
        if (oldVersion < newVersion) {
            try {
                db.beginTransaction();

                if (oldVersion < 2) {
                    // add the current preset table
                    db.execSQL("CREATE TABLE IF NOT EXISTS current_presets(_name TEXT,_index INTEGER,camera_facing INTEGER,_lens INTEGER, iso_value INTEGER,ss_value INTEGER,ev_value INTEGER,f_value INTEGER,wb_value INTEGER,kelvin_value INTEGER,creator_name TEXT,image_blob BLOB,is_celeb_preset BOOLEAN, create_timestamp LONG, validity_timestamp LONG  )");
                }
                if (oldVersion < 3) {
                    db.execSQL("ALTER TABLE presets ADD COLUMN camera_facing INTEGER DEFAULT 0 ;");
                    if (oldVersion >= 2) {
                        db.execSQL("ALTER TABLE current_presets ADD COLUMN camera_facing INTEGER DEFAULT 0 ;");
                    }
                }
                // Old rows get is_celeb_preset 0, so getCustomPresetCount counts them as custom
                // presets, and validity Long.MAX_VALUE, so getPresetList never treats them as
                // expired.
                if (oldVersion < 4) {//data format changed
                    db.execSQL("ALTER TABLE presets ADD COLUMN creator_name TEXT ");
                    db.execSQL("ALTER TABLE presets ADD COLUMN image_blob BLOB ");
                    db.execSQL("ALTER TABLE presets ADD COLUMN is_celeb_preset INTEGER DEFAULT 0 ;");
                    db.execSQL("ALTER TABLE presets ADD COLUMN create_timestamp LONG DEFAULT 0 ;");
                    db.execSQL("ALTER TABLE presets ADD COLUMN validity_timestamp LONG DEFAULT " + Long.MAX_VALUE + " ;");
                    if (oldVersion >= 2) {
                        db.execSQL("ALTER TABLE current_presets ADD COLUMN creator_name TEXT ");
                        db.execSQL("ALTER TABLE current_presets ADD COLUMN image_blob BLOB ");
                        db.execSQL("ALTER TABLE current_presets ADD COLUMN is_celeb_preset BOOLEAN DEFAULT 0 ;");
                        db.execSQL("ALTER TABLE current_presets ADD COLUMN create_timestamp LONG DEFAULT 0 ;");
                        db.execSQL("ALTER TABLE current_presets ADD COLUMN validity_timestamp LONG DEFAULT " + Long.MAX_VALUE + " ;");
                    }
                }

                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                Log.e(TAG, "Error happened during executing SQL: " + e);
            } finally {
                db.endTransaction();
            }
        }

        // Sent even when oldVersion equals newVersion or the migration failed and was rolled back.
        Message msg = new Message();
        msg.what = PresetDBHelper.MSG_DB_upgraded;
        msg.arg1 = oldVersion;
        msg.arg2 = newVersion;
        mNotificationHandler.sendMessage(msg);
        Log.i(TAG, "onUpgrade X - version upgrade to " + newVersion + " is done");
    }


    /**
     * Writes one row at the given index without shifting existing rows, so passing an index
     * already in use for this facing and lens leaves two rows with the same _index.
     */
    public void insertPreset(int cameraFacing, CommandId lens, int index, PresetData presetData) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_index", index);
        contentValues.put("_name", presetData.name);
        contentValues.put("camera_facing", cameraFacing);
        // The lens is stored as its CommandIdMap setting value, the same value every query and
        // WHERE clause filters on.
        contentValues.put("_lens", CommandIdMap.getSettingValue(lens));
        contentValues.put("iso_value", presetData.iso);
        contentValues.put("ss_value", presetData.shutterSpeed);
        contentValues.put("ev_value", presetData.exposure);
        contentValues.put("f_value", presetData.focalLength);
        contentValues.put("wb_value", presetData.whiteBalance);
        contentValues.put("kelvin_value", presetData.kelvinValue);
        contentValues.put("creator_name", presetData.creatorName);
        contentValues.put("image_blob", presetData.image);
        contentValues.put("is_celeb_preset", presetData.celebPreset);
        contentValues.put("create_timestamp", presetData.createTimestamp);
        contentValues.put("validity_timestamp", presetData.validityTimestamp);
        // SQLiteDatabase.insert returns the new row id or -1 on failure; the result is only
        // logged.
        long res = database.insert("presets", null, contentValues);
        Log.i(TAG, " insertPreset res: " + res + " cameraFacing : " + cameraFacing + " lensCommandId: " + lens + " index: " + index + " presetData: " + presetData);
    }

    /**
     * Only the exposure columns are written; creator, image, celeb flag and timestamps stay NULL,
     * which getCurrentPresetData reads back as null, false and 0.
     */
    public void insertCurrentPreset(int cameraFacing, CommandId lens, PresetData presetData) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_index", 0);
        // The lens enum name is the key updateCurrentPreset matches on, so one current row is
        // expected per lens.
        contentValues.put("_name", lens.name());//creating separate preset for each lens
        contentValues.put("camera_facing", cameraFacing);
        contentValues.put("_lens", CommandIdMap.getSettingValue(lens));
        contentValues.put("iso_value", presetData.iso);
        contentValues.put("ss_value", presetData.shutterSpeed);
        contentValues.put("ev_value", presetData.exposure);
        contentValues.put("f_value", presetData.focalLength);
        contentValues.put("wb_value", presetData.whiteBalance);
        contentValues.put("kelvin_value", presetData.kelvinValue);

        long res = database.insert("current_presets", null, contentValues);
        Log.i(TAG, " insertCurrentPreset " + "res: " + res + " cameraFacing : " + cameraFacing + " lensCommandId: " + lens + " presetData: " + presetData);
    }

    /**
     * Adds index to every row in presets, for every lens and facing, freeing slots at the start of
     * each list; with index 2, rows at 0, 1 and 2 move to 2, 3 and 4.
     */
    public void updateDBItemsIndexToInsertCelebAtStart(int index) {
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            database.beginTransaction();
            database.execSQL("UPDATE presets SET _index = _index + " + index);
            database.setTransactionSuccessful();
        } catch (SQLiteException e) {
            Log.e(TAG, "Error happened during executing SQL: " + e);
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes every row of current_presets.
     */
    public void emptyCurrentPresetDataTable() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("current_presets", null, null);
    }

    public void updateCurrentPreset(int cameraFacing, CommandId lens, PresetData presetData) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_index", 0);
        contentValues.put("_name", lens.name());//creating separate preset for each lens
        contentValues.put("camera_facing", cameraFacing);
        contentValues.put("_lens", CommandIdMap.getSettingValue(lens));
        contentValues.put("iso_value", presetData.iso);
        contentValues.put("ss_value", presetData.shutterSpeed);
        contentValues.put("ev_value", presetData.exposure);
        contentValues.put("f_value", presetData.focalLength);
        contentValues.put("wb_value", presetData.whiteBalance);
        contentValues.put("kelvin_value", presetData.kelvinValue);

        // Matching only on _name means the row for this lens is overwritten whatever facing it
        // held. If no row was inserted for the lens, zero rows change and the result is only
        // logged.
        int res = database.update("current_presets", contentValues, "_name=?", new String[]{lens.name()});
        Log.i(TAG, " updateCurrentPreset res: " + res + " cameraFacing : " + cameraFacing + " lensCommandId: " + lens + " presetData: " + presetData);
    }

    public void deletePreset(int cameraFacing, CommandId lens, int index) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Removes the row, then closes the gap: with indexes 0 to 4, deleting 2 moves rows 3 and 4
        // to 2 and 3. The two statements do not share a transaction.
        int res = database.delete("presets", "camera_facing= ? AND _lens = ? AND _index = ?", new String[]{Integer.toString(cameraFacing), Integer.toString(CommandIdMap.getSettingValue(lens)), Integer.toString(index)});
        database.execSQL("UPDATE presets SET _index = _index - 1 " + "WHERE (_lens = " + CommandIdMap.getSettingValue(lens) + ") AND " + "(camera_facing = " + cameraFacing + ") AND " + "(_index > " + index + ")");
        Log.i(TAG, " deletePreset " + " res: " + res + " cameraFacing : " + cameraFacing + " lensCommandId: " + lens + " index: " + index);
    }

    public void reorderPresetList(int cameraFacing, CommandId lens, int fromIndex, int toIndex) {
        SQLiteDatabase database = this.getWritableDatabase();
        int lensValue = CommandIdMap.getSettingValue(lens);
        // Moving down the list shifts the rows in between up by one, and moving up shifts them
        // down. From 1 to 3: diff is -1 and the range is 2 AND 3, so rows 2 and 3 become 1 and 2,
        // and the parked row becomes 3. From 3 to 1: diff is +1 and the range is 1 AND 2, so those
        // rows become 2 and 3.
        int diff = fromIndex < toIndex ? -1 : +1;
        String values = fromIndex < toIndex ? (fromIndex + 1) + " AND " + toIndex : toIndex + " AND " + (fromIndex - 1);
        // park the moved row at INVALID, shift the rows in between, then put it at its new index
        database.execSQL("UPDATE presets SET _index = " + INVALID + " WHERE _lens = " + lensValue + " AND camera_facing = " + cameraFacing + " AND _index = " + fromIndex);
        database.execSQL("UPDATE presets SET _index = _index + " + diff + " WHERE " + "(_lens = " + lensValue + " AND camera_facing = " + cameraFacing + ") AND " + "(_index BETWEEN " + values + ")");
        // This matches a parked row in any lens or facing, not just this list. When fromIndex
        // equals toIndex the BETWEEN range is empty (for example 2 AND 1), so no row shifts and
        // the parked row returns to its own index.
        database.execSQL("UPDATE presets SET _index = " + toIndex + " WHERE _index = " + INVALID);
    }

    public PresetData getCurrentPresetData(int cameraFacing, CommandId lens) {
        SQLiteDatabase database = this.getWritableDatabase();
        String[] values = {Integer.toString(CommandIdMap.getSettingValue(lens)), Integer.toString(cameraFacing)};
        // The rows come back in _index order, and the loop below overwrites presetData each time,
        // so the last matching row wins and null is returned when none match.
        Cursor cursor = database.query("current_presets", PresetTable.PRESET_VALUES_PROJECTION, "_lens = ? AND camera_facing= ? ",
                values, null, null, "_index");
        cursor.moveToFirst();
        PresetData presetData = null;
        while (!cursor.isAfterLast()) {

            presetData = new PresetData();

            presetData.iso = cursor.getInt(cursor.getColumnIndex("iso_value"));
            presetData.shutterSpeed = cursor.getInt(cursor.getColumnIndex("ss_value"));
            presetData.exposure = cursor.getInt(cursor.getColumnIndex("ev_value"));
            presetData.focalLength = cursor.getInt(cursor.getColumnIndex("f_value"));
            presetData.whiteBalance = cursor.getInt(cursor.getColumnIndex("wb_value"));
            presetData.kelvinValue = cursor.getInt(cursor.getColumnIndex("kelvin_value"));

            presetData.name = cursor.getString(cursor.getColumnIndex("_name"));
            presetData.creatorName = cursor.getString(cursor.getColumnIndex("creator_name"));
            presetData.image = cursor.getBlob(cursor.getColumnIndex("image_blob"));
            // The flag is stored as an integer; only 1 maps to true, so NULL (read as 0) becomes
            // false.
            presetData.celebPreset = cursor.getInt(cursor.getColumnIndex("is_celeb_preset")) == 1;
            presetData.createTimestamp = cursor.getLong(cursor.getColumnIndex("create_timestamp"));
            presetData.validityTimestamp = cursor.getLong(cursor.getColumnIndex("validity_timestamp"));
            cursor.moveToNext();
        }
        cursor.close();
        return presetData;
    }

    public ArrayList<PresetData> getPresetList(int cameraFacing, CommandId lens) {
        SQLiteDatabase database = this.getWritableDatabase();
        ArrayList<PresetData> presetDataList = new ArrayList<>();
        String[] values = {Integer.toString(CommandIdMap.getSettingValue(lens)), Integer.toString(cameraFacing)};
        Cursor cursor = database.query("presets", PresetTable.PRESET_VALUES_PROJECTION, "_lens = ? AND camera_facing = ? ", values, null, null, "_index");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            long validityTimestamp = cursor.getLong(cursor.getColumnIndex("validity_timestamp"));
            // Expired rows are skipped, so positions in the returned list can differ from stored
            // _index values. With rows 0, 1 and 2 and row 1 expired, the list has two items while
            // the third still has _index 2 in the database.
            if (validityTimestamp < System.currentTimeMillis()) { //Check if celeb preset is expired
                cursor.moveToNext();
                continue;
            }

            PresetData presetData = new PresetData();
            presetData.name = cursor.getString(cursor.getColumnIndex("_name"));
            presetData.creatorName = cursor.getString(cursor.getColumnIndex("creator_name"));
            presetData.image = cursor.getBlob(cursor.getColumnIndex("image_blob"));
            presetData.celebPreset = cursor.getInt(cursor.getColumnIndex("is_celeb_preset")) == 1;
            presetData.iso = cursor.getInt(cursor.getColumnIndex("iso_value"));
            presetData.shutterSpeed = cursor.getInt(cursor.getColumnIndex("ss_value"));
            presetData.exposure = cursor.getInt(cursor.getColumnIndex("ev_value"));
            presetData.focalLength = cursor.getInt(cursor.getColumnIndex("f_value"));
            presetData.whiteBalance = cursor.getInt(cursor.getColumnIndex("wb_value"));
            presetData.kelvinValue = cursor.getInt(cursor.getColumnIndex("kelvin_value"));
            presetData.createTimestamp = cursor.getLong(cursor.getColumnIndex("create_timestamp"));
            presetData.validityTimestamp = cursor.getLong(cursor.getColumnIndex("validity_timestamp"));

            presetDataList.add(presetData);
            cursor.moveToNext();
        }
        cursor.close();
        return presetDataList;
    }

    public long getCustomPresetCount() {
        // Counts every preset row whose is_celeb_preset equals false, which SQLite compares as 0,
        // across all lenses and facings.
        return DatabaseUtils.queryNumEntries(this.getReadableDatabase(), "presets", "is_celeb_preset = false", null);
    }

    /**
     * Reads every cell as a string, showing blob cells such as image_blob as a placeholder, and
     * builds one line per row.
     */
    public String getTableAsString() {
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM presets", null);
        String tableString = "Table presets:\n";
        // moveToFirst returns false on an empty table, so the string then holds only the header
        // line.
        if (cursor.moveToFirst()) {
            String[] columnNames = cursor.getColumnNames();
            do {
                for (String name : columnNames) {
                    int columnIndex = cursor.getColumnIndex(name);
                    // Blob cells are replaced because getString cannot convert blob data into a
                    // readable value.
                    String value = cursor.getType(columnIndex) == Cursor.FIELD_TYPE_BLOB ? "<blob>" : cursor.getString(columnIndex);
                    tableString += name + ": " + value + "\t";
                }
                tableString += "\n";
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tableString;
    }
}
