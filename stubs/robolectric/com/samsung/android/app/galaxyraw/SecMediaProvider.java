// Stand-in for the phone's vendor media provider ("secmedia"): keeps the media rows the camera inserts, answers
// queries for a row's columns (of a row with a column's value) and the collection's SQL queries, and takes its updates;
// the row of a file the media scanner scans takes the file's type, as the phone's provider reads it from the file;
// a row's file opens for the app to write its picture. The phone's media provider ("media") is one too.
package com.samsung.android.app.galaxyraw;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

public class SecMediaProvider extends ContentProvider {
    /** The rows by id (their index); a deleted row is null. */
    public final List<ContentValues> rows = new ArrayList<>();
    /** The types of the pictures the camera writes, by their file's extension. */
    private static final Map<String, String> MIME_TYPES = Map.of("jpg", "image/jpeg", "dng", "image/x-adobe-dng",
            "heic", "image/heic");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, rows.size() - 1);
    }

    private ContentValues row(Uri uri) {
        int id = (int) ContentUris.parseId(uri);
        return id >= 0 && id < rows.size() ? rows.get(id) : null;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
            return query(projection, selection, selectionArgs, sortOrder);
        }
        ContentValues row = row(uri);
        // A selection "COLUMN= ?" (as the camera asks whether a row is trashed) matches a row that has that value.
        if (row == null || selection != null && !String.valueOf(selectionArgs[0]).equals(
                String.valueOf(row.get(selection.substring(0, selection.indexOf('=')).trim())))) {
            return new MatrixCursor(projection != null ? projection : new String[0]);
        }
        String[] columns = projection != null ? projection : row.keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        MatrixCursor.RowBuilder builder = cursor.newRow();
        for (String column : columns) {
            builder.add(row.get(column));
        }
        return cursor;
    }

    /**
     * The collection: its rows, with the ids, folder bucket ids and dates (the date taken) a media provider keeps,
     * answer the SQL in a table.
     */
    private Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Set<String> columns = new TreeSet<>(Arrays.asList(projection));
        columns.addAll(Arrays.asList("_id", "bucket_id", "datetime", "is_hide", "is_trashed", "media_type"));
        rows.stream().filter(Objects::nonNull).forEach(row -> columns.addAll(row.keySet()));
        try (SQLiteDatabase db = SQLiteDatabase.create(null)) {
            db.execSQL("CREATE TABLE media (" + String.join(", ", columns) + ")");
            for (int id = 0; id < rows.size(); id++) {
                if (rows.get(id) != null) {
                    ContentValues row = new ContentValues(rows.get(id));
                    row.put("_id", id);
                    row.put("bucket_id", new File(row.getAsString("_data")).getParent().toLowerCase(Locale.ROOT).hashCode());
                    row.put("datetime", row.getAsLong("datetaken"));
                    db.insert("media", null, row);
                }
            }
            try (Cursor found = db.query("media", projection, selection, selectionArgs, null, null, sortOrder)) {
                MatrixCursor cursor = new MatrixCursor(found.getColumnNames());
                while (found.moveToNext()) {
                    MatrixCursor.RowBuilder builder = cursor.newRow();
                    for (int i = 0; i < found.getColumnCount(); i++) {
                        builder.add(found.isNull(i) ? null : found.getString(i));
                    }
                }
                return cursor;
            }
        }
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = row(uri);
        if (row == null) {
            return 0;
        }
        row.putAll(values);
        return 1;
    }

    /** The media scanner scanned the file at the path. */
    static void scanned(Context context, String path) {
        try (ContentProviderClient client = context.getContentResolver().acquireContentProviderClient("secmedia")) {
            SecMediaProvider media = (SecMediaProvider) client.getLocalContentProvider();
            synchronized (media) {
                media.rows.stream().filter(row -> row != null && path.equals(row.getAsString("_data"))).forEach(row ->
                        row.put("mime_type", MIME_TYPES.get(path.substring(path.lastIndexOf('.') + 1))));
            }
        }
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        if (row(uri) == null) {
            return 0;
        }
        rows.set((int) ContentUris.parseId(uri), null);
        return 1;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(row(uri).getAsString("_data")), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
