package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

import java.util.Arrays;

/**
 * Stand-in for the Basic4Android keywords (Common) that this project calls: logging, modal
 * message boxes, toasts, starting activities by name or intent, bitmaps, dips and percentages,
 * and the keyword objects File, DateTime, Application, Colors, DialogResponse and KeyCodes.
 */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1;
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final anywheresoftware.b4a.keywords.DateTime DateTime = new anywheresoftware.b4a.keywords.DateTime();

    public static class Colors {
        public static final int Red = 0xFFFF0000, Green = 0xFF00FF00, Blue = 0xFF0000FF, LightGray = 0xFFD3D3D3;
    }

    public static class DialogResponse {
        public static final int POSITIVE = -1, CANCEL = -3, NEGATIVE = -2;
    }

    public static class KeyCodes extends anywheresoftware.b4a.keywords.constants.KeyCodes {
    }

    public static class Application {
        public static String getPackageName() {
            return BA.applicationContext.getPackageName();
        }

        public static String getVersionName() {
            try {
                return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static void Log(String message) {
        Log.i("B4A", message);
    }

    /**
     * The color argument is ignored and the message is logged plainly, whereas B4A shows the line
     * in that color in the IDE log.
     */
    public static void LogColor(String message, int color) {
        Log.i("B4A", message);
    }

    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivity()).setMessage(message).setTitle(title);
        return Msgbox.show(b, icon, positive, cancel, negative);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Starts an intent, or the activity module whose name is given (case does not matter). */
    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Intent i = activity instanceof Intent ? (Intent) activity
                : new Intent(BA.applicationContext, Class.forName(BA.applicationContext.getPackageName() + "." + String.valueOf(activity).toLowerCase(BA.cul)));
        Activity current = ba.getActivity();
        if (current != null) {
            current.startActivity(i);
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BA.applicationContext.startActivity(i);
        }
    }

    public static BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        return LoadBitmapSample(dir, fileName, 0, 0);
    }

    /** Loads the bitmap, sampled down by powers of two while it stays above the given size. */
    public static BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws java.io.IOException {
        BitmapWrapper b = new BitmapWrapper();
        b.InitializeSample(dir, fileName, maxWidth, maxHeight);
        return b;
    }

    public static int DipToCurrent(int length) {
        return Math.round(length * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    public static int PerXToCurrent(float percentage, BA ba) {
        return Math.round(percentage / 100 * BA.applicationContext.getResources().getDisplayMetrics().widthPixels);
    }

    public static int PerYToCurrent(float percentage, BA ba) {
        return Math.round(percentage / 100 * BA.applicationContext.getResources().getDisplayMetrics().heightPixels);
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.Initialize();
        l.getObject().addAll(Arrays.asList(array));
        return l;
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        // The sender filter is ignored, so any sender of the event resumes the sub, whereas B4A
        // resumes it only when the event comes from the given sender.
        ba.waitFor(event, rs);
    }
}
