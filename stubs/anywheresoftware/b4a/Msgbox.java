package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Stand-in for the Basic4Android runtime's modal dialogs. A dialog is shown for real and the
 * caller waits in a nested message loop until it closes, so the generated code gets the pressed
 * button back as a return value: -1 positive, -3 cancel, -2 negative.
 */
public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

    public static int show(AlertDialog.Builder b, Bitmap icon, String positive, String cancel, String negative) {
        final int[] result = {DialogInterface.BUTTON_NEUTRAL};
        final boolean[] done = {false};
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                result[0] = which;
                done[0] = true;
            }
        };
        if (positive.length() > 0)
            b.setPositiveButton(positive, l);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, l);
        if (negative.length() > 0)
            b.setNegativeButton(negative, l);
        if (icon != null)
            b.setIcon(new BitmapDrawable(b.getContext().getResources(), icon));
        b.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                done[0] = true;
            }
        });
        AlertDialog d = b.create();
        open.add(d);
        d.show();
        waitUntil(done);
        open.remove(d);
        return result[0];
    }

    /** Runs the messages of this thread's queue until done[0] is set. */
    public static void waitUntil(boolean[] done) {
        try {
            MessageQueue q = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (!done[0]) {
                Message m = (Message) next.invoke(q);
                if (m == null)
                    return;
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static void dismiss(boolean force) {
        isDismissing = true;
        for (Dialog d : new ArrayList<Dialog>(open))
            d.dismiss();
    }
}
