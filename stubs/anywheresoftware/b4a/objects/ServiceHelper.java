package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the Basic4Android ServiceHelper. This app's starter module has no service work to
 * wait for, so an activity may go on to its first layout at once.
 */
public class ServiceHelper {
    public static class StarterHelper {
        public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean unused) {
            return true;
        }
    }
}
