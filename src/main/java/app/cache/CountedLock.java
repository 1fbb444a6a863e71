/*
 * Pairs a ReentrantLock with a plain int counter in one holder.
 */
package app.cache;

import java.util.concurrent.locks.ReentrantLock;

public final class CountedLock {
    public final ReentrantLock lock = new ReentrantLock();
    public int count;
}
