// Stand-in (glue) for a journaled disk cache (DiskLruCache-like): entries with sizes, trimmed to
// maxSize; the journal is rebuilt once redundant operations outnumber live entries.
package cache;

import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class JournalCache {
    public Writer writer;
    public int redundantOpCount;
    public long maxSize;
    public long size;
    public final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);

    public void trimToSize() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            size -= it.next().getValue();
            it.remove();
            redundantOpCount++;
        }
    }

    public boolean needsRebuild() {
        return redundantOpCount >= 2000 && redundantOpCount >= entries.size();
    }

    public void rebuild() {
        try {
            for (Map.Entry<String, Long> e : entries.entrySet()) {
                writer.write("CLEAN " + e.getKey() + " " + e.getValue() + "\n");
            }
            writer.flush();
        } catch (java.io.IOException ignored) {
        }
    }
}
