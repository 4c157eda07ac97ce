package anywheresoftware.b4a;

/** Stand-in for the Basic4Android runtime's wrapper base: one wrapped object. */
public class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }
}
