/*
 * Queues spoken-feedback text and announces it through the accessibility service, using one
 * process-wide instance that getInstance creates lazily and clear tears down. Text goes into a
 * lock-guarded list inside SpeakTtsRunnable. Each speak call cancels any pending post, edits the
 * list and reposts the runnable on a private HandlerThread, usually after 500 ms, so bursts of
 * requests merge into one announcement. The speak paths act only while the cached screen-reader
 * flag is true; the constructor sets that flag from secure settings, and updateScreenReaderEnabled
 * can refresh it.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.ComponentName;
import com.samsung.android.compat.Sem;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.LinkedList;
import java.util.stream.Collectors;

public class VoiceAssistantManager {
    public static final int EVENT_TYPE_HIDE = 1;
    public static final int EVENT_TYPE_MAX = 1;
    public static final int EVENT_TYPE_SHOW = 0;
    private static final int DELAY_TIME_TO_SPEAK_TTS = 500;
    /**
     * Guards both creation and teardown of mInstance, so getInstance and clear never interleave.
     */
    private static final Object mInstanceLock = new Object();
    private static VoiceAssistantManager mInstance;
    private static final String TAG = "VoiceAssistantManager";
    private AccessibilityManager mAccessibilityManager;
    private Context mContext;
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    /**
     * Cached screen-reader state read by the speak methods. It starts false and changes only in
     * the constructor, clear and updateScreenReaderEnabledInternal.
     */
    private boolean mIsScreenReaderEnabled = false;
    /**
     * A single runnable is reused for every post, which is what lets removeCallbacks cancel the
     * pending announcement before a new one is scheduled.
     */
    private SpeakTtsRunnable mSpeakTtsRunnable = new SpeakTtsRunnable();

    /**
     * Holds the pending texts and announces them. Its list is touched both from callers' threads
     * and from the handler thread, so every access takes mLock.
     */
    public class SpeakTtsRunnable implements Runnable {
        private final Object mLock = new Object();
        /**
         * Pairs of text and category. Each add follows either removeString or clearString, so the
         * list holds at most one entry per Category, and therefore at most two entries.
         */
        private final LinkedList<Pair<String, Category>> mStringList = new LinkedList<>();

        /**
         * Returns the text half of a queued pair; the cast fails if first is not a String.
         */
        public static String extractText(Pair pair) {
            return (String) pair.first;
        }

        /**
         * Drops every entry whose text equals string or whose category equals category, so a new
         * DEFAULT request replaces any older DEFAULT text even when the words differ. For example,
         * with ("Zoom", DEFAULT) and ("Face", FACE_DETECTION) queued, removing ("Flash", DEFAULT)
         * leaves only the face entry. Both arguments must be non-null, because equals is called on
         * them.
         */
        private void removeString(String string, Category category) {
            synchronized (this.mLock) {
                this.mStringList.removeIf(item -> string.equals(item.first) || category.equals(item.second));
            }
        }

        /**
         * With addFirst the text goes ahead of anything pending and is spoken first; otherwise it
         * goes last.
         */
        private void addString(String string, Category category, boolean addFirst) {
            synchronized (this.mLock) {
                if (addFirst) {
                    this.mStringList.addFirst(Pair.create(string, category));
                } else {
                    this.mStringList.addLast(Pair.create(string, category));
                }
            }
        }

        private void clearString() {
            synchronized (this.mLock) {
                this.mStringList.clear();
            }
        }

        /**
         * Runs on the handler thread. It builds one accessibility event whose single text item is
         * the queue joined by ", ", so [Rear camera, Flash on] becomes "Rear camera, Flash on". It
         * then clears the queue. Once clear has set mContext to null, nothing is sent and the
         * queued text stays.
         */
        @Override // java.lang.Runnable
        public void run() {
            synchronized (this.mLock) {
                if (VoiceAssistantManager.this.mContext != null) {
                    AccessibilityEvent event = AccessibilityEvent.obtain(16384);
                    event.getText().clear();
                    event.getText().add(this.mStringList.stream()
                        .map(pair -> pair.first)
                        .collect(Collectors.joining(", ")));
                    event.setPackageName(VoiceAssistantManager.this.mContext.getPackageName());
                    VoiceAssistantManager.this.mAccessibilityManager.sendAccessibilityEvent(event);
                    // clearString takes mLock again; Java allows this because the same thread
                    // already holds it.
                    clearString();
                }
            }
        }
    }

    /**
     * Lets face-detection messages wait beside general ones instead of replacing them, because
     * removeString matches on category.
     */
    public enum Category {
        DEFAULT,
        FACE_DETECTION
    }

    /**
     * Creates the singleton if none exists yet, then reports true only when both the cached flag
     * and the live AccessibilityManager say enabled.
     */
    public static boolean isScreenReaderEnabled(Context context) {
        return getInstance(context).isScreenReaderEnabled();
    }

    /**
     * Queues the text as DEFAULT at the back of the list, replacing any earlier DEFAULT text, and
     * announces it after the 500 ms delay.
     */
    public static void speakTtsAllAtOnce(Context context, String string) {
        getInstance(context).speakTtsAllAtOnceInternal(string, Category.DEFAULT, false);
    }

    private boolean isScreenReaderEnabled() {
        return this.mIsScreenReaderEnabled && this.mAccessibilityManager.isEnabled();
    }

    public static void speakTtsAllAtOnce(Context context, String string, Category category) {
        getInstance(context).speakTtsAllAtOnceInternal(string, category, false);
    }

    /**
     * Private, so instances come only from getInstance. The handler thread is started before the
     * flag is read from settings.
     */
    private VoiceAssistantManager(Context context) {
        this.mContext = context;
        this.mAccessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
        startHandler();
        updateTtsEnabled();
    }

    /**
     * Stops and joins the handler thread, then drops every reference, so the next getInstance
     * builds a fresh instance with a new thread and reads the settings again.
     */
    public static void clear() {
        synchronized (mInstanceLock) {
            if (mInstance != null) {
                mInstance.stopHandler();
                mInstance.mIsScreenReaderEnabled = false;
                mInstance.mContext = null;
                mInstance.mAccessibilityManager = null;
                mInstance = null;
            }
        }
    }

    /**
     * The Context passed on the first call is kept for the life of the instance; contexts passed
     * on later calls are ignored.
     */
    public static VoiceAssistantManager getInstance(Context context) {
        VoiceAssistantManager instance;
        synchronized (mInstanceLock) {
            if (mInstance == null) {
                mInstance = new VoiceAssistantManager(context);
            }
            instance = mInstance;
        }
        return instance;
    }

    /**
     * Matches the whole enabled-services setting, ignoring case, against either TalkBack service
     * name. A null Context or a missing setting gives false.
     */
    public static boolean isSamsungTalkBackEnabled(Context context) {
        if (context == null) {
            return false;
        }
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
        if (enabled == null || !(enabled.matches("(?i).*com.samsung.android.app.talkback.TalkBackService.*") || enabled.matches("(?i).*com.google.android.marvin.talkback.TalkBackService.*"))) {
            return false;
        }
        return true;
    }

    /**
     * Splits the colon-separated enabled-services list and turns each entry into a ComponentName.
     * The result becomes true when an entry's package is one of the two TalkBack packages and the
     * full setting also contains that package's TalkBack component. For example,
     * "com.google.android.marvin.talkback/com.google.android.marvin.talkback.TalkBackService"
     * gives true. Entries that do not parse are skipped, and every entry is checked; a null
     * setting counts as empty and gives false.
     */
    public static boolean isScreenReaderActive(Context context) {
        boolean isExistService = false;
        TextUtils.SimpleStringSplitter simpleStringSplitter = new TextUtils.SimpleStringSplitter(':');
        if (context == null) {
            return false;
        }
        String setting = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
        if (setting == null) {
            setting = "";
        }
        simpleStringSplitter.setString(setting);
        while (true) {
            if (!simpleStringSplitter.hasNext()) {
                break;
            }
            ComponentName componentName = ComponentName.unflattenFromString(simpleStringSplitter.next());
            if (componentName != null && ("com.google.android.marvin.talkback".equals(componentName.getPackageName()) && setting.contains("com.google.android.marvin.talkback/com.google.android.marvin.talkback.TalkBackService") || "com.samsung.accessibility".equals(componentName.getPackageName()) && setting.contains("com.samsung.accessibility/com.samsung.android.app.talkback.TalkBackService"))) {
                isExistService = true;
            }
        }
        return isExistService;
    }

    /**
     * True when the AccessibilityManager lists at least one enabled service for feedback type 1. A
     * null Context or missing system service gives false.
     */
    public static boolean isTalkBackServiceActive(Context context) {
        AccessibilityManager accessibilityManager;
        if (context == null || (accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility")) == null) {
            return false;
        }
        return !accessibilityManager.getEnabledAccessibilityServiceList(1).isEmpty();
    }

    /**
     * Returns the cached flag alone, without the live isEnabled check that isScreenReaderEnabled
     * adds.
     */
    public static boolean isTtsEnabled(Context context) {
        return getInstance(context).mIsScreenReaderEnabled;
    }

    public static void speakCurrentCameraInfo(Context context, String cameraId, int flashMode, boolean isFaceDetectionEnabled) {
        getInstance(context).speakCurrentCameraInfoInternal(context, cameraId, flashMode, isFaceDetectionEnabled);
    }

    /**
     * Builds "cameraId, first resource string". Only when face detection is on does it append one
     * of two further resource strings, chosen by whether flashMode is 1. The result goes to the
     * front of the queue, so it is spoken before pending text.
     */
    private void speakCurrentCameraInfoInternal(Context context, String cameraId, int flashMode, boolean isFaceDetectionEnabled) {
        if (this.mIsScreenReaderEnabled) {
            StringBuilder builder = new StringBuilder(cameraId);
            builder.append(", ");
            builder.append(context.getResources().getString(2131952911));
            if (isFaceDetectionEnabled) {
                if (flashMode == 1) {
                    builder.append(", ");
                    builder.append(context.getResources().getString(2131953550));
                } else {
                    builder.append(", ");
                    builder.append(context.getResources().getString(2131953553));
                }
            }
            String text = builder.toString();
            speakTtsAllAtOnceInternal(text, Category.DEFAULT, true);
        }
    }

    /**
     * Cancelling the pending post and reposting with a 500 ms delay merges calls that arrive less
     * than 500 ms apart. For example, three calls 100 ms apart produce one announcement about 500
     * ms after the last. Only the cached flag is checked here, not the live isEnabled state.
     */
    private void speakTtsAllAtOnceInternal(String text, Category category, boolean ignoreQueue) {
        if (this.mIsScreenReaderEnabled) {
            this.mHandler.removeCallbacks(this.mSpeakTtsRunnable);
            this.mSpeakTtsRunnable.removeString(text, category);
            this.mSpeakTtsRunnable.addString(text, category, ignoreQueue);
            this.mHandler.postDelayed(this.mSpeakTtsRunnable, 500);
        }
    }

    public static void speakTtsImmediatelySkipPrevious(Context context, String text) {
        getInstance(context).speakTtsImmediatelySkipPreviousInternal(text, Category.DEFAULT);
    }

    /**
     * Unlike the other speak paths, this one interrupts current speech and posts with no delay, so
     * the new text is heard at once. It needs the live isEnabled check as well as the flag.
     */
    private void speakTtsImmediatelySkipPreviousInternal(String text, Category category) {
        if (isScreenReaderEnabled()) {
            this.mHandler.removeCallbacks(this.mSpeakTtsRunnable);
            this.mSpeakTtsRunnable.clearString();
            this.mSpeakTtsRunnable.addString(text, category, false);
            if (this.mAccessibilityManager.isEnabled()) {
                this.mAccessibilityManager.interrupt();
                this.mHandler.post(this.mSpeakTtsRunnable);
            } else {
                Log.w(TAG, "speakTtsImmediatelySkipPreviousInternal, accessibilityManager is disabled.");
            }
        }
    }

    public static void speakTtsSkipPrevious(Context context, String text) {
        getInstance(context).speakTtsSkipPreviousInternal(text, Category.DEFAULT);
    }

    /**
     * Like the immediate variant, it discards every queued text. It neither interrupts current
     * speech nor skips the 500 ms delay, and it checks only the cached flag.
     */
    private void speakTtsSkipPreviousInternal(String text, Category category) {
        if (this.mIsScreenReaderEnabled) {
            this.mHandler.removeCallbacks(this.mSpeakTtsRunnable);
            this.mSpeakTtsRunnable.clearString();
            this.mSpeakTtsRunnable.addString(text, category, false);
            this.mHandler.postDelayed(this.mSpeakTtsRunnable, 500);
        }
    }

    /**
     * The thread is created at most once per instance. The Handler is bound to that thread's
     * Looper, so SpeakTtsRunnable always runs there.
     */
    private void startHandler() {
        if (this.mHandlerThread == null) {
            this.mHandlerThread = new HandlerThread("VoiceAssistantHandlerThread");
            this.mHandlerThread.start();
            this.mHandler = new Handler(this.mHandlerThread.getLooper());
        }
    }

    /**
     * quitSafely lets messages that are already due finish but drops delayed ones, and join waits
     * for the thread to end. If join is interrupted, the wait ends early and mHandlerThread is
     * still set to null.
     */
    private void stopHandler() {
        Log.v(TAG, "stopHandler - start");
        HandlerThread handlerThread = this.mHandlerThread;
        if (handlerThread != null) {
            handlerThread.quitSafely();
            try {
                this.mHandlerThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, "stopHandler : interrupted - " + e.getMessage());
            }
            this.mHandlerThread = null;
        }
        Log.v(TAG, "stopHandler - end");
    }

    /**
     * Refreshes the cached flag through the platform's screen-reader query, creating the singleton
     * first if needed.
     */
    public static void updateScreenReaderEnabled(Context context) {
        getInstance(context).updateScreenReaderEnabledInternal();
    }

    private void updateScreenReaderEnabledInternal() {
        if (this.mAccessibilityManager == null) {
            this.mIsScreenReaderEnabled = false;
        } else {
            this.mIsScreenReaderEnabled = Sem.semIsScreenReaderEnabled(this.mAccessibilityManager);
        }
    }

    /**
     * Startup check that combines secure settings with the spoken-feedback service list; if either
     * source reports true, the flag is turned on.
     */
    private void updateTtsEnabled() {
        this.mIsScreenReaderEnabled = isScreenReaderActive(this.mContext) || isTalkBackServiceActive(this.mContext);
    }
}
