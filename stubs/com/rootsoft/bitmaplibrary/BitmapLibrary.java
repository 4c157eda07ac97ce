/*
 * Rotates bitmaps through an Android Matrix, with filtering enabled.
 */
package com.rootsoft.bitmaplibrary;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import anywheresoftware.b4a.BA;

/** Stand-in for the BitmapLibrary: rotates a bitmap. */
public class BitmapLibrary {
    public void Initialize(BA ba, String eventName) {
    }

    public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
