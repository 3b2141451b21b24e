/*
 * Stores and reads string values by key through a single ACache instance, which is created on
 * first use from AppUtils' application context.
 */
package minh095.vocabulary.toeflpractice.util;

/**
 * String cache backed by ACache.
 */
public class Cache {

    static private ACache diskCache;

    static public ACache getCache() {
        if (diskCache == null)
            diskCache = ACache.get(AppUtils.getContext());

        return diskCache;
    }

    static public void cache(String key, String value) {
        getCache().put(key, value);
    }

    static public String get(String key) {
        return getCache().getAsString(key);
    }

    static public void clear(String key) {
        getCache().remove(key);
    }
}
