// Stand-in (glue) for PictureSelector's result listener: the picked items, or a cancel.
package media;

import java.util.ArrayList;

public interface ResultListener {
    void onResult(ArrayList result);

    void onCancel();
}
