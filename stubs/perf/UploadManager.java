// Stand-in (glue) for the stats upload manager: the perf uploader, how many records wait, and the
// upload interval.
package perf;

import android.content.Context;
import support.PerfUploader;

public class UploadManager {
    public static long uploadInterval = 30000L;
    public PerfUploader perfUploader;
    public Context context;

    public int pendingCount() {
        return perfUploader == null ? 0 : perfUploader.cache.size();
    }

    public void flush() {
        if (perfUploader != null) {
            perfUploader.execute();
        }
    }
}
