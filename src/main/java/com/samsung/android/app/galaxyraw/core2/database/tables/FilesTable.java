/*
 * Declares an empty class with no fields, methods or state.
 */
package com.samsung.android.app.galaxyraw.core2.database.tables;

public class FilesTable {
}
