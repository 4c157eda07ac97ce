package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;

/** Stand-in for the Basic4Android ExifUtils library over Android's ExifInterface. */
public class ExifUtils {
    private ExifInterface exif;

    public void Initialize(String dir, String fileName) throws Exception {
        try (InputStream in = File.OpenInput(dir, fileName)) {
            exif = new ExifInterface(in);
        }
    }

    public String getAttribute(String tag) {
        return exif.getAttribute(tag);
    }
}
