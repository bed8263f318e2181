package app.target;

/**
 * Where a loaded resource of type R goes.
 */
public interface Target<R> {
}
