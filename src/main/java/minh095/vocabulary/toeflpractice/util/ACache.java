/*
 * Keeps strings in files under a folder of the app's cache directory, one file per key, named
 * after the key's hashCode. A single instance, made on the first get call, serves the whole
 * process. put overwrites the file, getAsString reads it back and remove deletes it.
 */
package minh095.vocabulary.toeflpractice.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A small string cache on disk: one file per key in the app's cache folder.
 */
public class ACache {

    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /**
     * synchronized so that two threads calling at once cannot make two instances. Contexts passed
     * on later calls are ignored.
     */
    public static synchronized ACache get(Context ctx) {
        if (instance == null) {
            instance = new ACache(new File(ctx.getCacheDir(), "ACache"));
        }
        return instance;
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // An IOException is dropped, so a failed write is not reported to the caller.
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        byte[] data = new byte[(int) f.length()];
        try (FileInputStream in = new FileInputStream(f)) {
            int off = 0;
            // read may return fewer bytes than asked for, so this loops until the buffer is full
            // or the stream ends. An early end decodes only the bytes that arrived.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when no file exists for the key.
        return file(key).delete();
    }
}
