/*
 * Holds Glide LoadPath objects. It keeps a map from MultiClassKey to LoadPath, an atomic slot for
 * one MultiClassKey, and a single shared default LoadPath built once when the class loads.
 */
package app.codec;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class CacheHolder {
    public static final LoadPath<?, ?, ?> DEFAULT_INSTANCE;
    /**
     * ArrayMap has no locking of its own, so threads that share this map must coordinate access
     * themselves.
     */
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> instances = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> pending = new AtomicReference<>();

    static {
        // Uses Object for the data, resource and transcode types, with one DecodePath that has an
        // empty decoder list and a UnitTranscoder, which returns resources unchanged.
        DEFAULT_INSTANCE = new LoadPath<>
                (Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder<>(), null)), null);
    }
}
