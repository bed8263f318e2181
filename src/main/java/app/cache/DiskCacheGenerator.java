package app.cache;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

import fetcher.Fetcher.FetcherCallback;
import key.SourceKey;
import loader.ModelLoader;
import trace.TraceSection;

/**
 * Generates data fetchers using resources cached in the disk cache.
 */
public class DiskCacheGenerator implements DataFetcherGenerator,
    FetcherCallback<Object> {
 // Source keys to look up in the disk cache, tried in order.
 public final List<SourceKey> sourceKeys;
 public final DecodeHelper<?> helper;
 public final DataFetcherCallback callback;

 // Keeps track of the current ordered source key.
 public int sourceKeyIndex = -1;
 public SourceKey sourceKey;

 // Keeps track of the loaders for the current source key in order.
 public List<ModelLoader<File, ?>> modelLoaders;
 // Keeps track of the current position in the list above.
 public int modelLoaderIndex;

 public volatile ModelLoader.LoadData<?> currentLoadData;
 // Only non-null when a cache file was found for the current source key.
 public File cacheFile;

 public DiskCacheGenerator(DecodeHelper<?> helper,  DataFetcherCallback callback) {
  this(helper.getCacheKeys(), helper, callback);
 }

 public DiskCacheGenerator(
     List<SourceKey> sourceKeys, DecodeHelper<?> helper,
     DataFetcherCallback callback) {
  this.sourceKeys = sourceKeys;
  this.helper = helper;
  this.callback = callback;
 }

 @Override
 public boolean startNext() {
  TraceSection.begin();
  try {
   // Loop until we've either found a loader that has the cache key and data we want or we've
   // run out of options.
   while (modelLoaders == null || !hasNextModelLoader()) {
    sourceKeyIndex++;
    if (sourceKeyIndex >= sourceKeys.size()) {
     return false;
    }

    SourceKey sourceKey = sourceKeys.get(sourceKeyIndex);
    DataCacheKey originalKey = new DataCacheKey(sourceKey, helper.getSignature());
    cacheFile = helper.getDiskCache().get(originalKey);
    if (cacheFile != null) {
     this.sourceKey = sourceKey;
     modelLoaders = helper.getModelLoaders(cacheFile);
     modelLoaderIndex = 0;
    }
   }

   currentLoadData = null;
   boolean started = false;
   while (!started && hasNextModelLoader()) {
    ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
    currentLoadData =
        modelLoader.buildLoadData(cacheFile, helper.getWidth(), helper.getHeight(),
            helper.getOptions());
    if (currentLoadData != null && helper.hasLoadPath(currentLoadData.fetcher.getDataClass())) {
     started = true;
     currentLoadData.fetcher.loadData(helper.getPriority(), this);
    }
   }

   return started;
  } finally {
   TraceSection.end();
  }
 }

 public final boolean hasNextModelLoader() {
  return modelLoaderIndex < modelLoaders.size();
 }

 @Override
 public void cancel() {
  ModelLoader.LoadData<?> local = currentLoadData;
  if (local != null) {
   local.fetcher.cancel();
  }
 }

 @Override
 public void onDataReady(Object data) {
  callback.onDataFetcherReady(sourceKey, data, currentLoadData.fetcher, DataSource.DATA_DISK_CACHE, sourceKey);
 }

 @Override
 public void onLoadFailed(Exception e) {
  callback.onDataFetcherFailed(sourceKey, e, currentLoadData.fetcher, DataSource.DATA_DISK_CACHE);
 }
}
