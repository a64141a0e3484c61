/*
 * Hasher that stores a given MessageDigest and owns its own ObjectPool, which getPool returns;
 * nothing here calls the digest.
 */
package app.diskcache;

import java.security.MessageDigest;

import app.pool.Hasher;
import app.pool.ObjectPool;

public final class MessageDigestHasher implements Hasher {
    public final ObjectPool pool = new ObjectPool();
    public final MessageDigest messageDigest;

    public MessageDigestHasher(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public final ObjectPool getPool() {
        return this.pool;
    }
}
