package com.samsung.android.app.galaxyraw.core2.util;

import java.util.concurrent.locks.ReentrantLock;

public class FlagLock extends ReentrantLock {
    public boolean flag;

    // stays locked only when the flag is set
    public final boolean tryLockIfFlagged() {
        // Blocks until the lock is held. On true, the caller must unlock later.
        lock();
        if (this.flag) {
            return true;
        }
        unlock();
        return false;
    }
}
