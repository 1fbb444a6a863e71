/*
 * Names the four loader request kinds and maps each to a fixed message number from 0 to 3.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;


enum RequestType {
    INSERT(0),
    DELETE(1),
    UPDATE(2),
    REFRESH(3);

    private final int mMessage;

    RequestType(int msg) {
        this.mMessage = msg;
    }

    public int getMessage() {
        return this.mMessage;
    }

    public static RequestType getRequestType(int msg) {
        for (RequestType type : values()) {
            if (type.getMessage() == msg) {
                return type;
            }
        }
        // Any number outside 0 to 3, such as 4, throws here.
        throw new IllegalArgumentException("getRequestType : message is invalid - " + msg);
    }
}
