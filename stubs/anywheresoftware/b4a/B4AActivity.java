package anywheresoftware.b4a;

/** Stand-in for the Basic4Android runtime's activity interface: activities that take menu items. */
public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
