package com.samsung.android.app.galaxyraw.util;

import java.util.function.Function;

/** MediaUtil의 경로 문자열 합성용 Function */
public final class MediaStringFunction implements Function {
    public final int kind;
    public final String prefix;

    public MediaStringFunction(String basePath, int variant) {
        kind = variant;
        prefix = basePath;
    }

    @Override
    public final Object apply(Object relativePath) {
        // The fixed prefix (the volume name) is joined with each argument into its storage path,
        // whatever the kind.
        switch (kind) {
            case 0:
                return MediaUtil.buildStoragePath(prefix, (String) relativePath);
            default:
                return MediaUtil.buildStoragePath(prefix, (String) relativePath);
        }
    }
}
