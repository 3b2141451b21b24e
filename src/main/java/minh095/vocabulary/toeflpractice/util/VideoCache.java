/*
 * Lazily creates a single ExoPlayer SimpleCache in an exoCache folder under the app's cache
 * directory and shares it across all callers.
 */
package minh095.vocabulary.toeflpractice.util;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class VideoCache {
    private static SimpleCache sDownloadCache;
    public static SimpleCache getInstance(Context context, LeastRecentlyUsedCacheEvictor evictor) {
        // After the first call, the context and evictor passed in are ignored and the existing
        // cache is returned.
        if (sDownloadCache == null)
            sDownloadCache = new SimpleCache(new File(context.getCacheDir(), "exoCache"), evictor);
        return sDownloadCache;
    }
}
