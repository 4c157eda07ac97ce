package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Stand-in for the Basic4Android ImageView wrapper. */
public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public void setBitmap(Bitmap bitmap) {
        getObject().setImageBitmap(bitmap);
    }
}
