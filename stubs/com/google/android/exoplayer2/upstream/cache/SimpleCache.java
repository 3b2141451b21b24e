// Stand-in for ExoPlayer 2's SimpleCache (see ../../Player.java): a cache folder for media. The
// app only makes it (util/VideoCache); nothing reads through it.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public final class SimpleCache {

    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
        cacheDir.mkdirs();
    }
}
