package app.cache;

/**
 * A change applied to a loaded resource; requests compare them with equals.
 */
public interface Transformation {
}
