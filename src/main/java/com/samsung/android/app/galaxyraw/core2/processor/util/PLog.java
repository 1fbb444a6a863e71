/*
 * Mirrors log calls to logcat through CLog or android.util.Log, while keeping recent lines in an
 * in-memory cache. That cache is written to a file under /data/sec/log whenever an error is
 * logged. Every level method adds a formatted line to the shared cache through cachePLog. Error
 * methods then call flushPLogToFile, which creates one timestamped file per process on first use,
 * appends the cache to it and clears it. The cache and file path are static state guarded by the
 * class lock. removeExceededPLogFiles prunes old files in that directory and is separate from the
 * write path.
 */
package com.samsung.android.app.galaxyraw.core2.processor.util;

import android.os.Process;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;

import java.io.BufferedWriter;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Deque;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

public class PLog {

    public static final String LOG_FILE_PREFIX = "camera_log-";
    public static final Path  SECURE_DIRECTORY_PATH = Paths.get("/data/sec/log");


    private static final CLog.Tag TAG = new CLog.Tag("PLog");

    /**
     * - Cache
     */
    private static final int CACHE_MAX_SIZE = 200;
    /**
     * Holds formatted lines between flushes. Because the oldest entry is dropped only once the
     * size already exceeds CACHE_MAX_SIZE, it can reach 201 entries.
     */
    private static final Deque<String> CACHE = new ArrayDeque<>(CACHE_MAX_SIZE);

    /**
     * - Files
     */
    private static Path mFilePath;
    private static final int FILE_MAX_STORE_COUNT = 20;

    /**
     * Debug and verbose entries are cached and printed only when CLog allows that level. Info,
     * warning and error entries are always cached.
     */
    public static void d(final CLog.Tag thisTag, final String msg) {
        if (CLog.isLoggable(Log.DEBUG)) {
            cachePLog(thisTag, "D", msg);
            CLog.d(thisTag, msg);
        }
    }

    /**
     * Caches before flushing so the error line itself lands in the file, then prints to logcat.
     */
    public static void e(final CLog.Tag thisTag, final String msg) {
        cachePLog(thisTag, "E", msg);
        flushPLogToFile();
        CLog.e(thisTag, msg);
    }

    public static void i(final CLog.Tag thisTag, final String msg) {
        cachePLog(thisTag, "I", msg);
        CLog.i(thisTag, msg);
    }

    public static void v(final CLog.Tag thisTag, final String msg) {
        if (CLog.isLoggable(Log.VERBOSE)) {
            cachePLog(thisTag, "V", msg);
            CLog.v(thisTag, msg);
        }
    }

    public static void w(final CLog.Tag thisTag, final String msg) {
        cachePLog(thisTag, "W", msg);
        CLog.w(thisTag, msg);
    }

    /**
     * Throwable overloads cache only msg. The throwable goes solely to android.util.Log under the
     * tag name.
     */
    public static void i(final CLog.Tag thisTag, final String msg, final Throwable tr) {
        PLog.cachePLog(thisTag, "I", msg);
        Log.i(thisTag.name, msg, tr);
    }

    public static void w(final CLog.Tag thisTag, final String msg, final Throwable tr) {
        PLog.cachePLog(thisTag, "W", msg);
        Log.w(thisTag.name, msg, tr);
    }

    public static void d(final CLog.Tag thisTag, final String msg, final Throwable tr) {
        if (CLog.isLoggable(Log.DEBUG)) {
            PLog.cachePLog(thisTag, "D", msg);
            if (CLog.isLoggable(Log.DEBUG)) {
                Log.d(thisTag.name, msg, tr);
            }
        }
    }

    public static void e(final CLog.Tag thisTag, final String msg, final Throwable tr) {
        PLog.cachePLog(thisTag, "E", msg);
        flushPLogToFile();
        Log.e(thisTag.name, msg, tr);
    }

    public static void v(final CLog.Tag thisTag, final String msg, final Throwable tr) {
        if (CLog.isLoggable(Log.VERBOSE)) {
            PLog.cachePLog(thisTag, "V", msg);
            if (CLog.isLoggable(Log.VERBOSE)) {
                Log.v(thisTag.name, msg, tr);
            }
        }
    }

    /**
     * Formats once with Locale.UK for the cache line, and lets CLog format again from the same
     * format and args.
     */
    public static void i(final CLog.Tag thisTag, final String format, final Object... args) {
        final String msg = String.format(Locale.UK, format, args);
        PLog.cachePLog(thisTag, "I", msg);
        CLog.i(thisTag, format, args);
    }

    public static void w(final CLog.Tag thisTag, final String format, final Object... args) {
        final String msg = String.format(Locale.UK, format, args);
        PLog.cachePLog(thisTag, "W", msg);
        CLog.w(thisTag, format, args);
    }

