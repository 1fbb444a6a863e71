/*
 * Immutable record linking a content Uri to a draft path and a final path. All three are set once
 * in the constructor without null checks.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.net.Uri;

import java.nio.file.Path;

public class DraftImageFileInfo {
    public final Uri uri;
    public final Path draftPath;
    public final Path finalPath;

    public DraftImageFileInfo(Uri uri, Path draft, Path file) {
        this.uri = uri;
        this.draftPath = draft;
        this.finalPath = file;
    }
}
