// Stand-in for the phone's vendor media provider ("secmedia"): keeps the media rows the camera inserts, answers
// queries for a row's columns (of a row with a column's value) and takes its updates.
package com.samsung.android.app.galaxyraw;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class SecMediaProvider extends ContentProvider {
    /** The rows by id (their index); a deleted row is null. */
    public final List<ContentValues> rows = new ArrayList<>();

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

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = row(uri);
        if (row == null) {
            return 0;
        }
        row.putAll(values);
        return 1;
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
    public String getType(Uri uri) {
        return null;
    }
}
