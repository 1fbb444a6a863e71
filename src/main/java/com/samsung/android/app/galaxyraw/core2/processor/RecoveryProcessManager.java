package com.samsung.android.app.galaxyraw.core2.processor;

import android.content.Context;

import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Finds what an earlier run of the post-processor left to recover: the per-sequence directories under the camera's
 * post-processing directory (where the recovery data of unfinished sequences is saved) and the files in each.
 */
public final class RecoveryProcessManager {
    private static final CLog.Tag TAG = new CLog.Tag("RecoveryProcessManager");

    private RecoveryProcessManager() {
    }

    public static List<Path> getRecoveryDirPathList() {
        return list(FileUtils.galaxyrawCameraDir, true);
    }

    public static List<Path> getRecoveryFilePathList(Context context, Path recoveryDirPath) {
        return list(recoveryDirPath, false);
    }

    private static List<Path> list(Path dir, boolean directories) {
        if (!Files.isDirectory(dir)) {
            return Collections.emptyList();
        }
        try (Stream<Path> paths = Files.list(dir)) {
            return paths.filter(path -> Files.isDirectory(path) == directories).collect(Collectors.toList());
        } catch (IOException e) {
            PLog.e(TAG, "list " + dir + " is failed : " + e);
            return Collections.emptyList();
        }
    }
}
