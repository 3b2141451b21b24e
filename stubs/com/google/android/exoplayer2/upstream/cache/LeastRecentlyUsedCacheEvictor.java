// Stand-in for ExoPlayer 2's LeastRecentlyUsedCacheEvictor (see ../../Player.java); the app only
// names the type (util/VideoCache), nothing is evicted.
package com.google.android.exoplayer2.upstream.cache;

public final class LeastRecentlyUsedCacheEvictor {
}
