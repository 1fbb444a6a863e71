/*
 * Supplies capture-result values from a JSON file instead of a live CaptureResult. The file is
 * read and parsed on the first getValue call, its CaptureResultMetaData member is kept in
 * metaData, and later lookups read from that. getCaptureResult and getSequenceId return fixed
 * values, null and -1, because there is no live result.
 */
package com.samsung.android.app.galaxyraw.core2.local.vendorkey;


import android.hardware.camera2.CaptureResult;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.CaptureResultMetaData;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.JsonUtils;

import java.nio.file.Path;
import java.util.Locale;
import java.util.Objects;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class FileCaptureResult implements CaptureResultRepository {
    public static final CLog.Tag TAG = new CLog.Tag(FileCaptureResult.class.getSimpleName());

    public final Path path;
    public CaptureResultMetaData metaData;

    public FileCaptureResult(Path path) {
        this.path = path;
    }

    @Override
    public <T> T getValue(CaptureResult.Key<T> key) {

        // If the file yields no JSON content, metaData stays null, so every call reads the file
        // again and returns null.
        if (metaData == null) {
            createCaptureResultMetaData(path);
        }

        return metaData != null ? metaData.get(key) : null;

    }

    @Override
    public CaptureResult getCaptureResult() {
        return null;
    }

    @Override
    public int getSequenceId() {
        // -1 signals that a file-backed result has no capture sequence.
        return -1;
    }

    /**
     * Any failure while reading, parsing or casting escapes from getValue as an unchecked
     * exception. The original exception appears only in the message text, not as a cause.
     */
    private void createCaptureResultMetaData(Path result) {

        PLog.i(TAG, "createCaptureResultMetaData E - " + result);
        try {

            String jsonStr = FileUtils.extractJsonFileContent(result);

            if (jsonStr != null) {
                // Takes the "CaptureResultMetaData" member of the parsed root object.
                JsonElement jsonElement = JsonParser.parseString(jsonStr)
                        .getAsJsonObject()
                        .get("CaptureResultMetaData");

                // If JsonUtils returns another type, this cast throws ClassCastException, which
                // the catch below wraps.
                metaData = (CaptureResultMetaData) JsonUtils.parseJsonElement(jsonElement);
            }

        } catch (Exception e) {
            throw new InvalidOperationException("createCaptureResultMetaData failed - " + e);
        }
        PLog.i(TAG, "createCaptureResultMetaData X");

    }


    /**
     * Equality depends only on path, so equals and hashCode stay the same before and after
     * metaData is loaded by the first getValue.
     */
    @Override
    public boolean equals(Object obj) {
        // Object.equals compares references, so this is a same-instance shortcut.
        if (super.equals(obj)) {
            return true;
        }

        if (obj instanceof FileCaptureResult) {
            FileCaptureResult r = (FileCaptureResult) obj;
            return Objects.equals(path, r.path);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only path, which matches equals and stays stable after metaData loads.
        return Objects.hash(path);
    }

    @Override
    public String toString() {
        return String.format(Locale.UK, "%s(%s)", getClass().getSimpleName(), path);
    }
}
