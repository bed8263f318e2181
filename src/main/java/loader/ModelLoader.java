package loader;

import fetcher.Fetcher;

/**
 * Turns a model (such as a cached file) into a way of fetching its data.
 */
public interface ModelLoader<Model, Data> {

    /** The fetcher for the model, or null when this loader can't handle it. */
    LoadData<Data> buildLoadData(Model model, int width, int height, Object options);

    class LoadData<Data> {
        public final Fetcher<Data> fetcher;

        public LoadData(Fetcher<Data> fetcher) {
            this.fetcher = fetcher;
        }
    }
}
