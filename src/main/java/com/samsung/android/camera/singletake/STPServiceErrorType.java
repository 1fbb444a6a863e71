/*
 * Defines negative int error codes: -1 to -3 are grouped as service errors, -4 to -12 as process
 * errors, and -100 stands for an unknown error.
 */
package com.samsung.android.camera.singletake;

public class STPServiceErrorType {

    /**
     * At -100 this sits far below the -1 to -12 range, so that range can grow without colliding
     * with it.
     */
    public static final int ERROR_UNKNOWN = -100;

    // Service error values.
    public static final int ERROR_BINDING_FAILED = -1;
    public static final int ERROR_SERVICE_DIED = -2;
    public static final int ERROR_INIT_FAIL = -3;

    // Process error values.
    public static final int ERROR_START_FAIL = -4;
    public static final int ERROR_STOP_FAIL = -5;
    public static final int ERROR_PROCESS_FAIL = -6;
    public static final int ERROR_INVALID_REQUEST = -7;
    public static final int ERROR_INVALID_PARAMS = -8;
    public static final int ERROR_INSUFFICIENT_STORAGE = -9;
    public static final int ERROR_STORAGE_PERMISSION_DENIED = -10;
    public static final int ERROR_CODE_NO_CAPTURE_STREAM_DATA = -11;
    public static final int ERROR_INSUFFICIENT_MEMORY = -12;

}