    public static void d(final CLog.Tag thisTag, final String format, final Object... args) {
        if (CLog.isLoggable(Log.DEBUG)) {
            final String msg = String.format(Locale.UK, format, args);
            PLog.cachePLog(thisTag, "D", msg);
            CLog.d(thisTag, format, args);
        }
    }

    public static void e(final CLog.Tag thisTag, final String format, final Object... args) {
        final String msg = String.format(Locale.UK, format, args);
        PLog.cachePLog(thisTag, "E", msg);
        PLog.flushPLogToFile();
        CLog.e(thisTag, format, args);
    }

    public static void v(final CLog.Tag thisTag, final String format, final Object... args) {
        if (CLog.isLoggable(Log.VERBOSE)) {
            final String msg = String.format(Locale.UK, format, args);
            PLog.cachePLog(thisTag, "V", msg);
            CLog.v(thisTag, format, args);
        }
    }

    /**
     * Static synchronized, so it shares the PLog class lock with flushPLogToFile and
     * removeExceededPLogFiles, and a flush never runs while a line is being added. Each entry
     * reads "MM-dd HH:mm:ss.SSS pid tid LEVEL tag: msg" followed by the platform line separator.
     */
    private static synchronized void cachePLog(final CLog.Tag thisTag, final String logLevel, final String msg) {
        if (CACHE.size() > CACHE_MAX_SIZE) {
            CACHE.poll(); // drop the oldest entry
        }
        
        // Uses the device default time zone, unlike the UTC stamps in DBLog.
        final String timeStamp = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.UK).format(Calendar.getInstance().getTime());
        CACHE.add(String.format(Locale.UK, "%s %d %d %s %s: %s%n", timeStamp, Process.myPid(), Process.myTid(), logLevel, thisTag, msg));
    }

    private static synchronized void flushPLogToFile() {
        // Nothing to write, and no file is created until at least one line is cached.
        if (CACHE.isEmpty()) {
            return;
        }
        // The file is created on the first successful flush and reused for the life of the
        // process. Its name carries that moment's local time to the second.
        if (mFilePath == null) {
            try {
                FileUtils.createDirectories(SECURE_DIRECTORY_PATH);
                Path filePath = SECURE_DIRECTORY_PATH.resolve("galaxyraw_log-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.UK).format(Calendar.getInstance().getTime()) + ".txt");
                FileUtils.createEmptyFile(filePath, "rw-rw----");
                mFilePath = filePath;
            } catch (Exception e) {
                CLog.e(TAG, "flushPLogToFile is failed : " + e);
                FileUtils.dumpWorkingFolderStatus();
                // Returning keeps the cache, so its lines are tried again on the next error call.
                return;
            }
        }

        // Opens without CREATE, so the file must already exist. The cache is cleared only after
        // every line has been appended, and a failure leaves it in place for the next flush.
        try (final BufferedWriter bufferedWriter = Files.newBufferedWriter(mFilePath, StandardOpenOption.WRITE, StandardOpenOption.APPEND)) {
            for (final String value : CACHE) {
                bufferedWriter.append(value);
            }
            CACHE.clear();
        } catch (Exception e) {
            CLog.w(TAG, "flushPLogToFile is failed : " + e);
            FileUtils.dumpWorkingFolderStatus();
        }
    }

    // Keeps the newest FILE_MAX_STORE_COUNT log files and deletes the older ones.
    public static synchronized void removeExceededPLogFiles() {
        // With no directory there is nothing to prune.
        if (!Files.exists(SECURE_DIRECTORY_PATH)) {
            return;
        }

        PathMatcher pathMatcher = FileSystems.getDefault().getPathMatcher("glob:galaxyraw_log-*");
        AtomicInteger deleteCount = new AtomicInteger();
        // Files.walk yields the directory itself first, which skip(1) drops, and it also descends
        // into subdirectories. Reverse order of the full path puts the newest names first, because
        // the yyyy-MM-dd-HH-mm-ss stamp sorts lexically by time.
        try (Stream<Path> stream = Files.walk(SECURE_DIRECTORY_PATH)) {
            stream.skip(1).filter(path -> pathMatcher.matches(path.getFileName())).sorted(Comparator.reverseOrder()).forEach(path -> {
                // With 23 matching files the counter reaches 21, 22 and 23 on the three oldest,
                // and only those are deleted.
                if (deleteCount.incrementAndGet() > FILE_MAX_STORE_COUNT) {
                    FileUtils.deleteFiles(path);
                }
            });
        } catch (Exception e) {
            PLog.w(TAG, "removeExceededPLogFiles is failed : " + e);
            FileUtils.dumpWorkingFolderStatus();
        }
    }
}
