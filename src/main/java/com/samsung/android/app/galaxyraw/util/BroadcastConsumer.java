/*
 * Bundles two fixed arguments with a selector so that one Consumer type can do either of two jobs.
 * With kind 0 it sends a new-picture broadcast through the Handler it is given; with any other
 * kind it records a performance duration from the Long start time it is given.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.util.function.Consumer;

/** 새 사진 브로드캐스트 전송 또는 성능 로그 기록을 위한 Consumer */
public final class BroadcastConsumer implements Consumer {
    public final int kind;
    public final Object payload;
    public final Comparable key;

    /**
     * The value argument becomes payload and the Comparable becomes key, so the constructor takes
     * them in the reverse of the field order. For kind 0, payload must be a Context and key a Uri;
     * for any other kind, both must be Strings.
     */
    public BroadcastConsumer(int variant, Comparable comparable, Object value) {
        kind = variant;
        payload = value;
        key = comparable;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                Handler handler = (Handler) obj;
                BroadcastUtil.sendNewPictureBroadcastAsync((Context) payload, (Uri) key, handler);
            } break;
            default: {
                Long startedAt = (Long) obj;
                PerformanceLog.putLoggingDuration((String) payload, (String) key, startedAt);
            }
        }
    }
}
