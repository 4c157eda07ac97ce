package anywheresoftware.b4a.objects;

/** Stand-in for the Basic4Android EditText wrapper. */
public class EditTextWrapper extends TextViewWrapper<android.widget.EditText> {
}
