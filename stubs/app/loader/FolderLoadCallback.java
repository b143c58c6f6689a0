// Stand-in (glue) for the callback of one folder's page load.
package app.loader;

import java.util.List;

public class FolderLoadCallback {
    public final Object handler;
    public final int kind;
    public List result;

    public FolderLoadCallback(Object handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }
}
