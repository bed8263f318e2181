/*
 * Combines a source key and a request signature into one disk-cache key, which is itself a
 * SourceKey. Equality and hash cover both parts, so the same source under another signature maps
 * to a different entry.
 */
package app.cache;

import java.util.Objects;

import key.SourceKey;

/**
 * Disk-cache key of original data: the source key together with the request's signature.
 */
public class DataCacheKey implements SourceKey {
    private final SourceKey sourceKey;
    private final SourceKey signature;

    public DataCacheKey(SourceKey sourceKey, SourceKey signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DataCacheKey)) return false;
        DataCacheKey other = (DataCacheKey) o;
        // sourceKey is dereferenced directly, so it must be non-null; signature may be null, and
        // two null signatures compare equal.
        return sourceKey.equals(other.sourceKey) && Objects.equals(signature, other.signature);
    }

    @Override
    public int hashCode() {
        return 31 * sourceKey.hashCode() + Objects.hashCode(signature);
    }

    @Override
    public String toString() {
        return "DataCacheKey{sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }
}
