package anywheresoftware.b4a.objects;

/** Stand-in for the Basic4Android Button wrapper. */
public class ButtonWrapper extends TextViewWrapper<android.widget.Button> {
}
