/*
 * Tests DiskCacheGenerator against a hand-built DecodeHelper: a list of cache keys, a map-backed
 * disk cache looked up by DataCacheKey of key and signature, and two model loaders per file, the
 * first of which returns no LoadData. The generator must pass over keys that have no file under
 * the current signature and over loaders that return nothing. It must start the fetcher it finds
 * with the helper's priority, and its data must reach the DataFetcherCallback marked
 * DATA_DISK_CACHE. Once its keys and loaders are spent, startNext must report false.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fetcher.Fetcher;
import key.SourceKey;
import loader.ModelLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheGeneratorTest {

    /** A key compared by name, as a caller's keys are. */
    static class Key implements SourceKey {
        /**
         * Only name takes part in equals and hashCode, so a separately built Key("v1") equals the
         * helper's signature field.
         */
        final String name;

        Key(String name) { this.name = name; }

        @Override public boolean equals(Object o) { return o instanceof Key && ((Key) o).name.equals(name); }
        @Override public int hashCode() { return name.hashCode(); }
        @Override public String toString() { return name; }
    }

    /** Reads the cached file's text; answers at once. */
    static class TextFetcher implements Fetcher<String> {
        final File file;
        /**
         * The value stays -1 until loadData runs, so the test can see both that the fetcher
         * started and which priority it was given.
         */
        int priority = -1;

        TextFetcher(File file) { this.file = file; }

        @Override public Class<String> getDataClass() { return String.class; }
        @Override public void cancel() {}

        @Override
        public void loadData(int priority, FetcherCallback<? super String> callback) {
            this.priority = priority;
            try {
                // The whole file is read as UTF-8 and onDataReady is called synchronously, so the
                // event is recorded before startNext returns.
                callback.onDataReady(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
            } catch (Exception e) {
                // Any read error, such as a missing file, is reported through onLoadFailed rather
                // than thrown.
                callback.onLoadFailed(e);
            }
        }
    }

    static class Helper implements DecodeHelper<String> {
        final List<SourceKey> keys = new ArrayList<>();
        /**
         * getDiskCache returns disk::get, so a DataCacheKey with no entry yields null, which the
         * generator treats as not cached.
         */
        final Map<SourceKey, File> disk = new HashMap<>();
        final Key signature = new Key("v1");
        /**
         * Collects each fetcher that the second loader creates, letting the tests count and
         * inspect the loads that were started.
         */
        final List<TextFetcher> fetchers = new ArrayList<>();

        @Override public List<SourceKey> getCacheKeys() { return keys; }
        @Override public SourceKey getSignature() { return signature; }
        @Override public DiskCache getDiskCache() { return disk::get; }
        @Override public int getWidth() { return 10; }
        @Override public int getHeight() { return 20; }
        @Override public Object getOptions() { return null; }
        @Override public boolean hasLoadPath(Class<?> dataClass) { return dataClass == String.class; }
        /**
         * The value 7 is the one the first test expects to find passed into TextFetcher.loadData.
         */
        @Override public int getPriority() { return 7; }

        @Override
        public List<ModelLoader<File, ?>> getModelLoaders(File file) {
            List<ModelLoader<File, ?>> loaders = new ArrayList<>();
            // Returning null LoadData forces the generator to move on to the next loader for the
            // same file.
            loaders.add((ModelLoader<File, Object>) (model, w, h, o) -> null); // can't handle the file
            loaders.add((ModelLoader<File, String>) (model, w, h, o) -> {
                TextFetcher fetcher = new TextFetcher(model);
                fetchers.add(fetcher);
                return new ModelLoader.LoadData<>(fetcher);
            });
            return loaders;
        }
    }

    @Test
    public void startsTheFirstLoaderThatCanLoadTheCachedFile() throws Exception {
        Helper helper = new Helper();
        Key missing = new Key("missing");
        Key cached = new Key("cached");
        helper.keys.add(missing);
        helper.keys.add(cached);
        File file = File.createTempFile("cache", ".txt");
        java.nio.file.Files.write(file.toPath(), "cached data".getBytes("UTF-8"));
        // Stored under the cached key with a signature equal to the helper's v1 signature, so the
        // generator's lookup finds it.
        helper.disk.put(new DataCacheKey(cached, new Key("v1")), file);
        List<String> events = new ArrayList<>();
        DataFetcherCallback callback = new DataFetcherCallback() {
            @Override
            public void onDataFetcherReady(SourceKey sourceKey, Object data, Fetcher<?> fetcher,
                                           DataSource dataSource, SourceKey attemptedKey) {
                events.add(sourceKey + ":" + data + ":" + dataSource + ":" + attemptedKey);
            }

            @Override
            public void onDataFetcherFailed(SourceKey attemptedKey, Exception e, Fetcher<?> fetcher,
                                            DataSource dataSource) {
                events.add("failed " + attemptedKey);
            }
        };

        DiskCacheGenerator generator = new DiskCacheGenerator(helper, callback);

        assertTrue(generator.startNext());
        // Both the source key and the attempted key are "cached", and the data is the file text
        // read back by TextFetcher.
        assertEquals(List.of("cached:cached data:DATA_DISK_CACHE:cached"), events);
        assertEquals(7, helper.fetchers.get(0).priority);
        // its one loader is used up and no other key has a file
        assertFalse(generator.startNext());
        file.delete();
    }

    @Test
    public void nothingStartsWhenNoKeyIsCachedUnderTheSignature() {
        Helper helper = new Helper();
        Key key = new Key("k");
        helper.keys.add(key);
        // The file is stored under signature v0 while the helper's signature is v1, so the lookup
        // misses; a null callback suffices because nothing is reported.
        helper.disk.put(new DataCacheKey(key, new Key("v0")), new File("old"));

        assertFalse(new DiskCacheGenerator(helper, null).startNext());
        // No fetcher was created, which shows no loader was asked to build LoadData for the
        // unmatched key.
        assertTrue(helper.fetchers.isEmpty());
    }
}
