// Stand-in (glue) for a view that shows a loaded bitmap.
package image;

import android.graphics.Bitmap;
import common.Options;

public class ImageHost {
    public static Options options = new Options();
    public Bitmap bitmap;
    public int index;

    public void setBitmap(Bitmap bitmap, int index) {
        this.bitmap = bitmap;
        this.index = index;
    }
}
