package anywheresoftware.b4a.objects;

/** Stand-in for the Basic4Android Label wrapper. */
public class LabelWrapper extends TextViewWrapper<android.widget.TextView> {
}
