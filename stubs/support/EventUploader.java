// Stand-in (glue) for the event uploader: its cached events.
package support;

import java.util.HashMap;
import java.util.Map;
import upload.UploadTask;

public class EventUploader extends UploadTask {
    public final Map cache = new HashMap();
    public int uploads;

    @Override
    public void execute() {
        uploads++;
        cache.clear();
    }
}
