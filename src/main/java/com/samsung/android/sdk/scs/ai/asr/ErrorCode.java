package com.samsung.android.sdk.scs.ai.asr;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Speech Recognition Service error codes.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ErrorCode {
    /**
     * Client side error
     */
    int CLIENT = -10;
    /**
     * Remote service error
     */
    int SERVICE = -20;
}
