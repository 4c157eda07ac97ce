package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Basic4Android Canvas, Bitmap and Rect objects. A canvas initialized on a view
 * draws into a bitmap of the view's size that becomes the view's background.
 */
public class CanvasWrapper {
    private Canvas canvas;

    public void Initialize(View view) {
        ViewWrapper<View> w = new ViewWrapper<View>();
        w.setObject(view);
        Bitmap b = Bitmap.createBitmap(Math.max(1, w.getWidth()), Math.max(1, w.getHeight()), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(b);
        view.setBackground(new BitmapDrawable(view.getResources(), b));
    }

    public void DrawBitmap(Bitmap bitmap, Rect src, Rect dest) {
        canvas.drawBitmap(bitmap, src, dest, null);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** Decodes the file, halving its size while both halves stay at least the given size. */
        public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            if (maxWidth > 0 && maxHeight > 0) {
                o.inJustDecodeBounds = true;
                try (InputStream in = File.OpenInput(dir, fileName)) {
                    BitmapFactory.decodeStream(in, null, o);
                }
                o.inJustDecodeBounds = false;
                int s = 1;
                while (o.outWidth / (s * 2) >= maxWidth && o.outHeight / (s * 2) >= maxHeight)
                    s *= 2;
                o.inSampleSize = s;
            }
            try (InputStream in = File.OpenInput(dir, fileName)) {
                Bitmap b = BitmapFactory.decodeStream(in, null, o);
                if (b == null)
                    throw new IOException("Not a bitmap: " + fileName);
                setObject(b);
            }
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }
}
