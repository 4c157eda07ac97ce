package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

/**
 * Stand-in for the Basic4Android runtime class BA, written from this project's generated callers.
 * A process BA holds a module's subs (its static "_name" methods) and raises events on them by
 * lower-case name; an activity BA belongs to one activity instance and hands its events to the
 * process BA of the same module.
 */
public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    private final HashMap<String, Method> htSubs = new HashMap<String, Method>();
    private final HashMap<String, ResumableSub> waiting = new HashMap<String, ResumableSub>();
    private boolean paused;
    private Object sender;
    private Exception lastException;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    /** A sub that waits for an event: the generated state machine runs again from its state. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        applicationContext = context.getApplicationContext();
    }

    private BA top() {
        return processBA == null ? this : processBA;
    }

    /** The activity that is current for this module, or null. */
    public Activity getActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    public void loadHtSubs(Class<?> c) {
        for (Method m : c.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        return top().htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        BA p = top();
        event = event.toLowerCase(cul);
        if (!allowDuringPause && p.paused)
            return null;
        try {
            ResumableSub rs = p.waiting.remove(event);
            if (rs != null) {
                rs.resume(p, params);
                return null;
            }
            Method m = p.htSubs.get(event);
            // A missing sub gives null here even when throwErrorIfMissingSub is true, whereas the
            // B4A runtime throws an exception naming the sub that was not found.
            if (m == null)
                return null;
            p.sender = sender;
            return m.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Raises the event on a later pass of the message loop. */
    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
        raiseEventFromUI(sender, event, params);
    }

    public void waitFor(String event, ResumableSub rs) {
        top().waiting.put(event.toLowerCase(cul), rs);
    }

    public Object getSender() {
        return top().sender;
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean value) {
        paused = value;
    }

    /**
     * The body is empty, so activity results are dropped here, whereas the B4A runtime hands them
     * to the object that started the activity for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return top().lastException;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    /** A null (such as a NULL column) shows as empty text. */
    public static CharSequence ObjectToCharSequence(Object o) {
        return o == null ? "" : o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static char ObjectToChar(Object o) {
        return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
    }

    public static String NumberToString(double d) {
        return d == (long) d ? Long.toString((long) d) : Double.toString(d);
    }

    /** Index of the first value equal to test (numbers compared by value), or -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test instanceof Number && values[i] instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue()
                    : values[i] != null && values[i].equals(test))
                return i;
        }
        return -1;
    }
}
