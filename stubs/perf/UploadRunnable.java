// Stand-in (glue) for the scheduled stats upload.
package perf;

public class UploadRunnable implements Runnable {
    public final UploadManager manager;
    public final int kind;

    public UploadRunnable(UploadManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.flush();
    }
}
