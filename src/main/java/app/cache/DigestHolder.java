/*
 * Keeps a MessageDigest together with a DigestBuffer that is created once, so getBuffer hands out
 * the same buffer instance on every call.
 */
package app.cache;

import pool.BufferProvider;
import pool.DigestBuffer;

import java.security.MessageDigest;

public final class DigestHolder implements BufferProvider {
    public final DigestBuffer buffer = new DigestBuffer();
    public final MessageDigest digest;

    public DigestHolder(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }

    @Override
    public final DigestBuffer getBuffer() {
        return this.buffer;
    }
}
