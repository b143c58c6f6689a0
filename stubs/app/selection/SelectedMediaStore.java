// Stand-in (glue) for PictureSelector's shared selection list (lock: this class).
package app.selection;

import java.util.ArrayList;
import java.util.List;

public class SelectedMediaStore {
    public static final List selectedList = new ArrayList();
}
