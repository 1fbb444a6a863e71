/*
 * Each level method passes its message to print, which puts "CameraCore/" before the tag name and
 * formats the message only when arguments are given. The many names are aliases for five levels:
 * v, verbose and verboseFormat log at VERBOSE; d, debug and debugFormat at DEBUG; i, f, h, info,
 * infoFormat, log, logf, logFormat and header at INFO; w, j, k and the warn group at WARN; e, c
 * and the error group at ERROR.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.util.Log;

import java.util.Locale;

/* Camera core log: tagged messages, formatted when arguments are given. */
public final class CLog {
    private static final String PREFIX = "CameraCore/";
    /**
     * isLoggable checks only this tag, so its answer is the same whatever tag a caller logs with.
     */
    public static final Tag DEFAULT_TAG = new Tag("Core");
    public static final Tag PERF_TAG = new Tag("Perf");

    public static final class Tag {
        public final String name;

        public Tag(String name) {
            this.name = name;
        }

        /**
         * print joins this bare name to the prefix, so Tag "Core" becomes the log tag
         * "CameraCore/Core".
         */
        public String toString() {
            return name;
        }
    }

    private CLog() {
    }

    /**
     * The print methods don't call this check, so every message is handed to Log.println whatever
     * level is enabled.
     */
    public static boolean isLoggable(int level) {
        return Log.isLoggable(PREFIX + DEFAULT_TAG, level);
    }

    private static String text(String msg, Object[] args) {
        // Without arguments the message is passed through unchanged, so a '%' in a plain message
        // never reaches String.format. Locale.UK fixes number formatting, so "%.1f" with 2.5
        // prints "2.5" under any device locale.
        return args == null || args.length == 0 ? msg : String.format(Locale.UK, msg, args);
    }

    private static void print(int level, Tag tag, String msg, Object[] args) {
        Log.println(level, PREFIX + tag, text(msg, args));
    }

    public static void v(Tag tag, String msg, Object... args) { print(Log.VERBOSE, tag, msg, args); }
    public static void verbose(Tag tag, String msg, Object... args) { print(Log.VERBOSE, tag, msg, args); }
    public static void verboseFormat(Tag tag, String msg, Object... args) { print(Log.VERBOSE, tag, msg, args); }
    public static void d(Tag tag, String msg, Object... args) { print(Log.DEBUG, tag, msg, args); }
    public static void debug(Tag tag, String msg, Object... args) { print(Log.DEBUG, tag, msg, args); }
    public static void debugFormat(Tag tag, String msg, Object... args) { print(Log.DEBUG, tag, msg, args); }
    public static void i(Tag tag, String msg, Object... args) { print(Log.INFO, tag, msg, args); }
    public static void f(Tag tag, String msg, Object... args) { print(Log.INFO, tag, msg, args); }
    public static void h(Tag tag, String msg, Object... args) { print(Log.INFO, tag, msg, args); }
    public static void info(Tag tag, String msg, Object... args) { print(Log.INFO, tag, msg, args); }
    public static void infoFormat(Tag tag, String msg, Object... args) { print(Log.INFO, tag, msg, args); }
    public static void log(Tag tag, String msg, Object... args) { print(Log.INFO, tag, msg, args); }
    public static void logf(Tag tag, String msg, Object... args) { print(Log.INFO, tag, msg, args); }
    public static void logFormat(Tag tag, String msg, Object... args) { print(Log.INFO, tag, msg, args); }
    public static void header(Tag tag, String msg, Object... args) { print(Log.INFO, tag, msg, args); }
    public static void w(Tag tag, String msg, Object... args) { print(Log.WARN, tag, msg, args); }
    public static void j(Tag tag, String msg, Object... args) { print(Log.WARN, tag, msg, args); }
    public static void k(Tag tag, String msg, Object... args) { print(Log.WARN, tag, msg, args); }
    public static void warn(Tag tag, String msg, Object... args) { print(Log.WARN, tag, msg, args); }
    public static void warning(Tag tag, String msg, Object... args) { print(Log.WARN, tag, msg, args); }
    public static void warnFormat(Tag tag, String msg, Object... args) { print(Log.WARN, tag, msg, args); }
    public static void warningFormat(Tag tag, String msg, Object... args) { print(Log.WARN, tag, msg, args); }
    public static void e(Tag tag, String msg, Object... args) { print(Log.ERROR, tag, msg, args); }
    public static void c(Tag tag, String msg, Object... args) { print(Log.ERROR, tag, msg, args); }
    public static void error(Tag tag, String msg, Object... args) { print(Log.ERROR, tag, msg, args); }
    public static void errorFormat(Tag tag, String msg, Object... args) { print(Log.ERROR, tag, msg, args); }
}
