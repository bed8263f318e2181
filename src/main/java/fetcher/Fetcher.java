package fetcher;

/**
 * Fetches data of type T and hands it to a callback.
 */
public interface Fetcher<T> {
    Class<T> getDataClass();

    void loadData(int priority, FetcherCallback<? super T> callback);

    void cancel();

    interface FetcherCallback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }
}
