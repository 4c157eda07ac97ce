package anywheresoftware.b4a.keywords.constants;

/** Stand-in for the Basic4Android key code constants that this project reads. */
public class KeyCodes {
    public static final int KEYCODE_BACK = 4;
}
