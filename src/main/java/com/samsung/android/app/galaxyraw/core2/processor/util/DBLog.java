/*
 * Keeps a per-user file record of database insert, update and delete calls, each described by a
 * Uri and a selection, alongside the PLog stream. Loading the class runs createLogFile, which
 * installs a java.util.logging FileHandler on the "DBLog" logger. Every public method first
 * forwards its text to PLog at the matching level and then writes a line through that logger.
 * Query overloads write the type, uri and selection; throwable overloads write the message and
 * stack frames at SEVERE; format overloads write the tag name and the formatted text. If setup
 * failed, the file writes throw inside their try blocks and are reported as PLog warnings.
 */
package com.samsung.android.app.galaxyraw.core2.processor.util;

import android.net.Uri;
import android.os.Binder;
import android.os.Process;

import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.SemWrapper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class DBLog {
    private static final CLog.Tag TAG = new CLog.Tag("DBLog");
    /**
     * Set only when createLogFile gets through its steps. If it throws first, this stays null and
     * every file write below fails inside its try block.
     */
    private static Logger mDBLogger = null;
    /**
     * Single instance shared by every call of the file formatter, which resets it to the current
     * time before formatting.
     */
    private static final Date mDate = new Date();
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the byte limit handed to the FileHandler along with a
     * count of one file.
     */
    private static final int LOG_FILE_SIZE_LIMIT = 1024 * 1024 * 10;
    private static final String SECURE_DBLOG_DIRECTORY_PATH = FileUtils.baseDir + "/log";

    public enum QueryType {
        INSERT, UPDATE, DELETE
    }

    /**
     * Sends the line to PLog at debug level and then to the file. The PLog text shows a null
     * selection as "null", while the file line leaves it out. The e, i, v and w variants below
     * differ only in the PLog level.
     */
    public static void d(CLog.Tag tag, QueryType type, Uri uri, String selection) {
        PLog.d(tag, type.toString() + " " + uri + " " + selection);
        log(type, uri, selection);
    }

    public static void e(CLog.Tag tag, QueryType type, Uri uri, String selection) {
        PLog.e(tag, type.toString() + " " + uri + " " + selection);
        log(type, uri, selection);
    }

    public static void i(CLog.Tag tag, QueryType type, Uri uri, String selection) {
        PLog.i(tag, type.toString() + " " + uri + " " + selection);
        log(type, uri, selection);
    }

    public static void v(CLog.Tag tag, QueryType type, Uri uri, String selection) {
        PLog.v(tag, type.toString() + " " + uri + " " + selection);
        log(type, uri, selection);
    }

    public static void w(CLog.Tag tag, QueryType type, Uri uri, String selection) {
        PLog.w(tag, type + " " + uri + " " + selection);
        log(type, uri, selection);
    }

    static {
        // Runs once when the class loads, so the file logger is set up before any public method
        // can write.
        createLogFile();
    }

    private static void createLogFile() {
        try {
            PLog.i(TAG , "DBLog - createLogFile start");
            int userId = SemWrapper.getMyUserId();

            FileUtils.dumpWorkingFolderStatus();
            // The file name starts with the user id from SemWrapper, so each user id gets its own
            // file in the same directory.
            final File file = FileUtils.prepareFile(new File(SECURE_DBLOG_DIRECTORY_PATH, userId + "_" + "com.samsung.android.app.galaxyraw.core2.database" + ".txt"), false);

            // Month-day and millisecond time with a trailing space, in UTC, so entries do not
            // depend on the device time zone.
            final SimpleDateFormat dateFormat
                    = new SimpleDateFormat("MM-dd HH:mm:ss.SSS ", Locale.UK);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            // The true flag appends to an existing file rather than truncating it, with one
            // generation capped at LOG_FILE_SIZE_LIMIT.
            FileHandler fileHandler = new FileHandler(file.getAbsolutePath(), LOG_FILE_SIZE_LIMIT, 1, true);
            fileHandler.setFormatter(new Formatter() {
                @Override
                public String format(LogRecord record) {
                    getDate().setTime(System.currentTimeMillis());
                    // Each line is timestamp, binder calling UID, thread id and message. The
                    // record level is not written, so severe and info lines differ only in their
                    // text.
                    return dateFormat.format(getDate()) + Binder.getCallingUid() + " "
                            + Process.myTid() + " " + record.getMessage() + "\n";
                }
            });

            // Owner and group may read and write and others get nothing. A failure here is only
            // logged, so the logger is still installed.
            Set<PosixFilePermission> permissionSet = PosixFilePermissions.fromString("rw-rw----");
            Path path = Paths.get(file.getAbsolutePath());
            try {
                Files.setPosixFilePermissions(path, permissionSet);
            } catch (Exception e) {
                PLog.e(TAG, "DBLog - setPosixFilePermissions is failed. Ignorable: " + e);
            }

            mDBLogger = Logger.getLogger("DBLog");
            mDBLogger.addHandler(fileHandler);
            // Keeps records from also reaching the parent handlers, so they go only to this file.
            mDBLogger.setUseParentHandlers(false);

            PLog.i(TAG , "DBLog - createLogFile end");
        } catch (SecurityException | IOException e) {
            PLog.e(TAG , "DBLog - createLogFile is failed." + e);
            FileUtils.dumpWorkingFolderStatus();
        }
    }

    private static void log(QueryType type, Uri uri, String selection) {
        StringBuilder logMessage = new StringBuilder();
        logMessage.append(type);
        logMessage.append(" ").append(uri);
        if (selection != null) {
            logMessage.append(" ").append(selection);
        }
        String msg = logMessage.toString();

        try {
            mDBLogger.log(Level.INFO, msg);
        } catch (Exception e) {
            PLog.w(TAG, "log is failed : " + e);
        }
    }

    /**
     * Mirrors to PLog at debug level, but writes the file at SEVERE with only the stack frames of
     * tr, not its message. For example, msg "open" gives "open: [a.b(C.java:1), ...]". A null tr
     * throws inside the try block, so only the warning is logged. The e, i, v and w overloads
     * below do the same apart from the PLog level.
     */
    public static void d(CLog.Tag tag, String msg, Throwable tr) {
        PLog.d(tag, msg, tr);
        try {
            mDBLogger.log(Level.SEVERE, msg + ": " + Arrays.toString(tr.getStackTrace()));
        } catch (Exception e) {
            PLog.w(TAG, "e log is failed : " + e);
        }
    }

    public static void e(CLog.Tag tag, String msg, Throwable tr) {
        PLog.e(tag, msg, tr);
        try {
            mDBLogger.log(Level.SEVERE, msg + ": " + Arrays.toString(tr.getStackTrace()));
        } catch (Exception e) {
            PLog.w(TAG, "e log is failed : " + e);
        }
    }

    public static void i(CLog.Tag tag, String msg, Throwable tr) {
        PLog.i(tag, msg, tr);
        try {
            mDBLogger.log(Level.SEVERE, msg + ": " + Arrays.toString(tr.getStackTrace()));
        } catch (Exception e) {
            PLog.w(TAG, "e log is failed : " + e);
        }
    }

    public static void v(CLog.Tag tag, String msg, Throwable tr) {
        PLog.v(tag, msg, tr);
        try {
            mDBLogger.log(Level.SEVERE, msg + ": " + Arrays.toString(tr.getStackTrace()));
        } catch (Exception e) {
            PLog.w(TAG, "e log is failed : " + e);
        }
    }

    public static void w(CLog.Tag tag, String msg, Throwable tr) {
        PLog.w(tag, msg, tr);
        try {
            mDBLogger.log(Level.SEVERE, msg + ": " + Arrays.toString(tr.getStackTrace()));
        } catch (Exception e) {
            PLog.w(TAG, "e log is failed : " + e);
        }
    }

    /**
     * The format string is applied in PLog and again in log below, both with Locale.UK.
     */
    public static void d(CLog.Tag tag, String format, Object... args) {
        PLog.d(tag, format, args);
        log(tag, format, args);
    }

    public static void e(CLog.Tag tag, String format, Object... args) {
        PLog.e(tag, format, args);
        log(tag, format, args);
    }

    public static void i(CLog.Tag tag, String format, Object... args) {
        PLog.i(tag, format, args);
        log(tag, format, args);
    }

    public static void v(CLog.Tag tag, String format, Object... args) {
        PLog.v(tag, format, args);
        log(tag, format, args);
    }

    public static void w(CLog.Tag tag, String format, Object... args) {
        PLog.w(tag, format, args);
        log(tag, format, args);
    }

    private static void log(CLog.Tag tag, String format, Object... args) {
        // String.format runs outside the try block, so an IllegalFormatException here reaches the
        // caller instead of being logged.
        String msg = String.format(Locale.UK, format, args);
        try {
            mDBLogger.log(Level.INFO, tag.name + " " + msg);
        } catch (Exception e) {
            PLog.w(TAG, "log is failed : " + e);
        }
    }

    /**
     * Returns the one shared instance, not a copy, which the formatter overwrites on every record.
     */
    public static Date getDate() {
        return mDate;
    }
}
