// Stand-in (glue) for a stats upload task.
package upload;

public abstract class UploadTask {
    public abstract void execute();
}
