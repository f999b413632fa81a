// Stand-in for AndroidAsync FileCache: one file per key part in a folder, with a recently-used index.
package cache;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

public class FileCache {
    private final File folder;
    public final Index index = new Index();

    public FileCache(File folder) {
        this.folder = folder;
        folder.mkdirs();
    }

    public File getFile(String key, int part) {
        return new File(folder, URLEncoder.encode(key, StandardCharsets.UTF_8) + "." + part);
    }

    public void remove(String key) {
        for (int part = 0; ; part++) {
            File file = getFile(key, part);
            index.remove(file.getName());
            if (!file.delete()) {
                return;
            }
        }
    }

    /**
     * Nothing is evicted here; AndroidAsync's FileCache drops least recently used files past its
     * size limit.
     */
    public static final class Index extends LinkedHashMap<String, Long> {
        Index() {
            super(16, 0.75f, true);
        }

        public void touch(String name) {
            put(name, System.currentTimeMillis());
        }
    }
}
