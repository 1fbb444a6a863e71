/*
 * Dumps coverage data on demand. It looks up a runtime class by name through reflection and
 * invokes its static dumpCoverageData method with a freshly created file and two false flags. Any
 * failure, including the class being absent, is logged rather than thrown.
 */
package com.samsung.android.app.galaxyraw;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

public class JacocoReportGenerator {
    private static final String FOLDER_NAME = "Jacoco";
    private static final String TAG = "JacocoReportGenerator";

    public static void generateCoverageReport() {
        try {
            File coverageFile = getCoverageFile();
            // The looked-up signature is (File, boolean, boolean); a mismatch raises
            // NoSuchMethodException, which the catch below logs.
            Method method = Class.forName("com.vladium.emma.rt.RT").getMethod("dumpCoverageData", new Class[]{coverageFile.getClass(), Boolean.TYPE, Boolean.TYPE});
            method.invoke(null, new Object[]{coverageFile, Boolean.valueOf(false), Boolean.valueOf(false)});
            Log.i(TAG, "generateCoverageReport: ok");
        } catch (Exception e) {
            Log.e(TAG, "generateCoverageReport error ", e);
        }
    }

    private static File getCoverageFile() {
        File coverageFolder = new File(Environment.getExternalStorageDirectory() + File.separator + FOLDER_NAME);
        // A failed mkdirs is not reported here; the later createNewFile then fails and that is
        // logged.
        if (!coverageFolder.exists() && coverageFolder.mkdirs()) {
            Log.i(TAG, "Jacoco folder is created");
        }
        // The millisecond timestamp gives each dump its own name, of the form
        // coverage_<millis>.exec.
        File coverageFile = new File(coverageFolder, "coverage_" + System.currentTimeMillis() + ".exec");
        try {
            coverageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "Error while creating a new file");
        }
        // Returned even when creation failed, so the dump is still attempted with this path.
        return coverageFile;
    }
}
