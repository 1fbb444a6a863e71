/*
 * Raises a device performance hint through SemDvfsManager while certain post-processing requests
 * run, and drops it on release. acquireHints filters the request by dynamic-shot mode and picks
 * the first PostProcessBoostHint that matches. acquireHintInternal then creates the platform
 * manager lazily, asks once per hint whether the device supports it, sets the hint and acquires it
 * with its timeout. The manager instance and the support cache are shared state guarded by the
 * object lock; release drops both, so the next acquire starts from scratch.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.content.Context;

import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.os.SemDvfsManager;

import java.util.HashMap;
import java.util.Locale;

/**
 * A helper class for {@link SemDvfsManager}.
 * <p>
 * This class acquires a hint based on the configuration of {@link PostProcessRequest}.
 * And a hint can be released after the post-process is finished.
 */
public class DvfsManager {
    public static final CLog.Tag logTag = new CLog.Tag("Core2/DvfsManager");

    /**
     * Remembers each hint's support answer, so checkHintSupported is queried once per hint until
     * release clears the cache.
     */
    public final HashMap<PostProcessBoostHint, Boolean> hintSupportCache = new HashMap<>();

    public SemDvfsManager dvfsManager = null; // lazy-init

    /**
     * Acquire a hint based on the post-process request if needed.
     * Sync call method.
     *
     * @param context The application context.
     * @param request The post-process request to be checked to acquire a hint.
     */
    public final void acquireHints(Context context, PostProcessRequest request) {
        // Requests with any other dsMode return without touching the manager.
        if (request.getDsMode() != 174) {
            return;
        }

        // Only the first matching hint is acquired; later matches are ignored.
        for (PostProcessBoostHint hint : PostProcessBoostHint.values()) {
            if (hint.matches(request.getDsMode(), request.getDsExtraInfo())) {
                acquireHintInternal(context, hint);
                return;
            }
        }
    }

    private synchronized void acquireHintInternal(Context context, PostProcessBoostHint hint) {
        if (dvfsManager == null) {
            dvfsManager = SemDvfsManager.createInstance(context, "com.samsung.android.app.galaxyraw");
        }
        // If creation yields null, nothing is acquired and the next call tries creation again.
        if (dvfsManager == null) {
            PLog.w(logTag, "acquireHintInternal is failed : SemDvfsManager is null.");
            return;
        }

        Boolean isBoostHintSupported = hintSupportCache.get(hint);
        if (isBoostHintSupported == null) {
            isBoostHintSupported = dvfsManager.checkHintSupported(hint.getBoostHintId());
            hintSupportCache.put(hint, isBoostHintSupported);
            PLog.i(logTag, "checkBoostHintSupported : isBoostHintSupported - %s=%b", hint, isBoostHintSupported);
        }
        if (!isBoostHintSupported) {
            PLog.w(logTag, "acquireHintInternal is failed : cannot support hint - " + hint);
            return;
        }

        PLog.i(logTag, "acquireHintInternal - " + hint);
        // The hint id is set first, then acquired with the hint's timeout, 8000 ms for EXPERTRAW.
        dvfsManager.setHint(hint.getBoostHintId());
        dvfsManager.acquire(hint.getTimeoutMillis());
        PLog.i(logTag, "acquireHintInternal X");
    }

    public final synchronized void release() {
        if (dvfsManager != null) {
            PLog.i(logTag, "release");
            dvfsManager.release();
            // Nulling the manager forces createInstance on the next acquire; the cache is cleared
            // even when no manager existed.
            dvfsManager = null;
        }
        hintSupportCache.clear();
    }

    /**
     * Each constant decides from dsMode alone whether it applies. All constants share the same
     * boost id and timeout, and toString renders, for example, EXPERTRAW(1058, 8000ms).
     */
    public enum PostProcessBoostHint {
        EXPERTRAW {
            @Override
            public final boolean matches(int dsMode) {
                return DynamicShotMode.fromCode(dsMode).hasAllProperties(DynamicShotMode.Property.EXPERT_RAW);
            }
        };

        private static final int BOOST_HINT_CAMERA_CAPTURE_REAR = 1058;
        private static final int TIMEOUT_MILLIS = 8000;

        PostProcessBoostHint() {
        }

        public int getBoostHintId() {
            return BOOST_HINT_CAMERA_CAPTURE_REAR;
        }

        public int getTimeoutMillis() {
            return TIMEOUT_MILLIS;
        }

        public abstract boolean matches(int dsMode);

        // The extra info does not affect the match.
        public boolean matches(int dsMode, int dsExtraInfo) {
            return matches(dsMode);
        }

        @Override
        public final String toString() {
            return String.format(Locale.UK, "%s(%d, %dms)", name(), getBoostHintId(), getTimeoutMillis());
        }
    }
}
