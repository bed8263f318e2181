package app.cache;

import java.io.File;
import java.util.List;

import key.SourceKey;
import loader.ModelLoader;

/**
 * What a load of a resource of type Transcode needs: its cache keys and signature, the disk cache,
 * the loaders for a cached file, the size, options and priority, and which data classes it can decode.
 */
public interface DecodeHelper<Transcode> {
    List<SourceKey> getCacheKeys();

    SourceKey getSignature();

    DiskCache getDiskCache();

    List<ModelLoader<File, ?>> getModelLoaders(File file);

    int getWidth();

    int getHeight();

    Object getOptions();

    boolean hasLoadPath(Class<?> dataClass);

    int getPriority();
}
