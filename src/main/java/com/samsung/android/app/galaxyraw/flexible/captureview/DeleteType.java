/*
 * Names three deletion states: none, partly deleted, and deletion completed.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

enum DeleteType {
    NONE,
    PARTIAL_DELETED,
    DELETE_COMPLETED
}
