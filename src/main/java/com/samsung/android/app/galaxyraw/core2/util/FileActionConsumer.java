/*
 * Deletes filesystem content for a Path handed to it as a Consumer: selector 0 removes the
 * directory through FileUtils.deleteDirectory, and any other value removes files through
 * FileUtils.deleteFiles.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import java.nio.file.Path;
import java.util.function.Consumer;

public final class FileActionConsumer implements Consumer {
    public final int mSelector;

    public FileActionConsumer(int selector) {
        mSelector = selector;
    }

    @Override
    public void accept(Object path) {
        switch (mSelector) {
            case 0:
                FileUtils.deleteDirectory((Path) path);
                return;
            default:
                FileUtils.deleteFiles((Path) path);
                return;
        }
    }
}
