package key;

/**
 * Identifies a source of data, such as a cache entry or a request signature. Keys are compared with
 * equals and hashCode.
 */
public interface SourceKey {
}
