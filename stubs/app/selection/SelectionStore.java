// Stand-in (glue) for PictureSelector's selection: the picked items and the open folder.
package app.selection;

import com.luck.picture.lib.entity.LocalMediaFolder;
import java.util.ArrayList;
import java.util.List;

public class SelectionStore {
    public static final List selected = new ArrayList();
    public static LocalMediaFolder currentFolder = new LocalMediaFolder();
}
