// Stand-in (glue) for the perf uploader: its cached records by group.
package support;

import java.util.HashMap;
import java.util.Map;
import upload.UploadTask;

public class PerfUploader extends UploadTask {
    public final Map cache = new HashMap();
    public int uploads;

    @Override
    public void execute() {
        uploads++;
        cache.clear();
    }
}
