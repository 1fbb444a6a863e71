/*
 * Exposes INVALID_ARGUMENT as the negated errno value OsConstants.EINVAL, assigned in a static
 * initializer when the class loads.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import android.system.OsConstants;

public class NodeErrors {
    public static final int INVALID_ARGUMENT;

    static {
        int noMemory = OsConstants.ENOMEM;
        int notImplemented = OsConstants.ENOSYS;
        // Negation turns the positive errno into a negative code.
        INVALID_ARGUMENT = -OsConstants.EINVAL;
        int noEntry = OsConstants.ENOENT;
        int notPermitted = OsConstants.EPERM;
        int noDevice = OsConstants.ENODEV;
        int alreadyExists = OsConstants.EEXIST;
        int brokenPipe = OsConstants.EPIPE;
        int overflow = OsConstants.EOVERFLOW;
        int noData = OsConstants.ENODATA;
        int tryAgain = OsConstants.EAGAIN;
        int timedOut = OsConstants.ETIMEDOUT;
        int badMessage = OsConstants.EBADMSG;
    }
}
