package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the Basic4Android RuntimePermissions library. CheckAndRequest raises
 * activity_permissionresult(permission, result) at once when the permission is held; otherwise the
 * system asks the user and the activity raises the event with the answer.
 */
public class RuntimePermissions {
    public final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == 0;
    }

    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission))
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
        else
            ba.getActivity().requestPermissions(new String[]{permission}, 1);
    }
}
