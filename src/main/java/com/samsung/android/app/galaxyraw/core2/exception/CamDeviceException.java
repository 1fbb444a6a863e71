/*
 * Checked camera-device exception tagged with a Type, which pairs a numeric code with a default
 * message. The three constructors differ only in how they build the message text: a custom detail
 * string, the type's default text, or the default text plus another exception's message.
 */
package com.samsung.android.app.galaxyraw.core2.exception;

import android.util.AndroidException;

import java.util.Locale;

public class CamDeviceException extends AndroidException {
    public final Type type;

    public CamDeviceException(Type type, String message) {
        // Type NO_REQUEST_BUILDER with message "builder missing" gives "NO_REQUEST_BUILDER (31):
        // builder missing". Locale.UK keeps the number format fixed whatever the device locale is.
        super(String.format(Locale.UK, "%s (%d): %s",
                type.name(), type.code, message));
        this.type = type;
    }

    public CamDeviceException(Type type) {
        // Uses only the type's default text, with no name or code prefix.
        super(type.message);
        this.type = type;
    }

    public CamDeviceException(Type type, Exception e) {
        // Appends only the other exception's message text; that exception is not passed to super
        // as a cause.
        super(type.message + ", cause: " + e.getMessage());
        this.type = type;
    }

    /**
     * Codes are grouped by tens: 1 is the session, 11 to 22 are surfaces, readers and the writer,
     * 31 is the request builder, and 41 to 44 are argument, operation and support errors.
     */
    public enum Type {
        NO_CAPTURE_SESSION(1, "There is no capture session"),

        NO_PREVIEW_SURFACE(11, "There is no preview surface"),
        NO_RECORD_SURFACE(12, "There is no record surface"),
        NO_PREVIEW_EXTRA_SURFACE(13, "There is no preview extra surface"),
        NO_DEPTH_SURFACE(14, "There is no depth surface"),
        NO_METADATA_SURFACE(15, "There is no metadata surface"),

        NO_PREVIEW_IMAGE_READER(16, "There is no preview image reader"),
        NO_PICTURE_IMAGE_READER(17, "There is no picture image reader"),
        NO_PICTURE_IMAGE_WRITER(18, "There is no picture image writer"),
        NO_THUMBNAIL_IMAGE_READER(19, "There is no thumbnail image reader"),
        NO_PICTURE_DEPTH_READER(20, "There is no picture depth reader"),

        NO_DEFERRED_PREVIEW_OUTPUT_CONFIGURATION(21, "There is no deferred preview output configuration"),
        NO_MIRROR_PREVIEW_SURFACE(22, "There is no mirror preview surface"),

        NO_REQUEST_BUILDER(31, "There is no request builder"),

        ILLEGAL_ARGUMENT(41, "Illegal argument"),
        INVALID_OPERATION(42, "Invalid operation"),
        UNSUPPORTED_OS_VERSION(43, "Unsupported OS version"),
        UNSUPPORTED_OPERATION(44, "Unsupported operation");

        public final int code;
        public final String message;

        Type(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
