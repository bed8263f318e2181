package app.cache;

/**
 * Finds the next way to fetch data for a load and starts it.
 */
public interface DataFetcherGenerator {
    /** Starts the next fetcher; false when none is left. */
    boolean startNext();

    void cancel();
}
