package app.cache;

import java.io.File;

import key.SourceKey;

/**
 * Files kept on disk under keys.
 */
public interface DiskCache {
    /** The file cached under the key, or null. */
    File get(SourceKey key);
}
