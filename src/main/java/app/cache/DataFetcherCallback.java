package app.cache;

import com.bumptech.glide.load.DataSource;

import fetcher.Fetcher;
import key.SourceKey;

/**
 * Told by a generator when its fetcher has data or has failed.
 */
public interface DataFetcherCallback {
    void onDataFetcherReady(SourceKey sourceKey, Object data, Fetcher<?> fetcher, DataSource dataSource,
                            SourceKey attemptedKey);

    void onDataFetcherFailed(SourceKey attemptedKey, Exception e, Fetcher<?> fetcher, DataSource dataSource);
}
